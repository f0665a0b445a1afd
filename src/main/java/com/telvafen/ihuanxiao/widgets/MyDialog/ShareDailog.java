/*
 * Full-width share sheet docked to the bottom of the screen, whose seven share option views all
 * forward clicks to the single listener passed in. Each instance adds itself to its own dailogs
 * list when constructed and removes itself when detached from the window.
 */
package com.telvafen.ihuanxiao.widgets.MyDialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.telvafen.ihuanxiao.R;

import java.util.ArrayList;
import java.util.List;

public class ShareDailog extends Dialog {

	private List<ShareDailog> dailogs = new ArrayList<ShareDailog>();
	Context context;

	public ShareDailog(Context context,View.OnClickListener listener) {
		super(context, R.style.ShareDialog);
		this.context = context;
		dailogs.add(this);
		initView(listener);
	}

	private void initView(View.OnClickListener listener) {
		setContentView(R.layout.share_ui);
		// Looked up after setContentView, since findViewById searches the dialog's content.
		// Because one listener serves every option, it has to tell them apart by the clicked
		// view's id.
		TextView tv_wechat_haoyou = (TextView) findViewById(R.id.tv_wechat_haoyou);
		TextView tv_wechat_quanquan = (TextView) findViewById(R.id.tv_wechat_quanquan);
		TextView tv_weibo = (TextView) findViewById(R.id.tv_weibo);
		TextView tv_qq_znone = (TextView) findViewById(R.id.tv_qq_znone);
		TextView tv_qq_haoyou = (TextView) findViewById(R.id.tv_qq_haoyou);
		TextView tv_short_message = (TextView) findViewById(R.id.tv_short_message);
		TextView tv_copy_lianjie = (TextView) findViewById(R.id.tv_copy_lianjie);

		tv_wechat_haoyou.setOnClickListener(listener);
		tv_wechat_quanquan.setOnClickListener(listener);
		tv_weibo.setOnClickListener(listener);
		tv_qq_znone.setOnClickListener(listener);
		tv_qq_haoyou.setOnClickListener(listener);
		tv_short_message.setOnClickListener(listener);
		tv_copy_lianjie.setOnClickListener(listener);

		// Window attributes are changed after the content is set, stretching the dialog across the
		// width and docking it at the bottom edge.
		Window mWindow = getWindow();
		WindowManager.LayoutParams lp = mWindow.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.gravity = Gravity.BOTTOM;
		mWindow.setAttributes(lp);

	}

	@Override
	public void onDetachedFromWindow() {
		dailogs.remove(this);
		super.onDetachedFromWindow();
	}
}
