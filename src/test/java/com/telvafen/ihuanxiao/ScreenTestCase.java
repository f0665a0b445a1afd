package com.telvafen.ihuanxiao;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.UserInfo;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import butterknife.internal.DebouncingOnClickListener;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import stubserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/** Screens under Robolectric against the API stand-in, started in-process and named by api.server. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestCase {
    protected static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = ApiServer.start(0);
            System.setProperty("api.server", server.baseUrl());
        }
    }

    @Before
    public void clearServer() {
        server.requests.clear();
        server.answers.clear();
        PgyApplication.userInfo = new UserInfo();
        PgyApplication.currentArea = null;
        PgyApplication.pageState = 0;
        PgyApplication.fromActivity = null;
        // ButterKnife's click debounce is static; the post that re-enables it may be left unrun by a test.
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Sets the activity up with the stand-in's answers held until its first frame is laid out, as a
     * remote server's arrive after it (pages a ViewPager creates at layout exist when they answer).
     */
    public static <T extends Activity> T setUpBeforeAnswers(ActivityController<T> controller) {
        CountDownLatch firstFrame = new CountDownLatch(1);
        ExecutorService calls = Executors.newSingleThreadExecutor();
        calls.execute(() -> {
            try {
                firstFrame.await();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        OkHttpUtils.initClient(client.newBuilder().dispatcher(new Dispatcher(calls)).build());
        T activity = controller.setup().get();
        firstFrame.countDown();
        return activity;
    }

    /** Waits until no request is queued or running, running the main looper meanwhile. */
    protected static void settle() {
        Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10000;
        do {
            main.idle();
            while (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0 && System.currentTimeMillis() < end) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
            main.idle();
        } while (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0 && System.currentTimeMillis() < end);
    }

    /** Signs in as the stand-in user, as StartActivity does with the login answer. */
    protected static UserInfo signIn() throws Exception {
        UserInfo user = new Gson().fromJson(data("app/client/v53/member/login"), UserInfo.class);
        user.setState(true);
        user.setHasCare(!user.getDefaulHealth().getId().isEmpty());
        PgyApplication.userInfo = user;
        return user;
    }

    /** The stand-in server's data file for a path. */
    protected static String data(String path) throws Exception {
        return new String(Files.readAllBytes(new File("stubs/server/data/" + path + ".json").toPath()), StandardCharsets.UTF_8);
    }

    /** Requests the server got whose line contains the given text (a path, a parameter). */
    protected static long requested(String text) {
        return server.requests.stream().filter(r -> r.contains(text)).count();
    }

    /** Starts a screen with extras (key, value, ...) and waits for its requests. */
    protected static <T extends Activity> T open(Class<T> type, Object... extras) {
        Intent it = new Intent();
        for (int i = 0; i < extras.length; i += 2) {
            Object v = extras[i + 1];
            if (v instanceof Integer) it.putExtra((String) extras[i], (int) (Integer) v);
            else if (v instanceof Boolean) it.putExtra((String) extras[i], (boolean) (Boolean) v);
            else if (v instanceof String) it.putExtra((String) extras[i], (String) v);
            else it.putExtra((String) extras[i], (Serializable) v);
        }
        return open(type, it);
    }

    /** Starts a screen with the intent an earlier screen built and waits for its requests. */
    protected static <T extends Activity> T open(Class<T> type, Intent it) {
        T a = Robolectric.buildActivity(type, it).setup().get();
        settle();
        return a;
    }

    /** Clicks, then lets the click's follow-up run (ButterKnife re-enables clicks on the next loop). */
    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        settle();
    }

    protected static void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Text of the latest toast, plain or the app's icon toast. */
    protected static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t != null && t.getView() instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) t.getView();
            for (int i = 0; i < g.getChildCount(); i++) {
                if (g.getChildAt(i) instanceof TextView) {
                    return ((TextView) g.getChildAt(i)).getText().toString();
                }
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** The next activity started by any screen. */
    protected static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next activity started by any screen, as its class name ("" when none). */
    protected static String next() {
        Intent it = nextIntent();
        return it == null ? "" : it.getComponent().getClassName();
    }

    /** Taps the row of a list showing adapter item index, as a user tap reports it. */
    protected static void tapRow(AdapterView<?> list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
        settle();
    }

    /** A view's text in the app's AlertDialog last shown: its message, title and buttons. */
    protected static String dialogText(int id) {
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), id);
    }

    /** Presses the positive button of the app's AlertDialog last shown. */
    protected static void confirm() {
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btn_pos);
    }
}
