/*
 * Withdrawal form: on init the presenter fetches the withdrawable balance, which the "all" button
 * copies into the amount field. The user picks one of two channels. Alipay needs an account and
 * account name, while WeChat needs an openid obtained through UMShareAPI authorization. Submit
 * validates according to the current channel and calls either withdraw or withdrawWx, and each
 * success handler toasts and closes the screen.
 */
package com.zenverex.tchat.activity;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xg.xroot.utils.CashierInputFilter;
import com.xg.xroot.utils.LogCat;
import com.zenverex.tchat.R;
import com.zenverex.tchat.base.MvpBaseActivity;
import com.zenverex.tchat.bean.BaseBean;
import com.zenverex.tchat.mvp.contract.CashContract;
import com.zenverex.tchat.mvp.presenter.CashPresenter;

import java.util.Map;

public class CashActivity extends MvpBaseActivity<CashPresenter> implements CashContract.View {

    private static String TAG = "cash";
    private EditText mMoneyEt, mNameEt, mAccountEt;
    private TextView mAccountName, nOkTv, nWxTv, nAllTv, nDetailTv;
    private LinearLayout mZhiLl, mWxLl;
    private CheckBox nZhiCb, nWxCb;

    /**
     * Null until getFoundSuc returns the balance; until then the all button clears the amount
     * field.
     */
    private String maxMoney;
    private String channel = "alipay";//支付宝 "alipay"  微信weixin
    /**
     * Set only by a completed WeChat authorization in authListener, and required by
     * isInputErrorWx.
     */
    private String openId;

    @Override
    protected int loadLayout() {
        return R.layout.activity_cash;
    }

    @Override
    protected void init() {
        super.init();
        initTitle("提现");

        // Restricts the amount field with CashierInputFilter, as in BuyTimeActivity.
        InputFilter[] filters = new InputFilter[]{new CashierInputFilter()};
        mMoneyEt.setFilters(filters);

        // Requests the balance of type "saving"; the result comes back through getFoundSuc.
        mPresenter.getFound("saving", mContext);
    }

    @Override
    protected CashPresenter setPresenter() {
        return new CashPresenter();
    }

    @Override
    public void cashSuccess(BaseBean baseBean) {
        ToastSystemInfo("提现申请提交成功");
        animFinish();
    }

    @Override
    public void cashWxSuccess(BaseBean baseBean) {
        ToastSystemInfo("提现申请提交成功");
        animFinish();
    }

    @Override
    public void getFoundSuc(String money) {
        maxMoney = money;
    }

    @Override
    protected void onClickSet(int viewId) {
        switch (viewId) {
            //提现提交
            case R.id.ay_cash_ok_tv:
                // Any channel other than the two handled values submits nothing.
                switch (channel) {
                    case "alipay":
                        if (!isInputError()) {
                            mPresenter.withdraw(getMoney(), getAccount(), getName(), channel, mContext);
                        }
                        break;
                    case "weixin":
                        if (!isInputErrorWx()) {
                            mPresenter.withdrawWx(getMoney(), openId, channel, mContext);
                        }
                        break;
                }
                break;

            //支付宝选择
            case R.id.ay_cash_zhi_cb:
                // clearCheck empties channel, so the new channel has to be assigned after it.
                clearCheck(1);
                channel = "alipay";
                break;

            //微信选择
            case R.id.ay_cash_wx_cb:
                clearCheck(2);
                channel = "weixin";
                break;

            //点击微信直接授权就好
            case R.id.ay_cash_wx_tv:
                // Authorization only runs while no openid is stored; after success the same tap
                // only reports that authorization is done.
                if (TextUtils.isEmpty(openId)) {
                    UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                } else {
                    ToastSystemInfo("已授权");
                }
                break;

            //提现详情
            case R.id.ay_cash_detail_tv:
                startAnimActivity(CashDetailActivity.class);
                break;

            case R.id.ay_cash_all_tv:
                // Fills in the full balance as the requested amount.
                mMoneyEt.setText(maxMoney);
                break;
        }
    }


    /**
     * 1 selects Alipay and 2 selects WeChat. Each option's box is checked and its input layout
     * shown only for its own index, so exactly one set of fields is visible.
     */
    private void clearCheck(int i) {
        nZhiCb.setChecked(i == 1);
        nWxCb.setChecked(i == 2);
        mZhiLl.setVisibility(i == 1 ? View.VISIBLE : View.GONE);
        mWxLl.setVisibility(i == 2 ? View.VISIBLE : View.GONE);
        channel = "";
    }

    /*-----------获取输入信息--------*/
    @Override
    public String getMoney() {
        return KingText(mMoneyEt);
    }

    @Override
    public String getName() {
        return KingText(mNameEt);
    }

    @Override
    public String getAccount() {
        return KingText(mAccountEt);
    }


    /**
     * Alipay checks in order: channel, account, account name, amount. Only the first problem is
     * reported.
     */
    private boolean isInputError() {
        if (channel == null || channel.isEmpty()) {
            ToastSystemInfo("请选择提现方式");
            return true;
        }

        if (getAccount().isEmpty()) {
            ToastSystemInfo("请输入账号");
            return true;
        }

        if (getName().isEmpty()) {
            ToastSystemInfo("请输入账户名称");
            return true;
        }

        if (getMoney().isEmpty()) {
            ToastSystemInfo("请输入提现金额");
            return true;
        }

        return false;
    }

    /**
     * The WeChat path needs no account fields. The amount is checked before authorization, so an
     * empty amount is reported first.
     */
    private boolean isInputErrorWx() {
        if (channel == null || channel.isEmpty()) {
            ToastSystemInfo("请选择提现方式");
            return true;
        }

        if (getMoney().isEmpty()) {
            ToastSystemInfo("请输入提现金额");
            return true;
        }

        if (TextUtils.isEmpty(openId)) {
            ToastSystemInfo("微信还未授权");
            return true;
        }
        return false;
    }


    /**
     * 授权。如果授权成功，则获取用户信息
     */
    UMAuthListener authListener = new UMAuthListener() {
        // Logs the start of authorization only.
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogCat.e("============onStart 授权开始");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // 授权完成的回调
            String uid = data.get("uid");
            // Of the returned values only openid is kept; the rest are read for the log line
            // below.
            String openid = data.get("openid");
            String unionid = data.get("unionid");
            String expires_in = data.get("expires_in");
            String name = data.get("name");
            String gender = data.get("gender");
            String iconurl = data.get("iconurl");//用户头像
            String city = data.get("city");//市
            String province = data.get("province");//省
            String country = data.get("country");
            String sex = data.get("sex");

            openId = openid;

            LogCat.e("============onComplete 授权完成" + "=======openid=======" + openid + "=======unionid=======" + unionid + "=======expires_in=======" + expires_in
                    + "=======name=======" + name + "=======gender=======" + gender + "=======iconurl=======" + iconurl + "=======city=======" + city + "=======province=======" + province + "=======country=======" + country + "=======sex=======" + sex);
            // The label change marks authorization as done, and the next tap on it skips
            // authorization because openId is now set.
            nWxTv.setText("微信已授权");
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            LogCat.e("============onError 授权失败");
            // Shows the failure reason to the user; openId stays unchanged, so tapping the WeChat
            // label again retries.
            Toast.makeText(mContext, "授权失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            LogCat.e("============onCancel 授权取消");
            Toast.makeText(mContext, "授权取消", Toast.LENGTH_LONG).show();
        }
    };

}
