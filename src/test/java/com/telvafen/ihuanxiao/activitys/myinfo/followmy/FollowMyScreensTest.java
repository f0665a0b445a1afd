/*
 * Tests the screens for people who follow the user: the list of followers and applicants,
 * approving or refusing an applicant, and the manage screen for one follower with its remark and
 * per-person permissions. manage() opens that screen for follower 5001 under the extra key the
 * list uses when it opens manage after an approval.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.followmy;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.activitys.myinfo.MineCase;
import com.telvafen.ihuanxiao.activitys.myinfo.myattentionmen.AttentionPermissionActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

public class FollowMyScreensTest extends MineCase {

    private static FollowMyManageActivity manage() {
        return open(FollowMyManageActivity.class, "extras:attention_details_id", "5001");
    }

    @Test
    public void listShowsFollowersAndApprovingOpensManage() {
        FollowMyListActivity activity = open(FollowMyListActivity.class);
        ListView followers = activity.findViewById(R.id.lsv_alreadyfollowman);
        // Row views are built straight from the adapter, so no layout pass is needed to read them.
        View row = followers.getAdapter().getView(0, null, followers);
        assertEquals("哥哥", ((TextView) row.findViewById(R.id.tv_nickname)).getText().toString());
        ListView applicants = activity.findViewById(R.id.lsv_applyfollowman);
        // Approving applicant 5002 must send isPass=1 and then open manage for that same id.
        applicants.getAdapter().getView(0, null, applicants).findViewById(R.id.tcv_passed).performClick();
        settle();
        assertEquals(1, requested("/careMyself/change {token=8f3c2a71d94e4b06a5e1c7d2b9f04e63, id=5002, isPass=1}"));
        Intent it = nextIntent();
        assertEquals(FollowMyManageActivity.class.getName(), it.getComponent().getClassName());
        assertEquals("5002", it.getStringExtra("extras:attention_details_id"));
    }

    @Test
    public void refusingAsksFirst() {
        FollowMyListActivity activity = open(FollowMyListActivity.class);
        ListView applicants = activity.findViewById(R.id.lsv_applyfollowman);
        // Refusing sends nothing until the confirm dialog is accepted, and then it sends isPass=0.
        applicants.getAdapter().getView(0, null, applicants).findViewById(R.id.txv_refused).performClick();
        assertEquals(0, requested("/careMyself/change"));
        confirm();
        assertEquals(1, requested("/careMyself/change {token=8f3c2a71d94e4b06a5e1c7d2b9f04e63, id=5002, isPass=0}"));
    }

    @Test
    public void manageShowsFollowerAndChangesRemark() {
        FollowMyManageActivity activity = manage();
        assertEquals("13950067890", text(activity, R.id.tv_accountname));
        assertEquals("哥哥", text(activity, R.id.tv_followmy_remark));
        click(activity, R.id.lin_edit_name);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_content)).setText("大哥");
        confirm();
        assertEquals(1, requested("/careMyself/modifyRemark {token=8f3c2a71d94e4b06a5e1c7d2b9f04e63, id=5001, remark=大哥}"));
        assertEquals("大哥", text(activity, R.id.tv_followmy_remark));
    }

    @Test
    public void manageAllowedPersonOpensPermissions() {
        FollowMyManageActivity activity = manage();
        // Row 0 opens permissions with role record 7001. Row 1 starts no activity, so next()
        // yields an empty string.
        tapRow(activity.findViewById(R.id.lv_carepeople_manage), 0);
        Intent it = nextIntent();
        assertEquals(AttentionPermissionActivity.class.getName(), it.getComponent().getClassName());
        assertEquals("7001", it.getStringExtra("RoleRecordId"));
        tapRow(activity.findViewById(R.id.lv_carepeople_manage), 1);
        assertEquals("", next());
    }

    @Test
    public void manageRevokesAPermission() {
        FollowMyManageActivity activity = manage();
        ListView list = activity.findViewById(R.id.lv_carepeople_manage);
        // Tapping row 0's checkbox must send isAllow=1 for health user 1024 on follower 5001, then
        // toast success.
        list.getAdapter().getView(0, null, list).findViewById(R.id.chb_choice).performClick();
        settle();
        assertEquals(1, requested("/change/authority {token=8f3c2a71d94e4b06a5e1c7d2b9f04e63, id=5001, healthUserId=1024, isAllow=1}"));
        assertEquals("设置成功", toast());
    }
}
