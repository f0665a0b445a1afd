/*
 * Shows the app version and a QR image, and routes taps on the about screen. Three rows open
 * WebActivity with a title and a URL passed as extras. The terms row opens HelpActivity. The copy
 * button puts a string resource on the clipboard and then, only if WeChat is installed and
 * supports the API, launches WeChat's launcher activity.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.set;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsatec.library.utils.ImageUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.telvafen.ihuanxiao.R;
import butterknife.BindView;
import butterknife.OnClick;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.widgets.ButtonSelector;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_version_name)
    TextView mVersionName;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_copy)
    TextView tv_copy;
    //微信二维码
    @BindView(R.id.iv_scan)
    ImageView mIvScan;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        // ImageUtils.readBitMap turns the mipmap resource into a bitmap for the QR image view.
        mIvScan.setImageBitmap(ImageUtils.readBitMap(this, R.mipmap.app_scan_code));
        ButtonSelector.setStrokeSelector(AboutActivity.this,tv_copy,2,R.color.white,R.color.viewF0F0F0,R.color.Transpant,R.color.viewAAAAAA,0.4f);

    }
    @Override
    public void initData() {
        mTvTitle.setText(R.string.about_us);
        // The label is the version_name resource text followed directly by getVersionName(), with
        // no separator added.
        StringBuffer sb = new StringBuffer(getString(R.string.version_name));
        sb.append(getVersionName());
        mVersionName.setText(sb);
    }

    @OnClick({R.id.llyt_help_explain, R.id.llyt_our_advantage, R.id.llyt_terms_conditions, R.id.llyt_privacy_policy, R.id.tv_copy})
    public void onClickView(View view) {
        // A single Intent is created for each click and filled in by whichever branch runs. The
        // copy branch reuses it as the launch intent for WeChat.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.llyt_help_explain://帮助说明
                // WebActivity gets the page title and address under the "extras:to_web_title" and
                // "extras:to_web_url" keys. The other two web rows use the same keys.
                intent.setClass(this,WebActivity.class);
                intent.putExtra("extras:to_web_title",getResources().getString(R.string.help_explain));
                intent.putExtra("extras:to_web_url", " https://server.example:8446/mobile/info/detail/bangzhushuoming");
                ActivityUtil.jumpToAnotherActivity(this,intent);
                break;
            case R.id.llyt_our_advantage://我们优势
                intent.setClass(this,WebActivity.class);
                intent.putExtra("extras:to_web_title",getResources().getString(R.string.our_advantage));
                intent.putExtra("extras:to_web_url", " https://server.example:8446/mobile/info/detail/youshi");
                ActivityUtil.jumpToAnotherActivity(this,intent);
                break;
            case R.id.llyt_terms_conditions://使用条款
                // The terms row does not use the shared intent and starts HelpActivity by class.
                ActivityUtil.toAnotherActivity(this,HelpActivity.class);
                break;
            case R.id.llyt_privacy_policy://隐私政策
                intent.setClass(this,WebActivity.class);
                intent.putExtra("extras:to_web_title",getResources().getString(R.string.privacy_policy));
                intent.putExtra("extras:to_web_url", "https://server.example:8446/mobile/news/privatePolicy/175711806");
                ActivityUtil.jumpToAnotherActivity(this,intent);
                break;
            case R.id.tv_copy://复制微信公众号
                ClipboardManager myClipboard;
                // The copy and its success toast happen whether or not WeChat can be launched
                // afterwards.
                myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData myClip = ClipData.newPlainText("text", getString(R.string.wechat_number));
                myClipboard.setPrimaryClip(myClip);
                showToast(R.string.copy_success);
                if (isWXAppInstalledAndSupported()) {//判断是否已安装微信客户端
                    try {
                        // An explicit component plus ACTION_MAIN, the launcher category and
                        // NEW_TASK opens WeChat as a home-screen launch would. Any exception is
                        // caught and printed, so the click never crashes the screen.
                        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                        intent.setAction(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(cmp);
                        startActivityForResult(intent, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 判断微信是否安装并支持第三方应用调起微信
     */
    private boolean isWXAppInstalledAndSupported() {
        //判断微信是否安装
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        // A new IWXAPI is created and registered on every call. The result is true only when
        // WeChat is both installed and reports API support.
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        boolean sIsWXAppInstalledAndSupported =
                msgApi.isWXAppInstalled()
                        && msgApi.isWXAppSupportAPI();
        return sIsWXAppInstalledAndSupported;

    }
}
