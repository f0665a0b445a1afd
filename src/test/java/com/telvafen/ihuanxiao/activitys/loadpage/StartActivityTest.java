/*
 * Covers the start screen's choice of next screen and the global state it leaves in
 * PgyApplication. With saved credentials it signs in and loads the default care person and the
 * area before main opens. Without them main opens signed out on the xiamen area. A failed area
 * lookup still opens main with the fallback phone, and no network opens NetLess. started polls
 * because the next screen only starts after a delay.
 */
package com.telvafen.ihuanxiao.activitys.loadpage;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.telvafen.ihuanxiao.ScreenTestCase;
import com.telvafen.ihuanxiao.activitys.MainActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.sharepreferences.SharePreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartActivityTest extends ScreenTestCase {

    /** Opens the start screen and waits out its delay for the screen it opens next. */
    private String started() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Polls for up to ten seconds of real time, settling the looper and sleeping 20 ms between
        // tries.
        long end = System.currentTimeMillis() + 10000;
        Intent next;
        while ((next = nextIntent()) == null && System.currentTimeMillis() < end) {
            settle();
            Thread.sleep(20);
        }
        assertTrue(start.isFinishing());
        // If the ten seconds run out, next is still null and this call throws, failing the test.
        return next.getComponent().getClassName();
    }

    @Test
    public void savedUserIsSignedInAndAreaSetBeforeMainOpens() throws Exception {
        SharePreferencesUtil.setUserSignin(RuntimeEnvironment.getApplication(), "13850012345", "a123456");
        assertEquals(MainActivity.class.getName(), started());
        // isState is read as the signed-in flag, set from the login reply.
        assertTrue(PgyApplication.userInfo.isState());
        assertEquals("1024", PgyApplication.userInfo.getDefaulHealth().getId());
        assertEquals(1, requested("/app/client/v53/member/login"));
        // The saved account name is expected not to appear in any recorded request text, while the
        // login request is expected once.
        assertEquals(0, requested("13850012345"));
        assertEquals("0592-5566888", PgyApplication.currentArea.getAreaPhone());
        // The project area list is checked only by its first entries.
        assertTrue(PgyApplication.currentArea.getProjectArea().startsWith("福建省,厦门市,思明区;福建省,厦门市,湖里区;"));
    }

    @Test
    public void withoutSavedUserMainOpensSignedOut() throws Exception {
        assertEquals(MainActivity.class.getName(), started());
        assertFalse(PgyApplication.userInfo.isState());
        assertEquals(0, requested("/member/login"));
        // Without a saved user no login request is sent, and the area still resolves to the xiamen
        // project.
        assertEquals("xiamen", PgyApplication.currentArea.getProjectId());
    }

    @Test
    public void failedAreaLookupFallsBackToXiamen() throws Exception {
        server.answers.put("/app/client/v53/obtain/areacode", "{\"success\":false}");
        assertEquals(MainActivity.class.getName(), started());
        // A failed area answer leaves the fallback area phone 900000, and main still opens.
        assertEquals("900000", PgyApplication.currentArea.getAreaPhone());
    }

    @Test
    public void withoutNetworkNetLessOpens() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The null network is set before started builds the start screen.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(NetLess.class.getName(), started());
    }
}
