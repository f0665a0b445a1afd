/*
 * Lists the signed-in user's red packet records fetched from the server. initData posts the user's
 * token and, on success, rebuilds the list that the adapter reads, then shows or hides the no-data
 * layout. The request is sent from onStart, so every return to the screen reloads it, and again
 * from the list's pull-to-refresh through onRefresh. The list view and the no-data layout are
 * assigned by MyRedPacketDetailActivity_ViewBinding.
 */
package com.telvafen.ihuanxiao.activitys.home.Message;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.adapters.HongBaoDetailAdapter;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.HongBaoDetailBean;
import com.telvafen.ihuanxiao.widgets.AutoListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyRedPacketDetailActivity extends BaseActivity implements AutoListView.OnRefreshListener {
    AutoListView lstv;
    RelativeLayout layoutNoData;

    /**
     * The adapter holds this same list instance, so it is changed in place with clear and addAll
     * rather than replaced, and then notifyDataSetChanged is called.
     */
    private ArrayList<HongBaoDetailBean> list = new ArrayList<>();
    private HongBaoDetailAdapter adapter;

    @Override
    protected void onStart() {
        super.onStart();
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_red_packets_detail;
    }

    @Override
    public void initView() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(R.string.red_package_detail);
        // The response handler in initData uses adapter and layoutNoData, so both must be set
        // before a response arrives.
        adapter = new HongBaoDetailAdapter(this, list);
        lstv.setAdapter(adapter);
        lstv.setOnRefreshListener(this);
        lstv.firstOnRefresh();
    }

    @Override
    public void initData() {
        OkHttpUtils.post().url(" https://api.example:8446/app/ihuanxiao/v53/member/redPacket")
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
                        // The refresh indicator is ended before parsing, so it stops whatever the
                        // body holds; a JSON error afterwards also calls onRefreshFailue.
                        lstv.onRefreshComplete();
                        if (response.toString() == null) {
                            Toast.makeText(MyRedPacketDetailActivity.this, R.string.result_error, Toast.LENGTH_SHORT).show();
                        } else {
                            try {
                                JSONObject object = new JSONObject(response.toString());
                                boolean success = object.getBoolean("success");
                                // When success is false the server's message is toasted and the
                                // rows already shown stay unchanged.
                                if (!success) {
                                    String message = object.getString("message");
                                    Toast.makeText(MyRedPacketDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                                } else {
                                    JSONArray jsonArray = object.getJSONArray("list");
                                    // An empty result clears the list and shows the no-data layout.
                                    if (jsonArray.length() == 0) {
                                        list.clear();
                                        adapter.notifyDataSetChanged();
                                        layoutNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        // Rows are parsed into a separate list first, so a
                                        // malformed item throws before the shown list is touched
                                        // and the old rows remain. Example: an item with money
                                        // "5.00", a name and a recordTime, and type 1 becomes a
                                        // bean with money2 "5.00", title set from name, and type
                                        // 1.
                                        ArrayList<HongBaoDetailBean> zslist = new ArrayList<>();
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            HongBaoDetailBean bean = new HongBaoDetailBean();
                                            JSONObject joo = jsonArray.getJSONObject(i);
                                            bean.money2 = joo.getString("money");
                                            bean.title = joo.getString("name");
                                            bean.recordTime = joo.getString("recordTime");
                                            bean.type = joo.getInt("type");
                                            zslist.add(bean);
                                        }
                                        list.clear();
                                        list.addAll(zslist);
                                        adapter.notifyDataSetChanged();
                                        layoutNoData.setVisibility(View.GONE);
                                    }
                                }
                            } catch (JSONException e) {
                                lstv.onRefreshFailue();
                                e.printStackTrace();
                            }

                        }

                    }
                });
    }

    /**
     * Pull-to-refresh repeats the same full request; there is no paging, so the whole list is
     * replaced each time.
     */
    @Override
    public void onRefresh() {
        initData();
    }
}
