/*
 * Shows the user's balance account. On start, and again whenever a GiftWithdrawEvent or
 * PaySucEvent arrives, it asks AccountPresenter for the current user's account. getInfoSuccess
 * writes the four amounts into the text views and keeps the bean. The cash, recharge and gift rows
 * open their screens directly. The income and outgoing rows first store the matching amount in
 * kingData and then open the detail screen.
 */
package com.zenverex.tchat.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenverex.tchat.R;
import com.zenverex.tchat.base.MvpBaseActivity;
import com.zenverex.tchat.bean.AccountBean;
import com.zenverex.tchat.event.GiftWithdrawEvent;
import com.zenverex.tchat.event.PaySucEvent;
import com.zenverex.tchat.mvp.contract.AccountContract;
import com.zenverex.tchat.mvp.presenter.AccountPresenter;
import com.zenverex.tchat.utils.TokenUtil;

import org.greenrobot.eventbus.Subscribe;

public class AccountActivity extends MvpBaseActivity<AccountPresenter> implements AccountContract.View {
    private static String TAG = "account";
    private LinearLayout nCashLl, nRechargeLl, nInLl, nOutLl, nGiftLl;
    /**
     * Holds the last loaded account. Each reload replaces it, so the amounts passed on by the
     * income and outgoing rows always come from the latest response.
     */
    private AccountBean accountBean;
    private TextView mVipBalance, mBalanceTv, mInTv, mOutTv;

    @Override
    protected void init() {
        super.init();
        initTitle("余额账户");
        mPresenter.getAccount(TokenUtil.getUserId(), mContext);
    }

    /**
     * After a gift withdrawal the whole account is fetched again, so every shown amount matches
     * the server and not only the one that changed. The PaySucEvent handler below does the same
     * after a payment.
     */
    @Subscribe
    public void onEventMainThread(GiftWithdrawEvent event) {
        mPresenter.getAccount(TokenUtil.getUserId(), mContext);
    }

    @Subscribe
    public void onEventMainThread(PaySucEvent event) {
        mPresenter.getAccount(TokenUtil.getUserId(), mContext);
    }

    @Override
    protected AccountPresenter setPresenter() {
        return new AccountPresenter();
    }

    /**
     * The two balances get a "¥ " prefix and income and outlay get a "元" suffix. Whatever strings
     * the bean returns are shown as they are, with no number formatting.
     */
    @Override
    public void getInfoSuccess(AccountBean accountBean) {
        this.accountBean = accountBean;
        mVipBalance.setText("¥ " + this.accountBean.getMembersMoney());
        mBalanceTv.setText("¥ " + this.accountBean.getSavingsMoney());
        mInTv.setText(this.accountBean.getIncome() + "元");
        mOutTv.setText(this.accountBean.getOutlay() + "元");
    }

    @Override
    protected void onClickSet(int viewId) {
        switch (viewId) {
            case R.id.ay_account_cash_ll:
                startAnimActivity(CashActivity.class);
                break;
            case R.id.ay_account_recharge_ll:
                startAnimActivity(RechargeActivity.class);
                break;
            // accountBean is set only once getInfoSuccess has run, so a tap here before the first
            // load returns does nothing.
            case R.id.ay_account_in_ll:
                if (accountBean != null) {
                    kingData.putData("INCOME_MONEY", accountBean.getIncome());
                    startAnimActivity(InMoneyActivity.class);
                }
                break;
            case R.id.ay_account_out_ll:
                if (accountBean != null) {
                    kingData.putData("OUTCOME_MONEY", accountBean.getOutlay());
                    startAnimActivity(OutMoneyActivity.class);
                }
                break;
            case R.id.ay_account_gift_ll:
                startAnimActivity(GiftListActivity.class);
                break;

        }
    }

    @Override
    protected int loadLayout() {
        return R.layout.activity_account;
    }
}
