/*
 * Reads the extra "extras:devices_to_devices_details_option" into sn once, before the layout is
 * set. It then turns each of five settings rows into a launch of its own screen, forwarding the
 * same sn under the same extra key. Nothing else is kept, so every child screen depends only on
 * that one value.
 */
package com.telvafen.ihuanxiao.activitys.medicineBox;

import android.content.Intent;
import android.view.View;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.activitys.equipmentnetwork.FirstSetNetWorkActivity;
import com.telvafen.ihuanxiao.app.BaseActivity;

import butterknife.OnClick;

/**
 * Display the drug box settings
 */

public class DrugBoxSetActivity extends BaseActivity {
    /**
     * Starts empty, but onBeforeSetContentLayout overwrites it with whatever the extra holds,
     * which is null when the launching intent lacks that key.
     */
    private String sn = "";
    @Override
    protected void onBeforeSetContentLayout() {
        // Runs before the layout exists, so sn is already set by the time any row can be clicked
        // and forwarded.
        sn = getIntent().getStringExtra("extras:devices_to_devices_details_option");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_drug_box_set;
    }

    @Override
    public void initView() {
        setTitle("药盒设备设置");
    }

    @Override
    public void initData() {

    }
    /**
     * The five cases differ only in the target class; the extra key matches the one read in
     * onBeforeSetContentLayout, so each child screen reads sn back under the same name. An id
     * outside these five matches no case, and the Intent is simply dropped.
     */
    @OnClick({R.id.tv_devices_info, R.id.tv_devices_network, R.id.tv_devices_operation
            ,R.id.tv_state_monitoring,R.id.tv_params_set})
    public void onClick(View view){
        Intent intent = new Intent();
        switch (view.getId()){
            case R.id.tv_devices_info:
                intent.setClass(this,DevicesInfoActivity.class);
                intent.putExtra("extras:devices_to_devices_details_option",sn);
                startActivity(intent);
                break;
            case R.id.tv_devices_network:
                intent.setClass(this,FirstSetNetWorkActivity.class);
                intent.putExtra("extras:devices_to_devices_details_option",sn);
                startActivity(intent);
                break;
            case R.id.tv_devices_operation:
                intent.setClass(this,DevicesOperationActivity.class);
                intent.putExtra("extras:devices_to_devices_details_option",sn);
                startActivity(intent);
                break;
            case R.id.tv_state_monitoring:
                intent.setClass(this,StateMonitoringActivity.class);
                intent.putExtra("extras:devices_to_devices_details_option",sn);
                startActivity(intent);
                break;
            case R.id.tv_params_set:
                intent.setClass(this,DevicesParamsSetActivity.class);
                intent.putExtra("extras:devices_to_devices_details_option",sn);
                startActivity(intent);
                break;
        }
    }
}
