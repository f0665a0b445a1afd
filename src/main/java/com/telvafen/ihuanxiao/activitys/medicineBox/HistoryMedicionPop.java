/*
 * Bottom popup that shows medicine records as a horizontal strip of icon-and-name rows and reports
 * the tapped row's name and photo to a listener. The constructor copies the given records into
 * new_list, and the rows are built only from new_list. setPopLocation must run before any rows are
 * built, because it supplies the Context used to inflate them. Scrolling to the right edge
 * requests the next page, appends its records to new_list and rebuilds every row. The loading and
 * noMore flags gate that scroll trigger, so only one request runs at a time and paging stops after
 * an empty page.
 */
package com.telvafen.ihuanxiao.activitys.medicineBox;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.MedicionHistoryEntity;
import com.telvafen.ihuanxiao.common.ImageLoaderUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class HistoryMedicionPop extends PopupWindow implements View.OnClickListener {

    private static final int TAG_CANCEL = 110000;
    private View rootView;
    private LinearLayout ll_filialService;//分组列表容器
    private TextView tv_cacel;
    private HorizontalScrollView hsv_history;
    private OnOptionsSelectListener optionsSelectListener;
    List<MedicionHistoryEntity.MhistoryEntity> list = new ArrayList<>();
    List<MedicionHistoryEntity.MhistoryEntity> new_list = new ArrayList<>();
    Context context;
    /**
     * Number of the last requested page; it starts at 1, so the first scroll-triggered request
     * asks for page 2, and onError steps it back by one.
     */
    int page=1;
    String healthId;
    /**
     * True while a page request is in flight; it blocks further scroll-triggered requests until a
     * callback clears it.
     */
    boolean loading;
    /**
     * Set once a successful page comes back empty; after that, scrolling never requests again.
     */
    boolean noMore;

    public HistoryMedicionPop(Context context, List<MedicionHistoryEntity.MhistoryEntity> list, String healthId) {
        super(context);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.timepopwindow_anim_style);
        this.list=list;
        this.healthId = healthId;
        new_list.clear();
        // A null list leaves new_list empty, so no rows are shown until a page arrives.
        if(list!=null){
            this.new_list.addAll(list);
        }

        rootView = ((LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE)).
                inflate(R.layout.pw_history_medicion, null);

        ll_filialService = rootView.findViewById(R.id.ll_filialService);
        hsv_history = rootView.findViewById(R.id.hsv_history);
        hsv_history.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Content width minus viewport width gives the largest scroll offset, e.g. 1500 -
                // 1080 = 420, so a request fires only when scrollX reaches exactly 420.
                int scrollViewWidth = hsv_history.getChildAt(0).getMeasuredWidth() - hsv_history.getMeasuredWidth(); // 最大可滚动距离
                // The scrollX != 0 check keeps a strip that fits on screen (largest offset 0 or
                // below) from requesting while at rest.
                if (!loading && !noMore && hsv_history.getScrollX() != 0 && hsv_history.getScrollX() == scrollViewWidth) {
                    page++;
                    postHistoryMedicion(page);
                }
            }
        });
        tv_cacel = rootView.findViewById(R.id.tv_cacel);
        ll_filialService.setOnClickListener(this);
        tv_cacel.setOnClickListener(this);
        setContentView(rootView);
    }

    public void setPopLocation(Context context) {
        // The context must be stored before initServicePage inflates rows with it.
        this.context=context;
        showAtLocation(this.rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        initServicePage();
    }

    /**
     * Rebuilds the strip from scratch out of new_list, so after each appended page all rows are
     * inflated again, not just the new ones.
     */
    private void initServicePage() {
        //清空之前创建的View
        ll_filialService.removeAllViews();
        if (new_list != null && new_list.size() > 0) {
            for (int j = 0; j < new_list.size(); j++) {
                LinearLayout infoView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_history_medicion, null);
                View v_line = infoView.findViewById(R.id.v_line);
                ImageView iv_history_icon = (ImageView) infoView.findViewById(R.id.iv_history_icon);
                TextView tv_history_name = (TextView) infoView.findViewById(R.id.tv_history_name);
                tv_history_name.setText(new_list.get(j).getName());
                ImageLoader.getInstance().displayImage(new_list.get(j).getPhoto(), iv_history_icon, ImageLoaderUtils.getDisplayImageOptions(R.mipmap.img_medicine_default));
                // Only the last row shows its v_line view; with three records, index 2 shows it
                // and indexes 0 and 1 hide it.
                if (j == new_list.size() - 1) {
                    v_line.setVisibility(View.VISIBLE);
                } else {
                    v_line.setVisibility(View.GONE);
                }
                // Copy of the loop index for the click listener; the row passes its record's name
                // and photo, then closes the popup whether or not a listener is set.
                final int finalJ = j;
                infoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (optionsSelectListener != null) {
                            optionsSelectListener.onOptionsOnclick(new_list.get(finalJ).getName(), new_list.get(finalJ).getPhoto());
                        }
                        dismiss();
                    }
                });
                ll_filialService.addView(infoView);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the cancel text closes the popup here; clicks on the row container also reach this
        // method but match no case.
        switch (v.getId()) {
            case R.id.tv_cacel:
                dismiss();
                break;
        }
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    /**
     * Receives the tapped record's name as text1 and its photo as text2.
     */
    public interface OnOptionsSelectListener {
        void onOptionsOnclick(String text1,String text2);
    }


    /**
     * Requests one page of records for healthId. Failures leave the shown rows unchanged, and page
     * is stepped back so the same page is requested again.
     */
    private void postHistoryMedicion(int page) {
        // Set before sending and cleared in both callbacks, so the scroll listener cannot fire a
        // second request in the meantime.
        loading = true;
        OkHttpUtils
                .post()
                .url(" https://server.example:8446/app/mobile/v53/drugRecord/list")
                .addParams("token", PgyApplication.userInfo.getToken()!=null?PgyApplication.userInfo.getToken():"")
                .addParams("healthUserId", ""+healthId)
                .addParams("pageNumber",page+"")
                .build().execute(new Callback<MedicionHistoryEntity>() {
            @Override
            public MedicionHistoryEntity parseNetworkResponse(okhttp3.Response response, int id) throws Exception {

                String string = response.body().string();
                MedicionHistoryEntity data = new Gson().fromJson(string, MedicionHistoryEntity.class);
                return data;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Qualified with the outer class because the method parameter page shadows the
                // field; stepping back lets the next scroll request the same page again.
                HistoryMedicionPop.this.page--;
                loading = false;
            }

            @Override
            public void onResponse(MedicionHistoryEntity response, int id) {
                loading = false;
                if (response.isSuccess()) {
                    // New records are appended after the earlier ones; an empty page sets noMore,
                    // yet initServicePage still rebuilds the unchanged rows.
                    new_list.addAll(response.getList());
                    if (response.getList().isEmpty()) {
                        noMore = true;
                    }
                    initServicePage();
                }
            }
        });
    }
}
