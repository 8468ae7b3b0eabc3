package com.zenverex.tchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.xg.xroot.utils.SPrefUtil;

import java.io.File;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each test runs the program from its start, against the server stand-in and its test data. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Host host;
    /** A server's answer that fails a call. */
    protected static final String FAILED = "{\"code\":500,\"msg\":\"服务器错误\"}";

    @Before
    public void startHost() throws Exception {
        // Cleared first, so no login or first-launch flag from an earlier test carries over.
        SPrefUtil.Function.clearData();
        host = new Host(new File("src/test/resources/server"));
    }

    @After
    public void stopHost() throws Exception {
        host.close();
    }

    /** A later launch: the first-launch guide is behind. */
    protected void launchAgain() throws Exception {
        // Set before launch so that this launch reads it.
        SPrefUtil.Function.putData(SPrefUtil.Key.ISFIRST, false);
        host.launch();
    }

    /** Logs in where the device's location fix finds the user in Fuzhou. */
    protected void logInLocated() throws Exception {
        host.locate(26.08, 119.30, "福州市", "0591", "350102", null);
        logIn();
    }

    /** Logs in from the start as a user would, and lands on the main screen. */
    protected void logIn() throws Exception {
        launchAgain();
        host.type("ay_login_phone_et", "13800000000");
        host.type("ay_login_pwd_et", "123456");
        host.click("ay_login_login_tv");
    }

    /** The form fields of the server's last call to a path. */
    protected Map<String, String> sent(String path) {
        // Throws NullPointerException if the path was never called.
        return host.server.last(path).fields;
    }

    protected int count(String path) {
        int count = 0;
        for (AppServer.Call call : host.server.calls) {
            count += call.path.equals(path) ? 1 : 0;
        }
        return count;
    }

    protected boolean calledSince(int mark, String path) {
        // mark is a calls size taken earlier. Only calls made after it count.
        for (AppServer.Call call : host.server.calls.subList(mark, host.server.calls.size())) {
            if (call.path.equals(path)) {
                return true;
            }
        }
        return false;
    }

    /** A failed page is asked for again on the next pull up; the rows of a later page show. */
    protected void failThenLoadMore(String path, String layout, String page) throws Exception {
        host.server.answers.put(path, FAILED);
        host.more(layout);
        // Removed before the retry, so the second pull-up is answered from the data file.
        host.server.answers.remove(path);
        // Marked after the failed call, so only the retry counts.
        int mark = host.server.calls.size();
        host.more(layout);
        assertTrue(calledSince(mark, path));
        // page is the number the retry is expected to ask for.
        assertEquals(page, sent(path).get("page"));
    }
}
