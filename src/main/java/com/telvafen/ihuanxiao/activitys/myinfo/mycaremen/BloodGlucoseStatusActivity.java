/*
 * Lets the user pick a blood glucose status for one cared-for person from a fixed list and saves
 * it to the server. The person id, the existing record id and its current label come from intent
 * extras before the layout is set. The current label is the baseline: the save button stays
 * disabled and grey until the shown text differs from it and from the placeholder. Leaving with a
 * changed value asks for confirmation first. A successful save returns RESULT_OK and closes the
 * screen.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.mycaremen;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.bean.Result;
import com.telvafen.ihuanxiao.network.HttpJudGe;
import com.telvafen.ihuanxiao.widgets.MyDialog.ActionSheetDialog;
import com.telvafen.ihuanxiao.widgets.MyDialog.AlertDialog;
import com.telvafen.ihuanxiao.widgets.MyDialog.HttpDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;
import okhttp3.Response;

@Deprecated
public class BloodGlucoseStatusActivity extends BaseActivity {

    /**
     * 关心的人的id
     */
    private String healthId = "";
    /**
     * Zero means there is no existing record to show; the value is sent as a decimal string in the
     * update request.
     */
    private int bloodSugarId;
    /**
     * Baseline used by back() and setRightStatus() to decide whether the shown choice is an
     * unsaved change.
     */
    private String bloodSugarTitle = "";

    @BindView(R.id.tv_blood_glucose)
    TextView mTvBloodGlucose;

    @BindView(R.id.app_title_tv2)
    TextView mTvRight;

    @BindView(R.id.tv_title)
    TextView mTvTitle;


    @Override
    public int getLayoutId() {
        return R.layout.activity_blood_glucose_status;
    }

    @Override
    protected void onBeforeSetContentLayout() {
        // The launching intent must carry all three keys; the (int) cast unboxes an Integer, so a
        // missing record id throws here.
        healthId = (String) getIntent().getExtras().get("extras:health_care_id");
        bloodSugarId = (int) getIntent().getExtras().get("extras:health_blood_sugar_id");
        bloodSugarTitle = (String) getIntent().getExtras().get("extras:health_blood_sugar_title");
    }

    @Override
    public void initView() {
        mTvTitle.setText("血糖状况");
        mTvRight.setText("保存");
        // Save starts disabled; only setRightStatus turns it on, after a choice that differs from
        // the baseline.
        mTvRight.setEnabled(false);
        mTvRight.setTextColor(getResources().getColor(R.color.huise));
        mTvRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        // Both parts must hold. For example, id 0 or an empty title leaves the layout's own text
        // in place, which back() treats as the placeholder.
        if (bloodSugarId != 0 && !bloodSugarTitle.isEmpty()) {
            mTvBloodGlucose.setText(bloodSugarTitle);
            // Here the text equals the baseline, so this call keeps save disabled and grey.
            setRightStatus();
        }
    }

    @Override
    public void back(View view) {
        // The title-bar back action goes through the same change check as the hardware back key.
        back();
    }

    @OnClick({R.id.rl_choice, R.id.app_title_tv2})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.rl_choice:
                dialogShow();
                break;
            case R.id.app_title_tv2:
                // Sends the trimmed label that is shown on screen, not an index, together with the
                // record id and the person id.
                posBloodGlucose(mTvBloodGlucose.getText().toString().trim(), bloodSugarId, healthId);
                break;
        }
    }

    /**
     * 请求保存血糖状况
     *
     * @param bloodGlucose
     */
    private void posBloodGlucose(String bloodGlucose, int bloodSugarId, String healthId) {
        if (HttpJudGe.isNetworkConnected(this)) {
            this.startMyProgressDialog(this);
            String url = " https://api.example:8446/app/mobile/v53/healthUserBloodSugar/update";
            OkHttpUtils.post()//
                    .url(url)//
                    .tag(this)//
                    .addParams("bloodSugar", bloodGlucose)//
                    .addParams("bloodSugarId", bloodSugarId + "")//
                    .addParams("healthUserId", healthId)//
                    .build()//
                    .execute(new Callback<Result>() {
                        @Override
                        public Result parseNetworkResponse(Response response, int id) throws Exception {
                            String string = response.body().string();
                            Gson gson = new Gson();
                            Result result = gson.fromJson(string, Result.class);
                            return result;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // On a network or parse error the progress dialog is closed and the
                            // error logged; the screen stays open with no message to the user.
                            BloodGlucoseStatusActivity.this.stopMyProgressDialog();
                            Log.e(getClass().getName().toString(), "onError" + e.getMessage());
                        }

                        @Override
                        public void onResponse(Result response, int id) {
                            BloodGlucoseStatusActivity.this.stopMyProgressDialog();
                            // A reply with isSuccess false also only closes the progress dialog,
                            // so the user can try again.
                            if (response.isSuccess()) {
                                showToast("保存成功~");
                                // RESULT_OK tells the calling screen that the value changed before
                                // this one finishes.
                                BloodGlucoseStatusActivity.this.setResult(RESULT_OK);
                                finish();
                            }
                        }
                    });
        } else {
            HttpDialog httpdialog = new HttpDialog();
            httpdialog.show(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the platform does not finish the activity
        // before back() runs its change check.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        // Other keys fall through to the platform's default handling.
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 返回键退出时判断是否有修改
     */
    private void back() {
        // Asks before leaving only when the shown text differs from the baseline and is not the
        // placeholder. Example: baseline "无", user picks "其他", so the dialog opens; text still
        // equal to the baseline finishes at once.
        if (!bloodSugarTitle.equals(mTvBloodGlucose.getText().toString())
                && !mTvBloodGlucose.getText().toString().equals(getString(R.string.please_select))) {
            exitsDialogShow();
        } else {
            finish();
        }
    }

    /**
     * 退出保存提示
     */
    private void exitsDialogShow() {
        AlertDialog dialog = new AlertDialog(this).builder()//
                .setTitle("提示")//
                .setMsg("确定是否退出？")//
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming leaves without saving and without setting a result.
                        finish();
                    }
                })//
                .setNegativeButton("取消", new View.OnClickListener() {
                    // The cancel handler has an empty body, so the user stays on this screen with
                    // the unsaved choice.
                    @Override
                    public void onClick(View v) {
                    }
                });
        dialog.show();
    }

    /**
     * 选择血糖状况
     */
    private void dialogShow() {
        // Each of the six fixed options writes its own label into mTvBloodGlucose and then
        // rechecks the save button, so picking the baseline value again disables save.
        ActionSheetDialog dialog = new ActionSheetDialog(this).builder()//
                .setCancelable(true)//
                .setCanceledOnTouchOutside(true)//
                .addSheetItem("无", ActionSheetDialog.SheetItemColor.BLACK, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        mTvBloodGlucose.setText("无");
                        setRightStatus();
                    }
                })//
                .addSheetItem("胰岛素依赖型（Ⅰ型）", ActionSheetDialog.SheetItemColor.BLACK, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        mTvBloodGlucose.setText("胰岛素依赖型（Ⅰ型）");
                        setRightStatus();
                    }
                })//
                .addSheetItem("非胰岛素依赖型（Ⅱ型）", ActionSheetDialog.SheetItemColor.BLACK, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        mTvBloodGlucose.setText("非胰岛素依赖型（Ⅱ型）");
                        setRightStatus();
                    }
                })//
                .addSheetItem("营养不良相关型", ActionSheetDialog.SheetItemColor.BLACK, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        mTvBloodGlucose.setText("营养不良相关型");
                        setRightStatus();
                    }
                })//
                .addSheetItem("继发型糖尿病", ActionSheetDialog.SheetItemColor.BLACK, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        mTvBloodGlucose.setText("继发型糖尿病");
                        setRightStatus();
                    }
                })//
                .addSheetItem("其他", ActionSheetDialog.SheetItemColor.BLACK, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        mTvBloodGlucose.setText("其他");
                        setRightStatus();
                    }
                });
        dialog.show();
    }


    private void setRightStatus() {
        // Same test as back(): enabled and tinted when the choice is a real change, disabled and
        // grey otherwise.
        if (!bloodSugarTitle.equals(mTvBloodGlucose.getText().toString())
                && !mTvBloodGlucose.getText().toString().equals(getString(R.string.please_select))) {
            mTvRight.setEnabled(true);
            mTvRight.setTextColor(getResources().getColor(R.color.fenhong));
        } else {
            mTvRight.setEnabled(false);
            mTvRight.setTextColor(getResources().getColor(R.color.huise));
        }
    }
}
