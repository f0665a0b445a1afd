/*
 * Shows a checkable list of medicine history entries, each row with a name, a photo and a check
 * box whose state comes from the entry's own isCheck flag. getView fills each row through a holder
 * kept in the row's tag. Tapping a non-empty photo opens a full-size image dialog fragment under
 * the tag "cashDialog". The map passed to the constructor replaces the field's initial map and is
 * returned by getCheckMap, while binding reads only the entry flag. The dialog path casts the
 * context, so it must be a FragmentActivity.
 */
package com.telvafen.ihuanxiao.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.torsatec.library.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.bean.MedicionHistoryEntity;
import com.telvafen.ihuanxiao.common.ImageLoaderUtils;
import com.telvafen.ihuanxiao.widgets.MyDialog.MaxImageViewDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MedicionHistoryAdapter extends BaseAdapter {
    private Context context;
    private List<MedicionHistoryEntity.MhistoryEntity> list;

    /**
     * Shared across getView calls; only the holder of the row currently being bound is meaningful.
     */
    private ViewHolder holder;

    /**
     * The constructor replaces this empty map with the caller's map, so the caller and this
     * adapter share one map.
     */
    public Map<Integer, Boolean> isCheckMap = new HashMap<Integer, Boolean>();

    MaxImageViewDialog fgmDialog;

    public MedicionHistoryAdapter(Context context, List<MedicionHistoryEntity.MhistoryEntity> list, Map<Integer, Boolean> isCheckMap) {
        this.list = list;
        this.context = context;
        this.isCheckMap = isCheckMap;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public MedicionHistoryEntity.MhistoryEntity getItem(int position) {

        return list.get(position);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup parent) {
        final MedicionHistoryEntity.MhistoryEntity bean = list.get(i);
        // A fresh holder is made on each call, but for recycled rows it is replaced by the one
        // stored in the tag.
        holder = new ViewHolder();


        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_medicion_history, null);

            holder.cb_medicion = (CheckBox) convertView.findViewById(R.id.cb_medicion);
            holder.tv_medicion_name = (TextView) convertView.findViewById(R.id.tv_medicion_name);
            holder.iv_medicion_icon = (ImageView) convertView.findViewById(R.id.iv_medicion_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // This always holds when getView runs with a valid index, because list.get(i) above has
        // already succeeded.
        if (list.size() > 0) {
            holder.tv_medicion_name.setText(bean.getName());
            ImageLoader.getInstance().displayImage(bean.getPhoto(), holder.iv_medicion_icon, ImageLoaderUtils.getDisplayImageOptions(R.mipmap.img_medicine_default));
        }

        // 点击图标查看大图
        holder.iv_medicion_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing or empty photo makes the tap do nothing.
                if (!StringUtils.isEmpty(bean.getPhoto())) {
                    FragmentTransaction ft = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                    // Looks up an existing dialog by the "cashDialog" tag so that a repeated tap
                    // shows it again instead of adding a second one.
                    Fragment prev = ((FragmentActivity) context).getSupportFragmentManager().findFragmentByTag("cashDialog");
                    if (prev != null) {
                        ft.show(prev);
                        ft.commit();
                    } else {
                        // Creates the dialog with this entry's photo address and shows it through
                        // the transaction begun above.
                        fgmDialog = MaxImageViewDialog.newInstance(bean.getPhoto());
                        fgmDialog.show(ft, "cashDialog");
                    }
                }
            }
        });
        // Set on every bind so a recycled row does not keep another entry's tick; no change
        // listener is attached here.
        holder.cb_medicion.setChecked(bean.isCheck());


        return convertView;
    }

    public Map<Integer, Boolean> getCheckMap() {
        return isCheckMap;
    }


    public static class ViewHolder {
        ImageView iv_medicion_icon;
        TextView tv_medicion_name;
        public CheckBox cb_medicion;
    }
}
