/*
 * Shared base for the app's fragments. onAttach caches the context, the activity and the KingData
 * singleton. onCreateView inflates the layout id from loadLayout(), hands the fragment and its
 * root view to FUtil, and tries to register with the default EventBus. onViewCreated then calls
 * init(), and onDestroyView unregisters. The other helpers open screens with a fade, read trimmed
 * text, show toasts, load images and hold actions back until a token refresh succeeds.
 */
package com.zenverex.tchat.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xg.xroot.pic.glide.GlideUtils;
import com.xg.xroot.utils.FUtil;
import com.xg.xroot.utils.KingData;
import com.xg.xroot.utils.ToastUtil;
import com.zenverex.tchat.R;
import com.zenverex.tchat.activity.LoginActivity;
import com.zenverex.tchat.utils.TokenUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * Base of every fragment: binds the layout's views to the m/n fields, sends clicks of the n fields
 * to onClickSet and registers subscribers with EventBus. init() runs once the views are bound.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onAttach and null before attachment, so init() and click handlers can use it but
     * field initialisers cannot.
     */
    protected Context mContext;
    /**
     * Holds getActivity() at attach time; startAnimActivity and startAnimBottomActivity call
     * overridePendingTransition on it, so both need an attached fragment.
     */
    protected Activity mActivity;
    protected KingData kingData;
    /**
     * Replaced on each onCreateView; initTitle looks up the title views inside it, so initTitle
     * only works after the view has been created.
     */
    protected View rootView;

    /**
     * Must return a layout resource id. It is inflated with attachToRoot false, so the container
     * adds the view itself.
     */
    protected abstract int loadLayout();

    protected void init() {
    }

    protected void onClickSet(int id) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = getActivity();
        kingData = KingData.getInstance();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(loadLayout(), container, false);
        FUtil.findViewInFt(this, rootView);
        FUtil.addClickListener(this, this);
        // Swallowing the exception lets view creation go on for fragments that have nothing to
        // subscribe to.
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            // 没有@Subscribe方法，或已注册
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // isRegistered covers the case where registration failed in onCreateView. Unregistering
        // here pairs with that registration, so a view recreated from the back stack can register
        // again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onClick(View v) {
        onClickSet(v.getId());
    }

    /**
     * A page's title bar has no back key; the screen holding it has one.
     */
    protected void initTitle(String title) {
        // findViewById returns null if the layout lacks these ids, and the setText below would
        // then throw, so any layout that calls initTitle must contain the title bar views.
        TextView titleTv = rootView.findViewById(R.id.title_tv);
        titleTv.setText(title);
        ImageView leftIv = rootView.findViewById(R.id.title_left_iv);
        leftIv.setVisibility(View.GONE);
        // Passes all six title views to the hook with the left icon already hidden, so subclasses
        // can set texts and icons without looking the views up again.
        initTitleBar((RelativeLayout) rootView.findViewById(R.id.title_bar), (TextView) rootView.findViewById(R.id.title_left_tv),
                leftIv, titleTv, (ImageView) rootView.findViewById(R.id.title_right_iv), (TextView) rootView.findViewById(R.id.title_right_tv));
    }

    /**
     * Empty hook; override it to fill in the title bar.
     */
    protected void initTitleBar(RelativeLayout titleBar, TextView leftTv, ImageView leftIv, TextView titleTv, ImageView rightIv, TextView rightTv) {
    }

    protected void startAnimActivity(Class<?> cls) {
        startActivity(new Intent(mContext, cls));
        // Called right after startActivity so that the transition applies to that launch: the new
        // screen fades in and this one fades out.
        mActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    protected void startAnimBottomActivity(Class<?> cls) {
        startActivity(new Intent(mContext, cls));
        // An exit animation of 0 leaves this screen without animation while the new one fades in.
        mActivity.overridePendingTransition(android.R.anim.fade_in, 0);
    }

    protected String KingText(TextView tv) {
        // The text is trimmed, so an input of only spaces reads as an empty string.
        return tv.getText().toString().trim();
    }

    protected void ToastSystemInfo(String msg) {
        ToastUtil.ToastSystemInfo(msg);
    }

    protected void glide(Object model, ImageView iv) {
        GlideUtils.glide(model, iv);
    }

    /**
     * Runs complete only while the session is valid: the token is refreshed first, and a failed
     * refresh opens the login screen.
     */
    protected void isLoginOk(final OnLoginComplete complete) {
        TokenUtil.refreshToken(TokenUtil.getRefreshToken(), new OnRefreshTokenComplete() {
            @Override
            public void onSuc() {
                complete.onFinish();
            }

            @Override
            public void onFail() {
                // Opens the login screen with the same fade as other launches; complete is not
                // called on this path.
                startAnimActivity(LoginActivity.class);
            }
        });
    }
}
