/*
 * Robolectric test that the pill-box settings screen opens the right screen from each of its five
 * entries and hands every one the box serial.
 */
package com.telvafen.ihuanxiao.activitys.medicineBox;

import android.content.Intent;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.activitys.equipmentnetwork.FirstSetNetWorkActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class DrugBoxSetActivityTest extends PillBoxCase {

    @Test
    public void eachEntryOpensItsScreenForTheBox() {
        DrugBoxSetActivity a = open(DrugBoxSetActivity.class, "extras:devices_to_devices_details_option", SN);
        // ids and screens line up by index: the entry at ids[i] is expected to open screens[i].
        int[] ids = {R.id.tv_devices_info, R.id.tv_devices_network, R.id.tv_devices_operation, R.id.tv_state_monitoring, R.id.tv_params_set};
        Class<?>[] screens = {DevicesInfoActivity.class, FirstSetNetWorkActivity.class, DevicesOperationActivity.class,
                StateMonitoringActivity.class, DevicesParamsSetActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(a, ids[i]);
            Intent it = nextIntent();
            assertEquals(screens[i].getName(), it.getComponent().getClassName());
            assertEquals(SN, it.getStringExtra("extras:devices_to_devices_details_option"));
        }
    }
}
