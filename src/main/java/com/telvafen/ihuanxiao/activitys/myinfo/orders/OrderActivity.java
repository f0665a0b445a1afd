/*
 * Lists the signed-in user's service orders in a pull-to-refresh list and carries out the row
 * actions the adapter reports: delete, cancel, confirm, phone call and countdown ticks. onStart
 * either starts the first refresh or, for a signed-out user, shows the sign-up and sign-in prompt.
 * getListData posts the token, and updateListUi parses the reply and passes the new list to the
 * handler, which swaps it into the list shared with the adapter. Each order action shows a
 * progress dialog, posts the order number and reloads the whole list on success. Tapping a row
 * saves its identifiers in shared preferences before the detail screen opens.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.orders;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.reflect.TypeToken;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.Utils.LogUtil;
import com.telvafen.ihuanxiao.Utils.MaJsonUtil;
import com.telvafen.ihuanxiao.activitys.login.SignInActivity;
import com.telvafen.ihuanxiao.activitys.login.SignUpActivity;
import com.telvafen.ihuanxiao.activitys.order.OrderDetailActivity;
import com.telvafen.ihuanxiao.adapters.OrderAdapter;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.OrderEntity;
import com.telvafen.ihuanxiao.network.HttpJudGe;
import com.telvafen.ihuanxiao.widgets.AutoListView;
import com.telvafen.ihuanxiao.widgets.MyDialog.HttpDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderActivity extends BaseActivity implements AdapterView.OnItemClickListener,AutoListView.OnRefreshListener{
	/**
	 * These view fields have no binding annotation; OrderActivity_ViewBinding assigns them by id,
	 * so they are null until that binding has run.
	 */
	RelativeLayout order_item_title;
	RelativeLayout layoutNoOrder;
	LinearLayout noLogiView;
	LinearLayout orderFragmentListview;
	AutoListView listView;
	View vStatusBar;

	private Context mContext;
	/**
	 * Backing list for orderAdapter; the handler replaces or extends its contents, and the adapter
	 * sees each change through notifyDataSetChanged.
	 */
	List<OrderEntity> list = new ArrayList<>();
	OrderAdapter orderAdapter;

	/**
	 * Kept between applyPermission and the permission result, because the call may have to wait
	 * for the user's answer.
	 */
	private String phoneNumber;
	/**
	 * Applies a new order list: what 0 ends a refresh and replaces all rows, what 1 ends a load
	 * and appends. msg.obj must be a List<OrderEntity>, or the cast fails.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			List<OrderEntity> result = (List<OrderEntity>) msg.obj;
			switch (msg.what) {
				case 0:
					listView.onRefreshComplete();
					list.clear();
					list.addAll(result);
					break;
				case 1:
					listView.onLoadComplete();
					list.addAll(result);
					break;
			}
			orderAdapter.notifyDataSetChanged();
		}
	};

	@Override
	public int getLayoutId() {
		return R.layout.activity_orders;
	}

	@Override
	public void initView() {
        mContext = OrderActivity.this;
		setTitle(R.string.order_list);
		vStatusBar.setVisibility(View.GONE);
	}

	@Override
	public void initData() {
		// Adapter callbacks are registered before the list view receives the adapter.
		orderAdapter = new OrderAdapter(mContext, list);
		orderAdapter.setOnLqjCancleListener(new OrderAdapter.OnLqjCancleListener() {
			@Override
			public void onLqjCancle(String action, String orderNumber, String Id) {
				// Only the "delete" action is handled; when offline, the network dialog appears
				// instead of a request.
				if (action.equals("delete")) {
					if (HttpJudGe.isNetworkConnected(mContext)) {
						startMyProgressDialog(mContext);
						deleteOrder(orderNumber);
					} else {
						HttpDialog httpDailog = new HttpDialog();
						httpDailog.show(mContext);
					}
				}
			}
		});
		orderAdapter.setOnEditListener(new OrderAdapter.OnEditListener() {

			@Override
			public void onEdit(String action, String id, final String code) {
				LogUtil.d("lyz", "fragment---取消和确认" + action + id);
				// "quxiao" leads to cancelOrder and "queren" to sureOrder; code is passed on so
				// cancelOrder can choose its failure message.
				if (action.equals("quxiao")) {
					if (HttpJudGe.isNetworkConnected(mContext)) {
						startMyProgressDialog(mContext);
						cancelOrder(id, code);
					} else {
						HttpDialog httpDailog = new HttpDialog();
						httpDailog.show(mContext);
					}
				}
				if (action.equals("queren")) {
					if (HttpJudGe.isNetworkConnected(mContext)) {
						startMyProgressDialog(mContext);
						sureOrder(id);
					} else {
						HttpDialog httpDailog = new HttpDialog();
						httpDailog.show(mContext);
					}
				}

			}
		});

		orderAdapter.setOnCallPhoneListener(new OrderAdapter.OnCallPhoneListener() {
			@Override
			public void callPhone(String phoneNumber) {

				// Goes through the permission check, which stores the number for the later call.
				applyPermission(phoneNumber);
			}
		});
		listView.setAdapter(orderAdapter);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);

		orderAdapter.setOnTimerTextListener(new OrderAdapter.OnTimerTextListener() {

			@Override
			public void onTimer(String time, int position) {
				// time must be a decimal integer string, since Integer.valueOf throws otherwise;
				// the new countdown is stored on that row and the whole list is redrawn.
				list.get(position).getAttributes().setCountDown(Integer.valueOf(time));
                orderAdapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void onStart() {
		super.onStart();
		// Signed-in users get a fresh load each time the screen starts; signed-out users see only
		// the login prompt, with the list and the no-order layout hidden.
		if (PgyApplication.userInfo.isState()) {
			listView.firstOnRefresh();
			noLogiView.setVisibility(View.GONE);
		} else {
			orderFragmentListview.setVisibility(View.GONE);
			layoutNoOrder.setVisibility(View.GONE);
			noLogiView.setVisibility(View.VISIBLE);
		}
	}

	private void getOrderListData() {
		// When offline, no request is sent and only the network dialog appears.
		if (HttpJudGe.isNetworkConnected(this)) {
			getListData();
		} else {
			HttpDialog httpDailog = new HttpDialog();
			httpDailog.show(this);
		}
	}

	private void getListData() {
		// The raw body string is passed on unparsed, so updateListUi can read it as JSON.
		OkHttpUtils.post().url(" https://api.example:8446/app/ihuanxiao/v53/serveOrder/list").tag(this).addParams("token", PgyApplication.userInfo.getToken()).build().execute(new Callback() {
			@Override
			public Object parseNetworkResponse(Response response, int id) throws Exception {
				String string = response.body().string();
				return string;
			}

			@Override
			public void onError(Call call, Exception e, int id) {
				// The failure is reported to the list view so that its refresh indicator stops.
				listView.onRefreshFailue();
			}

			@Override
			public void onResponse(Object response, int id) {
				updateListUi(response);
			}
		});
	}

	private void updateListUi(Object response) {
		if (response == null) {
			showToast(R.string.server_busy);
			return;
		}
		try {
			// This local list shadows the field of the same name, so clearing it in the failure
			// branch leaves the displayed rows untouched.
			List<OrderEntity> list = new ArrayList<>();
			JSONObject js = new JSONObject((String) response);
			String success = js.optString("success");
			// optString turns a JSON boolean true into the string "true", so both a boolean and a
			// string value pass this check.
			if ("true".equals(success)) {
				list = MaJsonUtil.fromJson(js.optString("list"), new TypeToken<List<OrderEntity>>() {
				});
				if (list.size() > 0) {
					layoutNoOrder.setVisibility(View.GONE);
					orderFragmentListview.setVisibility(View.VISIBLE);
				} else {
					orderFragmentListview.setVisibility(View.GONE);
					layoutNoOrder.setVisibility(View.VISIBLE);
				}
				// The flag is reset here and set again by the first order whose countdown is
				// non-zero; that order also shows the title bar and ends the scan. Earlier orders
				// hide the title, so countdowns [0, 120] hide it and then show it, while an empty
				// list leaves it as it was.
				PgyApplication.userInfo.setExistNoPayOrder(false);
				for (int i=0;i<list.size();i++){
					if (list.get(i).getAttributes().getCountDown() != 0){
						PgyApplication.userInfo.setExistNoPayOrder(true);
						order_item_title.setVisibility(View.VISIBLE);
						break;
					}
					order_item_title.setVisibility(View.GONE);
				}
				// Rows are not changed here; the handler swaps them in and ends the refresh.
				Message msg = handler.obtainMessage();
				msg.what = 0;
				msg.obj = list;
				handler.sendMessage(msg);
			} else {
				// On an unsuccessful reply the handler gets an empty list under what 1, which ends
				// the load indicator and adds nothing, and the no-order layout is shown.
				list.clear();
				Message msg = handler.obtainMessage();
				msg.what = 1;
				msg.obj = list;
				handler.sendMessage(msg);
				orderFragmentListview.setVisibility(View.GONE);
				layoutNoOrder.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			// JSON errors and a failed cast of the response both end the refresh as a failure.
			listView.onRefreshFailue();
			e.printStackTrace();
		}
	}

	private void sureOrder(String id) {
		OkHttpUtils.post().url(" https://api.example:8446/app/ihuanxiao/v53/serveOrder/validate").tag(this).addParams("token", PgyApplication.userInfo.getToken()).addParams("orderNumber", id).build().execute(new Callback() {

			@Override
			public Object parseNetworkResponse(Response response, int id) throws Exception {
				// The progress dialog closes as soon as the reply arrives, before its body is
				// read; onError closes it as well.
				stopMyProgressDialog();
				String string = response.body().string();
				return string;
			}

			@Override
			public void onError(Call call, Exception e, int id) {
				stopMyProgressDialog();
				showToast(R.string.server_busy);
			}

			@Override
			public void onResponse(Object response, int id) {
				if (response == null) {
					showToast(R.string.server_busy);
					return;
				}
				try {
					JSONObject js = new JSONObject((String) response);
					// A reply without a success key throws JSONException, which is only printed;
					// any value other than "true" shows no message.
					if (js.getString("success").equals("true")) {
						showToast(R.string.confirm_success);
						// Reloads the full list so that the confirmed order shows its new status.
						getOrderListData();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void cancelOrder(String id, final String code) {
		OkHttpUtils.post().url(" https://api.example:8446/app/ihuanxiao/v53/serveOrder/cancel").tag(this).addParams("token", PgyApplication.userInfo.getToken()).addParams("orderNumber", id).build().execute(new Callback() {
			@Override
			public Object parseNetworkResponse(Response response, int id) throws Exception {
				stopMyProgressDialog();
				return response.body().string();
			}

			@Override
			public void onError(Call call, Exception e, int id) {
				stopMyProgressDialog();
				showToast(R.string.server_busy);
			}

			@Override
			public void onResponse(Object response, int id) {
				if (response == null) {
					showToast(R.string.server_busy);
					return;
				}
				try {
					JSONObject js = new JSONObject((String) response);
					if (js.getString("success").equals("true")) {
						showToast(R.string.cancel_success);
						getOrderListData();
					} else {
						// A failed cancel shows a message only for orders whose code is
						// "shipingtai"; for other codes nothing is shown.
						if ("shipingtai".equals(code)) {
							showToast("系统正在处理订单，请稍后重试");
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});
	}

	private void deleteOrder(String orderNumber) {
		OkHttpUtils.post().url(" https://api.example:8446/app/ihuanxiao/v53/serveOrder/delete").tag(this).addParams("token", PgyApplication.userInfo.getToken()).addParams("orderNumber", orderNumber).build().execute(new Callback() {

			@Override
			public Object parseNetworkResponse(Response response, int id) throws Exception {
				stopMyProgressDialog();
				return response.body().string();
			}

			@Override
			public void onError(Call call, Exception e, int id) {
				stopMyProgressDialog();
				showToast(R.string.server_busy);
			}

			@Override
			public void onResponse(Object response, int id) {
				if (response == null) {
					showToast(R.string.server_busy);
					return;
				}
				try {
					JSONObject js = new JSONObject((String) response);
					// Handles the reply the same way sureOrder and cancelOrder do: on success, a
					// toast and a reload of the list.
					if (js.getString("success").equals("true")) {
						showToast(R.string.delete_success);
						getOrderListData();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onRefresh() {
		// Scrolls to the top before reloading, so the refreshed rows are seen from the first one.
		listView.setSelection(0);
		getOrderListData();
	}

	/**
	 * Click target for the sign-up and sign-in links in the signed-out prompt;
	 * OrderActivity_ViewBinding wires both ids to this method.
	 */
	public void onClickView(View v) {
		switch (v.getId()) {
			case R.id.tv_zhuce:
				ActivityUtil.jumpToAnotherActivity(OrderActivity.this, SignUpActivity.class);
				overridePendingTransition(R.anim.in_from_down, R.anim.out_to_up);
				break;
			case R.id.tv_denglu:
				ActivityUtil.jumpToAnotherActivity(OrderActivity.this, SignInActivity.class);
				overridePendingTransition(R.anim.in_from_down, R.anim.out_to_up);
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent it = new Intent(mContext, OrderDetailActivity.class);
		// Row positions run one above list indices, so position 1 reads list entry 0.
		it.putExtra("serverId", "" + list.get(position-1).getServe().getId());
		it.putExtra("code", list.get(position-1).getStatus().getCode());
		it.putExtra("package", list.get(position-1).getOrderType());
		// The same entry's order number, pay code, serve id and option id go into preferences
		// rather than into the intent.
		remember(list.get(position-1).getOrderNumber(), list.get(position-1).getPayType().getCode(),
				"" + list.get(position-1).getServe().getId(), "" + list.get(position-1).getServeOption().getId());
		startActivity(it);
	}

	private void remember(String orderNumber, String payCode, String ServeId, String optionId) {
		// Mode 0 is Context.MODE_PRIVATE; each call overwrites the previous order's four values,
		// and commit writes them synchronously.
		SharedPreferences sp_orderNumber = this.getSharedPreferences("orderNumber_sp", 0);
		SharedPreferences.Editor edit = sp_orderNumber.edit();
		edit.putString("orderNumber", orderNumber);
		edit.putString("payCode", payCode);
		edit.putString("ServeId", ServeId);
		edit.putString("optionId", optionId);
		edit.commit();
	}

	private void applyPermission(String phoneNumber) {
		this.phoneNumber = phoneNumber;

		// Runtime permission checks exist only from Android 6.0 (M); older versions grant
		// CALL_PHONE at install, so the call starts at once.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int checkCallPhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
			if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
				// Request code 123 must match the case in onRequestPermissionsResult, which places
				// the call if the permission is granted.
				ActivityCompat.requestPermissions(OrderActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 123);
				return;
			} else {
				//auto granted
				callPhone();
			}
		} else {
			callPhone();
		}
	}

	private void callPhone() {
		// ACTION_CALL dials straight away instead of opening the dialer, which is why CALL_PHONE
		// is needed.
		Intent it = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
		startActivity(it);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case 123: {
				// An empty result or a denial does nothing; only a grant places the call with the
				// stored number.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					callPhone();
				}
				return;
			}
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}


}
