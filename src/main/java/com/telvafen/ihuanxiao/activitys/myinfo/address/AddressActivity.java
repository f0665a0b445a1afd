/*
 * Lists the member's delivery addresses and sends the user to add or edit one. initData posts the
 * token and mobile phone to the address list endpoint, turns each JSON entry into an AddList,
 * moves default entries to the front and installs a new AddressAdapter. Leaving for the add or
 * edit screen sets isReload, and onRestart uses that flag to clear the list and fetch it again.
 * mydizhi records whether the last reply held no addresses and is forwarded to the add screen.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.address;

import butterknife.BindView;
import butterknife.OnClick;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.adapters.AddressAdapter;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.AddList;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 页面:我的收货地址
 */
public class AddressActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    TextView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.btn_address)
    TextView btn_address;
    @BindView(R.id.address_list)
    ListView address_list;
    @BindView(R.id.warm_no_data)
    TextView warm_no_data;

    /**
     * Set before opening an add or edit screen and cleared in onRestart, so returning from any
     * other screen does not trigger a fetch.
     */
    boolean isReload = false;
    /**
     * True only after a reply with an empty list; passed to NewAddrActivity as my_address.
     */
    boolean mydizhi = false;
    /**
     * The adapter receives this same list, so clearing it and calling notifyDataSetChanged empties
     * the shown list before a new fetch.
     */
    ArrayList<AddList> list = new ArrayList<>();
    private AddressAdapter addapadter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    public void initView() {
        tv_title.setText(R.string.my_address);
        iv_back.setText("");

    }

    @Override
    public void initData() {

        startMyProgressDialog(this);
        OkHttpUtils
                .post()
                .url(" https://api.example:8446/app/ihuanxiao/v53/member/addressList?")
                .tag(this)
                .addParams("token", PgyApplication.userInfo.getToken())
                .addParams("mobilePhone", PgyApplication.userInfo.getEntity().getMobilePhone())
                .build()
                .execute(new com.zhy.http.okhttp.callback.Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        String str = response.body().string();
                        return str;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopMyProgressDialog();
                        Toast.makeText(AddressActivity.this, R.string.result_error, Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        // The dialog is stopped before any parsing, so every reply path below
                        // closes it.
                        stopMyProgressDialog();
                        if (response.toString() == null) {
                            Toast.makeText(AddressActivity.this, R.string.result_error, Toast.LENGTH_SHORT).show();

                            return;
                        }
                        try {
                            JSONObject jo = new JSONObject(response.toString());
                            boolean success = jo.getBoolean("success");
                            // On success false the previous list and adapter stay as they were.
                            if(!success){
                                Toast.makeText(AddressActivity.this, R.string.result_error, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            JSONArray jsonarray = jo.getJSONArray("list");
                            // With zero entries the list is not cleared here; onRestart has
                            // already cleared it before a reload, which is how a list emptied by
                            // deleting addresses disappears from the screen.
                            if (jsonarray.length() == 0) {
                                warm_no_data.setVisibility(View.VISIBLE);
                                mydizhi = true;
                            } else if (jsonarray.length() > 0) {
                                warm_no_data.setVisibility(View.GONE);
                                list.clear();
                                for (int i = 0; i < jsonarray.length(); i++) {
                                    JSONObject js = jsonarray.getJSONObject(i);
                                    // Every key is read with getString, so one entry missing a
                                    // field throws, ends the loop and lands in the catch below.
                                    String orderaddrid = js.getString("Id");
                                    String mobilePhone = js.getString("mobilePhone");
                                    String userName = js.getString("contactMan");
                                    String street = js.getString("street");
                                    String province = js.getString("province");
                                    String city = js.getString("city");
                                    String county = js.getString("county");
                                    String detail = js.getString("detail");
                                    String address = js.getString("address");
                                    String community = js.getString("community");
                                    String acquiescent = js.getString("acquiescent");// 是否默认
                                    AddList addlist = new AddList(orderaddrid,
                                            address, userName, community, street, province, city, county, detail, mobilePhone,
                                            acquiescent);

                                    list.add(addlist);
                                }

                                // Moves each entry whose acquiescent is the string "true" to index
                                // 0; inserting at 0 shifts the original one place right, so it is
                                // removed at j + 1. For [A, B*, C], j = 1 gives [B*, A, B*, C],
                                // then removing index 2 gives [B*, A, C].
                                for (int j = 0; j < list.size(); j++) {
                                    if(list.get(j).getAcquiescent().equals("true")){
                                        list.add(0,list.get(j));
                                        list.remove(j + 1);
                                    }
                                }

                                // A new adapter is created on every successful reply rather than
                                // reusing the previous one.
                                addapadter = new AddressAdapter(AddressActivity.this, list);
                                addapadter.setOnEditListener(new AddressAdapter.OnEditListener() {
                                    @Override
                                    public void onEdit(String id, String name, String phone,
                                                       String community, String street, String province, String city, String area, String detail, String acquiescent) {
                                        ReviseAddressActivity.ActionStart(AddressActivity.this, id, name, phone, community, street, province, city, area, detail, acquiescent);
                                        // Set so that onRestart fetches the list again after the
                                        // edit screen closes.
                                        isReload = true;// 修改地址标识
                                    }
                                });
                                mydizhi = false;
                                address_list.setAdapter(addapadter);
                            }

                        } catch (Exception e) {
                            // Any failure, including a parse error partway through the entries,
                            // refreshes the current adapter with whatever the list holds and shows
                            // the error toast.
                            e.printStackTrace();
                            if (addapadter != null) {
                                addapadter.notifyDataSetChanged();
                            }
                            Toast.makeText(AddressActivity.this, R.string.result_error, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.btn_address})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_address:// 新增地址
                Intent it = new Intent();
                it.setClass(this, NewAddrActivity.class);
                // Tells the add screen whether the last reply held no saved address.
                it.putExtra("my_address", mydizhi);
                startActivity(it);
                isReload = true;// 标识地址增加
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (isReload) {// 标识点击修改删除地址,或者新增地址
            // The list is emptied and the adapter notified before the request, so stale entries
            // are not shown while the new ones load.
            list.clear();
            if (addapadter != null) {
                addapadter.notifyDataSetChanged();
            }
            isReload = false;
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
