/*
 * Links RedPackageStrategyActivity's two view fields to the matching views in its layout, and sets
 * them back to null on unbind.
 */
package com.telvafen.ihuanxiao.activitys.home;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvafen.ihuanxiao.R;

public class RedPackageStrategyActivity_ViewBinding implements Unbinder {
    private RedPackageStrategyActivity target;

    public RedPackageStrategyActivity_ViewBinding(RedPackageStrategyActivity target) {
        // Looks views up under the window's decor view, so the activity's content must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public RedPackageStrategyActivity_ViewBinding(RedPackageStrategyActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.app_title_tv1 = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'app_title_tv1'", TextView.class);
        target.hongbglue_lv = Utils.findRequiredViewAsType(source, R.id.hongbglue_lv, "field 'hongbglue_lv'", ListView.class);
    }

    @Override
    public void unbind() {
        RedPackageStrategyActivity target = this.target;
        // Unbinding a second time throws, because target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.app_title_tv1 = null;
        target.hongbglue_lv = null;
    }
}
