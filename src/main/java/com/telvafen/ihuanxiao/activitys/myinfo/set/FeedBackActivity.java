/*
 * Collects free-text feedback. Every edit updates a remaining-characters label counted down from
 * 300, recolours it, and enables submit for 1 to 300 characters. A submit click additionally
 * requires at least 10 characters before postInfo posts the token and the content. On success the
 * screen closes, and the server's message is shown as a toast in both outcomes.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.set;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telvafen.ihuanxiao.R;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.Result;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;
import okhttp3.Response;

public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.tv_word_num)
    TextView mTvWordNum;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * The cap used for the remaining count. The enable check below uses the same value as a
     * separate literal 300.
     */
    private final int WORD_NUMBER = 300;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initView() {
        mTvTitle.setText(R.string.feed_back);
    }

    @Override
    public void initData() {

    }

    @OnTextChanged(R.id.et_content)
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        int wordCount = mEtContent.getText().toString().length();
        // Negative remainders are shown as "0". For example, 100 characters give "200" and 320
        // characters give "0", and at 320 submit is disabled.
        int wordNumber = WORD_NUMBER - wordCount;
        String strWordNum = wordNumber >= 0?""+wordNumber:"0";
        mTvWordNum.setText(strWordNum);
        // The label turns pink once more than 150 characters are typed, that is, when fewer than
        // 150 remain.
        if (wordCount>=0 && wordCount <= 150)
            mTvWordNum.setTextColor(getResources().getColor(R.color.lqj_999));
        else
            mTvWordNum.setTextColor(getResources().getColor(R.color.fenhong));
        if (wordCount > 0 && wordCount <= 300)
            mBtnSubmit.setEnabled(true);
        else
            mBtnSubmit.setEnabled(false);
    }

    @OnClick(R.id.btn_submit)
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_submit://提交
                String content = mEtContent.getText().toString();
                // The 10-character minimum is checked only at click time and counts whitespace,
                // because the content is not trimmed.
                if (content.length() < 10){
                    showToast(R.string.feed_back_word_limit);
                    return;
                }
                postInfo(content);
                break;
        }
    }

    private void postInfo(final String content) {
        // The progress dialog opened here is closed in both onError and onResponse.
        startMyProgressDialog(this);
        OkHttpUtils.post().url(" https://server.example:8446/app/ihuanxiao/v53/home/feedback")
                .addParams("token", PgyApplication.userInfo.getToken())
                .addParams("content", content)
                .build()
                .execute(new com.zhy.http.okhttp.callback.Callback<Result>() {
                    @Override
                    public Result parseNetworkResponse(Response response, int id) throws Exception {
                        String jsonStr = response.body().string();
                        Result result =  new Gson().fromJson(jsonStr, Result.class);
                        return result;
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Errors are logged and a toast is shown, and the progress dialog is closed
                        // so the screen stays usable.
                        stopMyProgressDialog();
                        Log.e(getClass().getName().toString(), "onError" + e.getMessage());
                        showToast("提交失败，请稍后重试");


                    }

                    @Override
                    public void onResponse( Result response, int id) {
                        stopMyProgressDialog();
                        if (response.isSuccess()) {
                            // finish() is called only on success. The toast after it shows the
                            // server message whether the call succeeded or not.
                            finish();
                        }
                        showToast(response.getMessage());
                    }
                });
    }
}
