package com.zenmelio.cashier.xmsx.cnlife.view.widget;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Glide 变换：圆角图片，默认圆角 10 像素
 */
public class CornersTransform extends RoundedCorners {

    public CornersTransform(Context context) {
        this(context, 10);
    }

    public CornersTransform(Context context, int radius) {
        super(radius);
    }
}
