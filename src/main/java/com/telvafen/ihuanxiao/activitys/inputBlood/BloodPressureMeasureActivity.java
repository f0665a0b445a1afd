/*
 * Screen for entering a high reading, a low reading, a heart rate and a measurement time, then
 * posting them to the server. Each field is range-checked when it loses focus and again on save,
 * and the save button is enabled only while all four fields are non-empty. Each onStart refreshes
 * the purchasable-device info stored in bloodEntity, which the details button reads, and switches
 * the not-logged-in views by login state. A successful save clears the form and opens NewsActivity
 * with a ShareBean built from the response.
 */
package com.telvafen.ihuanxiao.activitys.inputBlood;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zbar.lib.CaptureActivity;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.Utils.RegexUtils;
import com.telvafen.ihuanxiao.Utils.datedialog.DateTimePickerDialog;
import com.telvafen.ihuanxiao.activitys.login.SignInActivity;
import com.telvafen.ihuanxiao.activitys.news.NewsActivity;
import com.telvafen.ihuanxiao.activitys.order.ServerOrder;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.CanBuyDevicesEntity;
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

public class BloodPressureMeasureActivity extends BaseActivity {

    @BindView(R.id.ll_no_login)
    LinearLayout llNoLogin;
    @BindView(R.id.tv_no_login_tips)
    TextView tvNoLoginTips;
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
     * Starts as an empty inner instance so the details click has an object to read before
     * postBuyDevices answers; it is replaced only when that request succeeds.
     */
    CanBuyDevicesEntity.XueyajiEntity bloodEntity = new CanBuyDevicesEntity().new XueyajiEntity();

    @Override
    public int getLayoutId() {
        return R.layout.activity_blood_pressure_measure;
    }

    @Override
    public void initView() {
        setTitle("测量血压");
    }

    @Override
    public void initData() {
        // On focus loss the high value is range-checked first; the low-must-be-smaller check runs
        // only when that passes and both fields are non-empty, e.g. high 120 with low 120 gives
        // the second warning.
        etHypertension.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!compareHighBlood(etHypertension.getText().toString().trim())) {
                        toastMessage(R.mipmap.icon_toast_warning, getString(R.string.hight_blood_format_wrong));
                    } else if (!etHypotension.getText().toString().trim().isEmpty() && !etHypertension.getText().toString().trim().isEmpty() && (Integer.parseInt(etHypotension.getText().toString().trim()) > Integer.parseInt(etHypertension.getText().toString().trim()) || Integer.parseInt(etHypotension.getText().toString().trim()) == Integer.parseInt(etHypertension.getText().toString().trim()))) {
                        toastMessage(R.mipmap.icon_toast_warning, getString(R.string.low_blood_must_small_hight_blood));
                    }
                }
            }
        });

        // Same two-step check seen from the low field: low 85 passes its 40–110 range, but with
        // high 80 the cross-field warning is shown.
        etHypotension.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!compareLowBlood(etHypotension.getText().toString().trim())) {
                        toastMessage(R.mipmap.icon_toast_warning, getString(R.string.low_blood_format_wrong));
                    } else if (!etHypotension.getText().toString().trim().isEmpty() && !etHypertension.getText().toString().trim().isEmpty() && (Integer.parseInt(etHypotension.getText().toString().trim()) > Integer.parseInt(etHypertension.getText().toString().trim()) || Integer.parseInt(etHypotension.getText().toString().trim()) == Integer.parseInt(etHypertension.getText().toString().trim()))) {
                        toastMessage(R.mipmap.icon_toast_warning, getString(R.string.low_blood_must_small_hight_blood));
                    }
                }
            }
        });

        // Heart rate has no cross-field rule, only its 30–200 range.
        etHeartRate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    boolean ret = compareHeartRate(etHeartRate.getText().toString().trim());
                    if (!ret) {
                        toastMessage(R.mipmap.icon_toast_warning, getString(R.string.heart_rate_format_wrong));
                    }
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Running here rather than in initData refreshes the device info and login views each time
        // the screen returns, for example after coming back from SignInActivity.
        postBuyDevices();
        if (PgyApplication.userInfo.isState()) {
            llNoLogin.setVisibility(View.GONE);
            tvNoLoginTips.setVisibility(View.GONE);
        } else {
            llNoLogin.setVisibility(View.VISIBLE);
            tvNoLoginTips.setVisibility(View.VISIBLE);
        }

    }

    /**
     * One handler serves five views; the single Intent is only configured by the branch that uses
     * it.
     */
    @OnClick({R.id.tv_band_device, R.id.tv_details, R.id.tv_login, R.id.tv_time, R.id.tv_save})
    public void onClick(View v) {
        Intent intent = new Intent();
        String highBlood;
        String lowBlood;
        String heartRate;
        String time;
        switch (v.getId()) {
            case R.id.tv_band_device:// 绑定设备
                // A logged-in user goes to the scanner with the default health profile's id
                // (parsed to int), name and avatar; otherwise the user is sent to sign-in with
                // currentPage 1.
                if (PgyApplication.userInfo.isState()) {
                    intent.setClass(this, CaptureActivity.class);
                    intent.putExtra("extras:health_care_id", Integer.parseInt(PgyApplication.userInfo.getDefaulHealth().getId()));
                    intent.putExtra("extras:health_care_name", PgyApplication.userInfo.getDefaulHealth().getAppellation());
                    intent.putExtra("extras:health_care_icon", PgyApplication.userInfo.getDefaulHealth().getAvatar());
                    startActivity(intent);
                } else {
                    intent.setClass(this, SignInActivity.class);
                    intent.putExtra("currentPage", 1);
                    startActivity(intent);
                }
                break;
            case R.id.tv_details:// 查看详情
                // Reads whatever bloodEntity postBuyDevices last stored; the price strings have
                // "￥" removed so the order screen receives bare numbers, e.g. "￥199" becomes
                // "199".
                if (bloodEntity.getShowOnApp()) {
                    Intent intentServer = new Intent(this, ServerOrder.class);
                    intentServer.putExtra("into", "xueyaji");
                    intentServer.putExtra("serve_state", true);
                    intentServer.putExtra("serve_id", bloodEntity.getId());
                    intentServer.putExtra("mincount", bloodEntity.getMinCount());
                    intentServer.putExtra("marketprice", bloodEntity.getMarketPrice().replace("￥", ""));
                    intentServer.putExtra("minprice", bloodEntity.getMin_price().replace("￥", ""));
                    intentServer.putExtra("mincountprice", bloodEntity.getMinCountPrice().replace("￥", ""));
                    startActivity(intentServer);
                } else {
                    toastMessage(R.mipmap.icon_toast_warning, "该商品已下架");
                }
                break;
            case R.id.tv_login:// 登录
                intent.setClass(this, SignInActivity.class);
                intent.putExtra("currentPage", 1);
                ActivityUtil.toAnotherActivity(this, intent);
                break;
            case R.id.tv_time:// 选择时间
                showDialog();
                break;
            case R.id.tv_save:// 保存数据
                highBlood = etHypertension.getText().toString().trim();
                lowBlood = etHypotension.getText().toString().trim();
                heartRate = etHeartRate.getText().toString().trim();
                time = tvTime.getText().toString().trim();

                // Checks run in a fixed order (high, low, heart rate, then low below high) and the
                // first failure returns, so only one warning appears; e.g. high 150, low 100, rate
                // 25 fails only on the rate.
                if (!compareHighBlood(highBlood)) {
                    toastMessage(R.mipmap.icon_toast_warning, getString(R.string.hight_blood_format_wrong));
                    return;
                }
                if (!compareLowBlood(lowBlood)) {
                    toastMessage(R.mipmap.icon_toast_warning, getString(R.string.low_blood_format_wrong));
                    return;
                }
                if (!compareHeartRate(heartRate)) {
                    toastMessage(R.mipmap.icon_toast_warning, getString(R.string.heart_rate_format_wrong));
                    return;
                }
                // The comparison is strict: equal high and low values are rejected just like a low
                // above the high.
                if (Integer.parseInt(lowBlood) > Integer.parseInt(highBlood) || Integer.parseInt(lowBlood) == Integer.parseInt(highBlood)) {
                    toastMessage(R.mipmap.icon_toast_warning, getString(R.string.low_blood_must_small_hight_blood));
                    return;
                }
                // The time is sent exactly as shown in tvTime, so the format written by
                // RegexUtils.getStringDate must match the "yyyy-MM-dd HH:mm" pattern showDialog
                // parses.
                loadBloodData(PgyApplication.userInfo.getToken(), PgyApplication.userInfo.getDefaulHealth().getId(), highBlood, lowBlood, heartRate, time);
                break;
        }
    }

    /**
     * Bound to all four views, so any edit recomputes the save button; only emptiness after
     * trimming is checked here, and value ranges are left to the save click.
     */
    @OnTextChanged({R.id.tv_time, R.id.et_hypertension, R.id.et_hypotension, R.id.et_heart_rate})
    public void onTextChanged(CharSequence c, int i1, int i2, int i3) {
        String time = tvTime.getText().toString().trim();
        String highBlood = etHypertension.getText().toString().trim();
        String lowBlood = etHypotension.getText().toString().trim();
        String heartRate = etHeartRate.getText().toString().trim();
        if (!time.isEmpty() && !highBlood.isEmpty() && !lowBlood.isEmpty() && !heartRate.isEmpty()) {
            tvSave.setBackgroundResource(R.mipmap.btn_redshadow_296);
            tvSave.setEnabled(true);
        } else {
            tvSave.setBackgroundResource(R.mipmap.btn_grayshadow_296);
            tvSave.setEnabled(false);
        }
    }

    /**
     * The picker opens at the time already shown, or at the current time when the field is empty.
     */
    private void showDialog() {
        DateTime dateTime = new DateTime();
        if (!tvTime.getText().toString().isEmpty()) {
            DateTimeFormatter dtf1 = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm");
            dateTime = DateTime.parse(tvTime.getText().toString(), dtf1);
        }
        DateTimePickerDialog dialog = new DateTimePickerDialog(this, dateTime.getMillis());
        dialog.setOnDateTimeSetListener(new DateTimePickerDialog.OnDateTimeSetListener() {
            @Override
            public void OnDateTimeSet(AlertDialog dialog, long date) {
                // A future pick reopens the dialog and shows a warning, so the user is asked again
                // until the chosen time is not after the current time.
                if (date > System.currentTimeMillis()) {
                    showDialog();
                    toastMessage(R.mipmap.icon_toast_warning, getString(R.string.can_not_select_future));
                } else {
                    tvTime.setText(RegexUtils.getStringDate(date));
                }
            }
        });
        dialog.show();
    }

    /**
     * Null token or health id are sent as empty strings; the reading values and time are passed
     * unchanged.
     */
    private void loadBloodData(String token, String healthId, final String highBlood, final String lowBlood, final String heartRate, final String time) {
        OkHttpUtils.post().url(" https://api.health-app.example:8446/app/main/v53/booldPressure/input")
                .tag(this)
                .addParams("token", token != null ? token : "")
                .addParams("healthId", healthId != null ? healthId : "")
                .addParams("highBlood", highBlood)
                .addParams("lowBlood", lowBlood)
                .addParams("heartRate", heartRate)
                .addParams("sendTime", time)
                .build()
                .execute(new Callback<MeasureBloodResult>() {
                    @Override
                    public MeasureBloodResult parseNetworkResponse(Response response, int id) throws Exception {
                        stopMyProgressDialog();
                        String string = response.body().string();
                        return new Gson().fromJson(string, MeasureBloodResult.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        toastMessage(R.mipmap.icon_toast_net, "网络状态不佳");
                    }

                    @Override
                    public void onResponse(final MeasureBloodResult response, int id) {
                        // Only a success response acts: the form is cleared, then NewsActivity
                        // opens with the share data; a non-success response shows nothing.
                        if (response.isSuccess()) {
                            resetValue();
                            Intent intent = new Intent();
                            ShareBean bean = new ShareBean(response.getIconUrl(), response.getResultUrl(), "血压分析", response.getTitle(), response.getShareContent(), response.getShareUrl());
                            intent.setClass(BloodPressureMeasureActivity.this, NewsActivity.class);
                            intent.putExtra("mallLuoBo", "3");
                            intent.putExtra("extras:share_news_icon", true);
                            intent.putExtra("extras:share_news_bean", bean);
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Emptying the fields triggers onTextChanged, which greys out and disables the save button
     * again.
     */
    private void resetValue() {
        etHeartRate.setText("");
        etHypertension.setText("");
        etHypotension.setText("");
        tvTime.setText("");
    }

    /**
     * Null or empty input counts as invalid; bounds are inclusive, so "79" fails and "80" through
     * "230" pass.
     */
    private boolean compareHighBlood(String highBlood) {
        if (highBlood == null || highBlood.isEmpty()) {
            return false;
        }
        return Integer.parseInt(highBlood) >= 80 && Integer.parseInt(highBlood) <= 230;
    }

    /**
     * Inclusive bounds of 40 to 110, e.g. "39" fails and "110" passes.
     */
    private boolean compareLowBlood(String lowBlood) {
        if (lowBlood == null || lowBlood.isEmpty()) {
            return false;
        }
        return Integer.parseInt(lowBlood) >= 40 && Integer.parseInt(lowBlood) <= 110;
    }

    /**
     * Inclusive bounds of 30 to 200, e.g. "201" fails and "30" passes.
     */
    private boolean compareHeartRate(String heartRate) {
        if (heartRate == null || heartRate.isEmpty()) {
            return false;
        }
        return Integer.parseInt(heartRate) >= 30 && Integer.parseInt(heartRate) <= 200;
    }

    /**
     * Sends the user's token and current area project code; a success replaces bloodEntity, while
     * an error or non-success response leaves the previous entity in place for the details button.
     */
    private void postBuyDevices() {
        OkHttpUtils.post().url(" https://api.health-app.example:8446/app/main/v53/canBuy/devices")
                .addParams("token", PgyApplication.userInfo.getToken())
                .addParams("areaProjectCode", PgyApplication.currentArea.getProjectId())
                .build().execute(new Callback<CanBuyDevicesEntity>() {
            @Override
            public CanBuyDevicesEntity parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                return new Gson().fromJson(string, CanBuyDevicesEntity.class);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                toastMessage(R.mipmap.icon_toast_net, "网络状态不佳");
            }

            @Override
            public void onResponse(CanBuyDevicesEntity response, int id) {
                if (response.isSuccess()) {
                    bloodEntity = response.getXueyajiEntity();
                }
            }
        });
    }
}
