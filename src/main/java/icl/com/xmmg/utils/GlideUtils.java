/*
 * Loads a URL into an ImageView through Glide in three forms: plain, circle-cropped, or
 * center-cropped with rounded corners. The last two use one placeholder for loading, error and
 * null-url cases.
 */
package icl.com.xmmg.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading through Glide.
 */
public class GlideUtils {

    /**
     * 加载图片
     */
    public static void LoadImage(Context context, String url, ImageView imageView) {
        // Glide.with(context) ties the load to that context's lifecycle.
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 加载圆形图片; placeholder shows while loading and when the url is empty or fails.
     */
    public static void LoadCircleImage(Context context, String url, ImageView imageView, int placeholder) {
        RequestOptions options = RequestOptions.circleCropTransform()
                .placeholder(placeholder)
                .error(placeholder)
                .fallback(placeholder);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * 加载圆角图片; radius is in dp.
     */
    public static void LoadCornerImage(Context context, String url, int placeholder, int radius, ImageView imageView) {
        // CenterCrop runs before RoundedCorners, so the corners are cut from the image as it fills
        // the view. A radius of 8 dp at density 2.0 becomes (int)(8 × 2.0 + 0.5) = 16 px.
        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(DeviceUtil.dp2px(context, radius)))
                .placeholder(placeholder)
                .error(placeholder)
                .fallback(placeholder);
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
