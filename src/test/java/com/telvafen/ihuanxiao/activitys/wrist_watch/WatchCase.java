package com.telvafen.ihuanxiao.activitys.wrist_watch;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.ScreenTestCase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** Opens the watch screens with the extras their openers put. */
public abstract class WatchCase extends ScreenTestCase {
    protected static final String SN = "WB2019052001";
    protected static final String OPTION = "extras:devices_to_devices_details_option";

    protected static Intent intent(Class<? extends Activity> screen, String sn) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(OPTION, sn);
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent it) {
        T activity = Robolectric.buildActivity(screen, it).setup().get();
        settle();
        return activity;
    }

    /** Clicks, then lets the click's follow-up run (ButterKnife re-enables clicks on the next loop). */
    protected static void click(android.app.Activity a, int id) {
        a.findViewById(id).performClick();
        settle();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    protected static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg)).getText().toString();
    }

    /** Presses the positive button of the app's AlertDialog last shown. */
    protected static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_pos).performClick();
        settle();
    }
}
