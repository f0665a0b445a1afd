/*
 * Checks the area picker screen: choosing a listed area, choosing one on the popup wheels, a
 * refused area and one found by location. openWheel clicks the current area and returns the
 * popup's content view, whose children are reached by index. A chosen area becomes
 * PgyApplication.currentArea and the screen's result carries its district name.
 */
package com.telvafen.ihuanxiao.activitys;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.activitys.order.ServicesCase;
import com.telvafen.ihuanxiao.app.PgyApplication;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class SelectAreaActivityTest extends ServicesCase {

    /**
     * Clicking the current area opens a PopupWindow; the latest one shown is taken as the wheel.
     */
    private static ViewGroup openWheel(SelectAreaActivity select) {
        click(select, R.id.tv_current_area);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return (ViewGroup) popup.getContentView();
    }

    @Test
    public void listedAreaBecomesCurrent() {
        SelectAreaActivity select = open(SelectAreaActivity.class);
        ListView list = select.findViewById(R.id.lv_bid_area);
        // Eight areas listed, not counting the header row.
        assertEquals(8, list.getAdapter().getCount() - list.getHeaderViewsCount());
        assertEquals("厦门市-思明区", text(select, R.id.tv_current_area));
        // Tapping position 1 picks the area whose district, project id and covered area list are
        // then checked.
        shadowOf(list).performItemClick(1);
        assertEquals("地区选择成功", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertEquals("鼓楼区", shadowOf(select).getResultIntent().getStringExtra("address"));
        assertEquals("fuzhou", PgyApplication.currentArea.getProjectId());
        assertEquals("福建省,福州市,鼓楼区;福建省,福州市,台江区;", PgyApplication.currentArea.getProjectArea());
    }

    @Test
    public void areaChosenOnWheelIsLookedUp() {
        SelectAreaActivity select = open(SelectAreaActivity.class);
        ViewGroup root = openWheel(select);
        // The second child of the popup holds the pickers, the third being the district; the first
        // child's third view is pressed to confirm.
        NumberPicker area = (NumberPicker) ((ViewGroup) root.getChildAt(1)).getChildAt(2);
        assertEquals(0, area.getValue());
        // Moving from value 0 to 1 picks the next district, which the lookup request then carries.
        area.setValue(1);
        ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
        settle();
        // The lookup sends province, city and district; its answer sets the result address.
        assertEquals(1, requested("/obtain/areacode {province=福建省, city=厦门市, county=湖里区}"));
        assertEquals("湖里区", shadowOf(select).getResultIntent().getStringExtra("address"));
    }

    @Test
    public void unknownAreaIsRefused() {
        // Although the server sends its own message, the screen shows its generic network error
        // toast, stays open and keeps the previous area.
        server.answers.put("/app/ihuanxiao/v53/obtain/areacode", "{\"success\":false,\"message\":\"该地区暂未开通服务\"}");
        SelectAreaActivity select = open(SelectAreaActivity.class);
        ((ViewGroup) openWheel(select).getChildAt(0)).getChildAt(2).performClick();
        settle();
        assertEquals("网络异常，请稍后重试", toast());
        assertFalse(select.isFinishing());
        assertEquals("xiamen", PgyApplication.currentArea.getProjectId());
    }

    @Test
    public void locatedAreaBecomesCurrent() {
        // The screen reads the located district, city and province from system properties; they
        // are cleared in finally so other tests do not see them.
        System.setProperty("location.district", "湖里区");
        System.setProperty("location.city", "厦门市");
        System.setProperty("location.province", "福建省");
        try {
            SelectAreaActivity select = open(SelectAreaActivity.class);
            click(select, R.id.ll_location);
            assertEquals(1, requested("/obtain/areacode {province=福建省, city=厦门市, county=湖里区}"));
            assertEquals("湖里区", text(select, R.id.tv_location));
            assertEquals("湖里区", shadowOf(select).getResultIntent().getStringExtra("address"));
        } finally {
            System.clearProperty("location.district");
            System.clearProperty("location.city");
            System.clearProperty("location.province");
        }
    }
}
