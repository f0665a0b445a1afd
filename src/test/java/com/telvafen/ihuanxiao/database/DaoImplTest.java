/*
 * Checks DaoImpl's add, filtered query, update and full query on CommonAreaEntity rows in the
 * database Robolectric provides. The steps follow the order used to pick and then save the current
 * area.
 */
package com.telvafen.ihuanxiao.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.CommonAreaEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DaoImplTest {

    /** As StartActivity.setArea: store the default area as current, read it back, then save a change. */
    @Test
    public void storesCurrentAreaAndReadsItBack() {
        DaoImpl<CommonAreaEntity> dao = new DaoImpl<>(CommonAreaEntity.class);
        // The test starts with no current area, and the filtered query must return an empty list.
        assertTrue(dao.query("is_current_area", true).isEmpty());

        // A non-current row makes the is_current_area filter meaningful: a query that ignored the
        // column would return two rows.
        CommonAreaEntity other = new CommonAreaEntity();
        other.setCity("福州市");
        other.setCurrentArea(false);
        dao.add(other);

        CommonAreaEntity area = new CommonAreaEntity();
        area.setProvince("福建省");
        area.setCity("厦门市");
        area.setArea("思明区");
        area.setProjectId("xiamen");
        area.setAreaPhone("900000");
        area.setCurrentArea(true);
        dao.add(area);

        List<CommonAreaEntity> current = dao.query("is_current_area", true);
        assertEquals(1, current.size());
        PgyApplication.currentArea = current.get(0);
        assertEquals("厦门市", PgyApplication.currentArea.getCity());
        assertEquals("xiamen", PgyApplication.currentArea.getProjectId());

        PgyApplication.currentArea.setProjectId("siming");
        // Update must change the stored row found by the query and must not add a row, so the
        // table still holds exactly 2.
        dao.update(PgyApplication.currentArea);
        assertEquals("siming", dao.query("is_current_area", true).get(0).getProjectId());
        assertEquals(2, dao.query().size());
    }
}
