package com.telvafen.ihuanxiao.activitys.myinfo.mycaremen;

import android.app.Activity;
import android.content.Intent;

import com.telvafen.ihuanxiao.ScreenTestCase;

import org.junit.Before;

/** Care-people screens, signed in as the stand-in user, opened with the extras their openers put. */
public abstract class CareCase extends ScreenTestCase {

    @Before
    public void signedIn() throws Exception {
        signIn();
        // FileProvider keeps the roots it resolved in a static map; each test has a new data dir.
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(
                android.support.v4.content.FileProvider.class, "sCache")).clear();
    }

    /** Opens the screen that the last started intent names, with that intent. */
    public static <T extends Activity> T follow(Class<T> screen) {
        Intent it = nextIntent();
        if (it == null || !screen.getName().equals(it.getComponent().getClassName())) {
            throw new AssertionError("expected " + screen.getName() + " to be started, got " + it);
        }
        return open(screen, it);
    }
}
