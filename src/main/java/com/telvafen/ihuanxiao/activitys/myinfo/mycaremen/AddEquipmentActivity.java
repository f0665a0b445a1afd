/*
 * Lets the user bind a device to a cared-for person by typing or scanning a device id and entering
 * a serial number. `initView` reads the person's id, name and icon from the intent.
 * `onTextChanged` keeps trimmed copies of both fields and enables save only when both are
 * non-empty. Save runs `postDevicesInfo`, whose parsed reply drives `showDialog`; confirming there
 * calls `postAddEquipment`, which updates the shared `PgyApplication.userInfo` and opens a screen
 * chosen by the returned equipment type. A scan result arriving in `onActivityResult` fills the id
 * field and goes through the same text-change path.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.mycaremen;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torsatec.library.app.AppManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.MaStringUtil;
import com.telvafen.ihuanxiao.activitys.inputBlood.InputBloodActivity;
import com.telvafen.ihuanxiao.activitys.medicineBox.DrugBoxRecordActivity;
import com.telvafen.ihuanxiao.activitys.wrist_watch.DeviceDetailsActivity;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.ScanDeviceEntity;
import com.telvafen.ihuanxiao.common.ImageLoaderUtils;
import com.telvafen.ihuanxiao.network.HttpJudGe;
import com.telvafen.ihuanxiao.widgets.ButtonSelector;
import com.telvafen.ihuanxiao.widgets.MyCircleImageView;
import com.telvafen.ihuanxiao.widgets.MyDialog.HttpDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AddEquipmentActivity extends BaseActivity {
	@BindView(R.id.tv_title)
	TextView tv_title;
	@BindView(R.id.tv_equipment_name)
	TextView tv_equipment_name;
	@BindView(R.id.et_equipment_id)
	EditText et_equipment_id;
	@BindView(R.id.et_produciton_sn)
	EditText et_produciton_sn;
	@BindView(R.id.bt_save)
	TextView bt_save;
	/**
	 * Trimmed copies of the two input fields, refreshed on every text change. `equipmentId` is
	 * also what `postAddEquipment` later sends, so it must still hold the queried id when the
	 * dialog is confirmed.
	 */
	private String equipmentId = "";
	private String serialNumber = "";
	private ScanDeviceEntity equipmentEntity = new ScanDeviceEntity();

	@BindView(R.id.llyt_equipment_id)
	LinearLayout llyt_equipment_id;
	@BindView(R.id.llyt_production_sn)
	LinearLayout llyt_production_sn;
	/**
	 * Display name of the cared-for person from the intent extras; it is shown in the header and
	 * the dialog, and passed on to the drug-box screen.
	 */
	private String applictaion;
	private String HeadUrl;
	@BindView(R.id.iv_head_photo)
	MyCircleImageView ivHeadPortrait;
	/**
	 * Defaults to 0 when the extra is absent. It is sent as `healthUserId` and compared as a
	 * string with the default health user's id, e.g. 12 becomes "12".
	 */
	private int  careManID;

	@Override
	public int getLayoutId() {
		return R.layout.activity_add_equipment;
	}

	@Override
	public void initView() {
		if (getIntent() != null) {
			Intent intent = getIntent();
			careManID=intent.getIntExtra("healthUserId",0);
			applictaion = intent.getStringExtra("extras:health_care_name");
			HeadUrl = intent.getStringExtra("extras:health_care_icon");
		}
		tv_title.setText(R.string.add_equipment);
		ButtonSelector.setCorner(this, llyt_equipment_id, 4,
				R.color.backF5F6F7);
		ButtonSelector.setCorner(this, llyt_production_sn, 4,
				R.color.backF5F6F7);
		// Save stays disabled until `onTextChanged` sees both fields non-empty.
		bt_save.setEnabled(false);

	}

	@Override
	public void initData() {
		updateImage();

	}

	/**
	 * Shows the person's name and loads the icon URL into the round image, with the default avatar
	 * resource set in the display options.
	 */
	public void updateImage() {
		tv_equipment_name.setText(applictaion);
		ImageLoader.getInstance().displayImage(HeadUrl, ivHeadPortrait,
				ImageLoaderUtils.getDisplayImageOptions(R.mipmap.img_defaultavatar));
	}

	@OnClick({ R.id.bt_save})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_save:
			// The button is only enabled when both fields are non-empty, but the id must also be
			// at least 5 characters after trimming: "1234" shows the tip toast, "12345" goes on to
			// the query. The serial number needs only to be non-empty.
			if(equipmentId.length()<5){
				showToast(R.string.add_equipment_tip);
			}else{
				postDevicesInfo(equipmentId, serialNumber);
			}


			break;

		default:
			break;
		}
	}

	/**
	 * Asks the server about the device, with type fixed to "manual". The progress dialog started
	 * here is closed in both `onError` and `onResponse`.
	 */
	private void postDevicesInfo(String cuid, String serialNumber) {
		startMyProgressDialog(this);
		OkHttpUtils

				.post()
				.url(" https://api.example:8446/app/v53/equipment/query")
				.tag(this)
				.addParams("equipmentId", cuid)
				.addParams("serialNumber", serialNumber)
				.addParams("type","manual")
				.build()
				.execute(
						new Callback<ScanDeviceEntity>() {


							@Override
							public ScanDeviceEntity parseNetworkResponse(Response response, int id) throws Exception {
								// The body is read once into a string and mapped by Gson onto
								// `ScanDeviceEntity`, which `onResponse` receives.
								String string = response.body().string();
								return  new Gson().fromJson(string,ScanDeviceEntity.class);
							}

							@Override
							public void onError(Call call, Exception e, int id) {
								// On failure only the progress dialog is closed; the user sees no
								// message.
								stopMyProgressDialog();
							}

							@Override
							public void onResponse(ScanDeviceEntity response, int id) {
								stopMyProgressDialog();
								showDialog(response);
							}

						});

	}

	/**
	 * Bound to both fields, so it rereads both on every edit regardless of which one changed.
	 */
	@OnTextChanged({ R.id.et_equipment_id, R.id.et_produciton_sn })
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		equipmentId = et_equipment_id.getText().toString().trim();
		serialNumber= et_produciton_sn.getText().toString().trim();
		if (!MaStringUtil.isEmpty(equipmentId)&&!MaStringUtil.isEmpty(serialNumber)) {
			bt_save.setEnabled(true);
			bt_save.setBackgroundResource(R.mipmap.btn_redshadow_296);
		} else {
			bt_save.setEnabled(false);
			bt_save.setBackgroundResource(R.mipmap.btn_grayshadow_296);
		}
	}

	public void showDialog(ScanDeviceEntity response) {
		final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		final Window window = alertDialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// Alpha 1 keeps the dialog fully opaque. The custom layout is set after `show()` so that
		// it replaces the default content the dialog installs on showing.
		lp.alpha = (float) 1;
		alertDialog.show();
		window.setAttributes(lp);
		window.setContentView(R.layout.my_dialog_binding);
		ButtonSelector.setCorner(this,
				window.findViewById(R.id.llyt_dialog_bidding), 5, R.color.white);
		LinearLayout llyt_success = (LinearLayout) window
				.findViewById(R.id.llyt_success);
		LinearLayout llyt_fail = (LinearLayout) window
				.findViewById(R.id.llyt_fail);
		LinearLayout llyt_success1 = (LinearLayout) window
				.findViewById(R.id.llyt_success1);
		TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);

		// The layout holds both a success section and a failure section; exactly one pair is made
		// visible depending on the server's success flag.
		if (response.isSuccess()) {

			llyt_success.setVisibility(View.VISIBLE);
			llyt_fail.setVisibility(View.GONE);
			llyt_success1.setVisibility(View.VISIBLE);
			tv_cancel.setVisibility(View.GONE);
			TextView ok = (TextView) window.findViewById(R.id.tv_sure_bidding);
			TextView tv_equipment_type = (TextView) window
					.findViewById(R.id.tv_equipment_type);
			TextView tv_equipment_ID = (TextView) window
					.findViewById(R.id.tv_equipment_ID);
			TextView tv_reserve_phone = (TextView) window
					.findViewById(R.id.tv_reserve_phone);
			// If the entity or its model is missing, the exception is only logged and the labels
			// keep their layout text; the confirm button below is still wired.
			try {

				// This local `equipmentId` shadows the field and only labels the dialog; the field
				// is what gets bound.
				String equipmentType = "关心的人:" +applictaion;
				String equipmentId="设备名称" + ":" + response.getEntity().getModel().getName();
				tv_equipment_type.setText(equipmentType);
				tv_equipment_ID.setText(equipmentId);
				tv_reserve_phone.setText("设备ID" + ":" + response.getEntity().getSn());
			} catch (Exception e) {
				e.printStackTrace();
			}

			ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					alertDialog.cancel();
					// The dialog is closed before the bind request starts its own progress dialog.
					postAddEquipment();
				}
			});
			TextView cancel = (TextView) window
					.findViewById(R.id.tv_cancel_bidding);
			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					alertDialog.cancel();
				}
			});
		} else {
			llyt_success.setVisibility(View.GONE);
			llyt_fail.setVisibility(View.VISIBLE);
			llyt_success1.setVisibility(View.GONE);
			tv_cancel.setVisibility(View.VISIBLE);
			TextView tv_fail_message = (TextView) window
					.findViewById(R.id.tv_fail_message);
			tv_fail_message.setText(response.getMessage());
			tv_cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					alertDialog.cancel();
				}
			});
		}

	}
	/**
	 * Binds the device to the person with the session token from the shared user info. When
	 * offline it shows `HttpDialog` and starts no progress dialog.
	 */
	public void postAddEquipment() {
		if (HttpJudGe.isNetworkConnected(this)) {
			startMyProgressDialog(this);
			OkHttpUtils.post().url(" https://api.example:8446/app/v53/member/equipmentAdd").tag(this)
					.addParams("equimentId",equipmentId)
					.addParams("token", PgyApplication.userInfo.getToken())
					.addParams("healthUserId", ""+careManID).build()
					.execute(new Callback() {

						// Returns the raw body string; `onResponse` parses it with `org.json`
						// instead of Gson.
						@Override
						public Object parseNetworkResponse(final Response response, int id) throws Exception {
							final String msg = response.body().string();
							return msg;
						}

						@Override
						public void onError(Call call, Exception e, int id) {
							stopMyProgressDialog();
						}

						@Override
						public void onResponse(Object response, int id) {
							stopMyProgressDialog();
							try {
								JSONObject js = new JSONObject(response.toString());
								String success = js.optString("success");
								String message = js.optString("message");
								// `optString` turns a JSON boolean into text, so
								// `{"success":true}` yields "true" here; a missing key yields ""
								// and takes the failure branch.
								if ("true".equals(success)) {
									// `entity` is read as text and parsed again; for a nested
									// object `optString` returns its JSON form.
									String entity = js.optString("entity");
									JSONObject jsonObject = new JSONObject(
											entity);
									String equipmentType = jsonObject
											.optString("equipmentType");
									// This is set on the default health user whatever careManID
									// is. The device branches below compare ids before caching.
									PgyApplication.userInfo
											.getDefaulHealth()
											.setBinding("true");
									showToast(message);
									// Each of the three known equipment types updates the cached
									// flags and opens its own screen. Any other type only shows
									// the toast and stays on this page.
									if ("zhinengyaohe".equals(equipmentType)) {
										if(PgyApplication.userInfo.getDefaulHealth().getId().equals(careManID+"")){
											PgyApplication.userInfo
													.getDefaulHealth()
													.setBindYaohe(true);
											PgyApplication.userInfo
													.getDefaulHealth()
													.setYaoheSn(equipmentId);
										}
										Intent intent = new Intent(
												AddEquipmentActivity.this,
												DrugBoxRecordActivity.class);
										intent.putExtra(
												"medicion_capture_info",
												"FirstCode");
										intent.putExtra("extras:devices_to_devices_details_option",equipmentId);
										intent.putExtra("extras:devices_to_devices_details_role",applictaion);
										intent.putExtra("extras:devices_to_devices_details_id",careManID);
										startActivity(intent);
										AppManager.getAppManager().keepStackButtomActivity();
									}else if("xueyaji".equals(equipmentType)){
										// Unlike the flags below, the membership level name and
										// `boughtProduct` on the user entity are set for any
										// cared-for person.
										PgyApplication.userInfo.getEntity().getLevel().setName("365会员");
										PgyApplication.userInfo.getEntity().setBoughtProduct(true);
										if(PgyApplication.userInfo.getDefaulHealth().getId().equals(careManID+"")){
											PgyApplication.userInfo.getDefaulHealth().setBindXueyaji("true");
											PgyApplication.userInfo.getDefaulHealth().setXueyaSn(equipmentId);
										}

										Intent intent = new Intent(
												AddEquipmentActivity.this,
												InputBloodActivity.class);
										intent.putExtra("medicion_capture_info", "FirstCode");
										startActivity(intent);
										AppManager.getAppManager().keepStackButtomActivity();
									}else if("zhinengwanbiao".equals(equipmentType)){
										if(PgyApplication.userInfo.getDefaulHealth().getId().equals(careManID+"")){
											PgyApplication.userInfo.getDefaulHealth()
													.setBindWanbiao(true);
											PgyApplication.userInfo.getDefaulHealth()
													.setWanbiaoSn(equipmentId);
										}
											Intent intent = new Intent(
												AddEquipmentActivity.this,
													DeviceDetailsActivity.class);
										intent.putExtra("extras:devices_to_devices_details_option",equipmentId);

										intent.putExtra("extras:devices_to_devices_details_type",
												"zhinengwanbiao");
										intent.putExtra("medicion_capture_info", "FirstCode");
											startActivity(intent);
										AppManager.getAppManager().keepStackButtomActivity();
									}
								}else{
									showToast(message);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}
					});
		} else {
			new HttpDialog().show(this);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 扫一扫返回的设备ID
		if (resultCode == RESULT_OK) {
			String result = data.getExtras().getString(
					"extras:scan_result");
			et_equipment_id.setText(result);
			et_equipment_id.setSelection(result.length());
		}
	}
}
