/*
 * Lets the user pick the sex of a new cared-for person and posts it to the server's add endpoint,
 * together with the role name and avatar URL that the previous screen passed in. initView reads
 * the "roleName" and "headUrl" extras. Tapping either icon sets sex, highlights that choice and
 * reveals the next button, and the next button sends the request. When the response's "success"
 * field is "true", the screen closes AddCareManActivity through AppManager and then closes itself.
 * Any other result, or any request or parse failure, shows a server-busy toast.
 */
package com.telvafen.ihuanxiao.activitys.caremen;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsatec.library.app.AppManager;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 功能:性别
 */
public class AddCareSexActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Null until an icon is tapped; the next button only becomes visible after a tap, so the
     * request normally carries "男" or "女".
     */
    String sex;
    /**
     * The empty default is replaced in initView by getStringExtra, which yields null when the
     * "headUrl" extra is absent.
     */
    String photoUrl = "";
    String roleName;
    @BindView(R.id.iv_male)
    ImageView ivMale;
    @BindView(R.id.tv_male)
    TextView tvMale;
    @BindView(R.id.iv_female)
    ImageView ivFemale;
    @BindView(R.id.tv_female)
    TextView tvFemale;
    @BindView(R.id.tv_xiayibu)
    TextView tvNext;

    @OnClick({R.id.iv_male, R.id.iv_female, R.id.tv_xiayibu})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_male://男
                sex = "男";
                ivMale.setImageResource(R.mipmap.tjgxdr_choosebtn);
                // Resource id 0 clears the other icon's check mark, so only one option looks
                // selected at a time.
                ivFemale.setImageResource(0);
                tvMale.setTextColor(getResources().getColor(R.color.text454545));
                tvFemale.setTextColor(getResources().getColor(R.color.color_2));
                // The next button is revealed only here and at the female branch, which keeps
                // postAddCareMan from being reachable before a sex is chosen.
                tvNext.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_female://女
                sex = "女";
                ivFemale.setImageResource(R.mipmap.tjgxdr_choosebtn);
                ivMale.setImageResource(0);
                tvMale.setTextColor(getResources().getColor(R.color.color_2));
                tvFemale.setTextColor(getResources().getColor(R.color.text454545));
                tvNext.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_xiayibu://下一步
                postAddCareMan();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_care_men2;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.add_care_men);
        Intent intent = getIntent();
        roleName = intent.getStringExtra("roleName");
        photoUrl = intent.getStringExtra("headUrl");
    }

    @Override
    public void initData() {

    }

    /**
     * 完成添加
     */
    private void postAddCareMan() {
        OkHttpUtils
                .post()
                .url(" https://service.example:8446/app/ihuanxiao/v53/healthUser/add")
                .tag(this)
                .addParams("token", PgyApplication.userInfo.getToken() != null ? PgyApplication
                        .userInfo.getToken() : "")
                .addParams("sex", sex)
                .addParams("appellation", roleName)
                .addParams("avatar", photoUrl)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        // The dialog is closed as soon as a response arrives and before parsing,
                        // so it is closed even when the parsing below throws.
                        stopMyProgressDialog();
                        String strData = response.body().string();
                        JSONObject json = new JSONObject(strData);
                        // getString throws when "success" is absent. The exception goes to
                        // onError, which shows the server busy message.
                        String success = json.getString("success");
                        // The returned string is what onResponse receives as its Object argument.
                        return success;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast(R.string.server_busy);
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        String success = (String) response;
                        // JSONObject.getString turns a JSON boolean true into "true", so
                        // {"success":true} and {"success":"true"} both pass, while false or any
                        // other value shows the toast.
                        if ("true".equals(success)) {
                            // Closes the earlier AddCareManActivity first, so that finishing this
                            // screen returns past the whole add flow.
                            AppManager.getAppManager().finishActivity(AddCareManActivity.class);
                            finish();
                        } else {
                            showToast(R.string.server_busy);
                        }
                    }
                });
    }
}
