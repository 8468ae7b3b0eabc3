package com.zenverex.tchat.big;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xg.xroot.pic.glide.GlideUtils;
import com.zenverex.tchat.R;
import com.zenverex.tchat.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Full-screen pager over a list of image urls, opened at the tapped one; a tap on an image closes
 * it.
 */
public class ImagePagerActivity extends BaseActivity {

    private static String TAG = "image";
    private ViewPager mPagerVp;
    private TextView mIndicatorTv;

    private ArrayList<String> urls;

    /**
     * Copies imgUrls because the Intent extra takes only an ArrayList; imgUrls must not be null or
     * the copy throws. position is the zero-based index to open.
     */
    public static void startImagePagerActivity(Context context, List<String> imgUrls, int position, ImageSize imageSize) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putStringArrayListExtra("img_urls", new ArrayList<>(imgUrls));
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected int loadLayout() {
        return R.layout.activity_image_pager;
    }

    @Override
    protected void init() {
        super.init();
        urls = getIntent().getStringArrayListExtra("img_urls");
        int position = getIntent().getIntExtra("position", 0);

        mPagerVp.setAdapter(new ImageAdapter());
        // Added before setCurrentItem so that later swipes update the indicator.
        mPagerVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        mPagerVp.setCurrentItem(position);
        // ViewPager reports onPageSelected only when the item changes, so opening at index 0 would
        // leave the indicator empty without this call.
        showIndicator(position);
    }

    private void showIndicator(int position) {
        // position is zero-based and the text is one-based: index 2 of 5 urls shows 3/5.
        mIndicatorTv.setText((position + 1) + "/" + urls.size());
    }

    private class ImageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls == null ? 0 : urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the key, so an identity check is the
            // match.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new PhotoView for each page. destroyItem removes it again when the pager drops
            // that page.
            PhotoView photoView = new PhotoView(container.getContext());
            GlideUtils.glideNoCenter(urls.get(position), photoView);
            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    animFinish();
                }
            });
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Size of the tapped thumbnail.
     */
    public static class ImageSize {
        private int width;
        private int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
