/*
 * Hosts the recharge screen. init sets the title and places one BalanceRechargeFragment into
 * container ay_recharge_balance_fl, and the recharge work itself lives in that fragment. The class
 * also defines a two-entry title list, a helper that fills a fragment list and one that builds a
 * title indicator bound to the pager. A pager adapter pairs each position with the fragment and
 * the CHANNELS title at that same index.
 */
package com.zenverex.tchat.activity;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zenverex.tchat.R;
import com.zenverex.tchat.base.BaseActivity;
import com.zenverex.tchat.fragment.BalanceRechargeFragment;
import com.zenverex.tchat.fragment.VipRechargeFragment;
import com.zenverex.tchat.utils.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class RechargeActivity extends BaseActivity {

    private static String   TAG = "recharge";

    private MagicIndicator mRechargeMi;
    private ViewPager      mRechargeVp;

    private static  final String[] CHANNELS = new String[]{"充值会员", "充值余额"};
    private List<String> mDataList = new ArrayList<>(Arrays.asList(CHANNELS));
    private ArrayList<Fragment> fragments;

    private void initFragment() {
        fragments = new ArrayList<>();
        VipRechargeFragment vipRechargeFragment = new VipRechargeFragment();
        fragments.add(vipRechargeFragment);
        BalanceRechargeFragment balanceRechargeFragment = new BalanceRechargeFragment();
        fragments.add(balanceRechargeFragment);
    }

    @Override
    protected void init() {
        super.init();
        initTitle("充值");
        BalanceRechargeFragment bfragment = new BalanceRechargeFragment();
        // replace rather than add, so the container holds only this fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.ay_recharge_balance_fl,bfragment).commit();
    }

    private void initMI() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null title list gives zero tabs instead of an exception.
                return mDataList == null ? 0 : mDataList.size();
            }
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(Color.GRAY);
                simplePagerTitleView.setSelectedColor(Color.BLACK);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager to that tab's index, and
                        // ViewPagerHelper.bind keeps the indicator in step when the pager is
                        // swiped.
                        mRechargeVp.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no underline or other indicator is drawn under the selected
                // title.
                return null;
            }
        });
        mRechargeMi.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mRechargeMi, mRechargeVp);
    }

    @Override
    protected int loadLayout() {
        return R.layout.activity_recharge;
    }

    /**
     * Looks up positions by the same index in fragments and CHANNELS. initFragment must fill
     * fragments in the same order as CHANNELS before this adapter is asked for items; otherwise
     * fragments is null.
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
