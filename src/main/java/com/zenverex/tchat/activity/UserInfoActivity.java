/*
 * Profile screen for one user. start stores the id under USER_ID in the shared KingData store, and
 * init reads it back and asks the presenter for the profile. infoSuccess fills the header,
 * details, dynamic image strip, photo wall and labels, then asks whether that user is a friend,
 * and isFriend picks which action buttons show. Taps hand data to the next screen through the same
 * kingData store: chat and hello open a NIM P2P session, apply and dynamic open other screens, and
 * the avatar opens the single image viewer.
 */
package com.zenverex.tchat.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.xg.xroot.utils.KingData;
import com.xg.xroot.widget.LabelsView;
import com.xg.xroot.widget.NoScrollGridView;
import com.zenverex.tchat.R;
import com.zenverex.tchat.adapter.InfoDynamicAdapter;
import com.zenverex.tchat.adapter.UserInfoImgAdapter;
import com.zenverex.tchat.base.MvpBaseActivity;
import com.zenverex.tchat.bean.HobbyBean;
import com.zenverex.tchat.bean.ImgWallBean;
import com.zenverex.tchat.bean.LabelsBean;
import com.zenverex.tchat.bean.UserInfoBean;
import com.zenverex.tchat.big.ImagePagerActivity;
import com.zenverex.tchat.chat.DemoCache;
import com.zenverex.tchat.mvp.contract.UserInfoContract;
import com.zenverex.tchat.mvp.presenter.UserInfoPresenter;
import com.zenverex.tchat.utils.SexUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class UserInfoActivity extends MvpBaseActivity<UserInfoPresenter>
        implements UserInfoContract.View {

    private static String TAG = "user";
    private RecyclerView mDynamicRv;
    private CircleImageView nHeadIv;
    private TextView mNameTv, mDynamicTv, mIdTv, mSexTv, mAgeTv, mBirthdayTv, mHeightTv, mWeightTv, mAddressTv,
            mHobbyTv;
    private RatingBar mStarRb;
    private LabelsView mLabelLv;
    private NoScrollGridView mImgGv;
    private TextView nHelloTv, nApplyTv, nChatTv;
    private LinearLayout mBottomLl, nDynamicLl;

    private String userId;
    private List<HobbyBean> hobbyBeans;
    private List<LabelsBean> labelsBeans;
    private List<ImgWallBean> wallBeans;

    private UserInfoBean infoBean;
    private InfoDynamicAdapter dynamicAdapter;
    private UserInfoImgAdapter imgAdapter;

    @Override
    protected UserInfoPresenter setPresenter() {
        return new UserInfoPresenter();
    }

    /**
     * The id travels through the shared KingData store, not the intent; init reads USER_ID back.
     */
    public static void start(Context context, String userId) {
        KingData.getInstance().putData("USER_ID", userId);
        context.startActivity(new Intent(context, UserInfoActivity.class));
    }

    @Override
    protected int loadLayout() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void init() {
        super.init();
        fitsSystemWindows();
        setBarTextColor(false);
        userId = kingData.getData("USER_ID");
        // Horizontal, so the dynamic images scroll sideways in one row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mDynamicRv.setLayoutManager(linearLayoutManager);

        // The friendship check is not started here; infoSuccess triggers it once the profile
        // arrives.
        mPresenter.getInfo(userId, mContext);

    }

    @Override
    public void infoSuccess(UserInfoBean bean) {
        infoBean = bean;
        hobbyBeans = infoBean.getHobbies();
        labelsBeans = infoBean.getLabels();
        wallBeans = infoBean.getWalls();

        initDynamic(infoBean.getDynamic());
        initImgGrid(wallBeans);

        glide(bean.getIcon(), nHeadIv);
        mNameTv.setText(infoBean.getNickName());
        mDynamicTv.setText(infoBean.getNickName() + "的个人动态");
        mIdTv.setText("ID    " + infoBean.getUserId());
        // Only the string "1" shows 男; any other value, null included, shows 女.
        mSexTv.setText(TextUtils.equals("1", infoBean.getSex()) ? "男" : "女");
        SexUtils.setRightSexImg(mNameTv, infoBean.getSex());
        mAgeTv.setText(infoBean.getAge());
        mBirthdayTv.setText(infoBean.getBirthday());
        // An empty height stays blank, while "175" becomes "175 cm"; the weight line works the
        // same way with kg.
        mHeightTv.setText(infoBean.getHeight().isEmpty() ? "" : infoBean.getHeight() + " cm");
        mWeightTv.setText(infoBean.getWeight().isEmpty() ? "" : infoBean.getWeight() + " kg");
        mAddressTv.setText(infoBean.getAddress());
        // Ratings above 5 are capped, so a star value of 7 shows 5.
        mStarRb.setRating(infoBean.getStar() > 5 ? 5 : infoBean.getStar());
        mHobbyTv.setText(getHobbyShow(hobbyBeans));
        initLabel(labelsBeans);

        // Running the check after the fields are filled means the buttons are only set once
        // profile data is on screen.
        mPresenter.checkIsFriend(userId, mContext);
    }


    @Override
    public void isFriend(Boolean isFriend) {
        // When userId equals DemoCache.getAccount(), all three buttons hide whatever isFriend
        // says; otherwise a friend sees only chat and a non-friend sees hello and apply.
        if (TextUtils.equals(userId, DemoCache.getAccount())) {
            nHelloTv.setVisibility(View.GONE);
            nApplyTv.setVisibility(View.GONE);
            nChatTv.setVisibility(View.GONE);
        } else {
            if (isFriend) {
                nHelloTv.setVisibility(View.GONE);
                nApplyTv.setVisibility(View.GONE);
                nChatTv.setVisibility(View.VISIBLE);
            } else {
                nHelloTv.setVisibility(View.VISIBLE);
                nApplyTv.setVisibility(View.VISIBLE);
                nChatTv.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public String getHobbyShow(List<HobbyBean> beans) {
        StringBuilder hobby = new StringBuilder();
        if (beans != null && beans.size() > 0) {
            for (HobbyBean hobbyBean : beans) {
                hobby.append(hobbyBean.getHobbyName());
                hobby.append("-");
            }
            String trim = hobby.toString().trim();
            if (trim.length() > 1) {
                return trim.substring(0, trim.length() - 1);
            }
        }
        return "";
    }

    @Override
    protected void onClickSet(int id) {
        switch (id) {
            // Hello and chat both open the same NIM peer session with userId; they differ only in
            // when each is visible.
            case R.id.ay_user_hello_tv:
                NimUIKit.startP2PSession(mContext, userId);
                break;
            case R.id.ay_user_apply_tv:
                // The AddFriend screen reads these kingData keys when it opens; a tap before the
                // profile loads does nothing.
                if (infoBean != null) {
                    kingData.putData("USER_ID", userId);
                    kingData.putData("NICK_NAME", infoBean.getNickName());
                    kingData.putData("HEAD_URL", infoBean.getIcon());
                    kingData.putData("AGE", infoBean.getAge());
                    kingData.putData("SEX", infoBean.getSex());
                    kingData.putData("ADDRESS", infoBean.getAddress());
                    startAnimActivity(AddFriendActivity.class);
                }
                break;
            case R.id.ay_user_chat_tv:
                NimUIKit.startP2PSession(mContext, userId);
                break;
            case R.id.ay_user_dynamic_ll:
                // Overwrites the shared USER_ID with the profile's id before opening the dynamic
                // list; a tap before the profile loads does nothing.
                if (infoBean != null) {
                    kingData.putData("USER_ID", infoBean.getUserId());
                    startAnimActivity(DynamicActivity.class);
                }
                break;
            case R.id.ay_user_head_iv:
                if (infoBean != null && !TextUtils.isEmpty(infoBean.getIcon())) {
                    // SingleBigImageActivity reads the avatar URL from BIG_IMAGE; an empty or
                    // missing icon opens nothing.
                    kingData.putData("BIG_IMAGE", infoBean.getIcon());
                    startAnimActivity(SingleBigImageActivity.class);
                }
                break;
        }
    }

    /**
     * The adapter is built on the first call, and later calls hand the new list to notifyChanged;
     * the click listener is set again each time.
     */
    private void initImgGrid(List<ImgWallBean> imgWallBeans) {
        if (imgAdapter == null) {
            imgAdapter = new UserInfoImgAdapter(imgWallBeans);
            mImgGv.setAdapter(imgAdapter);
        } else {
            imgAdapter.notifyChanged(imgWallBeans);
        }
        mImgGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked cell's measured size goes to the pager as the image size.
                ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                List<String> list = new ArrayList<>();
                // URLs are rebuilt from the wallBeans field on every click, in grid order, so
                // position picks the same photo in the pager.
                for (ImgWallBean imgWallBean : wallBeans) {
                    list.add(imgWallBean.getAccessAdr());
                }
                ImagePagerActivity.startImagePagerActivity(mContext, list, position, imageSize);
            }
        });
    }

    /**
     * Same create-once, update-later pattern as the photo wall, using notifyDate for later lists.
     */
    private void initDynamic(List<String> imgs) {
        if (dynamicAdapter == null) {
            dynamicAdapter = new InfoDynamicAdapter(imgs);
            mDynamicRv.setAdapter(dynamicAdapter);
        } else {
            dynamicAdapter.notifyDate(imgs);
        }
        dynamicAdapter.setOnItemClickListener(new InfoDynamicAdapter.OnTypeClickListener() {
            @Override
            public void onBuyTimeClick(View view, int position) {
                ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                // Opens the pager on the current profile's dynamic image list at the tapped
                // position.
                ImagePagerActivity.startImagePagerActivity(mContext, infoBean.getDynamic(), position, imageSize);
            }
        });
    }

    private void initLabel(List<LabelsBean> beans) {
        // Each label chip shows its bean's getLabelName text.
        mLabelLv.setLabels(beans, new LabelsView.LabelTextProvider<LabelsBean>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, LabelsBean data) {
                return data.getLabelName();
            }
        });
    }

}
