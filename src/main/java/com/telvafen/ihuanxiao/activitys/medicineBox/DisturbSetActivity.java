/*
 * Shows the do-not-disturb settings layout under its title; it loads no data and reads no intent
 * extras.
 */
package com.telvafen.ihuanxiao.activitys.medicineBox;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.app.BaseActivity;

public class DisturbSetActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_disturb_set;
    }

    @Override
    public void initView() {
        setTitle("免打扰设置");
    }

    @Override
    public void initData() {

    }
}
