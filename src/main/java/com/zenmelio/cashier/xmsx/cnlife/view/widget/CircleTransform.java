/*
 * Crops images to a circle for Glide by inheriting CircleCrop unchanged; the constructor only
 * calls the no-argument super constructor.
 */
package com.zenmelio.cashier.xmsx.cnlife.view.widget;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * Glide 变换：把图片裁成圆形（头像）
 */
public class CircleTransform extends CircleCrop {

    public CircleTransform(Context context) {
        super();
    }
}
