/*
 * Shows a health user's history as an expandable list of years, each year expanding to a list of
 * time strings fetched from a server. onResume picks one of three states: not logged in, logged in
 * with no default health person, or logged in with one, and only the last state calls initData1 to
 * post a request. The JSON response is parsed into groubs (year order) and map (year to its time
 * strings), both of which feed a new HistoryDataAdapter, and every group is then expanded. Tapping
 * a child opens HistoryDetailActivity with the chosen user id and the tapped time string, while
 * the login and register texts open the sign-in and sign-up screens.
 */
package com.telvafen.ihuanxiao.fragments;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.activitys.home.HistoryDataActivity;
import com.telvafen.ihuanxiao.activitys.home.HistoryDetailActivity;
import com.telvafen.ihuanxiao.activitys.login.SignInActivity;
import com.telvafen.ihuanxiao.activitys.login.SignUpActivity;
import com.telvafen.ihuanxiao.adapters.HistoryDataAdapter;
import com.telvafen.ihuanxiao.app.BaseFragment;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 历史数据 视图
 */
public class HistoryFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.lstv_historydata)
    ExpandableListView lstvHistorydata;
    @BindView(R.id.tv_info)
    TextView tv_info;
    @BindView(R.id.layout_no_data)
    LinearLayout layout_no_data;
    @BindView(R.id.rel_nologin)
    RelativeLayout rel_nologin;
    @BindView(R.id.lin_nodata)
    LinearLayout lin_nodata;
    @BindView(R.id.layout_color)
    LinearLayout layout_color;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    /**
     * map and groubs are shared with the adapter; groubs fixes the order of the year groups and
     * map supplies each year's child strings.
     */
    private HashMap<String, List<String>> map;
    private List<String> groubs;
    private HistoryDataAdapter adapter;
    /**
     * Set by initData1 and read again by the child click listener, so the detail screen opens for
     * the same user whose history was loaded.
     */
    private String userid;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_historydata;
    }

    @Override
    public void initView(View view) {
        tvRegister.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        // The collections are created here and only cleared later in initData1, so initView has to
        // run before any response arrives.
        map = new HashMap<String, List<String>>();
        groubs = new ArrayList<String>();
        lstvHistorydata.setOnChildClickListener(onChildClickListener);
    }

    @Override
    public void initData() {
    }

    public void initData1() {
        // The dialog started here is stopped on each path through onError and onResponse below,
        // including both JSON failure paths.
        startMyProgressDialog(getActivity());
        // The user id comes from the logged-in user's default health person or from
        // HistoryDataActivity's static userid, depending on HistoryDataActivity.stateinto; for any
        // other value, userid keeps whatever it held before, which is null on first load.
        if (HistoryDataActivity.stateinto.equals("history_into")) {
            userid = PgyApplication.userInfo.getDefaulHealth().getId();
        } else if (HistoryDataActivity.stateinto.equals("care_into") || HistoryDataActivity.stateinto.equals("attention")) {
            // Appending "" turns the static userid into the String that addParams needs.
            userid = HistoryDataActivity.userid + "";
        }
        OkHttpUtils.post().url(" https://api.example:8446/app/ihuanxiao/v53/member/monthlyHistory").tag(this)
                .addParams("healthUserId", userid)
                .build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                stopMyProgressDialog();
                showToast(R.string.server_busy);
            }

            @Override
            public void onResponse(Object response, int id) {
                String result = response.toString();
                JSONArray listJSON = null;
                try {
                    // A body that starts with "<html>" is treated as an error page rather than
                    // JSON and gets the same busy toast as a network error.
                    if (result == null || result.startsWith("<html>")) {
                        stopMyProgressDialog();
                        showToast(R.string.server_busy);
                    } else {
                        JSONObject temp2 = new JSONObject(result);
                        // getJSONArray throws if "dateList" is missing, and that case is handled
                        // by the outer catch, which stops the dialog and shows the busy toast.
                        listJSON = temp2.getJSONArray("dateList");
                        if (listJSON.length() > 0) {
                            layout_color.setBackgroundColor(getResources().getColor(R.color.backF5F6F7));
                            layout_no_data.setVisibility(View.GONE);
                            lin_nodata.setVisibility(View.GONE);
                            lstvHistorydata.setVisibility(View.VISIBLE);
                            //把当前的数据清空，一定要在初始化之前清空上次的数据
                            map.clear();
                            groubs.clear();
                            // A parse error inside this block skips building the adapter, but the
                            // dialog is still stopped afterwards at the end of the branch.
                            try {
                                for (int i = 0; i < listJSON.length(); i++) {
                                    JSONObject jsonObject = listJSON.getJSONObject(i);
                                    JSONArray groupArray = jsonObject.getJSONArray("year");
                                    // Only the last element of the "year" array survives the loop:
                                    // ["A","B"] gives "B", and an empty array leaves groupYear as
                                    // "".
                                    String groupYear = "";
                                    for (int j = 0; j < groupArray.length(); j++) {
                                        groupYear = groupArray.getString(j);
                                    }
                                    JSONArray childArray = jsonObject.getJSONArray("dateTimeList");
                                    List<String> monthList = new ArrayList<String>();
                                    for (int j = 0; j < childArray.length(); j++) {
                                        String time = childArray.getString(j);
                                        monthList.add(time);
                                    }
                                    // If two entries carry the same year, map.put replaces the
                                    // earlier child list while groubs lists that year twice, so
                                    // both groups show the later list.
                                    groubs.add(groupYear);
                                    map.put(groupYear, monthList);
                                }
                                // A new adapter is built on each response, so the list always
                                // reflects the collections that were just refilled.
                                adapter = new HistoryDataAdapter(getActivity(), groubs, map);
                                // Passing null removes ExpandableListView's default group
                                // indicator arrow.
                                lstvHistorydata.setGroupIndicator(null);
                                lstvHistorydata.setAdapter(adapter);
                                // Every group is expanded so that all of the time strings are
                                // visible without tapping.
                                for (int i = 0; i < groubs.size(); i++) {
                                    lstvHistorydata.expandGroup(i);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            stopMyProgressDialog();
                        } else {
                            // An empty "dateList" shows the no-data message with the login prompt
                            // hidden, since this path is only reached for a logged-in user.
                            layout_color.setBackgroundColor(getResources().getColor(R.color.white));
                            tv_info.setText(getString(R.string.data_no_data));
                            layout_no_data.setVisibility(View.VISIBLE);
                            lin_nodata.setVisibility(View.VISIBLE);
                            rel_nologin.setVisibility(View.GONE);
                            lstvHistorydata.setVisibility(View.GONE);
                            stopMyProgressDialog();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    stopMyProgressDialog();
                    showToast(R.string.server_busy);
                }
            }
        });
    }

    private ExpandableListView.OnChildClickListener onChildClickListener = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            // adapter is assigned only in onResponse, and the list shows no children before then,
            // so a child click always finds an adapter.
            String bean = adapter.getChild(groupPosition, childPosition);
            Intent intent = new Intent(getActivity(), HistoryDetailActivity.class);
            intent.putExtra("id", userid);
            intent.putExtra("time", bean);
            startActivity(intent);
            // Returning false reports the click as not handled, leaving any default handling by
            // the ExpandableListView in place.
            return false;
        }
    };

    @Override
    public void onClick(View v) {
        // Only the login and register texts register this fragment as their listener in initView,
        // so these two cases cover every click that reaches here.
        switch (v.getId()) {
            case R.id.tv_login:
                startActivity(new Intent(getActivity(), SignInActivity.class));
                break;
            case R.id.tv_register:
                startActivity(new Intent(getActivity(), SignUpActivity.class));
                break;
        }
    }

///////////////////////////////////////////////////////////////////////////
//数据刷新
///////////////////////////////////////////////////////////////////////////

    @Override
    public void onResume() {
        // isState() separates logged-in users from guests; a guest sees the no-login message with
        // rel_nologin shown, which holds the login and register texts.
        if (PgyApplication.userInfo.isState()) {
            // A logged-in user with an empty default health id gets the no-care-person message and
            // no request is sent.
            if (TextUtils.isEmpty(PgyApplication.userInfo.getDefaulHealth().getId())) {
                tv_info.setText(getString(R.string.data_no_careman));
                layout_no_data.setVisibility(View.VISIBLE);
                lin_nodata.setVisibility(View.VISIBLE);
                rel_nologin.setVisibility(View.GONE);
                lstvHistorydata.setVisibility(View.GONE);
                layout_color.setBackgroundColor(getResources().getColor(R.color.white));
            } else {
                initData1();
            }
        } else {
            tv_info.setText(getString(R.string.data_no_login));
            layout_no_data.setVisibility(View.VISIBLE);
            lin_nodata.setVisibility(View.VISIBLE);
            rel_nologin.setVisibility(View.VISIBLE);
            lstvHistorydata.setVisibility(View.GONE);
            layout_color.setBackgroundColor(getResources().getColor(R.color.white));
        }
        // super.onResume() runs only after the views have been updated and any request has been
        // posted.
        super.onResume();
    }
}
