/*
 * Lets the user choose a recharge amount from a grid, set a quantity with minus and plus buttons,
 * and start a payment. The amounts come from a string array resource and fill the grid through
 * RechargeNumAdapter. Tapping an amount stores its text in money and its position in currentIndex,
 * then redraws the grid so the choice is highlighted. The recharge button needs a chosen amount.
 * It multiplies that amount by number and passes the type and total to PayDialogActivity through
 * kingData.
 */
package com.zenverex.tchat.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.xg.xroot.widget.NoScrollGridView;
import com.zenverex.tchat.R;
import com.zenverex.tchat.activity.PayDialogActivity;
import com.zenverex.tchat.activity.RechargeDetailActivity;
import com.zenverex.tchat.adapter.RechargeNumAdapter;
import com.zenverex.tchat.base.BaseFragment;

import java.util.Arrays;
import java.util.List;

public class BalanceRechargeFragment extends BaseFragment{

    /**
     * Text of the chosen amount. It stays null until a grid item is tapped, which is what the
     * recharge button checks before paying.
     */
    private String money;
    private List<String> moneyList;
    private RechargeNumAdapter numAdapter;

    /**
     * -1 is passed to the adapter at init, meaning no amount is highlighted yet.
     */
    private int currentIndex=-1;
    private static String TAG="balance";

    private ImageView nReduceIv;
    private TextView mNumTv;
    private ImageView nAddIv;
    private NoScrollGridView mMoneyGv;
    private TextView nDetailTv;
    private TextView nRechargeTv;


    /**
     * Quantity multiplier for the chosen amount. The reduce button keeps it at 1 or more.
     */
    private int number=1;

    @Override
    protected int loadLayout() {
        return R.layout.fragment_balance_recharge;
    }

    @Override
    protected void init() {
        super.init();
        moneyList= Arrays.asList(getResources().getStringArray(R.array.recharge_money));
        initList(moneyList,currentIndex);
    }


    @Override
    protected void onClickSet(int vId) {
        switch (vId){
            case R.id.ft_balance_reduce_iv:
                if (number<=1){
                    ToastSystemInfo("不能再减少了");
                }else{
                    number-=1;
                    mNumTv.setText(String.valueOf(number));
                }
                break;

            case R.id.ft_balance_add_iv:
                number+=1;
                mNumTv.setText(String.valueOf(number));
                break;

            case R.id.ft_balance_recharge_tv:
                if (TextUtils.isEmpty(money)){
                    ToastSystemInfo("请选择充值金额");
                }else{
                    kingData.putData("RE_TYPE","saving");
                    // Example: a chosen amount of "50" with number 3 stores 150.
                    kingData.putData("RECHARGE_MONEY",(Integer.valueOf(money)*number));
                    startAnimBottomActivity(PayDialogActivity.class);
                }

                break;

            case R.id.ft_balance_detail_tv:
                kingData.putData("RECHARGE_TYPE","2");
                startAnimActivity(RechargeDetailActivity.class);
                break;

        }
    }

    /**
     * The first call creates the adapter and later calls push the list and selected index through
     * notifyChanged. The click listener is set again on every call, replacing the previous one.
     * Each tap calls back into this method so the grid redraws with the new index.
     */
    private void initList(List<String> list,int index) {
        if(numAdapter==null){
            numAdapter=new RechargeNumAdapter(list,index);
            mMoneyGv.setAdapter(numAdapter);
        }else{
            numAdapter.notifyChanged(list,index);
        }

        mMoneyGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                currentIndex=position;
                money=moneyList.get(position);
                initList(moneyList,currentIndex);

            }
        });
    }



}
