/*
 * Lets the user reorder a device's family phone numbers by dragging and then save that order to
 * the server. The device id and the list arrive as intent extras before the layout is set.
 * initData gives that same list to PhoneSortAdapter and to an ItemTouchHelper built from
 * MyItemTouchCallback, and a long press starts the drag. Tapping the title-bar Save button posts
 * the list as JSON along with the device id, and the screen closes when the server reports
 * success.
 */
package com.telvafen.ihuanxiao.activitys.familyNumber;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.adapters.PhoneSortAdapter;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.bean.FamilyTelEntity;
import com.telvafen.ihuanxiao.bean.Result;
import com.telvafen.ihuanxiao.other.MyItemTouchCallback;
import com.telvafen.ihuanxiao.other.OnRecyclerItemClickListener;
import com.telvafen.ihuanxiao.widgets.ClickTextView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;
import okhttp3.Response;

public class PhoneSortActivity extends BaseActivity {
    @BindView(R.id.rlv_phone)
    RecyclerView rlvPhone; //常用号码列表
    @BindView(R.id.app_title_tv2)
    ClickTextView appTitleTv2;
    @BindView(R.id.tv_title)
    TextView tvTitle;//标题

    /**
     * The empty list is replaced by the intent extra in onBeforeSetContentLayout. The same
     * instance is handed to the adapter and later serialized in postSortNumber.
     */
    private List<FamilyTelEntity.familyEntity> results = new ArrayList<>();
    String deviceId;

    @Override
    protected void onBeforeSetContentLayout() {
        // addFamilyPhoneActivity reads these same two extra keys, but there the second key carries
        // a single entry rather than a list.
        deviceId = getIntent().getStringExtra("extras:devices_to_devices_details_option");
        results = (List<FamilyTelEntity.familyEntity>) getIntent().getSerializableExtra("extras:family_to_familyedit");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phonesort;
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.family_phone_sort));
        appTitleTv2.setText(getString(R.string.save));
        appTitleTv2.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        // The adapter holds the very list that postSortNumber sends, so the order uploaded is
        // whatever order that list has when Save is tapped.
        PhoneSortAdapter adapter = new PhoneSortAdapter(R.layout.item_phone_sort, results);
        rlvPhone.setHasFixedSize(true);
        rlvPhone.setAdapter(adapter);
        rlvPhone.setLayoutManager(new LinearLayoutManager(this));
        // What a drag does to the items is decided by MyItemTouchCallback, which is given this
        // adapter.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new MyItemTouchCallback(adapter));
        itemTouchHelper.attachToRecyclerView(rlvPhone);

        rlvPhone.addOnItemTouchListener(new OnRecyclerItemClickListener(rlvPhone) {
            @Override
            public void onLongClick(RecyclerView.ViewHolder vh) {
                // Long press starts the drag by hand through the helper instead of relying on the
                // callback's own long-press handling.
                itemTouchHelper.startDrag(vh);
            }
        });
    }

    //排序接口
    private void postSortNumber() {
        // The progress dialog is closed on both the error path and the response path, so it cannot
        // stay on screen after the request ends.
        startMyProgressDialog(this);
        OkHttpUtils.post().url(" https://api.example:8446/app/v53/familyNumber/sort")
                .addParams("equipmentId", deviceId)
                .addParams("list", new Gson().toJson(results))
                .build()
                .execute(new Callback<Result>() {
                    @Override
                    public Result parseNetworkResponse(Response response, int id) throws Exception {
                        String string = response.body().string();
                        return new Gson().fromJson(string, Result.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        stopMyProgressDialog();
                        showToast(R.string.result_error);
                    }

                    @Override
                    public void onResponse(Result response, int id) {
                        stopMyProgressDialog();
                        // On success the activity finishes. Either way the server's message is
                        // shown as a toast.
                        if (response.isSuccess()) {
                            finish();
                        }
                        showToast(response.getMessage());
                    }
                });

    }

    @OnClick({R.id.atb_back, R.id.app_title_tv2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.atb_back:
                finish();
                break;
            case R.id.app_title_tv2:
                postSortNumber();
                break;
        }
    }
}
