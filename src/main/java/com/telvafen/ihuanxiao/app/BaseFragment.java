/*
 * Base fragment that inflates getLayoutId without attaching it to the container, binds it with
 * ButterKnife, and runs initView then initData before returning the view. Its toast,
 * progress-dialog and status-bar helpers forward to the host activity, so the host must be a
 * BaseActivity.
 */
package com.telvafen.ihuanxiao.app;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {

    public abstract int getLayoutId();

    public abstract void initData();

    public void initView(View view) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initView(view);
        initData();
        return view;
    }

    private BaseActivity getBaseActivity() {
        // Throws ClassCastException if the host is not a BaseActivity, and returns null while the
        // fragment is detached.
        return (BaseActivity) getActivity();
    }

    public void showToast(int resId) {
        getBaseActivity().showToast(resId);
    }

    public void showToast(String msg) {
        getBaseActivity().showToast(msg);
    }

    public void toastMessage(int iconRes, String msg) {
        getBaseActivity().toastMessage(iconRes, msg);
    }

    public void startMyProgressDialog(Context context) {
        getBaseActivity().startMyProgressDialog(context);
    }

    public void stopMyProgressDialog() {
        // This is the only forwarding helper that checks for a host first, so it can be called
        // after the fragment is detached.
        if (getActivity() != null) {
            getBaseActivity().stopMyProgressDialog();
        }
    }

    public View inflateView(int resId) {
        return LayoutInflater.from(getActivity()).inflate(resId, null);
    }

    public Display getDefaultDisplay() {
        return ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    public int getStatusBarHeight() {
        return getBaseActivity().getStatusBarHeight();
    }
}
