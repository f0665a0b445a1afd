/*
 * Tests the screen that reorders the health modules of the signed-in user's default care person.
 * The stored order is 血压管理,安全定位,用药提醒, and swapping the first two gives 安全定位,血压管理,用药提醒. Saving must
 * send that order and write it into PgyApplication.userInfo. A failed save keeps both the old
 * order and the screen, and backing out with unsaved changes asks first.
 */
package com.telvafen.ihuanxiao.activitys.home;

import android.support.v7.widget.RecyclerView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.adapters.EditHealthTurnAdapter;
import com.telvafen.ihuanxiao.app.PgyApplication;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Reordering the health modules, opened from the health tab's sort icon. */
public class EditHealthTurnActivityTest extends HealthCase {

    /**
     * Calls the adapter's onMove directly in place of a drag, swapping positions 0 and 1.
     */
    private EditHealthTurnActivity openAndSwapFirstTwo() {
        EditHealthTurnActivity a = open(EditHealthTurnActivity.class);
        RecyclerView list = (RecyclerView) a.findViewById(R.id.rlv_menu);
        ((EditHealthTurnAdapter) list.getAdapter()).onMove(0, 1);
        return a;
    }

    @Test
    public void savingSendsTheNewOrder() {
        EditHealthTurnActivity a = openAndSwapFirstTwo();
        click(a, R.id.tv_edit_sort);
        // healthUserId 1024 comes from the user signed in by HealthCase.
        assertEquals(1, requested("member/healthModel {token=8f3c2a71d94e4b06a5e1c7d2b9f04e63, healthUserId=1024, model=安全定位,血压管理,用药提醒}"));
        assertEquals("安全定位,血压管理,用药提醒", PgyApplication.userInfo.getDefaulHealth().getHealthModel());
        assertTrue(a.isFinishing());
    }

    @Test
    public void failedSaveKeepsTheScreenAndOldOrder() {
        server.answers.put("/app/ihuanxiao/v53/member/healthModel", "{\"success\":false,\"message\":\"修改失败\"}");
        EditHealthTurnActivity a = openAndSwapFirstTwo();
        click(a, R.id.tv_edit_sort);
        assertEquals("修改失败", toast());
        assertEquals("血压管理,安全定位,用药提醒", PgyApplication.userInfo.getDefaulHealth().getHealthModel());
        assertFalse(a.isFinishing());
    }

    @Test
    public void leavingWithUnsavedOrderAsksFirst() {
        EditHealthTurnActivity a = open(EditHealthTurnActivity.class);
        // Without changes, back closes at once. After a swap it shows a dialog and closes only
        // once that dialog is confirmed.
        a.onBackPressed();
        assertTrue(a.isFinishing());
        a = openAndSwapFirstTwo();
        a.onBackPressed();
        assertFalse(a.isFinishing());
        confirm();
        assertTrue(a.isFinishing());
    }
}
