/*
 * Collects search filters for visit records (keyword, visit method and a date range) and hands
 * them, with the health-care user id passed in, to VisitSearchResultActivity. The date fields
 * start at the first day of the current month and today; tapping one opens a date picker tied to
 * that field, and the method field opens a single-choice dialog. Nothing is fetched here: the
 * confirm button reads each field's current text into intent extras, and cleanUp restores the
 * starting values.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.mycaremen;

import android.content.DialogInterface;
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
import com.telvafen.ihuanxiao.widgets.MyDialog.AlertDialog;
import com.telvafen.ihuanxiao.widgets.changepassward.EditTextWithDel;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

/**
 * 搜索回访记录
 */

public class VisitSearchActivity extends BaseActivity {

	/**
	 * Visit-method choices for the single-choice dialog. The chosen label itself is what goes out
	 * as the method filter.
	 */
	String[] arr = {"电话", "入户", "活动"};
	@BindView(R.id.tv_title)
	TextView tv_title;
	@BindView(R.id.tv_clean_up)
	TextView tvCleanUp;
	@BindView(R.id.etw_search_keyword)
	EditTextWithDel etwSearchKeyword;
	@BindView(R.id.ll_search_content)
	LinearLayout llSearchContent;
	@BindView(R.id.tv_filter_state)
	TextView tvFilterState;
	@BindView(R.id.tv_calendar_time_start)
	TextView tvCalendarTimeStart;
	@BindView(R.id.tv_calendar_time_end)
	TextView tvCalendarTimeEnd;
	@BindView(R.id.ll_filter_condition)
	LinearLayout llFilterCondition;
	@BindView(R.id.tv_confirm_filter)
	TextView tvConfirmFilter;
	/**
	 * Current date in yyyy-MM-dd form, set once in initView.
	 */
	String date = "";
	Intent intent;
	private String healthUserId = "";

	@Override
	protected void onBeforeSetContentLayout() {
		healthUserId = getIntent().getStringExtra("extras:health_care_id");
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_search_visit;
	}

	@Override
	public void initView() {
		tv_title.setText(R.string.visit_search_title_tip);
		date = MaDateUtil.getCurrentDate("yyyy-MM-dd");
		// Swaps the two day digits for "01", giving the first day of the same month. This relies
		// on the fixed two-digit day at the end of the yyyy-MM-dd pattern.
		tvCalendarTimeStart.setText(date.substring(0, date.length() - 2) + "01");
		tvCalendarTimeEnd.setText(date);
	}

	@Override
	public void initData() {

	}

	@OnClick({R.id.tv_clean_up, R.id.tv_filter_state, R.id.tv_calendar_time_start, R.id.tv_calendar_time_end, R.id.tv_confirm_filter})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_clean_up:
				cleanUp();
				break;
			case R.id.tv_filter_state:
				showSingleChoiceDialog(arr, tvFilterState.getText().toString(), tvFilterState, getString(R.string.visit_search_type_title));
				break;
			case R.id.tv_calendar_time_start:
				showTimeSelectDialog(tvCalendarTimeStart);
				break;
			case R.id.tv_calendar_time_end:
				showTimeSelectDialog(tvCalendarTimeEnd);
				break;
			case R.id.tv_confirm_filter:
				// Each filter is read from the views' text at tap time and trimmed. After cleanUp
				// the method goes through as an empty string.
				intent = new Intent(this, VisitSearchResultActivity.class);
				intent.putExtra("extras:health_care_id", healthUserId);
				intent.putExtra("extras:visit_search_key_word", etwSearchKeyword.getText().toString().trim());
				intent.putExtra("extras:visit_search_time_start", tvCalendarTimeStart.getText().toString().trim());
				intent.putExtra("extras:visit_search_time_end", tvCalendarTimeEnd.getText().toString().trim());
				intent.putExtra("extras:visit_search_visiting_method", tvFilterState.getText().toString().trim());
				startActivity(intent);
				break;
		}
	}

	private void showTimeSelectDialog(final TextView dateTextView) {
		// The picker starts from the field's current text and is given the field itself, so the
		// chosen date is written straight back into that view.
		PickerActivityDialog dialog = new PickerActivityDialog(this, dateTextView.getText().toString(), true, true, dateTextView);
		dialog.show();
		// The background dim is lowered to 0.3 by rewriting the dialog window's attributes.
		WindowManager.LayoutParams wmParams = dialog.getWindow().getAttributes();
		wmParams.dimAmount = 0.3f;
		dialog.getWindow().setAttributes(wmParams);
	}

	private void showSingleChoiceDialog(final String[] arr, String text, final TextView tv, String title) {
		AlertDialog alertDialog = new AlertDialog(this);
		alertDialog.builder1();
		alertDialog.setTitle(title);
		// The field's current text preselects the matching entry. Picking one writes that label
		// into the field and switches it to the content color.
		alertDialog.setSingleChoiceItems(arr, text, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int i) {
				tv.setText(arr[i]);
				tv.setTextColor(getResources().getColor(R.color.color_content_515559));
			}
		});
		alertDialog.show();
	}

	@OnFocusChange({R.id.etw_search_keyword})
	public void onFocusChange(View view, boolean b) {
		// The binding replaces the field's focus listener, so the view's own onFocusChange is
		// forwarded by hand. The keyboard is then forced up on focus gain and hidden on focus loss.
		if (view instanceof EditTextWithDel) {
			((EditTextWithDel) view).onFocusChange(view, b);
		}
		// "input_method" is the input-method service name, the same value as
		// Context.INPUT_METHOD_SERVICE.
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService("input_method");
		if (b) {
			imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
		} else {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * Reads a fresh current date, so a screen left open into a new month resets to that month's
	 * range.
	 */
	private void cleanUp() {
		String date = MaDateUtil.getCurrentDate("yyyy-MM-dd");
		tvFilterState.setText("");
		tvCalendarTimeStart.setText(date.substring(0, date.length() - 2) + "01");
		tvCalendarTimeEnd.setText(date);
		etwSearchKeyword.setText("");
	}
}
