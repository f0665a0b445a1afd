/*
 * Covers the list of cared-for people and the detail screen a row opens: the list's order and
 * contents, the extras passed on to the add, archive, family-phone and order-history screens, and
 * setting the default person or deleting one. openMother taps row 0 of the list and follows the
 * intent it started, so every test built on it also runs through the list's loading and click
 * path.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.mycaremen;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.activitys.caremen.AddCareManActivity;
import com.telvafen.ihuanxiao.bean.CareMenBean;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CarePeopleScreensTest extends CareCase {

    /**
     * Row 0 is expected to be the default person; follow throws if the tap started any screen
     * other than the detail.
     */
    private static CarePeopleDetailActivity openMother() {
        CarePeopleActivity list = open(CarePeopleActivity.class);
        tapRow((ListView) list.findViewById(R.id.lv_care_people), 0);
        return follow(CarePeopleDetailActivity.class);
    }

    @Test
    public void listShowsDefaultPersonFirstAndOpensDetail() {
        CarePeopleDetailActivity detail = openMother();
        // The list puts healthUserId as an int; if it were put as a string, getIntExtra would
        // return the fallback 0.
        assertEquals(1024, detail.getIntent().getIntExtra("healthUserId", 0));
        assertEquals("妈妈", text(detail, R.id.tv_name));
        assertEquals("(13906001234)", text(detail, R.id.tv_phone_number));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.llyt_call_on).getVisibility());
        assertEquals(1, requested("careAbout/detail {token=8f3c2a71d94e4b06a5e1c7d2b9f04e63, healthUserId=1024}"));
    }

    @Test
    public void addButtonPassesExistingPeople() {
        CarePeopleActivity list = open(CarePeopleActivity.class);
        click(list, R.id.bt_add_care_people1);
        Intent it = nextIntent();
        assertEquals(AddCareManActivity.class.getName(), it.getComponent().getClassName());
        // The whole list of two people goes to the add screen as a serializable extra, in list
        // order.
        ArrayList<CareMenBean> mens = (ArrayList<CareMenBean>) it.getSerializableExtra("listmens");
        assertEquals(2, mens.size());
        assertEquals("妈妈", mens.get(0).getAppellation());
    }

    @Test
    public void detailRowsOpenTheirScreens() {
        CarePeopleDetailActivity detail = openMother();
        click(detail, R.id.llyt_archives);
        // The archive row puts the id as an Integer, while the order-history row below puts it as
        // a String, so each receiving screen must read its own type.
        assertEquals(Integer.valueOf(1024), nextIntent().getExtras().get("extras:health_care_id"));
        click(detail, R.id.llyt_family_number);
        Intent phone = nextIntent();
        assertEquals(FamilyPhoneDetailActivity.class.getName(), phone.getComponent().getClassName());
        assertEquals("13906001234", phone.getStringExtra("healthUserPhone"));
        click(detail, R.id.llyt_orderHistory);
        assertEquals("1024", nextIntent().getStringExtra("extras:health_care_id"));
    }

    @Test
    public void defaultPersonIsNotSetAgain() {
        // isDefault true is passed directly, so tapping the default row must only toast and send
        // no modifyAcquiescent request.
        CarePeopleDetailActivity detail = open(CarePeopleDetailActivity.class, "healthUserId", 1024, "isDefault", true);
        click(detail, R.id.llyt_default);
        assertEquals("已经是默认关心的人", toast());
        assertEquals(0, requested("modifyAcquiescent"));
    }

    @Test
    public void personIsDeletedAfterConfirming() {
        CarePeopleDetailActivity detail = openMother();
        click(detail, R.id.iv_right_btn);
        confirm();
        assertEquals(1, requested("healthUser/delete {token=8f3c2a71d94e4b06a5e1c7d2b9f04e63, id=1024}"));
        assertEquals("删除成功", toast());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void otherPersonBecomesDefault() {
        // Person 1025 with isDefault false; once the request is sent, the label switches to the
        // already-set text.
        CarePeopleDetailActivity detail = open(CarePeopleDetailActivity.class, "healthUserId", 1025, "isDefault", false);
        click(detail, R.id.llyt_default);
        assertEquals(1, requested("modifyAcquiescent {token=8f3c2a71d94e4b06a5e1c7d2b9f04e63, id=1025}"));
        assertEquals("已设为默认关心的人", text(detail, R.id.guanxinren));
    }
}
