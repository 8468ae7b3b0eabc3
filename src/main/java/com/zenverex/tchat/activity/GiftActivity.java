/*
 * Works as a gift picker that another screen opens for a result. It loads the gift list into a
 * grid, where the user checks one gift and sets a count. Send posts the chosen gift id and count
 * to the presenter for the stored session. Only after the send succeeds does selectGift pack the
 * gift's id, type, price, icon and count into the result intent and close. Closing or pressing
 * back finishes with no result set.
 */
package com.zenverex.tchat.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xg.xroot.utils.SPrefUtil;
import com.zenverex.tchat.R;
import com.zenverex.tchat.adapter.GiftAdapter;
import com.zenverex.tchat.base.MvpBaseActivity;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.bean.GiftBean;
import com.zenverex.tchat.mvp.contract.GiftContract;
import com.zenverex.tchat.mvp.presenter.GiftPresenter;

import java.util.List;

/**
 * 赠送礼物
 */
public class GiftActivity extends MvpBaseActivity<GiftPresenter> implements GiftContract.View {
    private static String TAG = "gift";
    /**
     * These are extra keys for the result intent. Price and count are put as strings.
     */
    public static final String GIFT_TYPE = "GIFT_TYPE";
    public static final String GIFT_PRICE = "GIFT_PRICE";
    public static final String GIFT_ICON = "GIFT_ICON";
    public static final String GIFT_ID = "GIFT_ID";
    public static final String GIFT_NUM = "GIFT_NUM";
    private GridView mGridGv;
    private GiftAdapter giftAdapter;
    private LinearLayout nCloseTop;
    private TextView nRechargeTv,mNumTv,nSendTv;
    private String sessionId;
    private ImageView nReduceNum,nAddNum;
    private GiftBean chooseGift;
    private List<GiftBean> giftBeans;
    /**
     * The count starts at 1. Reduce stops at 1, and add has no upper limit.
     */
    private int giftNum = 1;

    /**
     * The caller gets the result back in onActivityResult under the given requestCode.
     */
    public static void startActivityForResult(Activity context, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(context, GiftActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int loadLayout() {
        return R.layout.activity_gift;
    }

    @Override
    protected void init() {
        super.init();
        // Gifts go to whatever session id was stored under SESSION_ID.
        sessionId = SPrefUtil.Function.getData("SESSION_ID");
        mPresenter.getGiftList(mContext);
    }

    @Override
    protected GiftPresenter setPresenter() {
        return new GiftPresenter();
    }

    @Override
    public void getGiftSuc(List<GiftBean> gifts) {
        giftBeans = gifts;
        initList(giftBeans);
    }

    @Override
    public void sendSuc(BaseBean bean) {
        // The result is returned only after the server confirms the send, using the gift and count
        // that were sent.
        selectGift(chooseGift);
    }

    @Override
    protected void onClickSet(int viewId) {
        switch (viewId) {
            case R.id.ay_gift_close_top:
                noAnimFinish();
                break;
            case R.id.ay_gift_recharge_tv:
                startAnimActivity(RechargeActivity.class);
                break;
            case R.id.ay_gift_reduce_num:
                if (giftNum <= 1) {
                    ToastSystemInfo("不能减少了");
                }else {
                    giftNum --;
                    mNumTv.setText(String.valueOf(giftNum));
                }
                break;
            case R.id.ay_gift_add_num:
                giftNum ++;
                mNumTv.setText(String.valueOf(giftNum));
                break;
            case R.id.ay_gift_send_tv:
                if(chooseGift == null) {
                    ToastSystemInfo("请选择礼物");
                }else {
                    // The current giftNum is sent, so a count of 3 sends three of the chosen gift.
                    mPresenter.sendGift(sessionId, chooseGift.getId(), giftNum,mContext);
                }
                break;
            default:
                break;
        }
    }

    private void selectGift(GiftBean selectGift) {
        Intent intent = new Intent();
        intent.putExtra(GIFT_ID, selectGift.getId());
        intent.putExtra(GIFT_TYPE, selectGift.getType());
        // Adding an empty string turns the numeric price into text, so 9.9 goes back as "9.9".
        intent.putExtra(GIFT_PRICE, selectGift.getPrice() + "");
        intent.putExtra(GIFT_ICON, selectGift.getIcon());
        intent.putExtra(GIFT_NUM, String.valueOf(giftNum));
        setResult(Activity.RESULT_OK, intent);
        // The screen closes without an animation once the result is set.
        noAnimFinish();
    }

    private void initList(List<GiftBean> giftBeans) {
        if(giftAdapter == null) {
            giftAdapter = new GiftAdapter(giftBeans);
            mGridGv.setAdapter(giftAdapter);
        }else {
            giftAdapter.notifyChanged(giftBeans);
        }
        // A tap clears every check and then checks only the tapped gift, so at most one gift is
        // chosen. Calling initList again pushes the changed list to the adapter so the check mark
        // shows.
        mGridGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                clearChoose();
                giftBeans.get(position).setCheck(true);
                chooseGift = giftBeans.get(position);
                initList(giftBeans);
            }
        });
    }

    private void clearChoose() {
        // Clearing chooseGift here means the only gift chosen afterward is the one the click
        // handler sets.
        chooseGift = null;
        for (int i = 0; i < giftBeans.size(); i++) {
            giftBeans.get(i).setCheck(false);
        }
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the close button: no animation and no result.
        noAnimFinish();
    }
}
