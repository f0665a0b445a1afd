/*
 * Checks the news details screen. It loads the given web URL and asks for the collect status. A
 * signed-in user can collect and uncollect, while a guest is sent to sign-in instead. The share
 * dialog copies the share link, and refuses WeChat sharing when no WeChat client is installed.
 */
package com.telvafen.ihuanxiao.activitys.find;

import android.content.ClipboardManager;
import android.content.Context;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.ScreenTestCase;
import com.telvafen.ihuanxiao.activitys.login.SignInActivity;
import com.telvafen.ihuanxiao.bean.ShareBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class InformationDetailsActivityTest extends ScreenTestCase {

    /**
     * Opens news 101 with its page URL and a ShareBean whose last argument is the share link,
     * which is what the copy button puts on the clipboard.
     */
    private InformationDetailsActivity details() {
        return open(InformationDetailsActivity.class, "webUrl", "https://app.example:8446/mobile/news/detail/101", "newsId", 101,
                "extras:share_news_bean", new ShareBean("https://img.example/news/101.jpg", "https://app.example:8446/mobile/news/detail/101",
                        "秋冬季节老人如何预防高血压", "秋冬季节老人如何预防高血压", "天气转凉", "https://app.example:8446/mobile/news/share/101"));
    }

    @Test
    public void collectThenUncollect() throws Exception {
        signIn();
        InformationDetailsActivity a = details();
        // A signed-in open asks for the collect status once and loads webUrl into the WebView.
        assertEquals(1, requested("/news/collectStatus"));
        assertEquals("https://app.example:8446/mobile/news/detail/101", shadowOf((android.webkit.WebView) a.findViewById(R.id.webView)).getLastLoadedUrl());
        // The first tap collects and the second cancels, each with its own request and toast, so
        // the screen keeps the collected state between taps.
        a.findViewById(R.id.img_collection).performClick();
        settle();
        assertEquals(1, requested("/collect/news {token"));
        assertEquals("收藏成功", toast());
        a.findViewById(R.id.img_collection).performClick();
        settle();
        assertEquals(1, requested("/cacelCollect/news"));
        assertEquals("取消收藏成功", toast());
    }

    @Test
    public void guestCollectOpensSignIn() {
        InformationDetailsActivity a = details();
        // There is no signIn here, so the tap starts sign-in and no collect request is sent.
        a.findViewById(R.id.img_collection).performClick();
        assertEquals(SignInActivity.class.getName(), next());
        assertEquals(0, requested("collect"));
    }

    @Test
    public void shareCopiesLinkAndNeedsWechat() throws Exception {
        signIn();
        InformationDetailsActivity a = details();
        a.findViewById(R.id.img_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_copy_lianjie).performClick();
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://app.example:8446/mobile/news/share/101", cm.getPrimaryClip().getItemAt(0).getText().toString());
        // The dialog is opened a second time for the WeChat option. With no WeChat client present,
        // a toast asks the user to install it.
        a.findViewById(R.id.img_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_wechat_haoyou).performClick();
        assertEquals("没安装微信客户端，请先安装，谢谢！", toast());
    }
}
