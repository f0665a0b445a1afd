/*
 * Offers a list of security questions in a dialog, using one of two layouts chosen by the isShow
 * argument. Tapping a question dismisses the dialog and passes that question's fixed text to
 * doFistClick. The custom entry calls doFouthClick without dismissing, and cancel only dismisses.
 * The dialog is kept in a field so that the single shared click handler can dismiss it.
 */
package com.telvafen.ihuanxiao.widgets.MyDialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torsatec.library.utils.MaDensityUtils;
import com.telvafen.ihuanxiao.R;

public class SafeProblemDialogFragment extends DialogFragment implements View.OnClickListener {


    /**
     * Held per instance and set by newInstance; it is not kept when the fragment is recreated.
     */
    DialogClickListener mListener;
    /**
     * Assigned in onCreateDialog; onClick dismisses through it, which relies on the dialog having
     * been created before any click arrives.
     */
    Dialog dialog;

    public interface DialogClickListener {
        void doFistClick(String content);

        void doFouthClick();
    }

    /**
     * Only the flag goes into the arguments Bundle, so a recreated fragment keeps its layout
     * choice but has no listener and its clicks only dismiss.
     */
    public static SafeProblemDialogFragment newInstance(DialogClickListener listener, boolean b) {
        SafeProblemDialogFragment frag = new SafeProblemDialogFragment();
        frag.mListener = listener;
        Bundle args = new Bundle();
        args.putBoolean("isShow", b);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.Dialog);
        final LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view;
        // true inflates the five-entry layout (three questions, custom, cancel); false inflates
        // the three-entry one (two questions, cancel).
        if (getArguments().getBoolean("isShow")) {
            view = inflater.inflate(R.layout.safe_problem_layout, null, false);
            view.findViewById(R.id.tv_my_birthday).setOnClickListener(this);
            view.findViewById(R.id.tv_my_morther_name).setOnClickListener(this);
            view.findViewById(R.id.tv_my_address).setOnClickListener(this);
            view.findViewById(R.id.tv_custom_problem).setOnClickListener(this);
            view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        } else {
            view = inflater.inflate(R.layout.safe_problem_layout2, null, false);
            view.findViewById(R.id.tv_birthday).setOnClickListener(this);
            view.findViewById(R.id.tv_card).setOnClickListener(this);
            view.findViewById(R.id.tv_cancel).setOnClickListener(this);
            LinearLayout ll_dialog = (LinearLayout) view.findViewById(R.id.ll_dialog);
            // The second layout's root is set to 320 dp wide, converted to pixels for the screen
            // density, with its height wrapping the content.
            ll_dialog.setLayoutParams(new LinearLayout.LayoutParams(MaDensityUtils.dp2px(getActivity(),320),ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        dialog.setContentView(view);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // One handler serves both layouts, so it handles ids from each; tv_cancel exists in both
        // and behaves the same.
        switch (v.getId()) {
            case R.id.tv_my_birthday:
                dialog.dismiss();
                if (mListener != null) {
                    mListener.doFistClick("我的生日是？");
                }
                break;
            case R.id.tv_my_morther_name:
                dialog.dismiss();
                if (mListener != null) {
                    mListener.doFistClick("我母亲的名字？");
                }
                break;
            case R.id.tv_my_address:
                dialog.dismiss();
                if (mListener != null) {
                    mListener.doFistClick("我的家庭住址是？");
                }
                break;
            case R.id.tv_custom_problem:
                // Unlike the other entries, the custom entry leaves the dialog open after calling
                // doFouthClick.
                if (mListener != null) {
                    mListener.doFouthClick();
                }
                break;
            case R.id.tv_cancel:
                // Cancel closes the dialog without calling the listener.
                dialog.dismiss();
                break;
            case R.id.tv_birthday:
                dialog.dismiss();
                if (mListener != null) {
                    mListener.doFistClick("我的生日是几月几日？");
                }
                break;
            case R.id.tv_card:
                dialog.dismiss();
                if (mListener != null) {
                    mListener.doFistClick("我的身份证后四位数字（不包含字母）？");
                }
                break;
        }
    }
}
