/*
 * Shows order search results one page at a time, using the keyword, date range and health-care id
 * passed in the intent. Both the initial load and each pull gesture go through getData, which
 * posts the filters and the current page number. A pull-to-refresh resets pageNumber to 1, and a
 * load-more increments it first. On success, page 1 replaces the list, while later pages are
 * appended to the same list the adapter shows. Each callback stops both the refresh and the
 * load-more animations, and a failed later page rolls pageNumber back.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.mycaremen;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.adapters.OrderCompletedAdapter;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.OrderNotCompletedEntity;
import com.telvafen.ihuanxiao.common.Interfaces;
import com.telvafen.ihuanxiao.widgets.AutoListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnItemClick;
import okhttp3.Call;
import okhttp3.Response;

public class OrderSearchResultActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.srl_layout)
    SmartRefreshLayout srlLayout;
    @BindView(R.id.lv_order_record)
    AutoListView lvOrderRecord;
    @BindView(R.id.tv_search_result)
    TextView tvSearchResult;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private final int PAGE_SIZE = 10; // 获取条数
    /**
     * 1-based page index shared by the refresh and load-more handlers and by the response
     * callbacks.
     */
    private int pageNumber = 1;

    //三个条件查询
    private String keyword = ""; //关键字
    private String timeStart;   //开始时间
    private String timeEnd;     //结束时间
    private String healthUserId;

    /**
     * Created in the constructor and handed to the adapter, so every page is appended to this
     * single list.
     */
    private List<OrderNotCompletedEntity.FinshList> mDatas;
    OrderCompletedAdapter mAdapter;

    public OrderSearchResultActivity() {
        mDatas = new ArrayList<>();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_search_result;
    }

    @Override
    public void initView() {
        tv_title.setText(R.string.order_count);
        Intent intent = getIntent();
        if (intent != null) {
            // The keys match the extras that OrderSearchActivity puts on its intent.
            keyword = intent.getExtras().getString("extras:order_search_key_word");
            timeStart = intent.getExtras().getString("extras:order_search_time_start");
            timeEnd = intent.getExtras().getString("extras:order_search_time_end");
            healthUserId = getIntent().getStringExtra("extras:health_care_id");
        }

        mAdapter = new OrderCompletedAdapter(this, mDatas, R.layout.item_order_completed);
        lvOrderRecord.setAdapter(mAdapter);
        // The count tip stays visible and is only filled in once a response or error arrives.
        tvSearchResult.setVisibility(View.VISIBLE);

        srlLayout.setOnRefreshListener(this);
        srlLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void initData() {
        getData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Advances before the request is sent, and onError undoes the step if the call fails.
        pageNumber++;
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pageNumber = 1;
        getData();
    }

    private void setResultTips(int searchCount) {
        //搜索结果个数
        SpannableString resultContent = new SpannableString(String.format(getString(R.string.visit_search_result_tips), searchCount));
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_ff5a47));
        // Colors the count digits, which are assumed to start at index 3 of the formatted tip. For
        // a count of 125 the length is 3, so the span covers indices 3 to 6.
        resultContent.setSpan(colorSpan, 3, String.valueOf(searchCount).length() + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        resultContent.setSpan(new StyleSpan(Typeface.BOLD), 3, String.valueOf(searchCount).length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSearchResult.setText(resultContent);
    }

    @OnItemClick(R.id.lv_order_record)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(this, OrderDetailsActivity.class);
        // Offsets the position by one because list row 0 is not a data row, so position 1 maps to
        // mDatas[0].
        intent.putExtra("extras:order_number", mDatas.get(position - 1).getOrderNumber());
        intent.putExtra("extras:extras_associated_id", "");
        intent.putExtra("extras:health_care_id", healthUserId);
        startActivity(intent);
    }

    public void getData() {
        // Sends pageNumber as a string together with all three filters, so every page of the same
        // search uses identical conditions.
        OkHttpUtils.post()
                .url(Interfaces.GET_COMPLETED_ORDER)
                .addParams("token", PgyApplication.userInfo.getToken())
                .addParams("pageNumber", pageNumber + "")
                .addParams("healthUserId", healthUserId)
                .addParams("keyword", keyword)
                .addParams("startDate", timeStart)
                .addParams("endDate", timeEnd)
                .id(1)
                .build()
                .execute(new Callback<OrderNotCompletedEntity>() {
                    @Override
                    public OrderNotCompletedEntity parseNetworkResponse(Response response, int id) throws Exception {
                        // Reads the whole body as text and maps it with Gson into the entity that
                        // onResponse receives.
                        String json = response.body().string();
                        return new Gson().fromJson(json, OrderNotCompletedEntity.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Both animations are finished because the failed request may have come
                        // from either gesture.
                        srlLayout.finishRefresh();
                        srlLayout.finishLoadMore();
                        if (pageNumber > 1) {
                            // Keeps page 1 as the floor, so the next load-more asks for the same
                            // page again.
                            pageNumber--;
                        }
                        // A failure shows a zero count and the empty view only when nothing has
                        // loaded yet.
                        showToast(e.toString());
                        if (mDatas.isEmpty()) {
                            setResultTips(0);
                            llEmpty.setVisibility(View.VISIBLE);
                            srlLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onResponse(OrderNotCompletedEntity response, int id) {
                        srlLayout.finishRefresh();
                        srlLayout.finishLoadMore();
                        // An unsuccessful response only stops the animations and leaves the list
                        // and tip unchanged.
                        if (response.isSuccess()) {
                            // Page 1 replaces the old rows rather than being appended after them.
                            if (pageNumber <= 1) {
                                mDatas.clear();
                                mAdapter.setData(mDatas);
                            }
                            // Shows the server's total count rather than the number of rows loaded
                            // so far. An empty later page changes nothing and keeps the rows
                            // already shown.
                            if (response.getList().size() != 0) {
                                mDatas.addAll(response.getList());
                                mAdapter.setData(mDatas);
                                setResultTips(response.getCount());
                            } else if (pageNumber <= 1) {
                                // Only an empty first page counts as no results: it shows zero,
                                // reveals the empty view and hides the refresh layout.
                                setResultTips(0);
                                llEmpty.setVisibility(View.VISIBLE);
                                srlLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }
}
