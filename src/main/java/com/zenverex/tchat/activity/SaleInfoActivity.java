/*
 * Shows one listing and its owner, using the ORDER_ID and SEE_TYPE values read from kingData. init
 * sets the title and the bottom bar from SEE_TYPE, then asks SaleInfoPresenter for the detail.
 * getInfoSuccess fills the views and stores the user that the chat and profile clicks rely on.
 * notExit always shows the error and closes the screen only for status 441. An OrderSucEvent
 * delivered through EventBus also ends the screen.
 */
package com.zenverex.tchat.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.xg.xroot.utils.DateUtil;
import com.xg.xroot.utils.ToastUtil;
import com.zenverex.tchat.R;
import com.zenverex.tchat.base.MvpBaseActivity;
import com.zenverex.tchat.bean.SaleDetailBean;
import com.zenverex.tchat.bean.SetItemBean;
import com.zenverex.tchat.bean.UserBean;
import com.zenverex.tchat.chat.DemoCache;
import com.zenverex.tchat.event.OrderSucEvent;
import com.zenverex.tchat.mvp.contract.SaleInfoContract;
import com.zenverex.tchat.mvp.presenter.SaleInfoPresenter;
import com.zenverex.tchat.utils.ProjectUtils;
import com.zenverex.tchat.utils.SexUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * <p>
 * Description:卖方信息
 * </p>
 */

public class SaleInfoActivity extends MvpBaseActivity<SaleInfoPresenter> implements SaleInfoContract.View {
	private CircleImageView mHeadIv;
	private TextView        mNameTv;
	private TextView        mAgeTv;
	private TextView        nOrderTv;
	private TextView        nChatTv;
	private TextView        mTimeTv;
	private TextView        mAddressTv;
	private TextView        mProjectTv;
	private TextView        mPriceTv;
	private TextView        mAlreadyPerson;
	private TextView        mDrinkTv;
	private TextView        mRemarkTv;
	private LinearLayout    nPersonalLl;
	private LinearLayout    mBottomLl;
	private String      orderId;
	private UserBean   userBean;
	private SaleDetailBean detailBean;
	private List<SetItemBean> projects;
	private String seeType;
	private static String TAG = "sale";

	@Override
	protected void init() {
		super.init();
		orderId = kingData.getData("ORDER_ID");
		seeType = kingData.getData("SEE_TYPE");
		// SEE_TYPE "1" means viewing one's own info, so the bottom bar is hidden. Any other value
		// shows it.
		switch (seeType) {
			case "1"://查看个人
				initTitle("个人信息");
				mBottomLl.setVisibility(View.GONE);
				break;
			default://查看别人
				initTitle("对方信息");
				mBottomLl.setVisibility(View.VISIBLE);
				break;
		}
		// userBean stays null until getInfoSuccess runs, so the chat and profile clicks do nothing
		// before this load has finished.
		mPresenter.saleTimeDetail(orderId, mContext);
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
		return R.layout.activity_sale_info;
	}

	@Override
	protected SaleInfoPresenter setPresenter() {
		return new SaleInfoPresenter();
	}

	@Override
	public void getInfoSuccess(SaleDetailBean model) {
		detailBean = model;
		// The user and project list are kept in fields, so the click handlers can read the user's
		// id after this runs.
		userBean = detailBean.getUser();
		projects = detailBean.getProjects();
		glide(userBean.getIcon(), mHeadIv);
		mNameTv.setText(userBean.getNickName());
		SexUtils.setSexImg(mAgeTv, userBean.getSex());
		mAgeTv.setText(userBean.getAge());
		// The time range is two converted stamps joined by "--".
		mTimeTv.setText(DateUtil.stampToDates(detailBean.getStartTime()) + "--" + DateUtil.stampToDates(detailBean
				.getEndTime()));
		mAddressTv.setText(detailBean.getArea());
		mProjectTv.setText(ProjectUtils.projectsForSet(projects));
		// The price is labelled per hour per person, so a price of 50 shows as "50元/小时/人".
		mPriceTv.setText(detailBean.getPrice() + "元/小时/人");
		// The joined counts read as men then women, so 2 and 3 show as "2男3女".
		mAlreadyPerson.setText(detailBean.getAlreadyMan() + "男" + detailBean.getAlreadyWoman() + "女");
		mDrinkTv.setText(detailBean.getDrinkDescription());
		mRemarkTv.setText(detailBean.getIntroduction());
	}
	@Override
	public void notExit(int status, String error) {
		ToastUtil.ToastSystemInfo(error);
		// 441 is the only status that closes the screen. Every other status just shows the toast.
		if (status == 441) {
			animFinish();
		}
	}
	@Override
	protected void onClickSet(int viewId) {
		switch (viewId) {
			case R.id.ay_sale_order_tv:
				// Opens BuyOrderActivity without putting anything into kingData here.
				startAnimActivity(BuyOrderActivity.class);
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
