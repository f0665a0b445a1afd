/*
 * Binds three views of a ServiceFragment layout into its fields and clears them again in unbind.
 * Each lookup throws if the id is missing or the view has the wrong type, and a second unbind
 * throws because target is already null.
 */
package com.telvafen.ihuanxiao.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.widgets.GridViewNoScroll;

public class ServiceFragment_ViewBinding implements Unbinder {
  private ServiceFragment target;

  public ServiceFragment_ViewBinding(ServiceFragment target, View source) {
    this.target = target;

    target.ivServerHealth = Utils.findRequiredViewAsType(source, R.id.serve_health, "field 'ivServerHealth'", ImageView.class);
    // The view at this id must be a GridViewNoScroll, or the cast throws.
    target.gv_service = Utils.findRequiredViewAsType(source, R.id.gv_service, "field 'gv_service'", GridViewNoScroll.class);
    target.sv_sc = Utils.findRequiredViewAsType(source, R.id.sv_sc, "field 'sv_sc'", ScrollView.class);
  }

  @Override
  public void unbind() {
    ServiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivServerHealth = null;
    target.gv_service = null;
    target.sv_sc = null;
  }
}
