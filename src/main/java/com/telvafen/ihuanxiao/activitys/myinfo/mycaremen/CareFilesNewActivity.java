/*
 * Shows and edits one cared-for person's health archive, identified by the integer id passed in
 * the launch intent. initData calls getArchives, which fetches the archive, keeps it in careFiles
 * and fills the text rows and the two swipeable lists. Each edit goes out through one of the post
 * methods: a single attribute, the blood sugar state, or a deletion. Every successful change calls
 * getArchives again, so the screen is redrawn from the server's copy rather than patched locally.
 * Pickers and dialogs start from the text currently on screen, so the click handlers parse back
 * the formats setViewData writes. Child edit screens return through onActivityResult, which also
 * reloads the archive.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.mycaremen;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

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
import com.telvafen.ihuanxiao.Utils.pickerUtils.SexPicker;
import com.telvafen.ihuanxiao.Utils.pickerUtils.SimpleDateTimePicker;
import com.telvafen.ihuanxiao.Utils.pickerUtils.SimpleHeightPicker;
import com.telvafen.ihuanxiao.Utils.pickerUtils.SimpleSexPicker;
import com.telvafen.ihuanxiao.Utils.pickerUtils.SimpleWeightPicker;
import com.telvafen.ihuanxiao.Utils.pickerUtils.WeightPicker;
import com.telvafen.ihuanxiao.adapters.HistorySwipeListAdapter;
import com.telvafen.ihuanxiao.adapters.MedicalSwipeListAdapter;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.CareFiles;
import com.telvafen.ihuanxiao.bean.CareFilesDataItem;
import com.telvafen.ihuanxiao.bean.Result;
import com.telvafen.ihuanxiao.network.HttpJudGe;
import com.telvafen.ihuanxiao.widgets.MyDialog.AlertDialog;
import com.telvafen.ihuanxiao.widgets.MyDialog.GridViewDialog;
import com.telvafen.ihuanxiao.widgets.MyDialog.HttpDialog;
import com.telvafen.ihuanxiao.widgets.MyDialog.ListViewDialog;
import com.telvafen.ihuanxiao.widgets.MyDialog.SimpleTextPickerDialog;
import com.telvafen.ihuanxiao.widgets.MyDialog.TextPickerDialog;
import com.telvafen.ihuanxiao.widgets.SwipeListViewNoScroll;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class CareFilesNewActivity extends BaseActivity {
    @BindView(R.id.tv_care_diet)
    TextView mTvCareDiet;
    @BindView(R.id.tv_hyperglycemic_condition)
    TextView mTvHyperglycemicCondition;
    @BindView(R.id.tv_physical_conditions)
    TextView mTvPhysicalConditions;
    @BindView(R.id.tv_mental_health)
    TextView mTvMentalHealth;
    @BindView(R.id.tv_pastmedical_history)
    TextView mTvPastmedicalHistory;
    @BindView(R.id.lv_pastmedical_history)
    SwipeListViewNoScroll mLvPastmedicalHistory;
    @BindView(R.id.tv_medication)
    TextView mTvMedication;
    @BindView(R.id.lv_medication)
    SwipeListViewNoScroll mLvMedication;
    /**
     * Despite its view id, this row shows the archive's last-update time, which is set at the end
     * of setViewData.
     */
    @BindView(R.id.tv_movement_situation)
    TextView mTvTime;
    @BindView(R.id.tv_care_role)
    TextView mTvRole;
    @BindView(R.id.et_name)
    TextView mTvName;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.tv_gender)
    TextView mTvGender;
    @BindView(R.id.tv_age)
    TextView mTvAge;
    @BindView(R.id.tv_height)
    TextView mTvHeight;
    @BindView(R.id.tv_weight)
    TextView mTvWeight;
    @BindView(R.id.tv_daily_smoke)
    TextView mTvDailySmoke;
    @BindView(R.id.tv_daily_drike)
    TextView mTvDailyDrike;
    @BindView(R.id.tv_week_exercise)
    TextView mTvWeekExercise;
    @BindView(R.id.tv_week_time)
    TextView mTvWeekTime;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    /**
     * Health user id read from the launch extras. Every request and child-screen intent sends it
     * as a decimal string.
     */
    private int healthId;
    /**
     * Last archive loaded successfully. It is null until the first getArchives reply, so onClick
     * checks it before reading the name, appellation or status list.
     */
    private CareFiles careFiles;

    /**
     * Adapter for the past medical history list, rebuilt on every reload. onItemHistoryClick reads
     * its items by position.
     */
    private HistorySwipeListAdapter mAdapter;
    /**
     * Adapter for the current medication list, rebuilt on every reload. onItemMedicationClick
     * reads its items by position.
     */
    private MedicalSwipeListAdapter nAdapter;
    /**
     * Calendar that seeds the birthday picker. The rl_age branch resets it from the displayed date
     * before each opening.
     */
    private Calendar startCalender;
    /**
     * Sends the picked sex string unchanged as the "sex" attribute.
     */
    private SexPicker.OnDateTimeSetListener onSexListener = new SexPicker.OnDateTimeSetListener() {
        @Override
        public void DateTimeSet(String sex) {
            postInfo("sex", sex + "");
        }
    };
    /**
     * Handles the birthday picker result. It sends the date only when the day check below passes.
     */
    private DateTimePicker.OnDateTimeSetListener onStartDateTimeSetListener = new DateTimePicker.OnDateTimeSetListener() {
        @Override
        public void DateTimeSet(Date date) {
            startCalender = Calendar.getInstance();
            // Formats the date as yyyy-MM-dd, so March 2 1950 becomes "1950-03-02". This same text
            // is compared with today and sent to the server.
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
            String choiceDate = format1.format(date);
            String nowDate = StringUtils.getCurTimeStr();
            // Day difference between the chosen date string and today's date string. Only a result
            // of zero or more is posted; anything else shows a prompt and sends nothing.
            long distanceDay = StringUtils.calDateDifferentDay(choiceDate, nowDate);
            // startCalender follows the picked date even when the date is rejected.
            startCalender.setTime(date);
            if (distanceDay >= 0) {
                postInfo("birthday", choiceDate + "");
            } else {
                // A rejected date leaves the displayed birthday unchanged because no request or
                // reload happens.
                showToast(R.string.please_choose_again);
            }
        }
    };
    private HeightPicker.OnDateTimeSetListener onHeightSetListener = new HeightPicker.OnDateTimeSetListener() {
        @Override
        public void DateTimeSet(int date) {
            // Height as the whole number chosen in the picker, sent as "stature". setViewData
            // later shows it with a "cm" suffix.
            postInfo("stature", date + "");
        }
    };
    private WeightPicker.OnDateTimeSetListener onWeightSetListener = new WeightPicker.OnDateTimeSetListener() {
        @Override
        public void DateTimeSet(int date) {
            // Weight as a whole number, sent as "weight". setViewData later shows it with a "kg"
            // suffix.
            postInfo("weight", date + "");
        }
    };
    /**
     * One listener serves every text picker dialog. The title the dialog was opened with decides
     * which attribute receives the picked value, so the titles here must match the ones onClick
     * passes to show.
     */
    private TextPickerDialog.OnDateTimeSetListener onRoleSetListener = new TextPickerDialog.OnDateTimeSetListener() {
        @Override
        public void DateTimeSet(String title, String date) {
            // Titles are compared with localized string resources, so the show call and this
            // branch must use the same resource. A title that matches none of the five branches
            // sends nothing.
            if (title.equals(getString(R.string.care_role))) {
                postInfo("appellation", date + "");
            } else if (title.equals(getString(R.string.daily_smoking_amount))) {
                postInfo("dailySmoking", date + "");
            } else if (title.equals(getString(R.string.daily_alcohol_consumption))) {
                postInfo("dailyDrinking", date + "");
            } else if (title.equals(getString(R.string.week_exercise))) {
                postInfo("weeklyExercise", date + "");
            } else if (title.equals(getString(R.string.exercise_time))) {
                postInfo("exerciseMinute", date + "");
            }
        }
    };

    @Override
    protected void onBeforeSetContentLayout() {
        // Expects an Integer extra under this key and unboxes it into healthId before the layout
        // is set.
        healthId = (Integer) getIntent().getExtras().get("extras:health_care_id");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_care_files;
    }

    @Override
    public void initView() {
        setTitle(R.string.personal_files);
    }

    @Override
    public void initData() {
        // Starts at the current time, so startCalender is non-null before any click handler uses
        // it.
        startCalender = Calendar.getInstance();
        getArchives();
    }

    /**
     * 获取档案
     */
    private void getArchives() {
        // With no connection, no request is sent and HttpDialog is shown instead. The same check
        // guards every post method below, and none of them retries.
        if (HttpJudGe.isNetworkConnected(this)) {
            startMyProgressDialog(this);
            // Posts the login token, a fixed comeFrom value of "1" and the health user id, and
            // tags the request with this activity.
            OkHttpUtils.post().url(" https://care-server.example:8446/app/careapp/v53/healthUser/archives")
                    .tag(this)
                    .addParams("token", PgyApplication.userInfo.getToken())
                    .addParams("comeFrom", "1")
                    .addParams("healthUserId", healthId + "")
                    .build().execute(new Callback<CareFiles>() {
                @Override
                public CareFiles parseNetworkResponse(Response response, int id) throws Exception {
                    // Reads the whole body as JSON and maps it onto CareFiles with Gson. An
                    // exception thrown while parsing is reported through onError.
                    String jsonData = response.body().string();
                    Gson gson = new Gson();
                    return gson.fromJson(jsonData, CareFiles.class);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // Both callbacks close the progress dialog first, so it does not stay on
                    // screen after a failure.
                    stopMyProgressDialog();
                    showToast(R.string.result_error);
                    Log.e(getClass().getName().toString(), "onError" + e.getMessage());
                }

                @Override
                public void onResponse(CareFiles response, int id) {
                    stopMyProgressDialog();
                    // A reply whose success flag is false leaves careFiles and the views unchanged
                    // and shows no message.
                    if (response.isSuccess()) {
                        // careFiles must be assigned before setViewData runs, because setViewData
                        // reads the appellation from this field rather than from its argument.
                        careFiles = response;
                        // The two lists get their adapters before setViewData decides whether each
                        // list is visible.
                        setPastmedicalHistoryListView(response);
                        setMedicalListView(response);
                        setViewData(response);
                    }
                }
            });
        } else {
            new HttpDialog().show(this);
        }
    }

    /**
     * Copies the loaded archive onto the views. An empty text field shows a fixed placeholder in
     * grey. For numeric fields, a negative value means not filled in and gets the same
     * placeholder, while zero or more is shown as the number.
     */
    private void setViewData(CareFiles response) {
        if (response.getHealthUser() != null) {
            mTvRole.setText(response.getHealthUser().getAppellation());
            // getBirthday is read without a null check. An empty string means no birthday is on
            // file.
            if (response.getHealthUser().getBirthday().isEmpty()) {
                mTvAge.setText("未填写");
                mTvAge.setTextColor(getResources().getColor(R.color.color_aaaaaa));
            } else {
                // Keeps only the text before the first space, so "1950-03-02 00:00:00" shows as
                // "1950-03-02". The rl_age click converts this text back to a Date for the picker.
                mTvAge.setText(response.getHealthUser().getBirthday().split(" ")[0]);
                mTvAge.setTextColor(getResources().getColor(R.color.color_454545));
            }
            if (response.getHealthUser().getSex().isEmpty()) {
                mTvGender.setText("未填写");
                mTvGender.setHintTextColor(getResources().getColor(R.color.color_aaaaaa));
            } else {
                mTvGender.setText(response.getHealthUser().getSex());
                mTvGender.setTextColor(getResources().getColor(R.color.text666666));
            }
            // The arrow shows only when the appellation is none of six fixed kinship terms. The
            // ll_gender click ignores taps for the same six terms, so the arrow marks where the
            // sex can be edited.
            if (!"爸爸".equals(careFiles.getHealthUser().getAppellation()) &&
                    !"妈妈".equals(careFiles.getHealthUser().getAppellation()) &&
                    !"爷爷".equals(careFiles.getHealthUser().getAppellation()) &&
                    !"奶奶".equals(careFiles.getHealthUser().getAppellation()) &&
                    !"外公".equals(careFiles.getHealthUser().getAppellation()) &&
                    !"外婆".equals(careFiles.getHealthUser().getAppellation())) {
                ivNext.setVisibility(View.VISIBLE);
            } else {
                ivNext.setVisibility(View.GONE);
            }
            if (response.getHealthUser().getName().isEmpty()) {
                mTvName.setText("未填写");
                mTvName.setTextColor(getResources().getColor(R.color.color_aaaaaa));
            } else {
                mTvName.setText(response.getHealthUser().getName());
                mTvName.setTextColor(getResources().getColor(R.color.white222));
            }

            // A stature of 172 shows as "172cm", and the rl_height click strips "cm" to parse 172
            // back as the picker's start value. Zero counts as filled in.
            if (response.getHealthUser().getStature() >= 0) {
                mTvHeight.setText(response.getHealthUser().getStature() + "cm");
                mTvHeight.setTextColor(getResources().getColor(R.color.white222));
            } else {
                mTvHeight.setText("未填写");
                mTvHeight.setTextColor(getResources().getColor(R.color.color_aaaaaa));
            }

            // Same rule as height with a "kg" suffix, which the rl_weight click strips and parses
            // back.
            if (response.getHealthUser().getWeight() >= 0) {
                mTvWeight.setText(response.getHealthUser().getWeight() + "kg");
                mTvWeight.setTextColor(getResources().getColor(R.color.white222));
            } else {
                mTvWeight.setText("未填写");
                mTvWeight.setTextColor(getResources().getColor(R.color.color_aaaaaa));
            }
            // A value made only of whitespace is replaced in the model by an empty string, so the
            // next check shows the please-choose prompt.
            response.getHealthUser().setPhysiclalStatus(response.getHealthUser().getPhysiclalStatus().trim().isEmpty() ? "" : response.getHealthUser().getPhysiclalStatus());
            if (response.getHealthUser().getPhysiclalStatus().isEmpty()) {
                // onClick turns the prompt text back into an empty selection before opening the
                // grid dialog.
                mTvPhysicalConditions.setText(R.string.please_choose);
            } else {
                mTvPhysicalConditions.setText(response.getHealthUser().getPhysiclalStatus());
            }
            // Same blank-to-empty rule as the physical status, applied to eating habits.
            response.getHealthUser().setEatingHabits(response.getHealthUser().getEatingHabits().trim().isEmpty() ? "" : response.getHealthUser().getEatingHabits());
            if (response.getHealthUser().getEatingHabits().isEmpty()) {
                mTvCareDiet.setText(R.string.please_choose);
            } else {
                mTvCareDiet.setText(response.getHealthUser().getEatingHabits());
            }
            // Unlike the two fields above, this value is cleared when it equals a fixed prompt
            // string, not when it is blank.
            response.getHealthUser().setMentalHealth(response.getHealthUser().getMentalHealth().trim().equals("请选择") ? "" : response.getHealthUser().getMentalHealth());
            if (response.getHealthUser().getMentalHealth().isEmpty()) {
                mTvMentalHealth.setText(R.string.please_choose);
            } else {
                mTvMentalHealth.setText(response.getHealthUser().getMentalHealth());
            }
            if (response.getHealthUser().getDailySmoking() >= 0) {
                mTvDailySmoke.setTextColor(getResources().getColor(R.color.white222));
            } else {
                mTvDailySmoke.setTextColor(getResources().getColor(R.color.color_aaaaaa));
            }
            // Numbers are shown bare, because the rl_daily_smoke picker finds the current entry by
            // exact string match against this text.
            String d = response.getHealthUser().getDailySmoking() >= 0 ? ("" + response.getHealthUser().getDailySmoking()) : "未填写";
            mTvDailySmoke.setText(d);

            if (response.getHealthUser().getDailyDrinking() >= 0) {
                mTvDailyDrike.setTextColor(getResources().getColor(R.color.white222));
            } else {
                mTvDailyDrike.setTextColor(getResources().getColor(R.color.color_aaaaaa));
            }
            // Shown bare for the same reason. The drinking picker's entries are multiples of 50,
            // so any other number matches no entry.
            String c = response.getHealthUser().getDailyDrinking() >= 0 ? ("" + response.getHealthUser().getDailyDrinking()) : "未填写";
            mTvDailyDrike.setText(c);

            if (response.getHealthUser().getWeeklyExercise() >= 0) {
                mTvWeekExercise.setTextColor(getResources().getColor(R.color.white222));
            } else {
                mTvWeekExercise.setTextColor(getResources().getColor(R.color.color_aaaaaa));
            }
            String e = response.getHealthUser().getWeeklyExercise() >= 0 ? ("" + response.getHealthUser().getWeeklyExercise()) : "未填写";
            mTvWeekExercise.setText(e);


            if (response.getHealthUser().getExerciseMinute() >= 0) {
                mTvWeekTime.setTextColor(getResources().getColor(R.color.white222));
            } else {
                mTvWeekTime.setTextColor(getResources().getColor(R.color.color_aaaaaa));
            }
            // Shown bare. The exercise time picker's entries are multiples of 5, so any other
            // number makes the picker start at its first entry.
            String f = response.getHealthUser().getExerciseMinute() >= 0 ? ("" + response.getHealthUser().getExerciseMinute()) : "未填写";
            mTvWeekTime.setText(f);

            // An empty latest time shows a fixed notice. Otherwise a fixed prefix is joined to the
            // server's time text.
            if (response.getHealthUser().getLatestTime().isEmpty()) {
                mTvTime.setText("没有更新时间");
            } else {
                mTvTime.setText("数据最后更新于" + response.getHealthUser().getLatestTime());
            }

        }
        // Runs even when getHealthUser is null. Only the first status entry's name is shown, and
        // the tv_hyperglycemic_condition click also takes its id from this first entry.
        if (!response.getHealthUserStatusList().isEmpty()) {
            mTvHyperglycemicCondition.setText(response.getHealthUserStatusList().get(0).getName());
        } else {
            mTvHyperglycemicCondition.setText(R.string.please_choose);
        }
        // Each list is hidden when the server returns no entries for it, leaving only the header
        // row that adds a new one.
        if (response.getMedicalHistoryList().isEmpty()) {
            mLvPastmedicalHistory.setVisibility(View.GONE);
        } else {
            mLvPastmedicalHistory.setVisibility(View.VISIBLE);
        }
        if (response.getDosageList().isEmpty()) {
            mLvMedication.setVisibility(View.GONE);
        } else {
            mLvMedication.setVisibility(View.VISIBLE);
        }
        // Returns to the top after every reload, including the reload that follows each edit.
        mScrollView.scrollTo(0, 0);
    }

    /**
     * 既往病史
     */
    private void setPastmedicalHistoryListView(CareFiles response) {
        // A new adapter is created on every reload, over the list object held by this response.
        mAdapter = new HistorySwipeListAdapter(this, response.getMedicalHistoryList(), R.layout.item_care_file);
        mLvPastmedicalHistory.setAdapter(mAdapter);
        // 创建菜单
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {

                // Only view type 0 gets the menu, so rows of any other type have no swipe action.
                switch (menu.getViewType()) {
                    case 0:
                        createMenu1(menu);
                        break;
                }
            }

            private void createMenu1(SwipeMenu menu) {
                SwipeMenuItem item1 = new SwipeMenuItem(
                        getApplicationContext());
                item1.setBackground(new ColorDrawable(getApplicationContext()
                        .getResources().getColor(R.color.fenhong)));
                // The item is 90 dp wide, converted to pixels for the current screen density.
                item1.setWidth(MaDensityUtils.dp2px(getApplicationContext(), 90f));
                item1.setTitle(getString(R.string.delete));
                item1.setTitleColor(getApplicationContext().getResources()
                        .getColor(R.color.white));
                item1.setTitleSize(16);
                menu.addMenuItem(item1);
            }
        };
        // set creator
        mLvPastmedicalHistory.setMenuCreator(creator);
        mLvPastmedicalHistory.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // Index 0 is the only menu item. The id comes from the response captured
                        // at setup, which is the same list the adapter shows. Kind 0 tells
                        // deleteDialogShow to delete a medical history entry.
                        deleteDialogShow(0, response.getMedicalHistoryList().get(position).getId());
                        break;
                }
                return false;
            }
        });
    }

    /**
     * 当前用药
     */
    private void setMedicalListView(CareFiles response) {
        nAdapter = new MedicalSwipeListAdapter(this, response.getDosageList(), R.layout.item_care_file);
        mLvMedication.setAdapter(nAdapter);
        // 创建菜单
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {

                switch (menu.getViewType()) {
                    case 0:
                        createMenu1(menu);
                        break;
                }
            }

            private void createMenu1(SwipeMenu menu) {
                SwipeMenuItem item1 = new SwipeMenuItem(
                        getApplicationContext());
                item1.setBackground(new ColorDrawable(getApplicationContext()
                        .getResources().getColor(R.color.fenhong)));
                item1.setWidth(MaDensityUtils.dp2px(getApplicationContext(), 90f));
                item1.setTitle(getString(R.string.delete));
                item1.setTitleColor(getApplicationContext().getResources()
                        .getColor(R.color.white));
                item1.setTitleSize(16);
                menu.addMenuItem(item1);
            }
        };
        // set creator
        mLvMedication.setMenuCreator(creator);
        mLvMedication.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // Kind 1 makes deleteDialogShow call deleteAddMedication with this dosage
                        // id.
                        deleteDialogShow(1, response.getDosageList().get(position).getId());
                        break;
                }
                return false;
            }
        });
    }


    @OnItemClick(R.id.lv_pastmedical_history)
    public void onItemHistoryClick(AdapterView<?> parent, View view, int position, long id) {
        CareFiles.HealthUserStatusList mHealthUserStatusList = mAdapter.getItem(position);
        Intent intent = new Intent(getApplicationContext(),
                PastMedicalHistoryActivity.class);
        intent.putExtra("extras:health_care_id", healthId + "");
        // The entry id is narrowed from long to int for the extra. The tv_pastmedical_history
        // branch sends 0 here to add a new entry. Request code 101 makes onActivityResult reload
        // the archive on an OK result.
        intent.putExtra("extras:health_medication_history_id", (int) mHealthUserStatusList.getId());
        startActivityForResult(intent, 101);
    }

    @OnItemClick(R.id.lv_medication)
    public void onItemMedicationClick(AdapterView<?> parent, View view, int position, long id) {
        CareFiles.Medicine medicine = nAdapter.getItem(position);
        Intent intent = new Intent(getApplicationContext(),
                AddMedicationActivity.class);
        intent.putExtra("extras:health_care_id", healthId + "");
        // Opens the medication editor for the tapped entry under request code 100. The
        // tv_medication branch opens the same screen with id 0.
        intent.putExtra("extras:health_medication_id", (int) medicine.getId());
        startActivityForResult(intent, 100);
    }

    @OnClick({R.id.rl_name, R.id.ll_gender, R.id.rl_age, R.id.rl_height, R.id.rl_weight,
            R.id.rl_daily_smoke, R.id.rl_daily_drike, R.id.rl_week_exercise, R.id.rl_week_time,
            R.id.tv_physical_conditions, R.id.tv_hyperglycemic_condition, R.id.tv_care_diet,
            R.id.tv_mental_health, R.id.tv_pastmedical_history, R.id.tv_medication})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.rl_name:
                // An empty name is passed when the archive has not loaded yet.
                String name = "";
                if (careFiles != null) {
                    name = careFiles.getHealthUser().getName();
                }
                intent.setClass(getApplicationContext(),
                        SetNameActivity.class);
                intent.putExtra("extras:health_care_id", healthId + "");
                intent.putExtra("extras:health_care_name", name);
                // Request code 110 is one of the codes that onActivityResult reloads on.
                startActivityForResult(intent, 110);
                break;
            case R.id.ll_gender:
                // Taps do nothing before the archive loads or when the appellation is one of the
                // six fixed terms, matching the rows where setViewData hides the arrow.
                if (careFiles == null || "爸爸".equals(careFiles.getHealthUser().getAppellation()) ||
                        "妈妈".equals(careFiles.getHealthUser().getAppellation()) ||
                        "爷爷".equals(careFiles.getHealthUser().getAppellation()) ||
                        "奶奶".equals(careFiles.getHealthUser().getAppellation()) ||
                        "外公".equals(careFiles.getHealthUser().getAppellation()) ||
                        "外婆".equals(careFiles.getHealthUser().getAppellation())) {
                    return;
                }
                // The picker starts at the displayed sex, or at a fixed default when the row text
                // is empty.
                SimpleSexPicker.make(onSexListener, getSupportFragmentManager()).show((mTvGender.getText().toString().length() > 0) ? mTvGender.getText().toString() : "男");
                break;
            case R.id.rl_age:
                // The displayed yyyy-MM-dd text is converted to a Date to seed the picker.
                startCalender.setTime(com.telvafen.ihuanxiao.Utils.StringUtils.ConverToDate(mTvAge.getText().toString()));
                SimpleDateTimePicker.make(startCalender.getTime(), onStartDateTimeSetListener, getSupportFragmentManager()).show();
                break;
            case R.id.rl_height:
                // If the row shows the placeholder, the picker starts at 160. Otherwise it parses
                // the "NNNcm" text written by setViewData, so "172cm" gives 172.
                if (("未填写").equals(mTvHeight.getText().toString())) {
                    SimpleHeightPicker.make(onHeightSetListener, getSupportFragmentManager()).show(160);
                } else {
                    SimpleHeightPicker.make(onHeightSetListener, getSupportFragmentManager()).show(Integer.parseInt((mTvHeight.getText().toString().replace("cm", ""))));
                }

                break;
            case R.id.rl_weight:
                // Same as height, with a default of 60 and the "kg" suffix stripped before
                // parsing.
                if (("未填写").equals(mTvWeight.getText().toString())) {
                    SimpleWeightPicker.make(onWeightSetListener, getSupportFragmentManager()).show(60);
                } else {
                    SimpleWeightPicker.make(onWeightSetListener, getSupportFragmentManager()).show(Integer.parseInt((mTvWeight.getText().toString().replace("kg", ""))));
                }
                break;
            case R.id.rl_daily_smoke:
                int n = 0;
                // Builds 41 choices, "0" to "40". n is the index whose text equals the displayed
                // value, so "12" gives 12. The placeholder matches nothing, so the picker starts
                // at index 0.
                String[] str1 = new String[41];
                for (int i = 0; i < str1.length; i++) {
                    str1[i] = i + "";
                    if ((mTvDailySmoke.getText().toString().equals(str1[i]))) {
                        n = i;
                    }
                }
                SimpleTextPickerDialog.make(onRoleSetListener, getSupportFragmentManager()).show(str1, getString(R.string.daily_smoking_amount), n);
                break;
            case R.id.rl_daily_drike:
                int m = 0;
                // Builds 21 choices in steps of 50, "0" to "1000". A displayed "150" selects index
                // 3.
                String[] str2 = new String[21];
                for (int i = 0; i < str2.length; i++) {
                    str2[i] = (i * 50) + "";
                    if ((mTvDailyDrike.getText().toString().equals(str2[i]))) {
                        m = i;
                    }
                }
                SimpleTextPickerDialog.make(onRoleSetListener, getSupportFragmentManager()).show(str2, getString(R.string.daily_alcohol_consumption), m);
                break;
            case R.id.rl_week_exercise:
                int l = 0;
                // Builds 26 choices, "0" to "25", preselected the same way.
                String[] str3 = new String[26];
                for (int i = 0; i < str3.length; i++) {
                    str3[i] = i + "";
                    if ((mTvWeekExercise.getText().toString().equals(str3[i]))) {
                        l = i;
                    }
                }
                SimpleTextPickerDialog.make(onRoleSetListener, getSupportFragmentManager()).show(str3, getString(R.string.week_exercise), l);
                break;
            case R.id.rl_week_time:
                int k = 0;
                // Builds 25 choices in steps of 5, "0" to "120". A displayed "30" selects index 6.
                String[] str4 = new String[25];
                for (int i = 0; i < str4.length; i++) {
                    str4[i] = (i * 5) + "";
                    if ((mTvWeekTime.getText().toString().equals(str4[i]))) {
                        k = i;
                    }
                }
                SimpleTextPickerDialog.make(onRoleSetListener, getSupportFragmentManager()).show(str4, getString(R.string.exercise_time), k);
                break;
            case R.id.tv_physical_conditions:
                String strPhysicalConditions = mTvPhysicalConditions.getText().toString();
                // The please-choose prompt means nothing is selected, so an empty string is passed
                // and no grid item starts ticked.
                if (strPhysicalConditions.equals(getString(R.string.please_choose))) {
                    strPhysicalConditions = "";
                }
                gridDialogShow(getString(R.string.physical_conditions), strPhysicalConditions, R.array.physical_condition);
                break;
            case R.id.tv_hyperglycemic_condition:
                String strHyperglycemicCondition = mTvHyperglycemicCondition.getText().toString();
                // Id of the first blood sugar status entry, or 0 when the archive is not loaded or
                // has no entry. It is sent unchanged as bloodSugarId.
                long id = 0;
                if (careFiles != null) {
                    if (!careFiles.getHealthUserStatusList().isEmpty()) {
                        id = careFiles.getHealthUserStatusList().get(0).getId();
                    }
                }
                if (strHyperglycemicCondition.equals(getString(R.string.please_choose))) {
                    strHyperglycemicCondition = "";
                }
                listDialogShow(getString(R.string.hyperglycemic_condition), strHyperglycemicCondition, R.array.blood_sugar, healthId, id);
                break;
            case R.id.tv_care_diet:
                String strCareDiet = mTvCareDiet.getText().toString();
                if (strCareDiet.equals(getString(R.string.please_choose))) {
                    strCareDiet = "";
                }
                gridDialogShow(getString(R.string.care_diet), strCareDiet, R.array.eating_habits);
                break;
            case R.id.tv_mental_health:
                String strMental = mTvMentalHealth.getText().toString();
                if (strMental.equals(getString(R.string.please_choose))) {
                    strMental = "";
                }
                gridDialogShow(getString(R.string.mental_health), strMental, R.array.mental_health);
                break;
            case R.id.tv_pastmedical_history:
                intent.setClass(getApplicationContext(),
                        PastMedicalHistoryActivity.class);
                intent.putExtra("extras:health_care_id", healthId + "");
                // An id of 0 opens the history editor for a new entry rather than an existing one.
                intent.putExtra("extras:health_medication_history_id", 0);
                startActivityForResult(intent, 101);
                break;
            case R.id.tv_medication:
                intent.setClass(getApplicationContext(),
                        AddMedicationActivity.class);
                intent.putExtra("extras:health_care_id", healthId + "");
                intent.putExtra("extras:health_medication_id", 0);
                startActivityForResult(intent, 100);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results reload, so a cancelled child screen leaves the shown data as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100 || requestCode == 101 || requestCode == 102 || requestCode == 110) {
                getArchives();
            }
        }
    }

    /**
     * 修改档案信息
     */
    private void postInfo(String str1, String str2) {
        if (HttpJudGe.isNetworkConnected(this)) {
            startMyProgressDialog(this);
            OkHttpUtils.post().url(" https://care-server.example:8446/app/careapp/v53/healthUserArchives/update")
                    .tag(this)
                    .addParams("attributeName", str1)
                    .addParams("healthUserId", healthId + "")
                    .addParams("attributeValue", str2)
                    .build().execute(new Callback<Result>() {
                @Override
                public Result parseNetworkResponse(Response response, int id) throws Exception {
                    String jsonData = response.body().string();
                    Gson gson = new Gson();
                    Result result = gson.fromJson(jsonData, Result.class);
                    return result;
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
                        // getArchives starts its own progress dialog and request before the
                        // success toast appears.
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


    /**
     * 自定义GridView
     */
    private void gridDialogShow(final String title, final String Selected, int resource) {
        String[] arr = Selected.split("  ");
        final List<CareFilesDataItem> list = new ArrayList<>();
        // getStringArray returns the items in resource order, so the grid shows them in that
        // order.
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
                        // Joins the titles of every item returned by getGridDataState with two
                        // spaces between them and none at the end. This is the separator used for
                        // splitting when the dialog reopens. With no items, an empty string is
                        // posted.
                        String str = "";
                        for (int i = 0; i < dialog.getGridDataState().size(); i++) {
                            if (i == (dialog.getGridDataState().size() - 1)) {
                                str += dialog.getGridDataState().get(i).title;
                            } else {
                                str += dialog.getGridDataState().get(i).title + "  ";
                            }
                        }
                        // As with the text pickers, the dialog title picks the attribute name. A
                        // title matching none of the three branches sends nothing.
                        if (title.equals(getString(R.string.physical_conditions))) {
                            postInfo("physiclalStatus", str + "");
                        } else if (title.equals(getString(R.string.care_diet))) {
                            postInfo("eatingHabits", str + "");
                        } else if (title.equals(getString(R.string.mental_health))) {
                            postInfo("mentalHealth", str + "");
                        }
                    }
                });
        // Cancel has an empty handler, so nothing is sent.
        dialog.setNegativeButton(getString(R.string.cancel),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }
                );
        dialog.show();
    }

    /**
     * 自定义ListView
     */
    private void listDialogShow(final String title, final String Selected, int resource, final int healthId, final long healthMedicalId) {
        String[] arr = Selected.split("  ");
        final List<CareFilesDataItem> list = new ArrayList<>();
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
                        // Concatenates the titles of all items whose state is true, with no
                        // separator. When none is ticked the string stays empty and no request is
                        // made.
                        String str = "";
                        for (int i = 0; i < dialog.getListDataState().size(); i++) {
                            if (dialog.getListDataState().get(i).state) {
                                str += dialog.getListDataState().get(i).title;
                            }
                        }
                        if (!str.isEmpty()) {
                            postBloodGlucose(str, healthMedicalId, healthId + "");
                        }
                    }
                });
        dialog.setNegativeButton(getString(R.string.cancel),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }
                );
        dialog.show();
    }


    /**
     * 修改血糖情况
     */
    private void postBloodGlucose(String str, long bloodSugarId, String healthId) {
        if (HttpJudGe.isNetworkConnected(this)) {
            startMyProgressDialog(this);
            OkHttpUtils.post().url(" https://care-server.example:8446/app/careapp/v53/healthUserBloodSugar/update")
                    .tag(this)
                    .addParams("bloodSugar", str)
                    .addParams("bloodSugarId", bloodSugarId + "")
                    .addParams("healthUserId", healthId)
                    .build().execute(new Callback<Result>() {
                @Override
                public Result parseNetworkResponse(Response response, int id) throws Exception {
                    String jsonData = response.body().string();
                    Gson gson = new Gson();
                    Result result = gson.fromJson(jsonData, Result.class);
                    return result;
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

    /**
     * Asks for confirmation before deleting. The position argument is a kind, not a row: 0 deletes
     * a past medical history entry, 1 deletes a current medication entry, and any other value does
     * nothing.
     */
    private void deleteDialogShow(final int position, final long id) {
        new AlertDialog(this).builder()
                .setTitle(getString(R.string.dialog_tips))
                .setMsg(getString(R.string.is_delete))
                .setPositiveButton(getString(R.string.sure), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (position) {
                            case 0:
                                deletePastMedication(id + "");
                                break;
                            case 1:
                                deleteAddMedication(id + "");
                                break;
                        }
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                })
                .show();
    }

    /**
     * 删除既往病史
     */
    private void deletePastMedication(String id) {
        if (HttpJudGe.isNetworkConnected(this)) {
            startMyProgressDialog(this);
            OkHttpUtils.post().url(" https://care-server.example:8446/app/careapp/v53/delete/medicalHistory")
                    .tag(this)
                    .addParams("medicalHistoryId", id)
                    .addParams("healthUserId", healthId + "")
                    .build().execute(new Callback<Result>() {
                @Override
                public Result parseNetworkResponse(Response response, int id) throws Exception {
                    String jsonData = response.body().string();
                    Gson gson = new Gson();
                    Result result = gson.fromJson(jsonData, Result.class);
                    return result;
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    stopMyProgressDialog();
                    showToast(R.string.delete_fail);
                    Log.e(getClass().getName().toString(), "onError" + e.getMessage());
                }

                @Override
                public void onResponse(Result response, int id) {
                    stopMyProgressDialog();
                    if (response.isSuccess()) {
                        getArchives();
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

    /**
     * 删除当前用药
     */
    private void deleteAddMedication(String id) {
        if (HttpJudGe.isNetworkConnected(this)) {
            startMyProgressDialog(this);
            OkHttpUtils.post().url(" https://care-server.example:8446/app/careapp/v53/member/deleteMedical")
                    .tag(this)
                    .addParams("dosageId", id)
                    .addParams("healthUserId", healthId + "")
                    .build().execute(new Callback<Result>() {
                @Override
                public Result parseNetworkResponse(Response response, int id) throws Exception {
                    String jsonData = response.body().string();
                    Gson gson = new Gson();
                    return gson.fromJson(jsonData, Result.class);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    stopMyProgressDialog();
                    showToast(R.string.delete_fail);
                    Log.e(getClass().getName().toString(), "onError" + e.getMessage());
                }

                @Override
                public void onResponse(Result response, int id) {
                    stopMyProgressDialog();
                    if (response.isSuccess()) {
                        getArchives();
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Connects the @BindView fields and the @OnClick and @OnItemClick handlers to this
        // activity's views. The bound fields are null until this call runs.
        ButterKnife.bind(this);
    }
}
