/*
 * Shows a member card's details from the server and lets the user recharge, open the history, read
 * the help page, copy the card number or reserved phone number, and add or change the card's
 * remark. Each onStart posts the intent's card id with the user's token; a successful
 * MemberCardDetails fills the text views, history list and status styling, and keeps entity and
 * detailses for the click handlers. Editing the remark goes through an EditDialog into
 * modifyRemark, which posts the new text and on success updates the remark view and button label
 * locally instead of fetching the card again.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.membership;

import android.content.ClipboardManager;
import android.content.Intent;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.Utils.MaStringUtil;
import com.telvafen.ihuanxiao.activitys.myinfo.set.WebActivity;
import com.telvafen.ihuanxiao.adapters.MemberBuyDetailsAdapter;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.MemberCardDetails;
import com.telvafen.ihuanxiao.bean.Result;
import com.telvafen.ihuanxiao.widgets.ListViewNoScroll;
import com.telvafen.ihuanxiao.widgets.MyDialog.EditDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;
import okhttp3.Response;

public class MemberCardDetailsActivity extends BaseActivity {
    /**
     * Card id from "extras:details_id"; 0 skips the fetch, and the recharge branch passes this
     * value rather than the entity's id.
     */
    int cardId;
    /**
     * Loaded card entity, null until the first successful fetch; the remark dialog opens only once
     * it is set, since modifyRemark needs its id.
     */
    MemberCardDetails.Entity entity;
    @BindView(R.id.app_title_tv2)
    TextView mTvRight;
    @BindView(R.id.app_title_tv)
    TextView mTvTitle;
    @BindView(R.id.tv_money)
    TextView mTvContent;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_state)
    TextView mTvStatus;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    @BindView(R.id.tv_password)
    TextView mTvPassword;
    @BindView(R.id.ll_notdata)
    LinearLayout mLlNotData;
    @BindView(R.id.tv_more)
    TextView mTvMore;
    @BindView(R.id.listview)
    ListViewNoScroll mListView;
    MemberBuyDetailsAdapter adapter;
    /**
     * This button's label, "添加备注" or "修改备注", records whether a remark exists and drives the remark
     * dialog's title, message and prefilled text.
     */
    @BindView(R.id.btn_remarks)
    Button btnRemarks;
    @BindView(R.id.rl_bg)
    RelativeLayout mRlBg;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    /**
     * Starts as an empty list and is replaced by each successful response's list.
     */
    List<MemberCardDetails.Details> detailses = new ArrayList<>();
    private boolean isOrderSure;

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_buy_details;
    }

    @Override
    protected void onBeforeSetContentLayout() {
        // Read before the layout so onStart can use cardId; the extra must exist and be an
        // Integer.
        cardId = (int) getIntent().getExtras().get("extras:details_id");
        isOrderSure = getIntent().getBooleanExtra("extras:card_add", false);
    }

    @Override
    public void initView() {
        mTvTitle.setText("会员卡详情");
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("帮助说明");
        mTvRight.setTextColor(getResources().getColor(R.color.text666666));
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refetching on every onStart means returning from the recharge screen shows the updated
        // card.
        if (cardId != 0)
        getMemberCarddetails(cardId);
    }

    @OnClick({R.id.tv_more, R.id.ll_remarks, R.id.ll_bottom,R.id.tv_number,R.id.tv_password,R.id.app_title_tv2})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_more:
                intent.setClass(this, RechargeFundsDetailsAtivity.class);
                intent.putExtra("recharge", (Serializable) detailses);
                // Same target as MemberCardAddDetailsActivity, which sends 116 instead of 115.
                intent.putExtra("state", 115);
                startActivity(intent);
                break;
            // ll_bottom is hidden for any status other than "youxiao", so recharge can start only
            // from an active card.
            case R.id.ll_bottom:
                intent.setClass(this, RechargeActivity.class);
                intent.putExtra("extras:card_add", isOrderSure);
                intent.putExtra("extras:details_id", cardId);
                startActivity(intent);
                break;
            case R.id.ll_remarks:
                if (entity != null) {
                    final EditDialog dialog = new EditDialog(this);
                    dialog.builder();
                    // With the label "添加备注" the edit box starts empty; otherwise it is prefilled
                    // with the remark now shown in mTvContent.
                    dialog.setEditMsg(btnRemarks.getText().toString().equals("添加备注") ? "" : mTvContent.getText().toString());
                    dialog.setEditContent();
                    // A LengthFilter caps the remark at 10 characters, cutting longer typed or
                    // pasted text.
                    dialog.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                    dialog.setMsg(btnRemarks.getText().toString().equals("添加备注") ? "添加持卡人名称" : "修改持卡人名称");
                    dialog.setTitle(btnRemarks.getText().toString());
                    dialog.setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // getContent() is read at click time, so the request sends whatever
                            // the box holds when confirmed.
                            modifyRemark(entity.getId(), dialog.getContent());
                        }
                    });
                    dialog.setNegativeButton();
                    dialog.show();
                }
                break;
            case R.id.tv_number:
                copyContent(mTvNumber,"卡号已复制");
                break;
            case R.id.tv_password:
                copyContent(mTvPassword,"密码已复制");
                break;
            case R.id.app_title_tv2:
                intent.setClass(this, WebActivity.class);
                intent.putExtra("extras:to_web_title", getResources().getString(R.string.help_explain));
                intent.putExtra("extras:to_web_url", " https://api.example:8446/mobile/info/detail/huiyuankashiyongshuoming");
                ActivityUtil.jumpToAnotherActivity(this, intent);
                break;
        }
    }

    /**
     * Copies the view's displayed text through the android.content ClipboardManager, then toasts
     * msg; the card number and reserved phone number share this path.
     */
    private void copyContent(TextView textView,String msg) {
        ClipboardManager cm = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
        cm.setText(textView.getText());
        showToast(msg);
    }

    /**
     * On a network error only the progress dialog closes and the error is logged, leaving the
     * views as they were.
     */
    private void getMemberCarddetails(int cardId) {
        startMyProgressDialog(this);
        OkHttpUtils.post().url(" https://api.example:8446/app/ihuanxiao/v53/memberCard/detail").tag(this).
                addParams("token", PgyApplication.userInfo.getToken()).
                addParams("id", cardId + "").
                build().execute(new Callback<MemberCardDetails>() {
            @Override
            public MemberCardDetails parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                Gson gson = new Gson();
                MemberCardDetails MemberCardDetails = gson.fromJson(string, MemberCardDetails.class);
                return MemberCardDetails;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                stopMyProgressDialog();
                Log.e(getClass().getName().toString(), "onError" + e.getMessage());
            }

            @Override
            public void onResponse(MemberCardDetails response, int id) {
                stopMyProgressDialog();
                // Here the remark written by initTextView stays in mTvContent, since no balance
                // replaces it, unlike MemberCardAddDetailsActivity.
                if (response.isSuccess()) {
                    initTextView(response);
                    detailses = response.getList();
                    entity = response.getEntity();
                    adapter = new MemberBuyDetailsAdapter(getApplicationContext(), response.getList(), R.layout.adapter_money_list);
                    mListView.setAdapter(adapter);
                    mListView.setVisibility(View.VISIBLE);
                    mTvMore.setVisibility(View.VISIBLE);
                    mLlNotData.setVisibility(View.GONE);
                    initStatus(response);
                }

                // The server message is toasted whenever present, whether or not the load
                // succeeded.
                if (response.getMessage() != null) {
                    showToast("" + response.getMessage());
                }
            }
        });


    }

    /**
     * Posts token, the card id passed in as btnId, and the remark; content is final so the
     * callback can read it to update the screen without a reload.
     */
    private void modifyRemark(int btnId, final String content) {
        startMyProgressDialog(this);
        OkHttpUtils.post().url(" https://api.example:8446/app/ihuanxiao/v53/change/remark").tag(this).
                addParams("token", PgyApplication.userInfo.getToken()).
                addParams("id", btnId + "").
                addParams("remark", content).
                build().execute(new Callback<Result>() {
            @Override
            public Result parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                Gson gson = new Gson();
                Result MemberCardDetails = gson.fromJson(string, Result.class);
                return MemberCardDetails;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                stopMyProgressDialog();
                Log.e(getClass().getName().toString(), "onError" + e.getMessage());
            }

            @Override
            public void onResponse(Result response, int id) {
                stopMyProgressDialog();
                // On failure the label and remark view stay unchanged; only the server message, if
                // any, is shown.
                if (response.isSuccess()) {
                    // MaStringUtil.jsonIsEmpty decides the state: an empty remark returns the
                    // button to "添加备注", otherwise it becomes "修改备注".
                    if (MaStringUtil.jsonIsEmpty(content)) {
                        btnRemarks.setText("添加备注");

                        // After clearing, the view shows an empty string rather than the "--"
                        // initTextView shows for a missing remark, until the next fetch.
                        mTvContent.setText("");
                    } else {
                        btnRemarks.setText("修改备注");

                        mTvContent.setText(content);
                    }
                }

                if (response.getMessage() != null) {
                    showToast("" + response.getMessage());
                }
            }
        });


    }

    /**
     * Fills remark (with "--" when null or empty), holder name, buy time, card number, and the
     * reserved phone number in the password view, then sets the remark button label.
     */
    private void initTextView(MemberCardDetails response) {
        //备注
        mTvContent.setText(response.getEntity().getRemark() == null ||
                response.getEntity().getRemark().isEmpty() ? "--" : response.getEntity().getRemark());

        //持卡人姓名
        mTvName.setText(response.getEntity().getName());
        //购买时间
        mTvTime.setText(response.getEntity().getBuyTime());
        //卡号
        mTvNumber.setText(response.getEntity().getCardNumber());
        //密码（预留手机）
        mTvPassword.setText(response.getEntity().getReservedPhoneNumber());


        // The label follows MaStringUtil.jsonIsEmpty on the raw remark, not the "--" placeholder
        // shown in mTvContent.
        if (MaStringUtil.jsonIsEmpty(response.getEntity().getRemark())) {
            btnRemarks.setText("添加备注");
        } else {
            btnRemarks.setText("修改备注");
        }
    }

    /**
     * Status "youxiao" gives the in-use background, dark text and a visible bottom bar; any other
     * status greys all four text views and hides the bar, and unlike the add screen no
     * safety-question prompt is shown.
     */
    private void initStatus(MemberCardDetails response) {
        if (response.getStatus().equals("youxiao")) {
            mTvStatus.setText("使用中");
            mRlBg.setBackgroundResource(R.mipmap.vipcard_detail_bg);
            mTvName.setTextColor(getResources().getColor(R.color.text666666));
            mTvTime.setTextColor(getResources().getColor(R.color.text666666));
            mTvNumber.setTextColor(getResources().getColor(R.color.text666666));
            mTvPassword.setTextColor(getResources().getColor(R.color.text666666));
            mLlBottom.setVisibility(View.VISIBLE);
        } else {
            mTvStatus.setText("已失效");
            mRlBg.setBackgroundResource(R.color.bg_bebebe);
            mTvName.setTextColor(getResources().getColor(R.color.viewAAAAAA));
            mTvTime.setTextColor(getResources().getColor(R.color.viewAAAAAA));
            mTvNumber.setTextColor(getResources().getColor(R.color.viewAAAAAA));
            mTvPassword.setTextColor(getResources().getColor(R.color.viewAAAAAA));
            mLlBottom.setVisibility(View.GONE);
        }
    }
}
