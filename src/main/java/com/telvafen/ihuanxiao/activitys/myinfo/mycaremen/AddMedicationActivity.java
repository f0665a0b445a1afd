/*
 * Shows and edits one medication entry (name, times per day, dose) for a health user, and can
 * delete it. The intent supplies the user id, the entry id and a read-only flag. `initData` loads
 * the entry and stores its values in `medicine`, `dailyTimes` and `dose` as a baseline. The text
 * watcher enables save only when the name length is within 2–16 and some field differs from that
 * baseline, and both back paths compare against the same baseline before leaving. Save and delete
 * both post to the server and, on success, set `RESULT_OK` and finish.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.mycaremen;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.StringUtils;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.bean.Medication;
import com.telvafen.ihuanxiao.bean.Result;
import com.telvafen.ihuanxiao.network.HttpJudGe;
import com.telvafen.ihuanxiao.widgets.MyDialog.AlertDialog;
import com.telvafen.ihuanxiao.widgets.MyDialog.HttpDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;
import okhttp3.Response;

public class AddMedicationActivity extends BaseActivity implements
        TextWatcher {
    @BindView(R.id.app_title_tv)
    TextView mTvTitle;
    @BindView(R.id.app_title_tv2)
    TextView mTvRight;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.et_medication)
    EditText mEtMedication;
    @BindView(R.id.et_times_of_day)
    EditText mEtTimesOfDay;
    @BindView(R.id.et_mg_of_times)
    EditText mEtMgOfTimes;
    /**
     * Comes from the intent first and is replaced by the id in the loaded entry; both save and
     * delete send it as `dosageId`.
     */
    private int medicationId;
    private String healthUserId = "";
    /**
     * Baseline of the loaded values. They start empty, so until the detail arrives any typed text
     * counts as a change.
     */
    String medicine = "";
    String dailyTimes = "";
    String dose = "";
    /**
     * Read-only mode: save and delete are hidden and all three fields are disabled.
     */
    private boolean isSelect = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_medication;
    }

    @Override
    protected void onBeforeSetContentLayout() {
        // The extras must hold the user id as a String and the medication id as an Integer; the
        // casts and the unboxing into `int` depend on that.
        healthUserId = (String) getIntent().getExtras().get(
                "extras:health_care_id");
        medicationId = (Integer) getIntent().getExtras().get(
                "extras:health_medication_id");
        isSelect=getIntent().getBooleanExtra("extras:health_medication_is_select",false);
    }

    @Override
    public void initView() {
        mTvTitle.setText("用药");
        mTvRight.setText("保存");
        // Save starts grey and disabled; only `onTextChanged` turns it on.
        mTvRight.setEnabled(false);
        mTvRight.setTextColor(getResources().getColor(R.color.huise));
        mTvRight.setVisibility(View.VISIBLE);
        if (isSelect){
            mTvRight.setVisibility(View.GONE);
            mEtMedication.setEnabled(false);
            mEtTimesOfDay.setEnabled(false);
            mEtMgOfTimes.setEnabled(false);
            mTvDelete.setVisibility(View.GONE);

        }
        setTextCursor(mEtMedication);
        setTextCursor(mEtTimesOfDay);
        setTextCursor(mEtMgOfTimes);

        mEtMedication.addTextChangedListener(this);
        mEtTimesOfDay.addTextChangedListener(this);
        mEtMgOfTimes.addTextChangedListener(this);
    }

    /**
     * Places the cursor after the last character of the field.
     */
    private void setTextCursor(EditText editText) {
        editText.setSelection(editText.getText().toString().length());
    }

    @Override
    public void initData() {
        // The int id goes out as text, e.g. 7 becomes "7".
        getAddMedication(medicationId + "");
    }

    @OnClick({R.id.app_title_tv2, R.id.tv_delete})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.app_title_tv2:
                // The empty check uses trimmed text, while the 2–16 length check runs on untrimmed
                // text through StringUtils.calculateLength.
                if (mEtMedication.getText().toString().trim().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "药物名称不能为空", Toast.LENGTH_LONG)
                            .show();
                } else {
                    // Inclusive range: a calculated length of 2 or 16 passes, while 1 or 17 shows
                    // the length toast.
                    if (StringUtils.calculateLength(mEtMedication.getText()
                            .toString()) < 2
                            || StringUtils.calculateLength(mEtMedication
                            .getText().toString()) > 16) {
                        Toast.makeText(getApplicationContext(), "药物名称为2-16位字符",
                                Toast.LENGTH_LONG).show();
                    } else {
                        // All three values are sent trimmed.
                        postAddMedication(medicationId, mEtMedication.getText()
                                        .toString().trim(), mEtTimesOfDay.getText()
                                        .toString().trim(), mEtMgOfTimes.getText()
                                        .toString().trim(), healthUserId
                        );
                    }
                }
                break;
            case R.id.tv_delete:
                deleteDialogShow(medicationId);
                break;
        }
    }

    /**
     * `id` is already a String, so the concatenation leaves it unchanged. A reply whose success
     * flag is false only closes the progress dialog; a network error also shows a save-failed
     * toast.
     */
    private void postAddMedication(int dosageId, String name, String dailyTime,
                                   String amount, String id) {
        if (HttpJudGe.isNetworkConnected(this)) {
            startMyProgressDialog(this);
            OkHttpUtils
                    .post()
                    .url(" https://api.example:8446/app/v53/modify/medicalHistory")
                    .tag(this)
                    .addParams("dosageId", dosageId + "")
                    .addParams("name", name)
                    .addParams("dailyTime", dailyTime)
                    .addParams("amount", amount)
                    .addParams("healthUserId", id + "")
                    .build()
                    .execute(
                            new Callback<Result>() {
                                @Override
                                public Result parseNetworkResponse(Response response, int id) throws Exception {
                                    return new Gson().fromJson(response.body().string(), Result.class);
                                }

                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    Log.e(getClass().getName().toString(), "onError" + e.getMessage());
                                    stopMyProgressDialog();
                                    showToast("保存失败");
                                }

                                @Override
                                public void onResponse(Result response, int id) {
                                    stopMyProgressDialog();
                                    if (response.isSuccess()) {
                                        showToast("保存成功~");
                                        // `RESULT_OK` tells the calling screen that the entry
                                        // changed before this page closes.
                                        setResult(RESULT_OK);
                                        finish();
                                    }
                                }
                            });
        }else{
            new HttpDialog().show(this);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    /**
     * Shared by all three fields, and it checks all of them on every edit. Comparisons use trimmed
     * text, so added spaces are not a change. Example: with "ab", "3" and "10" loaded, changing
     * the dose to "20" enables save, and changing it back to "10" disables it again. A
     * one-character name disables save whatever else changed.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (StringUtils.calculateLength(mEtMedication.getText().toString()) >= 2
                && StringUtils.calculateLength(mEtMedication.getText()
                .toString()) <= 16) {
            if (!mEtMedication
                    .getText()
                    .toString()
                    .trim()
                    .equals(medicine)
                    || !mEtTimesOfDay.getText().toString().trim()
                    .equals(dailyTimes)
                    || !mEtMgOfTimes.getText().toString().trim()
                    .equals(dose)) {
                mTvRight.setTextColor(getResources().getColor(R.color.fenhong));
                mTvRight.setEnabled(true);
            } else {
                mTvRight.setTextColor(getResources().getColor(R.color.huise));
                mTvRight.setEnabled(false);
            }

        } else {
            mTvRight.setTextColor(getResources().getColor(R.color.huise));
            mTvRight.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * The title-bar back button goes through the same unsaved-change check as the hardware back
     * key.
     */
    @Override
    public void back(View v) {
        back();
    };

    /**
     * The positive button finishes and discards the edits; the negative handler does nothing
     * itself.
     */
    private void exitsDialogShow() {
        new AlertDialog(this)
                .builder()
                .setTitle("提示")
                .setMsg("当前页面已做出修改，是否直接退出？")
                .setPositiveButton("退出", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        }).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so the activity cannot close without the check in `back()`.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Leaves at once when every trimmed field matches the loaded baseline; otherwise it asks
     * before discarding.
     */
    private void back() {
        if (mEtMedication.getText().toString().trim().equals(medicine)
                && mEtTimesOfDay.getText().toString().trim().equals(dailyTimes)
                && mEtMgOfTimes.getText().toString().trim().equals(dose)) {
            finish();
        } else {
            // 提示
            exitsDialogShow();
        }
    }

    private void getAddMedication(String dosageId) {
        if (HttpJudGe.isNetworkConnected(this)) {
            startMyProgressDialog(this);
            OkHttpUtils.post().url(" https://api.example:8446/app/v53/medication/detail").tag(this)
                    .addParams("dosageId", dosageId).build()
                    .execute(new Callback<Medication>() {
                        @Override
                        public Medication parseNetworkResponse(Response response, int id) throws Exception {
                            return new Gson().fromJson(response.body().string(), Medication.class);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e(getClass().getName().toString(), "onError" + e.getMessage());
                            stopMyProgressDialog();
                            showToast("加载失败");
                        }

                        @Override
                        public void onResponse(Medication response, int id) {
                            stopMyProgressDialog();
                            if (response.isSuccess()){
                                // The baseline is assigned before the `setText` calls. Each
                                // `setText` fires the watcher, and when the last field is set all
                                // three match, so save ends up disabled.
                                medicine = response.getDosage().getMedicine();
                                dailyTimes = response.getDosage().getDailyTimes();
                                dose = response.getDosage().getDose();
                                // The server's id replaces the one from the intent for later saves
                                // and deletes.
                                medicationId = response.getDosage().getId();
                                mEtMedication.setText(medicine);
                                mEtTimesOfDay.setText(dailyTimes);
                                mEtMgOfTimes.setText(dose);
                                setTextCursor(mEtMedication);
                                setTextCursor(mEtTimesOfDay);
                                setTextCursor(mEtMgOfTimes);
                                // Delete is only shown after a successful load, and stays hidden
                                // in read-only mode.
                                mTvDelete.setVisibility(View.VISIBLE);
                                if (isSelect){
                                    mTvDelete.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
        }else{
            new HttpDialog().show(this);
        }
    }

    /**
     * The id is captured when the dialog is built; only the positive button triggers the delete
     * request.
     */
    private void deleteDialogShow(final int id) {

        new AlertDialog(this).builder().setTitle("提示").setMsg("确定是否删除？")
                .setPositiveButton("确定", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        deleteAddMedication(id + "");
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        }).show();

    }

    /**
     * Deletes the entry for this health user. On success it returns `RESULT_OK` before finishing;
     * both a failed reply and a network error show the delete-failed toast.
     */
    private void deleteAddMedication(String dosageId) {
        if (HttpJudGe.isNetworkConnected(this)) {
            startMyProgressDialog(this);
            OkHttpUtils.post().url(" https://api.example:8446/app/v53/member/deleteMedical")
                    .tag(this).addParams("dosageId", dosageId)
                    .addParams("healthUserId", healthUserId).build()
                    .execute(new Callback<Result>() {
                        @Override
                        public Result parseNetworkResponse(Response response, int id) throws Exception {
                            return new Gson().fromJson(response.body().string(), Result.class);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e(getClass().getName().toString(), "onError" + e.getMessage());
                            stopMyProgressDialog();
                            showToast(R.string.delete_fail);
                        }

                        @Override
                        public void onResponse(Result response, int id) {
                            stopMyProgressDialog();
                            if (response.isSuccess()){
                                setResult(RESULT_OK);
                                finish();
                                showToast(R.string.delete_success);
                            } else {
                                showToast(R.string.delete_fail);
                            }
                        }
                    });
        }else{
            new HttpDialog().show(this);
        }
    }
}
