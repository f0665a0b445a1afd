/*
 * Covers the screens for linking an account contact to a cared-for person: viewing an existing
 * link from the person's detail, declining a request with a reason picked from a dialog, and
 * accepting it for a person chosen from a list. Each path is checked by the request it sends and
 * by the screen it starts next. Reply overrides produce the failed-link case and the case with no
 * cared-for people, where adding opens the add screen.
 */
package com.telvafen.ihuanxiao.activitys.relation;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.activitys.caremen.AddCareManActivity;
import com.telvafen.ihuanxiao.activitys.myinfo.mycaremen.CareCase;
import com.telvafen.ihuanxiao.activitys.myinfo.mycaremen.CarePeopleDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RelationScreensTest extends CareCase {

    private static RelationElderActivity openRequest() {
        // Both ids are passed as strings: 1024 as the health care id and 88 as the contact id that
        // the later requests send.
        return open(RelationElderActivity.class, "extras:health_care_id", "1024", "extras:extras_associated_contactid", "88");
    }

    @Test
    public void associatedPersonShowsRelationInfo() {
        CarePeopleDetailActivity detail = open(CarePeopleDetailActivity.class, "healthUserId", 1024);
        click(detail, R.id.llyt_relevance);
        // The info screen loads its data with a request for the same healthUserId 1024 given to
        // the detail screen.
        RelationInfoActivity info = follow(RelationInfoActivity.class);
        assertEquals(1, requested("associatedContact/customerInfo {token=8f3c2a71d94e4b06a5e1c7d2b9f04e63, healthUserId=1024}"));
        assertEquals("妈妈", text(info, R.id.tv_caremanName));
        assertEquals("2026-06-03 10:12", text(info, R.id.tv_elder_time));
    }

    @Test
    public void requestIsDeclinedWithAReason() {
        RelationElderActivity elder = openRequest();
        assertEquals("女", text(elder, R.id.tv_elder_sex));
        click(elder, R.id.tv_not_relation);
        ListView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.lv_items);
        // Tapping row 1 of the reason dialog sends that row's reason as the remark, and the
        // request screen then closes.
        tapRow(reasons, 1);
        assertEquals(1, requested("associatedContact/unassociate {token=8f3c2a71d94e4b06a5e1c7d2b9f04e63, remark=不需要该功能, associatedContactId=88}"));
        assertTrue(elder.isFinishing());
    }

    @Test
    public void requestIsAcceptedForAChosenPerson() {
        RelationElderActivity elder = openRequest();
        click(elder, R.id.tv_relation);
        ChoiceRelationActivity choice = follow(ChoiceRelationActivity.class);
        ListView people = choice.findViewById(R.id.rlv_list);
        // The list shows one person; the clickable part of the row carries view id 0.
        assertEquals(1, people.getAdapter().getCount());
        View row = people.getAdapter().getView(0, null, people);
        row.findViewById(0).performClick();
        // The click is followed by settle before the sure button is checked, since the button only
        // shows once a person is selected.
        settle();
        assertEquals(View.VISIBLE, choice.findViewById(R.id.tv_sure_relation).getVisibility());
        click(choice, R.id.tv_sure_relation);
        // The chosen person's id 1025 is sent, not the 1024 of the request screen, and is then
        // passed to the info screen as a string extra.
        assertEquals(1, requested("associatedContact/associate {token=8f3c2a71d94e4b06a5e1c7d2b9f04e63, healthUserId=1025, associatedContactId=88}"));
        Intent it = nextIntent();
        assertEquals(RelationInfoActivity.class.getName(), it.getComponent().getClassName());
        assertEquals("1025", it.getStringExtra("extras:health_care_id"));
    }

    @Test
    public void failedAssociationStaysOnChoice() {
        server.answers.put("/app/client/v53/associatedContact/associate", "{\"success\": false}");
        ChoiceRelationActivity choice = open(ChoiceRelationActivity.class, "extras:extras_associated_contactid", "88");
        ListView people = choice.findViewById(R.id.rlv_list);
        people.getAdapter().getView(0, null, people).findViewById(0).performClick();
        settle();
        click(choice, R.id.tv_sure_relation);
        // A failed link reply starts no next screen.
        assertEquals(null, nextIntent());
    }

    @Test
    public void addingWithNoCaredPeopleOpensAddScreen() {
        // A successful reply with no people in it makes the add button open the add screen.
        server.answers.put("/app/service/v53/choose/healthUser", "{\"success\": true}");
        ChoiceRelationActivity choice = open(ChoiceRelationActivity.class, "extras:extras_associated_contactid", "88");
        click(choice, R.id.ll_add_careman);
        assertEquals(AddCareManActivity.class.getName(), next());
    }
}
