/*
 * Shows incoming friend applications in a pull-to-refresh list and lets the user accept or refuse
 * each one. The presenter's getApplyFriends reloads the whole list in several cases: on first
 * visibility, on each return to visible, on a pull, on an ApplyEvent, and after an accept or
 * refuse succeeds. The results arrive in getListSuc, which stops the refresh spinner, replaces the
 * list and shows or hides the empty view. A successful accept also posts AgreeApplyEvent. Tapping
 * a row stores the applicant id in kingData and opens ApplyMeActivity.
 */
package com.zenverex.tchat.fragment;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xg.xroot.utils.LogCat;
import com.zenverex.tchat.R;
import com.zenverex.tchat.activity.ApplyMeActivity;
import com.zenverex.tchat.adapter.ChatGroupAdapter;
import com.zenverex.tchat.base.MvpLazyFragment;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.bean.FriendApplyBean;
import com.zenverex.tchat.event.AgreeApplyEvent;
import com.zenverex.tchat.event.ApplyEvent;
import com.zenverex.tchat.mvp.contract.ChatGroupContract;
import com.zenverex.tchat.mvp.presenter.ChatGroupPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChatGroupFragment extends MvpLazyFragment<ChatGroupPresenter> implements ChatGroupContract.View {

    /**
     * Latest list from the presenter. The row click listener reads the applicant by position from
     * this list, so it must be the same list the adapter shows.
     */
    private List<FriendApplyBean> applyBeans;



    private static String TAG="chat";
    private ChatGroupAdapter groupAdapter;


    private RefreshLayout mRefreshRl;
    private ListView mListLv;
    private LinearLayout mNoDate;

    @Override
    protected int loadLayout() {
        return R.layout.fragment_chat_group;
    }

    @Override
    protected void init() {
        super.init();

        // Load-more is turned off because getApplyFriends takes no page argument, so each load
        // replaces the whole list.
        mRefreshRl.setEnableLoadMore(false);
        mRefreshRl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                mPresenter.getApplyFriends(mContext);
            }
        });
    }



    @Override
    protected void onFragmentFirstVisible() {
        LogCat.e("====第一次显示===========");
        mPresenter.getApplyFriends(mContext);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        if (isVisible){
            LogCat.e("======可见=========");
            mPresenter.getApplyFriends(mContext);
        }else{
            LogCat.e("======不可见=========");
        }

    }

    /**
     * When this fragment is registered with EventBus, each ApplyEvent triggers a full reload.
     */
    @Subscribe
    public void onEventMainThread(ApplyEvent event){
        LogCat.e("====刷新===========");
        mPresenter.getApplyFriends(mContext);
    }


    @Override
    protected ChatGroupPresenter setPresenter() {
        return new ChatGroupPresenter();
    }

    @Override
    public void getListSuc(List<FriendApplyBean> applyBeans) {
        mRefreshRl.finishRefresh();
        this.applyBeans=applyBeans;

        initList(this.applyBeans);
        // A null list and an empty list both show the mNoDate placeholder.
        if (this.applyBeans!=null&&this.applyBeans.size()>0){
            mNoDate.setVisibility(View.GONE);
        }else{
            mNoDate.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure() {
        // Only the spinner stops, so the list and the empty view keep their previous state.
        mRefreshRl.finishRefresh();
    }

    @Override
    public void agreeSuc(BaseBean baseBean) {
        // Other subscribers are notified of the accepted application before this list reloads.
        EventBus.getDefault().post(new AgreeApplyEvent());
        mPresenter.getApplyFriends(mContext);
    }

    @Override
    public void disagreeSuc(BaseBean baseBean) {
        mPresenter.getApplyFriends(mContext);
    }

    /**
     * Creates the adapter once and afterwards only pushes the new list. Both listeners are bound
     * again on every call, replacing the old ones.
     */
    private void initList(List<FriendApplyBean>list) {
        if (groupAdapter==null){
            groupAdapter=new ChatGroupAdapter(list);
            mListLv.setAdapter(groupAdapter);
        }else{
            groupAdapter.notifyChanged(list);
        }


        mListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                kingData.putData("APPLY_ID",applyBeans.get(position).getApplyUserId());
                startAnimActivity(ApplyMeActivity.class);
            }
        });

        // The accept and refuse buttons send the row's applyId to the presenter. A success comes
        // back through agreeSuc or disagreeSuc, which reload the list.
        groupAdapter.setOnItemClickListener(new ChatGroupAdapter.OnItemTypeListener() {
            @Override
            public void onAgreeClick(View v, int position, String applyId) {
                mPresenter.agreeApply(applyId,mContext);
            }

            @Override
            public void onRefuseClick(View v, int position, String applyId) {
                mPresenter.disagreeApply(applyId,mContext);
            }
        });
    }


}
