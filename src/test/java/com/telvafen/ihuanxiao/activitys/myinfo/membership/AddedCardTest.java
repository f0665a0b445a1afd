/*
 * Tests an added member card: its details, the safety-question screen reached when the card has no
 * question, changing the card password, and the funds history. ScreenTestCase is the base, so each
 * test calls signIn itself before opening details for card 601. Follow-on screens are built with
 * Robolectric from the intent the previous screen started.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.membership;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.ScreenTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AddedCardTest extends ScreenTestCase {

    private MemberCardAddDetailsActivity details() {
        return open(MemberCardAddDetailsActivity.class, "extras:details_id", 601);
    }

    @Test
    public void cardWithoutSafetyQuestionSetsOne() throws Exception {
        signIn();
        MemberCardAddDetailsActivity d = details();
        assertEquals("HX8800654321", ((TextView) d.findViewById(R.id.tv_number)).getText().toString());
        // Accepting the prompt shown for card 601 must start the safety tips screen.
        confirm();
        Intent tips = nextIntent();
        assertEquals(MemberCardSafeTipsActivity.class.getName(), tips.getComponent().getClassName());

        MemberCardSafeTipsActivity a = Robolectric.buildActivity(MemberCardSafeTipsActivity.class, tips).setup().get();
        // Saving before a question is chosen is refused with a toast.
        a.findViewById(R.id.tv_save).performClick();
        settle();
        assertEquals("请先添加问题,谢谢！", toast());
        a.findViewById(R.id.tv_select_problem).performClick();
        settle();
        // Choosing an option in the latest dialog must put its question text into the question
        // field.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_my_morther_name).performClick();
        assertEquals("我母亲的名字？", ((TextView) a.findViewById(R.id.tv_select_problem)).getText().toString());
        ((EditText) a.findViewById(R.id.et_input_answer)).setText("王秀英");
        a.findViewById(R.id.tv_save).performClick();
        settle();
        // The save request must carry the chosen question text, and the screen then finishes.
        assertEquals(1, requested("question=我母亲的名字？"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void modifyPasswordChecksConfirmation() throws Exception {
        signIn();
        MemberCardAddDetailsActivity d = details();
        d.findViewById(R.id.tv_modifyPwd).performClick();
        Intent modify = nextIntent();
        // The card id travels as an int extra.
        assertEquals(601, modify.getIntExtra("extras:card_id", 0));
        ModifyMemberCardActivity a = Robolectric.buildActivity(ModifyMemberCardActivity.class, modify).setup().get();
        ((EditText) a.findViewById(R.id.et_oldpassward)).setText("1234");
        ((EditText) a.findViewById(R.id.et_newpassward)).setText("5678");
        ((EditText) a.findViewById(R.id.et_surepassward)).setText("5679");
        // The confirmation differs from the new password by one digit, so only the mismatch toast
        // appears. After the fix the request carries the new password and the screen finishes.
        a.findViewById(R.id.btn_sure).performClick();
        settle();
        assertEquals("两次输入的新密码不一致，请重新输入", toast());
        ((EditText) a.findViewById(R.id.et_surepassward)).setText("5678");
        a.findViewById(R.id.btn_sure).performClick();
        settle();
        assertEquals(1, requested("newPassword=5678"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void moreOpensFundsDetails() throws Exception {
        signIn();
        MemberCardAddDetailsActivity d = details();
        d.findViewById(R.id.tv_more).performClick();
        RechargeFundsDetailsAtivity a = Robolectric.buildActivity(RechargeFundsDetailsAtivity.class, nextIntent()).setup().get();
        android.widget.ListView lv = a.findViewById(R.id.lsv_details);
        // The funds history for this card holds one row.
        assertEquals(1, lv.getAdapter().getCount());
    }
}
