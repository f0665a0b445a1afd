/*
 * Builds Universal Image Loader display options. Every variant starts from one shared builder that
 * turns memory and disk caching on or off together, honours EXIF orientation and decodes to
 * RGB_565, then adds placeholder images from resId as each variant needs.
 */
package com.telvafen.ihuanxiao.common;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * UIL 显示配置
 */
public class ImageLoaderUtils {

    public static DisplayImageOptions getDisplayImageOptions() {
        // Sets no placeholders, so nothing is shown while loading, for an empty URI or on failure.
        return builder(true).build();
    }

    /**
     * 加载中、地址为空、加载失败时都显示 resId
     */
    public static DisplayImageOptions getDisplayImageOptions(int resId) {
        return builder(true).showImageOnLoading(resId).showImageForEmptyUri(resId).showImageOnFail(resId).build();
    }

    /**
     * 不缓存（头像等会变的图片）
     */
    public static DisplayImageOptions getDisplayImageOptionsNoCache(int resId) {
        return builder(false).showImageOnLoading(resId).showImageForEmptyUri(resId).showImageOnFail(resId).build();
    }

    /**
     * 加载中不显示占位图，只在地址为空或失败时显示 resId
     */
    public static DisplayImageOptions getDisplayImageOptionsNoLoad(int resId) {
        return builder(true).showImageForEmptyUri(resId).showImageOnFail(resId).build();
    }

    /**
     * RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha, so transparent areas of an
     * image are not kept.
     */
    private static DisplayImageOptions.Builder builder(boolean cache) {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(cache)
                .cacheOnDisk(cache)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565);
    }
}
