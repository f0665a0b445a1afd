package com.telvafen.ihuanxiao.activitys.medicineBox;

import com.telvafen.ihuanxiao.ScreenTestCase;

import org.junit.Before;

/** Pill-box screens: the stand-in user, whose mother has the box SN, opens them as their callers do. */
public abstract class PillBoxCase extends ScreenTestCase {
    public static final String SN = "YH2019031508";

    @Before
    public void user() throws Exception {
        signIn();
    }

    /** The one request the server got for a path. */
    public static String request(String path) {
        return server.requests.stream().filter(r -> r.contains(path + " ")).reduce((a, b) -> b).orElse("");
    }
}
