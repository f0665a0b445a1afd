/*
 * Offers three data screens for one cared-for person. onBeforeSetContentLayout reads the
 * "healthUserId" and "state" extras into static fields and reads a serialized HealthUser. The
 * location and medication buttons pass that user's device serials, plus the medicine box's role
 * and id, to the trajectory and medicine-box record screens. Each of these shows a warning toast
 * when the matching device is not bound, but still opens the screen. The blood button opens the
 * history data screen with the stored user id.
 */
package com.telvafen.ihuanxiao.activitys.caremen;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.activitys.home.HistoryDataActivity;
import com.telvafen.ihuanxiao.activitys.medicineBox.DrugBoxRecordActivity;
import com.telvafen.ihuanxiao.activitys.wrist_watch.TrajectoryActivity;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.bean.CarePeopleEntity;

import butterknife.BindView;
import butterknife.OnClick;

/** 功能：健康数据主界面
 **/
public class CareMenHealthActicity extends BaseActivity {
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tv_location)
	TextView tvLocation;
	@BindView(R.id.tv_edicion)
	TextView tvEdicion;
	@BindView(R.id.tv_blood)
	TextView tvBlood;
	private CarePeopleEntity.HealthUser healthUser;
	// 健康用户id
	public static int userid;
	/**
	 * Filled from the "state" extra here but not read anywhere in this file.
	 */
	public static String stateinto;
	@Override
	protected void onBeforeSetContentLayout() {
		super.onBeforeSetContentLayout();
		Intent intent = getIntent();
		// getExtras() must not be null, so this screen must be started with extras; a missing
		// "healthUserId" gives getInt's default of 0.
		userid = intent.getExtras().getInt("healthUserId");
		stateinto = intent.getExtras().getString("state");
		healthUser=(CarePeopleEntity.HealthUser)intent.getExtras().getSerializable("extras:health_care_name");
	}
	@OnClick({R.id.tv_location,R.id.tv_edicion,R.id.tv_blood})
	public void onClickView(View view) {
		switch (view.getId()) {
			case R.id.tv_location://位置数据
				// The warning does not stop the flow: the trajectory screen opens even when the
				// watch is not bound.
				if (!healthUser.getBindWanbiao()) {
					// 黄色提示
					toastMessage(R.mipmap.icon_toast_warning, "需绑定相关设备才可记录数据");
				}
				Intent intentTrajectory = new Intent(CareMenHealthActicity.this, TrajectoryActivity.class);// 点击事件跳转到轨迹界面
				intentTrajectory.putExtra("extras:devices_to_devices_details_option",
						healthUser.getWanbiaoSn());
				ActivityUtil.jumpToAnotherActivity(CareMenHealthActicity.this, intentTrajectory);

				break;
			case R.id.tv_edicion://服药数据

				if (!healthUser.getBindYaohe()) {
					// 黄色提示警告
					toastMessage(R.mipmap.icon_toast_warning, "需绑定相关设备才可记录数据");
				}
				Intent intentMedicion = new Intent(CareMenHealthActicity.this, DrugBoxRecordActivity.class);
				// Sends the fixed value "unprompt2" under "medicion_capture_info", together with
				// the box serial, role name and id.
				intentMedicion.putExtra("medicion_capture_info", "unprompt2");
				intentMedicion.putExtra("extras:devices_to_devices_details_option",
						healthUser.getYaoheSn());
				intentMedicion.putExtra("extras:devices_to_devices_details_role",
						healthUser.getAppellation());
				intentMedicion.putExtra("extras:devices_to_devices_details_id",
						Integer.valueOf(healthUser.getId()));
				ActivityUtil.jumpToAnotherActivity(CareMenHealthActicity.this, intentMedicion);
				break;
			case R.id.tv_blood://健康数据

				 Intent intentData = new Intent(CareMenHealthActicity.this, HistoryDataActivity.class);
				 intentData.putExtra("healthUserId", userid);
				 // Passes the fixed state "care_into" rather than the state this screen received.
				 intentData.putExtra("state", "care_into");
				 ActivityUtil.jumpToAnotherActivity(CareMenHealthActicity.this, intentData);
				 break;
		}
	}


	@Override
	public int getLayoutId() {
		return R.layout.activity_health_careman;
	}

	@Override
	public void initView() {
		tvTitle.setText("健康数据列表");
	}

	@Override
	public void initData() {

	}
}
