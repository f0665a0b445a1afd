/*
 * Offline screen that lets the user move on only once a network connection exists. The retry and
 * back buttons and a return to this screen (onRestart) each check connectivity. If connected,
 * startAty opens MainActivity and closes this screen; otherwise a toast is shown.
 */
package com.telvafen.ihuanxiao.activitys.loadpage;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.activitys.MainActivity;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.network.HttpJudGe;

public class NetLess extends BaseActivity{

    @Override
    public int getLayoutId() {
        return R.layout.activity_netless;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs when the user comes back to this screen after leaving it, so a connection
        // made in the meantime moves on without a tap; otherwise a short toast.
        if (HttpJudGe.isNetworkConnected(this)) {
            startAty();
        } else {
            Toast.makeText(this, getString(R.string.network_tips), Toast.LENGTH_SHORT).show();
        }
    }

    public void netless_click(View v) {
        // Back and retry share one branch, so back does not leave while offline and shows the long
        // toast instead.
        switch (v.getId()) {
            case R.id.netless_btn_back:
            case R.id.netless_retry:
                if (HttpJudGe.isNetworkConnected(this)) {
                    startAty();
                } else {
                    Toast.makeText(this, getString(R.string.network_tips), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    private void startAty() {
        Intent intent1 = new Intent(this, MainActivity.class);
        startActivity(intent1);
        // finish() removes this screen, so pressing back in MainActivity does not return here.
        finish();
    }


}
