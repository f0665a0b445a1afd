/*
 * Walks a member card through forgotten-password verification. The security questions for the card
 * id are fetched, and each one is shown in a list row with an answer field. answerList is kept
 * index-parallel to mDatas, so the row position is the shared key used by the watchers, the enable
 * check and the request parameters. Confirm sends every question and answer pair in a GET request.
 * On success a dialog leads on to CardResetPasswordActivity with the same card id.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.membership;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.Utils.MaStringUtil;
import com.telvafen.ihuanxiao.adapters.quickadapter.BaseAdapterHelper;
import com.telvafen.ihuanxiao.adapters.quickadapter.QuickAdapter;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.CardSafeProblemEntity;
import com.telvafen.ihuanxiao.bean.Result;
import com.telvafen.ihuanxiao.network.HttpJudGe;
import com.telvafen.ihuanxiao.widgets.ButtonSelector;
import com.telvafen.ihuanxiao.widgets.ListViewNoScroll;
import com.telvafen.ihuanxiao.widgets.MyDialog.HttpDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;
import okhttp3.Response;

/**
 * Describe: 会员卡忘记密码验证问题界面
 */
public class CardForgetPasswordActivity extends BaseActivity {
    @BindView(R.id.lv_safety_problem)
    ListViewNoScroll lv_safety_problem;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    /**
     * Rebuilt on every successful fetch and bound to lv_safety_problem.
     */
    private QuickAdapter<CardSafeProblemEntity.Problem> mAdapter;
    private List<CardSafeProblemEntity.Problem> mDatas = new ArrayList<>();
    /**
     * Comes from the launching intent; it stays "" only when there is no intent, and it is sent as
     * the id parameter in both requests.
     */
    String cardId = "";
    /**
     * One typed answer per question, same index as mDatas; filled with "" in updateView before any
     * row is bound.
     */
    List<String> answerList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_forget_password;
    }

    @Override
    public void initView() {
        // getStringExtra returns null when the extra is absent, and that value is then used as the
        // id parameter.
        if (getIntent() != null)
            cardId = getIntent().getStringExtra("extras:card_id");
        tv_title.setText(R.string.forget_password);
        // Stays disabled until every answer field is non-empty, which is checked in the row
        // watchers.
        btn_confirm.setEnabled(false);
        ButtonSelector.setSelector(this, btn_confirm, 4, R.color.buttonFF5A47, R.color.color_80ff5a47,
                R.color.viewFF887A);
    }

    @Override
    public void initData() {
        // The progress dialog is opened only when a request is actually sent; with no network,
        // HttpDialog is shown instead.
        if (HttpJudGe.isNetworkConnected(this)) {
            startMyProgressDialog(this);
            postSafeProblem();
        } else {
            new HttpDialog().show(this);
        }
    }

    public void postSafeProblem() {
        String url = " https://api.example:8446/app/ihuanxiao/v53/safeProblem/list";
        OkHttpUtils
                .post()
                .url(url)
                .addParams("token", PgyApplication.userInfo.getToken())
                .addParams("id", cardId)
                .build()
                .execute(new Callback<CardSafeProblemEntity>() {

                    @Override
                    public CardSafeProblemEntity parseNetworkResponse(Response response, int id) throws Exception {
                        // The progress dialog is dismissed before parsing, so a Gson failure here
                        // still leaves it closed.
                        stopMyProgressDialog();
                        String string = response.body().string();
                        CardSafeProblemEntity cardSafeProblemEntity = new Gson().fromJson(string, CardSafeProblemEntity.class);
                        return cardSafeProblemEntity;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopMyProgressDialog();
                    }

                    @Override
                    public void onResponse(CardSafeProblemEntity response, int id) {
                        if (response != null) {
                            if (response.isSuccess()) {
                                // Replaces the list object with the server's list; updateView
                                // resizes answerList to match it.
                                mDatas = response.getList();
                                updateView();
                            } else {
                                showToast(response.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * 添加适配器
     */
    public void updateView() {
        // Resetting to one empty string per question keeps answerList.get(position) valid in
        // convert and in getVerifyProblem. For example, 3 questions give ["", "", ""].
        answerList.clear();
        if (mDatas != null) {
            for (int i = 0; i < mDatas.size(); i++) {
                answerList.add("");
            }
        }
        // An empty or null list installs no adapter, so the confirm button can never become
        // enabled.
        if (mDatas != null && mDatas.size() > 0) {
            mAdapter = new QuickAdapter<CardSafeProblemEntity.Problem>(this, R.layout.list_item_safety_problem, mDatas) {
                @Override
                protected void convert(BaseAdapterHelper helper, CardSafeProblemEntity.Problem item) {
                    EditText et_answer = helper.getView(R.id.et_answer);
                    // Rows are recycled, so the EditText may still carry the watcher from an
                    // earlier position. It is removed before setText, otherwise restoring this
                    // row's answer would write into the old row's answerList slot.
                    Object oldWatcher = et_answer.getTag(R.id.et_answer);
                    if (oldWatcher instanceof TextWatcher)
                        et_answer.removeTextChangedListener((TextWatcher) oldWatcher);
                    String answer = answerList.get(helper.getPosition());
                    // setText runs only when the text differs, restoring the stored answer for a
                    // recycled view without touching an already matching field.
                    if (!answer.equals(et_answer.getText().toString()))
                        et_answer.setText(answer);
                    TextWatcher watcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            if (s != null) {
                                // helper.getPosition() is read when the text changes, so the
                                // answer is stored at the row's current position.
                                answerList.set(helper.getPosition(), s.toString());
                                // Enables the button only if the loop reaches the last index
                                // without meeting an empty answer. For example, answers "a", "",
                                // "c" break at i=1 and disable it, while "a", "b", "c" enable it
                                // at i=2.
                                for (int i = 0; i < mDatas.size(); i++) {
                                    if (MaStringUtil.isEmpty(answerList.get(i))) {
                                        btn_confirm.setEnabled(false);
                                        break;
                                    } else {
                                        if (i == mDatas.size() - 1)
                                            btn_confirm.setEnabled(true);
                                    }
                                }
                            }
                        }
                    };
                    et_answer.addTextChangedListener(watcher);
                    // The watcher is stored in a tag keyed by R.id.et_answer so the next convert
                    // on this view can find and remove it.
                    et_answer.setTag(R.id.et_answer, watcher);
                    helper.setText(R.id.tv_problem, item.getQuestion());
                }
            };
            lv_safety_problem.setAdapter(mAdapter);
        }
    }

    public void showDialog() {
        // Touching outside cannot dismiss the dialog, so the only way on is the tv_sure button.
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        // The custom layout is installed after show(), once the AlertDialog has built its own
        // content, so the views are then looked up through the window.
        window.setContentView(R.layout.dialog_card_forget_password);
        View tv_sure = window.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
                // The card id is forwarded so the reset screen targets the same card; this screen
                // stays open, and the reset screen closes it on success.
                Intent intent = new Intent(CardForgetPasswordActivity.this, CardResetPasswordActivity.class);
                intent.putExtra("extras:card_id", cardId);
                ActivityUtil.jumpToAnotherActivity(CardForgetPasswordActivity.this, intent);
            }
        });
        View llyt_dialog_bidding = window.findViewById(R.id.llyt_dialog_bidding);
        ButtonSelector.setCorner(this, llyt_dialog_bidding, 2, R.color.white);
    }

    @OnClick(R.id.btn_confirm)
    public void onClick(View view) {
        if (HttpJudGe.isNetworkConnected(this)) {
            startMyProgressDialog(this);
            getVerifyProblem();
        } else {
            new HttpDialog().show(this);
        }
    }

    /**
     * 校验网络请求
     */
    public void getVerifyProblem() {
        GetBuilder getBuilder = OkHttpUtils.get();
        String url = " https://api.example:8446/app/ihuanxiao/v53/verify/safeProblem";
        getBuilder.url(url)
                .addParams("id", cardId);
        // Parameters are numbered from 1. Two questions give id, question1, answer1, question2 and
        // answer2, with answers read from answerList at the same index.
        for (int i = 0; i < mDatas.size(); i++) {
            getBuilder.addParams("question" + (i + 1), mDatas.get(i).getQuestion());
            getBuilder.addParams("answer" + (i + 1), answerList.get(i));
        }
        getBuilder.build().execute(new Callback<Result>() {
            @Override
            public Result parseNetworkResponse(Response response, int id) throws Exception {
                stopMyProgressDialog();
                String string = response.body().string();
                Result result = new Gson().fromJson(string, Result.class);
                return result;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                stopMyProgressDialog();
            }

            @Override
            public void onResponse(Result response, int id) {
                if (response != null) {
                    if (response.isSuccess()) {
                        // Only the server's success flag opens the follow-up dialog; a failure
                        // shows the server's message, and the answers stay in place for another
                        // try.
                        showDialog();
                    } else {
                        showToast(response.getMessage());
                    }
                }
            }
        });

    }
}
