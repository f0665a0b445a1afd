/*
 * Lists the user's weekly health reports page by page and, on tap, marks a report as read on the
 * server before opening it. initView attaches the listeners and the adapter, then loads page 1 at
 * once. Refresh and load-more set pageNumber and call getInitData, and loadXwdtData turns the
 * response text into report beans while switching between the list and the empty panel. The
 * handler then replaces or appends the shared list field, notifies the adapter, and shows the
 * empty panel when no rows remain. WeekReportFragment_ViewBinding fills in the views.
 */
package com.telvafen.ihuanxiao.fragments;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.activitys.home.HealthReportActivity;
import com.telvafen.ihuanxiao.activitys.news.NewsActivity;
import com.telvafen.ihuanxiao.adapters.WeekMonthReportAdapter;
import com.telvafen.ihuanxiao.app.BaseFragment;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.Result;
import com.telvafen.ihuanxiao.bean.ShareBean;
import com.telvafen.ihuanxiao.bean.WeekMonthReportBean;
import com.telvafen.ihuanxiao.network.HttpJudGe;
import com.telvafen.ihuanxiao.widgets.AutoListView;
import com.telvafen.ihuanxiao.widgets.MyDialog.HttpDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeekReportFragment extends BaseFragment implements AutoListView.OnLoadListener, AutoListView.OnRefreshListener, AdapterView.OnItemClickListener {

    /**
     * Holds every page received since the last refresh; the adapter and onItemClick both read from
     * it.
     */
    private ArrayList<WeekMonthReportBean> list = new ArrayList<>();

    private String postState;
    /**
     * Next page to ask for. It is 1 after initData or onRefresh, raised by onLoad, and lowered
     * again by onRequestFailed.
     */
    private int pageNumber;
    private WeekMonthReportAdapter adapter;

    /**
     * These four views carry no annotation here; WeekReportFragment_ViewBinding assigns them and
     * clears them on unbind.
     */
    AutoListView lstv_weekreport;
    LinearLayout layout_no_data;
    View line;
    LinearLayout layout_color;

    public WeekReportFragment() {
        // Required empty public constructor
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_weekreport;
    }

    @Override
    public void initView(View view) {
        lstv_weekreport.setOnRefreshListener(this);
        lstv_weekreport.setOnLoadListener(this);
        lstv_weekreport.setOnItemClickListener(this);
        // One adapter over the list field, which keeps every page; each page only notifies it.
        adapter = new WeekMonthReportAdapter(getActivity(), list, 1);
        lstv_weekreport.setAdapter(adapter);
        // Loads page 1 as soon as the views are wired, which is why onResume adds nothing.
        initData();
    }

    /**
     * 周报告
     */
    private void getInitData(final int state) {

        if (HttpJudGe.isNetworkConnected(getActivity())) {
            startMyProgressDialog(getActivity());
            if(HttpJudGe.isNetworkConnected(getActivity())){
                startMyProgressDialog(getActivity());
                String userid = "";
                // HealthReportActivity.stateinto selects whose reports are fetched. "history_into"
                // uses the id from getDefaulHealth with comeFrom 1, "care_into" uses
                // HealthReportActivity.userid with 1, and "attention" uses that userid with 2. Any
                // other value sends an empty healthUserId.
                if (HealthReportActivity.stateinto.equals("history_into")) {
                    userid = PgyApplication.userInfo.getDefaulHealth().getId();
                    postState = "1";
                } else if (HealthReportActivity.stateinto.equals("care_into")) {
                    userid = HealthReportActivity.userid + "";
                    postState = "1";
                } else if (HealthReportActivity.stateinto.equals("attention")) {
                    userid = HealthReportActivity.userid + "";
                    postState = "2";
                }
                OkHttpUtils.post()
                        .url(" https://health-api.example:8446/app/client/v53/healthReport/list")
                        .tag(this)
                        .addParams("token", PgyApplication.userInfo.getToken())
                        .addParams("comeFrom",postState)
                        .addParams("healthUserId", userid)
                        .addParams("reportType" ,"week")
                        .addParams("pageSize","10")             // pageSize   每页显示条数
                        .addParams("pageNumber",pageNumber+"")             // pageNumber 第几页,第一页 为1
                        .build()
                        .execute(new Callback<Object>() {
                            @Override
                            public Object parseNetworkResponse(Response response, int arg1) throws Exception {
                                String str1 = response.body().string();
                                return str1;
                            }
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // Dismisses the dialog and ends the pull or load; no toast is
                                // shown on this path.
                                stopMyProgressDialog();
                                onRequestFailed();
                            }
                            @Override
                            public void onResponse(Object response, int id) {
                                Message msg = handler.obtainMessage();
                                msg.what = state;
                                // loadXwdtData never returns null, so every response, including an
                                // HTML page or a false success flag, reaches the handler as a list
                                // that may be empty.
                                List<WeekMonthReportBean> list = loadXwdtData(response.toString());
                                msg.obj = list;
                                handler.sendMessage(msg);
                            }
                        });
            }else {
                new HttpDialog().show(getActivity());
            }
        } else {
            new HttpDialog().show(getActivity());
            onRequestFailed();
        }
    }

    /**
     * Ends the refresh or load after a failed request, and steps back a load-more page.
     */
    private void onRequestFailed() {
        // On a refresh, pageNumber is 1 and stays 1. After a failed load of page 4 it returns to
        // 3, so the next load asks for page 4 again.
        lstv_weekreport.onRefreshFailue();
        if (pageNumber > 1) {
            pageNumber--;
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // msg.what is the state passed to getInitData: 0 replaces the shared list and 1
            // appends to it.
            List<WeekMonthReportBean> list = (List<WeekMonthReportBean>) msg.obj;

            switch (msg.what) {
                case 0: // 刷新
                    lstv_weekreport.onRefreshComplete();// 刷新完成
                    WeekReportFragment.this.list.clear();
                    WeekReportFragment.this.list.addAll(list);
                    break;

                case 1: // 加载
                    lstv_weekreport.onLoadComplete();// 加载完成
                    WeekReportFragment.this.list.addAll(list);// 将新的数据添加到数据上
                    break;
            }
            //结果集的size小于请求的，设置没有更多数据
            lstv_weekreport.setResultSize(list.size());
            adapter.notifyDataSetChanged();
            // Checks the accumulated list, not the page. An empty load-more after earlier pages
            // keeps the list, while an empty refresh swaps in the white no-data panel. The panel
            // is not hidden again here; loadXwdtData does that when a page has rows.
            if (WeekReportFragment.this.list.isEmpty()) {
                layout_color.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                layout_no_data.setVisibility(View.VISIBLE);
                lstv_weekreport.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }
        }

    };


    private List<WeekMonthReportBean> loadXwdtData(String data) {
        List<WeekMonthReportBean> xwdt_list = new ArrayList<>();
        // An HTML body gives an error toast and an empty list; any other body is parsed as JSON.
        if (!data.startsWith("<html>")) {
            if (data != null) {
                try {
                    stopMyProgressDialog();
                    JSONObject jo = new JSONObject(data);
                    boolean success = jo.getBoolean("success");
                    // A false success flag shows the empty panel and returns no rows, leaving the
                    // background colour unchanged.
                    if (!success) {
                        layout_no_data.setVisibility(View.VISIBLE);
                        lstv_weekreport.setVisibility(View.GONE);
                        line.setVisibility(View.GONE);
                        return xwdt_list;
                    }
                    JSONArray jArray = jo.getJSONArray("healthReportList");

                    // The list and divider are made visible only when this page has rows.
                    if (jArray.length() > 0) {
                        layout_color.setBackgroundColor(getActivity().getResources().getColor(R.color.backF5F6F7));
                        layout_no_data.setVisibility(View.GONE);
                        lstv_weekreport.setVisibility(View.VISIBLE);
                        line.setVisibility(View.VISIBLE);
                        // Each row needs all seven keys. A missing key jumps to the catch below,
                        // and the rows read before it are still returned: if the third row lacks
                        // title, two beans come back.
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject joo = jArray.getJSONObject(i);
                            String detailUrl = joo.getString("healthReportUrl");
                            String messageResult = joo.getString("healthReportName");
                            String title = joo.getString("title");
                            String iconUrl = joo.getString("iconUrl");
                            // Spaces in the share link are replaced with %20.
                            String shareUrl = joo.getString("shareUrl").replace(" ", "%20");
                            String shareContent =  joo.getString("shareContent");
                            String reportId = joo.getString("reportId");
                            WeekMonthReportBean bean =new WeekMonthReportBean(reportId,messageResult,detailUrl,title,shareUrl,shareContent,iconUrl);
                            xwdt_list.add(bean);
                        }
                    }
                } catch (JSONException e) {
                    // By this point the dialog has already been dismissed, and no toast is shown
                    // for a parse error.
                    e.printStackTrace();
                }
            }
        } else {
            stopMyProgressDialog();
            Toast.makeText(getActivity(), R.string.result_error, Toast.LENGTH_SHORT).show();
        }
        return xwdt_list;
    }

    @Override
    public void initData() {
        pageNumber = 1;
        getInitData(0);
    }

    @Override
    public void onRefresh() {
        pageNumber = 1;
        getInitData(0);
    }

    @Override
    public void onLoad() {
        pageNumber++;
        getInitData(1);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ShareBean shareBean; // 分享对象封装

        // The row index is position minus one. The ShareBean gathers the tapped report's icon,
        // link, title, share text and share link for NewsActivity.
        shareBean = new ShareBean(list.get(position - 1).getIconurl(), list.get(position - 1).getHealthReportUrl(), "周报详情", list.get(position - 1).getShapetitle(),
                list.get(position - 1).getShapecontent(), list.get(position - 1).getShapeurl());
        // Opening waits on the read call, so the detail screen appears only after the server
        // answers with success.
        readHealthReport(list.get(position - 1).getReportId(),shareBean);
    }

    private void readHealthReport(String id,final ShareBean shareBean){
        OkHttpUtils.post()
                .url(" https://health-api.example:8446/app/client/v53/read/healthReportMessage")
                .tag(this)
                .addParams("token", PgyApplication.userInfo.getToken())
                .addParams("id", id)
                .build()
                .execute(new Callback<Result>() {
                    @Override
                    public Result parseNetworkResponse(Response response, int id) throws Exception {
                        String result = response.body().string();
                        // The body is mapped with Gson to Result, whose isSuccess decides below
                        // whether the report opens.
                        return new Gson().fromJson(result, Result.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(Result response, int id) {
                        // The ShareBean goes under the extras:share_news_bean key, with mallLuoBo
                        // set to 3, the same extras WeekFragment sends.
                        if(response.isSuccess()){
                            getActivity().startActivity(new Intent(getActivity(), NewsActivity.class).putExtra("extras:share_news_bean", shareBean).putExtra("mallLuoBo", "3"));
                        }
                    }
                });
    }
}
