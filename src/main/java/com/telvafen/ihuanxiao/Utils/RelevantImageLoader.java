/*
 * Adapts the banner library's image loader to Universal Image Loader for service entries, showing
 * a background colour until each photo URL has loaded.
 */
package com.telvafen.ihuanxiao.Utils;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.bean.RelevantServices;
import com.telvafen.ihuanxiao.common.ImageLoaderUtils;

public class RelevantImageLoader extends ImageLoader {

  @Override
  public void displayImage(Context context, Object path, ImageView imageView) {
	  // The banner must be fed RelevantServices.ServeListBean objects; any other item type throws
	  // ClassCastException here.
	  RelevantServices.ServeListBean item = (RelevantServices.ServeListBean) path;
      com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(item.getPhotoUrl(), imageView, ImageLoaderUtils.getDisplayImageOptions(R.color.img_background));
  }
  
}
