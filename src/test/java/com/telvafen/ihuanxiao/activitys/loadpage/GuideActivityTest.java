/*
 * Checks the guide screen: three taps on the image step through to the fourth picture without
 * leaving, and a fourth tap opens the main screen.
 */
package com.telvafen.ihuanxiao.activitys.loadpage;

import android.view.View;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.ScreenTestCase;
import com.telvafen.ihuanxiao.activitys.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class GuideActivityTest extends ScreenTestCase {

    @Test
    public void fourPagesThenMain() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        View page = guide.findViewById(R.id.yindao_img);
        // Each tap moves one page on; settle runs any work the tap posts before the next tap.
        for (int i = 0; i < 3; i++) {
            page.performClick();
            settle();
        }
        // Three taps leave the fourth page showing and start nothing.
        assertNull(nextIntent());
        // getCreatedFromResId gives the resource the drawable was made from, so the fourth picture
        // is checked by its id.
        assertEquals(R.mipmap.yindao4, shadowOf(((android.widget.ImageView) page).getDrawable()).getCreatedFromResId());
        page.performClick();
        assertEquals(MainActivity.class.getName(), next());
    }
}
