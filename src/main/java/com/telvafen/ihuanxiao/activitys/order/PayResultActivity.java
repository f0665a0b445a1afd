/*
 * Shows the result of a payment or order and decides where to go next. initView chooses the
 * messages from the "hdfk" extra first and then from PgyApplication.PAY_TYPE ("MEAL", "SERVICE",
 * or anything else). Both the back button and the hardware back key call backAct, which sets
 * pageState to 5, opens a screen chosen by PAY_TYPE alone and finishes this one.
 */
package com.telvafen.ihuanxiao.activitys.order;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsatec.library.app.AppManager;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.Utils.ActivityUtil;
import com.telvafen.ihuanxiao.activitys.myinfo.membership.MemberShipActivity;
import com.telvafen.ihuanxiao.activitys.myinfo.orders.OrderActivity;
import com.telvafen.ihuanxiao.activitys.myinfo.setmeal.SetMealDetailsActivity;
import com.telvafen.ihuanxiao.app.BaseActivity;
import com.telvafen.ihuanxiao.app.PgyApplication;

public class PayResultActivity extends BaseActivity {

	/**
	 * The three view fields are filled when ButterKnife binds this activity, so they are null
	 * until that binding has happened.
	 */
	@BindView(R.id.back_btn)
	Button back_btn;
	@BindView(R.id.result_tv)
	TextView result_tv;
	@BindView(R.id.tv_message)
	TextView tv_message;

	@OnClick(R.id.back_btn)
	public void onClick(View view) {

		if (view.getId() == R.id.back_btn) {
			backAct();
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_payresult;
	}

	@Override
	public void initView() {
		String hdfk = getIntent().getStringExtra("hdfk");
		// Compares against the literal "hdfk"; this branch changes only the two texts and leaves
		// the button label as set in the layout.
		if (hdfk != null && hdfk.equals("hdfk")) {
			tv_message.setText(R.string.place_an_order_success);
			result_tv.setText(R.string.pay_result_tip);
		}else if (PgyApplication.PAY_TYPE.equals("MEAL")) {
			back_btn.setText(R.string.service_confirmtion_two);
			tv_message.setText(R.string.pay_sueecss);
			result_tv.setText(R.string.click_service_confirmtion);
		} else if (PgyApplication.PAY_TYPE.equals("SERVICE")) {
			tv_message.setText(R.string.pay_success);
			result_tv.setText(R.string.pay_tip);
			back_btn.setText(getString(R.string.back));
		} else {
			back_btn.setText(R.string.into_mycard);
			tv_message.setText(R.string.pay_sueecss);
			result_tv.setText(R.string.into_mycard2);
		}

	}

	@Override
	public void initData() {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is routed through backAct instead of the default handling, and super is not
		// called for it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backAct();
			return false;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Ignores the "hdfk" extra, so even after that message the destination depends only on
	 * PAY_TYPE.
	 */
	private void backAct() {
		PgyApplication.pageState=5;
		if (PgyApplication.PAY_TYPE.equals("MEAL")) {
			Intent intent = new Intent();
			// Passes the static OrderSureActivity.orderNumber under the key "extar:set_meal_item",
			// spelled as the receiver reads it.
			intent.putExtra("extar:set_meal_item", OrderSureActivity.orderNumber);
			intent.setClass(this, SetMealDetailsActivity.class);
			startActivity(intent);
			finish();
		} else if (PgyApplication.PAY_TYPE.equals("SERVICE")) {
			// Calls keepStackButtomActivity before opening the order list; the catch-all branch
			// below does the same before opening the membership screen.
			AppManager.getAppManager().keepStackButtomActivity();
			ActivityUtil.toAnotherActivity(PayResultActivity.this, OrderActivity.class);
			finish();
		} else {
			PgyApplication.pageState=5;
			AppManager.getAppManager().keepStackButtomActivity();
			ActivityUtil.toAnotherActivity(PayResultActivity.this, MemberShipActivity.class);
			finish();
		}
	}

}
