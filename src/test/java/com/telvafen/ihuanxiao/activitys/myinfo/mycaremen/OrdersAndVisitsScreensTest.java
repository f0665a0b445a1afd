/*
 * Exercises a person's completed service orders and visit records. It covers the counted titles,
 * the search screens that pass a keyword or visit method to their result screens, the order-detail
 * timeline, empty and failed loads, paging, and the large-image viewer. Searches chain through
 * follow, so each step checks that the previous click started the expected screen before opening
 * it.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.mycaremen;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvafen.ihuanxiao.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class OrdersAndVisitsScreensTest extends CareCase {

    @Test
    public void completedOrderOpensItsDetails() {
        OrderCompletedActivity orders = open(OrderCompletedActivity.class, "extras:health_care_id", "1024");
        // The count of 2 in the title comes from the loaded order list.
        assertEquals("服务订单(2)", text(orders, R.id.tv_title_name));
        // Row 1 is the order whose number, SO20261208001, the detail request must carry along with
        // the person id.
        tapRow((ListView) orders.findViewById(R.id.lv_completed), 1);
        OrderDetailsActivity details = follow(OrderDetailsActivity.class);
        assertEquals(1, requested("serveOrder/detail {token=8f3c2a71d94e4b06a5e1c7d2b9f04e63, orderNumber=SO20261208001, healthUserId=1024"));
        assertEquals("SO20261208001", text(details, R.id.tv_order_number));
        assertEquals("支付方式:余额支付", text(details, R.id.tv_order_buystate));
        // getChildCount counts the rows laid out under the state view; four timeline rows are
        // expected.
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
        // Only the typed keyword is checked in the search request; other fields are not compared.
        assertEquals(1, requested("keyword=血压"));
        assertEquals("共找到2条记录", text(result, R.id.tv_search_result));
    }

    @Test
    public void emptyOrderListShowsNoData() {
        // With count 0 and an empty list, the no-data view shows and the search button is hidden.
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
        // Row 1 of the method dialog is picked; its label shows in the filter field and is then
        // sent as visitMethod.
        tapRow(choices, 1);
        assertEquals("入户", text(search, R.id.tv_filter_state));
        click(search, R.id.tv_confirm_filter);
        VisitSearchResultActivity result = follow(VisitSearchResultActivity.class);
        assertEquals(1, requested("visitMethod=入户"));
        assertEquals("共找到2条记录", text(result, R.id.tv_search_result));
    }

    @Test
    public void failedVisitPageIsAskedForAgain() {
        VisitRecordActivity visits = open(VisitRecordActivity.class, "extras:health_care_id", "1024");
        SmartRefreshLayout layout = visits.findViewById(R.id.srlLayout);
        // The failing answer is set after the first page has loaded, so only the load-more for
        // page 2 fails.
        server.answers.put("/app/client/v53/visitRecord/list", "<html>502</html>");
        visits.onLoadMore(layout);
        settle();
        // With the override cleared, the next load-more succeeds. Page 2 must be asked for again
        // instead of skipping ahead, giving two requests for page 2 and none for page 3.
        server.answers.clear();
        visits.onLoadMore(layout);
        settle();
        assertEquals(2, requested("pageNumber=2"));
        assertEquals(0, requested("pageNumber=3"));
    }

    @Test
    public void visitDetailsShowTheVisit() {
        // Both the visit id and the person id are passed as strings.
        VisitDetailsActivity details = open(VisitDetailsActivity.class, "extras:extras_associated_visitid", "601", "extras:health_care_id", "1024");
        assertEquals("陈秀英", text(details, R.id.tv_customer_name));
        assertEquals("入户拜访", text(details, R.id.tv_bffs));
        assertEquals("张敏、王丽", text(details, R.id.tv_zhulaoyuan));
    }

    @Test
    public void visitWithoutOperatorNameShowsTheOtherNames() {
        // operatorName and operatorNames are empty and only volunteerNames is set, so the row must
        // fall back to that name.
        server.answers.put("/app/client/v53/visitRecord/list", "{\"success\": true, \"totalCount\": 1, \"list\": [{\"iddd\": 601,"
                + " \"status\": 1, \"operatorName\": \"\", \"operatorNames\": \"\", \"volunteerNames\": \"张敏\", \"externalNames\": \"\","
                + " \"visitTimes\": \"2026-12-12 10:00:00\", \"visitingMethod\": \"visit_mode_001\", \"visitContent\": \"上门探望\","
                + " \"visitPhotos\": \"\", \"voice\": \"\", \"voiceLength\": \"0\"}]}");
        VisitRecordActivity visits = open(VisitRecordActivity.class, "extras:health_care_id", "1024");
        ListView list = visits.findViewById(R.id.lv_visit_record);
        // Header views come first in the adapter, so the first data row sits at
        // getHeaderViewsCount().
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("张敏", text(row, R.id.tv_client_name2));
    }

    @Test
    public void startServiceRowShowsItsAddressAndStartPanel() {
        OrderDetailsActivity details = open(OrderDetailsActivity.class, "extras:order_number", "SO20261208001", "extras:health_care_id", "1024");
        // Child 2 is the start-service step; it shows the address and the second finish panel,
        // while the first finish panel stays gone.
        View start = ((android.view.ViewGroup) details.findViewById(R.id.lv_order_state)).getChildAt(2);
        assertEquals("开始服务", text(start, R.id.tv_orderstate));
        assertEquals(View.VISIBLE, start.findViewById(R.id.tv_order_address).getVisibility());
        assertEquals("福州市鼓楼区东街12号", text(start, R.id.tv_order_address));
        assertEquals(View.VISIBLE, start.findViewById(R.id.ll_finish_service2).getVisibility());
        assertEquals(View.GONE, start.findViewById(R.id.ll_finish_service).getVisibility());
    }

    @Test
    public void largeImagesCountPagesAndReturnTheList() {
        java.util.ArrayList<String> images = new java.util.ArrayList<>(java.util.Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg"));
        // Position 1 is the second of two images, so the title reads "2/2" because it counts from
        // 1.
        Intent it = new Intent().putStringArrayListExtra("extras:image_list", images).putExtra("extras:position", 1);
        LargerImageActivity large = open(LargerImageActivity.class, it);
        assertEquals("2/2", text(large, R.id.tv_title));
        // finish puts the image list into the result intent, and both paths must come back.
        large.finish();
        assertEquals(2, org.robolectric.Shadows.shadowOf(large).getResultIntent().getStringArrayListExtra("extras:image_list").size());
    }
}
