/*
 * Shows a paged, pull-to-refresh feed of friends' posts. getPageOne and getMorePage ask the
 * presenter for pages of 10, and getInfoSuccess replaces the list on refresh or extends it on
 * load-more before handing it to the adapter. A ReleaseFriendEvent reloads the first page so a
 * newly published post appears. Tapping a post opens the poster's info screen, and tapping one of
 * its images opens a pager over all that post's images.
 */
package com.zenverex.tchat.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xg.xroot.utils.LogCat;
import com.zenverex.tchat.R;
import com.zenverex.tchat.adapter.FriendCircleAdapter;
import com.zenverex.tchat.base.MvpBaseActivity;
import com.zenverex.tchat.bean.FriendSentBean;
import com.zenverex.tchat.big.ImagePagerActivity;
import com.zenverex.tchat.event.ReleaseFriendEvent;
import com.zenverex.tchat.mvp.contract.FriendCircleContract;
import com.zenverex.tchat.mvp.presenter.FriendCirclePresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class FriendCircleActivity extends MvpBaseActivity<FriendCirclePresenter> implements FriendCircleContract.View {

    private static String TAG = "friend";

    private TextView nAddFriend;
    private ListView mListLv;
    private RefreshLayout mRefreshRl;

    private FriendCircleAdapter circleAdapter;

    private List<FriendSentBean> sentBeanList;
    //页码
    private int mPage = 1;

    @Override
    protected void initTitleBar(RelativeLayout titleLayout, TextView leftTv, ImageView leftImg, TextView titleTv, ImageView rightImg, TextView rightTv) {
        rightTv.setText("个人动态");
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                kingData.putData("USER_ID","");
                startAnimActivity(DynamicActivity.class);
            }
        });
    }

    @Override
    protected void init() {
        super.init();

        initTitle("朋友圈动态");

        getPageOne();
        //下拉刷新
        mRefreshRl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getPageOne();
            }
        });
        //加载更多
        mRefreshRl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getMorePage();
            }
        });



    }

    // 加载第一页
    private void getPageOne () {
        mPage = 1;

        // The page size is fixed at 10; isPull false makes getInfoSuccess replace the list.
        mPresenter.getFriendsState(mPage,10,false,mContext);
    }

    // 加载更多页
    private void getMorePage () {
        // The page is advanced before asking; isPull true makes the result extend the current
        // list.
        mPage++;
        mPresenter.getFriendsState(mPage,10,true,mContext);

    }

    /**
     * Handles the event posted after a new post is published by reloading page one.
     */
    @Subscribe
    public void onEventMainThread(ReleaseFriendEvent event) {
        LogCat.e("=======发布动态成功=======");
        getPageOne();
    }

    @Override
    protected FriendCirclePresenter setPresenter() {
        return new FriendCirclePresenter();
    }

    @Override
    public void getInfoSuccess(List<FriendSentBean> list, boolean isPull) {
        if (isPull) {//加载更多
            // The spinner is stopped first; an empty page marks the end until the next refresh
            // clears it.
            mRefreshRl.finishLoadMore(true);
            if (list.size() > 0) {
                // A first page that failed leaves no list; this starts one.
                if (sentBeanList == null) sentBeanList = new ArrayList<>();
                sentBeanList.addAll(list);
                initList(sentBeanList);
            } else {
                mRefreshRl.finishLoadMoreWithNoMoreData();
            }

        } else {//刷新
            mRefreshRl.finishRefresh(true);
            //允许再次触发加载更多
            mRefreshRl.setNoMoreData(false);

            // The refreshed page replaces the whole list; sentBeanList is also what image taps
            // index into.
            sentBeanList = list;
            initList(sentBeanList);
        }
    }



    @Override
    protected void onClickSet(int id) {
        switch (id) {
            case R.id.ay_friend_add_friend:
                startAnimActivity(ReleaseFriendActivity.class);
                break;
        }
    }

    private void initList(List<FriendSentBean> lists) {

        // The adapter is created once; later calls pass the new list to notifyChanged.
        if (circleAdapter == null) {
            circleAdapter = new FriendCircleAdapter(lists);
            mListLv.setAdapter(circleAdapter);
        } else {
            circleAdapter.notifyChanged(lists);
        }
        //点击事件
        circleAdapter.setOnItemClickListener(new FriendCircleAdapter.OnItemTypeListener() {
            @Override
            public void onItemClick(View view, int position, String id) {

                // The tapped post's user id is stored under USER_ID for the info screen.
                kingData.putData("USER_ID",id);
                startAnimActivity(UserInfoActivity.class);

            }

            //图片点击
            @Override
            public void onImgClick(View view, int position, int index) {

                // The tapped view's measured size is passed to the pager together with the URLs.
                ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());

                List<String> urls = new ArrayList<>();
                // Collects every image URL of the tapped post; index picks which of them the pager
                // opens on.
                for (FriendSentBean.StateImagesBean bean : sentBeanList.get(position).getStateImages()) {
                    urls.add(bean.getAccessAdr());
                }
                ImagePagerActivity.startImagePagerActivity(mContext, urls, index, imageSize);

            }
        });

    }

    @Override
    protected int loadLayout() {
        return R.layout.activity_friend_circle;
    }
}
