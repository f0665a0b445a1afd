package com.telvafen.ihuanxiao.activitys.wrist_watch;

import com.telvafen.ihuanxiao.ScreenTestCase;

/** Opens the watch screens with the extras their openers put. */
public abstract class WatchCase extends ScreenTestCase {
    protected static final String SN = "WB2019052001";
    protected static final String OPTION = "extras:devices_to_devices_details_option";
}
