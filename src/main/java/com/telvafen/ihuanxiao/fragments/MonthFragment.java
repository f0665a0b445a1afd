/*
 * Shows a pageable list of monthly readings for one health user and opens a share-ready detail
 * page when an item is tapped. onResume refreshes when userInfo.isState() is true, and otherwise
 * shows the login prompt. onRefresh and onLoad set pageNumber and call getInitData, which takes
 * the user id and comeFrom from HistoryDataActivity's static state, posts the request and parses
 * the reply in loadMonthData. Parsed pages go through handler, which replaces or appends listData;
 * failures go to onRequestFailed.
 */
package com.telvafen.ihuanxiao.fragments;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.activitys.home.HistoryDataActivity;
import com.telvafen.ihuanxiao.activitys.login.SignInActivity;
import com.telvafen.ihuanxiao.activitys.login.SignUpActivity;
import com.telvafen.ihuanxiao.activitys.news.NewsActivity;
import com.telvafen.ihuanxiao.adapters.WeekDataAdapter;
import com.telvafen.ihuanxiao.app.BaseFragment;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.ShareBean;
import com.telvafen.ihuanxiao.bean.WeekDataBean;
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

/**
 * 月数据 (WeekFragment 的月版本)
 */
public class MonthFragment extends BaseFragment implements AutoListView.OnRefreshListener, AutoListView.OnLoadListener, View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * One-based page: onRefresh resets it to 1, onLoad increments it before requesting, and
     * onRequestFailed undoes a load-more increment.
     */
    private int pageNumber;
    /**
     * Backing list shared with the adapter; handler changes it in place and then notifies the
     * adapter.
     */
    private ArrayList<WeekDataBean> listData = new ArrayList<>();
    private WeekDataAdapter adapter;
    /**
     * The comeFrom value sent with the request: "1" for the history_into and care_into states, "2"
     * for attention; it is kept across calls.
     */
    private String postState;

    @BindView(R.id.lstv_monthdata)
    AutoListView listView;
    @BindView(R.id.layout_color)
    LinearLayout layoutColor;
    @BindView(R.id.layout_no_data)
    LinearLayout layoutNoData;
    @BindView(R.id.rel_nologin)
    RelativeLayout relNologin;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_login)
    TextView tvLogin;

    /**
     * Applies a parsed page: what 0 ends the pull refresh and clears listData, while any other
     * value ends load-more and appends. A refresh returning 10 rows leaves 10, and a following
     * load returning 4 makes 14.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            List<WeekDataBean> list = (List<WeekDataBean>) msg.obj;
            if (msg.what == 0) {
                listView.onRefreshComplete();
                listData.clear();
            } else {
                listView.onLoadComplete();
            }
            listData.addAll(list);
            // Passes the number of rows this page returned to the list view, for example 4 from a
            // page of size 10.
            listView.setResultSize(list.size());
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_monthdata;
    }

    @Override
    public void initView(View view) {
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        tvRegister.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        // The adapter holds listData itself, so later clear and addAll calls show up after
        // notifyDataSetChanged.
        adapter = new WeekDataAdapter(getActivity(), listData);
        listView.setAdapter(adapter);
    }

    /**
     * Left empty; loading is driven by onResume instead.
     */
    @Override
    public void initData() {
    }

    /**
     * 获取月数据, what 0 刷新, 1 加载更多
     */
    private void getInitData(final int what) {
        // When offline, shows the network dialog and rolls back as for a failed request, without
        // opening the progress dialog, so nothing needs closing.
        if (!HttpJudGe.isNetworkConnected(getActivity())) {
            new HttpDialog().show(getActivity());
            onRequestFailed();
            return;
        }
        startMyProgressDialog(getActivity());
        // Stays a single space if stateinto matches none of the three values; stateinto must not
        // be null, since equals is called on it.
        String HUmuId = " ";
        if (HistoryDataActivity.stateinto.equals("history_into")) {
            // history_into uses the default health user of the logged-in account; care_into and
            // attention use HistoryDataActivity.userid.
            HUmuId = PgyApplication.userInfo.getDefaulHealth().getId();
            postState = "1";
        } else if (HistoryDataActivity.stateinto.equals("care_into")) {
            HUmuId = String.valueOf(HistoryDataActivity.userid);
            postState = "1";
        } else if (HistoryDataActivity.stateinto.equals("attention")) {
            HUmuId = String.valueOf(HistoryDataActivity.userid);
            postState = "2";
        }
        // Sends the token, the health user id (null mapped to ""), pageNumber, a fixed pageSize of
        // 10 and comeFrom; the one Callback serves both refresh and load-more through the captured
        // what.
        OkHttpUtils.post()
                .url(" https://health-api.example:8446/app/client/v53/member/monthData")
                .tag(this)
                .addParams("token", PgyApplication.userInfo.getToken())
                .addParams("healthUserId", HUmuId != null ? HUmuId : "")
                .addParams("pageNumber", pageNumber + "")
                .addParams("pageSize", "10")
                .addParams("comeFrom", postState)
                .build()
                .execute(new Callback<String>() {
                    @Override
                    public String parseNetworkResponse(Response response, int id) throws Exception {
                        // Reads the whole body as text; an OkHttp body can be read only once, so
                        // this is its only read.
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Transport failures close the progress dialog here, because
                        // loadMonthData, which closes it on other paths, is never reached.
                        stopMyProgressDialog();
                        showToast(R.string.server_busy);
                        onRequestFailed();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A null list means the JSON did not parse and is handled like a network
                        // error; an empty list, including the HTML case, still goes to handler.
                        List<WeekDataBean> list = loadMonthData(response);
                        if (list == null) {
                            onRequestFailed();
                            return;
                        }
                        Message msg = handler.obtainMessage();
                        msg.what = what;
                        msg.obj = list;
                        handler.sendMessage(msg);
                    }
                });
    }

    /**
     * Ends the refresh or load after a failed request, and steps back a load-more page.
     */
    private void onRequestFailed() {
        listView.onRefreshFailue();
        // Only load-more pages are undone: after onLoad moves 2 to 3, a failure sets it back to 2
        // so the next load asks for 3 again; after a refresh the value 1 stays.
        if (pageNumber > 1) {
            pageNumber--;
        }
    }

    private List<WeekDataBean> loadMonthData(String json) {
        List<WeekDataBean> list = new ArrayList<>();
        // Closed before any parsing, so every reply that reaches this method hides the dialog,
        // whether or not it parses.
        stopMyProgressDialog();
        // A reply starting with <html> counts as a server error; it returns an empty list, not
        // null, so it still goes to handler, and on a refresh listData is cleared.
        if (json.startsWith("<html>")) {
            showToast(R.string.server_busy);
            return list;
        }
        try {
            // monthDateList must be an array; a missing key or another type throws JSONException,
            // and the method returns null.
            JSONArray listJSON = new JSONObject(json).getJSONArray("monthDateList");
            for (int i = 0; i < listJSON.length(); i++) {
                JSONObject joo = listJSON.getJSONObject(i);
                // Every key is required, because getString throws on a missing one, so one
                // incomplete item fails the whole page. Spaces in shareUrl become %20, so "a
                // b.html" becomes "a%20b.html".
                list.add(new WeekDataBean(joo.getString("updateDate"), joo.getString("analysisResult"), joo.getString("bloodValue"),
                        joo.getString("heartRate"), joo.getString("messageResult"), joo.getString("detailUrl"), joo.getString("title"),
                        joo.getString("iconUrl"), joo.getString("shareContent"), joo.getString("shareUrl").replace(" ", "%20")));
            }
            // An empty first page shows the no-data text on white and hides both the login panel
            // and the list; an empty later page keeps the list visible.
            if (pageNumber <= 1 && list.isEmpty()) {
                layoutColor.setBackgroundColor(getResources().getColor(R.color.white));
                tvInfo.setText(getString(R.string.data_no_data));
                layoutNoData.setVisibility(View.VISIBLE);
                relNologin.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
            } else {
                layoutColor.setBackgroundColor(getResources().getColor(R.color.backF5F6F7));
                layoutNoData.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showToast(R.string.server_busy);
            return null;
        }
        return list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracts one because data rows start at position 1, so position 1 opens
        // listData.get(0).
        WeekDataBean bean = listData.get(position - 1);
        // Passes the icon and detail URLs into ShareBean's first two parameters, then a fixed
        // title name, the item title, the share content and the share URL.
        ShareBean shareBean = new ShareBean(bean.getIconUrl(), bean.getDetailUrl(), "血压分析", bean.getTitle(), bean.getShareContent(), bean.getShareURL());
        // The bean travels as a Serializable extra, and mallLuoBo "3" is passed to NewsActivity
        // unchanged.
        startActivity(new Intent(getActivity(), NewsActivity.class).putExtra("extras:share_news_bean", shareBean).putExtra("mallLuoBo", "3"));
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1 and passes what 0, so handler replaces the list.
        pageNumber = 1;
        getInitData(0);
    }

    @Override
    public void onLoad() {
        // Incremented before the request; onRequestFailed steps it back if the request fails.
        pageNumber++;
        getInitData(1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_register:
                startActivity(new Intent(getActivity(), SignUpActivity.class));
                break;
            case R.id.tv_login:
                startActivity(new Intent(getActivity(), SignInActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        // Refreshes page 1 on every resume while isState() is true. Otherwise it shows the
        // data_no_login text with the register and login links and hides the list.
        if (PgyApplication.userInfo.isState()) {
            onRefresh();
        } else {
            layoutNoData.setVisibility(View.VISIBLE);
            tvInfo.setText(getString(R.string.data_no_login));
            layoutColor.setBackgroundColor(getResources().getColor(R.color.white));
            relNologin.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
        super.onResume();
    }
}
