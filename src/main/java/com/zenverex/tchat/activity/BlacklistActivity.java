/*
 * Shows the user's blacklist in a swipe-menu list and lets each entry be removed. init asks the
 * presenter for the list. Each result is stored and shown, creating the adapter the first time and
 * refreshing it afterwards. Swiping a row reveals a red remove button that calls setBlack with "0"
 * for that entry's id, and a successful removal shows a toast and reloads the whole list.
 */
package com.zenverex.tchat.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.xg.xroot.widget.swipemenulistview.SwipeMenu;
import com.xg.xroot.widget.swipemenulistview.SwipeMenuCreator;
import com.xg.xroot.widget.swipemenulistview.SwipeMenuItem;
import com.xg.xroot.widget.swipemenulistview.SwipeMenuListView;
import com.zenverex.tchat.R;
import com.zenverex.tchat.adapter.BlackListAdapter;
import com.zenverex.tchat.base.MvpBaseActivity;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.bean.BlackBean;
import com.zenverex.tchat.mvp.contract.BlackListContract;
import com.zenverex.tchat.mvp.presenter.BlackListPresenter;

import java.util.List;

//黑名单
public class BlacklistActivity extends MvpBaseActivity<BlackListPresenter> implements BlackListContract.View {


    private SwipeMenuListView mListLv;

    private BlackListAdapter listAdapter;

    private static String TAG = "black";
    /**
     * Latest list from the presenter. The swipe click handler indexes into it, so it has to match
     * what the adapter shows.
     */
    private List<BlackBean> blackBeans;

    @Override
    protected void init() {
        super.init();
        initTitle("黑名单");

        mPresenter.getBlackList(mContext);
    }

    @Override
    protected BlackListPresenter setPresenter() {
        return new BlackListPresenter();
    }

    @Override
    public void getListSuc(List<BlackBean> blackBeans) {
        this.blackBeans = blackBeans;

        initList(this.blackBeans);
    }

    @Override
    public void clearBlackSuc(BaseBean baseBean) {
        ToastSystemInfo("移除黑名单成功");
        mPresenter.getBlackList(mContext);
    }

    private void initList(List<BlackBean> blackBeans) {
        // The adapter is made once. Later loads hand the new list to notifyChanged instead of
        // replacing the adapter.
        if (listAdapter == null) {
            listAdapter = new BlackListAdapter(blackBeans);
            mListLv.setAdapter(listAdapter);
        } else {
            listAdapter.notifyChanged(blackBeans);
        }
        // Runs on every load, setting the same creator and click listener again each time.
        addSwipeMenu();
    }

    private void addSwipeMenu() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xFF, 0x43, 0x4A)));
                // set item width
                deleteItem.setWidth(DensityUtil.dp2px(100f));
                deleteItem.setTitle("移除黑名单");
                deleteItem.setTitleSize(14);
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };

        // set creator
        mListLv.setMenuCreator(creator);
        mListLv.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Position indexes the blackBeans field as it is at click time. "0" is sent for
                // the entry's id, and the list is reloaded in clearBlackSuc.
                mPresenter.setBlack(blackBeans.get(position).getId(), "0", mContext);

                return false;
            }
        });
    }

    @Override
    protected int loadLayout() {
        return R.layout.activity_black_list;
    }

}
