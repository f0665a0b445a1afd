/*
 * Checks a security answer for a phone number and then opens SetPasswordActivity. The phone is
 * read from the intent extra before the layout is set, and initData fetches that phone's question.
 * A successful fetch shows the question and the answer area. If the question contains "生日", the
 * answer field becomes tap-only and is filled from a date picker, with a 6-character limit.
 * Otherwise the answer is typed, with a 4-character limit. Submit posts the phone, the question
 * and the answer. A correct answer forwards the phone, and a wrong one shows the error state.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.set;

import android.content.Intent;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.MaDateUtil;
import com.telvafen.ihuanxiao.Utils.PickerActivityDialog;
import com.telvafen.ihuanxiao.activitys.login.SetPasswordActivity;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.RequestError;
import com.telvafen.ihuanxiao.bean.Result;
import com.telvafen.ihuanxiao.common.Interfaces;
import com.telvafen.ihuanxiao.widgets.changepassward.EditTextWithDel;
import com.zhy.http.okhttp.OkHttpUtils;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import okhttp3.Call;
import okhttp3.Response;

public class InputSafeActivity extends BaseActivity implements  PickerActivityDialog.PickerDataOnClickListener{
    @BindView(R.id.tv_wenti)
    TextView tvWenti;
    @BindView(R.id.et_daan)
    EditTextWithDel etDaan;
    @BindView(R.id.tvError)
    TextView tvError;
    @BindView(R.id.ll_daan)
    LinearLayout llDaan;
    @BindView(R.id.submit)
    Button submit;
    /**
     * Taken from the "phone" extra, and null if it is absent. It is used in both requests and
     * passed on to SetPasswordActivity.
     */
    String phone;
    /**
     * Starts false, so until a typed-answer question loads, a tap on the answer field opens the
     * picker. getQuestion sets it for each question type.
     */
    boolean isEdit;


    @Override
    protected void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        if (getIntent() != null) {
            phone = getIntent().getStringExtra("phone");
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_input_safe;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        getQuestion();
    }

    @OnTextChanged(value = {R.id.et_daan}, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onConentTextChanged(CharSequence s) {
        // Any edit clears the red error state left by a failed submit.
        tvError.setVisibility(View.GONE);
        etDaan.setBackgroundResource(R.drawable.shape_1dp_d0d4db);
        // In typed mode the 4-character filter means only exactly 4 characters enable submit. A
        // picked date of 6 characters also passes this check.
        if (s.length() >= 4) {
            submit.setEnabled(true);
            submit.setBackgroundResource(R.mipmap.btn_redshadow_296);
        } else {
            submit.setEnabled(false);
            submit.setBackgroundResource(R.mipmap.btn_grayshadow_296);
        }
    }

    @OnClick({R.id.et_daan, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_daan:
                // The field is not focusable in picker mode, but it still receives clicks, so
                // tapping it opens the picker.
                if (!isEdit)
                    showTimeSelectDialog(etDaan);
                break;
            case R.id.submit:
                postData();
                break;
        }
    }

    private void showTimeSelectDialog(final TextView dateTextView) {
       // The field's current text and the field itself are handed to the picker, and this activity
       // receives the choice through Onclick.
       PickerActivityDialog dialog = new PickerActivityDialog(this, dateTextView.getText().toString(), true, false, dateTextView);
        dialog.setPickerDataOnClickListener(this);
        dialog.show();
        // The window attributes are changed after show() to dim the background to 0.3.
        WindowManager.LayoutParams wmParams = dialog.getWindow().getAttributes();
        wmParams.dimAmount = 0.3f;
        dialog.getWindow().setAttributes(wmParams);
    }

    /**
     * Sends the question text exactly as it is displayed, alongside the phone and the answer. No
     * progress dialog is shown.
     */
    private void postData() {
        OkHttpUtils.post().url(Interfaces.POST_VERIFY_SECURITYISSUE)
                .tag(this)
                .addParams("mobilePhone", phone)
                .addParams("question", tvWenti.getText().toString())
                .addParams("answer", etDaan.getText().toString())
                .build()
                .execute(new com.zhy.http.okhttp.callback.Callback<Result>() {
                    @Override
                    public Result parseNetworkResponse(Response response, int id) throws Exception {
                        String jsonStr = response.body().string();
                        return new Gson().fromJson(jsonStr, Result.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network and parse failures are handed to RequestError.
                        new RequestError(InputSafeActivity.this, e);
                    }

                    @Override
                    public void onResponse(Result response, int id) {
                        if (response.isSuccess()) {
                            Intent it = new Intent();
                            it.putExtra("phone", phone);
                            it.setClass(getApplication(), SetPasswordActivity.class);
                            // This screen is not finished, so it stays in the back stack under
                            // SetPasswordActivity.
                            startActivity(it);
                        } else {
                            // A wrong answer shows the error label and a red border until the next
                            // edit.
                            tvError.setVisibility(View.VISIBLE);
                            etDaan.setBackgroundResource(R.drawable.shape_1dp_ff5a47);
                        }
                    }
                });
    }


    /**
     * 获取安全问题
     */
    private void getQuestion() {
        // The body is returned as a raw string and parsed in onResponse with JsonParser, reading
        // the "success" and "qustion" keys as spelled. When success is false nothing on screen
        // changes.
        OkHttpUtils.get()
                .url(Interfaces.GET_VSECURITYQUESTION)
                .addParams("mobilePhone", phone)
                .build()
                .execute(new com.zhy.http.okhttp.callback.Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        String jsonStr = response.body().string();
                        return jsonStr;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(getClass().toString(), "" + e.getMessage());
                        new RequestError(InputSafeActivity.this, e);
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        JsonObject returnData = new JsonParser().parse(response.toString()).getAsJsonObject();
                        boolean isSuccess = returnData.get("success").getAsBoolean();
                        if (isSuccess) {
                            tvWenti.setText(returnData.get("qustion").getAsString());
                            llDaan.setVisibility(View.VISIBLE);
                            submit.setVisibility(View.VISIBLE);
                            // Submit is shown in its disabled grey state until an answer is
                            // entered.
                            submit.setEnabled(false);
                            submit.setBackgroundResource(R.mipmap.btn_grayshadow_296);
                            if (returnData.get("qustion").getAsString().contains("生日")) {
                                isEdit = false;
                                etDaan.setFocusable(false);
                                etDaan.setFocusableInTouchMode(false);
                                etDaan.setHint("请选择生日日期");
                                // The 6-character limit matches the "MM月dd日" text produced by
                                // Onclick: two digits, 月, two digits, 日.
                                etDaan.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                            } else {
                                isEdit = true;
                                etDaan.setFocusable(true);
                                etDaan.setFocusableInTouchMode(true);
                                etDaan.setHint("请输入4个数字");
                                etDaan.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                            }
                        }
                    }
                });
    }

    @Override
    public void Onclick(String choiceTime) {
        // The picker's value gets a midnight time appended so that MaDateUtil can reformat it to
        // month and day. Submit is enabled right away, because the field cannot be typed into in
        // this mode.
        etDaan.setText(MaDateUtil.getStringByFormat
                (choiceTime + " 00:00:00", "MM月dd日"));
        submit.setEnabled(true);
        submit.setBackgroundResource(R.mipmap.btn_redshadow_296);
    }
}
