/*
 * Checks buying a package through MealOrderActivity for package 301. The purchase agreement must
 * be ticked before ordering. Ordering opens OrderSureActivity with state "meal" and the amount due
 * as the yingfu extra, and confirming there sends one taocanOrder confirm for package 301.
 */
package com.telvafen.ihuanxiao.activitys.order;

import android.content.Intent;

import com.telvafen.ihuanxiao.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class MealOrderActivityTest extends ServicesCase {

    @Test
    public void buyingPackageOpensConfirmation() {
        MealOrderActivity meal = open(MealOrderActivity.class, "serve_id", "301");
        assertEquals("助浴月卡", text(meal, R.id.tv_title));
        click(meal, R.id.imv_sure);
        click(meal, R.id.package_xiadan_btn);
        Intent it = nextIntent();
        assertEquals(OrderSureActivity.class.getName(), it.getComponent().getClassName());
        assertEquals("meal", it.getStringExtra("state"));
        // The amount due is passed as the text "399.0", not as a number.
        assertEquals("399.0", it.getStringExtra("yingfu"));

        OrderSureActivity sure = open(OrderSureActivity.class, it);
        assertEquals("ZY-2026-04", text(sure, R.id.tv_mealcode));
        click(sure, R.id.ddqr_hdfk_lay);
        click(sure, R.id.ddqr_quren_btn);
        assertEquals(1, requested("/app/shop/v53/taocanOrder/confirm {token=8f3c2a71d94e4b06a5e1c7d2b9f04e63, taocanId=301"));
    }

    @Test
    public void packageWithoutVoucherPriceCanBeBought() throws Exception {
        // The voucherPrice field is removed from the detail answer that data returns. The amount
        // due is still 399.0, so a missing voucher price must not block ordering.
        server.answers.put("/app/ihuanxiao/v53/taocan/detail",
                data("app/ihuanxiao/v53/taocan/detail").replace("\"voucherPrice\": \"0\",", ""));
        MealOrderActivity meal = open(MealOrderActivity.class, "serve_id", "301");
        click(meal, R.id.imv_sure);
        click(meal, R.id.package_xiadan_btn);
        assertEquals("399.0", nextIntent().getStringExtra("yingfu"));
    }

    @Test
    public void agreementMustBeAccepted() {
        MealOrderActivity meal = open(MealOrderActivity.class, "serve_id", "301");
        click(meal, R.id.package_xiadan_btn);
        assertEquals("请先阅读并同意购买协议", toast());
        // Without the agreement ticked, only the toast appears and no screen starts.
        assertNull(nextIntent());
    }
}
