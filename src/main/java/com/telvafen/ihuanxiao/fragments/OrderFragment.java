/*
 * Shows the user's order list, fetched by a POST that carries the user token, and lets the user
 * cancel, confirm or delete an order or open its details. onStart picks between the list and a
 * sign-up/sign-in prompt from the userInfo state, and on the true branch asks the list view for
 * its first refresh. A reload goes onRefresh → getOrderListData → getListData → updateListUi. The
 * parsed entries reach the shared list field only through the handler, which then notifies the
 * adapter. A successful cancel, confirm or delete reloads the whole list, as does the broadcast
 * received by the receiver registered in initView and unregistered in onDestroyView.
 */
package com.telvafen.ihuanxiao.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.Utils.LogUtil;
import com.telvafen.ihuanxiao.Utils.MaJsonUtil;
import com.telvafen.ihuanxiao.activitys.login.SignInActivity;
import com.telvafen.ihuanxiao.activitys.login.SignUpActivity;
import com.telvafen.ihuanxiao.activitys.order.OrderDetailActivity;
import com.telvafen.ihuanxiao.adapters.OrderAdapter;
import com.telvafen.ihuanxiao.app.BaseFragment;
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

public class OrderFragment extends BaseFragment implements
		AdapterView.OnItemClickListener, AutoListView.OnRefreshListener {

	OrderAdapter orderAdapter;
	AutoListView listView;
	LinearLayout noLogiView;
	LinearLayout orderFragmentListview;
	RelativeLayout layoutNoOrder;
	TextView tvTitle;
	View vStatusBar;
	RelativeLayout order_item_title;
	/**
	 * The one list the adapter is built on in initView. The handler changes its contents in place
	 * and never reassigns it, so the adapter keeps seeing the same object.
	 */
	List<OrderEntity> list=new ArrayList<>();
	/**
	 * Created and registered in initView. It is set back to null after unregistering, so
	 * onDestroyView unregisters it at most once.
	 */
	OrderTimerReciver orderTimerReciver;

	public OrderFragment() {
	}

	/**
	 * The context argument is ignored; this behaves like the no-argument constructor.
	 */
	public OrderFragment(Context context) {
	}

	@Override
	public void onStart() {
		super.onStart();
		// A true state loads the orders. Otherwise both the list and the empty-order view are
		// hidden and only the view holding the sign-up and sign-in buttons is shown. The title is
		// the same in both branches.
		if(PgyApplication.userInfo.isState()){
			listView.firstOnRefresh();
			noLogiView.setVisibility(View.GONE);
			tvTitle.setText(R.string.order_list);
		}else{
			orderFragmentListview.setVisibility(View.GONE);
			layoutNoOrder.setVisibility(View.GONE);
			noLogiView.setVisibility(View.VISIBLE);
			tvTitle.setText(R.string.order_list);
		}
	}


	private void getOrderListData() {
		if (HttpJudGe.isNetworkConnected(getActivity())) {
			getListData();
		} else {
			HttpDialog httpDailog = new HttpDialog();
			httpDailog.show(getActivity());
			listView.onRefreshFailue();
		}
	}

	/**
	 * The response body is read as a String in parseNetworkResponse, so onResponse hands
	 * updateListUi a String or null.
	 */
	private void getListData() {
		OkHttpUtils.post().url(" https://api.orders.example:8446/app/service/v53/serveOrder/list").tag(this)
				.addParams("token", PgyApplication.userInfo.getToken())
				.build().execute(new Callback() {
			@Override
			public Object parseNetworkResponse(Response response,int id) throws Exception {
				return response.body().string();
			}

			@Override
			public void onError(Call call, Exception e, int id){
				listView.onRefreshFailue();
			}

			@Override
			public void onResponse(Object response, int id) {
				updateListUi(response);
			}
		});
	}

	/**
	 * A null response only toasts. Otherwise a success of "true" parses the "list" field into
	 * orders and toggles the list or empty view. Any other success value posts an empty list. Any
	 * exception, such as bad JSON or a failing cast, reports the refresh as failed.
	 */
	private void updateListUi(Object response) {
		if (response == null) {
			showToast(R.string.server_busy);
		} else {
			try {
				// This local list shadows the field; the field is only filled later by the
				// handler.
				List<OrderEntity> list = new ArrayList<>();
				JSONObject js = new JSONObject((String) response);
				// optString gives an empty string when the key is missing, so a missing flag takes
				// the else branch.
				String success = js.optString("success");
				if ("true".equals(success)) {
					String data = js.optString("list");
					list =  MaJsonUtil.fromJson(data, new TypeToken<List<OrderEntity>>(){});
					if(list.size()>0){
						layoutNoOrder.setVisibility(View.GONE);
						orderFragmentListview.setVisibility(View.VISIBLE);
					}else{
						orderFragmentListview.setVisibility(View.GONE);
						layoutNoOrder.setVisibility(View.VISIBLE);
					}
					// The flag is reset before the scan and set on the first order with a non-zero
					// countdown. Example: countdowns [0, 0, 300] hide the banner twice, then show
					// it and stop at the third. An empty list runs no iteration, so the banner
					// keeps its earlier visibility.
					PgyApplication.userInfo.setExistNoPayOrder(false);
					for (int i = 0; i < list.size(); i++) {
						int countDown=list.get(i).getAttributes().getCountDown();
						if(countDown!=0){
							PgyApplication.userInfo.setExistNoPayOrder(true);
							order_item_title.setVisibility(View.VISIBLE);
							break;
						}else{
							order_item_title.setVisibility(View.GONE);
						}
					}
					// Message what 0 makes the handler replace the field's contents with this
					// list.
					Message msg = handler.obtainMessage();
					msg.what = 0;
					msg.obj = list;
					handler.sendMessage(msg);
				}else {
					// An empty result under what 0 ends the refresh and clears the shown entries,
					// in step with the no-order view shown below.
					list.clear();
					Message msg = handler.obtainMessage();
					msg.what = 0;
					msg.obj = list;
					handler.sendMessage(msg);
					orderFragmentListview.setVisibility(View.GONE);
					layoutNoOrder.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				listView.onRefreshFailue();
				e.printStackTrace();
			}
		}
	}

	// what 0: 刷新后替换列表, what 1: 加载后追加到列表
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			List<OrderEntity> result = (List<OrderEntity>) msg.obj;
			switch (msg.what) {
			case 0:
				listView.onRefreshComplete();
				// Clearing is safe for what 0 because result is always a different list object
				// from the field, so it still holds the new entries.
				list.clear();
				list.addAll(result);
				break;
			case 1:
				listView.onLoadComplete();
				list.addAll(result);
				break;
			}
			// The adapter is notified after either case, so the rows match the field's new
			// contents.
			orderAdapter.notifyDataSetChanged();
		};
	};

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroyView() {
		// The null check keeps a second call from unregistering the same receiver twice.
		if (orderTimerReciver != null) {
			getActivity().unregisterReceiver(orderTimerReciver);
			orderTimerReciver = null;
		}
		super.onDestroyView();
	}

	@Override
	public int getLayoutId() {
		return R.layout.orderfragment;
	}

	@Override
	public void initView(View rootView) {
		// From KitKat on, the placeholder view is shown in gray and sized to the status bar
		// height. Below that it keeps its layout defaults.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
			vStatusBar.setVisibility(View.VISIBLE);
			vStatusBar.setBackgroundResource(R.color.status_bar_bg_gray);
			ViewGroup.LayoutParams params = vStatusBar.getLayoutParams();
			params.height = getStatusBarHeight();
			vStatusBar.setLayoutParams(params);
		}
		orderAdapter = new OrderAdapter(getActivity(),list);
		// Only the "delete" action sends a request. The progress dialog started here is stopped by
		// deleteOrder's callbacks.
		orderAdapter.setOnLqjCancleListener(new OrderAdapter.OnLqjCancleListener() {
			@Override
			public void onLqjCancle(String action, String orderNumber,
					String Id) {
				if (action.equals("delete")) {
					if (HttpJudGe.isNetworkConnected(getActivity())) {
						startMyProgressDialog(getActivity());
						deleteOrder(orderNumber);
					}else{
						HttpDialog httpDailog =new HttpDialog();
						httpDailog.show(getActivity());
					}
				}
			}
		});

		orderAdapter.setOnEditListener(new OrderAdapter.OnEditListener() {
			
			@Override
			public void onEdit(String action, String id,String code) {
				LogUtil.d("lyz", "fragment---取消和确认"+action+id);
				// "quxiao" goes to cancelOrder and "queren" to sureOrder. Both checks run
				// independently, and any other action does nothing.
				if (action.equals("quxiao")) {
					if (HttpJudGe.isNetworkConnected(getActivity())) {
						startMyProgressDialog(getActivity());
						cancelOrder(id);
					}else{
						HttpDialog httpDailog =new HttpDialog();
						httpDailog.show(getActivity());
					}
				}
				if (action.equals("queren")) {
					if (HttpJudGe.isNetworkConnected(getActivity())) {
						startMyProgressDialog(getActivity());
						sureOrder(id);
					}else{
						HttpDialog httpDailog =new HttpDialog();
						httpDailog.show(getActivity());
					}
				}
			}
		});
		listView.setAdapter(orderAdapter);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);

		// Each tick stores the new countdown on the entry at position and redraws. The position
		// indexes list directly, without the header offset that onItemClick uses. Integer.valueOf
		// throws NumberFormatException if time is not a whole number.
		orderAdapter.setOnTimerTextListener(new OrderAdapter.OnTimerTextListener() {
			
			@Override
			public void onTimer(String time,int position) {

				list.get(position).getAttributes().setCountDown(Integer.valueOf(time));
				orderAdapter.notifyDataSetChanged();

			}
		});

		// The receiver listens for a single action, and each matching broadcast reloads the whole
		// list.
		orderTimerReciver  =new OrderTimerReciver();
		IntentFilter intentFilter  =new IntentFilter();
		intentFilter.addAction("com.lqj.ordertimer");
		getActivity().registerReceiver(orderTimerReciver, intentFilter);
	}

	public class OrderTimerReciver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("com.lqj.ordertimer")) {
				getOrderListData();
			}
		}
	}

	/**
	 * Posts the token and order number, then stops the progress dialog once the body arrives or
	 * the call fails. Only a success of "true" toasts and reloads. Other values show nothing. A
	 * missing key makes getString throw a JSONException, which is only logged.
	 */
	private void sureOrder(String id) {
		OkHttpUtils.post().url(" https://api.orders.example:8446/app/service/v53/serveOrder/validate").tag(this)
				.addParams("token", PgyApplication.userInfo.getToken())
				.addParams("orderNumber", id)

				.build().execute(new Callback() {
					@Override
					public Object parseNetworkResponse(Response response,int id) throws Exception {
						stopMyProgressDialog();
						return response.body().string();
					}

					@Override
					public void onError(Call call, Exception e, int id){
						stopMyProgressDialog();
						showToast(R.string.server_busy);
					}

					@Override
					public void onResponse(Object response, int id) {

						if (response == null) {
							showToast(R.string.server_busy);
						} else {
							try {
								JSONObject js = new JSONObject((String) response);
								String success = js.getString("success");
								if (success.equals("true")) {
									showToast(R.string.confirm_success);
									getOrderListData();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}

				});
	}

	/**
	 * This follows the same flow as sureOrder, but uses the cancel endpoint and the cancel-success
	 * toast.
	 */
	private void cancelOrder(String id) {
		OkHttpUtils.post().url(" https://api.orders.example:8446/app/service/v53/serveOrder/cancel").tag(this)
				.addParams("token", PgyApplication.userInfo.getToken())
				.addParams("orderNumber", id)

				.build().execute(new Callback() {
					@Override
					public Object parseNetworkResponse(Response response,int id) throws Exception {
						stopMyProgressDialog();
						return response.body().string();
					}

					@Override
					public void onError(Call call, Exception e, int id){
						stopMyProgressDialog();
						showToast(R.string.server_busy);
					}

					@Override
					public void onResponse(Object response, int id) {

						if (response == null) {
							showToast(R.string.server_busy);
						} else {
							try {
								JSONObject js = new JSONObject((String) response);
								String success = js.getString("success");
								if (success.equals("true")) {
									showToast(R.string.cancel_success);
									getOrderListData();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}

				});
	}

	/**
	 * This follows the same flow as sureOrder, but uses the delete endpoint and the delete-success
	 * toast.
	 */
	private void deleteOrder(String orderNumber) {
		OkHttpUtils.post().url(" https://api.orders.example:8446/app/service/v53/serveOrder/delete").tag(this)
				.addParams("token", PgyApplication.userInfo.getToken())
				.addParams("orderNumber", orderNumber)

				.build().execute(new Callback() {
					@Override
					public Object parseNetworkResponse(Response response,int id) throws Exception {
						stopMyProgressDialog();
						return response.body().string();
					}

					@Override
					public void onError(Call call, Exception e, int id){
						stopMyProgressDialog();
						showToast(R.string.server_busy);
					}

					@Override
					public void onResponse(Object response, int id) {

						if (response == null) {
							showToast(R.string.server_busy);
						} else {
							try {
								JSONObject js = new JSONObject((String) response);
								String success = js.getString("success");
								if (success.equals("true")) {
									showToast(R.string.delete_success);
									getOrderListData();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}
					}

				});

	}

	@Override
	public void initData() {
	}

	@Override
	public void onRefresh() {
		// The list scrolls back to the top before the reload replaces its contents.
		listView.setSelection(0);
		getOrderListData();
	}

	/**
	 * Wired by the binding class for the sign-up and sign-in buttons. Both open their screen with
	 * the same slide animation.
	 */
	public void onClickView(View view) {
		switch (view.getId()) {
		case R.id.tv_zhuce:
			ActivityUtil.jumpToAnotherActivity(getActivity(), SignUpActivity.class);
			getActivity().overridePendingTransition(R.anim.in_from_down,R.anim.out_to_up);
			break;
		case R.id.tv_denglu:
			ActivityUtil.jumpToAnotherActivity(getActivity(), SignInActivity.class);
			getActivity().overridePendingTransition(R.anim.in_from_down,R.anim.out_to_up);
			break;
		}
	}

	// 列表首项为下拉刷新头部，数据下标为 position-1
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The detail extras and the remembered values are taken from the same entry, so they
		// describe one order.
		Intent it = new Intent(getActivity(), OrderDetailActivity.class);
		it.putExtra("serverId", list.get(position-1).getServe().getId()+"");
		it.putExtra("code", list.get(position-1).getStatus().getCode());
		it.putExtra("package", list.get(position-1).getOrderType());
		remember(list.get(position-1).getOrderNumber(),list.get(position-1).getPayType().getCode(),list.get(position-1).getServe().getId()+"",list.get(position-1).getServeOption().getId()+"");
		getActivity().startActivity(it);
	}

	/**
	 * Overwrites the four keys in a private preferences file, so only the most recently opened
	 * order is kept. commit writes synchronously, and its boolean result is ignored.
	 */
	private void remember(String orderNumber, String payCode,String ServeId,String optionId) {
		SharedPreferences sp_orderNumber = getActivity().getSharedPreferences("orderNumber_sp", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp_orderNumber.edit();
		edit.putString("orderNumber",orderNumber);
		edit.putString("payCode", payCode);
		edit.putString("ServeId", ServeId);
		edit.putString("optionId", optionId);
		edit.commit();
	}

}
