/*
 * Holds one cloud-disk entry and carries it between screens as a Parcelable, for example in the
 * list the file chooser returns. The parcel constructor and writeToParcel must keep the same field
 * order and types, or every field after a mismatch is read wrongly.
 */
package com.torlelio.view.file.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 网盘文件. tp3 1 is a folder, 2 a file; tp1 is the file's extension. fileNm is the stored name
 * ("时间￥原名"), path the local path of a picture when imageType is "2". wanCheng is set on the
 * device once a download has finished.
 */
public class FileBean implements Parcelable {
    private int id;
    private String fileNm;
    private String path;
    private String tp1;
    private int tp3;
    private String imageType;
    private boolean wanCheng;

    public FileBean() {
    }

    protected FileBean(Parcel in) {
        id = in.readInt();
        fileNm = in.readString();
        path = in.readString();
        tp1 = in.readString();
        tp3 = in.readInt();
        imageType = in.readString();
        // The flag travels as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        wanCheng = in.readByte() != 0;
    }

    /**
     * Lets the platform rebuild FileBean objects and arrays from a parcel, as when a list of them
     * is read from an Intent extra.
     */
    public static final Creator<FileBean> CREATOR = new Creator<FileBean>() {
        @Override
        public FileBean createFromParcel(Parcel in) {
            return new FileBean(in);
        }

        @Override
        public FileBean[] newArray(int size) {
            return new FileBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror the parcel constructor field for field; a new field has to be added at the
        // same place in both.
        dest.writeInt(id);
        dest.writeString(fileNm);
        dest.writeString(path);
        dest.writeString(tp1);
        dest.writeInt(tp3);
        dest.writeString(imageType);
        dest.writeByte((byte) (wanCheng ? 1 : 0));
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFileNm() {
        return fileNm;
    }

    public void setFileNm(String fileNm) {
        this.fileNm = fileNm;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTp1() {
        return tp1;
    }

    public void setTp1(String tp1) {
        this.tp1 = tp1;
    }

    public int getTp3() {
        return tp3;
    }

    public void setTp3(int tp3) {
        this.tp3 = tp3;
    }

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public boolean isWanCheng() {
        return wanCheng;
    }

    public void setWanCheng(boolean wanCheng) {
        this.wanCheng = wanCheng;
    }
}
