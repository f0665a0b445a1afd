/*
 * Shows a paged list of monthly health reports, ten per page, for the user selected through
 * HealthReportActivity's static fields. initData and onRefresh reset to page 1, and onLoad moves
 * to the next page. Each of them calls getInitData, which posts the list request and parses the
 * reply in loadXwdtData. It then hands the items to the handler tagged 0 (replace) or 1 (append),
 * and the handler updates the shared list, the adapter and the empty-state views. Tapping a row
 * first marks the report read on the server and, only if that succeeds, opens it in NewsActivity.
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

import butterknife.BindView;
import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MonthReportFragment extends BaseFragment implements AutoListView.OnLoadListener, AutoListView.OnRefreshListener,
        AdapterView.OnItemClickListener {
    @BindView(R.id.layout_no_data)
    LinearLayout layout_no_data;
    @BindView(R.id.lstv_monthreport)
    AutoListView lstv_monthreport;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.layout_color)
    LinearLayout layout_color;
    /**
     * Page to request next; initData and onRefresh set it to 1, onLoad raises it, and
     * onRequestFailed lowers it again when a later page fails.
     */
    private int pageNumber; //默认请求第一页
    /**
     * Backing data for the adapter; the handler clears it for state 0 and appends to it for state
     * 1.
     */
    private ArrayList<WeekMonthReportBean> list = new ArrayList<>();
    private WeekMonthReportAdapter adapter;

    /**
     * Receives parsed pages from getInitData: msg.what is the state passed there and msg.obj is
     * the possibly empty list from loadXwdtData. It uses adapter, so initView must have run before
     * any message arrives.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            List<WeekMonthReportBean> result = (List<WeekMonthReportBean>) msg.obj;
            switch (msg.what) {
                case 0:
                    //清空原来数据集合
                    lstv_monthreport.onRefreshComplete();
                    // Clearing first makes a refresh show only page 1, e.g. 25 rows shown and 10
                    // returned leaves 10 rows.
                    list.clear();
                    list.addAll(result);
                    break;
                case 1:
                    lstv_monthreport.onLoadComplete();
                    // Load-more keeps earlier pages: 10 rows plus a second page of 4 gives 14.
                    list.addAll(result);
                    break;
            }
            //数据大小
            lstv_monthreport.setResultSize(result.size());
            adapter.notifyDataSetChanged();
            //判断是否有数据
            if (list.isEmpty()) {
                // The empty state is used only when the whole list is empty, so an empty load-more
                // page leaves existing rows visible; loadXwdtData switches back to the list when a
                // page has items.
                layout_color.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
                layout_no_data.setVisibility(View.VISIBLE);
                lstv_monthreport.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_monthreport;
    }

    @Override
    public void initView(View view) {
        //为列表设置监听器
        lstv_monthreport.setOnRefreshListener(this);
        lstv_monthreport.setOnLoadListener(this);
        lstv_monthreport.setOnItemClickListener(this);
        // One adapter over the list field, which keeps every page; each page only notifies it.
        adapter = new WeekMonthReportAdapter(getActivity(), list, 2);
        lstv_monthreport.setAdapter(adapter);
        initData();
    }

    /**
     * Parses the list reply into beans, and also stops the progress dialog and toggles the list
     * and empty views itself. It returns an empty list on an HTML reply, when success is false,
     * when healthReportList is empty, or when the first entry fails to parse.
     */
    private List<WeekMonthReportBean> loadXwdtData(String result) {
        List<WeekMonthReportBean> xwdt_list = new ArrayList<WeekMonthReportBean>();
        // A reply starting with "<html>" is treated as an error page rather than JSON, so a toast
        // is shown and nothing is parsed.
        if (result.startsWith("<html>") || result == null) {
            stopMyProgressDialog();
            Toast.makeText(getActivity(), R.string.result_error, Toast.LENGTH_SHORT).show();//结果错误
        } else {
            try {
                stopMyProgressDialog();
                JSONObject jo = new JSONObject(result);
                // When success is false the list is hidden and the empty layout shown, while
                // layout_color keeps its current background.
                if (jo.getBoolean("success") == true) {
                    JSONArray listJSON = jo.getJSONArray("healthReportList");//以JSON格式解析所得到的结果
                    if (listJSON.length() > 0) {
                        layout_color.setBackgroundColor(getActivity().getResources().getColor(R.color.backF5F6F7));
                        layout_no_data.setVisibility(View.GONE);
                        lstv_monthreport.setVisibility(View.VISIBLE);
                        line.setVisibility(View.VISIBLE);
                        // Every key below is read with getString, which throws when a key is
                        // missing; the catch then ends the loop but keeps items already added,
                        // e.g. a missing title on the third entry returns two items.
                        for (int i = 0; i < listJSON.length(); i++) {
                            JSONObject joo = listJSON.getJSONObject(i);
                            String detailUrl = joo.getString("healthReportUrl");
                            String messageResult = joo.getString("healthReportName");
                            String title = joo.getString("title");
                            String iconUrl = joo.getString("iconUrl");
                            // Spaces in the share link are percent-encoded: "a b.html" becomes
                            // "a%20b.html".
                            String shareUrl = joo.getString("shareUrl").replace(" ", "%20");

                            String shareContent = joo.getString("shareContent");
                            String reportId = joo.getString("reportId");

                            // The constructor takes id, name, detail URL, title, share URL, share
                            // content, icon URL, an order different from the reads above.
                            WeekMonthReportBean item = new WeekMonthReportBean(reportId, messageResult, detailUrl, title, shareUrl, shareContent, iconUrl);
                            xwdt_list.add(item);
                        }
                    }
                } else {
                    layout_no_data.setVisibility(View.VISIBLE);
                    lstv_monthreport.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return xwdt_list;
    }

    /**
     * 重写的方法,监听点击事件,跳转活动
     */
    @Override
    public void onItemClick(AdapterView<?> listView, View itemLayout, int position, long id) {
        // Row positions run one ahead of list indexes, so position 1 maps to list.get(0); the bean
        // carries the icon, detail URL, a fixed page title, and the share title, content and URL
        // for NewsActivity.
        ShareBean shareBean = new ShareBean(list.get(position - 1).getIconurl(), list.get(position - 1).getHealthReportUrl(), "月报详情", list.get(position - 1).getShapetitle(), list.get(position - 1).getShapecontent(), list.get(position - 1).getShapeurl());
        readHealthReport(list.get(position - 1).getReportId(), shareBean);
    }

    /**
     * Marks a report read on the server using the login token. Navigation happens only in
     * onResponse when the parsed Result reports success; onError does nothing, so a failed call
     * leaves the user on the list.
     */
    private void readHealthReport(String id, ShareBean shareBean) {
        OkHttpUtils.post()
                .url(" https://api.example:8446/app/v53/read/healthReportMessage")
                .tag(this)
                .addParams("token", PgyApplication.userInfo.getToken())
                .addParams("id", id)
                .build()
                .execute(new Callback<Result>() {
                    @Override
                    public Result parseNetworkResponse(Response response, int id) throws Exception {
                        String result = response.body().string();
                        Result result1 = new Gson().fromJson(result, Result.class);
                        return result1;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(Result response, int id) {
                        if (response.isSuccess()) {
                            // The "mallLuoBo" extra is "3" here, while MyselfFragment's invite
                            // share passes "1" to the same activity.
                            getActivity().startActivity(new Intent(getActivity(), NewsActivity.class).putExtra("extras:share_news_bean", shareBean).putExtra("mallLuoBo", "3"));
                        }
                    }
                });
    }

    /**
     * 设置一个公共请求
     */
    private void getInitData(final int state) {
        // Offline, the dialog shows, the refresh or load ends and a load-more page is stepped back.
        if (HttpJudGe.isNetworkConnected(getActivity())) {
            // The dialog started here is stopped in loadXwdtData on a reply or in onError on
            // failure.
            startMyProgressDialog(getActivity());
            // healthUserId follows HealthReportActivity.stateinto: "history_into" uses the
            // logged-in user's default health profile id, "care_into" or "attention" uses
            // HealthReportActivity.userid, and any other value sends an empty string.
            String userid = "";
            if (HealthReportActivity.stateinto.equals("history_into")) {
                userid = PgyApplication.userInfo.getDefaulHealth().getId();
            } else if (HealthReportActivity.stateinto.equals("care_into") || HealthReportActivity.stateinto.equals("attention")) {
                userid = HealthReportActivity.userid + "";
            }
            // The page size is fixed at 10, so page 3 covers items 21 to 30.
            OkHttpUtils.post()
                    .url(" https://api.example:8446/app/v53/healthReport/list")
                    .tag(this)
                    .addParams("healthUserId", userid)
                    .addParams("reportType", "month")
                    .addParams("pageSize", "10")
                    .addParams("pageNumber", pageNumber + "")
                    .build()
                    .execute(new Callback() {
                        @Override
                        public Object parseNetworkResponse(Response response, int id) throws Exception {
                            // The raw body is passed on as a string; loadXwdtData does the JSON
                            // work in onResponse.
                            return response.body().string();
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            stopMyProgressDialog();
                            onRequestFailed();
                        }

                        @Override
                        public void onResponse(Object response, int id) {
                            Message msg = handler.obtainMessage();
                            // The state decides in the handler whether this page replaces or
                            // extends list.
                            msg.what = state;
                            msg.obj = loadXwdtData(response.toString());
                            handler.sendMessage(msg);
                        }
                    });
        } else {
            //设置提示对话框
            new HttpDialog().show(getActivity());
            onRequestFailed();
        }
    }

    /**
     * Ends the refresh or load after a failed request, and steps back a load-more page.
     */
    private void onRequestFailed() {
        lstv_monthreport.onRefreshFailue();
        // If onLoad moved the page from 2 to 3 and the request failed, this sets it back to 2 so
        // the next load asks for 3 again; page 1 is never lowered.
        if (pageNumber > 1) {
            pageNumber--;
        }
    }

    @Override
    public void initData() {
        // The first load is page 1 in replace mode, the same as a pull-to-refresh.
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
        // The page is raised before the request is sent, and onRequestFailed undoes the raise on
        // failure.
        pageNumber++;
        getInitData(1);
    }
}
