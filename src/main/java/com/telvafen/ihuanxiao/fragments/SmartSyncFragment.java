/*
 * Shows the latest blood-pressure reading of the default care recipient held in
 * PgyApplication.userInfo, or asks the user to log in, add a recipient, buy a meter or bind one.
 * When logged in, onStart calls getCareMan. Its list reply goes through updateAll into the shared
 * userInfo and then to updateCareMan. updateCareMan picks the device or no-device layout and, when
 * a meter is bound, calls loadData to fill the reading views. The share strings kept from a
 * reading are read later by watchAnalysis. isShowToast lets only the first reading reply after it
 * is re-armed show the server message.
 */
package com.telvafen.ihuanxiao.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zbar.lib.CaptureActivity;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.Utils.LogUtil;
import com.telvafen.ihuanxiao.activitys.caremen.AddCareManActivity;
import com.telvafen.ihuanxiao.activitys.inputBlood.InputBloodActivity;
import com.telvafen.ihuanxiao.activitys.login.SignInActivity;
import com.telvafen.ihuanxiao.activitys.news.NewsActivity;
import com.telvafen.ihuanxiao.activitys.service.RemoteMonitorActivity;
import com.telvafen.ihuanxiao.app.BaseFragment;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.BloodBean;
import com.telvafen.ihuanxiao.bean.CarePeopleEntity;
import com.telvafen.ihuanxiao.bean.ShareBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SmartSyncFragment extends BaseFragment {
	/**
	 * These five are filled only by a loadData reply whose heart rate is not "0". watchAnalysis
	 * passes them on unchanged, so they are null until such a reply arrives.
	 */
	String resultUrl;
	String shareContent;
	String shareUrl;
	String imageUrl;
	String shareTitle;
	@BindView(R.id.ll_hasdevice)
	LinearLayout layoutHasDevice;
	@BindView(R.id.ll_nodevice)
	ScrollView layoutNoDevice;
	@BindView(R.id.ll_smart_all)
	RelativeLayout layoutSmartAll;
	@BindView(R.id.ll_tip_smart)
	RelativeLayout layoutTipSmart;
	@BindView(R.id.tv_high_blood)
	TextView tvHighBlood;
	@BindView(R.id.tv_low_blood)
	TextView tvLowBlood;
	@BindView(R.id.tv_heart_rate)
	TextView tvHeartRate;
	@BindView(R.id.tv_measure_time)
	TextView tvMeasureTime;
	@BindView(R.id.tips1)
	TextView tvTips1;
	@BindView(R.id.tips2)
	TextView tvTips2;
	/**
	 * True only when the last loadData reply succeeded with a heart rate other than "0".
	 */
	public boolean isTvSureRed;
	/**
	 * When true, the next loadData reply shows the server message and sets this back to false. The
	 * login and get-data clicks set it to true again.
	 */
	public boolean isShowToast = true;
	private CarePeopleEntity carePeopleEntity;
	/**
	 * Replaced by the list from each successful getCareMan reply, and read by updateAll.
	 */
	private List<CarePeopleEntity.HealthUser> healthUsers = new ArrayList<>();

	@OnClick(value = {R.id.tips2, R.id.tv_liji_buy, R.id.tv_get_data, R.id.tv_bangding})
	public void onClickView(View v) {
		Intent in;
		switch (v.getId()) {
			case R.id.tips2:
				// The text of tips2, set by onStart or updateCareMan, decides whether it opens
				// sign-in or the add-recipient screen. Any other text does nothing.
				if (tvTips2.getText().toString().trim().equals(getString(R.string.login))) {
					Intent login = new Intent(getActivity(), SignInActivity.class);
					// With SINGLE_TOP, a sign-in activity already at the top of the stack is
					// reused instead of a second copy being started.
					login.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					getActivity().startActivity(login);
					// Re-armed so that the first reading after logging in shows its message.
					isShowToast = true;
				} else if (tvTips2.getText().toString().trim().equals(getString(R.string.click_add))) {
					PgyApplication.fromActivity = InputBloodActivity.class;
					Intent intent = new Intent(getActivity(), AddCareManActivity.class);
					startActivity(intent);
				}
				break;
			case R.id.tv_liji_buy:
				if (!PgyApplication.userInfo.isState()) {
					showToast(R.string.please_login_first);
					return;
				}
				// The dialog is closed in loadBuyData's callback, by parseNetworkResponse or
				// onError.
				startMyProgressDialog(getActivity());
				loadBuyData();
				break;
			case R.id.tv_bangding:
				// The checks run in order: first login, then having a recipient. Only after both
				// does it open the scanner with the default recipient's id, name and avatar.
				// Integer.valueOf throws NumberFormatException if the stored id is empty or not a
				// number.
				if (!PgyApplication.userInfo.isState()) {
					showToast(R.string.please_login_first);
					return;
				} else if (!PgyApplication.userInfo.isHasCare()) {//没有被照护人
					showToast(R.string.please_add_first);
					return;
				} else {
					in = new Intent(getActivity(), CaptureActivity.class);
					//当前被照护人id
					in.putExtra("extras:health_care_id", Integer.valueOf(PgyApplication.userInfo.getDefaulHealth().getId()));
					//被照护人姓名
					in.putExtra("extras:health_care_name", PgyApplication.userInfo.getDefaulHealth().getAppellation());
					//被照护人头像
					in.putExtra("extras:health_care_icon", PgyApplication.userInfo.getDefaulHealth().getAvatar());
					ActivityUtil.jumpToAnotherActivity(getActivity(), in);
				}
				break;


			case R.id.tv_get_data:
				// Re-arms isShowToast so that this manual refresh reports the server message. The
				// dialog is closed in loadData's callback.
				isShowToast = true;
				startMyProgressDialog(getActivity());
				// loadData sends an empty string in place of a null token or id.
				loadData(PgyApplication.userInfo.getToken(), PgyApplication.userInfo.getDefaulHealth().getId());
				break;
			default:
				break;
		}
	}

	/**
	 * 接口介绍：血压仪购买接口
	 */
	private void loadBuyData() {
		// Posts with no parameters, tagged with this fragment. parseNetworkResponse closes the
		// dialog and returns the body as a String, which onResponse casts back and parses.
		OkHttpUtils.post().url(" https://api.health.example:8446/app/ihuanxiao/v53/booldPressure/instrument").tag(this).build()
				.execute(new Callback<Object>() {

					@Override
					public void onError(Call call, Exception e, int id) {
						stopMyProgressDialog();
						showToast(R.string.result_error);
					}

					@Override
					public void onResponse(Object response, int id) {
						try {
							JSONObject obj = new JSONObject((String) response);
							boolean success = obj.optBoolean("success");
							// Only a success flag of true opens the monitor screen, with state 114
							// and service_fragment "other". optBoolean gives false for a missing
							// flag, so that case, like a false flag, does nothing and shows no
							// toast.
							if (success) {
								Intent it = new Intent(getActivity(), RemoteMonitorActivity.class);
								it.putExtra("state", 114);
								it.putExtra("service_fragment", "other");
								ActivityUtil.jumpToAnotherActivity(getActivity(), it);
							}

						} catch (JSONException e) {
							LogUtil.e("购买血压仪接口json解析", e.getMessage());
							e.printStackTrace();
						}
					}

					@Override
					public Object parseNetworkResponse(Response response, int id) throws Exception {
						// Runs before onResponse, so the dialog is already closed whatever
						// onResponse does with the body.
						stopMyProgressDialog();
						String json = response.body().string();
						return json;
					}
				});
	}
	@Override
	public int getLayoutId(){
		return R.layout.zhineng_tongbu;
	}

	@Override
	public void onStart() {
		super.onStart();
		// When logged out, only the login tip is shown and the device layouts keep their current
		// visibility. When logged in, all three are hidden until getCareMan's reply lets
		// updateCareMan choose.
		if (!PgyApplication.userInfo.isState()) {
			tvTips1.setText(R.string.family_phone_tip2);
			tvTips2.setText(R.string.login);
			layoutTipSmart.setVisibility(View.VISIBLE);
		} else {
			layoutHasDevice.setVisibility(View.GONE);
			layoutNoDevice.setVisibility(View.GONE);
			layoutTipSmart.setVisibility(View.GONE);
			getCareMan();
		}
	}

	public void updateCareMan() {
		// The tip and the device layout are decided separately, so a user with no recipient still
		// gets one of the two device layouts.
		if (!PgyApplication.userInfo.isHasCare()) {
			tvTips1.setText(R.string.add_get_more_suggest);
			tvTips2.setText(R.string.click_add);
			layoutTipSmart.setVisibility(View.VISIBLE);
		} else {
			layoutTipSmart.setVisibility(View.GONE);
		}//没有血压仪
		// Only the exact string "true" counts as a bound meter. Any other value, including null or
		// "", shows the no-device layout and a different background color.
		if (PgyApplication.userInfo.getDefaulHealth().getBindXueyaji() == null || !"true".equals(PgyApplication.userInfo.getDefaulHealth().getBindXueyaji())) {
			layoutHasDevice.setVisibility(View.GONE);
			layoutNoDevice.setVisibility(View.VISIBLE);
			layoutSmartAll.setBackgroundColor(Color.parseColor("#ffffff"));
		} else {//有血压仪
			layoutHasDevice.setVisibility(View.VISIBLE);
			layoutNoDevice.setVisibility(View.GONE);
			layoutSmartAll.setBackgroundColor(Color.parseColor("#f5f6f7"));
			// Only this branch fetches a reading, so the dialog opened here is closed by
			// loadData's callback.
			startMyProgressDialog(getActivity());
			loadData(PgyApplication.userInfo.getToken(), PgyApplication.userInfo.getDefaulHealth().getId());
		}
	}

	@Override
	public void initView(View view) {

	}

	@Override
	public void initData() {

	}

	/**
	 * 接口介绍：获取血压记录
	 */
	private void loadData(String token, String id) {
		// The token and id are sent as form parameters.
		OkHttpUtils.post().url(" https://api.health.example:8446/app/ihuanxiao/v53/booldPressure/output").tag(this)
				.addParams("token", token != null ? token : "").addParams("id", id != null ? id : "")
				.build().execute(new Callback<Object>() {

			@Override
			public void onError(Call call, Exception e, int id) {
				stopMyProgressDialog();
				showToast(R.string.result_error);
			}

			@Override
			public void onResponse(Object response, int id) {
				try {
					BloodBean b = new BloodBean();
					JSONObject obj = new JSONObject((String) response);
					// getString throws JSONException if success or message is missing. The catch
					// below then logs it, and the views keep their previous values.
					String success = obj.getString("success");
					String message = obj.getString("message");

					if (success.equals("true")) {
						JSONObject object = obj.getJSONObject("bpData");
						b.setHeartRate(object.getString("heartRate"));
						b.setHighBlood(object.getString("highBlood"));
						b.setLowBlood(object.getString("lowBlood"));
						b.setSendTime(object.getString("measureTime"));

						// A heart rate of "0" counts as no measurement: the time is hidden and the
						// share fields keep their previous values. Any other value shows the time
						// and refreshes all five share fields.
						if ("0".equals(b.getHeartRate())) {
							isTvSureRed = false;
							tvMeasureTime.setVisibility(View.GONE);
						} else {
							isTvSureRed = true;
							tvMeasureTime.setVisibility(View.VISIBLE);
							tvMeasureTime.setText(b.getSendTime());
							resultUrl = obj.getString("resultUrl");
							shareTitle = obj.getString("title");
							imageUrl = obj.getString("iconUrl");
							shareContent = obj.getString("shareContent");
							// Spaces in the share link become %20, so "a b" turns into "a%20b".
							// Other characters are left as they are.
							shareUrl = obj.getString("shareUrl").replace(" ", "%20");
						}

						// The three readings are set in both branches, so a "0" heart rate still
						// shows the high and low values from the reply.
						tvHighBlood.setText(b.getHighBlood());
						tvLowBlood.setText(b.getLowBlood());
						tvHeartRate.setText(b.getHeartRate());
						if (isShowToast) {
							showToast(message);
							isShowToast = false;
						}
					} else {
						// On an unsuccessful reply the reading is reset to zeros instead of
						// keeping the previous values.
						isTvSureRed = false;
						tvMeasureTime.setVisibility(View.GONE);

						tvHighBlood.setText("0");
						tvLowBlood.setText("0");
						tvHeartRate.setText("0");
						if (isShowToast) {
							showToast(message);
							isShowToast = false;
						}
					}

				} catch (JSONException e) {
					LogUtil.e("获取血压接口json解析", e.getMessage());
					e.printStackTrace();
				}
			}

			@Override
			public Object parseNetworkResponse(Response response, int id) throws Exception {
				// Closes the dialog before onResponse runs, so a JSON failure there still leaves
				// it closed. The body is logged and returned as a String.
				stopMyProgressDialog();
				String json = response.body().string();
				LogUtil.e("获取数据接口+++++", json);
				return json;
			}
		});
	}

	public void watchAnalysis() {
		PgyApplication.fromActivity = InputBloodActivity.class;
		// Passes the fields saved by the last non-zero reading. Before any such reply they are all
		// null.
		ShareBean sb = new ShareBean(imageUrl, resultUrl, "血压分析", shareTitle, shareContent, shareUrl);
		Intent in = new Intent(getActivity(), NewsActivity.class);
		in.putExtra("mallLuoBo", "1");
		in.putExtra("extras:share_news_bean", sb);
		ActivityUtil.jumpToAnotherActivity(getActivity(), in);
	}

	public void getCareMan() {
		// When logged out this method does nothing, and no request is sent.
		if (PgyApplication.userInfo.isState()) {
			OkHttpUtils.post().url(" https://api.health.example:8446/app/ihuanxiao/v53/healthUser/list").tag(this)
					.addParams("token", PgyApplication.userInfo.getToken()).build()
					.execute(new Callback<CarePeopleEntity>() {
						@Override
						public CarePeopleEntity parseNetworkResponse(Response response, int i) throws Exception {
							String json = response.body().string();
							// The parsed entity is stored in the field as well as returned, and
							// onResponse reads the list from that field.
							carePeopleEntity = new Gson().fromJson(json, CarePeopleEntity.class);
							return carePeopleEntity;
						}

						@Override
						public void onError(Call call, Exception e, int i) {
							// This request opens no progress dialog, so onError only shows the
							// toast.
							showToast(R.string.result_error);
						}

						@Override
						public void onResponse(CarePeopleEntity healthUserInfo, int i) {
							// An unsuccessful reply changes nothing: healthUsers and userInfo stay
							// as they were, and the layouts stay hidden as onStart left them.
							if (healthUserInfo.isSuccess()) {
								healthUsers = carePeopleEntity.getHealthUserList();
								updateAll();
							}
						}
					});
		}
	}

	/**
	 * 根据查出来的数据，保存被照护人属性到全局变量，并刷新界面;
	 */
	public void updateAll() {
		// Compares the stored default id with each entry's id turned into a string, so a stored
		// "12" matches an entry whose getId() is 12. The matching entry's values are copied into
		// the default. A null or empty list instead clears every default field to "" and marks
		// hasCare false.
		if (healthUsers != null && healthUsers.size() > 0) {
			PgyApplication.userInfo.setHasCare(true);
			boolean isEmpty = true;
			for (CarePeopleEntity.HealthUser mHealth : healthUsers) {
				if (PgyApplication.userInfo.getDefaulHealth().getId().equals(mHealth.getId() + "")) {
					isEmpty = false;
					//根据id将-->defaultHealth所有属性复制
					PgyApplication.userInfo.getDefaulHealth().setAppellation(mHealth.getAppellation());
					PgyApplication.userInfo.getDefaulHealth().setId(mHealth.getId() + "");
					PgyApplication.userInfo.getDefaulHealth().setAvatar(mHealth.getAvatar());
					PgyApplication.userInfo.getDefaulHealth().setBinding(mHealth.getBinding() + "");
					PgyApplication.userInfo.getDefaulHealth().setBindXueyaji(mHealth.getBindXueyaji() + "");
					break;
				}
			}
			// isEmpty stays true only when the loop ends without a match, for example when the
			// stored id is "". The first entry then becomes the default.
			if (isEmpty) {
				PgyApplication.userInfo.getDefaulHealth().setAppellation(healthUsers.get(0).getAppellation());
				PgyApplication.userInfo.getDefaulHealth().setId(healthUsers.get(0).getId() + "");
				PgyApplication.userInfo.getDefaulHealth().setAvatar(healthUsers.get(0).getAvatar());
				PgyApplication.userInfo.getDefaulHealth().setBinding(healthUsers.get(0).getBinding() + "");
				PgyApplication.userInfo.getDefaulHealth().setBindXueyaji(healthUsers.get(0).getBindXueyaji() + "");
			}
		} else {
			PgyApplication.userInfo.setHasCare(false);
			PgyApplication.userInfo.getDefaulHealth().setAppellation("");
			PgyApplication.userInfo.getDefaulHealth().setId("");
			PgyApplication.userInfo.getDefaulHealth().setAvatar("");
			PgyApplication.userInfo.getDefaulHealth().setBinding("");
			PgyApplication.userInfo.getDefaulHealth().setBindXueyaji("");
		}
		// updateCareMan reads the values written above, so it must run after them. The host
		// activity is then asked to refresh, and the cast throws if the host is not an
		// InputBloodActivity.
		updateCareMan();
		((InputBloodActivity) getActivity()).updateRight();
	}

}
