/*
 * Exercises the message screens on top of MineCase. It covers the category list with unread counts
 * and each category's detail list, including checking and deleting in edit mode and the sign-in
 * prompt. It also covers the care and red-packet detail screens and push broadcasts that add or
 * open a category. MessageDetailActivity is opened with PgyApplication.ddxxSecond set and the
 * category code in the wdxx_code preference, the same state a list tap is expected to leave. In
 * edit mode the title button reads 取消 with nothing checked and 删除 with something checked, and
 * returns to 编辑 after a click.
 */
package com.telvafen.ihuanxiao.activitys.home.Message;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.activitys.myinfo.MineCase;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.MsgBean;
import com.telvafen.ihuanxiao.bean.UserInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MessageScreensTest extends MineCase {

    /**
     * openCategory puts the detail screen into the state a category tap leaves, so each category
     * can be opened without going through the list.
     */
    private static MessageDetailActivity openCategory(String code) {
        PgyApplication.ddxxSecond = true;
        // commit writes the code synchronously, so it is in place before open creates the
        // activity.
        RuntimeEnvironment.getApplication().getSharedPreferences("wdxx_code", Context.MODE_PRIVATE)
                .edit().putString("wdxx_code", code).commit();
        return open(MessageDetailActivity.class);
    }

    @Test
    public void listShowsCategoriesWithUnreadCounts() {
        MessageListActivity activity = open(MessageListActivity.class);
        ListView list = activity.findViewById(R.id.lv_message);
        // Six rows come from the default category answer; the push test below sees seven after a
        // pushed category is added.
        assertEquals(6, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("红包消息", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        // The first row is the red-packet category with one unread message.
        assertEquals("1", ((TextView) row.findViewById(R.id.msg_numble)).getText().toString());
        assertEquals(1, requested("/messagenotRead/list"));
    }

    @Test
    public void failedCategoryRequestShowsServerMessage() {
        // A failed category list shows the server's own message as a toast.
        server.answers.put("/app/service/v53/messagenotRead/list", "{\"success\":false,\"message\":\"登录已失效\"}");
        open(MessageListActivity.class);
        assertEquals("登录已失效", toast());
    }

    @Test
    public void categoryOpensItsMessages() {
        MessageListActivity activity = open(MessageListActivity.class);
        tapRow(activity.findViewById(R.id.lv_message), 0);
        assertEquals(MessageDetailActivity.class.getName(), next());
        // The tap leaves the same state openCategory sets by hand: the flag true, hongbaoxiaoxi in
        // the preference, and the list screen finishing.
        assertTrue(PgyApplication.ddxxSecond);
        assertEquals("hongbaoxiaoxi", activity.getSharedPreferences("wdxx_code", Context.MODE_PRIVATE).getString("wdxx_code", ""));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void everyServerCategoryListsItsMessages() {
        String[] codes = {"guanlianxiaoxi", "baifangxiaoxi", "guanxindingdanxiaoxi", "dingdanxiaoxi", "jiankangbaogao",
                "taocanxiaoxi", "shenqingxiaoxi", "equipmentxiaoxi"};
        // codes and rows are paired by index; only equipmentxiaoxi expects two messages.
        int[] rows = {1, 1, 1, 1, 1, 1, 1, 2};
        for (int i = 0; i < codes.length; i++) {
            ListView list = openCategory(codes[i]).findViewById(R.id.msg_two_list);
            HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
            // The code is the assert message, so a failure names its category.
            assertEquals(codes[i], rows[i], adapter.getWrappedAdapter().getCount());
            // Position 0 of the wrapping adapter is a header, so data rows sit at 1 through
            // rows[i]. Each row view is built so every category's row layout is rendered at least
            // once.
            for (int j = 1; j <= rows[i]; j++) {
                adapter.getView(j, null, list);
            }
        }
    }

    @Test
    public void redPacketMessageOpensRedPacketDetail() {
        MessageDetailActivity activity = openCategory("hongbaoxiaoxi");
        assertEquals("红包消息", text(activity, R.id.msg_two_tv3));
        ListView list = activity.findViewById(R.id.msg_two_list);
        tapRow(list, 1);
        // Tapping row 1 marks message 3101 read before the red-packet detail screen opens.
        assertEquals(1, requested("/read/redPacketMessage {token=8f3c2a71d94e4b06a5e1c7d2b9f04e63, id=3101}"));
        assertEquals(MyRedPacketDetailActivity.class.getName(), next());
    }

    @Test
    public void checkedMessagesAreDeleted() {
        MessageDetailActivity activity = openCategory("hongbaoxiaoxi");
        click(activity, R.id.app_title_tv2);
        // Entering edit mode changes the button from 编辑 to 取消 until a row is checked.
        assertEquals("取消", text(activity, R.id.app_title_tv2));
        tapRow(activity.findViewById(R.id.msg_two_list), 2);
        assertEquals("删除", text(activity, R.id.app_title_tv2));
        click(activity, R.id.app_title_tv2);
        // Row 2 is message 3102; the ids go as one comma-joined string that ends in a comma.
        assertEquals(1, requested("/redPacketMessage/deleteByIds {token=8f3c2a71d94e4b06a5e1c7d2b9f04e63, ids=3102,}"));
        assertEquals("编辑", text(activity, R.id.app_title_tv2));
    }

    @Test
    public void secondDeleteSendsOnlyTheNewlyCheckedMessage() {
        MessageDetailActivity activity = openCategory("hongbaoxiaoxi");
        click(activity, R.id.app_title_tv2);
        tapRow(activity.findViewById(R.id.msg_two_list), 2);
        click(activity, R.id.app_title_tv2);
        click(activity, R.id.app_title_tv2);
        tapRow(activity.findViewById(R.id.msg_two_list), 1);
        click(activity, R.id.app_title_tv2);
        // The first round deletes 3102. The second round, with only row 1 checked, must send just
        // 3101, so checks from the earlier round do not carry over.
        assertEquals(1, requested("/redPacketMessage/deleteByIds {token=8f3c2a71d94e4b06a5e1c7d2b9f04e63, ids=3101,}"));
        assertEquals(2, requested("deleteByIds"));
    }

    @Test
    public void uncheckingEverythingLeavesSelectionWithoutDeleting() {
        MessageDetailActivity activity = openCategory("hongbaoxiaoxi");
        click(activity, R.id.app_title_tv2);
        tapRow(activity.findViewById(R.id.msg_two_list), 1);
        // A second tap on the same row unchecks it, so with nothing checked the button reads 取消
        // again and its click leaves edit mode without a request.
        tapRow(activity.findViewById(R.id.msg_two_list), 1);
        assertEquals("取消", text(activity, R.id.app_title_tv2));
        click(activity, R.id.app_title_tv2);
        assertEquals("编辑", text(activity, R.id.app_title_tv2));
        assertEquals(0, requested("deleteByIds"));
    }

    @Test
    public void signedOutServerCategoryShowsLoginPrompt() {
        // A fresh UserInfo leaves the user signed out, so the server-backed category shows the
        // login layout and sends no list request.
        PgyApplication.userInfo = new UserInfo();
        MessageDetailActivity activity = openCategory("hongbaoxiaoxi");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_layout).getVisibility());
        assertEquals(0, requested("/redPacketMessage/list"));
    }

    @Test
    public void careMessageOpensCareInfoWithItsText() {
        // guanhuaixiaoxi is not among the server categories listed above; its row opens the care
        // info screen, and the same intent is used to open that screen and read its text and
        // title.
        MessageDetailActivity activity = openCategory("guanhuaixiaoxi");
        tapRow(activity.findViewById(R.id.msg_two_list), 1);
        Intent it = nextIntent();
        assertEquals(CareInfoMsgActivity.class.getName(), it.getComponent().getClassName());
        CareInfoMsgActivity care = open(CareInfoMsgActivity.class, it);
        assertEquals("今天降温，请提醒妈妈注意保暖，按时服用降压药。", text(care, R.id.tv_content));
        assertEquals("关怀消息", text(care, R.id.tv_title));
    }

    @Test
    public void backReturnsToMessageList() {
        MessageDetailActivity activity = openCategory("hongbaoxiaoxi");
        click(activity, R.id.iv_back);
        // Back starts the list screen and finishes the detail screen, rather than only finishing
        // it.
        assertEquals(MessageListActivity.class.getName(), next());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void redPacketRecordsAndWithdrawalsAreListed() {
        MyRedPacketDetailActivity detail = open(MyRedPacketDetailActivity.class);
        // Three red-packet records and two withdrawals, both counted without the header row.
        assertEquals(3, rows(detail.findViewById(R.id.listview)));
        RedPacketCashHistoryActivity history = open(RedPacketCashHistoryActivity.class);
        assertEquals(2, rows(history.findViewById(R.id.listview)));
    }

    private static int rows(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    @Test
    public void failedRecordRequestShowsServerMessage() {
        // The withdrawal path is failed so the history screen shows the server's message as a
        // toast.
        server.answers.put("/app/ihuanxiao/v53/member/withdraw", "{\"success\":false,\"message\":\"登录已过期\"}");
        open(RedPacketCashHistoryActivity.class);
        assertEquals("登录已过期", toast());
    }

    @Test
    public void pushedMessageIsStoredAndOpensFromTheList() {
        Context app = RuntimeEnvironment.getApplication();
        // A received-notification broadcast with push_all 1 and a new type code makes the app
        // fetch message 116507 by id. It is expected to keep that message so the list later shows
        // its 活动通知 category as a seventh row.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED")
                .putExtra("cn.jpush.android.EXTRA", "{\"entity_id\":\"116507\",\"push_all\":1,\"type_code\":\"huodongtongzhi\",\"type_name\":\"活动通知\"}"));
        settle();
        assertEquals(1, requested("/message/ByIdDetail {messageId=116507}"));
        MessageListActivity list = open(MessageListActivity.class);
        ListView lv = list.findViewById(R.id.lv_message);
        assertEquals(7, lv.getAdapter().getCount());
        // Row 6 is the last row, the pushed category.
        tapRow(lv, 6);
        assertEquals(MessageDetailActivity.class.getName(), next());
        MessageDetailActivity detail = open(MessageDetailActivity.class);
        assertEquals("活动通知", text(detail, R.id.msg_two_tv3));
        // getItem(1) on the header-wrapped adapter gives the first message, whose content is the
        // pushed text.
        MsgBean shown = (MsgBean) ((ListView) detail.findViewById(R.id.msg_two_list)).getAdapter().getItem(1);
        assertEquals("冬季关爱活动：本周六社区免费测血压。", shown.getContent());
    }

    @Test
    public void openedNotificationOpensItsCategory() {
        // An opened notification with push_all 0 goes straight to its category's detail screen and
        // sets the same flag as a list tap.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"push_all\":0,\"type_code\":\"shenqingxiaoxi\"}"));
        settle();
        assertEquals(MessageDetailActivity.class.getName(), next());
        assertTrue(PgyApplication.ddxxSecond);
    }
}
