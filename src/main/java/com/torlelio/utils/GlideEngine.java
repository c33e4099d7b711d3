/*
 * Adapter that lets PictureSelector load its grid thumbnails through Glide, with a square
 * placeholder and center cropping; one shared instance is handed out.
 */
package com.torlelio.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.talvatec.qiweibao.R;

/**
 * 图片选择（PictureSelector）用Glide显示图片
 */
public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    private GlideEngine() {
    }

    /**
     * Created on the first call and returned on every later call.
     */
    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // The placeholder shows until the image arrives, and centerCrop fills the whole cell,
        // cutting off the overflow.
        Glide.with(context)
                .load(url)
                .placeholder(R.mipmap.qwb_normal_kuang)
                .centerCrop()
                .into(imageView);
    }
}
