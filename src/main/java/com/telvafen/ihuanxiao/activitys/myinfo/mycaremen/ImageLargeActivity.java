/*
 * Shows a single image full size in a zoomable PhotoView and can hand back a request to delete it.
 * The launching intent supplies the path, a source code and a delete flag. initView shows a delete
 * button in the title bar only when that flag is set, and initData picks how to load the path from
 * the source code and the path's form. Confirming the delete returns RESULT_OK with the same path
 * in the result intent and closes the screen, leaving the actual removal to the caller.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.mycaremen;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.StringUtils;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.common.ImageLoaderUtils;
import com.telvafen.ihuanxiao.widgets.MyDialog.AlertDialog;

import uk.co.senab.photoview.PhotoView;
import butterknife.BindView;
import butterknife.OnClick;

public class ImageLargeActivity extends BaseActivity {

    @BindView(R.id.iv_large)
    PhotoView mIvLarge;
    @BindView(R.id.app_title_tv2)
    TextView mTvRight;
    @BindView(R.id.tv_title)
    TextView mTvTitle;


    /**
     * Source of imagePath: 1 means the path is displayed as given with the avatar placeholder; any
     * other value, including the default 0, goes through the URL or local-file check in initData.
     */
    private int imagePathFrom;

    private String imagePath;

    /**
     * Set from the delete extra, default false; when false initView leaves the title-bar button as
     * the layout defines it.
     */
    private boolean isDelete;

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_large;
    }

    @Override
    protected void onBeforeSetContentLayout() {
        // A missing path extra leaves imagePath null, while the two other extras fall back to 0
        // and false.
        imagePath = getIntent().getStringExtra("extras:image_large_path");
        imagePathFrom = getIntent().getIntExtra("extras:image_large_from", 0);
        isDelete = getIntent().getBooleanExtra("extras:delete_image", false);
    }

    @Override
    public void initView() {
        if (isDelete) {
            mTvRight.setText(R.string.delete);
            mTvRight.setEnabled(true);
            mTvRight.setTextColor(getResources().getColor(R.color.fenhong));
            mTvRight.setVisibility(View.VISIBLE);
        }
        mTvTitle.setText(R.string.select_large_photo);
    }

    @Override
    public void initData() {
        if (imagePathFrom == 1) {
            ImageLoader.getInstance().displayImage(imagePath, mIvLarge, ImageLoaderUtils.getDisplayImageOptions(R.mipmap.img_defaultavatar));
        } else {
            if (StringUtils.getCompleteUrl(imagePath)) {
                //完整网址直接加载
                ImageLoader.getInstance().displayImage(imagePath, mIvLarge, ImageLoaderUtils.getDisplayImageOptions(R.mipmap.jiankangjianyi_wushujuimg));
            } else {
                //本地文件
                ImageLoader.getInstance().loadImage("file://" + imagePath, ImageLoaderUtils.getDisplayImageOptions(),
                        new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                ImageLoader.getInstance().displayImage("file://" + imagePath, mIvLarge, ImageLoaderUtils.getDisplayImageOptions(R.mipmap.jiankangjianyi_wushujuimg));

                            }

                            @Override
                            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                mIvLarge.setImageBitmap(bitmap);
                            }

                            @Override
                            public void onLoadingCancelled(String s, View view) {
                            }
                        });
            }
        }


    }

    @OnClick(R.id.app_title_tv2)
    public void onClickView(View view) {
        // Only the title-bar button is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.app_title_tv2:
                dialogShow();
                break;
        }
    }

    private void dialogShow() {
        new AlertDialog(this).builder().setTitle(getString(R.string.delete_tips)).setMsg(getString(R.string.delete_photo_tips))
                .setPositiveButton(getString(R.string.sure), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The result carries back the path under the same extra key it arrived
                        // with, so the caller can match that image and remove it.
                        Intent intent = new Intent();
                        intent.putExtra("extras:image_large_path", imagePath);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        })
                .show();
    }
}
