/*
 * Runs a three-page intro with a row of three indicator dots and an enter button that leads to
 * login. init builds one empty ImageView per entry in images. The pager adapter gives each view
 * its background image when the page is instantiated. Each page change moves the highlighted dot
 * and shows the enter button only on the last page.
 */
package com.zenverex.tchat.activity;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenverex.tchat.R;
import com.zenverex.tchat.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * ================================================
 * 引导页
 * <p>
 *
 * ================================================
 */

public class GuideActivity extends BaseActivity {
    private static String TAG = "splash";

    //控件
    private ViewPager mGuideVp;
    private LinearLayout mIndicatorLl;
    private ImageView mOneIv, mTwoIv, mThreeIv;
    private Button nEnterBt;

    //数据
    private int images[] = {R.mipmap.one, R.mipmap.two, R.mipmap.three};
    private ArrayList<View> views;
    private BasePagerAdapter pagerAdapter;

    @Override
    protected void init() {
        super.init();

        // setImg(0) is needed because onPageSelected is not called for the page shown at start.
        mIndicatorLl.setVisibility(View.VISIBLE);
        //初始化图片标识
        setImg(0);

        views = new ArrayList<>();
        // The views start blank; instantiateItem assigns each one its background and full-size
        // layout params.
        for (int i = 0; i < images.length; i++) {

            ImageView iv = new ImageView(mContext);

            views.add(iv);
        }

        pagerAdapter = new BasePagerAdapter(views);
        mGuideVp.setAdapter(pagerAdapter);
        mGuideVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setImg(position);
                // With three images the button appears only at position 2.
                if (position == images.length - 1) {
                    nEnterBt.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the button's layout space, so the dots do not shift between
                    // pages.
                    nEnterBt.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onClickSet(int id) {
        switch (id) {
            case R.id.ay_splash_enter_bt:
                startAnimActivity(LoginActivity.class);
                // Finishing after the start keeps Back from returning to the guide.
                animFinish();
                break;
        }
    }

    private void setImg(int position) {
        // Any position other than 0, 1 or 2 leaves the dots unchanged.
        if (position >= 0) {
            switch (position) {
                case 0:
                    mOneIv.setImageResource(R.drawable.banner_point_enabled);
                    mTwoIv.setImageResource(R.drawable.banner_point_disabled);
                    mThreeIv.setImageResource(R.drawable.banner_point_disabled);
                    break;
                case 1:
                    mOneIv.setImageResource(R.drawable.banner_point_disabled);
                    mTwoIv.setImageResource(R.drawable.banner_point_enabled);
                    mThreeIv.setImageResource(R.drawable.banner_point_disabled);
                    break;
                case 2:
                    mOneIv.setImageResource(R.drawable.banner_point_disabled);
                    mTwoIv.setImageResource(R.drawable.banner_point_disabled);
                    mThreeIv.setImageResource(R.drawable.banner_point_enabled);
                    break;
            }
        }
    }


    @Override
    protected int loadLayout() {
        return R.layout.activity_guide;
    }

    /**
     * Each page reuses the same View instance from the list, so a view must be removed in
     * destroyItem before it can be added again.
     */
    class BasePagerAdapter extends PagerAdapter {

        private List<View> views = new ArrayList<>();

        BasePagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public void destroyItem(@NonNull View container, int position, @NonNull Object object) {
            ((ViewPager) container).removeView(views.get(position));
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull final ViewGroup container, int position) {
            View view = views.get(position);
            int pageSize = getCount();
            ViewGroup.LayoutParams mParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // position is always below getCount(), so the modulo leaves it unchanged; for example
            // position 2 of 3 gives images[2].
            view.setBackgroundResource(images[position % pageSize]);
            view.setLayoutParams(mParams);

            container.addView(view, 0);

            // Returns the view itself, so the identity check in isViewFromObject matches the page.
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

}
