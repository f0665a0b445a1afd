/*
 * Tests the hand-entry measuring screen shown for a care person without a bound meter. measure
 * fills systolic, diastolic, heart rate and time, leaving only the systolic value to each case. A
 * save posts the reading for care person 1024 and opens the news screen. A heart rate of 20 is
 * refused before any request, and binding a meter opens the scanner with the care-person id.
 */
package com.telvafen.ihuanxiao.activitys.inputBlood;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.activitys.home.HealthCase;
import com.telvafen.ihuanxiao.activitys.news.NewsActivity;
import com.zbar.lib.CaptureActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Measuring by hand, as the health tab opens it for a care person without a bound meter. */
public class BloodPressureMeasureActivityTest extends HealthCase {

    /**
     * The time is typed into a TextView directly, so no picker dialog is opened.
     */
    private BloodPressureMeasureActivity measure(String high) {
        BloodPressureMeasureActivity a = open(BloodPressureMeasureActivity.class);
        ((EditText) a.findViewById(R.id.et_hypertension)).setText(high);
        ((EditText) a.findViewById(R.id.et_hypotension)).setText("80");
        ((EditText) a.findViewById(R.id.et_heart_rate)).setText("70");
        ((TextView) a.findViewById(R.id.tv_time)).setText("2026-12-16 09:00");
        return a;
    }

    @Test
    public void readingIsSavedAndAnalysed() {
        BloodPressureMeasureActivity a = measure("128");
        click(a, R.id.tv_save);
        // The form uses healthId rather than healthUserId, and the path runs through main/v53,
        // unlike the health/v53 path of the input screen's manual page.
        assertEquals(1, requested("main/v53/booldPressure/input {token=8f3c2a71d94e4b06a5e1c7d2b9f04e63, healthId=1024, highBlood=128, lowBlood=80, heartRate=70, sendTime=2026-12-16 09:00}"));
        // After a save the news screen opens to show the analysis of the reading.
        assertEquals(NewsActivity.class.getName(), next());
    }

    @Test
    public void heartRateOutOfRangeIsRefused() {
        BloodPressureMeasureActivity a = measure("128");
        ((EditText) a.findViewById(R.id.et_heart_rate)).setText("20");
        click(a, R.id.tv_save);
        assertEquals("心率应在30-200之间", toast());
        // No input request is sent when a value is out of range.
        assertEquals(0, requested("booldPressure/input"));
    }

    @Test
    public void bindDeviceOpensScannerForTheCarePerson() {
        BloodPressureMeasureActivity a = measure("128");
        click(a, R.id.tv_band_device);
        Intent it = nextIntent();
        assertEquals(CaptureActivity.class.getName(), it.getComponent().getClassName());
        // The care-person id goes as an int extra under extras:health_care_id.
        assertEquals(1024, it.getIntExtra("extras:health_care_id", 0));
    }
}
