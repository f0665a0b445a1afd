/*
 * Shows the family phone numbers stored for one device and lets the user toggle whether family
 * calls are allowed. Each onResume posts the device id to the list endpoint; a successful reply
 * replaces results, stores the server's incoming flag in isIncoming and redraws the screen through
 * updateView. Tapping the switch posts the opposite of isIncoming and, on success, sets both the
 * switch and isIncoming to the value sent. The view fields are filled in by
 * FamilyTelActivity_ViewBinding, which also routes clicks to onClick and list taps to onItemClick.
 */
package com.telvafen.ihuanxiao.activitys.familyNumber;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.adapters.quickadapter.BaseAdapterHelper;
import com.telvafen.ihuanxiao.adapters.quickadapter.QuickAdapter;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.bean.FamilyTelEntity;
import com.telvafen.ihuanxiao.bean.Result;
import com.telvafen.ihuanxiao.widgets.ButtonSelector;
import com.telvafen.ihuanxiao.widgets.ClickTextView;
import com.telvafen.ihuanxiao.widgets.ListViewNoScroll;
import com.telvafen.ihuanxiao.widgets.SwitchButton;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/*
家庭电话
 */

public class FamilyTelActivity extends BaseActivity {
    TextView tvTitle;
    ClickTextView appTitleTv2;
    SwitchButton switchPhone;
    ListViewNoScroll lvnPhone;
    View vLine;
    TextView txvPhoneCount;
    ClickTextView btAddPhone;
    LinearLayout llAddPhone;
    ClickTextView btAddCare;
    LinearLayout llNoPhone;

    /**
     * Created on the first non-empty list and reused afterwards; later loads only replace its
     * data.
     */
    private QuickAdapter<FamilyTelEntity.familyEntity> mAdapter;
    /**
     * Last list returned by the server; handed to the sort screen.
     */
    private List<FamilyTelEntity.familyEntity> results = new ArrayList<>();
    /**
     * Device id from the launching intent, sent with every request and passed on to child screens.
     */
    String deviceId;
    /**
     * Mirrors the server's incoming-restriction flag and decides which value the switch sends
     * next.
     */
    boolean isIncoming ;
    @Override
    protected void onBeforeSetContentLayout() {
        deviceId = getIntent().getStringExtra("extras:devices_to_devices_details_option");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_familyphone;
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.family_number));
        appTitleTv2.setText(getString(R.string.family_sort));
        // The sort entry stays hidden until a loaded list reports at least two entries.
        appTitleTv2.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        switchPhone.setClick(true);
        switchPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the inverse of the current state: true sends 0 and false sends 1.
                if(isIncoming){
                    setIncomingRestriction(0);
                }else{
                    setIncomingRestriction(1);
                }

            }
        });
    }
    /**
     * 是否允许家庭来电设置
     */
    private void setIncomingRestriction(final int incoming_restriction) {

        // The progress dialog is closed in both onError and onResponse.
        startMyProgressDialog(this);

        OkHttpUtils.post()
                .url(" https://app.example:8446/app/v53/familyNumber/incoming")
                .addParams("equipmentId", deviceId)
                .addParams("incoming_restriction", incoming_restriction + "")
                .build()
                .execute(new Callback<Result>() {
                    @Override
                    public Result parseNetworkResponse(Response response, int id) throws Exception {
                        String body = response.body().string();
                        return new Gson().fromJson(body, Result.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopMyProgressDialog();
                        showToast(R.string.result_error);

                    }

                    @Override
                    public void onResponse(Result response, int id) {
                        stopMyProgressDialog();
                        // A failed response leaves the switch and isIncoming unchanged and shows
                        // no message.
                        if (response.isSuccess()) {
                            if (incoming_restriction == 1) {
                                //允许
                                switchPhone.setChecked(true);
                                isIncoming = true;
                            } else {
                                //不允许
                                switchPhone.setChecked(false);
                                isIncoming = false;
                            }
                            showToast(response.getMessage());
                        }

                    }
                });
    }
    /**
     * 家庭电话列表
     */
    private void getPostFamilyTel() {
        startMyProgressDialog(this);

        OkHttpUtils.post()
                .url(" https://app.example:8446/app/v53/familyNumber/list")
                .addParams("equipmentId", deviceId)
                .build()
                .connTimeOut(100000)
                .execute(new Callback<FamilyTelEntity>() {
                    @Override
                    public FamilyTelEntity parseNetworkResponse(Response response, int id) throws Exception {
                        String body = response.body().string();
                        return new Gson().fromJson(body, FamilyTelEntity.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopMyProgressDialog();
                        showToast(R.string.result_error);
                    }

                    @Override
                    public void onResponse(FamilyTelEntity response, int id) {
                        stopMyProgressDialog();
                        if (response.isSuccess()) {
                            // The reply's list replaces results wholesale, so the sort screen
                            // always receives the latest load.
                            results.clear();
                            results = response.getList();
                            isIncoming = response.isIncoming_restriction();
                            updateView(response);
                        } else {
                            showToast(response.getMessage());
                        }

                    }
                });

    }

    /**
     * Redraws the screen from one reply: sort entry, switch state, add-button availability, count
     * text, and either the list or the empty view.
     */
    private void updateView(final FamilyTelEntity response) {
        // The sort entry appears only when the total is two or more.
        if(response.getTotal() >= 2){
            appTitleTv2.setVisibility(View.VISIBLE);
        }else{
            appTitleTv2.setVisibility(View.GONE);
        }

        if(response.isIncoming_restriction()){
            switchPhone.setChecked(true);
        }else{
            switchPhone.setChecked(false);
        }

        // Ten numbers is the cap: at 10 or more the add button is disabled with the grey stroke,
        // and a null list counts as below the cap.
        if(response.getList() != null && response.getList().size() >= 10){
            btAddPhone.setEnabled(false);
            ButtonSelector.setStrokeSelector(this, btAddPhone, 19, R.color.color_dddddd, R.color.color_dddddd, R.color.color_dddddd, 0, 0);
        } else {
            btAddPhone.setEnabled(true);
            btAddPhone.setBackgroundResource(R.drawable.tjdzshape);
        }

        // The remaining slots are 10 minus the total, so a total of 3 reads as 3 added and 7 more
        // allowed.
        txvPhoneCount.setText("您已添加" + response.getTotal() +"个号码，还可以添加" +
                (10 - response.getTotal()) + "个");


        // A null or empty list shows the no-number layout and hides both the list and the add
        // section.
        if(response.getList() != null && response.getList().size() > 0){
            llNoPhone.setVisibility(View.GONE);
            llAddPhone.setVisibility(View.VISIBLE);
            lvnPhone.setVisibility(View.VISIBLE);
            if (mAdapter == null) {
                mAdapter = new QuickAdapter<FamilyTelEntity.familyEntity>(this, R.layout.item_phone_list, response.getList()) {
                    @Override
                    protected void convert(BaseAdapterHelper helper, FamilyTelEntity.familyEntity item) {
                        helper.setText(R.id.tv_application_name, item.getName());
                        helper.setText(R.id.tv_tel_number, item.getNum());
                        if (item.getDial_flag()) {
                            helper.setVisible(R.id.tv_sos, true);
                        } else {
                            helper.setVisible(R.id.tv_sos, false);
                        }

                        // Hides the divider under the last row only.
                        if (helper.getPosition() == getCount() - 1) {
                            helper.setVisible(R.id.view, false);
                        } else {
                            helper.setVisible(R.id.view, true);
                        }
                    }
                };
                lvnPhone.setAdapter(mAdapter);
            } else {
                mAdapter.replaceAll(response.getList());
            }

        }else{
            llNoPhone.setVisibility(View.VISIBLE);
            llAddPhone.setVisibility(View.GONE);
            lvnPhone.setVisibility(View.GONE);
        }

    }

    /**
     * Opens the edit screen with the tapped entry and the device id.
     */
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(this, addFamilyPhoneActivity.class);
        intent.putExtra("extras:devices_to_devices_details_option",deviceId);
        intent.putExtra("extras:family_to_familyedit", mAdapter.getItem(position));
        ActivityUtil.jumpToAnotherActivity(this, intent);

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.app_title_tv2:
                Intent intent = new Intent(this, PhoneSortActivity.class);
                // The list is cast to Serializable for the extra, so the sort screen receives the
                // whole current list.
                intent.putExtra("extras:family_to_familyedit", (Serializable) results);
                intent.putExtra("extras:devices_to_devices_details_option",deviceId);
                ActivityUtil.toAnotherActivity(this, intent);
                break;

            case R.id.bt_add_care:
            // Both add buttons open the same screen, passing the list of a freshly built
            // FamilyTelEntity instead of an existing entry.
            case R.id.bt_add_phone:
                Intent intent1 = new Intent(this, addFamilyPhoneActivity.class);
                intent1.putExtra("extras:family_to_familyedit", (Serializable)new FamilyTelEntity().getList());
                intent1.putExtra("extras:devices_to_devices_details_option",deviceId);
                ActivityUtil.toAnotherActivity(this, intent1);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made in the add, edit or sort screens show on
        // return; this is the only place the list is loaded.
        getPostFamilyTel();
    }
}
