/*
 * Checks the device list and device detail for a cared-for person, and binding or unbinding a
 * family phone. Each test opens its screen with the extras its opener puts, acts, and then checks
 * the request sent, the toast and whether the screen finishes. For unbinding and device deletion
 * it also checks the default health record held in PgyApplication.userInfo, which those actions
 * update.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.mycaremen;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.telvafen.ihuanxiao.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DevicesAndPhoneScreensTest extends CareCase {

    @Test
    public void deviceListOpensDeviceDetail() {
        EquipmentActivity devices = open(EquipmentActivity.class, "healthUserId", 1024, "extras:health_care_name", "妈妈");
        ListView list = devices.findViewById(R.id.lv_equipment);
        // Two devices load for person 1024; row 0 is the blood-pressure meter whose id the delete
        // test later posts.
        assertEquals(2, list.getAdapter().getCount());
        tapRow(list, 0);
        EquipmentDetailActivity detail = follow(EquipmentDetailActivity.class);
        assertEquals("智能血压计 BP-88", text(detail, R.id.tv_equipment_name));
        assertEquals("XY2018060311", text(detail, R.id.tv_equipment_id));
    }

    @Test
    public void familyPhoneIsBound() {
        FamilyPhoneActivity phone = open(FamilyPhoneActivity.class, "healthUserId", "1025");
        // Save stays disabled until a number is typed, and setText alone must be enough to enable
        // it.
        assertFalse(phone.findViewById(R.id.tv_save).isEnabled());
        ((EditText) phone.findViewById(R.id.et_phone)).setText("13906009999");
        assertTrue(phone.findViewById(R.id.tv_save).isEnabled());
        click(phone, R.id.tv_save);
        assertEquals(1, requested("client/v53/healthUser/phone {token=8f3c2a71d94e4b06a5e1c7d2b9f04e63, id=1025, Phone=13906009999}"));
        assertEquals("绑定成功", toast());
        assertTrue(phone.isFinishing());
    }

    @Test
    public void familyPhoneIsUnboundAfterConfirming() {
        FamilyPhoneDetailActivity detail = open(FamilyPhoneDetailActivity.class, "healthUserId", "1024", "healthUserPhone", "13906001234");
        assertEquals("13906001234", text(detail, R.id.tv_phone));
        click(detail, R.id.btn_relieve);
        confirm();
        // Unbinding posts an empty Phone value, and the stored default record's phone must be
        // cleared to "" to match.
        assertEquals(1, requested("service/v53/healthUser/phone {token=8f3c2a71d94e4b06a5e1c7d2b9f04e63, id=1024, Phone=}"));
        assertEquals("", com.telvafen.ihuanxiao.app.PgyApplication.userInfo.getDefaulHealth().getPhone());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void failedUnbindKeepsScreenOpen() {
        // A reply with success false makes the unbind fail; the failure toast shows and the screen
        // stays open.
        server.answers.put("/app/service/v53/healthUser/phone", "{\"success\": false}");
        FamilyPhoneDetailActivity detail = open(FamilyPhoneDetailActivity.class, "healthUserId", "1024", "healthUserPhone", "13906001234");
        click(detail, R.id.btn_relieve);
        confirm();
        assertEquals("操作失败，请稍后重试", toast());
        assertFalse(detail.isFinishing());
    }

    @Test
    public void deviceIsDeletedFromItsSwipeMenu() {
        EquipmentActivity devices = open(EquipmentActivity.class, "healthUserId", 1024);
        ListView list = devices.findViewById(R.id.lv_equipment);
        ViewGroup row = (ViewGroup) list.getAdapter().getView(0, null, list);
        ((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
        settle();
        confirm();
        assertEquals(1, requested("delete/equipment {token=8f3c2a71d94e4b06a5e1c7d2b9f04e63, healthUserId=1024, equipmentId=XY2018060311}"));
        // Deleting the meter sets the default record's bind flag to the string "false", and the
        // list drops to one row.
        assertEquals("false", com.telvafen.ihuanxiao.app.PgyApplication.userInfo.getDefaulHealth().getBindXueyaji());
        assertEquals(1, list.getAdapter().getCount());
    }
}
