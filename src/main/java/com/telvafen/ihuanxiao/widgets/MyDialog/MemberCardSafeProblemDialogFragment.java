/*
 * Lets the user pick one of three preset security questions from a dialog. Each question row
 * dismisses the dialog and then, if a listener is set, hands that question's text to it. Cancel
 * only dismisses. The listener arrives through newInstance and is the only way the choice leaves
 * this fragment.
 */
package com.telvafen.ihuanxiao.widgets.MyDialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;

import com.telvafen.ihuanxiao.R;

public class MemberCardSafeProblemDialogFragment extends DialogFragment implements View.OnClickListener {
    Dialog dialog ;

    /**
     * Held per instance and set by newInstance; it is not kept when the fragment is recreated.
     */
    DialogClickListener mListener;
    public static  MemberCardSafeProblemDialogFragment newInstance(DialogClickListener listener){
        MemberCardSafeProblemDialogFragment frag = new MemberCardSafeProblemDialogFragment();
        frag.mListener=listener;
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
         dialog = new Dialog(getActivity(), R.style.Dialog);
        LayoutInflater lInflater = (LayoutInflater) getActivity().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View view = lInflater.inflate(R.layout.member_card_safe_problem_layout,
                null, false);
        // All four rows route to this fragment's onClick, which tells them apart by view id.
        view.findViewById(R.id.tv_my_birthday).setOnClickListener(this);
        view.findViewById(R.id.tv_my_morther_name).setOnClickListener(this);
        view.findViewById(R.id.tv_my_address).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        dialog.setContentView(view);

        return dialog ;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_my_birthday:
                // Dismissing first means the dialog closes even when there is no listener, such as
                // after the fragment was recreated and mListener is null again.
                dialog.dismiss();
                if(mListener!=null){
                    mListener.doFistClick("我的生日是？");
                }
                break;
            case R.id.tv_my_morther_name:
                dialog.dismiss();
                if(mListener!=null){
                    mListener.doFistClick("我母亲的名字？");
                }
                break;
            case R.id.tv_my_address:
                dialog.dismiss();
                if(mListener!=null){
                    mListener.doFistClick("我的家庭住址是？");
                }
                break;
            case R.id.tv_cancel:
                dialog.dismiss();
                break;
        }
    }

    /**
     * doFistClick receives the full prompt text of the chosen question, not an index or id.
     */
    public interface DialogClickListener {
        public void doFistClick(String string);
    }
}
