/*
 * Result reply wrapping a list of calendar-library PointData items, returned as is by getList.
 */
package com.telvafen.ihuanxiao.bean;

import com.torsatec.commonlibs.calendarlibs.utils.PointData;
import java.util.List;

public class DrugPointData extends Result {
    private List<PointData> list;

    public List<PointData> getList() {
        return list;
    }
}
