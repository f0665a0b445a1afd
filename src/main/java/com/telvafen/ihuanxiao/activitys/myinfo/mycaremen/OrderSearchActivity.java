/*
 * Sets up the filter screen for searching orders: a keyword field plus start and end dates that
 * default to the first day of the current month and today. Tapping a date opens a picker dialog
 * seeded with that field's current text. Confirming passes the trimmed keyword, both date strings
 * and the health-care id received from the launching intent on to OrderSearchResultActivity.
 * Clearing restores the default dates and empties the keyword.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.mycaremen;

import android.app.Service;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.MaDateUtil;
import com.telvafen.ihuanxiao.Utils.PickerActivityDialog;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.widgets.changepassward.EditTextWithDel;

import butterknife.BindView;
import butterknife.OnClick;

public class OrderSearchActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.llFilterCondition)
    LinearLayout llFilterCondition;
    @BindView(R.id.etw_search_keyword)
    EditTextWithDel etwSearchKeyword;
    @BindView(R.id.tv_complete_time_start)
    TextView tvCalendarTimeStart;
    @BindView(R.id.tv_complete_time_end)
    TextView tvCalendarTimeEnd;
    @BindView(R.id.tv_confirm_filter)
    TextView tvConfirmFilter;
    @BindView(R.id.tv_clean_up)
    TextView tvCleanUp;
    @BindView(R.id.ll_search_content)
    LinearLayout llSearchContent;
    /**
     * Today's date as yyyy-MM-dd, set in initView and used to build the default range.
     */
    String date = "";
    Intent intent;
    private String healthUserId;


    @Override
    public int getLayoutId() {
        return R.layout.activity_search_order;
    }

    @Override
    public void initView() {
        tv_title.setText(R.string.order_chaxun);
        if (getIntent() != null) {
            // Forwarded unchanged to the result screen so that its query stays scoped to the same
            // person.
            healthUserId = getIntent().getStringExtra("extras:health_care_id");
        }
        date = MaDateUtil.getCurrentDate("yyyy-MM-dd");
        // Drops the two-digit day from the 10-character date and appends "01", so the first 8
        // characters plus "01" give the first day of the current month.
        tvCalendarTimeStart.setText(date.substring(0, date.length() - 2) + "01");
        tvCalendarTimeEnd.setText(date);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.tv_confirm_filter, R.id.tv_clean_up, R.id.tv_complete_time_start, R.id.tv_complete_time_end})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_complete_time_start:
                //开始时间
                showTimeSelectDialog(tvCalendarTimeStart);
                break;
            case R.id.tv_complete_time_end:
                //结束时间
                showTimeSelectDialog(tvCalendarTimeEnd);
                break;

            case R.id.tv_confirm_filter:
                // The extras keys below must match the ones OrderSearchResultActivity reads in its
                // initView.
                intent = new Intent(this, OrderSearchResultActivity.class);
                intent.putExtra("extras:order_search_key_word", etwSearchKeyword.getText().toString().trim());
                intent.putExtra("extras:order_search_time_start", tvCalendarTimeStart.getText().toString().trim());
                intent.putExtra("extras:order_search_time_end", tvCalendarTimeEnd.getText().toString().trim());
                intent.putExtra("extras:health_care_id", healthUserId);
                startActivity(intent);
                break;

            case R.id.tv_clean_up:
                cleanUp();
                break;
        }
    }

    private void showTimeSelectDialog(TextView tv) {
        // Seeds the picker with the field's current text and also hands it the TextView itself.
        PickerActivityDialog ypd = new PickerActivityDialog(this, tv.getText().toString(), true, true, tv);
        ypd.show();
        // The window attributes are changed after show(), and the 0.3 dim applies to that dialog's
        // window.
        WindowManager.LayoutParams lp = ypd.getWindow().getAttributes();
        lp.dimAmount = 0.3f;// 背景暗度
        ypd.getWindow().setAttributes(lp);
    }

    /**
     * 键盘
     *
     * @param view
     * @param hasFocus
     */
    public void onFocusChange(View view, boolean hasFocus) {
        // Forwards the focus change to the field's own handler first, then asks the input method
        // to force the soft keyboard open for the view.
        if (view instanceof EditTextWithDel) {
            ((EditTextWithDel) view).onFocusChange(view, hasFocus);
        }
        //显示软键盘
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Service.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    //清空
    private void cleanUp() {
        String cleanTime = MaDateUtil.getCurrentDate("yyyy-MM-dd");
        // Rebuilds the same first-of-month start date from a fresh reading of today, so a reset
        // also picks up a change of month.
        tvCalendarTimeStart.setText(cleanTime.substring(0, date.length() - 2) + "01");
        tvCalendarTimeEnd.setText(cleanTime);
        etwSearchKeyword.setText("");
    }

}
