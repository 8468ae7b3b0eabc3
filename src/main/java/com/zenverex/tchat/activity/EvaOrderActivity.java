/*
 * Collects a review of an order. At start it requests the selectable labels and shows them in a
 * label view. On the submit click it sends the chosen label ids, the star rating, and the user and
 * order ids read from kingData through the presenter. Submission is refused until at least one
 * label is selected, and evaSuc then toasts and closes the screen.
 */
package com.zenverex.tchat.activity;

import android.widget.RatingBar;
import android.widget.TextView;

import com.xg.xroot.widget.LabelsView;
import com.zenverex.tchat.R;
import com.zenverex.tchat.base.MvpBaseActivity;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.bean.PersonLabelBean;
import com.zenverex.tchat.mvp.contract.EvaOrderContract;
import com.zenverex.tchat.mvp.presenter.EvaOrderPresenter;

import java.util.List;

public class EvaOrderActivity extends MvpBaseActivity<EvaOrderPresenter> implements EvaOrderContract.View {

    private static String TAG = "eva";
    private RatingBar mStarRb;
    private LabelsView mLabelLv;
    private TextView nUpdateTv;

    private String userId;
    private String userOrderId;
    private List<PersonLabelBean> labelBeans;

    public EvaOrderActivity() {
    }

    @Override
    protected int loadLayout() {
        return R.layout.activity_eva_order;
    }

    @Override
    protected EvaOrderPresenter setPresenter() {
        return new EvaOrderPresenter();
    }

    @Override
    protected void init() {
        super.init();
        initTitle("待评价");
        // Both ids are read once here and sent unchanged with every submission from this screen.
        userId = kingData.getData("USER_ID");
        userOrderId = kingData.getData("USER_ORDER_ID");
        mPresenter.getLabelAll(mContext);
    }

    @Override
    public void allLabelSuc(List<PersonLabelBean> labelBeans) {
        // The list is also kept in a field, but selections are read back from the view through
        // getSelectLabelDatas.
        this.labelBeans = labelBeans;
        initLabel(this.labelBeans);
    }

    @Override
    public void evaSuc(BaseBean bean) {
        ToastSystemInfo("评价成功");
        animFinish();
    }

    private void initLabel(List<PersonLabelBean> list) {
        mLabelLv.setLabels(list, new LabelsView.LabelTextProvider<PersonLabelBean>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, PersonLabelBean data) {
                return data.getLabelName();
            }
        });
    }

    @Override
    protected void onClickSet(int id) {
        if (id==R.id.ay_eva_update_tv){
            if (!isInputError()){
                // The int cast truncates the float rating, so 3.5 stars is sent as 3.
                mPresenter.evalUser(userId,getProjectIds(),(int)mStarRb.getRating(),userOrderId,mContext);
            }
        }
    }

    public String getProjectIds(){
        StringBuilder projecetIds=new StringBuilder();
        List<PersonLabelBean> selectData= mLabelLv.getSelectLabelDatas();
        // Each selected id is followed by a comma, so ids 3 and 7 build "3,7,", and the last
        // character is cut to give "3,7". With nothing selected null is returned, which
        // isInputError rejects.
        if (selectData!=null&&selectData.size()>0){
            for (int i = 0; i < selectData.size(); i++) {
                projecetIds.append(selectData.get(i).getId()).append(",");
            }
            return projecetIds.toString().trim().substring(0,projecetIds.toString().trim().length()-1);
        }else {
            return null;
        }
    }

    //判断是否输入错误
    private boolean isInputError(){
        if (getProjectIds()==null||getProjectIds().isEmpty()){
            ToastSystemInfo("请至少选择一个标签");
            return true;
        }else {
            return false;
        }
    }

}
