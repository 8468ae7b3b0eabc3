/*
 * Offers fixed recharge amounts from a string array resource in a grid and shows the account's
 * member balance fetched through the presenter. Tapping an amount records it as the selection and
 * redraws the grid with that position checked. The recharge button then stores the type and amount
 * and opens PayDialogActivity, but shows a toast instead while nothing is chosen. The balance is
 * fetched on init and again on every PaySucEvent, and getInfoSuccess writes it to the text and the
 * progress bar.
 */
package com.zenverex.tchat.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.xg.xroot.widget.NoScrollGridView;
import com.zenverex.tchat.R;
import com.zenverex.tchat.activity.PayDialogActivity;
import com.zenverex.tchat.activity.RechargeDetailActivity;
import com.zenverex.tchat.adapter.RechargeNumAdapter;
import com.zenverex.tchat.base.MvpLazyFragment;
import com.zenverex.tchat.bean.AccountBean;
import com.zenverex.tchat.event.PaySucEvent;
import com.zenverex.tchat.mvp.contract.VipRechargeContract;
import com.zenverex.tchat.mvp.presenter.VipRechargePresenter;
import com.zenverex.tchat.utils.TokenUtil;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class VipRechargeFragment extends MvpLazyFragment<VipRechargePresenter> implements VipRechargeContract.View {
    private static String TAG = "vip";

    private TextView nDetailTv;
    private TextView nRechargeTv;
    private TextView mNumTv;
    private ProgressBar mNumPb;
    private NoScrollGridView mMoneyGv;

    private AccountBean accountBean;
    /**
     * Stays -1 until the first tap, so money stays null and the recharge button only shows its
     * toast.
     */
    private int currentIndex = -1;
    private String money;

    private List<String> moneyList;
    private RechargeNumAdapter numAdapter;

    @Override
    protected void init() {
        super.init();

        // The grid's entries come straight from this array, and a grid position indexes this list.
        moneyList = Arrays.asList(getResources().getStringArray(R.array.recharge_money));

        initList(moneyList, currentIndex);

        mPresenter.getAccount(TokenUtil.getUserId(),mContext);
    }

    @Override
    protected VipRechargePresenter setPresenter() {
        return new VipRechargePresenter();
    }

    @Override
    protected int loadLayout() {
        return R.layout.fragment_vip_recharge;
    }

    @Subscribe
    public void onEventMainThread(PaySucEvent event) {
        mPresenter.getAccount(TokenUtil.getUserId(),mContext);
    }

    @Override
    public void getInfoSuccess(AccountBean bean) {
        accountBean = bean;
        mNumTv.setText("¥ "+ accountBean.getMembersMoney());

        // The balance string is parsed as a double and truncated, so "12.8" sets the progress to
        // 12.
        mNumPb.setProgress(Double.valueOf(accountBean.getMembersMoney()).intValue());
    }

    @Override
    protected void onClickSet(int res) {
        switch (res) {
            case R.id.ft_vip_recharge_tv:
                // money is set only by a grid tap, so this branch runs until an amount is picked.
                if (TextUtils.isEmpty(money)) {
                    ToastSystemInfo("请选择充值金额");
                } else {
                    kingData.putData("RE_TYPE", "member");
                    kingData.putData("RECHARGE_MONEY",money);
                    startAnimBottomActivity(PayDialogActivity.class);
                }

                break;

            case R.id.ft_vip_detail_tv:
                kingData.putData("RECHARGE_TYPE","1");
                startAnimActivity(RechargeDetailActivity.class);
                break;
        }
    }


    private void initList(List<String> list, int check) {
        if (numAdapter == null) {
            numAdapter = new RechargeNumAdapter(list,check);
            mMoneyGv.setAdapter(numAdapter);
        } else {
            numAdapter.notifyChanged(list,check);
        }

        mMoneyGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: tapping the third cell sets currentIndex to 2 and money to the array's
                // third string. It then calls initList again, which only notifies the existing
                // adapter with the new checked index.
                currentIndex = position;
                money = moneyList.get(currentIndex);
                initList(moneyList,currentIndex);
            }
        });
    }
}
