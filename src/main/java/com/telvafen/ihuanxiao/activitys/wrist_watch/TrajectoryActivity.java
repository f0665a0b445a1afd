/*
 * Shows one device's location track for a single day, both as a list and as a polyline with a
 * numbered marker on a map. The current day is kept only as the text of tvTitle in the
 * "yyyy年MM月dd日" pattern. Each way of changing the day (arrows, today, calendar, wheel picker)
 * rewrites that text and passes it to locationTrajectory. That method posts the day with deviceId,
 * refills mList, and redraws through drawLines followed by drawPoint or initNotLocation. Without a
 * device id, fixed sample points are drawn instead, the day arrows are hidden and a tip is shown;
 * the calendar panel opens and closes through layout animations whose end callbacks do the
 * follow-up work.
 */
package com.telvafen.ihuanxiao.activitys.wrist_watch;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.torsatec.commonlibs.calendarlibs.listeners.OnCalendarChangedListener;
import com.torsatec.commonlibs.calendarlibs.widgets.Calendar;
import com.torsatec.library.utils.MaDensityUtils;
import com.torsatec.library.utils.StringUtils;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.AnimationUtil;
import com.telvafen.ihuanxiao.adapters.TrajectoryAdapter;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.bean.CalendarPoint;
import com.telvafen.ihuanxiao.bean.LocationTrajectroy;
import com.telvafen.ihuanxiao.widgets.ClickImageView;
import com.telvafen.ihuanxiao.widgets.wheelPickers.DatePicker;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;
import okhttp3.Call;
import okhttp3.Response;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * 活动轨迹
 */

public class TrajectoryActivity extends BaseActivity implements OnCalendarChangedListener {


    @BindView(R.id.map_view)
    MapView mapView;
    private int fromYDelta;
    @BindView(R.id.index)
    RelativeLayout index;
    @BindView(R.id.rl_trajectory)
    RelativeLayout rlTrajectory;
    @BindView(R.id.lv_trajectory)
    ListView lvTrajectory;
    /**
     * This same list instance is handed to the adapter in initView, so responses clear and refill
     * it in place and then call notifyDataSetChanged instead of assigning a new list.
     */
    private List<LocationTrajectroy.AddressListBean> mList = new ArrayList<>();
    private TrajectoryAdapter adapter;
    private BaiduMap mBaiduMap;
    @BindView(R.id.fl_calendar)
    FrameLayout flCalendar;
    @BindView(R.id.calendar)
    Calendar mCalendar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.civ_left)
    ClickImageView civLeft;
    @BindView(R.id.civ_right)
    ClickImageView civRight;
    @BindView(R.id.tv_data_picker)
    TextView tvDataPicker;
    @BindView(R.id.ll_date_picker)
    LinearLayout llDatePicker;
    @BindView(R.id.date_picker)
    DatePicker mDatePicker;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    /**
     * An empty or null value switches initView into sample mode; a real value is also sent with
     * every request, with null replaced by an empty string.
     */
    private String deviceId;//设备id

    @Override
    protected void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        // It is read here, before the layout is set, so that initView can already branch on it.
        deviceId = getIntent().getStringExtra("extras:devices_to_devices_details_option");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_trajectory;
    }

    @Override
    public void initView() {
        // This must run before setSimulationData, because that method draws on mBaiduMap.
        initMapView(); //地图
        adapter = new TrajectoryAdapter(this, mList, R.layout.item_trajectory);
        lvTrajectory.setAdapter(adapter);

        // In sample mode the day arrows are hidden, so their handlers never have to parse the
        // non-date title set just below.
        if (StringUtils.isEmpty(deviceId)) {
            civLeft.setVisibility(View.GONE);
            civRight.setVisibility(View.GONE);
            tvTitle.setText("腕表活动轨迹");
            tvTip.setVisibility(View.VISIBLE);
            setSimulationData();
        } else {
            civLeft.setVisibility(View.VISIBLE);
            civRight.setVisibility(View.VISIBLE);
            tvTip.setVisibility(View.GONE);
            lvTrajectory.setVisibility(View.VISIBLE);
            // From here on the title text is the single source of the selected day; every handler
            // parses or rewrites it.
            tvTitle.setText(new DateTime().toString("yyyy年MM月dd日"));
            if (mDatePicker != null) {
                DateTimeFormatter format = DateTimeFormat.forPattern("yyyy年MM月dd日");
                // Seeds the wheel picker from the title text. Joda's parse throws
                // IllegalArgumentException if the text does not match the pattern, so the title
                // must keep exactly this format.
                DateTime dateTime = DateTime.parse(tvTitle.getText().toString(), format);
                mDatePicker.setDate(dateTime.getYear(), dateTime.getMonthOfYear(), dateTime.getDayOfMonth(), false);
            }
        }


        //设置数据改变监听
        mCalendar.setOnCalendarChangedListener(this);
    }

    @Override
    public void initData() {
        adapter.notifyDataSetChanged();
        // Loads the track for the day currently shown in the title.
        locationTrajectory(deviceId, tvTitle.getText().toString());
    }

    /**
     * 根据Item的数目设置ListView的高度
     */
    private void setListViewHeight() {
        // An empty day hides the list entirely rather than leaving an empty box.
        if (mList.isEmpty()) {
            lvTrajectory.setVisibility(View.GONE);
        } else {
            lvTrajectory.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = lvTrajectory.getLayoutParams();
            // The height is 62dp per row, capped at three rows, so longer lists scroll. For
            // example, five items give 3 × 62dp and two items give 2 × 62dp, each converted to
            // pixels.
            layoutParams.height = MaDensityUtils.dp2px(this, 62) * (mList.size() > 3 ? 3 : mList.size());
            lvTrajectory.setLayoutParams(layoutParams);
        }
    }

    /**
     * 基本地图设置
     */
    private void initMapView() {
        //获取地图，加载地图布局
        mBaiduMap = mapView.getMap();
        //普通地图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mapView.showZoomControls(false);
        mapView.showScaleControl(false);

        //缩放地图
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomBy(4.0f);
        // This zoom is relative to the starting level and animated; later setMapStatus calls in
        // drawLines and drawPoint replace the view once data arrives.
        mBaiduMap.animateMapStatus(mapStatusUpdate);


        //隐藏地图的第二个子控件
        mapView.getChildAt(1).setVisibility(View.GONE);

        //禁止地图移动
        mapView.setClickable(false);
        mapView.setFocusable(false);
    }


    @OnClick({R.id.civ_left, R.id.civ_right, R.id.tv_today, R.id.rl_trajectory, R.id.fl_calendar,
            R.id.tv_title, R.id.tv_data_picker, R.id.tv_sure})
    public void onClick(View view) {
        // The day-changing cases rewrite the title first and then request with that text, so the
        // title and the loaded data stay in step.
        switch (view.getId()) {
            case R.id.civ_left:// 查看前一天
                DateTimeFormatter format1 = DateTimeFormat.forPattern("yyyy年MM月dd日");
                DateTime dateTime1 = DateTime.parse(tvTitle.getText().toString(), format1);
                // Joda rolls over month and year boundaries, so stepping back from the first of a
                // month gives the last day of the previous month.
                dateTime1 = dateTime1.plusDays(-1);
                tvTitle.setText(dateTime1.toString(format1));
                locationTrajectory(deviceId, tvTitle.getText().toString());
                // The close animation only runs if the panel is open; its end callback is what
                // sets the panel to GONE.
                if (flCalendar.getVisibility() == View.VISIBLE) {
                    setFlCalendarAnimationClose();
                }
                break;
            case R.id.civ_right:// 查看后一天
                DateTimeFormatter format2 = DateTimeFormat.forPattern("yyyy年MM月dd日");
                DateTime dateTime2 = DateTime.parse(tvTitle.getText().toString(), format2);
                dateTime2 = dateTime2.plusDays(1);
                tvTitle.setText(dateTime2.toString(format2));
                locationTrajectory(deviceId, tvTitle.getText().toString());

                if (flCalendar.getVisibility() == View.VISIBLE) {
                    setFlCalendarAnimationClose();
                }

                break;
            case R.id.tv_today:// 今天
                tvTitle.setText(new DateTime().toString("yyyy年MM月dd日"));

                locationTrajectory(deviceId, tvTitle.getText().toString());

                // This case closes the panel unconditionally, unlike the arrow cases.
                setFlCalendarAnimationClose();
                break;
            case R.id.rl_trajectory:
            // Tapping the track area or the calendar backdrop both dismiss the panel.
            case R.id.fl_calendar: // 关闭日历
                setFlCalendarAnimationClose();
                break;
            case R.id.tv_title: // 查看某天
                // The calendar is synced to the title before it appears. The panel is made visible
                // right after the animation starts, since the layout animation only plays on the
                // next layout pass.
                if (flCalendar.getVisibility() == View.GONE) {
                    setFlCalendarAnimationOpen();
                    mCalendar.setDate(tvTitle.getText().toString());
                    flCalendar.setVisibility(View.VISIBLE);

                } else {
                    setFlCalendarAnimationClose();
                }
                break;
            case R.id.tv_data_picker:
                // The button's label works as the flag for which widget is showing. The close
                // callback resets it to "选择日期", so the panel always reopens on the calendar.
                if (tvDataPicker.getText().toString().equals("返回日历")) {
                    tvDataPicker.setText("选择日期");
                    llDatePicker.setVisibility(View.GONE);
                    mCalendar.setVisibility(View.VISIBLE);
                } else {
                    tvDataPicker.setText("返回日历");
                    llDatePicker.setVisibility(View.VISIBLE);
                    mCalendar.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_sure:
                DateTimeFormatter format3 = DateTimeFormat.forPattern("yyyy年MM月dd日");
                DateTime dateTime3;
                // The picker values are joined without zero padding. Joda accepts fewer digits
                // when parsing "MM" and "dd", and toString pads them again, so month 3, day 5
                // comes back as "…年03月05日".
                String date = mDatePicker.getYear() + "年" + mDatePicker.getMonth()
                        + "月" + mDatePicker.getDay() + "日";
                dateTime3 = DateTime.parse(date, format3);
                tvTitle.setText(dateTime3.toString(format3));
                locationTrajectory(deviceId, tvTitle.getText().toString());
                setFlCalendarAnimationClose();
                break;
        }
    }

    /**
     * 设备某天的有坐标点的日期
     */
    private void getCalendarPoint(String equipmentId, String date) {

        // Asks for the days that have location points. The request is tagged with this activity so
        // it can be cancelled by tag.
        OkHttpUtils.post().url(" https://api.example:8446/app/ihuanxiao/v53/device/calendarPoint")
                .tag(this)
                .addParams("equipmentId", equipmentId != null ? equipmentId : "")
                .addParams("date", date != null ? date : "")
                .build()
                .execute(new Callback<CalendarPoint>() {
                    @Override
                    public CalendarPoint parseNetworkResponse(Response response, int i) throws Exception {
                        Gson gson = new Gson();
                        // The response body can be read only once, so it is read straight into a
                        // string for Gson.
                        String json = response.body().string();
                        CalendarPoint touristSpotInfo = gson.fromJson(json, CalendarPoint.class);
                        return touristSpotInfo;
                    }

                    // On failure nothing happens, so the calendar keeps whatever marks it had
                    // before.
                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }

                    @Override
                    public void onResponse(CalendarPoint calendarPoint, int id) {
                        // Only a successful reply updates the marks. Each entry's date string is
                        // collected and passed to the calendar as one list.
                        if (calendarPoint.isSuccess()) {
                            List<String> list = new ArrayList<>();
                            for (int i = 0; i < calendarPoint.getList().size(); i++) {
                                list.add(calendarPoint.getList().get(i).getDate());
                            }
                            mCalendar.setPoint(list);
                        }
                    }

                });
    }

    /**
     * 查询定位轨迹记录
     */
    private void locationTrajectory(String equipmentId, String date) {

        // Same request shape as getCalendarPoint: the device id and the title's day text, each
        // defaulting to "".
        OkHttpUtils.post().url(" https://api.example:8446/app/ihuanxiao/v53/device/location")
                .tag(this)
                .addParams("equipmentId", equipmentId != null ? equipmentId : "")
                .addParams("date", date != null ? date : "")
                .build()
                .execute(new Callback<LocationTrajectroy>() {
                    @Override
                    public LocationTrajectroy parseNetworkResponse(Response response, int i) throws Exception {
                        Gson gson = new Gson();
                        String json = response.body().string();
                        LocationTrajectroy touristSpotInfo = gson.fromJson(json, LocationTrajectroy.class);
                        return touristSpotInfo;
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                    }

                    @Override
                    public void onResponse(LocationTrajectroy locationTrajectroy, int id) {
                        // Order matters here. The list is refilled and the adapter notified first,
                        // because drawLines and drawPoint read items through the adapter.
                        // drawLines then clears the map before the marker or fallback is added.
                        if (locationTrajectroy.isSuccess()) {
                            mList.clear();
                            mList.addAll(locationTrajectroy.getAddressList());
                            adapter.notifyDataSetChanged();
                            setListViewHeight();
                            drawLines(); //画线
                            if (!mList.isEmpty())
                                drawPoint(0);
                            else {
                                // With no points for the day, a marker with a "暂无轨迹" label is
                                // shown at this fixed coordinate.
                                LatLng sourceLatLng = new LatLng(39.9013003551, 116.3978612423);
                                initNotLocation(sourceLatLng);
                            }
                        }
                    }

                });
    }

    /**
     * Item 点击事件
     */
    @OnItemClick(R.id.lv_trajectory)
    public void onItemClick(int position) {
        // drawLines clears every overlay first, so only the tapped item's marker remains on the
        // map.
        drawLines();
        drawPoint(position);
        setFlCalendarAnimationClose();
    }

    /**
     * 画点
     */
    private void drawPoint(int position) {
        // The item's sort number is printed inside the marker, and the camera then centers on it
        // at zoom 17, replacing the view set by drawLines.
        LocationTrajectroy.AddressListBean item = adapter.getItem(position);
        LatLng point = new LatLng(item.getLat(), item.getLon());
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromBitmap(getViewBitmap(item.getSort(), true));
        OverlayOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap);
        mBaiduMap.addOverlay(option);

        MapStatus mMapStatus = new MapStatus.Builder()
                .target(point)
                .zoom(17)
                .build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        mBaiduMap.setMapStatus(mMapStatusUpdate);
    }

    /**
     * Holds the vertices of the last drawn polyline. setSimulationData reads it to recenter the
     * map; it stays null until drawLines has run with at least one item.
     */
    List<LatLng> points;

    /**
     * 画线
     */
    private void drawLines() {
        // Clearing happens before the empty check, so an empty day still wipes the previous track
        // and marker.
        mBaiduMap.clear();
        if (adapter.getCount() == 0)
            return;

        points = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        //两点及以上
        if (adapter.getCount() >= 2) {
            // Points are added from the last list item to the first, so points.get(0) is the last
            // item in the list.
            for (int i = adapter.getCount() - 1; i >= 0; i--) {
                points.add(new LatLng(adapter.getItem(i).getLat(), adapter.getItem(i).getLon()));
                // colorsValues takes one color per vertex, so a color is added for every point.
                colors.add(Color.parseColor("#ffcdc7"));
            }
            OverlayOptions ooPolyline = new PolylineOptions().width(MaDensityUtils.dp2px(this, 2)).colorsValues(colors).points(points);
            mBaiduMap.addOverlay(ooPolyline);
        } else {
            // A single item is added twice, so the polyline still gets two vertices and draws as a
            // zero-length line at that spot.
            for (int i = adapter.getCount() - 1; i >= 0; i--) {
                points.add(new LatLng(adapter.getItem(i).getLat(), adapter.getItem(i).getLon()));
                points.add(new LatLng(adapter.getItem(i).getLat(), adapter.getItem(i).getLon()));
            }
            OverlayOptions ooPolyline = new PolylineOptions().width(MaDensityUtils.dp2px(this, 2)).color(Color.parseColor("#ffcdc7")).points(points);
            mBaiduMap.addOverlay(ooPolyline);
        }
        if (points.isEmpty())
            return;

        // The camera is first centered on the last list item; callers that call drawPoint
        // afterwards move it again.
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(points.get(0))
                .zoom(17)
                .build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        mBaiduMap.setMapStatus(mMapStatusUpdate);
    }

    /**
     * Builds a marker image by inflating a layout and rendering it to a bitmap. With isVisible
     * false the no-location layout is used and sort is ignored.
     */
    private Bitmap getViewBitmap(int sort, boolean isVisible) {
        View addViewContent;
        if (isVisible) {
            addViewContent = View.inflate(this, R.layout.mapview_marker, null);
            TextView tvSort = (TextView) addViewContent.findViewById(R.id.tv_marker);
            tvSort.setText(sort + "");
        } else {
            addViewContent = View.inflate(this, R.layout.mapview_marker_nolocation, null);
        }

        addViewContent.setDrawingCacheEnabled(true);

        // An UNSPECIFIED measure lets the view take its natural size. Layout must follow before
        // buildDrawingCache, because an unlaid view has zero size and would give no cache bitmap.
        addViewContent.measure(
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));

        addViewContent.layout(0, 0, addViewContent.getMeasuredWidth(),
                addViewContent.getMeasuredHeight());

        addViewContent.buildDrawingCache();
        Bitmap cacheBitmap = addViewContent.getDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
        return bitmap;
    }


    /**
     * 动画显示日历
     */
    private void setFlCalendarAnimationOpen() {
        // The delay is a fraction of the child animation's duration, so each child starts 0.3 of
        // that duration after the previous one.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.show);
        LayoutAnimationController controller = new LayoutAnimationController(animation);//得到LayoutAnimationController
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);//设置和子控件显示的顺序
        controller.setDelay(0.3f);//每个子控件间的动画延迟显示时间
        flCalendar.setLayoutAnimation(controller);
        flCalendar.startLayoutAnimation();
        flCalendar.setLayoutAnimationListener(new android.view.animation.Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //获得包含点的时间数据
                getCalendarPoint(deviceId, tvTitle.getText().toString());
                flCalendar.clearAnimation();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 收起日历动画
     */
    private void setFlCalendarAnimationClose() {
        // Any running open animation is stopped first, so its end callback cannot start a point
        // fetch after closing has begun.
        flCalendar.clearAnimation();
        LayoutAnimationController controller = new LayoutAnimationController(AnimationUtil.createOutAnimation(this, -490));
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);//设置和子控件显示的顺序
        controller.setDelay(0.3f);//每个子控件间的动画延迟显示时间
        flCalendar.setLayoutAnimation(controller);
        flCalendar.startLayoutAnimation();
        flCalendar.setLayoutAnimationListener(new android.view.animation.Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // This is the only place the panel becomes GONE. It also resets the wheel picker
                // mode, so the next open shows the calendar.
                flCalendar.setVisibility(View.GONE);
                flCalendar.clearAnimation();
                tvDataPicker.setText("选择日期");
                llDatePicker.setVisibility(View.GONE);
                mCalendar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void onCalendarChanged(DateTime dateTime) {
        tvTitle.setText(dateTime.toString("yyyy年MM月dd日"));
        getCalendarPoint(deviceId, tvTitle.getText().toString());
        locationTrajectory(deviceId, tvTitle.getText().toString());
    }

    @Override
    public void onClickCalendarChanged(DateTime dateTime) {
        tvTitle.setText(dateTime.toString("yyyy年MM月dd日"));
        locationTrajectory(deviceId, tvTitle.getText().toString());
        setFlCalendarAnimationClose();
    }

    /**
     * 默认显示定位
     */
    private void initNotLocation(LatLng sourceLatLng) {
        //定义地图状态
        MapStatusUpdate statusUpdate = MapStatusUpdateFactory.zoomTo(16);
        // The zoom is set to 16 here, and the next status update only sets the target, so this
        // zoom level remains.
        mBaiduMap.setMapStatus(statusUpdate);

        //构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(getViewBitmap(0, false));
        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions().position(sourceLatLng).icon(bitmap);
        //在地图上添加Marker，并显示
        Marker marker = (Marker) (mBaiduMap.addOverlay(option));
        // If the map view has not been laid out yet, its width and height are 0 and the target
        // screen point becomes (0,0).
        int x = mapView.getWidth() / 2;
        int y = mapView.getHeight() / 2;
        Point mPoint = new Point(x, y);
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(sourceLatLng)
                .targetScreen(mPoint)
                .build();
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));

        TextView tv_map_address = new TextView(this);
        tv_map_address.setTextSize(16);
        tv_map_address.setTextColor(getResources().getColor(R.color.text49546B));
        tv_map_address.setText("暂无轨迹");

        LatLng ll = marker.getPosition();
        // The negative offset of 34dp raises the "暂无轨迹" label above the marker's anchor point.
        InfoWindow mInfoWindow = new InfoWindow(tv_map_address, ll, -MaDensityUtils.dp2px(this, 34));
        // 显示InfoWindow
        mBaiduMap.showInfoWindow(mInfoWindow);
    }

    /**
     * 设置模拟数据
     */
    private void setSimulationData() {
        // AddressListBean is an inner class, so each instance needs an enclosing
        // LocationTrajectroy object.
        LocationTrajectroy.AddressListBean addressListBean1 = new LocationTrajectroy().new AddressListBean();
        LocationTrajectroy.AddressListBean addressListBean2 = new LocationTrajectroy().new AddressListBean();
        LocationTrajectroy.AddressListBean addressListBean3 = new LocationTrajectroy().new AddressListBean();
        LocationTrajectroy.AddressListBean addressListBean4 = new LocationTrajectroy().new AddressListBean();
        LocationTrajectroy.AddressListBean addressListBean5 = new LocationTrajectroy().new AddressListBean();

        // Sort values run from 102 down to 98, so the marker drawn for the first item shows 102.
        // The first and fifth entries share a coordinate, so the drawn line closes into a loop.
        addressListBean1.setAddress("示例省示例市甲区示例路1号");
        addressListBean1.setLat(24.493428);
        addressListBean1.setLon(118.143944);
        addressListBean1.setSort(102);
        addressListBean1.setTime("2018-08-12 12:00:09");

        addressListBean2.setAddress("示例省示例市甲区示例路2号");
        addressListBean2.setLat(24.492919);
        addressListBean2.setLon(118.149428);
        addressListBean2.setSort(101);
        addressListBean2.setTime("2018-07-02 11:23:44");

        addressListBean3.setAddress("示例省示例市乙区示例路3号");
        addressListBean3.setLat(24.497802);
        addressListBean3.setLon(118.150785);
        addressListBean3.setSort(100);
        addressListBean3.setTime("2018-06-13 18:03:06");

        addressListBean4.setAddress("示例省示例市乙区示例路4号");
        addressListBean4.setLat(24.499413);
        addressListBean4.setLon(118.146976);
        addressListBean4.setSort(99);
        addressListBean4.setTime("2018-06-12 09:01:06");

        addressListBean5.setAddress("示例省示例市甲区示例路1号");
        addressListBean5.setLat(24.493428);
        addressListBean5.setLon(118.143944);
        addressListBean5.setSort(98);
        addressListBean5.setTime("2018-05-11 17:00:06");

        mList.add(addressListBean1);
        mList.add(addressListBean2);
        mList.add(addressListBean3);
        mList.add(addressListBean4);
        mList.add(addressListBean5);

        adapter.notifyDataSetChanged();
        setListViewHeight();

        // drawLines fills points, which the centering call below needs, so the order of these
        // calls matters.
        drawLines(); //画线
        drawPoint(0);

        // This recenters the map on the mean of all sample points, replacing the target set by
        // drawPoint.
        GetCenterPointFromListOfCoordinates(points);
    }

    /**
     * Averages latitude and longitude separately. The degree-to-radian conversion is undone at the
     * end, so the result is the plain arithmetic mean. For the sample data the latitudes sum to
     * 122.47699 and divide by 5 to 24.495398, and the longitudes give 118.1470154. An empty list
     * makes total 0, so both values become NaN.
     */
    public void GetCenterPointFromListOfCoordinates(List<LatLng> geoCoordinateList) {

        int total = geoCoordinateList.size();

        double lat = 0, lon = 0;

        for (LatLng item : geoCoordinateList) {
            lat += item.latitude * Math.PI / 180;
            lon += item.longitude * Math.PI / 180;
        }

        lat /= total;
        lon /= total;

        double latstr = lat * 180 / Math.PI;
        double lonstr = lon * 180 / Math.PI;

        LatLng cenpt = new LatLng(latstr, lonstr);
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(cenpt)
                .build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        mBaiduMap.setMapStatus(mMapStatusUpdate);
    }
}
