/*
 * Shows the list of cared-for people for the token in PgyApplication.userInfo, fetched again each
 * time the screen resumes, and lets the user open one entry or start adding another. A successful
 * fetch replaces mDatas, moves the default entry to the front, aligns the app-wide default health
 * record with the list, then switches between the empty and non-empty layouts. The adapter is
 * built on the first non-empty result and refilled on later ones. Adding is refused at 20 people
 * and hands the current list to AddCareManActivity as CareMenBean copies.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.mycaremen;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.telvafen.ihuanxiao.bean.CarePeopleEntity;
import com.telvafen.ihuanxiao.common.ImageLoaderUtils;
import com.telvafen.ihuanxiao.network.HttpJudGe;
import com.telvafen.ihuanxiao.widgets.ButtonSelector;
import com.telvafen.ihuanxiao.widgets.MyDialog.HttpDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnItemClick;
import okhttp3.Call;
import okhttp3.Response;

public class CarePeopleActivity extends BaseActivity {
    @BindView(R.id.lv_care_people)
    ListView lv_care_people;
    @BindView(R.id.rlyt_no_have_people)
    RelativeLayout rlyt_no_have_people;
    @BindView(R.id.llyt_have_people)
    LinearLayout llyt_have_people;
    @BindView(R.id.bt_add_care_people)
    Button bt_add_care_people;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.bt_add_care_people1)
    TextView bt_add_care_people1;

    /**
     * Replaced as a whole by each successful fetch; list-view positions index straight into it.
     */
    private List<CarePeopleEntity.HealthUser> mDatas = new ArrayList<CarePeopleEntity.HealthUser>();
    private CarePeopleEntity carePeopleEntity;
    private QuickAdapter<CarePeopleEntity.HealthUser> mAdapter;
    ArrayList<CareMenBean> listMens;

    @Override
    public int getLayoutId() {
        return R.layout.activity_care_people_list;
    }

    /**
     * Fetching on every resume means the list reflects changes made on the add or detail screens
     * after returning.
     */
    public void onResume() {
        super.onResume();
        postInfo();
    }

    /**
     * 将默认医疗健康信息放到首位
     */
    public void sort() {
        // Moves only the first entry marked default to index 0 and keeps the others in order, e.g.
        // [A, B*, C] becomes [B*, A, C]. The break stops the loop because the indices have
        // shifted.
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).getAcquiescent()) {
                CarePeopleEntity.HealthUser temp = mDatas.get(i);
                mDatas.remove(i);
                mDatas.add(0, temp);
                break;
            }
        }
    }

    /**
     * 如果用户没有健康档案信息，赋值为空
     */
    public void updateAll() {
        // With people present, hasCare is set, and if the stored default id (a string) matches
        // none of the list ids, the first entry, which sort() made the default where there is one,
        // becomes the new default.
        if (mDatas != null && mDatas.size() > 0) {
            PgyApplication.userInfo.setHasCare(true);
            boolean currentId = false;
            for (CarePeopleEntity.HealthUser temp : mDatas
                    ) {
                if (PgyApplication.userInfo.getDefaulHealth().getId().equals(temp.getId() + "")) {
                    currentId = true;
                    break;
                }
            }

            if (!currentId) {
                PgyApplication.userInfo.getDefaulHealth().setAppellation(mDatas.get(0).getAppellation());
                PgyApplication.userInfo.getDefaulHealth().setId(mDatas.get(0).getId() + "");
                PgyApplication.userInfo.getDefaulHealth().setAvatar(mDatas.get(0).getAvatar());
                PgyApplication.userInfo.getDefaulHealth().setBinding(mDatas.get(0).getBinding() + "");
            }

        } else {
            // A null or empty list clears every default-health field to an empty string so nothing
            // points at a removed person.
            PgyApplication.userInfo.setHasCare(false);
            PgyApplication.userInfo.getDefaulHealth().setAppellation("");
            PgyApplication.userInfo.getDefaulHealth().setId("");
            PgyApplication.userInfo.getDefaulHealth().setAvatar("");
            PgyApplication.userInfo.getDefaulHealth().setBinding("");
        }
    }


    private void postInfo() {
        if (HttpJudGe.isNetworkConnected(this)) {
            startMyProgressDialog(this);
            String url = " https://api.example:8446/app/mobile/v53/healthUser/list";
            OkHttpUtils.post()
                    .url(url)
                    .tag(CarePeopleActivity.this)
                    .addParams("token", PgyApplication.userInfo.getToken())
                    .build().execute(new Callback<CarePeopleEntity>() {

                @Override
                public CarePeopleEntity parseNetworkResponse(Response response, int id) throws Exception {
                    stopMyProgressDialog();
                    String str = response.body().string();
                    Gson gson = new Gson();
                    // The parsed object is also kept in carePeopleEntity, which onResponse reads;
                    // it is the same object passed there as response.
                    carePeopleEntity = gson.fromJson(str, CarePeopleEntity.class);
                    return carePeopleEntity;
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    stopMyProgressDialog();
                    showToast(R.string.result_error);
                }

                @Override
                public void onResponse(CarePeopleEntity response, int id) {
                    // Order matters: sort() runs first so that updateAll() falls back to the
                    // default entry and updateView() shows it at the top.
                    if (response.isSuccess()) {
                        mDatas = carePeopleEntity.getHealthUserList();
                        sort();
                        updateAll();
                        updateView();
                    }

                }
            });
        } else {
            HttpDialog httpdialog = new HttpDialog();
            httpdialog.show(this);
        }

    }


    @Override
    public void initView() {
        tv_title.setText(R.string.care_men);
    }

    @Override
    public void initData() {

    }

    /**
     * 更新数据
     */
    public void updateView() {
        if (mDatas.size() > 0) {
            rlyt_no_have_people.setVisibility(View.GONE);
            llyt_have_people.setVisibility(View.VISIBLE);

            // The adapter is created once, with the first non-empty list; later fetches hand the
            // new list to it through replaceAll.
            if (mAdapter == null) {
                mAdapter = new QuickAdapter<CarePeopleEntity.HealthUser>(CarePeopleActivity.this, R.layout.list_item_care_people, mDatas) {
                    @Override
                    protected void convert(BaseAdapterHelper helper, CarePeopleEntity.HealthUser item) {
                        helper.setText(R.id.tv_name, item.getAppellation());
                        // The default badge and the red update dot are each shown or hidden for
                        // every row, so recycled rows do not keep the previous item's state.
                        if (item.getAcquiescent()) {
                            helper.setVisible(R.id.tv_default, true);
                            ButtonSelector.setStrokeSelector(CarePeopleActivity.this, helper.getView(R.id.tv_default), 2, R.color.white, R.color.white, R.color.white, R.color.buttonFF5A47, 0.5f);
                        } else {
                            helper.setVisible(R.id.tv_default, false);
                        }
                        if (item.getUserUpdate()) {
                            helper.setVisible(R.id.iv_red_dot, true);
                        } else {
                            helper.setVisible(R.id.iv_red_dot, false);
                        }
                        // Loads the avatar from its URL, with img_defaultavatar supplied through
                        // the display options.
                        ImageLoader.getInstance().displayImage(item.getAvatar(), (ImageView) helper.getView(R.id.iv_head_portrait),
                                ImageLoaderUtils.getDisplayImageOptionsNoLoad(R.mipmap.img_defaultavatar));
                    }
                };
                lv_care_people.setAdapter(mAdapter);
            } else {
                mAdapter.replaceAll(mDatas);
            }
        } else {
            rlyt_no_have_people.setVisibility(View.VISIBLE);
            llyt_have_people.setVisibility(View.GONE);
        }
    }


    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_add_care_people:
            case R.id.bt_add_care_people1:
                // The limit is checked before the network check, so at 20 or more people only the
                // toast appears.
                if (mDatas.size() >= 20) {
                    showToast("抱歉，关心的人数量限制20个以内，无法添加");
                    return;
                }
                if (HttpJudGe.isNetworkConnected(this)) {
                    // With an empty list listMens is not rebuilt, so the extra carries null.
                    listMens = null;
                    // Each entry is copied into a CareMenBean, with id and binding turned into
                    // strings, and the list is passed to AddCareManActivity as the "listmens"
                    // extra.
                    if (mDatas == null || mDatas.size() != 0) {
                        listMens = new ArrayList<CareMenBean>();
                        for (int i = 0; i < mDatas.size(); i++) {
                            CarePeopleEntity.HealthUser appCarePeople = mDatas.get(i);
                            CareMenBean mens = new CareMenBean();
                            mens.setAcquiescent(appCarePeople.getAcquiescent());
                            mens.setAppellation(appCarePeople.getAppellation());
                            mens.setAvatar(appCarePeople.getAvatar());
                            mens.setSex(appCarePeople.getSex());
                            mens.setId(appCarePeople.getId() + "");
                            mens.setBinding(appCarePeople.getBinding() + "");
                            mens.setPhone(appCarePeople.getPhone());
                            listMens.add(mens);
                        }
                    }
                    Intent intent = new Intent(this, AddCareManActivity.class);
                    intent.putExtra("listmens", listMens);
                    ActivityUtil.jumpToAnotherActivity(this, intent);
                    overridePendingTransition(R.anim.in_from_down, R.anim.out_to_up);
                    // Stores this class in the shared PgyApplication.fromActivity field after the
                    // next screen has been started.
                    PgyApplication.fromActivity = CarePeopleActivity.class;
                } else {
                    HttpDialog httpdialog = new HttpDialog();
                    httpdialog.show(this);
                }
                break;
        }
    }

    @OnItemClick(R.id.lv_care_people)
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // position is used directly as an index into mDatas, which relies on the adapter showing
        // that list in the same order.
        Intent intent = new Intent(this, CarePeopleDetailActivity.class);
        intent.putExtra("healthUserId", mDatas.get(position).getId());
        intent.putExtra("isDefault", mDatas.get(position).getAcquiescent());
        intent.putExtra("caremanentity", mDatas.get(position));
        startActivity(intent);
    }
}
