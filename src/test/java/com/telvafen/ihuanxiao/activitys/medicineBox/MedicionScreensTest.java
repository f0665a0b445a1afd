/*
 * Robolectric tests of the screens reached from the reminder list. Editing a drug returns it with
 * its id, the history screen deletes checked records and reports how many remain, the validity
 * screen switches long-term reminders and guards the date range, and the remaining-count screen
 * lists coming doses. validityWithADateRange() opens the validity screen with a start and end date
 * and long-term off.
 */
package com.telvafen.ihuanxiao.activitys.medicineBox;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.bean.MedicionRemindEntity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Drug editing, drug history, validity and remaining-count screens reached from the reminder list. */
public class MedicionScreensTest extends PillBoxCase {

    @Test
    public void editingADrugReturnsItToTheReminder() {
        MedicionRemindEntity.Drugs drug = new MedicionRemindEntity().new Drugs();
        drug.setDrug_name("阿司匹林");
        drug.setDrug_amount("1");
        drug.setDrug_imgurl("");
        // medicion_id 1 is expected back unchanged in the result, together with the edited drug.
        EditMedicionActivity a = open(EditMedicionActivity.class, "medicion_entity", drug, "medicion_id", 1);
        ((EditText) a.findViewById(R.id.et_medicine_name)).setText("阿司匹林肠溶片");
        click(a, R.id.app_title_tv2);
        Intent back = shadowOf(a).getResultIntent();
        assertEquals(1, back.getIntExtra("medicion_id", -1));
        assertEquals("阿司匹林肠溶片", ((MedicionRemindEntity.Drugs) back.getSerializableExtra("medicion_entity")).getDrug_name());
    }

    @Test
    public void checkedHistoryRecordsAreDeleted() {
        MedicionHistoryActivity a = open(MedicionHistoryActivity.class, "extras:devices_to_devices_details_id", 1024);
        ListView list = a.findViewById(R.id.alw_medicion_history);
        // The adapter count includes any header and footer views, so they are subtracted to count
        // only the three records.
        assertEquals(3, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        list.measure(0, 0);
        // Laid out tall enough that the row views exist for performItemClick.
        list.layout(0, 0, 1000, 3000);
        list.performItemClick(list.getChildAt(1), 1, 0);
        // On this screen btn_add starts the deletion of the checked records, which waits for a
        // confirm.
        click(a, R.id.btn_add);
        confirm();
        assertTrue(request("/app/mobile/v53/drugRecord/delete").contains("ids=501,"));
        a.onBackPressed();
        // Back reports the remaining count: three records less the one deleted gives 2.
        assertEquals(2, shadowOf(a).getResultIntent().getIntExtra("medicionhistory_size", -1));
    }

    private static SetValidityTimeActivity validityWithADateRange() {
        return open(SetValidityTimeActivity.class, "extras:devices_to_devices_details_option", SN,
                "remindlist_to_validitytime_alarmstartdate", "2026-12-01", "remindlist_to_validitytime_alarmenddate", "2027-02-28",
                "remindlist_to_validitytime_alwaysuseful", false);
    }

    @Test
    public void turningValidityOffMakesRemindersLongTerm() {
        SetValidityTimeActivity a = validityWithADateRange();
        // With long-term off, one click sends alwaysUseful=1 and hides the start date row.
        click(a, R.id.cb_switch);
        assertTrue(request("/app/service/v53/modify/DevicePlan").contains("alwaysUseful=1"));
        assertEquals(android.view.View.GONE, a.findViewById(R.id.ll_start_time).getVisibility());
    }

    @Test
    public void leavingReturnsTheSettingAsItWasRead() {
        SetValidityTimeActivity a = validityWithADateRange();
        click(a, R.id.iv_back);
        // The default in each getBooleanExtra is the opposite of the expected value, so a missing
        // extra fails the check.
        assertFalse(shadowOf(a).getResultIntent().getBooleanExtra("remindlist_to_validitytime_alwaysuseful", true));
        a = open(SetValidityTimeActivity.class, "extras:devices_to_devices_details_option", SN,
                "remindlist_to_validitytime_alwaysuseful", true);
        a.onBackPressed();
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("remindlist_to_validitytime_alwaysuseful", false));
    }

    @Test
    public void unsavedSwitchChangeIsUndone() {
        // A non-JSON reply makes the save fail, so the switch is expected back at its checked
        // state after one request.
        server.answers.put("/app/service/v53/modify/DevicePlan", "<html>502</html>");
        SetValidityTimeActivity a = validityWithADateRange();
        click(a, R.id.cb_switch);
        assertEquals("网络异常，请稍后重试", toast());
        assertTrue(((CheckBox) a.findViewById(R.id.cb_switch)).isChecked());
        assertEquals(1, requested("/modify/DevicePlan"));
    }

    @Test
    public void startAfterEndIsRefused() {
        SetValidityTimeActivity a = open(SetValidityTimeActivity.class, "extras:devices_to_devices_details_option", SN,
                "remindlist_to_validitytime_alarmstartdate", "2026-12-01", "remindlist_to_validitytime_alarmenddate", "2026-12-10",
                "remindlist_to_validitytime_alwaysuseful", false);
        click(a, R.id.ll_start_time);
        // Calls the date callback directly with a start later than the set end, so it is refused
        // and nothing is sent.
        a.Onclick("2026-12-15");
        assertEquals("开始日期不能晚于结束日期", toast());
        assertEquals(0, requested("/modify/DevicePlan"));
    }

    @Test
    public void surplusListsTheComingDoses() {
        SurplusRemindActivity a = open(SurplusRemindActivity.class, "extras:devices_to_devices_details_option", SN,
                "extras:devices_to_devices_details_id", 1024);
        // The 36 remaining reminders and the three listed doses are what the screen builds from
        // the reply.
        assertEquals("36", text(a, R.id.txv_remind_count));
        assertEquals(3, ((ListView) a.findViewById(R.id.lvn_surplus_remind)).getAdapter().getCount());
    }

    @Test
    public void surplusRefusedShowsTheServerMessage() {
        server.answers.put("/app/service/v53/remindCount/list", "{\"success\":false,\"message\":\"药盒未绑定\"}");
        open(SurplusRemindActivity.class, "extras:devices_to_devices_details_option", SN, "extras:devices_to_devices_details_id", 1024);
        assertEquals("药盒未绑定", toast());
    }
}
