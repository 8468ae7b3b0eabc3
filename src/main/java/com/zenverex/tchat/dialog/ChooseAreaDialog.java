/*
 * Lets the user pick one or more districts from a label view and hands the chosen names and ids
 * back as comma-joined strings. The district list goes through the arguments, onCreate restores it
 * and convertView fills the labels. On confirm, getProjectIds fills the ids and names fields from
 * the current selection before OnAreaClick.onAreaBack reads them, and then the dialog dismisses
 * itself. Confirming with nothing selected shows a toast and keeps the dialog open.
 */
package com.zenverex.tchat.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.xg.xroot.dialog.BaseNiceDialog;
import com.xg.xroot.dialog.ViewHolder;
import com.xg.xroot.utils.ToastUtil;
import com.xg.xroot.widget.LabelsView;
import com.zenverex.tchat.R;
import com.zenverex.tchat.bean.DistrictBean;

import java.util.ArrayList;
import java.util.List;

public class ChooseAreaDialog extends BaseNiceDialog {

    private LabelsView mLabelLv;
    private ArrayList<DistrictBean> districtBeans;
    /**
     * Comma-joined results that only getProjectIds writes; a call with an empty selection leaves
     * their earlier values in place.
     */
    private String ids;
    private String names;

    private OnAreaClick areaClick;

    public static ChooseAreaDialog newInstance(ArrayList<DistrictBean> beans) {
        Bundle args = new Bundle();
        ChooseAreaDialog dialog = new ChooseAreaDialog();
        args.putParcelableArrayList("beans", beans);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            districtBeans = bundle.getParcelableArrayList("beans");
        }
    }

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        mLabelLv = holder.getView(R.id.dialog_label_lv);
        initLabel(districtBeans);

        holder.setOnClickListener(R.id.dialog_cancel_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        holder.setOnClickListener(R.id.dialog_confirm_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (areaClick != null) {
                    List list = mLabelLv.getSelectLabelDatas();
                    if (list != null && list.size() > 0) {
                        // Called for its side effect: it must run before onAreaBack so that names
                        // and ids reflect this selection.
                        getProjectIds();
                        areaClick.onAreaBack(v, dialog, names, ids);
                        dismiss();
                    } else {
                        ToastUtil.ToastSystemInfo("请选择区域");
                    }
                }
            }
        });
    }

    /**
     * Walks the selected labels in the order the label view returns them, appending each id and
     * name plus a comma, then drops the last comma. With districts id 5 "A" and id 9 "B" selected,
     * ids becomes "5,9", names becomes "A,B", and "5,9" is returned. With no selection both
     * builders stay empty, so null is returned and the fields are untouched.
     */
    public String getProjectIds() {
        StringBuilder temp = new StringBuilder();
        StringBuilder temp2 = new StringBuilder();
        List list = mLabelLv.getSelectLabelDatas();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i ++) {
                // The cast holds because the label data are the DistrictBean items given to
                // setLabels in initLabel.
                temp.append(((DistrictBean) list.get(i)).getId());
                temp.append(",");
                temp2.append(((DistrictBean) list.get(i)).getName());
                temp2.append(",");
            }
        }
        if (temp.toString().trim().length() > 0) {
            ids = temp.toString().trim().substring(0, temp.toString().trim().length() - 1);
            names = temp2.toString().trim().substring(0, temp2.toString().trim().length() - 1);

            return ids;
        }
        return null;
    }

    private void initLabel(List<DistrictBean> mDatas) {
        mLabelLv.setLabels(mDatas, new LabelsView.LabelTextProvider<DistrictBean>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, DistrictBean data) {
                return data.getName();
            }
        });
    }

    public ChooseAreaDialog setOnAreaClick(OnAreaClick areaClick) {
        this.areaClick = areaClick;
        return this;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_choose_area;
    }

    public interface OnAreaClick {
        void onAreaBack(View view, BaseNiceDialog dialog, String names, String ids);
    }

}
