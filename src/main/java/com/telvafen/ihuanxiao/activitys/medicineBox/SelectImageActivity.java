package com.telvafen.ihuanxiao.activitys.medicineBox;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.StringUtils;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.common.ImageLoaderUtils;

import butterknife.BindView;
import butterknife.OnClick;
import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class SelectImageActivity extends BaseActivity {

    @BindView(R.id.iv_large)
    PhotoView ivLarge;

    private String imagePath;

    /**
     * onBeforeSetContentLayout
     * 此方法用于初始化数据值
     */
    @Override
    protected void onBeforeSetContentLayout() {
        // null when the extra is absent; initData passes it on as it is.
        imagePath = getIntent().getStringExtra("extras:image_large_path");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_image;
    }

    @Override
    public void initView() {
        ivLarge.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                finish();
                // Called right after finish, with 0 as the enter animation, so only image_anim_out
                // plays.
                overridePendingTransition(0, R.anim.image_anim_out);
            }
        });
    }

    @Override
    public void initData() {
        if (StringUtils.getCompleteUrl(imagePath)) {
            ImageLoader.getInstance().displayImage(imagePath, ivLarge, ImageLoaderUtils.getDisplayImageOptions(R.mipmap.jiankangjianyi_wushujuimg));
        } else {
            //通过imageloader load 图片
            ImageLoader.getInstance().loadImage("file://" + imagePath, ImageLoaderUtils.getDisplayImageOptions(), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // On failure the same file is requested again through displayImage, this time
                    // into ivLarge with options built from the placeholder resource.
                    ImageLoader.getInstance().displayImage("file://" + imagePath, ivLarge, ImageLoaderUtils.getDisplayImageOptions(R.mipmap.jiankangjianyi_wushujuimg));

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    ivLarge.setImageBitmap(loadedImage);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }
            });
        }
    }

    @OnClick({R.id.ll_select_image})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_select_image:
                finish();
                // Unlike the photo tap, this close also plays image_anim_in as the enter
                // animation.
                overridePendingTransition(R.anim.image_anim_in, R.anim.image_anim_out);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
