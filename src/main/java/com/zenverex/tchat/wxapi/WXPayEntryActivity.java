/*
 * Screen that shows the WeChat payment result and lets the user open the recharge details or
 * return to the main screen. On init it reads the amount and recharge type saved by an earlier
 * screen, then passes its intent to the WeChat API. The API calls back onResp, which updates the
 * icon and text and posts a PaySucEvent when payment succeeds. onNewIntent forwards later WeChat
 * intents the same way, and both back paths post a WxBackEvent.
 */
package com.zenverex.tchat.wxapi;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xg.xroot.utils.LogCat;
import com.zenverex.tchat.R;
import com.zenverex.tchat.activity.MainActivity;
import com.zenverex.tchat.activity.RechargeDetailActivity;
import com.zenverex.tchat.base.BaseActivity;
import com.zenverex.tchat.bean.WxBean;
import com.zenverex.tchat.event.PaySucEvent;
import com.zenverex.tchat.event.WxBackEvent;
import com.zenverex.tchat.utils.Content;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private static String TAG = "pay";

    /**
     * Result text, amount text and result icon, all updated by init and onResp.
     */
    private TextView mResultTv,mMoneyTv;
    private ImageView mResultIv;

    //微信
    private IWXAPI msgApi;

    /**
     * Amount and recharge type read from kingData during init; type selects the detail tab in
     * onClickSet.
     */
    private String money,type;
    private TextView nLookTv;
    private TextView nToStart;

    @Override
    protected int loadLayout() {
        return R.layout.activity_pay_suc;
    }

    @Override
    protected void init() {
        super.init();
        initTitle("支付结果");

        // Both values must have been saved under these keys before the screen opens; money is
        // shown after the "¥ " prefix.
        money = kingData.getData("RECHARGE_MONEY");
        type = kingData.getData("RE_TYPE");
        mMoneyTv.setText("¥ " + money);

        msgApi = WXAPIFactory.createWXAPI(this, Content.APP_ID);
        // handleIntent parses the launching intent and, when it carries a WeChat message, calls
        // onReq or onResp on this activity.
        msgApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onClickSet(int id) {
        switch (id) {
            case R.id.ay_pay_look_tv:
                // A null type throws NullPointerException here; a type other than "member" or
                // "saving" does nothing on click.
                switch (type) {
                    case "member":
                        // RECHARGE_TYPE "1" is stored for member recharges and "2" for saving
                        // recharges, for RechargeDetailActivity to read.
                        kingData.putData("RECHARGE_TYPE", "1");
                        startAnimActivity(RechargeDetailActivity.class);
                        break;
                    case "saving":
                        kingData.putData("RECHARGE_TYPE", "2");
                        startAnimActivity(RechargeDetailActivity.class);
                        break;
                }
                break;
            case R.id.ay_pay_to_start:
                startAnimActivity(MainActivity.class);
                animFinish();
                break;
        }
    }

    /**
     * 微信支付
     * @param wb 微信信息
     */
    public void wxPay(WxBean wb) {
        // Registers with the app ID from the server order and broadcasts ACTION_REFRESH_WXAPP
        // before the pay request is built.
        msgApi.handleIntent(getIntent(), this);
        msgApi.registerApp(wb.getAppid());
        sendBroadcast(new Intent(ConstantsAPI.ACTION_REFRESH_WXAPP));

        // Copies each field of the server-signed order into the WeChat pay request one to one.
        PayReq wxReq = new PayReq();
        wxReq.appId = wb.getAppid();
        wxReq.partnerId = wb.getPartnerid();
        wxReq.prepayId = wb.getPrepayid();
        wxReq.packageValue = wb.getPackageX();
        wxReq.nonceStr = wb.getNoncestr();
        wxReq.timeStamp = wb.getTimestamp();
        wxReq.sign = wb.getSign();

        ToastSystemInfo("获取订单中...");
    }

    /**
     * 发送到微信请求的响应结果,根据返回不同的信息做不同的支付提示
     * @param baseResp
     */
    @Override
    public void onResp(BaseResp baseResp) {
        LogCat.e("===============订单支付页面回调===============");
        // Only payment responses are handled; other response types are ignored.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // 0 is success, -2 means the user cancelled and -4 means the request was denied; any
            // other code is logged with its message and shown as a general failure.
            switch (baseResp.errCode) {
                case 0:
                    ToastSystemInfo("支付成功");

                    // Tells subscribers elsewhere in the app that payment succeeded.
                    EventBus.getDefault().post(new PaySucEvent());

                    mResultIv.setImageResource(R.mipmap.icon_pay_succ);
                    mResultTv.setText("支付成功");
                    break;
                case -2:
                    ToastSystemInfo("支付已取消");
                    mResultIv.setImageResource(R.mipmap.faluire);
                    mResultTv.setText("支付已取消");
                    break;
                case -4:
                    ToastSystemInfo("支付请求被拒绝");
                    mResultIv.setImageResource(R.mipmap.faluire);
                    mResultTv.setText("支付请求被拒绝");
                    break;
                default:
                    LogCat.e("==errorCode:" + baseResp.errCode + "==errorMsg:" + baseResp.errStr);
                    ToastSystemInfo("支付失败");
                    mResultIv.setImageResource(R.mipmap.faluire);
                    mResultTv.setText("支付失败");
                    break;
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is called first so later getIntent calls, as in wxPay, return the newest
        // intent.
        setIntent(intent);
        // Because this activity may be reused, a new WeChat response arrives here instead of in
        // init.
        msgApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Both the system back key and the title back button post WxBackEvent, so listeners know
        // the user left this screen.
        EventBus.getDefault().post(new WxBackEvent());
    }

    @Override
    public void onBack(View v) {
        super.onBack(v);
        EventBus.getDefault().post(new WxBackEvent());
    }
}
