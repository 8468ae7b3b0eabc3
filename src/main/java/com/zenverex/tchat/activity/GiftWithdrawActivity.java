/*
 * Lets the user withdraw gift money. The available total arrives as text under TOTAL_MONEY, set by
 * the gift record screen, and is parsed to a double. The "all" button fills in that total, and the
 * OK button sends the typed amount to the presenter. On success the screen posts
 * GiftWithdrawEvent, so the record screen reloads, and then closes.
 */
package com.zenverex.tchat.activity;

import android.text.InputFilter;
import android.widget.EditText;
import android.widget.TextView;

import com.xg.xroot.utils.CashierInputFilter;
import com.zenverex.tchat.R;
import com.zenverex.tchat.base.MvpBaseActivity;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.event.GiftWithdrawEvent;
import com.zenverex.tchat.mvp.contract.GiftWithdrawContract;
import com.zenverex.tchat.mvp.presenter.GiftWithdrawPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * 礼物提现
 */
public class GiftWithdrawActivity extends MvpBaseActivity<GiftWithdrawPresenter> implements GiftWithdrawContract.View {
    private static String TAG = "gift";
    private TextView nOkTv,nAllTv;
    private EditText mMoneyEt;
    private double totalMoney;

    @Override
    protected int loadLayout() {
        return R.layout.activity_gift_withdraw;
    }

    @Override
    protected void init() {
        super.init();
        initTitle("提现");
        InputFilter[] filters = { new CashierInputFilter() };
        mMoneyEt.setFilters(filters);
        // The total is parsed from text, so "12.5" becomes 12.5.
        totalMoney = Double.parseDouble(kingData.getData("TOTAL_MONEY"));
    }

    @Override
    protected void onClickSet(int viewId) {
        switch (viewId) {
            case R.id.ay_gift_all_tv:
                // The double is turned back into text, so a total of 100 shows as "100.0". The
                // cursor is then moved to the end of the text.
                mMoneyEt.setText(totalMoney + "");
                mMoneyEt.setSelection(mMoneyEt.getText().length());
                break;
            case R.id.ay_gift_ok_tv:
                // Only an empty box is stopped here; otherwise the text is sent as typed.
                if (getMoney().isEmpty()) {
                    ToastSystemInfo("请输入提现金额");
                }else {
                    mPresenter.giftWithdraw(getMoney(), mContext);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected GiftWithdrawPresenter setPresenter() {
        return new GiftWithdrawPresenter();
    }

    @Override
    public void withdrawSuc(BaseBean bean) {
        ToastSystemInfo("提现成功");
        // The event is posted before the screen closes, so the gift record screen refreshes its
        // totals.
        EventBus.getDefault().post(new GiftWithdrawEvent());
        animFinish();
    }

    @Override
    public String getMoney() {
        return KingText(mMoneyEt);
    }
}
