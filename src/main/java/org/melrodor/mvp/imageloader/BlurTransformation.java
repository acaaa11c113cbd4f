/*
 * Glide bitmap transformation that blurs by shrinking the source to an eighth of each side with
 * filtering, then stretching that back to the requested output size. Every instance is equal and
 * shares one fixed cache key.
 */
package org.melrodor.mvp.imageloader;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Blurs an image by scaling it down and back up with filtering.
 */
public class BlurTransformation extends BitmapTransformation {

    private static final byte[] ID = "org.melrodor.mvp.imageloader.BlurTransformation".getBytes(StandardCharsets.UTF_8);
    /**
     * Divisor per side: a 400x300 source shrinks to 50x37 by integer division; a larger value
     * gives a stronger blur.
     */
    private static final int SAMPLING = 8;

    public BlurTransformation(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Math.max keeps at least one pixel, e.g. a 5-pixel-wide source gives 5/8 = 0, raised to
        // 1.
        int w = Math.max(1, toTransform.getWidth() / SAMPLING);
        int h = Math.max(1, toTransform.getHeight() / SAMPLING);
        Bitmap small = Bitmap.createScaledBitmap(toTransform, w, h, true);
        return Bitmap.createScaledBitmap(small, outWidth, outHeight, true);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation;
    }

    @Override
    public int hashCode() {
        return BlurTransformation.class.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
    }
}
