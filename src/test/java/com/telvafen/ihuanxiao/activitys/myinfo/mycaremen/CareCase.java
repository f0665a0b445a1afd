package com.telvafen.ihuanxiao.activitys.myinfo.mycaremen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.ScreenTestCase;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Care-people screens, signed in as the stand-in user, opened with the extras their openers put. */
public abstract class CareCase extends ScreenTestCase {

    @Before
    public void signedIn() throws Exception {
        signIn();
        // FileProvider keeps the roots it resolved in a static map; each test has a new data dir.
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(
                android.support.v4.content.FileProvider.class, "sCache")).clear();
    }

    public static Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    public static <T extends Activity> T open(Intent it, Class<T> screen) {
        T activity = Robolectric.buildActivity(screen, it).setup().get();
        settle();
        return activity;
    }

    /** Opens the screen that the last started intent names, with that intent. */
    public static <T extends Activity> T follow(Class<T> screen) {
        Intent it = nextIntent();
        if (it == null || !screen.getName().equals(it.getComponent().getClassName())) {
            throw new AssertionError("expected " + screen.getName() + " to be started, got " + it);
        }
        return open(it, screen);
    }

    public static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        settle();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the row of a list showing adapter item index, as a user tap reports it. */
    public static void tapRow(AdapterView<?> list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
        settle();
    }

    /** Presses the positive button of the app's dialog last shown. */
    public static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_pos).performClick();
        settle();
    }
}
