/*
 * Binds the address screen's views to the activity's fields by id. It also attaches a watcher to
 * the name, phone, detail and address fields that forwards each text change to onTextChange.
 * unbind must be called at most once: it nulls the fields, removes exactly the watchers it added,
 * and throws on a second call.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.address;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.widgets.changepassward.EditTextWithDel;

public class NewAddrActivity_ViewBinding implements Unbinder {
    /**
     * This also serves as the bound/unbound flag: unbind sets it to null, so a repeat call fails.
     */
    private NewAddrActivity target;

    /**
     * Each view is kept with its watcher so unbind can remove the same listener instance it added.
     */
    private View address_add_et_nameView;
    private TextWatcher address_add_et_nameTextWatcher;
    private View address_add_et_phoneView;
    private TextWatcher address_add_et_phoneTextWatcher;
    private View address_add_et_detailaddrView;
    private TextWatcher address_add_et_detailaddrTextWatcher;
    private View tv_addressView;
    private TextWatcher tv_addressTextWatcher;

    /**
     * The window's decor view is the search root, so this needs the content view already set.
     */
    public NewAddrActivity_ViewBinding(NewAddrActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewAddrActivity_ViewBinding(final NewAddrActivity target, View source) {
        this.target = target;

        target.tvStreet = Utils.findRequiredViewAsType(source, R.id.tv_street, "field 'tvStreet'", TextView.class);
        target.tvCommunity = Utils.findRequiredViewAsType(source, R.id.tv_community, "field 'tvCommunity'", TextView.class);
        View view;
        // The description string is used in the exception raised when the id is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.address_add_et_name, "field 'address_add_et_name' and method 'onTextChange'");
        target.address_add_et_name = Utils.castView(view, R.id.address_add_et_name, "field 'address_add_et_name'", EditText.class);
        address_add_et_nameView = view;
        // Only onTextChanged does work. The before and after callbacks are empty because the
        // button state needs checking just once per change.
        address_add_et_nameTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChange(s, start, before, count);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(address_add_et_nameTextWatcher);
        view = Utils.findRequiredView(source, R.id.address_add_et_phone, "field 'address_add_et_phone' and method 'onTextChange'");
        target.address_add_et_phone = Utils.castView(view, R.id.address_add_et_phone, "field 'address_add_et_phone'", EditText.class);
        address_add_et_phoneView = view;
        address_add_et_phoneTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChange(s, start, before, count);

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) view).addTextChangedListener(address_add_et_phoneTextWatcher);
        view = Utils.findRequiredView(source, R.id.address_add_et_detailaddr, "field 'address_add_et_detailaddr' and method 'onTextChange'");
        target.address_add_et_detailaddr = Utils.castView(view, R.id.address_add_et_detailaddr, "field 'address_add_et_detailaddr'", EditTextWithDel.class);
        address_add_et_detailaddrView = view;
        address_add_et_detailaddrTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChange(s, start, before, count);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(address_add_et_detailaddrTextWatcher);
        target.radiobtn_gp = Utils.findRequiredViewAsType(source, R.id.radiobtn_gp, "field 'radiobtn_gp'", RadioGroup.class);
        target.radiobtn_shi = Utils.findRequiredViewAsType(source, R.id.radiobtn_shi, "field 'radiobtn_shi'", RadioButton.class);
        target.radiobtn_fou = Utils.findRequiredViewAsType(source, R.id.radiobtn_fou, "field 'radiobtn_fou'", RadioButton.class);
        // add_head_comfirm is bound before any text can change. The watchers call onTextChange
        // only on later edits, and onTextChange reads this field and the four watched views.
        target.add_head_comfirm = Utils.findRequiredViewAsType(source, R.id.add_head_comfirm, "field 'add_head_comfirm'", TextView.class);
        target.layout_shifoumoren = Utils.findRequiredViewAsType(source, R.id.layout_shifoumoren, "field 'layout_shifoumoren'", LinearLayout.class);
        // tv_address is watched too, so text set by the region dialog can enable the confirm
        // button without any typing.
        view = Utils.findRequiredView(source, R.id.tv_address, "field 'tv_address' and method 'onTextChange'");
        target.tv_address = Utils.castView(view, R.id.tv_address, "field 'tv_address'", TextView.class);
        tv_addressView = view;
        tv_addressTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChange(s, start, before, count);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) view).addTextChangedListener(tv_addressTextWatcher);
    }

    @Override
    public void unbind() {
        NewAddrActivity target = this.target;
        // A second call, or a call after clearing, throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity's views be released after unbinding.
        target.tvStreet = null;
        target.tvCommunity = null;
        target.address_add_et_name = null;
        target.address_add_et_phone = null;
        target.address_add_et_detailaddr = null;
        target.radiobtn_gp = null;
        target.radiobtn_shi = null;
        target.radiobtn_fou = null;
        target.add_head_comfirm = null;
        target.layout_shifoumoren = null;
        target.tv_address = null;

        ((TextView) address_add_et_nameView).removeTextChangedListener(address_add_et_nameTextWatcher);
        address_add_et_nameTextWatcher = null;
        address_add_et_nameView = null;
        ((TextView) address_add_et_phoneView).removeTextChangedListener(address_add_et_phoneTextWatcher);
        address_add_et_phoneTextWatcher = null;
        address_add_et_phoneView = null;
        ((TextView) address_add_et_detailaddrView).removeTextChangedListener(address_add_et_detailaddrTextWatcher);
        address_add_et_detailaddrTextWatcher = null;
        address_add_et_detailaddrView = null;
        ((TextView) tv_addressView).removeTextChangedListener(tv_addressTextWatcher);
        tv_addressTextWatcher = null;
        tv_addressView = null;
    }
}
