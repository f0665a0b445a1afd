package com.telvafen.ihuanxiao.adapters;

import android.app.Activity;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.StringUtils;
import com.telvafen.ihuanxiao.common.ImageLoaderUtils;
import com.telvafen.ihuanxiao.common.ViewHolder;

import java.util.LinkedList;
import java.util.List;

/**
 * 用药历史的适配器
 */
public class MedicalHistoryAdapter extends CommonAdapter<String> {


    public List<String> mSelectedImage = new LinkedList<>();

    public MedicalHistoryAdapter(Activity context, List<String> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void convert(com.telvafen.ihuanxiao.common.ViewHolder helper, final String item, int position) {


        //判断Tag是否为空
        if (helper.getView(R.id.iv_choice).getTag() == null && item.equals("add")) {// 设为添加图片按钮

            // A cell whose image view has no tag and whose item is "add" gets only the add-button
            // icon.
            helper.setImageResource(R.id.iv_choice,
                    R.mipmap.gerendangan_addimg_btn);
        } else {// 不是添加图片按钮
            // The add icon acts as a placeholder before loading, so a recycled cell does not keep
            // the previous image while the new one loads.
            helper.setImageResource(R.id.iv_choice, R.mipmap.gerendangan_addimg_btn);
            //设置图片
            if (!item.equals("add")) {
                if (StringUtils.getCompleteUrl(item)) {
                    ImageLoader.getInstance().displayImage(item,
                            (ImageView) helper.getView(R.id.iv_choice), ImageLoaderUtils.getDisplayImageOptions(R.mipmap.gerendangan_addimg_btn));
                } else {
                    ImageLoader.getInstance().displayImage("file://" + item,
                            (ImageView) helper.getView(R.id.iv_choice), ImageLoaderUtils.getDisplayImageOptionsNoLoad(R.mipmap.default_img_2_1));
                }

            }
        }


        ((ImageView) helper.getView(R.id.iv_choice)).setColorFilter(null);

    }

}
