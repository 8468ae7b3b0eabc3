package com.zenverex.tchat;

import com.xg.xroot.utils.SPrefUtil;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each test runs the program from its start, against the server stand-in and its test data. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Host host;

    @Before
    public void startHost() throws Exception {
        SPrefUtil.Function.clearData();
        host = new Host(new File("src/test/resources/server"));
    }

    @After
    public void stopHost() throws Exception {
        host.close();
    }

    /** A later launch: the first-launch guide is behind. */
    protected void launchAgain() throws Exception {
        SPrefUtil.Function.putData(SPrefUtil.Key.ISFIRST, false);
        host.launch();
    }

    /** Logs in from the start as a user would, and lands on the main screen. */
    protected void logIn() throws Exception {
        launchAgain();
        host.type("ay_login_phone_et", "13800000000");
        host.type("ay_login_pwd_et", "123456");
        host.click("ay_login_login_tv");
    }
}
