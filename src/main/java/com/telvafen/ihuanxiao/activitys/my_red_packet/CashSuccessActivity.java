/*
 * Success screen shown after a withdrawal request. Leaving it, by the button or by the back key,
 * also finishes MyRedPacketTiCashActivity, so the user does not land back on the withdrawal form.
 */
package com.telvafen.ihuanxiao.activitys.my_red_packet;

import android.view.KeyEvent;
import android.view.View;

import com.torsatec.library.app.AppManager;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.app.BaseActivity;

/**
 * 提现成功
 */
public class CashSuccessActivity extends BaseActivity {

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.shenqing_tixian_success;
    }

    /**
     * Hooked to the go-to-red-packets view by the generated binding class, not by an annotation
     * here.
     */
    public void onClickView(View view) {

        AppManager.getAppManager().finishActivity(MyRedPacketTiCashActivity.class);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            AppManager.getAppManager().finishActivity(MyRedPacketTiCashActivity.class);
            finish();
            // Returning false after finish keeps the back key from reaching super.onKeyDown.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
