/*
 * Shows a contact screen with a fixed title whose three rows each open the phone dialer with a
 * different number already filled in. init sets the title, and onClickSet matches the tapped row
 * id to a number and passes it to jump.
 */
package com.zenverex.tchat.activity;

import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;

import com.zenverex.tchat.R;
import com.zenverex.tchat.base.BaseActivity;

public class AboutUsActivity extends BaseActivity {
    private static String TAG = "about";
    private LinearLayout nOneLl, nTwoLl, nThreeLl;

    @Override
    protected void init() {
        super.init();
        initTitle("客服中心");

    }

    @Override
    protected void onClickSet(int viewId) {
        switch (viewId) {
            case R.id.ay_about_one_ll:
                jump("10000000001");
                break;
            case R.id.ay_about_two_ll:
                jump("10000000003");
                break;
            case R.id.ay_about_three_ll:
                jump("10000000002");
                break;

        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and leaves the user to place the
     * call, so this screen does not need the call-phone permission.
     */
    private void jump(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    @Override
    protected int loadLayout() {
        return R.layout.activity_about_us;
    }
}
