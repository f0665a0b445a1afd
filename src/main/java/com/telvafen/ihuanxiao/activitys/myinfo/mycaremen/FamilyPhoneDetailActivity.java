/*
 * Shows one family phone number bound to a care profile and lets the user unbind it. initView
 * takes the profile id and phone from the launching intent's extras and shows the phone. OnClick
 * asks for confirmation and checks the network, then postBindPhone posts the id with an empty
 * phone value. The callback reads the reply's "success" field. On "true" it clears the cached
 * phone on the app-wide default profile when that is the same profile, then closes the screen.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.mycaremen;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.network.HttpJudGe;
import com.telvafen.ihuanxiao.widgets.MyDialog.AlertDialog;
import com.telvafen.ihuanxiao.widgets.MyDialog.HttpDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;
import butterknife.BindView;

public class FamilyPhoneDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    /**
     * Both start empty and are replaced from the intent extras in initView; careid is sent as the
     * id parameter and compared with the default profile's id.
     */
    String phone = "";
    String careid = "";

    /**
     * 解除绑定的亲情号码
     */
    public void postBindPhone() {
        // The progress dialog is dismissed in both parseNetworkResponse and onError, so the
        // success path and the failure path both close it.
        startMyProgressDialog(this);
        // Sends the user token, the profile id and an empty "Phone" value; the empty phone is what
        // this request uses to unbind the number.
        OkHttpUtils.post().tag(this).url(" https://api.example:8446/app/service/v53/healthUser/phone")
                .addParams("token", PgyApplication.userInfo.getToken())
                .addParams("id", careid)
                .addParams("Phone", "")
                .build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                stopMyProgressDialog();
                // Reads the body once and keeps only the "success" field as a string, which
                // onResponse compares with "true"; a body without that key makes getString throw.
                JSONObject json = new JSONObject(response.body().string());
                String success = json.getString("success");
                return success;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                stopMyProgressDialog();
                FamilyPhoneDetailActivity.this.showToast(R.string.result_error);
            }

            @Override
            public void onResponse(Object response, int id) {
                // Only the exact string "true" counts as success; any other value, such as
                // "false", shows the failure tip and keeps the screen open.
                if ("true".equals(response)) {
                        // Keeps the cached default profile in step with the server: its phone is
                        // blanked only when the unbound id is the default profile's id.
                        if(careid.equals(PgyApplication.userInfo.getDefaulHealth().getId())){
                            PgyApplication.userInfo.getDefaulHealth().setPhone("");
                        }
                    finish();
                    Toast.makeText(FamilyPhoneDetailActivity.this,R.string.relieve_binding_success,Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(FamilyPhoneDetailActivity.this,R.string.family_phone_tip6,Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_family_phone_detail;
    }

    @Override
    public void initView() {

        tv_title.setText(R.string.family_number);

        // Extras are read only when there is an intent; otherwise both fields keep their empty
        // defaults and the phone view shows nothing.
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            careid = bundle.getString("healthUserId");
            phone = bundle.getString("healthUserPhone");
        }
        tv_phone.setText(phone);
    }

    @Override
    public void initData() {
    }

    public void OnClick(View view) {
        new AlertDialog(this).builder().setTitle(getString(R.string.relieve_binding))
                .setMsg(getString(R.string.relieve_binding_tip))
                .setPositiveButton(getString(R.string.sure), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The request is posted only when a network connection is found; otherwise
                        // a network prompt dialog is shown and nothing is sent.
                        if (HttpJudGe.isNetworkConnected(FamilyPhoneDetailActivity.this)) {
                            postBindPhone();
                        } else {
                            new HttpDialog().show(FamilyPhoneDetailActivity.this);//网络检测弹框
                        }


                    }
                }).setNegativeButton()
                .show();
    }
}
