/*
 * Binds AddAttentionPeopleActivity's views from its layout and routes clicks on the search and
 * follow text views to the activity's onClick. Construction resolves every view and fails if one
 * is missing or has the wrong type. unbind nulls the activity's fields and removes both click
 * listeners, and it can run only once.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.myattentionmen;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.widgets.MyCircleImageView;

public class AddAttentionPeopleActivity_ViewBinding implements Unbinder {
    private AddAttentionPeopleActivity target;

    /**
     * Kept separately so unbind can still detach the click listeners after the activity's own
     * fields have been cleared.
     */
    private View tvSearchView;
    private View tvAttentionView;

    public AddAttentionPeopleActivity_ViewBinding(AddAttentionPeopleActivity target) {
        // Uses the decor view as the search root, so this must run after the activity has set its
        // content view.
        this(target, target.getWindow().getDecorView());
    }

    public AddAttentionPeopleActivity_ViewBinding(final AddAttentionPeopleActivity target, View source) {
        this.target = target;

        target.llyt_search = Utils.findRequiredViewAsType(source, R.id.llyt_search, "field 'llyt_search'", LinearLayout.class);
        View view;
        // The lookup and the cast are split so that the same view can be cast into the field,
        // remembered here and given a listener.
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
        target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
        tvSearchView = view;
        // ButterKnife's DebouncingOnClickListener drops a click that arrives while another click
        // from such a listener is still being handled, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tv_no_user = Utils.findRequiredViewAsType(source, R.id.tv_no_user, "field 'tv_no_user'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tv_attention' and method 'onClick'");
        target.tv_attention = Utils.castView(view, R.id.tv_attention, "field 'tv_attention'", TextView.class);
        tvAttentionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.et_phone_number = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'et_phone_number'", EditText.class);
        target.rlyt_add_attention = Utils.findRequiredViewAsType(source, R.id.rlyt_add_attention, "field 'rlyt_add_attention'", RelativeLayout.class);
        target.iv_head_portrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'iv_head_portrait'", MyCircleImageView.class);
        target.tv_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tv_phone_number'", TextView.class);
        target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    }

    @Override
    public void unbind() {
        AddAttentionPeopleActivity target = this.target;
        // The first unbind sets target to null, so a repeat call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llyt_search = null;
        target.tv_search = null;
        target.tv_no_user = null;
        target.tv_attention = null;
        target.et_phone_number = null;
        target.rlyt_add_attention = null;
        target.iv_head_portrait = null;
        target.tv_phone_number = null;
        target.tv_nickname = null;

        // Removing the listeners stops these views from holding the anonymous listeners, which
        // reference the activity.
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
        tvAttentionView.setOnClickListener(null);
        tvAttentionView = null;
    }
}
