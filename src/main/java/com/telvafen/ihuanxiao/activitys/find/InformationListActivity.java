/*
 * Shows one news category as a paged list and opens a detail screen for a tapped item, taking the
 * category code and title from the launching intent. initView loads page 1 with state
 * "firstFresh". Pull-to-refresh resets to page 1 and load-more advances pageNumber; both call
 * getData with state "onRefresh". getData posts token, code and page number and parses the reply
 * into NewsBean. The callback replaces or extends `list` and pushes its items to the adapter,
 * showing toasts only for "onRefresh". pageNumber and `all` are shared by the gesture handlers and
 * the callbacks, which adjust them after failures and empty pages.
 */
package com.telvafen.ihuanxiao.activitys.find;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.adapters.InformationListAdapter;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.NewsBean;
import com.telvafen.ihuanxiao.bean.ShareBean;
import com.telvafen.ihuanxiao.network.HttpJudGe;
import com.telvafen.ihuanxiao.widgets.MyDialog.HttpDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import okhttp3.Call;
import okhttp3.Response;

/**
 * 资讯列表页面
 */
public class InformationListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    private InformationListAdapter adapter;
    /**
     * Category code read from the intent extra "code" and sent with every list request; it stays
     * null if the activity has no intent.
     */
    private String code;

    /**
     * Items shown so far, in the order the pages arrived; item clicks index into it directly by
     * list position.
     */
    private List<NewsBean.ListBean> list = new ArrayList<>();
    private Context mContext;
    /**
     * 1-based page sent as the "number" parameter: the page being requested, moved before the
     * request and rolled back on error.
     */
    private int pageNumber = 1;
    /**
     * Set to false once a page after the first comes back empty. After that, load-more stops
     * advancing and asks for the same page again. A pull-to-refresh sets it back to true.
     */
    private boolean all = true;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.srlLayout)
    SmartRefreshLayout srlLayout;
    /**
     * Placeholder shown in place of the refresh layout when page 1 comes back empty.
     */
    @BindView(R.id.kong)
    TextView kong;

    @Override
    public int getLayoutId() {
        return R.layout.information_list;
    }

    @Override
    public void initView() {
        mContext = this;
        Intent intent = getIntent();
        if (intent != null) {
            tv_title.setText(intent.getStringExtra("title"));
            code = intent.getStringExtra("code");
        }
        adapter = new InformationListAdapter(this, list, 2);
        listView.setAdapter(adapter);
        // The initial load uses state "firstFresh", so neither its success nor its failure shows a
        // toast.
        getData("firstFresh");
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, InformationDetailsActivity.class);
                // With an empty list the detail screen still starts, only without the item extras.
                if (list.size() != 0) {
                    intent.putExtra("webUrl", list.get(position).getAttributes().getNewsDetailUrl());
                    intent.putExtra("newsId", list.get(position).getId());
                    intent.putExtra("title", list.get(position).getTitle());
                    //把分享信息传递
                    String shareUrl = list.get(position).getAttributes().getActivityShareUrl();//分享跳转的链接
                    String domain = list.get(position).getAttributes().getNewsDetailUrl();
                    list.get(position).getTitle();
                    String shareTitle = list.get(position).getAttributes().getShareTitle();
                    String wechatTitle = list.get(position).getTitle();//微信标题和内容
                    String shareDescription = list.get(position).getSummary();//分享描述
                    String imageUrl = list.get(position).getThumbnail();
                    // The detail URL goes in as the domain and the item title as the WeChat title,
                    // separate from the share title in the attributes.
                    ShareBean shareBean = new ShareBean(imageUrl,domain,wechatTitle, shareTitle, shareDescription, shareUrl);
                    intent.putExtra("extras:share_news_bean", shareBean);
                }
                startActivity(intent);
            }
        });

        srlLayout.setOnRefreshListener(this);
        srlLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void initData() {

    }

    //获取数据
    public void getData(final String state) {
        // Without a network the request is skipped, and both indicators are finished so the
        // gesture that triggered the call does not keep spinning.
        if (!HttpJudGe.isNetworkConnected(this)) {
            new HttpDialog().show(this);
            srlLayout.finishRefresh();
            srlLayout.finishLoadMore();
            return;
        }
        OkHttpUtils
                .post()
                .url(" https://api.example:8446/app/v53/news/list")
                .tag(this)
                .addParams("token", PgyApplication.userInfo.getToken())
                .addParams("code", code)
                .addParams("number", pageNumber + "")
                .build()
                .execute(new Callback<NewsBean>() {
                    @Override
                    public NewsBean parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        NewsBean myBookBean = new Gson().fromJson(string, NewsBean.class);
                        return myBookBean;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        srlLayout.finishRefresh();
                        srlLayout.finishLoadMore();
                        // Rolls back the advance made by onLoadMore so the next load-more asks for
                        // the same page: a failed request for page 3 leaves pageNumber at 2, and
                        // the next gesture requests 3 again. When `all` is false onLoadMore did
                        // not advance, so nothing is rolled back.
                        if (pageNumber > 1 && all) {
                            pageNumber--;
                        }
                        if (state.equals("onRefresh")) {
                            showToast("页面刷新失败");
                        }
                    }

                    @Override
                    public void onResponse(NewsBean response, int id) {
                        srlLayout.finishRefresh();
                        srlLayout.finishLoadMore();
                        if (response.isSuccess()) {
                            // An empty reply leaves the shown items untouched; only on page 1 is
                            // the whole list swapped for the placeholder.
                            if (response.getList().size() == 0) {
                                if (pageNumber == 1) {
                                    kong.setVisibility(View.VISIBLE);
                                    srlLayout.setVisibility(View.GONE);
                                }
                            } else {
                                // A non-empty first page replaces the shown items, and a later
                                // page is appended after them.
                                if (pageNumber == 1) {
                                    list.clear();
                                }
                                list.addAll(response.getList());
                                // The adapter receives a new list holding the current items rather
                                // than `list` itself.
                                adapter.setData(new ArrayList<>(list));
                            }
                        }
                        if (state.equals("onRefresh")) {
                            if (response.isSuccess()) {
                                // An empty page after the first marks the end of the data; an
                                // empty page 1 after a refresh still reports the page as
                                // refreshed.
                                if (response.getList().size() == 0 && pageNumber != 1) {
                                    all = false;
                                    showToast("已加载全部");
                                } else {
                                    showToast("页面已刷新");
                                }

                            } else {
                                showToast("页面刷新失败");
                            }
                        }
                    }
                });

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (all) {
            // Advances only while more pages may exist; otherwise the last empty page is requested
            // again.
            pageNumber++;
        }
        getData("onRefresh");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Restarting at page 1 makes a non-empty reply clear `list` before adding, and resetting
        // `all` re-enables paging.
        pageNumber = 1;
        all = true;
        getData("onRefresh");
    }
}
