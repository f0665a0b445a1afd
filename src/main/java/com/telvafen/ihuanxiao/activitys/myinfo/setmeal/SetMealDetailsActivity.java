/*
 * Loads one package order by its order number and lists its contents, letting the user pick an
 * item to go on to ServiceConfirActivity. initData reads the order number from the
 * "extar:set_meal_item" extra and an optional "extar:is_up" flag, then postInfo posts the number
 * with the user's token and parses the reply with Gson into SetMealDetails. The details field
 * stays null until a successful reply, and both the help icon and the item callback do nothing
 * while it is null. The adapter reports item taps back through onClick(SetMealContent). The isUp
 * flag picks the back behaviour: just finish, or reopen SetMealActivity with a slide animation.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.setmeal;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torsatec.library.utils.MaDensityUtils;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.activitys.myinfo.set.WebActivity;
import com.telvafen.ihuanxiao.adapters.SetMealDetailsAdapter;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.SetMealDetails;
import com.zhy.http.okhttp.OkHttpUtils;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;
import okhttp3.Response;

public class SetMealDetailsActivity extends BaseActivity implements SetMealDetailsAdapter.OnClickListener {

    @BindView(R.id.iv_right_btn)

    ImageView mIvRight;
    @BindView(R.id.app_title_tv)
    TextView mTvTitle;
    @BindView(R.id.listview)
    ListView mListView;
    /**
     * Holds the last successful reply; it supplies the help URL and the entity passed on when an
     * item is chosen.
     */
    private SetMealDetails details;
    private String orderNumber;
    /**
     * Defaults to false when the extra is absent, which is the case when SetMealActivity opens
     * this screen.
     */
    private boolean isUp;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_meal_details;
    }

    @Override
    public void initView() {
        mTvTitle.setText("套餐详情");
        // The right title icon is sized to 22dp square in code before its image is set, so its
        // layout size does not come from the XML alone.
        mIvRight.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams para = mIvRight.getLayoutParams();
        para.height = MaDensityUtils.dp2px(this,22.0F);
        para.width = MaDensityUtils.dp2px(this,22.0F);
        mIvRight.setLayoutParams(para);
        mIvRight.setImageResource(R.mipmap.navicon_question);
    }

    @Override
    public void initData() {
        // getExtras() must return a bundle here, so every caller has to put the order number extra
        // on the intent.
        orderNumber = (String) getIntent().getExtras().get("extar:set_meal_item");
        isUp = getIntent().getBooleanExtra("extar:is_up", false);
        postInfo(orderNumber);
    }

    @OnClick(R.id.iv_right_btn)

    public void onClick(View view) {

        Intent it = new Intent();
        switch (view.getId()) {
            case R.id.iv_right_btn:
                // Before the details load, or after a failed load, tapping the help icon has no
                // effect.
                if (details != null) {
                    it.setClass(SetMealDetailsActivity.this, WebActivity.class);
                    it.putExtra("extras:to_web_title", getResources().getString(R.string.set_meal_help_tip));
                    it.putExtra("extras:to_web_url", details.getTaocanHelpUrl());
                    ActivityUtil.jumpToAnotherActivity(SetMealDetailsActivity.this, it);
                }
                break;
        }
    }

    public void onItemClick(int position) {

    }

    private void postInfo(String orderNumber) {
        startMyProgressDialog(this);
        // Sends the order number read in initData together with the token from
        // PgyApplication.userInfo.
        OkHttpUtils.post().url(" https://api.example:8446/app/ihuanxiao/v53/taocanOrder/detail")
                .addParams("taocanOrderNumber", orderNumber)
                .addParams("token", PgyApplication.userInfo.getToken())
                .build().execute(new com.zhy.http.okhttp.callback.Callback<SetMealDetails>() {
            @Override
            public SetMealDetails parseNetworkResponse(Response response, int i) throws Exception {
                String string = response.body().string();
                return new Gson().fromJson(string, SetMealDetails.class);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                // On failure only the dialog is closed and the error logged; the list stays empty
                // and details stays null.
                stopMyProgressDialog();
                Log.e(getClass().getName().toString(), "onError" + e.getMessage());
            }

            @Override
            public void onResponse(SetMealDetails response, int i) {
                stopMyProgressDialog();
                if (response.isSuccess()) {
                    // details is assigned before the adapter gets its listener, so any item tap
                    // already finds it non-null.
                    details = response;
                    SetMealDetailsAdapter adapter = new SetMealDetailsAdapter(getApplicationContext(),
                            response.getTaocanContent(), R.layout.item_set_meal_details);
                    mListView.setAdapter(adapter);
                    // Registers this activity as the adapter's callback so a content row tap
                    // reaches onClick(SetMealContent).
                    adapter.setOnClickListener(SetMealDetailsActivity.this);
                }
            }
        });
    }


    @Override
    public void onClick(SetMealDetails.SetMealContent item) {
        if (details != null) {
            Intent it = new Intent();
            it.setClass(SetMealDetailsActivity.this, ServiceConfirActivity.class);
            // The item and the entity go through putExtra, so both types must be Serializable or
            // Parcelable for the intent to carry them.
            it.putExtra("extar:use_set_meal_item", item);
            it.putExtra("extar:use_set_meal", details.getEntity());
            it.putExtra("extar:use_set_meal_ordernumber", orderNumber);
            // The new activity is started with FLAG_ACTIVITY_NEW_TASK and this screen is not
            // finished, so it remains underneath.
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(it);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With isUp true the screen just closes and returns to whatever started it; otherwise
            // SetMealActivity is started again, since that list finished itself when it opened
            // this screen.
            if (isUp){
                finish();
            }else {
                ActivityUtil.toAnotherActivity(SetMealDetailsActivity.this, SetMealActivity.class);
                finish();
                overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
            }
            // super is skipped for the back key, so the default back handling does not run after
            // the manual navigation.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void back(View v) {
        if (isUp){
            finish();
        }else {
            ActivityUtil.toAnotherActivity(SetMealDetailsActivity.this, SetMealActivity.class);
            finish();
            overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
        }
    }
}
