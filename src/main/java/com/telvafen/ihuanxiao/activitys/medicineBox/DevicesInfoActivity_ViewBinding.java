/*
 * Finds the four device-info text views by id under a root view and stores them on a
 * DevicesInfoActivity; unbind nulls them again. No listeners are attached, so unbinding only
 * clears fields and throws if repeated.
 */
package com.telvafen.ihuanxiao.activitys.medicineBox;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvafen.ihuanxiao.R;

public class DevicesInfoActivity_ViewBinding implements Unbinder {
  private DevicesInfoActivity target;

  public DevicesInfoActivity_ViewBinding(DevicesInfoActivity target) {
    // Uses the decor view, so the content layout must already be set or the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public DevicesInfoActivity_ViewBinding(DevicesInfoActivity target, View source) {
    this.target = target;

    target.tvDevicesModel = Utils.findRequiredViewAsType(source, R.id.tv_devices_model, "field 'tvDevicesModel'", TextView.class);
    target.tvDevicesId = Utils.findRequiredViewAsType(source, R.id.tv_devices_id, "field 'tvDevicesId'", TextView.class);
    target.tvFrirmwareVersion = Utils.findRequiredViewAsType(source, R.id.tv_frirmware_version, "field 'tvFrirmwareVersion'", TextView.class);
    target.tvDrugNumber = Utils.findRequiredViewAsType(source, R.id.tv_drug_number, "field 'tvDrugNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    DevicesInfoActivity target = this.target;
    // Guards against a second unbind, which would find target already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDevicesModel = null;
    target.tvDevicesId = null;
    target.tvFrirmwareVersion = null;
    target.tvDrugNumber = null;
  }
}
