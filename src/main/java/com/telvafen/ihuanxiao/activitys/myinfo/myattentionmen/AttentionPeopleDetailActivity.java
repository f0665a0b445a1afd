/*
 * Shows one followed user's details and lets the viewer edit their remark on that user or stop
 * following them. initData reads the user id from the launching intent. Every onResume posts that
 * id with the session token to fetch the detail, so the screen reloads each time it comes back to
 * the front. updateView fills the header fields and hands the role list to updateViewRole, which
 * shows either that list or the no-role panel. Editing the remark posts it and reloads on success;
 * unfollowing is confirmed through a bottom sheet and closes the screen on success.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.myattentionmen;

import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.Utils.LengthFilter;
import com.telvafen.ihuanxiao.Utils.MaStringUtil;
import com.telvafen.ihuanxiao.adapters.quickadapter.BaseAdapterHelper;
import com.telvafen.ihuanxiao.adapters.quickadapter.QuickAdapter;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.AttentionPeopleDetailEntity;
import com.telvafen.ihuanxiao.bean.Result;
import com.telvafen.ihuanxiao.common.ImageLoaderUtils;
import com.telvafen.ihuanxiao.network.HttpJudGe;
import com.telvafen.ihuanxiao.widgets.ButtonSelector;
import com.telvafen.ihuanxiao.widgets.MyDialog.BottomAttentionDailog;
import com.telvafen.ihuanxiao.widgets.MyDialog.EditDialog;
import com.telvafen.ihuanxiao.widgets.MyDialog.HttpDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;
import okhttp3.Call;
import okhttp3.Response;

public class AttentionPeopleDetailActivity extends BaseActivity{
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_head_portrait)
    ImageView iv_head_portrait;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.llyt_no_role)
    LinearLayout llyt_no_role;
    @BindView(R.id.tv_no_role_reason)
    TextView tv_no_role_reason;
    @BindView(R.id.lv_have_role)
    ListView lv_have_role;

    /**
     * Confirmation sheet for unfollowing, built once in initData with AttentionViewOnClick as its
     * click handler.
     */
    BottomAttentionDailog bottomAttentionDailog;

    /**
     * Id of the followed user, read from the intent extra in initData; it is sent as the id
     * parameter of all three requests and stays empty if the intent is null.
     */
    String id = "";

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here rather than once in initData means the detail is requested again on every
        // return to the foreground, including the first display.
        postInfo();
    }

    private void postInfo() {
        // Without a connection no request is sent and an HttpDialog is shown instead; modifyRemark
        // and cancelAttention follow the same pattern.
        if (HttpJudGe.isNetworkConnected(this)) {
            OkHttpUtils
                    .post()
                    .url(" https://api.example:8446/app/ihuanxiao/v53/myFollowUser/detail")
                    .addParams("token", PgyApplication.userInfo.getToken())
                    .addParams("id", id)
                    .build()
                    .execute(new Callback<AttentionPeopleDetailEntity>() {
                        @Override
                        public AttentionPeopleDetailEntity parseNetworkResponse(Response response, int id) throws Exception {
                            // The body is read as text and mapped with Gson onto
                            // AttentionPeopleDetailEntity, and that object is what onResponse
                            // receives.
                            String result = response.body().string();
                            AttentionPeopleDetailEntity person = new Gson().fromJson(result, AttentionPeopleDetailEntity.class);
                            return person;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            showToast(R.string.result_error);
                        }

                        @Override
                        public void onResponse(AttentionPeopleDetailEntity response, int id) {
                            // When success is false the views keep their previous content and only
                            // the server's message is shown.
                            if(response.isSuccess()){
                                updateView(response);
                            }else{
                                showToast(response.getMessage());
                            }
                        }
                    });
        } else {
            HttpDialog httpDialog = new HttpDialog();
            httpDialog.show(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_attention_people_detail;
    }

    @Override
    public void initView() {
        tv_title.setText(R.string.my_attention_people_detail);
        ButtonSelector.setCorner(this, tv_no_role_reason, 4, R.color.backF5F6F7);
    }

    @Override
    public void initData() {
        if(getIntent() != null){
            // Reading the id needs the intent to carry extras, and the key must match the one the
            // launching screen used.
            id = getIntent().getExtras().getString("extras:my_attention_people_id");
        }
        // The sheet gets this activity's own listener, so its button clicks come back to
        // AttentionViewOnClick.
        bottomAttentionDailog = new BottomAttentionDailog(AttentionPeopleDetailActivity.this, new AttentionViewOnClick());
    }

    public void updateView(AttentionPeopleDetailEntity entity){
        // Without the entity part, only the no-role panel is shown, and the header views keep
        // whatever they held before.
        if (entity.getEntity() != null) {
            ImageLoader.getInstance().displayImage(entity.getEntity().getHeadUrl(), iv_head_portrait, ImageLoaderUtils.getDisplayImageOptionsNoLoad(R.mipmap.img_defaultavatar));
                // An empty remark leaves just the bare remark label; onClick relies on that exact
                // text to choose between add and modify mode.
                if(MaStringUtil.jsonIsEmpty(entity.getEntity().getAttentionRemark())){
                    tv_remark.setText(R.string.remark);
                }else{
                    tv_remark.setText(getString(R.string.remark) + entity.getEntity().getAttentionRemark());
                }
                tv_user_name.setText(getString(R.string.user_name) + entity.getEntity().getMobilePhone());
                if(MaStringUtil.jsonIsEmpty(entity.getEntity().getNickName())){
                    tv_nickname.setText(R.string.nick_name);
                }else {
                    tv_nickname.setText(getString(R.string.nick_name) + entity.getEntity().getNickName());
                }
                // Replaces the list reference with the server's list, which may be null;
                // updateViewRole treats null the same as empty.
                mDatas = entity.getList();
               updateViewRole();
        }else{
                llyt_no_role.setVisibility(View.VISIBLE);
                lv_have_role.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.llyt_remark, R.id.tv_cancel_attention})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.llyt_remark:
                String remark = tv_remark.getText().toString();
                final EditDialog dialog = new EditDialog(this);
                dialog.builder();
                // Text equal to the bare label means no remark is set (see updateView), so the
                // dialog opens in add mode with an empty field.
                if( remark.equals(getString(R.string.remark))){
                    dialog.setTitle(getString(R.string.add_remark));
                }else {
                    dialog.setTitle(getString(R.string.modify_remark));
                    // drop the remark label prefix shown in front of the text
                    dialog.setEditMsg(remark.substring(3));
                }
                dialog.setEditContent();
                dialog.setMsg(getString(R.string.easy_to_remember_who_you_attention));
                dialog.setEditContentHint(getString(R.string.please_input_remark_tip));
                // setFilters replaces any filters the edit text already had with this single
                // LengthFilter built with 16.
                InputFilter[] filters_1 = {new LengthFilter(16)};
                dialog.getEditText().setFilters(filters_1);
                dialog.setPositiveButton(getString(R.string.sure), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The trimmed text is sent as it is, even when it is empty.
                        modifyRemark(dialog.getEditText().getText().toString().trim());
                    }
                });
                dialog.setNegativeButton();
                dialog.show();
                break;
            case R.id.tv_cancel_attention:
                bottomAttentionDailog.show();
                break;
        }
    }
    /**
     * Handles clicks from the unfollow sheet; only tv_btn2 starts the unfollow, and any other id
     * does nothing here.
     */
    private class AttentionViewOnClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_btn2:
                    // The request is sent before the sheet is dismissed; its result arrives later
                    // and either finishes the activity or shows a message.
                    cancelAttention(id);
                    bottomAttentionDailog.dismiss();
                    break;
            }
        }
    }

    @OnItemClick(R.id.lv_have_role)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id){
        // position indexes mDatas, which is the same list last handed to the adapter, so the
        // tapped row's RoleEntity is what gets passed on.
        Intent i = new Intent(this, AttentionRoleActivity.class);
        i.putExtra("extras:my_attention_role",mDatas.get(position));
        ActivityUtil.jumpToAnotherActivity(this,i);
    }

    /**
     * Created on the first non-empty load and kept for later loads.
     */
    private QuickAdapter<AttentionPeopleDetailEntity.RoleEntity> mAdapter;
    private List<AttentionPeopleDetailEntity.RoleEntity> mDatas = new ArrayList<>();
    public void updateViewRole() {
        if (mDatas != null && mDatas.size() > 0) {
            llyt_no_role.setVisibility(View.GONE);
            lv_have_role.setVisibility(View.VISIBLE);
            // The adapter is built and attached only once; later loads swap its rows with
            // replaceAll instead of creating a new adapter.
            if (mAdapter == null) {
                mAdapter = new QuickAdapter<AttentionPeopleDetailEntity.RoleEntity>(this, R.layout.list_item_attention_role, mDatas) {
                    @Override
                    protected void convert(BaseAdapterHelper helper, AttentionPeopleDetailEntity.RoleEntity item) {
                        // The icon is shown only for entries flagged as new records.
                        if(item.isRecordNew()){
                            helper.setVisible(R.id.img_icon, true);
                        }else {
                            helper.setVisible(R.id.img_icon, false);
                        }
                        // Without a role remark the appellation becomes the main line and the
                        // second line is cleared. With a remark, say X with appellation Y, the
                        // rows read "X" and "(Y)".
                        if (MaStringUtil.jsonIsEmpty(item.getRoleRemark())) {
                            helper.setText(R.id.tv_remark, item.getAppellation());
                            helper.setText(R.id.tv_role_name, "");
                        } else {
                            helper.setText(R.id.tv_remark, item.getRoleRemark());
                            helper.setText(R.id.tv_role_name, "(" + item.getAppellation() + ")");
                        }
                        ImageLoader.getInstance().displayImage(item.getAvatar(), (ImageView) helper.getView(R.id.iv_head_portrait), ImageLoaderUtils.getDisplayImageOptionsNoLoad(R.mipmap.img_defaultavatar));
                    }
                };
                lv_have_role.setAdapter(mAdapter);
            }else {
                mAdapter.replaceAll(mDatas);
            }
        } else {
            // A null or empty list shows the no-role panel instead of the list.
            llyt_no_role.setVisibility(View.VISIBLE);
            lv_have_role.setVisibility(View.GONE);
        }
    }

    /**
     * Posts the new remark for the followed user. On success it calls postInfo so the header shows
     * the value now stored.
     */
    private void modifyRemark(final String remark) {
        if (HttpJudGe.isNetworkConnected(this)) {
            startMyProgressDialog(this);
            OkHttpUtils
                    .post()
                    .url(" https://api.example:8446/app/ihuanxiao/v53/modifyFollowUser/remark")
                    .addParams("token", PgyApplication.userInfo.getToken())
                    .addParams("id", id)
                    .addParams("remark", remark)
                    .build()
                    .execute(new Callback<Result>() {
                        @Override
                        public Result parseNetworkResponse(Response response, int id) throws Exception {
                            // The progress dialog is closed here and again in onError, so it
                            // closes whether or not the request gets a response.
                            stopMyProgressDialog();
                            String result = response.body().string();
                            Result person = new Gson().fromJson(result, Result.class);
                            return person;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            stopMyProgressDialog();
                            showToast(R.string.result_error);
                        }

                        @Override
                        public void onResponse(Result response, int id) {
                            // The server's message is toasted for both outcomes, but only success
                            // triggers the reload.
                            showToast(response.getMessage());
                            if(response.isSuccess()){
                                postInfo();
                            }
                        }
                    });
        }else {
            HttpDialog httpDialog = new HttpDialog();
            httpDialog.show(this);
        }
    }

    /**
     * Unfollows the user with the given id. Success finishes the activity, and the server's
     * message is toasted in either case.
     */
    private void cancelAttention(String id) {
        if (HttpJudGe.isNetworkConnected(this)) {
            startMyProgressDialog(this);
            OkHttpUtils
                    .post()
                    .url(" https://api.example:8446/app/ihuanxiao/v53/cancel/follow")
                    .addParams("token", PgyApplication.userInfo.getToken())
                    .addParams("id", id)
                    .build()
                    .execute(new Callback<Result>() {
                        @Override
                        public Result parseNetworkResponse(Response response, int id) throws Exception {
                            // Closing the dialog here and in onError means it closes on both
                            // paths.
                            stopMyProgressDialog();
                            String result = response.body().string();
                            Result person = new Gson().fromJson(result, Result.class);
                            return person;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            stopMyProgressDialog();
                            showToast(R.string.result_error);
                        }

                        @Override
                        public void onResponse(Result response, int id) {
                            if(response.isSuccess()){
                                finish();
                            }
                            showToast(response.getMessage());
                        }
                    });
        }else {
            HttpDialog httpDialog = new HttpDialog();
            httpDialog.show(this);
        }
    }
}
