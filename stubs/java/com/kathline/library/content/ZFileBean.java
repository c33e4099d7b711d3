package com.kathline.library.content;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for ZFile's file entry (com.kathline.library.content.ZFileBean): name, kind, path,
 * shown date and size, and their raw values (modification time in milliseconds, bytes).
 */
public class ZFileBean implements Parcelable {
    private String fileName;
    private boolean isFile;
    private String filePath;
    private String date;
    private String originalDate;
    private String size;
    private long originalSize;

    public ZFileBean() {
    }

    public ZFileBean(Parcel source) {
        fileName = source.readString();
        isFile = source.readInt() == 1;
        filePath = source.readString();
        date = source.readString();
        originalDate = source.readString();
        size = source.readString();
        originalSize = source.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
        dest.writeInt(isFile ? 1 : 0);
        dest.writeString(filePath);
        dest.writeString(date);
        dest.writeString(originalDate);
        dest.writeString(size);
        dest.writeLong(originalSize);
    }

    public static final Creator<ZFileBean> CREATOR = new Creator<ZFileBean>() {
        @Override
        public ZFileBean createFromParcel(Parcel source) {
            return new ZFileBean(source);
        }

        @Override
        public ZFileBean[] newArray(int size) {
            return new ZFileBean[size];
        }
    };

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean isFile() {
        return isFile;
    }

    public void setFile(boolean file) {
        isFile = file;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getOriginalDate() {
        return originalDate;
    }

    public void setOriginalDate(String originalDate) {
        this.originalDate = originalDate;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public long getOriginalSize() {
        return originalSize;
    }

    public void setOriginalSize(long originalSize) {
        this.originalSize = originalSize;
    }

    @Override
    public String toString() {
        return "ZFileBean{fileName='" + fileName + "', isFile=" + isFile + ", filePath='" + filePath
                + "', date='" + date + "', originalDate='" + originalDate + "', size='" + size
                + "', originalSize=" + originalSize + "}";
    }
}
