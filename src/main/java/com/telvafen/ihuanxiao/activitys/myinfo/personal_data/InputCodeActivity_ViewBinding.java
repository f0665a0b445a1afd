/*
 * Assigns InputCodeActivity's six view fields from a view tree and clears them again. The
 * one-argument constructor searches the window's decor view, and the two-argument one looks up
 * each id in source. Each lookup requires the view to exist with the stated type; the code input
 * must be a VerifyEditText and the rest TextViews. unbind nulls every field and may run only once.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.personal_data;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.VerifyEditText;

public class InputCodeActivity_ViewBinding implements Unbinder {
    private InputCodeActivity target;

    public InputCodeActivity_ViewBinding(InputCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InputCodeActivity_ViewBinding(InputCodeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another class, so a
        // layout change that drops or retypes one of these ids fails when the activity binds.
        target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBtnBack'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'phoneNumber'", TextView.class);
        target.btn_code = Utils.findRequiredViewAsType(source, R.id.btn_code, "field 'btn_code'", TextView.class);
        target.tv_codeTime = Utils.findRequiredViewAsType(source, R.id.tv_codeTime, "field 'tv_codeTime'", TextView.class);
        // The custom type is checked here, so initView can register the input-complete listener on
        // it without a cast.
        target.verifyCodeView = Utils.findRequiredViewAsType(source, R.id.verifyEditText, "field 'verifyCodeView'", VerifyEditText.class);
    }

    @Override
    public void unbind() {
        InputCodeActivity target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnBack = null;
        target.mTvTitle = null;
        target.phoneNumber = null;
        target.btn_code = null;
        target.tv_codeTime = null;
        target.verifyCodeView = null;
    }
}
