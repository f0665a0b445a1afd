/*
 * Shows a paged, pull-to-refresh list of completed orders for the health-care user whose id
 * arrives in the intent. initView attaches the adapter to the shared mDatas list and registers
 * this activity as the refresh and load-more listener, and initData sends the first request.
 * getData posts the current page number and merges the parsed reply into mDatas. onRefresh resets
 * the page to 1 and onLoadMore advances it, each before calling getData. Tapping a row opens the
 * order detail screen and the search icon opens the search screen, and both carry the same user
 * id.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.mycaremen;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.MaDateUtil;
import com.telvafen.ihuanxiao.adapters.OrderCompletedAdapter;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.OrderNotCompletedEntity;
import com.telvafen.ihuanxiao.common.Interfaces;
import com.telvafen.ihuanxiao.widgets.AutoListView;
import com.telvafen.ihuanxiao.widgets.ClickImageView;
import com.telvafen.ihuanxiao.widgets.ClickTextView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class OrderCompletedActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    TextView tv_title_name;
    SmartRefreshLayout srlLayout;
    LinearLayout llFilterResult;

    AutoListView lvCompleted;
    LinearLayout llNoData;
    TextView tvFilterResult;
    ClickImageView civ_search;
    ClickTextView iv_back;

    /**
     * One-based page number of the next request. onLoadMore raises it before asking, and onError
     * lowers it again (never below 1), so a failed load-more asks for the same page next time.
     */
    private  int page = 1;
    private  String healthUserId;
    OrderCompletedAdapter mAdapter;
    /**
     * Touch slop in pixels, read in initData. Finger travel no greater than this leaves direction
     * unchanged.
     */
    private  int mTouchShop;
    protected  float mFirstY;
    protected  float mCurrentY;
    /**
     * Set to 0 after a downward drag past the slop and to 1 after an upward one, and keeps its
     * last value between drags.
     */
    protected  int direction;
    boolean isFilter = false;
    String date = "";
    /**
     * Backing list shared with mAdapter. getData appends each page to it and empties it when page
     * 1 is answered.
     */
    private  List<OrderNotCompletedEntity.FinshList> mDatas = new ArrayList<>();

    /**
     * Total order count from the last non-empty reply, shown in brackets after the title.
     */
    private  int count= 0;
    @Override
    public int getLayoutId() {
        return R.layout.activity_ordercompleted;
    }

    @Override
    public void initView() {
        tv_title_name.setText(R.string.order_count);
        if (getIntent()!=null){
            // Read once and reused for every request, then forwarded to both the detail and the
            // search screens.
            healthUserId = getIntent().getStringExtra("extras:health_care_id");
        }
        mAdapter = new OrderCompletedAdapter(OrderCompletedActivity.this, mDatas, R.layout.item_order_completed);
        lvCompleted.setAdapter(mAdapter);
        date = MaDateUtil.getCurrentDate("yyyy-MM-dd");
        srlLayout.setOnRefreshListener(this);
        srlLayout.setOnLoadMoreListener(this);

    }


    @Override
    public void initData() {
        getData();
        mTouchShop = ViewConfiguration.get(this).getScaledTouchSlop();

        // Tracks the scroll direction: 0 when the finger moves down, 1 when it moves up
        lvCompleted.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mFirstY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mCurrentY = event.getY();
                        // With a slop of 16, a drag from y=100 to y=120 moves 20 pixels, which is
                        // more than 16, so direction becomes 0. A drag to y=110 moves only 10 and
                        // leaves direction as it was.
                        if (mCurrentY - mFirstY > mTouchShop) {
                            direction = 0;
                        } else if (mFirstY - mCurrentY > mTouchShop) {
                            direction = 1;
                        }
                        break;
                }
                // Returning false leaves the event unconsumed, so the list still scrolls and
                // delivers item clicks.
                return false;
            }
        });

    }

    /**
     * Fetches the current page with the keyword and date filters sent empty. Results are appended
     * to mDatas; a page-1 reply replaces them.
     */
    public  void getData(){
        OkHttpUtils
                .post()
                .url(Interfaces.GET_COMPLETED_ORDER)
                .addParams("token", PgyApplication.userInfo.getToken())
                .addParams("pageNumber", page+"")
                .addParams("healthUserId", healthUserId)
                .addParams("keyword", "")
                .addParams("startDate", "")
                .addParams("endDate", "")

                .build()
                .execute(new Callback<OrderNotCompletedEntity>() {
                    @Override
                    public OrderNotCompletedEntity parseNetworkResponse(Response response, int id) throws Exception {
                        String result = response.body().string();
                        OrderNotCompletedEntity orderNotCompletedEntity = new Gson().fromJson(result, OrderNotCompletedEntity.class);
                        return orderNotCompletedEntity;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The same callback serves both refresh and load-more, so both indicators
                        // are stopped whichever one started the request.
                        srlLayout.finishRefresh();
                        srlLayout.finishLoadMore();
                        // A failed load of page 3 sets page back to 2, so the next onLoadMore asks
                        // for page 3 again. Page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                        showToast(e.toString());
                        // A failure hides the list and search button and shows the empty view only
                        // when nothing has loaded yet.
                        if (mDatas.isEmpty()) {
                            llNoData.setVisibility(View.VISIBLE);
                            srlLayout.setVisibility(View.GONE);
                            civ_search.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onResponse(OrderNotCompletedEntity response, int id) {
                        srlLayout.finishRefresh();
                        srlLayout.finishLoadMore();
                        // When the reply is not a success, only the indicators are stopped and the
                        // list and views keep their state.
                        if (response.isSuccess()){
                            // Clearing before the append makes a page-1 reply replace the list, so
                            // a pull-to-refresh does not duplicate rows.
                            if (page<=1){
                                mDatas.clear();
                                mAdapter.setData(mDatas);
                            }
                            // A non-empty page sets the title to the order count string followed
                            // by, for example, "(25)" when the reply's count is 25, and makes the
                            // list visible.
                            if (response.getList().size()!=0){
                                count = response.getCount();
                                tv_title_name.setText(getString(R.string.order_count)+"("+count+")");
                                mDatas.addAll(response.getList());
                                mAdapter.setData(mDatas);
                                llNoData.setVisibility(View.GONE);
                                srlLayout.setVisibility(View.VISIBLE);
                            }else {
                                // An empty later page leaves the loaded rows in place. Only an
                                // empty first page switches to the empty view and hides the search
                                // icon.
                                if (page<=1){
                                    tv_title_name.setText(getString(R.string.order_count));
                                    llNoData.setVisibility(View.VISIBLE);
                                    srlLayout.setVisibility(View.GONE);
                                    civ_search.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Shows the list and refreshes the adapter when mDatas has entries. Otherwise it hides
     * lvCompleted itself (not srlLayout) and shows the empty view.
     */
    private void updateView() {
        if(mDatas != null && mDatas.size() > 0){
            lvCompleted.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
            mAdapter.notifyDataSetChanged();
        }else{
            lvCompleted.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Bound to row clicks by the view binding. The position is reduced by one before it indexes
     * mDatas, so row position 1 opens mDatas entry 0.
     */
    public  void onItemClick(AdapterView<?> parent, View view, int position, long id){
        Intent intent=new Intent();
        intent.setClass(this,OrderDetailsActivity.class);
        intent.putExtra("extras:order_number",mDatas.get(position-1).getOrderNumber());
        // An empty associated id is sent, so the detail screen posts an empty customerId.
        intent.putExtra("extras:extras_associated_id","");
        intent.putExtra("extras:health_care_id",healthUserId);
        startActivity(intent);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is raised before the request, and onError undoes this if the request fails.
        page++;
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The page is reset before the request; onResponse clears mDatas when page 1 arrives.
        page=1;
        getData();
    }

    /**
     * Bound by the view binding to clicks on the search icon only, so the id check is the only
     * branch.
     */
    public void onClick(View v){
        if (v.getId()==R.id.civ_search){
            Intent intent=new Intent(this,OrderSearchActivity.class);
            intent.putExtra("extras:health_care_id",healthUserId);
            startActivity(intent);
        }
    }
}
