package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.engine.ImageEngine;

/**
 * Stand-in for PictureSelector's settings (com.luck.picture.lib.PictureSelectionModel): what the
 * selector shows and how many pictures it takes; forResult opens it.
 */
public class PictureSelectionModel {
    static ImageEngine imageEngine;

    private final Activity activity;
    private final Intent intent;

    /**
     * chooseMode is dropped, so the grid lists pictures whatever kind is asked, unlike
     * PictureSelector, which shows videos or audio for those modes.
     */
    PictureSelectionModel(Activity activity, int chooseMode) {
        this.activity = activity;
        this.intent = new Intent(activity, PictureSelectorActivity.class);
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        intent.putExtra("maxSelectNum", maxSelectNum);
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        intent.putExtra("imageSpanCount", imageSpanCount);
        return this;
    }

    /** 1 is single choice (a tap returns the picture), 2 is multiple choice. */
    public PictureSelectionModel selectionMode(int selectionMode) {
        intent.putExtra("selectionMode", selectionMode);
        return this;
    }

    public PictureSelectionModel imageEngine(ImageEngine engine) {
        imageEngine = engine;
        return this;
    }

    /**
     * Ignored in this stub, unlike PictureSelector, where it lets a tap open a preview of the
     * picture.
     */
    public PictureSelectionModel isPreviewImage(boolean isPreviewImage) {
        return this;
    }

    /**
     * Ignored here, unlike PictureSelector, which puts a camera cell in the grid when this is
     * true.
     */
    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public void forResult(int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
