/*
 * Runs the blood-pressure home screen: it fetches the latest reading, the report state and a list
 * of related services, then fills the reading card, the measured-days bar, the report card, the
 * trend chart and a service banner. postFragmentData, called directly or by pull-to-refresh
 * through onRefresh, fires two asynchronous POSTs; their callbacks end the refresh indicator and,
 * on success, hand the parsed bean to setData or initBanner. setData stores the BloodPressure bean
 * as the tag of ivReport and tvAnalysis, and onClick later reads that tag back, so those two
 * clicks need a completed setData. All requests read the shared static user and area held by
 * PgyApplication.
 */
package com.telvafen.ihuanxiao.fragments;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torsatec.library.utils.MaDensityUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.RelevantImageLoader;
import com.telvafen.ihuanxiao.activitys.home.HealthReportActivity;
import com.telvafen.ihuanxiao.activitys.home.HistoryDataActivity;
import com.telvafen.ihuanxiao.activitys.inputBlood.BloodPressureMeasureActivity;
import com.telvafen.ihuanxiao.activitys.inputBlood.InputBloodActivity;
import com.telvafen.ihuanxiao.activitys.news.NewsActivity;
import com.telvafen.ihuanxiao.activitys.order.ServerOrder;
import com.telvafen.ihuanxiao.activitys.service.ServiceActivity;
import com.telvafen.ihuanxiao.app.BaseFragment;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.BloodPressure;
import com.telvafen.ihuanxiao.bean.RelevantServices;
import com.telvafen.ihuanxiao.bean.Result;
import com.telvafen.ihuanxiao.bean.ShareBean;
import com.telvafen.ihuanxiao.widgets.AutoSplitTextView;
import com.telvafen.ihuanxiao.widgets.Chart.ChartViewGroup;
import com.telvafen.ihuanxiao.widgets.StatusProgressBar;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * 血压首页
 */

public class BloodFragment extends BaseFragment implements OnRefreshListener {

    /**
     * Card for the latest reading; setData hides it and shows ivNoData when the response has no
     * day map.
     */
    LinearLayout llBloodPressureData;
    SmartRefreshLayout smartRefreshLayout;
    TextView tvBloodPressure;
    TextView tvTime;
    TextView tvBloodPressureState;
    TextView tvHeartRate;
    ImageView ivReport;
   /**
    * Report hint text; setData resets its color and size on each call before choosing the message.
    */
   AutoSplitTextView tvReportTips;
    /**
     * Its checked count is set to the measured-days value parsed in setData.
     */
    StatusProgressBar spbMeasured;
    TextView tvMeasuredDay;
    TextView tvReportMore;
    TextView tvChartMore;
    ImageView ivNoData;

    Banner banner;

    TextView tvAnalysis;

    /**
     * Badge marking a new weekly or monthly report; heartbeatEffect pulses it.
     */
    ImageView ivNewReport;

    /**
     * Container of the service banner; hidden when the server returns no services.
     */
    LinearLayout llService;

    ChartViewGroup chartView;

    /**
     * The running badge animation, kept so the next heartbeatEffect call or onDestroy can cancel
     * it; null until the first pulse.
     */
    private AnimatorSet heartbeatSet;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_blood;
    }

    @Override
    public void initView(View view) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        // The cast requires ivReport's parent to be a LinearLayout, otherwise it throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivReport.getLayoutParams();
        // The report image spans the screen minus 30 dp and keeps a 3:1 ratio; on a 1080 px screen
        // where 30 dp is 90 px, width is 990 and height 330.
        layoutParams.width = (screenWidth - MaDensityUtils.dp2px(getActivity(), 30));
        layoutParams.height = (int) (layoutParams.width * 0.33333333f);
        ivReport.setLayoutParams(layoutParams);
        // Pull-to-refresh calls onRefresh, which reruns postFragmentData.
        smartRefreshLayout.setOnRefreshListener(this);

    }

    @Override
    public void initData() {
    }

    /**
     * Both requests run in parallel, and each of their callbacks calls finishRefresh, so the first
     * one to arrive ends the indicator. PgyApplication.userInfo, its default health record and
     * currentArea must all be non-null here.
     */
    public void postFragmentData() {
        loadData(PgyApplication.userInfo.getToken(), PgyApplication.userInfo.getDefaulHealth().getId());
        loadRelevantServes(PgyApplication.userInfo.getToken(),
                PgyApplication.currentArea.getProjectId(), "2");
    }

    /**
     * 设置页面数据
     *
     * @param data 服务器数据
     */
    private void setData(final BloodPressure data) {
        // The "more" links for reports and history are shown only when the user's state flag is
        // true.
        if (PgyApplication.userInfo.isState()) {
            tvReportMore.setVisibility(View.VISIBLE);
            tvChartMore.setVisibility(View.VISIBLE);
        } else {
            tvReportMore.setVisibility(View.GONE);
            tvChartMore.setVisibility(View.GONE);
        }
        //加载DINCond-Bold字体
        Typeface fontType = Typeface.createFromAsset(getActivity().getAssets(), "DINCond-Bold.otf");
        tvBloodPressure.setTypeface(fontType);
        tvHeartRate.setTypeface(fontType);
        // Default of 2 measured days when the server sends an empty string; getDays must not be
        // null, and a non-numeric value makes Integer.valueOf throw NumberFormatException.
        int day = 2;
        if(!data.getDays().isEmpty()){
            day = Integer.valueOf(data.getDays());
        }

        if (data.getDayBooldMap() == null) {
            llBloodPressureData.setVisibility(View.GONE);
            ivNoData.setVisibility(View.VISIBLE);
        } else {


            llBloodPressureData.setVisibility(View.VISIBLE);
            ivNoData.setVisibility(View.GONE);

            // An unknown status code gives an empty label after the prefix.
            tvBloodPressureState.setText("血压状态：" + bloodPressureStatus(data.getDayBooldMap().getResultC()));
            tvTime.setText(data.getDayBooldMap().getSendtime());
            tvBloodPressure.setText(data.getDayBooldMap().getHighB() + "/" + data.getDayBooldMap().getLowB());
            tvHeartRate.setText(String.valueOf(data.getDayBooldMap().getHeartR()));
        }


        spbMeasured.setCheckedBar(day);
        // With day 2 the text is the three-day hint ending in "已测量2天"; with day 4 or more the
        // congratulation text is used, for example "恭喜您测量4天已达标，每周日推送健康周报".
        String content = "一周测量3天即可生成专属健康周报 已测量";
        String unit = "天";
        String str = content + day + unit;
        if (day >= 3) {
            content = "恭喜您测量";
            unit = "天已达标，每周日推送健康周报";
            str = content + day + unit;
        }
        // Both spans cover only the digits of day, starting right after content; for "恭喜您测量12天…"
        // content has 5 chars, so the range is 5 to 7.
        SpannableString span = new SpannableString(str);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF5948"));
        span.setSpan(colorSpan, content.length(), content.length() + String.valueOf(day).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // AbsoluteSizeSpan takes pixels here, so 20 sp is converted first to make the digits
        // follow the font scale.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(MaDensityUtils.sp2px(getContext(), 20));
        span.setSpan(sizeSpan, content.length(), content.length() + String.valueOf(day).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        tvMeasuredDay.setText(span);
        // Because of the default of 2, an empty days value still shows the analysis entry; only 0
        // or less hides it.
        tvAnalysis.setVisibility(day > 0? View.VISIBLE : View.GONE);


        tvReportTips.setTextColor(Color.parseColor("#49546B"));
        tvReportTips.setTextSize(14);
        // 她 only when sex is exactly "女"; a null or any other value gives 他.
        String pronoun  = PgyApplication.userInfo.getDefaulHealth().getSex()!= null && PgyApplication.userInfo.getDefaulHealth().getSex().equals("女")? "她":"他";
        // Branch order decides which report is featured: a virtual report first, then a new weekly
        // report, then a new monthly report, then the later of the two by send time. A missing
        // health report map is shown as a virtual report.
        if(data.getHealthReportMap() == null || data.getHealthReportMap().isVirtualReport()){//虚拟报告
            tvReportTips.setText("当前为虚拟报告，请坚持测量血压，我们将定时为您推送专属健康报告");
            ivReport.setImageResource(R.mipmap.message_jiankangbaogao_healthweekly);
            ivNewReport.setVisibility(View.GONE);
        }else if(data.getHealthReportMap().isNew_report()){ // 周有最新的报告
            ivNewReport.setVisibility(View.VISIBLE);
            heartbeatEffect();

            ivReport.setImageResource(R.mipmap.message_jiankangbaogao_healthweekly);
            tvReportTips.setText("您关心的人-"+PgyApplication.userInfo.getDefaulHealth().getAppellation()+"健康周报（"+data.getHealthReportMap().getHealthReportName()+"）已新鲜出炉，快来查看"+pronoun+"的健康情况吧");
        }else{
            if (data.getMonthReportMap() != null && data.getMonthReportMap().isNew_report()) { // 有最新月报告
                ivNewReport.setVisibility(View.VISIBLE);
                heartbeatEffect();
                ivReport.setImageResource(R.mipmap.message_jiankangbaogao_healthmonthly);
                tvReportTips.setText("您关心的人-"+PgyApplication.userInfo.getDefaulHealth().getAppellation()+"的健康月报("+data.getMonthReportMap().getHealthReportName()+")已新鲜出炉，快来查看"+pronoun+"的健康情况吧");
            }else if(data.getHealthReportMap() != null && !data.getHealthReportMap().isNew_report() && data.getMonthReportMap() != null && !data.getMonthReportMap().isNew_report()){ // 都不是最新的，发送日期比较
                // Both send times must match this pattern, otherwise DateTime.parse throws
                // IllegalArgumentException.
                DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
                DateTime healthMap = DateTime.parse(data.getHealthReportMap().getSendTime(), formatter);
                DateTime monthMap = DateTime.parse(data.getMonthReportMap().getSendTime(), formatter);
                // Monthly wins only when strictly later; equal send times fall to the weekly
                // branch.
                boolean isAfter = monthMap.isAfter(healthMap.getMillis());
                ivNewReport.setVisibility(View.GONE);
                if(isAfter){ // 月报
                    ivReport.setImageResource(R.mipmap.message_jiankangbaogao_healthmonthly);
                    tvReportTips.setText("您关心的人-"+PgyApplication.userInfo.getDefaulHealth().getAppellation()+"的健康月报("+data.getMonthReportMap().getHealthReportName()+")已新鲜出炉，快来查看"+pronoun+"的健康情况吧");
                }else{ // 周报
                    ivReport.setImageResource(R.mipmap.message_jiankangbaogao_healthweekly);
                    tvReportTips.setText("您关心的人-"+PgyApplication.userInfo.getDefaulHealth().getAppellation()+"健康周报（"+data.getHealthReportMap().getHealthReportName()+"）已新鲜出炉，快来查看"+pronoun+"的健康情况吧");
                }

            }else{
                heartbeatEffect();
                ivReport.setImageResource(R.mipmap.message_jiankangbaogao_healthweekly);
                tvReportTips.setText("您关心的人-"+PgyApplication.userInfo.getDefaulHealth().getAppellation()+"健康周报（"+data.getHealthReportMap().getHealthReportName()+"）已新鲜出炉，快来查看"+pronoun+"的健康情况吧");
                ivNewReport.setVisibility(View.GONE);
            }

        }


        // onClick reads these tags back to build the report and analysis share beans.
        ivReport.setTag(data);
        tvAnalysis.setTag(data);

        //图表数据解析
        ArrayList<String> xValues = new ArrayList<>(); // x轴数据：日期
        ArrayList<String> yValuesHeart = new ArrayList<>();// y轴数据：心率
        ArrayList<String> yValuesHigh = new ArrayList<>();// y轴数据：高压血
        ArrayList<String> yValuesLow = new ArrayList<>();  // y轴数据：低压血

        // Entries with a zero heart rate, high or low value are skipped as a whole, so the four
        // lists always stay the same length for the chart.
        for(int i = 0; data.getHealthUserData() != null  && i < data.getHealthUserData().size(); i++){
            if(data.getHealthUserData().get(i).getHeartRate() !=0  && data.getHealthUserData().get(i).getHighBlood() != 0 && data.getHealthUserData().get(i).getLowBlood() !=0){
                yValuesHeart.add(data.getHealthUserData().get(i).getHeartRate()+"");
                yValuesHigh.add(data.getHealthUserData().get(i).getHighBlood()+"");
                yValuesLow.add(data.getHealthUserData().get(i).getLowBlood()+"");
                DateTime time = new DateTime(data.getHealthUserData().get(i).getDate());
                int dayOfMonth = time.getDayOfMonth();
                // Dates are compared as yyyy-MM-dd strings in the default time zone, so any time
                // on the current day is labelled 今天.
                if(new DateTime().toString("yyyy-MM-dd").equals(time.toString("yyyy-MM-dd"))){
                    xValues.add("今天");
                }else{
                    // The first day of a month keeps its month to mark the change; March 1 becomes
                    // "03-01", March 2 becomes "02".
                    if(dayOfMonth == 1){
                        xValues.add(time.toString("MM-dd"));
                    }else{
                        xValues.add(time.toString("dd"));
                    }
                }
            }
        }

        chartView.setChartData(xValues, yValuesHeart, yValuesHigh, yValuesLow);
    }

    /**
     * getServeList must not be null; an empty list hides the whole service block and leaves the
     * banner unconfigured.
     */
    private void initBanner(final RelevantServices response) {
        if(response.getServeList().isEmpty()){
            llService.setVisibility(View.GONE);
            return;
        }
        llService.setVisibility(View.VISIBLE);
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                // The click position is taken as one-based, so position 1 opens the first service.
                RelevantServices.ServeListBean serve = response.getServeList().get(position - 1);
                Intent it = new Intent();
                // Flags 1 and 4 both open the news page with a share bean; 2 opens a service page,
                // 3 an order page, and any other flag does nothing.
                switch (serve.getFlag()) {
                    case 1:
                        ShareBean shareBean1 = new ShareBean(serve.getShareIcon(), serve.getPopupURL(), serve.getTitle(),
                                serve.getShareTitle(), serve.getShareTitle(), serve.getActivityShareUrl());
                        it.setClass(getContext(), NewsActivity.class);
                        it.putExtra("mallLuoBo", "3");
                        it.putExtra("extras:share_news_bean", shareBean1);
                        startActivity(it);
                        break;
                    case 2:
                        it.setClass(getContext(), ServiceActivity.class);
                        it.putExtra("service_id", serve.getPopupURL());
                        // popupURL doubles as the service key; an unknown key yields an empty
                        // title.
                        it.putExtra("service_title", getServiceTitle(serve.getPopupURL()));
                        // Concatenating with an empty string turns the area id into the string
                        // extra the receiver reads.
                        it.putExtra("service_area_code", "" + PgyApplication.currentArea.getId());
                        startActivity(it);
                        break;
                    case 3:
                        it.setClass(getContext(), ServerOrder.class);
                        it.putExtra("serve_id", serve.getPopupURL());
                        it.putExtra("into","healthservice");
                        startActivity(it);
                        break;
                    case 4:
                        ShareBean shareBean2 = new ShareBean(serve.getShareIcon(), serve.getPopupURL(), serve.getTitle(),
                                serve.getShareTitle(), serve.getShareTitle(), serve.getActivityShareUrl());
                        it.setClass(getContext(), NewsActivity.class);
                        it.putExtra("mallLuoBo", "3");
                        it.putExtra("extras:share_news_bean", shareBean2);
                        startActivity(it);
                        break;
                }
            }

        });
        // Banner pages switch every 3000 ms; setImages must come before start so the pages exist
        // when it lays them out.
        banner.setImageLoader(new RelevantImageLoader());
        banner.setImages(response.getServeList());
        banner.setDelayTime(3000);
        banner.start();
        banner.startAutoPlay();
    }

    /**
     * Maps a service key to its display title; unknown keys return an empty string, and a null key
     * makes the string switch throw NullPointerException.
     */
    private String getServiceTitle(String popupURL) {
        String title = "";
        switch (popupURL) {
            case "yiliaokangfu":
                title = getString(R.string.serve_medicalrecovery);
                break;
            case "jiazhengfuwu":
                title = getString(R.string.serve_homemaking);
                break;
            case "shenghuoliaoli":
                title = getString(R.string.serve_housework);
                break;
            case "taocanfuwu":
                title = getString(R.string.serve_meal);
                break;
            case "shenghuopeisong":
                title = "生活配送";
                break;
        }
        return title;
    }

    // 当前血压状态
    private String bloodPressureStatus(String result) {
        String bloodPressureStatus = "";
        if (result.equals("dixueya"))
            bloodPressureStatus = "低血压";
        if (result.equals("zhengchangxueya"))
            bloodPressureStatus = "正常";
        if (result.equals("xueyapiangao"))
            bloodPressureStatus = "血压偏高";
        if (result.equals("yijigaoxueya"))
            bloodPressureStatus = "一级高血压";
        if (result.equals("erjigaoxueya"))
            bloodPressureStatus = "二级高血压";
        if (result.equals("sanjigaoxueya"))
            bloodPressureStatus = "三级高血压";
        if (result.equals("danchunshousuoqigaoxueya"))
            bloodPressureStatus = "单纯收缩期高血压";
        return bloodPressureStatus;
    }


    /**
     * Dispatches clicks by view id; ids not listed start nothing.
     */
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_to_measure: // 测量血压/输入血压
                // A device-binding flag of exactly "true" opens manual input, any other value
                // opens the measuring flow; a null flag throws.
                if (PgyApplication.userInfo.getDefaulHealth().getBindXueyaji().equals("true")) {
                    intent.setClass(getActivity(), InputBloodActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), BloodPressureMeasureActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_report_more: // 健康报告更多
                intent.setClass(getActivity(), HealthReportActivity.class);
                // The report screen gets the id as an int, so it must be numeric or parseInt
                // throws; the history screen below gets the raw string.
                intent.putExtra("healthUserId", Integer.parseInt(PgyApplication.userInfo.getDefaulHealth().getId()));
                intent.putExtra("state", "history_into");
                startActivity(intent);
                break;
            case R.id.tv_chart_more: // 历史血压
                intent.setClass(getActivity(), HistoryDataActivity.class);
                intent.putExtra("healthUserId", PgyApplication.userInfo.getDefaulHealth().getId());
                intent.putExtra("state", "history_into");
                startActivity(intent);
                break;
            case R.id.tv_analysis:
                // The tag is set in setData; clicking before any successful load yields a null
                // bean here.
                BloodPressure bloodPressure = (BloodPressure) view.getTag();
                ShareBean shareBean = new ShareBean(bloodPressure.getIconUrl(), bloodPressure.getBooldResultUrl(), "血压分析", bloodPressure.getTitle(), bloodPressure.getShareContent(), bloodPressure.getBooldShareUrl());
                intent.setClass(getActivity(), NewsActivity.class);
                intent.putExtra("mallLuoBo", "3");
                intent.putExtra("extras:share_news_icon", true);
                intent.putExtra("extras:share_news_bean", shareBean);
                startActivity(intent);
                break;
            case R.id.iv_report:
                BloodPressure bloodPressureData = (BloodPressure) view.getTag();
                // Without a weekly map there is no report to open, even if a monthly one exists.
                if(bloodPressureData.getHealthReportMap() == null){
                    return;
                }
                String id;
                ShareBean newReportShareBean = null;
                // A new weekly report is opened first, then a new monthly one; every other case
                // opens the weekly report.
                if(bloodPressureData.getHealthReportMap().isNew_report()){ // 周报
                    id = bloodPressureData.getHealthReportMap().getReportId();
                    newReportShareBean= new ShareBean(bloodPressureData.getHealthReportMap().getIconUrl(), bloodPressureData.getHealthReportMap().getHealthReportUrl(), getResources().getString(R.string.weekly_details), bloodPressureData.getHealthReportMap().getTitle(), bloodPressureData.getHealthReportMap().getContent(), bloodPressureData.getHealthReportMap().getShareHealthUrl());
                }else if(bloodPressureData.getMonthReportMap() != null && bloodPressureData.getMonthReportMap().isNew_report()) { // 月报
                    id = bloodPressureData.getMonthReportMap().getReportId();
                    newReportShareBean = new ShareBean(bloodPressureData.getMonthReportMap().getIconUrl(), bloodPressureData.getMonthReportMap().getHealthReportUrl(), "月报详情", bloodPressureData.getMonthReportMap().getTitle(), bloodPressureData.getMonthReportMap().getContent(), bloodPressureData.getMonthReportMap().getShareHealthUrl());

                }else{
                    id = bloodPressureData.getHealthReportMap().getReportId();
                    newReportShareBean = new ShareBean(bloodPressureData.getHealthReportMap().getIconUrl(), bloodPressureData.getHealthReportMap().getHealthReportUrl(), getResources().getString(R.string.weekly_details), bloodPressureData.getHealthReportMap().getTitle(), bloodPressureData.getHealthReportMap().getContent(), bloodPressureData.getHealthReportMap().getShareHealthUrl());
                }
                // An id of "0" opens the report page at once without a read call; any other id is
                // marked read first and opened only after the server confirms.
                if(id.equals("0")){
                    intent.setClass(getActivity(), NewsActivity.class);
                    intent.putExtra("mallLuoBo", "3");
                    intent.putExtra("extras:share_news_icon", true);
                    intent.putExtra("extras:share_news_bean", newReportShareBean);
                    startActivity(intent);
                    return;
                }else{
                    // 将报告设置为已读
                    readHealthReport(id, newReportShareBean);
                }

        }

    }

    /**
     * 加载血压数据
     */
    private void loadData(String token, String healthId) {
        // Null token or health id are sent as empty strings; tag(this) lets requests of this
        // fragment be cancelled as a group.
        OkHttpUtils.post().url(" https://health-api.example:8446/app/portal/v53/booldPressure/default")
                .tag(this)
                .addParams("token", token != null ? token : "")
                .addParams("healthUserId", healthId != null ? healthId : "")
                .build()
                .execute(new com.zhy.http.okhttp.callback.Callback<BloodPressure>() {
                    @Override
                    public BloodPressure parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        Gson gson = new Gson();
                        return gson.fromJson(string, BloodPressure.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        smartRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onResponse(BloodPressure response, int id) {
                        smartRefreshLayout.finishRefresh();
                        // A non-success response keeps whatever the screen showed before.
                        if (response.isSuccess()) {
                            setData(response);
                        }
                    }
                });
    }

    /**
     * 加载相关服务
     */
    private void loadRelevantServes(String token, String areaCode, String tab) {
        // Unlike token, areaCode is sent without a null guard.
        OkHttpUtils.post().url(" https://health-api.example:8446/app/portal/v53/relevant/serves")
                .tag(this)
                .addParams("token", token != null ? token : "")
                .addParams("areaProjectCode", areaCode)
                .addParams("tab", tab)
                .build()
                .execute(new com.zhy.http.okhttp.callback.Callback<RelevantServices>() {
                    @Override
                    public RelevantServices parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        Gson gson = new Gson();
                        return gson.fromJson(string, RelevantServices.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        smartRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onResponse(RelevantServices response, int id) {
                        smartRefreshLayout.finishRefresh();
                        if (response.isSuccess()) {
                            initBanner(response);
                        }
                    }
                });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        postFragmentData();
    }

    @Override
    public void onDestroy() {
        // Stops banner autoplay and the endless badge pulse so neither keeps running after the
        // fragment is gone.
        super.onDestroy();
        banner.stopAutoPlay();
        if (heartbeatSet != null) {
            heartbeatSet.cancel();
        }
    }

    /**
     * 更改当前报告的是否已读状态
     */
    private void readHealthReport(String id, final ShareBean shareNewReportBean){
        // Marks a report as read and opens it on success; errors are ignored, so a failed call
        // opens nothing.
        OkHttpUtils.post().url(" https://health-api.example:8446/app/portal/v53/read/healthReportMessage")
                .tag(this)
                .addParams("token", PgyApplication.userInfo.getToken())
                .addParams("id", id)
                .build()
                .execute(new com.zhy.http.okhttp.callback.Callback<Result>() {
                    @Override
                    public Result parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        Gson gson = new Gson();
                        return gson.fromJson(string, Result.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(Result response, int id) {
                          // A non-success result leaves the user on this screen without feedback.
                          if(response.isSuccess()){
                              Intent intent = new Intent();
                              intent.setClass(getActivity(), NewsActivity.class);
                              intent.putExtra("mallLuoBo", "3");
                              intent.putExtra("extras:share_news_icon", true);
                              intent.putExtra("extras:share_news_bean", shareNewReportBean);
                              startActivity(intent);
                          }

                    }
                });

    }


    /**
     * Pulses the new-report badge by scaling both axes 1 → 0.9 → 1 together. The 1000 ms duration
     * applies to each child, and the infinite repeat count keeps it looping until the animators
     * are cancelled. Each call cancels the previous AnimatorSet and starts a new one.
     */
    private void heartbeatEffect(){
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(ivNewReport, "scaleX", 1f, 0.9f, 1f);
        anim1.setRepeatCount(ValueAnimator.INFINITE);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(ivNewReport, "scaleY", 1f, 0.9f, 1f);
        anim2.setRepeatCount(ValueAnimator.INFINITE);
        // Cancelling first keeps a single infinite set on the badge when setData runs again.
        if (heartbeatSet != null) {
            heartbeatSet.cancel();
        }
        AnimatorSet set=new AnimatorSet();
        set.play(anim1).with(anim2);
        set.setDuration(1000);
        heartbeatSet = set;
        set.start();
    }

}
