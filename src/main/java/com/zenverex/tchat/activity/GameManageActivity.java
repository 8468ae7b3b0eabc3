/*
 * Hosts two tab pages for gatherings, the ones the user joined and the ones the user posted, in a
 * ViewPager kept in step with a sliding tab bar. initFragment fills the fragment list that
 * initView hands to the tab bar.
 */
package com.zenverex.tchat.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zenverex.tchat.R;
import com.zenverex.tchat.base.BaseActivity;
import com.zenverex.tchat.fragment.JoinGameFragment;
import com.zenverex.tchat.fragment.ReleaseGameFragment;

import java.util.ArrayList;

/**
 * 组局管理
 */
public class GameManageActivity extends BaseActivity{
    private static String TAG = "game";
    private ViewPager mPagerVp;
    private SlidingTabLayout mTabTl;
    /**
     * Titles match fragments by index: 0 is the joined list and 1 is the posted list.
     */
    protected String[] mTitles = {
            "我参与的局", "我发布的局"
    };
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected int loadLayout() {
        // The fragment list is filled here because initView passes it to setViewPager and needs it
        // ready.
        initFragment();
        return R.layout.activity_game_manage;
    }

    @Override
    protected void init() {
        super.init();
        initTitle("组局管理");
        initView();
    }

    private void initFragment() {
        fragments = new ArrayList<>();
        fragments.add(new JoinGameFragment());
        fragments.add(new ReleaseGameFragment());
    }

    private void initView() {
        mTabTl.setViewPager(mPagerVp, mTitles, this, fragments);
        mTabTl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Switching only when the position differs keeps the tab listener and the page
                // listener from setting each other back and forth.
                if(mPagerVp.getCurrentItem()!=position) {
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
                // The same guard from the page side keeps the tab bar in step after a swipe
                // without triggering another page change.
                if(mTabTl.getCurrentTab()!=position) {
                    mTabTl.setCurrentTab(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With only two pages, a limit of 1 keeps the other page alive, so switching tabs does not
        // rebuild it.
        mPagerVp.setOffscreenPageLimit(1);
    }
}
