/*
 * Robolectric tests of the pill-box settings screens, each opened by box() with only the serial
 * SN. The info, monitoring and calibration screens show fields from the server's replies, the
 * operation screen asks before sending reset or reboot, and two entries open further screens.
 * Where FAIL is set as the reply, the screen is expected to toast its message.
 */
package com.telvafen.ihuanxiao.activitys.medicineBox;

import android.widget.CheckBox;

import com.telvafen.ihuanxiao.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The box settings screens that DrugBoxSetActivity opens. */
public class DevicesScreensTest extends PillBoxCase {
    /**
     * A refusal reply shared by several tests; its message is the text each such test expects as a
     * toast.
     */
    private static final String FAIL = "{\"success\":false,\"message\":\"设备不存在\"}";

    /**
     * Generic, so one helper opens any of the screens, each given only the box serial extra.
     */
    private static <T extends android.app.Activity> T box(Class<T> type) {
        return open(type, "extras:devices_to_devices_details_option", SN);
    }

    @Test
    public void infoShowsTheBoxModelAndFirmware() {
        DevicesInfoActivity a = box(DevicesInfoActivity.class);
        assertEquals("XMJY-Y28", text(a, R.id.tv_devices_model));
        assertEquals("V1.3.6", text(a, R.id.tv_frirmware_version));
        assertEquals("28", text(a, R.id.tv_drug_number));
    }

    @Test
    public void infoRefusedShowsTheServerMessage() {
        server.answers.put("/app/ihuanxiao/v53/get/deviceInfo", FAIL);
        box(DevicesInfoActivity.class);
        assertEquals("设备不存在", toast());
    }

    @Test
    public void resetIsSentOnlyAfterConfirming() {
        DevicesOperationActivity a = box(DevicesOperationActivity.class);
        click(a, R.id.tv_reset);
        assertEquals("是否药盒复位?", dialogText(R.id.txt_msg));
        // Nothing is sent while the dialog waits; the request sent after confirming names the box
        // by equimentId.
        assertEquals(0, requested("/device/reset"));
        confirm();
        assertTrue(request("/app/ihuanxiao/v53/device/reset").contains("equimentId=" + SN));
        assertEquals("复位指令已发送", toast());
    }

    @Test
    public void rebootIsSentAfterConfirming() {
        DevicesOperationActivity a = box(DevicesOperationActivity.class);
        click(a, R.id.tv_reboot_equipment);
        confirm();
        assertEquals("重启指令已发送", toast());
    }

    @Test
    public void operationsLeadToTimeCalibration() {
        DevicesOperationActivity a = box(DevicesOperationActivity.class);
        click(a, R.id.tv_time_calibration);
        assertEquals(TimeCalibrationActivity.class.getName(), next());
    }

    @Test
    public void paramsLeadToDoNotDisturb() {
        DevicesParamsSetActivity a = box(DevicesParamsSetActivity.class);
        click(a, R.id.tv_disturb);
        assertEquals(DisturbSetActivity.class.getName(), next());
    }

    @Test
    public void monitoringShowsTheBoxState() {
        StateMonitoringActivity a = box(StateMonitoringActivity.class);
        // The expected texts are how the screen renders the status reply's fields.
        assertEquals("在线", text(a, R.id.tv_online_state));
        assertEquals("85%", text(a, R.id.tv_battery_state));
        assertEquals("盖子关闭", text(a, R.id.tv_open_cover_test));
        assertEquals("强", text(a, R.id.tv_wifi));
    }

    @Test
    public void monitoringRefusedShowsTheServerMessage() {
        server.answers.put("/app/service/v53/getDevice/status", FAIL);
        box(StateMonitoringActivity.class);
        assertEquals("设备不存在", toast());
    }

    @Test
    public void calibrationShowsTheZoneAndSyncSwitch() {
        TimeCalibrationActivity a = box(TimeCalibrationActivity.class);
        assertEquals("北京时间（UTC+8）", text(a, R.id.tv_time_zone));
        assertTrue(((CheckBox) a.findViewById(R.id.cb_switch)).isChecked());
    }

    @Test
    public void manualCalibrationSendsTypeTwoAndShowsTheBoxTime() {
        TimeCalibrationActivity a = box(TimeCalibrationActivity.class);
        click(a, R.id.tv_manual_calibration);
        confirm();
        String req = request("/app/ihuanxiao/v53/adjust/time");
        // Manual calibration is sent as type 2 with the zone id, and the toast shows the time
        // given in the reply.
        assertTrue(req.contains("type=2") && req.contains("time_zone_district=Asia/Shanghai"));
        assertEquals("2026-12-17 12:05:30", toast());
    }
}
