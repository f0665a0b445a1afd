/*
 * Robolectric tests of the sign-in screen. Each test builds the activity, types a username and
 * password, clicks the login button and then checks the shared PgyApplication.userInfo, the saved
 * username, the toast, how many logged requests match a path, and whether the screen finishes.
 * Setting server.answers for the login path makes every attempt fail, which drives the
 * repeated-failure flow that reveals the verification-code row.
 */
package com.telvafen.ihuanxiao.activitys.login;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.ScreenTestCase;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.sharepreferences.SharePreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignInActivityTest extends ScreenTestCase {

    /**
     * Builds a new activity through its full start-up with setup(), so each call starts from a
     * fresh screen, then submits one attempt.
     */
    private SignInActivity signIn(String user, String password) {
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        enter(activity, user, password);
        return activity;
    }

    /**
     * Kept apart from signIn so a test can submit again on the same activity; settle() runs after
     * the click so the caller's checks see the outcome of that attempt.
     */
    private static void enter(SignInActivity activity, String user, String password) {
        ((EditText) activity.findViewById(R.id.et_username)).setText(user);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        settle();
    }

    @Test
    public void signInSavesUserAndReturnsToMain() {
        SignInActivity activity = signIn("13850012345", "a123456");
        assertTrue(PgyApplication.userInfo.isState());
        assertEquals("妈妈", PgyApplication.userInfo.getDefaulHealth().getAppellation());
        assertEquals("13850012345", SharePreferencesUtil.getKeyUsername(activity));
        assertEquals(0, requested("13850012345"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shortPasswordRefused() {
        // "a123" has 4 characters, under the 6 to 16 range, so it is refused on the device and no
        // login request is logged.
        SignInActivity activity = signIn("13850012345", "a123");
        assertEquals("密码长度为6-16位", toast());
        assertEquals(0, requested("/member/login"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void emptyFieldKeepsSignInDisabled() {
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_username)).setText("13850012345");
        assertFalse(activity.findViewById(R.id.btn_login).isEnabled());
    }

    @Test
    public void wrongPasswordToldAndThirdFailureAsksForCode() {
        server.answers.put("/app/service/v53/member/login", "{\"success\":false,\"message\":\"用户名或密码错误\"}");
        SignInActivity activity = signIn("13850012345", "b123456");
        assertEquals("用户名或密码错误", toast());
        enter(activity, "13850012345", "b123456");
        enter(activity, "13850012345", "b123456");
        assertEquals("密码输错多次，请输入验证码！", toast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_vertifide).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // lays out the code image, which draws a code

        ((EditText) activity.findViewById(R.id.et_vertifide)).setText("????");
        enter(activity, "13850012345", "b123456");
        assertEquals("验证码错误", toast());
        // The first three attempts reach the server; the fourth stops at the code check, so the
        // count stays at 3.
        assertEquals(3, requested("/member/login"));
        assertFalse(PgyApplication.userInfo.isState());
    }
}
