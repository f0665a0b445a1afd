/*
 * Shows a discovery screen: a header with an image banner, a category grid and a phone link, above
 * a paged grid of the latest news. initView builds the header and adapters and wires the clicks,
 * and initData starts three independent POST requests. Each request sends the user's token, parses
 * the JSON body with Gson into a bean, and updates the views from its callback. The banner and
 * category requests replace their data outright, while the latest-news request pages through the
 * shared counter number and the flag all. Pull-to-refresh resets both of these, and load-more
 * advances them. Item clicks open detail or list screens and pass the tapped item's URL, id, title
 * and share data as extras.
 */
package com.telvafen.ihuanxiao.fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torsatec.library.utils.MaDensityUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.FlyBanner;
import com.telvafen.ihuanxiao.Utils.HeaderGridView;
import com.telvafen.ihuanxiao.activitys.find.InformationDetailsActivity;
import com.telvafen.ihuanxiao.activitys.find.InformationListActivity;
import com.telvafen.ihuanxiao.activitys.find.InformationSearchActivity;
import com.telvafen.ihuanxiao.adapters.FindGridViewAdapter;
import com.telvafen.ihuanxiao.adapters.InformationAdapter;
import com.telvafen.ihuanxiao.app.BaseFragment;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.FindLuoBoBean;
import com.telvafen.ihuanxiao.bean.InformationBean;
import com.telvafen.ihuanxiao.bean.ShareBean;
import com.telvafen.ihuanxiao.bean.ZuiXinBean;
import com.telvafen.ihuanxiao.widgets.MyDialog.AlertDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import okhttp3.Call;
import okhttp3.Response;

public class FindFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, View.OnClickListener {

    @BindView(R.id.find_search)
    LinearLayout find_search;

    @BindView(R.id.srlLayout)
    SmartRefreshLayout srlLayout;

    @BindView(R.id.find_gridView)
    HeaderGridView mGridView;

    private List<Map<String, Object>> dataList;
    FlyBanner network;
    ImageView network2;
    GridView gridView;
    TextView health_information;
    ImageView img1_Information;
    ImageView img2_Information;
    ImageView img3_Information;
    ImageView img4_Information;
    LinearLayout ll_1;
    LinearLayout ll_2;
    LinearLayout ll_3;
    LinearLayout ll_4;
    TextView tv1_Information;
    TextView tv2_Information;
    TextView tv3_Information;
    TextView tv4_Information;
    /**
     * Full photo URLs of the banner items, rebuilt on each successful banner response that has
     * items. initNetBanner reads it, so it must be filled before that call.
     */
    private String images[] = null;

    Intent mIntent;

    //轮播
    FindLuoBoBean mFindLuoBoBean = new FindLuoBoBean();

    private InformationAdapter mInformationAdapter;

    private FindGridViewAdapter mFindGridViewAdapter;

    /**
     * Category rows behind the header grid; the category click indexes it by the tapped position,
     * and a successful category response replaces it with the response list.
     */
    private List<InformationBean.ListBean> mListBeans = new ArrayList<>();
    /**
     * Latest-news items gathered across pages and indexed by grid position minus 2. Only the copy
     * handed to the adapter is shown.
     */
    private List<ZuiXinBean.ListBean> mZuiXin = new ArrayList<>();

    /**
     * Page number sent with the latest-news request, starting at 1. onLoadMore raises it while all
     * is true, a failed load-more lowers it again, and onRefresh resets it to 1.
     */
    private int number = 1;
    /**
     * Set false when a load-more answer has no items; a refresh sets it true again.
     */
    private boolean all = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        dataList = new ArrayList<Map<String, Object>>();
        mInformationAdapter = new InformationAdapter(getActivity(), mListBeans);
        mFindGridViewAdapter = new FindGridViewAdapter(getActivity(), mZuiXin);
        // gethead also assigns network, network2, gridView and health_information, which the lines
        // below use, so it must run before them.
        mGridView.addHeaderView(gethead());
        srlLayout.setOnRefreshListener(this);
        srlLayout.setOnLoadMoreListener(this);

        int widthPixels = getActivity().getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams layoutParams = network.getLayoutParams();
        // The banner gets half the screen width less 30dp. For example, with a width of 1080px and
        // 30dp converting to 90px, the height is (int)(0.5 * 990) = 495.
        layoutParams.height = (int) (0.5 * (widthPixels - MaDensityUtils.dp2px(getActivity(), 30F)));

        ViewGroup.LayoutParams layoutParams1 = network2.getLayoutParams();
        // The placeholder image gets the same height, so switching between banner and placeholder
        // keeps the header's size.
        layoutParams1.height = (int) (0.5 * (widthPixels - MaDensityUtils.dp2px(getActivity(), 30F)));

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), InformationListActivity.class);
                // While the category list is empty, the list screen still opens but gets no code
                // or title extras.
                if (mListBeans.size() != 0) {
                    intent.putExtra("code", mListBeans.get(position).getCode());
                    intent.putExtra("title", mListBeans.get(position).getName());
                }
                startActivity(intent);
            }
        });
        // mGridView holds the latest news below the header, and gridView inside the header holds
        // the categories.
        mGridView.setAdapter(mFindGridViewAdapter);
        gridView.setAdapter(mInformationAdapter);

        //最新数据跳转网页
        mGridView.setOnItemClickListener((parent, itemView, position, id) -> {
            Intent intent = new Intent(getActivity(), InformationDetailsActivity.class);
            if (mZuiXin.size() != 0) {
                // The grid position is shifted by 2 to index mZuiXin, so position 2 opens the
                // first item and position 5 the fourth.
                intent.putExtra("webUrl", mZuiXin.get(position - 2).getAttributes().getNewsDetailUrl());
                intent.putExtra("newsId", mZuiXin.get(position - 2).getId());
                intent.putExtra("title", mZuiXin.get(position - 2).getTitle());

                //分享
                String shareUrl = mZuiXin.get(position - 2).getAttributes().getActivityShareUrl();//分享URL
                String resultUrl = mZuiXin.get(position - 2).getAttributes().getNewsDetailUrl();//点开URL
                String text = mZuiXin.get(position - 2).getTitle();
                String shareTitle = mZuiXin.get(position - 2).getAttributes().getShareTitle();//标题
                String top = mZuiXin.get(position - 2).getTitle();
                String content = mZuiXin.get(position - 2).getAttributes().getShareContent();//内容
                String imageUrl = mZuiXin.get(position - 2).getThumbnail();//图片

                // Arguments go in the order image, detail URL, title, share title, share content,
                // share URL; the banner click builds its ShareBean in the same order.
                ShareBean mShareMallBean = new ShareBean(imageUrl, resultUrl, top, shareTitle, content, shareUrl);
                intent.putExtra("extras:share_news_bean", mShareMallBean);
                // Only this path sets the mallLuoBo flag; the banner click leaves it out.
                intent.putExtra("mallLuoBo", true);
            }
            startActivity(intent);
        });

        mGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                mGridView.setBackgroundColor(Color.TRANSPARENT);
                // Returning false reports the long press as not handled.
                return false;
            }
        });

        find_search.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The three requests run in parallel, and their responses may arrive in any order; each
        // updates only its own views and lists.
        FindLuoBo();
        Information();
        ZuiXin("firstFresh");
    }

    private View gethead() {
        //头部布局
        View head = getActivity().getLayoutInflater().inflate(R.layout.find_head, null);
        // The header fills the grid's width and wraps its content's height.
        head.setLayoutParams(new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        network = head.findViewById(R.id.network);
        network2 = head.findViewById(R.id.network2);
        gridView = head.findViewById(R.id.gridView);
        health_information = head.findViewById(R.id.health_information);
        health_information.setOnClickListener(this);
        return head;
    }

    /**
     * 初始化网络图片轮播
     */
    private void initNetBanner() {
        List<String> imgesUrl = new ArrayList<>();
        // images is null until a banner response with items arrives, and this method is only
        // called right after such a response fills it.
        for (int i = 0; i < images.length; i++) {
            imgesUrl.add(images[i]);
        }
        network.setImagesUrl(imgesUrl);
        network.setOnItemClickListener(new FlyBanner.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), InformationDetailsActivity.class);
                // Without banner data the details screen opens with no extras.
                if (mFindLuoBoBean.getLunboList().size() != 0) {
                    intent.putExtra("webUrl", mFindLuoBoBean.getLunboList().get(position).getAttributes().getNewsDetailUrl());
                    intent.putExtra("newsId", mFindLuoBoBean.getLunboList().get(position).getId());
                    intent.putExtra("title", mFindLuoBoBean.getLunboList().get(position).getTitle());

                    //分享
                    String fx = mFindLuoBoBean.getLunboList().get(position).getAttributes().getActivityShareUrl();//分享URL
                    String dk = mFindLuoBoBean.getLunboList().get(position).getAttributes().getNewsDetailUrl();//点开URL
                    String text = mFindLuoBoBean.getLunboList().get(position).getTitle();
                    String shareTitle = mFindLuoBoBean.getLunboList().get(position).getAttributes().getShareTitle();//标题
                    String top = mFindLuoBoBean.getLunboList().get(position).getTitle();
                    String content = mFindLuoBoBean.getLunboList().get(position).getAttributes().getShareContent();//内容
                    // The share image is the same full photo URL the banner displays.
                    String imageUrl = mFindLuoBoBean.getLunboList().get(position).getFullPhotoUrl();//图片

                    ShareBean mShareMallBean = new ShareBean(imageUrl, dk, top, shareTitle, content, fx);
                    intent.putExtra("extras:share_news_bean", mShareMallBean);
                }
                startActivity(intent);
            }
        });
    }

    /**
     * 拨打电话
     */
    public void callPhoneDialog(final String strPhone) {
        new AlertDialog(getActivity()).builder()
                .setTitle(getString(R.string.order_phone_title2, strPhone))
                .setMsg(getString(R.string.order_phone_message2))
                .setPositiveButton(getString(R.string.sure), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //先判读是否是6.0系统，是的话要先给权限后才可以
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // The request code passed with the permission request.
                            int REQUEST_CODE_CONTACT = 123;
                            String[] permissions = {Manifest.permission.CALL_PHONE};
                            //检验是否获取权限
                            int checkSelfPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);
                            if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                                //没有授权，申请权限
                                ActivityCompat.requestPermissions(getActivity(), permissions, REQUEST_CODE_CONTACT);
                            } else {
                                callPhone(strPhone);
                            }
                        } else {
                            // Before Android 6.0 the permission is granted at install, so the call
                            // goes ahead at once.
                            callPhone(strPhone);
                        }
                    }
                })
                .setNegativeButton().show();
    }

    /**
     * 拨打电话（直接拨打）
     *
     * @param phone 电话
     */
    private void callPhone(String phone) {
        // ACTION_CALL dials straight away, without the dialer's confirmation, and requires the
        // CALL_PHONE permission.
        Intent it = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        startActivity(it);
    }

    //轮播
    public void FindLuoBo() {
        OkHttpUtils.post()
                .url(" https://api.example:8446/app/ihuanxiao/v53/discover/lunbo")
                .tag(this)
                .addParams("token", PgyApplication.userInfo.getToken())
                .build()
                .execute(new Callback<FindLuoBoBean>() {
                    @Override
                    public FindLuoBoBean parseNetworkResponse(Response response, int id) throws Exception {
                        // The response body can be read only once, so it is kept as a string
                        // before Gson parses it.
                        String string = response.body().string();
                        FindLuoBoBean findLuoBoBean = new Gson().fromJson(string, FindLuoBoBean.class);
                        return findLuoBoBean;
                    }

                    // A banner failure changes nothing, so the previous banner or placeholder
                    // stays visible.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(FindLuoBoBean response, int id) {
                        if (response.isSuccess()) {
                            images = null;
                            FindLuoBoBean mBean = response;
                            mFindLuoBoBean = response;
                            // With no banner items the slider is hidden and the static image
                            // network2 is shown in its place.
                            if (mBean.getLunboList().size() == 0) {
                                network.setVisibility(View.GONE);
                                network2.setVisibility(View.VISIBLE);
                            } else {
                                network2.setVisibility(View.GONE);
                                network.setVisibility(View.VISIBLE);
                                images = new String[mBean.getLunboList().size()];
                                for (int i = 0; i < mBean.getLunboList().size(); i++) {
                                    images[i] = mBean.getLunboList().get(i).getFullPhotoUrl();
                                }
                                // Called only after images has been filled for this response.
                                initNetBanner();
                            }
                        }
                    }
                });
    }

    //健康资讯
    public void Information() {
        OkHttpUtils.post()
                .url(" https://api.example:8446/app/ihuanxiao/v53/newsCategory/list")
                .tag(this)
                .addParams("token", PgyApplication.userInfo.getToken())
                .build()
                .execute(new Callback<InformationBean>() {
                    @Override
                    public InformationBean parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        InformationBean informationBean = new Gson().fromJson(string, InformationBean.class);
                        return informationBean;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(InformationBean response, int id) {
                        // A failed response keeps the previous categories in both the field and
                        // the adapter.
                        if (response.isSuccess()) {
                            mListBeans.clear();
                            // The field now refers to the response's list, so later category
                            // clicks read the newly loaded rows.
                            mListBeans = response.getList();
                            mInformationAdapter.setData(response.getList());
                        }
                    }
                });
    }

    //发现最新
    public void ZuiXin(String state) {
        OkHttpUtils.post()
                .url(" https://api.example:8446/app/ihuanxiao/v53/zuixin/news")
                .tag(this)
                .addParams("token", PgyApplication.userInfo.getToken())
                .addParams("number", number + "")
                .build()
                .execute(new Callback<ZuiXinBean>() {
                    @Override
                    public ZuiXinBean parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        ZuiXinBean zuiXinBean = new Gson().fromJson(string, ZuiXinBean.class);
                        return zuiXinBean;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Both are finished because the same callback serves refresh, load-more
                        // and the first load.
                        srlLayout.finishRefresh();
                        srlLayout.finishLoadMore();
                        // The counter goes back only when onLoadMore raised it, which happens just
                        // while all is true. For example, a failed request for page 3 leaves
                        // number at 2, so the next load-more asks for page 3 again.
                        if (state.equals("onLoadMore") && all) {
                            number--;
                        }
                        // Only a pull-to-refresh failure toasts; the initial load and load-more
                        // are silent.
                        if (state.equals("onRefresh")) {
                            showToast("页面刷新失败");
                        }
                    }

                    @Override
                    public void onResponse(ZuiXinBean response, int id) {
                        srlLayout.finishRefresh();
                        srlLayout.finishLoadMore();

                        // A failed or empty response keeps the current items. A non-empty first
                        // page replaces them, and a later page is appended after them.
                        if (response.isSuccess() && response.getList().size() != 0) {
                            // number is read again here when the response arrives; a value of 1
                            // means a first load or refresh, so the old items are dropped before
                            // the new page is added.
                            if (number == 1) {
                                mZuiXin.clear();
                            }
                            mZuiXin.addAll(response.getList());
                            // The adapter gets a new list with the current items rather than
                            // mZuiXin itself.
                            mFindGridViewAdapter.setData(new ArrayList<>(mZuiXin));
                        }
                        // An empty successful page marks the end of the data. For example, after
                        // page 2 comes back empty, number stays at 2 and further load-mores ask
                        // for page 2 again instead of moving on.
                        if (state.equals("onLoadMore") && response.isSuccess() && response.getList().size() == 0) {
                            all = false;
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.find_search://搜索
                mIntent = new Intent(getActivity(), InformationSearchActivity.class);
                startActivity(mIntent);
                break;
            case R.id.health_information:
                // The number shown in the dialog and dialed on confirmation is fixed.
                callPhoneDialog("555000");
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh restarts from page 1 and reloads the banner and categories.
        number = 1;
        // Clearing the end-of-data mark lets load-more advance pages again.
        all = true;
        ZuiXin("onRefresh");
        FindLuoBo();
        Information();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // After the end of data is reached, number is not raised, so the same page is requested.
        if (all) {
            number++;
        }
        ZuiXin("onLoadMore");
    }
}
