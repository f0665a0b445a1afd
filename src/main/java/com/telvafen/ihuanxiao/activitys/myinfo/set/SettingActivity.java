/*
 * Settings screen offering cache clearing, a version check, feedback and sign-out; feedback and
 * sign-out are hidden when the user info state is false. The version check posts to the update
 * service, keeps the returned app version in mApkUpdateData, and compares it with the installed
 * version name before offering an update. Sign-out runs only after confirmation in an AlertDialog
 * and resets the shared user state before returning to sign-in.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.set;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.torsatec.library.app.AppManager;
import com.torsatec.library.utils.DataCleanManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.activitys.login.SignInActivity;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.ApkBeanResult;
import com.telvafen.ihuanxiao.bean.UserInfo;
import com.telvafen.ihuanxiao.common.AppConfig;
import com.telvafen.ihuanxiao.common.Interfaces;
import com.telvafen.ihuanxiao.sharepreferences.SharePreferencesUtil;
import com.telvafen.ihuanxiao.widgets.MyDialog.AlertDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 设置界面
 */

public class SettingActivity  extends BaseActivity  {

    /**
     * Set only by a successful update response and read right afterwards by
     * displayUpdateAppDialog.
     */
    private ApkBeanResult.AppversionBean mApkUpdateData = null;

    @BindView(R.id.tv_title)
    protected TextView  mTvTitle;
    @BindView(R.id.tv_feedback)
    protected TextView  mTvFeedBack;
    @BindView(R.id.tv_exit)
    protected TextView  mTvExit;
    @BindView(R.id.imv_update)
    protected ImageView imvUpdate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
       // When the state is false the feedback and exit entries are hidden, so their click cases
       // run only while that state is true.
       if(!PgyApplication.userInfo.isState()){
            mTvExit.setVisibility(View.GONE);
            mTvFeedBack.setVisibility(View.GONE);
        }

    }

    @Override
    public void initData() {
        mTvTitle.setText("设置");
    }

    /**
     * tv_lk is bound here but has no case in the switch, so tapping it does nothing in this
     * method.
     */
    @OnClick({R.id.tv_lk, R.id.tv_clearCache, R.id.tv_versionUpdate, R.id.tv_feedback, R.id.tv_exit})
    public void onClickView(View view) {
        switch (view.getId()) {

            case R.id.tv_clearCache:
                DataCleanManager.cleanInternalCache(this);
                DataCleanManager.cleanSharedPreference(this);
                DataCleanManager.cleanExternalCache(this);
                ImageLoader.getInstance().clearDiskCache();
                ImageLoader.getInstance().clearMemoryCache();
                // setGuided runs after the shared preferences are cleaned, so whatever it stores
                // survives the clear.
                SharePreferencesUtil.setGuided(getApplicationContext());
                showToast("恭喜你！清除成功！");
                break;
            case R.id.tv_versionUpdate:
                getUpdateVersion();
                break;
            case R.id.tv_feedback:
                ActivityUtil.jumpToAnotherActivity(this,FeedBackActivity.class);
                break;
            case R.id.tv_exit:
                showDialog();
                break;
        }
    }


    protected void getUpdateVersion() {
        // The versionType and osType parameters select this app's Android release record, and the
        // response body is parsed with Gson into ApkBeanResult.
        OkHttpUtils.post().url(Interfaces.POST_UPDATE_VERSION).tag(this).addParams("versionType", "huanxiao").addParams("osType", "android").build().execute(new Callback<ApkBeanResult>() {

            @Override
            public ApkBeanResult parseNetworkResponse(Response response, int i) throws Exception {
                String result = response.body().string();
                Gson gson = new Gson();
                ApkBeanResult bean = gson.fromJson(result, ApkBeanResult.class);
                return bean;
            }

            // Network errors are reported to the user with a toast.
            @Override
            public void onError(Call call, Exception e, int i) {
                showToast("检查更新失败，请稍后重试");
            }

            @Override
            public void onResponse(ApkBeanResult apkBeanResult, int i) {
                // An unsuccessful result shows nothing to the user.
                if (apkBeanResult.isSuccess()) {
                    mApkUpdateData = apkBeanResult.getAppversion();
                    displayUpdateAppDialog();
                }
            }
        });
    }


    private void displayUpdateAppDialog() {

        // If the installed version name compares equal to or newer than the server's versionCode,
        // the user is told they already have the latest version. Otherwise the update dialog opens
        // with the download URL, and the update is forced when isUpdate is 1.
        if (compareVersion(getVersionName(), mApkUpdateData.getVersionCode()) >= 0) {
            showToast("已经是最新版哦！");
            return;
        }
        showUpdateApkDialog(mApkUpdateData.getUrl(), mApkUpdateData.getIsUpdate() == 1);// 传1时表示强制更新
    }

    private void showDialog() {

        new AlertDialog(this).builder().setMsg("是否注销该账号").setPositiveButton("确定", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // User info is replaced before the broadcast, so the order-icon extra is read from
                // the new empty UserInfo.
                PgyApplication.userInfo = new UserInfo();
                Intent intentOrder = new Intent();
                intentOrder.setAction("extra_action_flag_order");
                intentOrder.putExtra("extar:update_order_icon", PgyApplication.userInfo.getExistNoPayOrder());
                sendBroadcast(intentOrder);
                // Clears the saved safe flag, password and red-dialog flag, and deletes the JPush
                // alias for this device.
                SharePreferencesUtil.setSafe(SettingActivity.this,false);
                SharePreferencesUtil.clearPwd(getApplicationContext());
                SharePreferencesUtil.clearIsShowRedDialog(getApplicationContext());
                JPushInterface.deleteAlias(SettingActivity.this, AppConfig.JPUSH_SEQUENCE);
                PgyApplication.pageState = 1;
                // The activity stack is cut down to its bottom activity before SignInActivity
                // opens.
                AppManager.getAppManager().keepStackButtomActivity();
                ActivityUtil.toAnotherActivity(SettingActivity.this, SignInActivity.class);
            }
        }).setNegativeButton("取消", new View.OnClickListener() {

            // Cancel adds no action of its own beyond what AlertDialog does on a button tap.
            @Override
            public void onClick(View v) {


            }
        }).show();
    }
    @Override
    protected void onStart() {
        super.onStart();
    }
}
