/*
 * Checks the screen for paying an order that already exists: it is opened with only an order
 * number, loads the order for display, and sends a pay request for the chosen method.
 */
package com.telvafen.ihuanxiao.activitys.order;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.app.PgyApplication;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PaySureActivityTest extends ServicesCase {

    @Test
    public void showsUnpaidOrderAndAlipayLeavesItUnpaid() throws Exception {
        PaySureActivity pay = open(PaySureActivity.class, "orderNumber", "SO20261215007");
        assertEquals("SO20261215007", text(pay, R.id.order_click_code01));
        assertEquals("上门助浴", text(pay, R.id.ddqr_fuwuming_tv));
        click(pay, R.id.ddqr_zhifubao_lay);
        click(pay, R.id.ddqr_quren_btn);
        // The pay request holds just the order number and the pay type id, 3 for the clicked row.
        assertEquals(1, requested("/app/shop/v53/serveOrder/PayConfirm {orderNumber=SO20261215007, payTypeId=3}"));
        assertEquals("支付失败", awaitToast("支付失败", 20000));
        // Unlike the confirmation screen, a failed payment here closes the screen, sets the
        // app-wide order icon flag and sends no pay-success request.
        assertTrue(pay.isFinishing());
        assertTrue(PgyApplication.LOrderIcon);
        assertEquals(0, requested("/serveOrder/paySuccess"));
    }

    @Test
    public void wechatWithoutWechatRefused() {
        PaySureActivity pay = open(PaySureActivity.class, "orderNumber", "SO20261215007");
        // With the preselected pay type the missing app is reported before any PayConfirm request.
        click(pay, R.id.ddqr_quren_btn);
        assertEquals("您还没有安装微信", toast());
        assertEquals(0, requested("/PayConfirm"));
    }
}
