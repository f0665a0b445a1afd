/*
 * Lets the user set a security question and answer, prefilled from the qustion and answer intent
 * extras. A question containing 生日 takes its answer from a date picker, shown as month and day;
 * any other question takes up to four typed characters. isEdit records which mode is active and
 * decides whether a tap on the answer field opens the picker. The submit button is enabled once
 * the answer has at least four characters, and submission posts the token, question and answer,
 * closing the screen on success.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.set;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.gson.Gson;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.MaDateUtil;
import com.telvafen.ihuanxiao.Utils.MaStringUtil;
import com.telvafen.ihuanxiao.Utils.PickerActivityDialog;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.app.RequestError;
import com.telvafen.ihuanxiao.bean.Result;
import com.telvafen.ihuanxiao.common.Interfaces;
import com.telvafen.ihuanxiao.widgets.MyDialog.SafeProblemDialogFragment;
import com.telvafen.ihuanxiao.widgets.changepassward.EditTextWithDel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

public class SafeIssueActivity extends BaseActivity implements PickerActivityDialog.PickerDataOnClickListener {

    @BindView(R.id.tv_wenti)
    TextView tvWenti;
    @BindView(R.id.ll_daan)
    LinearLayout llDaan;
    @BindView(R.id.et_daan)
    EditTextWithDel etDaan;
    @BindView(R.id.submit)
    Button submit;
    /**
     * Read before the layout is set. An empty question skips initView's setup, so the answer row
     * and submit button keep the visibility the layout gives them.
     */
    private String qustion;
    private String answer;

    /**
     * Created only while no fragment tagged cashDialog exists; otherwise the existing fragment is
     * shown again.
     */
    SafeProblemDialogFragment fgmDialog;
    /**
     * True when the answer is typed and false when it comes from the date picker.
     */
    boolean isEdit;

    @Override
    protected void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        if (getIntent() != null) {
            qustion = getIntent().getStringExtra("qustion");
            answer = getIntent().getStringExtra("answer");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_safe_issue;
    }

    @Override
    public void initView() {
        // In birthday mode the field cannot take focus, so a tap reaches onClick and opens the
        // picker. The filter allows 6 characters to fit the MM月dd日 form, for example 03月15日; typed
        // answers are limited to 4.
        if (!MaStringUtil.isEmpty(qustion)) {
            if (qustion.contains("生日")) {
                isEdit = false;
                etDaan.setFocusable(false);
                etDaan.setFocusableInTouchMode(false);
                etDaan.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
            } else {
                isEdit = true;
                etDaan.setFocusable(true);
                etDaan.setFocusableInTouchMode(true);
                etDaan.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
            }
            tvWenti.setText(qustion);
            etDaan.setText(answer);
            llDaan.setVisibility(View.VISIBLE);
            submit.setVisibility(View.VISIBLE);
            // Called directly so the submit button state matches the prefilled answer.
            onConentTextChanged(etDaan.getText());
        }
    }

    @Override
    public void initData() {
        setTitle("安全问题设置");
    }

    /**
     * Enables submit at four or more characters, which covers both four typed characters and the
     * six-character date text.
     */
    @OnTextChanged(value = {R.id.et_daan}, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onConentTextChanged(CharSequence s) {
        if (s.length() >= 4) {
            submit.setEnabled(true);
            submit.setBackgroundResource(R.mipmap.btn_redshadow_296);
        } else {
            submit.setEnabled(false);
            submit.setBackgroundResource(R.mipmap.btn_grayshadow_296);
        }
    }

    @OnClick({R.id.tv_wenti, R.id.et_daan, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_wenti:
                // The dialog is tagged cashDialog; if a fragment with that tag still exists it is
                // shown again, otherwise a new one is created with the question-choice callback.
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                Fragment prev = getSupportFragmentManager().findFragmentByTag("cashDialog");
                if (prev != null) {
                    ft.show(prev);
                    ft.commit();
                } else {
                    fgmDialog = SafeProblemDialogFragment.newInstance(new SafeProblemDialogFragment.DialogClickListener() {
                        @Override
                        public void doFistClick(String content) {
                            // Choosing a question switches the mode by the same birthday test that
                            // initView uses, clears the old answer, and lets setEdit reset the
                            // field and the button.
                            tvWenti.setText(content);
                            if (content.contains("生日")) {
                                isEdit = false;
                            } else {
                                isEdit = true;
                            }
                            etDaan.setText("");
                            setEdit();
                        }

                        @Override
                        public void doFouthClick() {
                        }
                    }, false);
                    fgmDialog.show(ft, "cashDialog");
                }

                break;
            case R.id.et_daan:
                // Only in birthday mode does a tap open the picker; in typed mode the tap just
                // gives the field focus.
                if (!isEdit) {
                    showTimeSelectDialog(etDaan);
                }

                break;
            case R.id.submit:
                postData();
                break;
        }
    }


    /**
     * Sends the question as displayed and the answer as typed or picked. A successful result
     * closes the screen, the server's message is shown in both outcomes, and network failures go
     * to RequestError.
     */
    private void postData() {
        OkHttpUtils.post().url(Interfaces.POST_SECURITY_ISSUE).tag(this)
                .addParams("token", PgyApplication.userInfo.getToken())
                .addParams("question", tvWenti.getText().toString())
                .addParams("answer", etDaan.getText().toString()).build()
                .execute(new Callback<Result>() {
                    @Override
                    public Result parseNetworkResponse(Response response, int id) throws Exception {
                        String result = response.body().string();
                        Gson gson = new Gson();
                        return gson.fromJson(result, Result.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        new RequestError(SafeIssueActivity.this, e);
                    }

                    @Override
                    public void onResponse(Result response, int id) {
                        if (response.isSuccess()) {
                            finish();
                        }
                        showToast(response.getMessage());
                    }
                });
    }

    /**
     * 显示时间选择器 dialog
     */
    private void showTimeSelectDialog(TextView choiseTime) {
        // The picker starts from the field's current text and is given the field itself; the
        // chosen date comes back through Onclick.
        PickerActivityDialog dialog = new PickerActivityDialog(this, choiseTime.getText().toString(), true, false, choiseTime);
        dialog.setPickerDataOnClickListener(this);             // 选择确定事件
        dialog.show();
        // The window attributes are changed after show so that the displayed dialog's background
        // dim is set to 0.3.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.dimAmount = 0.3f;
        dialog.getWindow().setAttributes(params);
    }

    /**
     * Shows the answer row, disables submit until an answer arrives, and sets focusability, hint
     * and length filter for the current mode. The caller clears the text before this runs.
     */
    private void setEdit() {
        llDaan.setVisibility(View.VISIBLE);
        submit.setVisibility(View.VISIBLE);
        submit.setEnabled(false);
        submit.setBackgroundResource(R.mipmap.btn_grayshadow_296);
        if (!isEdit) {
            etDaan.setFocusable(false);
            etDaan.setFocusableInTouchMode(false);
            etDaan.setHint("请选择生日日期");
            etDaan.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        } else {
            etDaan.setFocusable(true);
            etDaan.setFocusableInTouchMode(true);
            etDaan.setHint("请输入4个数字");
            etDaan.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        }
    }

    @Override
    public void Onclick(String data) {
        // A midnight time is appended to the picked date to make a full date-time string for
        // MaDateUtil, which renders only the month and day. Submit is enabled directly, since the
        // six-character result also passes the four-character rule.
        String datess = MaDateUtil.getStringByFormat(data+" 00:00:00", "MM月dd日");
        etDaan.setText(datess);
        submit.setEnabled(true);
        submit.setBackgroundResource(R.mipmap.btn_redshadow_296);
    }
}
