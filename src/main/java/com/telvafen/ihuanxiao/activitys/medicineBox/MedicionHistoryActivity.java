/*
 * Lists the medicine records of one health user in a pull-to-refresh, load-more list, lets the
 * user check rows, and deletes the checked ones on the server after a confirmation dialog. list is
 * shared with the adapter, so each change to it is followed by notifyDataSetChanged. pageSize
 * tracks the last requested page: a refresh resets it to 1 and replaces the list, load-more
 * advances it and appends, and a failed load-more steps it back. The delete icon works only while
 * some row is checked. Leaving by the back icon, by the back key or by deleting every record
 * returns the remaining count under "medicionhistory_size".
 */
package com.telvafen.ihuanxiao.activitys.medicineBox;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torsatec.library.utils.StringUtils;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.adapters.MedicionHistoryAdapter;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.MedicionHistoryEntity;
import com.telvafen.ihuanxiao.bean.Result;
import com.telvafen.ihuanxiao.widgets.AutoListView;
import com.telvafen.ihuanxiao.widgets.ClickImageView;
import com.telvafen.ihuanxiao.widgets.MyDialog.AlertDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;
import okhttp3.Call;
import okhttp3.Response;

public class MedicionHistoryActivity extends BaseActivity implements AutoListView.OnRefreshListener, AutoListView.OnLoadListener {

    /**
     * Read from the launching intent; it is 0 when the extra is absent, and it is sent as
     * healthUserId in every list request.
     */
    private int healthId;
    MedicionHistoryAdapter mAdapter;
    /**
     * Number of the most recent page requested, not a page length.
     */
    int pageSize = 1;
    @BindView(R.id.alw_medicion_history)
    AutoListView alwMedicionHistory;
    /**
     * Only passed to the adapter here; the checked state this class reads comes from each record's
     * isCheck.
     */
    public Map<Integer, Boolean> isCheckMap = new HashMap<>();
    List<MedicionHistoryEntity.MhistoryEntity> list = new ArrayList<>();
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_add)
    ClickImageView btnAdd;
    /**
     * onBeforeSetContentLayout
     * 此方法用于初始化数据值
     */
    @Override
    protected void onBeforeSetContentLayout() {
        healthId = getIntent().getIntExtra("extras:devices_to_devices_details_id", 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_medicion_history;
    }

    @Override
    public void initView() {
        btnAdd.setVisibility(View.VISIBLE);
        btnAdd.setImageDrawable(getResources().getDrawable(R.mipmap.navicon_delete));
        // The icon starts disabled and dimmed by the translucent white filter 0x50ffffff;
        // onItemHeadClick lifts both once a row is checked.
        btnAdd.setClickable(false);
        btnAdd.setColorFilter(0x50ffffff);
        tvTitle.setText(getString(R.string.medicine_box_managemenicion));
    }

    @Override
    public void initData() {

        alwMedicionHistory.setOnRefreshListener(this);
        alwMedicionHistory.setOnLoadListener(this);
        mAdapter = new MedicionHistoryAdapter(this, list, isCheckMap);
        alwMedicionHistory.setAdapter(mAdapter);
        alwMedicionHistory.firstOnRefresh();
    }

    @OnItemClick(R.id.alw_medicion_history)
    public void onItemHeadClick(AdapterView<?> parent, View view, int position, long id) {
        // Each row view carries its ViewHolder as its tag, and the toggled check box state is
        // copied into the matching record.
        MedicionHistoryAdapter.ViewHolder viewHolder = (MedicionHistoryAdapter.ViewHolder) view.getTag();
        viewHolder.cb_medicion.toggle();
        // position runs one ahead of list, so the row at position 1 is list index 0.
        list.get(position - 1).setCheck(viewHolder.cb_medicion.isChecked());
        // Enables the icon at the first checked record and stops; the icon ends disabled only when
        // no record is checked. With an empty list the loop never runs and the state stays as it
        // was.
        for (int j = 0; j < list.size(); j++) {
            if (list.get(j).isCheck()) {
                btnAdd.setClickable(true);
                btnAdd.setColorFilter(null);
                break;
            } else {
                btnAdd.setClickable(false);
                btnAdd.setColorFilter(0x50ffffff);
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_add})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                Intent intent = new Intent();
                intent.putExtra("medicionhistory_size", list.size());
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.btn_add:
                // Joins the checked ids with a trailing comma, e.g. ids 3 and 7 give "3,7,";
                // deleteHistory relies on that trailing comma.
                StringBuffer buffer = new StringBuffer();
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j).isCheck()) {
                        buffer.append(list.get(j).getId() + ",");
                    }
                }
                // With nothing checked the string is empty, so no dialog is shown.
                if (StringUtils.isEmpty(buffer.toString())) {
                    return;
                }
                showDelectDialog(buffer.toString());
                break;
        }
    }

    private void showDelectDialog(final String string) {
        new com.telvafen.ihuanxiao.widgets.MyDialog.AlertDialog(MedicionHistoryActivity.this).builder()
                .setMsg("是否确定删除药品记录？")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteHistory(string);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    private void deleteHistory(final String ids) {
        OkHttpUtils
                .post()
                .url(" https://server.example:8446/app/mobile/v53/drugRecord/delete")
                .addParams("token", PgyApplication.userInfo.getToken() != null ? PgyApplication.userInfo.getToken() : "")
                .addParams("ids", ids)
                .build().execute(new Callback<Result>() {
            @Override
            public Result parseNetworkResponse(okhttp3.Response response, int id) throws Exception {
                String string = response.body().string();
                Result data = new Gson().fromJson(string, Result.class);
                return data;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("删除失败，请稍后重试");
            }

            @Override
            public void onResponse(Result response, int id) {
                // The server message is shown for success and failure alike.
                showToast(response.getMessage());
                if (response.isSuccess()) {
                    String s = ids;
                    // Drops the trailing comma before splitting: "3,7," becomes ["3", "7"].
                    String[] delectid = s.substring(0, s.length() - 1).split(",");
                    for (int i = 0; i < delectid.length; i++) {
                        for (int j = 0; j < list.size(); j++) {
                            if (delectid[i].equals(list.get(j).getId() + "")) {
                                list.remove(j);
                                // Restarts the scan after a removal; the loop's j++ brings j back
                                // to 0, so every record with that id is removed, not only the
                                // first.
                                j = -1;
                            }
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    // Deleting the last record closes the screen with a count of 0.
                    if (list.size() <= 0) {
                        Intent intent = new Intent();
                        intent.putExtra("medicionhistory_size", list.size());
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });
    }

    @Override
    public void onLoad() {
        // Advanced before the request; the callbacks roll it back if this page fails.
        pageSize++;
        postMedicionHistory(pageSize);
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1, and its response clears the list before adding.
        pageSize = 1;
        postMedicionHistory(pageSize);
    }

    /**
     * pagesize is the page this request asked for, while the field pageSize may have moved on by
     * the time the callback runs.
     */
    private void postMedicionHistory(final int pagesize) {
        OkHttpUtils
                .post()
                .url(" https://server.example:8446/app/mobile/v53/drugRecord/list")
                .addParams("token", PgyApplication.userInfo.getToken() != null ? PgyApplication.userInfo.getToken() : "")
                .addParams("healthUserId", "" + healthId)
                .addParams("pageNumber", pagesize + "")
                .build().execute(new Callback<MedicionHistoryEntity>() {
            @Override
            public MedicionHistoryEntity parseNetworkResponse(okhttp3.Response response, int id) throws Exception {

                String string = response.body().string();
                MedicionHistoryEntity data = new Gson().fromJson(string, MedicionHistoryEntity.class);
                return data;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Both indicators are ended because the same callback serves refresh and
                // load-more.
                alwMedicionHistory.onRefreshComplete();
                alwMedicionHistory.onLoadComplete();
                // Rolls back only a failed load-more that is still the latest request. If page 3
                // fails while pageSize is still 3, pageSize becomes 2; if a refresh reset it to 1
                // in the meantime, it stays 1.
                if (pagesize > 1 && pageSize == pagesize) {
                    pageSize--;
                }
            }

            @Override
            public void onResponse(MedicionHistoryEntity response, int id) {
                alwMedicionHistory.onRefreshComplete();
                alwMedicionHistory.onLoadComplete();
                if (response.isSuccess()) {
                    if (pagesize == 1) {
                        list.clear();
                    }
                    // A successful page with no list adds nothing, though for page 1 the list has
                    // already been cleared above.
                    if (response.getList() != null) {
                        list.addAll(response.getList());
                    }
                    mAdapter.notifyDataSetChanged();
                } else if (pagesize > 1 && pageSize == pagesize) {
                    pageSize--;
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Reports the remaining count the same way the back icon does.
        Intent intent = new Intent();
        intent.putExtra("medicionhistory_size", list.size());
        setResult(Activity.RESULT_OK, intent);
        finish();
        super.onBackPressed();
    }
}
