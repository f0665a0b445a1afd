package com.telvafen.ihuanxiao.activitys.myinfo;

import com.telvafen.ihuanxiao.ScreenTestCase;

import org.junit.Before;

/** Mine-tab screens, signed in as the stand-in user, opened with the extras their openers put. */
public abstract class MineCase extends ScreenTestCase {

    @Before
    public void signedIn() throws Exception {
        signIn();
    }
}
