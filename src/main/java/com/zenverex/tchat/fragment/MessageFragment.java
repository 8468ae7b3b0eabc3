/*
 * Hosts three child fragments in a ViewPager under a CommonTabLayout and keeps the tab strip and
 * the pager on the same page. loadLayout builds the fragment list before returning the layout id.
 * init then calls initView, which attaches the pager adapter, creates one title-only tab per entry
 * in mTitles, and links the tab and page listeners in both directions.
 */
package com.zenverex.tchat.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zenverex.tchat.R;
import com.zenverex.tchat.activity.SearchActivity;
import com.zenverex.tchat.base.BaseFragment;

import java.util.ArrayList;

public class MessageFragment extends BaseFragment {

    @Override
    protected int loadLayout() {
        // The fragments list is filled here, because MyPagerAdapter reads it as soon as initView
        // sets the adapter.
        initFragment();
        return R.layout.fragment_message;
    }

    @Override
    protected void init() {
        super.init();
        initTitle("");
        initView();
    }

    @Override
    protected void onClickSet(int id) {
        switch (id) {
            case R.id.ft_message_search_ll:
                startAnimActivity(SearchActivity.class);
                break;
        }
    }

    private LinearLayout nSearchLl;
    private static String TAG = "message";
    private ArrayList<Fragment> fragments;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Titles match the fragments by position. getCount uses fragments.size() while getPageTitle
     * indexes mTitles, so adding a fragment without a title would throw
     * ArrayIndexOutOfBoundsException.
     */
    protected String[] mTitles = {"消息", "好友", "好友申请"};
    protected CommonTabLayout mTabTl;
    protected ViewPager mPagerVp;

    //初始化所有的fragment绑定
    private void initFragment() {
        fragments = new ArrayList<>();
        fragments.add(new MyContactsFragment());
        fragments.add(new ApplyFriendFragment());
        fragments.add(new ChatGroupFragment());
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * Built with getChildFragmentManager in initView because the pages are nested inside this
         * fragment.
         */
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
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }

    private void initView() {
        mPagerVp.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        for (int i = 0; i < mTitles.length; i++) {
            final int index = i;
            // Each tab entry returns 0 for both icons, so the tabs are text only. The final copy
            // of i lets the anonymous class read the right title.
            mTabEntities.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return mTitles[index];
                }

                @Override
                public int getTabSelectedIcon() {
                    return 0;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return 0;
                }
            });
        }
        mTabTl.setTabData(mTabEntities);
        mTabTl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting a tab moves the pager. The check skips the call when the pager is
                // already on that page, and onPageSelected below does the same for the tabs, so
                // neither side calls back into the other needlessly.
                if (mPagerVp.getCurrentItem() != position)
                    mPagerVp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mPagerVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (mTabTl.getCurrentTab() != position)
                    mTabTl.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With a limit of 3 and only three pages, every page stays loaded while the user swipes
        // between them.
        mPagerVp.setOffscreenPageLimit(mTitles.length);
    }
}
