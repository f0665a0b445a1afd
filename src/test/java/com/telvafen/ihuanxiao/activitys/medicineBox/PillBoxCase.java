package com.telvafen.ihuanxiao.activitys.medicineBox;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.ScreenTestCase;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.Serializable;

import static org.robolectric.Shadows.shadowOf;

/** Pill-box screens: the stand-in user, whose mother has the box SN, opens them as their callers do. */
public abstract class PillBoxCase extends ScreenTestCase {
    public static final String SN = "YH2019031508";

    @Before
    public void user() throws Exception {
        signIn();
    }

    /** Starts a screen with the given extras (key, value, key, value...) and waits for its requests. */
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

    /** The app's AlertDialog last shown: its message, title and buttons. */
    public static String dialogText(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    public static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        settle();
    }

    /** The one request the server got for a path. */
    public static String request(String path) {
        return server.requests.stream().filter(r -> r.contains(path + " ")).reduce((a, b) -> b).orElse("");
    }
}
