/*
 * Checks the pill-box page inside the health tab, with and without a bound box. It covers today's
 * count and records, the next reminder, sample data and the purchase offer, and the screens and
 * requests its buttons trigger. area runs before each test to set a current area. page puts the
 * pill-box module first in the saved order, opens MainActivity and clears startup launches. It
 * then searches the health fragment's child fragments for the PharmacyRemindFragment view. Tests
 * that change the binding or the online answer do so before page, because the page reads them as
 * it is built.
 */
package com.telvafen.ihuanxiao.fragments;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.activitys.MainActivity;
import com.telvafen.ihuanxiao.activitys.medicineBox.DrugBoxRecordActivity;
import com.telvafen.ihuanxiao.activitys.medicineBox.PillBoxCase;
import com.telvafen.ihuanxiao.activitys.medicineBox.SetMedicionRemindActivity;
import com.telvafen.ihuanxiao.activitys.order.ServerOrder;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.CommonAreaEntity;
import com.zbar.lib.CaptureActivity;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pill-box page of the health tab in the main screen. */
public class PharmacyRemindFragmentTest extends PillBoxCase {
    @Before
    public void area() {
        // Runs before each test, so MainActivity always starts with a current area whose project
        // id is xiamen.
        CommonAreaEntity area = new CommonAreaEntity();
        area.setProjectId("xiamen");
        PgyApplication.currentArea = area;
    }

    /** The page as the first module, the order the user sets in EditHealthTurnActivity. */
    private View page() {
        // Putting 用药提醒 first makes the pill-box page the pager's first page, so its fragment is
        // created at once.
        PgyApplication.userInfo.getDefaulHealth().setHealthModel("用药提醒,血压管理,安全定位");
        MainActivity main = open(MainActivity.class);
        Fragment health = main.getSupportFragmentManager().findFragmentByTag(HealthFragment.class.getName());
        shadowOf(main).clearNextStartedActivities();
        // Searching the child fragments finds the page whatever its pager index; the
        // AssertionError names the cause if the page was never added.
        for (Fragment f : health.getChildFragmentManager().getFragments()) {
            if (f instanceof PharmacyRemindFragment) return f.getView();
        }
        throw new AssertionError("pill box page not shown");
    }

    @Test
    public void boundBoxShowsTodayMonthAndPlans() {
        View v = page();
        assertEquals("19", text(v, R.id.tv_onTime));
        assertEquals(2, ((LinearLayout) v.findViewById(R.id.ll_record)).getChildCount());
        assertEquals("18:30", text(v, R.id.tv_next_time));
        assertEquals(2, ((LinearLayout) v.findViewById(R.id.ll_open_remind)).getChildCount());
        // The day's alarm-list request must carry the bound box's serial.
        assertTrue(request("/app/v53/dayAlarmDrug/list").contains("sn=" + SN));
    }

    @Test
    public void withoutABoxShowsSampleDataAndOffersTheBox() {
        PgyApplication.userInfo.getDefaulHealth().setBindYaohe(false);
        View v = page();
        assertEquals(View.VISIBLE, v.findViewById(R.id.ll_yaohe_device).getVisibility());
        // With no box bound, the page shows a sample next dose and sends no day-list request.
        assertEquals("胃舒平；扑尔敏；罗红霉素；阿米奇星", text(v, R.id.tv_next_content));
        assertEquals(0, requested("/dayAlarmDrug/list"));
        click(v, R.id.tv_details);
        Intent it = nextIntent();
        assertEquals(ServerOrder.class.getName(), it.getComponent().getClassName());
        // Details opens the purchase order for a box at 499.00.
        assertEquals("499.00", it.getStringExtra("marketprice"));
    }

    @Test
    public void bindingScansTheBoxCode() {
        PgyApplication.userInfo.getDefaulHealth().setBindYaohe(false);
        View v = page();
        click(v, R.id.tv_band_device);
        Intent it = nextIntent();
        assertEquals(CaptureActivity.class.getName(), it.getComponent().getClassName());
        assertEquals(1024, it.getIntExtra("extras:health_care_id", 0));
    }

    @Test
    public void allOpensTheMonthRecords() {
        View v = page();
        click(v, R.id.tv_all);
        Intent it = nextIntent();
        assertEquals(DrugBoxRecordActivity.class.getName(), it.getComponent().getClassName());
        // Records open with the marker unprompt1 and the care person's id 1024.
        assertEquals("unprompt1", it.getStringExtra("medicion_capture_info"));
        assertEquals(1024, it.getIntExtra("extras:devices_to_devices_details_id", 0));
    }

    @Test
    public void reminderSettingsOpenForTheBox() {
        View v = page();
        click(v, R.id.tv_into_device);
        Intent it = nextIntent();
        assertEquals(SetMedicionRemindActivity.class.getName(), it.getComponent().getClassName());
        assertEquals(SN, it.getStringExtra("extras:devices_to_devices_details_option"));
    }

    @Test
    public void advanceTakingTheNextDoseIsSent() {
        View v = page();
        click(v, R.id.tv_take_medicine);
        // confirm accepts the dialog; the advance request must carry setTime=18:30, the next
        // reminder time the page shows.
        confirm();
        assertTrue(request("/app/v53/advance/getDrug").contains("setTime=18:30"));
    }

    @Test
    public void offlineBoxRefusesAdvanceTaking() {
        // With online set to 1 in the answer, the page must send no advance request.
        server.answers.put("/app/v53/equipment/online", "{\"success\":true,\"online\":1}");
        View v = page();
        click(v, R.id.tv_take_medicine);
        assertEquals(0, requested("/advance/getDrug"));
    }
}
