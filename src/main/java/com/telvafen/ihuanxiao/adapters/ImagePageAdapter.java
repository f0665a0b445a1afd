package com.telvafen.ihuanxiao.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.common.ImageLoaderUtils;

import java.util.ArrayList;

/**
 * 大图浏览: 每页一张图 (网络地址或本地路径), 点击图片回调 onPhotoClick.
 */
public class ImagePageAdapter extends PagerAdapter {
    /**
     * Untyped list; each element only needs a usable String.valueOf form, which is used as the
     * image address.
     */
    private ArrayList list;
    private Context context;
    private OnPhotoClickListener listener;

    public interface OnPhotoClickListener {
        void onPhotoClick();
    }

    public ImagePageAdapter(ArrayList list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        String url = String.valueOf(list.get(position));
        if (url.startsWith("/")) {
            url = "file://" + url;
        }
        ImageLoader.getInstance().displayImage(url, imageView, ImageLoaderUtils.getDisplayImageOptions(R.mipmap.ic_launcher));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPhotoClick();
                }
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager discard and rebuild every page on
        // notifyDataSetChanged, so changes to list appear on screen.
        return POSITION_NONE;
    }
}
