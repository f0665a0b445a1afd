/*
 * Shows a red-packet dialog whose button posts the user's token to a remote endpoint. On a
 * successful JSON reply, it replaces the dialog's content with an opened view that shows the
 * amount, a text and a header image. The reply's share fields are stored on the instance so they
 * outlive the request callback. ShareSDK results come back through UIHandler into handleMessage,
 * which dismisses the dialog and shows a toast for the outcome. Pending requests are tagged with
 * the fragment and cancelled in onPause, and a dismiss listener can be registered to learn when
 * the dialog closes.
 */
package com.telvafen.ihuanxiao.widgets.MyDialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mob.tools.utils.UIHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.LogUtil;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.common.ImageLoaderUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class RedPacketFgmDialog extends DialogFragment implements PlatformActionListener, Handler.Callback {

    /**
     * The four share fields start null and are filled only from a successful open response;
     * optString puts an empty string in any of them whose key is missing.
     */
    String shareDetailPhoto;
    String shareDetailUrl;
    String shareMessage;
    String shareTitle;
    /**
     * Set by modifyContentView to the dialog that received the opened view; handleMessage
     * dismisses it when it is non-null.
     */
    Dialog mDialog;
    ShareDailog shareDialog;
    /**
     * Static, so one value is shared by every instance: each newInstance call overwrites it, and
     * onDestroy of any instance clears it to null.
     */
    static DialogClickListener mListener;

    public interface DialogClickListener {
        void doPositiveClick();

        void doNegativeClick();
    }

    /**
     * The three strings go into the arguments Bundle, which the framework keeps across recreation,
     * while the listener goes only into the static field.
     */
    public static RedPacketFgmDialog newInstance(String footUrl, String urlBg, String message, DialogClickListener listener) {
        RedPacketFgmDialog frag = new RedPacketFgmDialog();
        Bundle b = new Bundle();
        b.putString("footUrl", footUrl);
        b.putString("urlBg", urlBg);
        b.putString("message", message);
        frag.setArguments(b);
        mListener = listener;
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds a plain Dialog with the app's Dialog style. The inflater is final because the
        // click handler reuses it later to inflate the opened layout into this same dialog.
        final Dialog dialog = new Dialog(getActivity(), R.style.Dialog);
        final LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_red_packet, null, false);
        String footUrl = getArguments().getString("footUrl");
        String urlBg = getArguments().getString("urlBg");
        String message = getArguments().getString("message");
        TextView tv_title = (TextView) view.findViewById(R.id.tv_look_lucky);
        tv_title.setText(message);
        final ImageView submit = (ImageView) view.findViewById(R.id.iv_chaihongbao);
        ImageLoader.getInstance().displayImage(footUrl, submit, ImageLoaderUtils.getDisplayImageOptions(R.mipmap.chaihongbaobtn));
        final ImageView iv_BG = (ImageView) view.findViewById(R.id.iv_bg);
        ImageLoader.getInstance().displayImage(urlBg, iv_BG, ImageLoaderUtils.getDisplayImageOptionsNoLoad(R.mipmap.hongbao_one));
        // A tap starts the open request with this inflater and dialog, so a successful reply
        // replaces this dialog's content.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRedPacket(inflater, dialog);
            }
        });
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * Posts the token, parses the reply, copies the share fields onto the instance, and hands the
     * display fields to modifyContentView; nothing changes on screen unless the reply reports
     * success.
     */
    private void openRedPacket(final LayoutInflater inflater, final Dialog dialog) {
        // Reads the token from the application-wide user info; a null token is sent as an empty
        // string rather than being left out.
        String token = PgyApplication.userInfo.getToken();
        OkHttpUtils
                .post()//
                .url(" https://redpacket.example:8446/app/ihuanxiao/v53/redPacket/open")//
                .tag(this)//
                .addParams("token", token != null ? token : "")
                .build()//
                .execute(new Callback<String>() {
                             @Override
                             public String parseNetworkResponse(Response response, int id) throws Exception {
                                 // Reads the whole body as a string; parsing is left to
                                 // onResponse.
                                 return response.body().string();
                             }

                             @Override
                             public void onError(Call call, Exception e, int id) {
                                 // Failures are only logged, so the dialog keeps its unopened
                                 // view.
                                 LogUtil.e(getClass().getName().toString(), "onError" + e.getMessage());
                             }

                             @Override
                             public void onResponse(String response, int id) {
                                 try {
                                     JSONObject js = new JSONObject(response);
                                     // optBoolean returns false when "success" is missing or not a
                                     // boolean, so such replies leave the dialog unchanged.
                                     if (js.optBoolean("success")) {
                                         String footPhotoUrl = js.optString("footPhotoUrl");
                                         String headPhotoUrl = js.optString("headPhotoUrl");
                                         String message = js.optString("message");
                                         String redPacketContent = js.optString("redPacketContent");
                                         shareDetailPhoto = js.optString("shareDetailPhoto");
                                         shareDetailUrl = js.optString("shareDetailUrl");
                                         shareMessage = js.optString("shareMessage");
                                         shareTitle = js.optString("shareTitle");
                                         modifyContentView(inflater, dialog, footPhotoUrl, headPhotoUrl, message, redPacketContent);
                                     }
                                 } catch (Exception e) {
                                     e.printStackTrace();
                                 }

                             }
                         }
                );
    }

    /**
     * Swaps the dialog to the opened layout and fills it. Example: message "8.88" shows as the
     * currency sign followed by 8.88; redPacketContent fills the second text view, and
     * headPhotoUrl is loaded into the opened background.
     */
    public void modifyContentView(LayoutInflater inflater, final Dialog dialog, String footPhotoUrl, String headPhotoUrl, String message, String redPacketContent) {
        mDialog = dialog;
        final View layout = inflater.inflate(R.layout.dialog_red_packet_open, null);
        // addContentView attaches the layout to the dialog window so that the dialog.findViewById
        // calls below can find its children; the unopened view is still present beside it at this
        // point.
        dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView tvHbmsg = (TextView) dialog.findViewById(R.id.tv_hongbao_money);
        // The currency sign is prepended to the raw message text; no number formatting is applied.
        tvHbmsg.setText("\u00a5" + message);
        ((TextView) dialog.findViewById(R.id.tv_gongxigongxi)).setText(redPacketContent);
        View iv_shar = dialog.findViewById(R.id.xiaoxihbao_fenx_img);
        // The share image inside the opened layout is hidden.
        iv_shar.setVisibility(View.GONE);
        ImageView iv_openBg = (ImageView) dialog.findViewById(R.id.iv_openBg);
        ImageLoader.getInstance().displayImage(headPhotoUrl, iv_openBg, ImageLoaderUtils.getDisplayImageOptions());
        dialog.findViewById(R.id.xiaoxihbao_close_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing this view dismisses the dialog, which triggers onDismiss and its
                // registered listener.
                dialog.dismiss();
            }
        });
        // setContentView clears the window's content container and re-adds only the opened layout,
        // which removes the unopened view it had been attached beside.
        dialog.setContentView(layout);
    }

    private View.OnClickListener listener2 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_weibo:  // 新浪微博
                    if (!isInstallWeibo()) {
                        return;
                    }
                    Platform.ShareParams sinaWeibo = new Platform.ShareParams();
                    sinaWeibo.setText(shareMessage + " " + shareDetailUrl);
                    sinaWeibo.setImageUrl(shareDetailPhoto);
                    Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                    weibo.setPlatformActionListener(RedPacketFgmDialog.this);
                    weibo.share(sinaWeibo);
                    break;
                case R.id.tv_wechat_haoyou:    // 微信好友
                    if (!isInstallWeiChat()) {
                        return;
                    }
                    Platform.ShareParams wechatParams = new Platform.ShareParams();
                    wechatParams.setTitle(shareTitle);
                    wechatParams.setText(shareMessage);
                    wechatParams.setImageUrl(shareDetailPhoto);
                    wechatParams.setUrl(shareDetailUrl);
                    wechatParams.setShareType(Platform.SHARE_WEBPAGE);
                    Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                    wechat.setPlatformActionListener(RedPacketFgmDialog.this);
                    wechat.share(wechatParams); // 执行图文分享
                    break;
                case R.id.tv_wechat_quanquan:  // 微信朋友圈
                    if (!isInstallWeiChat()) {
                        return;
                    }
                    Platform.ShareParams momentsParams = new Platform.ShareParams();
                    momentsParams.setTitle(shareTitle);
                    momentsParams.setText(shareMessage);
                    momentsParams.setImageUrl(shareDetailPhoto);
                    momentsParams.setUrl(shareDetailUrl);
                    momentsParams.setShareType(Platform.SHARE_WEBPAGE);
                    Platform moments = ShareSDK.getPlatform(WechatMoments.NAME);
                    moments.setPlatformActionListener(RedPacketFgmDialog.this);
                    moments.share(momentsParams); // 执行图文分享
                    break;
                case R.id.tv_qq_znone: // qq空间
                    if (!isInstallQQ()) {
                        return;
                    }
                    Platform.ShareParams qzoneParams = new Platform.ShareParams();
                    qzoneParams.setTitle(shareTitle);
                    qzoneParams.setTitleUrl(shareDetailUrl); // 标题的超链接
                    qzoneParams.setText(shareMessage);
                    qzoneParams.setImageUrl(shareDetailPhoto);
                    qzoneParams.setSite(shareTitle);
                    qzoneParams.setSiteUrl(shareDetailUrl);
                    Platform qzone = ShareSDK.getPlatform(QZone.NAME);
                    qzone.setPlatformActionListener(RedPacketFgmDialog.this);
                    qzone.share(qzoneParams);
                    break;
                case R.id.tv_qq_haoyou: // qq好友
                    if (!isInstallQQ()) {
                        return;
                    }
                    Platform.ShareParams qqParams = new Platform.ShareParams();
                    qqParams.setTitle(shareTitle);
                    qqParams.setTitleUrl(shareDetailUrl); // 标题的超链接
                    qqParams.setText(shareMessage);
                    qqParams.setImageUrl(shareDetailPhoto);
                    Platform qq = ShareSDK.getPlatform(QQ.NAME);
                    qq.setPlatformActionListener(RedPacketFgmDialog.this);
                    qq.share(qqParams);
                    break;
                case R.id.tv_short_message: // 短信
                    Platform.ShareParams shortMessage = new Platform.ShareParams();
                    shortMessage.setAddress("");
                    shortMessage.setText(shareMessage);
                    shortMessage.setTitle(shareTitle);
                    shortMessage.setImageUrl(shareDetailPhoto);
                    Platform sm = ShareSDK.getPlatform(ShortMessage.NAME);
                    sm.share(shortMessage);
                    break;
                case R.id.tv_copy_lianjie:
                    ClipboardManager myClipboard = (ClipboardManager) getContext().getSystemService(getContext().CLIPBOARD_SERVICE);
                    ClipData myClip = ClipData.newPlainText("text", shareDetailUrl);
                    myClipboard.setPrimaryClip(myClip);
                    Toast.makeText(getContext(), "成功复制链接", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Returns false and shows a toast when ShareSDK reports the WeChat client as not valid; the
     * Weibo and QQ checks below follow the same pattern with their own platform and message.
     */
    private boolean isInstallWeiChat() {
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        if (!wechat.isClientValid()) {
            Toast.makeText(getContext(), "没安装微信客户端，请先安装，谢谢！", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        Message msg = new Message();
        msg.arg1 = 1;
        msg.arg2 = action;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        // The stack trace is printed before the error is forwarded as code 2.
        throwable.printStackTrace();
        Message msg = new Message();
        msg.arg1 = 2;
        msg.arg2 = action;
        msg.obj = throwable;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onCancel(Platform platform, int action) {
        Message msg = new Message();
        msg.arg1 = 3;
        msg.arg2 = action;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    private boolean isInstallWeibo() {
        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        if (!weibo.isClientValid()) {
            Toast.makeText(getContext(), "没安装微博客户端，请先安装，谢谢！", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private boolean isInstallQQ() {
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        if (!qq.isClientValid()) {
            Toast.makeText(getContext(), "没安装QQ客户端，请先安装，谢谢！", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        switch (msg.arg1) {
            case 1:
                if (shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }
                Toast.makeText(getContext(), "分享成功!", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                if (shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }
                Toast.makeText(getContext(), "分享失败!", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                if (shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }
                Toast.makeText(getContext(), "取消分享！", Toast.LENGTH_SHORT).show();
                break;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels any open request still in flight, so its reply cannot change the view after the
        // fragment is paused.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static listener that is shared by every instance.
        mListener = null;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    /**
     * Typed with the OnDismissListener interface nested in VouchersFgmDialog, not the interface
     * declared at the end of this class.
     */
    private VouchersFgmDialog.OnDismissListener onDismissListener;

    public VouchersFgmDialog.OnDismissListener getOnDismissListener() {
        return onDismissListener;
    }

    public void setOnDismissListener(VouchersFgmDialog.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
