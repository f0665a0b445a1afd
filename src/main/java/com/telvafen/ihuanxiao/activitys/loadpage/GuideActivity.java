/*
 * Shows a four-step guide in one image view: each tap swaps in the next picture, and the tap on
 * the fourth picture saves the guided flag, sets the safe flag to false, then opens MainActivity
 * and closes this screen.
 */
package com.telvafen.ihuanxiao.activitys.loadpage;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.activitys.MainActivity;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.sharepreferences.SharePreferencesUtil;

import butterknife.BindView;
import butterknife.OnClick;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.yindao_img)
    ImageView mGuideImg;

    /* 当前引导页序号 */
    int temp = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide_activity;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.yindao_img)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.yindao_img:
                // Taps move 1→2→3→4 by swapping the mipmap. Only a tap while 4 is showing leaves
                // the screen, so the guide can't be skipped from an earlier picture.
                if (temp == 1) {
                    mGuideImg.setImageResource(R.mipmap.yindao2);
                    temp = 2;
                } else if (temp == 2) {
                    mGuideImg.setImageResource(R.mipmap.yindao3);
                    temp = 3;
                } else if (temp == 3) {
                    mGuideImg.setImageResource(R.mipmap.yindao4);
                    temp = 4;
                } else if (temp == 4) {
                    // Both preference writes happen before MainActivity starts, and finish()
                    // removes this screen from the back stack.
                    SharePreferencesUtil.setGuided(getApplicationContext());
                    SharePreferencesUtil.setSafe(getApplicationContext(), false);
                    Intent i = new Intent(this, MainActivity.class);
                    startActivity(i);
                    finish();
                }
                break;
        }
    }
}
