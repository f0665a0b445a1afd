package com.telvafen.ihuanxiao.activitys.myinfo.mycaremen;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.telvafen.ihuanxiao.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class OrdersAndVisitsScreensTest extends CareCase {

    @Test
    public void completedOrderOpensItsDetails() {
        OrderCompletedActivity orders = open(OrderCompletedActivity.class, "extras:health_care_id", "1024");
        assertEquals("服务订单(2)", text(orders, R.id.tv_title_name));
        tapRow((ListView) orders.findViewById(R.id.lv_completed), 1);
        OrderDetailsActivity details = follow(OrderDetailsActivity.class);
        assertEquals(1, requested("serveOrder/detail {token=8f3c2a71d94e4b06a5e1c7d2b9f04e63, orderNumber=SO20261208001, healthUserId=1024"));
        assertEquals("SO20261208001", text(details, R.id.tv_order_number));
        assertEquals("支付方式:余额支付", text(details, R.id.tv_order_buystate));
        assertEquals(4, ((android.view.ViewGroup) details.findViewById(R.id.lv_order_state)).getChildCount());
    }

    @Test
    public void orderSearchSendsKeywordAndShowsCount() {
        OrderCompletedActivity orders = open(OrderCompletedActivity.class, "extras:health_care_id", "1024");
        click(orders, R.id.civ_search);
        OrderSearchActivity search = follow(OrderSearchActivity.class);
        ((EditText) search.findViewById(R.id.etw_search_keyword)).setText("血压");
        click(search, R.id.tv_confirm_filter);
        OrderSearchResultActivity result = follow(OrderSearchResultActivity.class);
        assertEquals(1, requested("keyword=血压"));
        assertEquals("共找到2条记录", text(result, R.id.tv_search_result));
    }

    @Test
    public void emptyOrderListShowsNoData() {
        server.answers.put("/app/client/v53/serveOrder/completed", "{\"success\": true, \"count\": 0, \"list\": []}");
        OrderCompletedActivity orders = open(OrderCompletedActivity.class, "extras:health_care_id", "1024");
        assertEquals(View.VISIBLE, orders.findViewById(R.id.ll_no_data).getVisibility());
        assertEquals(View.GONE, orders.findViewById(R.id.civ_search).getVisibility());
    }

    @Test
    public void visitRecordsAreSearchedByMethod() {
        VisitRecordActivity visits = open(VisitRecordActivity.class, "extras:health_care_id", "1024");
        assertEquals("拜访记录(2)", text(visits, R.id.tv_title_name));
        click(visits, R.id.civ_search);
        VisitSearchActivity search = follow(VisitSearchActivity.class);
        click(search, R.id.tv_filter_state);
        ListView choices = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.lv_items);
        tapRow(choices, 1);
        assertEquals("入户", text(search, R.id.tv_filter_state));
        click(search, R.id.tv_confirm_filter);
        VisitSearchResultActivity result = follow(VisitSearchResultActivity.class);
        assertEquals(1, requested("visitMethod=入户"));
        assertEquals("共找到2条记录", text(result, R.id.tv_search_result));
    }

    @Test
    public void visitDetailsShowTheVisit() {
        VisitDetailsActivity details = open(VisitDetailsActivity.class, "extras:extras_associated_visitid", "601", "extras:health_care_id", "1024");
        assertEquals("陈秀英", text(details, R.id.tv_customer_name));
        assertEquals("入户拜访", text(details, R.id.tv_bffs));
        assertEquals("张敏、王丽", text(details, R.id.tv_zhulaoyuan));
    }

    @Test
    public void largeImagesCountPagesAndReturnTheList() {
        java.util.ArrayList<String> images = new java.util.ArrayList<>(java.util.Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg"));
        Intent it = new Intent().putStringArrayListExtra("extras:image_list", images).putExtra("extras:position", 1);
        LargerImageActivity large = open(LargerImageActivity.class, it);
        assertEquals("2/2", text(large, R.id.tv_title));
        large.finish();
        assertEquals(2, org.robolectric.Shadows.shadowOf(large).getResultIntent().getStringArrayListExtra("extras:image_list").size());
    }
}
