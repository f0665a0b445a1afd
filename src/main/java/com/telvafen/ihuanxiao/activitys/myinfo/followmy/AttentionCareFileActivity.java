/*
 * Shows a read-only health file for one cared-for user. The id passed in the launching intent is
 * sent with the session token in a POST request, the JSON reply is parsed into CareFiles, and on
 * success the two list adapters are filled first and the text fields after them. Each detail row
 * shows either the stored value in a dark color or the not_data string in grey, and onClick checks
 * for that string before opening a dialog. Tapping four condition rows opens a grid or list dialog
 * of options taken from a string-array resource. Tapping a list item opens the history or
 * medication screen with a selection flag set.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.followmy;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.activitys.myinfo.mycaremen.AddMedicationActivity;
import com.telvafen.ihuanxiao.activitys.myinfo.mycaremen.PastMedicalHistoryActivity;
import com.telvafen.ihuanxiao.adapters.quickadapter.BaseAdapterHelper;
import com.telvafen.ihuanxiao.adapters.quickadapter.QuickAdapter;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.CareFiles;
import com.telvafen.ihuanxiao.bean.CareFilesDataItem;
import com.telvafen.ihuanxiao.network.HttpJudGe;
import com.telvafen.ihuanxiao.widgets.ListViewNoScroll;
import com.telvafen.ihuanxiao.widgets.MyDialog.AttentionGridViewDialog;
import com.telvafen.ihuanxiao.widgets.MyDialog.AttentionListViewDialog;
import com.telvafen.ihuanxiao.widgets.MyDialog.HttpDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;
import okhttp3.Call;
import okhttp3.Response;

public class AttentionCareFileActivity extends BaseActivity {

    /**
     * Id of the cared-for user. It is sent as the healthUserId parameter and passed on as a string
     * extra to the two detail screens.
     */
    private int healthId;

    @Override
    protected void onBeforeSetContentLayout() {
        // Runs before the layout is set, so healthId is ready when initData sends the request. The
        // extra is cast to int, so the launching intent must store it as an Integer or this line
        // throws.
        healthId = (int) getIntent().getExtras().get("extras:health_care_id");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_care_file_attention;
    }

    @Override
    public void initView() {
        setTitle(R.string.personal_files);
    }

    @Override
    public void initData() {
        // Starts the one network load that fills every view of the screen.
        getArchives();
    }

    /**
     * Without a connection no request is made and an HttpDialog is shown instead. With a
     * connection, a progress dialog covers the request and is stopped in both onError and
     * onResponse. The request is tagged with this activity, and comeFrom is always sent as 2.
     */
    private void getArchives() {
        if (HttpJudGe.isNetworkConnected(this)) {
            startMyProgressDialog(this);
            OkHttpUtils.post()
                    .url(" https://care.example:8446/app/care/v53/healthUser/archives")
                    .tag(this)
                    .addParams("token", PgyApplication.userInfo.getToken())
                    .addParams("healthUserId", healthId + "")
                    .addParams("comeFrom", "2")
                    .build()
                    .execute(new Callback<CareFiles>() {
                        @Override
                        public CareFiles parseNetworkResponse(Response response, int id) throws Exception {
                            // Runs on the OkHttp worker thread, so the body is read and parsed
                            // with Gson there and only the parsed object reaches onResponse.
                            String string = response.body().string();
                            CareFiles data = new Gson().fromJson(string, CareFiles.class);
                            return data;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Only the progress dialog is closed and the message logged; the views
                            // keep their layout defaults.
                            stopMyProgressDialog();
                            Log.e(getClass().getName().toString(), "onError" + e.getMessage());
                        }

                        @Override
                        public void onResponse(CareFiles response, int id) {
                            stopMyProgressDialog();
                            // A reply that is not isSuccess leaves every view as laid out. The
                            // adapters are set before setViewData, which then switches list
                            // visibility and scrolls to the top.
                            if (response.isSuccess()) {
                                setPastmedicalHistoryListView(response);
                                setMedicalListView(response);
                                setViewData(response);
                            }
                        }
                    });
        } else {
            HttpDialog httpDialog = new HttpDialog();
            httpDialog.show(this);
        }
    }

    /**
     * Copies the health user's fields into the text views. Text fields fall back to not_data when
     * empty, and numeric fields fall back when negative, so 0 counts as real data: a weight of 0
     * shows "0" in the dark color, while -1 shows the fallback in grey. Each list section then
     * shows either its list or its empty-state label, depending on whether its list is empty.
     */
    private void setViewData(CareFiles response) {
        if (response.getHealthUser() != null) {
            mTvRole.setText(response.getHealthUser().getAppellation());
            mTvGender.setText(response.getHealthUser().getSex());
            // Keeps only the text before the first space of the birthday value.
            mTvAge.setText(response.getHealthUser().getBirthday().split(" ")[0]);

            if (response.getHealthUser().getName().isEmpty()) {
                mTvName.setText(R.string.not_data);
                mTvName.setTextColor(getResources().getColor(R.color.colorC0C0C0));
            } else {
                mTvName.setText(response.getHealthUser().getName());
                mTvName.setTextColor(getResources().getColor(R.color.white222));
            }

            if (response.getHealthUser().getStature() >= 0) {
                mTvHeight.setTextColor(getResources().getColor(R.color.white222));
            } else {
                mTvHeight.setTextColor(getResources().getColor(R.color.colorC0C0C0));
            }
            if (response.getHealthUser().getWeight() >= 0) {
                mTvWeight.setTextColor(getResources().getColor(R.color.white222));
            } else {
                mTvWeight.setTextColor(getResources().getColor(R.color.colorC0C0C0));
            }
            // For height and weight the missing case shows a fixed literal rather than the
            // not_data resource.
            mTvHeight.setText(response.getHealthUser().getStature() < 0 ? "无数据" : response.getHealthUser().getStature() + "");
            mTvWeight.setText(response.getHealthUser().getWeight() >= 0 ? response.getHealthUser().getWeight() + "" : "无数据");
            // A stored value that equals, after trimming, the same prompt literal is rewritten to
            // empty on the response object, so the empty check below shows not_data. Eating habits
            // and mental health get the same rewrite.
            response.getHealthUser().setPhysiclalStatus(response.getHealthUser().getPhysiclalStatus().trim().equals("请选择") ? "" : response.getHealthUser().getPhysiclalStatus());
            if (response.getHealthUser().getPhysiclalStatus().isEmpty()) {
                mTvPhysicalConditions.setText(R.string.not_data);
                mTvPhysicalConditions.setTextColor(getResources().getColor(R.color.colorC0C0C0));
            } else {
                mTvPhysicalConditions.setText(response.getHealthUser().getPhysiclalStatus());
                mTvPhysicalConditions.setTextColor(getResources().getColor(R.color.white222));
            }
            response.getHealthUser().setEatingHabits(response.getHealthUser().getEatingHabits().trim().equals("请选择") ? "" : response.getHealthUser().getEatingHabits());
            if (response.getHealthUser().getEatingHabits().isEmpty()) {
                mTvCareDiet.setText(R.string.not_data);
                mTvCareDiet.setTextColor(getResources().getColor(R.color.colorC0C0C0));
            } else {
                mTvCareDiet.setText(response.getHealthUser().getEatingHabits());
                mTvCareDiet.setTextColor(getResources().getColor(R.color.white222));
            }
            response.getHealthUser().setMentalHealth(response.getHealthUser().getMentalHealth().trim().equals("请选择") ? "" : response.getHealthUser().getMentalHealth());
            if (response.getHealthUser().getMentalHealth().isEmpty()) {
                mTvMentalHealth.setText(R.string.not_data);
                mTvMentalHealth.setTextColor(getResources().getColor(R.color.colorC0C0C0));
            } else {
                mTvMentalHealth.setText(response.getHealthUser().getMentalHealth());
                mTvMentalHealth.setTextColor(getResources().getColor(R.color.white222));
            }
            if (response.getHealthUser().getDailySmoking() >= 0) {
                mTvDailySmoke.setTextColor(getResources().getColor(R.color.white222));
            } else {
                mTvDailySmoke.setTextColor(getResources().getColor(R.color.colorC0C0C0));
            }
            // Smoking, drinking, weekly exercise count and exercise minutes follow the height
            // rule: a negative value means missing.
            String str = "";
            str = response.getHealthUser().getDailySmoking() >= 0 ? response.getHealthUser().getDailySmoking() + "" : getString(R.string.not_data);
            mTvDailySmoke.setText(str);
            if (response.getHealthUser().getDailyDrinking() >= 0) {
                mTvDailyDrike.setTextColor(getResources().getColor(R.color.white222));
            } else {
                mTvDailyDrike.setTextColor(getResources().getColor(R.color.colorC0C0C0));
            }
            String str1 = "";
            str1 = response.getHealthUser().getDailyDrinking() >= 0 ? response.getHealthUser().getDailyDrinking() + "" : getString(R.string.not_data);
            mTvDailyDrike.setText(str1);

            if (response.getHealthUser().getWeeklyExercise() >= 0) {
                mTvWeekExercise.setTextColor(getResources().getColor(R.color.white222));
            } else {
                mTvWeekExercise.setTextColor(getResources().getColor(R.color.colorC0C0C0));
            }
            String strExer = "";
            strExer = response.getHealthUser().getWeeklyExercise() >= 0 ? response.getHealthUser().getWeeklyExercise() + "" : getString(R.string.not_data);
            mTvWeekExercise.setText(strExer);

            if (response.getHealthUser().getExerciseMinute() >= 0) {
                mTvWeekTime.setTextColor(getResources().getColor(R.color.white222));
            } else {
                mTvWeekTime.setTextColor(getResources().getColor(R.color.colorC0C0C0));
            }
            String strExerMin = "";
            strExerMin = response.getHealthUser().getExerciseMinute() >= 0 ? response.getHealthUser().getExerciseMinute() + "" : getString(R.string.not_data);
            mTvWeekTime.setText(strExerMin);

            // Shows one of two fixed messages; the second is followed by the latest update time as
            // received.
            if (response.getHealthUser().getLatestTime().isEmpty()) {
                mTvTime.setText("没有更新时间");
            } else {
                mTvTime.setText("数据最后更新于" + response.getHealthUser().getLatestTime());
            }
        }

        // Only the first status entry is shown and any further entries are ignored. This branch
        // runs whether or not the health user was present.
        if (!response.getHealthUserStatusList().isEmpty()) {
            mTvHyperglycemicCondition.setText(response.getHealthUserStatusList().get(0).getName());
            mTvHyperglycemicCondition.setTextColor(getResources().getColor(R.color.white222));
        } else {
            mTvHyperglycemicCondition.setText(R.string.not_data);
            mTvHyperglycemicCondition.setTextColor(getResources().getColor(R.color.colorC0C0C0));
        }

        // Each list section shows either its list or its empty-state label, never both.
        if (response.getMedicalHistoryList().isEmpty()) {
            mLvPastmedicalHistory.setVisibility(View.GONE);
            mTvPastmedicalHistory.setVisibility(View.VISIBLE);
        } else {
            mLvPastmedicalHistory.setVisibility(View.VISIBLE);
            mTvPastmedicalHistory.setVisibility(View.GONE);
        }
        if (response.getDosageList().isEmpty()) {
            mLvMedication.setVisibility(View.GONE);
            mTvMedication.setVisibility(View.VISIBLE);
        } else {
            mLvMedication.setVisibility(View.VISIBLE);
            mTvMedication.setVisibility(View.GONE);
        }
        // Returns the scroll position to the top once all content is in place.
        mScrollView.scrollTo(0, 0);
    }

    /**
     * Adapter of the past-history list. onItemHistoryClick reads rows from it, so it must be the
     * adapter currently set on that list.
     */
    private QuickAdapter mAdapter;

    private void setPastmedicalHistoryListView(CareFiles response) {
        // Both lists share one row layout with one text per item: the name here, and the medicine
        // text for the dosage list.
        mAdapter = new QuickAdapter<CareFiles.HealthUserStatusList>(this, R.layout.item_attention_care_file, response.getMedicalHistoryList()) {
            @Override
            protected void convert(BaseAdapterHelper helper, CareFiles.HealthUserStatusList item) {
                helper.setText(R.id.tv_title, item.getName());
            }
        };
        mLvPastmedicalHistory.setAdapter(mAdapter);
    }

    /**
     * Adapter of the medication list, read by onItemMedicationClick.
     */
    private QuickAdapter nAdapter;

    private void setMedicalListView(CareFiles response) {
        nAdapter = new QuickAdapter<CareFiles.Medicine>(this, R.layout.item_attention_care_file, response.getDosageList()) {
            @Override
            protected void convert(BaseAdapterHelper helper, CareFiles.Medicine item) {
                helper.setText(R.id.tv_title, item.getMedicine());
            }
        };
        mLvMedication.setAdapter(nAdapter);

    }

    /**
     * Opens the history screen for the tapped record with the selection flag set. It passes the
     * user id as a string and the record id cast to int. Request code 101 tells this result apart
     * from the medication screen's 100.
     */
    @OnItemClick(R.id.lv_pastmedical_history)
    public void onItemHistoryClick(AdapterView<?> adapterView, View view, int position, long id) {
        CareFiles.HealthUserStatusList healthUser = (CareFiles.HealthUserStatusList)
                mAdapter.getItem(position);

        Intent intent = new Intent(getApplicationContext(), PastMedicalHistoryActivity.class);
        intent.putExtra("extras:health_care_id", healthId + "");
        intent.putExtra("extras:health_medication_history_id", (int) healthUser.getId());
        intent.putExtra("extras:health_medication_history_is_select", true);
        startActivityForResult(intent, 101);
    }

    /**
     * Mirrors onItemHistoryClick for the dosage list, using nAdapter, the medication extras and
     * request code 100.
     */
    @OnItemClick(R.id.lv_medication)
    public void onItemMedicationClick(AdapterView<?> adapterView, View view, int position, long id) {
        CareFiles.Medicine healthUser = (CareFiles.Medicine)
                nAdapter.getItem(position);
        Intent intent = new Intent(getApplicationContext(), AddMedicationActivity.class);
        intent.putExtra("extras:health_care_id", healthId + "");
        intent.putExtra("extras:health_medication_id", (int) healthUser.getId());
        intent.putExtra("extras:health_medication_is_select", true);
        startActivityForResult(intent, 100);
    }

    /**
     * These fields are filled by AttentionCareFileActivity_ViewBinding, which also attaches the
     * listeners of the four condition rows and the two lists.
     */
    @BindView(R.id.tv_role)
    TextView mTvRole;
    @BindView(R.id.tv_gender)
    TextView mTvGender;
    @BindView(R.id.tv_age)
    TextView mTvAge;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_height)
    TextView mTvHeight;
    @BindView(R.id.tv_weight)
    TextView mTvWeight;
    @BindView(R.id.tv_physical_conditions)
    TextView mTvPhysicalConditions;

    @BindView(R.id.tv_hyperglycemic_condition)
    TextView mTvHyperglycemicCondition;
    @BindView(R.id.tv_care_diet)
    TextView mTvCareDiet;
    @BindView(R.id.tv_mental_health)
    TextView mTvMentalHealth;
    @BindView(R.id.tv_daily_smoke)
    TextView mTvDailySmoke;
    @BindView(R.id.tv_daily_drike)
    TextView mTvDailyDrike;
    @BindView(R.id.tv_week_exercise)
    TextView mTvWeekExercise;
    @BindView(R.id.tv_week_time)
    TextView mTvWeekTime;
    @BindView(R.id.tv_pastmedical_history)
    TextView mTvPastmedicalHistory;
    @BindView(R.id.lv_pastmedical_history)
    ListViewNoScroll mLvPastmedicalHistory;
    @BindView(R.id.lv_medication)
    ListViewNoScroll mLvMedication;
    @BindView(R.id.tv_medication)
    TextView mTvMedication;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;


    /**
     * Each of the four rows opens its dialog only when it shows a value; if its text equals
     * not_data the click is ignored. Physical condition, diet and mental health use the grid
     * dialog, and the hyperglycemic row uses the list dialog with the blood sugar options.
     */
    @OnClick({R.id.tv_physical_conditions, R.id.tv_hyperglycemic_condition, R.id.tv_care_diet, R.id.tv_mental_health})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_physical_conditions:
                String sClass = mTvPhysicalConditions.getText().toString();
                if (sClass.equals(getString(R.string.not_data))) {
                    return;
                }
                gridDialogShow(getString(R.string.physical_conditions), sClass, R.array.physical_condition);
                break;
            case R.id.tv_hyperglycemic_condition:
                String sClass1 = mTvHyperglycemicCondition.getText().toString();
                if (sClass1.equals(getString(R.string.not_data))) {
                    return;
                }
                listDialogShow(getString(R.string.hyperglycemic_condition), sClass1, R.array.blood_sugar);
                break;

            case R.id.tv_care_diet:
                String sClass2 = mTvCareDiet.getText().toString();
                if (sClass2.equals(getString(R.string.not_data))) {
                    return;
                }
                gridDialogShow(getString(R.string.care_diet), sClass2, R.array.eating_habits);
                break;
            case R.id.tv_mental_health:
                String sClass3 = mTvMentalHealth.getText().toString();
                if (sClass3.equals(getString(R.string.not_data))) {
                    return;
                }
                gridDialogShow(getString(R.string.mental_health), sClass3, R.array.mental_health);
                break;
        }
    }

    /**
     * Builds one CareFilesDataItem per entry of the string-array resource and marks it selected
     * when it equals one of the parts of the shown text split on two spaces. For example, options
     * [A, B, C] with shown text "A  C" give states true, false, true; text without a double space
     * counts as one value. The close button's listener has an empty body.
     */
    private void gridDialogShow(String title, String Selected, int resource) {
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
        AttentionGridViewDialog dialog = new AttentionGridViewDialog(this);
        dialog.builder().setTitle(title);
        dialog.setGridViewData(list);
        dialog.setNegativeButton(getString(R.string.close), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        dialog.show();
    }

    /**
     * Uses the same marking as gridDialogShow but shows the list-style dialog; the items still go
     * through setGridViewData.
     */
    private void listDialogShow(String title, String Selected, int resource) {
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
        AttentionListViewDialog dialog = new AttentionListViewDialog(this);
        dialog.builder().setTitle(title);
        dialog.setGridViewData(list);
        dialog.setNegativeButton(getString(R.string.close), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        dialog.show();
    }

}
