/*
 * Drives the care person's health screens on the shared HealthCase setup. The archive page is
 * checked for its request, its latest blood-pressure and heart-rate values and its history link.
 * Its family-call row is checked for the confirmation dialog, the services page for the address
 * its WebView loads, and the suggestion page for its request, advice text and history-report jump.
 * The last case replaces the care-user list answer with a different person and expects the history
 * link to start nothing.
 */
package com.telvafen.ihuanxiao.activitys.home;

import android.view.View;
import android.webkit.WebView;

import com.telvafen.ihuanxiao.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Health archive and care services pages of the default care person. */
public class HealthDocumentActivityTest extends HealthCase {

    @Test
    public void archiveShowsLatestReading() {
        HealthDocumentActivity a = open(HealthDocumentActivity.class);
        View v = a.getWindow().getDecorView();
        // The expected request text carries the session token and care-person id 1024, the same id
        // that later travels as the history-report extra.
        assertEquals(1, requested("health/archives {token=8f3c2a71d94e4b06a5e1c7d2b9f04e63, id=1024}"));
        assertEquals("关心的人-妈妈", text(v, R.id.tv_care_man));
        assertEquals("132", text(v, R.id.tv_gaoya));
        assertEquals("76", text(v, R.id.tv_xinlv));
        // The history row leads to HistoryDataActivity, which HistoryDataActivityTest opens
        // directly with its extras.
        click(v, R.id.ll_history);
        assertEquals(HistoryDataActivity.class.getName(), next());
    }

    @Test
    public void familyCallAsksBeforeDialingTheBoundNumber() {
        HealthDocumentActivity a = open(HealthDocumentActivity.class);
        click(a, R.id.layout_qinqing_hujiao);
        // The bound phone is looked up first; only then is the confirmation dialog expected, so no
        // dialog at all would make getLatestAlertDialog return nothing and the message read fail.
        assertEquals(1, requested("queryHealthUser/phone"));
        assertEquals("确认呼叫?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void careServicesPageLoadsForTheCarePerson() {
        HealthServiceActivity a = open(HealthServiceActivity.class);
        assertEquals("关心的人-妈妈", text(a, R.id.txv_prompt));
        // The care person's label is shown above the page, and the WebView is checked by the last
        // address it was asked to load.
        assertEquals("http://127.0.0.1/health/service.html", shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void suggestionsForTheCarePersonsLatestReading() {
        HealthSuggestActivity a = open(HealthSuggestActivity.class);
        View v = a.getWindow().getDecorView();
        assertEquals(1, requested("health/proposal {token=8f3c2a71d94e4b06a5e1c7d2b9f04e63, id=1024}"));
        assertEquals("132", text(v, R.id.tv_hypertension_value));
        assertEquals("运动建议：每天快走30分钟，避免剧烈运动", text(v, R.id.tv_sport));
        click(v, R.id.tv_history_report);
        // The extra is read with getIntExtra and default 0, so an id put in as a string would read
        // back as 0 and fail here.
        assertEquals(1024, nextIntent().getIntExtra("healthUserId", 0));
    }

    @Test
    public void historyReportWaitsForTheCarePersonInTheList() {
        // The stored answer now lists only id 1025, not the default care person 1024, so the
        // screen finds no matching person for the report link.
        server.answers.put("/app/demo/v53/healthUser/list", "{\"success\":true,\"healthUserList\":[{\"Id\":\"1025\",\"appellation\":\"爸爸\"}]}");
        HealthSuggestActivity a = open(HealthSuggestActivity.class);
        click(a, R.id.tv_history_report);
        // An empty string from next() means no screen was started by the tap.
        assertEquals("", next());
    }
}
