package com.telvafen.ihuanxiao.activitys.home;

import com.telvafen.ihuanxiao.ScreenTestCase;
import com.telvafen.ihuanxiao.app.PgyApplication;
import com.telvafen.ihuanxiao.bean.CommonAreaEntity;

import org.junit.Before;

/** Health-tab screens: the stand-in user (caring for 妈妈, id 1024) in the Xiamen area. */
public abstract class HealthCase extends ScreenTestCase {

    @Before
    public void user() throws Exception {
        signIn();
        CommonAreaEntity area = new CommonAreaEntity();
        area.setProjectId("xiamen");
        PgyApplication.currentArea = area;
    }
}
