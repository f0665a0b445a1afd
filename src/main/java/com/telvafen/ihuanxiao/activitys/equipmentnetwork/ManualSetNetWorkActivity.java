/*
 * Lists nearby Wi-Fi hotspots that ConfigBoxNetwork recognises as the device's own and lets the
 * user pick one before the password screen. initData builds the list from the current scan
 * results, then asks for location permissions on API 23 and up; once they are granted and GPS is
 * on, the list is rebuilt. The first hotspot is selected by default, and item clicks change the
 * chosen SSID. The next button goes straight to ManualSecondActivity when the phone is already on
 * a recognised hotspot; otherwise it switches to the chosen one and opens that screen 2 s later.
 */
package com.telvafen.ihuanxiao.activitys.equipmentnetwork;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zayata.configurenetwork.ConfigBoxNetwork;
import com.zayata.configurenetwork.ToastUtils;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.adapters.ManualConnectAdapter;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.bean.ManualConnectBean;
import com.telvafen.ihuanxiao.widgets.ClickTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import butterknife.BindView;
import butterknife.OnClick;

/**手动配网
 */
public class ManualSetNetWorkActivity extends BaseActivity implements ManualConnectAdapter.OnItemClickListener{
    /**
     * 标题
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * 下一步
     */
    @BindView(R.id.ctxv_next)
    ClickTextView ctxvNext;
    @BindView(R.id.rv_record)
    RecyclerView rvRecord;
    /**
     * 无数据
     */
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    /**
     * 药盒
     */
    @BindView(R.id.llHaveData)
    LinearLayout llHaveData;

    ManualConnectAdapter adapter;

    /**
     * Recognised hotspots from the latest scan that returned results; the adapter is given this
     * same list, and OnItemClick reads it by position.
     */
    private List<ManualConnectBean>  datas = new ArrayList<>();
    /**
     * Request code matched in onRequestPermissionsResult to recognise the location permission
     * request.
     */
    private static final int REQUEST_PERMISSION = 20000;
    /**
     * Request code used when opening the system location settings.
     */
    private final static int REQUEST_GPS = 10000;
    private String sn = "";
    /**
     * SSID the next button switches to; set to the first entry on each rebuild and replaced on
     * item click, empty until a hotspot is listed.
     */
    private String ssid = "";

    @Override
    protected void onBeforeSetContentLayout() {
        Intent intent = getIntent();
        sn = intent.getStringExtra("extras:devices_to_devices_details_option");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activtiy_manual_setnetwork;
    }

    @Override
    public void initView() {
        tvTitle.setText("手动配网");
    }

    @Override
    public void initData() {
        // The list is built before permissions are checked; when a later grant arrives with GPS
        // on, onRequestPermissionsResult rebuilds it.
        getWifiList();
        getPersimmions();
    }

    protected void getWifiList() {
        startMyProgressDialog(this);
        List<ScanResult> scanResults = ConfigBoxNetwork.getInstance().getScanWifiResults(this);
        // When the scan returns nothing, datas is not cleared, so the previous list and ssid stay
        // in place and the visibility below follows them.
        if (scanResults.size() > 0){
            datas.clear();
            for (ScanResult scanResult : scanResults){
                //如果是药盒设备，显示连接设备
                if (ConfigBoxNetwork.getInstance().checkIsValidAP(scanResult.SSID)) {
                    // Double quotes are stripped, so a name wrapped in quotes is shown and later
                    // connected to without them.
                    ManualConnectBean manualConnectBean = new ManualConnectBean(scanResult.SSID.replace("\"", ""));
                    datas.add(manualConnectBean);
                }
            }
            if (datas.size() > 0){
                // Marking the first entry selected and copying its SSID means the next button
                // works without any item click.
                datas.get(0).setSelect(true);
                ssid = datas.get(0).getSsid();
                // A new adapter is built and attached on each rebuild that finds a recognised
                // hotspot.
                adapter = new ManualConnectAdapter(this,datas);
                rvRecord.setAdapter(adapter);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                rvRecord.setLayoutManager(linearLayoutManager);
                adapter.setOnItemClickListener(this);
            }
        }
        // The next button and list appear only with at least one hotspot; otherwise the no-data
        // text is shown.
        if (datas.size() > 0){
            ctxvNext.setVisibility(View.VISIBLE);
            llHaveData.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
        }else {
            ctxvNext.setVisibility(View.GONE);
            llHaveData.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
        }
        // The toast appears on every call, including the first load from initData.
        showToast("已刷新");
        stopMyProgressDialog();


    }


    /**
     * Returns true only when it has opened ManualSecondActivity, which needs the phone to be on a
     * Wi-Fi network whose SSID ConfigBoxNetwork accepts.
     */
    private boolean jumpToManualWifi(Context context) {
        String tempSSID = ConfigBoxNetwork.getInstance().getCurrentNetSSID(this);
        // "<unknown ssid>" is the value Android reports when the current SSID cannot be read, so
        // that case skips straight to false.
        if(!"<unknown ssid>".equals(tempSSID)){
            String xmjySsid = tempSSID.replace("\"","");
            if(ConfigBoxNetwork.getInstance().checkIsValidAP(xmjySsid) && ConfigBoxNetwork.getInstance().isWifiConnect(context)){
                Intent intent = new Intent(this, ManualSecondActivity.class);
                intent.putExtra("extras:devices_to_devices_details_option", sn);
                startActivity(intent);
                return true;
            }
        }
        return false;
    }

    /**
     * 获取地理位置权限
     */
    private void getPersimmions() {
        // Runtime permission checks exist only from API 23; below that nothing is asked here.
        if (Build.VERSION.SDK_INT >= 23) {
            // 若没有权限，申请权限
            ArrayList<String> permissions = new ArrayList<>();
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            // Missing permissions are requested first; the GPS check runs here only when both are
            // already granted, and otherwise waits for onRequestPermissionsResult.
            if(permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), REQUEST_PERMISSION);//自定义的code
            }else{
                if(!ConfigBoxNetwork.getInstance().checkGPSIsOpen(this)){
                    ToastUtils.showShort(this, "请先打开GPS");
                    //调转到GPS设置页面
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, REQUEST_GPS);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == REQUEST_PERMISSION){
            // A single denied entry stops the flow with a toast, so the list is rebuilt only when
            // every requested permission was granted.
            for(int i = 0; i < grantResults.length; i++){
                if(grantResults[i] != PackageManager.PERMISSION_GRANTED){
                    showToast("需要定位权限才能获取设备WiFi");
                    return;
                }
            }
            if(!ConfigBoxNetwork.getInstance().checkGPSIsOpen(this)){
                showToast("请先打开GPS");
            }else {
                getWifiList();
            }
        }
    }

    @OnClick({R.id.ctxv_next,R.id.tv_refresh})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ctxv_next:
                //如果是药盒热点，直接跳转至密码设置；如果不是，则连接后再跳转密码设置
                if (!jumpToManualWifi(this)){
                    //手动连接WIFI
                    ConfigBoxNetwork.getInstance().disConnectCurrentNetwork(this);
                    boolean isConnect = ConfigBoxNetwork.getInstance().changeToWifi(this, ssid);
                    if (isConnect) {
                        startMyProgressDialog(this,"正在连接设备WiFi，请稍等...");
                        final Timer dbLoadingTimer = new Timer();
                        // The timer cancels itself on its first run, so the password screen opens
                        // once, 2 s after the switch, with the same extra passed on.
                        dbLoadingTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                stopMyProgressDialog();
                                dbLoadingTimer.cancel();
                                Intent intent = new Intent(ManualSetNetWorkActivity.this, ManualSecondActivity.class);
                                intent.putExtra("extras:devices_to_devices_details_option", sn);
                                startActivity(intent);
                            }
                        }, 2000, 10000);
                    }
                }
                break;
            // Rebuilds the list from fresh scan results and resets the selection to the first
            // entry.
            case R.id.tv_refresh:
                getWifiList();
                break;
            default:
                break;
        }
    }


    @Override
    public void OnItemClick(int position) {
        // Only the SSID used by the next button changes here; position indexes datas, the list the
        // adapter shows.
        ssid = datas.get(position).getSsid();
        Log.e("ManualSetNetWork",ssid);
    }

}
