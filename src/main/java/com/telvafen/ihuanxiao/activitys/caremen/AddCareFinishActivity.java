/*
 * Final step of adding a cared-for person: it takes the role, sex, avatar, birthday, height and
 * weight passed in by the previous screen, lets the user type a phone number or pick one from the
 * contact list, and lets them toggle whether the new person becomes the default. Tapping finish
 * posts everything to the add endpoint. On success the user is marked as having a cared-for
 * person. If the flow began in one of four health screens, the care list is fetched first so the
 * default health record can be filled. In every other case the app returns directly to
 * `PgyApplication.fromActivity` with `CLEAR_TOP`.
 */
package com.telvafen.ihuanxiao.activitys.caremen;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.Utils.LogUtil;
import com.telvafen.ihuanxiao.activitys.home.HealthDocumentActivity;
import com.telvafen.ihuanxiao.activitys.home.HealthServiceActivity;
import com.telvafen.ihuanxiao.activitys.home.HealthSuggestActivity;
import com.telvafen.ihuanxiao.activitys.inputBlood.InputBloodActivity;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.widgets.ButtonSelector;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//关心的人--添加完成
public class AddCareFinishActivity extends BaseActivity {

    @BindView(R.id.iv_moren_care)
    ImageView ivMoren;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_xiayibu)
    TextView tvFinish;
    /**
     * Starts true and is sent as the text "true" or "false" in the `acquiescent` parameter; the
     * toggle below flips it together with `moren`.
     */
    private boolean morenCareFlag = true;
    String moren = "1";//是否默认 1：是 0：否
    /**
     * Filled once in `initView` from the intent extras written by `AddCareOldWeightActivity`, then
     * sent unchanged by `loadData`.
     */
    String roleName, sex, headUrl, birthday, height, weight;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_care_men4;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.add_care_men);
        ButtonSelector.setSelector(this, tvFinish, 4, R.color.buttonFF5A47, R.color.button4CFF5A47, R.color.viewFF887A);
        Intent intent = getIntent();
        roleName = intent.getStringExtra("roleName");//关系名称
        sex = intent.getStringExtra("sex");//性别
        headUrl = intent.getStringExtra("headUrl");//头像
        birthday = intent.getStringExtra("birthday");//生日
        height = intent.getStringExtra("height");//身高
        weight = intent.getStringExtra("weight");//体重
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.iv_moren_care, R.id.tv_xiayibu, R.id.tv_addfrom_contact})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_moren_care:
                // When the account has no cared-for person yet, taps on the icon are ignored and
                // the flag stays true, so the first person added is sent as the default.
                if (PgyApplication.userInfo.isHasCare()) {//点击默认关心人
                    if (morenCareFlag) {
                        ivMoren.setBackgroundResource(R.mipmap.icon_heartradio_off);
                        morenCareFlag = false;
                        moren = "0";
                    } else {
                        ivMoren.setBackgroundResource(R.mipmap.icon_heartradio_on);
                        morenCareFlag = true;
                        moren = "1";
                    }
                }
                break;
            case R.id.tv_xiayibu://结束填写
                // The dialog is opened here because `loadData` does not open one; its callbacks
                // close it.
                startMyProgressDialog(this);
                loadData(PgyApplication.userInfo.getToken());
                break;
            case R.id.tv_addfrom_contact:
                //从通讯录获取号码
                Intent contactIntent = new Intent(AddCareFinishActivity.this, PhoneContactActivity.class);
                contactIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // Request code 1 is passed, but `onActivityResult` reacts to any result that
                // carries data, whatever the code.
                startActivityForResult(contactIntent, 1);
                break;
        }
    }

    /**
     * Fetches the account's cared-for list after a successful add, so the default health record
     * can be filled before going back. It opens its own progress dialog, since the one from the
     * add request was already closed.
     */
    private void loadCareData(String token) {
        startMyProgressDialog(this);
        String url = " https://care.example:8446/app/ihuanxiao/v53/healthUser/list";
        OkHttpUtils
                .post()
                .url(url)
                .tag(this)
                .addParams("token", token == null ? "" : token)
                .build()
                .execute(new Callback() {

                    @Override
                    public Object parseNetworkResponse(Response response, int i) throws Exception {
                        stopMyProgressDialog();
                        String json = response.body().string();
                        return json;
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        stopMyProgressDialog();
                        AddCareFinishActivity.this.showToast(R.string.server_busy);
                    }

                    @Override
                    public void onResponse(Object o, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject((String) o);
                            JSONArray jsonarray = jsonObject.getJSONArray("healthUserList");
                            // The default record is filled only when the list holds exactly one
                            // entry, for example when the person just added is the only one; with
                            // two or more entries it is left as it was.
                            if (jsonarray.length() == 1) {
                                JSONObject json = jsonarray.getJSONObject(0);
                                PgyApplication.userInfo.getDefaulHealth().setId(json.getString("Id"));
                                PgyApplication.userInfo.getDefaulHealth().setAppellation(json.getString("appellation"));
                                PgyApplication.userInfo.getDefaulHealth().setAvatar(json.getString("avatar"));
                                PgyApplication.userInfo.getDefaulHealth().setBinding(json.getString("binding"));
                            }
                            PgyApplication.userInfo.setHasCare(true);
                            Intent homeIntent = new Intent(AddCareFinishActivity.this, PgyApplication.fromActivity);
                            // `CLEAR_TOP` drops the activities stacked above the target when it is
                            // already in the back stack, so the screens of this add flow do not
                            // stay behind it.
                            homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            ActivityUtil.jumpToAnotherActivity(AddCareFinishActivity.this, homeIntent);
                            AddCareFinishActivity.this.finish();
                        } catch (JSONException e) {
                            LogUtil.e("关心的人列表json", e.getMessage());
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Posts the new person to the add endpoint. A null token is sent as an empty string, and the
     * phone is the trimmed text of the input field. The other values are sent exactly as they
     * arrived in the intent.
     */
    private void loadData(String token) {
        String url = " https://care.example:8446/app/ihuanxiao/v53/healthUser/add";
        OkHttpUtils
                .post()
                .url(url)
                .tag(this)
                .addParams("token", token == null ? "" : token)
                .addParams("sex", sex)
                .addParams("appellation", roleName)
                .addParams("birthday", birthday)
                .addParams("stature", height)
                .addParams("weight", weight)
                .addParams("Phone", etMobile.getText().toString().trim())
                .addParams("avatar", headUrl)
                .addParams("acquiescent", morenCareFlag + "")
                .build()
                .execute(new Callback() {

                    @Override
                    public Object parseNetworkResponse(Response response, int i) throws Exception {
                        stopMyProgressDialog();
                        String json = response.body().string();
                        LogUtil.e("添加关心的人", json);
                        JSONObject jsonObject = new JSONObject(json);
                        // Only the `success` field is passed on; `onResponse` treats the text
                        // "true" as success and anything else as failure.
                        String success = jsonObject.getString("success");
                        return success;
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        stopMyProgressDialog();
                        AddCareFinishActivity.this.showToast(R.string.server_busy);
                    }

                    @Override
                    public void onResponse(Object o, int i) {
                        String success = (String) o;
                        if ("true".equals(success)) {
                            PgyApplication.userInfo.setHasCare(true);
                            // These four origins read the default health record, so the list is
                            // reloaded first. Any other origin is returned to at once.
                            if (PgyApplication.fromActivity == InputBloodActivity.class
                                    || PgyApplication.fromActivity == HealthDocumentActivity.class
                                    || PgyApplication.fromActivity == HealthServiceActivity.class
                                    || PgyApplication.fromActivity == HealthSuggestActivity.class) {
                                loadCareData(PgyApplication.userInfo.getToken());
                            } else {
                                Intent homeIntent = new Intent(AddCareFinishActivity.this, PgyApplication.fromActivity);
                                homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                ActivityUtil.jumpToAnotherActivity(AddCareFinishActivity.this, homeIntent);
                                AddCareFinishActivity.this.finish();
                            }
                        } else {
                            AddCareFinishActivity.this.showToast(R.string.server_busy);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent means the contact picker was closed without a choice, and the field is
        // then left untouched.
        if (data != null) {
            // Removes the outer whitespace and every inner space, so "123 4567 8901" becomes
            // "12345678901" (11 characters) and is accepted; any result longer than 12 characters
            // is rejected with a toast.
            String number = data.getStringExtra("phone_number").trim().replaceAll(" ", "");
            if (number.length() > 12) {
                showToast(R.string.choose_number_more_12);
            } else {
                etMobile.setText(number);
                // Puts the cursor after the last digit so the user can keep editing at the end.
                etMobile.setSelection(number.length());
            }
        }
    }
}
