package com.zenverex.tchat.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.umeng.socialize.UMShareAPI;
import com.xg.xroot.utils.LogCat;
import com.zenverex.tchat.R;
import com.zenverex.tchat.base.BaseActivity;
import com.zenverex.tchat.event.NumberEvent;
import com.zenverex.tchat.fragment.CodeFragment;
import com.zenverex.tchat.fragment.ShareFirstFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * 二维码
 */

public class CodeActivity extends BaseActivity {

    private static String TAG = "code";

    protected CommonTabLayout mTabTl;
    protected ViewPager mPagerVp;
    private TextView mNumberTv;

    /**
     * One tab entry per title, added in initView. Tab i and pager page i refer to the same
     * position i.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    protected String[] mTitles = {"我的二维码", "我招募的人"};
    private ArrayList<Fragment> fragments;

    @Override
    protected int loadLayout() {
        // Builds the fragment list while supplying the layout id. MyPagerAdapter reads that list,
        // so it must be filled before the adapter is asked for pages.
        initFragment();
        return R.layout.activity_code;
    }

    @Override
    protected void init() {
        super.init();
        initTitle("");

        initView();
    }

    @Subscribe
    public void onEventMainThread(NumberEvent event) {
        LogCat.e("==========数量========="+event.getNumber());
        // Wraps the count in parentheses, so a number of 5 is shown as "(5)".
        mNumberTv.setText("("+event.getNumber()+")");
    }

    private void initFragment() {
        fragments = new ArrayList<>();
        fragments.add(new CodeFragment());
        fragments.add(new ShareFirstFragment());
    }

    private void initView() {
        mPagerVp.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        for (int i = 0; i < mTitles.length; i++) {
            final int finalI = i;
            mTabEntities.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return mTitles[finalI];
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
                // Each side moves the other only when the positions differ. Without that check, a
                // tap and the page change it causes would keep setting each other.
                if (mPagerVp.getCurrentItem() != position) {
                    mPagerVp.setCurrentItem(position);
                }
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
                if (mTabTl.getCurrentTab() != position) {
                    mTabTl.setCurrentTab(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With a limit equal to the number of titles, the pager keeps both page fragments alive
        // instead of recreating them when the user switches back.
        mPagerVp.setOffscreenPageLimit(mTitles.length);
    }

    /**
     * Serves the prebuilt fragments in order. The page count follows fragments while titles come
     * from mTitles, so the two lists must have the same length.
     */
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
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to UMShareAPI so that share flows started from this screen or its
        // fragments can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
