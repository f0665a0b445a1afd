package com.telvafen.ihuanxiao.activitys.myinfo.mycollection;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.ScreenTestCase;
import com.telvafen.ihuanxiao.activitys.find.InformationDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MyCollectionActivityTest extends ScreenTestCase {

    @Test
    public void collectionListOpensDetails() throws Exception {
        signIn();
        MyCollectionActivity a = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        settle();
        ListView lv = a.findViewById(R.id.lv_collect);
        assertEquals(1, lv.getAdapter().getCount());
        lv.performItemClick(null, 0, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(InformationDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(102, next.getIntExtra("newsId", 0));
    }

    @Test
    public void emptyCollectionShowsEmptyView() throws Exception {
        signIn();
        server.answers.put("/app/ihuanxiao/v53/mycollect/list", "{\"success\":true,\"list\":[]}");
        MyCollectionActivity a = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        settle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.smartRefreshLayout).getVisibility());
    }
}
