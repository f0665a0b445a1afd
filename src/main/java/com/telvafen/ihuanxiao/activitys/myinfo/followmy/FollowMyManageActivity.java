/*
 * Shows one person who follows the current user and lets the user set a remark for them, remove
 * them, and turn their access to each listed user on or off. The id read from the launching intent
 * is sent with every request, so onBeforeSetContentLayout must run before initData calls getInfo.
 * Each request posts the session token through OkHttpUtils, parses the body with Gson in
 * parseNetworkResponse, and hides the progress dialog in both onResponse and onError. mDatas is
 * the one list shared by the adapter, the row click handler and the empty-state toggle: getInfo
 * refills it, and permission changes alter its items in place.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.followmy;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.Utils.LengthFilter;
import com.telvafen.ihuanxiao.activitys.myinfo.myattentionmen.AttentionPermissionActivity;
import com.telvafen.ihuanxiao.adapters.quickadapter.BaseAdapterHelper;
import com.telvafen.ihuanxiao.adapters.quickadapter.QuickAdapter;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.AttentionDetails;
import com.telvafen.ihuanxiao.bean.Result;
import com.telvafen.ihuanxiao.common.ImageLoaderUtils;
import com.telvafen.ihuanxiao.widgets.MyCircleImageView;
import com.telvafen.ihuanxiao.widgets.MyDialog.ActionSheetDialog;
import com.telvafen.ihuanxiao.widgets.MyDialog.EditDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description:关注我的人－－管理
 */
public class FollowMyManageActivity extends BaseActivity implements AdapterView.OnItemClickListener {


    /**
     * View fields assigned by FollowMyManageActivity_ViewBinding from the layout; they are reset
     * to null by its unbind.
     */
    TextView tvTitle;
    MyCircleImageView iv_follow_head;
    TextView tv_followmy_remark;
    TextView tv_accountname;
    TextView tv_nickname;
    LinearLayout lin_edit_name;
    ListView lv_carepeople_manage;
    RelativeLayout layout_no_followman;
    LinearLayout lin_delectfollowman;


    /**
     * Backing list for the permission rows. The adapter is built over this same list, so getInfo
     * clears and refills it instead of assigning a new list.
     */
    private List<AttentionDetails.UserInfo> mDatas = new ArrayList<>();
    /**
     * Attention record id from the intent extra "extras:attention_details_id", sent as the "id"
     * parameter of every request in this screen.
     */
    private String mAttentionId;

    /**
     * Rebuilt by each setAdapter call; setRolePermissions calls notifyDataSetChanged on whichever
     * instance is current.
     */
    private QuickAdapter<AttentionDetails.UserInfo> mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_followmymanage;
    }

    @Override
    protected void onBeforeSetContentLayout() {
        // Requires the launching intent to carry extras, because getExtras returns null when there
        // are none; the value is cast to String.
        Bundle bundle = getIntent().getExtras();
        mAttentionId = (String) bundle.get("extras:attention_details_id");
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        //加载主体数据
        getInfo(mAttentionId);
        // The load is asynchronous, so the title, row listener and an adapter over the still-empty
        // list are in place before the response arrives and rebuilds the adapter.
        tvTitle.setText(R.string.title_followmy_manage);
        lv_carepeople_manage.setOnItemClickListener(this);
        //初始化adapter
        setAdapter();
    }

    /**
     * Bound by the binding class to the edit-name and delete rows; any other id does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_delectfollowman:
                showDeleteDialog();
                break;
            case R.id.lin_edit_name:
                final EditDialog dialog = new EditDialog(this);
                dialog.builder();
                // An empty remark label gives the "add" title and a non-empty one gives "modify";
                // the current remark is also preset as the edit text.
                dialog.setTitle(getString(tv_followmy_remark.getText().toString().isEmpty()?R.string.add_remark:R.string.modify_remark));
                dialog.setEditMsg(tv_followmy_remark.getText().toString());
                dialog.setEditContent();
                dialog.setMsg(getString(R.string.easy_to_remember_who_attention_you));
                dialog.setEditContentHint(getString(R.string.please_input_remark_tip));
                // Caps the remark input through the app's LengthFilter with a limit of 16.
                InputFilter[] filters = {new LengthFilter(16)};
                dialog.getEditText().setFilters(filters);
                dialog.setPositiveButton(getString(R.string.sure), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The remark is sent as typed; the label changes only after the server
                        // reports success in modifyRemark.
                        modifyRemark(mAttentionId,dialog.getContent());
                    }

                });
                dialog.setNegativeButton();
                dialog.show();
                break;

            default:
                break;
        }
    }

    /**
     * Shows the delete row, then shows either the list or the empty placeholder depending on
     * whether mDatas has any rows.
     */
    private void setManageVisible() {
        lin_delectfollowman.setVisibility(View.VISIBLE);
        if(mDatas.size()>0){
            layout_no_followman.setVisibility(View.GONE);
            lv_carepeople_manage.setVisibility(View.VISIBLE);
        }else {
            layout_no_followman.setVisibility(View.VISIBLE);
            lv_carepeople_manage.setVisibility(View.GONE);
        }
    }

    /**
     * Binds each UserInfo row: name, avatar with a default image, and a checkbox that is checked
     * with dark text when the user is allowed and unchecked with grey text when notAllow is set.
     */
    private void setAdapter() {
        mAdapter = new QuickAdapter<AttentionDetails.UserInfo>(this, R.layout.adapter_followmanage_carepeople, mDatas) {


            @Override
            protected void convert(BaseAdapterHelper helper, final AttentionDetails.UserInfo item) {
                helper.setText(R.id.tv_name, item.getAppellation());
                if (item.isNotAllow()) {
                    helper.setChecked(R.id.chb_choice, false);
                    helper.setTextColorRes(R.id.tv_name, R.color.viewAAAAAA);
                } else {
                    helper.setChecked(R.id.chb_choice, true);
                    helper.setTextColorRes(R.id.tv_name, R.color.text222222);
                }
                ImageLoader.getInstance().displayImage(item.getAvatar(), ((MyCircleImageView) helper
                        .getView(R.id.iv_head_portrait)), ImageLoaderUtils.getDisplayImageOptionsNoLoad(R.mipmap.img_defaultavatar));
                // Tapping the checkbox first puts it back to match the stored flag, so the row
                // does not change until the server confirms the change.
                helper.setOnClickListener(R.id.chb_choice, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.isNotAllow()) {
                            helper.setChecked(R.id.chb_choice, false);
                            helper.setTextColorRes(R.id.tv_name, R.color.viewAAAAAA);
                        } else {
                            helper.setChecked(R.id.chb_choice, true);
                            helper.setTextColorRes(R.id.tv_name, R.color.text222222);
                        }
                        // Currently allowed sends isAllow 1, not allowed sends 0. Example:
                        // notAllow false shows a checked box; a tap keeps it checked and posts 1;
                        // on success notAllow flips to true and the redraw shows it unchecked in
                        // grey.
                        if (!item.isNotAllow()) {
                            setRolePermissions(item, mAttentionId, item.getId(), 1);
                        } else {
                            setRolePermissions(item, mAttentionId, item.getId(), 0);
                        }
                    }
                });

            }
        };

        // Attaches the new adapter and tells the list its data changed so rows are drawn from the
        // current mDatas.
        lv_carepeople_manage.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        mAdapter.notifyDataSetInvalidated();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Only rows that are allowed open the permission screen; tapping a row with notAllow set
        // does nothing.
        if(!mDatas.get(position).isNotAllow()){
            Intent intent = new Intent(this, AttentionPermissionActivity.class);
            // The numeric role record id is passed as a String by concatenating an empty string.
            intent.putExtra("RoleRecordId",mDatas.get(position).getRoleRecordId()+"");
            ActivityUtil.jumpToAnotherActivity(this, intent);
        }
    }

    /**
     * 查询我管理的用户列表详情
     *
     * @param id
     */
    private void getInfo(String id) {
        // Loads the follower's details and the list of users this follower can be given access to,
        // keyed by the attention id.
        startMyProgressDialog(this);
        OkHttpUtils.post().url(" https://api.example:8446/app/ihuanxiao/v53/careMyself/manage")
                .addParams("token", PgyApplication.userInfo.getToken())
                .addParams("id", id)
                .build()
                .execute(new Callback<AttentionDetails>() {

                    @Override
                    public AttentionDetails parseNetworkResponse(Response response, int id) throws Exception {
                        // The body stream can be read only once, so it is read into a string here
                        // and parsed with Gson.
                        String string = response.body().string();
                        Gson gson = new Gson();
                        AttentionDetails result = gson.fromJson(string, AttentionDetails.class);
                        return result;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopMyProgressDialog();
                        // On failure the dialog is closed and the error is logged; the screen
                        // keeps whatever it showed before.
                        Log.e(getClass().getName().toString(), "onError" + e.getMessage());

                    }

                    @Override
                    public void onResponse(AttentionDetails response, int id) {
                        stopMyProgressDialog();
                        if (response.isSuccess()) {
                            // The list is replaced in place, then the adapter is rebuilt and the
                            // empty view updated before the header fields are filled.
                            mDatas.clear();
                            mDatas.addAll(response.getList());
                            setAdapter();
                            setManageVisible();
                            tv_followmy_remark.setText(response.getEntity().getMemberRemark());
                            // A null nickname is shown as an empty string; the other fields are
                            // passed to the views unchanged.
                            tv_nickname.setText(response.getEntity().getNickName()!=null?response.getEntity().getNickName():"");
                            tv_accountname.setText(response.getEntity().getPhoneNumber());
                            ImageLoader.getInstance().displayImage(response.getEntity().getHeadUrl(), iv_follow_head, ImageLoaderUtils.getDisplayImageOptionsNoLoad(R.mipmap.img_defaultavatar));
                        }
                    }
                });


    }

    /**
     * 修改备注信息
     *
     * @param id
     * @param remark
     */
    private void modifyRemark(String id, final String remark) {
        // Posts the new remark for this attention record; remark is final because the callback
        // writes it to the label.
        startMyProgressDialog(this);
        OkHttpUtils.post().url(" https://api.example:8446/app/ihuanxiao/v53/careMyself/modifyRemark")
                .addParams("token", PgyApplication.userInfo.getToken())
                .addParams("id", id)
                .addParams("remark", remark)
                .build()
                .execute(new Callback<Result>() {

                    @Override
                    public Result parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        Gson gson = new Gson();
                        Result result = gson.fromJson(string, Result.class);
                        return result;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopMyProgressDialog();
                        Log.e(getClass().getName().toString(), "onError" + e.getMessage());

                    }

                    @Override
                    public void onResponse(Result response, int id) {
                        stopMyProgressDialog();
                        // The label is updated only on success; the server message is shown as a
                        // toast in either case.
                        if (response.isSuccess()) {
                            tv_followmy_remark.setText(remark);
                        }
                        showToast(response.getMessage());
                    }
                });
    }

    /**
     * 删除管理后的用户
     *
     * @param id
     */
    private void deteleUser(String id) {
        // Removes this follower; it is called only from the delete action sheet.
        startMyProgressDialog(this);
        OkHttpUtils.post().url(" https://api.example:8446/app/ihuanxiao/v53/careMyself/delete")
                .addParams("token", PgyApplication.userInfo.getToken())
                .addParams("id", id)
                .build()
                .execute(new Callback<Result>() {

                    @Override
                    public Result parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        Gson gson = new Gson();
                        Result result = gson.fromJson(string, Result.class);
                        return result;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopMyProgressDialog();
                        Log.e(getClass().getName().toString(), "onError" + e.getMessage());

                    }

                    @Override
                    public void onResponse(Result response, int id) {
                        stopMyProgressDialog();
                        if (response.isSuccess()) {
                            // On success the screen closes; the toast is still shown after finish
                            // is called.
                            finish();
                        }
                        showToast(response.getMessage());
                    }
                });
    }
    /**
     * 设置用户权限
     */
    private void setRolePermissions(final AttentionDetails.UserInfo item,String id,long healthUserId,int isAllow) {
        // Changes one user's access for this attention record. healthUserId and isAllow are sent
        // as strings, and item is final so the callback can flip its flag.
        startMyProgressDialog(this);
        OkHttpUtils.post().url(" https://api.example:8446/app/ihuanxiao/v53/change/authority")
                .addParams("token", PgyApplication.userInfo.getToken())
                .addParams("id", id)
                .addParams("healthUserId", healthUserId+"")
                .addParams("isAllow", isAllow+"")
                .build()
                .execute(new Callback<Result>() {

                    @Override
                    public Result parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        Gson gson = new Gson();
                        Result result = gson.fromJson(string, Result.class);
                        return result;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopMyProgressDialog();
                        Log.e(getClass().getName().toString(), "onError" + e.getMessage());

                    }

                    @Override
                    public void onResponse(Result response, int id) {
                        stopMyProgressDialog();
                        if (response.isSuccess()) {
                            // The local flag is toggled only after server success, and the adapter
                            // redraw then updates the checkbox and text colour of that row.
                            item.setNotAllow(!item.isNotAllow());
                            mAdapter.notifyDataSetChanged();
                        }
                        showToast(response.getMessage());
                    }
                });
    }

    private void showDeleteDialog() {
        // Cancelable action sheet with one delete item; choosing it calls deteleUser with this
        // screen's attention id.
        new ActionSheetDialog(this).builder().setCancelable(true).setCanceledOnTouchOutside(true)
                .setTitle("删除后该用户将无法查看你的所有数据")
                .addSheetItem("删除用户", ActionSheetDialog.SheetItemColor.BLACK,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                deteleUser(mAttentionId);
                            }
                        }).show();
    }
}
