/*
 * Shows one buy-time order and its owner, using the ORDER_ID and SEE_TYPE values read from
 * kingData. init sets the title and the bottom bar from SEE_TYPE, then asks SaleOrderPresenter for
 * the order. getInfoSuc fills the views, including the total player count and the men and women
 * still needed, and stores the user that the chat and profile clicks rely on. An OrderSucEvent
 * delivered through EventBus ends the screen.
 */
package com.zenverex.tchat.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.xg.xroot.utils.DateUtil;
import com.zenverex.tchat.R;
import com.zenverex.tchat.base.MvpBaseActivity;
import com.zenverex.tchat.bean.BuyTimeOrderBean;
import com.zenverex.tchat.bean.UserBean;
import com.zenverex.tchat.chat.DemoCache;
import com.zenverex.tchat.event.OrderSucEvent;
import com.zenverex.tchat.mvp.contract.SaleOrderContract;
import com.zenverex.tchat.mvp.presenter.SaleOrderPresenter;
import com.zenverex.tchat.utils.ProjectUtils;
import com.zenverex.tchat.utils.SexUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.Subscribe;

/**
 * <p>
 * Description:按场买
 * </p>
 */

public class SaleOrderActivity extends MvpBaseActivity<SaleOrderPresenter> implements SaleOrderContract.View {
	private CircleImageView mHeadIv;
	private TextView        mNameTv;
	private TextView        mAgeTv;
	private TextView        nOrderTv;
	private TextView        nChatTv;
	private TextView        mTimeTv;
	private TextView        mAddressTv;
	private TextView        mProjectTv;
	private TextView        mPriceTv;
	private TextView        mTotalNum;
	private TextView        mAlreadyPerson;
	private TextView        mNeedNum;
	private TextView        mDrinkTv;
	private TextView        mRemarkTv;
	private LinearLayout nPersonalLl;
	private LinearLayout mBottomLl;
	private String          orderId;
	private UserBean        userBean;
	private BuyTimeOrderBean orderBean;
	private String seeType;
	private static String TAG = "sale";

	@Override
	protected void init() {
		super.init();
		orderId = kingData.getData("ORDER_ID");
		seeType = kingData.getData("SEE_TYPE");
		// SEE_TYPE "1" means viewing one's own order, so the bottom bar is hidden. Any other value
		// shows it.
		switch (seeType) {
			case "1"://查看自己订单
				initTitle("个人信息");
				mBottomLl.setVisibility(View.GONE);
				break;
			default://查看别人订单
				initTitle("对方信息");
				mBottomLl.setVisibility(View.VISIBLE);
				break;
		}
		// userBean stays null until getInfoSuc runs, so the chat and profile clicks do nothing
		// before this load has finished.
		mPresenter.getBuyTimeOrder(orderId, mContext);
	}

	/**
	 * Any delivered OrderSucEvent ends this screen through animFinish.
	 */
	@Subscribe
	public void onEventMainThread(OrderSucEvent event) {
		animFinish();
	}

	@Override
	protected int loadLayout() {
		return R.layout.activity_sale_order;
	}

	@Override
	protected SaleOrderPresenter setPresenter() {
		return new SaleOrderPresenter();
	}

	@Override
	public void getInfoSuc(BuyTimeOrderBean orderBean) {
		this.orderBean = orderBean;
		// The user is kept in a field, so the click handlers can read its id once this has run.
		userBean = this.orderBean.getUser();
		glide(userBean.getIcon(), mHeadIv);
		mNameTv.setText(userBean.getNickName());
		mAgeTv.setText(userBean.getAge());
		SexUtils.setSexImg(mAgeTv, userBean.getSex());
		// This range uses "-->" as the separator between the two converted stamps.
		mTimeTv.setText(DateUtil.stampToDates(this.orderBean.getStartTime()) + "-->" + DateUtil.stampToDates(this
				.orderBean
				.getEndTime()));
		mAddressTv.setText(this.orderBean.getArea());
		mProjectTv.setText(ProjectUtils.projectsForSet(this.orderBean.getProjects()));
		// A price of 50 shows as "50元/小时/人", meaning per hour per person.
		mPriceTv.setText(this.orderBean.getPrice() + "元/小时/人");
		// The total player count gets a "人" suffix, so 6 shows as "6人".
		mTotalNum.setText(this.orderBean.getTotalPlayer() + "人");
		// Already joined, men then women: 2 and 3 show as "2男3女".
		mAlreadyPerson.setText(this.orderBean.getAlreadyMan() + "男" + this.orderBean.getAlreadyWoman() + "女");
		// Still needed, in the same form: 1 and 2 show as "1男2女".
		mNeedNum.setText(this.orderBean.getStillMan() + "男" + this.orderBean.getStillWoman() + "女");
		mDrinkTv.setText(this.orderBean.getDrinkDescription());
		mRemarkTv.setText(this.orderBean.getIntroduction());
	}

	@Override
	protected void onClickSet(int viewId) {
		switch (viewId) {
			case R.id.ay_sale_order_tv:
				// Opens BuyInfoActivity without putting anything into kingData here.
				startAnimActivity(BuyInfoActivity.class);
				break;
			case R.id.ay_sale_chat_tv:
				if (userBean != null) {
					NimUIKit.startP2PSession(mContext, userBean.getId());
				}
				break;
			case R.id.ay_sale_personal_ll:
				// The profile opens only for another user: nothing happens when the id equals
				// DemoCache.getAccount(). TextUtils.equals also treats two nulls as equal.
				if(userBean != null && !TextUtils.equals(DemoCache.getAccount(), userBean.getId())){
					// USER_ID goes into the same kingData store that ORDER_ID was read from,
					// before the next screen starts.
					kingData.putData("USER_ID", userBean.getId());
					startAnimActivity(UserInfoActivity.class);
				}
				break;
		}
	}
}
