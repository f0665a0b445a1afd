/*
 * Builds the message-centre list from two sources: serverMsgs, refreshed by the unread-list
 * request, and the rows from Msg02DBHelper, reread on every onStart. showList merges both into the
 * adapter's backing list, so it runs when the screen starts and again when a server reply arrives.
 * Tapping a row saves its code to one of two preference files, sets PgyApplication.ddxxSecond to
 * tell which one, and opens MessageDetailActivity.
 */
package com.telvafen.ihuanxiao.activitys.home.Message;

import android.content.Context;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.LogUtil;
import com.telvafen.ihuanxiao.adapters.MessageListAdapter;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.MessageList;
import com.telvafen.ihuanxiao.bean.MsgBean;
import com.telvafen.ihuanxiao.database.Msg02DBHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.OnItemClick;
import okhttp3.Call;
import okhttp3.Response;

/**
 * 消息分类列表: 服务器的各类消息(id为-10，read为未读条数)在前，推送收到并存在本地的分组在后。
 * 服务器分类以 wdxx_code 打开 MessageDetailActivity，本地分组以 code_messageSecond 打开；
 * 详情页返回时会重新打开本页，所以打开详情后本页关闭。
 */
public class MessageListActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.lv_message)
    ListView mLvMessage;

    /**
     * Backing list of the adapter; showList clears and refills it in place, so the adapter keeps
     * the same instance.
     */
    private ArrayList<MsgBean> list = new ArrayList<>();
    /**
     * The last successful server rows, kept between onStart calls so that they show at once while
     * a new request runs.
     */
    private ArrayList<MsgBean> serverMsgs = new ArrayList<>();
    private MessageListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    public void initView() {
        mTvTitle.setText(R.string.message_center);
        adapter = new MessageListAdapter(this, list);
        mLvMessage.setAdapter(adapter);
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Drawn before the request so cached and local rows appear at once; without a login only
        // these rows show.
        showList();
        if (PgyApplication.userInfo.isState()) {
            getCategoryList();
        }
    }

    private void showList() {
        list.clear();
        list.addAll(serverMsgs);
        // Local rows are reread from the database each time, so rows stored while the screen was
        // away appear on return.
        list.addAll(new Msg02DBHelper(this).queryAll());
        adapter.notifyDataSetChanged();
    }

    private void getCategoryList() {
        OkHttpUtils.post()
                .url(" https://api.care-app.example:8446/app/service/v53/messagenotRead/list")
                .tag(this)
                .addParams("token", PgyApplication.userInfo.getToken())
                .build()
                .execute(new Callback<MessageList>() {
                    @Override
                    public MessageList parseNetworkResponse(Response response, int id) throws Exception {
                        // Parsing happens here, and onResponse receives the parsed MessageList.
                        return new Gson().fromJson(response.body().string(), MessageList.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Errors are only logged, leaving whatever showList last drew.
                        LogUtil.e(getClass().getName(), "onError" + e.getMessage());
                    }

                    @Override
                    public void onResponse(MessageList response, int id) {
                        if (response.isSuccess()) {
                            // serverMsgs is replaced whole, with one row per category in server
                            // order.
                            serverMsgs.clear();
                            for (MessageList.Category category : response.getCategory()) {
                                serverMsgs.add(toMsg(response, category));
                            }
                            showList();
                        } else {
                            // On a failed result the old server rows stay and the server's message
                            // is shown.
                            showToast(response.getMessage());
                        }
                    }
                });
    }

    /**
     * 一个分类一行: 有最新消息时显示其内容和时间，没有时用本地图标(msg_id为"Local")
     */
    private MsgBean toMsg(MessageList counts, MessageList.Category category) {
        // A category without attributes gets a new Attributes built through counts, so the getters
        // below are never called on null.
        MessageList.Attributes a = category.getAttributes() != null ? category.getAttributes() : counts.new Attributes();
        MessageList.Entity entity = null;
        String notRead = "";
        // Each known code picks its latest-message entity and its unread count, e.g.
        // "dingdanxiaoxi" with a count of 3 gives notRead "3"; "guanhuaixiaoxi" sets no count, and
        // an unknown code matches no case, leaving entity null and notRead "".
        switch (category.getCode()) {
            case "shenqingxiaoxi":
                entity = a.getShenqingEntity();
                notRead = "" + counts.getShengqingMessagenotRead();
                break;
            case "taocanxiaoxi":
                entity = a.getTaocanEntity();
                notRead = "" + counts.getTaocanMessagenotRead();
                break;
            case "dingdanxiaoxi":
                entity = a.getServeOrderEntity();
                notRead = "" + counts.getServeOrdernotRead();
                break;
            case "hongbaoxiaoxi":
                entity = a.getRedPacketEntity();
                notRead = "" + counts.getRedPacketnotRead();
                break;
            case "jiankangbaogao":
                entity = a.getHealthReportEntity();
                notRead = "" + counts.getHealthReportnotRead();
                break;
            case "guanlianxiaoxi":
                entity = a.getAssociatedEntity();
                notRead = "" + counts.getAssociatedMessagenotRead();
                break;
            case "baifangxiaoxi":
                entity = a.getVisitRecordEntity();
                notRead = "" + counts.getVisitManageMessagenotRead();
                break;
            case "guanxindingdanxiaoxi":
                entity = a.getHealthUserOrderEntity();
                notRead = "" + counts.getHealthUserOrdernotRead();
                break;
            case "equipmentxiaoxi":
                entity = a.getEquipmentEntity();
                notRead = "" + counts.getEquipmentMessagenotRead();
                break;
            case "guanhuaixiaoxi":
                entity = a.getCareInfoEntity();
                break;
        }
        // With no entity the row gets the no_message string as its content and an empty send time.
        if (entity == null) {
            return new MsgBean(-10, "Local", category.getFullIconUrl(), category.getName(), category.getCode(),
                    getString(R.string.no_message), "", notRead);
        }
        return new MsgBean(-10, "" + entity.getId(), category.getFullIconUrl(), category.getName(), category.getCode(),
                entity.getContent(), entity.getSendTime(), notRead);
    }

    @OnItemClick(R.id.lv_message)
    public void onItemClick(AdapterView<?> parent, int position) {
        MsgBean msg = list.get(position);
        // -10 is the id toMsg gives every server row; any other id is treated as a local group.
        if (msg.getId() == -10) {
            PgyApplication.ddxxSecond = true;
            // commit() writes synchronously, so the code is saved before the detail activity is
            // started.
            getSharedPreferences("wdxx_code", Context.MODE_PRIVATE).edit()
                    .putString("wdxx_code", msg.getCode()).commit();
        } else {
            PgyApplication.ddxxSecond = false;
            // Local groups store both code and name, in a different file from the server
            // categories.
            getSharedPreferences("messageSecond_sp", Context.MODE_PRIVATE).edit()
                    .putString("code_messageSecond", msg.getCode())
                    .putString("name_messageSecond", msg.getName()).commit();
        }
        startActivity(new Intent(this, MessageDetailActivity.class));
        finish();
    }
}
