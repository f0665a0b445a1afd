/*
 * Runs the service search screen in the ServicesCase setup. A hot-word chip sends the search with
 * the area code and shows the result list, whose first row opens the order screen with the service
 * id and lowest price. An empty result list shows the empty view and hides the result container
 * instead.
 */
package com.telvafen.ihuanxiao.activitys.home;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.activitys.order.ServerOrder;
import com.telvafen.ihuanxiao.activitys.order.ServicesCase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ServeSearchActivityTest extends ServicesCase {

    @Test
    public void hotWordFindsServiceWhichOpens() {
        ServeSearchActivity search = open(ServeSearchActivity.class);
        ViewGroup hot = search.findViewById(R.id.flowlayout);
        // Four hot words are laid out; chip 0 searches 助浴 and chip 3 searches 理发.
        assertEquals(4, hot.getChildCount());
        hot.getChildAt(0).performClick();
        settle();
        assertEquals(1, requested("/app/ihuanxiao/v53/serve/search {areaProjectCode=xiamen, content=助浴"));
        ListView results = search.findViewById(R.id.search_lv);
        assertEquals(View.VISIBLE, results.getVisibility());
        // The item click goes through the list's shadow, which runs the click listener for row 0.
        shadowOf(results).performItemClick(0);
        Intent it = nextIntent();
        assertEquals(ServerOrder.class.getName(), it.getComponent().getClassName());
        assertEquals("201", it.getStringExtra("serve_id"));
        // Service id and minimum price both travel as string extras.
        assertEquals("128.00", it.getStringExtra("mincountprice"));
    }

    @Test
    public void nothingFoundShowsEmptyView() {
        // A successful reply with an empty list, not a failure, is what leads to the empty view.
        server.answers.put("/app/ihuanxiao/v53/serve/search", "{\"success\":true,\"list\":[]}");
        ServeSearchActivity search = open(ServeSearchActivity.class);
        ((ViewGroup) search.findViewById(R.id.flowlayout)).getChildAt(3).performClick();
        settle();
        assertEquals(1, requested("content=理发"));
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_null).getVisibility());
        // With nothing found the result container is gone, not just empty.
        assertEquals(View.GONE, search.findViewById(R.id.container).getVisibility());
    }
}
