/*
 * Shows the user's saved items as a paged list with pull-to-refresh and load-more. Every onStart
 * and every pull-down calls onRefresh, which resets the page to 1, while onLoadMore advances the
 * page first. Both then call getColletionInfo, whose callback parses the reply with Gson and fills
 * the list the adapter shares. pageNumber is the shared state: the reply handler reads it to
 * choose between replacing and appending rows, and the error handler rolls it back. Tapping a row
 * opens a detail screen with share data built from that entry.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.mycollection;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.activitys.find.InformationDetailsActivity;
import com.telvafen.ihuanxiao.adapters.MyCollectionAdapter;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.CollectionInfo;
import com.telvafen.ihuanxiao.bean.ShareBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnItemClick;
import okhttp3.Call;
import okhttp3.Response;

public class MyCollectionActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.lv_collect)
    ListView lvCollect;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * One-based page last requested; it is changed before each request and read again when the
     * reply arrives.
     */
    private int pageNumber = 1;

    /**
     * Same list object the adapter was given, so rows are changed in place and then announced with
     * notifyDataSetChanged rather than by handing the adapter a new list.
     */
    private List<CollectionInfo.ListBean> list = new ArrayList<>();
    private MyCollectionAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_colletion;
    }

    @Override
    public void initView() {
        setTitle("我的收藏");
    }

    @Override
    public void initData() {

        // This activity receives both the pull-down and the pull-up events, which arrive as
        // onRefresh and onLoadMore.
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);

        adapter = new MyCollectionAdapter(this, list, R.layout.item_collect);
        lvCollect.setAdapter(adapter);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refetches from the first page each time the screen becomes visible, including when the
        // user returns from the detail screen.
        onRefresh(smartRefreshLayout);
    }

    /**
     * 获取收藏信息
     * @param number 页码
     */
    private void getColletionInfo(int number){
        // A missing token is sent as an empty string; number carries the page being requested.
        OkHttpUtils.post().url(" https://api.example:8446/app/ihuanxiao/v53/mycollect/list").addParams("token", PgyApplication.userInfo.getToken() != null ? PgyApplication.userInfo.getToken() : "")
                .addParams("number", String.valueOf(number)).build().execute(new Callback<CollectionInfo>() {
            @Override
            public CollectionInfo parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                CollectionInfo collectionInfo = new Gson().fromJson(string, CollectionInfo.class);
                return collectionInfo;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failure shows the empty view only when nothing has loaded yet.
                toastMessage(R.mipmap.icon_toast_net,"网络状态不佳");
                // Both indicators are stopped because the failed call may have been either a
                // refresh or a load-more.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // Undoes the increment made by onLoadMore, so the next pull-up asks for the same
                // page again; page 1 is never decremented.
                if (pageNumber > 1) {
                    pageNumber--;
                }
                if (list.isEmpty()) {
                    tvEmpty.setVisibility(View.VISIBLE);
                    smartRefreshLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onResponse(CollectionInfo response, int id) {
                // Page 1 means a refresh, so earlier rows are dropped before the new page is
                // added; this clearing runs before the success flag is checked.
                if (pageNumber == 1){
                    list.clear();
                    adapter.notifyDataSetChanged();
                    smartRefreshLayout.finishRefresh();
                }else {
                    smartRefreshLayout.finishLoadMore();
                }
                if (response.isSuccess()) {
                    // && binds tighter than ||, so the list stays visible when this page has rows
                    // or earlier pages already filled it; only an empty first page shows the empty
                    // view.
                    if (response.getList() != null && !response.getList().isEmpty() || !list.isEmpty()){
                        tvEmpty.setVisibility(View.GONE);
                        smartRefreshLayout.setVisibility(View.VISIBLE);
                        if (response.getList() != null) {
                            list.addAll(response.getList());
                            adapter.notifyDataSetChanged();
                            // Load-more stays on only while the total equals page times this
                            // page's size: a second page of 10 after a first page of 10 gives 2*10
                            // == 20, but a second page of 4 gives 2*4 = 8 against 14 rows, so
                            // no-more-data is shown.
                            if (pageNumber*response.getList().size() == list.size()){
                                smartRefreshLayout.setEnableLoadMore(true);
                            }else {
                                smartRefreshLayout.finishLoadMoreWithNoMoreData();
                                smartRefreshLayout.setEnableLoadMore(false);
                            }
                        }
                    }else {
                        tvEmpty.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advances the page before fetching; onError steps it back if the request fails.
        pageNumber++;
        getColletionInfo(pageNumber);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNumber = 1;
        getColletionInfo(pageNumber);
    }

    /**
     * 点击列表item
     * @param position
     */
    @OnItemClick(R.id.lv_collect)
    public void onItemClick(int position){
        // position indexes list directly, and every extra is read from that one entry.
        Intent intent = new Intent(this,InformationDetailsActivity.class);
        intent.putExtra("webUrl",list.get(position).getAttributes().getNewsDetailUrl());
        intent.putExtra("newsId",list.get(position).getNews().getId());
        intent.putExtra("title",list.get(position).getNews().getTitle());
        String shareUrl = list.get(position).getAttributes().getActivityShareUrl();
        String resultUrl = list.get(position).getAttributes().getNewsDetailUrl();
        String shareTitle01 = list.get(position).getAttributes().getShareTitle();
        // The share title is passed twice, as both the article and the title argument of
        // ShareBean.
        String article = list.get(position).getAttributes().getShareTitle();
        String shareContent = list.get(position).getAttributes().getShareContent();
        String imageUrl = list.get(position).getNews().getThumbnail();
        ShareBean shareBean = new ShareBean(imageUrl, resultUrl, article, shareTitle01, shareContent, shareUrl);
        intent.putExtra("extras:share_news_bean", shareBean);
        startActivity(intent);
    }
}
