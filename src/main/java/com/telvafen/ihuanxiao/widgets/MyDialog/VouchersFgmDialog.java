/*
 * Fragment dialog that announces a voucher; tapping the voucher picture or the close icon just
 * dismisses it. The dismiss listener is a field set after newInstance. onDismiss forwards every
 * dismissal to it, including cancelling.
 */
package com.telvafen.ihuanxiao.widgets.MyDialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.telvafen.ihuanxiao.R;

/**
 * 医院代金券弹窗: 告诉用户已获得代金券, 关闭后通知监听者.
 */
public class VouchersFgmDialog extends DialogFragment {
    private OnDismissListener onDismissListener;

    public interface OnDismissListener {
        void onDismiss();
    }

    public static VouchersFgmDialog newInstance() {
        return new VouchersFgmDialog();
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), R.style.Dialog);
        dialog.setContentView(R.layout.dialog_vouchers);
        // One handler serves both views, so neither tap does anything besides closing the dialog.
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        dialog.findViewById(R.id.iv_voucher).setOnClickListener(close);
        dialog.findViewById(R.id.iv_cancel).setOnClickListener(close);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }
}
