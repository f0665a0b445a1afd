/*
 * Terms and help screen. The call row opens a confirmation dialog, and its positive button runs
 * the CALL_PHONE permission flow. Two text rows open WebActivity with a title and a URL extra. On
 * Android M and above a missing permission is requested with code 123, and
 * onRequestPermissionsResult places the call only if it was granted. Below M the call is placed
 * directly.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.set;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;
import butterknife.BindView;
import butterknife.OnClick;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.widgets.MyDialog.AlertDialog;

/**
 * 帮助中心
 */

public class HelpActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        mTvTitle.setText(R.string.terms_and_conditions);
    }


    @OnClick({R.id.make_call, R.id.tv_registAgreement, R.id.tv_exemptionClause})
    public void onClickView(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.make_call://拨打电话
                // Only the positive button leads anywhere. The negative button's listener does
                // nothing.
                new AlertDialog(this).builder()
                        .setTitle(getString(R.string.order_phone_title))
                        .setMsg(getString(R.string.order_phone_message))
                        .setPositiveButton(getString(R.string.sure), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                applyPermission();
                            }
                        })
                        .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).show();
                break;
            case R.id.tv_registAgreement://注册协议
                intent.setClass(this, WebActivity.class);
                intent.putExtra("extras:to_web_title",getResources().getString(R.string.registration_Agreement));
                intent.putExtra("extras:to_web_url", " https://server.example:8446/mobile/info/detail/zhucexieyi");
                ActivityUtil.jumpToAnotherActivity(this, intent);
                break;
            case R.id.tv_exemptionClause://免责条款
                intent.setClass(this, WebActivity.class);
                intent.putExtra("extras:to_web_title",getResources().getString(R.string.exemption_clause));
                intent.putExtra("extras:to_web_url", " https://server.example:8446/mobile/info/detail/mianzetiaokuan");
                ActivityUtil.jumpToAnotherActivity(this, intent);
                break;
            default:
                break;
        }

    }

    private void applyPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                // The request code 123 must match the case handled in onRequestPermissionsResult,
                // or a grant would never lead to a call.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 123);
                return;
            } else {//上一次已授权
                callPhone();
            }
        } else {
            callPhone();
        }
    }

    /**
     * 拨打电话（直接拨打，不弹出拨号界面）
     */
    private void callPhone() {
        // ACTION_CALL dials the service_call resource straight away, without the dialer screen.
        // That is why the CALL_PHONE permission is checked before this method is reached.
        Intent it = new Intent(Intent.ACTION_CALL,Uri.parse(getString(R.string.service_call)));
        startActivity(it);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 123://拨打电话权限申请
                // A denied permission, or an empty result from a cancelled request, does nothing
                // and shows no message.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callPhone();
                }
                break;
            default:
                // Any other request code is passed on to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

}
