/*
 * Static access to the Universal Image Loader singleton and two display presets: square images
 * with a frame placeholder, and round-cornered avatars. Each preset is built on first request,
 * kept in a static field and reused, and caches images both in memory and on disk.
 */
package com.torlelio.utils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.talvatec.qiweibao.R;

/**
 * Universal Image Loader：加载器和显示方式（方图，圆角头像）
 */
public class ILUtil {

    private static DisplayImageOptions optionsSquere;
    private static DisplayImageOptions optionsRound;

    private ILUtil() {
    }

    public static ImageLoader getImageLoder() {
        // This is the library's global loader, which has to be initialised with a configuration
        // before it can display anything.
        return ImageLoader.getInstance();
    }

    /** 方图：默认和失败显示方框 */
    public static DisplayImageOptions getOptionsSquere() {
        // Built once and shared; the same options object goes to every caller.
        if (optionsSquere == null) {
            optionsSquere = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.mipmap.qwb_normal_kuang)
                    .showImageForEmptyUri(R.mipmap.qwb_normal_kuang)
                    .showImageOnFail(R.mipmap.qwb_normal_kuang)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }
        return optionsSquere;
    }

    /** 圆角（头像）：默认和失败显示圆形 */
    public static DisplayImageOptions getOptionsRound() {
        if (optionsRound == null) {
            optionsRound = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.mipmap.qwb_normal_yuan)
                    .showImageForEmptyUri(R.mipmap.qwb_normal_yuan)
                    .showImageOnFail(R.mipmap.qwb_normal_yuan)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .displayer(new RoundedBitmapDisplayer(10))
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }
        return optionsRound;
    }
}
