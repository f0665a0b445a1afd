/*
 * Binds a grid of image file names from one folder, and lets the user mark up to imageCount of
 * them or open any one at full size. convert resets each recycled cell to the placeholder and the
 * unselected icon. It then loads the file through the image loader as mDirPath joined to the name,
 * and reapplies the selected look when that full path is in mSelectedImage. Tapping the select
 * icon toggles the path in mSelectedImage and then notifies the listener, so
 * setImageStatusListener must be called before any tap. getSelectedImage hands back that same live
 * list.
 */
package com.telvafen.ihuanxiao.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.activitys.myinfo.mycaremen.ImageLargeActivity;
import com.telvafen.ihuanxiao.common.ImageLoaderUtils;
import com.telvafen.ihuanxiao.common.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片加载器适配器
 */
public class ImageLoaderAdapter extends CommonAdapter<String> {


    /**
     * Holds full paths (folder plus "/" plus name), not bare names, in tap order; it is public and
     * is the same list that getSelectedImage returns.
     */
    public List<String> mSelectedImage = new ArrayList<>();
    /**
     * 图片的文件夹路径
     */
    private String mDirPath;
    /**
     * Selection cap, 0 until setImageCount is called; with 0, every tap takes the removal branch,
     * so nothing can be selected.
     */
    private int imageCount;
    private GetImageStatusListener getImageStatus;

    public ImageLoaderAdapter(Context context, List<String> mDatas, int itemLayoutId, String dirPath) {
        super(context, mDatas, itemLayoutId);
        mDirPath = dirPath;


    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    /**
     * The placeholder reset at the start matters because cells are recycled and would otherwise
     * show the previous item's picture and selection state.
     */
    @Override
    public void convert(com.telvafen.ihuanxiao.common.ViewHolder helper, final String item, int position) {
        //设置no_pic
        helper.setImageResource(R.id.id_item_image, R.mipmap.pictures_no);

        //设置no_selected
        helper.setImageResource(R.id.id_item_select,
                R.mipmap.picture_unselected);

        //设置图片
        ImageLoader.getInstance().displayImage("file://" + mDirPath + "/" + item,
                (ImageView) helper.getView(R.id.id_item_image), ImageLoaderUtils.getDisplayImageOptions(R.mipmap.pictures_no));

        final ImageView mImageView = (ImageView) helper.getView(R.id.id_item_image);
        final ImageView mSelect = (ImageView) helper.getView(R.id.id_item_select);


        // Clears dimming left over from a recycled cell; the selected state is reapplied at the
        // end of convert.
        mImageView.setColorFilter(null);
        //设置ImageView的点击事件
        mSelect.setOnClickListener(new View.OnClickListener() {
            //选择，则将图片变暗，反之则反之
            @Override
            public void onClick(View v) {

                // 已经选择过该图片
                if (mSelectedImage.contains(mDirPath + "/" + item) || mSelectedImage.size() >= imageCount) {
                    // With imageCount 3 and three paths already chosen, tapping a fourth tile
                    // lands here: removing its absent path changes nothing and the tile stays
                    // unselected.
                    mSelectedImage.remove(mDirPath + "/" + item);
                    mSelect.setImageResource(R.mipmap.picture_unselected);
                    mImageView.setColorFilter(null);
                } else// 未选择该图片
                {
                    mSelectedImage.add(mDirPath + "/" + item);
                    mSelect.setImageResource(R.mipmap.pictures_selected);
                    // A translucent black filter dims the tile to mark it selected.
                    mImageView.setColorFilter(Color.parseColor("#77000000"));
                }


                // Runs after every tap, whether it selected or deselected, so the listener can
                // reread getSelectedImage.
                getImageStatus.getImageStatus();

            }
        });

        /*大图查看*/
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FLAG_ACTIVITY_NEW_TASK lets the start work when mContext is not an Activity; the
                // full path travels under the "extras:image_large_path" key.
                Intent intent = new Intent(mContext, ImageLargeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("extras:image_large_path", mDirPath + "/" + item);
                mContext.startActivity(intent);
            }
        });

        /*每次进来都要根据状态更新图片*/

        // 已经选择过的图片，显示出选择过的效果
        if (mSelectedImage.contains(mDirPath + "/" + item)) {
            // Restores the selected look for a cell scrolled back into view, since the selection
            // lives only in mSelectedImage.
            mSelect.setImageResource(R.mipmap.pictures_selected);
            mImageView.setColorFilter(Color.parseColor("#77000000"));
        }


    }


    /**
     * 获取选择的图片
     *
     * @return 已选择图片的路径列表
     */
    public List<String> getSelectedImage() {
        return mSelectedImage;
    }


    public void setImageStatusListener(GetImageStatusListener getImageStatus) {
        this.getImageStatus = getImageStatus;
    }


    public interface GetImageStatusListener {
        void getImageStatus();
    }

}
