/*
 * Pages of zoomable images. getItem builds a new PhotoFragment for each page and stores its
 * address under the "url" argument. The fragment reads that argument back in onCreateView and has
 * ImageLoader load it into a PhotoView, with image_placeholder as the placeholder. Pages out of
 * view are kept as saved state by FragmentStatePagerAdapter.
 */
package com.telvafen.ihuanxiao.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.common.ImageLoaderUtils;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

/**
 * 图片翻页：每页一张可缩放的图片（网址或 drawable://id）
 */
public class PhotoPagerAdapter extends FragmentStatePagerAdapter {
    private final ArrayList<String> urlList;

    public PhotoPagerAdapter(FragmentManager fm, ArrayList<String> urlList) {
        super(fm);
        this.urlList = urlList;
    }

    @Override
    public Fragment getItem(int position) {
        // The address goes in the arguments Bundle, which the framework restores when it
        // re-creates the fragment; a plain field would be lost.
        PhotoFragment fragment = new PhotoFragment();
        Bundle args = new Bundle();
        args.putString("url", urlList.get(position));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return urlList.size();
    }

    /**
     * Public, static and with a no-argument constructor, so the framework can re-create it by
     * itself.
     */
    public static class PhotoFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            PhotoView photoView = new PhotoView(getActivity());
            ImageLoader.getInstance().displayImage(getArguments().getString("url"), photoView,
                    ImageLoaderUtils.getDisplayImageOptions(R.drawable.image_placeholder));
            return photoView;
        }
    }
}
