/*
 * Tests the red-packet screens: the total and its two links, the strategy list's invite and
 * register rows, the rule page shown in a web view, and the withdraw screen's rules on amount,
 * balance and saving the account. MineCase signs in before each test. Failure cases replace one
 * answer with a body holding only success false before the screen opens.
 */
package com.telvafen.ihuanxiao.activitys.my_red_packet;

import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.PreferenceHelper;
import com.telvafen.ihuanxiao.activitys.home.Message.MyRedPacketDetailActivity;
import com.telvafen.ihuanxiao.activitys.home.RedPackageStrategyActivity;
import com.telvafen.ihuanxiao.activitys.myinfo.MineCase;
import com.telvafen.ihuanxiao.activitys.news.NewsActivity;
import com.telvafen.ihuanxiao.activitys.login.SignUpActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.UserInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class RedPacketScreensTest extends MineCase {

    @Test
    public void myRedPacketsShowsTotalAndOpensItsPages() {
        MyRedPacketsActivity activity = open(MyRedPacketsActivity.class);
        // 35.00 is the total from the myRedPacket answer, shown with two decimals.
        assertEquals("35.00", text(activity, R.id.tv_shuzi));
        click(activity, R.id.tv_hongbao_detail);
        assertEquals(MyRedPacketDetailActivity.class.getName(), next());
        click(activity, R.id.tv_huoqu_hongbao);
        assertEquals(RedPackageStrategyActivity.class.getName(), next());
    }

    @Test
    public void failedTotalShowsServerBusy() {
        // The body carries only the failure flag, so the screen falls back to the server_busy
        // toast.
        server.answers.put("/app/ihuanxiao/v53/member/myRedPacket", "{\"success\":false}");
        MyRedPacketsActivity activity = open(MyRedPacketsActivity.class);
        assertEquals(activity.getString(R.string.server_busy), toast());
    }

    @Test
    public void strategyInviteOpensShareWhileNotYetRewarded() {
        RedPackageStrategyActivity activity = open(RedPackageStrategyActivity.class);
        ListView list = activity.findViewById(R.id.hongbglue_lv);
        // There are four strategy rows. Row 1 is the invite: it must first request the share
        // endpoint and then open NewsActivity.
        assertEquals(4, list.getAdapter().getCount());
        tapRow(list, 1);
        assertEquals(1, requested("/ihuanxiao/v53/share/friends"));
        assertEquals(NewsActivity.class.getName(), next());
    }

    @Test
    public void strategyRegisterRefusedWhenSignedInAndOpensSignUpOtherwise() {
        RedPackageStrategyActivity activity = open(RedPackageStrategyActivity.class);
        // With the signed-in user, row 0 is refused with a toast. Replacing
        // PgyApplication.userInfo with an empty UserInfo lets the same tap open sign-up.
        tapRow(activity.findViewById(R.id.hongbglue_lv), 0);
        assertEquals("您已注册，无法参与此活动", toast());
        PgyApplication.userInfo = new UserInfo();
        tapRow(activity.findViewById(R.id.hongbglue_lv), 0);
        assertEquals(SignUpActivity.class.getName(), next());
    }

    @Test
    public void ruleLoadsItsPageIntoTheWebView() {
        RedPacketRuleActivity activity = open(RedPacketRuleActivity.class);
        assertEquals(1, requested("/redPacket/rule"));
        // One child in the container shows that the web view was added to it.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.news_activity_webview_container)).getChildCount());
    }

    @Test
    public void ruleBackKeyClosesWhenThePageFailedToLoad() {
        server.answers.put("/app/ihuanxiao/v53/redPacket/rule", "{\"success\":false}");
        RedPacketRuleActivity activity = open(RedPacketRuleActivity.class);
        assertEquals(activity.getString(R.string.server_busy), toast());
        // The back key is sent by hand after the page failed to load, and the activity is expected
        // to finish.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withdrawFiftyAfterConfirming() {
        // A balance of 35.00 is below 50, so the 50 button is refused. Reopening with 85.00 lets
        // the same choice through.
        MyRedPacketTiCashActivity activity = open(MyRedPacketTiCashActivity.class, "money", "35.00");
        assertEquals("林晓燕", ((EditText) activity.findViewById(R.id.et_real_name)).getText().toString());
        click(activity, R.id.tv_50yuan);
        assertEquals("红包余额不足，无法提现", toast());
        activity = open(MyRedPacketTiCashActivity.class, "money", "85.00");
        click(activity, R.id.tv_50yuan);
        click(activity, R.id.tv_sure_ti_cash);
        // The latest dialog is the withdraw confirmation, and its tv_tixian view sends the
        // request.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_tixian).performClick();
        settle();
        // The expected body holds the amount as 50.00, the account and the real name that the
        // screen prefilled, and isSave=1 because saving was not switched off.
        assertEquals(1, requested("/drawaings/alipay {token=8f3c2a71d94e4b06a5e1c7d2b9f04e63, money=50.00, alipayAccount=13850012345, alipayName=林晓燕, isSave=1}"));
        assertEquals(CashSuccessActivity.class.getName(), next());
    }

    @Test
    public void withdrawalWithSavingOffKeepsNoAccount() {
        MyRedPacketTiCashActivity activity = open(MyRedPacketTiCashActivity.class, "money", "85.00");
        // One tap on the save icon switches saving off, so submitting must leave no account or
        // real name in preferences.
        click(activity, R.id.iv_save_account);
        click(activity, R.id.tv_50yuan);
        click(activity, R.id.tv_sure_ti_cash);
        assertNull(PreferenceHelper.getAccount(activity));
        assertNull(PreferenceHelper.getRealName(activity));
    }

    @Test
    public void withdrawNeedsAnAmount() {
        MyRedPacketTiCashActivity activity = open(MyRedPacketTiCashActivity.class, "money", "85.00");
        // Submitting with no amount chosen stops at the toast and sends no withdraw request.
        click(activity, R.id.tv_sure_ti_cash);
        assertEquals("请选择提现金额", toast());
        assertEquals(0, requested("/drawaings/alipay"));
    }
}
