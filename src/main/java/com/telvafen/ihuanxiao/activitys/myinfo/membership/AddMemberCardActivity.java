/*
 * Binds a member card: the confirm button is enabled only while both the card number and password
 * fields hold non-blank text, and a tap checks the password length and posts both values to the
 * server. On a success flag the screen closes, and the server's message is toasted on both success
 * and failure. A separate no-card link opens RemoteMonitorActivity and also closes
 * MemberShipActivity. The link is hidden when the launching intent sets the card_pay extra to
 * true.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.membership;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torsatec.library.app.AppManager;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.activitys.service.RemoteMonitorActivity;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.widgets.ButtonSelector;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe: 会员卡添加界面
 */
public class AddMemberCardActivity extends BaseActivity implements TextWatcher {
    @Override
    public int getLayoutId() {
        return R.layout.activity_addmembercard;
    }

    @Override
    public void initView() {
        if (getIntent() != null) {
            // A missing extra reads as false, so the no-card link stays visible unless a caller
            // sets the flag.
            boolean card_pay = getIntent().getBooleanExtra("extras:card_pay", false);
            if (card_pay)
                tv_NoCard.setVisibility(View.GONE);
        }
        // Both fields share this activity as their watcher, so an edit in either one re-runs
        // toggleColor.
        et_cardnumber.addTextChangedListener(this);
        et_cardpassword.addTextChangedListener(this);
        tv_title.setText(R.string.member_add_card);
        // Starts disabled because both fields start empty; toggleColor takes over from the first
        // keystroke.
        btn_addcard_sure.setEnabled(false);
        ButtonSelector.setSelector(this, btn_addcard_sure, 4, R.color.buttonFF5A47,
                R.color.buttonFF5A47, R.color.viewFF887A);
    }

    @Override
    public void initData() {
    }

    @BindView(R.id.et_cardnumber)

    EditText et_cardnumber;
    @BindView(R.id.et_cardpassword)
    EditText et_cardpassword;
    @BindView(R.id.btn_addcard_sure)
    Button btn_addcard_sure;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_NoCard)
    TextView tv_NoCard;
    /**
     * Only the password length is checked here, inclusive 4 to 11 after trimming: "123" (3) is
     * rejected, "12345678901" (11) is accepted. The card number is not checked here because the
     * button can only be tapped once toggleColor has seen both fields non-blank.
     */
    public void addCard() {
        String cardnumber = et_cardnumber.getText().toString().trim();
        String cardpassword = et_cardpassword.getText().toString().trim();
        if (cardpassword.length() < 4 || cardpassword.length() > 11) {
            showToast(R.string.password_card_error);
            return;
        }
        addPostInfo(cardnumber, cardpassword);
    }

    private void addPostInfo(String cardnumber, String cardpassword) {
        String url = " https://api.example:8446/app/ihuanxiao/v53/autoAdd/memberCard";
        // The password field's value is sent under the reservedPhoneNumber parameter, and the
        // request is tagged with this activity.
        OkHttpUtils
                .post()
                .url(url)
                .addParams("token", PgyApplication.userInfo.getToken())
                .addParams("cardNumber", cardnumber)
                .addParams("reservedPhoneNumber", cardpassword)
                .tag(this)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        // Hands the raw body string to onResponse, which parses it as JSON itself.
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopMyProgressDialog();
                        showToast(R.string.server_is_busy_please_try_again_later);
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        String result = response.toString();
                        JSONObject object;
                        try {
                            object = new JSONObject(result);
                            // A missing success or message key throws JSONException, which is only
                            // logged, so the user sees no toast in that case.
                            boolean success = object.getBoolean("success");
                            if (success) {
                                finish();
                            }
                            // Runs on both outcomes, so on success the toast is still shown after
                            // finish() has been requested.
                            showToast(object.getString("message"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @OnClick({R.id.btn_addcard_sure, R.id.tv_NoCard})
    public void onClick(View view) {
        Intent it = new Intent();
        switch (view.getId()) {
            case R.id.btn_addcard_sure:
                addCard();
                break;
            case R.id.tv_NoCard:
                // The state extra 113 is passed through unchanged; besides finishing itself, this
                // screen removes MemberShipActivity through the AppManager stack.
                it.setClass(this, RemoteMonitorActivity.class);
                it.putExtra("state", 113);
                startActivity(it);
                finish();
                AppManager.getAppManager().finishActivity(MemberShipActivity.class);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        toggleColor();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Enabling and the background drawable change together, so the button's look always matches
     * whether it can be tapped.
     */
    private void toggleColor() {
        if (!TextUtils.isEmpty(et_cardnumber.getText().toString().trim())
                && !TextUtils.isEmpty(et_cardpassword.getText().toString().trim())) {
            btn_addcard_sure.setEnabled(true);
            btn_addcard_sure.setBackgroundResource(R.drawable.sure_tixian_selector);
        } else {
            btn_addcard_sure.setEnabled(false);
            btn_addcard_sure.setBackgroundResource(R.drawable.sure_ti_cash_shape03);
        }
    }
}
