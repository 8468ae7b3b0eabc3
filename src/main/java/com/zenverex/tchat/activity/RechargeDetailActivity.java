/*
 * Shows the recharge history screen. init sets the title and places one RechargeDetailFragment,
 * built with argument 2, into container ay_recharge_detail_fl, where the list itself lives.
 * initFragment and the pager adapter pair positions 0 and 1 with fragments built with arguments 1
 * and 2 and with the CHANNELS title at the same index.
 */
package com.zenverex.tchat.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.zenverex.tchat.R;
import com.zenverex.tchat.base.BaseActivity;
import com.zenverex.tchat.fragment.RechargeDetailFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RechargeDetailActivity extends BaseActivity {
    private static String   TAG = "recharge";

    private MagicIndicator mRechargeMi;
    private ViewPager      mRechargeVp;
    private static  final String[] CHANNELS = new String[]{"充值会员", "充值余额"};
    private List<String> mDataList = new ArrayList<>(Arrays.asList(CHANNELS));
    private ArrayList<Fragment> fragments;

    private void initFragment() {
        fragments = new ArrayList<>();
        RechargeDetailFragment vipRechargeFragment = RechargeDetailFragment.newInstance(1);
        fragments.add(vipRechargeFragment);
        RechargeDetailFragment balanceRechargeFragment = RechargeDetailFragment.newInstance(2);
        fragments.add(balanceRechargeFragment);
    }

    @Override
    protected void init() {
        super.init();
        initTitle("充值明细");
        RechargeDetailFragment fragment = RechargeDetailFragment.newInstance(2);
        // replace rather than add, so the container holds only this fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.ay_recharge_detail_fl,fragment).commit();
    }

    @Override
    protected int loadLayout() {
        return R.layout.activity_recharge_detail;
    }

    /**
     * Positions index fragments and CHANNELS in step, so initFragment must fill fragments before
     * the adapter is asked for items.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        MyPagerAdapter(FragmentManager fm) {super(fm);}

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() { return fragments.size(); }

        @Override
        public CharSequence getPageTitle(int position) {
            return CHANNELS[position];
        }
    }
}
