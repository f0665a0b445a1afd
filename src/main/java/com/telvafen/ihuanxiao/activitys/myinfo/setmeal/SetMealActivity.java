/*
 * Lists the signed-in user's package orders and routes from them to the order details, the safety
 * tips screen or the package purchase service. initData starts postInfo, which posts the user's
 * token, parses the reply with Gson into a SetMealList, and on success fills the list and reveals
 * the list view and the title-bar tips button; on failure it shows the empty view instead. Tapping
 * an order hands its order number to SetMealDetailsActivity under the key "extar:set_meal_item".
 * Either buy button runs postMealList, which opens ServiceActivity only when the current area
 * offers packages. The back key and the title back button both return to MainActivity.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.setmeal;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.activitys.MainActivity;
import com.telvafen.ihuanxiao.activitys.service.ServiceActivity;
import com.telvafen.ihuanxiao.adapters.SetMealAdapter;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.SetMealList;
import com.telvafen.ihuanxiao.network.HttpJudGe;
import com.telvafen.ihuanxiao.widgets.ListViewNoScroll;
import com.telvafen.ihuanxiao.widgets.MyDialog.HttpDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;
import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SetMealActivity extends BaseActivity {

    @BindView(R.id.listview)

    ListViewNoScroll mListView;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.ll_notdata)
    LinearLayout mLlNotData;
    @BindView(R.id.app_title_tv2)
    TextView mTvRight;
    @BindView(R.id.app_title_tv)
    TextView mTvTitle;
    /**
     * Set only inside a successful postInfo response; item clicks read it, and the list has no
     * rows to click before then.
     */
    SetMealAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_meal;
    }

    @Override
    public void initView() {
        mTvTitle.setText(R.string.my_set_meal);
        mTvRight.setText(R.string.safety_tips);
        mTvRight.setTextColor(getResources().getColor(R.color.text454545));
        // Stays hidden until the order list loads successfully, so the tips link never shows next
        // to the empty view.
        mTvRight.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        postInfo();
        // postInfo returns at once because the request is asynchronous, so this flag is set before
        // any response arrives.
        PgyApplication.pageState = 5;
    }

    /**
     * Both buy buttons share one branch, so the empty-state button and the list-state button start
     * the same area check.
     */
    @OnClick({R.id.app_title_tv2, R.id.btn_buySetMeal, R.id.btn_buySetMeal1})

    public void onClick(View view) {
        Intent it = new Intent();
        switch (view.getId()){
            case R.id.app_title_tv2:
                ActivityUtil.jumpToAnotherActivity(this,SafeTipsActivity.class);
                break;
            case R.id.btn_buySetMeal:
            case R.id.btn_buySetMeal1:
                postMealList();
                break;
        }
    }

    @OnItemClick(R.id.listview)

    public void onItemClick(int position) {
        Intent it = new Intent();
        // The key must match the one SetMealDetailsActivity.initData reads; no "extar:is_up" extra
        // is sent, so the details screen's back action reopens this list, which is why this screen
        // finishes here.
        it.putExtra("extar:set_meal_item", adapter.getItem(position).getOrderNumber());
        it.setClass(this, SetMealDetailsActivity.class);
        startActivity(it);
        finish();
    }

    private void postInfo() {
        startMyProgressDialog(this);
        // Reads the token from PgyApplication.userInfo, so a signed-in user must be present when
        // the request is built.
        OkHttpUtils.post().url(" https://api.example:8446/app/ihuanxiao/v53/taocanOrder/list")
                .addParams("token", PgyApplication.userInfo.getToken())
                .build().execute(new com.zhy.http.okhttp.callback.Callback<SetMealList>() {
            @Override
            public SetMealList parseNetworkResponse(Response response, int i) throws Exception {
                String string = response.body().string();
                return new Gson().fromJson(string, SetMealList.class);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                stopMyProgressDialog();
                // On a network or parse error the list is hidden and the empty view shown, the
                // same as a reply whose success flag is false.
                scrollView.setVisibility(View.GONE);
                mLlNotData.setVisibility(View.VISIBLE);
                Log.e(getClass().getName().toString(), "onError" + e.getMessage());
            }

            @Override
            public void onResponse(SetMealList response, int i) {
                stopMyProgressDialog();
                // Only the success flag decides the layout; an empty list with success true still
                // shows the scroll view and the tips button.
                if (response.isSuccess()){
                    adapter = new SetMealAdapter(getApplicationContext(),
                            response.getList(), R.layout.item_set_meal);
                mListView.setAdapter(adapter);
                scrollView.setVisibility(View.VISIBLE);
                mLlNotData.setVisibility(View.GONE);
                mTvRight.setVisibility(View.VISIBLE);
                }else{
                    scrollView.setVisibility(View.GONE);
                    mLlNotData.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode== KeyEvent.KEYCODE_BACK){
            // Both the back key and back() leave to MainActivity with the same slide animation, so
            // changes should be made in both places.
            ActivityUtil.toAnotherActivity(SetMealActivity.this, MainActivity.class);
            finish();
            overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
            // super is not called for the back key, so the default back handling does not run
            // after the manual jump; other keys go to super.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void back(View v) {
        ActivityUtil.toAnotherActivity(SetMealActivity.this, MainActivity.class);
        finish();
        overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
    }

    //请求服务信息
    public void postMealList() {
        // Without a connection no request is made and only the network dialog appears.
        if (HttpJudGe.isNetworkConnected(this)) {
            OkHttpUtils.post().url(" https://api.example:8446/app/ihuanxiao/v53/taocan/list")
                    .addParams("areaProjectCode", PgyApplication.currentArea.getProjectId())
                    .build().execute(new com.zhy.http.okhttp.callback.Callback() {
                @Override
                public Object parseNetworkResponse(Response response, int i) throws Exception {
                    // Returns the raw body text; parsing happens in onResponse, where a
                    // JSONException can be caught.
                    String string = response.body().string();
                    return string;
                }

                @Override
                public void onError(Call call, Exception e, int i) {
                    Log.e(getClass().getName(), "onError" + e.getMessage());
                    showToast(R.string.family_phone_tip6);
                }

                @Override
                public void onResponse(Object response, int i) {
                    try {
                        JSONObject js = new JSONObject(response.toString());
                        boolean success = js.getBoolean("success");
                        // A reply of {"success":false} shows the same toast as a network error and
                        // stops before reading "list".
                        if (!success) {
                            showToast(R.string.family_phone_tip6);
                            return;
                        }
                        JSONArray jsonlist = js.getJSONArray("list");
                        // For example {"success":true,"list":[]} gives length 0 and shows a fixed
                        // toast instead of opening ServiceActivity; one or more entries open it.
                        if (jsonlist.length() > 0) {
                            Intent it = new Intent();
                            it.setClass(SetMealActivity.this, ServiceActivity.class);
                            it.putExtra("service_id", "taocanfuwu");
                            it.putExtra("service_title", getString(R.string.serve_meal));
                            ActivityUtil.jumpToAnotherActivity(SetMealActivity.this, it);
                        } else {
                            showToast("当前服务地区未开通套餐服务");
                        }
                    } catch (JSONException e) {
                        // A malformed body is only printed to the log; no toast or screen change
                        // follows.
                        e.printStackTrace();
                    }
                }
            });
        } else {//无网络时弹出网络设置对话框
            new HttpDialog().show(this);
        }
    }

}
