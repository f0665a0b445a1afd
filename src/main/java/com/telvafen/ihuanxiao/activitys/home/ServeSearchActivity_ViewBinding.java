/*
 * Connects ServeSearchActivity to its layout: it assigns the scroll container, flow layout, search
 * box, empty-result view and result list to the activity's fields, and forwards clicks on result
 * items to the activity's onItemClick. unbind reverses both steps, clearing the fields and
 * removing the click listener.
 */
package com.telvafen.ihuanxiao.activitys.home;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.widgets.XCFlowLayout;
import com.telvafen.ihuanxiao.widgets.changepassward.EditTextWithDel;

public class ServeSearchActivity_ViewBinding implements Unbinder {
  private ServeSearchActivity target;

  /**
   * Kept so unbind can remove the item click listener after the target's searchLv field has been
   * cleared.
   */
  private View searchLvView;

  public ServeSearchActivity_ViewBinding(ServeSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ServeSearchActivity_ViewBinding(final ServeSearchActivity target, View source) {
    this.target = target;

    target.ssContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'ssContainer'", ScrollView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'mFlowLayout'", XCFlowLayout.class);
    target.serverEdit = Utils.findRequiredViewAsType(source, R.id.search_edt, "field 'serverEdit'", EditTextWithDel.class);
    target.searchNull = Utils.findRequiredViewAsType(source, R.id.search_null, "field 'searchNull'", LinearLayout.class);
    // The view is looked up once and reused for both the field and the listener; the description
    // string names both, so a missing id reports what needed it.
    View view = Utils.findRequiredView(source, R.id.search_lv, "field 'searchLv' and method 'onItemClick'");
    target.searchLv = Utils.castView(view, R.id.search_lv, "field 'searchLv'", ListView.class);
    searchLvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Arguments are passed through unchanged: the parent, the clicked row view, its position
        // and its row id.
        target.onItemClick(p0, p1, p2, p3);
      }
    });
  }

  @Override
  public void unbind() {
    ServeSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ssContainer = null;
    target.mFlowLayout = null;
    target.serverEdit = null;
    target.searchNull = null;
    target.searchLv = null;

    ((AdapterView<?>) searchLvView).setOnItemClickListener(null);
    searchLvView = null;
  }
}
