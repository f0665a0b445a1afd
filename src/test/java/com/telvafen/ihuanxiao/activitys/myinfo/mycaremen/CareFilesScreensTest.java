/*
 * Drives the care-person archive screen and the editors it opens: the height, smoking and birthday
 * pickers, the diet and blood-sugar choice dialogs, and the medication, medical-history, name and
 * large-photo screens. For each, the test checks the fields shown, the update request a save
 * sends, and the toast or activity result that follows. Each test opens its screen with the extras
 * its opener would put, then acts by clicking views or dialog buttons. It lets queued work run
 * with settle, then compares requested counts and toast text. Tests that go into a child screen
 * reopen it with the intent nextIntent returns, so the click that starts it must come first.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.mycaremen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;

import com.telvafen.ihuanxiao.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CareFilesScreensTest extends CareCase {

    /**
     * The health-care id 1024 goes in as an int extra; the "healthUserId=1024" text expected in
     * posted bodies depends on it.
     */
    private static CareFilesNewActivity openFile() {
        return open(CareFilesNewActivity.class, "extras:health_care_id", 1024);
    }

    /**
     * settle runs first so a dialog that a click left to queued work is shown before
     * getLatestDialog is read.
     */
    private static Dialog picker() {
        settle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void fileShowsArchive() {
        CareFilesNewActivity file = openFile();
        assertEquals("陈秀英", text(file, R.id.et_name));
        assertEquals("1952-03-18", text(file, R.id.tv_age));
        assertEquals("158cm", text(file, R.id.tv_height));
        assertEquals("未填写", text(file, R.id.tv_daily_drike));
        assertEquals("偏高", text(file, R.id.tv_hyperglycemic_condition));
    }

    @Test
    public void heightIsPickedAndPosted() {
        CareFilesNewActivity file = openFile();
        click(file, R.id.rl_height);
        Dialog dialog = picker();
        NumberPicker number = dialog.findViewById(R.id.date_picker);
        // The picker starts on 158, the stature shown as "158cm" once the archive loads.
        assertEquals(158, number.getValue());
        number.setValue(160);
        dialog.findViewById(R.id.tv_sure).performClick();
        settle();
        // The posted attributeValue is the bare number 160, without the "cm" unit the screen
        // displays.
        assertEquals(1, requested("healthUserArchives/update {attributeName=stature, healthUserId=1024, attributeValue=160}"));
        assertEquals("修改成功", toast());
    }

    @Test
    public void heightPickerTappedTwiceShowsOnceAndBackThenLeaves() {
        CareFilesNewActivity file = openFile();
        click(file, R.id.rl_height);
        // A second tap on the same row must not stack a second picker; the count below expects
        // exactly one showing dialog.
        click(file, R.id.rl_height);
        Dialog dialog = picker();
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
        dialog.findViewById(R.id.tv_sure).performClick();
        settle();
        // Once the dialog is closed, back must finish the screen instead of being taken by a
        // dialog still showing.
        file.onBackPressed();
        assertTrue(file.isFinishing());
    }

    @Test
    public void smokingPickerTappedTwiceShowsOnceAndBackThenLeaves() {
        CareFilesNewActivity file = openFile();
        click(file, R.id.rl_daily_smoke);
        click(file, R.id.rl_daily_smoke);
        Dialog dialog = picker();
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
        // Cancel is pressed here instead of sure, so this case also covers closing the picker
        // without a choice.
        dialog.findViewById(R.id.tv_cancel).performClick();
        settle();
        file.onBackPressed();
        assertTrue(file.isFinishing());
    }

    @Test
    public void futureBirthdayIsRefused() {
        CareFilesNewActivity file = openFile();
        click(file, R.id.rl_age);
        Dialog dialog = picker();
        Calendar next = Calendar.getInstance();
        // January 1 of next year is later than today on any day the test runs, so the refusal does
        // not depend on the run date.
        next.add(Calendar.YEAR, 1);
        ((DatePicker) dialog.findViewById(R.id.date_picker)).updateDate(next.get(Calendar.YEAR), 0, 1);
        dialog.findViewById(R.id.tv_sure).performClick();
        settle();
        assertEquals("出生日期不能晚于今天，请重新选择", toast());
        // A count of zero means the refused date never reaches the update request.
        assertEquals(0, requested("healthUserArchives/update"));
    }

    @Test
    public void dietChoicesAreJoinedAndPosted() {
        CareFilesNewActivity file = openFile();
        click(file, R.id.tv_care_diet);
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.gv_items);
        // Row 0 starts checked from the archive's current diet, and tapping row 1 adds a second
        // choice to it.
        assertTrue(((CheckBox) grid.getAdapter().getView(0, null, grid)).isChecked());
        tapRow(grid, 1);
        dialog.findViewById(R.id.btn_pos).performClick();
        settle();
        // The expected value joins the checked items with two spaces each, in grid order.
        assertEquals(1, requested("attributeName=eatingHabits, healthUserId=1024, attributeValue=清淡  偏咸  荤素搭配"));
    }

    @Test
    public void medicationIsEditedAndSaved() {
        CareFilesNewActivity file = openFile();
        click(file, R.id.tv_medication);
        Intent it = nextIntent();
        // The archive screen passes the id on as a string here, while openFile put it as an int.
        assertEquals("1024", it.getStringExtra("extras:health_care_id"));
        AddMedicationActivity add = open(AddMedicationActivity.class, it);
        assertEquals("硝苯地平缓释片", text(add, R.id.et_medication));
        ((EditText) add.findViewById(R.id.et_mg_of_times)).setText("20mg");
        click(add, R.id.app_title_tv2);
        // dosageId 521 and the daily time come from the loaded record; only the amount was
        // changed, to 20mg.
        assertEquals(1, requested("modify/medicalHistory {dosageId=521, name=硝苯地平缓释片, dailyTime=2, amount=20mg, healthUserId=1024}"));
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
    }

    @Test
    public void medicationNeedsAName() {
        AddMedicationActivity add = open(AddMedicationActivity.class, "extras:health_care_id", "1024", "extras:health_medication_id", 0);
        ((EditText) add.findViewById(R.id.et_medication)).setText(" ");
        click(add, R.id.app_title_tv2);
        assertEquals("药物名称不能为空", toast());
        assertEquals(0, requested("modify/medicalHistory"));
    }

    @Test
    public void newHistoryNeedsATitleThenSaves() {
        CareFilesNewActivity file = openFile();
        click(file, R.id.tv_pastmedical_history);
        PastMedicalHistoryActivity history = open(PastMedicalHistoryActivity.class, nextIntent());
        ((EditText) history.findViewById(R.id.et_title)).setText("  ");
        click(history, R.id.app_title_tv2);
        assertEquals("请输入病史名称", toast());
        ((EditText) history.findViewById(R.id.et_title)).setText("糖尿病");
        click(history, R.id.app_title_tv2);
        // medicalHistoyId is spelled as the request carries it, and the expected text stops after
        // the name, so fields after it are not compared.
        assertEquals(1, requested("member/medicalHistory {token=8f3c2a71d94e4b06a5e1c7d2b9f04e63, healthUserId=1024, medicalHistoyId=411, name=糖尿病"));
        assertEquals("保存成功", toast());
    }

    @Test
    public void failedArchiveLoadLeavesTheScreenUsable() {
        // An HTML body answers the archive request, so the load cannot be read as JSON.
        server.answers.put("/app/careapp/v53/healthUser/archives", "<html>502</html>");
        CareFilesNewActivity file = openFile();
        // No dialog may be left showing after the failed load, and the gender row must still
        // respond without closing the screen.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        click(file, R.id.ll_gender);
        assertTrue(!file.isFinishing());
    }

    @Test
    public void backKeyOnAFilledFormAsksBeforeLeaving() {
        PastMedicalHistoryActivity history = open(PastMedicalHistoryActivity.class, "extras:health_care_id", "1024",
                "extras:health_medication_history_id", 0);
        ((EditText) history.findViewById(R.id.et_title)).setText("糖尿病");
        // Key down and key up are both sent, as a real back press is the pair. The filled form
        // must ask with exits_sure instead of finishing.
        history.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        history.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
        assertTrue(!history.isFinishing());
        assertEquals(history.getString(R.string.exits_sure), dialogText(R.id.txt_msg));
    }

    @Test
    public void shownHistoryIsDeleted() {
        // A non-zero history id, 411, makes the screen load an existing record; the id 0 used
        // elsewhere opens a blank one.
        PastMedicalHistoryActivity history = open(PastMedicalHistoryActivity.class, "extras:health_care_id", "1024",
                "extras:health_medication_history_id", 411);
        assertEquals("高血压", text(history, R.id.et_title));
        click(history, R.id.tv_delete);
        // confirm accepts the delete dialog; the request carries both ids, and the screen then
        // finishes.
        confirm();
        assertEquals(1, requested("v53/delete/medicalHistory {medicalHistoryId=411, healthUserId=1024}"));
        assertTrue(history.isFinishing());
    }

    @Test
    public void nameIsCheckedThenSaved() {
        CareFilesNewActivity file = openFile();
        click(file, R.id.rl_name);
        SetNameActivity name = open(SetNameActivity.class, nextIntent());
        assertEquals("陈秀英", text(name, R.id.et_content));
        ((EditText) name.findViewById(R.id.et_content)).setText("");
        click(name, R.id.app_title_tv2);
        assertEquals("请输入姓名", toast());
        ((EditText) name.findViewById(R.id.et_content)).setText("陈秀兰");
        click(name, R.id.app_title_tv2);
        assertEquals(1, requested("healthUserArchives/update {attributeName=name, healthUserId=1024, attributeValue=陈秀兰}"));
        assertEquals(Activity.RESULT_OK, shadowOf(name).getResultCode());
    }

    @Test
    public void bloodSugarIsChosenAndPosted() {
        CareFilesNewActivity file = openFile();
        click(file, R.id.tv_hyperglycemic_condition);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Row 0 is the first blood-sugar choice; bloodSugarId 301 in the request comes from the
        // loaded record.
        tapRow((android.widget.ListView) dialog.findViewById(R.id.lv_items), 0);
        dialog.findViewById(R.id.btn_pos).performClick();
        settle();
        assertEquals(1, requested("healthUserBloodSugar/update {bloodSugar=正常, bloodSugarId=301, healthUserId=1024}"));
    }

    @Test
    public void photoIsRemovedFromLargeView() {
        // delete_image true enables deleting in the large view; the path given comes back in the
        // result intent, so the caller knows which photo was removed.
        ImageLargeActivity large = open(ImageLargeActivity.class, "extras:delete_image", true, "extras:image_large_path", "/sdcard/DCIM/a.jpg");
        click(large, R.id.app_title_tv2);
        confirm();
        assertEquals(Activity.RESULT_OK, shadowOf(large).getResultCode());
        assertEquals("/sdcard/DCIM/a.jpg", shadowOf(large).getResultIntent().getStringExtra("extras:image_large_path"));
    }
}
