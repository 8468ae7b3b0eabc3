/*
 * Lets the user pay a recharge through Alipay or WeChat Pay from a bottom dialog. init reads the
 * recharge type and amount from kingData, and a tap on either option asks the presenter for an
 * order, which comes back through aliPaySuc or wxPaySuc. Alipay's blocking payV2 call runs on a
 * worker thread, and its result is handed to mHandler on the main thread, which posts PaySucEvent
 * on success. A PaySucEvent received through onEventMainThread also closes the dialog.
 */
package com.zenverex.tchat.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xg.xroot.utils.LogCat;
import com.zenverex.tchat.R;
import com.zenverex.tchat.alipy.PayResult;
import com.zenverex.tchat.base.MvpBaseActivity;
import com.zenverex.tchat.bean.WxBean;
import com.zenverex.tchat.event.PaySucEvent;
import com.zenverex.tchat.mvp.contract.PayDialogContract;
import com.zenverex.tchat.mvp.presenter.PayDialogPresenter;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PayDialogActivity extends MvpBaseActivity<PayDialogPresenter> implements PayDialogContract.View {

    private static  String     TAG = "pay";
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    private String type;
    private String money;
    private IWXAPI msgApi;
    private LinearLayout nCloseTop;
    private TextView   nCancelTv;
    private LinearLayout nWxLl,nZhiLl;
    /**
     * Created on the main thread, so the message sent from the Alipay worker thread is handled on
     * the UI thread, where toasts and closing the screen are allowed.
     */
    @SuppressLint("HandlerLeak") private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // "9000": paid, "6001": cancelled, "8000": awaiting confirmation
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The event tells other subscribers that the payment went through before
                        // this dialog closes.
                        EventBus.getDefault().post(new PaySucEvent());
                        ToastSystemInfo("支付成功");
                        animBottomFinish();
                    } else {
                        if (TextUtils.equals(resultStatus, "6001")) {
                            LogCat.e("取消支付=======================");
                           ToastSystemInfo("支付已取消");
                        } else if (TextUtils.equals(resultStatus, "8000")) {
                            ToastSystemInfo("支付结果确认中");
                        } else {
                            ToastSystemInfo("支付失败");
                        }
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    ToastSystemInfo("检查结果为：" + msg.obj);
                    break;
                }
                default:
                    break;
            }
        };
    };

    @Override
    protected void init() {
        super.init();
        msgApi=WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // type and money must already be in kingData when this screen opens; both go to the
        // presenter unchanged for either payment method.
        type = kingData.getData("RE_TYPE");
        money = kingData.getData("RECHARGE_MONEY");
    }

    @Subscribe
    public void onEventMainThread(PaySucEvent mess) {
        animBottomFinish();
    }

    @Override
    protected PayDialogPresenter setPresenter() {
        return new PayDialogPresenter();
    }

    @Override
    protected int loadLayout() {
        return R.layout.activity_pay_dialog;
    }

    @Override
    public void aliPaySuc(String info) {
        aliPay(info);
    }

    @Override
    public void wxPaySuc(WxBean bean) {
        wxPay(bean);
    }

    /**
     * Builds a WeChat Pay request from the order fields the server returned, registers the app id
     * from that order with the API object and hands the request to the WeChat app; no outcome is
     * returned here.
     */
    public void wxPay(WxBean wxBean) {
        sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        PayReq request = new PayReq();
        request.appId = wxBean.getAppid();
        request.partnerId = wxBean.getPartnerid();
        request.prepayId= wxBean.getPrepayid();
        request.packageValue = wxBean.getPackageX();
        request.nonceStr= wxBean.getNoncestr();
        request.timeStamp= wxBean.getTimestamp();
        request.sign= wxBean.getSign();
        ToastSystemInfo("获取订单中...");
        msgApi.registerApp(wxBean.getAppid());
        msgApi.sendReq(request);
    }

    @Override
    protected void onClickSet(int id) {
        switch (id){
            // Both the top close area and the cancel text dismiss the dialog without paying.
            case R.id.ay_pay_close_top:
            case R.id.ay_pay_cancel_tv:
                animBottomFinish();
             break;

            case R.id.ay_pay_zhi_ll:
                mPresenter.aliPay(type,money,mContext);
                break;

            case R.id.ay_pay_wx_ll:
                mPresenter.wxPay(type,money,mContext);
                break;
        }
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread, and only the result map
     * crosses back to the main thread through mHandler with SDK_PAY_FLAG.
     */
    private void aliPay(final String payInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(mActivity);
                // The second argument asks the Alipay SDK to show its own loading indicator.
                Map<String, String> result = alipay.payV2(payInfo, true);
                LogCat.e(result.toString()+"=====result=====-----------<<<<<<");
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
