/*
 * Shows a sign-up red-packet dialog built from four argument strings, with a background image, a
 * submit image and a cancel view. Either button dismisses the dialog and then calls the matching
 * callback of the listener given to newInstance, if there is one.
 */
package com.telvafen.ihuanxiao.widgets.MyDialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.common.ImageLoaderUtils;

public class RegistedFgmDialog extends DialogFragment {

    /**
     * Each instance holds its own listener, set by newInstance. It is kept outside the arguments
     * Bundle, so it is not kept when the fragment is recreated.
     */
    DialogClickListener mListener;

    public interface DialogClickListener {
        void doPositiveClick();

        void doNegativeClick();
    }

    /**
     * The four strings go into the arguments Bundle, so they survive recreation. In
     * onCreateDialog, content fills the tv_message view and message fills tv_content.
     */
    public static RegistedFgmDialog newInstance(String content, String url, String message, String urlBg, DialogClickListener listener) {
        RegistedFgmDialog frag = new RegistedFgmDialog();
        Bundle b = new Bundle();
        b.putString("content", content);
        b.putString("url", url);
        b.putString("message", message);
        b.putString("urlBg", urlBg);
        frag.setArguments(b);
        frag.mListener = listener;
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), R.style.Dialog);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_sign_up_red_packet, null, false);
        String content = getArguments().getString("content");
        String url = getArguments().getString("url");
        String message = getArguments().getString("message");
        String urlBg = getArguments().getString("urlBg");
        TextView tv_title = (TextView) view.findViewById(R.id.tv_message);
        TextView tv_message = (TextView) view.findViewById(R.id.tv_content);
        tv_title.setText(content);
        tv_message.setText(message);
        ImageView mIvBg = (ImageView) view.findViewById(R.id.iv_bg);
        // The background comes from urlBg, with the hongbao drawable passed to the display
        // options; the submit image comes from url, with its own drawable.
        ImageLoader.getInstance().displayImage(urlBg, mIvBg, ImageLoaderUtils.getDisplayImageOptions(R.mipmap.hongbao));
        ImageView mIvSubmit = (ImageView) view.findViewById(R.id.iv_submit);
        ImageLoader.getInstance().displayImage(url, mIvSubmit, ImageLoaderUtils.getDisplayImageOptionsNoLoad(R.mipmap.zhucelinghongbaobtn));
        mIvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback. A null listener, as after
                // recreation, makes the button only close the dialog.
                dialog.dismiss();
                if (mListener != null) {
                    mListener.doPositiveClick();
                }
            }
        });
        view.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel path mirrors the submit path but calls doNegativeClick.
                dialog.dismiss();
                if (mListener != null) {
                    mListener.doNegativeClick();
                }
            }
        });
        dialog.setContentView(view);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
