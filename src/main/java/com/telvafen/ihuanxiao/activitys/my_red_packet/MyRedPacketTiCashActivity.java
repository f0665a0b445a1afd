/*
 * Red packet withdrawal form. It shows the balance from the intent, fills the Alipay account and
 * name from preferences, then loadData overwrites those fields with the server's values. The user
 * picks a 50 or 100 tier, which sets isChecked and mooooney. Submitting validates the fields and
 * opens a confirmation dialog fragment, and its positive button calls tixianClick to post the
 * withdrawal. The save toggle's state lives in both flag and isSave, and it decides whether the
 * typed account and name are written to preferences.
 */
package com.telvafen.ihuanxiao.activitys.my_red_packet;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.Utils.PreferenceHelper;
import com.telvafen.ihuanxiao.Utils.RegexUtils;
import com.telvafen.ihuanxiao.activitys.home.Message.RedPacketCashHistoryActivity;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.HongbaoAccountBean;
import com.telvafen.ihuanxiao.widgets.MyDialog.RedPacketCashDialogFrm;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的——提现登陆界面(红包提现)
 */

public class MyRedPacketTiCashActivity extends BaseActivity {

    /**
     * Balance text from the intent extra "money". It is shown as is and parsed with Double.valueOf
     * for the 50 and 100 checks; an empty value skips every check.
     */
    private String money = "";
    private boolean isChecked = false;//是否选中了50或者100块钱
    /**
     * Chosen tier: -1 before any choice, 1 for 50 and 2 for 100. Submitting needs isChecked, which
     * is always set together with this field, so -1 never reaches the dialog or the request.
     */
    private int mooooney = -1;
    /**
     * Sent as isSave: 1 while the save toggle is on, which is the starting state, and 0 after it
     * has been turned off.
     */
    private int isSave = 1;

    @BindView(R.id.app_title_tv)
    TextView tvTitle;

    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_50yuan)
    TextView tv50yuan;
    @BindView(R.id.tv_100yuan)
    TextView tv100yuan;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_real_name)
    EditText etRealName;
    @BindView(R.id.iv_save_account)
    ImageView ivSaveAccount;
    @BindView(R.id.app_title_tv2)
    TextView tvHistoty;
    /**
     * Save toggle state, inverted: false means saving is on. It starts false, so the first tap on
     * the toggle turns saving off.
     */
    private boolean flag;


    @Override
    public void initView() {

        tvTitle.setText(getString(R.string.red_packet_cash));
        tvHistoty.setVisibility(View.VISIBLE);
        tvHistoty.setText(getString(R.string.cash_history));
        tvHistoty.setTextColor(getResources().getColor(R.color.text454545));
        money = getIntent().getStringExtra("money");
        tvMoney.setText(money);


        // Prefill from preferences; on success, loadData later replaces both fields with the
        // server's values.
        String account = PreferenceHelper.getAccount(this);
        String realName = PreferenceHelper.getRealName(this);

        if (account != null) {
            etAccount.setText(account);
            // Puts the cursor at the length of the trimmed text.
            etAccount.setSelection(etAccount.getText().toString().trim().length());
        }

        if (realName != null) {

            etRealName.setText(realName);
        }
    }

    @Override
    public void initData() {
        loadData();
    }

    @OnClick({R.id.app_title_tv2, R.id.tv_50yuan, R.id.tv_100yuan, R.id.et_account, R.id.iv_save_account,
            R.id.tv_sure_ti_cash})
    public void onClickView(View view) {

        switch (view.getId()) {
            case R.id.app_title_tv2:
                ActivityUtil.jumpToAnotherActivity(this, RedPacketCashHistoryActivity.class);
                break;

            case R.id.tv_50yuan:
                if (!TextUtils.isEmpty(money)) {
                    // Refuses the 50 tier when the balance is below 50, for example "30.5". The
                    // earlier selection and isChecked stay as they were.
                    if (Double.valueOf(money) < 50) {
                        showToast(R.string.can_not_cash);
                        return;
                    }
                }
                tv50yuan.setBackgroundResource(R.mipmap.hongbaotixian_money_selected);
                tv100yuan.setBackgroundResource(R.mipmap.hongbaotixian_money_disable);
                isChecked = true;
                mooooney = 1;
                break;

            case R.id.tv_100yuan:
                if (!TextUtils.isEmpty(money)) {
                    if (Double.valueOf(money) < 100) {
                        showToast(R.string.can_not_cash);
                        return;
                    }
                }
                // Selecting one tier greys out the other, so at most one tier appears selected.
                tv50yuan.setBackgroundResource(R.mipmap.hongbaotixian_money_disable);
                tv100yuan.setBackgroundResource(R.mipmap.hongbaotixian_money_selected);
                isChecked = true;
                mooooney = 2;
                break;

            // With a balance of 50 or more and no tier chosen, tapping the account box only shows
            // a reminder. With a lower balance, nothing happens.
            case R.id.et_account:
                if (!TextUtils.isEmpty(money)) {
                    if (Double.valueOf(money) >= 50) {
                        if (!isChecked) {
                            showToast(R.string.choose_cash_money);
                            return;
                        }
                    }
                }
                break;

            case R.id.iv_save_account:
                // Turning saving off also clears the stored account and name; turning it on stores
                // the values typed at that moment.
                if (!flag) {
                    ivSaveAccount.setBackgroundResource(R.mipmap.hongbaotixian_radio_off);
                    flag = true;
                    PreferenceHelper.setAccount(this, null);
                    PreferenceHelper.setRealName(this, null);
                    isSave = 0;
                } else {
                    ivSaveAccount.setBackgroundResource(R.mipmap.hongbaotixian_radio_on);
                    PreferenceHelper.setAccount(this, etAccount.getText().toString().trim());
                    PreferenceHelper.setRealName(this, etRealName.getText().toString().trim());
                    flag = false;
                    isSave = 1;
                }
                break;

            case R.id.tv_sure_ti_cash:

                // The typed account and name are stored on submit only while the save toggle is
                // on.
                if (isSave == 1) {
                    PreferenceHelper.setAccount(this, etAccount.getText().toString().trim());
                    PreferenceHelper.setRealName(this, etRealName.getText().toString().trim());
                }
                if (isChecked) {

                    if (TextUtils.isEmpty(etAccount.getText().toString().trim()) ||
                            TextUtils.isEmpty(etRealName.getText().toString().trim())) {
                        showToast(R.string.account_name_can_not_null);
                        return;
                    }
                    // The trimmed real name must pass RegexUtils.isHFSR3 before the confirmation
                    // dialog opens.
                    if (!RegexUtils.isHFSR3(etRealName.getText().toString().trim())) {
                        showToast(R.string.custom_role_tip_5);
                        return;
                    }

                    FragmentTransaction ft2 = getSupportFragmentManager().beginTransaction();
                    // If a fragment tagged "cashDialog" already exists, it is shown as it is, so
                    // it keeps the account, name and amount it was built with.
                    Fragment fgmDialog2 = getSupportFragmentManager().findFragmentByTag("cashDialog");
                    if (fgmDialog2 != null) {
                        ft2.show(fgmDialog2);
                        ft2.commit();
                        return;
                    } else {
                        // The dialog gets the amount as display text. Its positive button calls
                        // tixianClick, which reads the fields again and sends the request.
                        RedPacketCashDialogFrm fgmDialog = RedPacketCashDialogFrm.newInstance(etAccount.getText().toString().trim(),
                                etRealName.getText().toString().trim(), mooooney == 1 ? "¥50.00" : "¥100.00", new RedPacketCashDialogFrm.DialogClickListener() {
                                    @Override
                                    public void doPositiveClick() {
                                        tixianClick();
                                    }
                                });
                        fgmDialog.show(ft2, "cashDialog");

                    }

                } else {

                    showToast(R.string.choose_cash_money);
                }
                break;
        }
    }


    /**
     * 提现点击
     */
    private void tixianClick() {
        startMyProgressDialog(MyRedPacketTiCashActivity.this);
        // The amount is the dialog label without its first character, so "¥100.00" becomes
        // "100.00". The account and name are read from the fields at the moment of sending.
        OkHttpUtils.post().url(" https://api.example:8446/app/ihuanxiao/v53/drawaings/alipay")
                .tag(this)
                .addParams("token", PgyApplication.userInfo.getToken())
                .addParams("money", (mooooney == 1 ? "¥50.00" : "¥100.00").substring(1))
                .addParams("alipayAccount", etAccount.getText().toString().trim())
                .addParams("alipayName", etRealName.getText().toString().trim())
                .addParams("isSave", isSave + "")
                .build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                // The progress dialog is stopped as soon as a response arrives; failures stop it
                // in onError.
                stopMyProgressDialog();
                String s = response.body().string();
                return s;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                stopMyProgressDialog();
                showToast(R.string.server_busy);
            }

            @Override
            public void onResponse(Object response, int id) {
                try {
                    String res = (String) response;
                    JSONObject jo = new JSONObject(res);
                    // getBoolean throws JSONException when "success" is missing. The catch below
                    // reports the server as busy.
                    boolean success = jo.getBoolean("success");
                    if (!success) {
                        showToast(R.string.server_busy);
                    } else {

                        // Only an explicit success of true leads to CashSuccessActivity. This
                        // activity stays open until CashSuccessActivity finishes it through
                        // AppManager.
                        ActivityUtil.jumpToAnotherActivity(MyRedPacketTiCashActivity.this, CashSuccessActivity.class);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast(R.string.server_busy);
                }

            }
        });
    }

    /**
     * 初始化数据
     */
    private void loadData() {

        startMyProgressDialog(MyRedPacketTiCashActivity.this);
        // Fetches, for the user's token, the saved Alipay account and name and a list of strings.
        OkHttpUtils.post().url(" https://api.example:8446/app/ihuanxiao/v53/redEnvelope/drawaings")
                .tag(this)
                .addParams("token", PgyApplication.userInfo.getToken())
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
                showToast(R.string.server_busy);
            }

            @Override
            public void onResponse(Object response, int id) {
                try {
                    JSONObject object = new JSONObject((String) response);

                    // A false success shows the busy toast. A JSONException from a missing or
                    // mistyped key is only printed and shows no toast.
                    boolean success = object.getBoolean("success");
                    if (!success) {
                        showToast(R.string.server_busy);
                    } else {


                        HongbaoAccountBean bean = new HongbaoAccountBean();

                        JSONObject joo = object.getJSONObject("entity");
                        bean.alipayAccount = joo.getString("alipayAccount");
                        bean.alipayName = joo.getString("alipayName");
                        // The list's strings are copied into the bean, but refreshAccountInfo
                        // reads only the account and name.
                        JSONArray jsonArray = object.getJSONArray("list");
                        ArrayList<String> strList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String strMoney = jsonArray.getString(i);
                            strList.add(strMoney);
                        }
                        bean.strList.addAll(strList);
                        refreshAccountInfo(bean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * Overwrites both fields with the server's values, and moves the cursor to the end only when
     * an account came back.
     */
    private void refreshAccountInfo(HongbaoAccountBean bean) {
        etAccount.setText(bean.alipayAccount);
        etRealName.setText(bean.alipayName);
        if (!TextUtils.isEmpty(bean.alipayAccount)) {
            etAccount.setSelection(etAccount.getText().toString().trim().length());

        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_red_packets_ti_cash;
    }


}
