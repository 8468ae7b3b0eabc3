/*
 * Static bitmap helpers. They convert between Drawable, Bitmap and PNG bytes, decode resources,
 * draw a fading mirrored reflection beneath an image, and build timestamped photo file names. The
 * methods that need resources obtain them from KingApplication.getAppContext(). The public static
 * fields hold drawable resource ids, and two of them point to the same resource.
 */
package com.xg.xroot.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.xg.xroot.R;
import com.xg.xroot.jack.KingApplication;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class PictureUtil {
    public static int mDefaultImage= R.drawable.default_image;
    public static int mCircleDefaultImage= R.drawable.circle_default_image;
    public static int mRoundDefaultImage= R.drawable.default_image;

    /**
     * Returns the text after the last dot, lowercased, with a leading dot, so "a.B.JPG" gives
     * ".jpg". A path with no dot gives the whole path lowercased behind a dot.
     */
    private static synchronized String getImageType(String path) {
        String[] split = path.split("\\.");
        return "." + split[split.length - 1].toLowerCase();
    }

    /**
     * Drawable---->Bitmap
     */
    public static Bitmap drawable2Bitmap(Drawable drawable) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // Non-opaque drawables get ARGB_8888 to keep alpha. Opaque ones use RGB_565, which takes
        // half the bytes per pixel.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;
        // Uses the intrinsic size. A drawable without one reports -1, and createBitmap then throws
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Bitmap----》》Drawable
     */
    public static Drawable bitmap2Drable(Bitmap bitmap) {
        return new BitmapDrawable(KingApplication.getAppContext().getResources(), bitmap);
    }

    /**
     * 根据原图添加倒影
     */
    public static Bitmap createReflectionImageWithOrigin(Bitmap originalImage) {
        final int reflectionGap = 5;
        int width = originalImage.getWidth();
        int height = originalImage.getHeight();

        Matrix matrix = new Matrix();
        // A y scale of -1 flips the copied region upside down.
        matrix.preScale(1, -1);

        // Copies and flips the bottom half. A 200x100 image gives a 200x50 reflection on a 200x150
        // canvas.
        Bitmap reflectionImage = Bitmap.createBitmap(originalImage, 0, height / 2, width, height / 2, matrix, false);
        Bitmap bitmapWithReflection = Bitmap.createBitmap(width, (height + height / 2), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapWithReflection);
        canvas.drawBitmap(originalImage, 0, 0, null);
        Paint defaultPaint = new Paint();
        // Fills the gap with a default Paint, which is opaque black.
        canvas.drawRect(0, height, width, height + reflectionGap, defaultPaint);
        // The reflection starts at height plus the gap. In the 200x100 example it starts at y=105,
        // so only its first 45 rows fit inside the 150-pixel canvas.
        canvas.drawBitmap(reflectionImage, 0, height + reflectionGap, null);
        Paint paint = new Paint();
        // Alpha runs from 0x70 at the original's bottom edge down to zero, with CLAMP holding the
        // end values.
        LinearGradient shader = new LinearGradient(0, originalImage.getHeight(), 0, bitmapWithReflection.getHeight() + reflectionGap, 0x70ffffff, 0x00ffffff, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        // DST_IN keeps the pixels already drawn, scaled by the gradient's alpha, so the gap and
        // reflection fade out toward the bottom.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawRect(0, height, width, bitmapWithReflection.getHeight() + reflectionGap, paint);
        return bitmapWithReflection;
    }

    /**
     * 由res返回Bitmap
     */
    public static Bitmap res2Bitmap(int id) {
        return BitmapFactory.decodeResource(KingApplication.getAppContext().getResources(), id);
    }

    /**
     * Bitmap2Bytes
     */
    public static byte[] bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }


    public static String getPhotoFileName() {
        Random generator = new Random();
        Date date = new Date(System.currentTimeMillis());
        // Quoting IMG makes it literal text rather than a pattern letter.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        String fileName = dateFormat.format(date);
        // A random number from 0 to 99999 is appended right after the seconds, with no separator
        // or zero padding. A draw of 42 gives a name ending in "HHmmss42.jpg", so name lengths
        // vary.
        int i = generator.nextInt(100000);
        fileName += i + ".jpg";
        return fileName;
    }
}
