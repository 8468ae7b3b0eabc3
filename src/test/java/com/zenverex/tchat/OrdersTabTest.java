package com.zenverex.tchat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

/** Tests that start on the 订单 tab, with the list taps they need. */
public abstract class OrdersTabTest extends AppTest {

    /** Logs in and opens the 订单 tab, then the given list of it. */
    protected void openOrders(String list) throws Exception {
        logIn();
        host.click("ay_main_order_tv");
        host.click(list);
    }

    /** Taps a row of a list as a finger would: the row's own clickable part, or the list's item click. */
    protected void row(String list, String text) throws Exception {
        ListView lv = (ListView) host.find(list);
        for (int i = 0; i < lv.getChildCount(); i++) {
            View found = find(lv.getChildAt(i), text);
            if (found != null) {
                while (!found.isClickable() && found.getParent() != lv) {
                    found = (View) found.getParent();
                }
                if (found.isClickable()) {
                    found.performClick();
                } else {
                    lv.performItemClick(found, i, i);
                }
                host.settle();
                return;
            }
        }
        throw new IllegalArgumentException("no row of " + list + " shows " + text);
    }

    protected void longPress(String list, int position) throws Exception {
        ListView lv = (ListView) host.find(list);
        lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getChildAt(position), position, position);
        host.settle();
    }

    protected View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
