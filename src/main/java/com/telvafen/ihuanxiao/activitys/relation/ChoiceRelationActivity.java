/*
 * Lets the user pick one health user to associate with the contact whose id arrives in the
 * launching intent. Each time the screen resumes, getRelationCare reloads the account's health
 * users as two lists, and updateView shows one of them. If there are unassociated users, they
 * appear as a single-choice list. Otherwise the associated users appear read-only, each with an
 * already-associated badge. Choosing a row stores its id in healthUserId and reveals the confirm
 * button; postSureRelation then posts the association and opens RelationInfoActivity. The add and
 * create entries instead fetch the current users through postCareMan, enforce a limit of 20, and
 * pass them to AddCareManActivity.
 */
package com.telvafen.ihuanxiao.activitys.relation;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.activitys.caremen.AddCareManActivity;
import com.telvafen.ihuanxiao.adapters.quickadapter.BaseAdapterHelper;
import com.telvafen.ihuanxiao.adapters.quickadapter.QuickAdapter;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.CareMenBean;
import com.telvafen.ihuanxiao.bean.ChangeCareManEntity;
import com.telvafen.ihuanxiao.bean.RelationHealthUserEntity;
import com.telvafen.ihuanxiao.bean.Result;
import com.telvafen.ihuanxiao.common.ImageLoaderUtils;
import com.telvafen.ihuanxiao.common.Interfaces;
import com.telvafen.ihuanxiao.widgets.ListViewNoScroll;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;
import okhttp3.Response;

public class ChoiceRelationActivity extends BaseActivity {
    @BindView(R.id.ll_norelation_list)
    LinearLayout llNorelationList;
    @BindView(R.id.rlv_norelation_list)
    ListViewNoScroll rlvNorelationList;
    @BindView(R.id.ll_relation_list)
    LinearLayout llRelationList;
    @BindView(R.id.rlv_list)
    ListViewNoScroll rlvList;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sure_relation)
    TextView tvSureRelation;

    /**
     * Created lazily in updateView. mAdapter drives the selectable list over list; nAdapter below
     * drives the read-only list over unlist.
     */
    QuickAdapter<RelationHealthUserEntity.RelationCareEntity> mAdapter;
    QuickAdapter<RelationHealthUserEntity.RelationCareEntity> nAdapter;
    /**
     * Filled from getUnassociatedHealthUserList; each entry's click flag decides whether its row
     * shows the check mark.
     */
    List<RelationHealthUserEntity.RelationCareEntity> list = new ArrayList<>();
    /**
     * Filled from getAssociatedHealthUserList and shown only when list is empty.
     */
    List<RelationHealthUserEntity.RelationCareEntity> unlist = new ArrayList<>();
    List<ChangeCareManEntity.HealthUserList> mlist = new ArrayList<>();
    /**
     * Built from mlist in postCareMan; stays null when the server returns no users, so
     * AddCareManActivity then receives a null extra.
     */
    ArrayList<CareMenBean> listMens;
    /**
     * Read from the intent before layout and sent unchanged with the association request.
     */
    String associatedContactId;
    /**
     * Set when a row is selected; it is the id posted by postSureRelation and forwarded to
     * RelationInfoActivity.
     */
    String healthUserId;

    @Override
    protected void onBeforeSetContentLayout() {
        associatedContactId = getIntent().getStringExtra("extras:extras_associated_contactid");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choice_relation;
    }

    @Override
    public void initView() {
        tvTitle.setText("选择关联");
    }

    @Override
    public void initData() {

    }

    private void getRelationCare() {
        OkHttpUtils.post()
                .url(Interfaces.GET_UNASSOCIATED_HEALTHUSER)
                .addParams("token", PgyApplication.userInfo.getToken())
                .build()
                .execute(new com.zhy.http.okhttp.callback.Callback<RelationHealthUserEntity>() {
                    @Override
                    public RelationHealthUserEntity parseNetworkResponse(Response response, int id) throws Exception {
                        String result = response.body().string();
                        return new Gson().fromJson(result, RelationHealthUserEntity.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(RelationHealthUserEntity response, int id) {
                        if (response.isSuccess()) {
                            // Both lists are cleared before refilling, so repeated resumes replace
                            // entries instead of duplicating them.
                            list.clear();
                            unlist.clear();
                            list.addAll(response.getUnassociatedHealthUserList());
                            unlist.addAll(response.getAssociatedHealthUserList());
                            updateView();
                        }
                    }
                });
    }

    public void updateView() {
        // list is created at field initialisation, so this branch effectively tests whether any
        // unassociated user exists.
        if (list != null && list.size() > 0) {
            llNorelationList.setVisibility(View.GONE);
            llRelationList.setVisibility(View.VISIBLE);
            // The adapter is bound to list only once; later reloads go through replaceAll.
            if (mAdapter == null) {
                mAdapter = new QuickAdapter<RelationHealthUserEntity.RelationCareEntity>(ChoiceRelationActivity.this, R.layout.item_choice_relation, list) {
                    @Override
                    protected void convert(final BaseAdapterHelper helper, final RelationHealthUserEntity.RelationCareEntity item) {

                        ImageLoader.getInstance().displayImage(item.getAvatar(), (ImageView) helper.getView(R.id.iv_head_portrait), ImageLoaderUtils.getDisplayImageOptionsNoLoad(R.mipmap.img_defaultavatar));
                        helper.setText(R.id.tv_appellation, item.getAppellation());
                        // Stores the row's position as the rl_info view id, so the click handler
                        // can check that the click belongs to the row's current position.
                        helper.getView(R.id.rl_info).setId(helper.getPosition());
                        helper.setVisible(R.id.tv_areadly_relation, false);
                        // The mark is redrawn from the model on every bind. It uses INVISIBLE
                        // rather than GONE because the click handler tests for INVISIBLE to choose
                        // between select and deselect.
                        if (item.isClick()){
                            helper.setVisible(R.id.iv_choice,true);
                        }else {
                            helper.getView(R.id.iv_choice).setVisibility(View.INVISIBLE);
                        }
                        helper.setOnClickListener(R.id.rl_info, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The click is ignored unless the position still matches the id
                                // stored during binding.
                                if (helper.getPosition() == helper.getView(R.id.rl_info).getId()) {
                                    // Selecting a row marks only that entry in list. For example,
                                    // tapping row 2 while row 0 is selected sets row 2's flag true
                                    // and row 0's false, and the redraw below then shows a single
                                    // mark.
                                    if (helper.getView(R.id.iv_choice).getVisibility() == View.INVISIBLE) {
                                        helper.setVisible(R.id.iv_choice, true);
                                        healthUserId =item.getId()+"";
                                        tvSureRelation.setVisibility(View.VISIBLE);
                                        for (int i =0;i<list.size();i++){
                                            if (helper.getPosition() != i) {
                                                list.get(i).setClick(false);
                                            }else {
                                                list.get(i).setClick(true);
                                            }
                                        }
                                    } else {
                                        // Deselecting hides the confirm button. healthUserId keeps
                                        // its old value, but postSureRelation cannot be reached
                                        // until another row is picked.
                                        tvSureRelation.setVisibility(View.GONE);
                                        helper.getView(R.id.iv_choice).setVisibility(View.INVISIBLE);
                                        list.get(helper.getPosition()).setClick(false);
                                    }

                                }
                                // Rebinds every row, so the marks of the other rows follow their
                                // cleared flags.
                                notifyDataSetChanged();
                            }
                        });

                    }
                };
                rlvList.setAdapter(mAdapter);
            } else {
                mAdapter.replaceAll(list);
            }
        } else {
            // Shown when no unassociated user exists; the associated users are listed with nothing
            // to select.
            llNorelationList.setVisibility(View.VISIBLE);
            llRelationList.setVisibility(View.GONE);
            if (nAdapter == null) {
                nAdapter = new QuickAdapter<RelationHealthUserEntity.RelationCareEntity>(ChoiceRelationActivity.this, R.layout.item_choice_relation, unlist) {
                    @Override
                    protected void convert(final BaseAdapterHelper helper, final RelationHealthUserEntity.RelationCareEntity item) {
                        ImageLoader.getInstance().displayImage(item.getAvatar(), (ImageView) helper.getView(R.id.iv_head_portrait), ImageLoaderUtils.getDisplayImageOptionsNoLoad(R.mipmap.img_defaultavatar));
                        // Every row in this list shows the already-associated badge.
                        helper.setVisible(R.id.tv_areadly_relation, true);
                        helper.setText(R.id.tv_appellation, item.getAppellation());
                    }
                };
                rlvNorelationList.setAdapter(nAdapter);
            } else {
                nAdapter.replaceAll(unlist);
            }

        }
    }

    /**
     * Only reachable through tv_sure_relation, which is visible only after a selection, so
     * healthUserId is set by then.
     */
    private void postSureRelation() {
        OkHttpUtils.post().url(Interfaces.POST_ASSOCIATED_CONTACT)
                .addParams("token", PgyApplication.userInfo.getToken())
                .addParams("healthUserId", healthUserId)
                .addParams("associatedContactId", associatedContactId)
                .build()
                .execute(new com.zhy.http.okhttp.callback.Callback<Result>() {
                    @Override
                    public Result parseNetworkResponse(Response response, int id) throws Exception {
                        String result = response.body().string();
                        return new Gson().fromJson(result, Result.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        toastMessage(R.mipmap.icon_toast_fail, "关联失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(Result response, int id) {
                        if (response.isSuccess()) {
                            toastMessage(R.mipmap.icon_toast_success, "关联成功");
                            // This screen is not finished here. The "Message" state makes
                            // RelationInfoActivity's back navigation go to MessageDetailActivity
                            // instead of simply closing.
                            Intent intent = new Intent(ChoiceRelationActivity.this, RelationInfoActivity.class);
                            intent.putExtra("extras:health_care_id", healthUserId);
                            intent.putExtra("extras:extras_associated_state", "Message");
                            startActivity(intent);

                        } else {
                            toastMessage(R.mipmap.icon_toast_fail, "关联失败，请稍后重试");
                        }
                    }
                });
    }


    /**
     * Loads the account's current health users before opening the add screen, so
     * AddCareManActivity receives the existing list.
     */
    private void postCareMan() {
        OkHttpUtils.post().url(" https://app.example:8446/app/service/v53/choose/healthUser")
                .addParams("token", PgyApplication.userInfo.getToken())
                .build().execute(new com.zhy.http.okhttp.callback.Callback<ChangeCareManEntity>() {
            @Override
            public ChangeCareManEntity parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                return new Gson().fromJson(string, ChangeCareManEntity.class);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                toastMessage(R.mipmap.icon_toast_fail, "网络异常，请稍后重试");
            }

            @Override
            public void onResponse(ChangeCareManEntity response, int id) {
                if (response.isSuccess()) {
                    mlist.clear();
                    mlist = response.getHealthUserList();
                    // Enforces the limit of 20. With 20 existing users the toast appears and
                    // nothing opens; with 19 the flow continues.
                    if (mlist != null && mlist.size() >= 20) {
                        showToast("抱歉，关心的人数量限制20个以内，无法添加");
                        return;
                    }
                    // Reset on each call, so a list from an earlier response is never passed
                    // along.
                    listMens = null;
                    if (mlist != null && mlist.size() != 0) {
                        listMens = new ArrayList<>();
                        for (int i = 0; i < mlist.size(); i++) {
                            CareMenBean bean = new CareMenBean();
                            bean.setAcquiescent(mlist.get(i).getAcquiescent());
                            bean.setAppellation(mlist.get(i).getAppellation());
                            bean.setAvatar(mlist.get(i).getAvatar());
                            bean.setSex(mlist.get(i).getSex());
                            // The id and binding values are turned into strings by concatenating
                            // them with an empty string.
                            bean.setId(mlist.get(i).getId()+"");
                            bean.setBinding(mlist.get(i).getBinding()+"");
                            bean.setPhone(mlist.get(i).getPhone());
                            listMens.add(bean);
                        }
                    }
                    Intent intent = new Intent(ChoiceRelationActivity.this, AddCareManActivity.class);
                    intent.putExtra("listmens", listMens);
                    ActivityUtil.jumpToAnotherActivity(ChoiceRelationActivity.this,intent);
                    // Applied right after starting the activity so the new screen slides in from
                    // below.
                    overridePendingTransition(R.anim.in_from_down, R.anim.out_to_up);
                    // Records this activity as the origin in shared application state.
                    PgyApplication.fromActivity = ChoiceRelationActivity.class;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading happens on every resume, including the first display, because initData does
        // nothing.
        getRelationCare();
    }
    
    @OnClick({R.id.ll_create_careman, R.id.ll_add_careman, R.id.tv_sure_relation})
    public void onClick(View view) {
        switch (view.getId()) {
            // Falls through: the add entry and the create entry both run postCareMan.
            case R.id.ll_add_careman:

            case R.id.ll_create_careman:
                postCareMan();
                break;
            case R.id.tv_sure_relation:
                postSureRelation();
                break;
        }
    }
}
