/*
 * Tests the people the user follows: the list and cancelling a follow, searching by phone number
 * and sending a follow request, a person's detail and role, the read-only care file, the role's
 * family number, and the permission switches. detail() opens person 6001. role() goes from that
 * detail's first role row to the role screen through the captured intent, so tests that need the
 * role screen also pass through the detail screen. Searches are started by calling onEditorAction
 * with IME_ACTION_SEARCH after the phone field is set as the current focus.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.myattentionmen;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.activitys.myinfo.MineCase;
import com.telvafen.ihuanxiao.activitys.myinfo.followmy.AttentionCareFileActivity;
import com.telvafen.ihuanxiao.activitys.myinfo.mycaremen.AddMedicationActivity;
import com.telvafen.ihuanxiao.activitys.myinfo.mycaremen.PastMedicalHistoryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AttentionScreensTest extends MineCase {

    private static AttentionPeopleDetailActivity detail() {
        // 6001 is the first row of the list answer, as the list test below also expects.
        return open(AttentionPeopleDetailActivity.class, "extras:my_attention_people_id", "6001");
    }

    private static AttentionRoleActivity role() {
        AttentionPeopleDetailActivity detail = detail();
        // Row 0 of the detail's role list holds role record 8001, which the role screen then
        // requests.
        tapRow(detail.findViewById(R.id.lv_have_role), 0);
        Intent it = nextIntent();
        assertEquals(AttentionRoleActivity.class.getName(), it.getComponent().getClassName());
        return open(AttentionRoleActivity.class, it);
    }

    @Test
    public void listOpensThePersonFollowed() {
        MyAttentionPeopleActivity activity = open(MyAttentionPeopleActivity.class);
        ListView list = activity.findViewById(R.id.lv_attention_people);
        assertEquals(2, list.getAdapter().getCount());
        // Row 0 must open the detail screen with person 6001 as a string extra.
        tapRow(list, 0);
        Intent it = nextIntent();
        assertEquals(AttentionPeopleDetailActivity.class.getName(), it.getComponent().getClassName());
        assertEquals("6001", it.getStringExtra("extras:my_attention_people_id"));
    }

    @Test
    public void listCancelsAFollowFromTheBottomDialog() {
        MyAttentionPeopleActivity activity = open(MyAttentionPeopleActivity.class);
        ListView list = activity.findViewById(R.id.lv_attention_people);
        // Row 1 is person 6002. Its follow button opens a bottom dialog, and that dialog's second
        // button cancels the follow.
        list.getAdapter().getView(1, null, list).findViewById(R.id.llyt_already_concerned).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn2).performClick();
        settle();
        assertEquals(1, requested("/cancel/follow {token=8f3c2a71d94e4b06a5e1c7d2b9f04e63, id=6002}"));
    }

    @Test
    public void searchFindsAPersonAndFollows() {
        AddAttentionPeopleActivity activity = open(AddAttentionPeopleActivity.class);
        EditText phone = activity.findViewById(R.id.et_phone_number);
        phone.setText("13600112233");
        // The field is set as the current focus before onEditorAction is called with the search
        // action.
        shadowOf(activity).setCurrentFocus(phone);
        activity.onEditorAction(phone, EditorInfo.IME_ACTION_SEARCH, null);
        settle();
        // A found person fills the result view with the searched number, and the follow button
        // sends it as phoneNumber.
        assertEquals("13600112233", text(activity, R.id.tv_phone_number));
        click(activity, R.id.tv_attention);
        assertEquals(1, requested("/addMyFollow/people {token=8f3c2a71d94e4b06a5e1c7d2b9f04e63, phoneNumber=13600112233}"));
        assertEquals("关注申请已发送", toast());
    }

    @Test
    public void searchRefusesEmptyAndReportsUnknownUser() {
        AddAttentionPeopleActivity activity = open(AddAttentionPeopleActivity.class);
        // Before any search, both the no-user text and the follow button are hidden.
        assertFalse(activity.findViewById(R.id.tv_no_user).isShown());
        assertFalse(activity.findViewById(R.id.tv_attention).isShown());
        EditText phone = activity.findViewById(R.id.et_phone_number);
        shadowOf(activity).setCurrentFocus(phone);
        // An empty search must send no search request.
        activity.onEditorAction(phone, EditorInfo.IME_ACTION_SEARCH, null);
        assertEquals(0, requested("/searchMyFollow/people"));
        phone.setText("13600112233");
        activity.onEditorAction(phone, EditorInfo.IME_ACTION_SEARCH, null);
        settle();
        assertTrue(activity.findViewById(R.id.tv_attention).isShown());
        // A failure answer for the search must show the no-user text and hide the follow button,
        // even though the search just before had shown it.
        server.answers.put("/app/service/v53/searchMyFollow/people", "{\"success\":false,\"message\":\"无此用户\"}");
        phone.setText("13000000000");
        activity.onEditorAction(phone, EditorInfo.IME_ACTION_SEARCH, null);
        settle();
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.tv_no_user).getVisibility());
        assertFalse(activity.findViewById(R.id.tv_attention).isShown());
    }

    @Test
    public void detailShowsPersonAndOpensRole() {
        AttentionPeopleDetailActivity activity = detail();
        // The remark is shown with its label prefix.
        assertEquals("备注：姑姑", text(activity, R.id.tv_remark));
        AttentionRoleActivity role = role();
        assertEquals(1, requested("/followRole/healhUserDetail {token=8f3c2a71d94e4b06a5e1c7d2b9f04e63, roleRecordId=8001}"));
        click(role, R.id.rlyt_archives);
        Intent it = nextIntent();
        assertEquals(AttentionCareFileActivity.class.getName(), it.getComponent().getClassName());
        AttentionCareFileActivity file = open(AttentionCareFileActivity.class, it);
        // The care file opened from the role screen shows the role's name.
        assertEquals("王秀英", text(file, R.id.tv_name));
    }

    @Test
    public void careFileShowsSavedChoicesReadOnly() {
        AttentionCareFileActivity file = open(AttentionCareFileActivity.class, "extras:health_care_id", 2048);
        click(file, R.id.tv_physical_conditions);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("身体状况", ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());
        // The dialog is dismissed so the row taps that follow reach the screen, yet its grid is
        // still read afterwards.
        dialog.dismiss();
        tapRow(file.findViewById(R.id.lv_pastmedical_history), 0);
        assertEquals(PastMedicalHistoryActivity.class.getName(), next());
        tapRow(file.findViewById(R.id.lv_medication), 0);
        assertEquals(AddMedicationActivity.class.getName(), next());
        GridView grid = dialog.findViewById(R.id.grid_items);
        // Six condition items: the saved choice marks item 0 as selected and leaves item 1
        // unselected.
        assertEquals(6, grid.getAdapter().getCount());
        assertTrue(grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv_item).isSelected());
        assertFalse(grid.getAdapter().getView(1, null, grid).findViewById(R.id.tv_item).isSelected());
        click(file, R.id.tv_hyperglycemic_condition);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list_items);
        // In the blood-sugar dialog, item 1 is the saved choice and shows as selected.
        assertTrue(list.getAdapter().getView(1, null, list).findViewById(R.id.tv_item).isSelected());
    }

    @Test
    public void roleShowsFamilyNumber() {
        AttentionRoleActivity role = role();
        click(role, R.id.rlyt_phone_number);
        Intent it = nextIntent();
        // The health user id goes to the phone screen as a string.
        assertEquals("2048", it.getStringExtra("healthUserId"));
        AttentionRolePhoneActivity phone = open(AttentionRolePhoneActivity.class, it);
        assertEquals("13906001234", text(phone, R.id.tv_phone));
        click(phone, R.id.tv_phone);
        // The second button of the number dialog must copy the number to the clipboard.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn2).performClick();
        assertEquals("13906001234", ((ClipboardManager) phone.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void permissionsAreSwitched() {
        AttentionPermissionActivity activity = open(AttentionPermissionActivity.class, "RoleRecordId", "7001");
        assertEquals("妈妈", text(activity, R.id.tv_role_name));
        // Toggling the second checkbox must send the archives type for role record 7001.
        click(activity, R.id.chb_choice2);
        assertEquals(1, requested("/careMySelf/roleChange {token=8f3c2a71d94e4b06a5e1c7d2b9f04e63, roleRecordId=7001, type=archives"));
    }
}
