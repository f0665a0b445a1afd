/*
 * Shows the family-call intro screen for one health user and forwards to FamilyPhoneActivity,
 * passing the same "healthUserId" string, when the view with id tv_bangding is clicked.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.mycaremen;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.widgets.ButtonSelector;

/******
 * 亲情呼叫页面
 */
public class FamilyCallActivity extends BaseActivity {
	@BindView(R.id.tips2)
	TextView tips2;
	@BindView(R.id.tv_title)
	TextView tv_title;

	/**
	 * Kept as a String because FamilyPhoneActivity reads the same key with getString.
	 */
	String careid;

	public void onClick(View v) {
		if (v.getId() == R.id.tv_bangding) {
			Intent intent = new Intent(this, FamilyPhoneActivity.class);
			intent.putExtra("healthUserId", careid);
			ActivityUtil.toAnotherActivity(this, intent);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_qinqinghujiao;
	}

	@Override
	public void initView() {

		tv_title.setText(R.string.family_call);

		Intent intent = getIntent();
		// The launching intent must carry extras holding "healthUserId" as a String; an int extra
		// under that key would read as null.
		careid = intent.getExtras().getString("healthUserId");

		// Draws a white outline 1 wide with rounded corners on a transparent background around
		// tips2.
		ButtonSelector.setStrokeSelector(this, tips2, 14, android.R.color.transparent,
				android.R.color.transparent, android.R.color.transparent, R.color.white, 1f);

	}

	@Override
	public void initData() {

	}

}
