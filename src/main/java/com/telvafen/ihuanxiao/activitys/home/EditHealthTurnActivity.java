/*
 * Lets the user reorder the three health modules, which are stored as one comma-separated string
 * on the default health user. initView splits that string into results, and initData shows results
 * in a RecyclerView where a long press starts an ItemTouchHelper drag. On leaving or saving,
 * results is joined again and compared with, or posted as, the stored order. Leaving with a
 * changed order asks for confirmation. A successful save writes the new order back to
 * PgyApplication.userInfo.
 */
package com.telvafen.ihuanxiao.activitys.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.adapters.EditHealthTurnAdapter;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.Result;
import com.telvafen.ihuanxiao.other.MyItemTouchCallback;
import com.telvafen.ihuanxiao.other.OnRecyclerItemClickListener;
import com.telvafen.ihuanxiao.widgets.MyDialog.AlertDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import butterknife.BindView;
import butterknife.OnClick;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 编辑模块顺序
 */

public class EditHealthTurnActivity extends BaseActivity {
	@BindView(R.id.rlv_menu)
	RecyclerView rlvMenu;
	/**
	 * Working copy of the module order, passed to the adapter and read again when leaving or
	 * saving; only indexes 0 to 2 are ever read.
	 */
	private List<String> results = new ArrayList<>();
	/**
	 * Raw split of the stored order; for example "a,b,c" gives three entries, and fewer than three
	 * makes initView throw ArrayIndexOutOfBoundsException.
	 */
	String[] healthModel;
	String resultStr;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@Override
	public int getLayoutId() {
		return R.layout.activity_edit_healthturn;
	}

	@Override
	public void initView() {
		healthModel=PgyApplication.userInfo.getDefaulHealth().getHealthModel().split(",");

		// Only the first three entries are kept, so any entry after the third is not shown and is
		// left out of the saved string.
		results.add(healthModel[0]);
		results.add(healthModel[1]);
		results.add(healthModel[2]);
		tvTitle.setText("修改健康模块顺序");
	}

	@Override
	public void initData() {
		//设置参数
		final EditHealthTurnAdapter adapter=new EditHealthTurnAdapter(R.layout.item_health_trun, results);
		rlvMenu.setHasFixedSize(true);
		rlvMenu.setAdapter(adapter);
		rlvMenu.setLayoutManager(new LinearLayoutManager(this));

		// The callback is given the same adapter that holds results, so drag moves act on the list
		// that is later joined.
		final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new MyItemTouchCallback(adapter));

		itemTouchHelper.attachToRecyclerView(rlvMenu);
		//为RecyclerView添加Item点击事件（长按开启拖拽）

		rlvMenu.addOnItemTouchListener(new OnRecyclerItemClickListener(rlvMenu) {
			@Override
			public void onLongClick(RecyclerView.ViewHolder vh) {
				itemTouchHelper.startDrag(vh);
			}
		});
	}

	@OnClick({R.id.iv_back, R.id.tv_edit_sort})
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.iv_back:
				// Rejoins with commas in the stored format, so an untouched "a,b,c" compares equal
				// and the page closes without a dialog.
				resultStr= results.get(0)+","+results.get(1)+","+results.get(2);
				if(!resultStr.equals(PgyApplication.userInfo.getDefaulHealth().getHealthModel())) {
					showDialog();
				}else
				    finish();
				break;
			case R.id.tv_edit_sort:
				resultStr= results.get(0)+","+results.get(1)+","+results.get(2);
				postSortMethod(resultStr);
				break;
		}
	}
	/**
	 * The parameter hides the field; the callback uses this final copy when it writes back the
	 * order.
	 */
	private void postSortMethod(final String resultStr){
		startMyProgressDialog(this);
		OkHttpUtils.post().url(" https://app-server.example:8446/app/ihuanxiao/v53/member/healthModel")
				.addParams("token",PgyApplication.userInfo.getToken())
				.addParams("healthUserId",PgyApplication.userInfo.getDefaulHealth().getId())
				.addParams("model",resultStr)
				.build()
				.execute(new Callback<Result>() {
					@Override
					public Result parseNetworkResponse(Response response, int id) throws Exception {
						String string = response.body().string();

						Gson gson = new Gson();
						Result result = gson.fromJson(string, Result.class);
						return result;
					}

					@Override
					public void onError(Call call, Exception e, int id) {
						stopMyProgressDialog();
						showToast("保存失败，请检查网络后重试");
					}

					@Override
					public void onResponse(Result response, int id) {
						stopMyProgressDialog();
						if(response.isSuccess()){
							// The stored order changes only after server success, so later
							// back-press checks compare against the saved order.
							PgyApplication.userInfo.getDefaulHealth().setHealthModel(resultStr);
							finish();
						}
							// Runs for both outcomes, after finish when the save succeeded.
							showToast(response.getMessage());

					}
				});
	}
	@Override
	public void onBackPressed(){
		// Same unsaved-change check as the back icon in onClick.
		resultStr= results.get(0)+","+results.get(1)+","+results.get(2);
		if(!resultStr.equals(PgyApplication.userInfo.getDefaulHealth().getHealthModel())) {
			showDialog();
		}else
			finish();
	}
	/**
	 * Confirm closes without saving; cancel only dismisses the dialog and keeps the edited order
	 * on screen.
	 */
	private void showDialog(){
		new AlertDialog(this).builder().setMsg("当前页面已修改，是否不保存就退出")
				.setPositiveButton("确定", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				}).setNegativeButton("取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		}).show();
	}
}
