package com.telvafen.ihuanxiao.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.activitys.login.SignInActivity;
import com.telvafen.ihuanxiao.activitys.medicineBox.DrugBoxRecordActivity;
import com.telvafen.ihuanxiao.activitys.medicineBox.PillBoxCase;
import com.telvafen.ihuanxiao.activitys.medicineBox.SetMedicionRemindActivity;
import com.telvafen.ihuanxiao.activitys.order.ServerOrder;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.CommonAreaEntity;
import com.telvafen.ihuanxiao.bean.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The pill-box page of the health tab, in an activity as HealthFragment's pager holds it. */
public class PharmacyRemindFragmentTest extends PillBoxCase {

    public static class Host extends BaseActivity {
        @Override
        public int getLayoutId() {
            return R.layout.activity_disturb_set;
        }

        @Override
        public void initView() {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PharmacyRemindFragment()).commitNow();
        }

        @Override
        public void initData() {
        }
    }

    private Host host;

    @Before
    public void area() {
        CommonAreaEntity area = new CommonAreaEntity();
        area.setProjectId("xiamen");
        PgyApplication.currentArea = area;
    }

    private Host show() {
        host = Robolectric.buildActivity(Host.class).setup().get();
        settle();
        return host;
    }

    private void tap(int id) {
        host.findViewById(id).performClick();
        settle();
    }

    @Test
    public void boundBoxShowsTodayMonthAndPlans() {
        show();
        assertEquals("19", text(host, R.id.tv_onTime));
        assertEquals(2, ((LinearLayout) host.findViewById(R.id.ll_record)).getChildCount());
        assertEquals("18:30", text(host, R.id.tv_next_time));
        assertEquals(2, ((LinearLayout) host.findViewById(R.id.ll_open_remind)).getChildCount());
        assertTrue(request("/app/v53/dayAlarmDrug/list").contains("sn=" + SN));
    }

    @Test
    public void signedOutShowsSampleData() {
        PgyApplication.userInfo = new UserInfo();
        show();
        assertEquals(View.VISIBLE, host.findViewById(R.id.ll_yaohe_device).getVisibility());
        assertEquals("胃舒平；扑尔敏；罗红霉素；阿米奇星", text(host, R.id.tv_next_content));
        assertEquals(0, requested("/dayAlarmDrug/list"));
        tap(R.id.tv_band_device);
        assertEquals(SignInActivity.class.getName(), next(host).getComponent().getClassName());
    }

    @Test
    public void allOpensTheMonthRecords() {
        show();
        tap(R.id.tv_all);
        Intent it = next(host);
        assertEquals(DrugBoxRecordActivity.class.getName(), it.getComponent().getClassName());
        assertEquals("unprompt1", it.getStringExtra("medicion_capture_info"));
        assertEquals(1024, it.getIntExtra("extras:devices_to_devices_details_id", 0));
    }

    @Test
    public void reminderSettingsOpenForTheBox() {
        show();
        tap(R.id.tv_into_device);
        Intent it = next(host);
        assertEquals(SetMedicionRemindActivity.class.getName(), it.getComponent().getClassName());
        assertEquals(SN, it.getStringExtra("extras:devices_to_devices_details_option"));
    }

    @Test
    public void advanceTakingTheNextDoseIsSent() {
        show();
        tap(R.id.tv_take_medicine);
        confirm();
        assertTrue(request("/app/v53/advance/getDrug").contains("setTime=18:30"));
    }

    @Test
    public void withoutABoxBuyingOneOpensItsOrder() {
        PgyApplication.userInfo.getDefaulHealth().setBindYaohe(false);
        show();
        assertEquals(View.VISIBLE, host.findViewById(R.id.ll_yaohe_device).getVisibility());
        tap(R.id.tv_details);
        Intent it = next(host);
        assertEquals(ServerOrder.class.getName(), it.getComponent().getClassName());
        assertEquals("499.00", it.getStringExtra("marketprice"));
    }
}
