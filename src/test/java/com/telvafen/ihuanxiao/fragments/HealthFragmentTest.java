/*
 * Exercises the health tab that MainActivity has after startup, without any tab click. It covers
 * the header with care person, unread count and module titles, the blood-pressure page, activity
 * popups, and the screens that header icons and page links start. health builds MainActivity with
 * setUpBeforeAnswers, lets posted work run, clears startup launches and returns the fragment by
 * its class-name tag. Child pages are reached through its fields bloodFragment,
 * safeLocationFragment and vpHealth. Tests that vary the data change PgyApplication.userInfo or
 * server.answers before calling health, because the tab is built inside it.
 */
package com.telvafen.ihuanxiao.fragments;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.activitys.MainActivity;
import com.telvafen.ihuanxiao.activitys.home.EditHealthTurnActivity;
import com.telvafen.ihuanxiao.activitys.home.HealthCase;
import com.telvafen.ihuanxiao.activitys.home.HealthReportActivity;
import com.telvafen.ihuanxiao.activitys.home.HistoryDataActivity;
import com.telvafen.ihuanxiao.activitys.home.Message.MessageListActivity;
import com.telvafen.ihuanxiao.activitys.inputBlood.BloodPressureMeasureActivity;
import com.telvafen.ihuanxiao.activitys.inputBlood.InputBloodActivity;
import com.telvafen.ihuanxiao.activitys.medicineBox.SetRemindTimeActivity;
import com.telvafen.ihuanxiao.activitys.news.NewsActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.HomePop;
import com.telvafen.ihuanxiao.sharepreferences.SharePreferencesUtil;
import com.telvafen.ihuanxiao.widgets.MyDialog.ActiveConfigFgmDialog;
import com.zbar.lib.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** The health tab as MainActivity opens it: header, module pages, blood-pressure page, popups. */
public class HealthFragmentTest extends HealthCase {
    private HealthFragment health() {
        MainActivity main = setUpBeforeAnswers(Robolectric.buildActivity(MainActivity.class));
        settle();
        // After this, next and nextIntent return only launches caused by the test's own clicks.
        shadowOf(main).clearNextStartedActivities();
        return (HealthFragment) main.getSupportFragmentManager().findFragmentByTag(HealthFragment.class.getName());
    }

    @Test
    public void showsCarePersonUnreadCountAndLatestReading() {
        HealthFragment h = health();
        assertEquals("妈妈", text(h.getView(), R.id.tv_appellation));
        assertEquals("血压管理", text(h.getView(), R.id.tv_page1));
        assertEquals("3", text(h.getView(), R.id.tv_total_number));
        // The latest reading and its state text come from the canned blood-pressure answer.
        assertEquals("132/84", text(h.bloodFragment.getView(), R.id.tv_blood_pressure));
        assertEquals("血压状态：血压偏高", text(h.bloodFragment.getView(), R.id.tv_blood_pressure_state));
    }

    @Test
    public void bloodPageWithoutWeeklyReportShowsTheVirtualReport() throws Exception {
        // Takes the stock blood-pressure answer, drops healthReportMap and serves the rest, so
        // only the missing weekly report differs from the default case.
        JsonObject blood = new JsonParser().parse(data("app/portal/v53/booldPressure/default")).getAsJsonObject();
        blood.remove("healthReportMap");
        server.answers.put("/app/portal/v53/booldPressure/default", blood.toString());
        HealthFragment h = health();
        assertEquals("当前为虚拟报告，请坚持测量血压，我们将定时为您推送专属健康报告", text(h.bloodFragment.getView(), R.id.tv_report_tips));
    }

    @Test
    public void pagesFollowTheSavedOrder() {
        // The saved module order is a comma-separated list of page titles; putting 安全定位 first must
        // put the safe-location fragment at pager index 0 and blood pressure at 1.
        PgyApplication.userInfo.getDefaulHealth().setHealthModel("安全定位,血压管理,用药提醒");
        HealthFragment h = health();
        assertEquals("安全定位", text(h.getView(), R.id.tv_page1));
        // assertSame checks identity: the adapter must hand out the very fragments the tab keeps
        // in its fields.
        assertSame(h.safeLocationFragment, ((FragmentPagerAdapter) h.vpHealth.getAdapter()).getItem(0));
        assertSame(h.bloodFragment, ((FragmentPagerAdapter) h.vpHealth.getAdapter()).getItem(1));
    }

    @Test
    public void headerIconsOpenMessagesSortingAndScanner() {
        HealthFragment h = health();
        click(h.getView(), R.id.iv_message);
        assertEquals(MessageListActivity.class.getName(), next());
        click(h.getView(), R.id.iv_set_sort);
        assertEquals(EditHealthTurnActivity.class.getName(), next());
        click(h.getView(), R.id.iv_add);
        Intent scan = nextIntent();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner learns whom to bind a device to: the care person's id 1024 and the
        // appellation shown in the header.
        assertEquals(1024, scan.getIntExtra("extras:health_care_id", 0));
        assertEquals("妈妈", scan.getStringExtra("extras:health_care_name"));
    }

    @Test
    public void activityPopupShowsThenRedPacketIsChecked() {
        // The guidance state and the popup answer are set before health, since the tab is created
        // there.
        SharePreferencesUtil.setGuidedApp(RuntimeEnvironment.getApplication(), 1);
        server.answers.put("/app/service/v53/home/popup", "{\"success\":true,\"listHomePopup\":[{\"name\":\"冬季义诊\",\"popupIcon\":\"\",\"pageJump\":false}]}");
        HealthFragment h = health();
        ActiveConfigFgmDialog popup = (ActiveConfigFgmDialog) h.getFragmentManager().findFragmentByTag("activeDialog");
        assertNotNull(popup);
        // Counts the red-packet checks made so far; closing the popup must add exactly one more.
        long checks = requested("existRedpacket");
        popup.getDialog().findViewById(R.id.iv_cancel).performClick();
        settle();
        assertEquals(checks + 1, requested("existRedpacket"));
    }

    @Test
    public void activityPopupIsShownAgainWhenItsScreenIsRecreated() {
        // Builds a popup entry with Gson, shows the dialog on an unrelated activity and recreates
        // that activity; the restored dialog must build its view again, so iv_active must exist
        // afterwards.
        HomePop pop = new Gson().fromJson("{\"listHomePopup\":[{\"name\":\"冬季义诊\",\"popupIcon\":\"\",\"pageJump\":false}]}", HomePop.class);
        ActivityController<SetRemindTimeActivity> screen = Robolectric.buildActivity(SetRemindTimeActivity.class).setup();
        ActiveConfigFgmDialog.newInstance(screen.get(), pop.getListHomePopup().get(0), null)
                .show(screen.get().getSupportFragmentManager(), "activeDialog");
        settle();
        // recreate destroys the activity, and its fragment manager restores the dialog under the
        // same tag.
        screen.recreate();
        settle();
        ActiveConfigFgmDialog popup = (ActiveConfigFgmDialog) screen.get().getSupportFragmentManager().findFragmentByTag("activeDialog");
        assertNotNull(popup.getDialog().findViewById(R.id.iv_active));
    }

    @Test
    public void measureOpensInputWhenMeterIsBoundElseManualMeasure() {
        HealthFragment h = health();
        click(h.bloodFragment.getView(), R.id.tv_to_measure);
        assertEquals(InputBloodActivity.class.getName(), next());
        // BindXueyaji is a string flag; "false" switches the measure button from the input screen
        // to manual measurement.
        PgyApplication.userInfo.getDefaulHealth().setBindXueyaji("false");
        click(h.bloodFragment.getView(), R.id.tv_to_measure);
        assertEquals(BloodPressureMeasureActivity.class.getName(), next());
    }

    @Test
    public void moreLinksOpenHistoryAndReports() {
        View blood = health().bloodFragment.getView();
        click(blood, R.id.tv_chart_more);
        Intent history = nextIntent();
        assertEquals(HistoryDataActivity.class.getName(), history.getComponent().getClassName());
        // History opens with state history_into, and reports open with the care person's id.
        assertEquals("history_into", history.getStringExtra("state"));
        click(blood, R.id.tv_report_more);
        Intent reports = nextIntent();
        assertEquals(HealthReportActivity.class.getName(), reports.getComponent().getClassName());
        assertEquals(1024, reports.getIntExtra("healthUserId", 0));
    }

    @Test
    public void newWeeklyReportIsMarkedReadThenOpened() {
        View blood = health().bloodFragment.getView();
        click(blood, R.id.iv_report);
        // Tapping the report icon sends one mark-read request for report 5531; only a successful
        // read leads to the news screen, as failedReadOpensNothing shows.
        assertEquals(1, requested("read/healthReportMessage {token=8f3c2a71d94e4b06a5e1c7d2b9f04e63, id=5531}"));
        assertEquals(NewsActivity.class.getName(), next());
    }

    @Test
    public void failedReadOpensNothing() {
        // A success:false answer to the mark-read call must stop the launch, so nextIntent returns
        // null.
        server.answers.put("/app/portal/v53/read/healthReportMessage", "{\"success\":false,\"message\":\"失败\"}");
        View blood = health().bloodFragment.getView();
        click(blood, R.id.iv_report);
        assertEquals(null, nextIntent());
    }
}
