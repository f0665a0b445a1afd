/*
 * Binds medicine rows through CommonAdapter, which supplies the ViewHolder and calls convert for
 * each item. Each row shows the drug name, the amount prefixed with "x", and an image. Tapping the
 * image opens a dialog fragment built from that image URL, reusing a fragment already added under
 * the tag "cashDialog".
 */
package com.telvafen.ihuanxiao.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.torsatec.library.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.bean.MedicionRemindEntity;
import com.telvafen.ihuanxiao.common.ImageLoaderUtils;
import com.telvafen.ihuanxiao.common.ViewHolder;
import com.telvafen.ihuanxiao.widgets.MyDialog.MaxImageViewDialog;

import java.util.List;

public class HaveMedicionAdapter extends CommonAdapter<MedicionRemindEntity.Drugs> {

    LayoutInflater inflater;
    Context context;
    List<MedicionRemindEntity.Drugs>list;
    /**
     * Holds the dialog created by the latest click that found no existing fragment.
     */
    MaxImageViewDialog fgmDialog;
    /**
     * Only the context is kept here; data and layout go to CommonAdapter. The click handler casts
     * the context to FragmentActivity, so it must be one.
     */
    public HaveMedicionAdapter(final Context context, List<MedicionRemindEntity.Drugs> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
        this.context = context;
    }

    @Override
    public void convert(final ViewHolder helper, final MedicionRemindEntity.Drugs item, int position) {
        helper.getView(R.id.view_line).setVisibility(View.VISIBLE);
        helper.setText(R.id.tv_medicine_name, item.getDrug_name());
        // An amount of 3 displays as "x3".
        helper.setText(R.id.tv_medicine_count, "x" + item.getDrug_amount());
        ImageLoader.getInstance().displayImage(item.getDrug_imgurl(), (ImageView) helper.getView(R.id.iv_medicine), ImageLoaderUtils.getDisplayImageOptionsNoCache(R.mipmap.img_medicine_default));
        ((ImageView) helper.getView(R.id.iv_medicine)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing when the item has no image URL.
                if(!StringUtils.isEmpty(item.getDrug_imgurl())){
                    FragmentTransaction ft = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                    // If a fragment under this tag is already in the manager, it is shown again
                    // instead of a new dialog being created for this item's URL.
                    Fragment fragment = ((FragmentActivity) context).getSupportFragmentManager().findFragmentByTag("cashDialog");
                    if (fragment != null) {
                        ft.show(fragment);
                        ft.commit();
                    } else {
                        fgmDialog = MaxImageViewDialog.newInstance(item.getDrug_imgurl());

                        // show(ft, tag) adds the dialog under "cashDialog" and commits ft, so the
                        // lookup above finds it on the next tap.
                        fgmDialog.show(ft, "cashDialog");
                    }
                }
            }
        });
    }


}
