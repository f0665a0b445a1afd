/*
 * Shows the user's cared-for people, fetched from the server on each resume, and lets the user
 * pick one to go on to the scanner or go on to add a new one. postCareMan posts the user token. On
 * a successful reply, updataView builds a fresh adapter while the list field is pointed at the
 * same returned list, so positions from OnItemClick index exactly what is shown. onClick turns
 * that list into CareMenBean objects for AddCareManActivity and stops at 20 people. Both
 * navigation paths set the static PgyApplication.fromActivity.
 */
package com.telvafen.ihuanxiao.activitys.equipment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zbar.lib.CaptureActivity;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.activitys.MainActivity;
import com.telvafen.ihuanxiao.activitys.caremen.AddCareManActivity;
import com.telvafen.ihuanxiao.adapters.ChangeCareManAdapter;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.CareMenBean;
import com.telvafen.ihuanxiao.bean.ChangeCareManEntity;
import com.telvafen.ihuanxiao.widgets.ClickTextView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;
import okhttp3.Response;

public class ChangeCareManActivity extends BaseActivity implements ChangeCareManAdapter.OnItemClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ClickTextView ivBack;
    @BindView(R.id.lst_care_man)
    RecyclerView lstCareMan;
    @BindView(R.id.bt_add_care)
    TextView btAddCarePeople;
    @BindView(R.id.rlyt_no_have_people)
    RelativeLayout rlytNoHavePeople;
    @BindView(R.id.rl_careman)
    RelativeLayout rlHavePeople;
    /**
     * Replaced, not refilled, by each successful response; it keeps its last contents when a
     * request fails.
     */
    List<ChangeCareManEntity.HealthUserList> list = new ArrayList<>();
    /**
     * Rebuilt on every add click and null when there is no one to pass.
     */
    ArrayList<CareMenBean> listMens;
    ChangeCareManAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_careman;
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.equipment_change_care));
    }

    @Override
    public void initData() {
    }


    private void postCareMan() {
        OkHttpUtils
                .post()
                .url(" https://app.example:8446/app/ihuanxiao/v53/choose/healthUser")
                .addParams("token", PgyApplication.userInfo.getToken())
                .build()
                .execute(new Callback<ChangeCareManEntity>() {

                    @Override
                    public ChangeCareManEntity parseNetworkResponse(Response response, int id) throws Exception {
                        Gson gson = new Gson();
                        // The body is read once here and parsed with Gson into
                        // ChangeCareManEntity; a body that does not parse makes this method throw
                        // instead of returning an entity.
                        String json = response.body().string();
                        ChangeCareManEntity entity = gson.fromJson(json, ChangeCareManEntity.class);
                        return entity;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(ChangeCareManEntity response, int id) {
                        if (response.isSuccess()) {
                            updataView(response);
                            // The old list is cleared before the field is switched to the
                            // response's list, which the new adapter also holds.
                            list.clear();
                            list = response.getHealthUserList();
                        }
                    }
                });
    }

    /**
     * 根据返回的关心的人列表刷新界面
     */
    private void updataView(ChangeCareManEntity response) {
        if (response.getHealthUserList().size() > 0) {
            rlytNoHavePeople.setVisibility(View.GONE);
            rlHavePeople.setVisibility(View.VISIBLE);
            // A new adapter and layout manager are made on every refresh, so no state from the
            // previous adapter carries over.
            adapter = new ChangeCareManAdapter(this, response.getHealthUserList());
            lstCareMan.setAdapter(adapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            lstCareMan.setLayoutManager(layoutManager);
            adapter.setOnItemClickListener(this);
        } else {
            rlytNoHavePeople.setVisibility(View.VISIBLE);
            rlHavePeople.setVisibility(View.GONE);
        }
    }

    @Override
    public void OnItemClick(int position) {
        Intent it = new Intent(ChangeCareManActivity.this, CaptureActivity.class);
        it.putExtra("extras:health_care_id", list.get(position).getId());
        it.putExtra("extras:health_care_name", list.get(position).getAppellation());
        it.putExtra("extras:health_care_icon", list.get(position).getAvatar());
        // Marks MainActivity as the origin in the shared static field before the scanner opens.
        PgyApplication.fromActivity = MainActivity.class;
        startActivity(it);
    }

    @OnClick({R.id.bt_add_care, R.id.bt_add_care_people})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_add_care:
            case R.id.bt_add_care_people:
                // The check uses >=, so 20 people already blocks adding another, while 19 still
                // lets the user continue.
                if(list.size()>=20){
                    showToast("抱歉，关心的人数量限制20个以内，无法添加");
                    break;
                }

                // When there is no one, listMens is not rebuilt and the extra carries null.
                listMens = null;
                if (list !=null && list.size()!=0){
                    listMens = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        CareMenBean bean = new CareMenBean();
                        bean.setAcquiescent(list.get(i).getAcquiescent());
                        bean.setAppellation(list.get(i).getAppellation());
                        bean.setAvatar(list.get(i).getAvatar());
                        bean.setSex(list.get(i).getSex());
                        // CareMenBean stores id and binding as strings, so they are turned into
                        // text with + "".
                        bean.setId(list.get(i).getId()+"");
                        bean.setBinding(list.get(i).getBinding()+"");
                        bean.setPhone(list.get(i).getPhone());
                        listMens.add(bean);
                    }

                }

                Intent intent = new Intent(ChangeCareManActivity.this, AddCareManActivity.class);
                intent.putExtra("listmens", listMens);
                ActivityUtil.jumpToAnotherActivity(ChangeCareManActivity.this, intent);
                overridePendingTransition(R.anim.in_from_down, R.anim.out_to_up);
                // The origin is set to this screen after the jump is requested.
                PgyApplication.fromActivity = ChangeCareManActivity.class;
                break;
        }
    }


    @Override
    protected void onResume() {
        // Calling postCareMan on every resume refreshes the list each time the user comes back
        // from adding or scanning, and the request starts before super.onResume runs.
        postCareMan();
        super.onResume();
    }
}
