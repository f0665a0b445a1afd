/*
 * Searches for another user by phone number and lets the current user follow the person found.
 * Each edit of the input keeps phoneNumber current. The keyboard search action runs postInfo,
 * whose reply shows either a no-user label or a result card filled by updateView. Tapping the
 * follow button then sends the number shown on that card through addAttentionPeopel and closes the
 * screen on success. Both requests carry the session token from PgyApplication.userInfo, and both
 * show HttpDialog instead when there is no network.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.myattentionmen;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.MaStringUtil;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.Result;
import com.telvafen.ihuanxiao.bean.SearchAttentionPeopleEntity;
import com.telvafen.ihuanxiao.common.ImageLoaderUtils;
import com.telvafen.ihuanxiao.network.HttpJudGe;
import com.telvafen.ihuanxiao.widgets.ButtonSelector;
import com.telvafen.ihuanxiao.widgets.MyCircleImageView;
import com.telvafen.ihuanxiao.widgets.MyDialog.HttpDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 添加关注用户
 */
public class AddAttentionPeopleActivity extends BaseActivity implements TextWatcher, TextView.OnEditorActionListener {
    /**
     * These views are filled by AddAttentionPeopleActivity_ViewBinding and are null again after
     * its unbind.
     */
    LinearLayout llyt_search;

    TextView tv_search;

    TextView tv_no_user;

    TextView tv_attention;

    EditText et_phone_number;

    RelativeLayout rlyt_add_attention;


    MyCircleImageView iv_head_portrait;

    TextView tv_phone_number;

    TextView tv_nickname;

    /**
     * Trimmed text of the phone field, refreshed after every edit. It starts empty and is the
     * number the search request sends.
     */
    String phoneNumber = "";

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Sends a GET with token and phoneNumber. The progress dialog shown before the call is
     * dismissed either while parsing or on error.
     */
    private void postInfo() {
        if (HttpJudGe.isNetworkConnected(this)) {
            startMyProgressDialog(this);
            OkHttpUtils.get().url(" https://service.example:8446/app/service/v53/searchMyFollow/people")
                    .addParams("token", PgyApplication.userInfo.getToken())
                    .addParams("phoneNumber", phoneNumber)
                    .build().execute(new Callback<SearchAttentionPeopleEntity>() {
                @Override
                public SearchAttentionPeopleEntity parseNetworkResponse(Response response, int id) throws Exception {
                    stopMyProgressDialog();
                    // The body is read once into a string and parsed with Gson; the entity
                    // returned here is what onResponse receives.
                    String json = response.body().string();
                    SearchAttentionPeopleEntity result = new Gson().fromJson(json, SearchAttentionPeopleEntity.class);
                    return result;
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    stopMyProgressDialog();
                    showToast(R.string.result_error);
                }

                @Override
                public void onResponse(SearchAttentionPeopleEntity response, int id) {
                    if (response.isSuccess()) {
                        tv_no_user.setVisibility(View.GONE);
                        rlyt_add_attention.setVisibility(View.VISIBLE);
                        updateView(response);
                    } else {
                        // A failure whose message contains "无此用户" (no such user) shows the no-user
                        // label. Any other failure hides both the label and the card and toasts
                        // the server message.
                        if (response.getMessage().contains("无此用户")) {
                            tv_no_user.setVisibility(View.VISIBLE);
                            rlyt_add_attention.setVisibility(View.GONE);
                        } else {
                            tv_no_user.setVisibility(View.GONE);
                            rlyt_add_attention.setVisibility(View.GONE);
                            showToast(response.getMessage());
                        }
                    }
                }
            });
        } else {
            new HttpDialog().show(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_attention_people;
    }

    @Override
    public void initView() {
        ButtonSelector.setStrokeSelector(this, tv_attention, 16, R.color.Transpant,
                R.color.color_80ffffff, R.color.viewEDEDED,
                R.color.buttonFF5A47, R.color.color_80ff5a47,
                R.color.viewEDEDED, 1);
        ButtonSelector.setTextColorSelector(this, tv_attention,
                R.color.buttonFF5A47, R.color.color_80ff5a47,
                R.color.viewAAAAAA);
        et_phone_number.addTextChangedListener(this);
    }

    @Override
    public void initData() {
        et_phone_number.setOnEditorActionListener(this);
    }


    /**
     * Shows only the first entry of the result list. The button is disabled with the add text when
     * the searched number equals the logged-in user's own mobile. It is enabled with the add text
     * when status is "3" or "1". Any other status, e.g. "2", falls to the disabled
     * already-concerned state.
     */
    public void updateView(SearchAttentionPeopleEntity entity) {
        SearchAttentionPeopleEntity.Entity person = entity.getList().get(0);
        if (phoneNumber.equals(PgyApplication.userInfo.getEntity().getMobilePhone())) {
            tv_attention.setText(R.string.add_concerned);
            tv_attention.setEnabled(false);
        } else if ("3".equals(person.getStatus()) || "1".equals(person.getStatus())) {
            tv_attention.setText(R.string.add_concerned);
            tv_attention.setEnabled(true);
        } else {
            tv_attention.setText(R.string.already_concerned);
            tv_attention.setEnabled(false);
        }
        ImageLoader.getInstance().displayImage(person.getHeadUrl(), iv_head_portrait,
                ImageLoaderUtils.getDisplayImageOptionsNoLoad(R.mipmap.img_defaultavatar));
        tv_phone_number.setText(person.getPhoneNumber());


        // The label is the nick_name prefix plus the nickname, or the prefix alone when
        // MaStringUtil.jsonIsEmpty reports the nickname as empty.
        if (!(MaStringUtil.jsonIsEmpty(person.getNickName()))) {
            tv_nickname.setText(getString(R.string.nick_name) + person.getNickName());
        } else {
            tv_nickname.setText(getString(R.string.nick_name));
        }
    }

    /**
     * Bound to tv_search and tv_attention by the view binding class. Tapping the search text view
     * closes the screen rather than starting a search.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                finish();
                break;

            case R.id.tv_attention:
                addAttentionPeopel();
                break;

            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimmed so that surrounding spaces reach neither the request nor the self-number check
        // in updateView.
        phoneNumber = et_phone_number.getText().toString().trim();
    }

    /**
     * Follows the number shown on the result card, not phoneNumber, so typing after a search does
     * not change who is followed. The screen finishes only on success, but the server message is
     * toasted in both cases.
     */
    private void addAttentionPeopel() {
        if (HttpJudGe.isNetworkConnected(this)) {
            startMyProgressDialog(this);
            OkHttpUtils.get().url(" https://service.example:8446/app/service/v53/addMyFollow/people")
                    .addParams("token", PgyApplication.userInfo.getToken())
                    .addParams("phoneNumber", tv_phone_number.getText().toString().trim())
                    .build().execute(new Callback<Result>() {
                @Override
                public Result parseNetworkResponse(Response response, int id) throws Exception {
                    stopMyProgressDialog();
                    String json = response.body().string();
                    Result result = new Gson().fromJson(json, Result.class);
                    return result;
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    stopMyProgressDialog();
                    showToast(R.string.result_error);
                }

                @Override
                public void onResponse(Result response, int id) {
                    if (response.isSuccess()) {
                        finish();
                    }
                    showToast(response.getMessage());
                }
            });
        } else {
            new HttpDialog().show(this);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Accepts the keyboard's search action and IME_ACTION_UNSPECIFIED, which a hardware Enter
        // key reports. For key events only ACTION_DOWN goes on; the matching up event returns true
        // here, so one press sends a single search.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
            if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                return true;
            }
            InputMethodManager imm = (InputMethodManager) et_phone_number.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The soft keyboard is hidden before the input is checked, so it closes even when the
            // empty-input warning follows. On empty input false is returned and no request is
            // sent.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            if (et_phone_number.getText().toString().trim().isEmpty()) {
                toastMessage(R.mipmap.icon_toast_warning, "搜索的内容不能为空");
                return false;
            }
            postInfo();
            return true;
        }
        return false;
    }

}
