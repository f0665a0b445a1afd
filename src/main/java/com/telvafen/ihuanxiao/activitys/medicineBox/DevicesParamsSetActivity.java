/*
 * Shows the parameter-settings screen for one device, whose serial arrives in the launching
 * intent, and opens the do-not-disturb settings screen when that option is tapped, forwarding the
 * serial under the same extra key.
 */
package com.telvafen.ihuanxiao.activitys.medicineBox;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.app.BaseActivity;

public class DevicesParamsSetActivity extends BaseActivity {
    TextView tvLanguageSet;
    TextView tvDisturb;
    TextView tvTimeFormat;
    TextView tvDateFormat;
    TextView tvModulation;
    TextView tvLeakageReminding;
    TextView tvTimeoutReminding;

    private String sn = "";

    @Override
    protected void onBeforeSetContentLayout() {
        sn = getIntent().getStringExtra("extras:devices_to_devices_details_option");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_devices_param_set;
    }

    @Override
    public void initView() {
        setTitle("参数设置");
    }

    @Override
    public void initData() {
    }

    /**
     * Only the do-not-disturb id is handled; taps on any other view do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_disturb:
                Intent intent = new Intent();
                intent.setClass(DevicesParamsSetActivity.this, DisturbSetActivity.class);
                intent.putExtra("extras:devices_to_devices_details_option", sn);
                startActivity(intent);
                break;
        }
    }
}
