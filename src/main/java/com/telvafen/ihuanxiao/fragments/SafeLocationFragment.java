/*
 * Shows a watch card for the user's default health profile: battery level, a map marker with an
 * address window, up to three trajectory rows and a service banner. setData is the common reload
 * path, reached from initData, pull-to-refresh and postFragmentData. It always requests
 * purchasable devices and related services. A logged-in user with a bound watch then gets today's
 * trajectory and the device detail; everyone else gets built-in sample data. Real or sample
 * coordinates go through the GeoCoder made in initView, whose reverse-geocode callback draws the
 * marker through initLocation and reads the shared lastTime field, so lastTime must be set before
 * reverseGeoCode is called.
 */
package com.telvafen.ihuanxiao.fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;
import com.zbar.lib.CaptureActivity;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.Utils.MaDateUtil;
import com.telvafen.ihuanxiao.Utils.RelevantImageLoader;
import com.telvafen.ihuanxiao.activitys.login.SignInActivity;
import com.telvafen.ihuanxiao.activitys.news.NewsActivity;
import com.telvafen.ihuanxiao.activitys.order.ServerOrder;
import com.telvafen.ihuanxiao.activitys.service.ServiceActivity;
import com.telvafen.ihuanxiao.activitys.wrist_watch.DeviceDetailsActivity;
import com.telvafen.ihuanxiao.activitys.wrist_watch.TrajectoryActivity;
import com.telvafen.ihuanxiao.app.BaseFragment;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.CanBuyDevicesEntity;
import com.telvafen.ihuanxiao.bean.DeviceDetail;
import com.telvafen.ihuanxiao.bean.LocationTrajectroy;
import com.telvafen.ihuanxiao.bean.RelevantServices;
import com.telvafen.ihuanxiao.bean.ShareBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Implements the map-loaded callback and the refresh listener itself, so initView can register
 * this fragment for both.
 */
public class SafeLocationFragment extends BaseFragment implements BaiduMap.OnMapLoadedCallback, OnRefreshListener {
    @BindView(R.id.ll_wanbiao_device)
    LinearLayout llWanbiaoDevice;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    @BindView(R.id.mapview)
    TextureMapView mapview;
    @BindView(R.id.tv_battery)
    TextView tvBattery;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    /**
     * Taken from mapview in initView; the marker methods use it, so they only work after initView
     * has run.
     */
    private BaiduMap mBaiduMap;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Created in initView and destroyed in onDestroy; its result listener is the only place a
     * located marker is drawn.
     */
    private GeoCoder geoCoder;
    @BindView(R.id.ll_trajectiry)
    LinearLayout llTrajectiry;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.sll_view)
    ScrollView sllView;

    /**
     * Sample coordinates and timestamp that setSimulationData shows when there is no bound watch
     * or no login.
     */
    private double latData = 24.498167;
    private double lngData = 118.152747;
    private String timeData = "2018-10-30 20:00:20";
    /**
     * Carries the device's last report time from the request to the geocode callback, which
     * reformats it and shows it in the info window.
     */
    private String lastTime = "";
    /**
     * Reused for each trajectory response: cleared and refilled, never replaced.
     */
    private List<LocationTrajectroy.AddressListBean> mList = new ArrayList<>();

    /**
     * Until postBuyDevices succeeds, tv_details clicks read this default instance; a successful
     * response replaces it.
     */
    CanBuyDevicesEntity.WatchEntity watchEntity = new CanBuyDevicesEntity().new WatchEntity();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_safelocation;
    }

    @Override
    public void initView(View rootView) {
        mBaiduMap = mapview.getMap();
        mBaiduMap.setOnMapLoadedCallback(this);
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mapview.showZoomControls(false);//隐藏缩放控件
        // zoomBy is relative, so this raises the current zoom level by four rather than setting an
        // absolute level.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomBy(4.0f);
        mBaiduMap.animateMapStatus(mapStatusUpdate);
        UiSettings uiSettings = mBaiduMap.getUiSettings();
        // With every gesture off the map cannot be dragged or zoomed by touch; only code moves it.
        uiSettings.setAllGesturesEnabled(false);//设置地图是否响应所有触摸事件。
        uiSettings.setZoomGesturesEnabled(false);//设置地图是否允许通过手势缩放。
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // Only a non-null, error-free result draws; otherwise the map keeps whatever was
                // drawn before.
                if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    // lastTime was set by getDeviceDetail or setSimulationData just before
                    // reverseGeoCode; it is rewritten in the yyyy-MM-dd HH:mm:ss pattern and then
                    // shown as the window's time.
                    lastTime = MaDateUtil.getStringByFormat(lastTime, "yyyy-MM-dd HH:mm:ss");
                    initLocation(reverseGeoCodeResult.getLocation(), reverseGeoCodeResult.getAddress(), lastTime);
                }
            }

            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                geoCodeResult.getAddress();
            }
        });
        smartRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void initData() {
        setData();
    }

    @OnClick({R.id.tv_band_device, R.id.tv_all, R.id.tv_details, R.id.tv_into_device})
    public void onClickView(View view) {
        Intent it = new Intent();
        switch (view.getId()) {
            case R.id.tv_band_device://点击绑定设备
                // A logged-out user is sent to sign-in with a slide-up transition instead of the
                // scanner; a logged-in user opens the scanner with the profile's id, name and
                // avatar as extras.
                if (!PgyApplication.userInfo.isState()) {
                    ActivityUtil.toAnotherActivity(getActivity(), SignInActivity.class);
                    getActivity().overridePendingTransition(R.anim.in_from_down, R.anim.out_to_up);
                } else {
                    it = new Intent(getActivity(), CaptureActivity.class);
                    it.putExtra("extras:health_care_id", Integer.valueOf(PgyApplication.userInfo.getDefaulHealth().getId()));
                    it.putExtra("extras:health_care_name", PgyApplication.userInfo.getDefaulHealth().getAppellation());
                    it.putExtra("extras:health_care_icon", PgyApplication.userInfo.getDefaulHealth().getAvatar());
                    startActivity(it);
                }
                break;
            case R.id.tv_all://点击全部轨迹
                // Full trajectory screen, keyed by the watch serial of the default profile.
                it.setClass(getActivity(), TrajectoryActivity.class);
                it.putExtra("extras:devices_to_devices_details_option", PgyApplication.userInfo.getDefaulHealth().getWanbiaoSn());
                ActivityUtil.toAnotherActivity(getActivity(), it);
                break;
            case R.id.tv_details://点击获取详情
                // Availability and prices come from watchEntity; each price has the ￥ sign
                // stripped, so "￥199" is passed as "199".
                if (watchEntity.getShowOnApp()) {
                    Intent intent = new Intent(getActivity(), ServerOrder.class);
                    intent.putExtra("into", "xueyaji");
                    intent.putExtra("serve_state", true);
                    intent.putExtra("serve_id", watchEntity.getId());
                    intent.putExtra("mincount", watchEntity.getMinCount());
                    intent.putExtra("marketprice", watchEntity.getMarketPrice().replace("￥", ""));
                    intent.putExtra("minprice", watchEntity.getMin_price().replace("￥", ""));
                    intent.putExtra("mincountprice", watchEntity.getMinCountPrice().replace("￥", ""));
                    startActivity(intent);
                } else {
                    // Shown when the watch product is not on sale in the app.
                    showToast("该商品已下架");
                }
                break;
            case R.id.tv_into_device://点击进入设备详情页面
                // Same target and extras as the navigation button inside the map info window.
                it.setClass(getActivity(), DeviceDetailsActivity.class);
                it.putExtra("extras:devices_to_devices_details_option", PgyApplication.userInfo.getDefaulHealth().getWanbiaoSn());
                it.putExtra("extras:devices_to_devices_details_type", "zhinengwanbiao");
                ActivityUtil.toAnotherActivity(getActivity(), it);
                break;
        }
    }

    /**
     * Lets the host update its own prompt views from the login and binding state. Logged in with a
     * bound watch hides the prompt; logged in without one shows a buy-a-device prompt with no
     * sign-in button; logged out shows a login prompt with the sign-in button.
     */
    public void postFragmentData(LinearLayout ll_login, TextView tv_prompt, TextView tv_sign_in) {
        if (PgyApplication.userInfo.isState()) {//已经登录
            if (!PgyApplication.userInfo.getDefaulHealth().isBindWanbiao()) {
                ll_login.setVisibility(View.VISIBLE);
                tv_prompt.setText("本页面为虚拟数据，请购买添加设备");
                tv_sign_in.setVisibility(View.GONE);
            } else {
                ll_login.setVisibility(View.GONE);
            }
        } else {
            ll_login.setVisibility(View.VISIBLE);
            tv_prompt.setText("本页为虚拟数据，登录开启尽孝之旅");
            tv_sign_in.setVisibility(View.VISIBLE);
        }
        // setData writes to bound views, so while they are still null nothing is reloaded.
        if (llWanbiaoDevice == null) return;
        setData();
    }

    @Override
    public void onMapLoaded() {
        TextureMapView.setMapCustomEnable(true);
    }

    /**
     * 初始化当前位置覆盖物
     */
    private void initLocation(LatLng point, String address, String time) {
        // Removes every overlay and info window first, so repeated calls leave only this call's
        // marker and window.
        mBaiduMap.clear();
        // Zoom 17 for a known position, one level closer than the 16 used when the location is
        // unknown.
        MapStatusUpdate update = MapStatusUpdateFactory.zoomTo(17);//设置缩放比例
        mBaiduMap.setMapStatus(update);
        //构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_currentlocation);
        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap);
        //在地图上添加Marker，并显示
        Marker marker = (Marker) mBaiduMap.addOverlay(option);
        // Pins the point at the horizontal centre and three quarters down the view; integer
        // division runs first, so a height of 801 gives 801/4 = 200, then 200*3 = 600.
        int x = mapview.getWidth() / 2;
        int y = mapview.getHeight() / 4 * 3;
        Point mPoint = new Point(x, y);
        MapStatus mMapStatus = new MapStatus.Builder().target(point).targetScreen(mPoint).build();
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
        // Inflated with no parent because the view is handed to the InfoWindow rather than added
        // to a layout.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_map_onclick_new_view, null);
        LinearLayout ll_marker = view.findViewById(R.id.ll_marker);
        TextView tv_map_address = view.findViewById(R.id.tv_map_address);
        TextView tv_time = view.findViewById(R.id.tv_time);
        LinearLayout ll_navigation = view.findViewById(R.id.ll_navigation);
        tv_time.setText(time);
        tv_map_address.setText(address);
        // Final copy so the long-click listener below can capture the address.
        final String locationStr = address;
        tv_map_address.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Copies the address text to the system clipboard and shows a success toast.
                ClipboardManager myClipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData myClip = ClipData.newPlainText("text", locationStr);
                myClipboard.setPrimaryClip(myClip);
                toastMessage(R.mipmap.icon_toast_success, "地址已复制");
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
        // Opens device details for the watch serial, the same as the tv_into_device button.
        ll_navigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), DeviceDetailsActivity.class);
                intent.putExtra("extras:devices_to_devices_details_option", PgyApplication.userInfo.getDefaulHealth().getWanbiaoSn());
                intent.putExtra("extras:devices_to_devices_details_type", "zhinengwanbiao");
                ActivityUtil.toAnotherActivity(getActivity(), intent);
            }
        });
        LatLng ll = marker.getPosition();
        // The window is anchored at the marker's position and offset by 34dp converted to pixels
        // and negated.
        InfoWindow mInfoWindow = new InfoWindow(view, ll, -MaDensityUtils.dp2px(getActivity(), 34));
        mBaiduMap.showInfoWindow(mInfoWindow);
    }

    /**
     * Fallback when the device reports no usable coordinates: a marker rendered from a layout, a
     * plain text window, and the point placed two thirds down the view.
     */
    private void initNotLocation(LatLng point) {
        mBaiduMap.clear();
        MapStatusUpdate update = MapStatusUpdateFactory.zoomTo(16);//设置缩放比例
        mBaiduMap.setMapStatus(update);
        //构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(getViewBitmap());
        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap);
        //在地图上添加Marker，并显示
        Marker marker = (Marker) mBaiduMap.addOverlay(option);
        int x = mapview.getWidth() / 2;
        // Integer division first: a height of 900 gives 900/3 = 300, then 300*2 = 600.
        int y = mapview.getHeight() / 3 * 2;
        Point mPoint = new Point(x, y);
        MapStatus mMapStatus = new MapStatus.Builder().target(point).targetScreen(mPoint).build();
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
        // Built in code rather than inflated; its fixed text says no location has been obtained
        // yet.
        TextView tv_map_address = new TextView(getActivity());
        tv_map_address.setTextSize(16f);
        tv_map_address.setTextColor(getResources().getColor(R.color.text49546B));
        tv_map_address.setText("暂未获取定位信息");
        LatLng ll = marker.getPosition();
        InfoWindow mInfoWindow = new InfoWindow(tv_map_address, ll, -MaDensityUtils.dp2px(getActivity(), 34));
        mBaiduMap.showInfoWindow(mInfoWindow);
    }

    /**
     * 获取设备详情
     */
    private void getDeviceDetail(String token, String sn) {
        // Posts the token and watch serial, sending null as an empty string, and parses the body
        // into DeviceDetail with Gson.
        OkHttpUtils.post()
                .url(" https://app.example:8446/app/ihuanxiao/v53/mobileDevice/detail")
                .tag(this)
                .addParams("token", token == null ? "" : token)
                .addParams("sn", sn == null ? "" : sn)
                .build()
                .execute(new Callback<DeviceDetail>() {

                    @Override
                    public DeviceDetail parseNetworkResponse(Response response, int id) throws Exception {
                        String str = response.body().string();
                        DeviceDetail deviceDetail = new Gson().fromJson(str, DeviceDetail.class);
                        return deviceDetail;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The only callback in this fragment that also stops the progress dialog.
                        stopMyProgressDialog();
                        smartRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onResponse(DeviceDetail response, int id) {
                        smartRefreshLayout.finishRefresh();
                        // A non-success response leaves battery text and map unchanged.
                        if (response.isSuccess()) {
                            if (response.getDeviceEntity().isOnline()) {
                                // An online device shows its power with a percent sign, so "80"
                                // becomes "80%"; a null power passes 0 instead.
                                tvBattery.setText(getString(R.string.equipment_details_electric_quantity, response.getDeviceEntity().getPower() == null ? 0 : response.getDeviceEntity().getPower() + "%"));
                            } else {
                                tvBattery.setText("设备离线");
                            }
                            LatLng location;
                            // Empty latitude or longitude, or both exactly "0", take the fallback
                            // marker at a fixed coordinate; the comparison is on the strings, so
                            // "0.0" goes on to be parsed as a point.
                            if (StringUtils.isEmpty(response.getDeviceEntity().getLat()) || StringUtils.isEmpty(response.getDeviceEntity().getLng())) {
                                location = new LatLng(39.9013003551, 116.3978612423);
                                initNotLocation(location);
                            } else {
                                if (response.getDeviceEntity().getLat().equals("0") && response.getDeviceEntity().getLng().equals("0")) {
                                    location = new LatLng(39.9013003551, 116.3978612423);
                                    initNotLocation(location);
                                } else {
                                    // Must be set before reverseGeoCode, because the geocode
                                    // callback reads lastTime when it draws.
                                    lastTime = response.getDeviceEntity().getLastTime();
                                    // Double.parseDouble throws NumberFormatException on
                                    // non-numeric text.
                                    location = new LatLng(Double.parseDouble(response.getDeviceEntity().getLat()), Double.parseDouble(response.getDeviceEntity().getLng()));
                                    geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(location));
                                }
                            }
                        }
                    }
                });
    }

    //定位轨迹
    private void locationTrajectory(String equipmentId, String date) {
        // Posts the watch serial and a yyyy-MM-dd date, sending null as an empty string.
        OkHttpUtils.post()
                .url(" https://app.example:8446/app/ihuanxiao/v53/device/location")
                .tag(this)
                .addParams("equipmentId", equipmentId == null ? "" : equipmentId)
                .addParams("date", date == null ? "" : date)
                .build()
                .execute(new Callback<LocationTrajectroy>() {

                    @Override
                    public LocationTrajectroy parseNetworkResponse(Response response, int id) throws Exception {
                        String str = response.body().string();
                        LocationTrajectroy locationTrajectroy = new Gson().fromJson(str, LocationTrajectroy.class);
                        return locationTrajectroy;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        smartRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onResponse(LocationTrajectroy response, int id) {
                        smartRefreshLayout.finishRefresh();
                        if (response.isSuccess()) {
                            // Replaces the list contents. A non-empty result renders rows and
                            // hides the no-data text; an empty one removes old rows and shows it.
                            mList.clear();
                            mList.addAll(response.getAddressList());
                            if (mList != null && mList.size() > 0) {
                                setRecordListView(mList);
                                tvNoData.setVisibility(View.GONE);
                            } else {
                                llTrajectiry.removeAllViews();
                                tvNoData.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    /**
     * Renders at most the first three entries. The divider is hidden on the last row shown: five
     * entries give dividers on rows 0 and 1, two entries only on row 0, one entry none.
     */
    private void setRecordListView(List<LocationTrajectroy.AddressListBean> mList) {
        llTrajectiry.removeAllViews();
        for (int i = 0; i < (mList.size() > 3 ? 3 : mList.size()); i++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_safe_location_item, null);
            TextView tv_sort = view.findViewById(R.id.tv_sort);
            TextView tv_address = view.findViewById(R.id.tv_address);
            TextView tv_time = view.findViewById(R.id.tv_time);
            View view_line = view.findViewById(R.id.view_line);
            // Concatenating with an empty string makes the sort value text, so setText does not
            // treat a number as a resource id.
            tv_sort.setText("" + mList.get(i).getSort());
            tv_address.setText(mList.get(i).getAddress());
            tv_time.setText(mList.get(i).getTime());
            if (mList.size() >= 3) {
                if (i == 2) {
                    view_line.setVisibility(View.GONE);
                } else {
                    view_line.setVisibility(View.VISIBLE);
                }
            } else if (mList.size() == 2) {
                if (i == 1) {
                    view_line.setVisibility(View.GONE);
                } else {
                    view_line.setVisibility(View.VISIBLE);
                }
            } else {
                view_line.setVisibility(View.GONE);
            }
            llTrajectiry.addView(view);
            // Each pass sets the same listener on the container, so a tap anywhere in the list
            // opens the trajectory screen.
            llTrajectiry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), TrajectoryActivity.class);
                    intent.putExtra("extras:devices_to_devices_details_option", PgyApplication.userInfo.getDefaulHealth().getWanbiaoSn());
                    ActivityUtil.toAnotherActivity(getActivity(), intent);
                }
            });
        }
    }

    //获取购买商品
    private void postBuyDevices() {
        // Posts the token and current area project code. Unlike the other requests it is not
        // tagged with this fragment.
        OkHttpUtils.post()
                .url(" https://app.example:8446/app/ihuanxiao/v53/canBuy/devices")
                .addParams("token", PgyApplication.userInfo.getToken())
                .addParams("areaProjectCode", PgyApplication.currentArea.getProjectId())
                .build()
                .execute(new Callback<CanBuyDevicesEntity>() {
                    @Override
                    public CanBuyDevicesEntity parseNetworkResponse(Response response, int id) throws Exception {
                        String str = response.body().string();
                        CanBuyDevicesEntity canBuyDevicesEntity = new Gson().fromJson(str, CanBuyDevicesEntity.class);
                        return canBuyDevicesEntity;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        smartRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onResponse(CanBuyDevicesEntity response, int id) {
                        smartRefreshLayout.finishRefresh();
                        if (response.isSuccess()) {
                            // Replaces the default watchEntity that tv_details reads.
                            watchEntity = response.getWatchEntity();
                        }
                    }
                });
    }

    /**
     * Fills the card with sample data: battery at 100 percent, the sample point and time sent
     * through the geocoder, and a static trajectory layout that opens the trajectory screen when
     * tapped.
     */
    private void setSimulationData() {
        tvBattery.setText(getString(R.string.equipment_details_electric_quantity, "100%"));
        llWanbiaoDevice.setVisibility(View.VISIBLE);
        tvNoData.setVisibility(View.GONE);
        // Set before reverseGeoCode because the geocode callback reads lastTime.
        lastTime = timeData;
        LatLng location = new LatLng(latData, lngData);
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(location));
        llTrajectiry.removeAllViews();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_safe_location, null);
        llTrajectiry.addView(view);
        llTrajectiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), TrajectoryActivity.class);
                intent.putExtra("extras:devices_to_devices_details_option", PgyApplication.userInfo.getDefaulHealth().getWanbiaoSn());
                ActivityUtil.toAnotherActivity(getActivity(), intent);
            }
        });
    }

    /**
     * Renders a layout to a bitmap for use as a marker icon. Measuring with UNSPECIFIED lets the
     * view take its natural size. measure, layout and buildDrawingCache must run in that order, or
     * the cache has no size to draw into.
     */
    private Bitmap getViewBitmap() {
        View addViewContent = View.inflate(getActivity(), R.layout.mapview_marker_nolocation, null);
        addViewContent.setDrawingCacheEnabled(true);
        addViewContent.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        addViewContent.layout(0, 0, addViewContent.getMeasuredWidth(), addViewContent.getMeasuredHeight());
        addViewContent.buildDrawingCache();
        Bitmap cacheBitmap = addViewContent.getDrawingCache();
        // The drawing-cache bitmap is passed through Bitmap.createBitmap and the result returned.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
        return bitmap;
    }

    private void initBanner(final RelevantServices response) {
        // An empty service list hides the whole service section and skips banner setup.
        if (response.getServeList().isEmpty()) {
            llService.setVisibility(View.GONE);
            return;
        }
        llService.setVisibility(View.VISIBLE);
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                // The click position is used as one-based: position 1 reads the first serve item.
                RelevantServices.ServeListBean itemBean = response.getServeList().get(position - 1);
                Intent it = new Intent();
                // Flags 1 and 4 open the news screen with a share bean, 2 the service screen, 3
                // the order screen; any other flag starts nothing.
                switch (itemBean.getFlag()) {
                    case 1:
                        ShareBean shareBean = new ShareBean(itemBean.getShareIcon(), itemBean.getPopupURL(), itemBean.getTitle(), itemBean.getShareTitle(), itemBean.getShareTitle(), itemBean.getActivityShareUrl());
                        it.setClass(getContext(), NewsActivity.class);
                        it.putExtra("mallLuoBo", "3");
                        it.putExtra("extras:share_news_bean", shareBean);
                        startActivity(it);
                        break;
                    case 2:
                        it.setClass(getContext(), ServiceActivity.class);
                        it.putExtra("service_id", itemBean.getPopupURL());
                        // The title is looked up from the popupURL code, so an unknown code gives
                        // an empty title.
                        it.putExtra("service_title", getServiceTitle(itemBean.getPopupURL()));
                        it.putExtra("service_area_code", "" + PgyApplication.currentArea.getId());
                        startActivity(it);
                        break;
                    case 3:
                        it.setClass(getContext(), ServerOrder.class);
                        it.putExtra("serve_id", itemBean.getPopupURL());
                        it.putExtra("into", "healthservice");
                        startActivity(it);
                        break;
                    case 4:
                        ShareBean shareBean2 = new ShareBean(itemBean.getShareIcon(), itemBean.getPopupURL(), itemBean.getTitle(), itemBean.getShareTitle(), itemBean.getShareTitle(), itemBean.getActivityShareUrl());
                        it.setClass(getContext(), NewsActivity.class);
                        it.putExtra("mallLuoBo", "3");
                        it.putExtra("extras:share_news_bean", shareBean2);
                        startActivity(it);
                        break;
                }
            }
        });
        banner.setImageLoader(new RelevantImageLoader());
        banner.setImages(response.getServeList());
        // 3000 ms between slides; autoplay is stopped in onDestroy.
        banner.setDelayTime(3000);
        banner.start();
        banner.startAutoPlay();
    }

    /**
     * Maps a service code to its display title; an unmatched code returns an empty string, and a
     * null code throws NullPointerException from the String switch.
     */
    private String getServiceTitle(String content) {
        String result = "";
        switch (content) {
            case "jiazhengfuwu"://家政服务
                result = getString(R.string.serve_homemaking);
                break;
            case "shenghuoliaoli"://生活疗理
                result = getString(R.string.serve_housework);
                break;
            case "yiliaokangfu"://医疗康复
                result = getString(R.string.serve_medicalrecovery);
                break;
            case "taocanfuwu"://套餐服务
                result = getString(R.string.serve_meal);
                break;
            case "shenghuopeisong"://生活配送
                result = "生活配送";
                break;
        }
        return result;
    }

    //获取关联服务
    private void loadRelevantServes(String token, String areaProjectCode, String tab) {
        // Posts token, area project code and tab; only a null token is turned into an empty
        // string.
        OkHttpUtils.post()
                .url(" https://app.example:8446/app/ihuanxiao/v53/relevant/serves")
                .tag(this)
                .addParams("token", token == null ? "" : token)
                .addParams("areaProjectCode", areaProjectCode)
                .addParams("tab", tab)
                .build()
                .execute(new Callback<RelevantServices>() {

                    @Override
                    public RelevantServices parseNetworkResponse(Response response, int id) throws Exception {
                        String result = response.body().string();
                        RelevantServices relevantServices = new Gson().fromJson(result, RelevantServices.class);
                        return relevantServices;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        smartRefreshLayout.finishRefresh();
                    }

                    @Override
                    public void onResponse(RelevantServices response, int id) {
                        smartRefreshLayout.finishRefresh();
                        if (response.isSuccess()) {
                            // Only a successful response rebuilds the banner; a failure leaves the
                            // previous banner in place.
                            initBanner(response);
                        }
                    }
                });
    }

    public void setData() {
        // The two requests here run whatever the login state is.
        postBuyDevices();//获取购买设备数据
        // Tab "3" selects the related services requested for this screen.
        loadRelevantServes(PgyApplication.userInfo.getToken(), PgyApplication.currentArea.getProjectId(), "3");
        if (PgyApplication.userInfo.isState()) {//已经登录
            // With a bound watch the llWanbiaoDevice section is hidden and real data is loaded;
            // the sample path shows it.
            if (PgyApplication.userInfo.getDefaulHealth().isBindWanbiao()) {
                llWanbiaoDevice.setVisibility(View.GONE);
                // Today's date in yyyy-MM-dd, so only today's trajectory is requested.
                String today = MaDateUtil.getStringByFormat(System.currentTimeMillis(), "yyyy-MM-dd");
                // The trajectory and detail requests run at the same time; each callback ends the
                // refresh animation on its own.
                locationTrajectory(PgyApplication.userInfo.getDefaulHealth().getWanbiaoSn(), today);
                getDeviceDetail(PgyApplication.userInfo.getToken(), PgyApplication.userInfo.getDefaulHealth().getWanbiaoSn());
            } else {
                setSimulationData();
            }
        } else {
            setSimulationData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        banner.stopAutoPlay();
        geoCoder.destroy();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        setData();
    }

}
