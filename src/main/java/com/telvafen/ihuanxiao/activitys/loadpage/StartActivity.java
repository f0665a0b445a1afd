/*
 * Splash screen that logs in with the stored credentials and settles the current service area
 * before moving on. After a 1.5 s timer, postInfo sends an RSA-encrypted login and then calls
 * setArea. setArea loads or creates the current CommonAreaEntity, and getAreaCode and
 * getAreaProject fetch its project code and regions. The success and failure branches of those
 * area requests end in updateCurrent, which saves PgyApplication.currentArea, sets postComplete
 * and calls toNext. toNext opens MainActivity or NetLess by connectivity, but only once
 * postComplete is set.
 */
package com.telvafen.ihuanxiao.activitys.loadpage;

import android.content.Intent;
import android.util.Log;
import android.view.animation.Animation;

import com.baidu.mapapi.map.TextureMapView;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.torsatec.library.utils.UrlUtil;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.activitys.MainActivity;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.AreaCodeEntity;
import com.telvafen.ihuanxiao.bean.BidAreaEntity;
import com.telvafen.ihuanxiao.bean.BotainAreaEntity;
import com.telvafen.ihuanxiao.bean.CommonAreaEntity;
import com.telvafen.ihuanxiao.bean.UserInfo;
import com.telvafen.ihuanxiao.common.rsa_aes.RSAUtil02;
import com.telvafen.ihuanxiao.database.DaoImpl;
import com.telvafen.ihuanxiao.network.HttpJudGe;
import com.telvafen.ihuanxiao.sharepreferences.SharePreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 启动页：自动登录并初始化当前区域后跳转。
 */
public class StartActivity extends BaseActivity implements Animation.AnimationListener {
    /**
     * Only updateCurrent sets this to true. toNext does nothing until then, so an animation end
     * that arrives before the area is saved does not navigate.
     */
    boolean postComplete = false;
    /**
     * setArea reads the row flagged is_current_area through this DAO, and updateCurrent writes the
     * shared currentArea back through it.
     */
    DaoImpl dao = new DaoImpl<>(CommonAreaEntity.class);
    /**
     * Used once: the scheduled task cancels it on its first run.
     */
    private Timer timer = new Timer();

    @Override
    protected void onBeforeSetContentLayout() {
        super.onBeforeSetContentLayout();
        // The asset style file is copied and its path handed to TextureMapView here, before the
        // content layout is set.
        setMapCustomFile();
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white), false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_start_layout;
    }

    @Override
    public void initView() {
        // The 1500 ms delay starts the login. The 10 ms period would repeat it, but the first run
        // cancels the timer, so postInfo runs once. The work is posted to the UI thread because a
        // TimerTask runs on the timer's own thread.
        timer.schedule(new TimerTask() {
            public void run() {
                timer.cancel();
                runOnUiThread(new Runnable() {// UI thread
                    @Override
                    public void run() {
                        postInfo(SharePreferencesUtil.getKeyUsername(StartActivity.this),
                                SharePreferencesUtil.getKeyPassword(StartActivity.this));
                    }
                });
            }
        }, 1500, 10);
    }

    @Override
    public void initData() {
        SharePreferencesUtil.clearIsShowRedDialog(getApplicationContext());
        SharePreferencesUtil.clearIsShowActivitysDialog(getApplicationContext());
        // Two dialog flags are cleared on every launch; the third is cleared only when
        // PgyApplication.userInfo is not marked as logged in.
        if (!PgyApplication.userInfo.isState()) {
            SharePreferencesUtil.clearIsShowDialog(getApplicationContext());
        }

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        toNext();
    }

    /**
     * Reached both from the animation end and from updateCurrent; only a call made after
     * postComplete is true navigates. Connectivity is checked at that moment, and with no network
     * the user goes to NetLess instead of MainActivity.
     */
    private void toNext() {
        Intent mIntent = new Intent();
        if (HttpJudGe.isNetworkConnected(this)) {
            mIntent.setClass(StartActivity.this, MainActivity.class);
        } else {
            mIntent.setClass(StartActivity.this, NetLess.class);
        }
        if (postComplete) {
            startActivity(mIntent);
            finish();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 根据原地址获取楼盘信息。
     */
    private void getAreaCode() {

        // Sends the current area's province, city and county to get its project. A null result or
        // entity falls back to the Xiamen defaults through getAreaFail. Otherwise the project
        // code, name and phone are stored on currentArea, and the code is passed on to
        // getAreaProject.
        OkHttpUtils
                .post()
                .url(" https://service.example:8446/app/client/v53/obtain/areacode")
                .tag(this)
                .addParams("province", PgyApplication.currentArea.getProvince())
                .addParams("city", PgyApplication.currentArea.getCity())
                .addParams("county", PgyApplication.currentArea.getArea())
                .build()
                .execute(new Callback<AreaCodeEntity>() {
                    @Override
                    public AreaCodeEntity parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        return new Gson().fromJson(string, AreaCodeEntity.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopMyProgressDialog();
                        getAreaFail();
                    }

                    @Override
                    public void onResponse(AreaCodeEntity response, int id) {
                        stopMyProgressDialog();
                        if (response == null || response.getEntity() == null) {
                            getAreaFail();
                            return;
                        }
                        PgyApplication.currentArea.setProjectId(response.getEntity().getCode());
                        PgyApplication.currentArea.setProjectName(response.getEntity().getName());
                        PgyApplication.currentArea.setAreaPhone(response.getEntity().getPhone());
                        getAreaProject(response.getEntity().getCode());
                    }
                });
    }

    /**
     * 加载楼盘的所有地域数据。
     */
    private void getAreaProject(final String code) {

        // Fetches every project with its service areas. On a network error currentArea is saved as
        // it stands: it keeps the code from getAreaCode, but projectArea is not refreshed.
        OkHttpUtils
                .post()
                .url(" https://service.example:8446/app/client/v53/obtain/areaProject")
                .tag(this)
                .build()
                .execute(new Callback<BotainAreaEntity>() {
                    @Override
                    public BotainAreaEntity parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        return new Gson().fromJson(string, BotainAreaEntity.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopMyProgressDialog();
                        updateCurrent();
                    }

                    @Override
                    public void onResponse(final BotainAreaEntity response, int id) {
                        createData(response, code);
                    }
                });
    }

    /**
     * 将返回地址数据转换储存格式。
     */
    private void createData(final BotainAreaEntity botainAreaEntity, final String code) {
        // A missing body or list saves currentArea unchanged, as the error path in getAreaProject
        // does.
        if (botainAreaEntity == null || botainAreaEntity.getList() == null) {
            stopMyProgressDialog();
            updateCurrent();
            return;
        }
        //存储全地址
        List<BidAreaEntity> bidAreaEntities = new ArrayList<BidAreaEntity>();
        for (BotainAreaEntity.Area area : botainAreaEntity.getList()) {
            // A project without service areas adds no entries.
            if (area.getServiceAreas() == null) {
                continue;
            }
            for (BotainAreaEntity.ServiceAreas serviceAreas : area.getServiceAreas()) {
                BidAreaEntity bidAreaEntity = new BidAreaEntity();
                bidAreaEntity.setPhone(area.getPhone());
                bidAreaEntity.setCode(area.getCode());
                bidAreaEntity.setName(area.getName());
                bidAreaEntity.setProvince(serviceAreas.getProvince());
                bidAreaEntity.setCity(serviceAreas.getCity());
                bidAreaEntity.setArea(serviceAreas.getCounty());
                bidAreaEntities.add(bidAreaEntity);
            }
        }
        //筛选当前楼盘的省市区数据
        String s = "";
        if (!s.equals("none")) {
            for (BidAreaEntity bidAreaEntity : bidAreaEntities) {
                if (bidAreaEntity.getCode().equals(code)) {
                    s = s + bidAreaEntity.getProvince() + "," + bidAreaEntity.getCity() + "," + bidAreaEntity.getArea() + ";";
                }
            }
        }
        PgyApplication.currentArea.setProjectArea(s);
        updateCurrent();
        stopMyProgressDialog();
    }

    /**
     * On first launch, or when no row is flagged current, this inserts a Xiamen default row
     * flagged current. It then reads that row back from the database instead of keeping the built
     * object. getAreaCode follows in both branches.
     */
    public void setArea() {
        List<CommonAreaEntity> commonAreaEntityList = dao.query("is_current_area", true);
        if (commonAreaEntityList == null || commonAreaEntityList.size() <= 0) {
            CommonAreaEntity commonAreaEntity = new CommonAreaEntity();
            commonAreaEntity.setProvince("福建省");
            commonAreaEntity.setCity("厦门市");
            commonAreaEntity.setArea("思明区");
            commonAreaEntity.setProjectId("xiamen");
            commonAreaEntity.setProjectName("厦门");
            commonAreaEntity.setAreaPhone("900000");
            commonAreaEntity.setProjectArea("福建省,厦门市,思明区;福建省,厦门市,同安区;福建省,厦门市,集美区;" +
                    "福建省,厦门市,湖里区;福建省,厦门市,海沧区;福建省,厦门市,翔安区;");
            commonAreaEntity.setCurrentArea(true);
            dao.add(commonAreaEntity);
            PgyApplication.currentArea = (CommonAreaEntity) dao.query("is_current_area", true).get(0);
        } else {
            PgyApplication.currentArea = commonAreaEntityList.get(0);
        }
        getAreaCode();
    }

    /**
     * 获取地址失败，使用厦门
     */
    public void getAreaFail() {
        // Overwrites the fields of the existing currentArea instead of replacing the object, so
        // updateCurrent writes these defaults into the same entity that setArea loaded.
        PgyApplication.currentArea.setProvince("福建省");
        PgyApplication.currentArea.setCity("厦门市");
        PgyApplication.currentArea.setArea("思明区");
        PgyApplication.currentArea.setProjectId("xiamen");
        PgyApplication.currentArea.setProjectName("厦门");
        PgyApplication.currentArea.setAreaPhone("900000");
        //展示厦门分区数据
        PgyApplication.currentArea.setProjectArea("福建省,厦门市,思明区;福建省,厦门市,同安区;福建省,厦门市,集美区;" +
                "福建省,厦门市,湖里区;福建省,厦门市,海沧区;福建省,厦门市,翔安区;");
        updateCurrent();
    }

    private void postInfo(final String userString, final String passString) {
        // Without stored credentials the login request is skipped and the user is marked logged
        // out, but setArea still runs so the area is settled.
        if (userString == null || passString == null) {
            setArea();
            PgyApplication.userInfo.setState(false);
            return;
        }
        String x = null;
        PublicKey publicKey = null;
        try {
            publicKey = RSAUtil02.getPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDSOfYlUCXhkP+" +
                    "oFzmWUq2saEMpTjD3ZoFiv/z4K7xDBb3yZlZ0monY3RsdlsBVXUDJh6yj5lHH4I5fml+7YFn4GMLdA8tx249" +
                    "3zv1AoGNtKqUTAlKBL/puELJCYlHakmxR882vJY2OFx4BRXkse4uCaPgANyQwuIBfn2WbzJ1zYwIDAQAB");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The phone and password are URL-encoded into one form string, encrypted with the public
        // key above, and sent as the single x parameter.
        String us = "mobilePhone=" + UrlUtil.urlEncode_address(userString) + "&password=" + UrlUtil.urlEncode_address(passString);
        x = RSAUtil02.encrypt(us, publicKey);
        OkHttpUtils
                .post()
                .url(" https://service.example:8446/app/client/v53/member/login")
                .addParams("x", x)
                .addParams("android", "1")
                .build()
                .execute(new Callback<UserInfo>() {

                    @Override
                    public UserInfo parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        return new Gson().fromJson(string, UserInfo.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed login leaves PgyApplication.userInfo unchanged and still goes
                        // on to settle the area.
                        Log.e(this.getClass().getName(), "onError" + e.getMessage());
                        setArea();
                    }

                    @Override
                    public void onResponse(UserInfo response, int id) {
                        // Only a successful response replaces PgyApplication.userInfo. Its state
                        // is set true, and hasCare is set when the default health record has a
                        // non-empty id. setArea runs whatever the outcome.
                        if (response.isSuccess()) {
                            response.setState(true);
                            if (!response.getDefaulHealth().getId().isEmpty()) {
                                response.setHasCare(true);
                            }
                            PgyApplication.userInfo = response;
                        }
                        setArea();
                    }
                });

    }

    /**
     * Saves currentArea, marks the startup work finished and tries to navigate. Once postComplete
     * is true, only toNext's connectivity choice decides where the user goes.
     */
    public void updateCurrent() {
        dao.update(PgyApplication.currentArea);
        postComplete = true;
        toNext();
    }


    /**
     * 设置自定义地图样式。
     */
    public void setMapCustomFile() {
        // Copies the asset custom_map_config.json to map_style.txt in the app's files directory,
        // deleting any earlier copy first. The buffer is sized by available() and filled with a
        // single read() call. IO errors are only printed, and each stream is closed in finally
        // only if it was opened.
        FileOutputStream out = null;
        InputStream inputStream = null;
        String moduleName = this.getFilesDir().getAbsolutePath();
        try {
            inputStream = this.getAssets()
                    .open("custom_map_config.json");
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            File file = new File(moduleName + "/map_style.txt");
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            out = new FileOutputStream(file);
            out.write(buffer);

            // The style path is registered only after the file is written; an exception earlier in
            // the block skips this call.
            TextureMapView.setCustomMapStylePath(moduleName + "/map_style.txt");

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
