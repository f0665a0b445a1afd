/*
 * Checks the service detail screen that leads to ordering: opened as from the services list, it
 * loads the service detail and, on the order button, starts the confirmation screen with the
 * service's id, name, quantity and pay types, unless the user is signed out.
 */
package com.telvafen.ihuanxiao.activitys.order;

import android.content.Intent;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.activitys.login.SignInActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.payTypeBean;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

public class ServerOrderTest extends ServicesCase {

    /** As the services tab opens a hot service. */
    static ServerOrder openBath() {
        // Values are mixed types: mincount is an int while the prices are strings.
        return open(ServerOrder.class, "into", "servicelist", "serve_id", "201", "mincount", 1,
                "marketprice", "168.00", "minprice", "118.00", "mincountprice", "128.00");
    }

    @Test
    public void placeOrderOpensConfirmation() {
        ServerOrder order = openBath();
        assertEquals(1, requested("/app/v53/serve/detail"));
        assertEquals("上门助浴", text(order, R.id.tv_name));
        click(order, R.id.iv_place_order);

        Intent it = nextIntent();
        assertEquals(OrderSureActivity.class.getName(), it.getComponent().getClassName());
        assertEquals("上门助浴", it.getStringExtra("fuwuming"));
        assertEquals("201", it.getStringExtra("Id"));
        assertEquals("service", it.getStringExtra("state"));
        // The quantity arrives as the string "1" although mincount was passed as an int.
        assertEquals("1", it.getStringExtra("shuliang"));
        // Three pay types reach the confirmation screen here, one fewer than openConfirm passes
        // in.
        assertEquals(3, ((ArrayList<payTypeBean>) it.getSerializableExtra("payType_list")).size());
    }

    @Test
    public void signedOutUserIsAskedToSignIn() {
        ServerOrder order = openBath();
        // Signing out after the screen has opened shows the sign-in check runs on the click, not
        // on load.
        PgyApplication.userInfo.setState(false);
        click(order, R.id.iv_place_order);
        assertEquals("请先登录", toast());
        assertEquals(SignInActivity.class.getName(), next());
    }
}
