/*
 * Screen that shows and edits one cared-for person's health archive as a swipeable list, keyed by
 * the health id passed in the starting intent. initData fills the list with defaults, builds the
 * list view, then getArchives loads the server archive and rebuilds the view. Row taps open a
 * picker, a choice dialog or a child screen by row title. Each confirmed choice stores a display
 * title and value in fields, then posts one attribute through postInfo, whose success callback
 * writes those fields into the adapter. Swipe deletion removes medication and medical history rows
 * through their own requests.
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

import butterknife.BindView;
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

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every network call here shows the progress dialog first and hides it in both callbacks; without
 * a connection a HttpDialog is shown instead.
 */
public class CareFilesActivity extends BaseActivity {

	@BindView(R.id.tv_title)
    TextView mTvTitle;

	@BindView(R.id.listView)
	SwipeMenuListView mSwipeListView;

	/**
	 * 列表适配器
	 */
	private CareFilesSwipeListAdapter adapter;

	/**
	 * Row data behind the adapter; initValue, getArchives and the delete callbacks replace or edit
	 * it.
	 */
	private ArrayList<CareFilesDataItem> list;
	/**
	 * Shared by the birthday picker and the age-row tap, which seeds it with the stored date
	 * before the picker opens.
	 */
	private Calendar startCalender;
	/**
	 * 要传递的健康关爱ID
	 */
	private int healthId;
	/**
	 * Display title of the row being updated, read by postInfo on success: a non-empty title
	 * updates the row with that title, and an empty title updates the status row at position.
	 */
	private String title;
	/**
	 * New display text for the row being updated, such as "170cm" or "2001-3-5".
	 */
	private String value;
	/**
	 * Row index used by status updates and deletes; -1 until a dialog sets it.
	 */
	private int position = -1;

	private DateTimePicker.OnDateTimeSetListener onStartDateTimeSetListener = new DateTimePicker.OnDateTimeSetListener() {
		@Override
		public void DateTimeSet(Date date) {
			// Days are counted between the chosen date and the current date, both as yyyy-MM-dd
			// text, and the save goes ahead only when the count is zero or more.
			startCalender = Calendar.getInstance();
			Date setData = date;
			SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd");
			String SelDate = myFmt.format(setData);
			String CurDate = StringUtils.getCurTimeStr();
			long day = StringUtils.calDateDifferentDay( SelDate, CurDate);
			startCalender.setTime(date);
			if (day >=0) {
				// Built by hand without zero padding, and Calendar.MONTH counts from 0, hence the
				// +1: 5 March 2001 gives "2001-3-5".
				String dateTime = startCalender.get(Calendar.YEAR)
						+ "-" + (startCalender.get(Calendar.MONTH) + 1) + "-"
						+ startCalender.get(Calendar.DAY_OF_MONTH);
				title = getString(R.string.care_age);
				value = dateTime;
				postInfo("birthday", dateTime + "");
			} else {
				showToast(R.string.please_choose_again);
			}
		}
	};

	@Override
	public int getLayoutId() {
		return R.layout.activity_care_files;
	}

	@Override
	protected void onBeforeSetContentLayout() {
		// A missing extra or a non-Integer value fails here, before any layout is set.
		Bundle bundle = getIntent().getExtras();
		healthId = (Integer) bundle.get("extras:health_care_id");
	}
	@Override
	public void initView() {

	}

	@Override
	public void initData() {
		// The list must be filled with defaults before initSwipeListView builds the adapter;
		// getArchives then replaces it with the server data.
		startCalender=Calendar.getInstance();
		mTvTitle.setText(R.string.personal_files);
		list = CareFilesDataModle.initValue(getApplicationContext(), null, null);
		initSwipeListView();
		getArchives();
	}

	/**
	 * 滑动删除监听事件
	 */
	private void initSwipeListView() {
		// Runs again after each archive load, so the adapter is replaced with one over the current
		// list every time.
		mSwipeListView = (SwipeMenuListView) findViewById(R.id.listView);
		adapter = new CareFilesSwipeListAdapter(this, list);
		int count = mSwipeListView.getFooterViewsCount();
		// Checking the footer count keeps repeated calls from stacking one footer per call; the
		// footer is added as not selectable.
		if (count == 0) {
			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View footerView = layoutInflater.inflate(R.layout.list_footer, null, false);
			mSwipeListView.addFooterView(footerView,null,false);
		}
		mSwipeListView.setAdapter(adapter);
		// step 1. create a MenuCreator
		SwipeMenuCreator creator = new SwipeMenuCreator() {
			@Override
			public void create(SwipeMenu menu) {
				// create "delete" item
				switch (menu.getViewType()) {
					// Only rows of view type 0 get a swipe menu; other row types stay without one.
					case 0:
						createMenu1(menu);
						break;
					default:
						break;
				}
			}

			private void createMenu1(SwipeMenu menu) {
			SwipeMenuItem item1 = new SwipeMenuItem(getApplicationContext());
			item1.setBackground(new ColorDrawable(getApplicationContext().getResources().
					getColor(R.color.fenhong)));
			item1.setWidth(MaDensityUtils.dp2px(getApplicationContext(),90f));
			item1.setTitle(getString(R.string.delete));
			item1.setTitleColor(getApplicationContext().getResources().getColor(R.color.white));
			item1.setTitleSize(16);
			menu.addMenuItem(item1);
			}
	};
		// set creator
		mSwipeListView.setMenuCreator(creator);

		// step 2. listener item click event
		mSwipeListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
				switch (index) {
					// Index 0 is the only menu item, the delete button built in createMenu1.
					case 0:
						deleteDialogShow(position);
						break;
					default:
						break;
				}
				// false : close the menu; true : not close the menu
				return false;
			}
		});
	}

	@OnItemClick(R.id.listView)
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		/**
		 * 这里根据条目的内容，跳转相关的页面
		 */
		CareFilesDataItem item = adapter.getItem(position);
		// Age is the only date row: its stored value is parsed back into the calendar so the
		// picker opens on the saved date.
		if (item.title.equals(getString(R.string.care_age))) {//年龄
			startCalender.setTime(com.telvafen.ihuanxiao.Utils.StringUtils.ConverToDate(item.value));
			Date targetDate = startCalender.getTime();
			SimpleDateTimePicker.make(targetDate, onStartDateTimeSetListener, getSupportFragmentManager()).show();
		}else if(((CareFilesDataItem)adapterView.getAdapter().
				getItem(position-1)).group.equals(getString(R.string.physical_conditions))) {//身体状况
			String seleted = "";
			// The placeholder title means nothing is chosen yet, so the dialog opens with no item
			// preselected.
			if (!item.title.equals(getString(R.string.please_choose))) seleted = item.title;
			gridDialogShow(getString(R.string.physical_conditions),seleted,R.array.physical_condition,position);
		}else if(((CareFilesDataItem)adapterView.getAdapter().
				getItem(position-1)).group.equals(getString(R.string.care_diet))) {//饮食起居
			String seleted = "";
			if (!item.title.equals(getString(R.string.please_choose))) seleted = item.title;
			gridDialogShow(getString(R.string.care_diet),seleted,R.array.eating_habits,position);
		}else if(((CareFilesDataItem)adapterView.getAdapter().
				getItem(position-1)).group.equals(getString(R.string.mental_health))) {//心理健康
			String seleted = "";
			if (!item.title.equals(getString(R.string.please_choose))) seleted = item.title;
			gridDialogShow(getString(R.string.mental_health),seleted,R.array.mental_health,position);
		}else if(((CareFilesDataItem)adapterView.getAdapter().
				getItem(position-1)).group.equals(getString(R.string.hyperglycemic_condition))) {//血糖状况
			String seleted = "";
			if (!item.title.equals(getString(R.string.please_choose))) seleted = item.title;
			// Blood sugar uses a list dialog and posts to its own endpoint with the row id, rather
			// than going through postInfo.
			listDialogShow(getString(R.string.hyperglycemic_condition),seleted,R.array.blood_sugar,healthId,item.id);
		}else if (item.title.equals(getString(R.string.care_name))) {
			// Names are edited on a separate screen; request code 110 reloads the archive when it
			// returns.
			Intent name = new Intent(getApplicationContext(), SetNameActivity.class);
			name.putExtra("extras:health_care_id", "" + healthId);
			name.putExtra("extras:health_care_name", item.value);
			startActivityForResult(name, 110);
		}else if (item.title.equals(getString(R.string.care_height))) {
			// The stored value carries a unit suffix, so "170cm" becomes 170 for the picker's
			// start value.
			SimpleHeightPicker.make(onHeightSetListener, getSupportFragmentManager())
					.show(Integer.parseInt(item.value.replace("cm","")));
		}else if (item.title.equals(getString(R.string.care_weight))) {
			SimpleWeightPicker.make(onWeightSetListener, getSupportFragmentManager())
					.show(Integer.parseInt(item.value.replace("kg","")));
		}else if (item.title.equals(getString(R.string.daily_smoking_amount))) {
			int seleted = 0;
			// Options are the strings "0" through "40"; a stored value matching one of them
			// preselects it, and anything else falls back to index 0.
			String[] info = new String[41];
			for (int i = 0; i < info.length; i++) {
				info[i] = "" + i;
				if ((item.value != null)&&(item.value.equals(info[i]))) seleted = i;
			}
			SimpleTextPickerDialog.make(onRoleSetListener, getSupportFragmentManager())
					.show(info,getString(R.string.daily_smoking_amount),seleted);
		}else if (item.title.equals(getString(R.string.daily_alcohol_consumption))) {
			int seleted = 0;
			String[] info = new String[21];
			for (int i = 0; i < info.length; i++) {
				// Steps of 50 over 21 options give "0" to "1000", so a stored "150" preselects
				// index 3.
				info[i] = "" + i*50;
				if ((item.value != null)&&(item.value.equals(info[i]))) seleted = i;
			}
			SimpleTextPickerDialog.make(onRoleSetListener, getSupportFragmentManager())
					.show(info,getString(R.string.daily_alcohol_consumption),seleted);
		}else if (item.title.equals(getString(R.string.week_exercise))) {
			int seleted = 0;
			String[] info = new String[26];
			for (int i = 0; i < info.length; i++) {
				info[i] = "" + i;
				if ((item.value != null)&&(item.value.equals(info[i]))) seleted = i;
			}
			SimpleTextPickerDialog.make(onRoleSetListener, getSupportFragmentManager())
					.show(info,getString(R.string.week_exercise),seleted);
		}else if (item.title.equals(getString(R.string.exercise_time))) {
			int seleted = 0;
			String[] info = new String[25];
			for (int i = 0; i < info.length; i++) {
				// Steps of 5 over 25 options give "0" to "120"; a stored "30" preselects index 6.
				info[i] = "" + i*5;
				if ((item.value != null)&&(item.value.equals(info[i]))) seleted = i;
			}
			SimpleTextPickerDialog.make(onRoleSetListener, getSupportFragmentManager())
					.show(info,getString(R.string.exercise_time),seleted);
		}else if (item.title.equals(getString(R.string.add_medication))||
			item.mChoice == 2) {
			Intent medication = new Intent(getApplicationContext(), AddMedicationActivity.class);
			medication.putExtra("extras:health_care_id", "" + healthId);
			medication.putExtra("extras:health_medication_id", item.id);
			startActivityForResult(medication, 100);
		}else if (item.title.equals(getString(R.string.add_past_history)) ||
				item.mChoice == 1) {
			Intent medicaHistory = new Intent(getApplicationContext(), PastMedicalHistoryActivity.class);
			medicaHistory.putExtra("extras:health_care_id", "" + healthId);
			medicaHistory.putExtra("extras:health_medication_history_id", item.id);
			startActivityForResult(medicaHistory, 101);
		}

	}

	/**
	 * 删除确认对话框
	 */
	private void deleteDialogShow(final int position) {
		new AlertDialog(this).builder()
				.setTitle(getString(R.string.dialog_tips))
				.setMsg(getString(R.string.is_delete))
				.setPositiveButton(getString(R.string.sure), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The row index is stored in a field so the delete callback removes the
						// same row the user confirmed.
						CareFilesActivity.this.position = position;
						// Only mChoice 1 and 2 rows have a delete request; confirming on any other
						// row does nothing.
						switch (list.get(position).mChoice) {
							case 1:
								deletePastMedication(""+list.get(position).id);
								break;
							case 2:
								deleteAddMedication(""+list.get(position).id);
								break;
							default:
								break;
						}
					}
				})
				.setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
					@Override
					public void onClick(View v) {

					}
				}).show();
	}
	/**
	 * Deletes one medical history entry for this person; on success the row at the stored position
	 * leaves the list and the adapter is refreshed.
	 */
	private void deletePastMedication(String medicationHistoryId) {
		if (HttpJudGe.isNetworkConnected(this)) {
			startMyProgressDialog(this);
			OkHttpUtils
					.post()
					.url("https://api.example:8446/app/health/v31/delete/medicalHistory")
					.tag(this)
					.addParams("medicalHistoryId", medicationHistoryId)
					.addParams("healthUserId", "" + healthId)
					.build()
					.execute(new Callback<Result>() {

						@Override
						public Result parseNetworkResponse(Response response, int id)
								throws Exception {
							// The body is read once and mapped to Result by Gson; onResponse
							// receives that object.
							String string = response.body().string();
							Result parseObject = new Gson().fromJson(string, Result.class);
							return parseObject;
						}

						@Override
						public void onError(Call call, Exception e, int id) {
							stopMyProgressDialog();
							showToast(R.string.delete_fail);
							Log.e(getClass()
									.getName().toString(), "onError" + e.getMessage());
						}

						@Override
						public void onResponse(Result result, int id) {
							stopMyProgressDialog();
							if (result.isSuccess()) {
								list.remove(position);
								adapter.notifyDataSetChanged();
								showToast(R.string.delete_success);
							}else {
								showToast(R.string.delete_fail);
							}

						}

					});
		}else{
			new HttpDialog().show(this);
		}
	}

	/**
	 * Deletes one medication entry by its dosage id, with the same success and failure handling as
	 * deletePastMedication.
	 */
	private void deleteAddMedication(String dosageId) {
		if (HttpJudGe.isNetworkConnected(this)) {
			startMyProgressDialog(this);
			OkHttpUtils
					.post()
					.url("https://api.example:8446/app/health/v31/member/deleteMedical")
					.tag(this)
					.addParams("dosageId", dosageId)
					.build()
					.execute(new Callback<Result>() {

						@Override
						public Result parseNetworkResponse(Response response, int id)
								throws Exception {
							String string = response.body().string();
							Result parseObject = new Gson().fromJson(string, Result.class);
							return parseObject;
						}

						@Override
						public void onError(Call call, Exception e, int id) {
							stopMyProgressDialog();
							showToast(R.string.delete_fail);
							Log.e(getClass()
									.getName().toString(), "onError" + e.getMessage());
						}

						@Override
						public void onResponse(Result result, int id) {
							stopMyProgressDialog();
							if (result.isSuccess()) {
								list.remove(position);
								adapter.notifyDataSetChanged();
								showToast(R.string.delete_success);
							}else {
								showToast(R.string.delete_fail);
							}

						}

					});
		}else{
			new HttpDialog().show(this);
		}
	}

	/**
	 * 获取健康档案
	 */
	private void getArchives() {
		// Loads the full archive for this person and merges it into the current list.
		if (HttpJudGe.isNetworkConnected(this)) {
			startMyProgressDialog(this);
			OkHttpUtils
					.post()
					.url("https://api.example:8446/app/health/v31/healthUser/archives")
					.tag(this).addParams("token", PgyApplication.userInfo.getToken())
					.addParams("healthUserId", "" + healthId)
					.build()
					.execute(new Callback<String>() {

						@Override
						public String parseNetworkResponse(Response response, int id)
								throws Exception {
							// The raw body is passed on unparsed, since the success flag and
							// fields are read with JSONObject.
							return response.body().string();
						}

						@Override
						public void onError(Call call, Exception e, int id) {
							// A failed load only logs and hides the progress dialog; the list
							// keeps its default values.
							stopMyProgressDialog();
							Log.e(getClass()
									.getName().toString(), "onError" + e.getMessage());
						}

						@Override
						public void onResponse(String str, int id) {
							stopMyProgressDialog();
							try {
								JSONObject js = new JSONObject(str);
								// optBoolean yields false when the key is missing, so a reply
								// without "success" leaves the list untouched.
								boolean success = js.optBoolean("success");
								if (success) {
									list = CareFilesDataModle.getJsonData(getApplicationContext(), list, js);
									// The view is rebuilt rather than notified, so a new adapter
									// is built over the list that getJsonData returned.
									initSwipeListView();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

					});
		}else{
			new HttpDialog().show(this);
		}
	}

	/**
	 * 更改个人信息
	 */

	private void postInfo(String attributeName,String attributeValue) {
		// Saves one archive attribute by name and value; on success it updates the row described
		// by the title, value and position fields instead of reloading the archive.
		if (HttpJudGe.isNetworkConnected(this)) {
			startMyProgressDialog(this);
			OkHttpUtils
					.post()
					.url("https://api.example:8446/app/health/v31/healthUserArchives/update")
					.tag(this).addParams("attributeName", attributeName)
					.addParams("healthUserId", "" + healthId)
					.addParams("attributeValue", attributeValue)
					.build()
					.execute(new Callback<Result>() {


						@Override
						public Result parseNetworkResponse(Response response, int id)
								throws Exception {
							String string = response.body().string();
							Result parseObject = new Gson().fromJson(string, Result.class);
							return parseObject;
						}

						@Override
						public void onError(Call call, Exception e, int id) {
							stopMyProgressDialog();
							showToast(R.string.update_fail);
							Log.e(getClass()
									.getName().toString(), "onError" + e.getMessage());
						}

						@Override
						public void onResponse(Result result, int id) {
							stopMyProgressDialog();
							if (result.isSuccess()) {
								if (!title.equals("")) {
									adapter.setInfoData(title,value);
								}else {
									adapter.setStatusData(value,position);
								}
								showToast(R.string.update_success);
							}else {
								showToast(R.string.update_fail);
							}
						}

					});
		}else {
			new HttpDialog().show(this);
		}
	}

	/**
	 * 多选状态对话框
	 */
	private void gridDialogShow(final String title, String Selected, int info,
			final int requestCode) {
		// Stored multi-choice values are names joined by two spaces, so "A  B  " splits into A and
		// B, which are preselected below.
		String[] selectedStr = Selected.split ("  ");
		List<CareFilesDataItem> list = new ArrayList<>();
		String[] str = getResources().getStringArray (info);
		for(int i = 0; i < str.length; i++) {
			CareFilesDataItem item = new CareFilesDataItem();
			item.title = str[i];
			item.state = false;
			// Each option is checked against every stored name; a match marks it as chosen.
			for (int j = 0; j < selectedStr.length; j++) {
				if (selectedStr[j].equals(str[i])) {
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
				for (int i = 0; i < dialog.getGridDataState().size(); i++) {
					// Each chosen title is followed by two spaces, the same form the split above
					// reads back.
					str += dialog.getGridDataState().get(i).title + "  ";
				}
				// An empty title sends postInfo's success path to the status update, using
				// requestCode as the row index.
				CareFilesActivity.this.title = "";
				CareFilesActivity.this.position = requestCode;
				CareFilesActivity.this.value = str;
				// The dialog title picks which archive attribute is posted; any other title posts
				// nothing.
				if (title.equals(getString(R.string.physical_conditions))) {
					postInfo("physiclalStatus", "" + str);
				}else if (title.equals(getString(R.string.care_diet))) {
					postInfo("eatingHabits", "" + str);
				}else if (title.equals(getString(R.string.mental_health))) {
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
	 * Single-choice dialog for blood sugar; the choice is sent by postBloodGlucose with the blood
	 * sugar row id and this person's health id.
	 */
	private void listDialogShow(String title,String Selected,int info,final int healthId,final int bloodSugarId){
		String[] selected = Selected.split ("  ");
		List<CareFilesDataItem> list = new ArrayList<>();
		String[] str = getResources().getStringArray ( info );
		for(int i = 0; i < str.length; i++) {
			CareFilesDataItem item = new CareFilesDataItem();
			item.title = str[i];
			item.state = false;
			for (int j = 0; j < selected.length; j++) {
				if (selected[j].equals(str[i])) {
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
				String str = "";
				// Only the checked titles are joined, with no separator between them.
				for (int i = 0; i < dialog.getListDataState().size(); i++) {
					if (dialog.getListDataState().get(i).state)
						str += dialog.getListDataState().get(i).title;
				}
				// Confirming with nothing checked sends no request.
				if (!str.isEmpty()) {
					CareFilesActivity.this.title = "";
					CareFilesActivity.this.value = str;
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

    /**
     * Action sheet with two gender options; each stores the row title and value and posts the
     * "sex" attribute.
     */
    private void dialogGenderShow(){
    	new ActionSheetDialog(this)
    	 .builder()
    	 .setCancelable(true)
    	 .setCanceledOnTouchOutside(true)
    	 .addSheetItem("男", ActionSheetDialog.SheetItemColor.Blue,
    	       new ActionSheetDialog.OnSheetItemClickListener() {
    	        @Override
    	        public void onClick(int which) {
    	         title = "性别";
    	         value = "男";
    	         postInfo("sex", "男");
    	        }
    	       })
    	 .addSheetItem("女",  ActionSheetDialog.SheetItemColor.Blue,
    	       new ActionSheetDialog.OnSheetItemClickListener() {
    	        @Override
    	        public void onClick(int which) {
    	         title = "性别";
    	         value = "女";
    	         postInfo("sex", "女");
    	        }
    	       }).show();
    }

	private HeightPicker.OnDateTimeSetListener onHeightSetListener = new HeightPicker.OnDateTimeSetListener() {
		@Override
		public void DateTimeSet(int height) {
			title = getString(R.string.care_height);
			// The unit is added only to the display value; the server gets the bare number.
			value = height + "cm";
			postInfo("stature", "" + height);
		}
	};

	private WeightPicker.OnDateTimeSetListener onWeightSetListener = new WeightPicker.OnDateTimeSetListener() {
		@Override
		public void DateTimeSet(int weight) {
			title = getString(R.string.care_weight);
			value = weight + "kg";
			postInfo("weight", "" + weight);
		}
	};

	private TextPickerDialog.OnDateTimeSetListener onRoleSetListener = new TextPickerDialog.OnDateTimeSetListener() {
		@Override
		public void DateTimeSet(String selected, String value) {
			// The picker passes back its own title, which is both the row to update and the key
			// that picks the attribute; an unmatched title posts nothing.
			CareFilesActivity.this.title = selected;
			CareFilesActivity.this.value = value;
			if (selected.equals(getString(R.string.care_role))) {
				postInfo("appellation", "" + value);
			}else if (selected.equals(getString(R.string.daily_smoking_amount))) {
				postInfo("dailySmoking", "" + value);
			}else if (selected.equals(getString(R.string.daily_alcohol_consumption))) {
				postInfo("dailyDrinking", "" + value);
			}else if (selected.equals(getString(R.string.week_exercise))) {
				postInfo("weeklyExercise", "" + value);
			}else if (selected.equals(getString(R.string.exercise_time))) {
				postInfo("exerciseMinute", "" + value);
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
			// -1 is Activity.RESULT_OK; a child screen that is cancelled or closed with another
			// result causes no reload.
			case -1:
				switch (requestCode) {
					case 100:
						// The list is reset to defaults before reloading so entries removed on the
						// child screen do not stay on screen.
						list = CareFilesDataModle.initValue(getApplicationContext(), null, null);
						getArchives();
						break;
					case 101:
						list = CareFilesDataModle.initValue(getApplicationContext(), null, null);
						getArchives();
						break;
					case 102:
						list = CareFilesDataModle.initValue(getApplicationContext(), null, null);
						getArchives();
						break;
					case 110:
						list = CareFilesDataModle.initValue(getApplicationContext(), null, null);
						getArchives();
						break;
					default:
						break;
				}
		}
	}

	/**
	 * Posts the chosen blood sugar text for one row; on success the whole archive is reset and
	 * reloaded instead of updating one row.
	 */
	private void postBloodGlucose(String bloodSugar, int bloodSugarId,
			String healthId) {
		if (HttpJudGe.isNetworkConnected(this)) {
			startMyProgressDialog(this);
			OkHttpUtils.post()
					.url("https://api.example:8446/app/health/v31/healthUserBloodSugar/update")
					.tag(this)
					.addParams("bloodSugar", bloodSugar)
					.addParams("bloodSugarId",""+bloodSugarId)
					.addParams("healthUserId", healthId)
					.build()
					.execute(new Callback<Result>() {

						@Override
						public Result parseNetworkResponse(Response response, int id) throws Exception {
							String string = response.body().string();
							Result parseObject = new Gson().fromJson(string, Result.class);
							return parseObject;
						}

						@Override
						public void onError(Call call, Exception e, int id) {
							stopMyProgressDialog();
							showToast(R.string.update_fail);
							Log.e(getClass()
									.getName().toString(), "onError" + e.getMessage());
						}

						@Override
						public void onResponse(Result result, int id) {
							stopMyProgressDialog();
							if (result.isSuccess()) {
								list = CareFilesDataModle.initValue(getApplicationContext(), null, null);
								getArchives();
								showToast(R.string.update_success);
							}else {
								showToast(R.string.update_fail);
							}
						}

					});
		}else {
			new HttpDialog().show(this);
		}

	}

}
