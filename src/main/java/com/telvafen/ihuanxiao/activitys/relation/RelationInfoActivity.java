/*
 * Shows an existing association for the health user id taken from the launching intent. One
 * request fills in the caretaker's appellation, the elder's masked name, phone and id card, the
 * elder's sex and the association time. Back navigation depends on the state extra: "Message",
 * which ChoiceRelationActivity sets after a new association, leads to MessageDetailActivity with
 * CLEAR_TOP. Any other value, or no value, just finishes the screen.
 */
package com.telvafen.ihuanxiao.activitys.relation;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.Utils.MaStringUtil;
import com.telvafen.ihuanxiao.activitys.home.Message.MessageDetailActivity;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.RelationInfoEntity;
import com.telvafen.ihuanxiao.common.Interfaces;
import com.zhy.http.okhttp.OkHttpUtils;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;
import okhttp3.Response;

public class RelationInfoActivity extends BaseActivity {

    @BindView(R.id.tv_caremanName)
    TextView tvCaremanName;

    @BindView(R.id.tv_elder_name)
    TextView tvElderName;
    @BindView(R.id.tv_elder_sex)
    TextView tvElderSex;
    @BindView(R.id.tv_elder_phone)
    TextView tvElderPhone;
    @BindView(R.id.tv_elder_icard)
    TextView tvElderIcard;

    @BindView(R.id.tv_elder_time)
    TextView tvElderTime;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * The empty default is overwritten in onBeforeSetContentLayout by the intent extra, which is
     * null when the extra is absent.
     */
    String healthUserId ="";
    String intoState;

    @Override
    public int getLayoutId() {
        return R.layout.activity_areadly_relation;
    }

    @Override
    protected void onBeforeSetContentLayout() {
        healthUserId = getIntent().getStringExtra("extras:health_care_id");
        intoState = getIntent().getStringExtra("extras:extras_associated_state");
    }

    @Override
    public void initView() {
        tvTitle.setText("已关联");
    }

    @Override
    public void initData() {
        getRelationInfo();
    }

    private void getRelationInfo() {
        OkHttpUtils.post()
                .url(Interfaces.GET_ASSOCIATED_CUSTOMERINFO)
                .addParams("token",PgyApplication.userInfo.getToken())
                .addParams("healthUserId",healthUserId)
                .build()
                .execute(new com.zhy.http.okhttp.callback.Callback<RelationInfoEntity>() {
                    @Override
                    public RelationInfoEntity parseNetworkResponse(Response response, int id) throws Exception {
                        String result = response.body().string();
                        return new Gson().fromJson(result,RelationInfoEntity.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only a network error shows a toast; an unsuccessful response leaves the
                        // fields empty.
                        Toast.makeText(RelationInfoActivity.this, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(RelationInfoEntity response, int id) {
                        if (response.isSuccess()){
                            updateView(response);
                        }
                    }
                });
    }

    private void updateView(RelationInfoEntity response) {
        tvCaremanName.setText(response.getAppellation());

        tvElderSex.setText(response.getSex());
        // Overwritten by the masked form a few lines below, so the raw number never stays on
        // screen.
        tvElderIcard.setText(response.getIdcard());
        tvElderTime.setText(response.getAssociatedTime());
        tvElderName.setText(MaStringUtil.setNameSecrecy(response.getName()));
        tvElderPhone.setText(MaStringUtil.getStarString1(response.getPhone(),4,4));
        // Empty numbers show as empty text. For an 18-character number, the bounds passed are 12
        // and 16.
        tvElderIcard.setText(MaStringUtil.isEmpty(response.getIdcard())?"":MaStringUtil.getStarString2(response.getIdcard(),response.getIdcard().length()-6,response.getIdcard().length()-2));
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Calling equals on the constant stays false, without an exception, when the state
                // extra is missing.
                if ("Message".equals(intoState)){
                    Intent intent1 = new Intent(RelationInfoActivity.this, MessageDetailActivity.class);
                    // CLEAR_TOP removes the activities stacked above an existing
                    // MessageDetailActivity in the task instead of adding another copy on top.
                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    ActivityUtil.jumpToAnotherActivity(RelationInfoActivity.this,intent1);
                }else {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if ("Message".equals(intoState)){
            Intent intent1 = new Intent(RelationInfoActivity.this, MessageDetailActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ActivityUtil.jumpToAnotherActivity(RelationInfoActivity.this,intent1);
        }else {
            finish();
        }
        // Runs after either branch, and its default behaviour finishes this activity, so in the
        // "Message" case this screen closes once message detail has been started.
        super.onBackPressed();
    }
}
