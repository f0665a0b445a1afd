/*
 * Shares one piece of content, fixed at construction as title, text, image URL and link, to
 * ShareSDK platforms. Each share method fills Platform.ShareParams in the shape that platform
 * takes and hands it to share, which checks the client app when asked, registers this object as
 * the listener and starts the share. The listener callbacks and onCopy report back through toast,
 * which posts to the main looper so it works from any calling thread.
 */
package com.telvafen.ihuanxiao.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * 分享到各平台
 */
public class ShareUtils implements PlatformActionListener {

    private final Context context;
    private final String title;
    private final String content;
    private final String imageUrl;
    private final String url;
    /**
     * Bound to the main looper, so toast can be called from any thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ShareUtils(Context context, String title, String content, String imageUrl, String url) {
        this.context = context;
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
        this.url = url;
    }

    public void shareWeibo() {
        Platform.ShareParams sp = new Platform.ShareParams();
        // Weibo gets no separate title or link field, so the URL is appended to the text after a
        // space.
        sp.setText(content + " " + url);
        sp.setImageUrl(imageUrl);
        share(SinaWeibo.NAME, sp, "没安装微博客户端，请先安装，谢谢！");
    }

    public void shareWeChat() {
        // WeChat chats and Moments share the same web-page params from webPage and the same
        // not-installed message.
        share(Wechat.NAME, webPage(), "没安装微信客户端，请先安装，谢谢！");
    }

    public void shareWeChatCircle() {
        share(WechatMoments.NAME, webPage(), "没安装微信客户端，请先安装，谢谢！");
    }

    public void shareTencentFriend() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        // For QQ the link goes in through titleUrl rather than setUrl, and no share type is set.
        sp.setTitleUrl(url);
        sp.setText(content);
        sp.setImageUrl(imageUrl);
        share(QQ.NAME, sp, "没安装QQ客户端，请先安装，谢谢！");
    }

    public void shareTencentZone() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setTitleUrl(url);
        sp.setText(content);
        sp.setImageUrl(imageUrl);
        // Qzone also gets site and siteUrl, filled with the same title and link.
        sp.setSite(title);
        sp.setSiteUrl(url);
        share(QZone.NAME, sp, "没安装QQ客户端，请先安装，谢谢！");
    }

    public void shareMessage() {
        Platform.ShareParams sp = new Platform.ShareParams();
        // The address and image are empty, and the link is appended to the content with no
        // separator, so content "abc" and url "u" give "abcu".
        sp.setAddress("");
        sp.setTitle(title);
        sp.setText(content + url);
        sp.setImageUrl("");
        // A null tip makes share skip the isClientValid check for SMS.
        share(ShortMessage.NAME, sp, null);
    }

    /**
     * 复制链接
     */
    public void onCopy() {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies only the link, under the clip label "text".
        clipboard.setPrimaryClip(ClipData.newPlainText("text", url));
        toast("成功复制链接");
    }

    /**
     * Builds link-style params from all four fields; SHARE_WEBPAGE marks the share as a web page
     * rather than plain text or an image.
     */
    private Platform.ShareParams webPage() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setText(content);
        sp.setImageUrl(imageUrl);
        sp.setUrl(url);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        return sp;
    }

    /**
     * A null notInstalledTip turns off the installed-client check; otherwise, when the client is
     * missing, the tip is shown and the method returns before setting the listener or sharing.
     */
    private void share(String name, Platform.ShareParams sp, String notInstalledTip) {
        Platform platform = ShareSDK.getPlatform(name);
        if (notInstalledTip != null && !platform.isClientValid()) {
            toast(notInstalledTip);
            return;
        }
        // The listener is set before share so that the onComplete, onError and onCancel results
        // reach this object.
        platform.setPlatformActionListener(this);
        platform.share(sp);
    }

    private void toast(final String msg) {
        // Posting instead of calling directly keeps Toast on the main thread, whichever thread
        // called toast.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Every completed action shows the same message; the platform, action code and result map are
     * not read.
     */
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        toast("分享成功!");
    }

    /**
     * The throwable is not shown; only a generic failure message is toasted.
     */
    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        toast("分享失败!");
    }

    @Override
    public void onCancel(Platform platform, int action) {
        toast("取消分享！");
    }
}
