/*
 * Shows a list built by GetMoneyAdapter from a fixed size of 6 set in init, with no data fetched.
 * initList creates the adapter only when none exists, so a later call with another size changes
 * nothing.
 */
package com.zenverex.tchat.fragment;

import android.widget.ListView;

import com.zenverex.tchat.R;
import com.zenverex.tchat.adapter.GetMoneyAdapter;
import com.zenverex.tchat.base.BaseLazyFragment;

public class CommissionFragment extends BaseLazyFragment {

    private static String TAG="comm";

    private GetMoneyAdapter moneyAdapter;
    private ListView mListLv;

    @Override
    protected void init() {
        super.init();
        initList(6);
    }

    private void initList(int size) {
        if (moneyAdapter==null){
            moneyAdapter=new GetMoneyAdapter(size);
            mListLv.setAdapter(moneyAdapter);
        }
    }


    @Override
    protected int loadLayout() {
        return R.layout.fragment_commission;
    }
}
