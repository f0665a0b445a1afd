package com.telvafen.ihuanxiao.activitys.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.telvafen.ihuanxiao.ScreenTestCase;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.CommonAreaEntity;
import com.telvafen.ihuanxiao.database.DaoImpl;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;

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
        PgyApplication.currentArea = dao.query("is_current_area", true).get(0);
        PgyApplication.PAY_TYPE = "";
    }

    /** Starts a screen with extras (key, value, ...) and waits for its requests. */
    public static <T extends Activity> T open(Class<T> type, Object... extras) {
        Intent it = new Intent();
        for (int i = 0; i < extras.length; i += 2) {
            Object v = extras[i + 1];
            if (v instanceof Integer) it.putExtra((String) extras[i], (int) (Integer) v);
            else if (v instanceof Boolean) it.putExtra((String) extras[i], (boolean) (Boolean) v);
            else if (v instanceof String) it.putExtra((String) extras[i], (String) v);
            else it.putExtra((String) extras[i], (Serializable) v);
        }
        T a = Robolectric.buildActivity(type, it).setup().get();
        settle();
        return a;
    }

    /** Starts the activity an earlier screen asked for, with the intent it built. */
    public static <T extends Activity> T follow(Class<T> type, Intent it) {
        T a = Robolectric.buildActivity(type, it).setup().get();
        settle();
        return a;
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        settle();
    }

    public static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Runs the main looper until the given toast shows (work handed to another thread posts back). */
    public static String awaitToast(String expected, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!expected.equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
