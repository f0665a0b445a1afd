package com.telvafen.ihuanxiao.activitys.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.telvafen.ihuanxiao.ScreenTestCase;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.CommonAreaEntity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Health-tab screens: the stand-in user (caring for 妈妈, id 1024) in the Xiamen area. */
public abstract class HealthCase extends ScreenTestCase {

    @Before
    public void user() throws Exception {
        signIn();
        CommonAreaEntity area = new CommonAreaEntity();
        area.setProjectId("xiamen");
        PgyApplication.currentArea = area;
    }

    public static <T extends Activity> T open(Class<T> type, Intent it) {
        T a = Robolectric.buildActivity(type, it).setup().get();
        settle();
        return a;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        settle();
    }

    public static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** Text of the latest toast, plain or the app's icon toast. */
    public static String toast() {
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
}
