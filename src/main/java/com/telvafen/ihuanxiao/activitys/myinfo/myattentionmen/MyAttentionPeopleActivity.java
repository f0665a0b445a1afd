/*
 * Lists the people the user follows and lets the user unfollow them, open one, or add more. Each
 * onResume refetches the list with the user's token, replaces mDatas and calls updateView.
 * updateView switches between the empty layout and the list and fills the adapter. Tapping a row's
 * followed area records the row in position and opens a bottom sheet whose second button cancels
 * the follow for mDatas at that index. After a cancel the list is fetched again, so the screen
 * always reflects the server's latest answer. Item clicks open a detail screen, and the header
 * buttons open the add screen or an explanation page.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.myattentionmen;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.Utils.MaStringUtil;
import com.telvafen.ihuanxiao.activitys.myinfo.set.WebActivity;
import com.telvafen.ihuanxiao.adapters.quickadapter.BaseAdapterHelper;
import com.telvafen.ihuanxiao.adapters.quickadapter.QuickAdapter;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.AttentionPeopleEntity;
import com.telvafen.ihuanxiao.bean.Result;
import com.telvafen.ihuanxiao.common.ImageLoaderUtils;
import com.telvafen.ihuanxiao.network.HttpJudGe;
import com.telvafen.ihuanxiao.widgets.MyDialog.BottomAttentionDailog;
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

public class MyAttentionPeopleActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.llyt_have_people)
    LinearLayout llyt_have_people;
    @BindView(R.id.lv_attention_people)
    ListView lv_attention_people;
    @BindView(R.id.btn_apply_add_attention_people)
    TextView btn_apply_add_attention_people;
    @BindView(R.id.btn_apply_add_attention_people1)
    TextView btn_apply_add_attention_people1;
    @BindView(R.id.rlyt_no_have_people)
    RelativeLayout rlyt_no_have_people;
    /**
     * Sheet created in initData; its listener reads position and mDatas when clicked, not when
     * built.
     */
    BottomAttentionDailog bottomAttentionDailog;
    /**
     * Created on the first non-empty list and reused afterwards through replaceAll.
     */
    private QuickAdapter<AttentionPeopleEntity.AttentionPeople> mAdapter;
    /**
     * Replaced wholesale by each response and possibly null; row clicks, item clicks and the
     * cancel action all index into it.
     */
    private List<AttentionPeopleEntity.AttentionPeople> mDatas = new ArrayList<>();
    /**
     * Index of the row whose followed area was last tapped; the sheet's cancel action uses it.
     */
    int position;

    @Override
    public void onResume() {
        super.onResume();
        postInfo();
    }

    private void postInfo() {
        // Unlike cancelAttention, this fetch shows no progress dialog; without a connection it
        // only shows HttpDialog.
        if (HttpJudGe.isNetworkConnected(this)) {
            OkHttpUtils
                    .post()
                    .url(" https://app-server.example:8446/app/ihuanxiao/v53/myFollow/users")
                    .addParams("token", PgyApplication.userInfo.getToken())
                    .build()
                    .execute(new Callback<AttentionPeopleEntity>() {
                        @Override
                        public AttentionPeopleEntity parseNetworkResponse(Response response, int id) throws Exception {
                            String result = response.body().string();
                            AttentionPeopleEntity attentionPeopleEntity = new Gson().fromJson(result, AttentionPeopleEntity.class);
                            return attentionPeopleEntity;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            showToast(R.string.result_error);
                        }

                        @Override
                        public void onResponse(AttentionPeopleEntity response, int id) {
                            if (response.isSuccess()) {
                                // The new list replaces the old one rather than being merged; a
                                // null or empty list leads updateView to show the empty layout.
                                mDatas = response.getList();
                                updateView();
                            } else {
                                showToast(response.getMessage());
                            }
                        }
                    });
        } else {
            new HttpDialog().show(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_attention_people;
    }

    @Override
    public void initView() {
        tv_title.setText(R.string.attention);
    }

    @Override
    public void initData() {
        initBottonPopupWindow();
    }
    public void initBottonPopupWindow() {
        // Only the second button is handled: it unfollows the person at position and closes the
        // sheet, while any other click leaves the sheet open.
        bottomAttentionDailog = new BottomAttentionDailog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_btn2:
                        // The numeric id is turned into a string by concatenation before being
                        // sent as the request's id parameter.
                        cancelAttention("" + mDatas.get(position).getId());
                        bottomAttentionDailog.dismiss();
                        break;
                }
            }
        });
    }

    public void updateView() {
        // Null and empty lists are treated alike, hiding the list and showing the empty layout.
        if (mDatas == null || mDatas.size() <= 0) {
            rlyt_no_have_people.setVisibility(View.VISIBLE);
            llyt_have_people.setVisibility(View.GONE);
        } else {
            rlyt_no_have_people.setVisibility(View.GONE);
            llyt_have_people.setVisibility(View.VISIBLE);
            // The first non-empty result builds the adapter over mDatas; later results go through
            // replaceAll on the existing adapter.
            if (mAdapter == null) {
                mAdapter = new QuickAdapter<AttentionPeopleEntity.AttentionPeople>(this, R.layout.list_item_attention_people, mDatas) {
                    @Override
                    protected void convert(BaseAdapterHelper helper, AttentionPeopleEntity.AttentionPeople item) {

                        // Loads the avatar asynchronously, using the default avatar as the image
                        // options' fallback.
                        ImageLoader.getInstance().displayImage(
                                item.getHeadUrl(),
                                ((ImageView) (helper.getView(R.id.iv_head_portrait))),
                                ImageLoaderUtils.getDisplayImageOptionsNoLoad(R.mipmap.img_defaultavatar));
                        // Visibility is set in both branches because row views are reused, so a
                        // dot left from an earlier item would otherwise remain.
                        if (item.isFollowRedPoint()) {
                            helper.setVisible(R.id.img_icon, true);
                        } else {
                            helper.setVisible(R.id.img_icon, false);
                        }
                        // Name choice: if both nickname and remark are empty (per
                        // MaStringUtil.jsonIsEmpty), only the phone is shown. Otherwise the remark
                        // wins over the nickname and the phone sits beneath it. For nickname "Li"
                        // and remark "Mom" the row shows "Mom"; with an empty remark it shows
                        // "Li".
                        if (MaStringUtil.jsonIsEmpty(item.getNickName()) && MaStringUtil.jsonIsEmpty(item.getAttentionRemark())) {
                            helper.setVisible(R.id.tv_no_nickname, true);
                            helper.setVisible(R.id.llyt_have_nickname, false);
                            helper.setText(R.id.tv_no_nickname, item.getMobilePhone());
                        } else {
                            helper.setVisible(R.id.tv_no_nickname, false);
                            helper.setVisible(R.id.llyt_have_nickname, true);
                            if (!MaStringUtil.jsonIsEmpty(item.getAttentionRemark())) {
                                helper.setText(R.id.tv_nickname, item.getAttentionRemark());
                            } else {
                                helper.setText(R.id.tv_nickname, item.getNickName());
                            }

                            helper.setText(R.id.tv_phone_number, item.getMobilePhone());
                        }
                        // The listener reads helper.getPosition() at click time, so it records the
                        // row this view is bound to when tapped.
                        helper.setOnClickListener(R.id.llyt_already_concerned, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                position = helper.getPosition();
                                bottomAttentionDailog.show();
                            }
                        });
                    }
                };
                lv_attention_people.setAdapter(mAdapter);
            } else {
                // Refreshes the existing adapter with the new list.
                mAdapter.replaceAll(mDatas);
            }
        }
    }

    @OnClick({R.id.iv_right_btn, R.id.btn_apply_add_attention_people, R.id.btn_apply_add_attention_people1})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both add buttons open the same add screen.
            case R.id.btn_apply_add_attention_people1:
            case R.id.btn_apply_add_attention_people:
                ActivityUtil.jumpToAnotherActivity(this, AddAttentionPeopleActivity.class);
                break;
            case R.id.iv_right_btn:
                // Opens WebActivity with the explanation title and page address passed as extras.
                Intent intent1 = new Intent(this, WebActivity.class);
                intent1.putExtra("extras:to_web_title", getResources().getString(R.string.my_attention_explain));
                intent1.putExtra("extras:to_web_url", " https://app-server.example:8446/mobile/info/detail/woguanzhudeshuoming");
                ActivityUtil.jumpToAnotherActivity(this, intent1);
                break;
        }
    }


    @OnItemClick(R.id.lv_attention_people)
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Opens the detail screen for the tapped person, passing the id as a string under
        // extras:my_attention_people_id.
        Intent intent = new Intent(this, AttentionPeopleDetailActivity.class);
        intent.putExtra("extras:my_attention_people_id", "" + mDatas.get(position).getId());
        ActivityUtil.jumpToAnotherActivity(this, intent);
    }

    /**
     * 取消关注人
     */
    private void cancelAttention(String id) {
        // Shows a progress dialog that the parse or error callback closes; without a connection it
        // only shows HttpDialog.
        if (HttpJudGe.isNetworkConnected(this)) {
            startMyProgressDialog(this);
            OkHttpUtils
                    .post()
                    .url(" https://app-server.example:8446/app/ihuanxiao/v53/cancel/follow")
                    .addParams("token", PgyApplication.userInfo.getToken())
                    .addParams("id", id)
                    .build()
                    .execute(new Callback<Result>() {
                        @Override
                        public Result parseNetworkResponse(Response response, int id) throws Exception {
                            stopMyProgressDialog();
                            String result = response.body().string();
                            Result taskEntity = new Gson().fromJson(result, Result.class);
                            return taskEntity;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            stopMyProgressDialog();
                            showToast(R.string.result_error);
                        }

                        @Override
                        public void onResponse(Result response, int id) {
                            // The server's message is shown and the list refetched whether or not
                            // the cancel succeeded.
                            showToast(response.getMessage());
                            postInfo();
                        }
                    });
        } else {
            new HttpDialog().show(this);
        }
    }

}
