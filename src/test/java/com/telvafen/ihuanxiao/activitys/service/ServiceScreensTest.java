/*
 * Checks two routes into a service order: the category list, whose item click starts the service
 * detail screen with the serve id, entry source and price, and the remote monitoring list, whose
 * rows start the same screen marked with a device entry. A failed card service reply shows the
 * generic failure toast.
 */
package com.telvafen.ihuanxiao.activitys.service;

import android.content.Intent;
import android.widget.ListView;

import com.telvafen.ihuanxiao.R;
import com.telvafen.ihuanxiao.activitys.order.ServerOrder;
import com.telvafen.ihuanxiao.activitys.order.ServicesCase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ServiceScreensTest extends ServicesCase {

    @Test
    public void categoryListOpensService() {
        ServiceActivity service = open(ServiceActivity.class, "service_icon", "", "service_id", "jiazhengfuwu",
                "service_title", "家政服务", "service_area_code", "xiamen");
        // The list request carries the category and area codes taken from the extras.
        assertEquals(1, requested("/app/portal/v53/serve/list {token=8f3c2a71d94e4b06a5e1c7d2b9f04e63, categoryCode=jiazhengfuwu, areaProjectCode=xiamen}"));
        ListView list = service.findViewById(R.id.listview);
        // Position 3 in the list is the service with id 203; its minimum-count price is passed on
        // as the string 50.00.
        shadowOf(list).performItemClick(3);
        Intent it = nextIntent();
        assertEquals(ServerOrder.class.getName(), it.getComponent().getClassName());
        assertEquals("203", it.getStringExtra("serve_id"));
        assertEquals("servicelist", it.getStringExtra("into"));
        assertEquals("50.00", it.getStringExtra("mincountprice"));
    }

    @Test
    public void remoteMonitoringOpensService() {
        // state is an int extra here, and the title and the monitor request follow from it.
        RemoteMonitorActivity monitor = open(RemoteMonitorActivity.class, "state", 114, "service_fragment", "fuwu");
        assertEquals("体征遥测", text(monitor, R.id.back_tv_title));
        assertEquals(1, requested("/app/client/v53/physical/monitor"));
        // Row 1 starts the service with id 401, with a different entry source from the category
        // list and serve_state set to true.
        shadowOf((ListView) monitor.findViewById(R.id.lv_remote_monitor)).performItemClick(1);
        Intent it = nextIntent();
        assertEquals("401", it.getStringExtra("serve_id"));
        assertEquals("xueyaji", it.getStringExtra("into"));
        assertTrue(it.getBooleanExtra("serve_state", false));
    }

    @Test
    public void failedCardListIsTold() {
        server.answers.put("/app/client/v53/meberCard/serverlist", "{\"success\":false}");
        // Opened with state 113, this screen asks for the card service list, whose failed reply
        // gives the toast.
        open(RemoteMonitorActivity.class, "state", 113, "service_fragment", "fuwu");
        assertEquals("操作失败，请稍后重试", toast());
    }
}
