/*
 * Checks the reminder settings screen, opened with the switch on and thresholds 140 and 90 as the
 * measure page passes them. A new high threshold is saved for care person 1024. A low value not
 * under the high one is refused with no request, and the help icon opens a reference table of 55
 * items.
 */
package com.telvafen.ihuanxiao.activitys.inputBlood;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.activitys.home.HealthCase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Abnormal-reading reminder settings, opened from the measure page with the current thresholds. */
public class BloodPressureReminderActivityTest extends HealthCase {

    private BloodPressureReminderActivity reminder() {
        // The thresholds arrive as strings and the switch as a boolean, matching the extras
        // InputBloodActivityTest reads from the reminder intent.
        return open(BloodPressureReminderActivity.class, "extras:blood_pressure_reminder_switch", true,
                "extras:blood_pressure_reminder_high", "140", "extras:blood_pressure_reminder_low", "90");
    }

    @Test
    public void savesNewThresholds() {
        BloodPressureReminderActivity a = reminder();
        ((EditText) a.findViewById(R.id.et_high_pressure)).setText("150");
        click(a, R.id.tv_save);
        // The switch goes as defaultNotify=1; only the high value changed, so the low stays at the
        // 90 the screen was opened with.
        assertEquals(1, requested("notify/booldPressure {token=8f3c2a71d94e4b06a5e1c7d2b9f04e63, healthUserId=1024, defaultNotify=1, defaultHighBlood=150, defaultLowhBlood=90}"));
    }

    @Test
    public void lowNotBelowHighIsRefused() {
        BloodPressureReminderActivity a = reminder();
        ((EditText) a.findViewById(R.id.et_high_pressure)).setText("100");
        ((EditText) a.findViewById(R.id.et_low_pressure)).setText("100");
        click(a, R.id.tv_save);
        assertEquals("舒张压必须小于收缩压", toast());
        assertEquals(0, requested("notify/booldPressure"));
    }

    @Test
    public void helpShowsTheReferenceTable() {
        BloodPressureReminderActivity a = reminder();
        click(a, R.id.iv_help);
        assertEquals(BloodPressureHelpActivity.class.getName(), next());
        BloodPressureHelpActivity help = open(BloodPressureHelpActivity.class);
        RecyclerView table = (RecyclerView) help.findViewById(R.id.recycler_view);
        // The help screen's table is checked by its item count and its title text.
        assertEquals(55, table.getAdapter().getItemCount());
        assertTrue(help.getTitle().toString().contains("血压值说明"));
    }
}
