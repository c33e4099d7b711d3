/*
 * Carries one file record (an int id, a filename, a mime type, several link strings, three time
 * strings, three int codes, an icon, a long duration and a directory flag) and can travel both
 * through Java serialization and as an Android Parcelable. The Parcel constructor and
 * writeToParcel mirror each other field by field, and CREATOR hands that constructor to the
 * platform when a Parcel is unpacked.
 */
package com.torlelio.view.customer.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 网盘文件
 */
public class McFileEntity implements Serializable, Parcelable {
    private int id;
    private String filename;
    private String mimeType;
    private String url;
    private String thumbUrl;
    private String thumbUrl2;
    private String convertUrl;
    private String coverUrl;
    private String createdAt;
    private String creationTime;
    private String updatedAt;
    private int dataType;
    private int fileType;
    private int dayNum;
    private String icon;
    private long duration;
    private boolean directory;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getThumbUrl2() {
        return thumbUrl2;
    }

    public void setThumbUrl2(String thumbUrl2) {
        this.thumbUrl2 = thumbUrl2;
    }

    public String getConvertUrl() {
        return convertUrl;
    }

    public void setConvertUrl(String convertUrl) {
        this.convertUrl = convertUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public int getDayNum() {
        return dayNum;
    }

    public void setDayNum(int dayNum) {
        this.dayNum = dayNum;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isDirectory() {
        return directory;
    }

    public void setDirectory(boolean directory) {
        this.directory = directory;
    }


    /**
     * Needed because declaring the Parcel constructor removes the implicit no-argument one; it
     * leaves the ints at 0, the long at 0, the flag false and the strings null.
     */
    public McFileEntity() {
    }

    //选中的文件经 Intent 传给发帖页
    protected McFileEntity(Parcel in) {
        // Reads must follow writeToParcel exactly: int, ten strings, three ints, a string, a long,
        // then one byte. Adding, removing or reordering a field on one side only shifts every
        // later value, for example filename would then pick up the mimeType string.
        id = in.readInt();
        filename = in.readString();
        mimeType = in.readString();
        url = in.readString();
        thumbUrl = in.readString();
        thumbUrl2 = in.readString();
        convertUrl = in.readString();
        coverUrl = in.readString();
        createdAt = in.readString();
        creationTime = in.readString();
        updatedAt = in.readString();
        dataType = in.readInt();
        fileType = in.readInt();
        dayNum = in.readInt();
        icon = in.readString();
        duration = in.readLong();
        // The flag is stored as one byte; any nonzero byte reads back as true, and writeToParcel
        // writes 1 or 0.
        directory = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(filename);
        dest.writeString(mimeType);
        dest.writeString(url);
        dest.writeString(thumbUrl);
        dest.writeString(thumbUrl2);
        dest.writeString(convertUrl);
        dest.writeString(coverUrl);
        dest.writeString(createdAt);
        dest.writeString(creationTime);
        dest.writeString(updatedAt);
        dest.writeInt(dataType);
        dest.writeInt(fileType);
        dest.writeInt(dayNum);
        dest.writeString(icon);
        dest.writeLong(duration);
        // Booleans go out as a single byte here, 1 for true and 0 for false, so the constructor's
        // != 0 check restores the same value.
        dest.writeByte((byte) (directory ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 means the object holds no file descriptors that need special handling.
        return 0;
    }

    /**
     * Android looks up a public static final field named CREATOR to unpack this type, so it must
     * keep this name and these modifiers.
     */
    public static final Creator<McFileEntity> CREATOR = new Creator<McFileEntity>() {
        @Override
        public McFileEntity createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which reads fields in the written order.
            return new McFileEntity(in);
        }

        @Override
        public McFileEntity[] newArray(int size) {
            // Returns an array of the requested size with every slot null; the platform fills it
            // in.
            return new McFileEntity[size];
        }
    };
}
