package com.ess.filepicker;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for FilePicker's entry (com.ess.filepicker.FilePicker): opens the file list for a
 * result, with the file suffixes and the most files to pick.
 */
public final class FilePicker {
    private final Activity mActivity;

    private FilePicker(Activity activity) {
        mActivity = activity;
    }

    public static FilePicker from(Activity activity) {
        return new FilePicker(activity);
    }

    public SelectCreator chooseForMimeType() {
        return new SelectCreator(mActivity);
    }

    /** The settings of one pick. */
    public static final class SelectCreator {
        private final Activity mActivity;
        private final Intent mIntent;
        private int mRequestCode;

        SelectCreator(Activity activity) {
            mActivity = activity;
            mIntent = new Intent(activity, SelectFileActivity.class);
        }

        public SelectCreator setMaxCount(int maxCount) {
            mIntent.putExtra(SelectFileActivity.EXTRA_MAX_COUNT, maxCount);
            return this;
        }

        public SelectCreator setFileTypes(String... fileTypes) {
            mIntent.putExtra(SelectFileActivity.EXTRA_FILE_TYPES, fileTypes);
            return this;
        }

        public SelectCreator requestCode(int requestCode) {
            mRequestCode = requestCode;
            return this;
        }

        /** Taking a photo in the picker: this machine has no camera, so the list alone shows. */
        public SelectCreator enabledCapture(boolean enabled) {
            return this;
        }

        public void start() {
            mActivity.startActivityForResult(mIntent, mRequestCode);
        }
    }
}
