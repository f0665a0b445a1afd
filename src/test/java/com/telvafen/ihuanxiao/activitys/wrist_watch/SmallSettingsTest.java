/*
 * Checks three watch settings screens opened directly with the extras the settings screen passes:
 * the SOS mode choice, the location frequency list and the fixed dialing number. Each saves with
 * its own request and closes on success; a failed SOS save keeps its screen open. The dialing
 * tests build their info object from the same data behind the dial reply, then check number
 * checks, the disabled save button and deletion.
 */
package com.telvafen.ihuanxiao.activitys.wrist_watch;

import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.bean.FixedDialing;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** SOS mode, location frequency and one-touch dialing, each opened from the settings screen. */
public class SmallSettingsTest extends WatchCase {

    @Test
    public void sosModeTwoSavedAndScreenCloses() throws Exception {
        signIn();
        EmergencyCallActivity a = open(EmergencyCallActivity.class, OPTION, SN, "extras:call_pattern", "1");
        click(a, R.id.rb_two);
        // Mode two is sent as sosCycle=9, and the screen closes after the save succeeds.
        assertEquals(1, requested("sosCycle=9"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void failedSosSaveKeepsScreenOpen() throws Exception {
        server.answers.put("/app/api/v53/device/sosCycle", "{\"success\":false,\"message\":\"设备不在线\"}");
        EmergencyCallActivity a = open(EmergencyCallActivity.class, OPTION, SN, "extras:call_pattern", "1");
        click(a, R.id.rb_two);
        // The failed save shows the server's message and keeps the screen open.
        assertEquals("设备不在线", toast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void frequencyMarksCurrentAndSavesChoice() throws Exception {
        LocationFrequencyActivity a = open(LocationFrequencyActivity.class, OPTION, SN, "extras:location_frequency", "每30分钟");
        // The frequency text passed in decides which tick is visible.
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_thirty).getVisibility());
        click(a, R.id.rl_sixty);
        // Picking the sixty row sends 60, moves the tick to it and closes the screen.
        assertEquals(1, requested("frequency_location=60"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_sixty).getVisibility());
        assertTrue(a.isFinishing());
    }

    private FixedDialingNumbersActivity dialing() throws Exception {
        // Parses the dial reply data with Gson, so the screen gets the same object the settings
        // screen would pass.
        FixedDialing info = new Gson().fromJson(data("app/api/v53/device/dial"), FixedDialing.class);
        return open(FixedDialingNumbersActivity.class, OPTION, SN, "extras:dialing_info", info);
    }

    @Test
    public void dialingNumberSaved() throws Exception {
        FixedDialingNumbersActivity a = dialing();
        // The IMEI is shown from the passed info object, with no request of its own.
        assertEquals("864598031234567", text(a, R.id.tv_imei_content));
        ((EditText) a.findViewById(R.id.et_sim)).setText("13906007777");
        click(a, R.id.app_title_tv2);
        assertEquals(1, requested("sim_phone=13906007777"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void malformedNumberRefusedAndEmptyDisablesSave() throws Exception {
        FixedDialingNumbersActivity a = dialing();
        ((EditText) a.findViewById(R.id.et_sim)).setText("12345");
        click(a, R.id.app_title_tv2);
        // A five-digit number is refused when saving.
        assertEquals("手机号格式不正确", toast());
        ((EditText) a.findViewById(R.id.et_sim)).setText("");
        // An empty field disables the save button, and no SIM request is sent in either case.
        assertFalse(a.findViewById(R.id.app_title_tv2).isEnabled());
        assertEquals(0, requested("/device/SIM"));
    }

    @Test
    public void deletingClearsTheNumber() throws Exception {
        FixedDialingNumbersActivity a = dialing();
        click(a, R.id.ctv_phone_delete);
        // Delete sends sim_phone with an empty value; the closing brace right after it shows it is
        // the last parameter.
        assertEquals(1, requested("sim_phone=}"));
    }
}
