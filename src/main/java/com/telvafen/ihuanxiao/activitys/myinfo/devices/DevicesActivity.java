/*
 * Shows the devices the user has already applied for and lets them order one of three purchasable
 * devices: a watch, a blood-pressure meter and a pill box. initData fetches the purchasable
 * entries once into three fields, while onResume reloads the applied-device list every time the
 * screen comes back and switches between that list and an add-device prompt. The list response
 * sets loginFlag. Together with the user's state, loginFlag decides whether the add controls open
 * ChangeCareManActivity or the sign-in screen. Tapping a product checks its stored entry's show
 * flag and passes its id, minimum count and prices, with the currency sign removed, to
 * ServerOrder.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.devices;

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
import com.telvafen.ihuanxiao.app.BaseActivity;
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

public class DevicesActivity extends BaseActivity {

    @BindView(R.id.ll_already_devices)
    LinearLayout llAlreadyDevices;
    @BindView(R.id.lvn_devices)
    ListViewNoScroll lvnDevices;
    @BindView(R.id.iv_add_devices)
    ImageView ivAddDevices;
    @BindView(R.id.ll_add_devices)
    LinearLayout llAddDevices;
    /**
     * Start as non-null empty entries so onClick can read them before postBuyDevices answers; they
     * are replaced only by a successful response.
     */
    CanBuyDevicesEntity.XueyajiEntity xueyajiEntity = new CanBuyDevicesEntity().new XueyajiEntity();
    CanBuyDevicesEntity.WatchEntity watchEntity = new CanBuyDevicesEntity().new WatchEntity();
    CanBuyDevicesEntity.YaoheEntity yaoheEntity = new CanBuyDevicesEntity().new YaoheEntity();
    /**
     * Defaults to 0, which sends add-device taps to sign-in. It becomes 1 when the list request
     * succeeds, becomes 0 when the server reports loginFlag 0, and is left unchanged on other
     * failures.
     */
    int loginFlag;

    @BindView(R.id.v_statusBar)
    View vStatusBar;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_devices;
    }

    @Override
    public void initView() {
        // On API 19 and above, the spacer view is shown and set to the status bar height so the
        // content starts below the status bar; below 19 it keeps the layout's own settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            vStatusBar.setVisibility(View.VISIBLE);
            vStatusBar.setBackgroundResource(R.color.status_bar_bg_gray);
            ViewGroup.LayoutParams layoutParams = vStatusBar.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            vStatusBar.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void initData() {
        // Only the purchasable entries are loaded here; the applied-device list is loaded in
        // onResume so it refreshes after returning from the add-device or sign-in screens.
        postBuyDevices();
    }

    /**
     * 获取可以购买的设备列表
     */
    private void postBuyDevices() {
        // Sends the token and the current area's project id, both read from PgyApplication, so a
        // user and an area must already be set there.
        OkHttpUtils.post()
                .url(" https://api.devices-shop.example:8446/app/ihuanxiao/v53/canBuy/devices")
                .addParams("token", PgyApplication.userInfo.getToken())
                .addParams("areaProjectCode", PgyApplication.currentArea.getProjectId())
                .build()
                .execute(new Callback<CanBuyDevicesEntity>() {
                    @Override
                    public CanBuyDevicesEntity parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        CanBuyDevicesEntity canBuyDevicesEntity = new Gson().fromJson(string, CanBuyDevicesEntity.class);
                        return canBuyDevicesEntity;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(CanBuyDevicesEntity response, int id) {
                        // On success all three entries are overwritten together; on failure the
                        // earlier values, possibly the empty defaults, stay in place.
                        if (response.isSuccess()) {
                            xueyajiEntity = response.getXueyajiEntity();
                            watchEntity = response.getWatchEntity();
                            yaoheEntity = response.getYaoheEntity();
                        }
                    }
                });
    }

    /**
     * 获取已经申请的设备列表
     */
    private void postDevicesList() {
        OkHttpUtils.post()
                .url(" https://api.devices-shop.example:8446/app/ihuanxiao/v53/equipment/List")
                .addParams("token", PgyApplication.userInfo.getToken())
                .build()
                .execute(new Callback<CareManDevicesEntity>() {
                    @Override
                    public CareManDevicesEntity parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        CareManDevicesEntity careManDevicesEntity = new Gson().fromJson(string, CareManDevicesEntity.class);
                        return careManDevicesEntity;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error the list, the add prompt and the add icon are all
                        // hidden, and a "server busy, try again later" toast is shown.
                        llAlreadyDevices.setVisibility(View.GONE);
                        llAddDevices.setVisibility(View.GONE);
                        ivAddDevices.setVisibility(View.GONE);
                        showToast("服务器忙，请稍后再试...");
                    }

                    @Override
                    public void onResponse(CareManDevicesEntity response, int id) {
                        // Success marks the user as logged in for onClick and hands the list to
                        // updataView.
                        if (response.isSuccess()) {
                            loginFlag = 1;
                            updataView(response);
                        } else {
                            // An unsuccessful reply hides everything. A server loginFlag of 0
                            // means not logged in, so loginFlag is set to 0 with no toast; any
                            // other failure shows the busy toast.
                            llAlreadyDevices.setVisibility(View.GONE);
                            llAddDevices.setVisibility(View.GONE);
                            ivAddDevices.setVisibility(View.GONE);
                            if (response.getLoginFlag() == 0) {
                                loginFlag = 0;
                            } else {
                                showToast("服务器忙，请稍后再试...");
                            }
                        }
                    }
                });
    }

    private void updataView(CareManDevicesEntity response) {
        // A non-empty list shows the list and the small add icon and hides the large add prompt. A
        // null or empty list shows only the prompt, so the user always has exactly one add
        // control.
        if (response.getList() != null && response.getList().size() > 0) {
            llAlreadyDevices.setVisibility(View.VISIBLE);
            llAddDevices.setVisibility(View.GONE);
            ivAddDevices.setVisibility(View.VISIBLE);
            // A new adapter is built on every refresh, so a list of 2 entries replaces the rows
            // with 2 new ones.
            CareManDevicesAdapter adapter = new CareManDevicesAdapter(this, response.getList());
            lvnDevices.setAdapter(adapter);
        } else {
            llAlreadyDevices.setVisibility(View.GONE);
            llAddDevices.setVisibility(View.VISIBLE);
            ivAddDevices.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.iv_add_devices, R.id.ll_add_devices, R.id.iv_watch, R.id.iv_blood, R.id.iv_box})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add_devices:
            case R.id.ll_add_devices: {
                // Both checks must pass: if the user's state is true but the last list reply set
                // loginFlag to 0, the tap still goes to sign-in.
                if (PgyApplication.userInfo.isState() && loginFlag != 0) {
                    ActivityUtil.jumpToAnotherActivity(this, ChangeCareManActivity.class);
                } else {
                    ActivityUtil.toAnotherActivity(this, SignInActivity.class);
                    // The slide animation is applied only on the sign-in path.
                    overridePendingTransition(R.anim.in_from_down, R.anim.out_to_up);
                }
                break;
            }
            case R.id.iv_watch://手表
                if (watchEntity.getShowOnApp()) {
                    Intent intent = new Intent(this, ServerOrder.class);
                    intent.putExtra("into", "xueyaji");
                    intent.putExtra("serve_state", true);
                    intent.putExtra("serve_id", watchEntity.getId());

                    // The extra keys "mincount", "marketprice", "minprice" and "mincountprice" are
                    // the names ServerOrder receives the values under.
                    int mincount = watchEntity.getMinCount();
                    String marketPrice = watchEntity.getMarketPrice();
                    String min_price = watchEntity.getMin_price();
                    String minCountPrice = watchEntity.getMinCountPrice();

                    intent.putExtra("mincount", mincount);
                    // replace removes the "￥" sign so only the number is passed on: "￥199.00"
                    // becomes "199.00".
                    intent.putExtra("marketprice", marketPrice.replace("￥", ""));
                    intent.putExtra("minprice", min_price.replace("￥", ""));
                    intent.putExtra("mincountprice", minCountPrice.replace("￥", ""));

                    startActivity(intent);
                } else {
                    // When the entry is not flagged for display, a toast says the item has been
                    // taken off sale and nothing opens.
                    showToast("该商品已下架");
                }
                break;
            case R.id.iv_blood://血压计
                // Same flow as the watch branch, reading the blood-pressure meter entry stored by
                // postBuyDevices.
                if (xueyajiEntity.getShowOnApp()) {
                    Intent intent = new Intent(this, ServerOrder.class);
                    intent.putExtra("into", "xueyaji");
                    intent.putExtra("serve_state", true);
                    intent.putExtra("serve_id", xueyajiEntity.getId());
                    intent.putExtra("mincount", xueyajiEntity.getMinCount());
                    intent.putExtra("marketprice", xueyajiEntity.getMarketPrice().replace("￥", ""));
                    intent.putExtra("minprice", xueyajiEntity.getMin_price().replace("￥", ""));
                    intent.putExtra("mincountprice", xueyajiEntity.getMinCountPrice().replace("￥", ""));

                    startActivity(intent);
                } else {
                    showToast("该商品已下架");
                }
                break;
            case R.id.iv_box://药盒
                // Same flow again for the pill-box entry, whose show flag is read through
                // isShowOnApp.
                if (yaoheEntity.isShowOnApp()) {
                    Intent intent = new Intent(this, ServerOrder.class);
                    intent.putExtra("into", "xueyaji");
                    intent.putExtra("serve_state", true);
                    intent.putExtra("serve_id", yaoheEntity.getId());
                    intent.putExtra("mincount", yaoheEntity.getMinCount());
                    intent.putExtra("marketprice", yaoheEntity.getMarketPrice().replace("￥", ""));
                    intent.putExtra("minprice", yaoheEntity.getMin_price().replace("￥", ""));
                    intent.putExtra("mincountprice", yaoheEntity.getMinCountPrice().replace("￥", ""));

                    startActivity(intent);
                } else {
                    showToast("该商品已下架");
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so the list and loginFlag reflect any change
        // made on the screens this one opens.
        postDevicesList();


    }
}
