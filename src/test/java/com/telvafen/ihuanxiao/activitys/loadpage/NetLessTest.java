/*
 * Tests the no-network screen's retry button both ways. With the default network it opens the main
 * screen and finishes. With no active network it stays open, starts nothing and shows a toast.
 */
package com.telvafen.ihuanxiao.activitys.loadpage;

import android.content.Context;
import android.net.ConnectivityManager;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.ScreenTestCase;
import com.telvafen.ihuanxiao.activitys.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NetLessTest extends ScreenTestCase {

    @Test
    public void retryWithNetworkReturnsToMain() {
        NetLess netLess = Robolectric.buildActivity(NetLess.class).setup().get();
        netLess.findViewById(R.id.netless_retry).performClick();
        assertEquals(MainActivity.class.getName(), next());
        // The no-network screen finishes itself once main is started.
        assertTrue(netLess.isFinishing());
    }

    @Test
    public void retryWithoutNetworkStaysAndSaysSo() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen's connectivity check see no connection; it is set
        // before the activity is built.
        shadowOf(cm).setActiveNetworkInfo(null);
        NetLess netLess = Robolectric.buildActivity(NetLess.class).setup().get();
        netLess.findViewById(R.id.netless_retry).performClick();
        assertNull(nextIntent());
        assertFalse(netLess.isFinishing());
        assertEquals("网络不可用，请检查网络设置", toast());
    }
}
