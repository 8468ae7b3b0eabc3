/*
 * Shows a fixed payment-success screen from layout activity_pay_success under the title set in
 * init; it has no logic of its own.
 */
package com.zenverex.tchat.activity;

import com.zenverex.tchat.R;
import com.zenverex.tchat.base.BaseActivity;

public class PaySuccessActivity extends BaseActivity {

    private static  String     TAG = "pay";

    @Override
    protected void init() {
        super.init();
        initTitle("支付成功");
    }

    @Override
    protected int loadLayout() {
        return R.layout.activity_pay_success;
    }
}
