/*
 * Shows and toggles four allow/deny flags for one role record, labelled phone, archives, data and
 * report. initData reads the role record id from the intent and calls selectRoleContent. That call
 * fills the role's name and avatar and sets each checkbox, label colour, icon and boolean flag
 * from the first four list entries. Tapping a checkbox calls roleChange with the permission type
 * and a value taken from its flag. A successful change reloads everything through
 * selectRoleContent, and a failed one restores the checkboxes from the flags.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.myattentionmen;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.AttentionRoleMsg;
import com.telvafen.ihuanxiao.bean.Result;
import com.telvafen.ihuanxiao.common.ImageLoaderUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;
import okhttp3.Response;

public class AttentionPermissionActivity extends BaseActivity{
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.chb_choice1)
    CheckBox chb_choice1;
    @BindView(R.id.chb_choice2)
    CheckBox chb_choice2;
    @BindView(R.id.chb_choice3)
    CheckBox chb_choice3;
    @BindView(R.id.chb_choice4)
    CheckBox chb_choice4;
    @BindView(R.id.txv_tel)
    TextView txv_tel;
    @BindView(R.id.txv_report)
    TextView txv_report;
    @BindView(R.id.txv_data)
    TextView txv_data;
    @BindView(R.id.txv_file)
    TextView txv_file;
    @BindView(R.id.img_tel)
    ImageView img_tel;
    @BindView(R.id.img_report)
    ImageView img_report;
    @BindView(R.id.img_data)
    ImageView img_data;
    @BindView(R.id.img_file)
    ImageView img_file;
    @BindView(R.id.lin_isVisible)
    LinearLayout lin_isVisible;
    @BindView(R.id.tv_role_name)
    TextView tv_role_name;
    @BindView(R.id.iv_rolemsg_head)
    ImageView iv_rolemsg_head;
    /**
     * Allow state of each permission as last loaded, true when the matching entry's isNotAllow was
     * false; only selectRoleContent sets them.
     */
    boolean tel;
    boolean report;
    boolean data;
    boolean file;
    /**
     * Role record id from the intent extra, sent with every load and change request.
     */
    String roleRecordId;
    @Override
    public int getLayoutId() {
        return R.layout.activity_followauthority;
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.follow_premission_msg));
    }

    @Override
    public void initData() {
        roleRecordId= getIntent().getStringExtra("RoleRecordId");
        // The data is loaded once at start; after that it is refreshed only by a successful
        // roleChange.
        selectRoleContent(roleRecordId);
    }
    public  void selectRoleContent(final String Id){
        // The progress dialog is opened before the request; onError only closes it and leaves the
        // screen as it was.
        startMyProgressDialog(this);
        OkHttpUtils
                .post()
                .url(" https://api.example:8446/app/ihuanxiao/v53/careMySelf/role")
                .addParams("token", PgyApplication.userInfo.getToken())
                .addParams("roleRecordId", Id)
                .build()
                .execute(new Callback<AttentionRoleMsg>(){
                    @Override
                    public AttentionRoleMsg parseNetworkResponse(Response response, int id) throws Exception {
                        String result = response.body().string();
                        AttentionRoleMsg roleMsg = new Gson().fromJson(result,AttentionRoleMsg.class);
                        return roleMsg;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopMyProgressDialog();
                    }

                    @Override
                    public void onResponse(AttentionRoleMsg response, int id) {
                        // A response with success false skips every view update but still reaches
                        // the dialog close below.
                        if(response.isSuccess()) {
                            lin_isVisible.setVisibility(View.VISIBLE);
                            tv_role_name.setText(response.getHealhUser().getAppellation());
                            ImageLoader.getInstance().displayImage(response.getHealhUser().getAvatar(), iv_rolemsg_head, ImageLoaderUtils.getDisplayImageOptionsNoLoad(R.mipmap.img_defaultavatar));
                            // Entries are read by position: 0 is phone (chb_choice1), 1 archives
                            // (chb_choice2), 2 data (chb_choice3) and 3 report (chb_choice4).
                            // Indexes 0 to 3 are read, so a non-empty list must hold at least four
                            // entries.
                            if(response.getList().size()>0){
                                // isNotAllow true means denied: the flag is set false, the box is
                                // unchecked, and the grey text and _off icon are used; otherwise
                                // the reverse.
                                if(response.getList().get(0).getIsNotAllow()){
                                    tel=false;
                                    chb_choice1.setChecked(false);
                                    txv_tel.setTextColor(getResources().getColor(R.color.viewAAAAAA));
                                    img_tel.setBackgroundResource(R.mipmap.guanzhuderen_dianhuahaomaicon_off);
                                }else {
                                    tel=true;
                                    chb_choice1.setChecked(true);
                                    txv_tel.setTextColor(getResources().getColor(R.color.text454545));
                                    img_tel.setBackgroundResource(R.mipmap.guanzhuderen_dianhuahaomaicon);
                                }
                                if(response.getList().get(1).getIsNotAllow()){
                                    file=false;
                                    chb_choice2.setChecked(false);
                                    txv_file.setTextColor(getResources().getColor(R.color.viewAAAAAA));
                                    img_file.setBackgroundResource(R.mipmap.guanzhuderen_danganicon_off);
                                }else {
                                    file=true;
                                    chb_choice2.setChecked(true);
                                    txv_file.setTextColor(getResources().getColor(R.color.text454545));
                                    img_file.setBackgroundResource(R.mipmap.guanzhuderen_danganicon);
                                }
                                if(response.getList().get(2).getIsNotAllow()){
                                    data=false;
                                    chb_choice3.setChecked(false);
                                    txv_data.setTextColor(getResources().getColor(R.color.viewAAAAAA));
                                    img_data.setBackgroundResource(R.mipmap.guanzhuderen_shujuicon_off);
                                }else {
                                    data=true;
                                    chb_choice3.setChecked(true);
                                    txv_data.setTextColor(getResources().getColor(R.color.text454545));
                                    img_data.setBackgroundResource(R.mipmap.guanzhuderen_shujuicon);
                                }
                                if(response.getList().get(3).getIsNotAllow()){
                                    report=false;
                                    chb_choice4.setChecked(false);
                                    txv_report.setTextColor(getResources().getColor(R.color.viewAAAAAA));
                                    img_report.setBackgroundResource(R.mipmap.guanzhuderen_baogaoicon_off);
                                }else {
                                    report=true;
                                    chb_choice4.setChecked(true);
                                    txv_report.setTextColor(getResources().getColor(R.color.text454545));
                                    img_report.setBackgroundResource(R.mipmap.guanzhuderen_baogaoicon);
                                }
                            }else{
                                // An empty list hides the role panel and shows the generic error
                                // message.
                                lin_isVisible.setVisibility(View.GONE);
                                showToast(getString(R.string.result_error));
                            }
                        }
                        // This runs for both success and failure responses, so the dialog closes
                        // once any response is parsed.
                        stopMyProgressDialog();
                    }
                });
    }
    @OnClick({R.id.chb_choice1,R.id.chb_choice2,R.id.chb_choice3,R.id.chb_choice4})
    public void onClick(View v) {
        // Each case sends the flag as it was at the last load, not the box's new checked state.
        // For example, if tel was true at load, a tap on chb_choice1 sends type mobilephone with
        // isAllow 1.
        switch (v.getId()) {
            case  R.id.chb_choice1:
              if(tel){
                  roleChange("mobilephone","1");
              }else {
                  roleChange("mobilephone","0");
              }
                break;
            case R.id.chb_choice2:
                if(file){
                    roleChange("archives","1");
                }else {
                    roleChange("archives","0");
                }
                break;
            case R.id.chb_choice3:
                if(data){
                    roleChange("healthData","1");
                }else {
                    roleChange("healthData","0");
                }
                break;
            case R.id.chb_choice4:
                if(report){
                    roleChange("report","1");
                }else {
                    roleChange("report","0");
                }
                break;

        }
    }
    /**
     * No progress dialog is shown. A failure in onError shows the generic error and resets the
     * checkboxes from the flags of the last load.
     */
    private void roleChange(final String type,final String state){
        // Posts the token, role record id, permission type and the "1"/"0" value chosen in
        // onClick.
        OkHttpUtils
                .post()
                .url(" https://api.example:8446/app/ihuanxiao/v53/careMySelf/roleChange")
                .addParams("token", PgyApplication.userInfo.getToken())
                .addParams("roleRecordId", roleRecordId)
                .addParams("type", type)
                .addParams("isAllow", state)
                .build()
                .execute(new Callback<Result>() {
                    @Override
                    public Result parseNetworkResponse(Response response, int id) throws Exception {
                        // The body is mapped with Gson onto Result, and that object is what
                        // onResponse receives.
                        String result = response.body().string();
                        Result re = new Gson().fromJson(result,Result.class);
                        return re;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Resetting from the flags puts each box back to its last loaded state,
                        // undoing the tap that started this request.
                        chb_choice1.setChecked(tel);
                        chb_choice2.setChecked(file);
                        chb_choice3.setChecked(data);
                        chb_choice4.setChecked(report);
                        showToast(getString(R.string.result_error));
                    }

                    @Override
                    public void onResponse(Result response, int id) {
                        // On success a fixed message is shown and selectRoleContent reloads,
                        // rewriting the flags and checkboxes from the server. Otherwise only the
                        // server's message is shown and the boxes are left as they are.
                        if(response.isSuccess()){
                            showToast("权限设置成功");
                          selectRoleContent(roleRecordId );
                        }else {
                            showToast(response.getMessage());
                        }
                    }
        });
    }
    }
