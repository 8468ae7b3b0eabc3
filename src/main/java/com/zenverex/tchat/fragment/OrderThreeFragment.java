/*
 * Builds an orders screen from a five-tab CommonTabLayout kept in step with a ViewPager of five
 * order-list fragments. loadLayout fills the fragment list, which the pager adapter installed in
 * initView then reads. init, and every CheckNumEvent, requests two kinds of counts. One is a
 * single number that is reposted on EventBus as an OrderNumEvent; the other is a TotalNumBean that
 * drives the red-dot badges on tabs 0 and 2. Four clickable views open four different activities.
 */
package com.zenverex.tchat.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.xg.xroot.utils.LogCat;
import com.zenverex.tchat.R;
import com.zenverex.tchat.activity.BuyTimeActivity;
import com.zenverex.tchat.activity.GameManageActivity;
import com.zenverex.tchat.activity.OrganizeActivity;
import com.zenverex.tchat.activity.SaleTimeActivity;
import com.zenverex.tchat.base.MvpBaseFragment;
import com.zenverex.tchat.bean.TotalNumBean;
import com.zenverex.tchat.event.CheckNumEvent;
import com.zenverex.tchat.event.OrderNumEvent;
import com.zenverex.tchat.mvp.contract.OrderThreeContract;
import com.zenverex.tchat.mvp.presenter.OrderThreePresenter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderThreeFragment extends MvpBaseFragment<OrderThreePresenter> implements OrderThreeContract.View {

    private TextView nFindTv;
    private TextView nHaveTv;
    private TextView nJoinTv;
    private TextView nOrganizeTv;
    private CommonTabLayout mTabTl;
    private ViewPager mPagerVp;
    /**
     * Five titles, one for each fragment added in initFragment and in the same order; a single
     * index ties together the title, the tab and the page.
     */
    private static final String[] mTitles = { "已发布", "我的申请", "进行中", "完成","异常订单" };
    private static String TAG="order";
    /**
     * Filled in initView with one entry per title, then handed to the tab layout.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Filled by initFragment and read by MyPagerAdapter, whose page count is this list's size.
     */
    private ArrayList<Fragment> fragments;

    @Override
    protected int loadLayout() {
        // The fragment list is filled here because MyPagerAdapter reads it; it has to exist before
        // the pager asks for any page.
        initFragment();
        return R.layout.fragment_order_three;
    }

    @Override
    protected void init() {
        super.init();
        initTitle("订单");
        initView();
        // Both views start on the first tab; from then on, the listeners set up in initView keep
        // them matched.
        mTabTl.setCurrentTab(0);
        mPagerVp.setCurrentItem(0);
        // This request's single count is forwarded by getNumSuc, and the per-tab totals come back
        // through getTotalNumSuc.
        mPresenter.countPublishedNOTCompleted(mContext);
        mPresenter.getAllOrderNum(mContext);
    }

    /**
     * Both count requests are repeated whenever a CheckNumEvent is delivered, so the badges follow
     * changes made elsewhere.
     */
    @Subscribe
    public void onEventMainThread(CheckNumEvent event) {
        LogCat.e("====刷新未读消息数===========");
        mPresenter.countPublishedNOTCompleted(mContext);
        mPresenter.getAllOrderNum(mContext);
    }

    @Override
    protected OrderThreePresenter setPresenter() {
        return new OrderThreePresenter();
    }

    @Override
    public void getNumSuc(Integer integer) {
        // Reposts the count on the default bus as an OrderNumEvent for other subscribers.
        EventBus.getDefault().post(new OrderNumEvent(integer));
    }

    @Override
    public void getTotalNumSuc(TotalNumBean totalNumBean) {
        // A badge appears only for a positive count: countPublished 3 shows 3 on tab 0, while 0
        // hides it. Tab 1 is always hidden here, and tabs 3 and 4 are never touched.
        if (totalNumBean.getCountPublished()>0){
            mTabTl.showMsg(0,totalNumBean.getCountPublished());
        }else {
            mTabTl.hideMsg(0);
        }
        mTabTl.hideMsg(1);
        if (totalNumBean.getCountProcessing()>0){
            mTabTl.showMsg(2,totalNumBean.getCountProcessing());
        }else {
            mTabTl.hideMsg(2);
        }

    }

    @Override
    public void onFail() {
        // A failure clears the three badges that getTotalNumSuc manages, so no stale numbers stay
        // on screen.
        mTabTl.hideMsg(0);
        mTabTl.hideMsg(1);
        mTabTl.hideMsg(2);
    }

    private void initFragment() {
        fragments = new ArrayList<>();
        fragments.add(new AlreadySendFragment());
        fragments.add(new MyApplyFragment());
        fragments.add(new DoingFragment());
        fragments.add(new CompleteFragment());
        fragments.add(new ErrorFragment());
    }

    @Override
    protected void onClickSet(int id) {
        switch (id){
            case R.id.ft_order_find_tv:
                startAnimActivity(BuyTimeActivity.class);
                break;
            case R.id.ft_order_have_tv:
                startAnimActivity(SaleTimeActivity.class);
                break;
            case R.id.ft_order_join_tv:
                startAnimActivity(GameManageActivity.class);
                break;
            case R.id.ft_order_organize_tv:
                startAnimActivity(OrganizeActivity.class);
                break;
        }
    }

    private void initView() {
        mPagerVp.setAdapter(new MyPagerAdapter(getChildFragmentManager()));

        for (int i = 0; i < mTitles.length; i++) {
            // finalI holds a fixed copy of the loop index so each anonymous entry returns its own
            // title; both icon getters return 0.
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
                // The guards keep the tab and pager listeners from re-setting a position that is
                // already shown, which would bounce calls back and forth between the two views.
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
        // The limit equals the title count, so every page's fragment is kept once it has been
        // created, rather than far pages being torn down.
        mPagerVp.setOffscreenPageLimit(mTitles.length);
    }

    /**
     * Serves the prebuilt fragments and their matching titles by index; FragmentPagerAdapter calls
     * getItem only for positions that have no fragment attached yet.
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
}
