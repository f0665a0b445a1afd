/*
 * Shows the current user's cared-for people in a grid and reloads the list from the server on
 * every onResume. A trailing "add" placeholder is appended to the response, the entry matching the
 * stored default health user is moved to the front, and the grid is shown in a logged-in or
 * logged-out variant; an empty response shows the no-people layout instead. Tapping a person
 * copies its id, appellation, avatar and binding into PgyApplication.userInfo's default health
 * user and closes the screen. Tapping the last cell opens AddCareManActivity with the list minus
 * the placeholder. PgyApplication.fromActivity, set to this class when this screen opens
 * AddCareManActivity, decides whether closing also starts MainActivity.
 */
package com.telvafen.ihuanxiao.activitys.caremen;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.Utils.LogUtil;
import com.telvafen.ihuanxiao.Utils.MaJsonUtil;
import com.telvafen.ihuanxiao.activitys.MainActivity;
import com.telvafen.ihuanxiao.activitys.login.SignInActivity;
import com.telvafen.ihuanxiao.adapters.quickadapter.BaseAdapterHelper;
import com.telvafen.ihuanxiao.adapters.quickadapter.QuickAdapter;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.CareMenBean;
import com.telvafen.ihuanxiao.common.ImageLoaderUtils;
import com.telvafen.ihuanxiao.widgets.MyCircleImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;
import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 功能：关心的人
 */
public class CareMenActivity extends BaseActivity {
    @BindView(R.id.grid_view)
    GridView gridView;
    @BindView(R.id.layout_no_people)
    LinearLayout layoutNoPeople;
    @BindView(R.id.tv_xuni_miaoshu)
    TextView tvXuniMiaoshu;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_miaoshu1)
    TextView tvMiaoshu1;
    /**
     * Backing list of the grid adapter, cleared and refilled from listMens; whenever the grid is
     * shown, its last element is the add placeholder.
     */
    private List<CareMenBean> mDatas = new ArrayList<>();
    /**
     * The latest server list plus the placeholder; null until the first response arrives.
     */
    ArrayList<CareMenBean> listMens;

    @OnClick({R.id.iv_close, R.id.iv_add_people, R.id.tv_login})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_close://关闭
                // fromActivity equals this class only after this screen has opened
                // AddCareManActivity; in that case closing also starts MainActivity and resets the
                // flag, otherwise the screen just finishes.
                if (CareMenActivity.class.equals(PgyApplication.fromActivity)) {
                    finish();
                    ActivityUtil.jumpToAnotherActivity(CareMenActivity.this, MainActivity.class);
                    overridePendingTransition(R.anim.in_from_up, R.anim.out_to_down);
                    PgyApplication.fromActivity = null;
                } else {
                    finish();
                    overridePendingTransition(R.anim.in_from_up, R.anim.out_to_down);
                }
                break;
            case R.id.iv_add_people:
                ActivityUtil.jumpToAnotherActivity(this, AddCareManActivity.class);
                // Marks this screen as the origin so the close paths know to go on to MainActivity
                // afterwards.
                PgyApplication.fromActivity = CareMenActivity.class;
                break;
            case R.id.tv_login:
                ActivityUtil.jumpToAnotherActivity(this, SignInActivity.class);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key runs the same close logic as the close icon and still passes the event on
        // to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//点击后退关闭页面
            if (CareMenActivity.class.equals(PgyApplication.fromActivity)) {
                finish();
                ActivityUtil.jumpToAnotherActivity(this, MainActivity.class);
                overridePendingTransition(R.anim.in_from_up, R.anim.out_to_down);
                PgyApplication.fromActivity = null;
            } else {
                finish();
                overridePendingTransition(R.anim.in_from_up, R.anim.out_to_down);
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_care_men;
    }

    @Override
    public void initView() {
        // Plays the slide-up entry animation; every close path plays the matching slide-down exit.
        overridePendingTransition(R.anim.in_from_down, R.anim.out_to_up);
    }

    private void setAdapter() {
        QuickAdapter<CareMenBean> mAdapter =
                new QuickAdapter<CareMenBean>(this, R.layout.care_people_tan_item, mDatas) {
                    @Override
                    protected void convert(BaseAdapterHelper helper, CareMenBean item) {
                        //默认关心的人标记
                        if (PgyApplication.userInfo.isState() && helper.getPosition() == 0) {

                            helper.setVisible(R.id.iv_moren_care, true);
                        }
                        helper.setText(R.id.tv_care_name, item.getAppellation());
                        // The last cell is always the placeholder, so it gets the add icon instead
                        // of an avatar.
                        if (helper.getPosition() == mDatas.size() - 1) {//最后一项是添加关心的人
                            helper.setImageResource(R.id.iv_care_people,
                                    R.mipmap.guanxinderen_tianjiaicon);
                        } else {//加载关心的人头像
                            ImageLoader.getInstance().displayImage(item.getAvatar(),
                                    (ImageView) helper.getView(R.id.iv_care_people),
                                    ImageLoaderUtils.getDisplayImageOptionsNoLoad(R.mipmap
                                            .img_defaultavatar));
                            ((MyCircleImageView) helper.getView(R.id.iv_care_people)).setHaveFrame
                                    (true);

                        }
                    }
                };
        gridView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {

    }

    @OnItemClick({R.id.grid_view})
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // When logged out, every cell, including the add cell, leads to sign-in.
        if (!PgyApplication.userInfo.isState()) {
            ActivityUtil.jumpToAnotherActivity(this, SignInActivity.class);
        } else {
            // The add cell removes the placeholder from listMens before sending the list. For
            // example, 3 people plus the placeholder make 4 cells, position 3 is the add cell, and
            // 3 entries are sent. mDatas is a separate list, so the grid keeps its placeholder.
            if (mDatas.size() - 1 == position) {
                listMens.remove(listMens.size() - 1);
                Intent intent = new Intent(this, AddCareManActivity.class);
                intent.putExtra("listmens", listMens);
                ActivityUtil.jumpToAnotherActivity(CareMenActivity.this, intent);
                PgyApplication.fromActivity = CareMenActivity.class;
            } else {
                // Writes the tapped person's four fields into the existing default health object,
                // which the default-marker logic matches on by id at the next reload.
                PgyApplication.userInfo.getDefaulHealth().setId(mDatas.get(position).getId());
                PgyApplication.userInfo.getDefaulHealth().setAppellation(mDatas.get(position)
                        .getAppellation());
                PgyApplication.userInfo.getDefaulHealth().setAvatar(mDatas.get(position)
                        .getAvatar());
                PgyApplication.userInfo.getDefaulHealth().setBinding(mDatas.get(position)
                        .getBinding());
                if (CareMenActivity.class.equals(PgyApplication.fromActivity)) {
                    finish();
                    Intent intent = new Intent();
                    // CLEAR_TOP brings an existing MainActivity to the front and removes the
                    // activities above it, instead of stacking a new copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setClass(this, MainActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_up, R.anim.out_to_down);
                } else {
                    finish();
                    overridePendingTransition(R.anim.in_from_up, R.anim.out_to_down);
                }

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The dialog opened here is closed in parseNetworkResponse or in onError.
        startMyProgressDialog(this);
        getCareMenData(PgyApplication.userInfo.getToken());
    }

    /**
     * 获取关心的人列表
     */
    private void getCareMenData(String token) {
        OkHttpUtils.post().url(" https://service.example:8446/app/ihuanxiao/v53/healthUser/list")
                .tag(this)
                .addParams("token", token != null ? token : "").build().execute(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                stopMyProgressDialog();

                String strData = response.body().string();
                LogUtil.e("v3.01关心的人列表", strData);
                JSONObject json = new JSONObject(strData);
                // optString yields an empty string rather than throwing when "healthUserList" is
                // missing.
                String healthUserList = json.optString("healthUserList");
                List<CareMenBean> mList = MaJsonUtil.fromJson(healthUserList,
                        new TypeToken<List<CareMenBean>>() {
                        });
                return mList;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                stopMyProgressDialog();

            }

            @SuppressWarnings("ConstantConditions")
            @Override
            public void onResponse(Object response, int id) {
                listMens = (ArrayList) response;
                // An empty list shows the no-people layout and gets no placeholder.
                if (listMens.size() == 0) {
                    //说明没有数据
                    updateViewNoMen();
                } else {
                    //有数据 加一项 为添加关心的人
                    CareMenBean careMenBean = new CareMenBean();
                    careMenBean.setSex(getString(R.string.handsome_guy));
                    careMenBean.setAppellation(getString(R.string.add));
                    careMenBean.setAcquiescent(false);
                    // The placeholder is appended last with resource-based sex and appellation and
                    // no id set, so it never matches the default id below.
                    listMens.add(careMenBean);

                    // A size of 2 means exactly one real person plus the placeholder, and that
                    // person becomes the default. For example, a server response of [A] becomes
                    // [A, add], and A is copied into the default health user.
                    if (listMens.size() == 2) {
                        PgyApplication.userInfo.getDefaulHealth().setAppellation(
                                listMens.get(0).getAppellation());
                        PgyApplication.userInfo.getDefaulHealth().setId(listMens.get(0).getId());
                        PgyApplication.userInfo.getDefaulHealth().setAvatar(listMens.get(0)
                                .getAvatar());
                        PgyApplication.userInfo.getDefaulHealth().setBinding(listMens.get(0)
                                .getBinding());
                    }
                    //如果已登陆状态且有默认关心的人
                    if (PgyApplication.userInfo.isState() && (PgyApplication.userInfo
                            .getDefaulHealth() !=
                            null)) {
                        // The loop also visits the placeholder, whose unset id cannot equal the
                        // default id, and the break moves at most one entry.
                        for (int i = 0; i < listMens.size(); i++) {
                            if (listMens.get(i) != null &&
                                    PgyApplication.userInfo.getDefaulHealth().getId().equals
                                            (listMens.get(i).getId())) {

                                //这就是默认的关心的人 移到第一个
                                listMens.add(0, listMens.get(i));
                                // Inserting at 0 shifts the original entry from i to i+1, so it is
                                // removed there. For example, [A,B,C,add] with default C at i=2
                                // becomes [C,A,B,C,add] and then [C,A,B,add].
                                listMens.remove(i + 1);
                                break;
                            }
                        }
                    }
                    //无登陆状态
                    if (!PgyApplication.userInfo.isState()) {
                        // Logged-out users see the grid along with the virtual description and the
                        // login prompt.
                        updateViewNoLogin(listMens);
                    } else {//登陆状达
                        // A logged-in user with no default health object gets no view update.
                        if (PgyApplication.userInfo.getDefaulHealth() != null) {//已有记录
                            updateViewHasMen(listMens);
                        }
                    }
                }
            }
        });
    }

    /**
     * 更新页面为有关心的人信息
     */
    private void updateViewHasMen(List<CareMenBean> list) {
        tvMiaoshu1.setText(R.string.add_care_men);
        gridView.setVisibility(View.VISIBLE);
        tvXuniMiaoshu.setVisibility(View.GONE);
        tvLogin.setVisibility(View.GONE);
        layoutNoPeople.setVisibility(View.GONE);
        tvXuniMiaoshu.setVisibility(View.GONE);
        tvLogin.setVisibility(View.GONE);
        // Each refresh copies the list into mDatas and builds a fresh adapter through setAdapter.
        mDatas.clear();
        mDatas.addAll(list);
        setAdapter();
    }

    /**
     * 更新页面未登陆状态
     */
    private void updateViewNoLogin(List<CareMenBean> list) {
        gridView.setVisibility(View.VISIBLE);
        tvXuniMiaoshu.setVisibility(View.VISIBLE);
        tvLogin.setVisibility(View.VISIBLE);
        layoutNoPeople.setVisibility(View.GONE);
        tvMiaoshu1.setText(R.string.add_care_men);
        tvXuniMiaoshu.setVisibility(View.VISIBLE);
        tvLogin.setVisibility(View.VISIBLE);
        mDatas.clear();
        mDatas.addAll(list);
        setAdapter();
    }

    /**
     * 更新页面 说明无任何关心的人信息
     */
    private void updateViewNoMen() {
        gridView.setVisibility(View.GONE);
        tvXuniMiaoshu.setVisibility(View.GONE);
        tvLogin.setVisibility(View.GONE);
        layoutNoPeople.setVisibility(View.VISIBLE);
        // The empty state swaps the heading text for the tip shown when no people exist.
        tvMiaoshu1.setText(R.string.care_tip_1);
        tvXuniMiaoshu.setVisibility(View.GONE);
        tvLogin.setVisibility(View.GONE);
    }

}
