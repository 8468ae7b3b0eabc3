/*
 * Shows a search box above a cloud of tappable labels. init asks the presenter for the label list,
 * and activitySetSuccess fills the LabelsView with it. The keyboard search action and a label tap
 * both end the same way: the chosen text goes into kingData under KEYWORDS and SearchActivity is
 * started. KEYWORDS is therefore the one key that both paths share.
 */
package com.zenverex.tchat.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.xg.xroot.utils.LogCat;
import com.xg.xroot.widget.LabelsView;
import com.zenverex.tchat.R;
import com.zenverex.tchat.base.MvpBaseActivity;
import com.zenverex.tchat.bean.SetItemBean;
import com.zenverex.tchat.mvp.contract.HotSearchContract;
import com.zenverex.tchat.mvp.presenter.HotSearchPresenter;

import java.util.List;

/**
 * 热门搜索
 */
public class HotSearchActivity extends MvpBaseActivity<HotSearchPresenter> implements HotSearchContract.View {
    private static String TAG = "search";
    private EditText mSearchEt;
    private LabelsView mLabelLv;

    @Override
    protected void init() {
        super.init();
        // Requests the labels. The result arrives later through activitySetSuccess, not as a
        // return value here.
        mPresenter.activitySet(mContext);
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Only the IME search action is handled. An empty box shows a toast instead of
                    // opening a search with no keyword.
                    if (KingText(mSearchEt).isEmpty()) {
                        ToastSystemInfo("请输入搜索内容");
                    } else {
                        kingData.putData("KEYWORDS", KingText(mSearchEt));
                        startAnimActivity(SearchActivity.class);
                    }
                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // for the action still runs.
                return false;
            }
        });
    }

    @Override
    protected HotSearchPresenter setPresenter() {
        return new HotSearchPresenter();
    }

    /**
     * 活动搜索成功
     */
    @Override
    public void activitySetSuccess(List<SetItemBean> setItemBeans) {
        initLabel(setItemBeans);
    }

    /**
     * 初始化标签
     */
    private void initLabel(List<SetItemBean> mLists) {
        // Each label shows the item's project name. A tap later passes on this label text, not the
        // bean.
        mLabelLv.setLabels(mLists, new LabelsView.LabelTextProvider<SetItemBean>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, SetItemBean data) {
                return data.getProjectName();
            }
        });
        mLabelLv.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                LogCat.e("=============");
                // The keyword is the visible text read back from the tapped TextView, which is the
                // project name that getLabelText produced.
                kingData.putData("KEYWORDS", label.getText().toString());
                startAnimActivity(SearchActivity.class);
            }
        });
    }

    @Override
    protected int loadLayout() {
        return R.layout.activity_hot_search;
    }
}
