/*
 * Robolectric tests of the screen that adds or edits one pill-box reminder. add() opens it in add
 * mode with the box id, SN and comma-separated lists of the times, alarm ids and rows already in
 * use, and drug() names a drug and accepts the count picker. The tests then check the save
 * request, the repeat-time lock on the save button, the drug list, the history popup and the photo
 * dialog.
 */
package com.telvafen.ihuanxiao.activitys.medicineBox;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.MaDateUtil;
import com.telvafen.ihuanxiao.bean.MedicionRemindEntity;
import com.telvafen.ihuanxiao.widgets.MyDialog.MaxImageViewDialog;
import com.telvafen.ihuanxiao.widgets.hourNumberPicker;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddRemindActivityTest extends PillBoxCase {

    /** As SetMedicionRemindActivity's add button opens it with the stand-in plan. */
    private static AddRemindActivity add() {
        // Times 08:00, 18:30 and 12:00 count as taken, which is what makes a later choice of 08:00
        // a repeat.
        return open(AddRemindActivity.class, "medicion_state", "add", "extras:devices_to_devices_details_id", 1024,
                "extras:devices_to_devices_details_option", SN, "medicion_time", "08:00,18:30,12:00,",
                "medicion_id", "304,305,306,", "medicion_row", "4,5,6,");
    }

    /**
     * Opening the count picker adds a DialogFragment tagged fragDateTime; pressing its sure button
     * without changing anything leaves the count at 1, as the first test reads back.
     */
    private static void drug(AddRemindActivity a, String name) {
        ((EditText) a.findViewById(R.id.et_medicine_name)).setText(name);
        click(a, R.id.tv_medicine_count);
        Dialog picker = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("fragDateTime")).getDialog();
        picker.findViewById(R.id.tv_sure).performClick();
        settle();
    }

    @Test
    public void savingSendsTheDrugsToAFreeSlot() {
        AddRemindActivity a = add();
        drug(a, "降压灵");
        assertEquals("1", text(a, R.id.tv_medicine_count));
        click(a, R.id.app_title_tv2);
        String req = request("/app/v53/modify/alarmclock");
        // With no time picked, the save carries 00:00 together with alarm 304 and row 4, the first
        // entries of the id and row lists passed by add().
        assertTrue(req.contains("alarmId=304") && req.contains("row=4") && req.contains("alarmTime=00:00"));
        assertTrue(req.contains("\"drug_name\":\"降压灵\""));
        confirm();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void aTakenTimeIsRefused() throws Exception {
        AddRemindActivity a = add();
        drug(a, "降压灵");
        hourNumberPicker picker = a.findViewById(R.id.datePicker);
        // Calls the picker callback directly with 08:00 parsed as HH:mm, one of the taken times,
        // instead of scrolling the picker.
        a.onSelected(picker, MaDateUtil.dateToStamp("08:00", "HH:mm"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_time_repeat).getVisibility());
        assertFalse(a.findViewById(R.id.app_title_tv2).isEnabled());
    }

    @Test
    public void drugsAddedAtATakenTimeCannotBeSaved() throws Exception {
        AddRemindActivity a = add();
        hourNumberPicker picker = a.findViewById(R.id.datePicker);
        // Picking the taken time first shows that adding a drug, or moving it to the list, does
        // not re-enable saving.
        a.onSelected(picker, MaDateUtil.dateToStamp("08:00", "HH:mm"));
        drug(a, "降压灵");
        assertFalse(a.findViewById(R.id.app_title_tv2).isEnabled());
        click(a, R.id.ll_continue_add);
        assertFalse(a.findViewById(R.id.app_title_tv2).isEnabled());
    }

    @Test
    public void continueAddCollectsDrugsAndRefusesRepeats() {
        AddRemindActivity a = add();
        drug(a, "降压灵");
        // Continue-add moves the named drug into the list; the same name a second time is refused
        // with a toast.
        click(a, R.id.ll_continue_add);
        assertEquals(1, ((ListView) a.findViewById(R.id.lv_medicine)).getAdapter().getCount());
        drug(a, "降压灵");
        click(a, R.id.ll_continue_add);
        assertEquals("同次提醒内不可添加重复药品", toast());
    }

    @Test
    public void continueAddWithoutANameAsksForIt() {
        AddRemindActivity a = add();
        click(a, R.id.ll_continue_add);
        assertEquals("请先填写药名", ((EditText) a.findViewById(R.id.et_medicine_name)).getHint().toString());
    }

    @Test
    public void historyFillsTheDrugName() {
        AddRemindActivity a = add();
        click(a, R.id.ll_add_history);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        LinearLayout rows = pop.getContentView().findViewById(R.id.ll_filialService);
        // The history reply gives three rows; clicking the third fills its drug name into the name
        // field.
        assertEquals(3, rows.getChildCount());
        rows.getChildAt(2).performClick();
        assertEquals("罗红霉素", text(a, R.id.et_medicine_name));
    }

    @Test
    public void editingShowsTheDrugsAndEnlargesTheirPhoto() {
        // Alarmclock and Drugs are inner classes, so each needs an outer MedicionRemindEntity
        // instance to be built.
        MedicionRemindEntity.Alarmclock clock = new MedicionRemindEntity().new Alarmclock();
        MedicionRemindEntity.Drugs drug = new MedicionRemindEntity().new Drugs();
        drug.setDrug_name("阿司匹林");
        drug.setDrug_amount("1");
        drug.setDrug_imgurl("drawable://" + R.mipmap.img_medicine_default);
        clock.setDrugs(new java.util.ArrayList<>(java.util.Collections.singletonList(drug)));
        clock.setAlarm_time("08:00");
        clock.setAlarm_id(301);
        // Edit mode gets the clock itself, and medicion_time lists only the other taken times.
        AddRemindActivity a = open(AddRemindActivity.class, "medicion_state", "edit", "extras:devices_to_devices_details_id", 1024,
                "extras:devices_to_devices_details_option", SN, "medicion_entity", clock, "medicion_time", "18:30,12:00,");
        ListView list = a.findViewById(R.id.lv_medicine);
        assertEquals(1, list.getAdapter().getCount());
        // The list has no row views until it is measured and laid out, so this is done by hand
        // before getChildAt(0).
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).findViewById(R.id.iv_medicine).performClick();
        settle();
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("cashDialog") instanceof MaxImageViewDialog);
    }

    @Test
    public void noHistoryYetSaysSo() {
        server.answers.put("/app/v53/drugRecord/list", "{\"success\":true,\"list\":[]}");
        AddRemindActivity a = add();
        click(a, R.id.ll_add_history);
        assertEquals("暂无添加记录，请先手动添加一种药品", toast());
    }
}
