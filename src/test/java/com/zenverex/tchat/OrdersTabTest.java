package com.zenverex.tchat;

/** Tests that start on the 订单 tab. */
public abstract class OrdersTabTest extends AppTest {

    /** Logs in and opens the 订单 tab, then the given list of it. */
    protected void openOrders(String list) throws Exception {
        logIn();
        host.click("ay_main_order_tv");
        // host.click takes either a view id or visible text; here it is the list's title.
        host.click(list);
    }
}
