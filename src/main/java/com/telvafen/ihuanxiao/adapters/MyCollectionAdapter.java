/*
 * Binds each collected news entry to a list row, filling title, summary, thumbnail and an optional
 * category label. Rows reach convert through a ViewHolder, together with the item and its
 * position; the position decides whether the divider line below the row shows.
 */
package com.telvafen.ihuanxiao.adapters;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.bean.CollectionInfo;
import com.telvafen.ihuanxiao.common.ImageLoaderUtils;
import com.telvafen.ihuanxiao.common.ViewHolder;

import java.util.List;

public class MyCollectionAdapter extends CommonAdapter<CollectionInfo.ListBean> {

    public MyCollectionAdapter(Activity context, List<CollectionInfo.ListBean> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder helper, CollectionInfo.ListBean item, int position) {
        helper.setText(R.id.tv_title, item.getNews().getTitle());
        helper.setText(R.id.tv_content, item.getNews().getSummary());

        ImageView imageView = (ImageView) helper.getView(R.id.image);

        // The thumbnail goes through the process-wide ImageLoader singleton, with display options
        // from ImageLoaderUtils built on the img_background color.
        ImageLoader.getInstance().displayImage(item.getNews().getThumbnail(), imageView, ImageLoaderUtils
                .getDisplayImageOptions(R.color.img_background));

        View line = helper.getView(R.id.line);

        // Only the final item hides its divider. The else branch must reset visibility, because a
        // recycled view that was once the last row would otherwise keep its line hidden.
        if (position == mDatas.size() - 1)
            line.setVisibility(View.GONE);
        else
            line.setVisibility(View.VISIBLE);

        TextView tvLabel = (TextView) helper.getView(R.id.tv_label);
        // A news item without a category hides the label. Setting VISIBLE again on the other
        // branch undoes a GONE left behind by a recycled row.
        if (item.getNews().getCategory() != null) {
            tvLabel.setText(item.getNews().getCategory().getName());
            tvLabel.setVisibility(View.VISIBLE);
        } else {
            tvLabel.setVisibility(View.GONE);
        }
    }

}
