/*
 * Covers the watch's family-number screens against replies served per URL by the test server.
 * Areas tested are the list with its count and its limit of ten, the incoming-call switch, the
 * add/edit screen, deletion after a dialog, and the sort screen. Every screen is opened through
 * family() with the device serial and an optional payload under one shared extra key. numbers()
 * parses the canned list data, so the edit, delete and sort tests start from known entries. Tests
 * put their own replies into server.answers to force full, empty or failed answers.
 */
package com.telvafen.ihuanxiao.activitys.familyNumber;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.ScreenTestCase;
import com.telvafen.ihuanxiao.adapters.PhoneSortAdapter;
import com.telvafen.ihuanxiao.bean.FamilyTelEntity;
import com.telvafen.ihuanxiao.widgets.SwitchButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The watch's family numbers: list, add, edit, delete, reorder. */
public class FamilyNumberTest extends ScreenTestCase {
    /**
     * Extra key for the device serial, shared with the other device screens.
     */
    private static final String OPTION = "extras:devices_to_devices_details_option";

    /**
     * The entry is null for the list or a new number, one familyEntity for edit or delete, or the
     * whole list for sorting. It always goes under the same extra key.
     */
    private static <T extends Activity> T family(Class<T> screen, Object entry) {
        return open(screen, OPTION, "WB2019052001", "extras:family_to_familyedit", entry);
    }

    /**
     * Parses the canned list reply with Gson. Index 0 is 女儿 with seqid 1, and index 2 has seqid 3.
     */
    private static List<FamilyTelEntity.familyEntity> numbers() throws Exception {
        return new Gson().fromJson(data("app/v53/familyNumber/list"), FamilyTelEntity.class).getList();
    }

    @Test
    public void listsNumbersWithRoomLeft() {
        FamilyTelActivity a = family(FamilyTelActivity.class, null);
        assertEquals(3, ((ListView) a.findViewById(R.id.lvn_phone)).getAdapter().getCount());
        // Three numbers of the ten allowed, so 10 − 3 = 7 are shown as still addable.
        assertEquals("您已添加3个号码，还可以添加7个", text(a, R.id.txv_phone_count));
        assertEquals(View.VISIBLE, a.findViewById(R.id.app_title_tv2).getVisibility());
        assertTrue(a.findViewById(R.id.bt_add_phone).isEnabled());
    }

    @Test
    public void tenNumbersDisableAddingAndNoneShowsEmptyState() {
        // Builds ten entries with seqids 0–9, each number ending in its index, joined by commas
        // with none before the first. Reaching ten disables adding.
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            list.append(i == 0 ? "" : ",").append("{\"seqid\":\"").append(i).append("\",\"name\":\"亲人\",\"num\":\"1385001234").append(i).append("\"}");
        }
        server.answers.put("/app/v53/familyNumber/list", "{\"success\":true,\"total\":10,\"list\":[" + list + "]}");
        assertFalse(family(FamilyTelActivity.class, null).findViewById(R.id.bt_add_phone).isEnabled());
        // An empty list swaps in the no-phone view instead of the list.
        server.answers.put("/app/v53/familyNumber/list", "{\"success\":true,\"total\":0,\"list\":[]}");
        assertEquals(View.VISIBLE, family(FamilyTelActivity.class, null).findViewById(R.id.ll_no_phone).getVisibility());
    }

    @Test
    public void failedListToldToUser() {
        server.answers.put("/app/v53/familyNumber/list", "{\"success\":false,\"message\":\"设备未绑定\"}");
        family(FamilyTelActivity.class, null);
        assertEquals("设备未绑定", toast());
    }

    @Test
    public void switchOnlyFollowsTheServer() {
        FamilyTelActivity a = family(FamilyTelActivity.class, null);
        SwitchButton sw = a.findViewById(R.id.switch_phone);
        // The first tap succeeds and sends incoming_restriction=1. The second gets a failure reply
        // and the switch must stay checked, so the switch moves only when the server agrees.
        sw.performClick();
        settle();
        assertEquals(1, requested("incoming_restriction=1"));
        assertTrue(sw.isChecked());
        server.answers.put("/app/v53/familyNumber/incoming", "{\"success\":false,\"message\":\"设备不在线\"}");
        sw.performClick();
        settle();
        assertTrue(sw.isChecked());
    }

    @Test
    public void screensOpenedFromTheList() {
        FamilyTelActivity a = family(FamilyTelActivity.class, null);
        click(a, R.id.bt_add_phone);
        Intent it = nextIntent();
        assertEquals(addFamilyPhoneActivity.class.getName(), it.getComponent().getClassName());
        assertNull(it.getSerializableExtra("extras:family_to_familyedit"));
        ((ListView) a.findViewById(R.id.lvn_phone)).performItemClick(null, 1, 1);
        it = nextIntent();
        assertEquals("儿子", ((FamilyTelEntity.familyEntity) it.getSerializableExtra("extras:family_to_familyedit")).getName());
        // The title's right button opens sorting with all three entries.
        click(a, R.id.app_title_tv2);
        it = nextIntent();
        assertEquals(PhoneSortActivity.class.getName(), it.getComponent().getClassName());
        assertEquals(3, ((List<?>) it.getSerializableExtra("extras:family_to_familyedit")).size());
    }

    @Test
    public void addsNumberAsEmergencyCall() {
        addFamilyPhoneActivity a = family(addFamilyPhoneActivity.class, null);
        // Save stays disabled until both the name and the number are filled.
        assertFalse(a.findViewById(R.id.app_title_tv2).isEnabled());
        ((EditText) a.findViewById(R.id.etw_application)).setText("孙子");
        ((EditText) a.findViewById(R.id.etw_tel)).setText("13859087654");
        assertTrue(a.findViewById(R.id.app_title_tv2).isEnabled());
        // iv_setsos marks the number as the emergency call, which is sent as dial_flag=1.
        click(a, R.id.iv_setsos);
        click(a, R.id.app_title_tv2);
        assertEquals(1, requested("name=孙子, num=13859087654, dial_flag=1"));
        assertEquals("添加成功", toast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void blankNameKeepsSaveDisabled() {
        addFamilyPhoneActivity a = family(addFamilyPhoneActivity.class, null);
        ((EditText) a.findViewById(R.id.etw_tel)).setText("13859087654");
        ((EditText) a.findViewById(R.id.etw_application)).setText("  ");
        assertFalse(a.findViewById(R.id.app_title_tv2).isEnabled());
    }

    @Test
    public void editsTheChosenNumber() throws Exception {
        // Passing an entry puts the screen in edit mode, prefilled from that entry. The update
        // sends its seqid and the device serial along with the changed number.
        addFamilyPhoneActivity a = family(addFamilyPhoneActivity.class, numbers().get(0));
        assertEquals("编辑号码", text(a, R.id.tv_title));
        assertEquals("女儿", text(a, R.id.etw_application));
        ((EditText) a.findViewById(R.id.etw_tel)).setText("13850019999");
        click(a, R.id.app_title_tv2);
        assertEquals(1, requested("seqid=1, equipmentId=WB2019052001, name=女儿, num=13850019999, dial_flag=1"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void deletesAfterConfirming() throws Exception {
        // Delete goes through the confirm dialog's positive button. Only then is seqid 3 sent and
        // the screen closed.
        addFamilyPhoneActivity a = family(addFamilyPhoneActivity.class, numbers().get(2));
        click(a, R.id.ctv_phone_delete);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(1, requested("seqid=3"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void reorderedNumbersSavedInNewOrder() throws Exception {
        PhoneSortActivity a = family(PhoneSortActivity.class, numbers());
        RecyclerView list = a.findViewById(R.id.rlv_phone);
        ((PhoneSortAdapter) list.getAdapter()).onMove(2, 0);
        click(a, R.id.app_title_tv2);
        assertEquals(1, requested("\"name\":\"老伴\",\"num\":\"13906005678\",\"dial_flag\":false},{\"seqid\":\"1\""));
        assertEquals("排序成功", toast());
        assertTrue(a.isFinishing());
    }
}
