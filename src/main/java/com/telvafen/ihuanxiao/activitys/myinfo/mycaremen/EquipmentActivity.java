/*
 * Shows one health user's bound devices and lets the user delete a device, open it, or start
 * binding a new one. onResume calls postInfo each time the screen comes to the front. postInfo
 * posts the token and healthUserId, parses the reply with Gson, stores its list in
 * equipmentEntityList and calls updateView, which switches between the empty panel and the swipe
 * list. A delete goes through the swipe menu, a confirm dialog and deleteEquipment; its reply
 * replaces the same list and may clear device fields on the shared default health user in
 * PgyApplication.userInfo. initData fetches instrumentUrl separately, and the buy link depends on
 * it.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.mycaremen;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;
import com.torsatec.library.utils.MaDensityUtils;
import com.zbar.lib.CaptureActivity;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.Utils.MaStringUtil;
import com.telvafen.ihuanxiao.activitys.medicineBox.DrugBoxRecordActivity;
import com.telvafen.ihuanxiao.activitys.service.RemoteMonitorActivity;
import com.telvafen.ihuanxiao.activitys.wrist_watch.DeviceDetailsActivity;
import com.telvafen.ihuanxiao.adapters.quickadapter.BaseAdapterHelper;
import com.telvafen.ihuanxiao.adapters.quickadapter.QuickAdapter;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.DevicesListEntity;
import com.telvafen.ihuanxiao.network.HttpJudGe;
import com.telvafen.ihuanxiao.widgets.ButtonSelector;
import com.telvafen.ihuanxiao.widgets.MyDialog.AlertDialog;
import com.telvafen.ihuanxiao.widgets.MyDialog.HttpDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class EquipmentActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.llyt_have_equipment)
    LinearLayout llyt_have_equipment;
    @BindView(R.id.llyt_no_have_equipment)
    LinearLayout llyt_no_have_equipment;
    @BindView(R.id.lv_equipment)
    SwipeMenuListView lv_equipment;
    @BindView(R.id.bt_binding)
    TextView bt_binding;
    @BindView(R.id.bt_add_equipment)
    Button bt_add_equipment;
    /**
     * Built lazily by the first updateView call that has a non-empty list, and reused afterwards
     * through replaceAll, so the swipe menu is attached only once.
     */
    private QuickAdapter<DevicesListEntity.devDetails> mAdapter;

    /**
     * Replaced as a whole by every successful list or delete reply. The adapter, the swipe delete
     * handler and the item click handler all index into it by position, so it must stay the list
     * the adapter shows.
     */
    private List<DevicesListEntity.devDetails> equipmentEntityList = new ArrayList<>();
    /**
     * Health user id from the "healthUserId" extra, -1 when the extra is absent. It is sent as a
     * decimal string in every request and compared with the default health user's id after a
     * delete.
     */
    private int id;
    private String application;
    private String HeadUrl;
    /**
     * Set only when initData's reply has success "true"; tv_buy navigates only when this is
     * non-empty.
     */
    private String instrumentUrl;
    private String serveId;

    @Override
    public void onResume() {
        super.onResume();
        postInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_equipment_list;
    }

    @Override
    public void initView() {
        if (getIntent() != null) {
            id = getIntent().getIntExtra("healthUserId", -1);
            application = getIntent().getStringExtra("extras:health_care_name");
            HeadUrl = getIntent().getStringExtra("extras:health_care_icon");
        }

        tv_title.setText(R.string.my_equipment);
        ButtonSelector.setCorner(this, bt_add_equipment, 19, R.color.buttonFF5A47);
    }

    @Override
    public void initData() {
        String Murl = " https://api.example:8446/app/client/v53/booldPressure/instrument";
        // Sends no parameters. The reply is read only inside parseNetworkResponse, which writes
        // the fields directly, and onError and onResponse do nothing. A failed request therefore
        // leaves instrumentUrl null and the buy link inactive.
        OkHttpUtils
                .post()
                .url(Murl)
                .tag(this)
                .build()
                .execute(new Callback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public Object parseNetworkResponse(Response response, int id)
                            throws Exception {
                        JSONObject js = new JSONObject(response.body().string());
                        String success = js.optString("success");
                        serveId = js.optString("serveId");
                        // optString turns a JSON boolean true into the string "true", so either a
                        // boolean or a string in the reply matches here.
                        if ("true".equals(success)) {
                            instrumentUrl = js.optString("instrumentUrl");
                        }
                        return null;
                    }

                    @Override
                    public void onResponse(Object response, int id) {

                    }
                });
    }

    private void updateView() {
        // A null or zero-length list shows llyt_no_have_equipment and hides the list panel. For
        // example, a reply whose list has 0 items leaves only the empty panel visible.
        if (equipmentEntityList == null || equipmentEntityList.size() <= 0) {
            llyt_no_have_equipment.setVisibility(View.VISIBLE);
            llyt_have_equipment.setVisibility(View.GONE);
        } else {
            llyt_no_have_equipment.setVisibility(View.GONE);
            llyt_have_equipment.setVisibility(View.VISIBLE);
            // On the first non-empty list the adapter wraps the list and the swipe menu is
            // installed. On later calls only the data is replaced.
            if (mAdapter == null) {
                mAdapter = new QuickAdapter<DevicesListEntity.devDetails>(this, R.layout.list_item_equipment, equipmentEntityList) {
                    @Override
                    protected void convert(BaseAdapterHelper helper, DevicesListEntity.devDetails item) {
                        // Each row shows the model name and the sn. The sn is also what
                        // deleteEquipment sends as equipmentId.
                        helper.setText(R.id.tv_equipment_name, item.getModel().getName());
                        helper.setText(R.id.tv_equipment_id, item.getSn());
                    }
                };
                lv_equipment.setAdapter(mAdapter);
                addaddMenuItem();
            } else {
                mAdapter.replaceAll(equipmentEntityList);
            }
        }
    }

    /**
     * Builds a swipe menu with one delete item, 60dp wide, on each row. That item is index 0 in
     * the click handler below.
     */
    public void addaddMenuItem() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem openItem = new SwipeMenuItem(getApplicationContext());
                openItem.setBackground(R.color.buttonFF5A47);
                openItem.setWidth(MaDensityUtils.dp2px(EquipmentActivity.this, 60));
                openItem.setTitle(R.string.delete);
                openItem.setTitleSize(16);
                openItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(openItem);
            }
        };

        lv_equipment.setMenuCreator(creator);
        lv_equipment.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        new AlertDialog(EquipmentActivity.this).builder()
                                .setTitle(getString(R.string.delete_equipment))
                                .setMsg(getString(R.string.delete_equipment_tip))
                                .setPositiveButton(getString(R.string.sure), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // position is captured when the row is swiped but is read
                                        // from equipmentEntityList only when the user confirms.
                                        // The sn becomes the equipment id, and the type is passed
                                        // so deleteEquipment can clear the matching default-user
                                        // fields.
                                        deleteEquipment(equipmentEntityList.get(position).getSn(),
                                                equipmentEntityList.get(position).getEquipmentType());
                                    }
                                })
                                .setNegativeButton().show();
                        break;
                    default:
                        break;
                }
                // Returning false lets the swipe list library close the row's open menu after the
                // click.
                return false;
            }
        });
    }


    /**
     * 请求服务器
     */
    private void postInfo() {
        // When offline, HttpDialog is shown and no request is made.
        if (HttpJudGe.isNetworkConnected(this)) {
            // The progress dialog is stopped in both onError and onResponse.
            startMyProgressDialog(this);
            // 从网络上获取数据
            OkHttpUtils
                    .post()
                    .url(" https://api.example:8446/app/client/v53/healthUser/equipmentList")
                    .tag(this)
                    .addParams("token", PgyApplication.userInfo.getToken())
                    .addParams("healthUserId", id + "")
                    .build()
                    .execute(new Callback<DevicesListEntity>() {
                        @Override
                        public DevicesListEntity parseNetworkResponse(Response response, int id) throws Exception {
                            String string = response.body().string();
                            return new Gson().fromJson(string, DevicesListEntity.class);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            stopMyProgressDialog();

                        }

                        @Override
                        public void onResponse(DevicesListEntity response, int id) {
                            stopMyProgressDialog();
                            // When isSuccess is false, the dialog closes and the current list and
                            // views are left unchanged.
                            if (response.isSuccess()) {
                                equipmentEntityList = response.getList();
                                updateView();
                            }
                        }
                    });
        } else {
            new HttpDialog().show(this);
        }
    }

    /**
     * Id is the device sn from the list row. deviceType is used only after a successful reply, to
     * decide which default-user fields to clear.
     */
    public void deleteEquipment(String Id, final String deviceType) {
        if (HttpJudGe.isNetworkConnected(this)) {
            startMyProgressDialog(this);
            // 从网络上获取数据
            OkHttpUtils
                    .post()
                    .url(" https://api.example:8446/app/client/v53/delete/equipment")
                    .tag(this)
                    .addParams("token", PgyApplication.userInfo.getToken())
                    .addParams("healthUserId", id + "")
                    .addParams("equipmentId", Id)
                    .build()
                    .execute(new Callback<DevicesListEntity>() {
                        @Override
                        public DevicesListEntity parseNetworkResponse(Response response, int id) throws Exception {
                            String string = response.body().string();
                            return new Gson().fromJson(string, DevicesListEntity.class);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            stopMyProgressDialog();
                            Toast.makeText(EquipmentActivity.this, "删除失败，请稍后重试", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(DevicesListEntity response, int id) {
                            stopMyProgressDialog();
                            if (response.isSuccess()) {
                                // The delete reply carries the remaining device list, so the view
                                // is refreshed without a second list request.
                                equipmentEntityList = response.getList();
                                Toast.makeText(EquipmentActivity.this, R.string.delete_success, Toast.LENGTH_SHORT).show();
                                updateView();

                                // The check compares strings. For example, id 12 becomes "12" and
                                // must equal the default health user's id exactly.
                                if (PgyApplication.userInfo.getDefaulHealth().getId().equals(EquipmentActivity.this.id + "")) {//如果删除的是默认的护理人的设备
                                    // Each matched type clears its sn and its bound flag. The
                                    // "xueyaji" flag is set as the string "false", while the other
                                    // two use booleans. Any other type, such as "laorenshouji",
                                    // leaves the default user unchanged.
                                    if ("zhinengyaohe".equals(deviceType)) {//如果删除的是智能药盒
                                        PgyApplication.userInfo.getDefaulHealth().setYaoheSn("");
                                        PgyApplication.userInfo.getDefaulHealth().setBindYaohe(false);
                                    } else if ("xueyaji".equals(deviceType)) {//如果删除的是血压计
                                        PgyApplication.userInfo.getDefaulHealth().setBindXueyaji("false");
                                        PgyApplication.userInfo.getDefaulHealth().setXueyaSn("");
                                    } else if ("zhinengwanbiao".equals(deviceType)) {//如果删除的是手表
                                        PgyApplication.userInfo.getDefaulHealth().setWanbiaoSn("");
                                        PgyApplication.userInfo.getDefaulHealth().setBindWanbiao(false);
                                    }
                                }

                            } else {
                                // The server's own message is shown when the delete is refused.
                                Toast.makeText(EquipmentActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        } else {
            new HttpDialog().show(this);
        }
    }

    /**
     * Both add controls open CaptureActivity and pass along the health user's id, name and icon
     * from this screen's intent.
     */
    @OnClick({R.id.bt_add_equipment, R.id.bt_binding, R.id.tv_buy})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_add_equipment:
            case R.id.bt_binding:
                Intent intent = new Intent(this, CaptureActivity.class);
                intent.putExtra("extras:health_care_id", id);
                intent.putExtra("extras:health_care_name", application);
                intent.putExtra("extras:health_care_icon", HeadUrl);
                ActivityUtil.jumpToAnotherActivity(this, intent);
                break;
            case R.id.tv_buy:
                // The tap is ignored until initData has stored a non-empty instrumentUrl.
                if (!MaStringUtil.jsonIsEmpty(instrumentUrl)) {
                    Intent it = new Intent(this, RemoteMonitorActivity.class);
                    it.putExtra("state", 114);
                    it.putExtra("service_fragment", "other");
                    ActivityUtil.jumpToAnotherActivity(this, it);
                }
                break;
        }
    }


    @OnItemClick(R.id.lv_equipment)
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long positionid) {
        // Routing depends on the type string. "xueyaji" opens EquipmentDetailActivity with the
        // whole entity. "zhinengyaohe" opens DrugBoxRecordActivity through plain startActivity
        // with the sn, name and id. "laorenshouji" and "zhinengwanbiao" open DeviceDetailsActivity
        // with the sn and type. "zhinengchuangdian" shows a toast. Any other type does nothing.
        if ("xueyaji".equals(equipmentEntityList.get(position).getEquipmentType())) {
            Intent intent = new Intent(this, EquipmentDetailActivity.class);
            // EquipmentDetailActivity reads this extra back with getSerializableExtra under the
            // same key.
            intent.putExtra("equipment_entity", equipmentEntityList.get(position));
            ActivityUtil.jumpToAnotherActivity(EquipmentActivity.this, intent);
        } else if ("zhinengyaohe".equals(equipmentEntityList.get(position).getEquipmentType())) {
            Intent intent;
            intent = new Intent(this, DrugBoxRecordActivity.class);
            intent.putExtra("medicion_capture_info", "unprompt");
            intent.putExtra("extras:devices_to_devices_details_option", equipmentEntityList.get(position).getSn());
            intent.putExtra("extras:devices_to_devices_details_role", application);
            intent.putExtra("extras:devices_to_devices_details_id", id);
            startActivity(intent);
        } else if ("laorenshouji".equals(equipmentEntityList.get(position).getEquipmentType())
                || "zhinengwanbiao".equals(equipmentEntityList.get(position).getEquipmentType())) {
            Intent intent;
            intent = new Intent(this, DeviceDetailsActivity.class);
            intent.putExtra("extras:devices_to_devices_details_option", equipmentEntityList.get(position).getSn());
            intent.putExtra("extras:devices_to_devices_details_type", equipmentEntityList.get(position).getEquipmentType());
            ActivityUtil.jumpToAnotherActivity(this, intent);
        } else if ("zhinengchuangdian".equals(equipmentEntityList.get(position).getEquipmentType())) {
            showToast("床垫暂时仅支持网页查看，客户端敬请期待");
        }
    }
}
