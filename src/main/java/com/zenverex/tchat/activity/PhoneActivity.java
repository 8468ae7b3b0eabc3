/*
 * Shows a static screen from layout activity_phone under the title set in init, with no logic of
 * its own.
 */
package com.zenverex.tchat.activity;

import com.zenverex.tchat.R;
import com.zenverex.tchat.base.BaseActivity;

public class PhoneActivity extends BaseActivity {

    @Override
    protected void init() {
        super.init();
        initTitle("关于我们");
    }

    @Override
    protected int loadLayout() {
        return R.layout.activity_phone;
    }
}
