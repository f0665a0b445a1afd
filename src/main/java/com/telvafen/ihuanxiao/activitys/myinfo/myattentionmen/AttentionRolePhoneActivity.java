/*
 * Shows the phone number of a followed person and offers to call or copy it. initView reads the
 * person's id from the intent, starts an asynchronous query with the user's token, and builds a
 * bottom action sheet. The query either renders the number with its icon or shows a grey,
 * non-clickable placeholder. Tapping the number or icon opens the sheet: copy puts the trimmed
 * text on the clipboard, and call goes through a CALL_PHONE runtime permission check before
 * dialing. Both actions read tv_phone, so the text view is the state shared between the query
 * result and the sheet.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.myattentionmen;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.AttentionRolePhoneEntity;
import com.telvafen.ihuanxiao.network.HttpJudGe;
import com.telvafen.ihuanxiao.widgets.MyDialog.BottomAttentionDailog;
import com.telvafen.ihuanxiao.widgets.MyDialog.HttpDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;
import okhttp3.Response;

public class AttentionRolePhoneActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_phone)
    ImageView iv_phone;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    /**
     * Action sheet built once in initView and shown by onClick; its listener reads tv_phone, so it
     * acts on whatever the query last rendered.
     */
    BottomAttentionDailog bottomAttentionDailog;
    /**
     * Followed person's id, taken from the healthUserId extra and sent as the query's id
     * parameter; stays empty if there is no intent.
     */
    String id = "";
    @Override
    public int getLayoutId() {
        return R.layout.activity_attention_role_phone;
    }

    @Override
    public void initView() {
        tv_title.setText(R.string.family_number);
        if (getIntent() != null)
            id = getIntent().getExtras().getString("healthUserId");
        // The query returns at once and renders later, so the sheet built next is ready before any
        // result arrives.
        querryPhone();
        initBottomWindow();
    }

    public void initBottomWindow() {
        // The first button goes through the permission check to place a call; the second copies
        // the trimmed displayed text and confirms with a toast. The sheet is dismissed after any
        // click that reaches this listener.
        bottomAttentionDailog = new BottomAttentionDailog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_btn1:
                        applyPermission();
                        break;
                    case R.id.tv_btn2:
                        ClipboardManager myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        ClipData myClip = ClipData.newPlainText("text", tv_phone.getText().toString().trim());
                        myClipboard.setPrimaryClip(myClip);
                        showToast(R.string.copy_success);
                        break;
                }
                bottomAttentionDailog.dismiss();
            }
        });
        // Labels are set in code, and only the first button is enlarged to 18 and given the
        // highlight colour.
        bottomAttentionDailog.getTv_btn1().setText("拨打电话");
        bottomAttentionDailog.getTv_btn2().setText("复制");
        bottomAttentionDailog.getTv_btn1().setTextSize(18);
        bottomAttentionDailog.getTv_btn1().setTextColor(getResources().getColor(R.color.buttonFF5A47));
    }

    @Override
    public void initData() {
    }
    public void querryPhone() {
        // Needs a network connection, otherwise it only shows HttpDialog; the progress dialog
        // opened here is closed in parseNetworkResponse or in onError.
        if (HttpJudGe.isNetworkConnected(this)) {
            startMyProgressDialog(this);
            OkHttpUtils
                    .post()
                    .url(" https://app-server.example:8446/app/ihuanxiao/v53/queryHealthUser/phone")
                    .addParams("token", PgyApplication.userInfo.getToken())
                    .addParams("id", id)
                    .build()
                    .execute(new Callback<AttentionRolePhoneEntity>() {
                        @Override
                        public AttentionRolePhoneEntity parseNetworkResponse(Response response, int id) throws Exception {
                            stopMyProgressDialog();
                            String result = response.body().string();
                            AttentionRolePhoneEntity attentionPeopleEntity = new Gson().fromJson(result, AttentionRolePhoneEntity.class);

                            return attentionPeopleEntity;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            stopMyProgressDialog();
                            showToast(R.string.result_error);
                        }

                        @Override
                        public void onResponse(AttentionRolePhoneEntity response, int id) {
                            if (response.isSuccess()) {
                                // Binding is compared as the string "true", so null or any other
                                // value takes the placeholder branch.
                                if ("true".equals(response.getBinding())) {
                                    tv_phone.setTextColor(getResources().getColor(R.color.text222222));
                                    tv_phone.setText(response.getPhone());
                                    // Clickability gates the sheet: in the placeholder branch the
                                    // text is made non-clickable and the icon hidden, so call and
                                    // copy cannot act on the placeholder.
                                    tv_phone.setClickable(true);
                                    iv_phone.setVisibility(View.VISIBLE);
                                } else {
                                    tv_phone.setText(R.string.role_no_data);
                                    tv_phone.setClickable(false);
                                    tv_phone.setTextColor(getResources().getColor(R.color.silver));
                                    iv_phone.setVisibility(View.GONE);
                                }
                            } else {
                                // When the request itself fails, the server's message is shown and
                                // the view keeps its current content.
                                showToast(response.getMessage());
                            }
                        }
                    });
        } else {
            new HttpDialog().show(this);
        }
    }


    @OnClick({R.id.tv_phone, R.id.iv_phone})
    public void onClick(View v) {
        bottomAttentionDailog.show();
    }

    private void applyPermission() {
        // Runtime permission applies from API 23. If CALL_PHONE is already granted, or the device
        // is older, the call goes out at once. Otherwise a request is made with code 123 and the
        // call waits for onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= 23) {
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 123);
                return;
            } else {//有权限，直接拨打电话
                callPhone();
            }
        } else {//系统低于6.0直接执行打电话
            callPhone();
        }
    }

    private void callPhone() {
        // ACTION_CALL dials without a confirmation step and needs CALL_PHONE; the number is the
        // displayed text with outer whitespace trimmed.
        Intent it = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tv_phone.getText().toString().trim()));
        startActivity(it);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Must match the request code used in applyPermission; a cancelled request (empty
            // results) or a denial places no call.
            case 123:
                //如果请求被取消，则结果数组为空
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callPhone();
                }
                break;
            default:
                // Other request codes are left to the base class.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }
}
