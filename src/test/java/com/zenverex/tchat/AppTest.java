package com.zenverex.tchat;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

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

    /** Logs in where the device's location fix finds the user in Fuzhou. */
    protected void logInLocated() throws Exception {
        launchAgain();
        host.locate(26.08, 119.30, "福州市", "0591", "350102");
        host.type("ay_login_phone_et", "13800000000");
        host.type("ay_login_pwd_et", "123456");
        host.click("ay_login_login_tv");
    }

    /** Logs in from the start as a user would, and lands on the main screen. */
    protected void logIn() throws Exception {
        launchAgain();
        host.type("ay_login_phone_et", "13800000000");
        host.type("ay_login_pwd_et", "123456");
        host.click("ay_login_login_tv");
    }

    /** Taps a row of a list or grid. */
    protected void row(String list, int position) throws Exception {
        AbsListView lv = (AbsListView) host.find(list);
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
        host.settle();
    }

    /** Taps the row of a list that shows a text. */
    protected void clickItem(String text) throws Exception {
        View view = host.find(text);
        while (!(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) view.getParent();
        int position = list.getPositionForView(view);
        list.performItemClick(view, position, list.getItemIdAtPosition(position));
        host.settle();
    }

    /** The form fields of the server's last call to a path. */
    protected Map<String, String> sent(String path) {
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
        for (AppServer.Call call : host.server.calls.subList(mark, host.server.calls.size())) {
            if (call.path.equals(path)) {
                return true;
            }
        }
        return false;
    }
}
