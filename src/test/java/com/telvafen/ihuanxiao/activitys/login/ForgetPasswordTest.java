/*
 * Walks the forgotten-password flow one screen at a time. ForgetPasswordActivity checks the phone
 * and passes it on. InputSafeActivity shows the security question, takes a birthday answer from a
 * date picker dialog and verifies it. SetPasswordActivity resets the password and opens sign-in.
 * The later screens read the phone from the intent extra, so withPhone builds that intent
 * directly. Bad input is refused on the device with no request, and a server refusal keeps the
 * screen open and shows the message.
 */
package com.telvafen.ihuanxiao.activitys.login;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.ScreenTestCase;
import com.telvafen.ihuanxiao.Utils.MaDateUtil;
import com.telvafen.ihuanxiao.activitys.myinfo.set.InputSafeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Forgotten password: phone, then the security question, then the new password. */
public class ForgetPasswordTest extends ScreenTestCase {

    /**
     * The component is named by the app's package and the screen's class name, and the phone extra
     * is what the question and new-password screens read.
     */
    private static Intent withPhone(Class<?> screen) {
        return new Intent().setClassName("com.telvafen.ihuanxiao", screen.getName()).putExtra("phone", "13850012345");
    }

    @Test
    public void phoneCheckedThenSecurityQuestionOpens() {
        ForgetPasswordActivity activity = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13850012345");
        activity.findViewById(R.id.btn_next).performClick();
        // settle lets the phone check's reply arrive before the next intent is read.
        settle();
        Intent next = nextIntent();
        assertEquals(InputSafeActivity.class.getName(), next.getComponent().getClassName());
        // The phone typed on the first screen is passed on unchanged as the phone extra.
        assertEquals("13850012345", next.getStringExtra("phone"));
    }

    @Test
    public void invalidPhoneRefused() {
        ForgetPasswordActivity activity = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("12345");
        activity.findViewById(R.id.btn_next).performClick();
        assertEquals("请输入正确的手机号", ((TextView) activity.findViewById(R.id.tvError)).getText().toString());
        assertEquals(0, requested("/verify/security"));
    }

    @Test
    public void pickedBirthdayAnswerOpensNewPassword() {
        InputSafeActivity activity = open(InputSafeActivity.class, withPhone(InputSafeActivity.class));
        assertEquals("您母亲的生日是？", ((TextView) activity.findViewById(R.id.tv_wenti)).getText().toString());
        // Tapping the answer field opens a date picker dialog; confirming it at once picks today's
        // date.
        activity.findViewById(R.id.et_daan).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.txv_sure).performClick();
        // The expected answer is today formatted as month and day, the same text the field shows
        // and the request sends as answer=.
        String today = MaDateUtil.getCurrentDate("MM月dd日");
        assertEquals(today, ((TextView) activity.findViewById(R.id.et_daan)).getText().toString());
        settle();
        activity.findViewById(R.id.submit).performClick();
        settle();
        // The answer shown in the field is the one sent for checking.
        assertEquals(1, requested("answer=" + today));
        Intent next = nextIntent();
        assertEquals(SetPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13850012345", next.getStringExtra("phone"));
    }

    @Test
    public void wrongAnswerShowsError() {
        // The verify path is made to fail with a message, so the error view shows and no intent
        // starts.
        server.answers.put("/app/client/v53/verify/security", "{\"success\":false,\"message\":\"答案错误\"}");
        InputSafeActivity activity = open(InputSafeActivity.class, withPhone(InputSafeActivity.class));
        activity.findViewById(R.id.et_daan).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txv_sure).performClick();
        settle();
        activity.findViewById(R.id.submit).performClick();
        settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvError).getVisibility());
        assertNull(nextIntent());
    }

    @Test
    public void newPasswordSetThenSignInOpens() {
        // Built from withPhone's intent, so the screen has the phone to reset without the earlier
        // steps.
        SetPasswordActivity activity = Robolectric.buildActivity(SetPasswordActivity.class, withPhone(SetPasswordActivity.class)).setup().get();
        ((EditText) activity.findViewById(R.id.et_newPwd)).setText("b123456");
        ((EditText) activity.findViewById(R.id.et_surePwd)).setText("b123456");
        activity.findViewById(R.id.btn_sure).performClick();
        settle();
        assertEquals(1, requested("/app/ihuanxiao/v53/member/resetPassword"));
        // The new password is expected not to appear in the request text, while the reset request
        // is expected once.
        assertEquals(0, requested("b123456"));
        // After a reset the sign-in screen opens.
        assertEquals(SignInActivity.class.getName(), next());
    }

    @Test
    public void refusedResetStaysOnTheScreen() {
        server.answers.put("/app/ihuanxiao/v53/member/resetPassword", "{\"success\":false,\"message\":\"账号不存在\"}");
        SetPasswordActivity activity = Robolectric.buildActivity(SetPasswordActivity.class, withPhone(SetPasswordActivity.class)).setup().get();
        ((EditText) activity.findViewById(R.id.et_newPwd)).setText("b123456");
        ((EditText) activity.findViewById(R.id.et_surePwd)).setText("b123456");
        activity.findViewById(R.id.btn_sure).performClick();
        settle();
        // A refused reset shows the server's message, starts nothing and keeps the screen open.
        assertEquals("账号不存在", toast());
        assertNull(nextIntent());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void differentNewPasswordsRefused() {
        SetPasswordActivity activity = Robolectric.buildActivity(SetPasswordActivity.class, withPhone(SetPasswordActivity.class)).setup().get();
        ((EditText) activity.findViewById(R.id.et_newPwd)).setText("b123456");
        ((EditText) activity.findViewById(R.id.et_surePwd)).setText("b123457");
        activity.findViewById(R.id.btn_sure).performClick();
        // The two fields differ by one character; the mismatch is caught on the device and no
        // reset request is sent.
        assertEquals("两次输入的密码不一致，请重新输入", toast());
        assertEquals(0, requested("/member/resetPassword"));
    }
}
