/*
 * Drives the pill-box reminder screen for the box serial and id 1024, and checks what it shows
 * from the device plan list answer and what each control sends or opens. Each test opens a fresh
 * screen. Taps on reminder rows first measure and lay out the RecyclerView, because it holds no
 * child views until then. A test can replace a server answer before opening, as the offline case
 * does by flipping the is_line flag in the stock answer.
 */
package com.telvafen.ihuanxiao.activitys.medicineBox;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.NumberPicker;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.bean.MedicionRemindEntity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SetMedicionRemindActivityTest extends PillBoxCase {

    /** As PharmacyRemindFragment's reminder button and DrugBoxRecordActivity's menu open it. */
    private static SetMedicionRemindActivity open() {
        // The tests rely on these two extra keys: the box serial from PillBoxCase and the int id
        // 1024.
        return open(SetMedicionRemindActivity.class, "extras:devices_to_devices_details_option", SN,
                "extras:devices_to_devices_details_id", 1024);
    }

    @Test
    public void listsTheActiveReminders() {
        SetMedicionRemindActivity a = open();
        // The header, count and charge fields all come from the device plan list answer, which
        // holds three active reminders and a charge count of 28.
        assertEquals("您已添加3个提醒，还可以添加", text(a, R.id.tv_already_add));
        assertEquals("3", text(a, R.id.tv_add));
        assertEquals("28", text(a, R.id.tv_charge_count));
        RecyclerView rv = a.findViewById(R.id.mrlv);
        // The adapter count must agree with the three reminders named in the header text.
        assertEquals(3, rv.getAdapter().getItemCount());
    }

    @Test
    public void addingPassesTheTakenTimesAndAFreeSlot() {
        SetMedicionRemindActivity a = open();
        click(a, R.id.ctv_add_remind2);
        Intent it = nextIntent();
        assertEquals(AddRemindActivity.class.getName(), it.getComponent().getClassName());
        // Times and ids are joined in list order, each followed by a comma, so three reminders
        // give a trailing comma: 08:00,18:30,12:00, with ids 304,305,306,.
        assertEquals("08:00,18:30,12:00,", it.getStringExtra("medicion_time"));
        assertEquals("304,305,306,", it.getStringExtra("medicion_id"));
        assertEquals("add", it.getStringExtra("medicion_state"));
    }

    @Test
    public void offlineBoxRefusesChanges() throws Exception {
        // Setting is_line from 0 to 1 in the stock answer marks the box offline, so the add tap
        // must toast and start no activity.
        server.answers.put("/app/ihuanxiao/v53/devicePlan/list", data("app/ihuanxiao/v53/devicePlan/list").replace("\"is_line\": 0", "\"is_line\": 1"));
        SetMedicionRemindActivity a = open();
        click(a, R.id.ctv_add_remind2);
        assertEquals("设备已离线，无法进行设置，请先检查设备", toast());
        assertEquals(null, nextIntent());
    }

    @Test
    public void tappingAReminderEditsIt() {
        SetMedicionRemindActivity a = open();
        RecyclerView rv = a.findViewById(R.id.mrlv);
        // A height of 3000 leaves room for all three rows, so getChildAt(1) exists after layout.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 3000);
        rv.getChildAt(1).performClick();
        Intent it = nextIntent();
        assertEquals("edit", it.getStringExtra("medicion_state"));
        // Row 1 is the 18:30 alarm. It goes across whole, while medicion_time lists only the other
        // two times, so the edited time is left out.
        assertEquals("18:30", ((MedicionRemindEntity.Alarmclock) it.getSerializableExtra("medicion_entity")).getAlarm_time());
        assertEquals("08:00,12:00,", it.getStringExtra("medicion_time"));
    }

    @Test
    public void switchingAReminderOffIsSent() {
        SetMedicionRemindActivity a = open();
        RecyclerView rv = a.findViewById(R.id.mrlv);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 3000);
        // Row 0 is alarm 301; request() returns the last request to the ClockStatus path, or an
        // empty string if there was none.
        rv.getChildAt(0).findViewById(R.id.cb_switch).performClick();
        settle();
        String req = request("/app/pillbox/v53/edit/ClockStatus");
        assertTrue(req.contains("alarmId=301") && req.contains("status=2"));
    }

    @Test
    public void changingTheCellCountIsSent() {
        SetMedicionRemindActivity a = open();
        click(a, R.id.ll_drug);
        // The picker is a DialogFragment found by its tag, and its dialog holds both the
        // NumberPicker and the confirm view.
        Dialog picker = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("fragDateTime")).getDialog();
        ((NumberPicker) picker.findViewById(R.id.date_picker)).setValue(21);
        picker.findViewById(R.id.tv_sure).performClick();
        settle();
        String req = request("/app/ihuanxiao/v53/modify/DevicePlan");
        assertTrue(req.contains("ceil_used=21") && req.contains("type=1"));
        assertTrue(dialogText(R.id.txt_msg).startsWith("修改装药格子数后"));
        // Two list requests are expected: the load on opening and a reload after the cell count
        // changes.
        assertEquals(2, requested("/app/ihuanxiao/v53/devicePlan/list"));
    }

    @Test
    public void pickingTheSameCellCountSendsNothing() {
        SetMedicionRemindActivity a = open();
        click(a, R.id.ll_drug);
        Dialog picker = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("fragDateTime")).getDialog();
        // Confirming without moving the picker keeps the current count, so no modify request may
        // go out.
        picker.findViewById(R.id.tv_sure).performClick();
        settle();
        assertEquals(0, requested("/modify/DevicePlan"));
    }

    @Test
    public void entriesOpenSurplusHistoryAndValidity() {
        SetMedicionRemindActivity a = open();
        click(a, R.id.tv_surplus_remind);
        assertEquals(SurplusRemindActivity.class.getName(), next());
        click(a, R.id.ll_already_history);
        assertEquals(MedicionHistoryActivity.class.getName(), next());
        click(a, R.id.ll_validity_time);
        Intent it = nextIntent();
        // The validity start date is passed as a string extra, with the value taken from the list
        // answer.
        assertEquals("2026-12-01", it.getStringExtra("remindlist_to_validitytime_alarmstartdate"));
    }
}
