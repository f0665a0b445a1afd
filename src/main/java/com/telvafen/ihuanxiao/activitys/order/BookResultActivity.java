/*
 * Shows a booking result screen that loads no data. Both the back_btn handler and the back key set
 * PgyApplication.pageState to 5, call AppManager's keepStackButtomActivity, open OrderActivity and
 * finish this screen.
 */
package com.telvafen.ihuanxiao.activitys.order;

import android.view.KeyEvent;
import android.view.View;

import com.torsatec.library.app.AppManager;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.activitys.myinfo.orders.OrderActivity;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;

public class BookResultActivity extends BaseActivity {
    /**
     * Only back_btn is handled; any other view id passes through the switch with no effect.
     */
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_btn:
                PgyApplication.pageState = 5;
                AppManager.getAppManager().keepStackButtomActivity();
                ActivityUtil.toAnotherActivity(this,OrderActivity.class);
                this.finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_result;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Runs only for the back key, and the event still goes on to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Same steps as the back_btn branch in onClick, so both exits leave the app in the
            // same state.
            PgyApplication.pageState = 5;
            AppManager.getAppManager().keepStackButtomActivity();
            ActivityUtil.toAnotherActivity(this,OrderActivity.class);
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
