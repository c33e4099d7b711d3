/*
 * Gives Glide images rounded corners, with a radius of 10 pixels unless another radius is passed
 * in. transform passes the bitmap and the radius to TransformationUtils.roundedCorners and ignores
 * the requested output size. equals, hashCode and updateDiskCacheKey all depend only on the fixed
 * ID and the radius, so Glide's caches treat two instances with the same radius as the same
 * transformation and keep different radii apart.
 */
package com.zenmelio.cashier.xmsx.cnlife.view.widget;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Glide 变换：圆角图片，默认圆角 10 像素
 */
public class CornersTransform extends BitmapTransformation {
    private static final String ID = "com.zenmelio.cashier.CornersTransform";
    private final int radius;

    public CornersTransform(Context context) {
        this(context, 10);
    }

    public CornersTransform(Context context, int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        // Only the radius is compared, so new CornersTransform(a, 10) equals new
        // CornersTransform(b) even when the two contexts differ.
        return o instanceof CornersTransform && ((CornersTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // Mixes the ID's hash with the radius, so radius 10 and radius 12 hash to values exactly 2
        // apart, which stays consistent with equals.
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        // Writes the radius as four big-endian bytes after the ID, so radius 10 appends 00 00 00
        // 0A and each radius gets its own disk cache key.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
