package com.zenverex.tchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenverex.tchat.activity.LoginActivity;

import org.junit.Test;

/** The rules of com.xg.xroot that every job rests on: how BaseObserver shows a failed call. */
public class XrootTest extends AppTest {

    @Test
    public void failedCallsShowByTheirCode() throws Exception {
        // A failure with code 1001 shows no toast.
        host.server.answers.put("auth/login", "{\"code\":1001,\"msg\":\"静默\"}");
        logIn();
        assertNull(host.toast());
        // With the server stopped, the call fails at the network and shows a fixed message instead
        // of msg.
        host.server.stop();
        host.click("ay_login_login_tv");
        assertEquals("网络连接异常，请检查网络", host.toast());
        assertTrue(host.current() instanceof LoginActivity);
    }
}
