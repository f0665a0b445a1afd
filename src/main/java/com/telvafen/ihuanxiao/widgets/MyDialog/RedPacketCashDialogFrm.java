/*
 * Asks the user to confirm a cash withdrawal by showing the account, name and amount passed to
 * newInstance. Confirm dismisses the dialog and then calls doPositiveClick on the listener if one
 * is set; cancel only dismisses. The three strings live in the fragment arguments, while the
 * listener is held only on the instance.
 */
package com.telvafen.ihuanxiao.widgets.MyDialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;

public class RedPacketCashDialogFrm extends DialogFragment {

    DialogClickListener mListener;
    public static  RedPacketCashDialogFrm newInstance(String account,String name,String money,DialogClickListener listener){
        RedPacketCashDialogFrm frag = new RedPacketCashDialogFrm();
        // The strings go into the arguments so they are still there if the fragment is recreated.
        // The listener is held by this instance and is not stored in the bundle.
        Bundle b = new Bundle();
        b.putString("account",account);
        b.putString("name",name);
        b.putString("money",money);
        frag.setArguments(b);
        frag.mListener=listener;
        return frag;
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Declared final so the two anonymous click listeners can capture it and dismiss this
        // dialog.
        final Dialog dialog = new Dialog(getActivity(), R.style.Dialog);
        LayoutInflater lInflater = (LayoutInflater) getActivity().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View view = lInflater.inflate(R.layout.red_packets_ti_cash_layout,
                null, false);
        // These keys must match the ones written in newInstance; a fragment made without
        // newInstance has no arguments and would fail here.
        String account=getArguments().getString("account");
        String name=getArguments().getString("name");
        String money=getArguments().getString("money");
        TextView tv_real_alipay_account=(TextView)view.findViewById(R.id.tv_real_alipay_account);
        TextView tv_real_name=(TextView)view.findViewById(R.id.tv_real_name);
        TextView tv_real_jine=(TextView)view.findViewById(R.id.tv_real_jine);
        TextView tv_tixian=(TextView)view.findViewById(R.id.tv_tixian);
        TextView tv_cacel=(TextView)view.findViewById(R.id.tv_cacel);

        tv_real_alipay_account.setText(account);
        tv_real_name.setText(name);
        tv_real_jine.setText(money);

        tv_tixian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // After the fragment is recreated mListener is null, so confirm then only closes
                // the dialog without reporting the choice.
                if(mListener!=null){
                    mListener.doPositiveClick();
                }
            }
        });

        tv_cacel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);

        return dialog;
    }
    /**
     * doPositiveClick carries no data; the caller already knows the values it passed to
     * newInstance.
     */
    public interface DialogClickListener {
        public void doPositiveClick();
    }
}
