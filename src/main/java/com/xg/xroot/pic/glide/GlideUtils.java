package com.xg.xroot.pic.glide;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.xg.xroot.utils.PictureUtil;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Glide 4 loads with the PictureUtil placeholders; a null or failing model shows the placeholder.
 */
public class GlideUtils {

    /**
     * url, File or @DrawableRes Integer, center-cropped; a CircleImageView gets the round placeholder
     */
    public static void glide(Object model, ImageView iv) {
        int placeholder = iv instanceof CircleImageView ? PictureUtil.mCircleDefaultImage : PictureUtil.mDefaultImage;
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .dontAnimate()
                .placeholder(placeholder)
                .error(placeholder);
        Glide.with(iv).load(model).apply(options).into(iv);
    }

    /**
     * 圆角图片, radius in px
     */
    public static void glideRound(String url, ImageView iv, int radius) {
        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(radius))
                .placeholder(PictureUtil.mRoundDefaultImage)
                .error(PictureUtil.mRoundDefaultImage);
        Glide.with(iv).load(url).apply(options).into(iv);
    }

    /**
     * Whole image, not cropped (for zoomable views)
     */
    public static void glideNoCenter(String url, ImageView iv) {
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .placeholder(PictureUtil.mDefaultImage)
                .error(PictureUtil.mDefaultImage);
        Glide.with(iv).load(url).apply(options).into(iv);
    }
}
