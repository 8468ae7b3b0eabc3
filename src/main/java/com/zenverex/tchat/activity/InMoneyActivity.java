/*
 * Shows the user's total income above two swipeable tabs, 订单及活动 and 我招募的人. Each tab is an
 * OrderIncomeFragment built with index 0 or 1. The total is read from kingData under INCOME_MONEY
 * and printed with a ¥ prefix. A MagicIndicator title bar drawn from mDataList is bound to the
 * ViewPager, so tapping a title switches pages and swiping moves the highlighted title. CHANNELS,
 * mDataList and fragments share order and length, so position i in one matches position i in the
 * others.
 */
package com.zenverex.tchat.activity;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.zenverex.tchat.R;
import com.zenverex.tchat.base.BaseActivity;
import com.zenverex.tchat.fragment.OrderIncomeFragment;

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

/**
 * 我的收入
 */
public class InMoneyActivity extends BaseActivity {
    private static String TAG = "in";
    private static final String[] CHANNELS = new String[]{"订单及活动", "我招募的人"};
    private List<String> mDataList = new ArrayList<String>(Arrays.asList(CHANNELS));
    private ArrayList<Fragment> fragments;

    private CommonNavigator mCommonNavigator;
    private ViewPager mMoneyVp;
    private MagicIndicator mMoneyMi;
    private TextView mTotalTv;
    private String totalIncome;

    @Override
    protected int loadLayout() {
        // The fragment list is filled here, as a side effect of supplying the layout.
        // MyPagerAdapter reads fragments, so this must have run before init sets the adapter.
        initFragment();
        return R.layout.activity_in_money;
    }

    private void initFragment() {
        fragments = new ArrayList<>();
        fragments.add(OrderIncomeFragment.newInstance(0));
        fragments.add(OrderIncomeFragment.newInstance(1));
    }

    @Override
    protected void init() {
        super.init();
        initTitle("我的收入");
        // The stored value is shown as it is, with no number formatting; for example, a stored
        // 12.5 displays as ¥ 12.5.
        totalIncome = kingData.getData("INCOME_MONEY");
        mTotalTv.setText("¥ " + totalIncome);
        mMoneyVp.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        mCommonNavigator = new CommonNavigator(this);
        mCommonNavigator.setSkimOver(true);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#AAAAAA"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#555555"));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mMoneyVp.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator bar is drawn under the titles, so only the
                // title colours mark the selected tab.
                return null;
            }
        });
        mMoneyMi.setNavigator(mCommonNavigator);
        // The binding forwards the pager's scroll and selection to the indicator, so the title
        // highlight follows swipes.
        ViewPagerHelper.bind(mMoneyMi, mMoneyVp);

    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int i) {
            // Titles come from CHANNELS by position, so CHANNELS needs at least as many entries as
            // fragments.
            return CHANNELS[i];
        }
    }
}
