/*
 * Registers a new account from a phone number, an SMS code, a password and a chosen province and
 * city. The code button asks the presenter for a code, and codeSuccess then starts a 60-second
 * countdown on the button; the button text also decides whether another request is allowed. The
 * city field loads all provinces through the presenter and opens a picker whose callback stores
 * provinceId and cityId. The register button checks every field with isInputError and sends them
 * to the presenter only if all pass; registerSuccess closes the screen.
 */
package com.zenverex.tchat.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.xg.xroot.dialog.BaseNiceDialog;
import com.xg.xroot.utils.CheckUtil;
import com.xg.xroot.utils.LogCat;
import com.zenverex.tchat.R;
import com.zenverex.tchat.base.MvpBaseActivity;
import com.zenverex.tchat.bean.ProvinceBean;
import com.zenverex.tchat.dialog.ProvinceCityDialog;
import com.zenverex.tchat.mvp.contract.RegisterContract;
import com.zenverex.tchat.mvp.presenter.RegisterPresenter;

import java.util.ArrayList;
import java.util.List;

public class RegisterActivity extends MvpBaseActivity<RegisterPresenter> implements RegisterContract.View {
    private static  String     TAG = "register";

    private EditText mPhoneEt,mPwdEt,mCodeEt;

    private TextView nCodeTv,nRegisterTv,nCityTv;
    /**
     * Phone number the last code was requested for; a different number lets a new request through
     * even while the countdown runs.
     */
    private String codePhone = "";
    private CountDownTimer timer;
    /**
     * Seconds left shown on the button; lowered on each tick and reset to 60 by onFinish.
     */
    private int   time = 60;
    private String provinceId;
    private String cityId;

    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected RegisterPresenter setPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected void onClickSet(int id) {
        switch (id){
            case R.id.ay_register_code_tv:
                if (CheckUtil.isPhone(mPhoneEt)) {
                    // A request goes out when the button shows its idle text, meaning no countdown
                    // is running, or when the number has changed since the last request.
                    if (getCodeText().contains("验证码") || !codePhone.equals(getAccount())) {
                        if (timer != null) {
                            // onFinish is called by hand to reset time and the button text before
                            // the old countdown is cancelled, so the next codeSuccess counts from
                            // 60 again.
                            timer.onFinish();
                            timer.cancel();
                        }
                        codePhone = KingText(mPhoneEt);
                        mPresenter.getCode(getAccount(),mContext);
                    } else {
                        ToastSystemInfo("验证码已发送，请稍等");
                    }
                }
            break;

            case R.id.ay_register_city_tv:
                mPresenter.getAllProvince(mContext);

            break;

            case R.id.ay_register_register_tv:
                if (!isInputError()){
                    mPresenter.register(getAccount(),getPassword(),provinceId,cityId,getCode(), mContext);
                }
                break;
        }
    }

    @Override
    public String getAccount() {
        return KingText(mPhoneEt);
    }

    @Override
    public String getPassword() {
        return KingText(mPwdEt);
    }

    @Override
    public String getCodeText() {
        return KingText(nCodeTv);
    }

    @Override
    public String getCode() {
        return KingText(mCodeEt);
    }

    @Override
    public void codeSuccess(String info) {
        if (timer == null) {
            // CountDownTimer ticks once at start and then each second, so the button reads 59s,
            // then 58s and so on until onFinish restores the idle text.
            timer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    time--;
                    nCodeTv.setText(time+ "s后重新发送");
                }
                @Override
                public void onFinish() {
                    time = 60;
                    nCodeTv.setText("获取验证码");
                }
            }.start();
        } else {
            // The timer is reused for later codes; onFinish has already reset time on both the
            // natural and the manual path, so the count restarts at 60.
            timer.start();
        }
    }

    @Override
    public void registerSuccess() {
        ToastSystemInfo("注册成功");
        animFinish();
    }

    @Override
    public void allPSuccess(List<ProvinceBean> list) {
        addressDialog(((ArrayList<ProvinceBean>) list));
    }

    public void addressDialog(ArrayList<ProvinceBean> list) {
        ProvinceCityDialog.newInstance(list)
                .setOnNormalClick(new ProvinceCityDialog.AddressClick() {
                    @Override
                    public void onAddressBack(View view, BaseNiceDialog dialog, String str, String pId, String cId) {
                        LogCat.e("==========="+str+"=="+"pId=="+pId+"==cityId=="+cityId);
                        provinceId = pId;
                        cityId = cId;
                        nCityTv.setText(str);
                        nCityTv.setTextColor(getResources().getColor(R.color.main_text));
                        dialog.dismiss();
                    }
                })
                .setAnimStyle(R.style.DefaultAnimation)
                .setOutCancel(true)
                .setShowBottom(true)
                .show(getSupportFragmentManager());
    }

    /**
     * Checks run in order and stop at the first failure, so only one message shows per tap; true
     * means the input is rejected.
     */
    private boolean isInputError() {
        if (!CheckUtil.isPhone(mPhoneEt)){
            return true;
        }
        if (getCode().isEmpty()){
            ToastSystemInfo("请输入验证码");
            return true;
        }
        if (getPassword().isEmpty()){
            ToastSystemInfo("请输入密码");
            return true;
        }
        // provinceId and cityId are set only from the city picker, so both stay null until a city
        // is chosen.
        if (provinceId == null || provinceId.isEmpty()){
            ToastSystemInfo("请选择城市定位");
            return true;
        }
        if (cityId == null || cityId.isEmpty()){
            ToastSystemInfo("请选择城市定位");
            return true;
        }
        return false;
    }

    @Override
    protected int loadLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no further ticks write to the button after the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
    }
}
