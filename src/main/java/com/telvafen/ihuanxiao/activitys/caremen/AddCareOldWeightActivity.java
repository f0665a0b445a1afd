/*
 * Third step of adding a cared-for person: it collects a birthday, height and weight through
 * picker dialogs. It then forwards them as text, together with the role, sex and avatar it
 * received, to `AddCareFinishActivity`. `tvNext` starts disabled and is enabled by the first value
 * set in any picker. When the next-step view is tapped, a toast names the first empty field, and
 * all three fields must be filled to continue.
 */
package com.telvafen.ihuanxiao.activitys.caremen;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.StringUtils;
import com.telvafen.ihuanxiao.Utils.pickerUtils.DateTimePicker;
import com.telvafen.ihuanxiao.Utils.pickerUtils.HeightPicker;
import com.telvafen.ihuanxiao.Utils.pickerUtils.SimpleDateTimePicker;
import com.telvafen.ihuanxiao.Utils.pickerUtils.SimpleHeightPicker;
import com.telvafen.ihuanxiao.Utils.pickerUtils.SimpleWeightPicker;
import com.telvafen.ihuanxiao.Utils.pickerUtils.WeightPicker;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.widgets.ButtonSelector;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import butterknife.BindView;
import butterknife.OnClick;

//关心的人--生日+身高,体重
public class AddCareOldWeightActivity extends BaseActivity {

    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_shengao)
    TextView tvHeight;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Reused each time the birthday picker opens, to hold the date the picker starts on.
     */
    private Calendar startCalender;
    String role, sex, headUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_care_men3;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.add_care_men);
        tvNext.setEnabled(false);
        ButtonSelector.setSelector(this, tvNext, 4, R.color.buttonFF5A47, R.color.buttonFF5A47, R.color.viewFF887A);
        startCalender = Calendar.getInstance();
        Intent intent = getIntent();
        role = intent.getStringExtra("roleName");
        sex = intent.getStringExtra("sex");
        headUrl = intent.getStringExtra("headUrl");
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.layout_age, R.id.layout_shengao, R.id.layout_weight, R.id.tv_xiayibu})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.layout_age://生日
                // An empty birthday opens the picker at 1960-01-01. Otherwise it opens at the date
                // already shown, which `formatChallengeDateTime` wrote as yyyy-MM-dd.
                if (TextUtils.isEmpty(tvAge.getText().toString())) {
                    startCalender.setTime(StringUtils.ConverToDate("1960-01-01"));
                } else {
                    startCalender.setTime(StringUtils.ConverToDate(tvAge.getText().toString()));
                }
                SimpleDateTimePicker.make(startCalender.getTime(), onStartDateTimeSetListener, getSupportFragmentManager()).show();
                break;
            case R.id.layout_shengao:
                // Opens at 150 when empty, otherwise at the integer already shown; the weight
                // picker below does the same with a default of 50.
                SimpleHeightPicker.make(onHeightSetListener, getSupportFragmentManager()).show(tvHeight.getText().toString().isEmpty() ? 150 : Integer.parseInt(tvHeight.getText().toString()));
                break;
            case R.id.layout_weight:
                SimpleWeightPicker.make(onWeightSetListener, getSupportFragmentManager()).show(tvWeight.getText().toString().isEmpty() ? 50 : Integer.parseInt(tvWeight.getText().toString()));
                break;
            case R.id.tv_xiayibu://下一步
                String strAge = tvAge.getText().toString().trim();
                String strHeight = tvHeight.getText().toString().trim();
                String strWeight = tvWeight.getText().toString().trim();
                // Checks birthday, then height, then weight, and stops at the first empty one with
                // its own toast.
                if ("".equals(strAge)) {
                    showToast(R.string.age_not_empty);
                } else if ("".equals(strHeight)) {
                    showToast(R.string.height_not_empty);
                } else if ("".equals(strWeight)) {
                    showToast(R.string.weight_not_empty);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(AddCareOldWeightActivity.this, AddCareFinishActivity.class);
                    intent.putExtra("roleName", role);
                    intent.putExtra("sex", sex);
                    intent.putExtra("headUrl", headUrl);
                    intent.putExtra("birthday", tvAge.getText().toString().trim());//生日
                    intent.putExtra("height", tvHeight.getText().toString().trim());//身高
                    intent.putExtra("weight", tvWeight.getText().toString().trim());//体重
                    // Values are passed as the trimmed text of the labels; `AddCareFinishActivity`
                    // reads the same six keys.
                    startActivity(intent);
                }
                break;
        }
    }

    private DateTimePicker.OnDateTimeSetListener onStartDateTimeSetListener = new DateTimePicker.OnDateTimeSetListener() {
        @Override
        public void DateTimeSet(Date date) {
            Calendar calendar = Calendar.getInstance();
            Calendar calendarSelect = Calendar.getInstance();
            calendarSelect.setTime(date);
            // A date later than the current moment is refused with a toast and leaves the field
            // unchanged; for example, picking tomorrow keeps the old birthday.
            if (calendar.before(calendarSelect)) {
                showToast(R.string.birthday_not_today);
            } else {
                tvNext.setEnabled(true);
                tvAge.setText(formatChallengeDateTime(date));
            }
        }
    };
    private HeightPicker.OnDateTimeSetListener onHeightSetListener = new HeightPicker.OnDateTimeSetListener() {
        @Override
        public void DateTimeSet(int date) {
            tvNext.setEnabled(true);
            tvHeight.setText(date + "");
        }
    };
    private WeightPicker.OnDateTimeSetListener onWeightSetListener = new WeightPicker.OnDateTimeSetListener() {
        @Override
        public void DateTimeSet(int date) {
            tvNext.setEnabled(true);
            tvWeight.setText(date + "");
        }
    };

    /**
     * Formats with the default locale and time zone, so a date of 5 March 1960 becomes
     * "1960-03-05"; this is the text later parsed back when the picker reopens.
     */
    private String formatChallengeDateTime(Date source) {
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd");
        String date = sdf.format(source);
        return date;
    }
}
