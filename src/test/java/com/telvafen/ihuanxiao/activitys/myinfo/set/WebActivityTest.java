/*
 * Checks that the help row on the about screen starts WebActivity with an intent that sets both
 * the page title and the page to load, by building a fresh WebActivity from the captured intent.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.set;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.ScreenTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class WebActivityTest extends ScreenTestCase {

    @Test
    public void aboutHelpOpensPageWithTitle() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.llyt_help_explain).performClick();
        Intent it = nextIntent();
        WebActivity a = Robolectric.buildActivity(WebActivity.class, it).setup().get();
        assertEquals("帮助说明", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        // The WebView shadow reports the last URL handed to loadUrl, because no page is really
        // fetched in the test.
        assertEquals("https://server.example:8446/mobile/info/detail/bangzhushuoming", shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
