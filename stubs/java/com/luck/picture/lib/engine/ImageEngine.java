package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for PictureSelector's image engine (com.luck.picture.lib.engine.ImageEngine): how the
 * selector's grid shows a local picture.
 */
public interface ImageEngine {
    void loadGridImage(Context context, String url, ImageView imageView);
}
