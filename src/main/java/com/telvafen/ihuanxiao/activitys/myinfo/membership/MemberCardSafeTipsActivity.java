/*
 * Lets the user set a security question and answer for one member card, whose integer id arrives
 * in the "extras:details_id" extra. The question is picked from a dialog fragment that writes its
 * choice into tvSelectProblem, and both fields share one watcher so the save button is enabled
 * only while both hold non-blank text. A save click checks the fields again and, if they pass,
 * posts the token, card id, question and answer; a success closes the screen with a toast.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.membership;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.LogUtil;
import com.telvafen.ihuanxiao.Utils.RegexUtils;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.Result;
import com.telvafen.ihuanxiao.widgets.ButtonSelector;
import com.telvafen.ihuanxiao.widgets.MyDialog.MemberCardSafeProblemDialogFragment;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;
import okhttp3.Response;

public class MemberCardSafeTipsActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_select_problem)
    TextView tvSelectProblem;
    @BindView(R.id.et_input_answer)
    EditText etInputAnswer;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @Override
    protected void onBeforeSetContentLayout() {
        // Runs before the layout is set; the extras must exist and this key must hold an Integer,
        // or the lookup or the unboxing cast throws.
        cardId = (int) getIntent().getExtras().get("extras:details_id");
        LogUtil.e("cardId++++++",cardId+"");
    }
    /**
     * Set in onBeforeSetContentLayout and sent as the "id" parameter when saving.
     */
    int cardId;
    /**
     * Holds the dialog created on the first problem tap; later taps find it by its "cashDialog"
     * tag instead.
     */
    MemberCardSafeProblemDialogFragment fgmDialog;
    @OnClick({R.id.tv_save, R.id.tv_select_problem})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save:
                // Checks run in order and only the first failure is shown: empty question, empty
                // answer, RegexUtils.isHFSR rejecting the answer, then a length over 15; a
                // 16-character answer that passes the pattern gets the length toast.
                if (TextUtils.isEmpty(tvSelectProblem.getText().toString().trim())) {
                    showToast("请先添加问题,谢谢！");
                } else if (TextUtils.isEmpty(etInputAnswer.getText().toString().trim())) {
                    showToast("请先填写答案,谢谢！");
                } else if (!RegexUtils.isHFSR(etInputAnswer.getText().toString().trim())) {
                    showToast("输入内容格式不正确，请重新输入！");
                }else if(etInputAnswer.getText().toString().trim().length()>15){
                    showToast("不能超过15个字，请重新输入！");
                }
                else {
                    save();
                }
                break;
            case R.id.tv_select_problem:
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                // Re-showing an existing fragment under the same tag keeps a second copy of the
                // dialog from being added.
                Fragment prev = fm.findFragmentByTag("cashDialog");
                if (prev != null) {
                    ft.show(prev);
                    ft.commit();
                } else {
                    // The chosen text lands in tvSelectProblem, which fires afterTextChanged and
                    // may enable the save button.
                    fgmDialog = MemberCardSafeProblemDialogFragment.newInstance(new MemberCardSafeProblemDialogFragment.DialogClickListener() {
                        @Override
                        public void doFistClick(String type) {
                            tvSelectProblem.setText(type);
                        }
                    });
                    fgmDialog.show(ft, "cashDialog");
                }
                break;
        }
    }

    private void save() {
        startMyProgressDialog(this);
        // Sends the trimmed values, the same ones the checks in onClick just validated.
        saveQueAndAns(PgyApplication.userInfo.getToken(), tvSelectProblem.getText().toString().trim(),etInputAnswer.getText().toString().trim());
    }

    private void saveQueAndAns(String token, String question, final String answer) {
        OkHttpUtils.post()
                .url(" https://app.example:8446/app/ihuanxiao/v53/cardSafe/tips")
                .tag(this)
                .addParams("token", token)
                .addParams("id", cardId+"")
                .addParams("question", question)
                .addParams("answer", answer)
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
                        // Logs the failure, then tells the user to try again later; nothing is
                        // retried automatically.
                        LogUtil.e(getClass().getName().toString(), "onError" + e.getMessage());
                        showToast("保存失败，请稍后重试！");
                    }

                    @Override
                    public void onResponse(Result response, int id) {
                        stopMyProgressDialog();
                        if (response.isSuccess()) {
                            // Closes the screen only on success; a refusal leaves the form open
                            // and shows the server's message.
                            finish();
                            showToast("保存成功");
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_card_safe_tips;
    }

    @Override
    public void initView() {
        ButtonSelector.setCorner(this, tvSelectProblem, 2, R.color.backF5F6F7);
        ButtonSelector.setCorner(this, etInputAnswer, 2, R.color.backF5F6F7);
        // Stays disabled until afterTextChanged sees both fields non-blank.
        tvSave.setEnabled(false);
        ButtonSelector.setSelector(this,tvSave,4,R.color.buttonFF5A47,R.color.buttonFF5A47,R.color.viewFF887A);
        tv_title.setText("安全提示");
        // Both views share this watcher, so afterTextChanged rereads both fields instead of using
        // the Editable it is given.
        tvSelectProblem.addTextChangedListener(this);
        etInputAnswer.addTextChangedListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String strQestion = tvSelectProblem.getText().toString().trim();
        String strAnswer = etInputAnswer.getText().toString().trim();
        // Whitespace-only input counts as empty here, because the trimmed text is tested.
        if (TextUtils.isEmpty(strQestion) || TextUtils.isEmpty(strAnswer)) {
            tvSave.setEnabled(false);
        } else {
            tvSave.setEnabled(true);
        }
    }
}
