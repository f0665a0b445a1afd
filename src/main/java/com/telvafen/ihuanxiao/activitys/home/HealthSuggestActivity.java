/*
 * Builds the health suggestion screen for the signed-in user's default care person, using the
 * shared login state in PgyApplication.userInfo. Each time the screen starts, onStart picks one of
 * three header states: not logged in, no care person yet, or a known care person. It then calls
 * getCaremenList, which asks the server for the care list and looks for the entry whose id matches
 * the cached default. If it finds one, it calls getProposal with that id. getProposal fills in the
 * heart rate and blood pressure readings, colors and icons, and the advice texts. Clicks on the
 * header button, the history report link, the service link and the phone row are all routed
 * through onClickView.
 */
package com.telvafen.ihuanxiao.activitys.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.activitys.caremen.AddCareManActivity;
import com.telvafen.ihuanxiao.activitys.login.SignInActivity;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.CareMenBean;
import com.telvafen.ihuanxiao.bean.HealthPro;
import com.telvafen.ihuanxiao.bean.HealthProposal;
import com.telvafen.ihuanxiao.bean.HealthSuggest;
import com.telvafen.ihuanxiao.common.CallPhone;
import com.telvafen.ihuanxiao.common.ImageLoaderUtils;
import com.telvafen.ihuanxiao.network.HttpJudGe;
import com.telvafen.ihuanxiao.widgets.ClickTextView;
import com.telvafen.ihuanxiao.widgets.MyCircleImageView;
import com.telvafen.ihuanxiao.widgets.MyDialog.HttpDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;
import okhttp3.Response;

/**
 * 健康建议
 *
 */

public class HealthSuggestActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_other)
    TextView mTvOther;
    @BindView(R.id.iv_head)
    MyCircleImageView mIvHead;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.btn_login)
    ClickTextView mBtnLogin;
    @BindView(R.id.ll_care)
    LinearLayout mLlCare;
    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.tv_history_report)
    TextView mTvHistoryReport;
    @BindView(R.id.tv_carePeople)
    TextView mTvCarePeople;
    @BindView(R.id.tv_carePeople_tips)
    TextView mTvCarePeopleTips;
    @BindView(R.id.ll_notData)
    LinearLayout mLlNotData;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.tv_sport)
    TextView mTvSport;
    @BindView(R.id.tv_diet)
    TextView mTvDiet;
    @BindView(R.id.tv_hypertension_value)
    TextView mTvHypertensionValue;
    @BindView(R.id.tv_hypertension_unit)
    TextView mTvHypertensionUnit;
    @BindView(R.id.tv_hypotension_value)
    TextView mTvHypotensionValue;
    @BindView(R.id.tv_hypotension_unit)
    TextView mTvHypotensionUnit;
    @BindView(R.id.tv_heartRate_value)
    TextView mTvHeartRateValue;
    @BindView(R.id.tv_heartRate_unit)
    TextView mTvHeartRateUnit;

    /**
     * The matched default care person from the latest list response. It stays null until a match
     * is found, and the history report click checks it before use.
     */
    private CareMenBean bean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_suggest;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        mTvTitle.setText(getString(R.string.health_suggest));
        mTvOther.setText(getString(R.string.health_service));
        mTvOther.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Logged out: the shared button becomes a login button, and the care section and divider
        // are hidden.
        if (!PgyApplication.userInfo.isState()) {
            mTvTips.setText(getString(R.string.health_not_logged_in));
            mBtnLogin.setText(getString(R.string.login));
            mBtnLogin.setVisibility(View.VISIBLE);
            mLlCare.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
        } else {
            // Logged in but with no care person: the same button becomes an add button.
            if (!PgyApplication.userInfo.isHasCare()) {
                mTvTips.setText(getString(R.string.health_not_added));
                mBtnLogin.setText(getString(R.string.add));
                mBtnLogin.setVisibility(View.VISIBLE);
                mLlCare.setVisibility(View.GONE);
                mLine.setVisibility(View.GONE);
            } else {
                // The header is first drawn from the cached default care person, so it shows
                // something before the network reply. getCaremenList may then overwrite it.
                ImageLoader.getInstance().displayImage(PgyApplication.userInfo.getDefaulHealth().getAvatar(), mIvHead, ImageLoaderUtils.getDisplayImageOptions(R.mipmap.img_defaultavatar));
                mTvTips.setText("关心的人-" + PgyApplication.userInfo.getDefaulHealth().getAppellation());
                mBtnLogin.setVisibility(View.GONE);
            }
        }
        // Called in all three branches, after the header has been set from cached state.
        getCaremenList();
    }

    /**
     * 获取关心人列表 健康建议页面需要默认的关心人，
     * 返回信息遍历出与默认关心人id相同的那一项
     */
    private void getCaremenList() {
        // When offline, no request is made and the network dialog is shown instead, so the header
        // keeps its cached state.
        if (HttpJudGe.isNetworkConnected(this)) {
            // The progress dialog is closed in both onError and onResponse, so each request path
            // opens it exactly once and closes it once.
            startMyProgressDialog(this);
            // POSTs the session token. The tag is the activity, so the request can be looked up by
            // this activity.
            OkHttpUtils
                    .post()
                    .url(" https://app.example:8446/app/demo/v53/healthUser/list")
                    .tag(this)
                    .addParams("token", PgyApplication.userInfo.getToken())
                    .build()
                    .execute(new Callback<HealthSuggest>() {

                        @Override
                        public HealthSuggest parseNetworkResponse(Response response, int id) throws Exception {
                            String responseBody = response.body().string();
                            HealthSuggest info = new Gson().fromJson(responseBody, HealthSuggest.class);
                            return info;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Errors are only logged, and the header stays as onStart left it.
                            stopMyProgressDialog();
                            Log.e(getClass().getName().toString(), "onError" + e.getMessage());
                        }

                        @Override
                        public void onResponse(HealthSuggest response, int id) {
                            stopMyProgressDialog();
                            // A reply that is not a success changes nothing on screen.
                            if (response.isSuccess()) {
                                // An empty server list overrides the cached hasCare flag and shows
                                // the add button, the same as the no-care branch in onStart.
                                if (response.getHealthUserList().size() == 0) {
                                    mTvTips.setText(getString(R.string.health_not_added));
                                    mBtnLogin.setText(getString(R.string.add));
                                    mBtnLogin.setVisibility(View.VISIBLE);
                                    mLlCare.setVisibility(View.GONE);
                                    mLine.setVisibility(View.GONE);

                                } else {
                                    // A new bean is made for every successful non-empty reply. If
                                    // no entry matches, it stays empty with a null id, and the
                                    // history report click then does nothing.
                                    bean = new CareMenBean();//创建一个实体类来存放关心人
                                    for (int i = 0; i < response.getHealthUserList().size(); i++) {
                                        // Entries are matched on id against the cached default
                                        // care person. The first match wins, because of the return
                                        // below.
                                        if (PgyApplication.userInfo.getDefaulHealth().getId().equals(response.getHealthUserList().get(i).getId())) {
                                            bean.setAcquiescent(true);
                                            bean.setAppellation(response.getHealthUserList().get(i).getAppellation());
                                            bean.setAvatar(response.getHealthUserList().get(i).getAvatar());
                                            bean.setId(response.getHealthUserList().get(i).getId());
                                            // The binding value comes from the cached default, not
                                            // from the list entry; the other fields come from the
                                            // list entry.
                                            bean.setBinding(PgyApplication.userInfo.getDefaulHealth().getBinding());
                                            // The avatar shown is still the cached default's,
                                            // while the name shown comes from the list entry.
                                            ImageLoader.getInstance().displayImage(PgyApplication.userInfo.getDefaulHealth().getAvatar(), mIvHead, ImageLoaderUtils.getDisplayImageOptions(R.mipmap.img_defaultavatar));
                                            mTvTips.setText(getString(R.string.health_care_tips) + bean.getAppellation());
                                            mBtnLogin.setVisibility(View.GONE);
                                            mLlCare.setVisibility(View.VISIBLE);
                                            mLine.setVisibility(View.VISIBLE);
                                            // The advice is only requested once a matching care
                                            // person has been found, using that entry's id.
                                            getProposal(bean.getId());
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    });
        } else {
            HttpDialog dialog = new HttpDialog();
            dialog.show(this);
        }
    }

    /**
     * 获取健康建议
     *
     * @param careId 默认的healthUserId
     */
    private void getProposal(String careId) {
        // Same network guard and dialog pairing as getCaremenList. The id sent is the matched care
        // person's id.
        if (HttpJudGe.isNetworkConnected(this)) {
            startMyProgressDialog(this);
            OkHttpUtils
                    .post()
                    .url(" https://app.example:8446/app/demo/v53/health/proposal")
                    .tag(this)
                    .addParams("token", PgyApplication.userInfo.getToken())
                    .addParams("id", careId)
                    .build()
                    .execute(new Callback<HealthProposal>() {
                        @Override
                        public HealthProposal parseNetworkResponse(Response response, int id) throws Exception {
                            String responseBody = response.body().string();
                            HealthProposal info = new Gson().fromJson(responseBody, HealthProposal.class);
                            return info;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            stopMyProgressDialog();
                            Log.e(getClass().getName().toString(), "onError" + e.getMessage());
                        }

                        @Override
                        public void onResponse(HealthProposal response, int id) {
                            stopMyProgressDialog();
                            if (response.isSuccess()) {
                                // The readings and their colors are applied before the visibility
                                // choice, so the numbers are set even when the no-data panel is
                                // shown.
                                initCenterValue(response.getHealthPro());
                                mTvCarePeople.setText(getString(R.string.health_care_tips_1) + response.getHealthUser().getAppellation());
                                // If any one of the three readings is 0, the advice is treated as
                                // unavailable. For example, a heart rate of 72 with a low pressure
                                // of 0 shows the no-data panel and hides the advice.
                                if (response.getHealthPro().getHeartRate() == 0 || response.getHealthPro().getHighBlood() == 0 || response.getHealthPro().getLowBlood() == 0) {
                                    mLlNotData.setVisibility(View.VISIBLE);
                                    mTvCarePeopleTips.setVisibility(View.GONE);
                                    mLlBottom.setVisibility(View.GONE);
                                } else {
                                    mLlNotData.setVisibility(View.GONE);
                                    mLlBottom.setVisibility(View.VISIBLE);
                                    mTvCarePeopleTips.setVisibility(View.VISIBLE);
                                    // The tips view shows two server messages, one per line.
                                    mTvCarePeopleTips.setText(response.getHealthPro().getJyMessage() + "\n" + response.getHealthPro().getWxMessage());
                                    // The first five characters of the combined text, which start
                                    // with the sport suggestion label, get the fenhong color. The
                                    // server text that follows keeps the default color.
                                    SpannableString styledText = new SpannableString(getString(R.string.sport_suggest) + response.getHealthPro().getYdMessage());
                                    styledText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.fenhong)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    mTvSport.setText(styledText, TextView.BufferType.SPANNABLE);
                                    // The same variable is reused for the diet line, with the same
                                    // five-character coloring.
                                    styledText = new SpannableString(getString(R.string.dietary_suggest) + response.getHealthPro().getYsMessage());
                                    styledText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.fenhong)), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    mTvDiet.setText(styledText, TextView.BufferType.SPANNABLE);
                                }
                            }
                        }
                    });
        } else {
            HttpDialog dialog = new HttpDialog();
            dialog.show(this);
        }
    }

    /**
     * 赋值操作
     *
     * @param info
     */
    private void initCenterValue(HealthPro info) {
        // Colors and icons are set for all three readings first, then the numbers themselves are
        // written as plain decimal text.
        setHeartRate(info.getHeartRate());
        setHypotension(info.getLowBlood());
        setHypertension(info.getHighBlood());

        mTvHypertensionValue.setText(String.valueOf(info.getHighBlood()));
        mTvHypotensionValue.setText(String.valueOf(info.getLowBlood()));
        mTvHeartRateValue.setText(String.valueOf(info.getHeartRate()));
    }


    /**
     * 脉率
     *
     * @param value
     */
    private void setHeartRate(int value) {
        // A drawable left null means no icon, which covers the 0 case.
        Drawable drawable = null;
        // 0 is treated as no reading: neutral text color and no icon.
        if (value == 0) {
            mTvHeartRateValue.setTextColor(getResources().getColor(R.color.health_text_color));
            mTvHeartRateUnit.setTextColor(getResources().getColor(R.color.health_text_color));
        } else {
            // Bands for a nonzero value: 60 to 90 inclusive is normal, below 60 is under, above 90
            // is over. For example, 75 gives fenhong and the same icon, 55 gives qingse and the
            // under icon, and 95 gives fenhong and the over icon.
            if (value >= 60 && value <= 90) {
                mTvHeartRateValue.setTextColor(getResources().getColor(R.color.fenhong));
                mTvHeartRateUnit.setTextColor(getResources().getColor(R.color.fenhong));
                drawable = getResources().getDrawable(R.mipmap.jiankangjianyi_sameicon);
            } else if (value < 60) {
                mTvHeartRateValue.setTextColor(getResources().getColor(R.color.qingse));
                mTvHeartRateUnit.setTextColor(getResources().getColor(R.color.qingse));
                drawable = getResources().getDrawable(R.mipmap.jiankangjianyi_undericon);
            } else if (value > 90) {
                // The high band colors both the value and the unit, and uses the "over" icon.
                mTvHeartRateValue.setTextColor(getResources().getColor(R.color.fenhong));
                mTvHeartRateUnit.setTextColor(getResources().getColor(R.color.fenhong));
                drawable = getResources().getDrawable(R.mipmap.jiankangjianyi_overicon);
            }
        }

        if (drawable != null) {
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        // Passing a null drawable removes any icon left from an earlier reading, so a later
        // reading of 0 clears it.
        mTvHeartRateUnit.setCompoundDrawables(null, null, drawable, null);
    }


    /**
     * 低压
     *
     * @param value
     */
    private void setHypotension(int value) {
        // Uses the same bands as setHeartRate: 60 to 90 is normal, below is under, above is over.
        // For example, 58 gives qingse and the under icon.
        Drawable drawable = null;
        if (value == 0) {
            mTvHypotensionValue.setTextColor(getResources().getColor(R.color.health_text_color));
            mTvHypotensionUnit.setTextColor(getResources().getColor(R.color.health_text_color));
        } else {
            if (value >= 60 && value <= 90) {
                mTvHypotensionValue.setTextColor(getResources().getColor(R.color.fenhong));
                mTvHypotensionUnit.setTextColor(getResources().getColor(R.color.fenhong));
                drawable = getResources().getDrawable(R.mipmap.jiankangjianyi_sameicon);
            } else if (value < 60) {
                mTvHypotensionValue.setTextColor(getResources().getColor(R.color.qingse));
                mTvHypotensionUnit.setTextColor(getResources().getColor(R.color.qingse));
                drawable = getResources().getDrawable(R.mipmap.jiankangjianyi_undericon);
            } else if (value > 90) {
                mTvHypotensionValue.setTextColor(getResources().getColor(R.color.fenhong));
                mTvHypotensionUnit.setTextColor(getResources().getColor(R.color.fenhong));
                drawable = getResources().getDrawable(R.mipmap.jiankangjianyi_overicon);
            }
        }
        if (drawable != null) {
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        // A null drawable here also clears an icon left from an earlier reading.
        mTvHypotensionUnit.setCompoundDrawables(null, null, drawable, null);
    }


    /**
     * 高压
     *
     * @param value
     */
    private void setHypertension(int value) {
        // Uses wider bands for this reading: 90 to 140 inclusive is normal, below 90 is under,
        // above 140 is over. For example, 150 gives the over icon and 85 gives the under icon.
        Drawable drawable = null;
        if (value == 0) {
            mTvHypertensionValue.setTextColor(getResources().getColor(R.color.health_text_color));
            mTvHypertensionUnit.setTextColor(getResources().getColor(R.color.health_text_color));
        } else {
            if (value >= 90 && value <= 140) {
                mTvHypertensionValue.setTextColor(getResources().getColor(R.color.fenhong));
                mTvHypertensionUnit.setTextColor(getResources().getColor(R.color.fenhong));
                drawable = getResources().getDrawable(R.mipmap.jiankangjianyi_sameicon);
            } else if (value < 90) {
                mTvHypertensionValue.setTextColor(getResources().getColor(R.color.qingse));
                mTvHypertensionUnit.setTextColor(getResources().getColor(R.color.qingse));
                drawable = getResources().getDrawable(R.mipmap.jiankangjianyi_undericon);
            } else if (value > 140) {
                mTvHypertensionValue.setTextColor(getResources().getColor(R.color.fenhong));
                mTvHypertensionUnit.setTextColor(getResources().getColor(R.color.fenhong));
                drawable = getResources().getDrawable(R.mipmap.jiankangjianyi_overicon);
            }
        }
        if (drawable != null) {
            // 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        // As in the other setters, a null drawable removes the previous icon.
        mTvHypertensionUnit.setCompoundDrawables(null, null, drawable, null);
    }


    @OnClick({R.id.btn_login, R.id.tv_history_report, R.id.ll_callPhone, R.id.tv_other})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Only this button checks the network before acting; the other branches start
                // their screens directly.
                if (HttpJudGe.isNetworkConnected(getApplicationContext())) {
                    // The same button means login or add, matching the header state chosen in
                    // onStart.
                    if (!PgyApplication.userInfo.isState()) {
                        Intent it = new Intent();
                        it.setClass(getApplicationContext(), SignInActivity.class);
                        startActivity(it);
                        overridePendingTransition(R.anim.in_from_down,
                                R.anim.out_to_up);
                    } else {
                        Intent intent = new Intent(this, AddCareManActivity.class);
                        startActivity(intent);
                        // This is set after starting the add screen, so the add screen can tell it
                        // was opened from here.
                        PgyApplication.fromActivity = HealthSuggestActivity.class;
                    }
                } else {
                    HttpDialog dialog = new HttpDialog();
                    dialog.show(this);
                }

                break;
            case R.id.tv_other:
                Intent intent1 = new Intent(this, HealthServiceActivity.class);
                startActivity(intent1);
                break;
            case R.id.tv_history_report:
                // Nothing happens until getCaremenList has matched a care person with a non-null
                // id.
                if (bean == null || bean.getId() == null) {
                    break;
                }
                Intent intentReport = new Intent(this, HealthReportActivity.class);
                // Requires that a matching care person was found in the list and that its id is a
                // decimal integer string.
                intentReport.putExtra("healthUserId", Integer.parseInt(bean.getId()));
                intentReport.putExtra("state", "history_into");

                startActivity(intentReport);
                break;
            case R.id.ll_callPhone:
                // With no area phone number, the dial flow is skipped completely.
                if (PgyApplication.currentArea.getAreaPhone() == null) {
                    return;
                }
                applyPermission();
                break;
            default:
                break;
        }
    }

    /**
     * 申请拨打电话的权限
     */
    private void applyPermission() {
        // On API 23 and above, CALL_PHONE must be granted at runtime. On older versions the dial
        // prompt is shown directly.
        if (Build.VERSION.SDK_INT >= 23) {
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CALL_PHONE);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                // Request code 123 is how onRequestPermissionsResult recognises this request. The
                // dial prompt is shown only there, once the user responds.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 123);
                return;
            } else {
                new CallPhone().showCallPhone(this, PgyApplication.currentArea.getAreaPhone());
            }
        } else {
            new CallPhone().showCallPhone(this, PgyApplication.currentArea.getAreaPhone());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 123:
                // An empty result array means the request was cancelled; it is treated like a
                // denial, so nothing happens.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    new CallPhone().showCallPhone(this, PgyApplication.currentArea.getAreaPhone());
                }
                break;
            default:
                // Request codes this screen did not issue are passed on to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
}
