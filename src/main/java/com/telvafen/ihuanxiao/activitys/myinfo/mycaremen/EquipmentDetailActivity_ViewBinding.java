/*
 * Binds EquipmentDetailActivity's eight view fields from a view tree and clears them again on
 * unbind. The one-argument constructor uses the activity window's decor view as the root. The
 * two-argument constructor looks up each id and casts it to the field's type. unbind nulls every
 * field and may be called only once.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.mycaremen;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvafen.ihuanxiao.R;

public class EquipmentDetailActivity_ViewBinding implements Unbinder {
    private EquipmentDetailActivity target;

    public EquipmentDetailActivity_ViewBinding(EquipmentDetailActivity target) {
        // The decor view holds the whole window, so the activity's content view must already be
        // set for the lookups to succeed.
        this(target, target.getWindow().getDecorView());
    }

    public EquipmentDetailActivity_ViewBinding(EquipmentDetailActivity target, View source) {
        this.target = target;

        // The quoted field name appears in the exception ButterKnife throws when the id is missing
        // from the tree or has another type.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_no_image = Utils.findRequiredViewAsType(source, R.id.tv_no_image, "field 'tv_no_image'", TextView.class);
        target.iv_equipment_image = Utils.findRequiredViewAsType(source, R.id.iv_equipment_image, "field 'iv_equipment_image'", ImageView.class);
        target.tv_equipment_name = Utils.findRequiredViewAsType(source, R.id.tv_equipment_name, "field 'tv_equipment_name'", TextView.class);
        target.llyt_equipment_id = Utils.findRequiredViewAsType(source, R.id.llyt_equipment_id, "field 'llyt_equipment_id'", LinearLayout.class);
        target.llyt_production_sn = Utils.findRequiredViewAsType(source, R.id.llyt_production_sn, "field 'llyt_production_sn'", LinearLayout.class);
        target.tv_equipment_id = Utils.findRequiredViewAsType(source, R.id.tv_equipment_id, "field 'tv_equipment_id'", TextView.class);
        target.tv_production_sn = Utils.findRequiredViewAsType(source, R.id.tv_production_sn, "field 'tv_production_sn'", TextView.class);
    }

    @Override
    public void unbind() {
        EquipmentDetailActivity target = this.target;
        // A second call finds target already null and throws, which makes repeated unbinding fail
        // loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding lets go of the activity before clearing its fields, so it keeps no reference
        // to it afterwards.
        this.target = null;

        target.tv_title = null;
        target.tv_no_image = null;
        target.iv_equipment_image = null;
        target.tv_equipment_name = null;
        target.llyt_equipment_id = null;
        target.llyt_production_sn = null;
        target.tv_equipment_id = null;
        target.tv_production_sn = null;
    }
}
