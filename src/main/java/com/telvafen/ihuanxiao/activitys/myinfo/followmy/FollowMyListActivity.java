/*
 * Shows two lists on a "follow me" screen and lets the user act on them: people who already follow
 * the user, and pending follow requests. onStart wraps the current lists in two QuickAdapters and
 * posts a request for both lists. A successful reply picks which sections are visible, replaces
 * both lists, rebuilds the adapters and keeps a ShareUtils built from the reply. Approving a
 * request, or refusing it after a confirm dialog, posts the decision and reloads the lists;
 * approving also opens the manage screen for that follower. Clicks in the share dialog come back
 * to onClick, which forwards them to the stored ShareUtils.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.followmy;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torsatec.library.utils.MaDensityUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.activitys.myinfo.set.WebActivity;
import com.telvafen.ihuanxiao.adapters.quickadapter.BaseAdapterHelper;
import com.telvafen.ihuanxiao.adapters.quickadapter.QuickAdapter;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.AlreadFollowManBean;
import com.telvafen.ihuanxiao.bean.Result;
import com.telvafen.ihuanxiao.common.ShareUtils;
import com.telvafen.ihuanxiao.widgets.ListViewNoScroll;
import com.telvafen.ihuanxiao.widgets.MyDialog.AlertDialog;
import com.telvafen.ihuanxiao.widgets.MyDialog.ShareDailog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class FollowMyListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These package-visible view fields are filled in by FollowMyListActivity_ViewBinding and set
     * back to null by its unbind, so they can only be used while the binding is live.
     */
    TextView tvTitle;
    ImageView mIvRight;

    RelativeLayout layout_no_followman;//邀请logo

    LinearLayout lin_applyfollowman; //申请我关注列表项

    LinearLayout lin_alreadyfollowman; //已关注我的人列表项

    ListViewNoScroll lsv_alreadyfollowman; //已关注我的人列表

    ListViewNoScroll lsv_applyfollowman; //申请我关注列表


    RelativeLayout mRlSubmit; //底部提交申请

    ScrollView mSvData; //整体滚动的内容


    /**
     * Each setAlreadAdapter call replaces both adapters, and each new adapter wraps whichever list
     * object mAttention or mAttentionRegist refers to at that moment.
     */
    private QuickAdapter<AlreadFollowManBean.FollowList> mAdapter; //已经关注我的人
    private QuickAdapter<AlreadFollowManBean.FollowList> nAdapter; //申请我关注人适配器

    /**
     * setToExamine compares the parsed isPass string with PASS, so "1" counts as approval; the
     * server is sent the string itself.
     */
    private final int PASS = 1;
    private final int REFUSE = 0;

    /**
     * Both lists start empty, so the adapters built in onStart show no rows until a reply arrives.
     * A reply swaps in new list objects rather than adding to these ones.
     */
    private List<AlreadFollowManBean.FollowList> mAttention = new ArrayList<>(); //已经关注我的人列表
    private List<AlreadFollowManBean.FollowList> mAttentionRegist = new ArrayList<>(); //申请我关注的人列表

    /**
     * share stays null until the first successful list load, and until then onClick returns
     * without sharing.
     */
    private ShareUtils share; //分享工具类
    private ShareDailog dialog;


    @Override
    public int getLayoutId() {
        return R.layout.activity_followmy;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.title_followmy);

        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setImageResource(R.mipmap.navicon_question);
        ViewGroup.LayoutParams params = mIvRight.getLayoutParams();
        // 22dp is converted to pixels for the screen density; at a density of 3 this gives 66px
        // for both height and width.
        params.height = MaDensityUtils.dp2px(this, 22);
        params.width = MaDensityUtils.dp2px(this, 22);
        mIvRight.setLayoutParams(params);
    }

    @Override
    public void initData() {

    }


    @Override
    protected void onStart() {
        super.onStart();
        // This runs every time the screen becomes visible, so returning from the manage screen
        // rebuilds and reloads both lists. Building the adapters first gives both ListViews an
        // adapter while the request is still pending.
        setAlreadAdapter();
        getListInfo();
    }

    /**
     * 设置已经关注我的人的适配器
     */
    private void setAlreadAdapter() {
        mAdapter = new QuickAdapter<AlreadFollowManBean.FollowList>(this, R.layout.adapter_alreadyfollowman, mAttention) {
            @Override
            protected void convert(BaseAdapterHelper helper, AlreadFollowManBean.FollowList item) {
                // Name precedence is remark, then nickname, then phone. For example, remark "Mom"
                // shows "Mom" with the phone number underneath. With no remark and no nickname,
                // the phone number becomes the name and the separate phone line is hidden.
                if(item.getMemberRemark()!=null&&!item.getMemberRemark().isEmpty()){
                    helper.setText(R.id.tv_tel, item.getPhoneNumber());
                    helper.setText(R.id.tv_nickname, item.getMemberRemark());
                    helper.setVisible(R.id.tv_tel, true);
                }else{
                    if(item.getNickName()!=null&&!item.getNickName().isEmpty()){
                        helper.setText(R.id.tv_tel, item.getPhoneNumber());
                        helper.setText(R.id.tv_nickname, item.getNickName());
                        helper.setVisible(R.id.tv_tel, true);
                    }else{
                        helper.setText(R.id.tv_nickname, item.getPhoneNumber());
                        helper.setVisible(R.id.tv_tel, false);
                    }
                }
               // The avatar is loaded asynchronously by the shared ImageLoader instance from the
               // item's head URL.
               ImageLoader.getInstance().displayImage(item.getHeadUrl(),(ImageView)helper.getView(R.id.iv_head) );
            }
        };

        nAdapter = new QuickAdapter<AlreadFollowManBean.FollowList>(this, R.layout.adapter_applyfollowman, mAttentionRegist) {
            @Override
            protected void convert(BaseAdapterHelper helper, final AlreadFollowManBean.FollowList item) {
                helper.setText(R.id.tv_apply_tel, item.getPhoneNumber());
                helper.setText(R.id.tv_apply_nickname, "昵称:" + item.getNickName());
                ImageLoader.getInstance().displayImage(item.getHeadUrl(),(ImageView)helper.getView(R.id.iv_apply_head) );

                // Approving sends "1" straight away with no confirmation step.
                helper.setOnClickListener(R.id.tcv_passed, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setToExamine(item.getId(),"1");
                    }
                });

                // Refusing goes through a confirm dialog, which sends "0" only if the user presses
                // the positive button.
                helper.setOnClickListener(R.id.txv_refused, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showRefuseDialog(item.getId(),item.getPhoneNumber());
                    }
                });
            }
        };
        lsv_alreadyfollowman.setAdapter(mAdapter);
        lsv_applyfollowman.setAdapter(nAdapter);
    }


    /**
     * 点击item
     */
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        Intent intent = new Intent(getApplicationContext(), FollowMyManageActivity.class);
        // position indexes mAdapter, because the binding attaches this handler only to the
        // already-following list.
        intent.putExtra("extras:attention_details_id", mAdapter.getItem(position).getId());
        startActivity(intent);
    }

    public void onClickView(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            // Both buttons open the share dialog. That dialog receives this activity as its second
            // argument, and its option clicks are handled in onClick.
            case R.id.btn_invitation:
            case R.id.btn_submit:
                dialog = new ShareDailog(FollowMyListActivity.this, FollowMyListActivity.this);
                dialog.show();

                break;
            case R.id.iv_right_btn:
                intent.setClass(FollowMyListActivity.this, WebActivity.class);
                intent.putExtra("extras:to_web_title", getResources().getString(R.string.title_followmy_help));
                // The help icon opens WebActivity, passing a title and a URL through the extras
                // keys it reads.
                intent.putExtra("extras:to_web_url", " https://app.example:8446/mobile/info/detail/guanzhuwodeshuoming");
                ActivityUtil.jumpToAnotherActivity(FollowMyListActivity.this, intent);
                break;
        }
    }


    /**
     * 获取所有列表信息
     */
    private void getListInfo() {
        // Every request shows the progress dialog, and both onError and onResponse close it again.
        startMyProgressDialog(FollowMyListActivity.this);
        OkHttpUtils
                .post()
                .url(" https://app.example:8446/app/ihuanxiao/v53/careAbount/mySelfList")
                .addParams("token", PgyApplication.userInfo.getToken())
                .build()
                .execute(new Callback<AlreadFollowManBean>() {
                    @Override
                    public AlreadFollowManBean parseNetworkResponse(Response response, int i) throws Exception {
                        // The whole response body is read as a string and mapped by Gson onto
                        // AlreadFollowManBean.
                        String t = response.body().string();
                        Gson gson = new Gson();
                        return gson.fromJson(t, AlreadFollowManBean.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        stopMyProgressDialog();
                        Log.e(getClass().getName().toString(), "onError" + e.getMessage());
                    }

                    @Override
                    public void onResponse(AlreadFollowManBean response, int i) {
                        stopMyProgressDialog();
                        // On failure the screen keeps its current state. On success, visibility is
                        // worked out from the reply's lists before the fields point at them. The
                        // adapters are then rebuilt, since the old adapters still hold the
                        // previous list objects.
                        if (response.isSuccess()) {
                            setViewVisible(response.getYiguanzhuList(),response.getDaiguanzhuList());
                            mAttention = response.getYiguanzhuList();
                            mAttentionRegist = response.getDaiguanzhuList();
                            setAlreadAdapter();
                            // The share content comes from the same reply (title, text, icon,
                            // link), so sharing only works after a list load has succeeded.
                            share=new ShareUtils(getApplicationContext(),response.getTitle(),response.getShareContent(),
                            response.getIconUrl(),response.getShareUrl());
                        }
                    }
                });
    }

    /**
     * 审核关注申请
     */
    private void setToExamine(final String id,final String isPass) {
        // id is the request's id, taken from the item; isPass is "1" for approve or "0" for
        // refuse.
        startMyProgressDialog(this);
        OkHttpUtils.post()
                .url(" https://app.example:8446/app/ihuanxiao/v53/careMyself/change")
                .addParams("token", PgyApplication.userInfo.getToken())
                .addParams("id", id)
                .addParams("isPass",isPass)
                .build()
                .execute(new Callback<Result>() {
                    @Override
                    public Result parseNetworkResponse(Response response, int i) throws Exception {
                        String t = response.body().string();
                        Gson gson = new Gson();
                        return gson.fromJson(t, Result.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        stopMyProgressDialog();
                        Log.e(getClass().getName().toString(), "onError" + e.getMessage());
                    }

                    @Override
                    public void onResponse(Result response, int ids) {
                        stopMyProgressDialog();
                        // On success the lists are always reloaded, because the handled request
                        // should leave the pending list. A failed reply changes nothing.
                        if (response.isSuccess()) {
                            getListInfo();
                            // For example, isPass "1" parses to 1, which equals PASS, so the
                            // manage screen opens for the approved follower; "0" only reloads the
                            // list.
                            if(Integer.parseInt(isPass)==PASS){
                                Intent intent = new Intent(getApplicationContext(), FollowMyManageActivity.class);
                                intent.putExtra("extras:attention_details_id", id);
                                startActivity(intent);
                            }
                        }
                    }
                });
    }

    /**
     * 设置图标展示
     */
    private void setViewVisible(List<?> mAttention,List<?> mAttentRegist) {
        // Every section is hidden first, so no visibility left over from an earlier reply
        // survives. Both arguments must be non-null because isEmpty is called on them.
        lin_alreadyfollowman.setVisibility(View.GONE); //已关注我的人列表
        lin_applyfollowman.setVisibility(View.GONE); //申请我关注列表
        layout_no_followman.setVisibility(View.GONE); //邀请logo
        mRlSubmit.setVisibility(View.GONE); //底部提交申请
        // Example: no followers and no requests shows only the empty-state layout. One follower
        // and no requests shows the scroll content, the bottom bar and only the followers section.
        if (mAttention.isEmpty() && mAttentRegist.isEmpty()) { //两个为空时

            lin_alreadyfollowman.setVisibility(View.GONE); //已关注我的人列表
            lin_applyfollowman.setVisibility(View.GONE); //申请我关注列表
            layout_no_followman.setVisibility(View.VISIBLE); //空图标
            mRlSubmit.setVisibility(View.GONE); //底部提交申请
            mSvData.setVisibility(View.GONE);//整体滚动的内容
        } else {
            layout_no_followman.setVisibility(View.GONE); //邀请logo
            mRlSubmit.setVisibility(View.VISIBLE); //底部提交申请
            mSvData.setVisibility(View.VISIBLE); //整体滚动的内容
            if (mAttention.isEmpty()) { //已关注我的人列表为空
                lin_alreadyfollowman.setVisibility(View.GONE);  //已关注我的人列表
            } else {
                lin_alreadyfollowman.setVisibility(View.VISIBLE);
            }
            if (mAttentRegist.isEmpty()) { //申请我关注列表为空
                lin_applyfollowman.setVisibility(View.GONE);  //申请我关注列表
            } else {
                lin_applyfollowman.setVisibility(View.VISIBLE);  //申请我关注列表
            }

        }

    }



    @Override
    public void onClick(View view) {
        // Any click in the share dialog closes it first, even if sharing is not yet possible.
        if(dialog!=null){
            dialog.dismiss(); //消失
        }
        // This guards against a click made before a successful list load has created share.
        if(share==null){
            return;
        }
        switch (view.getId()){
            case R.id.tv_wechat_haoyou:
                share.shareWeChat(); //分享到微信
                break; //微信好友
            case R.id.tv_wechat_quanquan:
                share.shareWeChatCircle(); //分享微信朋友圈
                break; //朋友圈
            case R.id.tv_qq_haoyou:
                share.shareTencentFriend(); //分享到QQ
                break; //QQ好友
            case R.id.tv_qq_znone:
                share.shareTencentZone(); //QQ空间
                break; //QQ空间
            case R.id.tv_weibo:
                share.shareWeibo(); //分享微博
                break; //微博
            case R.id.tv_short_message:
                share.shareMessage();
                break;// 短信
            case R.id.tv_copy_lianjie:
                share.onCopy();
                break; //复制链接
        }

    }


    private void showRefuseDialog(final String id,String user){
        // The confirm message includes the user's phone number. The negative button's listener is
        // empty, so cancelling sends nothing.
        new AlertDialog(this).builder()
                .setMsg("是否确认拒绝用户:"+user+"的添加申请?")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setToExamine(id,"0");
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }



}
