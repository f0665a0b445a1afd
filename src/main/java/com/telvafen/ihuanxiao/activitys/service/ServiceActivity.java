/*
 * Shows a service list under a header banner and opens an order screen for a tapped row. Intent
 * extras read in onBeforeSetContentLayout set the mode held in type, and each list refresh passes
 * through onRefresh to choosePost. choosePost sends one of three form POSTs: activity services
 * ("news"), meal packages ("taocanfuwu"), or a plain category listing. Each response replaces the
 * contents of list or meallist, which back the two adapters. Coming back from a purchase with
 * request 2 runs choosePost again.
 */
package com.telvafen.ihuanxiao.activitys.service;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.activitys.order.MealOrderActivity;
import com.telvafen.ihuanxiao.activitys.order.ServerOrder;
import com.telvafen.ihuanxiao.adapters.MealListAdapter;
import com.telvafen.ihuanxiao.adapters.ServiceAdapter;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.MealListBean;
import com.telvafen.ihuanxiao.bean.ServerBean;
import com.telvafen.ihuanxiao.bean.ServiceInfo;
import com.telvafen.ihuanxiao.common.ImageLoaderUtils;
import com.telvafen.ihuanxiao.network.HttpJudGe;
import com.telvafen.ihuanxiao.widgets.AutoListView;
import com.telvafen.ihuanxiao.widgets.MyDialog.HttpDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import butterknife.BindView;
import butterknife.OnItemClick;
import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务列表展示界面
 *
 */
public class ServiceActivity extends BaseActivity implements AutoListView.OnRefreshListener, ImageLoadingListener {

    /**
     * Backing data for ServiceAdapter in the news and category modes; it is cleared and refilled
     * on each successful response.
     */
    ArrayList<ServerBean> list = new ArrayList<ServerBean>();
    /**
     * Backing data for MealListAdapter, used only in "taocanfuwu" mode.
     */
    ArrayList<MealListBean> meallist = new ArrayList<MealListBean>();
    @BindView(R.id.listview)
    AutoListView listview;// 列表展示
    MealListAdapter mealListAdapter;
    @BindView(R.id.tv_title)
    TextView tv_title;
    ImageView image;// 公告背景图

    TextView tvMiaoshu;
    ServiceAdapter adapter;
    /**
     * Last successful service response; it stays null until postServiceList succeeds, and
     * onLoadingFailed checks it.
     */
    ServiceInfo info;
    String backgroundIcon;
    String areaProjectCode;
    String type;
    String title;
    /**
     * Only filled in news mode; index 1 holds a "key=value" pair that is sent with the request and
     * passed on to the order screen.
     */
    String[] params;
    /**
     * Replaced by the "request" extra that the order screen returns; a value of 2 triggers a
     * reload.
     */
    int state = 1;// 初始状态为1

    @Override
    public int getLayoutId() {
        return R.layout.activity_service;
    }

    @Override
    protected void onBeforeSetContentLayout() {
        // 参数获取
        if (getIntent() != null) {
            // Every extra is read without a default, so a missing one leaves its field null.
            backgroundIcon = getIntent().getStringExtra("service_icon");
            areaProjectCode = getIntent().getStringExtra("service_area_code");
            type = getIntent().getStringExtra("service_id");
            title = getIntent().getStringExtra("service_title");
            if ("news".equals(type)) {
                // The service_info extra is read only in news mode, so params is only set when
                // type is "news".
                params = (String[]) getIntent().getExtras().get("service_info");
            }
        }
    }

    @Override
    public void initView() {
        // title comes from onBeforeSetContentLayout and may be null if the extra was absent.
        tv_title.setText(title);// 标题栏
        // 头部视图资源获取
        View headView = inflateView(R.layout.order_headview);
        tvMiaoshu = (TextView) headView.findViewById(R.id.tv_text);
        image = (ImageView) headView.findViewById(R.id.iv_title);

        // 图片加载
        ImageLoader.getInstance().displayImage(backgroundIcon, image, ImageLoaderUtils.getDisplayImageOptionsNoLoad(R.mipmap.default_img_5_3));

        // The banner header takes a list position, which is why onItemClick shifts positions
        // before indexing the data lists.
        listview.addHeaderView(headView);

        // 有头部，在无自己本身数据存储时，只能在业务中判断
        adapter = new ServiceAdapter(this, list);
        listview.setAdapter(adapter);
        // Registers this activity so that pull-to-refresh, and the automatic first refresh below,
        // run choosePost.
        listview.setOnRefreshListener(this);
        listview.firstOnRefresh();// 自动刷新
    }

    @Override
    public void initData() {

    }

    /**
     * 业务选择
     */
    // 数据加载
    private void choosePost() {
        // A LinkedHashMap keeps the form parameters in the order they are put.
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        if ("news".equals(type)) {
            map.clear();
            // The token falls back to an empty string when the user has none.
            map.put("token", PgyApplication.userInfo.getToken() != null ? PgyApplication.userInfo.getToken() : "");
            // Example: params[1] = "activityId=7" splits into the form field activityId with value
            // 7; with a single element, only the token is sent.
            if (params.length > 1) {
                String[] params1 = params[1].split("=");
                map.put(params1[0], params1[1]);
            }
            postServiceList(" https://api.provider.example:8446/app/portal/v53/activity/serveList", map);
            // 套餐列表展示
        } else if ("taocanfuwu".equals(type)) {
            //头部说明修改
            tvMiaoshu.setText(getString(R.string.serve_mealreark));
            // On every refresh in meal mode a new MealListAdapter is built and swapped in, which
            // replaces the ServiceAdapter set in initView.
            mealListAdapter = new MealListAdapter(this, meallist);
            listview.setAdapter(mealListAdapter);
            postMealList();
        } else {
            initService();
        }
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // 加载开始view
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // 加载失败时重新加载背景图
        if (info == null) {
            return;
        }
        // Retries the header image only after a service response has been stored in info.
        ImageLoader.getInstance().displayImage(backgroundIcon, image, ImageLoaderUtils.getDisplayImageOptionsNoLoad(R.mipmap.default_img_5_3));
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // 成功后view处理
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        // 加载取消view
    }

    // 刷新过程触发
    @Override
    public void onRefresh() {
        choosePost();
    }

    /**
     * 服务列表获取，服务信息获取
     */
    public void postServiceList(String method, LinkedHashMap<String, String> map) {

        if (HttpJudGe.isNetworkConnected(ServiceActivity.this)) {
            PostFormBuilder post = OkHttpUtils.post();
            post.url(method).params(map).build().execute(new Callback<ServiceInfo>() {
                @Override
                public ServiceInfo parseNetworkResponse(Response response, int id) throws Exception {
                    // This runs on OkHttpUtils' parse step, and Gson maps the whole body into
                    // ServiceInfo before onResponse receives it.
                    String json = response.body().string();
                    ServiceInfo parseJSON = new Gson().fromJson(json, ServiceInfo.class);
                    return parseJSON;
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    listview.onRefreshComplete();
                    showToast(R.string.result_error);
                    // The refresh is ended before the failure is reported on the list.
                    listview.onRefreshFailue();
                }

                @Override
                public void onResponse(final ServiceInfo response, int id) {
                    listview.onRefreshComplete();
                    // A response that is not successful leaves the current rows as they are and
                    // only shows the server message.
                    if (response.isSuccess()) {
                        info = response;
                        // 头部说明展示
                        tvMiaoshu.setText(response.getEntity().getName() + ":" + response.getEntity().getRemark());
                        tv_title.setText(response.getEntity().getName());// 标题栏

                        // Clears rows from an earlier load before returning when the server
                        // sends an empty list.
                        if (response.getList().isEmpty()) {
                            list.clear();
                            listview.setResultSize(0);
                            adapter.notifyDataSetChanged();
                            showToast(R.string.service_tip);
                            return;
                        }
                        List<ServerBean> result = getServieListInfo(response);
                        list.clear();
                        list.addAll(result);
                        // The list receives the row count; an empty reply takes the branch above
                        // and passes 0.
                        listview.setResultSize(result.size());
                        adapter.notifyDataSetChanged();
                    } else {
                        showToast(response.getMessage());
                    }
                }
            });
        } else {
            new HttpDialog().show(ServiceActivity.this);
        }

    }

    /**
     * 套餐列表获取
     */
    public void postMealList() {

        if (HttpJudGe.isNetworkConnected(ServiceActivity.this)) {
            PostFormBuilder post = OkHttpUtils.post();
            // The area code comes from the application's current area, not from the
            // service_area_code extra.
            post.url(" https://api.provider.example:8446/app/portal/v53/taocan/list").addParams("areaProjectCode", PgyApplication.currentArea.getProjectId()).build().execute(new Callback() {
                @Override
                public Object parseNetworkResponse(Response response, int id) throws Exception {
                    String json = response.body().string();
                    // The raw body string is returned so that mealparseJson can check the success
                    // flag itself.
                    return json;
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // Unlike the service request, this error path does not call onRefreshComplete.
                    showToast(R.string.result_error);
                    listview.onRefreshFailue();
                }

                @Override
                public void onResponse(final Object response, int id) {
                    // mealparseJson can show its own toasts and return an empty list, which then
                    // clears any rows shown before.
                    List<MealListBean> mealresult = mealparseJson((String) response);
                    listview.onRefreshComplete();
                    meallist.clear();
                    meallist.addAll(mealresult);
                    listview.setResultSize(mealresult.size());
                    mealListAdapter.notifyDataSetChanged();

                }


            });
        } else {
            new HttpDialog().show(ServiceActivity.this);
        }

    }

    /**
     * 服务列表网络获取
     */
    private void initService() {
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("token", PgyApplication.userInfo.getToken() != null ? PgyApplication.userInfo.getToken() : "");
        // In category mode the service_id extra is sent as the category code.
        map.put("categoryCode", type);
        map.put("areaProjectCode", areaProjectCode);
        postServiceList(" https://api.provider.example:8446/app/portal/v53/serve/list", map);
    }

    /**
     * 普通服务列表信息填充
     */
    private ArrayList<ServerBean> getServieListInfo(ServiceInfo info) {
        ArrayList<ServerBean> list = new ArrayList<ServerBean>();
        // A null response yields an empty list and not an exception.
        if (info == null)
            return list;
        for (int i = 0; i < info.getList().size(); i++) {
            // Each server entry is copied field by field into a ServerBean in the order the
            // constructor expects; the price strings are later stripped of their "￥" prefix in
            // onItemClick.
            list.add(new ServerBean(info.getList().get(i).getId(), info.getList().get(i).getName(), info.getList().get(i).getFullAppPhoto(), info.getList().get(i).getCenterPrice(), info.getList().get(i).getBuyCount(),
                    info.getList().get(i).isActivityStauts(), info.getList().get(i).getSummary(), info.getList().get(i).getMin_price(), info.getList().get(i).getMinCountPrice(), info.getList().get(i).getMarketPrice(),
                    info.getList().get(i).getMinCount(), info.getList().get(i).getServeSummary()));
        }
        return list;
    }

    /**
     * 填充套餐服务列表信息
     */
    private ArrayList<MealListBean> mealparseJson(String result) {
        ArrayList<MealListBean> list = new ArrayList<MealListBean>();
        if (result == null)
            return list;
        try {

            // A body that is not a JSON object, or that lacks "success", throws here and ends in
            // the catch below with an empty list.
            JSONObject js = new JSONObject(result);
            boolean success = js.getBoolean("success");
            if (!success) {
                showToast(R.string.family_phone_tip6);
                return list;
            }
            JSONArray jsonlist = js.getJSONArray("list");
            if (jsonlist.length() > 0) {
                for (int i = 0; i < jsonlist.length(); i++) {
                    JSONObject item = jsonlist.getJSONObject(i);
                    // getString and getBoolean throw on a missing key, so one incomplete item
                    // stops the loop, and only the items parsed before it are returned.
                    String summary = item.getString("summary");
                    String marketPrice = item.getString("marketPrice");
                    String buyCount = item.getString("buyCount");
                    String code = item.getString("code");
                    String name = item.getString("name");
                    String taocanPrice = item.getString("taocanPrice");
                    String fullAppPhoto = item.getString("icon");
                    boolean activityStauts = item.getBoolean("activityStauts");
                    // The id is read from the capitalised key "Id".
                    String mealID = item.getString("Id");
                    String content = item.getString("content");
                    String taocanSummary = item.getString("taocanSummary");
                    list.add(new MealListBean(summary, marketPrice, code, buyCount, name, taocanPrice, fullAppPhoto, activityStauts, mealID, content, taocanSummary));
                }
            } else {
                showToast(R.string.service_tip);
            }

        } catch (JSONException e) {
            // Parse errors are only logged; the caller still receives whatever was collected.
            e.printStackTrace();
        }
        return list;
    }

    @OnItemClick(R.id.listview)
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // Position 1 is the banner header; data rows start at position 2, so position 2 maps to
        // index 0.
        if (arg2 == 1)// 头部
            return;
        if ("taocanfuwu".equals(type)) {// 套餐服务

            // The lookup indexes meallist because meal mode shows MealListAdapter rows.
            MealListBean mealListBean = meallist.get(arg2 - 2);
            Intent it = new Intent(ServiceActivity.this, MealOrderActivity.class);
            it.putExtra("serve_id", mealListBean.getMealID());
            startActivity(it);

        } else {// 普通服务
            ServerBean serverBean = list.get(arg2 - 2);
            String serveId = serverBean.getServeId();
            Intent it = new Intent(ServiceActivity.this, ServerOrder.class);
            if ("news".equals(type)) {
                it.putExtra("into", "news");
                // The same "key=value" element that choosePost sent is passed on as a two-element
                // array, e.g. {"activityId","7"}.
                it.putExtra("extras:news_to_order_details_option", params[1].split("="));
            } else {
                it.putExtra("into", "servicelist");
            }
            it.putExtra("serve_id", serveId);
            it.putExtra("mincount", serverBean.getMinCount());
            // Prices are passed without the currency sign, e.g. "￥128" becomes "128".
            it.putExtra("marketprice", serverBean.getMarketPrice().replace("￥", ""));
            it.putExtra("minprice", serverBean.getMin_price().replace("￥", ""));
            it.putExtra("mincountprice", serverBean.getMinCountPrice().replace("￥", ""));
            // Request code 1001 lets onActivityResult recognise the return from the order screen.
            startActivityForResult(it, 1001);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {// 购买返回
            if (resultCode == RESULT_OK) {
                // A result without the "request" extra sets state to 0, which does not reload the
                // list.
                state = data.getIntExtra("request", 0);
                if (state == 2) {
                    // Reloads with whichever mode type selects, so the list reflects the purchase.
                    choosePost();
                }
            }
        }
    }

}
