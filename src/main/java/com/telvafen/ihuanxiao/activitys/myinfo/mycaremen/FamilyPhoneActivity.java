/*
 * Lets the user enter a family phone number for one health user and saves it. Each text change
 * copies the trimmed input into phone and enables save only when it is non-empty. Save posts the
 * token, careid as "id" and the number as "Phone". When the reply's success is "true", the screen
 * closes any open FamilyCallActivity through AppManager, updates the default health user's phone
 * when careid matches, and finishes; otherwise it shows a tip.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.mycaremen;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.torsatec.library.app.AppManager;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.MaStringUtil;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/******
 * 亲情号码页面
 */
public class FamilyPhoneActivity extends BaseActivity {
	@BindView(R.id.tv_title)
	TextView tv_title;
	@BindView(R.id.et_phone)
	EditText etPhone;
	@BindView(R.id.tv_save)
	TextView tvSave;
	/**
	 * Starts as an empty string and is overwritten from the intent's "healthUserId" extra in
	 * initView.
	 */
	String careid = "" ;
	/**
	 * Holds the trimmed contents of the input, refreshed on every edit.
	 */
	String phone;

	@OnClick(R.id.tv_save)
	public void onClick(View v) {
		if (v.getId() == R.id.tv_save) {
			// An empty number shows family_phone_tip5 and sends no request, even if the save view
			// is clicked while enabled.
			if (TextUtils.isEmpty(phone)) {
				Toast.makeText(this, R.string.family_phone_tip5, Toast.LENGTH_SHORT).show();
				return;
			} else {
				postBindPhone();
			}
		}
	}


	public void postBindPhone() {
		startMyProgressDialog(this);
		OkHttpUtils.post().url(" https://api.example:8446/app/client/v53/healthUser/phone").tag(this)
				.addParams("token", PgyApplication.userInfo.getToken()).addParams("id", careid)
				.addParams("Phone", phone).build().execute(new Callback() {

					@Override
					public void onError(Call call, Exception e, int id) {
						stopMyProgressDialog();
						FamilyPhoneActivity.this.showToast(R.string.result_error);
					}

					@Override
					public Object parseNetworkResponse(Response response, int id) throws Exception {
						// Returns the success value as a string for onResponse. getString throws
						// JSONException when the key is missing.
						stopMyProgressDialog();
						String string = response.body().string();
						JSONObject js = new JSONObject(string);
						String success = js.getString("success");
						return success;

					}

					@Override
					public void onResponse(Object response, int id) {
						// Compared as a string, so only an exact "true" counts as saved.
						if ("true".equals(response)) {
							// Closes the intro screen as well, so finishing this one returns to
							// the screen that opened the intro.
							AppManager.getAppManager().finishActivity(FamilyCallActivity.class);

							// The ids are compared as strings, and the cached default user's phone
							// is updated only when they match exactly.
							if (careid.equals(PgyApplication.userInfo.getDefaulHealth().getId())) {//如果修改的是默认的护士
								PgyApplication.userInfo.getDefaulHealth().setPhone(phone);
							}
							FamilyPhoneActivity.this.finish();
							FamilyPhoneActivity.this.showToast(R.string.binding_success);
						} else {
							FamilyPhoneActivity.this.showToast(R.string.family_phone_tip6);
						}
					}
				});
	}

	@OnTextChanged(R.id.et_phone)
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Trimming means input of only spaces counts as empty and keeps save disabled.
		phone = etPhone.getText().toString().trim();
		if (MaStringUtil.isEmpty(phone)) {
			tvSave.setEnabled(false);
		} else {
			tvSave.setEnabled(true);
		}
	}


	@Override
	public int getLayoutId() {
		return R.layout.activity_qinqinghaoma;
	}

	@Override
	public void initView() {
		tv_title.setText(R.string.family_number);
		// Save stays disabled until the first edit that leaves non-blank text.
		tvSave.setEnabled(false);

		if(getIntent()!=null){
			careid = getIntent().getExtras().getString("healthUserId");
		}

	}

	@Override
	public void initData() {

	}

}
