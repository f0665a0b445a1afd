/*
 * Connects the views of VisitRecordActivity to its fields by id and sends taps on the search icon
 * to its onClick; unbind undoes this. Binding happens in the constructor, and unbind may be called
 * only once.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.mycaremen;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.widgets.AutoListView;
import com.telvafen.ihuanxiao.widgets.ClickImageView;

public class VisitRecordActivity_ViewBinding implements Unbinder {
	private VisitRecordActivity target;

	private View civSearchView;

	public VisitRecordActivity_ViewBinding(VisitRecordActivity target) {
		// Binds against the window's decor view, so the content layout must already be set.
		this(target, target.getWindow().getDecorView());
	}

	public VisitRecordActivity_ViewBinding(final VisitRecordActivity target, View source) {
		this.target = target;

		View view;
		target.tv_title_name = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title_name'", TextView.class);
		target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
		// Looked up as a plain View first, so it can be cast into the field and also kept for
		// removing the listener in unbind.
		view = Utils.findRequiredView(source, R.id.civ_search, "field 'civSearch' and method 'onClick'");
		target.civSearch = Utils.castView(view, R.id.civ_search, "field 'civSearch'", ClickImageView.class);
		civSearchView = view;
		// The debouncing listener ignores clicks that come in quick succession, so a double tap
		// does not open the search screen twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.srlLayout = Utils.findRequiredViewAsType(source, R.id.srlLayout, "field 'srlLayout'", SmartRefreshLayout.class);
		target.lvVisitRecord = Utils.findRequiredViewAsType(source, R.id.lv_visit_record, "field 'lvVisitRecord'", AutoListView.class);
	}

	@Override
	public void unbind() {
		VisitRecordActivity target = this.target;
		// A second call fails here because the first call cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tv_title_name = null;
		target.llEmpty = null;
		target.civSearch = null;
		target.srlLayout = null;
		target.lvVisitRecord = null;

		civSearchView.setOnClickListener(null);
		civSearchView = null;
	}
}
