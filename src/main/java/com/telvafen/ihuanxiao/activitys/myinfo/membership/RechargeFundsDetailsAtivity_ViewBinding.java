/*
 * Finds the details list and the toast text view in a RechargeFundsDetailsAtivity layout and
 * stores them on the activity's fields. unbind clears those fields again and can be called only
 * once.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.membership;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvafen.ihuanxiao.R;

public class RechargeFundsDetailsAtivity_ViewBinding implements Unbinder {
    private RechargeFundsDetailsAtivity target;

    /**
     * Searches from the window's decor view, so the activity must set its content view before this
     * runs.
     */
    public RechargeFundsDetailsAtivity_ViewBinding(RechargeFundsDetailsAtivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RechargeFundsDetailsAtivity_ViewBinding(RechargeFundsDetailsAtivity target, View source) {
        this.target = target;

        target.lsv_details = Utils.findRequiredViewAsType(source, R.id.lsv_details, "field 'lsv_details'", ListView.class);
        target.txv_toast = Utils.findRequiredViewAsType(source, R.id.txv_toast, "field 'txv_toast'", TextView.class);
    }

    @Override
    public void unbind() {
        RechargeFundsDetailsAtivity target = this.target;
        // The first unbind sets target to null, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lsv_details = null;
        target.txv_toast = null;
    }
}
