/*
 * Tests NewsActivity, which shows a page described by a ShareBean passed as an extra and reacts to
 * links opened inside that page. bean builds the same share data every time. followLink imitates a
 * tap inside the page by calling the WebView client directly, and the link tests then check which
 * request the activity sends and which screen it starts. The mallLuoBo extra is set to "1" or "3",
 * or left out, across the tests.
 */
package com.telvafen.ihuanxiao.activitys.news;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.ScreenTestCase;
import com.telvafen.ihuanxiao.activitys.login.SignInActivity;
import com.telvafen.ihuanxiao.activitys.order.OrderSureActivity;
import com.telvafen.ihuanxiao.activitys.order.ServerOrder;
import com.telvafen.ihuanxiao.bean.ShareBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsActivityTest extends ScreenTestCase {

    private static ShareBean bean() {
        // The second argument is the URL loaded in the WebView, the third is shown as the title,
        // and the last is what copy-link puts on the clipboard.
        return new ShareBean("https://img.example/a.jpg", "https://app.example:8446/mobile/activity/12", "健康讲座",
                "社区健康讲座报名", "本周六社区健康讲座", "https://app.example:8446/mobile/activity/share/12");
    }

    /** Opens an activity-kind news page and follows the given link from its web page. */
    private static void followLink(String link) {
        NewsActivity a = Robolectric.buildActivity(NewsActivity.class,
                new Intent().putExtra("mallLuoBo", "1").putExtra("extras:share_news_bean", bean())).setup().get();
        WebView web = a.findViewById(R.id.wb_news);
        // Calling shouldOverrideUrlLoading on the client is how a link inside the page is followed
        // here, because nothing is rendered or clicked in the WebView.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
    }

    @Test
    public void pageLoadsAndSharesLink() throws Exception {
        signIn();
        NewsActivity a = Robolectric.buildActivity(NewsActivity.class,
                new Intent().putExtra("mallLuoBo", "3").putExtra("extras:share_news_bean", bean())).setup().get();
        assertEquals("健康讲座", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("https://app.example:8446/mobile/activity/12", shadowOf((WebView) a.findViewById(R.id.wb_news)).getLastLoadedUrl());
        a.findViewById(R.id.btn_add).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_copy_lianjie).performClick();
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy-link places the bean's share URL on the clipboard, not the URL loaded in the page.
        assertEquals("https://app.example:8446/mobile/activity/share/12", cm.getPrimaryClip().getItemAt(0).getText().toString());
        a.findViewById(R.id.btn_add).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_qq_haoyou).performClick();
        // Without a QQ client installed, choosing QQ only shows a toast asking the user to install
        // it.
        assertEquals("没安装QQ客户端，请先安装，谢谢！", toast());
        a.findViewById(R.id.btn_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void activityLinkOpensOrderConfirmation() throws Exception {
        signIn();
        // A link with parameter=1 and an activityManageId requests that activity by its id. It
        // then opens order confirmation with the service name and option id from the answer.
        followLink("zenithscheme://parameter=1&activityManageId=12");
        settle();
        assertEquals(1, requested("activityManageId=12"));
        Intent next = nextIntent();
        assertEquals(OrderSureActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("冬季上门健康体检", next.getStringExtra("fuwuming"));
        assertEquals("121", next.getStringExtra("option_Id"));
    }

    @Test
    public void serviceLinkOpensServiceOrder() throws Exception {
        signIn();
        // A link with parameter=2 and serve requests /activity/message, then opens ServerOrder
        // with the serve id and the lowest price from the answer.
        followLink("zenithscheme://parameter=2&serve=12");
        settle();
        assertEquals(1, requested("/activity/message"));
        Intent next = nextIntent();
        assertEquals(ServerOrder.class.getName(), next.getComponent().getClassName());
        assertEquals("12", next.getStringExtra("serve_id"));
        assertEquals("88", next.getStringExtra("minprice"));
    }

    @Test
    public void activityLinkAsksGuestToSignIn() {
        // signIn is not called, so the link is handled for a guest. The sign-in toast appears,
        // SignInActivity starts, and no activityMessage request is made.
        followLink("zenithscheme://parameter=2&activityManageId=12");
        assertEquals("请先登录哦", toast());
        assertEquals(SignInActivity.class.getName(), next());
        assertEquals(0, requested("activityMessage"));
    }

    @Test
    public void opensWithoutLinkKind() throws Exception {
        signIn();
        // Even without the mallLuoBo extra, the page still loads the bean's URL.
        NewsActivity a = Robolectric.buildActivity(NewsActivity.class,
                new Intent().putExtra("extras:share_news_bean", bean())).setup().get();
        assertEquals("https://app.example:8446/mobile/activity/12", shadowOf((WebView) a.findViewById(R.id.wb_news)).getLastLoadedUrl());
    }
}
