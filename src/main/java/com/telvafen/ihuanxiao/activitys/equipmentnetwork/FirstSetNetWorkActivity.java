/*
 * Lets the user choose between two network-setup paths and opens the matching screen. The string
 * read from the launching intent before the layout is set is passed on unchanged, under the same
 * extra key, to whichever screen is chosen.
 */
package com.telvafen.ihuanxiao.activitys.equipmentnetwork;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.widgets.ClickTextView;

import butterknife.BindView;
import butterknife.OnClick;

/**智能配网和手动配网选择页面
 */
public class FirstSetNetWorkActivity extends BaseActivity {

    /**
     * 标题
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * 查看教程
     */
    @BindView(R.id.ctxv_next)
    ClickTextView ctxvNext;

    /**
     * Holds the launching intent's extra; it becomes null when the launcher supplied no such
     * extra, because getStringExtra returns null for a missing key.
     */
    private String sn = "";

    @Override
    protected void onBeforeSetContentLayout() {
        Intent intent = getIntent();
        sn = intent.getStringExtra("extras:devices_to_devices_details_option");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_firstsetnetwork;
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.medicine_network_title));
    }

    @Override
    public void initData() {

    }

    /**
     * Each button builds an explicit intent carrying the same extra, so the next screen gets the
     * value read at start whichever path is picked.
     */
    @OnClick({R.id.ctxv_next, R.id.ctxv_manual})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ctxv_next:
                Intent intent = new Intent();
                intent.setClass(this, SecondNetWorkActivity.class);
                intent.putExtra("extras:devices_to_devices_details_option", sn);
                startActivity(intent);
                break;
            case R.id.ctxv_manual:
                Intent manuaIntent = new Intent();
                manuaIntent.setClass(this, ManualSetNetWorkActivity.class);
                manuaIntent.putExtra("extras:devices_to_devices_details_option", sn);
                startActivity(manuaIntent);
                break;
            default:
                break;
        }
    }


}
