/*
 * Adapts the image picker's ImageLoader to Glide: each call turns a local file path into a file
 * Uri and loads it into the given ImageView, caching both source and transformed images on disk.
 */
package com.torlelio.imageloader;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.loader.ImageLoader;
import com.zenmelio.cashier.R;

import java.io.File;

public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        File file = new File(path);
        // Thumbnails show the default drawable while loading and on failure; the preview method
        // below sets no such drawable.
        Glide.with(activity)
                .load(Uri.fromFile(file))
                .error(R.drawable.ic_default_image)
                .placeholder(R.drawable.ic_default_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        File file = new File(path);
        Glide.with(activity)
                .load(Uri.fromFile(file))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
    }
}
