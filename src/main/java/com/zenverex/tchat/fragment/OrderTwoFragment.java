/*
 * Builds an orders screen from a MagicIndicator title strip and five child fragments that are
 * shown and hidden by hand inside one container. init requests two kinds of counts and selects the
 * first child. The strip itself is built only when the count reply arrives, or when the request
 * fails, and it puts badge views on the first three titles. Tapping a title moves the indicator
 * and calls setSelectTab. setSelectTab hides every child created so far and adds or shows the
 * chosen one, all in a single transaction. The single count is reposted on EventBus as an
 * OrderNumEvent.
 */
package com.zenverex.tchat.fragment;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenverex.tchat.R;
import com.zenverex.tchat.activity.BuyTimeActivity;
import com.zenverex.tchat.activity.GameManageActivity;
import com.zenverex.tchat.activity.OrganizeActivity;
import com.zenverex.tchat.activity.SaleTimeActivity;
import com.zenverex.tchat.base.MvpBaseFragment;
import com.zenverex.tchat.bean.TotalNumBean;
import com.zenverex.tchat.event.OrderNumEvent;
import com.zenverex.tchat.mvp.contract.OrderContract;
import com.zenverex.tchat.mvp.presenter.OrderPresenter;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

import org.greenrobot.eventbus.EventBus;

public class OrderTwoFragment extends MvpBaseFragment<OrderPresenter> implements OrderContract.View {

    /**
     * Title clicks drive this strip by hand through onPageSelected and onPageScrolled.
     */
    private MagicIndicator mMagicMi;
    private TextView nFindTv;
    private TextView nHaveTv;
    private TextView nJoinTv;
    private TextView nOrganizeTv;


    /**
     * Five titles: index i matches case i in setSelectTab and in the badge switch inside
     * initMagic.
     */
    private static final String[] TITLES = { "已发布", "我的申请", "进行中", "完成","异常订单" };
    private static String TAG="order";

    /**
     * Each child stays null until its tab is selected for the first time and is then kept; null
     * means it has not been added to the container yet.
     */
    private AlreadySendFragment sendFragment;
    private MyApplyFragment myApplyFragment;
    private DoingFragment doingFragment;
    private CompleteFragment completeFragment;
    private ErrorFragment errorFragment;


    @Override
    protected void init() {
        super.init();
        initTitle("订单");
        mPresenter.countPublishedNOTCompleted(mContext);
        mPresenter.getAllOrderNum(mContext);
        // Shows the first child straight away; the title strip is set only once initMagic is
        // called from getTotalNumSuc or onFail.
        setSelectTab(0);
    }


    @Override
    protected OrderPresenter setPresenter() {
        return new OrderPresenter();
    }

    @Override
    public void getNumSuc(Integer integer) {
        EventBus.getDefault().post(new OrderNumEvent(integer));
    }

    @Override
    public void getTotalNumSuc(TotalNumBean totalNumBean) {
        // Every reply rebuilds the whole navigator, so the badges show the latest totals.
        initMagic(totalNumBean);
    }

    @Override
    public void onFail() {
        // Passing null skips the badge switch, so the strip is still built and each badge view
        // keeps the look set in its layout.
        initMagic(null);
    }

    /**
     * Creates a new CommonNavigator on each call and sets it on mMagicMi in place of the previous
     * one. Each title view gets a click handler and a badge.
     */
    private void initMagic(TotalNumBean totalNumBean) {
        //顶部tab
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                // The title text changes between #777777 when not selected and #333333 when
                // selected. It is wrapped in a BadgePagerTitleView so a count can sit on its
                // corner.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(TITLES[index]);
                simplePagerTitleView.setNormalColor(Color.parseColor("#777777"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The indicator is moved first, with offset 0 putting the line fully under
                        // the tapped title, and then the content child is switched, so the strip
                        // and the page agree.
                        mMagicMi.onPageSelected(index);
                        mMagicMi.onPageScrolled(index, 0, 0);
                        setSelectTab(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);

                //初始化小红点
                TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.simple_count_badge_layout, null);
                // Only tabs 0 to 2 get counts, each visible only when its count is above zero. For
                // example, countApply 2 shows "2" on the second title, while 0 hides it. Tabs 3
                // and 4 always hide their badge.
                if (totalNumBean!=null){
                    switch (index){
                        case 0:
                            textView.setVisibility(totalNumBean.getCountPublished()>0?View.VISIBLE:View.GONE);
                            textView.setText(""+totalNumBean.getCountPublished());
                            break;
                        case 1:
                            textView.setVisibility(totalNumBean.getCountApply()>0?View.VISIBLE:View.GONE);
                            textView.setText(""+totalNumBean.getCountApply());
                            break;
                        case 2:
                            textView.setVisibility(totalNumBean.getCountProcessing()>0?View.VISIBLE:View.GONE);
                            textView.setText(""+totalNumBean.getCountProcessing());
                            break;
                        default:
                            textView.setVisibility(View.GONE);
                            break;
                    }
                }
                badgePagerTitleView.setBadgeView(textView);
                // The badge sits at the right edge of the title text, pulled in by 6dp, and lines
                // up with the text's top.
                badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, -UIUtil.dip2px(context, 6)));
                badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_TOP, 0));
                // With auto-cancel off, selecting a tab leaves its badge in place; only a rebuilt
                // navigator with new counts changes it.
                badgePagerTitleView.setAutoCancelBadge(false);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The indicator line is drawn in #40c4ff with a height of 3.0.
                indicator.setColors(Color.parseColor("#40c4ff"));
                indicator.setLineHeight(3.0F);
                return indicator;
            }
        });
        mMagicMi.setNavigator(commonNavigator);
    }


    /**
     * One transaction first hides every child created so far, then either adds the chosen one on
     * its first use or shows it again. Hidden children keep their state because they are hidden,
     * not removed. A position outside 0 to 4 hides everything and shows nothing.
     */
    public void setSelectTab(int position) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        //隐藏其它fragment
        hideFragment(fragmentTransaction);
        switch (position) {
            case 0:
                if (sendFragment == null) {
                    sendFragment = new AlreadySendFragment();
                    fragmentTransaction.add(R.id.ft_order_content_fl, sendFragment);
                } else {
                    fragmentTransaction.show(sendFragment);
                }
                break;
            case 1:
                if (myApplyFragment == null) {
                    myApplyFragment = new MyApplyFragment();
                    fragmentTransaction.add(R.id.ft_order_content_fl, myApplyFragment);
                } else {
                    fragmentTransaction.show(myApplyFragment);
                }
                break;
            case 2:
                if (doingFragment == null) {
                    doingFragment = new DoingFragment();
                    fragmentTransaction.add(R.id.ft_order_content_fl,doingFragment);
                } else
                    fragmentTransaction.show(doingFragment);
                break;
            case 3:
                if (completeFragment == null) {
                    completeFragment = new CompleteFragment();
                    fragmentTransaction.add(R.id.ft_order_content_fl, completeFragment);
                } else
                    fragmentTransaction.show(completeFragment);
                break;
            case 4:
                if (errorFragment == null) {
                    errorFragment = new ErrorFragment();
                    fragmentTransaction.add(R.id.ft_order_content_fl, errorFragment);
                } else
                    fragmentTransaction.show(errorFragment);
                break;
            default:
                break;
        }
        //提交修改
        fragmentTransaction.commitAllowingStateLoss();
    }


    /**
     * Only children that already exist are hidden; a null field was never added, so there is
     * nothing to hide.
     */
    private void hideFragment(FragmentTransaction ft) {
        //如果不为空，就先隐藏起来
        if (sendFragment != null) {
            ft.hide(sendFragment);
        }
        if (myApplyFragment != null) {
            ft.hide(myApplyFragment);
        }
        if (doingFragment != null) {
            ft.hide(doingFragment);
        }
        if (completeFragment != null) {
            ft.hide(completeFragment);
        }
        if (errorFragment != null) {
            ft.hide(errorFragment);
        }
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

    @Override
    protected int loadLayout() {
        return R.layout.fragment_order_two;
    }
}
