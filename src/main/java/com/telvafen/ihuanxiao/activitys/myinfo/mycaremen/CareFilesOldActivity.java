/*
 * Shows a care recipient's health archive as a swipe-to-delete list and sends each edit to the
 * server one field at a time. The health user id comes in through the intent extras before the
 * layout is set. initData fills the list with template rows and calls getArchives, whose success
 * callback merges the server JSON into those rows and rebuilds the list view. A row tap opens a
 * picker or dialog, chosen by the row's title or by the group of the row above it; the listener
 * then stores title, value and position in fields and calls postInfo, whose success handler reads
 * those fields back and reloads. Swipe deletes and returns from child screens also end in a list
 * update or a full reload.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.mycaremen;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;
import com.torsatec.library.utils.MaDensityUtils;
import com.torsatec.library.utils.StringUtils;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.pickerUtils.DateTimePicker;
import com.telvafen.ihuanxiao.Utils.pickerUtils.HeightPicker;
import com.telvafen.ihuanxiao.Utils.pickerUtils.SimpleDateTimePicker;
import com.telvafen.ihuanxiao.Utils.pickerUtils.SimpleHeightPicker;
import com.telvafen.ihuanxiao.Utils.pickerUtils.SimpleWeightPicker;
import com.telvafen.ihuanxiao.Utils.pickerUtils.WeightPicker;
import com.telvafen.ihuanxiao.adapters.CareFilesSwipeListAdapter;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.CareFilesDataItem;
import com.telvafen.ihuanxiao.bean.Result;
import com.telvafen.ihuanxiao.network.HttpJudGe;
import com.telvafen.ihuanxiao.other.CareFilesDataModle;
import com.telvafen.ihuanxiao.widgets.MyDialog.ActionSheetDialog;
import com.telvafen.ihuanxiao.widgets.MyDialog.AlertDialog;
import com.telvafen.ihuanxiao.widgets.MyDialog.GridViewDialog;
import com.telvafen.ihuanxiao.widgets.MyDialog.HttpDialog;
import com.telvafen.ihuanxiao.widgets.MyDialog.ListViewDialog;
import com.telvafen.ihuanxiao.widgets.MyDialog.SimpleTextPickerDialog;
import com.telvafen.ihuanxiao.widgets.MyDialog.TextPickerDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import butterknife.BindView;
import butterknife.OnItemClick;
import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户健康信息
 */
@Deprecated
public class CareFilesOldActivity extends BaseActivity {

    /**
     * Set by every picker callback just before postInfo; an empty string tells postInfo's success
     * handler that a multi-choice group row changed rather than a titled info row.
     */
    private String title;
    private String value;
    /**
     * Row index shared between a dialog and the network callback it starts; deleteDialogShow and
     * gridDialogShow set it before their requests, and the delete callbacks remove
     * list.get(position).
     */
    private int position = -1;
    /**
     * Inflated once and re-attached on every rebuild of the list, so its last-updated label always
     * reflects the latest archive call.
     */
    private View footerView;
    private CareFilesSwipeListAdapter adapter;//老人健康信息，可删除Item的Adapter
    private Calendar startCalender;
    /**
     * Rows behind the adapter; replaced by the merged archive in getArchives and reset to template
     * rows in onActivityResult and after a blood sugar update.
     */
    private ArrayList<CareFilesDataItem> list;
    /**
     * Health user id sent as healthUserId in every request this screen makes.
     */
    private int healthId;
    /**
     * Looked up with findViewById in initSwipeListView rather than bound, so it is only usable
     * after the first list build.
     */
    SwipeMenuListView mSwipeListView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;


    @Override
    public int getLayoutId() {
        return R.layout.activity_care_files;
    }

    @Override
    protected void onBeforeSetContentLayout() {
        Bundle bundle = getIntent().getExtras();
        // The caller must store the id as an Integer under this key; a missing extra or one of
        // another type makes the cast or unboxing throw before the layout is set.
        healthId = (Integer) bundle.get("extras:health_care_id");
    }

    @Override
    public void initView() {
        // Inflated without a parent so it can be attached as a list footer.
        footerView = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.list_footer, null, false);
    }

    @Override
    public void initData() {
        // Calendar reused by the birthday picker to preselect the stored date.
        startCalender = Calendar.getInstance();
        mTvTitle.setText(R.string.personal_files);
        //加载样式数据
        list = CareFilesDataModle.initValue(getApplicationContext(), null, null);
        // A null time hides the footer's last-updated label until the server supplies one.
        initSwipeListView(null);
        getArchives();
    }

    //加载列表
    private void initSwipeListView(String latestTime) {

        // Runs at start and after every successful archive load, and builds a new adapter over the
        // current list each time.
        mSwipeListView = findViewById(R.id.listView);
        //设置list显示的内容
        adapter = new CareFilesSwipeListAdapter(this, list);

        TextView mTvTime = footerView.findViewById(R.id.tv_time);
        // Only a non-empty time is shown, as 数据最后更新于 followed by the value; otherwise the label is
        // gone.
        if (latestTime != null && !latestTime.isEmpty()) {
            mTvTime.setText("数据最后更新于" + latestTime);
            mTvTime.setVisibility(View.VISIBLE);
        } else {
            mTvTime.setVisibility(View.GONE);
        }
        //防止添加相同数据
        mSwipeListView.removeFooterView(footerView);
        // Passing false makes the footer unselectable, so taps on it never reach onItemClick; it
        // is attached before setAdapter, which older Android versions require.
        mSwipeListView.addFooterView(footerView, null, false);
        mSwipeListView.setAdapter(adapter);

        // step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // Only rows of adapter view type 0 get the delete button; other types swipe open
                // an empty menu.
                if (menu.getViewType() == 0) {
                    createMenu1(menu);
                }
            }

            private void createMenu1(SwipeMenu menu) {
                SwipeMenuItem item1 = new SwipeMenuItem(
                        getApplicationContext());
                item1.setBackground(new ColorDrawable(getApplicationContext().getResources().getColor(R.color.fenhong)));
                // The button is 90dp wide, converted to pixels for the current screen density.
                item1.setWidth(MaDensityUtils.dp2px(getApplicationContext(), 90));
                item1.setTitle(getString(R.string.delete));
                item1.setTitleColor(getApplicationContext().getResources().getColor(R.color.white));
                item1.setTitleSize(16);
                menu.addMenuItem(item1);
            }
        };

        mSwipeListView.setMenuCreator(creator);

        // step 2. listener menu item click event
        mSwipeListView
                .setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(int position, SwipeMenu menu,
                                                   int index) {
                        // Index 0 is the only menu item, the delete button.
                        switch (index) {
                            case 0:
                                deleteDialogShow(position);
                                break;
                        }
                        // Returning false lets the library close the swiped menu after the click.
                        return false;
                    }
                });
    }

    /**
     * Branch order matters: exact title matches for the birthday row come first, then the group of
     * the row directly above decides the multi-choice dialogs, then the remaining titles; the
     * medication and history branches also match on mChoice, so they are checked last.
     */
    @OnItemClick(R.id.listView)
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        final CareFilesDataItem item = adapter.getItem(position);
        if (item.title.equals(getString(R.string.care_age))) {
            // The stored birthday string is parsed into the calendar so the picker opens on it.
            startCalender.setTime(com.telvafen.ihuanxiao.Utils.StringUtils.ConverToDate(item.value));
            SimpleDateTimePicker.make(startCalender.getTime(),
                    onStartDateTimeSetListener, getSupportFragmentManager())
                    .show();
        } else if (((CareFilesDataItem) parent.getAdapter().getItem(position - 1)).group
                .equals(getString(R.string.physical_conditions))) {
            // The placeholder title means nothing has been chosen yet, so the dialog opens with no
            // option preselected.
            String Selected = item.title.equals(getString(R.string.please_choose)) ? "" : item.title;
            gridDialogShow(getString(R.string.physical_conditions), Selected, R.array.physical_condition, position);
        } else if (((CareFilesDataItem) parent.getAdapter().getItem(position - 1)).group
                .equals(getString(R.string.care_diet))) {
            String Selected = item.title.equals(getString(R.string.please_choose)) ? "" : item.title;
            gridDialogShow(getString(R.string.care_diet), Selected, R.array.eating_habits, position);
        } else if (((CareFilesDataItem) parent.getAdapter().getItem(position - 1)).group
                .equals(getString(R.string.mental_health))) {
            String Selected = item.title.equals(getString(R.string.please_choose)) ? "" : item.title;
            gridDialogShow(getString(R.string.mental_health), Selected, R.array.mental_health, position);
        } else if (((CareFilesDataItem) parent.getAdapter().getItem(position - 1)).group
                .equals(getString(R.string.hyperglycemic_condition))) {
            String Selected = item.title.equals(getString(R.string.please_choose)) ? "" : item.title;
            // Blood sugar uses a single-list dialog and its own endpoint, with item.id passed as
            // the bloodSugarId.
            listDialogShow(getString(R.string.hyperglycemic_condition), Selected, R.array.blood_sugar, healthId, item.id);
        } else if (item.title.equals(getString(R.string.care_name))) {
            //更改名称
            Intent intent = new Intent(getApplicationContext(),SetNameActivity.class);
            // The id is passed on as a String, unlike the Integer this screen receives.
            intent.putExtra("extras:health_care_id", ""+healthId);
            intent.putExtra("extras:health_care_name", item.value);
            // Request code 110 makes onActivityResult reload the archive when the name screen
            // returns RESULT_OK.
            startActivityForResult(intent,110);
        } else if (item.title.equals(getString(R.string.care_height))) {
            // The value must be digits followed by "cm"; anything else makes parseInt throw before
            // the picker opens.
            SimpleHeightPicker.make(onHeightSetListener, getSupportFragmentManager())
                    .show(Integer.parseInt(item.value.replace("cm", "")));
        } else if (item.title.equals(getString(R.string.care_weight))) {
            // Same rule as height, with a "kg" suffix.
            SimpleWeightPicker.make(onWeightSetListener, getSupportFragmentManager())
                    .show(Integer.parseInt(item.value.replace("kg", "")));
        } else if (item.title.equals(getString(R.string.daily_smoking_amount))) {
            // Options are the strings "0" to "40"; pos preselects the stored value, for example
            // "12" gives pos 12, and falls back to 0 when nothing matches.
            String[] arr = new String[41];
            int pos = 0;
            for (int i = 0;i < arr.length; i ++) {
                arr[i] = "" + i;
                if (item.value != null && item.value.equals(arr[i])) {
                    pos = i;
                }
            }
            SimpleTextPickerDialog.make(onRoleSetListener, getSupportFragmentManager())
                    .show(arr, getString(R.string.daily_smoking_amount), pos);
        } else if (item.title.equals(getString(R.string.daily_alcohol_consumption))) {
            // Options go up in steps of 50, "0" to "1000"; a stored "150" preselects index 3.
            String[] arr = new String[21];

            int pos = 0;
            for (int i = 0; i < arr.length; i++) {
                arr[i] = "" + i * 50;
                if (item.value != null && item.value.equals(arr[i])) {
                    pos = i;
                }
            }
            SimpleTextPickerDialog.make(onRoleSetListener, getSupportFragmentManager())
                    .show(arr, getString(R.string.daily_alcohol_consumption), pos);
        } else if (item.title.equals(getString(R.string.week_exercise))) {
            // Options are "0" to "25"; the stored value must match one exactly to be preselected.
            String[] arr = new String[26];
            int pos = 0;
            for (int i = 0; i < arr.length; i++) {
                arr[i] = "" + i;
                if (item.value != null && item.value.equals(arr[i])) {
                    pos = i;
                }
            }
            SimpleTextPickerDialog.make(onRoleSetListener, getSupportFragmentManager())
                    .show(arr, getString(R.string.week_exercise), pos);
        } else if (item.title.equals(getString(R.string.exercise_time))) {
            // Options go up in steps of 5, "0" to "120"; a stored "30" preselects index 6.
            String[] arr = new String[25];
            int pos = 0;
            for (int i = 0; i < arr.length; i++) {
                arr[i] = "" + i * 5;
                if (item.value != null && item.value.equals(arr[i])) {
                    pos = i;
                }
            }
            SimpleTextPickerDialog.make(onRoleSetListener, getSupportFragmentManager())
                    .show(arr, getString(R.string.exercise_time), pos);
        } else if (item.title.equals(getString(R.string.add_medication)) || item.mChoice == 2) {
            //老人健康信息的添加用药页面
            Intent intent = new Intent(getApplicationContext(),AddMedicationActivity.class);
            // The same screen is opened from the add row and from rows with mChoice 2, with
            // item.id passed along; request code 100 reloads the archive on return.
            intent.putExtra("extras:health_care_id", ""+healthId);
            intent.putExtra("extras:health_medication_id", item.id);
            startActivityForResult(intent,100);
        } else if (item.title.equals(getString(R.string.add_past_history)) || item.mChoice == 1) {
            //老人健康信息的添加History页面
            Intent intent = new Intent(getApplicationContext(),PastMedicalHistoryActivity.class);
            // Opened from the add row or from rows with mChoice 1; request code 101 reloads on
            // return.
            intent.putExtra("extras:health_care_id", ""+healthId);
            intent.putExtra("extras:health_medication_history_id", item.id);
            startActivityForResult(intent,101);
        }
    }
    //删除确认弹框
    private void deleteDialogShow(final int position) {
        // The position is copied into the field only on confirm, so the delete callbacks remove
        // the row that was actually confirmed; mChoice 0 rows do nothing on confirm.
        new AlertDialog(CareFilesOldActivity.this).builder().setTitle(getString(R.string.dialog_tips))
                .setMsg(getString(R.string.is_delete))
                .setPositiveButton(getString(R.string.sure), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CareFilesOldActivity.this.position = position;
                        switch (list.get(position).mChoice) {
                            case 0:
                                break;
                            case 1:
                                //删除老人既往病史
                                deletePastMedication("" + list.get(position).id);
                                break;
                            case 2:
                                //删除老人用药史
                                deleteAddMedication("" + list.get(position).id);
                                break;
                        }
                    }
                }).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }
    //删除特征
    private void deletePastMedication(String data) {
        // Runs only with a network connection and sends the record id with the health user id; on
        // success the row at the position field is removed locally, with no full reload.
        if (HttpJudGe.isNetworkConnected(this)) {
            startMyProgressDialog(this);
            OkHttpUtils.post()
                    .url(" https://api.example:8446/app/ihuanxiao/v53/delete/medicalHistory")
                    .tag(this)
                    .addParams("medicalHistoryId", data)
                    .addParams("healthUserId", "" + healthId)
                    .build()
                    .execute(new Callback<Result>() {
                        @Override
                        public Result parseNetworkResponse(Response response, int id) throws Exception {
                            // The body is read once as a string and mapped to Result with Gson;
                            // isSuccess on it decides which toast is shown.
                            String string = response.body().string();
                            return new Gson().fromJson(string, Result.class);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A failed request only dismisses the spinner and logs, so the row
                            // stays and the user sees no message.
                            stopMyProgressDialog();
                            Log.e(getClass().getName().toString(), "onError" + e.getMessage());
                        }

                        @Override
                        public void onResponse(Result response, int id) {
                            stopMyProgressDialog();
                            if (response.isSuccess()) {
                                //更新
                                list.remove(position);
                                adapter.notifyDataSetChanged();
                                showToast(R.string.delete_success);
                            } else {
                                showToast(R.string.delete_fail);
                            }
                        }
                    });
        } else {
            // Without a connection no request is sent; HttpDialog is shown instead.
            new HttpDialog().show(this);
        }
    }
    /**
     * Works like deletePastMedication, but posts the record id as dosageId to the medication
     * delete endpoint.
     */
    private void deleteAddMedication(String data) {
        if (HttpJudGe.isNetworkConnected(this)) {
            startMyProgressDialog(this);
            OkHttpUtils.post()
                    .url(" https://api.example:8446/app/ihuanxiao/v53/member/deleteMedical")
                    .tag(this)
                    .addParams("dosageId", data)
                    .addParams("healthUserId", "" + healthId)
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
                            Log.e(getClass().getName().toString(), "onError" + e.getMessage());
                        }

                        @Override
                        public void onResponse(Result response, int id) {
                            stopMyProgressDialog();
                            if (response.isSuccess()) {
                                //更新
                                list.remove(position);
                                adapter.notifyDataSetChanged();
                                showToast(R.string.delete_success);
                            } else {
                                showToast(R.string.delete_fail);
                            }
                        }
                    });
        } else {
            new HttpDialog().show(this);
        }
    }

    //获取老人健康信息
    private void getArchives() {
        // Posts the user token and health user id, and keeps the raw body as a string so it can be
        // read with org.json instead of Gson.
        if (HttpJudGe.isNetworkConnected(this)) {
            startMyProgressDialog(this);
            OkHttpUtils.post()
                    .url(" https://api.example:8446/app/ihuanxiao/v53/healthUser/archives")
                    .tag(this)
                    .addParams("token",PgyApplication.userInfo.getToken())
                    .addParams("healthUserId", "" + healthId)
                    .build()
                    .execute(new Callback<String>() {
                        @Override
                        public String parseNetworkResponse(Response response, int id) throws Exception {
                            return response.body().string();
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            stopMyProgressDialog();
                            Log.e(getClass().getName().toString(), "onError" + e.getMessage());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            stopMyProgressDialog();
                            try {
                                JSONObject js = new JSONObject(response);
                                // optBoolean yields false when the key is missing, so a malformed
                                // success flag leaves the list as it was.
                                boolean success = js.optBoolean("success");
                                if (success) {
                                    // Server values are merged into the current list and the
                                    // merged list replaces the field before the view is rebuilt.
                                    list = CareFilesDataModle.getJsonData(getApplicationContext(), list, js);
                                    // The footer time comes from healthUser.latestTime in the same
                                    // response.
                                    initSwipeListView(js.optJSONObject("healthUser").optString("latestTime"));
                                }
                            } catch (JSONException e) {
                                // Unparseable JSON is only printed; the list keeps its previous
                                // rows.
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            new HttpDialog().show(this);
        }
    }
    //post单个参数
    private void postInfo(String paramName, String paramValue) {
        // Sends one attribute name and value per call; the success handler relies on the title,
        // value and position fields that the calling listener set just before.
        if (HttpJudGe.isNetworkConnected(this)) {
            startMyProgressDialog(this);
            OkHttpUtils.post()
                    .url(" https://api.example:8446/app/ihuanxiao/v53/healthUserArchives/update")
                    .tag(this)
                    .addParams("attributeName", paramName)
                    .addParams("healthUserId", "" + healthId)
                    .addParams("attributeValue", paramValue)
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
                            Log.e(getClass().getName().toString(), "onError" + e.getMessage());
                        }

                        @Override
                        public void onResponse(Result response, int id) {
                            stopMyProgressDialog();
                            if (response.isSuccess()) {
                                // A non-empty title updates the row with that title to value, for
                                // example the height row to "170cm"; an empty title marks a
                                // grid-dialog update, and the row at position is set to the
                                // placeholder 请选择 instead.
                                if (!title.equals("")) {
                                    adapter.setInfoData(title, value);
                                } else {
                                    value = "请选择";
                                    adapter.setStatusData(value, position);
                                }
                                // Every successful update also refetches the whole archive, which
                                // rebuilds the list from the server.
                                getArchives();
                                showToast(R.string.update_success);
                            } else {
                                showToast(R.string.update_fail);
                            }
                        }
                    });
        } else {
            new HttpDialog().show(this);
        }
    }
    //弹框相关
    private void gridDialogShow(String title, String Selected, int resource, final int requestCode) {

        // Selected holds choices joined by two spaces, for example "A  B" becomes ["A", "B"], and
        // each option equal to one of them starts checked; an empty Selected gives [""], which
        // matches no non-empty option.
        String[] arr = Selected.split("  ");
        // A local list that shadows the field; it only feeds the dialog.
        List<CareFilesDataItem> list = new ArrayList<>();
        String[] str = getResources().getStringArray(resource);
        for (int i = 0; i < str.length; i++) {
            CareFilesDataItem item = new CareFilesDataItem();
            item.title = str[i];
            item.state = false;
            for (int j = 0; j < arr.length; j++) {
                if (arr[j].equals(str[i])) {
                    item.state = true;
                }
            }
            list.add(item);
        }

        final GridViewDialog dialog = new GridViewDialog(this);
        dialog.builder().setTitle(title);
        dialog.setGridViewData(list);
        dialog.setPositiveButton(getString(R.string.sure), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = "";
                // Joins the titles of the items returned by getGridDataState with two spaces and
                // no trailing separator, the same format split above; for example "X" and "Y" give
                // "X  Y".
                for (int i = 0; i < dialog.getGridDataState().size(); i ++) {
                    if (i == dialog.getGridDataState().size() - 1) {
                        str += dialog.getGridDataState().get(i).title;
                    } else {
                        str += dialog.getGridDataState().get(i).title + "  ";
                    }
                }

                // The empty title and the row index, passed in as requestCode, make postInfo's
                // success handler update this group row by position.
                CareFilesOldActivity.this.title = "";
                CareFilesOldActivity.this.position = requestCode;
                CareFilesOldActivity.this.value = str;
                // The dialog title picks the server attribute; a title matching none of the three
                // posts nothing.
                if (title.equals(getString(R.string.physical_conditions))) {
                    postInfo("physiclalStatus", "" + str);
                } else if (title.equals(getString(R.string.care_diet))) {
                    postInfo("eatingHabits", "" + str);
                } else if (title.equals(getString(R.string.mental_health))) {
                    postInfo("mentalHealth", "" + str);
                }
            }
        });
        dialog.setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        dialog.show();
    }

    /**
     * Preselects options the same way as gridDialogShow; the healthId parameter shadows the field
     * and is sent as a string.
     */
    private void listDialogShow(String title, String Selected, int resource, final int healthId, final int bloodSugarId) {
        String[] arr = Selected.split("  ");
        List<CareFilesDataItem> list = new ArrayList<>();
        String[] str = getResources().getStringArray(resource);
        for (int i = 0; i < str.length; i++) {
            CareFilesDataItem item = new CareFilesDataItem();
            item.title = str[i];
            item.state = false;
            for (int j = 0; j < arr.length; j++) {
                if (arr[j].equals(str[i])) {
                    item.state = true;
                }
            }
            list.add(item);
        }

        final ListViewDialog dialog = new ListViewDialog(this);
        dialog.builder().setTitle(title);
        dialog.setGridViewData(list);
        dialog.setPositiveButton(getString(R.string.sure), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Concatenates the titles of all checked items with no separator; with a single
                // choice that is just the chosen title.
                String str = "";
                for (int i = 0; i < dialog.getListDataState().size(); i ++) {
                    if (dialog.getListDataState().get(i).state == true) {
                        str += dialog.getListDataState().get(i).title;
                    }
                }
                // Nothing is posted when no item is checked, so confirming an empty selection does
                // nothing.
                if (str.length() > 0) {
                    CareFilesOldActivity.this.title = "";
                    CareFilesOldActivity.this.value = str;
                    postBloodGlucose(str, bloodSugarId, "" + healthId);
                }
            }
        });
        dialog.setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        dialog.show();
    }
    //显示dialog
    private void dialogGenderShow() {
        // Each choice sets title and value to the gender row before posting the sex attribute, so
        // postInfo's success handler updates that row by title.
        new ActionSheetDialog(this).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("男", ActionSheetDialog.SheetItemColor.BLACK, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        CareFilesOldActivity.this.title = "性别";
                        CareFilesOldActivity.this.value = "男";
                        postInfo("sex", "男");
                    }
                }).addSheetItem("女", ActionSheetDialog.SheetItemColor.BLACK, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        CareFilesOldActivity.this.title = "性别";
                        CareFilesOldActivity.this.value = "女";
                        postInfo("sex", "女");
                    }
                }).show();
    }

    //返回后重新加载数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK return with one of these request codes triggers a reload; other results
        // leave the list untouched.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 100 || requestCode == 101 || requestCode == 102 || requestCode == 110) {
                // Resetting to template rows first means the merge in getArchives starts from
                // defaults, so entries deleted on the child screen do not linger.
                list = CareFilesDataModle.initValue(getApplicationContext(), null, null);
                getArchives();
            }
        }
    }
    //向服务器post血糖参数
    private void postBloodGlucose(String physiclalStatus, int bloodSugarId, String healthId) {
        // Unlike the other requests, a network error here also shows the update-failed toast.
        if (HttpJudGe.isNetworkConnected(this)) {
            startMyProgressDialog(this);
            OkHttpUtils.post()
                    .url(" https://api.example:8446/app/ihuanxiao/v53/healthUserBloodSugar/update")
                    .tag(this)
                    .addParams("bloodSugar", physiclalStatus)
                    .addParams("bloodSugarId", "" + bloodSugarId)
                    .addParams("healthUserId", healthId)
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
                            showToast(R.string.update_fail);
                            Log.e(getClass().getName().toString(), "onError" + e.getMessage());
                        }

                        @Override
                        public void onResponse(Result response, int id) {
                            stopMyProgressDialog();
                            if (response.isSuccess()) {
                                // On success the list is reset to template rows and refetched,
                                // instead of being patched locally as postInfo does.
                                list = CareFilesDataModle.initValue(getApplicationContext(), null, null);
                                getArchives();
                                showToast(R.string.update_success);
                            } else {
                                showToast(R.string.update_fail);
                            }
                        }
                    });
        } else {
            new HttpDialog().show(this);
        }
    }

    //身高选择器
    private HeightPicker.OnDateTimeSetListener onHeightSetListener = new HeightPicker.OnDateTimeSetListener() {

        @Override
        public void DateTimeSet(int date) {
            // The displayed value keeps the "cm" suffix the height row click expects, while the
            // server gets only the number.
            CareFilesOldActivity.this.title = getString(R.string.care_height);
            CareFilesOldActivity.this.value = date + "cm";
            postInfo("stature", "" + date);
        }
    };

    //体重选择器
    private WeightPicker.OnDateTimeSetListener onWeightSetListener = new WeightPicker.OnDateTimeSetListener() {

        @Override
        public void DateTimeSet(int date) {
            // As with height, the row shows the "kg" suffix and the server receives the bare
            // number.
            CareFilesOldActivity.this.title = getString(R.string.care_weight);
            CareFilesOldActivity.this.value = date + "kg";
            postInfo("weight", "" + date);
        }
    };

    //起始日期
    private DateTimePicker.OnDateTimeSetListener onStartDateTimeSetListener = new DateTimePicker.OnDateTimeSetListener() {

        @Override
        public void DateTimeSet(Date date) {
            // Formats the chosen date as yyyy-MM-dd and counts the days between it and today's
            // date string from the library StringUtils.
            CareFilesOldActivity.this.startCalender = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String choiceDate = simpleDateFormat.format(date);
            String nowDate = StringUtils.getCurTimeStr();
            long days = StringUtils.calDateDifferentDay(choiceDate, nowDate);
            startCalender.setTime(date);
            // Only a day difference of zero or more is posted as the birthday; otherwise the user
            // is asked to choose again and nothing is sent.
            if (days >= 0) {
                String dateStr = startCalender.get(Calendar.YEAR) + "-" + (startCalender.get(Calendar.MONTH) + 1)
                        + "-" + startCalender.get(Calendar.DAY_OF_MONTH);
                CareFilesOldActivity.this.title = getString(R.string.care_age);
                CareFilesOldActivity.this.value = choiceDate;
                postInfo("birthday", "" + choiceDate);
            } else {
                showToast(R.string.please_choose_again);
            }
        }
    };
    //文本选择器
    private TextPickerDialog.OnDateTimeSetListener onRoleSetListener = new TextPickerDialog.OnDateTimeSetListener() {

        @Override
        public void DateTimeSet(String title, String value) {
            // The dialog title passed back picks the server attribute; a title matching none of
            // the branches still sets the fields but posts nothing.
            CareFilesOldActivity.this.title = title;
            CareFilesOldActivity.this.value = value;
            if (title.equals(getString(R.string.care_role))) {
                postInfo("appellation", "" + value);
            } else if (title.equals(getString(R.string.daily_smoking_amount))) {
                postInfo("dailySmoking", "" + value);
            } else if (title.equals(getString(R.string.daily_alcohol_consumption))) {
                postInfo("dailyDrinking", "" + value);
            } else if (title.equals(getString(R.string.week_exercise))) {
                postInfo("weeklyExercise", "" + value);
            } else if (title.equals(getString(R.string.exercise_time))) {
                postInfo("exerciseMinute", "" + value);
            }
        }
    };
}
