/*
 * Drives the flow for adding a person to care for, screen by screen, under Robolectric. It starts
 * from the care list's add button and reaches the role grid. From there a pick either finishes at
 * once for a free preset role, is refused for a role already cared for, or goes through the
 * custom-role entry and the sex screen. Each test checks the add request it causes, a toast, a tip
 * text or whether the screen finishes. The inherited helpers open screens and follow the intents
 * they start.
 */
package com.telvafen.ihuanxiao.activitys.caremen;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.activitys.myinfo.mycaremen.CareCase;
import com.telvafen.ihuanxiao.activitys.myinfo.mycaremen.CarePeopleActivity;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddCareManScreensTest extends CareCase {

    /**
     * Reaches the add screen the way a user does: it opens the list, taps its add button and
     * follows the started intent.
     */
    private static AddCareManActivity openFromList() {
        CarePeopleActivity list = open(CarePeopleActivity.class);
        click(list, R.id.bt_add_care_people1);
        return follow(AddCareManActivity.class);
    }

    /**
     * The grid is measured and laid out at a fixed 480×1600 so its rows have bounds before tapRow
     * picks a position. The main looper is then advanced 200 ms so work posted by the tap runs
     * before any assertion.
     */
    private static void pick(AddCareManActivity add, int position) {
        GridView grid = add.findViewById(R.id.gridView);
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 1600);
        tapRow(grid, position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    @Test
    public void presetRoleIsAdded() {
        AddCareManActivity add = openFromList();
        // Seven role tiles are offered. Position 2 is used below as a preset role that is not yet
        // taken.
        assertEquals(7, ((GridView) add.findViewById(R.id.gridView)).getAdapter().getCount());
        pick(add, 2);
        // Picking a free preset role turns the next button into "finish adding", so this path
        // never reaches the sex screen.
        assertEquals("完成添加", text(add, R.id.tv_next));
        click(add, R.id.tv_next);
        // Exactly one add request must go out, carrying the picked appellation and its sex with an
        // empty avatar.
        assertEquals(1, requested("healthUser/add {token=8f3c2a71d94e4b06a5e1c7d2b9f04e63, sex=男, appellation=爷爷, avatar=}"));
        assertTrue(add.isFinishing());
    }

    @Test
    public void roleAlreadyCaredForIsRefused() {
        AddCareManActivity add = openFromList();
        // Position 1 is a role already in the care list. Picking it gives a toast and leaves the
        // next button hidden.
        pick(add, 1);
        assertEquals("该关心的人已添加", toast());
        assertEquals(View.GONE, add.findViewById(R.id.tv_next).getVisibility());
    }

    @Test
    public void customRoleGoesOnToSex() {
        AddCareManActivity add = openFromList();
        // Position 6, the last of the seven tiles, opens the custom-role screen instead of
        // selecting a preset.
        pick(add, 6);
        CustomRoleActivity custom = follow(CustomRoleActivity.class);
        ((EditText) custom.findViewById(R.id.et_role_name)).setText("姑姑");
        click(custom, R.id.tv_sure);
        // The custom screen reports success with result code 500. That result is handed back to
        // the add screen by hand through receiveResult, since the test has to deliver it itself.
        assertEquals(500, shadowOf(custom).getResultCode());
        shadowOf(add).receiveResult(new Intent(add, CustomRoleActivity.class), 500, shadowOf(custom).getResultIntent());
        click(add, R.id.tv_next);
        // The custom name travels as the roleName extra, and the sex screen is opened with that
        // same intent.
        Intent it = nextIntent();
        assertEquals("姑姑", it.getStringExtra("roleName"));
        AddCareSexActivity sex = open(AddCareSexActivity.class, it);
        click(sex, R.id.iv_female);
        click(sex, R.id.tv_xiayibu);
        // For a custom role the add request is sent from the sex screen, with the sex chosen
        // there.
        assertEquals(1, requested("healthUser/add {token=8f3c2a71d94e4b06a5e1c7d2b9f04e63, sex=女, appellation=姑姑, avatar=}"));
        assertTrue(sex.isFinishing());
    }

    @Test
    public void customRoleIsChecked() {
        // Three refusals in order: empty input, non-Chinese text, and a Chinese appellation the
        // screen will not add. Each shows its tip in tv_tips, and none of them sets a result, so
        // the code stays RESULT_CANCELED.
        CustomRoleActivity custom = open(CustomRoleActivity.class, "application", "自定义角色");
        click(custom, R.id.tv_sure);
        assertEquals("请输入称呼", text(custom, R.id.tv_tips));
        ((EditText) custom.findViewById(R.id.et_role_name)).setText("Aunt");
        click(custom, R.id.tv_sure);
        assertEquals("称呼只能为中文", text(custom, R.id.tv_tips));
        ((EditText) custom.findViewById(R.id.et_role_name)).setText("外婆");
        click(custom, R.id.tv_sure);
        assertEquals("该称呼不能添加", text(custom, R.id.tv_tips));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(custom).getResultCode());
    }

    @Test
    public void healthDataOpensBloodHistory() {
        // The screen is opened with a care-person id and a state, and the blood tile must pass
        // that same id on to the history screen.
        CareMenHealthActicity health = open(CareMenHealthActicity.class, "healthUserId", 1024, "state", "care_into");
        click(health, R.id.tv_blood);
        Intent it = nextIntent();
        assertEquals("com.telvafen.ihuanxiao.activitys.home.HistoryDataActivity", it.getComponent().getClassName());
        assertEquals(1024, it.getIntExtra("healthUserId", 0));
    }
}
