/*
 * Shows a pull-to-refresh list in one of two modes chosen by the launching intent's "state" extra:
 * remote monitoring services or membership card services. initView reads the extras and sets into,
 * then onStart fetches the matching list over HTTP. Each response is parsed into fresh lists that
 * replace card_list (and, for monitors, ycjx_arrylist) before a new adapter is attached. Refresh
 * and load-more both refetch the whole list, and tapping a row packs that row's data into an
 * intent for ServerOrder. In monitor mode the two lists are filled in parallel, so the same index
 * describes the same service.
 */
package com.telvafen.ihuanxiao.activitys.service;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.torsatec.library.app.AppManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.activitys.MainActivity;
import com.telvafen.ihuanxiao.activitys.myinfo.membership.MemberShipActivity;
import com.telvafen.ihuanxiao.activitys.order.ServerOrder;
import com.telvafen.ihuanxiao.adapters.CardServiceListAdapter;
import com.telvafen.ihuanxiao.adapters.RemoteMonitorAdapter;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.RemoteMonitorBean;
import com.telvafen.ihuanxiao.bean.ServerBean;
import com.telvafen.ihuanxiao.network.HttpJudGe;
import com.telvafen.ihuanxiao.widgets.AutoListView;
import com.telvafen.ihuanxiao.widgets.MyDialog.HttpDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;
import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for the refresh layout's pull-down and pull-up gestures, both wired in
 * initView.
 */
public class RemoteMonitorActivity extends BaseActivity implements OnRefreshListener ,OnLoadMoreListener{
    @BindView(R.id.back_tv_title)
    TextView tv_title;
    private ImageButton ycjx_phone;
    @BindView(R.id.lv_remote_monitor)
    AutoListView lv_remote_monitor;
    private Button xiadan_btn;
    @BindView(R.id.srLayout)
    SmartRefreshLayout srlLayout;
    /**
     * Copy of the "service_fragment" extra; only backServiceTips reads it, to pick which
     * MainActivity page to return to.
     */
    String intentActivityStr;
    /**
     * Mode flag set only in initView: "xueyaji" for monitors, "card" for state 113, or null for
     * any other state. Every branch tests only for "xueyaji", so both "card" and null take the
     * card path.
     */
    String into;
    /**
     * Data behind the card adapter in card mode; in monitor mode it holds pricing for the same
     * rows as ycjx_arrylist, index for index, and onItemClick reads it.
     */
    ArrayList<ServerBean> card_list = new ArrayList<ServerBean>();
    /**
     * Data behind the monitor adapter; only filled by parseJson, so it stays empty in card mode.
     */
    ArrayList<RemoteMonitorBean> ycjx_arrylist = new ArrayList<RemoteMonitorBean>();
    @Override
    public void onStart() {
        Log.e("class_2", "" + this.getClass().toString());
        super.onStart();
        if(into == "xueyaji"){
            postServiceList();
        }else{
            postCardList();
        }
    }

    /**
     * Posts the user's token and current area project code; both come from static state on
     * PgyApplication, which must already be set or the getters fail before the request is built.
     */
    private void postServiceList() {
        if (HttpJudGe.isNetworkConnected(this)) {
            OkHttpUtils
                    .post()
                    .url(" https://api.example:8446/app/client/v53/physical/monitor")
                    .tag(this)
                    .addParams("token", PgyApplication.userInfo.getToken())
                    .addParams("areaProjectCode", PgyApplication.currentArea.getProjectId())
                    .build()
                    .execute(new Callback(){
                        @Override
                        public Object parseNetworkResponse(Response response, int id) throws Exception {
                            // Reads the body here so onResponse receives the raw text as a String.
                            String string = response.body().string();
                            return string;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Both indicators are stopped whichever action started the request,
                            // since one callback serves onStart, refresh and load-more.
                            srlLayout.finishRefresh();
                            srlLayout.finishLoadMore();
                        }

                        @Override
                        public void onResponse(Object response, int id) {
                            srlLayout.finishRefresh();
                            srlLayout.finishLoadMore();
                            // Parsing and list replacement happen in parseJson, which also handles
                            // an HTML or null body.
                            parseJson((String) response);
                        }
                    });

        } else {
            new HttpDialog().show(this);
        }
    }

    /**
     * Unlike postServiceList, sends no token or area code; the response is parsed inline rather
     * than through parseJson.
     */
    private void postCardList() {
        if (HttpJudGe.isNetworkConnected(this)) {
            OkHttpUtils
                    .post()
                    .url(" https://api.example:8446/app/client/v53/meberCard/serverlist")
                    .tag(this)
                    .build()
                    .execute(new Callback(){
                        @Override
                        public Object parseNetworkResponse(Response response, int id) throws Exception {
                            String string = response.body().string();
                            return string;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            srlLayout.finishRefresh();
                            srlLayout.finishLoadMore();
                        }

                        @Override
                        public void onResponse(Object response, int id) {
                            srlLayout.finishRefresh();
                            srlLayout.finishLoadMore();

                            if(response.toString() == null){
                                return;
                            }
                            try {
                                JSONObject  js = new JSONObject(response.toString());
                                // A false success flag shows a failure tip and leaves the current
                                // list as it is.
                                boolean success = js.getBoolean("success");
                                if(success == false){
                                    Toast.makeText(RemoteMonitorActivity.this, R.string.family_phone_tip6, Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // getJSONArray and the get calls below throw if a key is missing;
                                // the catch then logs, and card_list is untouched because rows are
                                // built in a temporary list first.
                                JSONArray jsonlist = js.getJSONArray("list");

                                if (jsonlist.length() > 0){
                                    ArrayList<ServerBean> cards = new ArrayList<ServerBean>();
                                    for (int i = 0; i < jsonlist.length(); i++) {
                                        JSONObject item = jsonlist.getJSONObject(i);
                                        String serverID = item.getString("Id");
                                        String fullAppPhoto = item.getString("fullAppPhoto");
                                        String name = item.getString("name");
                                        String centerPrice = item.getString("centerPrice");
                                        String buyCount = item.getString("buyCount");
                                        String min_price = item.getString("min_price");
                                        String minCountPrice = item.getString("minCountPrice");
                                        String marketPrice = item.getString("marketPrice");
                                        boolean activityStauts = item.getBoolean("activityStauts");
                                        String summary = item.getString("summary");
                                        int minCount = item.getInt("minCount");
                                        cards.add(new ServerBean(serverID,name,fullAppPhoto, centerPrice, buyCount,activityStauts,
                                                summary, min_price, minCountPrice, marketPrice, minCount,""));
                                    }
                                    // Replaced only after every row parsed, so a partial response
                                    // never shows half a list.
                                    card_list.clear();
                                    card_list.addAll(cards);
                                    CardServiceListAdapter adaper = new CardServiceListAdapter(RemoteMonitorActivity.this, card_list);
                                    lv_remote_monitor.setAdapter(adaper);
                                }else{
                                    // An empty list only shows a tip; card_list is not cleared
                                    // here.
                                    Toast.makeText(RemoteMonitorActivity.this, R.string.service_tip, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });

        } else {
            new HttpDialog().show(this);
        }
    }

    /**
     * Turns the monitor response into two aligned lists and shows them. Null, or text starting
     * with "<html>" such as an error page, gets a result_error toast instead.
     */
    public void parseJson(String result) {
        if (result != null && !result.startsWith("<html>")) {
            try {
                JSONObject obj = new JSONObject(result);
                JSONArray ycjx_list = obj.getJSONArray("list");

                // An empty list changes nothing and shows no tip, unlike the card path.
                if (ycjx_list.length() > 0){
                    // Temporary lists; a throw from any getter below, not only the attributes
                    // parse, skips the swap at the end.
                    ArrayList<RemoteMonitorBean> monitors = new ArrayList<RemoteMonitorBean>();
                    ArrayList<ServerBean> cards = new ArrayList<ServerBean>();
                    for (int i = 0; i < ycjx_list.length(); i++) {
                        JSONObject item = ycjx_list.getJSONObject(i);


                        String ycjx_name = item.optString("name");
                        String ycjx_content = item.optString("content");
                        String ycjx_fullAppPhoto = item.optString("fullAppPhoto");
                        String ycjx_Id = item.optString("Id");
                        String attributes = item.optString("attributes");
                        // attributes must hold JSON object text; if it does not, this throws and
                        // the parse stops at this item, leaving the lists as they were.
                        JSONObject j_attributes = new JSONObject(attributes);
                        String ycjx_url = j_attributes.optString("url");
                        // These keys use get and are required; the optString fields above fall
                        // back instead of throwing.
                        String centerPrice = item.getString("centerPrice");
                        String buyCount = item.getString("buyCount");
                        String min_price = item.getString("min_price");
                        String minCountPrice = item.getString("minCountPrice");
                        String marketPrice = item.getString("marketPrice");
                        boolean activityStauts = item.getBoolean("activityStauts");
                        String serveSummary = item.getString("serveSummary");
                        int minCount = item.getInt("minCount");
                        // The same item goes into both lists at the same index, which onItemClick
                        // relies on.
                        RemoteMonitorBean ycjx_bean = new RemoteMonitorBean(ycjx_name, ycjx_content, ycjx_fullAppPhoto, ycjx_url, ycjx_Id,serveSummary);

                        cards.add(new ServerBean(ycjx_Id,ycjx_name,ycjx_fullAppPhoto, centerPrice, buyCount,activityStauts,
                                serveSummary, min_price, minCountPrice, marketPrice, minCount,""));

                        monitors.add(ycjx_bean);
                    }
                    ycjx_arrylist.clear();
                    ycjx_arrylist.addAll(monitors);
                    card_list.clear();
                    card_list.addAll(cards);
                    // Only the monitor list is shown; card_list is kept for pricing lookups on
                    // tap.
                    RemoteMonitorAdapter adaper = new RemoteMonitorAdapter(this, ycjx_arrylist);
                    lv_remote_monitor.setAdapter(adaper);
                }

            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else {
            Toast.makeText(this, R.string.result_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_remote_monitor;
    }

    @Override
    public void initView() {
        srlLayout.setOnRefreshListener(this);
        srlLayout.setOnLoadMoreListener(this);
        Intent intent = getIntent();
        intentActivityStr = intent.getStringExtra("service_fragment");
        // Defaults to 0, which matches neither case and leaves into null and the title unchanged.
        int intExtra = intent.getIntExtra("state", 0);

        switch (intExtra) {
            // Membership card mode, served by postCardList.
            case 113:
                into ="card";
                tv_title.setText("会员卡");
                break;
            // Remote monitor mode, served by postServiceList and parseJson.
            case 114:
                into = "xueyaji";
                tv_title.setText(R.string.serve_remote_monitor);
                break;
            default:
                break;
        }

    }

    /**
     * Loading happens in onStart instead, so nothing is needed here.
     */
    @Override
    public void initData() {
    }

    @OnItemClick(R.id.lv_remote_monitor)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent it = new Intent(this, ServerOrder.class);
        if(into == "xueyaji"){
            it.putExtra("into","xueyaji");
            // A url of null or the text "null" (what optString yields for a JSON null) means the
            // service is ordered by count and price, so pricing comes from card_list at the same
            // index; otherwise the id and url are passed on.
            if (ycjx_arrylist.get(position - 1).getYcjx_url() == null || "null".equals(ycjx_arrylist.get(position - 1).getYcjx_url())) {
                it.putExtra("serve_id", card_list.get(position - 1).getServeId());
                it.putExtra("mincount", card_list.get(position-1).getMinCount());
                // The "￥" sign is stripped so the receiver gets bare numbers, e.g. "￥99" becomes
                // "99".
                it.putExtra("marketprice", card_list.get(position - 1).getMarketPrice().replace("￥","") );
                it.putExtra("minprice", card_list.get(position - 1).getMin_price().replace("￥","") );
                it.putExtra("mincountprice", card_list.get(position - 1).getMinCountPrice().replace("￥",""));
                it.putExtra("serve_state", true);
            }else{
                it.putExtra("serve_id", ycjx_arrylist.get(position - 1).getYcjx_Id());
                it.putExtra("serve_url", ycjx_arrylist.get(position - 1).getYcjx_url());
                it.putExtra("serve_state", true);
            }
        }else{
            // Card mode always sends pricing, since card_list is the only list filled here.
            it.putExtra("into","cardlist");
            it.putExtra("serve_id", card_list.get(position - 1).getServeId());
            it.putExtra("mincount", card_list.get(position-1).getMinCount());
            it.putExtra("marketprice", card_list.get(position - 1).getMarketPrice().replace("￥","") );
            it.putExtra("minprice", card_list.get(position - 1).getMin_price().replace("￥","") );
            it.putExtra("mincountprice", card_list.get(position - 1).getMinCountPrice().replace("￥",""));
            it.putExtra("serve_state", true);
        }
        // Opens ServerOrder with the extras above; this activity stays on the stack and reloads in
        // onStart on return.
        ActivityUtil.jumpToAnotherActivity(this, it);
    }

    @Override
    @OnClick(R.id.back_my_info)
    public void back(View v){
        // Closes the screen directly, without the page routing done by backServiceTips.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity and returns false, so super's own back handling is skipped.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return false;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns to MainActivity on the page implied by where the user came from: "shouye" sets
     * pageState 1 and "fuwu" sets 2, both closing MemberShipActivity first; any other value just
     * finishes.
     */
    private void backServiceTips() {
        if("shouye".equals(intentActivityStr)){
            PgyApplication.pageState = 1;
            AppManager.getAppManager().finishActivity(MemberShipActivity.class);
            Intent intent = new Intent(this, MainActivity.class);
            // Activities above an existing MainActivity are closed rather than a new one stacked
            // on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ActivityUtil.toAnotherActivity(this, intent);
        }else if("fuwu".equals(intentActivityStr)){
            PgyApplication.pageState = 2;
            AppManager.getAppManager().finishActivity(MemberShipActivity.class);
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ActivityUtil.toAnotherActivity(this, intent);
        }else{
            finish();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if(into == "xueyaji"){
            ycjx_arrylist.clear();
            card_list.clear();
            lv_remote_monitor.setAdapter(new RemoteMonitorAdapter(this, ycjx_arrylist));
            postServiceList();
        }else{
            card_list.clear();
            lv_remote_monitor.setAdapter(new CardServiceListAdapter(this, card_list));
            postCardList();
        }

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if(into == "xueyaji"){
            postServiceList();
        }else{
            postCardList();
        }

    }
}
