/*
 * Wraps Glide request building behind a lazily created singleton so views can load remote URLs,
 * files, drawables and resource ids with fixed placeholder, scaling and shape choices. Private
 * helpers take placeholder and error drawable ids, and the public methods fill these in with app
 * drawables. Every load runs only when called on the main thread; on any other thread the call
 * silently does nothing. Some requests bind to the given context's lifecycle while others use the
 * application context, so only the former can be cancelled along with the calling screen.
 */
package org.melrodor.mvp.imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.util.Util;

import java.io.File;

import org.melrodor.mvp.GlideApp;
import org.melrodor.mvp.R;
import org.melrodor.mvp.utils.DimenUtils;

public class ImageLoader {


    /**
     * volatile makes the double-checked locking in getSingleton publish a fully constructed
     * instance to other threads.
     */
    private static volatile ImageLoader singleton;
    public static final String ANDROID_RESOURCE = "android.resource://";
    public static final String FOREWARD_SLASH = "/";

    private ImageLoader() {
    }

    public static ImageLoader getSingleton() {
        if (singleton == null) {
            synchronized (ImageLoader.class) {
                if (singleton == null) {
                    singleton = new ImageLoader();
                }
            }
        }
        return singleton;
    }


    /**
     * Passes the caller's context to Glide, so the request follows that Activity's lifecycle, and
     * fades the image in over 500 ms.
     */
    private void displayImage(String url, Context context, ImageView view, int zhanWeiId, int errorId) {
        if (Util.isOnMainThread()) {
            GlideApp.with(context)
                    .load(url)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .placeholder(zhanWeiId)
                    .error(errorId)
                    .into(view);
        }
    }


    private void displayFImage(String url, Context context, ImageView view, int zhanWeiId, int errorId) {
        if (Util.isOnMainThread()) {
            GlideApp.with(context)
                    .load(url)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .placeholder(zhanWeiId)
                    .error(errorId)
                    .into(view);
        }
    }

    /**
     * 详情的图片
     */
    private void displayBbsImage(String url, Context context, ImageView view, int zhanWeiId, int errorId) {
        if (Util.isOnMainThread()) {
            // CenterCrop runs before RoundedCorners, so the 16-pixel corners are cut on the
            // cropped image that fills the view rather than on the full source.
            Glide.with(context.getApplicationContext()).load(url).dontAnimate()
                    .placeholder(zhanWeiId)
                    .error(zhanWeiId).transform(new CenterCrop(),new RoundedCorners(16))//会根据容器大小裁切
                    .into(view);
        }
    }




    private void displayFangImage(String url, Context context, ImageView view, int zhanWeiId, int errorId) {
        if (Util.isOnMainThread()) {
            // RESOURCE caches only the decoded, transformed result on disk, not the original
            // download; fitCenter scales the whole image to fit inside the view.
            GlideApp.with(context).load(url).fitCenter().diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate().placeholder(zhanWeiId).error(errorId).into(view);
        }
    }

    public void disPlayImage(String url, Context context, ImageView view) {
        // The same square placeholder is shown while loading and on failure.
        displayImage(url, context, view, R.drawable.success_zhanwei_fang, R.drawable.success_zhanwei_fang);
    }

    public void displayFangImage(String url, Context context, ImageView view) {
        displayFangImage(url, context, view, R.drawable.success_zhanwei_fang, R.drawable.success_zhanwei_fang);
    }

    public void displayCirImage(String url, Context context, ImageView view) {
        // Goes through the same unshaped request as disPlayImage; only the avatar placeholder
        // differs, and no circle transform is applied.
        displayImage(url, context, view, R.drawable.avatar_placeholder_icon, R.drawable.avatar_placeholder_icon);
    }


    private void displayBannerImage(String url, Context context, ImageView view, int zhanWeiId, int errorId) {
        if (Util.isOnMainThread()) {
            GlideApp.with(context).load(url).fitCenter().dontAnimate().placeholder(zhanWeiId).error(errorId).fitCenter().into(view);
        }
    }

    public void displayImage(Context context, File file, ImageView imageView) {
        if (Util.isOnMainThread()) {
            // The application context keeps the load running regardless of the calling screen's
            // lifecycle; centerCrop fills the view and crops the overflow.
            GlideApp.with(context.getApplicationContext()).load(file).centerCrop().into(imageView);
        }
    }

    /**
     * override(w, h) makes Glide decode to w by h pixels instead of the view's measured size, and
     * centerCrop then fills that box.
     */
    public void displayImage(Context context, File file, ImageView imageView, int w, int h) {
        if (Util.isOnMainThread()) {
            GlideApp.with(context.getApplicationContext())
                    .load(file)
                    .override(w, h)
                    .centerCrop()
                    .into(imageView);
        }
    }


    public void displayImage(Context context, String url, ImageView imageView, int w, int h) {
        if (Util.isOnMainThread()) {
            // Same sizing as the File overload, for a remote URL.
            GlideApp.with(context.getApplicationContext())
                    .load(url)
                    .centerCrop()
                    .override(w, h)
                    .into(imageView);
        }
    }

    /**
     * The white placeholder is used for both loading and error, so a failed load still shows the
     * white drawable.
     */
    public void LongCourse(String url, Context context, final ImageView view, final int height) {
        if (Util.isOnMainThread()) {
            // The size is forced to 750 pixels wide and height pixels high, regardless of the
            // ImageView's measured size.
            GlideApp.with(context)
                    .load(url)
                    .override(750, height)
                    .placeholder(R.drawable.white_zhanwei_icon)
                    .error(R.drawable.white_zhanwei_icon)
                    .into(view);
        }
    }

    public void displayImage(Context context, int resId, ImageView imageView) {
        if (Util.isOnMainThread()) {
            // The resource id is converted to an android.resource URI by resourceIdToUri before
            // loading.
            GlideApp.with(context.getApplicationContext()).load(resourceIdToUri(context, resId)).into(imageView);
        }
    }

    public void displayCircleImage(Context context, int resId, ImageView imageView) {
        if (Util.isOnMainThread()) {
            GlideApp.with(context.getApplicationContext()).load(resourceIdToUri(context, resId)).transform(new GlideCircleTransform()).into(imageView);
        }
    }


    public void displayCircleImage(Context context, Drawable drawable, ImageView imageView) {
        if (Util.isOnMainThread()) {
            GlideApp.with(context.getApplicationContext()).load(drawable).transform(new GlideCircleTransform()).into(imageView);
        }
    }

    public void displayCircleImage(Context context, String url, ImageView imageView) {
        // A null context skips the load here as well as off the main thread.
        if (Util.isOnMainThread() && context != null) {
            displayTransformationImage(context, url, imageView, new GlideCircleTransform());
        }
    }

    public void displayBlurImage(Context context, String url, ImageView imageView) {
        // The BlurTransformation is created with the context before displayTransformationImage
        // checks the thread, so it is built even when the load is then skipped.
        displayTransformationImage(context, url, imageView, new BlurTransformation(context));
    }

    public void displayRoundImage(Context context, String url, ImageView imageView) {
        if (Util.isOnMainThread()) {
            // RoundedCorners takes pixels, so 8 is converted through DimenUtils.dp2pxInt; the
            // banner placeholder covers both loading and errors.
            GlideApp.with(context.getApplicationContext()).load(url).transform(new RoundedCorners(DimenUtils.dp2pxInt(8))).error(R.drawable.success_zhanwei_banner).placeholder(R.drawable.success_zhanwei_banner).dontAnimate().into(imageView);
        }
    }

    public void displayTransformationImage(Context context, String url, ImageView imageView, Transformation transformation) {
        if (Util.isOnMainThread()) {
            // Every transformed load, blurred ones included, shows the avatar placeholder while
            // loading and on error, with no fade animation.
            GlideApp.with(context.getApplicationContext()).load(url).transform(transformation).error(R.drawable.avatar_placeholder_icon).placeholder(R.drawable.avatar_placeholder_icon).dontAnimate().into(imageView);
        }
    }

    public Uri resourceIdToUri(Context context, int resourceId) {
        return Uri.parse(ANDROID_RESOURCE + context.getPackageName() + FOREWARD_SLASH + resourceId);
    }
}
