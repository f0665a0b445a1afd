/*
 * Base screen that fixes the startup order for subclasses. onCreate registers the activity with
 * AppManager, runs onBeforeSetContentLayout, sets the layout, binds views with ButterKnife, then
 * calls initView and initData. The activity owns one reusable progress dialog, shown and hidden by
 * the start and stop methods and dismissed in onDestroy. It also offers toast, version, status-bar
 * and update-prompt helpers, which BaseFragment forwards to.
 */
package com.telvafen.ihuanxiao.app;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.sharepreferences.SharePreferencesUtil;
import com.torsatec.library.app.AppManager;

import java.math.BigInteger;

import butterknife.ButterKnife;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Created on first use and reused afterwards, so one activity has at most one loading dialog.
     * It stays bound to the context of that first call.
     */
    private ProgressDialog mProgressDialog;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        onBeforeSetContentLayout();
        setContentView(getLayoutId());
        // Binding must follow setContentView, because the views it looks up exist only once the
        // layout is set. initView and initData can then use the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * 设置布局前调用（读取Intent参数、设置转场动画等）
     */
    protected void onBeforeSetContentLayout() {
    }

    @Override
    protected void onDestroy() {
        // Dismissed before teardown so a dialog still on screen is not left attached to a finished
        // activity.
        stopMyProgressDialog();
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    /**
     * 标题栏返回按钮
     */
    public void back(View view) {
        finish();
    }

    /**
     * setTitle(int)/setTitle(String) 同时填入标题栏的 tv_title
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Fills tv_title only when the current layout has such a TextView. Other layouts keep just
        // the system title.
        View view = findViewById(R.id.tv_title);
        if (view instanceof TextView) {
            ((TextView) view).setText(title);
        }
    }

    /**
     * Unlike setTitle(CharSequence), this casts without a check, so viewId must name a TextView in
     * the current layout.
     */
    public void setTitle(int viewId, int resId) {
        ((TextView) findViewById(viewId)).setText(resId);
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    public void showToast(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 带图标的居中提示
     */
    public void toastMessage(int iconRes, String msg) {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 20 dp converted to pixels, so at density 2.0 the padding is 40 px on each side.
        int padding = (int) (20 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(0xCC000000);
        ImageView icon = new ImageView(this);
        icon.setImageResource(iconRes);
        layout.addView(icon);
        TextView text = new TextView(this);
        text.setTextColor(0xFFFFFFFF);
        text.setText(msg);
        layout.addView(text);
        Toast toast = new Toast(getApplicationContext());
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public void startMyProgressDialog(Context context) {
        startMyProgressDialog(context, "加载中...");
    }

    public void startMyProgressDialog(Context context, String msg) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(context);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setMessage(msg);
        // Nothing is shown while the activity is finishing. A dialog already on screen just takes
        // the new message.
        if (!isFinishing() && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void stopMyProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public View inflateView(int resId) {
        return getLayoutInflater().inflate(resId, null);
    }

    public String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Compares two dotted version names part by part, numeric parts as numbers. */
    public static int compareVersion(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String x = i < pa.length ? pa[i] : "0";
            String y = i < pb.length ? pb[i] : "0";
            // Parts that are all digits on both sides compare as numbers, others as strings, and a
            // missing part counts as "0". So "1.10" vs "1.9" is positive since 10 > 9, "1.0"
            // equals "1", and "2a" vs "10" compares by characters. BigInteger keeps long digit
            // runs from overflowing.
            int c = (x.matches("\\d+") && y.matches("\\d+"))
                    ? new BigInteger(x).compareTo(new BigInteger(y)) : x.compareTo(y);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    public int getVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * 提示更新，force为true时为强制更新；非强制时记下提示时间（当天不再提示）
     */
    public void showUpdateApkDialog(String url, boolean force) {
        if (!force) {
            // The timestamp is stored before the dialog appears, so it is recorded whether or not
            // the user goes on to update. A forced prompt stores nothing.
            SharePreferencesUtil.setAppUpdateTimeStamp(getApplicationContext(), String.valueOf(System.currentTimeMillis()));
        }
        new UpdateManger(this, url, force).checkUpdateInfo();
    }

    public int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Falls back to 0 when the platform has no status_bar_height dimension.
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 退出应用
     */
    public void exit() {
        // Finishes every activity AppManager tracks. Each BaseActivity is in that list from
        // onCreate until onDestroy.
        AppManager.getAppManager().finishAllActivity();
    }
}
