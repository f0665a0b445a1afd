/*
 * Drives the input screen shown for a care person with a bound meter, which holds two fragments.
 * meassureBloodFragment shows the meter's latest reading, device id and reminder state, and its
 * reminder row opens the settings with the current thresholds. manualFrag takes a hand-typed
 * reading, posts it through the health/v53 path and clears its fields. manual fills that
 * fragment's fields and returns its root view so the save is clicked inside it.
 */
package com.telvafen.ihuanxiao.activitys.inputBlood;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.activitys.home.HealthCase;
import com.telvafen.ihuanxiao.activitys.news.NewsActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Blood-pressure input as the health tab opens it for a care person with a bound meter. */
public class InputBloodActivityTest extends HealthCase {

    private InputBloodActivity input() {
        return open(InputBloodActivity.class);
    }

    private static View manual(InputBloodActivity a, String high, String low, String rate, String time) {
        // The fragment's view exists only once the activity is set up, so manual runs after input.
        View page = a.manualFrag.getView();
        ((EditText) page.findViewById(R.id.et_hypertension)).setText(high);
        ((EditText) page.findViewById(R.id.et_hypotension)).setText(low);
        ((EditText) page.findViewById(R.id.et_heart_rate)).setText(rate);
        ((TextView) page.findViewById(R.id.tv_time)).setText(time);
        return page;
    }

    @Test
    public void measurePageShowsMetersLatestReading() {
        InputBloodActivity a = input();
        View page = a.meassureBloodFragment.getView();
        // The export request pairs the care person with the bound meter's id, the same id the page
        // then shows.
        assertEquals(1, requested("booldPressure/export {token=8f3c2a71d94e4b06a5e1c7d2b9f04e63, healthUserId=1024, equimentId=XY2018060311}"));
        // Systolic and diastolic are joined with a slash.
        assertEquals("132/84", text(page, R.id.tv_blood_pressure));
        assertEquals("XY2018060311", text(page, R.id.tv_device_id));
        // The reminder row reads 已开启 because the reminder is on, which is also why the settings
        // intent below carries true.
        assertEquals("异常提醒：已开启", text(page, R.id.tv_reminder));
    }

    @Test
    public void reminderRowOpensSettingsWithCurrentThresholds() {
        InputBloodActivity a = input();
        click(a.meassureBloodFragment.getView(), R.id.tv_reminder);
        Intent it = nextIntent();
        assertEquals(BloodPressureReminderActivity.class.getName(), it.getComponent().getClassName());
        assertTrue(it.getBooleanExtra("extras:blood_pressure_reminder_switch", false));
        // The high threshold travels as the string 140.
        assertEquals("140", it.getStringExtra("extras:blood_pressure_reminder_high"));
    }

    @Test
    public void manualReadingIsSavedAndAnalysed() {
        InputBloodActivity a = input();
        click(manual(a, "135", "85", "72", "2026-12-16 08:30"), R.id.tv_save);
        // The form field names match BloodPressureMeasureActivity's, but the path is health/v53
        // here.
        assertEquals(1, requested("health/v53/booldPressure/input {token=8f3c2a71d94e4b06a5e1c7d2b9f04e63, healthId=1024, highBlood=135, lowBlood=85, heartRate=72, sendTime=2026-12-16 08:30}"));
        assertEquals(NewsActivity.class.getName(), next());
        // After a successful save the systolic field is emptied.
        assertEquals("", text(a.manualFrag.getView(), R.id.et_hypertension));
    }

    @Test
    public void manualReadingOutOfRangeIsRefused() {
        InputBloodActivity a = input();
        // 250 is above the 80 to 230 systolic range.
        click(manual(a, "250", "85", "72", "2026-12-16 08:30"), R.id.tv_save);
        assertEquals("收缩压应在80-230之间", toast());
        // The second try keeps systolic in range but sets diastolic equal to it, which fails the
        // diastolic-below-systolic rule.
        click(manual(a, "100", "100", "72", "2026-12-16 08:30"), R.id.tv_save);
        assertEquals("舒张压必须小于收缩压", toast());
        // Neither refused try sends an input request.
        assertEquals(0, requested("booldPressure/input"));
    }
}
