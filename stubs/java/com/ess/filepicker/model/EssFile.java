/*
 * Parcels only the path, whereas the library's EssFile also holds the name, mime type and folder
 * details.
 */
package com.ess.filepicker.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for FilePicker's picked file (com.ess.filepicker.model.EssFile): its path.
 */
public class EssFile implements Parcelable {
    private final String mFilePath;

    public EssFile(String filePath) {
        mFilePath = filePath;
    }

    public String getAbsolutePath() {
        return mFilePath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mFilePath);
    }

    public static final Creator<EssFile> CREATOR = new Creator<EssFile>() {
        @Override
        public EssFile createFromParcel(Parcel in) {
            return new EssFile(in.readString());
        }

        @Override
        public EssFile[] newArray(int size) {
            return new EssFile[size];
        }
    };
}
