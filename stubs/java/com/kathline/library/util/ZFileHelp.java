package com.kathline.library.util;

import com.kathline.library.content.ZFileConfiguration;
import com.kathline.library.listener.ZFileListener;

/**
 * Stand-in for ZFile's helper (com.kathline.library.util.ZFileHelp): holds the settings and the
 * listeners that the app gives, with defaults for those it does not.
 */
public class ZFileHelp {
    private ZFileConfiguration configuration = new ZFileConfiguration.Build().build();
    private ZFileListener.ZFileImageListener imageLoadListener;
    private ZFileListener.ZFileTypeListener fileTypeListener = new ZFileListener.ZFileTypeListener();
    private ZFileListener.ZFileOperateListener fileOperateListener = new ZFileListener.ZFileOperateListener();

    /** The kind name of a suffix: the suffix itself in lower case. */
    public static String getFileTypeBySuffix(String suffix) {
        return suffix == null ? "" : suffix.toLowerCase();
    }

    public ZFileHelp setConfiguration(ZFileConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public ZFileConfiguration getConfiguration() {
        return configuration;
    }

    public ZFileHelp init(ZFileListener.ZFileImageListener imageLoadListener) {
        this.imageLoadListener = imageLoadListener;
        return this;
    }

    public ZFileListener.ZFileImageListener getImageLoadListener() {
        return imageLoadListener;
    }

    public ZFileHelp setFileTypeListener(ZFileListener.ZFileTypeListener fileTypeListener) {
        this.fileTypeListener = fileTypeListener;
        return this;
    }

    public ZFileListener.ZFileTypeListener getFileTypeListener() {
        return fileTypeListener;
    }

    public ZFileListener.ZFileOperateListener getFileOperateListener() {
        return fileOperateListener;
    }

    void reset() {
        configuration = new ZFileConfiguration.Build().build();
        imageLoadListener = null;
        fileTypeListener = new ZFileListener.ZFileTypeListener();
        fileOperateListener = new ZFileListener.ZFileOperateListener();
    }
}
