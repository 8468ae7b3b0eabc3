/*
 * Runs a keyword search for the user's city and lists the results, each row opening one of four
 * detail screens. The search key on the soft keyboard calls mPresenter.getSearch, and the
 * presenter returns results through searchSuc, which creates or refreshes the adapter. Each row
 * click stores in kingData the values the target screen reads, then starts that screen.
 */
package com.zenverex.tchat.activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenverex.tchat.R;
import com.zenverex.tchat.adapter.SearchAdapter;
import com.zenverex.tchat.base.MvpBaseActivity;
import com.zenverex.tchat.bean.SearchBean;
import com.zenverex.tchat.mvp.contract.SearchContract;
import com.zenverex.tchat.mvp.presenter.SearchPresenter;
import com.zenverex.tchat.utils.TokenUtil;

import java.util.List;

public class SearchActivity extends MvpBaseActivity<SearchPresenter> implements SearchContract.View {

    private static String TAG = "search";

    private EditText mSearchEt;
    private ListView mListLv;

    private SearchAdapter searchAdapter;

    private List<SearchBean> searchBeans;

    private String city;
    private String keywords;

    @Override
    protected SearchPresenter setPresenter() {
        return new SearchPresenter();
    }

    @Override
    protected void init() {
        super.init();

        city = TokenUtil.getCityCode();

        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled, and empty input shows a toast and sends
                // nothing. Returning false still lets the editor apply its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    if (KingText(mSearchEt).isEmpty()) {
                        ToastSystemInfo("请输入搜索内容");
                    } else {
                        mPresenter.getSearch(KingText(mSearchEt),city,mContext);
                    }

                }

                return false;
            }
        });
    }

    @Override
    public void searchSuc(List<SearchBean> beans) {
        this.searchBeans = beans;
        initList(searchBeans);
    }

    private void initList(final List<SearchBean> beans) {
        // The first result creates the adapter, and later searches push new data into it. The
        // click listener is set again after every result.
        if (searchAdapter == null) {
            searchAdapter = new SearchAdapter(beans);
            mListLv.setAdapter(searchAdapter);
        } else {
            searchAdapter.notifyChanged(beans);
        }

        searchAdapter.setOnItemClickListener(new SearchAdapter.OnItemTypeListener() {
            @Override
            public void onOrganizeClick(View view, int position, String activityId, String teamId) { //组织
                // The organize, buy and sell routes set SEE_TYPE to 2, and the friend route passes
                // only USER_ID.
                kingData.putData("SEE_TYPE","2");
                kingData.putData("ACTIVITY_ID",activityId);
                kingData.putData("TEAM_ID",teamId);
                startAnimActivity(GameDetailActivity.class);
            }

            @Override
            public void onBuyClick(View view, int position, String id) { //买
                kingData.putData("SEE_TYPE","2");
                kingData.putData("ORDER_ID",id);
                startAnimActivity(SaleOrderActivity.class);
            }

            @Override
            public void onSaleClick(View view, int position, String id) { //销
                kingData.putData("SEE_TYPE","2");
                kingData.putData("ORDER_ID",id);
                startAnimActivity(SaleInfoActivity.class);
            }

            @Override
            public void onFriendClick(View view, int position, String userId) { //人
                kingData.putData("USER_ID",userId);
                startAnimActivity(UserInfoActivity.class);
            }
        });

    }

    @Override
    protected int loadLayout() {
        return R.layout.activity_search;
    }

    @Override
    public String getText() {
        return KingText(mSearchEt);
    }
}
