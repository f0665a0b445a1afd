/*
 * Opens the payment result screen for a card recharge and checks what it shows for an unpaid
 * order, a failed result query and a paid one. result sets the pay type and the saved recharge
 * order number, then opens the screen, which queries that order. Each test signs in first and may
 * replace the query answer before calling result.
 */
package com.telvafen.ihuanxiao.wxapi;

import android.view.View;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.ScreenTestCase;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.sharepreferences.SharePreferencesUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class WXPayEntryActivityTest extends ScreenTestCase {

    private WXPayEntryActivity result() {
        PgyApplication.PAY_TYPE = "CARD_RECHARGE";
        // The order number must be saved before the screen opens, since its result query carries
        // it.
        SharePreferencesUtil.setCardRecharge(RuntimeEnvironment.getApplication(), "CZ201912170001");
        return open(WXPayEntryActivity.class);
    }

    @Test
    public void unpaidRechargeShowsFailureAndCloses() throws Exception {
        signIn();
        WXPayEntryActivity a = result();
        // One query is sent for the saved order; with the stock answer, the screen shows payment
        // failed and starts finishing by itself.
        assertEquals(1, requested("orderNumber=CZ201912170001"));
        assertEquals("支付失败", ((TextView) a.findViewById(R.id.tv)).getText().toString());
        assertTrue(a.isFinishing());
    }

    @Test
    public void failedResultQueryTellsTheUser() throws Exception {
        signIn();
        // A non-JSON body, here an HTML error page, must produce the check-later message and leave
        // the back button visible.
        server.answers.put("/app/ihuanxiao/v53/weixinpay/query", "<html>502</html>");
        WXPayEntryActivity a = result();
        assertEquals("支付结果查询失败，请稍后在订单中查看", ((TextView) a.findViewById(R.id.tv)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.back_btn).getVisibility());
    }

    @Test
    public void paidRechargeShowsSuccess() throws Exception {
        signIn();
        server.answers.put("/app/ihuanxiao/v53/weixinpay/query", "{\"success\":true}");
        WXPayEntryActivity a = result();
        assertEquals("充值成功", ((TextView) a.findViewById(R.id.tv)).getText().toString());
        // On success the screen stays open until back_btn is clicked.
        assertFalse(a.isFinishing());
        a.findViewById(R.id.back_btn).performClick();
        assertTrue(a.isFinishing());
    }
}
