/*
 * Shows a paged list of visit records for one health-care user, whose id arrives as the
 * "extras:health_care_id" intent extra. initData loads page 1, pull-to-refresh resets to page 1
 * and load-more moves to the next page, and all three go through getData, which sends the same
 * query with only the page number changing. Its callback replaces the list on page 1 or appends to
 * it on later pages, and puts the server's total count in the title. The search icon opens
 * VisitSearchActivity for the same user.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.mycaremen;

import android.content.Intent;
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
import com.telvafen.ihuanxiao.widgets.ClickImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;
import okhttp3.Response;

public class VisitRecordActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

	@BindView(R.id.tv_title_name)
	TextView tv_title_name;
	@BindView(R.id.ll_empty)
	LinearLayout llEmpty;
	@BindView(R.id.civ_search)
	ClickImageView civSearch;
	@BindView(R.id.srlLayout)
	SmartRefreshLayout srlLayout;
	@BindView(R.id.lv_visit_record)
	AutoListView lvVisitRecord;
	/**
	 * Request code checked in onActivityResult; a matching RESULT_OK reloads the list and scrolls
	 * near the top.
	 */
	private final int TO_ADD_VISIT = 1;
	/**
	 * Rows asked for per page; sent as pageSize on every request.
	 */
	private final int PAGE_SIZE = 10;
	private int inType = 0;
	/**
	 * One-based page that getData asks for. Callers set it before calling, and onError steps it
	 * back after a failed load-more.
	 */
	private int pageNumber = 1;
	VisitRecordAdapter visitAdapter;
	List<VisitRecord.Record> visitList = new ArrayList<>();
	int visitRecordCount = 0;
	private String healthUserId = "";

	@Override
	public int getLayoutId() {
		return R.layout.activity_visit_record;
	}

	@Override
	protected void onBeforeSetContentLayout() {
		// May be null if the extra is absent. It is sent with each request and passed on to the
		// search screen.
		healthUserId = getIntent().getStringExtra("extras:health_care_id");
	}

	@Override
	public void initView() {
		tv_title_name.setText(R.string.visit_record_title);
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

	/**
	 * Used only when page 1 comes back empty. It shows the empty layout and hides both the list
	 * and the search icon.
	 */
	private void showEmptyDataView() {
		tv_title_name.setText(R.string.visit_record_title);
		llEmpty.setVisibility(View.VISIBLE);
		lvVisitRecord.setVisibility(View.GONE);
		civSearch.setVisibility(View.GONE);
	}

	@OnClick({R.id.civ_search})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.civ_search:
				Intent intent = new Intent(this, VisitSearchActivity.class);
				intent.putExtra("extras:health_care_id", healthUserId);
				startActivity(intent);
				break;
			default:
				break;
		}
	}

	@Override
	public void onLoadMore(RefreshLayout refreshLayout) {
		// Incremented before the request, so with pages 1 and 2 on screen this asks for page 3.
		pageNumber++;
		getData();
	}

	@Override
	public void onRefresh(RefreshLayout refreshLayout) {
		pageNumber = 1;
		// The list is cleared when page 1 arrives, so page 1 replaces the old rows instead of being
		// appended after them.
		getData();
	}

	public void getData() {
		// Every filter is sent empty, so this screen lists all records for the user. The tag ties
		// the request to this activity.
		OkHttpUtils.post().url(Interfaces.GET_VISIT_RECORD)
				.tag(this)
				.addParams("token", PgyApplication.userInfo.getToken())
				.addParams("pageNumber", "" + pageNumber)
				.addParams("pageSize", "" + PAGE_SIZE)
				.addParams("keyword", "")
				.addParams("startDate", "")
				.addParams("endDate", "")
				.addParams("visitMethod", "")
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
						// Undoes the load-more increment so the same page is asked for again. A
						// failed page 3 leaves pageNumber at 2, and page 1 is never lowered.
						if (pageNumber > 1) {
							pageNumber--;
						}
						showToast(e.toString());
					}

					@Override
					public void onResponse(VisitRecord response, int id) {
						srlLayout.finishRefresh();
						srlLayout.finishLoadMore();
						// A first load or refresh replaces the rows instead of extending them.
						if (pageNumber <= 1) {
							tv_title_name.setText(R.string.visit_record_title);
							visitList.clear();
							visitAdapter.notifyDataSetChanged();
						}
						// An empty later page changes nothing: the rows on screen stay and
						// pageNumber keeps its increment.
						if (response.getList().size() != 0) {
							// The total comes from the server, not from visitList.size(), so the
							// title can read 23 while only 10 rows are loaded.
							visitRecordCount = response.getTotalCount();
							visitList.addAll(response.getList());
							visitAdapter.setData(visitList);
							llEmpty.setVisibility(View.GONE);
							lvVisitRecord.setVisibility(View.VISIBLE);
							if (Integer.valueOf(visitRecordCount) > 0) {
								tv_title_name.setText(String.format(getString(R.string.visit_record_title_count), visitRecordCount));
							} else {
								tv_title_name.setText(R.string.visit_record_title);
							}
							visitAdapter.notifyDataSetChanged();
						} else if (pageNumber <= 1) {
							llEmpty.setVisibility(View.VISIBLE);
							srlLayout.setVisibility(View.GONE);
							showEmptyDataView();
						}
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case TO_ADD_VISIT:
					lvVisitRecord.firstOnRefresh();
					// Posted so the scroll runs on a later pass of the view's message queue, after
					// the calls above have returned.
					lvVisitRecord.post(new Runnable() {
						@Override
						public void run() {
							lvVisitRecord.smoothScrollToPosition(1);
						}
					});
					break;
				default:
					break;
			}
		}
	}
}
