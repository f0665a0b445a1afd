/*
 * Shows one image full-screen in a zoomable PhotoView inside a dialog fragment, loaded with
 * no-cache options and a default placeholder. An enter animation runs when the dialog is built. A
 * tap on the photo plays an exit animation, clears the dim and fades the whole content, and the
 * dialog is dismissed when the photo's exit animation ends. The path comes from a static field
 * that newInstance sets, so it must be called before the dialog is created, and all instances see
 * the path from the most recent call.
 */
package com.telvafen.ihuanxiao.widgets.MyDialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.common.ImageLoaderUtils;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class MaxImageViewDialog extends DialogFragment implements View.OnClickListener{
    /**
     * Shared by every instance and read only in onCreateDialog, so a later newInstance call
     * changes what an existing fragment shows if that fragment builds its dialog again.
     */
    static String imagePath;
    Dialog dialog;
    PhotoView ivLarge;
    Animation anim;

    public static MaxImageViewDialog newInstance(String mimagePath) {
        imagePath = mimagePath;
        MaxImageViewDialog frag = new MaxImageViewDialog();
        return frag;
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.Dialog);
        LayoutInflater lInflater = (LayoutInflater) getActivity().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
         View view = lInflater.inflate(R.layout.activity_select_image,
                null, false);

        ivLarge = (PhotoView) view.findViewById(R.id.iv_large);
        ivLarge.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View photoView, float x, float y) {
                // The listener below is attached to this exit animation, so its end is what
                // triggers dismiss; the fade started in onAnimationStart is a separate animation
                // on the content view.
                anim= AnimationUtils.loadAnimation(getActivity(), R.anim.image_anim_out);
                ivLarge.startAnimation(anim);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // Drops the 0.5 dim set at creation so the darkened backdrop disappears at
                        // once while the content fades.
                        dialog.getWindow().setDimAmount(0.0f);
                        anim =AnimationUtils.loadAnimation(getActivity(), R.anim.image_anim_alpha);
                        // fade out the whole content view, not only the photo
                        view.startAnimation(anim);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        dismiss();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });
        // The content view is inflated with a null parent, so the dialog window, not the layout,
        // decides the final size.
        dialog.setContentView(view);

        dialog.getWindow().setDimAmount(0.5f);
        dialog.show();

        Window window = dialog.getWindow();

        //设置对话框居中
        window.setGravity(Gravity.CENTER);
        // Removing the decor padding together with MATCH_PARENT width and height makes the content
        // fill the screen edge to edge.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lAttri = window.getAttributes();
        lAttri.width = WindowManager.LayoutParams.MATCH_PARENT;
        lAttri.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lAttri);
        ImageLoader.getInstance().displayImage(imagePath, ivLarge, ImageLoaderUtils.getDisplayImageOptionsNoCache(R.mipmap.img_medicine_default));
        anim= AnimationUtils.loadAnimation(getActivity(), R.anim.image_anim_in);
        ivLarge.startAnimation(anim);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // Only a click from a view with id tv_cancel closes the dialog; any other id falls through
        // and nothing happens.
        switch (v.getId()){
            case R.id.tv_cancel:
                dialog.dismiss();
                break;
        }
    }

}
