/*
 * Binds AddMedicationActivity's views to its fields and sends taps on two of them to the
 * activity's onClickView, then undoes all of it in unbind. The one-argument constructor uses the
 * window's decor view as the lookup root, so the activity's content must already be set when it
 * runs. Each id lookup is required and throws if the view is absent. The two clickable views are
 * kept in fields so unbind can remove their listeners, and unbind may run only once per binding.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.mycaremen;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvafen.ihuanxiao.R;

public class AddMedicationActivity_ViewBinding implements Unbinder {
    private AddMedicationActivity target;

    /**
     * Kept only so unbind can detach the click listener from the app_title_tv2 view;
     * view2131297740 does the same for tv_delete.
     */
    private View view2131296328;
    private View view2131297740;

    public AddMedicationActivity_ViewBinding(AddMedicationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddMedicationActivity_ViewBinding(final AddMedicationActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.app_title_tv2, "field 'mTvRight' and method 'onClickView'");
        target.mTvRight = Utils.castView(view, R.id.app_title_tv2, "field 'mTvRight'", TextView.class);
        view2131296328 = view;
        // DebouncingOnClickListener passes a tap to doClick only when no other debounced click is
        // still pending, so rapid repeated taps reach onClickView once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mEtMedication = Utils.findRequiredViewAsType(source, R.id.et_medication, "field 'mEtMedication'", EditText.class);
        target.mEtTimesOfDay = Utils.findRequiredViewAsType(source, R.id.et_timesOfDay, "field 'mEtTimesOfDay'", EditText.class);
        target.mEtMgOfTimes = Utils.findRequiredViewAsType(source, R.id.et_mgOfTimes, "field 'mEtMgOfTimes'", EditText.class);
        // tv_delete is both stored in mTvDelete and wired to onClickView, so the activity tells
        // the two buttons apart by view id.
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onClickView'");
        target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
        view2131297740 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddMedicationActivity target = this.target;
        // target is set to null on the first call, so a second unbind fails here instead of
        // touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvRight = null;
        target.mTvTitle = null;
        target.mEtMedication = null;
        target.mEtTimesOfDay = null;
        target.mEtMgOfTimes = null;
        target.mTvDelete = null;

        // Removing the listeners drops the anonymous classes that capture the activity, so the
        // views no longer hold a reference to it.
        view2131296328.setOnClickListener(null);
        view2131296328 = null;
        view2131297740.setOnClickListener(null);
        view2131297740 = null;
    }
}
