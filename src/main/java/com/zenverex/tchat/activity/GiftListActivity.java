/*
 * Shows the gifts the user has received, with a header for avatar, name, total money and count,
 * and a list of records below. The cash button passes the total to the withdraw screen. When a
 * GiftWithdrawEvent arrives, which the withdraw screen posts on success, the whole record is
 * fetched again so the totals match after the withdrawal.
 */
package com.zenverex.tchat.activity;

import android.widget.ListView;
import android.widget.TextView;

import com.zenverex.tchat.R;
import com.zenverex.tchat.adapter.MyGiftAdapter;
import com.zenverex.tchat.base.MvpBaseActivity;
import com.zenverex.tchat.bean.GiftListBean;
import com.zenverex.tchat.bean.GiftRecordBean;
import com.zenverex.tchat.event.GiftWithdrawEvent;
import com.zenverex.tchat.mvp.contract.GiftListContract;
import com.zenverex.tchat.mvp.presenter.GiftListPresenter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 礼物记录
 */
public class GiftListActivity extends MvpBaseActivity<GiftListPresenter> implements GiftListContract.View {
    private static String TAG = "gift";
    private CircleImageView mHeadIv;
    private TextView mNameTv,mTotalMoney,mNumTv,nCashTv;
    private ListView mListLv;
    private MyGiftAdapter giftAdapter;
    private List<GiftListBean> giftRecords;
    private GiftRecordBean recordBean;

    @Override
    protected void init() {
        super.init();
        initTitle("礼物记录");
        mPresenter.getGiftList(mContext);
    }

    @Subscribe
    public void onEventMainThread(GiftWithdrawEvent event) {
        // This reloads everything, not just the changed parts, so the header and list both show
        // the new amounts.
        mPresenter.getGiftList(mContext);
    }

    @Override
    protected GiftListPresenter setPresenter() {
        return new GiftListPresenter();
    }

    @Override
    public void getListSuccess(GiftRecordBean recordBean) {
        this.recordBean = recordBean;
        // The record is kept whole because the cash button later reads its total money.
        giftRecords = this.recordBean.getGiftRecords();
        glide(recordBean.getIcon(), mHeadIv);
        // A nickname of "A" shows as "A共收到", and a total of 12.5 shows as "12.5元".
        mNameTv.setText(recordBean.getNickName() + "共收到");
        mTotalMoney.setText(recordBean.getGiftMoney() + "元");
        mNumTv.setText(recordBean.getGiftNum() + "个");
        initList(giftRecords);
    }

    @Override
    protected void onClickSet(int viewId) {
        switch (viewId) {
            case R.id.ay_gift_cash_tv:
                // The total is passed as text and parsed back to a double by the withdraw screen.
                // Tapping before the list loads does nothing.
                if (recordBean != null) {
                    kingData.putData("TOTAL_MONEY", recordBean.getGiftMoney()+ "");
                    startAnimActivity(GiftWithdrawActivity.class);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The first call creates the adapter, and reloads after a withdrawal push the new records into
     * that same adapter.
     */
    private void initList(List<GiftListBean> giftRecords) {
        if(giftAdapter == null) {
            giftAdapter = new MyGiftAdapter(giftRecords);
            mListLv.setAdapter(giftAdapter);
        }else {
            giftAdapter.notifyChanged(giftRecords);
        }
    }

    @Override
    protected int loadLayout() {
        return R.layout.activity_gift_list;
    }
}
