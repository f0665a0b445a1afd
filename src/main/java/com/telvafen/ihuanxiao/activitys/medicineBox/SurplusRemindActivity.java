/*
 * Loads the remaining-count reminders for one device and health user, then shows them in a list or
 * an empty-state panel. sn and healthId come from the intent, and healthId defaults to 0. initData
 * starts the request and attaches an adapter built over mList. A successful reply clears mList and
 * refills that same list in place, then notifies the adapter. Views are bound by the matching
 * ViewBinding class.
 */
package com.telvafen.ihuanxiao.activitys.medicineBox;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.adapters.SurplusRemindAdapter;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.SurplusRemindEntity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SurplusRemindActivity extends BaseActivity{

    TextView txvRemindCount;
    ListView lvnSurplusRemind;
    private String sn = "";
    private int healthId;
    TextView tvTitle;
    LinearLayout llRemindCount;
    LinearLayout llNotData;

    /**
     * The adapter holds this list itself, so it must be changed in place and never replaced.
     */
    private List<SurplusRemindEntity.RemindDetail> mList = new ArrayList<>();
    SurplusRemindAdapter adapter;

    @Override
    protected void onBeforeSetContentLayout() {
        sn = getIntent().getStringExtra("extras:devices_to_devices_details_option");
        healthId = getIntent().getIntExtra("extras:devices_to_devices_details_id", 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_surplus_remind;
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.medicine_box_surplus_title));
    }

    @Override
    public void initData() {
        postSurplusRemind();
        // The adapter wraps mList, so rows added later appear only after notifyDataSetChanged.
        adapter = new SurplusRemindAdapter(this, mList, R.layout.item_surplus_remind);
        lvnSurplusRemind.setAdapter(adapter);
    }


    private void postSurplusRemind() {
        // healthId is sent as text, so 0 becomes "0", and a null token is sent as an empty string.
        OkHttpUtils.post().url(" https://api.example:8446/app/service/v53/remindCount/list")
                .addParams("token", PgyApplication.userInfo.getToken() != null ? PgyApplication.userInfo.getToken() : "")
                .addParams("sn", sn)
                .addParams("healthUserId", "" + healthId).build().
                execute(new Callback<SurplusRemindEntity>() {

                    @Override
                    public SurplusRemindEntity parseNetworkResponse(Response response, int id) throws Exception {
                        String res = response.body().string();
                        return new Gson().fromJson(res, SurplusRemindEntity.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request keeps whatever rows and panels are already shown.
                        showToast(R.string.result_error);
                    }

                    @Override
                    public void onResponse(SurplusRemindEntity response, int id) {
                        if (response.isSuccess()) {
                            // The list is cleared only on success, so a server refusal leaves the
                            // previous rows in place.
                            mList.clear();
                            updataView(response);
                        } else {
                            showToast(response.getMessage());
                        }
                    }
                });
    }

    private void updataView(SurplusRemindEntity response) {
        // A null or empty list shows the empty-state panel and hides the list and the count row.
        if (response.getList() != null && response.getList().size() > 0) {
            mList.addAll(response.getList());
            lvnSurplusRemind.setVisibility(View.VISIBLE);
            llRemindCount.setVisibility(View.VISIBLE);
            llNotData.setVisibility(View.GONE);
            // The count comes from the reply's own remindCount, not from the list size, so a count
            // of 3 shows "3".
            txvRemindCount.setText(""+response.getRemindCount());
            adapter.notifyDataSetChanged();
        } else {
            lvnSurplusRemind.setVisibility(View.GONE);
            llRemindCount.setVisibility(View.GONE);
            llNotData.setVisibility(View.VISIBLE);
        }
    }
}
