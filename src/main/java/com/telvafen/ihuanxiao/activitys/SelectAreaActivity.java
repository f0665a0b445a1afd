/*
 * Lets the user pick a service area in one of four ways: a province/city/district wheel, device
 * location, a tap on a saved common area, or a tap on a row in a letter-grouped bid-area list
 * loaded from the server. initView builds the list header and starts the bid-area download.
 * initData wires the wheel, configures the location client and posts the load of saved common
 * areas. The wheel, location and common-area paths store province, city and area through setArea,
 * then getAreaCode asks the server for the matching project. setCurrentArea writes the project
 * into the shared current area, persists it and finishes with the area name as the result, while
 * bid-list taps go straight to setCurrentArea.
 */
package com.telvafen.ihuanxiao.activitys;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.AreaChangeUtils;
import com.telvafen.ihuanxiao.Utils.ChineseToHanYuPYUtil;
import com.telvafen.ihuanxiao.Utils.MaDateUtil;
import com.telvafen.ihuanxiao.adapters.BidAreaAdapter;
import com.telvafen.ihuanxiao.adapters.quickadapter.BaseAdapterHelper;
import com.telvafen.ihuanxiao.adapters.quickadapter.QuickAdapter;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.AreaCodeEntity;
import com.telvafen.ihuanxiao.bean.BidAreaEntity;
import com.telvafen.ihuanxiao.bean.BotainAreaEntity;
import com.telvafen.ihuanxiao.bean.CommonAreaEntity;
import com.telvafen.ihuanxiao.database.DaoImpl;
import com.telvafen.ihuanxiao.network.HttpJudGe;
import com.telvafen.ihuanxiao.sharepreferences.SharePreferencesUtil;
import com.telvafen.ihuanxiao.widgets.ButtonSelector;
import com.telvafen.ihuanxiao.widgets.ClickImageView;
import com.telvafen.ihuanxiao.widgets.GridViewNoScroll;
import com.telvafen.ihuanxiao.widgets.MyDialog.AlertDialog;
import com.telvafen.ihuanxiao.widgets.MyDialog.HttpDialog;
import com.telvafen.ihuanxiao.widgets.OptionsPopupWindow;
import com.telvafen.ihuanxiao.widgets.PinnedHeaderListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import butterknife.BindView;
import butterknife.OnItemClick;
import okhttp3.Call;
import okhttp3.Response;

/**
 * Serves as its own location listener, as the click listener for the title button and the header
 * views, and as the item click listener for the common-area grid.
 */
public class SelectAreaActivity extends BaseActivity  implements BDLocationListener, View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Created in initLocation and started only from the permission paths once both location
     * permissions are granted; onDestroy stops it and sets it to null.
     */
    public LocationClient mLocationClient = null;

    @BindView(R.id.lv_bid_area)
    PinnedHeaderListView lvBidArea;
    @BindView(R.id.app_title_tv2)
    TextView appTitleTv2;
    @BindView(R.id.iv_back)
    ClickImageView ivBack;
    /**
     * These views live in the inflated list header, not the activity layout, so initHeaderView
     * looks them up by hand; they stay null until initBidArea has run.
     */
    TextView tvAlreadyAdd, tvAddCommon, tvLocation, tvCommonArea, tvCurrentArea;
    LinearLayout llLocation;
    ImageView ivLocation;
    GridViewNoScroll gvCommonArea;

    /**
     * Assigned from PgyApplication.currentArea, so setCurrentArea mutates that same shared object
     * before persisting it.
     */
    CommonAreaEntity currentArea;
    BidAreaAdapter customAdapter;
    boolean isEditStatus = false;//gridview是否被编辑

    /**
     * Created once on the first non-empty update and bound to the grid; later updates hand it each
     * newly queried list through replaceAll.
     */
    private QuickAdapter<CommonAreaEntity> commonAreaAdapter;
    private List<CommonAreaEntity> commonAreaDatas = new ArrayList<>();
    DaoImpl dao = new DaoImpl<CommonAreaEntity>(CommonAreaEntity.class);//数据库方法
    /**
     * Built as a field while the activity is constructed, so it posts to the main looper and
     * querryArea's runnable runs on the UI thread after initData returns.
     */
    Handler handler = new Handler();//自动选择在线程中处理

    /**
     * Shared with customAdapter by reference; createData appends to it and sorts it, and list taps
     * index it with position minus one because of the header row.
     */
    List<BidAreaEntity> bidAreaEntities = new ArrayList<>();

    /**
     * Pending selection written by setArea and sent to the area-code request; all three stay empty
     * strings until some selection path calls setArea.
     */
    String province = "", city = "", area = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_area;
    }

    /**
     * Plays the slide-in animation on entry; finish plays the matching reverse animation on exit.
     */
    @Override
    protected void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        //动画
        this.overridePendingTransition(R.anim.in_from_down,
                R.anim.out_to_up);
    }

    @Override
    public void initView() {
        // initBidArea must run first because it inflates the header and fills the header view
        // fields that later steps use.
        setTitle(R.string.select_service_area);
        appTitleTv2.setOnClickListener(this);
        initBidArea();
        getAreaProject();
    }

    @Override
    public void initData() {
        // initLocation must build the client before a tap on the location row can start it;
        // querryArea only posts its work, so the query runs after this method returns.
        initAreaChange();
        initLocation();
        querryArea();
    }

    /****************************************各个区域选择或者定位************************************************************/

    public void initAreaChange() {
        // The popup is kept in a static field of AreaChangeUtils, which is why onDestroy clears
        // it.
        AreaChangeUtils.mOpv = new OptionsPopupWindow(this);
        AreaChangeUtils.mOpv.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // The wheel's lists are nested by index: cities by province, then districts by
                // province and city. For example, options 0, 2, 1 show city 2 of province 0 and
                // that city's district 1 as "city-district".
                tvCurrentArea.setText(AreaChangeUtils.mListCiry.get(options1).get(option2) + "-" + AreaChangeUtils.mListArea.get(options1).get(option2).get(options3));//传回选项
                setArea(AreaChangeUtils.mListProvince.get(options1), AreaChangeUtils.mListCiry.get(options1).get(option2), AreaChangeUtils.mListArea.get(options1).get(option2).get(options3));
                getAreaCode();
            }
        });

    }

    /**
     * Fills the current-area text and picks which of the two add buttons to show; any exception,
     * such as a field of the shared area being null, is caught and leaves the views as they were.
     */
    public void initCurrentArea() {//设置当前地址栏和判断公共地址
        try {
            currentArea = PgyApplication.currentArea;
            tvCurrentArea.setText(currentArea.getCity() + "-" + currentArea.getArea());//城市-区域
            // Logged-out users cannot save common areas, so both buttons are hidden.
            if (!PgyApplication.userInfo.isState()) {//没有登录 不显示按钮
                tvAddCommon.setVisibility(View.GONE);
                tvAlreadyAdd.setVisibility(View.GONE);
                return;
            }
            // The current area counts as already saved only when both district and city equal a
            // saved entry's; a matching district alone is not enough.
            for (int i = 0; i < commonAreaDatas.size(); i++) {
                if (currentArea.getArea().equals(commonAreaDatas.get(i).getArea()) && currentArea.getCity().equals(commonAreaDatas.get(i).getCity())) {//当前地址已在公共地址中
                    tvAddCommon.setVisibility(View.GONE);
                    tvAlreadyAdd.setVisibility(View.VISIBLE);
                    return;
                }
            }
            tvAddCommon.setVisibility(View.VISIBLE);
            tvAlreadyAdd.setVisibility(View.GONE);
        } catch (Exception e) {

        }
    }

    public void querryArea() {
        // Reloads the saved common areas through dao.query keyed on the stored username, but only
        // for a logged-in user; the current-area text is filled in either case.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (PgyApplication.userInfo.isState()) {
                    commonAreaDatas = dao.query("user_name", SharePreferencesUtil.getKeyUsername(SelectAreaActivity.this), "add_time", false);
                    updateCommonArea();
                }
                initCurrentArea();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_title_tv2:
                // The toggle keys off the title text. Only the edit string enters edit mode, so
                // any other text, whether cancel or the complete text set after a delete, leaves
                // edit mode.
                if (getString(R.string.edit).equals(appTitleTv2.getText().toString())) {
                    isEditStatus = true;
                    appTitleTv2.setText(R.string.cancel);
                } else {
                    isEditStatus = false;
                    appTitleTv2.setText(R.string.edit);
                }
                // Rebinds the grid so each item's delete icon follows the new isEditStatus.
                updateCommonArea();
                break;
            case R.id.tv_current_area:
                // Opens the wheel preset to the current province, city and district; a choice
                // comes back through the listener set in initAreaChange.
                AreaChangeUtils.getInstance(this).OpenAreaChoice(currentArea.getProvince(), currentArea.getCity(), currentArea.getArea());//地址选择
                break;
            case R.id.ll_location:
                // Locating starts only if both location permissions are already granted. Otherwise
                // the permissions are requested.
                checkPermission();//在进行位置的确定
                break;
            case R.id.tv_add_common:
                addCommonArea();
                break;
        }
    }

    /******************权限*****************************************/

    /**
     * Location permissions to request.
     */
    private static final String[] PERMISSIONS_CONTACT = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Request code of the location permission request.
     */
    private static final int REQUEST_CONTACTS = 1000;

    /**
     * 检查使用的权限
     */
    public boolean checkPermission() {
        // Both permissions must be granted for the package name given here. Below Android M no
        // runtime request exists, so only a tip is shown. The returned combined flag is not read
        // by the click handler.
        PackageManager pm = getPackageManager();
        boolean permissionLocation = (pm.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, "com.telvafen.ihuanxiao") == PackageManager.PERMISSION_GRANTED);
        boolean permissionFineLocation = (pm.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, "com.telvafen.ihuanxiao") == PackageManager.PERMISSION_GRANTED);
        if (permissionLocation && permissionFineLocation) {
            ivLocation.setVisibility(View.GONE);
            tvLocation.setText(R.string.in_positioning);
            mLocationClient.start();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The outcome arrives in onRequestPermissionsResult with REQUEST_CONTACTS as its code.
            requestPermissions(PERMISSIONS_CONTACT, REQUEST_CONTACTS);
        } else {
            showToast(R.string.location_permission_tip);
        }
        return permissionLocation && permissionFineLocation;
    }

    /**
     * Checks both permissions against this context and starts locating when both are granted,
     * otherwise defers to requestSetPermissions; it returns true in every case.
     */
    private boolean showSetPermission() {
        // Check if the location permission has been granted
        int hasWriteContactsPermission = checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
        int permission = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        if (hasWriteContactsPermission == PackageManager.PERMISSION_GRANTED && permission == PackageManager.PERMISSION_GRANTED) {
            ivLocation.setVisibility(View.GONE);
            tvLocation.setText(R.string.in_positioning);
            mLocationClient.start();
        } else {
            requestSetPermissions();
        }
        return true;
    }

    /**
     * Requests the location permissions if a rationale should be shown,
     * otherwise starts locating directly.
     */
    private void requestSetPermissions() {
        // When neither permission asks for a rationale, locating starts at once; otherwise the
        // permissions are requested again.
        if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION) && !shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
            ivLocation.setVisibility(View.GONE);
            tvLocation.setText(R.string.in_positioning);
            mLocationClient.start();
        } else {
            requestPermissions(PERMISSIONS_CONTACT, REQUEST_CONTACTS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CONTACTS) {
            // Only the first result is checked, which is the coarse permission because of its
            // order in PERMISSIONS_CONTACT.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ivLocation.setVisibility(View.GONE);
                tvLocation.setText(R.string.in_positioning);
                mLocationClient.start();
            } else {
                showToast(R.string.location_permission_tip);
            }
        }
    }

    /**
     * Opens the system details screen for this app's package in a new task, where permissions can
     * be changed by hand.
     */
    public void openAppDetail() {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(localIntent);
    }

    /******************权限*****************************************/


    public void addCommonArea() {
        // Copies the current area into a new row stamped with the current time and username and
        // marked as not current. It then reloads the rows from the database so the grid shows the
        // stored set rather than a locally patched list.
        CommonAreaEntity commonAreaEntity = new CommonAreaEntity();
        commonAreaEntity.setAddTime(MaDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
        commonAreaEntity.setProvince(currentArea.getProvince());
        commonAreaEntity.setCity(currentArea.getCity());
        commonAreaEntity.setArea(currentArea.getArea());
        commonAreaEntity.setProjectId(currentArea.getProjectId());
        commonAreaEntity.setProjectName(currentArea.getProjectName());
        commonAreaEntity.setAreaPhone(currentArea.getAreaPhone());
        commonAreaEntity.setCurrentArea(false);
        commonAreaEntity.setUserName(SharePreferencesUtil.getKeyUsername(this));
        dao.add(commonAreaEntity);
        commonAreaDatas = dao.query("user_name", SharePreferencesUtil.getKeyUsername(this), "add_time", false);
        updateCommonArea();
        // The just-saved row matches the current area, so the buttons are switched directly
        // without rescanning in initCurrentArea.
        tvAlreadyAdd.setVisibility(View.VISIBLE);
        tvAddCommon.setVisibility(View.GONE);
    }

    /**
     * With saved rows it shows the edit button, label and grid, building the adapter on the first
     * call. With none it hides them and resets the title text and isEditStatus, so the next
     * non-empty list starts outside edit mode.
     */
    public void updateCommonArea() {
        if (commonAreaDatas.size() > 0) {
            appTitleTv2.setVisibility(View.VISIBLE);
            tvCommonArea.setVisibility(View.VISIBLE);
            gvCommonArea.setVisibility(View.VISIBLE);
            if (commonAreaAdapter == null) {
                commonAreaAdapter = new QuickAdapter<CommonAreaEntity>(this, R.layout.item_common_area, commonAreaDatas) {
                    @Override
                    protected void convert(final BaseAdapterHelper helper, final CommonAreaEntity item) {
                        // Visibility is fixed at bind time, so toggling edit mode needs a rebind
                        // to show or hide the icons.
                        helper.setVisible(R.id.iv_area_delete, isEditStatus);//编辑时才显示删除按钮
                        helper.setText(R.id.tv_area, item.getArea());
                        helper.setOnClickListener(R.id.iv_area_delete, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The position is read when the icon is clicked, not when the item
                                // is bound, so it matches the row's current index.
                                deleteCommonArea(helper.getPosition());
                            }
                        });
                    }
                };
                gvCommonArea.setAdapter(commonAreaAdapter);

            } else {
                // commonAreaDatas is replaced by each query rather than edited in place, so the
                // adapter must be given the new list.
                commonAreaAdapter.replaceAll(commonAreaDatas);
            }
        } else {
            appTitleTv2.setVisibility(View.GONE);
            appTitleTv2.setText(R.string.edit);
            isEditStatus = false;
            tvCommonArea.setVisibility(View.GONE);
            gvCommonArea.setVisibility(View.GONE);
        }
    }

    /**
     * Asks for confirmation first; nothing is deleted if the dialog is cancelled. On confirm, the
     * title is set to the complete text while isEditStatus stays true, so the next title tap
     * leaves edit mode.
     */
    public void deleteCommonArea(final int position) {
        new AlertDialog(this).builder().setTitle(getString(R.string.delete_area))
                .setMsg(getString(R.string.delete_area_tip))
                .setPositiveButton(getString(R.string.sure), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If the removed row is the current area, it is no longer saved, so the
                        // add button comes back.
                        if (currentArea.getCity().equals(commonAreaDatas.get(position).getCity()) && currentArea.getArea().equals(commonAreaDatas.get(position).getArea())) {
                            //如果删除的是当前地址
                            tvAlreadyAdd.setVisibility(View.GONE);
                            tvAddCommon.setVisibility(View.VISIBLE);
                        }
                        // The row is deleted from the database before it is removed from the list,
                        // because the remove shifts the positions that follow it.
                        dao.delete(commonAreaDatas.get(position));
                        commonAreaDatas.remove(position);
                        if (commonAreaDatas.size() == 0) {
                            tvCommonArea.setVisibility(View.GONE);
                            gvCommonArea.setVisibility(View.GONE);
                        }
                        appTitleTv2.setText(R.string.complete);
                        updateCommonArea();
                    }
                }).setNegativeButton().show();
    }

    /**
     * Only records the pending selection; nothing is sent until getAreaCode or setCurrentArea
     * runs.
     */
    public void setArea(String pro, String cit, String ar) {
        province = pro;
        city = cit;
        area = ar;
    }

    /**
     * Merges the pending province, city and district with the given project id, name and phone
     * into the shared current area. projectArea collects every bid row whose code equals pId as
     * "province,city,area;" entries, so two matching rows give "P,C1,A1;P,C2,A2;". The area is
     * then saved, and the district is returned as the "address" extra.
     */
    public void setCurrentArea(String pId, String pName, String pPhone) {//设置区域
        currentArea.setProvince(province);
        currentArea.setCity(city);
        currentArea.setArea(area);
        currentArea.setProjectId(pId);
        currentArea.setProjectName(pName);
        currentArea.setAreaPhone(pPhone);
        String projectArea = "";
        if (!projectArea.equals("none")) {
            for (BidAreaEntity bidAreaEntity : bidAreaEntities) {
                if (bidAreaEntity.getCode().equals(pId)) {
                    projectArea += bidAreaEntity.getProvince() + "," + bidAreaEntity.getCity() + "," + bidAreaEntity.getArea() + ";";
                }
            }
        }
        currentArea.setProjectArea(projectArea);
        // Persists the change to the shared entity, so it survives beyond this screen.
        dao.update(currentArea);
        showToast(R.string.successful_selection_of_area);
        Intent intent = new Intent();
        intent.putExtra("address", currentArea.getArea());
        setResult(RESULT_OK, intent);
        finish();
    }

    /******************************************报价区域**************************************************************/

    public void initBidArea() {
        // The header is added as not selectable, so list positions run one ahead of
        // bidAreaEntities; onItemClickView subtracts one for this.
        lvBidArea.addHeaderView(initHeaderView(), null, false);
        View HeaderView = getLayoutInflater().inflate(R.layout.item_bid_area_header, lvBidArea, false);
        // A separate header instance is inflated for pinning, so the scrolling list header and the
        // pinned one never share a view.
        lvBidArea.setPinnedHeader(HeaderView);
        // The adapter also serves as the list's scroll listener and sees the rows createData
        // appends once notifyDataSetChanged is called.
        customAdapter = new BidAreaAdapter(getApplication(), bidAreaEntities);
        lvBidArea.setAdapter(customAdapter);
        lvBidArea.setOnScrollListener(customAdapter);
    }

    /**
     * Posts with no parameters, parses the body with Gson in the callback's parse step and hands
     * it to createData, which also closes the progress dialog. Without a network only the
     * network-settings dialog is shown.
     */
    private void getAreaProject() {
        if (HttpJudGe.isNetworkConnected(this)) {
            startMyProgressDialog(this);
            OkHttpUtils
                    .post()
                    .url(" https://area-service.example:8446/app/ihuanxiao/v53/obtain/areaProject")
                    .tag(this)
                    .build()
                    .execute(new com.zhy.http.okhttp.callback.Callback<BotainAreaEntity>() {
                        @Override
                        public BotainAreaEntity parseNetworkResponse(Response response, int id) throws Exception {
                            String string = response.body().string();
                            Gson gson = new Gson();
                            BotainAreaEntity listData = gson.fromJson(string, BotainAreaEntity.class);
                            return listData;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            stopMyProgressDialog();
                            showToast(R.string.result_error);
                        }

                        @Override
                        public void onResponse(BotainAreaEntity response, int id) {
                            createData(response);
                        }
                    });
        } else {
            HttpDialog dialog = new HttpDialog();//联网设置对话框
            dialog.show(this);
        }
    }

    /**
     * Resolves the pending province, city and district to a project through the server. If bid
     * areas have not loaded yet, it shows an error and refetches them, dropping this selection, so
     * the user has to choose again.
     */
    private void getAreaCode() {
        if (HttpJudGe.isNetworkConnected(this)) {
            if (bidAreaEntities == null || bidAreaEntities.size() == 0) {
                showToast(R.string.result_error);
                getAreaProject();
                return;
            }
            startMyProgressDialog(this);
            OkHttpUtils
                    .post()
                    .url(" https://area-service.example:8446/app/ihuanxiao/v53/obtain/areacode")
                    .tag(this)
                    .addParams("province", province)
                    .addParams("city", city)
                    .addParams("county", area)
                    .build()
                    .execute(new com.zhy.http.okhttp.callback.Callback<AreaCodeEntity>() {
                        @Override
                        public AreaCodeEntity parseNetworkResponse(Response response, int id) throws Exception {
                            String string = response.body().string();
                            Gson gson = new Gson();
                            AreaCodeEntity areaCodeEntity = gson.fromJson(string, AreaCodeEntity.class);
                            return areaCodeEntity;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            stopMyProgressDialog();
                            showToast(R.string.result_error);
                        }

                        @Override
                        public void onResponse(AreaCodeEntity response, int id) {
                            stopMyProgressDialog();
                            // A null response or a missing entity leaves the current area
                            // unchanged and shows only an error.
                            if (response == null || response.getEntity() == null) {
                                showToast(R.string.result_error);
                            } else {
                                setCurrentArea(response.getEntity().getCode(), response.getEntity().getName(), response.getEntity().getPhone());
                            }
                        }
                    });
        } else {
            HttpDialog dialog = new HttpDialog();//联网设置对话框
            dialog.show(this);
        }
    }

    /**
     * Inflates the header without a parent, so the list sets its layout later. It keeps the
     * header's views in fields and routes their clicks and grid item clicks to this activity.
     */
    public View initHeaderView() {
        View view = LayoutInflater.from(this).inflate(R.layout.activity_select_area_header, null);
        tvCurrentArea = (TextView) view.findViewById(R.id.tv_current_area);
        tvAlreadyAdd = (TextView) view.findViewById(R.id.tv_already_add);
        tvAddCommon = (TextView) view.findViewById(R.id.tv_add_common);
        llLocation = (LinearLayout) view.findViewById(R.id.ll_location);
        ivLocation = (ImageView) view.findViewById(R.id.iv_location);
        tvLocation = (TextView) view.findViewById(R.id.tv_location);
        gvCommonArea = (GridViewNoScroll) view.findViewById(R.id.gv_common_area);
        tvCommonArea = (TextView) view.findViewById(R.id.tv_common_area);
        tvCurrentArea.setOnClickListener(this);
        llLocation.setOnClickListener(this);
        tvAddCommon.setOnClickListener(this);
        gvCommonArea.setOnItemClickListener(this);

        ButtonSelector.setStrokeSelector(this, tvAddCommon, 2, R.color.white, R.color.viewF0F0F0, R.color.white, R.color.viewDDDDDD, 1);//设置按钮样式
        return view;
    }

    /**
     * Flattens the response into one row per service area. Each row copies its parent area's code,
     * name and phone, so an area with code X and two counties gives two rows that both carry X. A
     * null response or list only closes the dialog.
     */
    private void createData(BotainAreaEntity botainAreaEntity) {
        if (botainAreaEntity == null || botainAreaEntity.getList() == null) {
            stopMyProgressDialog();
            return;
        }
        for (BotainAreaEntity.Area area : botainAreaEntity.getList()) {
            // Areas without a service-area list add no rows.
            if (area.getServiceAreas() == null) {
                continue;
            }
            for (BotainAreaEntity.ServiceAreas serviceAreas : area.getServiceAreas()) {
                BidAreaEntity bidAreaEntity = new BidAreaEntity();
                bidAreaEntity.setPhone(area.getPhone());
                bidAreaEntity.setCode(area.getCode());
                bidAreaEntity.setName(area.getName());
                bidAreaEntity.setProvince(serviceAreas.getProvince());
                bidAreaEntity.setCity(serviceAreas.getCity());
                bidAreaEntity.setArea(serviceAreas.getCounty());
                // The section title is the first letter of the city's pinyin, uppercased.
                String sortString = ChineseToHanYuPYUtil.getInstance().convertChineseToPinyin(bidAreaEntity.getCity()).substring(0, 1).toUpperCase();//转为大写
                bidAreaEntity.setmTitle(sortString);
                bidAreaEntities.add(bidAreaEntity);
            }
        }
        // Rows are put in BidAreaEntity's natural order before the adapter is told to redraw.
        Collections.sort(bidAreaEntities);
        customAdapter.notifyDataSetChanged();
        stopMyProgressDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the static reference to the popup built with this activity.
        AreaChangeUtils.mOpv = null;
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient = null;
        }
    }

    private void initLocation() {

        // Uses the application context so the client does not hold this activity.
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，设置定位模式：高精度
        option.setCoorType("bd09ll");//可选，设置返回经纬度坐标类型：百度经纬度坐标
        // A scan span of 1000 ms would give repeated fixes, but onReceiveLocation stops the client
        // after its first callback, so each start produces one handled result.
        option.setScanSpan(1000);//可选，设置发起定位请求的间隔，int类型，单位ms
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息
        option.setOpenGps(true);//可选，设置是否使用gps
        option.setLocationNotify(true);//可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);//可选，是否需要位置描述信息
        option.setIsNeedLocationPoiList(true);//可选，是否需要地址描述相关的poi信息
        option.setIgnoreKillProcess(false);//可选，定位SDK内部是一个service，设置stop时是否不杀死其进程
        option.SetIgnoreCacheException(false);//可选，设置是否忽略缓存异常
        option.setEnableSimulateGps(false);//可选，设置是否需要过滤gps仿真结果
        mLocationClient.setLocOption(option);
    }

    /**
     * Can be called off the UI thread, so view updates go through runOnUiThread. Only GPS, network
     * and offline fix types count as success; a success stores the fix's province, city and
     * district and then resolves them with getAreaCode.
     */
    @Override
    public void onReceiveLocation(final BDLocation location) {
        //获取定位类型、定位错误返回码，具体信息可参照类参考中BDLocation类中的说明。
        if (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation
                || location.getLocType() == BDLocation.TypeOffLineLocation) {//61 161 66
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ivLocation.setVisibility(View.VISIBLE);
                    tvLocation.setText(location.getDistrict());
                    setArea(location.getProvince(), location.getCity(), location.getDistrict());//传给参数
                    getAreaCode();
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ivLocation.setVisibility(View.VISIBLE);
                    tvLocation.setText(R.string.location_failed);
                }
            });
        }
        // Stops after any result, usable or not; another tap on the location row starts a new
        // attempt.
        mLocationClient.stop();
    }

    /******************************************点击回调********************************************************/

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In edit mode a tap on a grid item asks to delete it rather than select it.
        if (isEditStatus) {//编辑时点击后删除
            deleteCommonArea(position);
        } else {
            // The grid has no header, so the position indexes commonAreaDatas directly.
            CommonAreaEntity commonAreaEntity = commonAreaDatas.get(position);
            setArea(commonAreaEntity.getProvince(), commonAreaEntity.getCity(), commonAreaEntity.getArea());
            getAreaCode();
        }
    }


    /**
     * Bound through the annotation rather than a listener set in code. The row already carries its
     * code, name and phone, so no area-code request is made.
     */
    @OnItemClick(R.id.lv_bid_area)
    public void onItemClickView(AdapterView<?> parent, View view, int position, long id) {
        BidAreaEntity bidAreaEntity = bidAreaEntities.get(position - 1);
        setArea(bidAreaEntity.getProvince(), bidAreaEntity.getCity(), bidAreaEntity.getArea());
        setCurrentArea(bidAreaEntity.getCode(), bidAreaEntity.getName(), bidAreaEntity.getPhone());
    }


    /**
     * Overridden so every exit path, including the one in setCurrentArea, plays the slide-out
     * animation.
     */
    @Override
    public void finish() {
        super.finish();
        this.overridePendingTransition(R.anim.in_from_up,
                R.anim.out_to_down);
    }
}
