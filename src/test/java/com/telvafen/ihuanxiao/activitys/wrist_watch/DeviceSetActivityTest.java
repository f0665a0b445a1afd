/*
 * Tests the watch settings screen: it loads the current settings into switches and rows, sends a
 * request for each switch change, reloads after a confirmed restart, and starts the detail screens
 * with the current values. A failed track reply shows the frequency row stays until tracking off
 * is really saved.
 */
package com.telvafen.ihuanxiao.activitys.wrist_watch;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.telvafen.ihuanxiao.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DeviceSetActivityTest extends WatchCase {

    private DeviceSetActivity settings() throws Exception {
        signIn();
        return open(DeviceSetActivity.class, OPTION, SN);
    }

    @Test
    public void showsTheWatchSettings() throws Exception {
        DeviceSetActivity a = settings();
        assertTrue(((CheckBox) a.findViewById(R.id.sb_voice)).isChecked());
        assertTrue(((CheckBox) a.findViewById(R.id.sb_safe_rail)).isChecked());
        assertEquals("每30分钟", text(a, R.id.tv_freQuency_location));
        assertEquals("模式一", text(a, R.id.tv_sos_dial_cycle_times));
        assertEquals("13906001234", text(a, R.id.tv_sim));
    }

    @Test
    public void switchingVoiceOffSendsSilentProfile() throws Exception {
        DeviceSetActivity a = settings();
        // Switching voice off sends profile=2 and confirms with a success toast.
        click(a, R.id.sb_voice);
        assertEquals(1, requested("profile=2"));
        assertEquals("设置成功", toast());
    }

    @Test
    public void trackOffHidesFrequencyOnlyWhenSaved() throws Exception {
        server.answers.put("/app/api/v53/device/track", "{\"success\":false,\"message\":\"设备不在线\"}");
        DeviceSetActivity a = settings();
        click(a, R.id.sc_trajectory);
        assertEquals(1, requested("track_enable=0"));
        // The failed save leaves the frequency row visible.
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_location_frequency).getVisibility());
        // Clearing the overrides restores normal replies for every path.
        server.answers.clear();
        click(a, R.id.sc_trajectory);
        // Two more clicks, after the failed one, end in a saved off state, and only then is the
        // row hidden.
        click(a, R.id.sc_trajectory);
        assertEquals(View.GONE, a.findViewById(R.id.rl_location_frequency).getVisibility());
    }

    @Test
    public void restartAfterConfirmReloadsSettings() throws Exception {
        DeviceSetActivity a = settings();
        click(a, R.id.tv_device_restart);
        assertEquals("是否重启设备", dialogText(R.id.txt_msg));
        confirm();
        assertEquals(1, requested("/device/restart"));
        // One settings load happens on open and a second after the restart, making two.
        assertEquals(2, requested("/device/setting"));
    }

    @Test
    public void rowsOpenTheirScreensWithCurrentValues() throws Exception {
        DeviceSetActivity a = settings();
        click(a, R.id.rl_location_frequency);
        Intent it = nextIntent();
        assertEquals(LocationFrequencyActivity.class.getName(), it.getComponent().getClassName());
        // Each row passes its current value: the frequency text, the SOS pattern "1" for mode one,
        // and the dialing info object.
        assertEquals("每30分钟", it.getStringExtra("extras:location_frequency"));
        click(a, R.id.rl_emergency_call);
        assertEquals("1", nextIntent().getStringExtra("extras:call_pattern"));
        click(a, R.id.rl_dialing);
        it = nextIntent();
        assertEquals(FixedDialingNumbersActivity.class.getName(), it.getComponent().getClassName());
        assertFalse(it.getSerializableExtra("extras:dialing_info") == null);
    }
}
