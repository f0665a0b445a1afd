/*
 * Adapts the banner library's image loader to Universal Image Loader, so each banner entry is
 * drawn from its full photo URL with a fixed default image while loading.
 */
package com.telvafen.ihuanxiao.Utils;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.bean.Advertisement;
import com.telvafen.ihuanxiao.common.ImageLoaderUtils;

public class GlideImageLoader extends ImageLoader {

  @Override
  public void displayImage(Context context, Object path, ImageView imageView) {
	  // The banner must be fed Advertisement objects; any other item type throws
	  // ClassCastException here.
	  Advertisement item = (Advertisement) path;
      com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(item.getFullPhotoUrl(), imageView, ImageLoaderUtils.getDisplayImageOptions(R.mipmap.default_img_25_12));//默认图片
  }
  
}
