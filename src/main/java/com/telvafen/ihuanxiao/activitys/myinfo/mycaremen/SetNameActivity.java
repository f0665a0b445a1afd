/*
 * Edits a health user's name, starting from the current name passed in with the launching intent
 * and placed in the field. Save is enabled only while the text differs from that name and is one
 * to four characters long. Tapping save checks the text again with RegexUtils.isHFSR3, then posts
 * a single attribute update. On success the screen closes with RESULT_OK; on failure it shows a
 * toast and stays open.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.mycaremen;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.RegexUtils;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.bean.Result;
import com.telvafen.ihuanxiao.network.HttpJudGe;
import com.telvafen.ihuanxiao.widgets.MyDialog.HttpDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

public class SetNameActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.app_title_tv2)
    TextView mTvRight;
    @BindView(R.id.et_content)
    EditText mEtContent;
    /**
     * The name to compare against; it must be non-null because the text watcher calls equals on
     * it.
     */
    String healthName;
    /**
     * Health user id, sent as healthUserId in the update.
     */
    String healthId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_name;
    }

    @Override
    protected void onBeforeSetContentLayout() {
        healthId = (String) getIntent().getExtras().get("extras:health_care_id");
        healthName = (String) getIntent().getExtras().get("extras:health_care_name");
    }

    @Override
    public void initView() {
        mTvTitle.setText(R.string.set_name);
        mTvRight.setText(R.string.save);
        // Save starts disabled until onConentTextChanged sees a changed name of valid length.
        mTvRight.setEnabled(false);
        mTvRight.setTextColor(getResources().getColor(R.color.huise));
        mTvRight.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        // Setting the original name fires the text watcher, which keeps save disabled since the
        // text is unchanged; the cursor is then moved to the end.
        mEtContent.setText(healthName);
        mEtContent.setSelection(mEtContent.getText().toString().length());
    }

    @OnTextChanged(R.id.et_content)
    public void onConentTextChanged(CharSequence s){
        // With an original name of "ab": "abc" enables save in pink, "abcde" (five characters) or
        // "" disables it, and typing "ab" again disables it too.
        if(!healthName.equals(mEtContent.getText().toString())) {
            if (s.length() > 0) {
                if (s.length() < 5) {
                    mTvRight.setEnabled(true);
                    mTvRight.setTextColor(getResources().getColor(R.color.fenhong));
                } else {
                    mTvRight.setEnabled(false);
                    mTvRight.setTextColor(getResources().getColor(R.color.huise));
                }
            } else {
                mTvRight.setEnabled(false);
                mTvRight.setTextColor(getResources().getColor(R.color.huise));
            }
        }else {
            mTvRight.setEnabled(false);
            mTvRight.setTextColor(getResources().getColor(R.color.huise));
        }
    }

    @OnClick(R.id.app_title_tv2)
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.app_title_tv2:
                String name = mEtContent.getText().toString();
                // Validation runs again on click: empty text and text that RegexUtils.isHFSR3
                // rejects each show their own toast and send nothing.
                if(name.isEmpty()){
                    showToast(R.string.please_enter_four);
                } else if(!RegexUtils.isHFSR3(name)){
                    showToast(R.string.custom_role_tip_2);
                } else {
                    postInfo("name", name, healthId);
                }
                break;
        }
    }

    /**
     * 设置昵称
     */
    private void postInfo(String paramName,String paramValue,String healthId) {
        // Updates one named attribute of the health user; this screen only ever sends "name".
        // Without a connection the network dialog is shown instead.
        if (HttpJudGe.isNetworkConnected(this)) {
            startMyProgressDialog(this);
            OkHttpUtils.post()
                    .url(" https://service.example:8446/app/v53/healthUserArchives/update")
                    .tag(this)
                    .addParams("attributeName", paramName)
                    .addParams("healthUserId", healthId+"")
                    .addParams("attributeValue", paramValue)
                    .build()
                    .execute(new Callback<Result>() {
                        @Override
                        public Result parseNetworkResponse(Response response, int id) throws Exception {
                            return new Gson().fromJson(response.body().string(), Result.class);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            stopMyProgressDialog();
                            showToast(R.string.update_fail);
                            Log.e(getClass().getName().toString(), "onError" + e.getMessage());
                        }

                        @Override
                        public void onResponse(Result response, int id) {
                            stopMyProgressDialog();
                            if (response.isSuccess()) {
                                // The result is set before finish so the caller receives
                                // RESULT_OK; the toast is still shown after finish is requested.
                                setResult(Activity.RESULT_OK);
                                SetNameActivity.this.finish();
                                showToast(R.string.update_success);
                            } else {
                                showToast(R.string.update_fail);
                            }
                        }
                    });
        } else {
            new HttpDialog().show(this);
        }
    }
}
