/*
 * Collects a manually typed blood pressure reading (high value, low value, heart rate and measure
 * time) and posts it to the server. Focus-loss listeners give early range warnings for each field.
 * The text-change handler enables the save button only while all four inputs hold text. The save
 * click repeats every range check plus the low-below-high rule before loadBloodData sends the
 * form. On a successful reply the form is cleared and a news screen opens with share data taken
 * from the response.
 */
package com.telvafen.ihuanxiao.fragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.Utils.LogUtil;
import com.telvafen.ihuanxiao.Utils.RegexUtils;
import com.telvafen.ihuanxiao.Utils.datedialog.DateTimePickerDialog;
import com.telvafen.ihuanxiao.activitys.news.NewsActivity;
import com.telvafen.ihuanxiao.activitys.service.RemoteMonitorActivity;
import com.telvafen.ihuanxiao.app.BaseFragment;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.MeasureBloodResult;
import com.telvafen.ihuanxiao.bean.ShareBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import okhttp3.Call;
import okhttp3.Response;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONException;
import org.json.JSONObject;

public class ManuallyFragment extends BaseFragment {

    /**
     * Input fields and the two clickable text views, bound to the layout by ButterKnife; the save
     * view's enabled state is driven by onTextChanged.
     */
    @BindView(R.id.et_hypertension)
    EditText etHypertension;
    @BindView(R.id.et_hypotension)
    EditText etHypotension;
    @BindView(R.id.et_heart_rate)
    EditText etHeartRate;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * Posts with no parameters; only a reply whose JSON carries "success" set to true opens
     * RemoteMonitorActivity with state 114 and service_fragment "other".
     */
    private void loadBuyData() {
        OkHttpUtils
                .post()
                .url(" https://api.example:8446/app/health/v53/booldPressure/instrument")
                .tag(this)
                .build()
                .execute(new Callback() {
                    // Returns the raw body text, which onResponse casts back to String to build
                    // the JSONObject.
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        stopMyProgressDialog();
                        String json = response.body().string();

                        return json;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {


                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        try {
                            JSONObject object=new JSONObject((String)response);
                            // optBoolean yields false when the key is missing or not a boolean, so
                            // only an explicit true navigates.
                            boolean jsonSuccess=object.optBoolean("success");
                            if (jsonSuccess){
                                //跳到购买血压仪页面
                                Intent intent = new Intent(getActivity(),
                                        RemoteMonitorActivity.class);
                                intent.putExtra("state", 114);
                                intent.putExtra("service_fragment", "other");

                                ActivityUtil.jumpToAnotherActivity(getActivity(),
                                        intent);

                            }
                        } catch (JSONException e) {
                            // A body that is not valid JSON is only logged; the user sees nothing.
                            LogUtil.e("购买血压仪接口json解析",e.getMessage());
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.shoudong_shuru;
    }

    @Override
    public void initView(View view) {
        // Checks run only when a field loses focus, so typing is never interrupted by warnings.
        etHypertension.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    boolean b = compareHighBlood(etHypertension.getText().toString().trim());
                    if (!b) {
                        showToast(R.string.hight_blood_format_wrong);
                    } else {
                        // The order check needs both fields filled, so leaving the high field
                        // while the low one is still empty gives no order warning.
                        if (!etHypotension.getText().toString().trim().isEmpty() && !etHypertension.getText().toString().trim().isEmpty()) {
                            // Rejects low >= high: 120 and 120 warn, just as 100 over 90 does.
                            if (Integer.parseInt(etHypotension.getText().toString().trim()) > Integer.parseInt(etHypertension.getText().toString().trim()) || Integer.parseInt(etHypotension.getText().toString().trim()) == Integer.parseInt(etHypertension.getText().toString().trim())) {
                                showToast(R.string.low_blood_must_small_hight_blood);
                            }
                        }
                    }
                }
            }
        });
        etHypotension.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // Same pattern as the high field, using the 40–110 range from compareLowBlood
                    // before the shared order check.
                    boolean b = compareLowBlood(etHypotension.getText().toString().trim());
                    if (!b) {
                        showToast(R.string.low_blood_format_wrong);
                    } else {
                        if (!etHypotension.getText().toString().trim().isEmpty() && !etHypertension.getText().toString().trim().isEmpty()) {
                            if (Integer.parseInt(etHypotension.getText().toString().trim()) > Integer.parseInt(etHypertension.getText().toString().trim()) || Integer.parseInt(etHypotension.getText().toString().trim()) == Integer.parseInt(etHypertension.getText().toString().trim())) {
                                showToast(R.string.low_blood_must_small_hight_blood);
                            }
                        }
                    }

                }
            }
        });
        etHeartRate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // Heart rate has only its own 30–200 range check and no cross-field rule.
                    boolean b = compareHeartRate(etHeartRate.getText().toString().trim());
                    if (!b) {
                        showToast(R.string.heart_rate_format_wrong);
                    }
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @OnClick({R.id.tv_save, R.id.tv_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                String highBlood = etHypertension.getText().toString().trim();
                String lowBlood = etHypotension.getText().toString().trim();
                String heartRate = etHeartRate.getText().toString().trim();
                String time = tvTime.getText().toString().trim();
                // Checks run in order high, low, heart rate, then order; the first failure shows
                // its toast and stops, so high 250 with low 30 reports only the high value.
                if (!compareHighBlood(highBlood)) {
                    showToast(R.string.hight_blood_format_wrong);
                    return;
                }
                if (!compareLowBlood(lowBlood)) {
                    showToast(R.string.low_blood_format_wrong);
                    return;
                }
                if (!compareHeartRate(heartRate)) {
                    showToast(R.string.heart_rate_format_wrong);
                    return;
                }
                // Values can pass their own ranges and still fail here, e.g. high 90 with low 100.
                if (Integer.parseInt(lowBlood) > Integer.parseInt(highBlood) || Integer.parseInt(lowBlood) == Integer.parseInt(highBlood)) {
                    showToast(R.string.low_blood_must_small_hight_blood);
                    return;
                }
                // Token and health record id come from the app-wide user info; the time text is
                // sent exactly as shown.
                loadBloodData(PgyApplication.userInfo.getToken(), PgyApplication.userInfo.getDefaulHealth().getId(), highBlood, lowBlood, heartRate, time);
                break;
            case R.id.tv_time:
                showDialog();
                break;
        }
    }

    /**
     * Bound to all four views, so any edit re-evaluates the button: grey and disabled while any
     * field is empty, red and enabled once all are filled.
     */
    @OnTextChanged({R.id.tv_time, R.id.et_hypertension, R.id.et_hypotension, R.id.et_heart_rate})
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String time = tvTime.getText().toString().trim();
        String highBlood = etHypertension.getText().toString().trim();
        String lowBlood = etHypotension.getText().toString().trim();
        String heartRate = etHeartRate.getText().toString().trim();
        if (time.isEmpty() || highBlood.isEmpty() || lowBlood.isEmpty() || heartRate.isEmpty()) {
            tvSave.setBackgroundResource(R.mipmap.btn_grayshadow_296);
            tvSave.setEnabled(false);
        } else {
            tvSave.setBackgroundResource(R.mipmap.btn_redshadow_296);
            tvSave.setEnabled(true);
        }
    }

    /**
     * 显示日期选择框
     */
    private void showDialog() {
        // Opens at the current moment, or at the previously chosen time when tvTime already holds
        // text.
        DateTime dateTime = new DateTime();
        if (!tvTime.getText().toString().isEmpty()) {
            // The text set by the listener below must keep this pattern for reopening the dialog
            // to parse it.
            DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm");
            dateTime = DateTime.parse(tvTime.getText().toString(), dateTimeFormatter);
        }
        DateTimePickerDialog dateTimePickerDialog = new DateTimePickerDialog(getActivity(), dateTime.getMillis());
        dateTimePickerDialog.setOnDateTimeSetListener(new DateTimePickerDialog.OnDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, long date) {
                // A future pick reopens the dialog and shows a toast, leaving tvTime as it was;
                // past or present picks are formatted and shown.
                if (date > System.currentTimeMillis()) {
                    showDialog();
                    showToast(R.string.can_not_select_future);
                } else {
                    String stringDate = RegexUtils.getStringDate(Long.valueOf(date));
                    tvTime.setText(stringDate);
                }
            }
        });
        dateTimePickerDialog.show();
    }

    /**
     * Null token or health id are sent as empty strings; the reading values and time go out as the
     * user entered them.
     */
    private void loadBloodData(String token, String healthId, String highBlood, String lowBlood, String heartRate, String time) {
        OkHttpUtils
                .post()
                .url(" https://api.example:8446/app/health/v53/booldPressure/input")
                .tag(this)
                .addParams("token", token == null ? "" : token)
                .addParams("healthId", healthId == null ? "" : healthId)
                .addParams("highBlood", highBlood)
                .addParams("lowBlood", lowBlood)
                .addParams("heartRate", heartRate)
                .addParams("sendTime", time)
                .build()
                .execute(new Callback<MeasureBloodResult>() {
                    @Override
                    public MeasureBloodResult parseNetworkResponse(Response response, int id) throws Exception {
                        // The progress dialog is stopped before the body is mapped by Gson onto
                        // MeasureBloodResult.
                        stopMyProgressDialog();
                        String json = response.body().string();

                        return new Gson().fromJson(json, MeasureBloodResult.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network or parse failures hide the progress dialog and show the
                        // server-busy toast.
                        stopMyProgressDialog();
                        showToast(R.string.server_busy);
                    }

                    @Override
                    public void onResponse(MeasureBloodResult response, int id) {
                        // A reply with success false does nothing visible and keeps the entered
                        // values.
                        if (response.isSuccess()){
                            // Clearing first means returning to this screen shows an empty form
                            // with the save button disabled.
                            clearData();
                            Intent intent=new Intent();
                            // Share data combines the response's icon, result, title, share text
                            // and share link with a fixed label.
                            ShareBean shareNewsBean = new ShareBean(response.getIconUrl(),
                                    response.getResultUrl(),
                                    "血压分析", response.getTitle(),
                                    response.getShareContent(),
                                    response.getShareUrl());
                            intent.setClass(getActivity(),
                                    NewsActivity.class);
                            intent.putExtra("extras:share_news_icon",
                                    true);
                            intent.putExtra(
                                    "extras:share_news_bean",
                                    shareNewsBean);
                            intent.putExtra("mallLuoBo", "3");
                            startActivity(intent);
                        }

                    }
                });
    }

    /**
     * 清除界面数据
     */
    private void clearData() {
        // Each setText fires onTextChanged, so after clearing the save button ends up disabled.
        etHeartRate.setText("");
        etHypertension.setText("");
        etHypotension.setText("");
        tvTime.setText("");
    }

    public void save() {
    }

    /**
     * Null or empty text fails; otherwise the value must lie in 80–230 inclusive, so "80" passes
     * and "79" fails.
     */
    private boolean compareHighBlood(String s) {
        if (s == null || s.isEmpty()) {
            return false;
        }
        if (Integer.parseInt(s) < 80 || Integer.parseInt(s) > 230) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Low value range is 40–110 inclusive: "40" passes, "111" fails.
     */
    private boolean compareLowBlood(String s) {
        if (s == null || s.isEmpty()) {
            return false;
        }
        if (Integer.parseInt(s) < 40 || Integer.parseInt(s) > 110) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Heart rate range is 30–200 inclusive: "200" passes, "29" fails.
     */
    private boolean compareHeartRate(String s) {
        if (s == null || s.isEmpty()) {
            return false;
        }
        if (Integer.parseInt(s) < 30 || Integer.parseInt(s) > 200) {
            return false;
        } else {
            return true;
        }
    }
}
