/*
 * Drives the order confirmation screen through its payment paths, opening it with the extras a
 * service page would send and checking both the screen and the requests it makes. Each test starts
 * from openConfirm, picks a pay method by clicking its row, then presses the confirm button. The
 * assertions read view text, count matching requests, and inspect the next started intent or the
 * latest toast. Server replies can be replaced per path before the screen opens, which is how the
 * missing-address and failed-order cases are produced.
 */
package com.telvafen.ihuanxiao.activitys.order;

import android.content.Intent;
import android.widget.EditText;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.activitys.myinfo.membership.MemberCardPayActivity;
import com.telvafen.ihuanxiao.bean.OrderSureEntity;
import com.telvafen.ihuanxiao.bean.payTypeBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class OrderSureActivityTest extends ServicesCase {

    /** With the extras ServerOrder puts for the bath service. */
    static OrderSureActivity openConfirm() {
        // Four pay types with ids 3 to 6; the id of the chosen row is what the confirm request
        // later sends as payTypeId, e.g. 3 for the first row and 5 for the cash-on-delivery row.
        ArrayList<payTypeBean> pay = new ArrayList<>(Arrays.asList(new payTypeBean("支付宝", "zhifubao", "3"),
                new payTypeBean("微信", "weixin", "4"), new payTypeBean("货到付款", "xianjin", "5"),
                new payTypeBean("会员卡", "memberCard", "6")));
        // Extras go as alternating key and value, with option_select left null; amount due,
        // discount price and total are all 128.00, so any lower amount shown later can only come
        // from the balance of 26.50 passed here.
        return open(OrderSureActivity.class, "state", "service", "Id", "201", "option_Id", "", "fuwuming", "上门助浴",
                "shichangjia", "168.0", "option_select", null, "shuliang", "1", "yingfu", "128.00", "youhuijia", "128.00",
                "totleMoney", "128.00", "payType_list", pay, "offerInvoice", true, "Isdeliver", false, "canBook", false,
                "canOfflinePay", true, "supportMemberCard", true, "areaProjectCode", "xiamen", "balanceAmount", "26.50");
    }

    @Test
    public void showsServiceAndDefaultAddress() {
        OrderSureActivity sure = openConfirm();
        assertEquals("上门助浴", text(sure, R.id.ddqr_fuwuming_tv));
        assertEquals("128.00", text(sure, R.id.tv_yingfu_money));
        assertEquals("林晓燕", text(sure, R.id.add_user));
        // Loading the default address is its own request, made once while the screen opens.
        assertEquals(1, requested("/app/shop/v53/member/addressChoose"));
    }

    @Test
    public void alipayOrderIsPlacedAndLeftUnpaid() throws Exception {
        OrderSureActivity sure = openConfirm();
        click(sure, R.id.ddqr_zhifubao_lay);
        click(sure, R.id.ddqr_quren_btn);
        // The confirm request carries the serve id 201 from the extras, while the addressId
        // checked next comes from the address reply, not from the extras.
        assertEquals(1, requested("/app/shop/v53/serveOrder/confirm {token=8f3c2a71d94e4b06a5e1c7d2b9f04e63, serveId=201"));
        assertEquals(1, requested("payTypeId=3, addressId=71"));
        assertEquals("SO20261217001", OrderSureActivity.orderNumber);
        // The pay step posts its result back from another thread, so the toast is polled for up to
        // 20 seconds; the screen must stay open afterwards so the order can be paid again.
        assertEquals("支付未完成，请重新支付", awaitToast("支付未完成，请重新支付", 20000));
        assertFalse(sure.isFinishing());
    }

    @Test
    public void cashOnDeliveryGoesToResult() {
        OrderSureActivity sure = openConfirm();
        click(sure, R.id.ddqr_hdfk_lay);
        click(sure, R.id.ddqr_quren_btn);
        Intent it = nextIntent();
        assertEquals(PayResultActivity.class.getName(), it.getComponent().getClassName());
        PayResultActivity result = open(PayResultActivity.class, it);
        assertEquals("下单成功", text(result, R.id.tv_message));
    }

    @Test
    public void redPacketLowersAmountDueAndIsSent() {
        OrderSureActivity sure = openConfirm();
        ((EditText) sure.findViewById(R.id.et_money)).setText("30");
        // Typing 30 is held to the 26.50 balance from the extras, so the amount due becomes 128.00
        // - 26.50 = 101.50.
        assertEquals("26.50", text(sure, R.id.ddqr_tv_hongbaodiyong));
        assertEquals("101.50", text(sure, R.id.tv_yingfu_money));
        click(sure, R.id.ddqr_hdfk_lay);
        click(sure, R.id.ddqr_quren_btn);
        // The request still sends the full 128.00 as money and the deduction separately as
        // balanceAmount.
        assertEquals(1, requested("money=128.00, balanceAmount=26.50, payTypeId=5"));
    }

    @Test
    public void memberCardPaymentListsTheCards() {
        OrderSureActivity sure = openConfirm();
        click(sure, R.id.rlyt_card_pay);
        click(sure, R.id.ddqr_quren_btn);
        Intent it = nextIntent();
        assertEquals(MemberCardPayActivity.class.getName(), it.getComponent().getClassName());
        // The card list travels as a serializable extra under its own key; the unchecked cast
        // needs the element type to match.
        List<OrderSureEntity.ListEntity> cards = (List<OrderSureEntity.ListEntity>) it.getSerializableExtra("extras:order_sure");
        assertEquals(501, cards.get(0).getId());
    }

    @Test
    public void wechatWithoutWechatRefused() {
        OrderSureActivity sure = openConfirm();
        // No pay row is clicked, so the preselected pay type is used; it needs an app the test
        // device lacks, so the refusal toast appears and no confirm request goes out.
        click(sure, R.id.ddqr_quren_btn);
        assertEquals("您的微信未安装或版本过低，不支持微信支付", toast());
        assertEquals(0, requested("/serveOrder/confirm"));
    }

    @Test
    public void noAddressRefused() {
        // Replacing the address reply with a failure leaves no address, so confirming is stopped
        // before any order request.
        server.answers.put("/app/shop/v53/member/addressChoose", "{\"success\":false,\"message\":\"\"}");
        OrderSureActivity sure = openConfirm();
        click(sure, R.id.ddqr_hdfk_lay);
        click(sure, R.id.ddqr_quren_btn);
        assertEquals("请添加服务地址", toast());
        assertEquals(0, requested("/serveOrder/confirm"));
    }

    @Test
    public void invoiceNeedsHeader() {
        OrderSureActivity sure = openConfirm();
        click(sure, R.id.ddqr_hdfk_lay);
        // Asking for an invoice makes the header field required: the first confirm is refused, the
        // second sends offerInvoice=1 with a person bill type and the typed header.
        click(sure, R.id.radiobtn_shi);
        click(sure, R.id.ddqr_quren_btn);
        assertEquals("请输入发票抬头", toast());
        ((EditText) sure.findViewById(R.id.et_invoice_header)).setText("林晓燕");
        click(sure, R.id.ddqr_quren_btn);
        assertEquals(1, requested("offerInvoice=1, billType=person, billhead=林晓燕"));
    }

    @Test
    public void failedOrderShowsServerMessage() {
        // The server's failure message is shown as the toast and the screen stays open.
        server.answers.put("/app/shop/v53/serveOrder/confirm", "{\"success\":false,\"message\":\"该服务已下架\"}");
        OrderSureActivity sure = openConfirm();
        click(sure, R.id.ddqr_hdfk_lay);
        click(sure, R.id.ddqr_quren_btn);
        assertEquals("该服务已下架", toast());
        assertFalse(sure.isFinishing());
    }
}
