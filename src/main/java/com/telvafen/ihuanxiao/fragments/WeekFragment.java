/*
 * Shows a paged list of weekly data entries for one health user and opens an entry's detail page
 * on tap. onResume reloads page 1 when the user is logged in, and otherwise shows a not-logged-in
 * panel. Pull-to-refresh resets to page 1, and load-more advances pageNumber before getInitData
 * posts the request. loadWeekData parses the response text and switches between the list and the
 * empty panel. The handler then replaces or appends listData and notifies the adapter, and
 * pageNumber, listData and postState are shared by all these steps.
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
 * 周报告
 */

public class WeekFragment extends BaseFragment implements AutoListView.OnRefreshListener,AutoListView.OnLoadListener,View.OnClickListener,AdapterView.OnItemClickListener {

    /**
     * Page to request next, starting at 1. It is set by onRefresh, initData1 and onLoad before
     * each request, and stepped back by onRequestFailed.
     */
    private int pageNumber;
    /**
     * Backs the adapter directly, so the handler changes this list in place and then notifies the
     * adapter instead of handing it a new list.
     */
    private ArrayList<WeekDataBean> listData = new ArrayList<>();
    private WeekDataAdapter adapter;
    /**
     * The comeFrom value sent with the request. When stateinto matches none of the three cases, it
     * keeps whatever an earlier request set.
     */
    private String postState;

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // msg.what carries the mode passed to getInitData: 0 replaces listData with this page
            // and 1 appends it. The list here is the page just received, not listData.
            List<WeekDataBean> list = (List<WeekDataBean>) msg.obj;
            switch (msg.what) {
                case 0:// 刷新
                    listView.onRefreshComplete();// 刷新完成
                    listData.clear();
                    listData.addAll(list);
                    break;
                case 1:// 加载
                    listView.onLoadComplete();// 加载完成
                    listData.addAll(list);// 将新的数据添加到数据上
                    break;
            }
            //结果集的size小于请求的，设置没有更多数据
            listView.setResultSize(list.size());
            adapter.notifyDataSetChanged();
        }
    };

    @BindView(R.id.lstv_weekdata)
    AutoListView listView;
    @BindView(R.id.layout_color)
    LinearLayout layoutColor;
    @BindView(R.id.layout_no_data)
    LinearLayout layoutNoData;
    @BindView(R.id.layout_no_login)
    LinearLayout layoutNoLogin;
    @BindView(R.id.rel_nologin)
    RelativeLayout relNologin;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_login)
    TextView tvLogin;

    public WeekFragment(){

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_weekdata;
    }

    @Override
    public void initView(View view) {
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        tvRegister.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        // The adapter is built once over listData; later pages only change that list.
        adapter = new WeekDataAdapter(getActivity(),listData);
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    /**
     * 获取周报告信息
     */
    private void getInitData(final int what){
        // pageNumber has already been set by the caller, whether or not a request is sent.
        // Offline or on a failed request, a load-more page is stepped back again.
        if (HttpJudGe.isNetworkConnected(getActivity())) {
            startMyProgressDialog(getActivity());
            String HUmuId = " ";
            // HistoryDataActivity.stateinto picks the health user and comeFrom. "history_into"
            // uses the id from getDefaulHealth with comeFrom 1, "care_into" uses
            // HistoryDataActivity.userid with 1, and "attention" uses that userid with 2. Any
            // other value sends a single space as healthUserId.
            if (HistoryDataActivity.stateinto.equals("history_into")) {
                HUmuId = PgyApplication.userInfo.getDefaulHealth().getId();
                postState = "1";
            } else if (HistoryDataActivity.stateinto
                    .equals("care_into")) {
                HUmuId = String.valueOf(HistoryDataActivity.userid);
                postState = "1";
            } else if (HistoryDataActivity.stateinto
                    .equals("attention")) {
                HUmuId = String.valueOf(HistoryDataActivity.userid);
                postState = "2";
            }
            // pageSize stays 10 on every call, so only pageNumber differs between a refresh and a
            // load-more.
            OkHttpUtils.post()
                    .url(" https://health-api.example:8446/app/client/v53/member/weeklyData")
                    .tag(this)
                    .addParams("token", PgyApplication.userInfo.getToken())
                    .addParams("healthUserId", HUmuId != null ? HUmuId : "")
                    .addParams("pageNumber",pageNumber+"")
                    .addParams("pageSize","10")
                    .addParams("comeFrom",postState)
                    .build()
                    .execute(new Callback<Object>() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A transport failure shows the busy toast and ends the spinner or
                            // footer without touching listData.
                            stopMyProgressDialog();
                            showToast(R.string.server_busy);
                            onRequestFailed();
                        }

                        @Override
                        public void onResponse(Object response, int id) {
                            Message msg = handler.obtainMessage();
                            msg.what = what;
                            // loadWeekData returns null only after a JSON error. An HTML body
                            // yields an empty list, which still reaches the handler and, on a
                            // refresh, empties listData.
                            List<WeekDataBean> list = loadWeekData(String
                                    .valueOf(response));
                            if (list == null) {
                                onRequestFailed();
                                return;
                            }
                            msg.obj = list;
                            handler.sendMessage(msg);
                        }

                        @Override
                        public Object parseNetworkResponse(Response response, int id) throws Exception {
                            // Returns the raw body text so onResponse can parse it; an OkHttp
                            // response body can be consumed only once.
                            String data = response.body().string();
                            return data;
                        }
                    });
        } else {
            // When offline, the network dialog is shown and the refresh or load is ended. That
            // also undoes the page step made by onLoad.
            new HttpDialog().show(getActivity());
            onRequestFailed();
        }
    }

    /**
     * Ends the refresh or load after a failed request, and steps back a load-more page.
     */
    private void onRequestFailed() {
        listView.onRefreshFailue();
        // Only a load-more can leave pageNumber above 1, so a refresh keeps page 1. For example, a
        // failed load of page 3 sets it back to 2, and the next onLoad asks for page 3 again.
        if (pageNumber > 1) {
            pageNumber--;
        }
    }

    /**
     * 解析返回数据
     * @param json
     */
    private List<WeekDataBean> loadWeekData(String json){
        // Returns an empty list for an HTML body and null after a JSON error. The progress dialog
        // is dismissed on both paths.
        List<WeekDataBean> list = new ArrayList<>();
        if (json.startsWith("<html>") || json == null) {
            // 解析出错
            stopMyProgressDialog();
            showToast(R.string.server_busy);
        }else {
            try{
                stopMyProgressDialog();
                JSONObject mainObj = new JSONObject(json);
                JSONArray listJSON = mainObj.getJSONArray("weekDateList");
                // Every entry must carry all ten keys. One missing key throws, and the whole page
                // is discarded because the caller then gets null.
                for (int i = 0; i < listJSON.length(); i++) {
                    JSONObject joo = listJSON.getJSONObject(i);
                    String updateDate = joo.getString("updateDate");
                    String heartRate = joo.getString("heartRate");
                    String bloodValue = joo.getString("bloodValue");
                    String analysisResult = joo.getString("analysisResult");
                    String detailUrl = joo.getString("detailUrl");
                    String messageResult = joo.getString("messageResult");
                    // Spaces in the share link are percent-encoded before it is stored.
                    String shareurl = joo.getString("shareUrl").replace(" ", "%20");
                    String title = joo.getString("title");
                    String iconUrl = joo.getString("iconUrl");
                    String shareContent = joo.getString("shareContent");

                    WeekDataBean bean = new WeekDataBean(updateDate,analysisResult,bloodValue,heartRate,messageResult,detailUrl,title,iconUrl,shareContent,shareurl);
                    list.add(bean);
                }
                // Only the first page decides between the list and the empty panel. An empty later
                // page leaves the list visible, since the earlier rows are still shown.
                if(pageNumber<=1){
                    if(list.size()>0){
                        layoutColor.setBackgroundColor(getResources().getColor(R.color.backF5F6F7));
                        layoutNoData.setVisibility(View.GONE);
                        layoutNoLogin.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    }else{
                        // The white background with the no-data text marks an empty result for a
                        // logged-in user; onResume reuses this panel with the not-logged-in text.
                        layoutColor.setBackgroundColor(getResources().getColor(R.color.white));
                        tvInfo.setText(getString(R.string.data_no_data));
                        layoutNoData.setVisibility(View.VISIBLE);
                        relNologin.setVisibility(View.GONE);
                        listView.setVisibility(View.GONE);
                    }
                }else {
                    layoutColor.setBackgroundColor(getResources().getColor(R.color.backF5F6F7));
                    layoutNoData.setVisibility(View.GONE);
                    layoutNoLogin.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                }

            }catch (JSONException e){
                // On a parse error the layout is not updated and the caller receives null.
                e.printStackTrace();
                showToast(R.string.server_busy);
                return null;
            }
        }

        return list;
    }

    /**
     * listView点击事件
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ShareBean shareBean; // 分享对象封装
        // The row index is position minus one, so position 1 opens listData entry 0. The tapped
        // entry's icon, detail link, title, share text and share link are copied into the
        // ShareBean handed to NewsActivity.
        shareBean = new ShareBean(listData.get(position - 1).getIconUrl(), listData.get(position - 1).getDetailUrl(), "血压分析", listData.get(position - 1).getTitle(),
                listData.get(position - 1).getShareContent(), listData.get(position - 1).getShareURL());
        getActivity().startActivity(new Intent(getActivity(), NewsActivity.class).putExtra("extras:share_news_bean", shareBean).putExtra("mallLuoBo", "3"));

    }

    public void initData1() {
        // Behaves like a pull-to-refresh: it resets to page 1 and replaces listData.
        pageNumber = 1;
        getInitData(0);
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        pageNumber = 1;
        getInitData(0);
    }

    /**
     * listView的加载
     */
    @Override
    public void onLoad() {
        // Advances pageNumber before the request so getInitData sends the new page; a failure
        // steps it back.
        pageNumber++;
        getInitData(1);
    }

    /**
     * 跳转
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_register:// 快速注册
                startActivity(new Intent(getActivity(),
                        SignUpActivity.class));
                break;
            case R.id.tv_login:// 快速登录
                startActivity(new Intent(getActivity(),
                        SignInActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {//重写Fragment中的方法
        // Runs on every resume, so returning to this screen while logged in always reloads page 1.
        // When logged out, the list is hidden and relNologin offers the register and login
        // buttons.
        if (PgyApplication.userInfo.isState()) {
            initData1();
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
