/*
 * Shows one member card's details from the server and lets the user recharge, open the history,
 * read the help page, change the card password, or report the card lost by phone. Each onStart
 * posts the intent's card id with the user's token. A successful MemberCardDetails fills the text
 * views, balance, history list and status styling, and stores entity and detailses for the click
 * handlers. Reporting a loss goes from the confirm dialog to applyPermission, then either straight
 * to callPhone or through a CALL_PHONE request whose answer returns in onRequestPermissionsResult.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.membership;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.activitys.myinfo.set.WebActivity;
import com.telvafen.ihuanxiao.adapters.MemberBuyDetailsAdapter;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.MemberCardDetails;
import com.telvafen.ihuanxiao.widgets.ListViewNoScroll;
import com.telvafen.ihuanxiao.widgets.MyDialog.AlertDialog;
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

public class MemberCardAddDetailsActivity extends BaseActivity {
    /**
     * Card id from the "extras:details_id" extra; 0 means onStart makes no request at all.
     */
    int cardId;
    /**
     * Entity of the last successful response; null until then, which is why the password branch
     * checks it before use.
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
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    @BindView(R.id.ll_notdata)
    LinearLayout mLlNotData;
    @BindView(R.id.tv_more)
    TextView mTvMore;
    @BindView(R.id.listview)
    ListViewNoScroll mListView;
    MemberBuyDetailsAdapter adapter;
    @BindView(R.id.rl_bg)
    RelativeLayout mRlBg;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    /**
     * History rows of the last successful response; starts as an empty list so it is not null if
     * passed on before any load.
     */
    List<MemberCardDetails.Details> detailses = new ArrayList<>();
    /**
     * Value of the "extras:card_add" flag, forwarded unchanged to RechargeActivity.
     */
    private boolean isOrderSure;
    /**
     * Total money as text, built in onResponse and then shown with its last two characters
     * resized.
     */
    String balance;

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_add_details;
    }

    @Override
    protected void onBeforeSetContentLayout() {
        // Runs before the layout is set, so cardId and isOrderSure are ready by onStart; the extra
        // must exist and be an Integer for the cast to unbox it.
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
        // Fetching here rather than in initData reloads the card every time the screen becomes
        // visible again, so balance and status catch up after returning from the recharge or
        // password screens.
        if (cardId != 0)
            getMemberCarddetails(cardId);
    }

    @OnClick({R.id.tv_more, R.id.tv_loss, R.id.tv_modifyPwd, R.id.tv_recharge, R.id.app_title_tv2})
    public void onClick(View view) {
        // One Intent serves all branches; the loss branch leaves it unused.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_more:
                intent.setClass(this, RechargeFundsDetailsAtivity.class);
                intent.putExtra("recharge", (Serializable) detailses);
                // This screen sends 116 as "state", while MemberCardDetailsActivity sends 115 to
                // the same target.
                intent.putExtra("state", 116);
                startActivity(intent);

                break;
            case R.id.tv_loss:
                showCallDialog();

                break;
            case R.id.tv_modifyPwd:
                // entity is set only after a successful load, so a tap before that does nothing.
                if (entity != null) {
                    intent.setClass(this, ModifyMemberCardActivity.class);
                    intent.putExtra("extras:card_id", entity.getId());
                    startActivity(intent);
                }
                break;
            case R.id.tv_recharge:
                intent.setClass(this, RechargeActivity.class);
                intent.putExtra("extras:card_add", isOrderSure);
                // The recharge screen gets the id of the loaded entity, not cardId.
                intent.putExtra("extras:details_id", entity.getId());
                startActivity(intent);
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
     * Only the positive button proceeds, into the permission check and then the call; the negative
     * button is the dialog's default.
     */
    private void showCallDialog() {
        EditDialog dialog = new EditDialog(this);
        dialog.builder();
        dialog.setTitle("会员卡挂失");
        dialog.setMsg("挂失需拨打950000并进行补卡，挂失成功后该卡立即失效。是否拨打电话?");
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
     * Posts token and id; parseNetworkResponse turns the body into a MemberCardDetails with Gson.
     * On a network error only the progress dialog closes and the error is logged, so views keep
     * what they showed before.
     */
    private void getMemberCarddetails(int cardId) {
        startMyProgressDialog(this);
        OkHttpUtils.post().url(" https://api.example:8446/app/ihuanxiao/v53/addMemberCard/detail").tag(this).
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
                if (response.isSuccess()) {
                    // initTextView writes the remark into mTvContent, but the balance span set
                    // below replaces it, so this screen ends up showing the balance there.
                    initTextView(response);
                    // The balance string comes from concatenating the total money, so its format
                    // is that value's string form.
                    balance = "" + response.getEntity().getTotalMoney();
                    detailses = response.getList();
                    entity = response.getEntity();
                    adapter = new MemberBuyDetailsAdapter(getApplicationContext(), response.getList(), R.layout.adapter_money_list);
                    adapter.setWhich(true);
                    mListView.setAdapter(adapter);
                    SpannableString ss = new SpannableString(balance);
                    // The last two characters get an absolute size of 22dp (true means dip units);
                    // for a balance of "100.0" the span covers indices 3 to 5, which is ".0".
                    ss.setSpan(new AbsoluteSizeSpan(22, true), balance.length() - 2, balance.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvContent.setText(ss);
                    mListView.setVisibility(View.VISIBLE);
                    mTvMore.setVisibility(View.VISIBLE);
                    mLlNotData.setVisibility(View.GONE);
                    // initStatus runs last because it recolors the name and number just filled and
                    // may open the safety-question dialog, whose button needs entity set above.
                    initStatus(response);
                }
                // A server message is toasted whenever present, on success as well as on failure.
                if (response.getMessage() != null) {
                    showToast("" + response.getMessage());
                }
            }
        });


    }

    private void initTextView(MemberCardDetails response) {
        //备注
        mTvContent.setText(response.getEntity().getRemark() == null ||
                response.getEntity().getRemark().isEmpty() ? "--" : response.getEntity().getRemark());

        //持卡人姓名
        mTvName.setText(response.getEntity().getName());

        //卡号
        mTvNumber.setText(response.getEntity().getCardNumber());
    }

    /**
     * Status "youxiao" gives the in-use background and dark text, keeps the bottom bar visible and
     * may prompt for a safety question; any other status greys the card and hides the bottom bar.
     */
    private void initStatus(MemberCardDetails response) {
        if (response.getStatus().equals("youxiao")) {
            mTvStatus.setText("使用中");
            mRlBg.setBackgroundResource(R.mipmap.vipcard_detail_bg);
            mTvName.setTextColor(getResources().getColor(R.color.text666666));
            mTvNumber.setTextColor(getResources().getColor(R.color.text666666));
            mLlBottom.setVisibility(View.VISIBLE);
            // Since the fetch repeats on each onStart, this prompt appears again each time the
            // screen returns while the card still has no safety question.
            if (!response.isExitsSafeProblem())
                showSafeProblem();
        } else {
            mTvStatus.setText("已失效");
            mRlBg.setBackgroundResource(R.color.bg_bebebe);
            mTvName.setTextColor(getResources().getColor(R.color.viewAAAAAA));
            mTvNumber.setTextColor(getResources().getColor(R.color.viewAAAAAA));
            mLlBottom.setVisibility(View.GONE);
        }
    }

    /**
     * The positive button opens MemberCardSafeTipsActivity with the loaded entity's id; the
     * negative button's listener is empty.
     */
    private void showSafeProblem() {
        AlertDialog dialog = new AlertDialog(this);
        dialog.builder();
        dialog.setTitle("安全问题设置");
        dialog.setMsg("该会员卡未设置安全问题,是否进行设置？设置安全问题可用于密码找回");
        dialog.setPositiveButton("去设置", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), MemberCardSafeTipsActivity.class);
                intent.putExtra("extras:details_id", entity.getId());
                startActivity(intent);
            }
        });
        dialog.setNegativeButton("暂不设置", new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        dialog.show();
    }

    /**
     * 申请拨打电话权限
     */
    private void applyPermission() {
        // Below Android 6.0 (API 23) CALL_PHONE is granted at install time, so the call goes out
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
            // 0 equals PackageManager.PERMISSION_GRANTED; any other value triggers a request, and
            // the call then waits for onRequestPermissionsResult.
            if (checkCallPhonePermission != 0) {
                // Request code 123 must match the case handled in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 123);
                return;
            } else {
                callPhone();
            }
        } else {
            callPhone();
        }
    }

    private void callPhone() {
        // ACTION_CALL places the call without a dialer step, using the number URI held in the
        // service_call string resource.
        Intent it = new Intent(Intent.ACTION_CALL, Uri.parse(getString(R.string.service_call)));
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(it);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 123:
                // An empty result array means the request was interrupted; like a denial, it
                // leaves the call unmade.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callPhone();
                }
                break;
            default:
                // Any other request code goes to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
