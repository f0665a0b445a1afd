/*
 * Shows a fixed recharge-succeeded message after a payment. Leaving by the back key or the back
 * button goes through close(), which finishes the recharge screen as well and writes
 * PgyApplication.pageState. A boolean extra, read before the layout is set, decides whether
 * leaving also returns to OrderSureActivity.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.membership;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.torsatec.library.app.AppManager;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.activitys.order.OrderSureActivity;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import butterknife.BindView;

/**
 * 支付结果界面
 */
public class RechargeResultActivity extends BaseActivity {
    @BindView(R.id.result_tv)
    TextView result_tv;
    @BindView(R.id.tv_message)
    TextView tv_message;
    /**
     * Read from the "extras:card_add" intent extra; it is false when the extra is absent.
     */
    private boolean isOrderSure;

    @Override
    public int getLayoutId() {
        return R.layout.activity_payresult;
    }

    @Override
    protected void onBeforeSetContentLayout() {
        Intent intent = getIntent();
        isOrderSure = intent.getBooleanExtra("extras:card_add", false);
    }

    @Override
    public void initView() {
        result_tv.setVisibility(View.GONE);
        tv_message.setText("充值成功");
    }

    @Override
    public void initData() {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled entirely by close(), and super is never called for it, so the default
        // back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            close();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void back(View v) {
        close();
    }

    private void close() {
        // pageState is set to 5 first and is overwritten with 2 only on the order path, so after a
        // plain recharge it stays 5.
        PgyApplication.pageState = 5;
        AppManager.getAppManager().finishActivity(RechargeActivity.class);
        if (isOrderSure) {
            PgyApplication.pageState = 2;
            Intent it = new Intent(this, OrderSureActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP returns to an existing OrderSureActivity and drops the
            // activities above it, instead of stacking a new one.
            it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ActivityUtil.toAnotherActivity(this, it);
        }
        finish();
    }
}
