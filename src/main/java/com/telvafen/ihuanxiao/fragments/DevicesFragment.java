/*
 * Shows the user's devices and the devices on offer for purchase. postBuyDevices runs from
 * initData and stores three offer entities that the click handler later reads to start
 * ServerOrder. postDevicesList runs on every onResume; its result sets which of the list,
 * empty-state and add-icon views are visible, and sets loginFlag. The add actions read loginFlag
 * together with PgyApplication.userInfo to choose between sign-in and ChangeCareManActivity, so a
 * tap made before the list request answers is judged by the field's last value.
 */
package com.telvafen.ihuanxiao.fragments;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.activitys.equipment.ChangeCareManActivity;
import com.telvafen.ihuanxiao.activitys.login.SignInActivity;
import com.telvafen.ihuanxiao.activitys.order.ServerOrder;
import com.telvafen.ihuanxiao.adapters.CareManDevicesAdapter;
import com.telvafen.ihuanxiao.app.BaseFragment;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.CanBuyDevicesEntity;
import com.telvafen.ihuanxiao.bean.CareManDevicesEntity;
import com.telvafen.ihuanxiao.widgets.ListViewNoScroll;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;
import okhttp3.Response;

/**
 * 设备界面
 */
public class DevicesFragment extends BaseFragment {

    @BindView(R.id.lvn_devices)
    ListViewNoScroll lvnDevices;
    @BindView(R.id.iv_add_devices)
    ImageView ivAddDevices;
    /**
     * llAlreadyDevices, llAddDevices and ivAddDevices are always set together: either the list
     * with the add icon, or the empty-state panel alone, or all three hidden on failure.
     */
    @BindView(R.id.ll_already_devices)
    LinearLayout llAlreadyDevices;
    @BindView(R.id.ll_add_devices)
    LinearLayout llAddDevices;
    @BindView(R.id.v_statusBar)
    View vStatusBar;

    /**
     * These start as empty instances so onClick has objects to query before postBuyDevices
     * answers; a successful response replaces all three, and a failed one keeps what is held.
     */
    CanBuyDevicesEntity.XueyajiEntity xueyajiEntity = new CanBuyDevicesEntity().new XueyajiEntity();
    CanBuyDevicesEntity.WatchEntity watchEntity = new CanBuyDevicesEntity().new WatchEntity();
    CanBuyDevicesEntity.YaoheEntity yaoheEntity = new CanBuyDevicesEntity().new YaoheEntity();
    /**
     * Defaults to 0, which the add actions treat as signed out; postDevicesList sets it to 1 on
     * success and to 0 only when the server's own loginFlag is 0, and other failures leave it
     * unchanged. Example: a tap on the add icon before the first list response opens
     * SignInActivity even if userInfo reports signed in.
     */
    int loginFlag; // 标记用户是否需要登录

    @Override
    public int getLayoutId() {
        return R.layout.fragment_devices;
    }

    @Override
    public void initView(View view) {
        // From API 19 the spacer view is shown and its height set to getStatusBarHeight(),
        // reserving room for the status bar; on older versions its visibility stays as the layout
        // defines it.
        if (Build.VERSION.SDK_INT >= 19) {
            vStatusBar.setVisibility(View.VISIBLE);
            vStatusBar.setBackgroundResource(R.color.status_bar_bg_gray);
            ViewGroup.LayoutParams vParams = vStatusBar.getLayoutParams();
            vParams.height = getStatusBarHeight();
            vStatusBar.setLayoutParams(vParams);
        }
    }

    @Override
    public void initData() {
        postBuyDevices();
    }

    /**
     * Sends the token and the current area's project id; called only from initData, so unlike the
     * device list the offers are not reloaded on resume.
     */
    private void postBuyDevices() {
        OkHttpUtils
                .post()
                .url(" https://api.example:8446/app/ihuanxiao/v53/canBuy/devices")
                .addParams("token", PgyApplication.userInfo.getToken())
                .addParams("areaProjectCode", PgyApplication.currentArea.getProjectId())
                .build()
                .execute(new Callback<CanBuyDevicesEntity>() {
                    @Override
                    public CanBuyDevicesEntity parseNetworkResponse(Response response, int i) throws Exception {
                        String result = response.body().string();
                        return new Gson().fromJson(result, CanBuyDevicesEntity.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Only a toast; the three offer fields keep their previous values.
                        showToast("服务器忙，请稍后再试...");
                    }

                    @Override
                    public void onResponse(CanBuyDevicesEntity canBuyDevicesEntity, int i) {
                        if (canBuyDevicesEntity.isSuccess()) {
                            xueyajiEntity = canBuyDevicesEntity.getXueyajiEntity();
                            watchEntity = canBuyDevicesEntity.getWatchEntity();
                            yaoheEntity = canBuyDevicesEntity.getYaoheEntity();
                        }
                    }
                });
    }

    /**
     * Sends only the token; called from onResume, so the list and loginFlag are refreshed each
     * time the fragment resumes.
     */
    private void postDevicesList() {
        OkHttpUtils
                .post()
                .url(" https://api.example:8446/app/ihuanxiao/v53/equipment/List")
                .addParams("token", PgyApplication.userInfo.getToken())
                .build()
                .execute(new Callback<CareManDevicesEntity>() {
                    @Override
                    public CareManDevicesEntity parseNetworkResponse(Response response, int id) throws Exception {
                        String result = response.body().string();
                        return new Gson().fromJson(result, CareManDevicesEntity.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A request or parse failure hides all three panels and leaves loginFlag
                        // untouched.
                        llAlreadyDevices.setVisibility(View.GONE);
                        llAddDevices.setVisibility(View.GONE);
                        ivAddDevices.setVisibility(View.GONE);
                        showToast("服务器忙，请稍后再试...");
                    }

                    @Override
                    public void onResponse(CareManDevicesEntity careManDevicesEntity, int id) {
                        if (careManDevicesEntity.isSuccess()) { // 请求成功
                            loginFlag = 1;
                            updataView(careManDevicesEntity);
                        } else {
                            llAlreadyDevices.setVisibility(View.GONE);
                            llAddDevices.setVisibility(View.GONE);
                            ivAddDevices.setVisibility(View.GONE);
                            // A response marked as not logged in sets loginFlag to 0 without a
                            // toast, so the next add tap goes to sign-in; any other failure shows
                            // a toast and keeps loginFlag.
                            if (careManDevicesEntity.getLoginFlag() == 0) { // 标记用户未登录
                                loginFlag = 0;
                            } else {
                                showToast("服务器忙，请稍后再试...");
                            }
                        }
                    }
                });
    }

    /**
     * A null or empty list shows the add-device panel and hides the icon; a non-empty list shows
     * the list with the add icon. Example: a list of 2 entries gets a new CareManDevicesAdapter
     * over those 2 items, replacing any earlier adapter.
     */
    private void updataView(CareManDevicesEntity careManDevicesEntity) {
        if (careManDevicesEntity.getList() != null && careManDevicesEntity.getList().size() > 0) {
            llAlreadyDevices.setVisibility(View.VISIBLE);
            llAddDevices.setVisibility(View.GONE);
            ivAddDevices.setVisibility(View.VISIBLE);
            CareManDevicesAdapter adapter = new CareManDevicesAdapter(getActivity(), careManDevicesEntity.getList());
            lvnDevices.setAdapter(adapter);
        } else {
            llAlreadyDevices.setVisibility(View.GONE);
            llAddDevices.setVisibility(View.VISIBLE);
            ivAddDevices.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_add_devices, R.id.ll_add_devices, R.id.iv_watch, R.id.iv_blood, R.id.iv_box})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add_devices:
            case R.id.ll_add_devices:
                // Sign-in is chosen when userInfo reports a false state or the last list request
                // left loginFlag at 0; the slide animation is applied to that launch only.
                if (!PgyApplication.userInfo.isState() || loginFlag == 0) {
                    ActivityUtil.toAnotherActivity(getActivity(), SignInActivity.class);
                    getActivity().overridePendingTransition(R.anim.in_from_down, R.anim.out_to_up);
                } else {
                    ActivityUtil.jumpToAnotherActivity(getActivity(), ChangeCareManActivity.class);
                }
                break;
            case R.id.iv_blood:
                // Each purchase button opens ServerOrder with the matching offer's id, minimum
                // count and three prices with the "￥" sign removed, e.g. "￥199.00" becomes
                // "199.00"; if the offer's show flag is off, only a toast appears.
                if (xueyajiEntity.getShowOnApp()) {
                    Intent it = new Intent(getActivity(), ServerOrder.class);
                    it.putExtra("into", "xueyaji");
                    it.putExtra("serve_state", true);
                    it.putExtra("serve_id", xueyajiEntity.getId());
                    it.putExtra("mincount", xueyajiEntity.getMinCount());
                    it.putExtra("marketprice", xueyajiEntity.getMarketPrice().replace("￥", ""));
                    it.putExtra("minprice", xueyajiEntity.getMin_price().replace("￥", ""));
                    it.putExtra("mincountprice", xueyajiEntity.getMinCountPrice().replace("￥", ""));
                    startActivity(it);
                } else {
                    showToast("该商品已下架");
                }
                break;
            case R.id.iv_watch:
                if (watchEntity.getShowOnApp()) {
                    Intent it = new Intent(getActivity(), ServerOrder.class);
                    it.putExtra("into", "xueyaji");
                    it.putExtra("serve_state", true);
                    it.putExtra("serve_id", watchEntity.getId());
                    it.putExtra("mincount", watchEntity.getMinCount());
                    it.putExtra("marketprice", watchEntity.getMarketPrice().replace("￥", ""));
                    it.putExtra("minprice", watchEntity.getMin_price().replace("￥", ""));
                    it.putExtra("mincountprice", watchEntity.getMinCountPrice().replace("￥", ""));
                    startActivity(it);
                } else {
                    showToast("该商品已下架");
                }

                break;
            case R.id.iv_box:
                if (yaoheEntity.isShowOnApp()) {
                    Intent it = new Intent(getActivity(), ServerOrder.class);
                    it.putExtra("into", "xueyaji");
                    it.putExtra("serve_state", true);
                    it.putExtra("serve_id", yaoheEntity.getId());
                    it.putExtra("mincount", yaoheEntity.getMinCount());
                    it.putExtra("marketprice", yaoheEntity.getMarketPrice().replace("￥", ""));
                    it.putExtra("minprice", yaoheEntity.getMin_price().replace("￥", ""));
                    it.putExtra("mincountprice", yaoheEntity.getMinCountPrice().replace("￥", ""));
                    startActivity(it);
                } else {
                    showToast("该商品已下架");
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so coming back from sign-in or
        // ChangeCareManActivity reloads the list.
        postDevicesList();
    }
}
