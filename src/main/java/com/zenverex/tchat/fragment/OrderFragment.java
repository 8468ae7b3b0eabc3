/*
 * Hosts the orders screen. A five-tab TabLayout swaps five child list fragments in one container,
 * and shortcut text views and a horizontal type list start order-creation and management
 * activities. Each tab is matched by its text to an index. setSelectTab then hides every child
 * made so far and adds or shows the chosen one, so each child is built on first use and kept for
 * later switches.
 */
package com.zenverex.tchat.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.xg.xroot.utils.LogCat;
import com.zenverex.tchat.R;
import com.zenverex.tchat.activity.BuyTimeActivity;
import com.zenverex.tchat.activity.GameManageActivity;
import com.zenverex.tchat.activity.OrganizeActivity;
import com.zenverex.tchat.activity.SaleTimeActivity;
import com.zenverex.tchat.adapter.TypeAdapter;
import com.zenverex.tchat.base.BaseFragment;

import java.util.ArrayList;

public class OrderFragment extends BaseFragment {
    private TextView nFindTv;
    private TextView nHaveTv;
    private TextView nJoinTv;
    private TextView nOrganizeTv;
    /**
     * Labels for the type list, filled in init in the same order as images below.
     */
    private ArrayList<String> titles = new ArrayList<>();
    private TabLayout mTabTl;
    private RecyclerView mTypeRv;
    private TypeAdapter typeAdapter;
    /**
     * Child fragments are created on first selection. A null field means that tab has never been
     * shown.
     */
    private DoingFragment doingFragment;
    private MyApplyFragment myApplyFragment;
    private CompleteFragment completeFragment;
    private ErrorFragment errorFragment;
    private AlreadySendFragment sendFragment;
    private static String TAG = "order";

    @Override
    protected void init() {
        super.init();
        initTitle("订单");

        // Horizontal layout so the type entries scroll sideways.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mTypeRv.setLayoutManager(layoutManager);
        titles.add("我要找人");
        titles.add("我有时间");
        titles.add("我要组局");
        titles.add("组局管理");
        // setSelectTab(0) must follow initTab. The first added tab is selected before the listener
        // exists, so no selection event fires for it.
        initTab();
        setSelectTab(0);
    }

    private void initTab(){
        TabLayout.Tab send = mTabTl.newTab().setText("已发布");
        TabLayout.Tab apply = mTabTl.newTab().setText("我的申请");
        TabLayout.Tab doingTab = mTabTl.newTab().setText("进行中");
        TabLayout.Tab completeTab = mTabTl.newTab().setText("完成");
        TabLayout.Tab errorTab = mTabTl.newTab().setText("异常订单");

        mTabTl.addTab(send);
        mTabTl.addTab(apply);
        mTabTl.addTab(doingTab);
        mTabTl.addTab(completeTab);
        mTabTl.addTab(errorTab);

        mTabTl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LogCat.e("选中的"+tab.getText());
                // Routing is by tab text, so these case labels must match the texts set above. A
                // renamed tab would silently do nothing.
                if (tab.getText()!=null){
                    switch (tab.getText().toString()){
                        case "已发布":
                            setSelectTab(0);
                            break;
                        case "我的申请":
                            setSelectTab(1);
                            break;
                        case "进行中":
                            setSelectTab(2);
                            break;
                        case "完成":
                            setSelectTab(3);
                            break;
                        case "异常订单":
                            setSelectTab(4);
                            break;
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LogCat.e("未选中的"+tab.getText());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                LogCat.e("复选的"+tab.getText());
            }
        });
    }


    public void setSelectTab(int index){
        // Hide-then-show keeps each child alive. For example, choosing the complete tab for the
        // first time adds CompleteFragment, and later choices only show it again.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        hideFragment(transaction);
        switch (index){
            case 0:
                if (sendFragment == null){
                    sendFragment = new AlreadySendFragment();
                    transaction.add(R.id.ft_order_content_fl, sendFragment);
                } else {
                    transaction.show(sendFragment);
                }
                break;
            case 1://我的申请
                if (myApplyFragment == null){
                    myApplyFragment = new MyApplyFragment();
                    transaction.add(R.id.ft_order_content_fl, myApplyFragment);
                } else {
                    transaction.show(myApplyFragment);
                }
                break;
            case 2:
                if (doingFragment == null){
                    doingFragment = new DoingFragment();
                    transaction.add(R.id.ft_order_content_fl, doingFragment);
                } else {
                    transaction.show(doingFragment);
                }
                break;
            case 3:
                if (completeFragment == null){
                    completeFragment = new CompleteFragment();
                    transaction.add(R.id.ft_order_content_fl, completeFragment);
                } else {
                    transaction.show(completeFragment);
                }
                break;
            case 4:
                if (errorFragment == null){
                    errorFragment = new ErrorFragment();
                    transaction.add(R.id.ft_order_content_fl, errorFragment);
                } else {
                    transaction.show(errorFragment);
                }
                break;
        }
        // The commit is allowed after state is saved, so a switch made then may be lost on
        // restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Hides only children that already exist. Null fields have never been added to the container.
     */
    private void hideFragment(FragmentTransaction transaction){
        if (sendFragment != null){
            transaction.hide(sendFragment);
        }
        if (myApplyFragment != null){
            transaction.hide(myApplyFragment);
        }
        if (doingFragment != null){
            transaction.hide(doingFragment);
        }
        if (completeFragment != null){
            transaction.hide(completeFragment);
        }
        if (errorFragment != null){
            transaction.hide(errorFragment);
        }
    }

    /**
     * Backgrounds for the type list, in the same order as the titles list and the four click
     * callbacks.
     */
    private int[] images = {R.mipmap.bg_sale_time, R.mipmap.bg_has_time, R.mipmap.bg_make_game, R.mipmap.bg_game_manage};

    /**
     * Creates the adapter once and then only refreshes it. It takes the arrays as given, so later
     * calls do not pick up new arrays.
     */
    private void initType(int[] images, ArrayList<String> titles){
        if (typeAdapter == null){
            typeAdapter = new TypeAdapter(images, titles);
            mTypeRv.setAdapter(typeAdapter);
        } else {
            typeAdapter.notifyDate();
        }
        // Each callback opens its own activity. The position argument is not used.
        typeAdapter.setOnItemClickListener(new TypeAdapter.OnTypeClickListener() {
            @Override
            public void onBuyTimeClick(View view, int position) {
                startAnimActivity(BuyTimeActivity.class);
            }

            @Override
            public void onSaleTimeClick(View view, int position) {
                startAnimActivity(SaleTimeActivity.class);
            }

            @Override
            public void onMakeGameClick(View view, int position) {
                startAnimActivity(OrganizeActivity.class);
            }

            @Override
            public void onGameManageClick(View view, int position) {
                startAnimActivity(GameManageActivity.class);
            }
        });

    }

    @Override
    protected void onClickSet(int res) {
        // Maps each shortcut view id to the activity it opens. Ids not listed here are ignored.
        switch (res){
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
        return R.layout.fragment_order;
    }


}
