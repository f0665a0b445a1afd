/*
 * Robolectric tests of the pill-box record screen, opened by open(mode) with the box serial, the
 * cared-for person's role and the box id. The mode selects today's doses, the month summary,
 * first-time setup or a view-only screen. Tests check the list rows built from the replies, the
 * month filters sent as request parameters, the advance-take and offline dialogs, and the
 * more-menu entries driven by menu().
 */
package com.telvafen.ihuanxiao.activitys.medicineBox;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.activitys.equipmentnetwork.FirstSetNetWorkActivity;
import com.telvafen.ihuanxiao.activitys.myinfo.mycaremen.FamilyPhoneActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DrugBoxRecordActivityTest extends PillBoxCase {

    /** As PharmacyRemindFragment's "日志记录" (unprompt) or "全部" (unprompt1) opens it. */
    private DrugBoxRecordActivity open(String mode) {
        // Overloads the inherited open by parameter list; this call resolves to the inherited
        // version that takes a class and key/value extras.
        return open(DrugBoxRecordActivity.class, "medicion_capture_info", mode,
                "extras:devices_to_devices_details_option", SN,
                "extras:devices_to_devices_details_role", "妈妈",
                "extras:devices_to_devices_details_id", 1024);
    }

    private static LinearLayout list(DrugBoxRecordActivity a, int id) {
        return a.findViewById(id);
    }

    @Test
    public void showsTodaysDosesOfAConfiguredBox() {
        DrugBoxRecordActivity a = open("unprompt");
        assertTrue(request("/app/ihuanxiao/v53/dayAlarmDrug/list").contains("sn=" + SN));
        // Three dose rows are built, and the first row's point label reads 准.
        assertEquals(3, list(a, R.id.ll_record).getChildCount());
        assertEquals("准", text(list(a, R.id.ll_record).getChildAt(0), R.id.point));
    }

    @Test
    public void allOpensTheMonthSummary() {
        DrugBoxRecordActivity a = open("unprompt1");
        assertEquals("19", text(a, R.id.tv_on_time));
        assertEquals("当月服药提醒情况:28次", text(a, R.id.tv_tip));
        assertEquals(3, list(a, R.id.ll_month_record).getChildCount());
    }

    @Test
    public void monthSummaryAsksForThisMonth() {
        open("unprompt1");
        // The month is the current one in yyyy-MM form followed by a comma, so the expected value
        // follows the clock of the test run.
        assertTrue(request("/app/ihuanxiao/v53/monthAlarmDrug/list").contains("date=" + new org.joda.time.DateTime().toString("yyyy-MM") + ","));
    }

    @Test
    public void onTimeFrameFiltersTheMonth() {
        DrugBoxRecordActivity a = open("unprompt1");
        click(a, R.id.ll_on_time_frame);
        assertTrue(request("/app/ihuanxiao/v53/monthAlarmDrug/list").contains("status=1"));
    }

    @Test
    public void emptyFilteredMonthSaysSo() {
        // totalSize still says 28 while the list is empty, so the leakage filter is expected to
        // show its empty message and panel.
        server.answers.put("/app/ihuanxiao/v53/monthAlarmDrug/list", "{\"success\":true,\"totalSize\":28,\"list\":[]}");
        DrugBoxRecordActivity a = open("unprompt1");
        click(a, R.id.ll_leakage_frame);
        assertEquals("这一月没有漏用服药记录", text(a, R.id.tv_record_tip));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_record_empty).getVisibility());
    }

    @Test
    public void advanceTakingSendsTheUpcomingDose() {
        DrugBoxRecordActivity a = open("unprompt");
        // The third row is the upcoming dose; its button asks first, and the request names that
        // dose's 18:30 time.
        click(list(a, R.id.ll_record).getChildAt(2), R.id.tv_take_medicine);
        assertEquals("是否提前取药?", dialogText(R.id.txt_msg));
        confirm();
        assertTrue(request("/app/ihuanxiao/v53/advance/getDrug").contains("setTime=18:30"));
        assertEquals("已发送提前取药指令", toast());
    }

    @Test
    public void offlineBoxExplainsWhy() {
        // This reply's online value of 1 is what makes the screen show the offline dialog.
        server.answers.put("/app/ihuanxiao/v53/equipment/online", "{\"success\":true,\"online\":1}");
        open("unprompt");
        assertEquals("离线提醒", dialogText(R.id.txt_title));
    }

    @Test
    public void moreMenuOpensReminderAndDeviceSettings() {
        DrugBoxRecordActivity a = open("unprompt");
        menu(a, R.id.tv_reminder_set);
        Intent it = nextIntent();
        assertEquals(SetMedicionRemindActivity.class.getName(), it.getComponent().getClassName());
        // The reminder entry passes the box id, while the device entry passes the serial.
        assertEquals(1024, it.getIntExtra("extras:devices_to_devices_details_id", 0));
        menu(a, R.id.tv_device_set);
        assertEquals(SN, nextIntent().getStringExtra("extras:devices_to_devices_details_option"));
    }

    @Test
    public void callingConfirmsTheFamilyNumber() {
        // Granting CALL_PHONE beforehand lets the confirmed call start an ACTION_CALL intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        DrugBoxRecordActivity a = open("unprompt");
        menu(a, R.id.tv_call_phone);
        assertEquals("是否确认拨打关心的人-妈妈的亲情号码13906001234", dialogText(R.id.txt_msg));
        confirm();
        Intent call = nextIntent();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13906001234", call.getDataString());
    }

    @Test
    public void withoutAFamilyNumberCallingAsksForOne() {
        // An empty phone in the reply sends the user to set a family number instead of dialing.
        server.answers.put("/app/ihuanxiao/v53/getHealthUser/phone", "{\"success\":true,\"phone\":\"\"}");
        DrugBoxRecordActivity a = open("unprompt");
        menu(a, R.id.tv_call_phone);
        assertEquals(FamilyPhoneActivity.class.getName(), next());
    }

    @Test
    public void firstOpeningAfterBindingAsksForNetworkSetUp() {
        DrugBoxRecordActivity a = open("FirstCode");
        assertEquals("配网提醒", dialogText(R.id.txt_title));
        confirm();
        assertEquals(FirstSetNetWorkActivity.class.getName(), next());
    }

    @Test
    public void viewOnlyModeHidesTheMenu() {
        DrugBoxRecordActivity a = open("unprompt2");
        assertEquals(View.GONE, a.findViewById(R.id.civ_more).getVisibility());
        // View-only mode also skips the online check.
        assertEquals(0, requested("/equipment/online"));
    }

    /**
     * Opens the more popup from civ_more, clicks the chosen entry in the latest popup window, then
     * settles.
     */
    private static void menu(DrugBoxRecordActivity a, int item) {
        click(a, R.id.civ_more);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(item).performClick();
        settle();
    }

}
