/*
 * Tests the card list screen with its bought and added tabs, its delete mode, adding a card, and a
 * card's details with the link to recharge. Each test signs in first because ScreenTestCase is the
 * base.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.membership;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.ScreenTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MemberShipTest extends ScreenTestCase {

    private MemberShipActivity cards() {
        return open(MemberShipActivity.class);
    }

    @Test
    public void boughtCardOpensDetails() throws Exception {
        signIn();
        MemberShipActivity a = cards();
        ListView lv = a.findViewById(R.id.listView);
        // Footer rows are subtracted so only cards are counted: one bought card.
        assertEquals(1, lv.getAdapter().getCount() - lv.getFooterViewsCount());
        // The tap uses a null view, which is enough to reach the item listener for position 0.
        lv.performItemClick(null, 0, 0);
        Intent next = nextIntent();
        assertEquals(MemberCardDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(501, next.getIntExtra("extras:details_id", 0));
    }

    @Test
    public void addedTabListsAddedCards() throws Exception {
        signIn();
        MemberShipActivity a = cards();
        // Switching to the added tab must show the second list, and its row opens the added-card
        // details.
        a.findViewById(R.id.ll_add).performClick();
        settle();
        ListView lv = a.findViewById(R.id.listView_add);
        assertEquals(View.VISIBLE, lv.getVisibility());
        lv.performItemClick(null, 0, 0);
        assertEquals(MemberCardAddDetailsActivity.class.getName(), next());
    }

    @Test
    public void deleteWithoutSelectionRefused() throws Exception {
        signIn();
        MemberShipActivity a = cards();
        // The first tap on the title text turns on delete mode, and the label changes to the
        // delete text. A second tap with nothing selected gives the please_select2 toast and sends
        // no delete.
        a.findViewById(R.id.app_title_tv2).performClick();
        settle();
        assertEquals("删除", ((TextView) a.findViewById(R.id.app_title_tv2)).getText().toString());
        a.findViewById(R.id.app_title_tv2).performClick();
        assertEquals(a.getString(R.string.please_select2), toast());
        assertEquals(0, requested("/delete"));
    }

    @Test
    public void addCardChecksPasswordLength() throws Exception {
        signIn();
        AddMemberCardActivity a = Robolectric.buildActivity(AddMemberCardActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_cardnumber)).setText("HX8800654321");
        ((EditText) a.findViewById(R.id.et_cardpassword)).setText("123");
        // A 3-digit password is rejected before any request. A 6-digit one is sent with the card
        // number, and the screen finishes.
        a.findViewById(R.id.btn_addcard_sure).performClick();
        settle();
        assertEquals(a.getString(R.string.password_card_error), toast());
        ((EditText) a.findViewById(R.id.et_cardpassword)).setText("135790");
        a.findViewById(R.id.btn_addcard_sure).performClick();
        settle();
        assertEquals(1, requested("cardNumber=HX8800654321"));
        assertEquals("添加成功", toast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void cardDetailsShowCardAndOpenRecharge() throws Exception {
        signIn();
        MemberCardDetailsActivity a = open(MemberCardDetailsActivity.class, "extras:details_id", 501);
        assertEquals("HX8800123456", ((TextView) a.findViewById(R.id.tv_number)).getText().toString());
        // The bottom bar opens recharge for the same card, passing 501 as an int extra.
        a.findViewById(R.id.ll_bottom).performClick();
        Intent next = nextIntent();
        assertEquals(RechargeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(501, next.getIntExtra("extras:details_id", 0));
    }
}
