/*
 * Tests paying with a member card, the forgotten-password path from safety answers to a reset, and
 * the recharge screen's WeChat check. pay() builds the payment screen from an order with one card,
 * id 501, plus an order number, and types the given password before returning. Each test signs in
 * first, and follow-on screens are built from the intents that were captured.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.membership;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.ScreenTestCase;
import com.telvafen.ihuanxiao.activitys.order.PayResultActivity;
import com.telvafen.ihuanxiao.bean.OrderSureEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.Serializable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CardPaymentTest extends ScreenTestCase {

    private MemberCardPayActivity pay(String password) {
        // Gson fills OrderSureEntity from the JSON. Its list is cast to Serializable so it can go
        // into the order extra.
        OrderSureEntity order = new Gson().fromJson("{\"list\":[{\"name\":\"爱欢笑健康会员卡\",\"cardNumber\":\"HX8800123456\",\"cardMoney\":420,\"Id\":501}]}", OrderSureEntity.class);
        Intent it = new Intent().putExtra("orderNumber", "FW201912170001").putExtra("extras:order_sure", (Serializable) order.getList());
        MemberCardPayActivity a = Robolectric.buildActivity(MemberCardPayActivity.class, it).setup().get();
        ((EditText) a.findViewById(R.id.et_card_password)).setText(password);
        return a;
    }

    @Test
    public void cardPaymentUnpaidShowsServerMessage() throws Exception {
        signIn();
        MemberCardPayActivity a = pay("000000");
        assertEquals(1, ((ListView) a.findViewById(R.id.lv_member_card)).getAdapter().getCount());
        // The stock payment answer reports a wrong password. The message is toasted and no next
        // screen starts, though a request with card 501 was sent.
        a.findViewById(R.id.btn_confirm).performClick();
        settle();
        assertEquals(1, requested("memberCardId=501"));
        assertEquals("会员卡密码错误，请重新输入", toast());
        assertNull(nextIntent());
    }

    @Test
    public void cardPaymentPaidOpensResult() throws Exception {
        signIn();
        // With a success answer the same tap must open PayResultActivity.
        server.answers.put("/app/ihuanxiao/v53/memberCard/payment", "{\"success\":true,\"message\":\"支付成功\"}");
        MemberCardPayActivity a = pay("135790");
        a.findViewById(R.id.btn_confirm).performClick();
        settle();
        assertEquals(PayResultActivity.class.getName(), next());
    }

    @Test
    public void forgottenPasswordAnsweredThenReset() throws Exception {
        signIn();
        MemberCardPayActivity pay = pay("");
        pay.findViewById(R.id.tv_forget_password).performClick();
        settle();
        Intent forget = nextIntent();
        // On this path the card id travels as a string extra.
        assertEquals("501", forget.getStringExtra("extras:card_id"));
        CardForgetPasswordActivity a = open(CardForgetPasswordActivity.class, forget);
        ListView lv = a.findViewById(R.id.lv_safety_problem);
        assertEquals(2, lv.getAdapter().getCount());
        ((EditText) lv.getChildAt(0).findViewById(R.id.et_answer)).setText("三月八日");
        ((EditText) lv.getChildAt(1).findViewById(R.id.et_answer)).setText("王秀英");
        a.findViewById(R.id.btn_confirm).performClick();
        settle();
        assertEquals(1, requested("answer2=王秀英"));
        // The success dialog is an AlertDialog; its tv_sure view starts the reset screen.
        ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.tv_sure).performClick();
        Intent reset = nextIntent();
        assertEquals(CardResetPasswordActivity.class.getName(), reset.getComponent().getClassName());

        CardResetPasswordActivity r = Robolectric.buildActivity(CardResetPasswordActivity.class, reset).setup().get();
        ((EditText) r.findViewById(R.id.et_new_password)).setText("2468");
        ((EditText) r.findViewById(R.id.et_new_password_confirm)).setText("1357");
        // The confirmation differs, so only the password_confirm_error toast appears. Once they
        // match, the reset request goes out and the screen finishes.
        r.findViewById(R.id.btn_confirm).performClick();
        settle();
        assertEquals(r.getString(R.string.password_confirm_error), toast());
        ((EditText) r.findViewById(R.id.et_new_password_confirm)).setText("2468");
        r.findViewById(R.id.btn_confirm).performClick();
        settle();
        assertEquals(1, requested("password=2468"));
        assertTrue(r.isFinishing());
    }

    @Test
    public void rechargeByWechatNeedsWechat() throws Exception {
        signIn();
        RechargeActivity a = open(RechargeActivity.class, "extras:details_id", 501);
        assertEquals("HX8800123456", ((TextView) a.findViewById(R.id.tv_cardNumber)).getText().toString());
        ((EditText) a.findViewById(R.id.et_recharge)).setText("500");
        assertEquals("充500送50", ((TextView) a.findViewById(R.id.tv_discountTips)).getText().toString());
        ((ListView) a.findViewById(R.id.lv_payment)).performItemClick(null, 1, 1);
        a.findViewById(R.id.btn_submit).performClick();
        assertEquals(a.getString(R.string.pay_weixin), toast());
        assertEquals(0, requested("rechargeConfirm"));
    }
}
