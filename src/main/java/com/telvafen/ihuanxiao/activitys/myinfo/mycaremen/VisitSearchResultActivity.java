/*
 * Runs the visit-record query built on VisitSearchActivity and pages through its results. initView
 * reads the keyword, date range and visit method from the intent extras, and getData sends them
 * with the current page number and the user id. Refresh resets to page 1 and load-more moves
 * forward. Successful responses replace the list on page 1 or extend it on later pages, and show
 * the server's total in a highlighted result line. An empty first page, or a failure with nothing
 * loaded, shows the empty view with a count of 0.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.mycaremen;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.adapters.VisitRecordAdapter;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.VisitRecord;
import com.telvafen.ihuanxiao.common.Interfaces;
import com.telvafen.ihuanxiao.widgets.AutoListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import okhttp3.Call;
import okhttp3.Response;

public class VisitSearchResultActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

	@BindView(R.id.tv_title)
	TextView tv_title;
	@BindView(R.id.tv_search_result)
	TextView tvSearchResult;
	@BindView(R.id.ll_empty)
	LinearLayout llEmpty;
	@BindView(R.id.srlLayout)
	SmartRefreshLayout srlLayout;
	@BindView(R.id.lv_visit_record)
	AutoListView lvVisitRecord;
	private final int TO_ADD_VISIT = 1;
	private Bundle bundle;
	private final int PAGE_SIZE = 10;
	/**
	 * Page to request, starting at 1. It is set before each getData call, and onError steps it
	 * back when a later page fails.
	 */
	private int pageNumber = 1;
	/**
	 * Filter values exactly as the search screen sent them, reused unchanged for every page.
	 */
	private String keyWord;
	private String timeStart;
	private String timeEnd;
	private String visitType;
	private VisitRecordAdapter visitAdapter;
	private List<VisitRecord.Record> visitList = new ArrayList<>();
	String healthUserId = "";
	int visitRecordCount = 0;

	@Override
	protected void onBeforeSetContentLayout() {
		healthUserId = getIntent().getStringExtra("extras:health_care_id");
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_visit_search_result;
	}

	@Override
	public void initView() {
		tv_title.setText(R.string.visit_record_title);
		Intent intent = getIntent();
		if (intent != null) {
			// The four values come from the extras set by the search screen's confirm button.
			keyWord = intent.getExtras().getString("extras:visit_search_key_word");
			timeStart = intent.getExtras().getString("extras:visit_search_time_start");
			timeEnd = intent.getExtras().getString("extras:visit_search_time_end");
			visitType = intent.getExtras().getString("extras:visit_search_visiting_method");
		}
		visitAdapter = new VisitRecordAdapter(this, visitList,
				R.layout.item_visit_record);
		lvVisitRecord.setAdapter(visitAdapter);
		srlLayout.setOnRefreshListener(this);
		srlLayout.setOnLoadMoreListener(this);
	}

	@Override
	public void initData() {
		getData();
	}

	@Override
	public void onLoadMore(RefreshLayout refreshLayout) {
		// Moves to the next page before requesting it; if that fails, onError steps back so the
		// same page is tried again.
		pageNumber++;
		getData();
	}

	@Override
	public void onRefresh(RefreshLayout refreshLayout) {
		// The list is cleared when page 1 arrives, so page 1 replaces earlier rows rather than
		// being appended to them.
		pageNumber = 1;
		getData();
	}

	private void setResultTips(int visitRecordCount) {
		// The formatted tip is expected to put the count at index 3, and both spans cover exactly
		// its digits. For a count of 125 the range is 3 to 6. The color span is inclusive at its
		// start, so text inserted there also takes the color.
		SpannableString spannableString = new SpannableString(String.format(getString(R.string.visit_search_result_tips), visitRecordCount));
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_ff5a47));
		spannableString.setSpan(colorSpan, 3, String.valueOf(visitRecordCount).length() + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(new StyleSpan(Typeface.BOLD), 3, String.valueOf(visitRecordCount).length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvSearchResult.setText(spannableString);
	}

	public void getData() {
		// Unlike the full record list, every filter here comes from the search; only pageNumber
		// changes between calls.
		OkHttpUtils.post().url(Interfaces.GET_VISIT_RECORD)
				.tag(this)
				.addParams("token", PgyApplication.userInfo.getToken())
				.addParams("startDate", timeStart)
				.addParams("endDate", timeEnd)
				.addParams("keyword", keyWord)
				.addParams("visitMethod", visitType)
				.addParams("pageNumber", String.valueOf(pageNumber))
				.addParams("pageSize", String.valueOf(PAGE_SIZE))
				.addParams("healthUserId", healthUserId)
				.build()
				.execute(new Callback<VisitRecord>() {
					@Override
					public VisitRecord parseNetworkResponse(Response response, int id) throws Exception {
						String string = response.body().string();
						return new Gson().fromJson(string, VisitRecord.class);
					}

					@Override
					public void onError(Call call, Exception e, int id) {
						srlLayout.finishRefresh();
						srlLayout.finishLoadMore();
						// A failed page 3 leaves pageNumber at 2, so the next load-more asks for
						// page 3 again. Page 1 stays at 1.
						if (pageNumber > 1) {
							pageNumber--;
						}
						showToast(e.toString());
						// A failed request shows a count of 0 and the empty view only when nothing
						// has loaded yet.
						if (visitList.isEmpty()) {
							setResultTips(0);
							llEmpty.setVisibility(View.VISIBLE);
							srlLayout.setVisibility(View.GONE);
						}
					}

					@Override
					public void onResponse(VisitRecord response, int id) {
						srlLayout.finishRefresh();
						srlLayout.finishLoadMore();
						// A response that is not a success only stops the refresh and load-more
						// indicators; the rows and pageNumber stay as they were.
						if (response.isSuccess()) {
							// Page 1 replaces the rows, and the adapter is told at once so the old
							// rows disappear even if this page is empty.
							if (pageNumber <= 1) {
								visitList.clear();
								visitAdapter.notifyDataSetChanged();
							}
							if (response.getList().size() != 0) {
								tvSearchResult.setVisibility(View.VISIBLE);
								visitList.addAll(response.getList());
								visitAdapter.setData(visitList);
								// The server's count of matches, not the rows loaded so far: it
								// can be 23 while 10 are shown.
								visitRecordCount = response.getTotalCount();
								setResultTips(visitRecordCount);
								if (visitList.isEmpty()) {
									showEmptyDataView();
									tv_title.setText(R.string.visit_record_title);
								}
							} else if (pageNumber <= 1) {
								setResultTips(0);
								llEmpty.setVisibility(View.VISIBLE);
								srlLayout.setVisibility(View.GONE);
							}
						}
					}
				});
	}

	/**
	 * Shows the empty layout and hides the list.
	 */
	private void showEmptyDataView() {
		tv_title.setText(R.string.visit_record_title);
		llEmpty.setVisibility(View.VISIBLE);
		lvVisitRecord.setVisibility(View.GONE);
	}

}
