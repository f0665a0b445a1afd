/*
 * Lets the user pay an order with one of the member cards passed in the intent, after typing that
 * card's password. The card list comes from the "extras:order_sure" extra and is shown with a
 * radio icon per row; the fields position and cardId track the selected row together, starting
 * from the first card. The confirm button is enabled only while the trimmed password is non-empty,
 * and it posts the order number, card id and password to the payment endpoint, opening
 * PayResultActivity on success. The forgot-password link asks the server whether the card has a
 * security question, then opens CardForgetPasswordActivity, shows a toast or offers a call dialog
 * that requests CALL_PHONE before dialing.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.membership;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torsatec.library.app.AppManager;
import com.torsatec.library.utils.MaDensityUtils;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.Utils.MaStringUtil;
import com.telvafen.ihuanxiao.activitys.myinfo.orders.OrderActivity;
import com.telvafen.ihuanxiao.activitys.order.PayResultActivity;
import com.telvafen.ihuanxiao.adapters.quickadapter.BaseAdapterHelper;
import com.telvafen.ihuanxiao.adapters.quickadapter.QuickAdapter;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.OrderSureEntity;
import com.telvafen.ihuanxiao.bean.Result;
import com.telvafen.ihuanxiao.widgets.ButtonSelector;
import com.telvafen.ihuanxiao.widgets.ListViewNoScroll;
import com.telvafen.ihuanxiao.widgets.MyDialog.EditDialog;
import com.telvafen.ihuanxiao.widgets.changepassward.EditTextWithDel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;
import okhttp3.Call;
import okhttp3.Response;

public class MemberCardPayActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.lv_member_card)
    ListViewNoScroll lv_member_card;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_card_password)
    EditTextWithDel et_card_password;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;

    /**
     * Created lazily by updateView the first time a non-empty list is shown; stays null while
     * there are no cards.
     */
    private QuickAdapter<OrderSureEntity.ListEntity> mAdapter;
    /**
     * Replaced in initView by the intent extra, so it can become null when that extra is absent,
     * which is why every reader checks for null.
     */
    private List<OrderSureEntity.ListEntity> mDatas = new ArrayList<>();
    /**
     * Trimmed text of the password field, refreshed on every edit and sent with the payment
     * request.
     */
    String password = "";
    /**
     * String form of the selected card's id; stays empty until initData finds at least one card,
     * and is sent in that state if the list is empty.
     */
    String cardId = "";
    String orderNumber = "";
    /**
     * Index of the selected row; its default of 0 matches the first card that initData puts into
     * cardId.
     */
    int position = 0;
    @Override
    public int getLayoutId() {
        return R.layout.activity_member_card_pay;
    }

    @Override
    public void initView() {
        if (getIntent() != null) {
            mDatas = (List<OrderSureEntity.ListEntity>) getIntent().getSerializableExtra("extras:order_sure");
            orderNumber = getIntent().getStringExtra("orderNumber");
        }
        tv_title.setText(R.string.member_card_pay);
        // Stays disabled until afterTextChanged sees a non-empty password.
        btn_confirm.setEnabled(false);
        ButtonSelector.setSelector(this, btn_confirm, 4, R.color.buttonFF5A47, R.color.buttonFF5A47, R.color.viewFF887A);
        et_card_password.addTextChangedListener(this);
    }

    @Override
    public void initData() {
        // Preselects the first card; with a null or empty list nothing is drawn and cardId stays
        // empty.
        if (mDatas != null && mDatas.size() > 0) {
            cardId = mDatas.get(0).getId() + "";
            updateView();
        }
    }

    /**
     * Prefixes the yuan sign and shrinks both that sign and the last two characters to 10sp, so
     * "1,234.50" becomes "￥1,234.50" with "￥" and "50" small; the caller's two minimum fraction
     * digits make the string long enough for the second span.
     */
    private SpannableString moneySpannableText(String money) {
        SpannableString spannableString = new SpannableString("￥" + money);
        spannableString.setSpan(new AbsoluteSizeSpan(MaDensityUtils.sp2px(this, 10)), 0, 1, 0);
        spannableString.setSpan(new AbsoluteSizeSpan(MaDensityUtils.sp2px(this, 10)), spannableString.length() - 2, spannableString.length(), 0);
        return spannableString;
    }

    /**
     * Builds the adapter on the first call and afterwards only swaps in the current mDatas.
     */
    public void updateView() {
        if (mDatas != null && mDatas.size() > 0) {
            if (mAdapter == null) {
                mAdapter = new QuickAdapter<OrderSureEntity.ListEntity>(this, R.layout.list_item_card_pay, mDatas) {
                    @Override
                    protected void convert(BaseAdapterHelper helper, OrderSureEntity.ListEntity item) {
                        // Hides the divider under the last row only.
                        if (helper.getPosition() == mDatas.size() - 1) {
                            helper.setVisible(R.id.v_divider, false);
                        } else {
                            helper.setVisible(R.id.v_divider, true);
                        }

                        // The radio icon follows the activity's position field, so onItemClick's
                        // notifyDataSetChanged re-runs this to move the check mark.
                        if (helper.getPosition() == position) {
                            helper.setImageResource(R.id.iv_choice, R.mipmap.listradio_s);
                        } else {
                            helper.setImageResource(R.id.iv_choice, R.mipmap.listradio_n);
                        }

                        helper.setText(R.id.tv_card_name, item.getName());
                        helper.setText(R.id.tv_card_number, getString(R.string.card_number) + item.getCardNumber());
                        // Forces two fraction digits in the default locale's grouping, so 50
                        // becomes "50.00" and 1234.5 becomes "1,234.50".
                        NumberFormat numberFormat = NumberFormat.getNumberInstance();
                        numberFormat.setMinimumFractionDigits(2);
                        helper.setText(R.id.tv_card_money, moneySpannableText(numberFormat.format(item.getCardMoney()) + ""));
                    }
                };
                lv_member_card.setAdapter(mAdapter);
            } else {
                mAdapter.replaceAll(mDatas);
            }
        }
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Trimming makes a whitespace-only entry count as empty, so it keeps the button disabled.
        password = et_card_password.getText().toString().trim();
        if (MaStringUtil.isEmpty(password)) {
            btn_confirm.setEnabled(false);
        } else {
            btn_confirm.setEnabled(true);
        }
    }

    @OnClick({R.id.btn_confirm, R.id.tv_forget_password})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                postPay();
                break;
            case R.id.tv_forget_password:
                postSafeProblem();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void finish() {
        // For the "SERVICE" pay type, every finish, including the one from the back key, sets the
        // application-wide page flags, trims the activity stack to its bottom activity and opens
        // OrderActivity before this screen closes.
        if ("SERVICE".equals(PgyApplication.PAY_TYPE)) {
            PgyApplication.pageState = 5;
            PgyApplication.LOrderIcon = true;
            AppManager.getAppManager().keepStackButtomActivity();
            ActivityUtil.toAnotherActivity(this, OrderActivity.class);
        }
        super.finish();
    }

    /**
     * The positive button starts the permission check and call; the negative button uses the
     * dialog's default.
     */
    private void showCallDialog() {
        EditDialog dialog = new EditDialog(this);
        dialog.builder();
        dialog.setTitle("忘记密码");
        dialog.setMsg("还未设置安全问题，忘记密码请拨打900100");
        dialog.setPositiveButton("拨打", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyPermission();
            }
        });

        dialog.setNegativeButton();
        dialog.show();
    }

    /**
     * Sends the user token and the selected cardId; the progress dialog is hidden on both the
     * error and response paths.
     */
    private void postSafeProblem() {
        startMyProgressDialog(MemberCardPayActivity.this);
        OkHttpUtils.post()
                .url(" https://app.example:8446/app/ihuanxiao/v53/memberCard/hasProblem")
                .tag(this)
                .addParams("token", PgyApplication.userInfo.getToken())
                .addParams("id", cardId)
                .build()
                .execute(new Callback<Result>() {
                    @Override
                    public Result parseNetworkResponse(Response response, int id) throws Exception {
                        String res = response.body().string();
                        Result safe = new Gson().fromJson(res, Result.class);
                        return safe;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopMyProgressDialog();
                    }

                    @Override
                    public void onResponse(Result response, int id) {
                        stopMyProgressDialog();
                        // A success opens the reset screen for this card; a failure whose message
                        // contains "信息有误" is shown as a toast, and any other failure offers the
                        // call dialog.
                        if (response.isSuccess()) {
                            Intent intent = new Intent(MemberCardPayActivity.this, CardForgetPasswordActivity.class);
                            intent.putExtra("extras:card_id", cardId);
                            ActivityUtil.jumpToAnotherActivity(MemberCardPayActivity.this, intent);
                        } else {
                            if (response.getMessage().contains("信息有误")) {
                                showToast(response.getMessage());
                            } else {
                                showCallDialog();
                            }
                        }
                    }
                });
    }

    /**
     * Sends the order number, the selected card id and the typed password, the last under the
     * "reservedPhoneNumber" key.
     */
    private void postPay() {
        startMyProgressDialog(MemberCardPayActivity.this);
        OkHttpUtils.post()
                .url(" https://app.example:8446/app/ihuanxiao/v53/memberCard/payment")
                .tag(this)
                .addParams("orderNumber", orderNumber)
                .addParams("memberCardId", cardId)
                .addParams("reservedPhoneNumber", password)
                .build()
                .execute(new Callback<Result>() {
                    @Override
                    public Result parseNetworkResponse(Response response, int id) throws Exception {
                        String res = response.body().string();
                        Result safe = new Gson().fromJson(res, Result.class);
                        return safe;
                    }

                    // A network or parse failure hides the progress dialog and tells the user to
                    // check the payment status.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopMyProgressDialog();
                        showToast("网络异常，请在订单列表中确认支付状态");
                    }

                    @Override
                    public void onResponse(Result response, int id) {
                        stopMyProgressDialog();
                        // Success moves to the pay result screen; a refusal shows the server's own
                        // message.
                        if (response.isSuccess()) {
                            ActivityUtil.jumpToAnotherActivity(MemberCardPayActivity.this, PayResultActivity.class);
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Updates position and cardId together so the radio mark and the id sent on payment always
     * refer to the same row.
     */
    @OnItemClick(R.id.lv_member_card)
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        position = i;
        cardId = mDatas.get(position).getId() + "";
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 申请拨打电话权限
     */
    private void applyPermission() {
        // Runtime permission checks apply only from Android M; on older versions the permission is
        // granted at install, so the call starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
            if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                // Request code 123 is the one matched in onRequestPermissionsResult, where the
                // call is resumed once granted.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 123);
            } else {
                callPhone();
            }
        } else {
            callPhone();
        }
    }

    private void callPhone() {
        // ACTION_CALL dials without a confirmation screen and needs CALL_PHONE, which
        // applyPermission checks before reaching here; the target comes from the service_call
        // string resource.
        Intent it = new Intent(Intent.ACTION_CALL, Uri.parse(getString(R.string.service_call)));
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(it);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 123:
                // Dials only if the first result is a grant; an empty result array, as from a
                // cancelled request, does nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callPhone();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
}
