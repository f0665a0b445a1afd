/*
 * Confirmation screen that shows the account, name and amount passed in the intent, and posts the
 * withdrawal when the user confirms. initView reads the extras once into fields, and tixianClick
 * sends those same values. Success opens CashSuccessActivity; cancel just closes this screen.
 */
package com.telvafen.ihuanxiao.activitys.my_red_packet;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的——红包提现  分割线（当点击50元或者100元的按钮）
 */

public class MyRedPacketTiCashTou1Activity extends BaseActivity
{
    @BindView(R.id.tv_real_alipay_account)
    TextView account;
    @BindView(R.id.tv_real_name)
    TextView name;
    @BindView(R.id.tv_real_jine)
    TextView money;
    String name2;
    String account2;
    String money2;
    /**
     * Amount without its first character, for example "¥50.00" gives "50.00"; this is the value
     * sent as money.
     */
    String money3;
    int isSave;

    @Override
    public int getLayoutId()
    {
        return R.layout.red_packets_ti_cash_layout;
    }

    @Override
    public void initView()
    {
        Intent intent = getIntent();
        account2 = intent.getStringExtra("account");
        name2 = intent.getStringExtra("name");
        money2 = intent.getStringExtra("money");
        // The "money" extra must be present, because substring is called on it directly.
        money3 = money2.substring(1);
        // isSave is 1 when the intent does not carry it.
        isSave = intent.getIntExtra("isSave",1);
        account.setText(account2);
        name.setText(name2);
        money.setText(money2);

    }


    @Override
    public void initData()
    {

    }

    @OnClick({R.id.tv_tixian,R.id.tv_cacel})
    public void onClick(View view)
    {
        switch (view.getId()){
            // Both views share this handler and are told apart by id.
            case R.id.tv_cacel:
                finish();
                break;
            case R.id.tv_tixian:
                tixianClick();
                break;
        }
    }
    /**
     * 提现点击
     */
    private void tixianClick() {
        startMyProgressDialog(MyRedPacketTiCashTou1Activity.this);
        // Sends the values read in initView, not the values currently shown in the text views.
        OkHttpUtils.post().url(" https://api.example:8446/app/ihuanxiao/v53/drawaings/alipay")
                .tag(this)
                .addParams("token", PgyApplication.userInfo.getToken())
                .addParams("money", money3)
                .addParams("alipayAccount", account2)
                .addParams("alipayName", name2)
                .addParams("isSave", isSave+"")
                .build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                stopMyProgressDialog();
                String s = response.body().string();
                return s;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                stopMyProgressDialog();
                showToast("服务器忙，请稍后再试...");
            }

            @Override
            public void onResponse(Object response, int id) {
                try {
                    String res = (String) response;
                    JSONObject jo = new JSONObject(res);
                    // A reply that fails to parse, or that has no success of true, shows the same
                    // busy message.
                    boolean success = jo.getBoolean("success");
                    if(!success) {
                        showToast("服务器忙，请稍后再试...");
                    }else {

                        ActivityUtil.jumpToAnotherActivity(MyRedPacketTiCashTou1Activity.this, CashSuccessActivity.class);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("服务器忙，请稍后再试...");
                }

            }
        });

    }

}
