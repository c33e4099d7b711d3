/*
 * Supplies thumbnails to the ZFile library's file list by having Glide load each file into its
 * ImageView, with one shared icon shown while loading and on failure.
 */
package com.torlelio.view.customer.diy;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.kathline.library.listener.ZFileListener;
import com.talvatec.qiweibao.R;

import java.io.File;

/**
 * Describe:自定义图片
 */
public class MyFileImageListener extends ZFileListener.ZFileImageListener {

    @Override
    public void loadImage(ImageView imageView, File path) {
        // Glide is tied to the view's context, so the request follows that context's lifecycle.
        Glide.with(imageView.getContext())
                .load(path)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.ic_zfile_other)
                        .error(R.drawable.ic_zfile_other))
                .into(imageView);
    }
}
