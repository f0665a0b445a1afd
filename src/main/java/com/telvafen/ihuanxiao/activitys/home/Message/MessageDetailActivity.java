/*
 * Displays one category of messages in a pull-to-refresh list with select-and-delete, in one of
 * two modes chosen by PgyApplication.ddxxSecond. When it is false, rows come from the local
 * MsgDBHelper table, filtered by the group code saved in the messageSecond_sp preferences and
 * shown newest first, and deletion and read marking stay local. When it is true, the key saved in
 * the wdxx_code preferences selects a server list endpoint, a delete endpoint and a read endpoint,
 * and tapping a row marks it read on the server before opening the matching detail screen. Every
 * list change goes through one Handler that refills the adapter's backing list, and the title-bar
 * button's text doubles as the edit-mode state.
 */
package com.telvafen.ihuanxiao.activitys.home.Message;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.LogUtil;
import com.telvafen.ihuanxiao.activitys.login.SignInActivity;
import com.telvafen.ihuanxiao.activitys.login.SignUpActivity;
import com.telvafen.ihuanxiao.activitys.medicineBox.DrugBoxRecordActivity;
import com.telvafen.ihuanxiao.activitys.myinfo.followmy.FollowMyListActivity;
import com.telvafen.ihuanxiao.activitys.myinfo.myattentionmen.AttentionPeopleDetailActivity;
import com.telvafen.ihuanxiao.activitys.myinfo.mycaremen.OrderDetailsActivity;
import com.telvafen.ihuanxiao.activitys.myinfo.mycaremen.VisitDetailsActivity;
import com.telvafen.ihuanxiao.activitys.myinfo.setmeal.SetMealDetailsActivity;
import com.telvafen.ihuanxiao.activitys.news.NewsActivity;
import com.telvafen.ihuanxiao.activitys.order.OrderDetailActivity;
import com.telvafen.ihuanxiao.activitys.relation.RelationElderActivity;
import com.telvafen.ihuanxiao.activitys.relation.RelationInfoActivity;
import com.telvafen.ihuanxiao.activitys.wrist_watch.DeviceDetailsActivity;
import com.telvafen.ihuanxiao.adapters.MessageDetailAdapter;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.ApplyAttentionMsg;
import com.telvafen.ihuanxiao.bean.DeviceMsg;
import com.telvafen.ihuanxiao.bean.MsgBean;
import com.telvafen.ihuanxiao.bean.RelationMsgEntity;
import com.telvafen.ihuanxiao.bean.Result;
import com.telvafen.ihuanxiao.bean.ShareBean;
import com.telvafen.ihuanxiao.common.Interfaces;
import com.telvafen.ihuanxiao.database.Msg02DBHelper;
import com.telvafen.ihuanxiao.database.MsgDBHelper;
import com.telvafen.ihuanxiao.network.HttpJudGe;
import com.telvafen.ihuanxiao.widgets.AutoListView;
import com.telvafen.ihuanxiao.widgets.MyDialog.HttpDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;
import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registered in initView as the adapter's device-status and call-phone listener and as the list
 * view's refresh listener, so row buttons and pull-to-refresh call back into this activity.
 */
public class MessageDetailActivity extends BaseActivity
                implements AutoListView.OnRefreshListener,
                        MessageDetailAdapter.OnDeviceStatusListener,
                        MessageDetailAdapter.OnCallPhoneListener{

    /**
     * Group code read from the messageSecond_sp preferences in initView. Local-mode filtering in
     * getDBData, setNewestMsg and setMsgReaded all compare each stored row's code against it; the
     * server-mode category key is a different value, read separately from wdxx_code wherever it is
     * needed.
     */
    String code;
    @BindView(R.id.app_title_tv2)
    TextView rightTv;
    @BindView(R.id.msg_two_tv3)
    TextView titleTv;
    @BindView(R.id.msg_two_list)
    AutoListView listView;
    @BindView(R.id.no_msg_rl)
    RelativeLayout noDataLayout;
    @BindView(R.id.login_layout)
    RelativeLayout noLoginLayout;
    @BindView(R.id.has_msg_ll)
    LinearLayout hasDataLayout;
    /**
     * Built in initView over the list field. Its isSelected flag and its check map, keyed by row
     * index, hold the edit-mode state that onClickView, updateCheckBox and dealDelete read and
     * reset.
     */
    private MessageDetailAdapter adapter;
    private Context context;

    /**
     * Comma-joined server ids of the rows selected for deletion. It is rebuilt from empty on each
     * server-mode delete and sent as the ids parameter.
     */
    private String deletemore="";
    /**
     * Set by each server list response: true when the last list had rows, false when it was empty.
     * onStart uses it in server mode to decide whether the edit button shows, so it reflects the
     * previous load rather than the one onStart is starting.
     */
    public boolean isNoMsgReturn=false;

    /**
     * Backing list handed to the adapter. Only the handler changes it, in place with clear then
     * addAll, so the adapter keeps the same reference; row click handlers index into it with
     * position minus one.
     */
    ArrayList<MsgBean> list = new ArrayList<>();
    /**
     * Rows parsed from the latest server list response for the current category. Server-mode
     * deletion reads message ids from it by row index, so its order must match what the adapter
     * shows.
     */
    ArrayList<MsgBean> personalMsgs = new ArrayList<>();
    //本地数据库
    MsgDBHelper mDB;
    //集合
    ArrayList<MsgBean> mMsgbean = new ArrayList<MsgBean>();
    /**
     * Local rows of the current group in the order queryAll returns them.
     */
    ArrayList<MsgBean> mapMsg = new ArrayList<MsgBean>();
    /**
     * mapMsg reversed, so the newest row comes first. Local mode shows this list and local
     * deletion indexes into it, so it must be rebuilt whenever the table changes.
     */
    ArrayList<MsgBean> mapMsgDx = new ArrayList<MsgBean>();

    /**
     * Created on the main thread as a field initializer, so the no-argument Handler binds to the
     * main looper and handleMessage may touch views. Callers put a list in obj; the handler copies
     * its contents into list instead of keeping the sender's reference.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            List<MsgBean> result = (List<MsgBean>) msg.obj;
            // Every sender in this class uses what 0. Only that value replaces the displayed rows
            // and calls onRefreshComplete; any message still updates the result size and redraws.
            if (msg.what == 0) {
                listView.onRefreshComplete();
                list.clear();
                list.addAll(result);
            }
            // setResultSize gets the size of the incoming list, so an empty result passes zero.
            listView.setResultSize(result.size());
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_second;
    }

    /**
     * ButterKnife routes the back arrow, the login and register buttons of the signed-out layout,
     * and the title-bar button here. The login and register screens open with a slide-up
     * transition, and this activity stays in the back stack under them.
     */
    @OnClick({R.id.iv_back,R.id.app_title_tv2,R.id.no_msg_btn_login,R.id.no_msg_btn_regist})
    public void onClickView(View v){
        Intent itent = new Intent();
        switch (v.getId()){
            case R.id.iv_back:
                dealBackClick();
                break;
            case R.id.no_msg_btn_login:
                itent.setClass(context, SignInActivity.class);
                startActivity(itent);
                overridePendingTransition(R.anim.in_from_down,R.anim.out_to_up);
                break;
            case R.id.no_msg_btn_regist:
                itent.setClass(context, SignUpActivity.class);
                startActivity(itent);
                overridePendingTransition(R.anim.in_from_down,R.anim.out_to_up);
                break;
            //编辑，删除
            case R.id.app_title_tv2:
                // The button's text is the edit-mode state: 编辑 turns into 取消 and switches
                // selection on; 取消 turns back into 编辑 and switches it off; 删除 appears only after
                // updateCheckBox sees a checked row, and then runs the delete. Changing any of
                // these label strings without changing every comparison of them breaks the cycle.
                if (rightTv.getText().toString().trim().equals("删除")){
                    dealDelete();
                }else if (rightTv.getText().toString().trim().equals("取消")){
                    rightTv.setText("编辑");
                    rightTv.setTextColor(Color.parseColor("#838a99"));
                    adapter.isSelected = false;
                    adapter.notifyDataSetChanged();
                }else {
                    // Entering selection mode only sets the flag and redraws. Check-map entries
                    // are cleared only by configCheckMap(false) on the delete paths and on back
                    // while 删除 shows.
                    rightTv.setText("取消");
                    rightTv.setTextColor(Color.parseColor("#838a99"));
                    adapter.isSelected = true;
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Shared by the back arrow and the hardware back key. With 删除 showing, back leaves selection
     * mode and clears every check instead of leaving; with 编辑 or 取消 showing it leaves the screen.
     * Leaving starts MessageListActivity explicitly and then finishes.
     */
    private void dealBackClick() {
        Intent itent = new Intent();
        if (rightTv.getText().toString().trim().equals("删除")){
            rightTv.setText("编辑");
            rightTv.setTextColor(Color.parseColor("#838a99"));
            adapter.configCheckMap(false);
            adapter.isSelected = false;
            adapter.notifyDataSetChanged();
        }else {
            // Only local mode copies the newest row of this group into the Msg02DBHelper table
            // before leaving.
            if (!PgyApplication.ddxxSecond) {
                setNewestMsg();
            }
            itent.setClass(MessageDetailActivity.this, MessageListActivity.class);
            startActivity(itent);
            // This runs the overridden finish below, so the local group is marked read after the
            // newest row has been saved.
            finish();

            overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
        }
    }

    /**
     * getDBData returns the group in table order and the screen shows it reversed, so the last
     * element of mapMsg is the row shown at the top. Every row of the mDB02 table whose code
     * matches this group receives that same row through updateRecored; with no matching rows or an
     * empty group nothing is written.
     */
    private void setNewestMsg() {
        mapMsg = getDBData();
        //重新遍历出所有消息并修改最新一条记录
        mMsgbean02 = mDB02.queryAll();
        for (int ij=0;ij<mMsgbean02.size();ij++) {
            // The size check guards the get(size - 1) call: an empty group would otherwise index
            // -1 and throw.
            if (mMsgbean02.get(ij).getCode().equals(code)&&mapMsg.size()>0) {
                //最新一条
                mDB02.updateRecored(mapMsg.get(mapMsg.size()-1));
            }
        }
    }

    /**
     * Maps the wdxx_code category key to its delete endpoint and sends the ids collected in
     * deletemore. Each comparison is a separate if, so at most one matches, and a key outside this
     * set sends nothing and leaves edit mode as it is.
     */
    private void deletePersonalMsgs() {
        if(HttpJudGe.isNetworkConnected(context)){
            SharedPreferences sp = getSharedPreferences("wdxx_code", Context.MODE_PRIVATE);
            String wdxx_code = sp.getString("wdxx_code", "").toString();
            if (wdxx_code.equals("guanlianxiaoxi")){
                deletePersonMsg(" https://api.carehub.example:8446/app/ihuanxiao/v53/associatedMessage/deleteByIds",deletemore);
            }
            if (wdxx_code.equals("baifangxiaoxi")){
                deletePersonMsg(" https://api.carehub.example:8446/app/ihuanxiao/v53/visitRecordMessage/deleteByIds",deletemore);
            }
            if (wdxx_code.equals("guanxindingdanxiaoxi")){
                deletePersonMsg(" https://api.carehub.example:8446/app/ihuanxiao/v53/healthUserOrderMessage/deleteByIds",deletemore);
            }
            if (wdxx_code.equals("dingdanxiaoxi")){
                deletePersonMsg(" https://api.carehub.example:8446/app/ihuanxiao/v53/serveOrderMessage/deleteByIds",deletemore);
            }
            if (wdxx_code.equals("hongbaoxiaoxi")){
                deletePersonMsg(" https://api.carehub.example:8446/app/ihuanxiao/v53/redPacketMessage/deleteByIds",deletemore);
            }
            if (wdxx_code.equals("jiankangbaogao")){
                deletePersonMsg(" https://api.carehub.example:8446/app/ihuanxiao/v53/healthReportMessage/delete",deletemore);
            }
            if (wdxx_code.equals("taocanxiaoxi")){
                deletePersonMsg(" https://api.carehub.example:8446/app/ihuanxiao/v53/taocanOrderMessage/deleteByIds",deletemore);
            }
            if (wdxx_code.equals("shenqingxiaoxi")){
                deletePersonMsg(" https://api.carehub.example:8446/app/ihuanxiao/v53/shenqingMessage/deleteByIds",deletemore);
            }
            if (wdxx_code.equals("equipmentxiaoxi")){
                deletePersonMsg(" https://api.carehub.example:8446/app/ihuanxiao/v53/equipmentMessage/deleteByIds",deletemore);
            }
            if (wdxx_code.equals("guanhuaixiaoxi")){
                deletePersonMsg(" https://api.carehub.example:8446/app/ihuanxiao/v53/careInfoMessage/deleteByIds",deletemore);
            }


        }else{
            // Offline, only the HttpDialog is shown; nothing is deleted and the selection stays.
            new HttpDialog().show(context);
        }
    }

    /**
     * 删除
     */
    private void dealDelete() {
        // Counts checked entries first, so an empty selection only shows a toast. Server mode
        // builds an id string and waits for the server before resetting edit mode; local mode
        // deletes each checked row from MsgDBHelper at once, resets edit mode, then rebuilds the
        // newest-first list from the table and posts it.
        Map<Integer, Boolean> map = adapter.getCheckMap();
        int selected = 0;
        for(boolean b : map.values()) {
            if(b) {
                selected++;
            }
        }
        // Zero checked rows shows the please_select2 toast and returns without touching the table
        // or the server.
        if (selected == 0) {
            showToast(R.string.please_select2);
            return;
        }

        // The loops iterate adapter positions, not map keys, so only indices 0 to count - 1 are
        // read and any check-map entries beyond the current count are ignored.
        int count = adapter.getCount();
        if (PgyApplication.ddxxSecond){
            deletemore = "";
            for (int i=0;i<count;i++) {
                // get returns null for rows that were never toggled, so the null test must come
                // before the Boolean is unboxed.
                if(map.get(i)!=null&&map.get(i)) {
                    //拼接选中消息的id
                    String more = personalMsgs.get(i).getMsg_id()+",";
                    // Each selected id is followed by a comma, so picking rows whose ids are 5 and
                    // 9 gives 5,9, including the trailing comma.
                    deletemore = deletemore + more;
                }
            }
            deletemore.substring(0,deletemore.length());
            // The delete request runs asynchronously; the selection and the label are reset only
            // in its success callback.
            deletePersonalMsgs();
        }else {
            //删除前，i是选中的position。逐个下标删除
            for (int i=0;i<count;i++) {
                // Index i is the displayed row, so the id is taken from mapMsgDx, the newest-first
                // list that local mode shows, not from the table-ordered mapMsg.
                if(map.get(i)!=null&&map.get(i)) {
                    // All checked rows are deleted before mapMsgDx is cleared, so the indices stay
                    // valid for the whole loop.
                    mDB.deleteRecord(mapMsgDx.get(i).getMsg_id());
                }
            }
            //配置的初始化选中状态和按键的显示状态
            adapter.configCheckMap(false);
            adapter.isSelected = false;
            // The reset happens before the list is reloaded, so the redrawn rows appear without
            // checkboxes and the title button reads 编辑 again.
            rightTv.setText("编辑");
            rightTv.setTextColor(Color.parseColor("#838a99"));
            //然后重新加入集合
            mapMsgDx.clear();
            //遍历全部消息
            //如果删除后size为0，那么将编辑键改为不可点击
            if (getDBData().size() == 0){
                // An empty group makes the title button unclickable and leaves mapMsgDx empty;
                // otherwise the button is re-enabled and mapMsgDx is refilled newest first from a
                // fresh query.
                rightTv.setClickable(false);
            }else {
                rightTv.setClickable(true);
                mapMsg = getDBData();
                for (int i=mapMsg.size()-1; i>=0; i--) {
                    mapMsgDx.add(mapMsg.get(i));
                }
            }
            //刷新界面
            Message msg = handler.obtainMessage();
            msg.what = 0;
            msg.obj = mapMsgDx;
            handler.sendMessage(msg);
        }
    }

    /**
     * Posts the token and the comma-joined ids to the given delete endpoint. On success it leaves
     * edit mode and reloads the category by switching on the same endpoint string, so each case
     * label must match, character for character, the string deletePersonalMsgs passed in;
     * otherwise the server deletes but the list is not reloaded. A failed request only stops the
     * progress dialog and logs the error.
     */
    private void deletePersonMsg(String method, String deletemore) {
        OkHttpUtils
                .post()
                .url(method)
                .tag(this)
                .addParams("token",PgyApplication.userInfo.getToken())
                .addParams("ids",deletemore)
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int i) throws Exception {
                        // In this HTTP library parseNetworkResponse runs on a worker thread and
                        // its return value reaches onResponse on the main thread, which is why the
                        // callbacks in this class update views directly.
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        stopMyProgressDialog();
                        LogUtil.e("call",""+e.getMessage());
                    }

                    @Override
                    public void onResponse(Object o, int i) {
                        stopMyProgressDialog();
                        if (o.toString() == null) {
                            Toast.makeText(context, R.string.result_error, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        try{
                            JSONObject json = new JSONObject(o.toString());
                            // getString throws when the success field is absent; the catch
                            // swallows that and the screen stays in edit mode.
                            String result = json.getString("success").trim();
                            // Only the literal text true counts as success; any other value leaves
                            // the selection and the label unchanged.
                            if ("true".equals(result)){
                                // The same reset as local deletion: clear the check map, leave
                                // selection mode and restore the 编辑 label.
                                adapter.configCheckMap(false);
                                adapter.isSelected = false;
                                rightTv.setText("编辑");
                                rightTv.setTextColor(Color.parseColor("#838a99"));

                                //删除成功后重新加载对应的消息列表
                                switch (method) {
                                    case " https://api.carehub.example:8446/app/ihuanxiao/v53/associatedMessage/deleteByIds":
                                        relationMsgList();
                                        break;
                                    case " https://api.carehub.example:8446/app/ihuanxiao/v53/visitRecordMessage/deleteByIds":
                                        relationVisitMsgList();
                                        break;
                                    case " https://api.carehub.example:8446/app/ihuanxiao/v53/healthUserOrderMessage/deleteByIds":
                                        relationOrderMsgList();
                                        break;
                                    case " https://api.carehub.example:8446/app/ihuanxiao/v53/serveOrderMessage/deleteByIds":
                                        orderMsgList();
                                        break;
                                    case " https://api.carehub.example:8446/app/ihuanxiao/v53/redPacketMessage/deleteByIds":
                                        redPacketMsgList();
                                        break;
                                    case " https://api.carehub.example:8446/app/ihuanxiao/v53/healthReportMessage/delete":
                                        healthReportMsgList();
                                        break;
                                    case " https://api.carehub.example:8446/app/ihuanxiao/v53/taocanOrderMessage/deleteByIds":
                                        packetMsgList();
                                        break;
                                    case " https://api.carehub.example:8446/app/ihuanxiao/v53/shenqingMessage/deleteByIds":
                                        applyAttentionMsgList();
                                        break;
                                    case " https://api.carehub.example:8446/app/ihuanxiao/v53/equipmentMessage/deleteByIds":
                                        deviceMsgList();
                                        break;
                                    case " https://api.carehub.example:8446/app/ihuanxiao/v53/careInfoMessage/deleteByIds":
                                        careInfoMsgList();
                                        break;
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 按下返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through dealBackClick instead of the default finish. Other keys go to the base
        // implementation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dealBackClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Helper for the second message table that setNewestMsg updates; onStart creates it together
     * with mDB.
     */
    Msg02DBHelper mDB02;
    /**
     * Snapshot of every row of that table, refreshed by setNewestMsg before it scans for matching
     * codes.
     */
    ArrayList<MsgBean> mMsgbean02 = new ArrayList<MsgBean>();
    /**
     * Rebuilds both database helpers on every start, so both exist before any load runs. Local
     * mode loads its group first; signed-in users then trigger refreshMsgList, which in server
     * mode starts the network fetch. The remaining branches pick which layout is visible: the data
     * list, the empty-group panel, or the signed-out panel with login and register buttons.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mDB = new MsgDBHelper(this);
        mDB02 = new Msg02DBHelper(this);
        // Runs before the sign-in check so mapMsgDx is already filled when the edit-button
        // visibility below reads its size.
        if (!PgyApplication.ddxxSecond){
            getGroupMsgs();
        }
        // isState on the shared user info decides signed in or not; the server calls started from
        // here send that user's token.
        if (PgyApplication.userInfo.isState()){
            refreshMsgList();

            hasDataLayout.setVisibility(View.VISIBLE);
            //这里判断列表是否有数据，再显示编辑键。
            if (!PgyApplication.ddxxSecond){
                // In local mode the edit button is shown only when the group has rows; initView
                // already set it to GONE, so an empty group keeps it hidden.
                if (mapMsgDx.size()>0){
                    rightTv.setVisibility(View.VISIBLE);
                }
            }else {
                // In server mode the fetch just started is still in flight, so this uses the
                // previous load's result; each response callback later sets the button itself.
                if (!isNoMsgReturn){
                    rightTv.setVisibility(View.GONE);
                }else {
                    rightTv.setVisibility(View.VISIBLE);
                }
            }
            noLoginLayout.setVisibility(View.GONE);
        }else {
            //说明数据库有数据，却退出的了登录状态。
            if (mapMsgDx.size()>0&&!PgyApplication.ddxxSecond){
                // Signed out but the local group has rows: they stay visible and editable, since
                // they do not depend on the server.
                rightTv.setVisibility(View.VISIBLE);
                hasDataLayout.setVisibility(View.VISIBLE);
                noLoginLayout.setVisibility(View.GONE);
            }else {
                // Signed out with nothing to show: local mode shows the empty panel, while server
                // mode shows the login and register panel because its data needs a token.
                if (!PgyApplication.ddxxSecond){
                    //显示无数据。
                    noDataLayout.setVisibility(View.VISIBLE);
                    noLoginLayout.setVisibility(View.GONE);
                    rightTv.setVisibility(View.GONE);

                    hasDataLayout.setVisibility(View.GONE);
                }else {
                    //显示无登录。
                    hasDataLayout.setVisibility(View.GONE);
                    rightTv.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.GONE);
                    noLoginLayout.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    /**
     * Rebuilds the displayed local list: clears mapMsgDx, reloads the group from the table and
     * appends it in reverse, so a table order A, B, C is shown as C, B, A.
     */
    private void getGroupMsgs() {
        //最新的放在头部，剔除之前的数据
        mapMsgDx.clear();
        mapMsg = getDBData();
        //倒序加入，最新的在前
        for (int i=mapMsg.size()-1; i>=0; i--) {
            mapMsgDx.add(mapMsg.get(i));
        }

        // Posted with what 0, so the handler also ends any pull-to-refresh in progress.
        Message msg = handler.obtainMessage();
        msg.what = 0;
        msg.obj = mapMsgDx;
        handler.sendMessage(msg);
    }

    /**
     * Runs before onStart. Reads the group name and code saved by the previous screen, picks the
     * title, hides the edit button until a load finds rows, and wires the adapter, its listeners
     * and the single-row delete callback.
     */
    @Override
    public void initView() {
        context = this;
        SharedPreferences sp = getSharedPreferences("messageSecond_sp", Context.MODE_PRIVATE);
        String name = sp.getString("name_messageSecond", "");
        // Stored into the field for local filtering; the server-mode branch below reads its
        // category key into a local variable of the same name, which leaves this field unchanged.
        code = sp.getString("code_messageSecond", "");
        //关联。包括关心的人和我。拜访，订单。套餐，红包，健康报告，设备
        if (PgyApplication.ddxxSecond){
            // In server mode the title comes from the category key, each key checked by a separate
            // if; a key outside this set leaves the title as the layout defines it.
            SharedPreferences sp2 = getSharedPreferences("wdxx_code", Context.MODE_PRIVATE);
            String code = sp2.getString("wdxx_code", "").toString();
            if (code.equals("guanlianxiaoxi")){
                titleTv.setText("关联消息");
            }
            if (code.equals("baifangxiaoxi")){
                titleTv.setText("关心的人-拜访消息");
            }
            if (code.equals("guanxindingdanxiaoxi")){
                titleTv.setText("关心的人-订单消息");
            }
            if (code.equals("dingdanxiaoxi")){
                titleTv.setText("订单消息");
            }
            if (code.equals("hongbaoxiaoxi")){
                titleTv.setText("红包消息");
            }
            if (code.equals("jiankangbaogao")){
                titleTv.setText("健康报告");
            }
            if (code.equals("taocanxiaoxi")){
                titleTv.setText("套餐消息");
            }
            if (code.equals("shenqingxiaoxi")){
                titleTv.setText("申请消息");
            }
            if (code.equals("equipmentxiaoxi")){
                titleTv.setText("设备消息");
            }
            if (code.equals("guanhuaixiaoxi")){
                titleTv.setText("关怀消息");
            }
        }else{
            // Local mode titles the screen with the saved group name.
            titleTv.setText(name);
        }
        rightTv.setVisibility(View.GONE);
        // The adapter receives list itself, which the handler later fills in place.
        adapter = new MessageDetailAdapter(MessageDetailActivity.this,list,false);
        listView.setAdapter(adapter);
        adapter.setOnDeviceStatusListener(this);
        adapter.setOnCallPhoneListener(this);
        listView.setOnRefreshListener(this);
        // Called by the adapter with one row's message id. It deletes that row from the local
        // table only, then performs the same reset and newest-first rebuild as the local branch of
        // dealDelete.
        adapter.setOndeleteListener(new MessageDetailAdapter.OndeleteListener() {
            @Override
            public void onDelete(String msg_id) {
                // deleteRecord acts on MsgDBHelper; no server request is made, whichever mode the
                // screen is in.
                mDB.deleteRecord(msg_id);
                //配置的初始化选中状态和按键的显示状态
                adapter.configCheckMap(false);
                adapter.isSelected = false;
                rightTv.setText("编辑");
                rightTv.setTextColor(Color.parseColor("#838a99"));
                //然后重新加入集合
                mapMsgDx.clear();
                //遍历全部消息
                //如果删除后size为0，那么将编辑键改为不可点击
                if (getDBData().size() == 0){
                    rightTv.setClickable(false);
                }else {
                    rightTv.setClickable(true);
                    // A fresh query after the delete, so the removed row is gone: C, B, A with B
                    // deleted is rebuilt as C, A.
                    mapMsg = getDBData();
                    for (int i=mapMsg.size()-1; i>=0; i--) {
                        mapMsgDx.add(mapMsg.get(i));
                    }
                }
                //刷新界面
                Message msg = handler.obtainMessage();
                msg.what = 0;
                msg.obj = mapMsgDx;
                handler.sendMessage(msg);
            }
        });
    }

    //数据库数据，获取
    private ArrayList<MsgBean> getDBData() {
        // Reads every row and keeps only those whose code equals the field code, in table order.
        // It also overwrites the mMsgbean field with the full table.
        mMsgbean = mDB.queryAll();
        ArrayList<MsgBean> mapMsg = new ArrayList<MsgBean>();
        for (int j=0;j<mMsgbean.size();j++) {
            if (mMsgbean.get(j).getCode().equals(code)) {
                mapMsg.add(mMsgbean.get(j));
            }
        }
        return mapMsg;
    }

    /**
     * Empty; loading starts from onStart and onRefresh instead.
     */
    @Override
    public void initData() {

    }

    /**
     * Server-mode dispatcher from category key to list fetch. Each key is tested with its own if,
     * so a key outside the set starts no request. Offline, the HttpDialog is shown instead.
     */
    private void getInitData(String code) {
        if(HttpJudGe.isNetworkConnected(MessageDetailActivity.this)){
            //关怀消息
            if (code.equals("guanhuaixiaoxi")){
                careInfoMsgList();
            }
            //关联消息
            if (code.equals("guanlianxiaoxi")){
                relationMsgList();
            }
            //关心的人-拜访消息
            if (code.equals("baifangxiaoxi")){
                relationVisitMsgList();
            }
            //关心的人-订单消息
            if (code.equals("guanxindingdanxiaoxi")){
                relationOrderMsgList();
            }
            //订单消息
            if (code.equals("dingdanxiaoxi")){
                orderMsgList();
            }
            //红包消息
            if (code.equals("hongbaoxiaoxi")){
                redPacketMsgList();
            }
            //健康报告
            if (code.equals("jiankangbaogao")){
                healthReportMsgList();
            }
            //套餐消息
            if (code.equals("taocanxiaoxi")){
                packetMsgList();
            }
            //申请消息
            if (code.equals("shenqingxiaoxi")){
                applyAttentionMsgList();
            }
            //设备消息
            if (code.equals("equipmentxiaoxi")){
                deviceMsgList();
            }
        }else{
            new HttpDialog().show(MessageDetailActivity.this);
        }
    }

    /**
     * Fetches care messages as raw JSON and reads the list array by hand. Each item becomes a
     * MsgBean tagged ghxx. A non-empty array replaces personalMsgs, shows the list and the edit
     * button and sets isNoMsgReturn; an empty array clears the rows and shows the empty panel. The
     * other raw-JSON fetchers follow this same shape with different fields and tags.
     */
    private void careInfoMsgList() {
        OkHttpUtils
                .post()
                .url(" https://api.carehub.example:8446/app/ihuanxiao/v53/careInfoMessage/list")
                .tag(this)
                .addParams("token",PgyApplication.userInfo.getToken())
                .build().execute(new Callback() {

            @Override
            public Object parseNetworkResponse(Response response, int i) throws Exception {
                return response.body().string();
            }

            // A network failure only stops the dialog and the refresh indicator; the rows on
            // screen stay.
            @Override
            public void onError(Call call, Exception e, int i) {
                stopMyProgressDialog();
                listView.onRefreshComplete();
            }

            @Override
            public void onResponse(Object o, int i) {
                if (o.toString() == null) {
                    stopMyProgressDialog();
                    Toast.makeText(MessageDetailActivity.this, R.string.result_error, Toast.LENGTH_SHORT).show();
                    return;
                }
                try{
                    stopMyProgressDialog();
                    JSONObject json = new JSONObject(o.toString());
                    // getJSONArray throws when the response has no list array, which jumps to the
                    // catch and leaves the current rows on screen.
                    JSONArray array = json.getJSONArray("list");
                    if (array.length() > 0) {
                        // Clearing happens only after the array is known to exist, so a response
                        // without a list never blanks the shown rows.
                        personalMsgs.clear();
                        for (int j=0;j<array.length();j++){
                            JSONObject jss = array.getJSONObject(j);
                            String type = jss.optString("type");
                            String content = jss.optString("content");
                            // optString returns an empty string for a missing key, so a missing
                            // field yields an empty value rather than an error; the id is read
                            // from the key Id.
                            String idresult = jss.optString("Id");
                            String sendTime = jss.optString("sendTime");
                            String read = jss.optString("read");
                            MsgBean msg = new MsgBean();
                            //这里是type，和内容所对应
                            msg.setType(type);
                            //这个是content
                            msg.setContent(content);
                            //和id
                            msg.setMsg_id(idresult);
                            //和时间
                            msg.setSend_time(sendTime);
                            //read
                            msg.setRead(read);
                            //这个设置了作为判断使用
                            msg.setDdxx("ghxx");
                            personalMsgs.add(msg);
                        }
                        // personalMsgs goes to the handler, which copies it into list;
                        // personalMsgs keeps these rows, and dealDelete maps row indices back to
                        // message ids through it.
                        Message msg = handler.obtainMessage();
                        msg.what = 0;
                        msg.obj = personalMsgs;
                        handler.sendMessage(msg);

                        // The panel and the button are changed here directly, since this callback
                        // already runs on the main thread.
                        noDataLayout.setVisibility(View.GONE);
                        rightTv.setVisibility(View.VISIBLE);
                        isNoMsgReturn=true;
                    } else {
                        // An empty list clears the shown rows through the same handler path and
                        // hides the edit button, so an empty list cannot enter selection mode.
                        personalMsgs.clear();
                        Message msg = handler.obtainMessage();
                        msg.what = 0;
                        msg.obj = personalMsgs;
                        handler.sendMessage(msg);
                        noDataLayout.setVisibility(View.VISIBLE);
                        rightTv.setVisibility(View.GONE);
                        isNoMsgReturn=false;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    // A parse failure ends the pull-to-refresh indicator; the dialog was already
                    // stopped at the start of the try.
                    listView.onRefreshComplete();
                }
            }
        });
    }

    /**
     * Pull-to-refresh on the list lands here and reloads in whichever mode is active.
     */
    @Override
    public void onRefresh() {
        refreshMsgList();
    }

    /**
     * Server mode re-reads the category key from preferences on every refresh; local mode re-reads
     * the table.
     */
    private void refreshMsgList() {
        if (PgyApplication.ddxxSecond){
            SharedPreferences sp = getSharedPreferences("wdxx_code", Context.MODE_PRIVATE);
            String code = sp.getString("wdxx_code", "").toString();
            getInitData(code);
        }else{
            getGroupMsgs();
        }
    }

    /**
     * 红包消息
     */
    private void redPacketMsgList() {
        // Same flow as careInfoMsgList against the red packet list, tagging rows hbxx. The type
        // kept here is what readMessage later compares with 1 and -1 to choose the detail screen.
        OkHttpUtils
                .post()
                .url(" https://api.carehub.example:8446/app/ihuanxiao/v53/redPacketMessage/list")
                .tag(this)
                .addParams("token",PgyApplication.userInfo.getToken())
                .build().execute(new Callback() {

            @Override
            public Object parseNetworkResponse(Response response, int i) throws Exception {
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                stopMyProgressDialog();
                listView.onRefreshComplete();
            }

            @Override
            public void onResponse(Object o, int i) {
                if (o.toString() == null) {
                    stopMyProgressDialog();
                    Toast.makeText(MessageDetailActivity.this, R.string.result_error, Toast.LENGTH_SHORT).show();
                    return;
                }
                try{
                    stopMyProgressDialog();
                    JSONObject json = new JSONObject(o.toString());
                    JSONArray array = json.getJSONArray("list");
                    if (array.length() > 0) {
                        personalMsgs.clear();
                        for (int j=0;j<array.length();j++){
                            JSONObject jss = array.getJSONObject(j);
                            String type = jss.optString("type");
                            String content = jss.optString("content");
                            String idresult = jss.optString("Id");
                            String sendTime = jss.optString("sendTime");
                            String read = jss.optString("read");
                            MsgBean msg = new MsgBean();
                            msg.setType(type);
                            msg.setContent(content);
                            msg.setMsg_id(idresult);
                            msg.setSend_time(sendTime);
                            msg.setRead(read);
                            msg.setDdxx("hbxx");
                            personalMsgs.add(msg);
                        }
                        Message msg = handler.obtainMessage();
                        msg.what = 0;
                        msg.obj = personalMsgs;
                        handler.sendMessage(msg);

                        noDataLayout.setVisibility(View.GONE);
                        rightTv.setVisibility(View.VISIBLE);
                        isNoMsgReturn=true;
                    } else {
                        personalMsgs.clear();
                        Message msg = handler.obtainMessage();
                        msg.what = 0;
                        msg.obj = personalMsgs;
                        handler.sendMessage(msg);
                        noDataLayout.setVisibility(View.VISIBLE);
                        rightTv.setVisibility(View.GONE);
                        isNoMsgReturn=false;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    listView.onRefreshComplete();
                }
            }
        });
    }

    /**
     * 关联消息
     */
    private void relationMsgList() {
        // Loads relation messages through Gson into RelationMsgEntity. Each entry becomes a
        // MsgBean whose spare fields carry what readMessage needs: customer id in code, associated
        // contact id in orderNumber, health user id in id, the associated status as the text true
        // or false in type, and restStatus.
        OkHttpUtils
                .post()
                .url(Interfaces.GET_ASSOCIATEDCONTACTMESSAGE)
                .tag(this)
                .addParams("token",PgyApplication.userInfo.getToken())
                .build()
                .execute(new Callback<RelationMsgEntity>() {
                    // A body Gson cannot map makes parseNetworkResponse throw, which this library
                    // reports through onError.
                    @Override
                    public RelationMsgEntity parseNetworkResponse(Response response, int i) throws Exception {
                        String result = response.body().string();
                        return new Gson().fromJson(result,RelationMsgEntity.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        stopMyProgressDialog();
                        listView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(RelationMsgEntity s, int i) {
                        stopMyProgressDialog();
                        // A false success flag leaves personalMsgs, the list and the panels
                        // exactly as they were.
                        if(s.isSuccess()){
                            personalMsgs.clear();
                            for(int j=0;j<s.getList().size();j++){
                                MsgBean msg = new MsgBean();
                                // Numbers become strings by concatenation with an empty string, so
                                // an id of 42 is stored as the text 42.
                                msg.setMsg_id(""+s.getList().get(j).getId());
                                //这个是tv
                                msg.setContent(s.getList().get(j).getContent());
                                //是否已读
                                msg.setRead(""+s.getList().get(j).getRead());
                                //时间
                                msg.setSend_time(s.getList().get(j).getSendTime());
                                //这个设置了作为判断使用
                                msg.setDdxx("guanlianxiaoxi");
                                //code
                                msg.setCode("" + s.getList().get(j).getCustomerId());
                                //关联联系人id
                                msg.setOrderNumber("" + s.getList().get(j).getAssociatedContactId());
                                msg.setId(s.getList().get(j).getHealthUserId());

                                // The boolean is stored as the text true or false; readMessage
                                // opens RelationInfoActivity only for the text true.
                                msg.setType("" + s.getList().get(j).isAssociatedStatus());

                                // restStatus gates navigation in readMessage: when it is false,
                                // tapping the row shows a warning toast instead of opening a
                                // screen.
                                msg.setRestStatus(s.getList().get(j).isRestStatus());

                                personalMsgs.add(msg);
                            }
                            Message msg = handler.obtainMessage();
                            msg.what = 0;
                            msg.obj = personalMsgs;
                            handler.sendMessage(msg);
                            // Unlike the raw-JSON fetchers, the handler is posted before the empty
                            // check, so an empty successful list also clears the rows.
                            if (!s.getList().isEmpty()){
                                noDataLayout.setVisibility(View.GONE);
                                rightTv.setVisibility(View.VISIBLE);
                                isNoMsgReturn=true;
                            }else{
                                noDataLayout.setVisibility(View.VISIBLE);
                                rightTv.setVisibility(View.GONE);
                                isNoMsgReturn=false;
                            }
                        }
                    }
                });
    }

    /**
     * 关心的人-拜访
     */
    private void relationVisitMsgList() {
        // Same Gson flow as relationMsgList for visit records: the visit record id goes in
        // orderNumber and the customer id in code, and readMessage passes both to
        // VisitDetailsActivity.
        OkHttpUtils
                .post()
                .url(Interfaces.POST_VISITRECORDMESSAGE_LIST)
                .tag(this)
                .addParams("token",PgyApplication.userInfo.getToken())
                .build()
                .execute(new Callback<RelationMsgEntity>() {
                    @Override
                    public RelationMsgEntity parseNetworkResponse(Response response, int i) throws Exception {
                        String result = response.body().string();
                        return new Gson().fromJson(result,RelationMsgEntity.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        stopMyProgressDialog();
                        listView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(RelationMsgEntity s, int i) {
                        stopMyProgressDialog();
                        if(s.isSuccess()){
                            personalMsgs.clear();
                            for(int j=0;j<s.getList().size();j++){
                                MsgBean msg = new MsgBean();
                                msg.setMsg_id(""+s.getList().get(j).getId());
                                //这个是tv
                                msg.setContent(s.getList().get(j).getContent());
                                //是否已读
                                msg.setRead(""+s.getList().get(j).getRead());
                                //时间
                                msg.setSend_time(s.getList().get(j).getSendTime());
                                //这个设置了作为判断使用
                                msg.setDdxx("baifangxiaoxi");
                                msg.setType("");
                                //code
                                msg.setCode("" + s.getList().get(j).getCustomerId());
                                //拜访记录id
                                msg.setOrderNumber("" + s.getList().get(j).getVisitRecordId());

                                personalMsgs.add(msg);
                            }
                            Message msg = handler.obtainMessage();
                            msg.what = 0;
                            msg.obj = personalMsgs;
                            handler.sendMessage(msg);
                            if (!s.getList().isEmpty()){
                                noDataLayout.setVisibility(View.GONE);
                                rightTv.setVisibility(View.VISIBLE);
                                isNoMsgReturn=true;
                            }else{
                                noDataLayout.setVisibility(View.VISIBLE);
                                rightTv.setVisibility(View.GONE);
                                isNoMsgReturn=false;
                            }
                        }
                    }
                });
    }

    /**
     * 关心的人-订单
     */
    private void relationOrderMsgList() {
        // Same flow for orders of a cared-for person: the order number goes in orderNumber and the
        // customer id in code, later sent to OrderDetailsActivity.
        OkHttpUtils
                .post()
                .url(Interfaces.POST_ORDERRECORDMESSAGE_LIST)
                .tag(this)
                .addParams("token",PgyApplication.userInfo.getToken())
                .build()
                .execute(new Callback<RelationMsgEntity>() {
                    @Override
                    public RelationMsgEntity parseNetworkResponse(Response response, int i) throws Exception {
                        String result = response.body().string();
                        return new Gson().fromJson(result,RelationMsgEntity.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        stopMyProgressDialog();
                        listView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(RelationMsgEntity s, int i) {
                        stopMyProgressDialog();
                        if(s.isSuccess()){
                            personalMsgs.clear();
                            for(int j=0;j<s.getList().size();j++){
                                MsgBean msg = new MsgBean();
                                msg.setMsg_id(""+s.getList().get(j).getId());
                                //这个是tv
                                msg.setContent(s.getList().get(j).getContent());
                                //是否已读
                                msg.setRead(""+s.getList().get(j).getRead());
                                //时间
                                msg.setSend_time(s.getList().get(j).getSendTime());
                                //这个设置了作为判断使用
                                msg.setDdxx("guanxindingdanxiaoxi");
                                msg.setType("");
                                //code
                                msg.setCode("" + s.getList().get(j).getCustomerId());
                                //订单编号
                                msg.setOrderNumber(""+s.getList().get(j).getOrderNumber());

                                personalMsgs.add(msg);
                            }
                            Message msg = handler.obtainMessage();
                            msg.what = 0;
                            msg.obj = personalMsgs;
                            handler.sendMessage(msg);
                            if (!s.getList().isEmpty()){
                                noDataLayout.setVisibility(View.GONE);
                                rightTv.setVisibility(View.VISIBLE);
                                isNoMsgReturn=true;
                            }else{
                                noDataLayout.setVisibility(View.VISIBLE);
                                rightTv.setVisibility(View.GONE);
                                isNoMsgReturn=false;
                            }
                        }
                    }
                });
    }

    /**
     * 订单消息
     */
    private void orderMsgList() {
        // Raw-JSON fetch of service order messages. Each item nests a serveOrder object and,
        // inside it, a serve object, so the service name and the order number are read from two
        // levels down and stored in name and orderNumber, tagged ddxx.
        OkHttpUtils
                .post()
                .url(" https://api.carehub.example:8446/app/ihuanxiao/v53/serveOrderMessage/list")
                .tag(this)
                .addParams("token",PgyApplication.userInfo.getToken())
                .build().execute(new Callback() {

            @Override
            public Object parseNetworkResponse(Response response, int i) throws Exception {
                String result = response.body().string();
                return result;
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                stopMyProgressDialog();
                listView.onRefreshComplete();
            }

            @Override
            public void onResponse(Object o, int i) {
                if (o.toString() == null) {
                    stopMyProgressDialog();
                    showToast(R.string.result_error);
                    return;
                }
                try{
                    stopMyProgressDialog();
                    JSONObject json = new JSONObject(o.toString());
                    JSONArray array = json.getJSONArray("list");
                    if (array.length() > 0) {
                        personalMsgs.clear();
                        for (int j=0;j<array.length();j++){
                            JSONObject jss = array.getJSONObject(j);
                            String content = jss.optString("content");
                            String idresult = jss.optString("Id");
                            String sendTime = jss.optString("sendTime");
                            String read = jss.optString("read");
                            //获取serve后，在获取name.这个是具体的名字
                            String serveOrder = jss.optString("serveOrder");
                            // optString gives an empty string when serveOrder is missing, and
                            // building a JSONObject from that throws; the catch then stops the
                            // whole parse, so the handler is not posted and the shown rows stay.
                            JSONObject j_serveOrder = new JSONObject(serveOrder);
                            String serve = j_serveOrder.optString("serve");
                            String orderNumber = j_serveOrder.optString("orderNumber");
                            // json is reused for the inner serve object; the outer array was
                            // already taken, so the loop is unaffected.
                            json = new JSONObject(serve);
                            String name = json.optString("name");
                            MsgBean msg = new MsgBean();
                            //这个是content
                            msg.setContent(content);
                            //和id
                            msg.setMsg_id(idresult);
                            //和时间
                            msg.setSend_time(sendTime);
                            //read
                            msg.setRead(read);
                            //服务名称
                            msg.setName(name);
                            //订单编号
                            msg.setOrderNumber(orderNumber);
                            //这个设置了作为判断使用
                            msg.setDdxx("ddxx");
                            personalMsgs.add(msg);
                        }
                        Message msg = handler.obtainMessage();
                        msg.what = 0;
                        msg.obj = personalMsgs;
                        handler.sendMessage(msg);

                        noDataLayout.setVisibility(View.GONE);
                        rightTv.setVisibility(View.VISIBLE);
                        isNoMsgReturn=true;
                    } else {
                        personalMsgs.clear();
                        Message msg = handler.obtainMessage();
                        msg.what = 0;
                        msg.obj = personalMsgs;
                        handler.sendMessage(msg);
                        noDataLayout.setVisibility(View.VISIBLE);
                        rightTv.setVisibility(View.GONE);
                        isNoMsgReturn=false;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    listView.onRefreshComplete();
                }
            }
        });
    }

    /**
     * 健康报告
     */
    private void healthReportMsgList() {
        // Raw-JSON fetch of health reports. Each item's attributes field holds a reportinfo object
        // whose fields are spread over MsgBean setters: detail URL in name, report type in
        // orderNumber, picture in icon, the seeReport text in seekreport, share data in the share
        // setters, createTime in code, tag jkxx.
        OkHttpUtils
                .post()
                .url(" https://api.carehub.example:8446/app/ihuanxiao/v53/healthReportMessage/list")
                .tag(this)
                .addParams("token",PgyApplication.userInfo.getToken())
                .build()
                .execute(new Callback() {

                    @Override
                    public Object parseNetworkResponse(Response response, int i) throws Exception {
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        stopMyProgressDialog();
                        listView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(Object o, int i) {
                        if (o.toString() == null) {
                            stopMyProgressDialog();
                            Toast.makeText(MessageDetailActivity.this, R.string.result_error, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        try{
                            stopMyProgressDialog();
                            JSONObject json = new JSONObject(o.toString());
                            JSONArray array = json.getJSONArray("list");
                            if (array.length() > 0) {
                                personalMsgs.clear();
                                for (int j=0;j<array.length();j++){
                                    JSONObject jss = array.getJSONObject(j);
                                    //消息id
                                    String idresult = jss.optString("Id");
                                    //是否已读
                                    String read = jss.optString("read");
                                    String sendTime = jss.optString("sendTime");
                                    String attributes = jss.optString("attributes");
                                    // attributes and reportinfo are each parsed from their string
                                    // form, so an item missing either one throws and aborts the
                                    // whole list, as in the order parser.
                                    JSONObject json1 = new JSONObject(attributes);
                                    //这个是object
                                    String reportinfo = json1.optString("reportinfo");
                                    JSONObject json2 = new JSONObject(reportinfo);
                                    //详情
                                    String reportSituation = json2.optString("reportSituation");
                                    //图片url
                                    String pictureUrl = json2.optString("pictureUrl");
                                    //reportType
                                    String reportType = json2.optString("reportType");
                                    //url
                                    String reportDetailUrl = json2.optString("reportDetailUrl");
                                    //这个是seekReport
                                    String seekReport = json2.optString("seeReport");


                                    //标题
                                    String title = json2.optString("title");
                                    //分享icon
                                    String iconUrl = json2.optString("iconUrl");
                                    //分享内容
                                    String shareContent = json2.optString("shareContent");
                                    //分享url
                                    String shareUrl = json2.optString("shareUrl");

                                    String createTime = json2.optString("createTime");

                                    MsgBean msg = new MsgBean();
                                    //这个是content
                                    msg.setContent(reportSituation);
                                    //和id
                                    msg.setMsg_id(idresult);
                                    //和时间
                                    msg.setSend_time(sendTime);
                                    //read
                                    msg.setRead(read);
                                    //详情
                                    msg.setName(reportDetailUrl);
                                    //健康报告类型
                                    msg.setOrderNumber(reportType);
                                    //图片地址
                                    msg.setIcon(pictureUrl);
                                    //查看报告类型
                                    msg.setSeekreport(seekReport);

                                    //标题
                                    msg.setSharetitle(title);
                                    //分享icon
                                    msg.setShareicon(iconUrl);
                                    //分享内容
                                    msg.setSharecontent(shareContent);
                                    //分享Url
                                    msg.setShareurl(shareUrl);

                                    //这个设置了作为判断使用
                                    msg.setDdxx("jkxx");

                                    // For these rows code holds the report's createTime, not a
                                    // group code.
                                    msg.setCode(createTime);
                                    personalMsgs.add(msg);
                                }
                                Message msg = handler.obtainMessage();
                                msg.what = 0;
                                msg.obj = personalMsgs;
                                handler.sendMessage(msg);

                                noDataLayout.setVisibility(View.GONE);
                                rightTv.setVisibility(View.VISIBLE);
                                isNoMsgReturn=true;
                            } else {
                                personalMsgs.clear();
                                Message msg = handler.obtainMessage();
                                msg.what = 0;
                                msg.obj = personalMsgs;
                                handler.sendMessage(msg);
                                noDataLayout.setVisibility(View.VISIBLE);
                                rightTv.setVisibility(View.GONE);
                                isNoMsgReturn=false;
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            listView.onRefreshComplete();
                        }
                    }
                });
    }

    /**
     * 套餐消息
     */
    private void packetMsgList() {
        // Raw-JSON fetch of package order messages. It logs the raw body, checks the success text
        // before touching the list, and reads each field with getString, so any missing field
        // throws and aborts the whole parse; the order number comes from the nested
        // serveTaocanOrder object.
        OkHttpUtils
                .post()
                .url(" https://api.carehub.example:8446/app/ihuanxiao/v53/taocanOrderMessage/list")
                .tag(this)
                .addParams("token",PgyApplication.userInfo.getToken())
                .build()
                .execute(new Callback() {

                    @Override
                    public Object parseNetworkResponse(Response response, int i) throws Exception {
                        String result = response.body().string();
                        LogUtil.e("套餐消息列表 0923",result);
                        return result;
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        stopMyProgressDialog();
                        listView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(Object o, int i) {
                        if (o.toString() == null){
                            stopMyProgressDialog();
                            showToast(R.string.result_error);
                            return;
                        }
                        try{
                            stopMyProgressDialog();
                            JSONObject json = new JSONObject(o.toString());
                            String success = json.getString("success");
                            JSONArray array = json.getJSONArray("list");
                            // A success value other than true leaves everything unchanged; the
                            // list array is read before this check, so a response without it
                            // throws even when success is false.
                            if ("true".equals(success)){
                                if (array.length() > 0) {
                                    personalMsgs.clear();
                                    for (int j=0;j<array.length();j++){
                                        JSONObject jss = array.getJSONObject(j);
                                        String idresult = jss.getString("Id");
                                        String content = jss.getString("content");
                                        String read = jss.getString("read");
                                        String sendTime = jss.getString("sendTime");
                                        String title= jss.getString("title");
                                        //套餐订单编号
                                        String serveTaoCanOrder = jss.getJSONObject("serveTaocanOrder").getString("orderNumber");
                                        MsgBean msg = new MsgBean();
                                        msg.setMsg_id(idresult);
                                        msg.setContent(content);
                                        msg.setRead(read);
                                        msg.setSend_time(sendTime);
                                        // The item title is stored in name and the package order
                                        // number in orderNumber, which readMessage hands to
                                        // SetMealDetailsActivity.
                                        msg.setName(title);
                                        msg.setOrderNumber(serveTaoCanOrder);
                                        //这个设置了作为判断使用
                                        msg.setDdxx("tcxx");
                                        personalMsgs.add(msg);
                                    }
                                    Message msg = handler.obtainMessage();
                                    msg.what = 0;
                                    msg.obj = personalMsgs;
                                    handler.sendMessage(msg);

                                    noDataLayout.setVisibility(View.GONE);
                                    rightTv.setVisibility(View.VISIBLE);
                                    isNoMsgReturn=true;
                                } else {
                                    personalMsgs.clear();
                                    Message msg = handler.obtainMessage();
                                    msg.what = 0;
                                    msg.obj = personalMsgs;
                                    handler.sendMessage(msg);
                                    noDataLayout.setVisibility(View.VISIBLE);
                                    rightTv.setVisibility(View.GONE);
                                    isNoMsgReturn=false;
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            listView.onRefreshComplete();
                        }
                    }
                });
    }

    /**
     * 申请消息
     */
    private void applyAttentionMsgList() {
        // Gson fetch of follow-request messages. Each item's status goes in code and is compared
        // with youxiao before a row may be opened; the follower's own status goes in type,
        // compared with 1 and 2 in readMessage, and the follower id goes in orderNumber; tag
        // apply.
        OkHttpUtils
                .post()
                .url(" https://api.carehub.example:8446/app/ihuanxiao/v53/shenqingMessage/list")
                .tag(this)
                .addParams("token",PgyApplication.userInfo.getToken())
                .build()
                .execute(new Callback<ApplyAttentionMsg>() {
                    @Override
                    public ApplyAttentionMsg parseNetworkResponse(Response response, int i) throws Exception {
                        String result = response.body().string();
                        return new Gson().fromJson(result,ApplyAttentionMsg.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        stopMyProgressDialog();
                        listView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(ApplyAttentionMsg s, int i) {
                        stopMyProgressDialog();
                        if(s.isSuccess()){
                            personalMsgs.clear();
                            for(int j=0;j<s.getList().size();j++){
                                MsgBean msg = new MsgBean();
                                msg.setMsg_id(""+s.getList().get(j).getId());
                                //这个是tv
                                msg.setContent(s.getList().get(j).getContent());
                                //是否已读
                                msg.setRead(""+s.getList().get(j).isRead());
                                //时间
                                msg.setSend_time(s.getList().get(j).getSendTime());
                                msg.setType(s.getList().get(j).getFollwPeople().getStatus());

                                //这个设置了作为判断使用
                                msg.setDdxx("apply");
                                msg.setCode(s.getList().get(j).getStatus());
                                //关注人id
                                msg.setOrderNumber(""+s.getList().get(j).getFollwPeople().getId());

                                personalMsgs.add(msg);
                            }
                            Message msg = handler.obtainMessage();
                            msg.what = 0;
                            msg.obj = personalMsgs;
                            handler.sendMessage(msg);
                            if (!s.getList().isEmpty()){
                                noDataLayout.setVisibility(View.GONE);
                                rightTv.setVisibility(View.VISIBLE);
                                isNoMsgReturn=true;
                            }else{
                                noDataLayout.setVisibility(View.VISIBLE);
                                rightTv.setVisibility(View.GONE);
                                isNoMsgReturn=false;
                            }
                        }
                    }
                });
    }

    /**
     * 设备
     */
    private void deviceMsgList() {
        // Gson fetch of device messages. Each entry's title goes in ddxx, IMEI in code, health
        // user id in orderNumber, health user name in seekreport, location in sharecontent, alert
        // time in sharetitle and phone in shareurl; readMessage reads these back when opening
        // device screens.
        OkHttpUtils
                .post()
                .url(" https://api.carehub.example:8446/app/ihuanxiao/v53/equipmentMessage/list")
                .tag(this)
                .addParams("token",PgyApplication.userInfo.getToken())
                .build()
                .execute(new Callback<DeviceMsg>() {
                    @Override
                    public DeviceMsg parseNetworkResponse(Response response, int i) throws Exception {
                        String result = response.body().string();
                        return new Gson().fromJson(result,DeviceMsg.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        stopMyProgressDialog();
                        listView.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(DeviceMsg s, int i) {
                        stopMyProgressDialog();
                        if(s.isSuccess()){
                            personalMsgs.clear();
                            for(int j=0;j<s.getList().size();j++){
                                MsgBean msg = new MsgBean();
                                msg.setMsg_id(""+s.getList().get(j).getId());
                                //这个是tv
                                msg.setContent(s.getList().get(j).getContent());
                                //是否已读
                                msg.setRead(""+s.getList().get(j).isRead());
                                //时间
                                msg.setSend_time(s.getList().get(j).getSendTime());
                                // readMessage branches on this value against equipment, drugs,
                                // outIsland, sos and lowPower.
                                msg.setType(s.getList().get(j).getType());
                                //title
                                msg.setDdxx(s.getList().get(j).getTitle());
                                //设备imei
                                msg.setCode(s.getList().get(j).getImei());
                                //关心的人id
                                msg.setOrderNumber(""+s.getList().get(j).getHealthUserId());
                                msg.setSeekreport(s.getList().get(j).getHealthUserName());
                                msg.setSharecontent(s.getList().get(j).getLocation());
                                msg.setSharetitle(s.getList().get(j).getAlertTime());

                                // restStatus false keeps readMessage from opening the drug-box
                                // record screen for equipment and drugs rows.
                                msg.setRestStatus(s.getList().get(j).isRestStatus());

                                msg.setShareurl(s.getList().get(j).getPhone());

                                personalMsgs.add(msg);
                            }
                            Message msg = handler.obtainMessage();
                            msg.what = 0;
                            msg.obj = personalMsgs;
                            handler.sendMessage(msg);
                            if (!s.getList().isEmpty()){
                                noDataLayout.setVisibility(View.GONE);
                                rightTv.setVisibility(View.VISIBLE);
                                isNoMsgReturn=true;
                            }else{
                                noDataLayout.setVisibility(View.VISIBLE);
                                rightTv.setVisibility(View.GONE);
                                isNoMsgReturn=false;
                            }
                        }
                    }
                });
    }

    /**
     * Row taps. The click position is one higher than the row's index in list, so every lookup
     * uses position - 1. In selection mode a tap only toggles the row's checkbox; otherwise server
     * mode marks the row read through the category's read endpoint, and local mode ignores the
     * tap.
     */
    @OnItemClick(R.id.msg_two_list)
    public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
        // The checkbox is taken from the tapped row view, so toggling it changes what is drawn at
        // once.
        final CheckBox checkBox = (CheckBox) view.findViewById(R.id.messagetwo_CheckBox);

        if (PgyApplication.ddxxSecond){
            SharedPreferences sp = getSharedPreferences("wdxx_code", Context.MODE_PRIVATE);
            String code = sp.getString("wdxx_code", "").toString();
            //关联消息
            if (code.equals("guanlianxiaoxi")){
                if (adapter.isSelected) {
                    updateCheckBox(position, checkBox);
                } else {
                    // Passes the row's id, the row itself, the category key and the read endpoint;
                    // readMessage opens the detail screen only after the server confirms.
                    readMessage(list.get(position-1).getMsg_id(),list.get(position-1),code,
                            " https://api.carehub.example:8446/app/ihuanxiao/v53/read/associatedContactMessage", false);
                }
            }
            //拜访消息
            if (code.equals("baifangxiaoxi")){
                if (adapter.isSelected) {
                    updateCheckBox(position, checkBox);
                } else {
                    readMessage(list.get(position-1).getMsg_id(),list.get(position-1),code,
                            " https://api.carehub.example:8446/app/ihuanxiao/v53/read/visitRecordMessage", false);
                }
            }
            //关心的人-订单消息
            if (code.equals("guanxindingdanxiaoxi")){
                if (adapter.isSelected) {
                    updateCheckBox(position, checkBox);
                } else {
                    readMessage(list.get(position-1).getMsg_id(),list.get(position-1),code,
                            " https://api.carehub.example:8446/app/ihuanxiao/v53/read/healthUserOrderMessage", false);
                }
            }
            //订单消息
            if (code.equals("dingdanxiaoxi")){
                if (adapter.isSelected) {
                    updateCheckBox(position, checkBox);
                } else {
                    readMessage(list.get(position-1).getMsg_id(),list.get(position-1),code,
                            " https://api.carehub.example:8446/app/ihuanxiao/v53/read/serveOrderMessage", false);
                }
            }
            //关怀消息
            if (code.equals("guanhuaixiaoxi")){
                if (adapter.isSelected) {
                    updateCheckBox(position, checkBox);
                } else {
                    readMessage(list.get(position-1).getMsg_id(),list.get(position-1),code,
                            " https://api.carehub.example:8446/app/ihuanxiao/v53/careInfoMessage/read", false);
                }
            }
            //红包通知
            if (code.equals("hongbaoxiaoxi")){
                if (adapter.isSelected) {
                    updateCheckBox(position, checkBox);
                } else {
                    readMessage(list.get(position-1).getMsg_id(),list.get(position-1),code,
                            " https://api.carehub.example:8446/app/ihuanxiao/v53/read/redPacketMessage", false);
                }
            }
            //健康报告
            if (code.equals("jiankangbaogao")){
                if (adapter.isSelected) {
                    updateCheckBox(position, checkBox);
                } else {
                    readMessage(list.get(position-1).getMsg_id(),list.get(position-1),code,
                            " https://api.carehub.example:8446/app/ihuanxiao/v53/read/healthReportMessage", false);
                }
            }
            //套餐消息
            if (code.equals("taocanxiaoxi")){
                if (adapter.isSelected) {
                    updateCheckBox(position, checkBox);
                } else {
                    readMessage(list.get(position-1).getMsg_id(),list.get(position-1),code,
                            " https://api.carehub.example:8446/app/ihuanxiao/v53/read/taocanMessage", false);
                }
            }
            //申请消息
            if (code.equals("shenqingxiaoxi")){
                if (adapter.isSelected) {
                    updateCheckBox(position, checkBox);
                } else {
                    // Requests whose code is not youxiao are never sent to the server; the tap
                    // only shows a toast.
                    if (list.get(position-1).getCode().equals("youxiao")) {
                        readMessage(list.get(position-1).getMsg_id(), list.get(position-1), code,
                                " https://api.carehub.example:8446/app/ihuanxiao/v53/read/shenqingMessage", false);
                    } else {
                        showToast("该用户已不存在");
                    }
                }
            }
            //设备消息
            if (code.equals("equipmentxiaoxi")){
                if (adapter.isSelected) {
                    updateCheckBox(position, checkBox);
                } else {
                    // Device rows pass isJump true, so bound drug rows open their record screen;
                    // deviceMute passes false to the same endpoint to mark read without leaving.
                    readMessage(list.get(position-1).getMsg_id(), list.get(position-1), code,
                            " https://api.carehub.example:8446/app/ihuanxiao/v53/read/equipmentMessage", true);
                }
            }
        }else {
            // Local rows open no detail screen, so outside selection mode a tap does nothing.
            if (adapter.isSelected) {
                updateCheckBox(position, checkBox);
            }
        }
    }

    /**
     * 编辑更新CheckBox
     */
    private void updateCheckBox(int position,CheckBox checkBox) {
        // Toggles the tapped row's checkbox and stores the new state under position - 1, the same
        // index dealDelete reads.
        if (checkBox.isChecked()){
            checkBox.setChecked(false);
            adapter.isCheckMap.put(position-1, false);
        }else {
            checkBox.setChecked(true);
            adapter.isCheckMap.put(position-1, true);
        }
        //遍历，如果为空的时候才变灰
        for (Map.Entry<Integer, Boolean> entry : adapter.getCheckMap().entrySet()) {
            // The label becomes 删除 in red as soon as any entry is true, and the loop stops; if
            // every entry is false it ends as 取消 in grey. With entries 0 false and 1 true the
            // final label is 删除, whatever order the map yields them in.
            if (entry.getValue()){
                rightTv.setText("删除");
                rightTv.setTextColor(Color.parseColor("#ff5a4f"));
                break;
            }else{
                rightTv.setText("取消");
                rightTv.setTextColor(Color.parseColor("#838a99"));
            }
        }
    }

    /**
     * OrderDetailActivity is started without extras, so the order number travels through the
     * orderNumber_sp preferences written here just before startActivity. apply writes to disk
     * asynchronously, while the in-memory preferences already hold the new values.
     */
    private void remember(String orderNumber,String Id) {
        SharedPreferences sp = context.getSharedPreferences("orderNumber_sp", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("orderNumber", orderNumber);
        edit.putString("Id", Id);
        edit.apply();
    }

    /**
     * Every exit through finish, including dealBackClick, marks the local group read. super.finish
     * only requests the close, so setMsgReaded still runs to completion afterwards.
     */
    @Override
    public void finish() {
        super.finish();
        setMsgReaded();
    }

    /**
     * Sets read to true on every local row whose code equals the group code and writes each one
     * back with updateRecored. It works on the local table in either mode; with no matching rows
     * it writes nothing.
     */
    private void setMsgReaded() {
        ArrayList<MsgBean> mMsgbean = new ArrayList<>();
        ArrayList<MsgBean> mapMsg = new ArrayList<>();
        //将本分组的消息全部设为已读
        mMsgbean = mDB.queryAll();
        for (int j=0;j<mMsgbean.size();j++){
            if (mMsgbean.get(j).getCode().equals(code)){
                mapMsg.add(mMsgbean.get(j));
            }
        }

        // Rows are updated one at a time, each through its own updateRecored call.
        for (int i = 0;i<mapMsg.size();i++){
            mapMsg.get(i).setRead("true");
            mDB.updateRecored(mapMsg.get(i));
        }
    }

    /**
     * Posts the token and message id to a category's read endpoint. Only when the server reports
     * success does it pick the next screen from the category key and the row's stored fields; a
     * failed request or a false success only stops the dialog, so the user stays on the list.
     * isJump matters only for drug rows.
     */
    private void readMessage(final String msgId,final MsgBean msgBean,final String type,
                             String method,final boolean isJump) {
        OkHttpUtils
                .post()
                .url(method)
                .tag(this)
                .addParams("token",PgyApplication.userInfo.getToken())
                .addParams("id",msgId)
                .build()
                .execute(new Callback<Result>() {
                    @Override
                    public Result parseNetworkResponse(Response response, int i) throws Exception {
                        String result = response.body().string();
                        return new Gson().fromJson(result,Result.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        stopMyProgressDialog();
                    }

                    @Override
                    public void onResponse(Result s, int i) {
                        stopMyProgressDialog();
                        // Each category check below is a separate if on type, the category key the
                        // caller passed.
                        if(s.isSuccess()){
                            Intent intent = new Intent();

                            //关联消息 - associateMsg
                            if (type.equals("guanlianxiaoxi")){
                                if (msgBean.isRestStatus()) {
                                    // Relation rows whose associated status is true open
                                    // RelationInfoActivity with the health user id; others open
                                    // RelationElderActivity with the associated contact id and the
                                    // customer id.
                                    if ("true".equals(msgBean.getType())) {
                                        intent.setClass(context, RelationInfoActivity.class);
                                        intent.putExtra("extras:health_care_id", msgBean.getId() + "");
                                        intent.putExtra("extras:extras_associated_state", "Message");
                                    } else {
                                        intent.setClass(context, RelationElderActivity.class);
                                        intent.putExtra("extras:extras_associated_contactid", msgBean.getOrderNumber());
                                        intent.putExtra("extras:health_care_id", msgBean.getCode());
                                    }
                                    startActivity(intent);
                                }else{
                                    //老人信息更改提示
                                    toastMessage(R.mipmap.icon_toast_warning,"老人信息已更改，无法操作");
                                }
                            }
                            //关心联系人 - visitMSg
                            if (type.equals("baifangxiaoxi")){
                                // Visit rows open VisitDetailsActivity with the visit record id
                                // and customer id stored by relationVisitMsgList.
                                intent.setClass(context, VisitDetailsActivity.class);
                                intent.putExtra("extras:extras_associated_visitid", msgBean.getOrderNumber());
                                intent.putExtra("extras:health_care_id",msgBean.getCode());
                                startActivity(intent);
                            }
                            //关心联系人 - order
                            if (type.equals("guanxindingdanxiaoxi")){
                                // Order rows of a cared-for person pass an empty health care id
                                // and send the customer id as the associated id.
                                intent.setClass(context, OrderDetailsActivity.class);
                                intent.putExtra("extras:order_number", msgBean.getOrderNumber());
                                intent.putExtra("extras:health_care_id", "");
                                intent.putExtra("extras:extras_associated_id", msgBean.getCode());
                                startActivity(intent);
                            }
                            //我的订单 - OrderDetail
                            if (type.equals("dingdanxiaoxi")){
                                // remember runs before startActivity so the preferences already
                                // hold the order number when the detail screen starts.
                                intent.setClass(context, OrderDetailActivity.class);
                                remember(msgBean.getOrderNumber(),"");
                                startActivity(intent);
                            }
                            //关怀消息 - CareInfoMsg
                            if (type.equals("guanhuaixiaoxi")){
                                // Care messages pass the content and send time straight to
                                // CareInfoMsgActivity; no second request is made.
                                intent.setClass(context, CareInfoMsgActivity.class);
                                intent.putExtra("service_info", msgBean.getContent());
                                intent.putExtra("extras:start_service_time", msgBean.getSend_time());
                                startActivity(intent);
                            }
                            //红包消息 - RedPacket
                            if (type.equals("hongbaoxiaoxi")){
                                // Red packet rows branch on the stored type text: 1 opens the
                                // packet detail screen, -1 opens the cash history, and any other
                                // value opens nothing.
                                if ("1".equals(msgBean.getType())){
                                    intent.setClass(context, MyRedPacketDetailActivity.class);
                                    startActivity(intent);
                                }
                                if ("-1".equals(msgBean.getType())){
                                    intent.setClass(context, RedPacketCashHistoryActivity.class);
                                    startActivity(intent);
                                }
                            }
                            //健康报告
                            if (type.equals("jiankangbaogao")){
                                //点击查看月报
                                if ("点击查看月报".equals(msgBean.getSeekreport())){
                                    // Monthly and weekly report rows both open NewsActivity with a
                                    // ShareBean built from the share fields and the detail URL
                                    // kept in name; only the screen title given to ShareBean
                                    // differs. Any other seekreport text opens nothing.
                                    ShareBean shareBean = new ShareBean(msgBean.getShareicon(),msgBean.getName(),"月报详情",
                                            msgBean.getSharetitle(),msgBean.getSharecontent(),msgBean.getShareurl());
                                    intent.setClass(context, NewsActivity.class);
                                    intent.putExtra("mallLuoBo","3");
                                    intent.putExtra("extras:share_news_bean",shareBean);
                                    context.startActivity(intent);
                                }
                                //点击查看周报
                                if ("点击查看周报".equals(msgBean.getSeekreport())){
                                    ShareBean shareBean = new ShareBean(msgBean.getShareicon(),msgBean.getName(),
                                            "周报详情", msgBean.getSharetitle(),msgBean.getSharecontent(),msgBean.getShareurl());
                                    intent.setClass(context, NewsActivity.class);
                                    intent.putExtra("mallLuoBo","3");
                                    intent.putExtra("extras:share_news_bean",shareBean);
                                    context.startActivity(intent);
                                }
                            }
                            //套餐消息
                            if (type.equals("taocanxiaoxi")){
                                // Package rows open SetMealDetailsActivity with the package order
                                // number and the is_up flag set to true.
                                intent.setClass(context, SetMealDetailsActivity.class);
                                intent.putExtra("extar:set_meal_item",msgBean.getOrderNumber());
                                intent.putExtra("extar:is_up",true);
                                startActivity(intent);
                            }
                            //申请关注 - personList
                            if (type.equals("shenqingxiaoxi")){
                                // Type 1 opens the list of followers, type 2 opens the detail of
                                // the follower whose id is in orderNumber, and other types open
                                // nothing.
                                if (msgBean.getCode().equals("youxiao")){
                                    if (msgBean.getType().equals("1")){
                                        intent.setClass(context, FollowMyListActivity.class);
                                        startActivity(intent);
                                    }
                                    if (msgBean.getType().equals("2")){
                                        intent.setClass(context, AttentionPeopleDetailActivity.class);
                                        intent.putExtra("extras:my_attention_people_id",msgBean.getOrderNumber());
                                        startActivity(intent);
                                    }
                                }else {
                                    showToast("该用户已不存在");
                                }
                            }
                            //设备手环
                            if (type.equals("equipmentxiaoxi")){
                                // Unbound equipment or drug rows show a toast, mark the local
                                // group read and reload; the branches below that open
                                // DrugBoxRecordActivity require restStatus, so nothing opens for
                                // them.
                                if (msgBean.getType().equals("equipment") || msgBean.getType().equals("drugs")) {
                                    if (!msgBean.isRestStatus()) {
                                        showToast("当前关心的人未绑定，无法操作");
                                        setMsgReaded();
                                        refreshMsgList();
                                    }
                                }
                                // Drug rows reached with isJump false, as from deviceMute, are
                                // only marked read and reloaded.
                                if (msgBean.getType().equals("drugs") && !isJump){
                                    setMsgReaded();
                                    refreshMsgList();
                                }else if (msgBean.getType().equals("drugs")&&isJump&&msgBean.isRestStatus()){
                                    intent.setClass(context, DrugBoxRecordActivity.class);
                                    intent.putExtra("medicion_capture_info","unprompt");
                                    intent.putExtra("extras:devices_to_devices_details_option",msgBean.getCode());
                                    // orderNumber holds the health user id as text written by
                                    // deviceMsgList, so parseInt turns the text 42 back into the
                                    // int 42 for the extra.
                                    intent.putExtra("extras:devices_to_devices_details_id",Integer.parseInt(msgBean.getOrderNumber()));
                                    intent.putExtra("extras:devices_to_devices_details_role",msgBean.getSeekreport());
                                    context.startActivity(intent);
                                }else if (msgBean.getType().equals("equipment")&&msgBean.isRestStatus()) {
                                    intent.setClass(context, DrugBoxRecordActivity.class);
                                    intent.putExtra("medicion_capture_info", "unprompt");
                                    intent.putExtra("extras:devices_to_devices_details_option", msgBean.getCode());
                                    intent.putExtra("extras:devices_to_devices_details_id", Integer.parseInt(msgBean.getOrderNumber()));
                                    intent.putExtra("extras:devices_to_devices_details_role", msgBean.getSeekreport());
                                    context.startActivity(intent);
                                }
                                //设备
                                else if (msgBean.getType().equals("outIsland") || msgBean.getType().equals("sos") || msgBean.getType().equals("lowPower")) {
                                    // Alert types open DeviceDetailsActivity keyed by the IMEI in
                                    // code, with an empty details type; they do not check
                                    // restStatus.
                                    intent.putExtra("extras:devices_to_devices_details_option",msgBean.getCode());
                                    intent.putExtra("extras:devices_to_devices_details_type","");
                                    intent.setClass(context,DeviceDetailsActivity.class);
                                    context.startActivity(intent);
                                }
                            }
                        }
                    }
                });

    }

    /**
     * Asks the server to mute the given device and shows the server's message whatever the
     * outcome. On success it marks the message read with isJump false, so a drug row is refreshed
     * in place instead of opening a screen.
     */
    private void deviceMute(String equimentId,final MsgBean item) {
        OkHttpUtils
                .post()
                .url(" https://api.carehub.example:8446/app/ihuanxiao/v53/device/mute")
                .tag(this)
                .addParams("token",PgyApplication.userInfo.getToken())
                .addParams("equimentId",equimentId)
                .build()
                .execute(new Callback<Result>() {
                    @Override
                    public Result parseNetworkResponse(Response response, int i) throws Exception {
                        String result = response.body().string();
                        return new Gson().fromJson(result,Result.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        stopMyProgressDialog();
                    }

                    @Override
                    public void onResponse(Result s, int i) {
                        stopMyProgressDialog();
                        showToast(s.getMessage());
                        if(s.isSuccess()){
                            SharedPreferences sp = getSharedPreferences("wdxx_code", Context.MODE_PRIVATE);
                            String code = sp.getString("wdxx_code", "").toString();
                            // The category key is re-read from wdxx_code, so readMessage takes its
                            // equipmentxiaoxi branch only when that is the active category.
                            readMessage(item.getMsg_id(),item,code,
                                    " https://api.carehub.example:8446/app/ihuanxiao/v53/read/equipmentMessage",false);
                        }
                    }
                });
    }

    /**
     * Adapter callback for a device row's mute action: it sends the mute request only when the
     * content contains the phrase tested below, and does nothing for other rows.
     */
    @Override
    public void onDeviceMute(String equimentId,MsgBean item) {
        //时间已到需要静音
        if (item.getContent().contains("时间已到")) {
            deviceMute(equimentId,item);
        }

    }

    /**
     * Adapter callback for a device row's details action; it always reads with isJump true, so
     * bound drug and equipment rows open DrugBoxRecordActivity.
     */
    @Override
    public void onDedails(String equimentId,MsgBean item) {
        //查看设备消息详情
        SharedPreferences sp = getSharedPreferences("wdxx_code", Context.MODE_PRIVATE);
        String code = sp.getString("wdxx_code", "").toString();
        readMessage(item.getMsg_id(),item,code,
                " https://api.carehub.example:8446/app/ihuanxiao/v53/read/equipmentMessage",true);
    }

    /**
     * Number waiting to be dialled, kept in a field because on API 23 and above the call may
     * happen later, in onRequestPermissionsResult.
     */
    private String phoneNumber;
    @Override
    public void onCallPhone(String phoneNumber) {
        // An empty number shows a warning toast and makes no call or permission request.
        if (phoneNumber.isEmpty()){
            toastMessage(R.mipmap.icon_toast_warning,"暂未设置亲情号码，可进入关心的人详情页设置");
        }else {
            this.phoneNumber = phoneNumber;
            //android6.0.拨打电话权限需要动态获取
            if (Build.VERSION.SDK_INT >= 23) {
                // From API 23 CALL_PHONE is a runtime permission, so it is checked first; older
                // versions hold it from install and dial straight away.
                int checkCallPhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
                if(checkCallPhonePermission != PackageManager.PERMISSION_GRANTED){
                    // Request code 123 must match the case in onRequestPermissionsResult, which
                    // dials once the user grants it.
                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE},123);
                }else {
                    callPhone();
                }
            }else {
                callPhone();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode){
            case 123:
                // A denial, or a cancelled prompt that returns an empty grantResults, does
                // nothing.
                if (grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                    callPhone();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Starts ACTION_CALL, which places the call directly instead of opening the dialer and so
     * needs CALL_PHONE. The null check covers a call before any number was stored.
     */
    private void callPhone(){
        //拨号：激活系统的拨号组件
        if (phoneNumber == null)return;
        Intent it = new Intent("android.intent.action.CALL", Uri.parse("tel:" + phoneNumber)); //直接拨打要用到上面的权限
        // FLAG_ACTIVITY_NEW_TASK starts the call screen in its own task.
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(it);
    }
}
