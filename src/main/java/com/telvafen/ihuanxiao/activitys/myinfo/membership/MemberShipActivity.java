/*
 * Shows the user's membership cards on two tabs, purchased and added, each loaded from its own
 * list endpoint into its own ListView through a freshly built MemberBuyAdapter. The isBuy field
 * records the active tab and chooses the delete endpoint, the bottom-button target and the
 * empty-state tips. The isDelete field switches an edit mode in which row taps toggle check marks
 * and the title button sends a delete. Tab clicks, successful add or delete responses and returns
 * from child screens all leave edit mode and reload the matching list, while back first leaves
 * edit mode before leaving the screen.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.membership;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.activitys.MainActivity;
import com.telvafen.ihuanxiao.activitys.service.RemoteMonitorActivity;
import com.telvafen.ihuanxiao.adapters.MemberBuyAdapter;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.MemberCard;
import com.telvafen.ihuanxiao.bean.Result;
import com.telvafen.ihuanxiao.widgets.MyDialog.EditDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;
import okhttp3.Call;
import okhttp3.Response;

/**
 * 会员卡列表
 */
public class MemberShipActivity extends BaseActivity {
    @BindView(R.id.btn_submit)
    TextView mBtnSubmit;
    @BindView(R.id.rl_submit)
    RelativeLayout mRlSubmit;
    @BindView(R.id.iv_notdata)
    ImageView mIvNotData;
    @BindView(R.id.tv_notdata)
    TextView mTvNotData;
    @BindView(R.id.btn_member)
    TextView mBtnMember;
    @BindView(R.id.tv_buy)
    TextView mTvBuy;
    @BindView(R.id.line_buy)
    View lineBuy;
    @BindView(R.id.line_add)
    View lineAdd;
    @BindView(R.id.tv_add)
    TextView mTvAdd;
    @BindView(R.id.app_title_tv)
    TextView mTvTitle;
    @BindView(R.id.app_title_tv2)
    TextView mTvEdit;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.listView_add)
    ListView listViewAdd;
    @BindView(R.id.ll_bg)
    LinearLayout mLlBg;
    /**
     * Shared by both lists and rebuilt on every successful load, so it always belongs to whichever
     * list loaded last; it stays null until the first successful response.
     */
    MemberBuyAdapter adapter;
    /**
     * True while the purchased tab is active; it picks the delete URL, what the bottom buttons
     * open, and whether initListView may add the footer.
     */
    private boolean isBuy = true;
    /**
     * Edit-mode flag: while true, row taps toggle check marks instead of opening details, and back
     * only leaves edit mode.
     */
    private boolean isDelete = false;
    /**
     * Read from the card_add extra; it makes the screen start on the added tab and is forwarded to
     * both detail screens.
     */
    private boolean isOrderSure = false;
    /**
     * Read from the toActivity extra, defaulting to true; reset uses it to choose between
     * returning to MainActivity and simply finishing.
     */
    private boolean isActivity = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_membership_card;
    }

    @Override
    public void initView() {
        mTvTitle.setText("我的会员卡");
        // The edit button shown here is hidden again by setMemberTips whenever a list is treated
        // as empty, which includes the start of every load.
        mTvEdit.setVisibility(View.VISIBLE);
        mTvEdit.setTextColor(getResources().getColor(R.color.text454545));
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            isOrderSure = getIntent().getBooleanExtra("extras:card_add", false);
            isActivity = getIntent().getBooleanExtra("toActivity", true);
            // Arriving with card_add true follows the same steps as tapping the added tab, so the
            // added list loads first.
            if (isOrderSure) {//orderSure 跳转过来
                isDelete = false;
                isBuy = false;
                setMemberStatus(mTvAdd, mTvBuy, lineAdd, lineBuy);
                setMemberTips(false, true);
                getAddMemberList();
                resetEdit();
            } else {//正常 默认显示购买的会员卡列表
                // Tips start in the empty state, with edit hidden and the placeholder shown, until
                // postInfo's response reports whether the list has items.
                setMemberTips(true, true);
                postInfo();
            }
        }

    }

    @OnClick({R.id.ll_buy, R.id.ll_add, R.id.app_title_tv2, R.id.btn_submit, R.id.btn_member})

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_buy://会员列表
                isDelete = false;
                isBuy = true;
                setMemberStatus(mTvBuy, mTvAdd, lineBuy, lineAdd);
                setMemberTips(true, true);
                postInfo();
                resetEdit();
                break;
            case R.id.ll_add://添加的会员卡列表
                isDelete = false;
                isBuy = false;
                setMemberStatus(mTvAdd, mTvBuy, lineAdd, lineBuy);
                setMemberTips(false, true);
                getAddMemberList();
                resetEdit();
                break;
            // The first tap enters edit mode and relabels the button; the second collects the
            // checked ids from the adapter and deletes them.
            case R.id.app_title_tv2://编辑或删除
                if (!isDelete) {
                    isDelete = true;
                    mTvEdit.setText("删除");
                    adapter.setIsDelete(true);
                    adapter.notifyDataSetChanged();
                } else {//删除
                    String ids = adapter.getCheckData();
                    // An empty id string means no row is checked, so nothing is sent and edit mode
                    // stays on.
                    if (ids.isEmpty()) {
                        showToast(R.string.please_select2);
                        return;
                    }
                    if (isBuy)
                        deleteCard(" https://app.example:8446/app/service/v53/memberCard/delete", ids);
                    else
                        deleteCard(" https://app.example:8446/app/service/v53/addMemberCard/delete", ids);
                }
                break;
            case R.id.btn_submit:
            case R.id.btn_member:
                Intent it = new Intent();
                // Purchased tab: opens RemoteMonitorActivity with state 113 and closes this
                // screen. Added tab: opens AddMemberCardActivity for result 118, so returning
                // reloads the added list in onActivityResult.
                if (isBuy) {
                    it.setClass(MemberShipActivity.this, RemoteMonitorActivity.class);
                    it.putExtra("state", 113);
                    startActivity(it);
                    finish();
                } else {//添加
                    it.setClass(MemberShipActivity.this, AddMemberCardActivity.class);
                    startActivityForResult(it, 118);
                }
                break;

        }
    }

    /**
     * Only relabels the button and clears delete mode on an existing adapter; callers set isDelete
     * themselves.
     */
    private void resetEdit() {
        mTvEdit.setText("编辑");
        if (adapter != null) {
            adapter.setIsDelete(false);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Highlights the first text and its underline and greys the other tab; INVISIBLE keeps the
     * hidden underline's space so the tabs do not shift.
     */
    private void setMemberStatus(TextView showTv, TextView tv, View showLine, View line) {
        showTv.setTextColor(getResources().getColor(R.color.text222222));
        showLine.setVisibility(View.VISIBLE);
        tv.setTextColor(getResources().getColor(R.color.text999999));
        line.setVisibility(View.INVISIBLE);
    }

    /**
     * The isBuy parameter hides the field of the same name and only picks images and labels.
     * isEmpty toggles listView and the placeholder; listViewAdd's visibility is set only in
     * initListView and initListViewAdd.
     */
    private void setMemberTips(boolean isBuy, boolean isEmpty) {
        if (isBuy) {
            mIvNotData.setImageResource(R.mipmap.emptytip_buycard);
            mTvNotData.setText(R.string.member_no_buy_tips);
            mBtnMember.setText(R.string.member_buy_card);
            mBtnSubmit.setText(R.string.member_buy_card);
        } else {
            mIvNotData.setImageResource(R.mipmap.emptytip_usecard);
            mTvNotData.setText(R.string.member_no_add_tips);
            mBtnMember.setText(R.string.member_add_card);
            mBtnSubmit.setText(R.string.member_add_card);
        }
        if (isEmpty) {
            mTvEdit.setVisibility(View.GONE);
            mIvNotData.setVisibility(View.VISIBLE);
            mTvNotData.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            mLlBg.setVisibility(View.VISIBLE);
            mRlSubmit.setVisibility(View.GONE);
        } else {
            mTvEdit.setVisibility(View.VISIBLE);
            mIvNotData.setVisibility(View.GONE);
            mTvNotData.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            mLlBg.setVisibility(View.GONE);
            mRlSubmit.setVisibility(View.VISIBLE);
        }


    }

    //正常获取会员卡列表
    private void postInfo() {
        // The background is hidden during the request and shown again only by onError.
        mLlBg.setVisibility(View.GONE);
        startMyProgressDialog(this);
        OkHttpUtils.post()
                .url(" https://app.example:8446/app/service/v53/memberCard/list")
                .addParams("token", PgyApplication.userInfo.getToken())
                .build()
                .execute(new Callback<MemberCard>() {
                    @Override
                    public MemberCard parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        return new Gson().fromJson(string, MemberCard.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopMyProgressDialog();
                        mLlBg.setVisibility(View.VISIBLE);
                        Log.e(getClass().getName().toString(), "onError" + e.getMessage());
                    }

                    @Override
                    public void onResponse(MemberCard response, int id) {
                        stopMyProgressDialog();
                        // On a response that is not successful, the view keeps the empty state the
                        // caller set before the request.
                        if (response.isSuccess()) {
                            setMemberTips(true, response.getList().isEmpty());
                            initListView(response);
                        }
                    }
                });
    }

    //获取添加的会员卡列表
    private void getAddMemberList() {
        // Same request flow as postInfo, against the added-card list endpoint.
        mLlBg.setVisibility(View.GONE);
        startMyProgressDialog(this);
        OkHttpUtils.post()
                .url(" https://app.example:8446/app/service/v53/addMemberCard/list")
                .addParams("token", PgyApplication.userInfo.getToken())
                .build()
                .execute(new Callback<MemberCard>() {
                    @Override
                    public MemberCard parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        return new Gson().fromJson(string, MemberCard.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopMyProgressDialog();
                        mLlBg.setVisibility(View.VISIBLE);
                        Log.e(getClass().getName().toString(), "onError" + e.getMessage());
                    }

                    @Override
                    public void onResponse(MemberCard response, int id) {
                        stopMyProgressDialog();
                        if (response.isSuccess()) {
                            setMemberTips(false, response.getList().isEmpty());
                            // Each returned item is flagged as added before the adapter is built,
                            // so it receives the flag with the data.
                            for (int i = 0; i < response.getList().size(); i++) {
                                response.getList().get(i).setAddStatus(true);
                            }
                            initListViewAdd(response);
                        }
                    }
                });
    }

    //正常显示购买的会员卡
    private void initListView(MemberCard response) {
        // Hides the added list so that only the purchased list is visible.
        listViewAdd.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        adapter = new MemberBuyAdapter(getApplicationContext(), response.getList(), R.layout.item_member_buy);
        if (!response.getList().isEmpty()) {//后缀会员卡尾部
            // The count is read before any footer change, so a footer is added only when listView
            // has none yet, which keeps repeated reloads from stacking footers.
            int count = listView.getFooterViewsCount();
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View footView = inflater.inflate(R.layout.foot_view_member, null, false);
            listView.removeFooterView(footView);
            footView.setVisibility(View.GONE);
            //会员卡列表显示，未显示会员卡尾部，设置会员卡需要显示
            if (isBuy && count == 0) {
                listView.addFooterView(footView);
                footView.setVisibility(View.VISIBLE);
            }
        }

        listView.setAdapter(adapter);
        adapter.setMemberOnClick(new MemberBuyAdapter.MemberOnClickListener() {
            // Tapping a card's add action opens a confirm dialog showing its number and reserved
            // phone number, with null shown as blank; confirming posts both to the auto-add
            // endpoint.
            @Override
            public void onClick(MemberCard.MemberCardItem item) {
                EditDialog dialog = new EditDialog(MemberShipActivity.this);
                dialog.builder();
                dialog.setTitle("一键添加会员卡");
                dialog.setMsg("请核对会员卡信息:\n会员卡号:" + item.getCardNumber() + "\n密码:" + (item.getReservedPhoneNumber() != null ? item.getReservedPhoneNumber() : "") + "\n是否确认添加使用?");
                dialog.setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        postAddMemberCardInfo(item.getCardNumber(), item.getReservedPhoneNumber());
                    }
                });
                dialog.setNegativeButton();
                dialog.show();
            }
        });
    }

    //显示添加的会员卡列表
    private void initListViewAdd(MemberCard response) {
        listView.setVisibility(View.GONE);
        listViewAdd.setVisibility(View.VISIBLE);
        // Replaces any adapter postInfo built, so edit mode and deletes now act on the added list.
        adapter = new MemberBuyAdapter(getApplicationContext(), response.getList(), R.layout.item_member_buy);
        adapter.setRemark(false);
        listViewAdd.setAdapter(adapter);
    }

    //一键添加会员卡
    private void postAddMemberCardInfo(String cardNumber, String reservedPhoneNumber) {
        startMyProgressDialog(this);
        OkHttpUtils.post()
                .url(" https://app.example:8446/app/service/v53/autoAdd/memberCard")
                .tag(this)
                .addParams("token", PgyApplication.userInfo.getToken())
                .addParams("cardNumber", cardNumber)
                .addParams("reservedPhoneNumber", reservedPhoneNumber != null ? reservedPhoneNumber : "")
                .build()
                .execute(new Callback<Result>() {
                    @Override
                    public Result parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        return new Gson().fromJson(string, Result.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopMyProgressDialog();
                        Log.e(getClass().getName().toString(), "onError" + e.getMessage());
                    }

                    @Override
                    public void onResponse(Result response, int id) {
                        stopMyProgressDialog();
                        // After a successful add, the screen switches to the added tab, leaves
                        // edit mode and reloads that list so the new card appears.
                        if (response.isSuccess()) {//添加成功，刷新列表
                            isDelete = false;
                            isBuy = false;
                            setMemberStatus(mTvAdd, mTvBuy, lineAdd, lineBuy);
                            setMemberTips(false, true);
                            mTvEdit.setText("编辑");
                            adapter.setIsDelete(false);
                            adapter.notifyDataSetChanged();
                            getAddMemberList();
                        }
                        // The server message is shown whether or not the add succeeded;
                        // concatenation turns a null message into the text "null".
                        showToast("" + response.getMessage());
                    }
                });
    }


    @OnItemClick(R.id.listView)


    public void buyOnItem(int position) {
        if (adapter.getIsDelete()) {
            // Rows whose adapter item id equals getCount() are neither toggled nor opened; the
            // list is still refreshed in edit mode.
            if (adapter.getItemId(position) != adapter.getCount()) {
                if (adapter.getItem(position).isCheck()) {
                    adapter.getItem(position).setCheck(false);
                } else {
                    adapter.getItem(position).setCheck(true);
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            if (adapter.getItemId(position) != adapter.getCount()) {
                Intent it = new Intent();
                it.setClass(MemberShipActivity.this, MemberCardDetailsActivity.class);
                it.putExtra("extras:details_id", adapter.getItem(position).getId());
                it.putExtra("extras:card_add", isOrderSure);
                startActivityForResult(it, 117);
            }
        }
    }

    @OnItemClick(R.id.listView_add)
    public void addOnItem(int position) {
        if (adapter.getIsDelete()) {
            if (adapter.getItem(position).isCheck()) {
                adapter.getItem(position).setCheck(false);
            } else {
                adapter.getItem(position).setCheck(true);
            }
            adapter.notifyDataSetChanged();
        } else {
            Intent it = new Intent();
            it.setClass(MemberShipActivity.this, MemberCardAddDetailsActivity.class);
            it.putExtra("extras:details_id", adapter.getItem(position).getId());
            it.putExtra("extras:card_add", isOrderSure);
            startActivityForResult(it, 118);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super is skipped for back, so default back handling does not run and reset alone decides
        // between leaving edit mode and leaving the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//点击了返回键
            reset();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void back(View v) {
        // The title bar's back button goes through the same reset as the hardware back key.
        reset();
    }

    /**
     * In edit mode this only leaves edit mode and clears every check mark; the screen is left only
     * when edit mode is already off.
     */
    private void reset() {
        if (isDelete) {
            isDelete = false;
            mTvEdit.setText("编辑");
            adapter.setIsDelete(false);
            adapter.resetCheck();
            adapter.notifyDataSetChanged();
        } else {
            // Sets the shared pageState before leaving. With isActivity true it opens MainActivity
            // with CLEAR_TOP; otherwise it just finishes.
            PgyApplication.pageState = 5;
            if (isActivity) {
                Intent it = new Intent(this, MainActivity.class);
                it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ActivityUtil.toAnotherActivity(MemberShipActivity.this, it);
            } else
                finish();
        }
    }

    /**
     * Posts the token and the checked ids, then on success leaves edit mode and reloads the tab
     * named by isBuy.
     */
    private void deleteCard(String url, String ids) {
        startMyProgressDialog(this);
        OkHttpUtils.post()
                .url(url)
                .tag(this)
                .addParams("token", PgyApplication.userInfo.getToken())
                .addParams("ids", ids.substring(0, ids.length() - 1))
                .build()
                .execute(new Callback<Result>() {
                    @Override
                    public Result parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        return new Gson().fromJson(string, Result.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopMyProgressDialog();
                        Log.e(getClass().getName().toString(), "onError" + e.getMessage());
                    }

                    @Override
                    public void onResponse(Result response, int id) {
                        stopMyProgressDialog();
                        if (response.isSuccess()) {//删除成功，刷新列表
                            isDelete = false;
                            if (isBuy) {
                                setMemberStatus(mTvBuy, mTvAdd, lineBuy, lineAdd);
                                setMemberTips(true, true);
                                postInfo();
                            } else {
                                setMemberStatus(mTvAdd, mTvBuy, lineAdd, lineBuy);
                                setMemberTips(false, true);
                                getAddMemberList();
                            }
                            mTvEdit.setText("编辑");
                            adapter.setIsDelete(false);
                            adapter.notifyDataSetChanged();
                        }
                        // The server message is shown after both success and failure.
                        showToast("" + response.getMessage());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 117:
                isDelete = false;
                isBuy = true;
                setMemberStatus(mTvBuy, mTvAdd, lineBuy, lineAdd);
                setMemberTips(true, true);
                postInfo();
                resetEdit();
                break;
            case 118:
                isDelete = false;
                isBuy = false;
                setMemberStatus(mTvAdd, mTvBuy, lineAdd, lineBuy);
                setMemberTips(false, true);
                getAddMemberList();
                resetEdit();
                break;

        }
    }
}
