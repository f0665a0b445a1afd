/*
 * Lets a user view, draw and clear a device's safe area on a Baidu map and set its monitoring
 * hours. On start the saved area is fetched. A stored area is drawn and locks further taps, while
 * a missing area brings up a tip and the device location marker. Map taps add corners at least 300
 * m apart until four exist. The corners are then checked in screen coordinates, reordered or
 * trimmed to three, drawn as a filled polygon and posted as JSON with type 3. The lists point,
 * options and list_Point and the flag isAddPoint carry the drawing state between taps, and a
 * successful clear empties them and allows tapping again.
 */
package com.telvafen.ihuanxiao.activitys.saferail;

import android.graphics.Point;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Circle;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.Gson;
import com.torsatec.library.utils.StringUtils;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.Result;
import com.telvafen.ihuanxiao.bean.SafePointEntity;
import com.telvafen.ihuanxiao.bean.SafeRailPointEntity;
import com.telvafen.ihuanxiao.widgets.CircleImageView;
import com.telvafen.ihuanxiao.widgets.ClickTextView;
import com.telvafen.ihuanxiao.widgets.MyDialog.AlertDialog;
import com.telvafen.ihuanxiao.widgets.MyDialog.SafeRailTimeDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives map taps through OnMapClickListener, and both plain and POI taps go to setMapPoint.
 */
public class SafeRailActivity extends BaseActivity implements BaiduMap.OnMapClickListener {
    /**
     * Device serial sent as the sn parameter of every request, read from the launching intent.
     */
    private String deviceId;
    @BindView(R.id.app_title_tv2)
    ClickTextView appTitleTv2;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.mapRail)
    MapView mapRail;

    /**
     * Corner coordinates in tap order, at most four. triAngleArea reorders or trims them, and they
     * become the polygon vertices directly.
     */
    List<LatLng> point = new ArrayList<LatLng>();
    List<SafePointEntity> LoadPoint = new ArrayList<SafePointEntity>();
    /**
     * Corners in the serialised form. They come from the server data or are rebuilt from point on
     * the fourth tap, and they feed the center calculation.
     */
    List<SafePointEntity.Points> list_Point = new ArrayList<SafePointEntity.Points>();
    @BindView(R.id.tv_safetime_start)
    TextView tvSafetimeStart;
    @BindView(R.id.tv_safetime_end)
    TextView tvSafetimeEnd;
    @BindView(R.id.ll_safe_time)
    LinearLayout llSafeTime;
    @BindView(R.id.civ_location)
    CircleImageView civLocation;
    /**
     * Screen-pixel projections of the four corners, filled just before triAngleArea, which reads
     * them for its signed areas.
     */
    Point p1;
    Point p2;
    Point p3;
    Point p4;
    /**
     * Marker options for corners not yet committed, appended in step with point. The list is
     * cleared once the polygon is drawn.
     */
    List<OverlayOptions> options = new ArrayList<OverlayOptions>();
    private BaiduMap mBaiduMap;
    /**
     * Last device position as text from the location request. It is only plotted when it is
     * non-empty and not the literal "null" or "0".
     */
    String lat;
    String lng;
    /**
     * True while taps may add corners. It becomes false after a stored area loads or a corner is
     * dropped, and true again after a clear.
     */
    boolean isAddPoint = true;
    /**
     * Whether the time panel is shown. openMenu reads and flips it.
     */
    boolean menuShow;


    @Override
    protected void onBeforeSetContentLayout() {
        // Read before the layout is set, so the first request in initData already has the serial.
        deviceId = getIntent().getStringExtra("extras:devices_to_devices_details_option");

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_saferail;
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.saferail_title));
        appTitleTv2.setText(getString(R.string.saferail_set));
        appTitleTv2.setTextColor(getResources().getColor(R.color.color_ff5a47));
        // The clear button stays hidden until a stored area loads or the first corner is tapped.
        appTitleTv2.setVisibility(View.GONE);
        mBaiduMap = mapRail.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mapRail.showZoomControls(false);
        // Relative zoom step of 4, applied with animation.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomBy((float) 4);//缩放级别
        mBaiduMap.animateMapStatus(msu);
        mBaiduMap.setOnMapClickListener(this);

    }

    @Override
    public void initData() {
        postSafeRail();

    }

    private void postSafeRail() {
        // On a failure the tip is shown and the device location is fetched.
        OkHttpUtils
                .post()
                .url(" https://api.example:8446/app/service/v53/safeLand/detail")
                .addParams("token", PgyApplication.userInfo.getToken())
                .addParams("sn", deviceId)
                .build()
                .execute(new Callback<SafeRailPointEntity>() {
                    @Override
                    public SafeRailPointEntity parseNetworkResponse(Response response, int id) throws Exception {
                        String data = response.body().string();
                        Gson gson = new Gson();
                        SafeRailPointEntity result = gson.fromJson(data, SafeRailPointEntity.class);
                        return result;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast(e.getMessage());
                        showSafePonint();
                        getDeviceLocation();
                    }

                    @Override
                    public void onResponse(SafeRailPointEntity response, int id) {
                        // A successful reply goes to updateView, which has its own fallback. Any
                        // other reply uses the same fallback as a network error.
                        if (response.isSuccess()) {
                            updateView(response);
                        } else {
                            showSafePonint();
                            getDeviceLocation();
                        }
                    }
                });
    }

    /**
     * Posts the area JSON as islandData with type 3. An empty string is the clear request sent
     * from the title button.
     */
    private void setSafeRail(final String data) {
        OkHttpUtils
                .post()
                .url(" https://api.example:8446/app/service/v53/edit/safeLand")
                .addParams("token", PgyApplication.userInfo.getToken())
                .addParams("sn", deviceId)
                .addParams("islandData", data)
                .addParams("type", "3")
                .build()
                .execute(new Callback<Result>() {
                    @Override
                    public Result parseNetworkResponse(Response response, int id) throws Exception {
                        String data = response.body().string();
                        Gson gson = new Gson();
                        Result result = gson.fromJson(data, Result.class);
                        return result;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onResponse(Result response, int id) {
                        // Empty data marks a clear request from the title button. The labels are
                        // reset to 08:00 and 20:00 once the clear succeeds. No monitor time is
                        // sent to the server here.
                        if (StringUtils.isEmpty(data)) {
                            if (response.isSuccess()) {
                                tvSafetimeStart.setText("08:00");
                                tvSafetimeEnd.setText("20:00");
                                point.clear();
                                options.clear();
                                mBaiduMap.clear();
                                // Re-adds the device marker wiped by mBaiduMap.clear(), but only
                                // when the cached position is usable.
                                if (!StringUtils.isEmpty(lat) && !StringUtils.isEmpty(lng) && !lat.equals("null") && !lng.equals("null") && !lat.equals("0") && !lng.equals("0")) {
                                    setLocation(lat, lng);
                                }
                                isAddPoint = true;
                                appTitleTv2.setVisibility(View.GONE);
                                // openMenu toggles the panel, so it is only called while the panel
                                // is visible, which hides it. Calling it while hidden would show
                                // it instead.
                                if (llSafeTime.getVisibility() == View.GONE) {
                                    return;
                                }
                                openMenu();
                                return;
                            }
                        }
                        // Reached after saving an area and after a failed clear, and shows the
                        // server message.
                        showToast(response.getMessage());
                    }
                });
    }

    /**
     * Sends start and finish times, e.g. "08:00" and "20:00". A progress dialog stays open until
     * the reply or error arrives. The labels are not changed here.
     */
    public void setSafeRailTime(final String startTime, final String finishTime) {
        startMyProgressDialog(this);
        OkHttpUtils
                .post()
                .url(" https://api.example:8446/app/service/v53/set/monitorTime")
                .addParams("token", PgyApplication.userInfo.getToken())
                .addParams("sn", deviceId)
                .addParams("startTime", startTime)
                .addParams("finishTime", finishTime)
                .build()
                .execute(new Callback<Result>() {
                    @Override
                    public Result parseNetworkResponse(Response response, int id) throws Exception {
                        String data = response.body().string();
                        Gson gson = new Gson();
                        Result result = gson.fromJson(data, Result.class);
                        return result;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopMyProgressDialog();
                    }

                    @Override
                    public void onResponse(Result response, int id) {
                        stopMyProgressDialog();
                        showToast(response.getMessage());


                    }
                });
    }

    /**
     * Fetches the device position, caches it in lat and lng, and plots it. The locate button also
     * calls this.
     */
    public void getDeviceLocation() {
        startMyProgressDialog(this);
        OkHttpUtils
                .post()
                .url(" https://api.example:8446/app/service/v53/getDevice/location")
                .addParams("token", PgyApplication.userInfo.getToken())
                .addParams("sn", deviceId)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        String data = response.body().string();
                        return data;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopMyProgressDialog();
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        stopMyProgressDialog();
                        try {
                            JSONObject jsonObject = new JSONObject((String) response);
                            // deviceEntity is read as a string and parsed again. A missing key
                            // throws JSONException, which is caught and leaves lat and lng as they
                            // were.
                            String deviceEntity = jsonObject.getString("deviceEntity");
                            JSONObject jsonObject2 = new JSONObject(deviceEntity);
                            // The cached values change even when success is false. Later redraws
                            // after a clear or a fourth tap use them.
                            lat = jsonObject2.optString("lat");
                            lng = jsonObject2.optString("lng");
                            if (jsonObject.optBoolean("success")) {
                                if (!StringUtils.isEmpty(lat) && !StringUtils.isEmpty(lng) && !lat.equals("null") && !lng.equals("null") && !lat.equals("0") && !lng.equals("0")) {
                                    setLocation(lat, lng);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }


    /**
     * Shows the saved hours, then draws the area only when landFlag is 1 and islandData is
     * present. Otherwise it shows the tip and fetches the location.
     */
    private void updateView(SafeRailPointEntity response) {
        tvSafetimeStart.setText(response.getSafeLandEntity().getStartTime());
        tvSafetimeEnd.setText(response.getSafeLandEntity().getFinishTime());

        SafePointEntity bean = new SafePointEntity();

        if (response.getLandFlag() == 1 && !StringUtils.isEmpty(response.getSafeLandEntity().getIslandData())) {
            Gson gson = new Gson();
            bean = gson.fromJson(response.getSafeLandEntity().getIslandData(), SafePointEntity.class);
            list_Point = bean.getPoints();
            appTitleTv2.setVisibility(View.VISIBLE);
            // After the loop dot1 holds the last point, which type 1 uses as the circle center.
            LatLng dot1 = null;
            for (int i = 0; i < list_Point.size(); i++) {
                dot1 = new LatLng(list_Point.get(i).getLat(), list_Point.get(i).getLon());
                BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_safearea);
                OverlayOptions option1 = new MarkerOptions().position(dot1).flat(true).icon(bitmap).perspective(true);
                point.add(dot1);
                options.add(option1);
            }

            // Type 1 draws a circle of the stored radius around that last point plus a marker. Any
            // other type draws a polygon through all points in stored order.
            if (1 == response.getSafeLandEntity().getType()) {
                BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_safearea);
                OverlayOptions option1 = new MarkerOptions().position(dot1).flat(true).icon(bitmap).perspective(true);
                OverlayOptions ooCircle = new CircleOptions().fillColor(0x4d2ecc4e).center(dot1).stroke(new Stroke(0, 0))
                        .radius((int) bean.getRadius());
                Circle circle = (Circle) mBaiduMap.addOverlay(ooCircle);
                mBaiduMap.addOverlay(option1);
            } else {
                OverlayOptions polygonOption = new PolygonOptions().points(point).stroke(new Stroke(0, 0)).fillColor(0x4d2ecc4e);
                mBaiduMap.addOverlay(polygonOption);
            }

            mBaiduMap.addOverlays(options);
            GetCenterPointFromListOfCoordinates(list_Point);
            // Tapping is locked so a stored area is not extended, and openMenu then shows the time
            // panel.
            isAddPoint = false;
            openMenu();
        } else {
            showSafePonint();
            getDeviceLocation();
        }
    }

    @OnClick({R.id.app_title_tv2, R.id.ll_safe_time, R.id.civ_location})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ll_safe_time:
                // The current label texts seed the dialog, which also receives both labels.
                showTimeSelectDialog(tvSafetimeStart.getText().toString(), tvSafetimeEnd.getText().toString(), tvSafetimeStart, tvSafetimeEnd);
                break;
            case R.id.app_title_tv2:
                // Empty data means clear; setSafeRail resets the map when the server accepts it.
                setSafeRail("");

                break;
            case R.id.civ_location:
                getDeviceLocation();

                break;

        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        setMapPoint(latLng);
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        // POI taps are handled the same way as plain map taps.
        setMapPoint(mapPoi.getPosition());
        return false;
    }

    /**
     * Parses both strings with Double.valueOf, centers the map on them and adds the
     * current-location marker. Text that is not a number throws NumberFormatException, so callers
     * first screen out empty, "null" and "0".
     */
    public void setLocation(String lat, String lng) {
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_currentlocation);
        LatLng cenpt = new LatLng(Double.valueOf(lat), Double.valueOf(lng));
        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions()
                .position(cenpt)
                .icon(bitmap);
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(cenpt)
                .build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        mBaiduMap.setMapStatus(mMapStatusUpdate);
        Marker marker = (Marker) mBaiduMap.addOverlay(option);
    }

    public void setMapPoint(LatLng touchPoint) {
        // Four corners or a locked state ends adding. After a corner is dropped the list holds
        // three, but isAddPoint is false.
        if (point.size() == 4 || !isAddPoint) {
            return;
        }
        appTitleTv2.setVisibility(View.VISIBLE);
        LatLng ll = new LatLng(touchPoint.latitude, touchPoint.longitude);
        // A tap closer than 300 m to any existing corner, for example 250 m, is refused with a
        // dialog and nothing is added.
        for (int i = 0; i < point.size(); i++) {

            if (DistanceUtil.getDistance(point.get(i), ll) < 300) {
                showSafeDistance();
                return;
            }
        }

        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_safearea);
        OverlayOptions option1 = new MarkerOptions().position(ll).flat(true).icon(bitmap).perspective(true);
        // The 300 m circle marks the spacing zone around the new corner until the fourth tap
        // clears the map.
        OverlayOptions ooCircle = new CircleOptions().fillColor(getResources().getColor(R.color.color_30ff5a47)).center(ll).stroke(new Stroke(0, 0))
                .radius(300);
        Circle circle = (Circle) mBaiduMap.addOverlay(ooCircle);
        options.add(option1);
        point.add(ll);
        // Adds every pending marker in options, not only the new one.
        mBaiduMap.addOverlays(options);

        if (point.size() == 4) {

            // Clearing removes the spacing circles and earlier markers so only the final area
            // remains, and the device marker is then re-added.
            mBaiduMap.clear();
            if (!StringUtils.isEmpty(lat) && !StringUtils.isEmpty(lng) && !lat.equals("null") && !lng.equals("null") && !lat.equals("0") && !lng.equals("0")) {
                setLocation(lat, lng);

            }

            // Projection gives the int pixel points that the area checks work on, so the result
            // depends on the map's current view.
            p1 = mBaiduMap.getProjection().toScreenLocation(point.get(0));
            p2 = mBaiduMap.getProjection().toScreenLocation(point.get(1));
            p3 = mBaiduMap.getProjection().toScreenLocation(point.get(2));
            p4 = mBaiduMap.getProjection().toScreenLocation(point.get(3));
            // May drop one corner and lock tapping, or swap entries of point so the polygon edges
            // do not cross.
            triAngleArea(p1, p2, p3, p4);
            // Built after triAngleArea, so it uses the trimmed or reordered list.
            OverlayOptions polygonOption = new PolygonOptions().points(point).stroke(new Stroke(0, 0)).fillColor(0x4d2ecc4e);
            SafePointEntity bean = new SafePointEntity();
            bean.setType(3);
            mBaiduMap.addOverlay(polygonOption);
            // options also lost the dropped corner's marker, so the drawn markers match the final
            // corners.
            mBaiduMap.addOverlays(options);
            options.clear();
            mBaiduMap.setMyLocationEnabled(false);
            list_Point.clear();
            // list_Point is rebuilt from point, so the saved JSON keeps the reordered sequence.
            for (int i = 0; i < point.size(); i++) {
                SafePointEntity.Points bean2 = new SafePointEntity().new Points();
                bean2.setLat(point.get(i).latitude);
                bean2.setLon(point.get(i).longitude);
                list_Point.add(bean2);
            }
            bean.setPoints(list_Point);
            LoadPoint.add(bean);
            GetCenterPointFromListOfCoordinates(list_Point);
            Gson gson = new Gson();
            String pInfo = gson.toJson(bean);
            // Because data is non-empty, the reply only shows the server message.
            setSafeRail(pInfo);
            openMenu();
        }
    }

    /**
     * 判断A，B，C三点组成的三角形内（包括边缘）是否含有P点
     */
    public boolean isInTriangle(Point A, Point B, Point C, Point P) {
        // P counts as inside or on an edge when the three sub-triangle areas add up to the whole.
        // For A(0,0), B(10,0), C(0,10), P(2,2): ABC 50, ABP 10, ACP 10, BCP 30, sum 50, so true.
        // Comparing int parts ignores differences below one unit.
        double ABC = triAngleArea2(A, B, C);
        double ABp = triAngleArea2(A, B, P);
        double ACp = triAngleArea2(A, C, P);
        double BCp = triAngleArea2(B, C, P);

        if ((int) ABC == (int) (ABp + ACp + BCp)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Signed area: its sign follows the winding order of the three points, and it is zero when
     * they are collinear. triAngleArea uses the sign to tell which side of a line a point is on.
     */
    private double triAngleArea1(Point A, Point B, Point C) {
        double area = (A.x * B.y + B.x * C.y + C.x * A.y - B.x * A.y - C.x * B.y - A.x * C.y) / 2.0;//不考虑正负对错，就是叉乘
        return area;
    }

    /**
     * Same formula with the absolute value, used where only size matters.
     */
    private double triAngleArea2(Point A, Point B, Point C) {
        double area = Math.abs(A.x * B.y + B.x * C.y + C.x * A.y - B.x * A.y - C.x * B.y - A.x * C.y) / 2.0;
        return area;
    }

    // Drops a corner lying inside the triangle of the other three, otherwise reorders the corners by the signs of the signed areas
    private void triAngleArea(Point A, Point B, Point C, Point D) {

        // z, y and m are signed areas of p1p2p3, p1p3p4 and p2p3p4. y*m < 0 means p1 and p2 lie on
        // opposite sides of line p3p4. z*m < 0 means p1 and p4 lie on opposite sides of line p2p3.
        double z = triAngleArea1(p1, p2, p3);
        double y = triAngleArea1(p1, p3, p4);
        double m = triAngleArea1(p2, p3, p4);

        // s1 to s4 are the unsigned areas of ABC, ACD, ABD and BCD. The largest decides which
        // corner is tested against the triangle of the other three, and ties favour the earlier
        // one.
        double t1 = A.x * B.y + B.x * C.y + C.x * A.y - B.x * A.y - C.x * B.y - A.x * C.y;
        double s1 = Math.abs(t1) / 2.0;
        double t2 = A.x * C.y + C.x * D.y + D.x * A.y - C.x * A.y - D.x * C.y - A.x * D.y;
        double s2 = Math.abs(t2) / 2.0;
        double t3 = A.x * B.y + B.x * D.y + D.x * A.y - B.x * A.y - D.x * B.y - A.x * D.y;
        double s3 = Math.abs(t3) / 2.0;
        double t4 = B.x * C.y + C.x * D.y + D.x * B.y - C.x * B.y - D.x * C.y - B.x * D.y;
        double s4 = Math.abs(t4) / 2.0;
        double max = s1 > s2 ? s1 : s2;
        max = s3 > max ? s3 : max;
        max = s4 > max ? s4 : max;
        // If D lies inside ABC, it and its marker are dropped and tapping is locked, which leaves
        // a three-corner area.
        if (max == s1) {
            if (isInTriangle(A, B, C, D)) {
                point.remove(3);
                options.remove(3);
                isAddPoint = false;
            } else {
                // Example: A(0,0), B(10,10), C(10,0), D(0,10) cross each other. All four areas are
                // 50, so this branch runs and D is outside ABC. y=50 and m=-50, so entries 1 and 2
                // swap, giving (0,0),(10,0),(10,10),(0,10), a square.
                if (y * m < 0) {
                    Collections.swap(point, 1, 2);
                } else if (z * m < 0) {
                    Collections.swap(point, 3, 2);
                }
            }
        } else if (max == s2) {
            // When ACD is largest, B is the corner tested. The reorder rule is the same in every
            // branch.
            if (isInTriangle(A, C, D, B)) {
                point.remove(1);
                options.remove(1);
                isAddPoint = false;
            } else {
                if (y * m < 0) {
                    Collections.swap(point, 1, 2);
                } else if (z * m < 0) {
                    Collections.swap(point, 3, 2);
                }
            }
        } else if (max == s3) {
            // When ABD is largest, C is the corner tested and index 2 is the one dropped.
            if (isInTriangle(A, B, D, C)) {
                point.remove(2);
                options.remove(2);
                isAddPoint = false;
            } else {
                if (y * m < 0) {
                    Collections.swap(point, 1, 2);
                } else if (z * m < 0) {
                    Collections.swap(point, 3, 2);
                }
            }
        } else {

            // Reached when BCD is strictly the largest. A is tested, and if inside it is removed
            // from index 0.
            if (isInTriangle(B, C, D, A)) {
                point.remove(0);
                options.remove(0);
                isAddPoint = false;
            } else {
                if (y * m < 0) {
                    Collections.swap(point, 1, 2);
                } else if (z * m < 0) {
                    Collections.swap(point, 3, 2);
                }
            }
        }
    }

    /**
     * Tip shown when no stored area exists. The button's listener does nothing more.
     */
    private void showSafePonint() {
        AlertDialog alertDialog = new AlertDialog(this);
        alertDialog.builder();
        alertDialog.setMsg(getString(R.string.saferail_tip));
        alertDialog.setPositiveButton(getString(R.string.saferail_iknow), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        alertDialog.show();
    }

    /**
     * Shown when a tap is within 300 m of an existing corner.
     */
    private void showSafeDistance() {
        AlertDialog alertDialog = new AlertDialog(this);
        alertDialog.builder();
        alertDialog.setMsg(getString(R.string.saferail_distance));
        alertDialog.setPositiveButton(getString(R.string.saferail_iknow), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        alertDialog.show();
    }


    /**
     * Slides the time panel in or out according to menuShow, then flips the flag. On the UI thread
     * runOnUiThread runs the block at once, so the block reads the old value.
     */
    private void openMenu() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AnimationSet animationSet = new AnimationSet(true);
                if (!menuShow) {

                    // Show: the translation runs from one panel height (fromY 1) to 0 over 300 ms.
                    TranslateAnimation tranAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
                    animationSet.addAnimation(tranAnim);
                    animationSet.setDuration(300);
                    animationSet.setFillAfter(true);

                    //改变menu的高度  偏移menu一个高度
                    llSafeTime.offsetTopAndBottom(-llSafeTime.getHeight());
                    llSafeTime.setClickable(true);
                    llSafeTime.setVisibility(View.VISIBLE);

                    llSafeTime.startAnimation(animationSet);
                } else {
                    // Hide: the translation starts at minus one panel height, and the panel is set
                    // GONE right after the animation starts.
                    TranslateAnimation tranAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
                    animationSet.addAnimation(tranAnim);
                    animationSet.setDuration(300);
                    animationSet.setFillAfter(true);

                    //改变menu的高度  偏移menu一个高度
                    llSafeTime.offsetTopAndBottom(llSafeTime.getHeight());
                    llSafeTime.setClickable(false);
                    llSafeTime.startAnimation(animationSet);
                    llSafeTime.setVisibility(View.GONE);

                }
            }
        });
        menuShow = !menuShow;
    }

    /**
     * Opens the time picker with the current texts and both labels. After show() the dim behind it
     * is lowered to 0.2.
     */
    private void showTimeSelectDialog(String mStartTime, String mEndTime, TextView tvStart, TextView tvEnd) {
        SafeRailTimeDialog dialog = new SafeRailTimeDialog(this, mStartTime, mEndTime, true, tvStart, tvEnd);
        dialog.show();
        WindowManager.LayoutParams wmParams = dialog.getWindow().getAttributes();
        wmParams.dimAmount = 0.2f;
        dialog.getWindow().setAttributes(wmParams);

    }

    /**
     * Averages latitudes and longitudes. The degree-radian conversions cancel, so (30,120) and
     * (32,122) give (31,121). The sums read list_Point while total comes from the argument, and
     * both shown callers pass list_Point. An empty list gives NaN.
     */
    public void GetCenterPointFromListOfCoordinates(List<SafePointEntity.Points> geoCoordinateList) {
        int total = geoCoordinateList.size();
        double lat = 0;
        double lon = 0;
        for (SafePointEntity.Points p : list_Point) {
            lat += p.getLat() * Math.PI / 180;
            lon += p.getLon() * Math.PI / 180;
        }
        lat = lat / total;
        lon = lon / total;
        double latstr = lat * 180 / Math.PI;
        double lonstr = 180 * lon / Math.PI;
        LatLng cenpt = new LatLng(latstr, lonstr);
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(cenpt)
                .build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        mBaiduMap.setMapStatus(mMapStatusUpdate);
    }
}
