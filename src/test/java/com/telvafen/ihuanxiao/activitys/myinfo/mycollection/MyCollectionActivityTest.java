/*
 * Checks that the collection list loads one item, and that tapping it opens the news detail with
 * that item's id. Also checks that an empty list shows the empty view in place of the refresh
 * layout. Both tests call signIn themselves, since this class extends ScreenTestCase directly.
 */
package com.telvafen.ihuanxiao.activitys.myinfo.mycollection;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.ScreenTestCase;
import com.telvafen.ihuanxiao.activitys.find.InformationDetailsActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MyCollectionActivityTest extends ScreenTestCase {

    @Test
    public void collectionListOpensDetails() throws Exception {
        signIn();
        MyCollectionActivity a = open(MyCollectionActivity.class);
        ListView lv = a.findViewById(R.id.lv_collect);
        assertEquals(1, lv.getAdapter().getCount());
        // A null view is passed, so the click handler has to work from position 0 alone to build
        // the detail intent with newsId 102.
        lv.performItemClick(null, 0, 0);
        Intent next = nextIntent();
        assertEquals(InformationDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(102, next.getIntExtra("newsId", 0));
    }

    @Test
    public void emptyCollectionShowsEmptyView() throws Exception {
        signIn();
        // The empty answer is set before open, so the very first load already gets no items.
        server.answers.put("/app/ihuanxiao/v53/mycollect/list", "{\"success\":true,\"list\":[]}");
        MyCollectionActivity a = open(MyCollectionActivity.class);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.smartRefreshLayout).getVisibility());
    }
}
