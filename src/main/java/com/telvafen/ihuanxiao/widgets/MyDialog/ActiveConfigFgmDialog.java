/*
 * Shows a home-screen promotion picture in a fragment-backed dialog and routes taps on it. The
 * item travels through the fragment arguments and is read back in onCreateDialog, while the
 * listener is kept only in a field set by newInstance. Tapping the picture may open another screen
 * and then closes the dialog. The close icon closes it and calls doNegativeClick. Any dismissal
 * reaches onDismiss, which forwards it to the listener.
 */
package com.telvafen.ihuanxiao.widgets.MyDialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.activitys.news.NewsActivity;
import com.telvafen.ihuanxiao.activitys.order.ServerOrder;
import com.telvafen.ihuanxiao.bean.HomePop;
import com.telvafen.ihuanxiao.bean.ShareBean;
import com.telvafen.ihuanxiao.common.ImageLoaderUtils;

/**
 * 首页活动弹窗: 显示一项活动图片, 点击图片打开活动页 (pageJumpFlag 3 为服务下单页, 其余为网页).
 */
public class ActiveConfigFgmDialog extends DialogFragment {
    private HomePop.Item item;
    private DialogClickListener listener;

    public interface DialogClickListener {
        void doNegativeClick();

        void onDismiss();
    }

    public static ActiveConfigFgmDialog newInstance(Context context, HomePop.Item item, DialogClickListener listener) {
        ActiveConfigFgmDialog frag = new ActiveConfigFgmDialog();
        Bundle b = new Bundle();
        b.putSerializable("item", item);
        frag.setArguments(b);
        frag.listener = listener;
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The item is read from the arguments here, not kept from newInstance, so it is available
        // whenever the dialog is built.
        item = (HomePop.Item) getArguments().getSerializable("item");
        final Dialog dialog = new Dialog(getActivity(), R.style.Dialog);
        dialog.setContentView(R.layout.dialog_active_config);
        ImageView ivActive = (ImageView) dialog.findViewById(R.id.iv_active);
        ImageLoader.getInstance().displayImage(item.getPopupIcon(), ivActive, ImageLoaderUtils.getDisplayImageOptions(R.mipmap.default_img_19_15));
        ivActive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isPageJump()) {
                    Intent it = new Intent();
                    // Flag 3 treats popupURL as a service id for the order screen. Every other
                    // flag opens popupURL as a web page with share data attached.
                    if (item.getPageJumpFlag() == 3) {
                        it.setClass(getActivity(), ServerOrder.class);
                        it.putExtra("serve_id", item.getPopupURL());
                    } else {
                        it.setClass(getActivity(), NewsActivity.class);
                        it.putExtra("mallLuoBo", "3");
                        it.putExtra("extras:share_news_bean", new ShareBean(item.getShareIcon(), item.getPopupURL(), item.getName(),
                                item.getShareTitle(), item.getShareTitle(), item.getActivityShareUrl()));
                    }
                    startActivity(it);
                }
                // Runs whether or not a page was opened, so a tap on a picture whose isPageJump is
                // false just closes the dialog.
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.doNegativeClick();
                }
            }
        });
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
