package com.telvafen.ihuanxiao.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.torsatec.library.utils.MaDensityUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.Utils.FlyBanner;
import com.telvafen.ihuanxiao.Utils.HeaderGridView;
import com.telvafen.ihuanxiao.Utils.LogUtil;
import com.telvafen.ihuanxiao.activitys.SelectAreaActivity;
import com.telvafen.ihuanxiao.activitys.home.Message.MessageListActivity;
import com.telvafen.ihuanxiao.activitys.home.ServeSearchActivity;
import com.telvafen.ihuanxiao.activitys.news.NewsActivity;
import com.telvafen.ihuanxiao.activitys.order.ServerOrder;
import com.telvafen.ihuanxiao.activitys.service.RemoteMonitorActivity;
import com.telvafen.ihuanxiao.activitys.service.ServiceActivity;
import com.telvafen.ihuanxiao.adapters.FilialGridViewAdapter;
import com.telvafen.ihuanxiao.adapters.FilialViewPagerAdapter;
import com.telvafen.ihuanxiao.adapters.HotServerAdapter;
import com.telvafen.ihuanxiao.app.BaseFragment;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.CommonAreaEntity;
import com.telvafen.ihuanxiao.bean.HotServerBean;
import com.telvafen.ihuanxiao.bean.MallLuoBoBean;
import com.telvafen.ihuanxiao.bean.MessageNotReadTotal;
import com.telvafen.ihuanxiao.bean.MsgBean;
import com.telvafen.ihuanxiao.bean.Result;
import com.telvafen.ihuanxiao.bean.ServiceClassifyBean2;
import com.telvafen.ihuanxiao.bean.ServiceClassifyEntiy;
import com.telvafen.ihuanxiao.bean.ShareBean;
import com.telvafen.ihuanxiao.database.DaoImpl;
import com.telvafen.ihuanxiao.database.MsgDBHelper;
import com.telvafen.ihuanxiao.sharepreferences.SharePreferencesUtil;
import com.telvafen.ihuanxiao.widgets.FixedSpeedViewPager;
import com.telvafen.ihuanxiao.widgets.MyDialog.AlertDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.shape.RectLightShape;

public class FilialPietyFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, View.OnClickListener,Runnable {

    HeaderGridView mGridView;
    FlyBanner network;
    ImageView network2;
    private LinearLayout group;
    private ImageView[] ivPoints;  //小圆点图片的集合
    private int totalPage;
    static ImageView msgRelativeLayout;
    LinearLayout mTvSearch;
    TextView tvLocation;
    TextView popular_services;
    GridView gridView;
    SmartRefreshLayout srlLayout;
    private HotServerAdapter adapter;
    private int mPage = 1;
    private String[] mImagesUrl = null;
    private List<HotServerBean.ServeListBean> mServeListBeans = new ArrayList<>();
    TextView message_number;
    private int mPageSize = 6;
    private String[] proName = null;
    private String[] proImg = null;
    List<MallLuoBoBean.MallListBean> mMallListBeans = new ArrayList<>();
    List<ServiceClassifyEntiy> serviceList = new ArrayList<>();
    private RelativeLayout rlContent;
    private List<Map<String, Object>> dataList;
    ServiceClassifyEntiy bean1, bean2;
    FilialGridViewAdapter mFilialGridViewAdapter = new FilialGridViewAdapter(getActivity(), serviceList);
    private List<View> viewPagerList;
    private FixedSpeedViewPager viewPager;
    private LinearLayout ll_hint;
    private int currentItem;    //当前的页码
    private HighLight mHightLight;

    private Handler handler=new Handler();
    private int delayTime=1000;        //延迟时间为1秒
    @Override
    public int getLayoutId() {
        return R.layout.fragment_filialpiety;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        msgRelativeLayout = null;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        msgRelativeLayout = (ImageView) view.findViewById(R.id.msg_ll);

        bean1 = new ServiceClassifyEntiy();
        bean1.setCode("huiyuanka");
        bean1.setName("会员卡");
        bean2 = new ServiceClassifyEntiy();
        bean2.setCode("xueyaji");
        bean2.setName("体征遥测");
        adapter = new HotServerAdapter(getActivity(), mServeListBeans);
        setArea();
        mGridView.addHeaderView(gethead());

        srlLayout.setOnRefreshListener(this);
        srlLayout.setOnLoadMoreListener(this);

        //图片banner设置高度为： (宽度-30dp) * 0.5
        int screenWidth = getActivity().getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams banner = network.getLayoutParams();
        banner.height = (int) (0.5 * (screenWidth - (MaDensityUtils.dp2px(getActivity(),30))));
        ViewGroup.LayoutParams banner2 = network2.getLayoutParams();
        banner2.height = (int) (0.5 * (screenWidth - (MaDensityUtils.dp2px(getActivity(),30))));
        mGridView.setAdapter(adapter);

        tvLocation.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
        msgRelativeLayout.setOnClickListener(this);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent it = new Intent();
                it.setClass(getActivity(), ServerOrder.class);
                it.putExtra("into", "servicelist");
                it.putExtra("mincount",mServeListBeans.get(position - 3).getMinCount());
                it.putExtra("marketprice", mServeListBeans.get(position - 3).getMarketPrice().replace("￥",""));
                it.putExtra("minprice",mServeListBeans.get(position - 3).getMin_price().replace("￥",""));
                it.putExtra("mincountprice",mServeListBeans.get(position - 3).getMinCountPrice().replace("￥",""));
                it.putExtra("serve_id", mServeListBeans.get(position - 3).getId() + "");
                startActivity(it);
            }
        });
    }

    @Override
    public void initData() {
        getNoReadMessage();
        luobo();
        getServiceClassify();
        hotServer("firstFresh");
    }
    private View gethead() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.filial_head, null);
        ViewGroup.LayoutParams params = new DrawerLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        network = (FlyBanner) view.findViewById(R.id.network);
        network2 = (ImageView) view.findViewById(R.id.network2);
        viewPager = (FixedSpeedViewPager) view.findViewById(R.id.viewpager);
        group = (LinearLayout) view.findViewById(R.id.points);
        popular_services = (TextView) view.findViewById(R.id.popular_services);
        rlContent = (RelativeLayout)view.findViewById(R.id.rl_content);
        popular_services.setOnClickListener(this);
        return view;
    }

    private void initNetBanner() {
        List<String> imgesUrl = new ArrayList<>();
        for(int i=0;i<mImagesUrl.length;i++){
            imgesUrl.add(mImagesUrl[i]);
        }
        network.setImagesUrl(imgesUrl);
        network.setOnItemClickListener(new FlyBanner.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent it = new Intent();
                int flag = mMallListBeans.get(position).getFlag();
                switch (flag){
                    case 0:
                        break;
                    case 1:
                        String shareUrl = mMallListBeans.get(position).getActivityShareUrl();
                        String webUrl = mMallListBeans.get(position).getNewsDetailUrl();
                        String value = mMallListBeans.get(position).getShareTitle();
                        String value2 = mMallListBeans.get(position).getTitle();
                        String value3 = mMallListBeans.get(position).getShareContent();
                        ShareBean shareBean = new ShareBean(
                                "",
                                mMallListBeans.get(position).getPopupURL(),
                                value2,
                                value,
                                value3,
                                shareUrl
                        );
                        it = new Intent(getActivity(), NewsActivity.class);
                        it.putExtra("mallLuoBo","3");
                        it.putExtra("extras:share_news_bean", shareBean);
                        startActivity(it);
                        break;
                    case 2:
                        it.setClass(getContext(), ServiceActivity.class);
                        it.putExtra("service_id", mMallListBeans.get(position).getPopupURL());
                        it.putExtra("service_title",getServiceTitle(mMallListBeans.get(position).getPopupURL()));
                        it.putExtra("service_area_code", PgyApplication.currentArea.getId()+"");
                        startActivity(it);
                        break;
                    case 3:
                        it.setClass(getContext(), ServerOrder.class);
                        it.putExtra("serve_id", mMallListBeans.get(position).getPopupURL());
                        it.putExtra("into","healthservice");
                        startActivity(it);
                        break;
                    case 4:
                        String shareUrl2 = mMallListBeans.get(position).getActivityShareUrl();
                        String webUrl2 = mMallListBeans.get(position).getNewsDetailUrl();
                        String value21 = mMallListBeans.get(position).getShareTitle();
                        String value22 = mMallListBeans.get(position).getTitle();
                        String value23 = mMallListBeans.get(position).getShareContent();
                        ShareBean shareBean2 = new ShareBean(
                                "",
                                mMallListBeans.get(position).getPopupURL(),
                                value22,
                                value21,
                                value23,
                                shareUrl2
                        );
                        it = new Intent(getActivity(), NewsActivity.class);
                        it.putExtra("mallLuoBo","3");
                        it.putExtra("extras:share_news_bean", shareBean2);
                        startActivity(it);
                        break;
                    default:
                        break;
                }
            }
        });
    }
    private String getServiceTitle(String serviceCode){
        String title = "";
        switch (serviceCode){
            case "jiazhengfuwu":
                title = getString(R.string.serve_homemaking);
                break;
            case "shenghuoliaoli":
                title = getString(R.string.serve_housework);
                break;
            case "yiliaokangfu":
                title = getString(R.string.serve_medicalrecovery);
                break;
            case "taocanfuwu":
                title = getString(R.string.serve_meal);
                break;
            case "shenghuopeisong":
                title="生活配送";
                break;
        }
        return title;
    }

    public void getGridViewData(){
        totalPage = (int) Math.ceil(serviceList.size() * 1.0 / mPageSize);

        viewPagerList = new ArrayList<View>();
        for (int i = 0; i < totalPage; i++) {
            //每个页面都是inflate出一个新实例
            GridView gridView = (GridView) View.inflate(getActivity(), R.layout.item_gridview, null);
            gridView.setAdapter(new FilialGridViewAdapter(getContext(), serviceList,i, mPageSize));
            ViewGroup.LayoutParams lp = rlContent.getLayoutParams();

            if(2 == serviceList.size()){
                gridView.setNumColumns(2);
                lp.height = MaDensityUtils.dp2px(getActivity(),130);
                rlContent.setPadding(0, MaDensityUtils.dp2px(getActivity(),15), 0, MaDensityUtils.dp2px(getActivity(),25));
            }else if(4 == serviceList.size()){
                gridView.setNumColumns(2);
                lp.height = MaDensityUtils.dp2px(getActivity(),245);
                rlContent.setPadding(0, MaDensityUtils.dp2px(getActivity(),15), 0, MaDensityUtils.dp2px(getActivity(),15));
            }else if(3 == serviceList.size()){
                gridView.setNumColumns(3);
                lp.height = MaDensityUtils.dp2px(getActivity(),130);
                rlContent.setPadding(0, MaDensityUtils.dp2px(getActivity(),15), 0, MaDensityUtils.dp2px(getActivity(),20));
            }else if(5 == serviceList.size()){
                gridView.setNumColumns(3);
                lp.height = MaDensityUtils.dp2px(getActivity(),245);
                rlContent.setPadding(0, MaDensityUtils.dp2px(getActivity(),15), 0, MaDensityUtils.dp2px(getActivity(),15));
            }else if(6 == serviceList.size()){
                gridView.setNumColumns(3);
                lp.height = MaDensityUtils.dp2px(getActivity(),245);
                rlContent.setPadding(0, MaDensityUtils.dp2px(getActivity(),15), 0, MaDensityUtils.dp2px(getActivity(),20));
            }else if(6 < serviceList.size()){
                gridView.setNumColumns(3);
                lp.height = MaDensityUtils.dp2px(getActivity(),270);
                rlContent.setPadding(0, MaDensityUtils.dp2px(getActivity(),15), 0, MaDensityUtils.dp2px(getActivity(),40));
            }else {
                gridView.setNumColumns(1);
                lp.height = MaDensityUtils.dp2px(getActivity(),130);
                rlContent.setPadding(0, MaDensityUtils.dp2px(getActivity(),15), 0, MaDensityUtils.dp2px(getActivity(),20));
            }

            if(6>=serviceList.size()){
                group.setVisibility(View.GONE);
            }else {
                group.setVisibility(View.VISIBLE);
            }

            rlContent.setLayoutParams(lp);
            viewPagerList.add(gridView);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Object itemAtPosition = gridView.getItemAtPosition(position);
                    if(itemAtPosition != null){
                        if(itemAtPosition instanceof ServiceClassifyEntiy){
                            Intent it = new Intent();
                            String code = ((ServiceClassifyEntiy) itemAtPosition).getCode();
                            if("xueyaji".equals(code)){
                                it.setClass(getActivity(), RemoteMonitorActivity.class);
                                it.putExtra("state", 114);
                                it.putExtra("service_fragment", "fuwu");
                                ActivityUtil.jumpToAnotherActivity(getActivity(), it);
                            }else if("huiyuanka".equals(code)){
                                it.setClass(getActivity(), RemoteMonitorActivity.class);
                                it.putExtra("state", 113);
                                it.putExtra("service_fragment", "fuwu");
                                ActivityUtil.jumpToAnotherActivity(getActivity(), it);
                            }else {
                                it.setClass(getActivity(), ServiceActivity.class);
                                it.putExtra("service_icon",((ServiceClassifyEntiy) itemAtPosition).getBackgroundIcon());
                                it.putExtra("service_id", ((ServiceClassifyEntiy) itemAtPosition).getCode());
                                it.putExtra("service_title",((ServiceClassifyEntiy) itemAtPosition).getName());
                                it.putExtra("service_area_code",((ServiceClassifyEntiy) itemAtPosition).getAreaProjectCode());
                                ActivityUtil.jumpToAnotherActivity(getActivity(), it);
                            }

                        }
                    }
                }
            });
        }

        viewPager.setAdapter(new FilialViewPagerAdapter(viewPagerList));

        //结合圆点
        ivPoints = new ImageView[totalPage];
        for (int i = 0; i < totalPage; i++) {
            //循环加入点点
            ivPoints[i] = new ImageView(getActivity());
            if (i == 0) {
                ivPoints[i].setImageResource(R.drawable.dot_choose);
            } else {
                ivPoints[i].setImageResource(R.drawable.dot_nochoose);
            }
            ivPoints[i].setPadding(MaDensityUtils.dp2px(getContext(), 5),0,(int)MaDensityUtils.px2dp(getContext(), 5),0);
            group.addView(ivPoints[i]);
        }

        //设置viewpager第一页的点  和  viewpager滑动 切换点
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                for (int j = 0; j < totalPage; j++) {
                    if (j == i) {
                        ivPoints[j].setImageResource(R.drawable.dot_choose);
                    } else {
                        ivPoints[j].setImageResource(R.drawable.dot_nochoose);
                    }
                }
            }
        });
        adapter.notifyDataSetChanged();
        onGuide();
    }

    public void setArea() {
        DaoImpl<CommonAreaEntity> dao = new DaoImpl<>(CommonAreaEntity.class);
        List<CommonAreaEntity> commonAreaEntityList = dao.query("is_current_area", true);
        if (commonAreaEntityList != null && commonAreaEntityList.size() > 0) {
            PgyApplication.currentArea = commonAreaEntityList.get(0);
            tvLocation.setText(PgyApplication.currentArea.getArea());
        } else {
            CommonAreaEntity currentArea = new CommonAreaEntity();
            currentArea.setProvince("福建省");
            currentArea.setCity("厦门市");
            currentArea.setArea("思明区");
            currentArea.setProjectId("xiamen");
            currentArea.setProjectName("厦门");
            currentArea.setAreaPhone("950000");
            currentArea.setCurrentArea(true);
            dao.add(currentArea);
            PgyApplication.currentArea = dao.query("is_current_area", true).get(0);
        }
        //配置极光推送的tag
        Set<String> tags = new HashSet<>();
        tags.add(PgyApplication.currentArea.getProjectId());
        JPushInterface.setTags(getActivity(), tags, null);
    }

    private void getNoReadMessage() {
        String token = PgyApplication.userInfo.getToken();
        OkHttpUtils
                .post()
                .url(" https://api.example:8446/app/v53/member/isReadMessage")
                .tag(this)
                .addParams("token", token != null ? token : "")
                .build()
                .execute(new Callback<Result>() {
                    @Override
                    public Result parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        Result info = new Gson().fromJson(string, Result.class);
                        ArrayList<MsgBean> mMsgbean = new MsgDBHelper(getActivity()).queryAll();
                        for (int i = 0;i <mMsgbean.size();i++){
                            if(mMsgbean.get(i).read.equals("false")){
                                info.setSuccess(true);
                                break;
                            }
                        }
                        return info;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e(getClass().getName(), "onError" + e.getMessage());
                    }

                    @Override
                    public void onResponse(Result response, int id) {
                        if (response.isSuccess()) {
                            message_number.setVisibility(View.VISIBLE);
                        } else {
                            message_number.setVisibility(View.GONE);
                        }
                    }
                });
    }

    public void luobo() {
        OkHttpUtils
                .post()
                .url(" https://api.example:8446/app/v53/mall/lunbo")
                .tag(this)
                .addParams("token", PgyApplication.userInfo.getToken() != null ? PgyApplication.userInfo.getToken() : "")
                .addParams("areaProjectCode", PgyApplication.currentArea.getProjectId())
                .build()
                .execute(new Callback<MallLuoBoBean>() {
                    @Override
                    public MallLuoBoBean parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        return new Gson().fromJson(string, MallLuoBoBean.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        srlLayout.finishRefresh();
                    }

                    @Override
                    public void onResponse(MallLuoBoBean response, int id) {
                        srlLayout.finishRefresh();
                        if (response.isSuccess()) {
                            mImagesUrl = null;
                            mMallListBeans = response.getMallList();
                            if(response.getMallList().size() == 0){
                                network.setVisibility(View.GONE);
                                network2.setVisibility(View.VISIBLE);
                            }else {
                                network2.setVisibility(View.GONE);
                                network.setVisibility(View.VISIBLE);
                                mImagesUrl = new String[response.getMallList().size()];
                                for (int i = 0; i < response.getMallList().size(); i++) {
                                    mImagesUrl[i] = response.getMallList().get(i).getPhotoUrl();
                                }
                                initNetBanner();
                            }
                        }else {
                            network.setBackground(getResources().getDrawable(R.drawable.filial_text));
                        }
                    }
                });
    }

    public void getServiceClassify() {
        OkHttpUtils
                .post()
                .url(" https://api.example:8446/app/v53/serveCategory/list")
                .addParams("areaProjectCode", PgyApplication.currentArea.getProjectId())
                .build()
                .execute(new Callback<ServiceClassifyBean2>() {
                    @Override
                    public ServiceClassifyBean2 parseNetworkResponse(Response response, int id) throws Exception {
                        stopMyProgressDialog();
                        String string = response.body().string();
                        ServiceClassifyBean2 serviceClassifyBean2 = new Gson().fromJson(string, ServiceClassifyBean2.class);
                        return serviceClassifyBean2;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopMyProgressDialog();
                        srlLayout.finishRefresh();
                    }

                    @Override
                    public void onResponse(ServiceClassifyBean2 response, int id) {
                        srlLayout.finishRefresh();
                        if (response.isSuccess()) {
                            serviceList.clear();
                            serviceList.add(0, bean1);
                            serviceList.add(1, bean2);
                            serviceList.addAll(response.getList());
                            mFilialGridViewAdapter.setData(serviceList);
                            group.removeAllViews();
                            getGridViewData();
                        }
                    }
                });
    }

    public void hotServer(final String state) {
        OkHttpUtils
                .post()
                .url(" https://api.example:8446/app/v53/hot/serve")
                .tag(this)
                .addParams("token", PgyApplication.userInfo.getToken() != null ? PgyApplication.userInfo.getToken() : "")
                .addParams("number", mPage + "")
                .addParams("areaProjectCode", PgyApplication.currentArea.getProjectId())
                .build()
                .execute(new Callback<HotServerBean>() {
                    @Override
                    public HotServerBean parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        return new Gson().fromJson(string, HotServerBean.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        srlLayout.finishRefresh();
                        srlLayout.finishLoadMore();
                        if (state.equals("onLoadMore")) {
                            mPage--;
                        }
                        //页面刷新失败提示
                        if (state.equals("onRefresh")) {
                            showToast("页面刷新失败");
                        }
                    }

                    @Override
                    public void onResponse(HotServerBean response, int id) {
                        srlLayout.finishRefresh();
                        srlLayout.finishLoadMore();
                        if (response.isSuccess()) {
                            if (!state.equals("onLoadMore")) {
                                mServeListBeans.clear();
                            }
                            mServeListBeans.addAll(response.getServeList());
                            adapter.setData(new ArrayList<>(mServeListBeans));
                        }
                    }
                });

    }

    public void callPhoneDialog(final String strPhone) {
        new AlertDialog(getActivity()).builder()
                .setTitle(getString(R.string.order_phone_title3, strPhone))
                .setMsg(getString(R.string.order_phone_message3))
                .setPositiveButton(getString(R.string.sure), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            int checkCallPhonePermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);
                            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 123);
                                return;
                            } else {
                                callPhone(strPhone);
                            }
                        } else {
                            callPhone(strPhone);
                        }
                    }
                }).setNegativeButton().show();
    }

    private void callPhone(String phone) {
        Intent it = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        startActivity(it);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            tvLocation.setText(data.getStringExtra("address"));
            //切换地区，需要重新刷新数据
            luobo();
            getServiceClassify();
            hotServer("onRefresh");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.msg_ll:
                ActivityUtil.toAnotherActivity(getActivity(), MessageListActivity.class);
                break;
            case R.id.tv_location:
                Intent intent = new Intent(getActivity(), SelectAreaActivity.class);
                startActivityForResult(intent, 2);
                break;
            case R.id.tv_search:
                ActivityUtil.jumpToAnotherActivity(getActivity(), ServeSearchActivity.class);
                break;
            case R.id.popular_services:
                callPhoneDialog("950000");
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mPage = 1;
        hotServer("onRefresh");
        getServiceClassify();
        luobo();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        mPage++;
        hotServer("onLoadMore");
    }
    private void setTotalNumberTextView(TextView tvTotal, int totalNumber) {

        if (totalNumber <= 0) {
            tvTotal.setVisibility(View.GONE);
        } else {
            tvTotal.setVisibility(View.VISIBLE);
            String strTotalNumber = totalNumber + "";
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tvTotal.getLayoutParams();
            if (totalNumber >= 100) {
                params.width = MaDensityUtils.dp2px(getActivity(), 20);
                params.height = MaDensityUtils.dp2px(getActivity(), 12);
                params.setMargins(0, MaDensityUtils.dp2px(getActivity(), 6), MaDensityUtils.dp2px(getActivity(), 7), 0);
                strTotalNumber = "99+";
            } else if (totalNumber >= 10) {
                params.width = MaDensityUtils.dp2px(getActivity(), 16);
                params.height = MaDensityUtils.dp2px(getActivity(), 12);
                params.setMargins(0, MaDensityUtils.dp2px(getActivity(), 6), MaDensityUtils.dp2px(getActivity(), 9), 0);
            } else {
                params.width = MaDensityUtils.dp2px(getActivity(), 12);
                params.height = MaDensityUtils.dp2px(getActivity(), 12);
                params.setMargins(0, MaDensityUtils.dp2px(getActivity(), 6), MaDensityUtils.dp2px(getActivity(), 11), 0);
            }
            tvTotal.setLayoutParams(params);
            tvTotal.setText(strTotalNumber);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getMessageNotReadTotal();
    }

    public void setMessageTotal(int total){
        setTotalNumberTextView(message_number,total);
    }

    private void getMessageNotReadTotal() {
        String token = PgyApplication.userInfo.getToken() != null ? PgyApplication.userInfo.getToken() : "";
        OkHttpUtils
                .post()
                .url(" https://api.example:8446/app/v53/messagenotRead/total")
                .tag(this)
                .addParams("token", token)
                .build()
                .execute(new Callback<MessageNotReadTotal>() {
                    @Override
                    public MessageNotReadTotal parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        MessageNotReadTotal messageNotReadTotal = new Gson().fromJson(string, MessageNotReadTotal.class);
                        return messageNotReadTotal;
                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        setMessageTotal(0);
                    }

                    @Override
                    public void onResponse(MessageNotReadTotal response, int id) {
                        if (response.isSuccess()) {
                            PgyApplication.messageNotRead = response.getTotalnotRead();
                            setMessageTotal(response.getTotalnotRead());
                        } else {
                            PgyApplication.messageNotRead = 0;
                            setMessageTotal(0);
                        }
                    }
                });
    }
    private void onGuide() {
        if (1 == SharePreferencesUtil.getGuidedApp(getActivity()) && viewPager.getChildCount()>1) {
            mGridView.smoothScrollToPosition(0);
            viewPager.setCurrentItem(0, true);
            handler.post(this);
        }
    }

    private boolean isShow = false;
    @Override
    public void run() {
        if(isShow){
            handler.removeCallbacks(this);
            if (mHightLight == null) {
                mHightLight = new HighLight(getActivity()).addHighLight(rlContent, R.layout.guide_filial_piety, new HighLight.OnPosCallback() {
                    @Override
                    public void getPos(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                        marginInfo.leftMargin = MaDensityUtils.dp2px(getActivity(), 55);
                        marginInfo.topMargin = rectF.top/2 - MaDensityUtils.dp2px(getActivity(), 55);
                    }
                }, new RectLightShape()).autoRemove(false).maskColor(getResources().getColor(R.color.qishitransparent));
                mHightLight.show();
                TextView tvKnow = (TextView) mHightLight.getHightLightView().findViewById(R.id.tv_know);
                tvKnow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SharePreferencesUtil.setGuidedApp(getActivity(), 2);
                        mHightLight.remove();
                    }
                });
                isShow = false;
            }
        }else {
            currentItem = viewPager.getCurrentItem();
            if(currentItem==1){
                currentItem = 0;
                viewPager.setCurrentItem(currentItem,true);
                isShow = true;
                handler.postDelayed(this,delayTime);
            }else{
                currentItem=currentItem+1;
                viewPager.setCurrentItem(currentItem,true);
                isShow = false;
                handler.postDelayed(this,delayTime);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onGuide();
        } else {
            handler.removeCallbacks(this);
        }
    }
}
