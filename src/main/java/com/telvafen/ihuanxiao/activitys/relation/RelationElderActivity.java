/*
 * Shows the details of an elder in a pending association, identified by a health user id and a
 * contact id taken from the launching intent. initData loads the details once; the name, phone and
 * id card are shown in masked forms, and the response also supplies the URL of an explanation
 * page. From here the user can decline with a reason chosen in a dialog, which posts the reason
 * and closes the screen. The user can also move on to ChoiceRelationActivity with the same contact
 * id, or open the explanation page in WebActivity.
 */
package com.telvafen.ihuanxiao.activitys.relation;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.Utils.MaStringUtil;
import com.telvafen.ihuanxiao.activitys.myinfo.set.WebActivity;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.RelationElderEntity;
import com.telvafen.ihuanxiao.bean.Result;
import com.telvafen.ihuanxiao.common.Interfaces;
import com.telvafen.ihuanxiao.widgets.MyDialog.AlertDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;
import okhttp3.Response;

public class RelationElderActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_elder_name)
    TextView tvElderName;
    @BindView(R.id.tv_elder_sex)
    TextView tvElderSex;
    @BindView(R.id.tv_elder_phone)
    TextView tvElderPhone;
    @BindView(R.id.tv_elder_card)
    TextView tvElderCard;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_not_relation)
    TextView tvNotRelation;
    @BindView(R.id.tv_relation)
    TextView tvRelation;
    @BindView(R.id.ll_relation_effect)
    LinearLayout llRelationEffect;

    /**
     * url is set only after a successful detail load; before that, opening the explanation page
     * passes null.
     */
    String healthUserId,associatedContactId,url;
    /**
     * The chosen entry's text is sent verbatim as the remark of the decline request.
     */
    String[] arr1 = new String[]{"老人信息错误", "不需要该功能", "其他原因"};
    @Override
    public int getLayoutId() {
        return R.layout.activity_relationelder;
    }
    @Override
    protected void onBeforeSetContentLayout() {
        // healthUserId is posted as customerId in the detail request; associatedContactId is sent
        // with both the detail and the decline requests.
        healthUserId = getIntent().getStringExtra("extras:health_care_id");
        associatedContactId = getIntent().getStringExtra("extras:extras_associated_contactid");
    }

    @Override
    public void initView() {
        tvTitle.setText("关联老人");
    }

    @Override
    public void initData() {
        getElderInfo();
    }

    //关联老人查看信息
    private void getElderInfo(){
        OkHttpUtils.post()
                .url(Interfaces.GET_ASSOCIATEDOLDMAN_DETAIL)
                .addParams("token", PgyApplication.userInfo.getToken())
                .addParams("customerId",healthUserId)
                .addParams("associatedContactId",associatedContactId)
                .build()
                .execute(new com.zhy.http.okhttp.callback.Callback<RelationElderEntity>() {
                    @Override
                    public RelationElderEntity parseNetworkResponse(Response response, int id) throws Exception {
                        String result = response.body().string();
                        return new Gson().fromJson(result,RelationElderEntity.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        toastMessage(R.mipmap.icon_toast_fail, "获取老人信息失败");
                    }

                    @Override
                    public void onResponse(RelationElderEntity response, int id) {
                        // An unsuccessful response leaves all fields empty and shows no message.
                        if (response.isSuccess()){
                            url =response.getInfoDetailUrl();
                            updataView(response.getEntity());
                        }
                    }
                });
    }

    private void updataView(RelationElderEntity.Entity response) {
        tvElderName.setText(MaStringUtil.setNameSecrecy(response.getName()));//老人姓名
        tvElderSex.setText(response.getSex());//老人性别
        tvElderPhone.setText(MaStringUtil.getStarString1(response.getMobilePhone(),4,4));//老人手机号
        // Only a non-empty card number reaches the length arithmetic. For an 18-character number,
        // the bounds passed are 12 and 16.
        tvElderCard.setText(MaStringUtil.isEmpty(response.getIdCard())?"":MaStringUtil.getStarString2(response.getIdCard(),response.getIdCard().length()-6,response.getIdCard().length()-2));
        tvRemark.setText(response.getRemark());
    }

    /**
     * Tapping an item posts immediately with that item's text. The chain only matches the three
     * reasons in arr1, so any other string posts nothing.
     */
    private void showNotRelationDialog(final String[] arr, int layoutRes, String title) {
        AlertDialog alertDialog = new AlertDialog(RelationElderActivity.this);
        alertDialog.builder1();
        alertDialog.setTitle(title);
        alertDialog.setSingleChoiceItems(arr, layoutRes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (arr[i].equals("老人信息错误")) {
                    postNotRelation("老人信息错误");
                } else if (arr[i].equals("不需要该功能")) {
                    postNotRelation("不需要该功能");
                } else if (arr[i].equals("其他原因")) {
                    postNotRelation("其他原因");
                }
            }
        });
        alertDialog.show();
    }


    private void postNotRelation(String content){
       // The progress dialog is stopped in both callbacks, so it closes on success, on failure and
       // on network error.
       startMyProgressDialog(this);
        OkHttpUtils.post().url(Interfaces.POST_UNASSOCIATED_CONTACT)
                .addParams("token",PgyApplication.userInfo.getToken())
                .addParams("remark",content)
                .addParams("associatedContactId",associatedContactId)
                .build()
                .execute(new com.zhy.http.okhttp.callback.Callback<Result>() {
                    @Override
                    public Result parseNetworkResponse(Response response, int id) throws Exception {
                        String result = response.body().string();
                        return new Gson().fromJson(result,Result.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopMyProgressDialog();
                    }

                    @Override
                    public void onResponse(Result response, int id) {
                        stopMyProgressDialog();
                        // On success the screen finishes and returns to the previous one;
                        // otherwise the server's message is shown and the screen stays.
                        if (response.isSuccess()){
                            toastMessage(R.mipmap.icon_toast_fail, "取消关联");
                            finish();
                        }else {
                          toastMessage(R.mipmap.icon_toast_fail,response.getMessage());
                        }
                    }
                });
    }

    @OnClick({R.id.tv_not_relation, R.id.tv_relation, R.id.ll_relation_effect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_not_relation:
                showNotRelationDialog(arr1, R.layout.item_dialog_text, "你选择暂不关联的原因是？");
                break;
            case R.id.tv_relation:
                // Passes the contact id on, because ChoiceRelationActivity posts it together with
                // the chosen health user.
                Intent intent = new Intent(this, ChoiceRelationActivity.class);
                intent.putExtra("extras:extras_associated_contactid",associatedContactId);
                startActivity(intent);
                break;
            case R.id.ll_relation_effect:
                Intent intent1 = new Intent(this, WebActivity.class);
                intent1.putExtra("extras:to_web_title", "关联作用");
                intent1.putExtra("extras:to_web_url",url);
                ActivityUtil.jumpToAnotherActivity(RelationElderActivity.this, intent1);
                break;
        }
    }
}
