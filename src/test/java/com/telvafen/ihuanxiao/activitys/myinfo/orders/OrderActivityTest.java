/*
 * Checks the service-order list: its rows and their state-dependent buttons, the pay and evaluate
 * intents those buttons start, the detail a tapped row opens, and the empty view after a failed
 * load. Rows are built straight from the adapter, so the positions used count header views as well
 * as orders.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.orders;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.activitys.order.OrderDetailActivity;
import com.telvafen.ihuanxiao.activitys.order.OrderEvaluation;
import com.telvafen.ihuanxiao.activitys.order.PaySureActivity;
import com.telvafen.ihuanxiao.activitys.order.ServicesCase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class OrderActivityTest extends ServicesCase {

    /**
     * A new row view is built without a convertView, so each call gives an independent view whose
     * buttons can be clicked.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void ordersAreListedWithTheirStates() {
        OrderActivity orders = open(OrderActivity.class);
        ListView list = orders.findViewById(R.id.order_listView1);
        // Header and footer views are subtracted from the adapter count, leaving the two orders.
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        View unpaid = row(list, 1);
        assertEquals("待支付", ((android.widget.TextView) unpaid.findViewById(R.id.ddlb_ddzt_tv)).getText().toString());
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.tv_to_pay).getVisibility());
        assertEquals(View.VISIBLE, orders.findViewById(R.id.order_item_title).getVisibility());
        View done = row(list, 2);
        assertEquals(View.VISIBLE, done.findViewById(R.id.tv_to_evaluate).getVisibility());
        done.findViewById(R.id.tv_to_evaluate).performClick();
        Intent evaluate = nextIntent();
        assertEquals(OrderEvaluation.class.getName(), evaluate.getComponent().getClassName());
        assertEquals("SO20261202003", evaluate.getStringExtra("orderNumber"));

        // The pay button is clicked only after the evaluate intent was checked, so nextIntent here
        // returns the pay intent.
        unpaid.findViewById(R.id.tv_to_pay).performClick();
        Intent pay = nextIntent();
        assertEquals(PaySureActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("SO20261215007", pay.getStringExtra("orderNumber"));
    }

    @Test
    public void tappedOrderOpensItsDetail() {
        OrderActivity orders = open(OrderActivity.class);
        // Position 2 is the completed order; the tap stores its number in the orderNumber_sp
        // preferences and passes code yiqueren as an extra.
        shadowOf((ListView) orders.findViewById(R.id.order_listView1)).performItemClick(2);
        Intent it = nextIntent();
        assertEquals(OrderDetailActivity.class.getName(), it.getComponent().getClassName());
        assertEquals("yiqueren", it.getStringExtra("code"));
        assertEquals("SO20261202003", orders.getSharedPreferences("orderNumber_sp", 0).getString("orderNumber", ""));
    }

    @Test
    public void failedListShowsNoOrders() {
        // A reply with success false must leave the no-order layout visible.
        server.answers.put("/app/ihuanxiao/v53/serveOrder/list", "{\"success\":false}");
        OrderActivity orders = open(OrderActivity.class);
        assertEquals(View.VISIBLE, orders.findViewById(R.id.layout_no_order).getVisibility());
    }
}
