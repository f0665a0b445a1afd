/*
 * Shows the health archive of the current care person: the latest blood pressure and heart rate, a
 * history chart and one result badge. It also offers entry points to sign in, add a care person,
 * health advice, history, buying a monitor and calling family. onStart sets the header from
 * PgyApplication.userInfo and then calls loadData, whose response updateUi parses into the views.
 * onClickView routes taps; the family-call path runs loadFamilyData, bodaDialog, applyPermission
 * and callPhone in that order, with phoneNumber carrying the number between those steps.
 */
package com.telvafen.ihuanxiao.activitys.home;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.Utils.LogUtil;
import com.telvafen.ihuanxiao.Utils.MaDateUtil;
import com.telvafen.ihuanxiao.activitys.caremen.AddCareManActivity;
import com.telvafen.ihuanxiao.activitys.login.SignInActivity;
import com.telvafen.ihuanxiao.activitys.myinfo.mycaremen.FamilyCallActivity;
import com.telvafen.ihuanxiao.activitys.service.RemoteMonitorActivity;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.BloodBean;
import com.telvafen.ihuanxiao.common.ImageLoaderUtils;
import com.telvafen.ihuanxiao.network.HttpJudGe;
import com.telvafen.ihuanxiao.widgets.Chart.ChartComboLineColumnView;
import com.telvafen.ihuanxiao.widgets.MyDialog.HttpDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 健康档案页面
 */

public class HealthDocumentActivity extends BaseActivity {

	ImageView ivHead;

	TextView tvCareMan;
	TextView tvNodata;
	TextView tvLogin;
	/**
	 * Seven badge images, one per result code; hideResult hides all of them so updateUi can leave
	 * a single one visible.
	 */
	ImageView ivZc,ivDxy,ivPg,ivQdgy,ivZdgy,ivZddgy,ivGuale;
	TextView tvTesttime;
	TextView tvHightBlood;
	TextView tvLowBlood;
	TextView tvHeartRate;
	/**
	 * Fed by updateUi with the date list and the reading list, in the same order.
	 */
	ChartComboLineColumnView mChart;
	/**
	 * Set by bodaDialog and read by callPhone, which may run later from the permission callback.
	 */
	private String phoneNumber; //拨打电话，家人的电话

	/**
	 * Routes taps by view id; ids not listed here do nothing.
	 */
	public void onClickView(View v){
		switch (v.getId()){
			case R.id.tv_login:
				// The label that onStart set decides the action: the login label opens
				// SignInActivity; the add label opens AddCareManActivity and records this class in
				// PgyApplication.fromActivity.
				if (tvLogin.getText().toString().equals("登录")) {
					ActivityUtil.jumpToAnotherActivity(
							this, SignInActivity.class);
					overridePendingTransition(R.anim.in_from_down,
							R.anim.out_to_up);
				}
				if (tvLogin.getText().toString().equals("添加")) {
					ActivityUtil.jumpToAnotherActivity(
							this, AddCareManActivity.class);
					PgyApplication.fromActivity = HealthDocumentActivity.class;
				}


				break;
			case R.id.tv_jiankang_jianyi:
				ActivityUtil.jumpToAnotherActivity(
						this,HealthSuggestActivity.class);
				break;
			case R.id.iv_buy:
				// The progress dialog opened here is closed by loadBuyData's callback.
				startMyProgressDialog(this);
				loadBuyData();

				break;
			case R.id.ll_history:
				Intent intent=new Intent(this, HistoryDataActivity.class);
				// History is opened for the default health user with state history_into.
				intent.putExtra("healthUserId",PgyApplication.userInfo.getDefaulHealth().getId());
				intent.putExtra("state","history_into");
				ActivityUtil.jumpToAnotherActivity(this,intent);
				break;
			case R.id.layout_qinqing_hujiao:
				// Calling family needs login and a care person; without a network connection a
				// HttpDialog is shown and no request is sent.
				if (!PgyApplication.userInfo.isState()) {
					showToast("还未登录，请先登录!");
					return;
				}
				if (!PgyApplication.userInfo.isHasCare()) {
					showToast("还未添加关心的人，请先添加！");


				} else {
					//先查询亲情号，如果有就直接打电话，没有跳到FamilyCallActivity，选择打给哪个家人
					if(HttpJudGe.isNetworkConnected(this)){
						startMyProgressDialog(this);
						loadFamilyData(PgyApplication.userInfo.getToken(),PgyApplication.userInfo.getDefaulHealth().getId());
					}else {
						HttpDialog httpDailog=new HttpDialog();
						httpDailog.show(this);
					}

				}


				break;
		}
	}

	/**
	 * Asks the server whether the health user has a bound family number; parseNetworkResponse
	 * returns the raw body as a String, and onResponse reads it as JSON.
	 */
	private void loadFamilyData(String token,String id){

		OkHttpUtils.post().url(" https://app-server.example:8446/app/ihuanxiao/v53/queryHealthUser/phone").tag(this)
				.addParams("token", token == null ? "" : token)
				.addParams("id", id == null ? "" : id)
				.build().execute(new Callback() {
			@Override
			public Object parseNetworkResponse(Response response, int id) throws Exception {
				stopMyProgressDialog();
				String result=response.body().string();
				return result;

			}
			@Override
			public void onError(Call call, Exception e, int id) {
				stopMyProgressDialog();
				showToast("网络异常，请稍后重试");
			}

			@Override
			public void onResponse(Object response, int id) {
				stopMyProgressDialog();
				try {
					JSONObject jsonObject=new JSONObject((String)response);

					// The binding field is compared as text. When it reads "true", a confirm
					// dialog with count 1 leads to a call to the phone field. Otherwise the user
					// picks a family member in FamilyCallActivity.
					if(jsonObject.getString("binding").equals("true")){
						String tel=jsonObject.getString("phone");
						bodaDialog( 1, "确认呼叫?", tel);

					}
					else {
						//跳到FamilyCallActivity
						Intent intent=new Intent(HealthDocumentActivity.this, FamilyCallActivity.class);
						intent.putExtra("healthUserId",PgyApplication.userInfo.getDefaulHealth().getId());
						ActivityUtil.jumpToAnotherActivity(HealthDocumentActivity.this,intent);
					}

				} catch (JSONException e) {
					LogUtil.e("查询关心的人亲情号接口json解析", e.getMessage());
					e.printStackTrace();
				}
			}
		});

	}

	/**
	 * 隐藏所有结果标志
	 */
	private void hideResult(){
		ivDxy.setVisibility(View.INVISIBLE);
		ivZc.setVisibility(View.INVISIBLE);
		ivPg.setVisibility(View.INVISIBLE);
		ivQdgy.setVisibility(View.INVISIBLE);
		ivZdgy.setVisibility(View.INVISIBLE);
		ivZddgy.setVisibility(View.INVISIBLE);
		ivGuale.setVisibility(View.INVISIBLE);
	}
	@Override
	protected void onStart() {
		super.onStart();
		// The header has three states: not logged in, logged in without a care person, or the care
		// person's avatar and appellation.
		if (!PgyApplication.userInfo.isState()) {

			tvCareMan.setText(R.string.health_not_logged_in);
			tvLogin.setText("登录");
			tvLogin.setVisibility(View.VISIBLE);
		} else if (!PgyApplication.userInfo.isHasCare()) {
			tvCareMan.setText(R.string.health_not_added);
			tvLogin.setText("添加");
			tvLogin.setVisibility(View.VISIBLE);
		} else {
			ImageLoader. getInstance().displayImage(PgyApplication.userInfo.getDefaulHealth().getAvatar(), ivHead, ImageLoaderUtils.getDisplayImageOptionsNoLoad(R.mipmap.img_defaultavatar));
			tvCareMan.setText("关心的人-"+PgyApplication.userInfo.getDefaulHealth().getAppellation());
			tvLogin.setVisibility(View.GONE);
		}

		// The archive is reloaded on every onStart, in all three header states.
		loadData(PgyApplication.userInfo.getToken(),PgyApplication.userInfo.getDefaulHealth().getId());
	}

	/**
	 * The dialog is closed in parseNetworkResponse or onError, so onResponse does not close it
	 * again.
	 */
	private void loadData( String token,String id){
		startMyProgressDialog(this);
		OkHttpUtils.post().url(" https://app-server.example:8446/app/ihuanxiao/v53/health/archives").tag(this)
				.addParams("token", token == null ? "" : token)
				.addParams("id", id == null ? "" : id)
				.build().execute(new Callback() {
			@Override
			public Object parseNetworkResponse(Response response, int id) throws Exception {
				stopMyProgressDialog();
				String result=response.body().string();
				return result;
			}

			@Override
			public void onError(Call call, Exception e, int id) {
				stopMyProgressDialog();
				showToast("网络异常，请稍后重试");
			}

			@Override
			public void onResponse(Object response, int id) {
				updateUi((String)response);
			}
		});


	}
	/**
	 * Parses the archive response. healthPro gives the headline values and healthUserData gives
	 * the per-reading list for the chart. Any missing key throws JSONException, which ends the
	 * update and leaves the views as they were.
	 */
	private void updateUi(String response){
		String sendtime="";
		String heartR="";
		String highB="";
		String lowB="";
		String resultC="";
		try {
			JSONObject jsonObject=new JSONObject(response);
			boolean success=jsonObject.getBoolean("success");
			String healthUDR=jsonObject.getString("healthUDR");
			String haveData=jsonObject.getString("haveData");

			JSONObject healthPro=jsonObject.getJSONObject("healthPro");
			heartR=healthPro.getString("heartR");
			highB=healthPro.getString("highB");
			lowB=healthPro.getString("lowB");
			resultC=healthPro.getString("resultC");
			sendtime=healthPro.getString("sendtime");

			ArrayList<BloodBean> booldList=new ArrayList<BloodBean>();
			ArrayList<String> sendTimeList=new ArrayList<String>();
			JSONArray healthUserData=jsonObject.getJSONArray("healthUserData");
			// Each entry becomes a BloodBean, and its date is also collected as a chart label at
			// the same index.
			for(int i=0;i<healthUserData.length();i++){
				BloodBean bloodBean=new BloodBean();
				JSONObject jsonObject1=healthUserData.getJSONObject(i);
				bloodBean.setSendTime(jsonObject1.getString("date"));
				bloodBean.setHeartRate(jsonObject1.getString("heartRate"));
				bloodBean.setHighBlood(jsonObject1.getString("highBlood"));
				bloodBean.setLowBlood(jsonObject1.getString("lowBlood"));
				bloodBean.setResultCode(jsonObject1.getString("resultCode"));
				booldList.add(bloodBean);
				sendTimeList.add(bloodBean.getSendTime());
			}
			//关心的人有任意一条非零测量数据，不管是什么时候，就算有数据
			for(int i=0;i<booldList.size();i++){
				if(Integer.parseInt(booldList.get(i).getHeartRate())!=0||Integer.parseInt(booldList.get(i).getLowBlood())!=0||Integer.parseInt(booldList.get(i).getHighBlood())!=0) {
					haveData = "true";
					break;
				}
				else
					haveData="false";

			}
			boolean hasTodayDate=false;
			// Stricter than the loop above. A reading counts only if it was sent today and all
			// three values are non-zero, so a reading of today with heart rate 72, low 80 and high
			// 0 does not count.
			for(int i=0;i<booldList.size();i++) {
				if (MaDateUtil.isToday(booldList.get(i).getSendTime())&&Integer.parseInt(booldList.get(i).getHeartRate()) != 0 && Integer.parseInt(booldList.get(i).getLowBlood()) != 0 && Integer.parseInt(booldList.get(i).getHighBlood()) != 0) {
					hasTodayDate = true;
					break;
				}
			}

			tvTesttime.setText(sendtime);
			tvHightBlood.setText(highB);
			tvLowBlood.setText(lowB);
			tvHeartRate.setText(heartR);

			mChart.setData(sendTimeList, booldList, true);

			// At most one code can match. Each match hides every badge first, and a code matching
			// none of these leaves the badges as they were.
			if(resultC.equals("dixueya")){
				hideResult();
				ivDxy.setVisibility(View.VISIBLE);
			}
			if(resultC.equals("zhengchangxueya")){
				hideResult();
				ivZc.setVisibility(View.VISIBLE);
			}
			if(resultC.equals("xueyapiangao")){
				hideResult();
				ivPg.setVisibility(View.VISIBLE);
			}

			if(resultC.equals("yijigaoxueya")){
				hideResult();
				ivQdgy.setVisibility(View.VISIBLE);
			}
			if(resultC.equals("erjigaoxueya")){
				hideResult();
				ivZdgy.setVisibility(View.VISIBLE);
			}
			if(resultC.equals("sanjigaoxueya")){
				hideResult();
				ivZddgy.setVisibility(View.VISIBLE);
			}
			if(resultC.equals("danchunshousuoqigaoxueya")){
				hideResult();
				ivGuale.setVisibility(View.VISIBLE);
			}
			//没数据
			if(haveData.equals("true"))
				tvNodata.setVisibility(View.GONE);
			else {
				hideResult();
				ivZc.setVisibility(View.VISIBLE);

				tvNodata.setVisibility(View.VISIBLE);
			}

			//今天没测量
			if(!hasTodayDate){
				if(PgyApplication.userInfo.getToken()!=null&&!PgyApplication.userInfo.getToken().isEmpty()){
					hideResult();
					ivZc.setVisibility(View.VISIBLE);
				}

			}


		} catch (JSONException e) {
			LogUtil.e("健康档案接口json解析", e.getMessage());

			e.printStackTrace();
		}

	}
	@Override
	public void initView() {

	}

	@Override
	public void initData() {

	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_jiankang_document;
	}

	/**
	 * 购买血压仪
	 */
	private void loadBuyData(){
		// Sends no parameters. On success it opens RemoteMonitorActivity with state 114 and
		// service_fragment "other"; when success is false, nothing visible happens.
		OkHttpUtils.post().url(" https://app-server.example:8446/app/ihuanxiao/v53/booldPressure/instrument").tag(this).
				build().execute(new Callback() {

			@Override
			public Object parseNetworkResponse(Response response, int id) throws Exception {
				stopMyProgressDialog();
				String result=response.body().string();
				return result;
			}

			@Override
			public void onError(Call call, Exception e, int id) {
				stopMyProgressDialog();
				showToast("网络异常，请稍后重试");
			}

			@Override
			public void onResponse(Object response, int id) {
				try {
					JSONObject jsonObject=new JSONObject((String)response);
					boolean success=jsonObject.optBoolean("success");
					if(success){
						Intent it=new Intent(HealthDocumentActivity.this, RemoteMonitorActivity.class);
						it.putExtra("state",114);
						it.putExtra("service_fragment","other");

						ActivityUtil.jumpToAnotherActivity(HealthDocumentActivity.this,it);
					}

				} catch (JSONException e) {
					LogUtil.e("购买血压仪接口json解析", e.getMessage());
					e.printStackTrace();
				}
			}
		});
	}
	/**
	 * Only count 1 leads to a call; with any other count the confirm button just closes the
	 * dialog.
	 */
	private void bodaDialog(final int count, String message,
						   String phone){
		phoneNumber=phone;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message);
		builder.setTitle("提示");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(count==1){
					applyPermission();
				}
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		builder.create().show();
	}
	// 申请拨打电话权限，已授权则直接拨打
	private void applyPermission() {
		// Before API 23 CALL_PHONE is granted at install. From 23 on it must be requested at
		// runtime, and the request code 123 is matched in onRequestPermissionsResult.
		if (Build.VERSION.SDK_INT >= 23) {
			int checkCallPhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
			if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 123);
			} else {
				callPhone();
			}
		} else {
			callPhone();
		}
	}
	private void callPhone() {
		// ACTION_CALL places the call directly without the dialer's confirmation and needs
		// CALL_PHONE to have been granted.
		Intent localIntent = new Intent(Intent.ACTION_CALL, Uri
				.parse("tel:" + phoneNumber));
		localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(localIntent);
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
										   int[] grantResults) {

		switch (requestCode) {
			case 123:
				// Calls only if the first result is a grant; a denial ends the flow without a
				// message, and other request codes go to super.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					callPhone();
				}
				break;
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				break;
		}
	}
}
