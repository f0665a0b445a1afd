/*
 * Fragment dialog that shows a titled promotion picture, reusing the layout of the home promotion
 * popup. The title and picture URL go through the fragment arguments, and the listener stays in a
 * field. A tap on the picture hands the dialog to the listener. The close icon simply dismisses
 * it.
 */
package com.telvafen.ihuanxiao.widgets.MyDialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.common.ImageLoaderUtils;

/**
 * 活动弹窗: 标题和整幅活动图, 点击图片交给监听者.
 */
public class ActivitysFgmDialog extends DialogFragment {
    private DialogClickListener listener;

    public interface DialogClickListener {
        void doPositiveClick(Dialog dialog);
    }

    public static ActivitysFgmDialog newInstance(String title, String photoUrl, DialogClickListener listener) {
        ActivitysFgmDialog frag = new ActivitysFgmDialog();
        Bundle b = new Bundle();
        b.putString("title", title);
        b.putString("photoUrl", photoUrl);
        frag.setArguments(b);
        frag.listener = listener;
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), R.style.Dialog);
        dialog.setContentView(R.layout.dialog_active_config);
        dialog.setTitle(getArguments().getString("title"));
        ImageView ivActive = (ImageView) dialog.findViewById(R.id.iv_active);
        ImageLoader.getInstance().displayImage(getArguments().getString("photoUrl"), ivActive, ImageLoaderUtils.getDisplayImageOptions(R.mipmap.default_img_19_15));
        ivActive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picture tap does not dismiss anything. The listener receives the dialog so
                // it can decide whether to close it. With no listener the tap does nothing.
                if (listener != null) {
                    listener.doPositiveClick(dialog);
                }
            }
        });
        dialog.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }
}
