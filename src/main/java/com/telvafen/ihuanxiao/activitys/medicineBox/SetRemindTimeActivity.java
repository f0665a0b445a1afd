/*
 * Shows the activity_setremind_time layout; its view and data setup hooks are empty, so it adds no
 * behavior of its own.
 */
package com.telvafen.ihuanxiao.activitys.medicineBox;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.app.BaseActivity;

public class SetRemindTimeActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_setremind_time;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {

    }
}
