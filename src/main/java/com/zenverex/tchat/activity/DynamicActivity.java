/*
 * Shows one user's profile header and a paged list of their posts, with pull-to-refresh,
 * load-more, delete and image preview. The user id comes from kingData. getPageOne resets to page
 * 1 and getMorePage asks for the next page, 10 records each. Each passes a flag that comes back
 * through getDynamicSuc to choose between replacing and appending. sentBeans is the list handed to
 * the adapter, and the image click handler also reads from it by position. A successful delete
 * reloads page one.
 */
package com.zenverex.tchat.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xg.xroot.dialog.BaseNiceDialog;
import com.zenverex.tchat.R;
import com.zenverex.tchat.adapter.DynamicAdapter;
import com.zenverex.tchat.base.MvpBaseActivity;
import com.zenverex.tchat.bean.AnyoneDynamicBean;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.bean.FriendSentBean;
import com.zenverex.tchat.big.ImagePagerActivity;
import com.zenverex.tchat.dialog.InquiryDialog;
import com.zenverex.tchat.mvp.contract.DynamicContract;
import com.zenverex.tchat.mvp.presenter.DynamicPresenter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class DynamicActivity extends MvpBaseActivity<DynamicPresenter> implements DynamicContract.View {

    private static String TAG = "dynamic";
    /**
     * 1-based page of the last request: set to 1 by getPageOne, raised by getMorePage, lowered
     * again by onFailBack.
     */
    private int mPage;
    private ListView mListLv;
    private RefreshLayout mRefreshRl;
    private CircleImageView mHeadIv;
    private TextView mNameTv;
    private String userId;
    private DynamicAdapter circleAdapter;
    private AnyoneDynamicBean dynamicBean;
    private List<FriendSentBean> sentBeans;

    @Override
    protected int loadLayout() {
        return R.layout.activity_dynamic;
    }

    @Override
    protected void init() {
        super.init();

        fitsSystemWindows();
        setBarTextColor(false);
        userId = kingData.getData("USER_ID");
        getPageOne();
        mRefreshRl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getPageOne();
            }
        });
        mRefreshRl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getMorePage();
            }
        });
    }

    private void getPageOne() {
        mPage = 1;
        // The false flag marks a first-page load, so getDynamicSuc replaces the list and header
        // instead of appending.
        mPresenter.getDynamic(userId, mPage, 10, mContext, false);
    }

    private void getMorePage() {
        // The page is advanced before the request; onFailBack rolls it back, so a failed load-more
        // is asked for again on the next attempt.
        mPage++;
        mPresenter.getDynamic(userId, mPage, 10, mContext, true);
    }

    @Override
    protected DynamicPresenter setPresenter() {
        return new DynamicPresenter();
    }

    @Override
    public void getDynamicSuc(AnyoneDynamicBean bean, boolean isLoadMore) {
        // isLoadMore is the append flag passed with the request: true for load-more, false for a
        // first-page load.
        if (isLoadMore) {
            mRefreshRl.finishLoadMore(true);
            // An empty page ends load-more with the no-more-data state, which stays until a
            // refresh clears it below; mPage stays on the empty page number.
            if (bean.getStateVoPageVo().getRecords().size() > 0) {
                // Appends to the list taken from the first page; a load-more that returns before
                // any first page has loaded starts the list.
                if (sentBeans == null) sentBeans = new ArrayList<>();
                sentBeans.addAll(bean.getStateVoPageVo().getRecords());
                initList(userId, sentBeans);
            } else {
                mRefreshRl.finishLoadMoreWithNoMoreData();
            }
        } else {
            mRefreshRl.finishRefresh(true);
            // Clears any no-more-data state left by an earlier empty load-more, so loading more
            // works again after a refresh.
            mRefreshRl.setNoMoreData(false);
            dynamicBean = bean;
            glide(dynamicBean.getIcon(), mHeadIv);
            mNameTv.setText(dynamicBean.getNickName());

            // The first page replaces the whole list; later load-more pages are appended to this
            // list.
            sentBeans = dynamicBean.getStateVoPageVo().getRecords();

            initList(userId, sentBeans);
        }
    }

    @Override
    public void delSuc(BaseBean baseBean) {
        ToastSystemInfo("删除成功");
        // The list is reloaded from page one rather than having the item removed locally, so
        // paging starts over.
        getPageOne();
    }

    @Override
    public void onFailBack() {
        // Both indicators are stopped because the request that failed may have been either a
        // refresh or a load-more; a refresh has set the page to 1, so only a load-more's page is
        // rolled back.
        mRefreshRl.finishRefresh(true);
        mRefreshRl.finishLoadMore(true);
        // Example: a load-more from page 2 sets mPage to 3; if it fails mPage returns to 2 and the
        // next attempt asks for 3 again.
        if (mPage > 1) mPage--;
    }

    private void initList(String myId, List<FriendSentBean> sentBeans) {
        // The adapter is built on the first call; later calls give it the new list through
        // notifyChanged, so the ListView keeps one adapter.
        if (circleAdapter == null) {
            circleAdapter = new DynamicAdapter(myId, sentBeans);
            mListLv.setAdapter(circleAdapter);
        } else {
            circleAdapter.notifyChanged(myId, sentBeans);
        }
        // The listener is set again on every call; its handlers always read the activity's current
        // sentBeans.
        circleAdapter.setOnItemClickListener(new DynamicAdapter.OnItemTypeListener() {
            @Override
            public void onDelClick(View view, int position, String id) {
                // The post id, not the row position, is carried into the confirm dialog and on to
                // the delete request.
                delDialog("确定删除该动态？", id);
            }

            @Override
            public void onImageClick(View view, int position, int showPosition) {
                // The tapped image view's measured size is passed to the pager along with the
                // urls.
                ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                List<String> urls = new ArrayList<>();
                // position indexes the activity's sentBeans, the list the adapter was last given.
                // Example: tapping the second image of the first post gives position 0 and
                // showPosition 1, opening that post's images at the second one.
                for (FriendSentBean.StateImagesBean imagesBean : DynamicActivity.this.sentBeans.get(position).getStateImages()) {
                    urls.add(imagesBean.getAccessAdr());
                }
                ImagePagerActivity.startImagePagerActivity(mContext, urls, showPosition, imageSize);
            }
        });
    }

    private void delDialog(String title, String id) {
        InquiryDialog.newInstance(title, null, null).
                setOnNormalClick(new InquiryDialog.NormalClick() {
                    @Override
                    public void onCancel(View v, BaseNiceDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(View v, BaseNiceDialog dialog) {
                        // The dialog closes right after the request is sent; delSuc then shows a
                        // toast and reloads.
                        mPresenter.deleteState(id, mContext);
                        dialog.dismiss();
                    }
                }).
                setMargin(30).
                setOutCancel(true).
                show(getSupportFragmentManager());
    }
}
