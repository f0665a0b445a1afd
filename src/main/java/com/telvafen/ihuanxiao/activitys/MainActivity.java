/*
 * Main screen that hosts four bottom-tab fragments in one container and a side drawer whose header
 * lists the people the user cares for. Tab changes go through onCheckedChanged, which shows or
 * creates the matching fragment via setFragment and records the tab in the shared
 * PgyApplication.pageState, which onStart reads back to re-check a tab. Each onResume asks the
 * server for version data, and every branch that does not call showUpdateApkDialog then calls
 * getCareMan, whose result updateAll uses to fill the drawer. Two lists are kept:
 * defaulthealthUsers holds every person, while healthUsers, once trimmed, holds everyone except
 * the current default, and the drawer rows and their clicks index into it.
 */
package com.telvafen.ihuanxiao.activitys;

import android.content.Intent;
import android.support.design.internal.NavigationMenuView;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.Utils.MaDateUtil;
import com.telvafen.ihuanxiao.Utils.StringUtils;
import com.telvafen.ihuanxiao.activitys.caremen.AddCareManActivity;
import com.telvafen.ihuanxiao.activitys.login.SignInActivity;
import com.telvafen.ihuanxiao.activitys.myinfo.mycaremen.CarePeopleDetailActivity;
import com.telvafen.ihuanxiao.adapters.quickadapter.BaseAdapterHelper;
import com.telvafen.ihuanxiao.adapters.quickadapter.QuickAdapter;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.ApkBeanResult;
import com.telvafen.ihuanxiao.bean.CareMenBean;
import com.telvafen.ihuanxiao.bean.CarePeopleEntity;
import com.telvafen.ihuanxiao.bean.Result;
import com.telvafen.ihuanxiao.common.ImageLoaderUtils;
import com.telvafen.ihuanxiao.common.Interfaces;
import com.telvafen.ihuanxiao.fragments.FilialPietyFragment;
import com.telvafen.ihuanxiao.fragments.FindFragment;
import com.telvafen.ihuanxiao.fragments.HealthFragment;
import com.telvafen.ihuanxiao.fragments.MyselfFragment;
import com.telvafen.ihuanxiao.sharepreferences.SharePreferencesUtil;
import com.telvafen.ihuanxiao.widgets.ListViewNoScroll;
import com.telvafen.ihuanxiao.widgets.MyCircleImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import okhttp3.Call;
import okhttp3.Response;

/**
 * Implements the three listener interfaces itself, so one instance handles tab checks, clicks on
 * the head image and the add button, and item clicks in the drawer list.
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, AdapterView.OnItemClickListener {
    @BindView(R.id.rb_health)
    RadioButton rbHealth;
    @BindView(R.id.rb_find)
    RadioButton rbFind;
    @BindView(R.id.rb_filialpiety)
    RadioButton rbFilialpiety;
    @BindView(R.id.rb_mine)
    RadioButton rbMine;
    @BindView(R.id.rg_bar)
    RadioGroup rgBar;
    /**
     * The header fields below are bound here and then reassigned in initView from the
     * NavigationView's header view, where these ids are looked up.
     */
    @BindView(R.id.imv_head)
    MyCircleImageView imv_head;
    @BindView(R.id.iv_care_people_red)
    ImageView iv_care_people_red;
    @BindView(R.id.tv_application_name)
    TextView tv_application_name;
    @BindView(R.id.tv_add_care_people)
    TextView tv_add_care_people;
    @BindView(R.id.lv_item_careman)
    ListViewNoScroll lv_item_careman;
    @BindView(R.id.ll_hava_careman)
    LinearLayout ll_hava_careman;
    @BindView(R.id.tv_current_title)
    TextView tv_current_title;
    /**
     * Holds the last successful care-people response; set in getCareMan.
     */
    private CarePeopleEntity carePeopleEntity;
    /**
     * Extra handed to AddCareManActivity; each entry is a CareMenBean copied from
     * defaulthealthUsers.
     */
    ArrayList<CareMenBean> listMens;
    /**
     * Set in startDrawerLayout to the acquiescent flag of the person who matches the current
     * default id.
     */
    boolean isDefault;

    //菜单的布局
    @BindView(R.id.nav_view)
    NavigationView navView;
    @BindView(R.id.fragment1)
    LinearLayout fragment1;
    //抽屉布局
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    /**
     * Rows of the drawer list. After updateAll or startDrawerLayout removes the default person, a
     * click position passed to onItemClick indexes straight into this list.
     */
    private List<CarePeopleEntity.HealthUser> healthUsers = new ArrayList<>();
    /**
     * Full list from the latest successful response, never trimmed; used for the head-image
     * lookup, the 20-person limit, and to refill healthUsers after an item click.
     */
    private List<CarePeopleEntity.HealthUser> defaulthealthUsers = new ArrayList<>();
    private QuickAdapter<CarePeopleEntity.HealthUser> mAdapter;
    /**
     * Null until a successful version response; displayUpdateAppDialog is only reached after it is
     * set.
     */
    private ApkBeanResult.AppversionBean mApkUpdateData = null;

    /**
     * The four tab fragments are created on first selection in onCheckedChanged and reused
     * afterwards; healthFragment is also created in initView.
     */
    FilialPietyFragment filialPietyFragment;
    FindFragment findFragment;
    HealthFragment healthFragment;
    MyselfFragment mineFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // 1 stands for the health tab; onCheckedChanged sets 1 to 4 and onStart maps them back to
        // radio buttons.
        PgyApplication.pageState = 1;
        View headView =  navView.getHeaderView(0);
        imv_head= (MyCircleImageView) headView.findViewById(R.id.imv_head);
        iv_care_people_red= (ImageView) headView.findViewById(R.id.iv_care_people_red);
        tv_application_name= (TextView) headView.findViewById(R.id.tv_application_name);
        tv_add_care_people= (TextView) headView.findViewById(R.id.tv_add_care_people);
        ll_hava_careman= (LinearLayout) headView.findViewById(R.id.ll_hava_careman);
        lv_item_careman= (ListViewNoScroll) headView.findViewById(R.id.lv_item_careman);
        tv_current_title= (TextView) headView.findViewById(R.id.tv_current_title);
        // Locking closed stops the drawer from being swiped open; startDrawerLayout opens it by
        // call.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        disableNavigationViewScrollbars(navView);
        tv_add_care_people.setOnClickListener(this);
        lv_item_careman.setOnItemClickListener(this);
        imv_head.setOnClickListener(this);
        rgBar.setOnCheckedChangeListener(this);
        healthFragment = new HealthFragment();
        // Adds the health tab using its class name as tag, so a later setFragment with the same
        // tag finds it added and shows it instead of adding a second copy.
        setFragment(healthFragment, healthFragment.getClass().getName());
    }

    @Override
    public void initData() {
    }

    /**
     * Hides every visible fragment, then shows the one registered under fragmentTag or, if none is
     * added, adds the given fragment to the fragment1 container with that tag. Hiding rather than
     * replacing keeps each tab's views and state alive between switches.
     */
    private void setFragment(Fragment fragment, String fragmentTag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        List<Fragment> fragmentList = fragmentManager.getFragments();
        // The loop guard tolerates a null list, and null entries are skipped inside.
        for (int i = 0; fragmentList != null && i < fragmentList.size(); i++) {
            if (null != fragmentList.get(i) && !fragmentList.get(i).isHidden()) {
                fragmentTransaction.hide(fragmentList.get(i));
            }
        }
        Fragment added = fragmentManager.findFragmentByTag(fragmentTag);
        // A fragment found by tag but not added falls to the else branch and is added again.
        if ((added != null) && added.isAdded()) {
            fragmentTransaction.show(added);
        } else {
            fragmentTransaction.add(R.id.fragment1, fragment, fragmentTag);
        }
        fragmentTransaction.addToBackStack(null);
        // commitAllowingStateLoss lets the switch commit even after the activity state is saved,
        // at the price that such a commit may be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Runs only for a logged-in user; sends the token and hands a successful list to updateAll.
     * onError is empty, so a failed request leaves both lists and the drawer unchanged.
     */
    public void getCareMan() {
        if (PgyApplication.userInfo.isState()) {
            //Post请求
            OkHttpUtils
                    .post()
                    .url(" https://service.example:8446/app/ihuanxiao/v53/healthUser/list")
                    .tag(this)
                    .addParams("token", PgyApplication.userInfo.getToken())
                    .build()
                    .execute(new Callback<CarePeopleEntity>() {
                        @Override
                        public CarePeopleEntity parseNetworkResponse(Response response, int id) throws Exception {
                            // The body is read as a string and parsed with Gson into
                            // CarePeopleEntity before onResponse gets it.
                            String json = response.body().string();
                            return new Gson().fromJson(json, CarePeopleEntity.class);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }

                        @Override
                        public void onResponse(CarePeopleEntity response, int id) {
                            if (response.isSuccess()) {
                                // Clearing first keeps repeated calls, one per onResume, from
                                // stacking duplicates.
                                defaulthealthUsers.clear();
                                // healthUsers takes this response's list, the object that
                                // updateAll removes from. defaulthealthUsers is filled next,
                                // before that removal, so it keeps every person.
                                carePeopleEntity = response;
                                healthUsers = response.getHealthUserList();
                                defaulthealthUsers.addAll(response.getHealthUserList());
                                updateAll();
                            }
                        }
                    });
        }
    }
    /**
     * Shows the default person's name and avatar in the header, then finds that person in
     * healthUsers by comparing its string id with each item's id + "". The match sets the red dot
     * from its userUpdate flag and is removed, so the list shows only the others. Example: ids 5,
     * 7, 9 with default "7" matches index 1 and leaves 5, 9. With no match the list stays whole
     * and the red dot keeps its last visibility.
     */
    private void updateAll() {
        tv_application_name.setText(PgyApplication.userInfo.getDefaulHealth().getAppellation());
        ImageLoader.getInstance().displayImage(PgyApplication.userInfo.getDefaulHealth().getAvatar(), imv_head, ImageLoaderUtils.getDisplayImageOptions(R.mipmap.img_defaultavatar));
        for (int i = 0; i < healthUsers.size(); i++) {
            if (PgyApplication.userInfo.getDefaulHealth().getId().equals(healthUsers.get(i).getId() + "")) {
                if (healthUsers.get(i).getUserUpdate()) {
                    iv_care_people_red.setVisibility(View.VISIBLE);
                } else {
                    iv_care_people_red.setVisibility(View.GONE);
                }
                healthUsers.remove(i);
                // Stops after the single removal, so indices shifted by remove are never visited.
                break;
            }
        }
        // A non-empty list shows the list area and left-aligns the title; an empty one hides it
        // and centres the title.
        if (healthUsers.size() > 0) {
            ll_hava_careman.setVisibility(View.VISIBLE);
            tv_current_title.setGravity(Gravity.LEFT);
            // The adapter is created once, over healthUsers; later calls hand it the new list
            // through replaceAll.
            if (mAdapter == null) {
                mAdapter = new QuickAdapter<CarePeopleEntity.HealthUser>(this, R.layout.item_current_careman, healthUsers) {
                    @Override
                    protected void convert(BaseAdapterHelper helper, CarePeopleEntity.HealthUser item) {
                        helper.setText(R.id.tv_appellation, item.getAppellation());
                        ImageLoader.getInstance().displayImage(item.getAvatar(), (ImageView) helper.getView(R.id.iv_head_portrait), ImageLoaderUtils.getDisplayImageOptionsNoLoad(R.mipmap.img_defaultavatar));
                        if (item.getUserUpdate()) {
                            helper.setVisible(R.id.iv_care_people_red, true);
                        } else {
                            helper.setVisible(R.id.iv_care_people_red, false);
                        }
                    }
                };
                lv_item_careman.setAdapter(mAdapter);
            } else {
                mAdapter.replaceAll(healthUsers);
            }

        } else {
            tv_current_title.setGravity(Gravity.CENTER);
            ll_hava_careman.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Checking a radio button fires onCheckedChanged, which switches the fragment. If the
        // button is already checked, setChecked(true) changes nothing and no event fires; values
        // outside 1 to 4 check nothing.
        switch (PgyApplication.pageState) {
            case 1:
                rbHealth.setChecked(true);
                break;
            case 2:
                rbFind.setChecked(true);
                break;
            case 3:
                rbFilialpiety.setChecked(true);
                break;
            case 4:
                rbMine.setChecked(true);
                break;
        }

    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkRadioButtonId) {
        // clearCheck also calls this with -1, which matches no case, so the shown fragment stays
        // as it is.
        switch (checkRadioButtonId) {
            case R.id.rb_health:
                if (healthFragment == null) {
                    healthFragment = new HealthFragment();
                }
                setFragment(healthFragment, healthFragment.getClass().getName());
                PgyApplication.pageState = 1;
                placeOther();
                // Calls the health fragment's onResume by hand so its content reloads for the
                // current default person; placeOther checks the token on this tab and the mine
                // tab.
                healthFragment.onResume();
                break;
            case R.id.rb_find:
                if (findFragment == null) {
                    findFragment = new FindFragment();
                }
                setFragment(findFragment, findFragment.getClass().getName());
                PgyApplication.pageState = 2;
                findFragment.initData();
                break;
            case R.id.rb_filialpiety:
                if (filialPietyFragment == null) {
                    filialPietyFragment = new FilialPietyFragment();
                }
                setFragment(filialPietyFragment, filialPietyFragment.getClass().getName());
                PgyApplication.pageState = 3;
                filialPietyFragment.initData();
                break;
            case R.id.rb_mine:
                // The mine tab needs a login. Without one the check is cleared and SignInActivity
                // opens with currentPage 4, while pageState keeps the previous tab for onStart to
                // restore.
                if (!PgyApplication.userInfo.isState()) {
                    rgBar.clearCheck();
                    //跳转到登录界面
                    Intent intent = new Intent(this, SignInActivity.class).putExtra("currentPage", 4);
                    ActivityUtil.toAnotherActivity(MainActivity.this, intent);
                } else {
                    if (mineFragment == null) {
                        mineFragment = new MyselfFragment();
                    }
                    setFragment(mineFragment, mineFragment.getClass().getName());
                    PgyApplication.pageState = 4;
                    placeOther();
                }
                break;
        }
    }

    /**
     * Opens the drawer and requests focus on the title view, then refreshes the header and removes
     * the default person from healthUsers as updateAll does, also recording its acquiescent flag
     * in isDefault.
     */
    public void startDrawerLayout() {
        drawerLayout.openDrawer(Gravity.START);
        drawerLayout.setVerticalScrollBarEnabled(false);
        tv_current_title.setFocusable(true);
        tv_current_title.setFocusableInTouchMode(true);
        tv_current_title.requestFocus();
        tv_application_name.setText(PgyApplication.userInfo.getDefaulHealth().getAppellation());
        ImageLoader.getInstance().displayImage(PgyApplication.userInfo.getDefaulHealth().getAvatar(), imv_head, ImageLoaderUtils.getDisplayImageOptions(R.mipmap.img_defaultavatar));
        for (int i = 0; i < healthUsers.size(); i++) {
            if (PgyApplication.userInfo.getDefaulHealth().getId().equals(healthUsers.get(i).getId() + "")) {
                isDefault = healthUsers.get(i).getAcquiescent();
                if (healthUsers.get(i).getUserUpdate()) {
                    iv_care_people_red.setVisibility(View.VISIBLE);
                } else {
                    iv_care_people_red.setVisibility(View.GONE);
                }
                healthUsers.remove(i);
            }
        }
        if (healthUsers.size() > 0) {
            // The adapter is refreshed only when people remain after the removal.
            mAdapter.replaceAll(healthUsers);
        }
    }


    @Override
    protected void onResume() {
        // The version check runs on every resume; the care-people refresh follows from its
        // callbacks.
        super.onResume();
        //获取版本号
        getUpdateVersion();
    }

    //获取版本号
    protected void getUpdateVersion() {
        //Post请求
        OkHttpUtils
                .post()
                .url(Interfaces.POST_UPDATE_VERSION)
                .tag(this)
                .addParams("versionType", "huanxiao")
                .addParams("osType", "android")
                .build()
                .execute(new Callback<ApkBeanResult>() {
                    @Override
                    public ApkBeanResult parseNetworkResponse(Response response, int id) throws Exception {
                        String json = response.body().string();
                        return new Gson().fromJson(json, ApkBeanResult.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        getCareMan();
                    }

                    @Override
                    public void onResponse(ApkBeanResult response, int id) {
                        if (response.isSuccess()) {
                            mApkUpdateData = response.getAppversion();
                            displayUpdateAppDialog();
                        } else {
                            getCareMan();
                        }
                    }
                });
    }

    /**
     * Current or newer versions go straight to getCareMan. A forced update (isUpdate 1) always
     * shows the dialog. An optional update is skipped if the stored timestamp is from today, else
     * the dialog is shown. Example: isUpdate 0 with a timestamp from yesterday shows the dialog
     * with force false; with today's it calls getCareMan.
     */
    private void displayUpdateAppDialog() {
        // 如果已经最新版本
        if (compareVersion(getVersionName(), mApkUpdateData.getVersionCode()) >= 0) {
            getCareMan();
            return;
        }
        // 如果是强制更新（1为强制更新）
        if (mApkUpdateData.getIsUpdate() == 1) {
            // 直接向外抛出dialog
            showUpdateApkDialog(mApkUpdateData.getUrl(), mApkUpdateData.getIsUpdate() == 1);
            return;
        }
        // 今天已提示过更新时不再提示
        String lastUpdateTime = SharePreferencesUtil.getAppUpdateTimeStamp(getApplicationContext());
        // A stored timestamp must parse as a long; any other text makes Long.parseLong throw
        // NumberFormatException.
        if (lastUpdateTime != null && MaDateUtil.isToday(Long.parseLong(lastUpdateTime))) {
            getCareMan();
            return;
        }
        // 向外抛出dialog
        showUpdateApkDialog(mApkUpdateData.getUrl(), mApkUpdateData.getIsUpdate() == 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imv_head:
                //跳转到用户详情编辑界面
                Intent intent_care_people_detail = new Intent(this, CarePeopleDetailActivity.class);
                // Integer.valueOf needs the default id to be numeric text, or it throws
                // NumberFormatException.
                intent_care_people_detail.putExtra("healthUserId", Integer.valueOf(PgyApplication.userInfo.getDefaulHealth().getId()));
                // Searches the full list, since healthUsers has the default removed; with no match
                // the activity starts without the caremanentity and isDefault extras.
                for (int i = 0; i < defaulthealthUsers.size(); i++) {
                    if (PgyApplication.userInfo.getDefaulHealth().getId().equals(defaulthealthUsers.get(i).getId() + "")) {
                        intent_care_people_detail.putExtra("caremanentity", defaulthealthUsers.get(i));
                        intent_care_people_detail.putExtra("isDefault", defaulthealthUsers.get(i).getAcquiescent());
                    }
                }
                startActivity(intent_care_people_detail);
                break;
            case R.id.tv_add_care_people:
                //跳转到增加关心人界面
                if (defaulthealthUsers.size() >= 20) {
                    showToast("抱歉，关心的人数量限制20个以内，无法添加");
                    break;
                }
                // listMens is rebuilt only when defaulthealthUsers is non-empty; otherwise it keeps
                // the value from an earlier click, or null if there was none.
                if (defaulthealthUsers.size() != 0) {
                    listMens = new ArrayList<CareMenBean>();
                    // Copies each HealthUser into a CareMenBean, turning id and binding into
                    // strings with + "".
                    for (int i = 0; i < defaulthealthUsers.size(); i++) {
                        CarePeopleEntity.HealthUser entity = defaulthealthUsers.get(i);
                        CareMenBean bean = new CareMenBean();
                        bean.setAcquiescent(entity.getAcquiescent());
                        bean.setAppellation(entity.getAppellation());
                        bean.setAvatar(entity.getAvatar());
                        bean.setSex(entity.getSex());
                        bean.setId(entity.getId() + "");
                        bean.setBinding(entity.getBinding() + "");
                        bean.setPhone(entity.getPhone());
                        listMens.add(bean);
                    }
                }
                Intent intent = new Intent(this, AddCareManActivity.class);
                intent.putExtra("listmens", listMens);
                ActivityUtil.jumpToAnotherActivity(this, intent);
                break;
        }
    }

    //关心人items点击事件回调
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes healthUsers, which matches the rows because the default person is not
        // among them. The picked person's fields are copied into the shared default record, which
        // makes them the new default; numeric fields become strings through + "".
        PgyApplication.userInfo.getDefaulHealth().setId(healthUsers.get(position).getId() + "");
        PgyApplication.userInfo.getDefaulHealth().setAppellation(healthUsers.get(position).getAppellation());
        PgyApplication.userInfo.getDefaulHealth().setAvatar(healthUsers.get(position).getAvatar());
        PgyApplication.userInfo.getDefaulHealth().setBinding(healthUsers.get(position).getBinding() + "");
        PgyApplication.userInfo.getDefaulHealth().setBindXueyaji(healthUsers.get(position).getBindXueyaji() + "");
        PgyApplication.userInfo.getDefaulHealth().setXueyaSn(healthUsers.get(position).getXueyaSn());
        PgyApplication.userInfo.getDefaulHealth().setBindWanbiao(healthUsers.get(position).getBindWanbiao());
        PgyApplication.userInfo.getDefaulHealth().setBindYaohe(healthUsers.get(position).getBindYaohe());
        PgyApplication.userInfo.getDefaulHealth().setWanbiaoSn(healthUsers.get(position).getWanbiaoSn() + "");
        PgyApplication.userInfo.getDefaulHealth().setYaoheSn(healthUsers.get(position).getYaoheSn() + "");
        PgyApplication.userInfo.getDefaulHealth().setUserUpdate(healthUsers.get(position).getUserUpdate());
        PgyApplication.userInfo.getDefaulHealth().setHealthModel(healthUsers.get(position).getHealthModel());
        PgyApplication.userInfo.getDefaulHealth().setSex(healthUsers.get(position).getSex());
        PgyApplication.userInfo.getDefaulHealth().setPhone(healthUsers.get(position).getPhone());
        //更新健康界面
        healthFragment.onResume();
        // Refills healthUsers with every person from defaulthealthUsers; the next
        // startDrawerLayout removes the new default again.
        healthUsers.clear();
        healthUsers.addAll(defaulthealthUsers);
        drawerLayout.closeDrawer(Gravity.START);
    }

    /**
     * Time of the last back press that showed the exit toast; starting at 0 means the first press
     * always shows it.
     */
    private long exitTime = 0L;

    /**
     * 退出应用程序
     */
    private void exitApp() {
        // Two back presses within 2000 ms exit. Example: a press at 10,000 ms shows the toast and
        // stores 10,000; a press at 11,500 gives 1,500, so the app exits, while one at 12,500
        // gives 2,500, which shows the toast again and stores the new time.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            showToast(R.string.click_one_exit_app);
            exitTime = System.currentTimeMillis();
        } else {
            // Clears the stored dialog flags before leaving; the third flag only when no user is
            // logged in.
            SharePreferencesUtil.clearIsShowRedDialog(getApplicationContext());
            SharePreferencesUtil.clearIsShowActivitysDialog(getApplicationContext());
            if (!PgyApplication.userInfo.isState()) {
                SharePreferencesUtil.clearIsShowDialog(getApplicationContext());
            }
            finish();
            exit();
        }
    }

    /**
     * 设置NavigationView滚动时候不显示右侧滚动条
     */
    private void disableNavigationViewScrollbars(NavigationView navigationView) {
        if (navigationView != null) {
            // Child 0 must be a NavigationMenuView, or the cast throws ClassCastException.
            NavigationMenuView navigationMenuView = (NavigationMenuView) navigationView.getChildAt(0);
            if (navigationMenuView != null) {
                navigationMenuView.setVerticalScrollBarEnabled(false);
            }
        }
    }

    /**
     * 点击返回按钮拦截
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key, super.onKeyDown is skipped, so the default back handling does not run
        // and exitApp decides what happens.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 如果是返回键,退出程序
            exitApp();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    //判断token是否过期
    public void placeOther() {
        // Posts the token to the server. A success reply does nothing. A failure with loginFlag 0
        // while the app still counts the user as logged in calls AgainLogin, and onError is empty.
        OkHttpUtils
                .post()
                .url(" https://service.example:8446/app/ihuanxiao/v53/member/isReadMessage")
                .tag(this)
                .addParams("token", PgyApplication.userInfo.getToken())
                .build()
                .execute(new Callback<Result>() {

                    @Override
                    public Result parseNetworkResponse(Response response, int id) throws Exception {
                        String json = response.body().string();
                        Result result = new Gson().fromJson(json, Result.class);
                        return result;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(Result response, int id) {
                        if (response.isSuccess()) {
                        } else {
                            if (response.getLoginFlag() == 0) {
                                if (PgyApplication.userInfo.isState()) {
                                    //重新登录获取token
                                    StringUtils.AgainLogin(MainActivity.this);
                                }
                            }
                        }
                    }
                });
    }
}
