/*
 * Assigns ChangePhoneNumberActivity's four view fields from a view tree and clears them again. The
 * one-argument constructor searches the window's decor view. The two-argument one looks up each id
 * in source, and each lookup requires the view to exist with the stated type. unbind nulls the
 * fields and may run only once.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.personal_data;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvafen.ihuanxiao.R;

public class ChangePhoneNumberActivity_ViewBinding implements Unbinder {
    private ChangePhoneNumberActivity target;

    public ChangePhoneNumberActivity_ViewBinding(ChangePhoneNumberActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChangePhoneNumberActivity_ViewBinding(ChangePhoneNumberActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class, so a layout mismatch fails here.
        target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBtnBack'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.et_phoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phoneNumber, "field 'et_phoneNumber'", TextView.class);
        target.btn_changePhoneNumber = Utils.findRequiredViewAsType(source, R.id.btn_changePhoneNumber, "field 'btn_changePhoneNumber'", Button.class);
    }

    @Override
    public void unbind() {
        ChangePhoneNumberActivity target = this.target;
        // A second unbind throws instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnBack = null;
        target.mTvTitle = null;
        target.et_phoneNumber = null;
        target.btn_changePhoneNumber = null;
    }
}
