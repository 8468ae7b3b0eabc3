/*
 * List dialog that shows rule names and reports which one was tapped. The rule beans come in
 * through the fragment arguments, and convertView sizes a KingAdapter from them. The adapter's
 * padData reads names from the same ruleBeans list by position, so rows and beans stay aligned. A
 * tap passes the row position, with that bean's id and rule name, to the ChooseClick listener. The
 * dialog stays open unless the listener closes it.
 */
package com.zenverex.tchat.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.xg.xroot.dialog.BaseNiceDialog;
import com.xg.xroot.dialog.ViewHolder;
import com.xg.xroot.jack.KingAdapter;
import com.zenverex.tchat.R;
import com.zenverex.tchat.bean.RuleBean;

import java.util.ArrayList;

public class RuleDialog extends BaseNiceDialog {

    //回调得item数据
    private ChooseClick chooseClick;

    public static RuleDialog newInstance(ArrayList<RuleBean> ruleBeans) {
        Bundle bundle = new Bundle();
        RuleDialog dialog = new RuleDialog();
        bundle.putParcelableArrayList("beans", ruleBeans);
        dialog.setArguments(bundle);
        return dialog;
    }

    private RuleAdapter ruleAdapter;
    /**
     * Shared by the adapter and the click handler; both index it by list position.
     */
    private ArrayList<RuleBean> ruleBeans;
    private ListView mListLv;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            ruleBeans = bundle.getParcelableArrayList("beans");
        }
    }

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        mListLv = holder.getView(R.id.dialog_list_lv);
        // Only the row count is passed. Row contents are pulled from ruleBeans in padData.
        initList(ruleBeans.size());
        mListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes ruleBeans directly. For example, tapping the first row reports
                // the id and name of ruleBeans.get(0).
                if (chooseClick != null) {
                    //回调
                    chooseClick.onChooseBack(view, dialog, position, ruleBeans.get(position).getId(), ruleBeans.get(position).getRuleName());
                }
            }
        });
    }

    //规则列表
    //规则rule
    private class RuleViewHolder {
        private String TAG = "rule";
        private TextView mNameTv;
    }

    /**
     * The row count and row layout go to the constructor. The subclass supplies a holder through
     * newHolder and fills it in padData.
     */
    private class RuleAdapter extends KingAdapter {
        //初始创建的时候调用一次
        RuleAdapter(int size, int layoutId) {
            super(size, layoutId);
        }

        /**
         * The holder is cast to RuleViewHolder, the type newHolder returns. It then gets the rule
         * name for this position.
         */
        @Override
        public void padData(int position, Object myViewHolder) {
            //给TextView设置数据
            ((RuleViewHolder) myViewHolder).mNameTv.setText(ruleBeans.get(position).getRuleName());
        }

        //这里返回一个可以持有改变要改动的控件的viewHolder
        @Override
        public Object newHolder() {
            return new RuleViewHolder();
        }
    }

    /**
     * The first call creates the adapter and attaches it to the list. Later calls only pass a new
     * size to the existing adapter, which keeps reading ruleBeans.
     */
    private void initList(int size) {
        if (ruleAdapter == null) {
            ruleAdapter = new RuleAdapter(size, R.layout.item_dg_rule);
            mListLv.setAdapter(ruleAdapter);
        } else {
            ruleAdapter.notifyDataSetChanged(size);
        }
    }

    /**
     * Returns this for chaining.
     */
    public RuleDialog setOnChooseClick(ChooseClick chooseClick) {
        this.chooseClick = chooseClick;
        return this;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_rule;
    }

    public interface ChooseClick {
        void onChooseBack(View view, BaseNiceDialog dialog, int position, String ruleId, String rule);
    }

}
