/*
 * Robolectric tests of the sign-up screen fill the phone and both password fields, submit, and
 * then check the requests logged by the test server, the toast and the next started activity. A
 * good sign-up checks the phone, registers, then logs in and opens MainActivity.
 */
package com.telvafen.ihuanxiao.activitys.login;

import android.widget.EditText;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.ScreenTestCase;
import com.telvafen.ihuanxiao.activitys.MainActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SignUpActivityTest extends ScreenTestCase {

    private SignUpActivity signUp(String phone, String password, String again) {
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        ((EditText) activity.findViewById(R.id.et_password2)).setText(again);
        activity.findViewById(R.id.submit).performClick();
        settle();
        return activity;
    }

    @Test
    public void registerSignsInAndOpensMain() {
        SignUpActivity activity = signUp("13912345678", "a123456", "a123456");
        assertEquals(MainActivity.class.getName(), next());
        assertTrue(PgyApplication.userInfo.isState());
        // A logged entry shows the path followed by its parameters in braces, so this also checks
        // which phone was sent.
        assertEquals(1, requested("/app/client/v53/check/mobilePhoneExist {mobilePhone=13912345678}"));
        assertEquals(1, requested("/app/client/v53/member/register"));
        assertEquals(1, requested("/app/client/v53/member/login"));
    }

    @Test
    public void registeredPhoneRefused() {
        // A false success from the phone check is how the screen learns the number is already
        // taken.
        server.answers.put("/app/client/v53/check/mobilePhoneExist", "{\"success\":false}");
        SignUpActivity activity = signUp("13850012345", "a123456", "a123456");
        assertEquals("该手机号已注册", toast());
        assertEquals(0, requested("/member/register"));
        assertNull(nextIntent());
    }

    @Test
    public void differentPasswordsRefused() {
        signUp("13912345678", "a123456", "a123457");
        assertEquals("两次输入的密码不一致", toast());
        // The mismatch is caught before the phone check, so no request is logged.
        assertEquals(0, requested("/check/mobilePhoneExist"));
    }
}
