/*
 * Base for the services and order tests: before each test it signs in, stores one service area
 * flagged as current, points the app-wide current area at the copy read back from the database,
 * and clears the shared pay type. awaitToast lets a test wait for a toast that a background thread
 * posts back to the main looper.
 */
package com.telvafen.ihuanxiao.activitys.order;

import android.os.Looper;

import com.telvafen.ihuanxiao.ScreenTestCase;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.CommonAreaEntity;
import com.telvafen.ihuanxiao.database.DaoImpl;

import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Services tab and order screens: the stand-in user, signed in, in the Xiamen service area. */
public abstract class ServicesCase extends ScreenTestCase {

    @Before
    public void userInXiamen() throws Exception {
        signIn();
        CommonAreaEntity area = new CommonAreaEntity();
        area.setProvince("福建省");
        area.setCity("厦门市");
        area.setArea("思明区");
        area.setProjectId("xiamen");
        area.setProjectName("厦门");
        area.setAreaPhone("0592-5566888");
        area.setProjectArea("福建省,厦门市,思明区;福建省,厦门市,湖里区;");
        area.setCurrentArea(true);
        DaoImpl<CommonAreaEntity> dao = new DaoImpl<>(CommonAreaEntity.class);
        dao.add(area);
        // get(0) throws if the query finds no current area, so the row just added must carry the
        // current flag.
        PgyApplication.currentArea = dao.query("is_current_area", true).get(0);
        // The pay type is a shared static, so resetting it keeps a choice from an earlier test
        // from carrying over.
        PgyApplication.PAY_TYPE = "";
    }

    /** Runs the main looper until the given toast shows (work handed to another thread posts back). */
    public static String awaitToast(String expected, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // Stops as soon as the latest toast equals the expected text or the time is up; a timeout
        // returns whatever toast is latest, so the caller's assert reports the mismatch.
        while (!expected.equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            // Idling the main looper runs the messages posted back from the other thread; without
            // it the toast would not appear while the loop waits.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
