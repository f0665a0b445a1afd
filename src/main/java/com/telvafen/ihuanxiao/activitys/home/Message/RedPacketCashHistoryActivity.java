/*
 * Shows the signed-in user's red packet withdrawal history fetched from the server. initData posts
 * the user's token, parses the returned list into beans and swaps them into the list shared with
 * the adapter, showing the no-data layout when the list is empty. The request runs from onStart on
 * every return to the screen and again on pull-to-refresh, and the back view finishes the
 * activity. The list view and the no-data layout are assigned by
 * RedPacketCashHistoryActivity_ViewBinding.
 */
package com.telvafen.ihuanxiao.activitys.home.Message;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.adapters.HongBaoCashHistoryAdapter;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.HongbaoTixianHistoryBean;
import com.telvafen.ihuanxiao.widgets.AutoListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RedPacketCashHistoryActivity extends BaseActivity implements AutoListView.OnRefreshListener, View.OnClickListener {
    AutoListView lstv;
    RelativeLayout layoutNoData;

    /**
     * Shared with the adapter by reference, so updates clear and refill it and then notify the
     * adapter.
     */
    private ArrayList<HongbaoTixianHistoryBean> list = new ArrayList<>();
    private HongBaoCashHistoryAdapter adapter;

    @Override
    protected void onStart() {
        super.onStart();
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_red_packets_cash_history;
    }

    @Override
    public void initView() {
        TextView backLayout = (TextView) findViewById(R.id.iv_back);
        // The activity is the click listener for the back view; onClick finishes on that id and
        // ignores any other.
        backLayout.setOnClickListener(this);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(R.string.withdraw_record);
        // The response handler in initData uses adapter and layoutNoData, so both must be set up
        // before a response arrives.
        adapter = new HongBaoCashHistoryAdapter(this, list);
        lstv.setAdapter(adapter);
        lstv.setOnRefreshListener(this);
    }

    @Override
    public void initData() {
        OkHttpUtils.post().url(" https://api.example:8446/app/ihuanxiao/v53/member/withdraw")
                .tag(this)
                .addParams("token", PgyApplication.userInfo.getToken())
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        String data = response.body().string();
                        return data;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        lstv.onRefreshFailue();
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        // Unlike the detail screen, the refresh indicator is ended inside each
                        // branch: onRefreshComplete on the two success paths, and onRefreshFailue
                        // when success is false or the JSON cannot be parsed.
                        if (response.toString() == null) {
                            Toast.makeText(RedPacketCashHistoryActivity.this, R.string.result_error, Toast.LENGTH_SHORT).show();
                        } else {
                            try {
                                JSONObject object = new JSONObject(response.toString());
                                boolean success = object.getBoolean("success");
                                // When the server reports failure, its message is toasted and the
                                // rows already shown stay as they were.
                                if (!success) {
                                    String message = object.getString("message");
                                    lstv.onRefreshFailue();
                                    Toast.makeText(RedPacketCashHistoryActivity.this, message, Toast.LENGTH_SHORT).show();
                                } else {
                                    JSONArray jsonArray = object.getJSONArray("list");
                                    // An empty result clears the rows and shows the no-data
                                    // layout.
                                    if (jsonArray.length() == 0) {
                                        lstv.onRefreshComplete();
                                        list.clear();
                                        adapter.notifyDataSetChanged();
                                        layoutNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        // Every item is parsed before the shown list changes, so a
                                        // missing field such as account throws JSONException and
                                        // leaves the old rows in place. Example: an item with
                                        // money "10.00", account "x" and type 2 becomes one bean
                                        // carrying those values together with its time and date
                                        // text.
                                        ArrayList<HongbaoTixianHistoryBean> zslist = new ArrayList<>();
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            HongbaoTixianHistoryBean bean = new HongbaoTixianHistoryBean();
                                            JSONObject joo = jsonArray.getJSONObject(i);
                                            bean.time = joo.getString("time");
                                            bean.date = joo.getString("date");
                                            bean.money = joo.getString("money");
                                            bean.account = joo.getString("account");
                                            bean.type = joo.getInt("type");
                                            zslist.add(bean);
                                        }
                                        // The refresh state is ended here as on the other
                                        // success paths.
                                        lstv.onRefreshComplete();
                                        list.clear();
                                        list.addAll(zslist);
                                        adapter.notifyDataSetChanged();
                                        layoutNoData.setVisibility(View.GONE);
                                    }
                                }
                            } catch (JSONException e) {
                                // A parse error marks the refresh as failed but leaves the rows
                                // and the no-data layout as they were.
                                lstv.onRefreshFailue();
                                e.printStackTrace();
                            }

                        }

                    }
                });
    }

    /**
     * Pull-to-refresh re-sends the same request and replaces the whole list; nothing is paged.
     */
    @Override
    public void onRefresh() {
        initData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
