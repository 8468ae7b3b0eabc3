/*
 * Shows the signed-in user's profile: avatar, name, sex, id, age, birthday, height, weight,
 * address, star rating, hobbies, labels, a horizontal strip of dynamic images and a photo-wall
 * grid. init requests the profile from the presenter with TokenUtil's user id. infoSuccess then
 * spreads the returned UserInfoBean over every view and adapter. EditHobbyEvent, EditUserEvent and
 * EditImgEvent each trigger the same fetch, so the page redraws after an edit; ImgWallActivity,
 * for example, posts EditImgEvent. Adapters are created on the first load and refreshed in place
 * afterwards.
 */
package com.zenverex.tchat.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.xg.xroot.utils.LogCat;
import com.xg.xroot.widget.LabelsView;
import com.xg.xroot.widget.NoScrollGridView;
import com.zenverex.tchat.R;
import com.zenverex.tchat.adapter.InfoDynamicAdapter;
import com.zenverex.tchat.adapter.InfoImageAdapter;
import com.zenverex.tchat.base.MvpBaseActivity;
import com.zenverex.tchat.bean.HobbyBean;
import com.zenverex.tchat.bean.ImgWallBean;
import com.zenverex.tchat.bean.LabelsBean;
import com.zenverex.tchat.bean.UserInfoBean;
import com.zenverex.tchat.big.ImagePagerActivity;
import com.zenverex.tchat.event.EditHobbyEvent;
import com.zenverex.tchat.event.EditImgEvent;
import com.zenverex.tchat.event.EditUserEvent;
import com.zenverex.tchat.mvp.contract.InfoContract;
import com.zenverex.tchat.mvp.presenter.InfoPresenter;
import com.zenverex.tchat.utils.SexUtils;
import com.zenverex.tchat.utils.TokenUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 个人中心
 */
public class InfoActivity extends MvpBaseActivity<InfoPresenter> implements InfoContract.View {
    private static String TAG = "info";
    private ImageView nSetIv;
    private CircleImageView nHeadIv;
    private TextView mNameTv;
    private TextView mSexTv;
    private TextView mIdTv;

    private TextView nAgeTv;
    private TextView mBirthdayTv;
    private TextView nHeightTv;
    private TextView nWeightTv;
    private TextView nAddressTv;
    private TextView nHobbyTv;

    private RatingBar mStarRb;
    private TextView mDynamicTv;
    private RecyclerView mDynamicRv;

    private InfoDynamicAdapter dynamicAdapter;
    private NoScrollGridView mImgGv;//列表
    private InfoImageAdapter imgAdapter;
    private LabelsView mLabelLv;

    private LinearLayout nDynamicLl;

    private UserInfoBean infoBean;
    private List<HobbyBean> hobbyBeans;
    private List<LabelsBean> labelsBeans;
    private List<ImgWallBean> wallBeans;

    @Override
    protected int loadLayout() {
        return R.layout.activity_info;
    }


    @Override
    protected void init() {
        super.init();
        fitsSystemWindows();
        setBarTextColor(false);
        // Dynamic images scroll sideways. The layout manager is set before the fetch, so the
        // adapter attached later in initDynamic already has a layout.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mDynamicRv.setLayoutManager(layoutManager);
        mPresenter.getInfo(TokenUtil.getUserId(), mContext);
    }


    @Subscribe
    public void onEventMainThread(EditHobbyEvent event) {
        LogCat.e("========修改爱好后=======");
        mPresenter.getInfo(TokenUtil.getUserId(), mContext);
    }

    @Subscribe
    public void onEventMainThread(EditUserEvent event) {
        LogCat.e("========修改个人信息后=======");
        mPresenter.getInfo(TokenUtil.getUserId(), mContext);
    }

    @Subscribe
    public void onEventMainThread(EditImgEvent event) {
        LogCat.e("========修改照片墙后=======");
        mPresenter.getInfo(TokenUtil.getUserId(), mContext);
    }

    @Override
    protected InfoPresenter setPresenter() {
        return new InfoPresenter();
    }

    @Override
    public void infoSuccess(UserInfoBean infoBean) {
        this.infoBean = infoBean;
        // Hobbies, labels and walls are kept in fields because later clicks read them after this
        // call returns.
        hobbyBeans = this.infoBean.getHobbies();
        labelsBeans = this.infoBean.getLabels();
        wallBeans = this.infoBean.getWalls();
        initImgGrid(wallBeans);
        initDynamic(this.infoBean.getDynamic());
        glide(infoBean.getIcon(), nHeadIv);
        mNameTv.setText(this.infoBean.getNickName());
        mDynamicTv.setText(this.infoBean.getNickName() + "的个人动态");
        mIdTv.setText("ID    " + this.infoBean.getUserId());
        // Sex codes: "1" shows 男, "2" shows 女, and anything else shows 未知. A switch on a String
        // needs getSex to be non-null.
        switch (this.infoBean.getSex()) {
            case "1":
                mSexTv.setText("男");
                break;
            case "2":
                mSexTv.setText("女");
                break;
            default:
                mSexTv.setText("未知");
        }
        SexUtils.setSexImg(mNameTv, this.infoBean.getSex());
        nAgeTv.setText(this.infoBean.getAge());
        mBirthdayTv.setText(this.infoBean.getBirthday());
        // An empty height or weight leaves the text blank instead of showing a bare unit; for
        // example, "170" shows as "170 cm". Both getters must return non-null for isEmpty to work.
        nHeightTv.setText(this.infoBean.getHeight().isEmpty() ? "" : this.infoBean.getHeight() + " cm");
        nWeightTv.setText(this.infoBean.getWeight().isEmpty() ? "" : this.infoBean.getWeight() + " kg");
        nAddressTv.setText(this.infoBean.getAddress());
        // Ratings above 5 are clamped; for example, a star of 7 shows as 5.
        mStarRb.setRating(this.infoBean.getStar() > 5 ? 5 : this.infoBean.getStar());
        nHobbyTv.setText(getHobbyShow(hobbyBeans));

        initLabel(labelsBeans);
    }

    @Override
    public String getHobbyShow(List<HobbyBean> hobbyBeans) {
        // Joins hobby names with "-" and then strips the final character, which is the trailing
        // dash. Example: Run and Swim give "Run-Swim-", which becomes "Run-Swim". A null or empty
        // list returns "". So does a joined string of length 1 or less, such as a single empty
        // name giving just "-".
        StringBuilder hobbyBuilder = new StringBuilder();
        if (hobbyBeans != null && hobbyBeans.size() > 0) {
            for (HobbyBean hobbyBean : hobbyBeans) {
                hobbyBuilder.append(hobbyBean.getHobbyName());
                hobbyBuilder.append("-");
            }
            String hobbyStr = hobbyBuilder.toString().trim();
            if (hobbyStr.length() > 1) {
                return hobbyStr.substring(0, hobbyStr.length() - 1);
            }

            return "";
        }

        return "";
    }

    @Override
    protected void onClickSet(int id) {
        switch (id) {
            case R.id.ay_info_set_iv:
                startAnimActivity(InfoSetActivity.class);
                break;
            case R.id.ay_info_head_iv:
                // The big-image screen opens only after the profile has loaded and the avatar URL
                // is non-empty. The URL is passed through kingData under BIG_IMAGE.
                if (infoBean != null && !TextUtils.isEmpty(infoBean.getIcon())) {
                    kingData.putData("BIG_IMAGE", infoBean.getIcon());
                    startAnimActivity(SingleBigImageActivity.class);
                }
                break;
            case R.id.ay_info_address_tv:
                break;
        }
    }

    /**
     * 初始化动态
     */
    private void initDynamic(List<String> mLists) {
        if (dynamicAdapter == null) {
            dynamicAdapter = new InfoDynamicAdapter(mLists);
            mDynamicRv.setAdapter(dynamicAdapter);
        } else {
            dynamicAdapter.notifyDate(mLists);
        }
        // The listener is set again on every load. A tap opens the pager on the current infoBean's
        // dynamic list at the tapped position, sized from the tapped view.
        dynamicAdapter.setOnItemClickListener(new InfoDynamicAdapter.OnTypeClickListener() {
            @Override
            public void onBuyTimeClick(View v, int pos) {
                ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(v.getMeasuredWidth(), v.getMeasuredHeight());
                ImagePagerActivity.startImagePagerActivity(mContext, infoBean.getDynamic(), pos, imageSize);
            }
        });
    }

    /**
     * 初始化照片墙
     */
    private void initImgGrid(List<ImgWallBean> imgWallBeans) {
        if (imgAdapter == null) {
            imgAdapter = new InfoImageAdapter(imgWallBeans);
            mImgGv.setAdapter(imgAdapter);
        } else {
            imgAdapter.notifyChanged(imgWallBeans);
        }
        //单击事件(查看大图)
        mImgGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                List<String> urls = new ArrayList<>();
                // URLs are rebuilt from the wallBeans field at tap time, so they match the latest
                // loaded photos. position indexes that list directly.
                for (ImgWallBean info : wallBeans) {
                    urls.add(info.getAccessAdr());
                }
                ImagePagerActivity.startImagePagerActivity(mContext, urls, position, imageSize);
            }
        });
    }

    /**
     * 初始化标签
     */
    private void initLabel(List<LabelsBean> mLists) {
        mLabelLv.setLabels(mLists, new LabelsView.LabelTextProvider<LabelsBean>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, LabelsBean data) {
                // Each label shows only its label name.
                return data.getLabelName();
            }
        });
    }

}
