/*
 * Stores a sign-in, opens the launcher activity, follows each activity it starts until none
 * follows, then prints the last screen's visible text.
 */
package stubserver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telvafen.ihuanxiao.ScreenTestCase;
import com.telvafen.ihuanxiao.sharepreferences.SharePreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import okhttp3.Dispatcher;

import static org.robolectric.Shadows.shadowOf;

/** Run by {@link Start} (not a test): the launcher activity, followed to the screen it reaches. */
@RunWith(RobolectricTestRunner.class)
public class StartRun {
    /** Saved password of the stand-in user; the stand-in server accepts any. */
    static final String PASSWORD = "a123456";

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // What SignInActivity saves after a sign-in, so StartActivity signs in again by itself.
        String login = new String(Files.readAllBytes(new File(System.getProperty("api.data", "stubs/server/data"),
                "app/client/v53/member/login.json").toPath()), StandardCharsets.UTF_8);
        JsonObject entity = JsonParser.parseString(login).getAsJsonObject().getAsJsonObject("entity");
        SharePreferencesUtil.setUserSignin(app, entity.get("mobilePhone").getAsString(), PASSWORD);

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = open(intent);
        for (Intent next; (next = next(screen)) != null; ) {
            screen = open(next);
        }
        System.out.println("Screen: " + screen.getClass().getName());
        printText(screen.getWindow().getDecorView());
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        System.out.println("Opening " + intent.getComponent().getClassName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return ScreenTestCase.setUpBeforeAnswers(Robolectric.buildActivity(type, intent));
    }

    /** The activity the screen starts, or null once it and the network have been quiet a while. */
    private static Intent next(Activity screen) throws InterruptedException {
        Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        long start = System.currentTimeMillis();
        while (System.currentTimeMillis() - start < 30000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            // The chain ends as idle only after 2500 ms with no running or queued calls, so a
            // screen's first requests get time to queue; 30000 ms is the hard limit.
            if (System.currentTimeMillis() - start > 2500 && dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0) {
                return null;
            }
            Thread.sleep(20);
        }
        return null;
    }

    private static void printText(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getGlobalVisibleRect(new Rect())) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printText(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
