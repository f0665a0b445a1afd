/*
 * Shows the detail screen for one tracked device. With no device id in the launching intent, it
 * fills the screen with fixed sample values; otherwise it posts to the detail endpoint and renders
 * the name, avatar, online state and battery. Coordinates from a detail or refresh response go to
 * a shared reverse geocoder, whose listener places a marker and an address popup on the map
 * through initLocation and initMarkDialog. The city part of the last position drives a weather
 * request for the scrolling text. The fields lastTime, view, isRefresh and fixedDialing carry
 * state between these asynchronous callbacks and the button handlers, which open related screens,
 * dial the device's SIM number or start external navigation.
 */
package com.telvafen.ihuanxiao.activitys.wrist_watch;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MapViewLayoutParams;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.google.gson.Gson;
import com.torsatec.library.utils.MaDensityUtils;
import com.torsatec.library.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.Utils.MaDateUtil;
import com.telvafen.ihuanxiao.activitys.familyNumber.FamilyTelActivity;
import com.telvafen.ihuanxiao.activitys.saferail.SafeRailActivity;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.DeviceDetail;
import com.telvafen.ihuanxiao.bean.FixedDialing;
import com.telvafen.ihuanxiao.bean.RefreshLocation;
import com.telvafen.ihuanxiao.bean.Weathers;
import com.telvafen.ihuanxiao.common.ImageLoaderUtils;
import com.telvafen.ihuanxiao.sharepreferences.SharePreferencesUtil;
import com.telvafen.ihuanxiao.widgets.ClickImageView;
import com.telvafen.ihuanxiao.widgets.ClickTextView;
import com.telvafen.ihuanxiao.widgets.MyCircleImageView;
import com.telvafen.ihuanxiao.widgets.MyDialog.AlertDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.net.URISyntaxException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

import okhttp3.Call;
import okhttp3.Response;

public class DeviceDetailsActivity extends BaseActivity implements BaiduMap.OnMarkerClickListener, BaiduMap.OnMapClickListener {
    /**
     * Device serial read from the intent. Empty or null means sample mode: initData shows
     * simulated data, and every action handler that needs the server refuses with a warning toast.
     */
    private String deviceId;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.civ_family_num)
    ClickImageView civFamilyNum;//亲情号码

    @BindView(R.id.civ_head)
    MyCircleImageView civHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_battery)
    ImageView ivBattery;
    @BindView(R.id.tv_battery)
    TextView tvBattery;
    @BindView(R.id.app_title_tv2)
    ClickTextView tvRight;
    @BindView(R.id.tv_marquee)
    TextView tvMarquee;
    @BindView(R.id.ll_reason)
    LinearLayout llReason;
    @BindView(R.id.ll_simulation_data)
    LinearLayout llSimulationData;
    private BaiduMap mBaiduMap;
    /**
     * Created in initMapView and used by the sample, detail and refresh paths. Its single listener
     * reads lastTime, so each path sets lastTime before calling reverseGeoCode. It is destroyed in
     * onDestroy.
     */
    private GeoCoder geoCoder;
    /**
     * Popup currently attached to the map view, or null before the first location is shown.
     * initLocation and onMarkerClick remove it before a new one is built, because initMarkDialog
     * overwrites this reference.
     */
    View view;
    /**
     * Sample coordinates, used only by setSimulationData when there is no device id.
     */
    private double latData = 24.4977778978;
    private double lngData = 118.1379328472;
    /**
     * Sample position time, copied into lastTime in sample mode so the geocoder listener has a
     * time to show.
     */
    private String timeData = "2018-10-30 20:00:20";
    /**
     * Time string of the last known position. It is written just before each reverseGeoCode
     * request and read later in the asynchronous result listener, so the order of those two steps
     * matters.
     */
    private String lastTime = "";
    /**
     * Dial settings from getDialingInfo, replaced only on a successful response. While null or
     * without a SIM number, the call button opens the number setup screen instead of dialing.
     */
    private FixedDialing fixedDialing;

    /**
     * Category from the intent. Only "zhinengwanbiao" shows the family-number and settings
     * buttons, until the server's category code overrides this in getDeviceDetail.
     */
    private String type;
    /**
     * Mirrors the online flag of the last device detail shown by setInfo. It gates the refresh
     * button and stays false until the detail arrives, so an early tap reports the device as
     * offline.
     */
    private boolean isRefresh;

    @Override
    protected void onBeforeSetContentLayout() {
        // The same extra key is used when this screen launches the settings, track, fence, family
        // and dialing screens.
        deviceId = getIntent().getStringExtra("extras:devices_to_devices_details_option");
        type = getIntent().getStringExtra("extras:devices_to_devices_details_type");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_details;
    }

    @Override
    public void initView() {
        setTitle(R.string.equipment_details);
        tvRight.setText(R.string.set_up);
        tvRight.setVisibility(View.VISIBLE);
        tvMarquee.setSelected(true);
        // initMapView also creates geoCoder, which setSimulationData and the network callbacks
        // later rely on.
        initMapView();
        //只有智能手表显示亲情号码和设置
        if ("zhinengwanbiao".equals(type)) {
            civFamilyNum.setVisibility(View.VISIBLE);
        } else {
            civFamilyNum.setVisibility(View.GONE);
            tvRight.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        // An empty id switches to sample mode: the settings button is hidden and local values
        // stand in for the server data.
        if (StringUtils.isEmpty(deviceId)) {
            tvRight.setVisibility(View.GONE);
            llSimulationData.setVisibility(View.VISIBLE);
            setSimulationData();
        } else {
            getDeviceDetail(PgyApplication.userInfo.getToken(), deviceId);
            llSimulationData.setVisibility(View.GONE);
        }

    }

    private void initMapView() {
        // 地图初始化
        mBaiduMap = mapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mapView.showZoomControls(false);//隐藏地图内置缩放控件
        mapView.showScaleControl(false);
        // Relative zoom for the first view only; initLocation later sets an absolute zoom level of
        // 17 once a position is known.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomBy(4);
        mBaiduMap.animateMapStatus(mapStatusUpdate);
        //去掉百度地图Logo
        mapView.getChildAt(1).setVisibility(View.GONE);
        // This activity handles marker taps by rebuilding the popup and map taps by removing it.
        mBaiduMap.setOnMarkerClickListener(this);
        mBaiduMap.setOnMapClickListener(this);
        // 获取反地理编码检索实例
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // A null or failed lookup is dropped, so any marker and popup already on the map
                // stay as they were.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    return;
                }

                // Reformats lastTime with the full date-time pattern and stores it back, then
                // draws the marker with the geocoded position and address.
                lastTime = MaDateUtil.getStringByFormat(lastTime, "yyyy-MM-dd HH:mm:ss");
                initLocation(result.getLocation(), result.getAddress(), lastTime);
            }

            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                result.getAddress();
            }
        });
    }

    /**
     * Fills the header with a fixed avatar, an 80% battery and sample weather. It then
     * reverse-geocodes the sample coordinates, so the map is drawn by the same listener path as
     * real data.
     */
    private void setSimulationData() {
        civHead.setImageResource(R.mipmap.defaultavatar_mama_60);
        tvBattery.setText("电量：" + "80%");
        tvMarquee.setText("设备所在地天气：" + "28℃" + " " + "晴" + "        " + "出行建议：" + "天气晴朗，适合外出");

        // Must be set before reverseGeoCode, because the listener reads lastTime when the result
        // arrives.
        lastTime = timeData;
        LatLng latlng = new LatLng(latData, lngData);
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                .location(latlng));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning from the dialing-number screen reloads fixedDialing
        // with any number set there.
        getDialingInfo(PgyApplication.userInfo.getToken(), deviceId);
    }

    @Override
    protected void onDestroy() {
        // Releases the geocoder before the activity is torn down; later results would otherwise
        // target a destroyed map.
        geoCoder.destroy();
        super.onDestroy();
    }

    @OnClick({R.id.app_title_tv2, R.id.civ_refresh_location, R.id.civ_call_phone, R.id.civ_active_track,
            R.id.civ_safe_area, R.id.civ_family_num, R.id.tv_reason})
    public void onClick(View view) {
        // One intent is shared by all cases; each case sets its own target class and extras.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.app_title_tv2://设置
                intent.setClass(this, DeviceSetActivity.class);
                intent.putExtra("extras:devices_to_devices_details_option", deviceId);
                ActivityUtil.toAnotherActivity(DeviceDetailsActivity.this, intent);
                break;
            case R.id.civ_refresh_location://刷新
                if (StringUtils.isEmpty(deviceId)) {
                    toastMessage(R.mipmap.icon_toast_warning, "抱歉，当前为虚拟数据无法操作");
                    return;
                }
                // The last refresh time is kept in shared preferences, not per device, so the
                // two-minute wait survives leaving the screen. Example: last refresh at 1,000,000
                // ms and a tap at 1,090,000 gives 90,000 < 120,000, so the tap is refused; at
                // 1,130,000 it is allowed. The new time is saved before the request, so a failed
                // request still starts the wait.
                if (isRefresh) {
                    long locationTime = SharePreferencesUtil.getLocationRefreshTime(this);
                    long currentTime = System.currentTimeMillis();
                    if (locationTime > 0) {
                        if (currentTime - locationTime < 120000) {
                            showToast("请等待两分钟后再刷新位置");
                            return;
                        }
                    }
                    SharePreferencesUtil.setLocationRefreshTime(this, currentTime);
                    refreshLocation(PgyApplication.userInfo.getToken(), deviceId);
                } else {
                    showToast("设备没在线");
                }
                break;
            case R.id.civ_call_phone://拨打电话
                if (StringUtils.isEmpty(deviceId)) {
                    toastMessage(R.mipmap.icon_toast_warning, "抱歉，当前为虚拟数据无法操作");
                    return;
                }
                // Dials only when a non-empty SIM number is known. Otherwise it opens the
                // dialing-number screen with the current dial info, which may be null, plus the
                // device id and type.
                if (fixedDialing != null && fixedDialing.getSim_phone() != null && !fixedDialing.getSim_phone().isEmpty()) {
                    new AlertDialog(this).builder()
                            .setMsg("确认拨打电话" + fixedDialing.getSim_phone() + "?")
                            .setPositiveButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // From API 23, CALL_PHONE is granted at run time. Request code
                                    // 123 is matched in onRequestPermissionsResult, which calls
                                    // callPhone once the user grants it.
                                    if (Build.VERSION.SDK_INT >= 23) {
                                        int permission = ContextCompat.checkSelfPermission(DeviceDetailsActivity.this,
                                                Manifest.permission.CALL_PHONE);
                                        if (permission != PackageManager.PERMISSION_GRANTED) {
                                            ActivityCompat.requestPermissions(DeviceDetailsActivity.this, new String[]{
                                                            Manifest.permission.CALL_PHONE},
                                                    123);
                                        } else {
                                            callPhone();
                                        }
                                    } else {
                                        callPhone();
                                    }

                                }
                            })
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).show();
                } else {
                    intent.setClass(this, FixedDialingNumbersActivity.class);
                    intent.putExtra("extras:devices_to_devices_details_option", deviceId);
                    intent.putExtra("extras:dialing_info", fixedDialing);
                    intent.putExtra("extras:devices_to_devices_details_type", type);
                    ActivityUtil.toAnotherActivity(DeviceDetailsActivity.this, intent);
                }
                break;
            case R.id.civ_active_track://活动轨迹
                if (StringUtils.isEmpty(deviceId)) {
                    toastMessage(R.mipmap.icon_toast_warning, "抱歉，当前为虚拟数据无法操作");
                    return;
                }
                intent.setClass(this, TrajectoryActivity.class);
                intent.putExtra("extras:devices_to_devices_details_option", deviceId);
                ActivityUtil.toAnotherActivity(DeviceDetailsActivity.this, intent);
                break;
            case R.id.civ_safe_area://安全围栏
                if (StringUtils.isEmpty(deviceId)) {
                    toastMessage(R.mipmap.icon_toast_warning, "抱歉，当前为虚拟数据无法操作");
                    return;
                }
                intent.setClass(this, SafeRailActivity.class);
                intent.putExtra("extras:devices_to_devices_details_option", deviceId);
                ActivityUtil.toAnotherActivity(DeviceDetailsActivity.this, intent);
                break;
            case R.id.civ_family_num://亲情号码
                if (StringUtils.isEmpty(deviceId)) {
                    toastMessage(R.mipmap.icon_toast_warning, "抱歉，当前为虚拟数据无法操作");
                    return;
                }
                intent.setClass(this, FamilyTelActivity.class);
                intent.putExtra("extras:devices_to_devices_details_option", deviceId);
                ActivityUtil.toAnotherActivity(DeviceDetailsActivity.this, intent);
                break;
            case R.id.tv_reason://其他离线原因
                if (StringUtils.isEmpty(deviceId)) {
                    toastMessage(R.mipmap.icon_toast_warning, "抱歉，当前为虚拟数据无法操作");
                    return;
                }
                showReasonDialog();
                break;
        }
    }

    /**
     * description：设置基本信息
     */
    private void setInfo(DeviceDetail.DeviceEntityBean info) {
        // A null entity leaves the header unchanged. Online devices show the weather marquee and
        // the battery percentage. Offline devices pop a warning, show the reasons link and put the
        // time since last contact into the battery view's hint.
        if (info != null) {
            tvName.setText(getString(R.string.equipment_details_appellation, info.getAppellation()));
            ImageLoader.getInstance().displayImage(info.getAvatar(), civHead, ImageLoaderUtils.getDisplayImageOptions(R.mipmap.img_defaultavatar));
            isRefresh = info.isOnline();//这里定义是否在线
            if (info.isOnline()) {

                tvMarquee.setVisibility(View.VISIBLE);
                llReason.setVisibility(View.GONE);
                ivBattery.setVisibility(View.VISIBLE);
                // A null power value is formatted as 0; otherwise the percent sign is appended, so
                // "76" shows as 76%.
                tvBattery.setText(getString(R.string.equipment_details_electric_quantity, info.getPower() == null ? 0 : info.getPower() + "%"));
            } else {
                showOffLineDialog();
                tvMarquee.setVisibility(View.GONE);
                ivBattery.setVisibility(View.GONE);
                llReason.setVisibility(View.VISIBLE);

                // Picks the offline text from the gap to the device's last time: 1 to 23 hours
                // shows hours, 24 or more shows the long-offline string, and under 1 hour shows
                // minutes. An unparsable or null last time falls back to the long-offline text.
                long systemTime = System.currentTimeMillis();
                try {
                    long devicestime = MaDateUtil.dateToStamp(info.getLastTime(), "yyyy-MM-dd HH:mm:ss");
                    long minutesDifference = MaDateUtil.getOffectMinutes(systemTime, devicestime);
                    long hourDifference = MaDateUtil.getOffectHour(systemTime, devicestime);
                    if (hourDifference >= 1 && hourDifference <= 23) {
                        tvBattery.setHint(getString(R.string.equipment_offline_time) + "：" + hourDifference + "小时");
                    } else if (hourDifference >= 24) {
                        tvBattery.setHint(getString(R.string.equipment_offline_time) + "：" + getString(R.string.equipment_long_offline));
                    } else if (hourDifference < 1) {
                        tvBattery.setHint(getString(R.string.equipment_offline_time) + "：" + minutesDifference + "分钟");
                    }
                } catch (ParseException | NullPointerException e) {
                    e.printStackTrace();
                    tvBattery.setHint(getString(R.string.equipment_offline_time) + "：长时间离线");
                }

                // The text is cleared so the offline-duration hint set above is what the view
                // displays.
                tvBattery.setText("");
            }
            // Chooses the battery icon by band: 0–20 low, 21–50 general, 51–100 high. An empty
            // power value counts as 0, and a value outside 0–100 leaves the icon unchanged.
            int electric = Integer.parseInt(StringUtils.isEmpty(info.getPower()) ? "0" : info.getPower());
            if (electric >= 0 && electric <= 20) {
                ivBattery.setImageResource(R.mipmap.icon_battery_low);
            } else if (electric > 20 && electric <= 50) {
                ivBattery.setImageResource(R.mipmap.icon_battery_ganeral);
            } else if (electric > 50 && electric <= 100) {
                ivBattery.setImageResource(R.mipmap.icon_battery_high);
            }
        }
    }

    /**
     * description： 获取设备详情
     */
    private void getDeviceDetail(final String token, String sn) {
        // The progress dialog is closed in both onError and onResponse, so a failed request never
        // leaves it showing.
        startMyProgressDialog(this);
        OkHttpUtils
                .post()
                .url(" https://api.example:8446/app/ihuanxiao/v53/mobileDevice/detail")
                .tag(this)
                .addParams("token", token != null ? token : "")
                .addParams("sn", sn != null ? sn : "")
                .build()
                .execute(new Callback<DeviceDetail>() {
                    @Override
                    public DeviceDetail parseNetworkResponse(Response response, int id) throws Exception {
                        return new Gson().fromJson(response.body().string(), DeviceDetail.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopMyProgressDialog();
                    }

                    @Override
                    public void onResponse(DeviceDetail response, int id) {
                        stopMyProgressDialog();
                        // After setInfo, the category code from the server decides the visibility
                        // of the family-number and settings buttons, overriding the intent's type
                        // from initView.
                        if (response.isSuccess()) {
                            setInfo(response.getDeviceEntity());
                            //获取天气，根据所地位置的城市进行天气获取,获取城市区和市，不要后面的区。
                            String city = response.getDeviceEntity().getLastPosition();
                            //判断是不是智能手表
                            if ("zhinengwanbiao".equals(response.getDeviceEntity().getCategoryCode())) {
                                civFamilyNum.setVisibility(View.VISIBLE);
                                tvRight.setVisibility(View.VISIBLE);
                            } else {
                                civFamilyNum.setVisibility(View.GONE);
                                tvRight.setVisibility(View.GONE);
                            }
                            if (!StringUtils.isEmpty(city)) {
                                // Cuts the address at its first "市", so "X市Y区…" becomes "X" for
                                // the weather lookup. An address without that character is sent
                                // whole.
                                int cityEnd = city.indexOf("市");
                                if (cityEnd >= 0) {
                                    city = city.substring(0, cityEnd);
                                }
                                getWeather(token, city);
                            }
                            if (!StringUtils.isEmpty(response.getDeviceEntity().getLat())
                                    && !StringUtils.isEmpty(response.getDeviceEntity().getLng())) {
                                // A latitude and longitude of "0" and "0" mean there is no fix.
                                // Returning skips the map update, but the weather request above
                                // has already been sent.
                                if (response.getDeviceEntity().getLat().equals("0") && response.getDeviceEntity().getLng().equals("0")) {
                                    return;
                                }
                                // lastTime is set before the lookup because the geocoder listener
                                // shows it with the address.
                                lastTime = response.getDeviceEntity().getLastTime();
                                LatLng latlng = new LatLng(Double.parseDouble(response.getDeviceEntity().getLat()), Double.parseDouble(response.getDeviceEntity().getLng()));
                                geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                                        .location(latlng));
                            }
                        }
                    }
                });
    }

    /**
     * description： 刷新定位
     */
    private void refreshLocation(String token, String sn) {
        // The longer progress message and the 60 s connect, write and read timeouts (60 * 1000 ms)
        // apply only to this request.
        startMyProgressDialog(this, "需要花费的时间可能较长,请耐心等待");
        OkHttpUtils
                .post()
                .url(" https://api.example:8446/app/ihuanxiao/v53/refresh/location")
                .tag(this)
                .addParams("token", token != null ? token : "")
                .addParams("sn", sn != null ? sn : "")
                .build()
                .connTimeOut(60 * 1000)
                .writeTimeOut(60 * 1000)
                .readTimeOut(60 * 1000)
                .execute(new Callback<RefreshLocation>() {
                    @Override
                    public RefreshLocation parseNetworkResponse(Response response, int id) throws Exception {
                        return new Gson().fromJson(response.body().string(), RefreshLocation.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopMyProgressDialog();
                    }

                    @Override
                    public void onResponse(RefreshLocation response, int id) {
                        stopMyProgressDialog();
                        // The toast appears for any parsed response, successful or not. The
                        // success path repeats the weather and map steps of getDeviceDetail but
                        // not setInfo, so the header and isRefresh keep their earlier values.
                        showToast("已刷新");
                        if (response.isSuccess()) {
                            //获取天气，根据所地位置的城市进行天气获取,获取城市区和市，不要后面的区。
                            String city = response.getDeviceEntity().getLastPosition();
                            if (!StringUtils.isEmpty(city)) {
                                int cityEnd = city.indexOf("市");
                                if (cityEnd >= 0) {
                                    city = city.substring(0, cityEnd);
                                }
                                getWeather(token, city);
                            }
                            if (!StringUtils.isEmpty(response.getDeviceEntity().getLat())
                                    && !StringUtils.isEmpty(response.getDeviceEntity().getLng())) {
                                if (response.getDeviceEntity().getLat().equals("0") && response.getDeviceEntity().getLng().equals("0")) {
                                    return;
                                }
                                lastTime = response.getDeviceEntity().getLastTime();
                                LatLng latlng = new LatLng(Double.parseDouble(response.getDeviceEntity().getLat()), Double.parseDouble(response.getDeviceEntity().getLng()));
                                geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                                        .location(latlng));
                            }
                        }
                    }
                });
    }

    /**
     * description：获取天气
     */
    private void getWeather(String token, String city) {
        // Opens its own progress dialog, which this request's callbacks close.
        startMyProgressDialog(this);
        OkHttpUtils
                .post()
                .url(" https://api.example:8446/app/ihuanxiao/v53/getWeather/forCity")
                .tag(this)
                .addParams("token", token != null ? token : "")
                .addParams("location", city != null ? city : "")
                .build()
                .execute(new Callback<Weathers>() {
                    @Override
                    public Weathers parseNetworkResponse(Response response, int id) throws Exception {
                        return new Gson().fromJson(response.body().string(), Weathers.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopMyProgressDialog();
                    }

                    @Override
                    public void onResponse(Weathers response, int id) {
                        stopMyProgressDialog();
                        if (response.isSuccess()) {
                            // Builds the marquee text as a label, then temperature and weather
                            // with no separator, a wide gap, and the advice text.
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append("设备所在地天气：");
                            stringBuilder.append(response.getWeatherEntity().getTemperature());
                            stringBuilder.append(response.getWeatherEntity().getWeather());
                            stringBuilder.append("        ");
                            stringBuilder.append("出现建议：");
                            stringBuilder.append(response.getWeatherEntity().getSuggestion());
                            tvMarquee.setText(stringBuilder);
                        }
                    }
                });
    }

    private void initLocation(final LatLng point, String address, String time) {


        // On the first location view is null and there is nothing to remove. Later calls drop the
        // old popup and clear every overlay, so only one marker is ever shown.
        if (view != null) {
            mapView.removeView(view);
            mBaiduMap.clear();
        }
        // Absolute street-level zoom, replacing the relative zoom from initMapView.
        MapStatusUpdate statusUpdate = MapStatusUpdateFactory.zoomTo(17);
        mBaiduMap.setMapStatus(statusUpdate);

        // 构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromView(LayoutInflater.from(this).inflate(R.layout.mapview_marker_options, null));


        // 构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions().position(point).icon(bitmap);
        // Targets the point at half the screen width and half the map height, so the marker lands
        // in the centre of the visible map.
        int x = getWindowManager().getDefaultDisplay().getWidth() / 2;
        int y = mapView.getHeight() / 2;
        Point mPoint = new Point(x, y);
        MapStatus mMapStatus = new MapStatus.Builder().target(point).targetScreen(mPoint).build();
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
        // 在地图上添加Marker，并显示
        Marker marker = (Marker) (mBaiduMap.addOverlay(option));
        // Address and time travel in the marker's extra bundle, so onMarkerClick can rebuild the
        // same popup later.
        Bundle bundle = new Bundle();
        //信息
        bundle.putString("extras:device_location", address);
        bundle.putString("extras:device_location_time", time);
        marker.setExtraInfo(bundle);
        //改变可视中心点
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(point));
        // Shows the popup immediately, without waiting for a marker tap.
        initMarkDialog(marker, address, time);
    }

    private void initMarkDialog(final Marker marker, final String address, String time) {
        // A fresh popup is inflated on every call and stored in view, replacing the earlier
        // reference.
        view = LayoutInflater.from(this).inflate(R.layout.pop_map_onclik_view, null);
        LinearLayout llMarker = view.findViewById(R.id.ll_marker);
        LinearLayout layout = view.findViewById(R.id.ll_address);
        LinearLayout llNavigation = view.findViewById(R.id.ll_navigation);
        ImageView iv_icon = view.findViewById(R.id.iv_icon);
        TextView tvTime = view.findViewById(R.id.tv_time);
        TextView tvMapAddress = view.findViewById(R.id.tv_map_address);
        tvMapAddress.setText(address);
        // Long-pressing the address copies it to the clipboard. Returning false leaves the long
        // press unconsumed.
        final String locationStr = address;
        tvMapAddress.setOnLongClickListener(new View.OnLongClickListener() {
            @SuppressWarnings("deprecation")
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager myClipboard;
                myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData myClip;
                String text = locationStr;
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);
                toastMessage(R.mipmap.icon_toast_success, "地址已复制");
                return false;
            }
        });

        tvTime.setText(time);

        // The navigation icon is hidden in sample mode, where the navigation handler refuses
        // anyway.
        if (StringUtils.isEmpty(deviceId)) {
            iv_icon.setVisibility(View.GONE);
        } else {
            iv_icon.setVisibility(View.VISIBLE);
        }
        ViewGroup.LayoutParams layoutParams = llMarker.getLayoutParams();
        // The popup width is the screen width minus 22 dp, leaving a margin on both sides.
        layoutParams.width = getWindowManager().getDefaultDisplay().getWidth() - MaDensityUtils.dp2px(this, 22);
        llMarker.setLayoutParams(layoutParams);
        llNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isEmpty(deviceId)) {
                    toastMessage(R.mipmap.icon_toast_warning, "抱歉，当前为虚拟数据无法操作");
                    return;
                }
                // Trims the address at "市" as in the weather lookup, giving the region passed to
                // the navigation intent.
                String dCity = address;
                if (!StringUtils.isEmpty(dCity)) {
                    int cityEnd = dCity.indexOf("市");
                    if (cityEnd >= 0) {
                        dCity = dCity.substring(0, cityEnd);
                    }
                }
                // Coordinates are passed as strings built by concatenation, ready to be inserted
                // into the navigation URI.
                showNavigationDialog("" + marker.getPosition().latitude, "" + marker.getPosition().longitude, dCity, address);
            }
        });
        LatLng ll = marker.getPosition();
        // In map mode the popup is anchored to the marker's latitude and longitude, so it pans
        // with the map. It is offset by -40 dp on the y axis from that point.
        MapViewLayoutParams p = new MapViewLayoutParams.Builder()
                .layoutMode(MapViewLayoutParams.ELayoutMode.mapMode)
                .position(ll)
                .width(ViewGroup.LayoutParams.WRAP_CONTENT)
                .height(ViewGroup.LayoutParams.WRAP_CONTENT)
                .yOffset(-MaDensityUtils.dp2px(this, 40))
                .build();
        if (view != null) {
            mapView.removeView(view);
        }
        mapView.addView(view, p);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Tapping the map hides the popup; tapping the marker brings it back.
        mapView.removeView(view);
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        // Returning false leaves point-of-interest taps to the map's default handling.
        return false;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        mapView.removeView(view);
        // Rebuilds the popup from the extras stored in initLocation. Returning true consumes the
        // tap.
        initMarkDialog(marker, marker.getExtraInfo().getString("extras:device_location"), marker.getExtraInfo().getString("extras:device_location_time"));
        return true;
    }

    private void showReasonDialog() {
        new AlertDialog(this).builder()
                .setMsg("1、检查设备所在信号是否良好，并且能正常接收信号？" +
                        "\n" + "2、设备SIM卡资费是否正常，是否开通2G通道网络？" +
                        "\n" + "3、设备是否在开机状态下取出过SIM卡？如果取出过，请关机再开始尝试重新联网" +
                        "\n" + "4、检查设备是否电量充足")
                .setPositiveButton("我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
    }

    private void showOffLineDialog() {
        new AlertDialog(this).builder()
                .setTitle("警告：当前设备不在线")
                .setMsg("如果设备长时间不在线，请检查是否没电，或立即重启设备")
                .setPositiveButton("我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
    }


    /**
     * Copies the package name of every installed app into a list and checks for an exact match. A
     * null package list gives false.
     */
    public static boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        List<String> packageNames = new ArrayList<>();// 用于存储所有已安装程序的包名
        // 将包名逐一取出，存入packageNames中
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        return packageNames.contains(packageName);// 判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
    }

    /**
     * Asks for confirmation before handing the route to an external map app.
     */
    private void showNavigationDialog(final String destinationLat, final String destinationLng, final String city, final String address) {
        new AlertDialog(this).builder()
                .setMsg("请使用第三方地图进行导航")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openNavigation(destinationLat, destinationLng, city, address);
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
    }

    /**
     * description：打开百度地图导航，未安装时跳转应用市场
     */
    private void openNavigation(String destinationLat, String destinationLng, String city, String address) {
        // If the map app is installed, launches it with a driving route. Otherwise it shows a
        // toast and opens the store page for that package.
        if (isAvilible(getApplication(), "com.baidu.BaiduMap")) {
            // The URI carries the destination latitude and longitude, driving mode, the trimmed
            // city as region and the address as src. A parse failure is only logged.
            try {
                //移动导航
                Intent intent = Intent.getIntent("intent://map/direction?destination=latlng:" + destinationLat + "," + destinationLng + "|name:我的目的地&mode=driving&region=" +
                        city + "&src=" + address + "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                startActivity(intent); // 启动调用
            } catch (URISyntaxException e) {
                Log.e("intent", e.getMessage());
            }
        } else {//未安装
            //市场
            showToast("您尚未安装百度地图");
            Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }

    }

    /**
     * Runs without a progress dialog, and errors are ignored. fixedDialing is replaced only on
     * success, so a failed reload keeps the previous value.
     */
    private void getDialingInfo(String token, String equipmentId) {
        OkHttpUtils
                .post()
                .url(" https://api.example:8446/app/ihuanxiao/v53/device/dial")
                .tag(this)
                .addParams("token", token != null ? token : "")
                .addParams("equipmentId", equipmentId != null ? equipmentId : "")
                .build()
                .execute(new Callback<FixedDialing>() {
                    @Override
                    public FixedDialing parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        return new Gson().fromJson(string, FixedDialing.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(FixedDialing response, int id) {
                        if (response.isSuccess()) {
                            fixedDialing = response;
                        }
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 123:
                // Only the first result is checked, since request 123 asks for the single
                // CALL_PHONE permission.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callPhone();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void callPhone() {
        // Reached only after the call button found a non-empty SIM number. ACTION_CALL starts the
        // call directly, which is why the permission check above is needed.
        Intent it = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + fixedDialing.getSim_phone()));
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(it);
    }
}
