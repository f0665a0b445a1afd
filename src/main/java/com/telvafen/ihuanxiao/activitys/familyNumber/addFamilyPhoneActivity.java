/*
 * Adds, edits or deletes one family phone number for a device. The optional entry extra sets the
 * mode: with no entry, the screen is in add mode with blank fields, a disabled Save and a hidden
 * delete button. With an entry, the fields are prefilled, Save is enabled and delete is shown.
 * isSoS and isOnclick hold the emergency-call toggle and always change together, and isSoS is sent
 * to the server as the dial_flag value "0" or "1". Save posts to the add or edit endpoint, delete
 * asks for confirmation first, and each request closes the screen when the parsed Result reports
 * success.
 */
package com.telvafen.ihuanxiao.activitys.familyNumber;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.bean.FamilyTelEntity;
import com.telvafen.ihuanxiao.bean.Result;
import com.telvafen.ihuanxiao.widgets.ClickTextView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import okhttp3.Call;
import okhttp3.Response;

public class addFamilyPhoneActivity extends BaseActivity {


    @BindView(R.id.app_title_tv2)
    ClickTextView appTitleTv2;
    @BindView(R.id.etw_application)
    EditText etwApplication;
    @BindView(R.id.etw_tel)
    EditText etwTel;
    @BindView(R.id.iv_setsos)
    ImageView ivSetsos; //设为紧急呼叫
    @BindView(R.id.ctv_phone_delete)
    ClickTextView ctvPhoneDelete;
    String deviceId;

    /**
     * The entry being edited, or null in add mode. Edit and delete read its seqid, and they can
     * only be reached when it is non-null, because Save branches on null and the delete button is
     * hidden in add mode.
     */
    FamilyTelEntity.familyEntity item;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onBeforeSetContentLayout() {
        deviceId = getIntent().getStringExtra("extras:devices_to_devices_details_option");
        // The key is the same one PhoneSortActivity uses for the whole list, but here the extra is
        // cast to a single entry.
        item = (FamilyTelEntity.familyEntity) getIntent().getSerializableExtra("extras:family_to_familyedit");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_addfamilyphone;
    }

    @Override
    public void initView() {
        appTitleTv2.setText(R.string.save);
        appTitleTv2.setVisibility(View.VISIBLE);
    }


    @Override
    public void initData() {
        // In add mode both fields start empty, so Save starts dimmed and disabled until
        // onTextChange sees text in both.
        if (item == null) {
            tvTitle.setText(getString(R.string.family_phone_add));
            appTitleTv2.setTextColor(getResources().getColor(R.color.ff5a47_80));
            appTitleTv2.setEnabled(false);
            ctvPhoneDelete.setVisibility(View.GONE);
        } else {
            tvTitle.setText(getString(R.string.family_phone_edit));
            appTitleTv2.setTextColor(getResources().getColor(R.color.color_ff5a47));
            appTitleTv2.setEnabled(true);
            etwTel.setText(item.getNum());
            ctvPhoneDelete.setVisibility(View.VISIBLE);
            etwApplication.setText(item.getName());
            // A dial_flag of true turns the toggle on, setting isSoS to 1 and isOnclick to true
            // and showing the radio_s image. False sets 0, false and radio_n.
            if(item.getDial_flag()) {
                isSoS = 1;
                isOnclick = true;
                ivSetsos.setImageDrawable(getResources().getDrawable(R.mipmap.radio_s));
            } else {
                isSoS = 0;
                isOnclick = false;
                ivSetsos.setImageDrawable(getResources().getDrawable(R.mipmap.radio_n));
            }

        }
    }


    /**
     * Runs on name and number changes; isNull checks both fields before enabling Save.
     */
    @OnTextChanged({R.id.etw_application, R.id.etw_tel})
    public void onTextChange(CharSequence s, int start, int before, int count) {
        // Example: a name of "Mom" with a blank number makes isNull true, so Save is dimmed and
        // disabled. Once both fields hold text, Save is enabled in full colour.
        if (isNull()) {
            appTitleTv2.setTextColor(getResources().getColor(R.color.ff5a47_80));
            appTitleTv2.setEnabled(false);
        } else {
            appTitleTv2.setTextColor(getResources().getColor(R.color.color_ff5a47));
            appTitleTv2.setEnabled(true);
        }

    }

    /**
     * The boolean form of the emergency toggle. It is flipped together with isSoS in the iv_setsos
     * case, so the two always agree.
     */
    boolean isOnclick = false;

    private boolean isNull() {
        // Because of trim, a field holding only spaces, such as "  ", counts as empty.
        if (etwApplication.getText().toString().trim().equals("")) { //应用条目
            return true;
        }

        if (etwTel.getText().toString().trim().equals("")) { //号码
            return true;
        }
        return false;
    }

    /**
     * Holds 0 or 1. Appending "" turns it into the dial_flag string for the add and edit requests.
     */
    int isSoS = 0;

    @OnClick({R.id.atb_back, R.id.app_title_tv2, R.id.ctv_phone_delete, R.id.iv_setsos})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.atb_back:
                finish();
                break;
            case R.id.iv_setsos:
                // The toggle flips based on its current state: on becomes off with radio_n, and
                // off becomes on with radio_s.
                if (isOnclick) {
                    ivSetsos.setImageDrawable(getResources().getDrawable(R.mipmap.radio_n));
                    isSoS = 0;
                    isOnclick = false;
                } else {
                    ivSetsos.setImageDrawable(getResources().getDrawable(R.mipmap.radio_s));
                    isSoS = 1;
                    isOnclick = true;
                }
                break;
            case R.id.app_title_tv2:
                // A null item means this screen is adding a new number. Otherwise it updates the
                // entry that was passed in.
                if (item == null) {
                    addFamilyPostApi();//添加家庭号码列表
                } else {
                    editFamilyPostApi();//编辑家庭号码列表
                }
                break;
            case R.id.ctv_phone_delete:
                showDialog();//删除号码弹框
                break;
        }

    }

    /**
     * Sends the name and number as typed, without the trim used in isNull, along with the device
     * id and the toggle value.
     */
    private void addFamilyPostApi() {
        startMyProgressDialog(this);
        OkHttpUtils.post().url(" https://api.example:8446/app/v53/familyNumber/add")
                .addParams("equipmentId", deviceId)
                .addParams("name", etwApplication.getText().toString())
                .addParams("num", etwTel.getText().toString())
                .addParams("dial_flag", isSoS + "")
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
                        showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(Result response, int id) {
                        stopMyProgressDialog();
                        // On success the screen finishes. The server's message is shown as a toast
                        // whether or not the request succeeded.
                        if (response.isSuccess()) {
                            finish();
                        }
                        showToast(response.getMessage());
                    }
                });
    }

    private void editFamilyPostApi() {
        startMyProgressDialog(this);
        // Differs from the add request only by the seqid parameter, which names the existing entry
        // to change.
        OkHttpUtils.post().url(" https://api.example:8446/app/v53/familyNumber/edit")
                .addParams("seqid", item.getSeqid() + "")
                .addParams("equipmentId", deviceId)
                .addParams("name", etwApplication.getText().toString())
                .addParams("num", etwTel.getText().toString())
                .addParams("dial_flag", isSoS + "")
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
                        showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(Result response, int id) {
                        stopMyProgressDialog();
                        if (response.isSuccess()) {
                            finish();
                        }
                        showToast(response.getMessage());
                    }
                });

    }

    /**
     * Sends only the device id and the entry's seqid. On success the screen finishes, and unlike
     * add and edit, no toast is shown for the server's message.
     */
    private void delectPhoneNumber() {
        startMyProgressDialog(this);
        OkHttpUtils.post().url(" https://api.example:8446/app/v53/familyNumber/delete")
                .addParams("equipmentId", deviceId)
                .addParams("seqid", item.getSeqid()+"")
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
                        showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(Result response, int id) {
                        stopMyProgressDialog();
                        if (response.isSuccess()) {
                            finish();
                        }
                    }
                });
    }

    /**
     * Reached only from the delete button. Only the positive button sends the delete request, and
     * the negative listener does nothing beyond the dialog's own dismissal.
     */
    public void showDialog() {
        android.app.AlertDialog.Builder normalDialog = new android.app.AlertDialog.Builder(this);
        normalDialog.setMessage("是否确认删除号码");
        normalDialog.setPositiveButton(R.string.sure,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        delectPhoneNumber();
                    }
                });
        normalDialog.setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        // Not cancelable, so back or an outside tap cannot close the dialog, and the user must
        // choose one of the two buttons.
        normalDialog.setCancelable(false);
        normalDialog.show();
    }

}
