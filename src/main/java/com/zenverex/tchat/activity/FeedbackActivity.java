/*
 * Sends user feedback: on the submit click it checks that the content and contact fields are both
 * filled, then passes both texts to the presenter's feedback call. backSuccess toasts and closes
 * the screen.
 */
package com.zenverex.tchat.activity;

import android.widget.Button;
import android.widget.EditText;

import com.zenverex.tchat.R;
import com.zenverex.tchat.base.MvpBaseActivity;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.mvp.contract.FeedbackContract;
import com.zenverex.tchat.mvp.presenter.FeedbackPresenter;

public class FeedbackActivity extends MvpBaseActivity<FeedbackPresenter> implements FeedbackContract.View {

    private static String TAG = "back";
    private EditText mContentEt;
    private EditText mContactEt;
    private Button nBackBt;

    public FeedbackActivity() {
    }

    @Override
    protected int loadLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void init() {
        super.init();
        initTitle("反馈");
    }

    @Override
    protected void onClickSet(int id) {
        if (id==R.id.ay_back_back_bt){
            if (!isInputError()){
                // Only reached when both fields are non-empty; the same getters also serve as the
                // FeedbackContract.View methods.
                mPresenter.feedback(getContent(),getContact(),mContext);
            }
        }
    }

    @Override
    protected FeedbackPresenter setPresenter() {
        return new FeedbackPresenter();
    }

    @Override
    public void backSuccess(BaseBean bean) {
        ToastSystemInfo("反馈成功");
        animFinish();
    }

    @Override
    public String getContent() {
        return KingText(mContentEt);
    }

    @Override
    public String getContact() {
        return KingText(mContactEt);
    }

    //判断是否输入错误
    private boolean isInputError(){
        // Content is checked first, so with both fields blank only the content prompt is shown.
        if (getContent().isEmpty()){
            ToastSystemInfo("请填写反馈内容");
            return true;
        }else if (getContact().isEmpty()){
            ToastSystemInfo("请填写联系方式");
            return true;
        }else {
            return false;
        }
    }

}
