/*
 * Fetches the user's red-envelope tasks from the server, shows them in a list, and sends a tap on
 * each task to the screen that completes it. initData shows a progress dialog, which a background
 * thread closes after half a second. It also posts the user's token in the same step. Each entry
 * of the response's "list" array becomes a HongBGLueBean in hongbgluebean_arrylist, and that list
 * backs the ListView adapter. onItemClick reads the same list by position and picks an action from
 * the tapped item's code, checking login state and the default cared-for person from
 * PgyApplication.userInfo. The invite action makes a second request and opens NewsActivity with a
 * ShareBean built from its reply.
 */
package com.telvafen.ihuanxiao.activitys.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zbar.lib.CaptureActivity;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.LogUtil;
import com.telvafen.ihuanxiao.activitys.inputBlood.InputBloodActivity;
import com.telvafen.ihuanxiao.activitys.login.SignUpActivity;
import com.telvafen.ihuanxiao.activitys.news.NewsActivity;
import com.telvafen.ihuanxiao.adapters.HongBGLueAdapter;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.FriendInvitation;
import com.telvafen.ihuanxiao.bean.HongBGLueBean;
import com.telvafen.ihuanxiao.bean.ShareBean;
import com.telvafen.ihuanxiao.network.HttpJudGe;
import com.telvafen.ihuanxiao.widgets.MyDialog.HttpDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 领红包攻略
 */

public class RedPackageStrategyActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener {

    /**
     * Title and list views, assigned by RedPackageStrategyActivity_ViewBinding from R.id.tv_title
     * and R.id.hongbglue_lv.
     */
    TextView app_title_tv1;
    ListView hongbglue_lv;

    /**
     * Rows of the list, in server order; onItemClick indexes it by the tapped position, so it must
     * stay the list the adapter was built from.
     */
    ArrayList<HongBGLueBean> hongbgluebean_arrylist = new ArrayList<HongBGLueBean>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_hongbglue;
    }

    @Override
    public void initView() {
        app_title_tv1.setText(R.string.red_package_strategy);

        // The activity itself handles row taps; see onItemClick for the per-code actions.
        hongbglue_lv.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        getYBDate();
    }

    /**
     * The dialog closes on a 500 ms timer rather than when the request completes, and the request
     * starts right after the thread, so both run at the same time.
     */
    private void getYBDate() {
        this.startMyProgressDialog(this);
        Thread loopThread = new Thread() {
            @Override
            public void run() {
                try {
                    sleep(500);// 进度框显示0.5秒
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                stopMyProgressDialog();
            }
        };
        loopThread.start();
        //做网络操作
        getHongBaoGLYB();

    }

    /**
     * Sends the stored token; with no network it shows HttpDialog and makes no request, leaving
     * the list as it was.
     */
    private void getHongBaoGLYB() {
        if (HttpJudGe.isNetworkConnected(this)) {
            OkHttpUtils
                    .post()
                    .url(" https://api.server.example:8446/app/ihuanxiao/v53/user/action")
                    .tag(this)
                    .addParams("token", PgyApplication.userInfo.getToken())
                    .build()
                    .execute(new com.zhy.http.okhttp.callback.Callback() {

                        @Override
                        public Object parseNetworkResponse(Response response, int id) throws Exception {
                            // Reads the whole body as a String; the returned value is what
                            // onResponse receives.
                            String b = response.body().string();
                            return b;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // On network failure only a toast is shown; the previous rows remain.
                            Toast.makeText(RedPackageStrategyActivity.this,R.string.result_error,Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(Object response, int id) {
                            // An HTML page in place of JSON is treated as a failed request.
                            if (response.toString()== null || response.toString().startsWith("<html>")) {
                                Toast.makeText(RedPackageStrategyActivity.this,R.string.result_error,Toast.LENGTH_SHORT).show();
                                return;
                            }else {
                                try {
                                    JSONObject jsonObject = new JSONObject(response.toString());
                                    if (jsonObject != null) {
                                        // lingquIcon sits at the top level of the reply and is
                                        // copied into every bean.
                                        String hongbgluebean_lingquIcon = jsonObject.optString("lingquIcon");

                                        // getJSONArray throws when "list" is absent; the catch
                                        // below swallows it and the list is not touched.
                                        JSONArray hbgl_list = jsonObject.getJSONArray("list");
                                        // An empty array keeps the old rows and adapter instead of
                                        // showing an empty list.
                                        if (hbgl_list.length() > 0){

                                            // Cleared only once there are new rows, so a reload
                                            // replaces the items instead of appending to them.
                                            hongbgluebean_arrylist.clear();

                                            for (int i = 0; i < hbgl_list.length(); i++) {
                                                JSONObject hbgl_item = hbgl_list.getJSONObject(i);
                                                String hbgl_name = hbgl_item.optString("title");
                                                String hbgl_subtitle = hbgl_item.optString("subtitle");
                                                String hbgl_fullIconUrl = hbgl_item.optString("fullIconUrl");
                                                String code_Id = hbgl_item.optString("Id");
                                                // A missing "attributes" object throws here, ending
                                                // the loop before the adapter is replaced.
                                                JSONObject hbgl_attributes = hbgl_item.getJSONObject("attributes");
                                                String attributes_money = hbgl_attributes.optString("money");
                                                String attributes_identify = hbgl_attributes.optString("identify");
                                                String attributes_status = hbgl_attributes.optString("status");
                                                String code = hbgl_item.optString("code");

                                                // Argument order is icon URL, title, subtitle,
                                                // money, lingquIcon, identify, status, code.
                                                HongBGLueBean hongBGLueBean = new HongBGLueBean(hbgl_fullIconUrl,hbgl_name,hbgl_subtitle,attributes_money,
                                                        hongbgluebean_lingquIcon,attributes_identify,attributes_status,code);
                                                hongbgluebean_arrylist.add(hongBGLueBean);
                                            }

                                            // A fresh adapter is created over the shared list each
                                            // time a response arrives.
                                            HongBGLueAdapter hongBGLueAdapter = new HongBGLueAdapter(RedPackageStrategyActivity.this,hongbgluebean_arrylist);
                                            hongbglue_lv.setAdapter(hongBGLueAdapter);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        } else {
            new HttpDialog().show(this);
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Scans every row for the one whose identify is "2" and keeps its status; if several
        // match, the last one wins, and if none do it stays null.
        String yaoqing_attributes_status = null;
        for (int j=0;j<hongbgluebean_arrylist.size();j++){
            if (hongbgluebean_arrylist.get(j).getAttributes_identify().equals("1")){
                String bind_xueyaji_attributes_status = hongbgluebean_arrylist.get(j).getAttributes_status();
            }

            if (hongbgluebean_arrylist.get(j).getAttributes_identify().equals("2")){
                yaoqing_attributes_status = hongbgluebean_arrylist.get(j).getAttributes_status();
            }

            if (hongbgluebean_arrylist.get(j).getAttributes_identify().equals("3")){
                String account_xiugai_attributes_status = hongbgluebean_arrylist.get(j).getAttributes_status();
            }


            if (hongbgluebean_arrylist.get(j).getAttributes_identify().equals("4")){
                String firstRecord_attributes_status = hongbgluebean_arrylist.get(j).getAttributes_status();
            }
        }
        //去注册页面
        if (hongbgluebean_arrylist.get(position).getCode().equals("register")){
            if (PgyApplication.userInfo.isState()){
                Toast.makeText(this, R.string.no_regist_part, Toast.LENGTH_SHORT).show();
            }else {
                Intent it = new Intent(this, SignUpActivity.class);
                startActivity(it);
            }
            return;
        }
        //邀请好友
        if (hongbgluebean_arrylist.get(position).getCode().equals("invite")){
            if (!PgyApplication.userInfo.isState()){
                Toast.makeText(this, R.string.sure_regist, Toast.LENGTH_SHORT).show();
            }else{
                if (yaoqing_attributes_status.equals("false")){
                    shareFriendsRequest();
                }else{
                    Toast.makeText(this, R.string.finish_getredpackage, Toast.LENGTH_SHORT).show();
                }
            }
            return;
        }
        //绑定血压仪
        if (hongbgluebean_arrylist.get(position).getCode().equals("bind")){
            if (!PgyApplication.userInfo.isState()){
                Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            }else{
                if (PgyApplication.userInfo.isHasCare()){
                    if (PgyApplication.userInfo.getDefaulHealth().getBindXueyaji().equals("true")) {
                        Toast.makeText(this,R.string.finish_careman, Toast.LENGTH_SHORT).show();
                    }else {//绑定血压仪
                        Intent it = new Intent(this,CaptureActivity.class);
                        // The id is sent as an Integer, so the String from getId must be a decimal
                        // number or Integer.valueOf throws NumberFormatException.
                        it.putExtra("extras:health_care_id", Integer.valueOf(PgyApplication.userInfo.getDefaulHealth().getId()));
                        it.putExtra("extras:health_care_name", PgyApplication.userInfo.getDefaulHealth().getAppellation());
                        it.putExtra("extras:health_care_icon", PgyApplication.userInfo.getDefaulHealth().getAvatar());
                        startActivity(it);
                    }
                }else {
                    Toast.makeText(this, "请先添加关心的人", Toast.LENGTH_SHORT).show();
                }
            }
            return;
        }

        //上传血压记录（需要绑定血压仪）
        if (hongbgluebean_arrylist.get(position).getCode().equals("upload")){
            if (!PgyApplication.userInfo.isState()){
                Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            }else {
                if (PgyApplication.userInfo.isHasCare()) {
                    if (PgyApplication.userInfo.getDefaulHealth().getBindXueyaji().equals("true")) {
                        Intent it = new Intent(this, InputBloodActivity.class);
                        startActivity(it);
                    }else {
                        Toast.makeText(this,R.string.finish_bind, Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(this, "请先添加关心的人", Toast.LENGTH_SHORT).show();
                }
            }
            return;
        }
    }


    /**
     * 请求邀请好友的分享信息
     */
    private void shareFriendsRequest() {
        // Posts the token to get the invite share data; Gson maps the body onto FriendInvitation
        // by field name.
        OkHttpUtils
                .post()
                .url(" https://api.server.example:8446/app/ihuanxiao/v53/share/friends")
                .tag(this)
                .addParams("token", PgyApplication.userInfo.getToken())
                .build()
                .execute(new com.zhy.http.okhttp.callback.Callback<FriendInvitation>() {
                    @Override
                    public FriendInvitation parseNetworkResponse(Response response, int id) throws Exception {

                        Gson gson = new Gson();
                        FriendInvitation bean = gson.fromJson(response.body().string(), FriendInvitation.class);
                        return bean;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failures are only logged; the user sees no message.
                        LogUtil.e(RedPackageStrategyActivity.this.getClass().getName().toString(), e.getMessage() + "");
                        return;
                    }

                    @Override
                    public void onResponse(FriendInvitation friendInvitation, int i) {
                        // When isSuccess is false nothing happens. Otherwise a ShareBean built
                        // from photo, show URL, the fixed title "邀请好友", share title, message and
                        // URL is passed to NewsActivity.
                        if (friendInvitation.isSuccess()) {
                            ShareBean info = new ShareBean(
                                    friendInvitation.getSharePhoto(),
                                    friendInvitation.getShowUrl(),
                                    "邀请好友",
                                    friendInvitation.getShareTitle(),
                                    friendInvitation.getShareMessage(),
                                    friendInvitation.getShareUrl()
                            );
                            Intent intent = new Intent(RedPackageStrategyActivity.this, NewsActivity.class);
                            // These extra keys and values are what NewsActivity is handed;
                            // changing them changes what it receives.
                            intent.putExtra("mallLuoBo","1");
                            intent.putExtra("extras:share_news_bean", info);
                            startActivity(intent);
                        }
                    }
                });
    }
}
