/*
 * Holds a group profile that Gson can fill from JSON and that Android can pass between components
 * as a Parcelable. Fields map one-to-one to JSON keys, except defaultField, which binds to the
 * "default" key. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order: fifteen strings, then four ints, then one byte for the flag. A new field must be added to
 * both methods in matching positions, or every later field is read from the wrong slot.
 */
package com.torlelio.view.customer.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class McGroupProfileBean implements Parcelable {

    /**
     * Android uses this static CREATOR to rebuild instances from a Parcel: createFromParcel hands
     * off to the protected constructor, and newArray only allocates an array of nulls of the
     * requested size.
     */
    public static final Creator<McGroupProfileBean> CREATOR = new Creator<McGroupProfileBean>() {
        @Override
        public McGroupProfileBean createFromParcel(Parcel in) {
            return new McGroupProfileBean(in);
        }

        @Override
        public McGroupProfileBean[] newArray(int size) {
            return new McGroupProfileBean[size];
        }
    };
    /**
     * Timestamps, ids and other values are kept as plain strings, and the code never parses or
     * validates them.
     */
    private String address;
    private String backgroundUrl;
    private String companyName;
    private String createdAt;
    private String email;
    private String groupId;
    private String icon;
    private String industryId;
    private String introduction;
    private String mobile;
    private String name;
    private String role;
    private String updatedAt;
    private String uuid;
    private String wechat;
    /**
     * These ints are 0 when the JSON omits them or when the empty constructor builds the instance.
     */
    private int createdById;
    private int id;
    private int updatedById;
    private int version;
    /**
     * "default" is a reserved word in Java, so the field takes another name and this annotation
     * tells Gson which JSON key to use.
     */
    @SerializedName("default")
    private boolean defaultField;

    /**
     * Leaves every string null, every int 0 and the flag false.
     */
    public McGroupProfileBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, because Parcel data carries no
     * field names and any mismatch shifts every later value.
     */
    protected McGroupProfileBean(Parcel in) {
        address = in.readString();
        backgroundUrl = in.readString();
        companyName = in.readString();
        createdAt = in.readString();
        email = in.readString();
        groupId = in.readString();
        icon = in.readString();
        industryId = in.readString();
        introduction = in.readString();
        mobile = in.readString();
        name = in.readString();
        role = in.readString();
        updatedAt = in.readString();
        uuid = in.readString();
        wechat = in.readString();
        // The ints come after all fifteen strings, matching the write side.
        createdById = in.readInt();
        id = in.readInt();
        updatedById = in.readInt();
        version = in.readInt();
        // The boolean was written as one byte, 1 for true and 0 for false, so any non-zero byte
        // reads back as true.
        defaultField = in.readByte() != 0;
    }

    /**
     * Prints every field, with strings in single quotes, so a null string shows as 'null'.
     */
    @Override
    public String toString() {
        return "McGroupProfileBean{" +
                "address='" + address + '\'' +
                ", backgroundUrl='" + backgroundUrl + '\'' +
                ", companyName='" + companyName + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", email='" + email + '\'' +
                ", groupId='" + groupId + '\'' +
                ", icon='" + icon + '\'' +
                ", industryId='" + industryId + '\'' +
                ", introduction='" + introduction + '\'' +
                ", mobile='" + mobile + '\'' +
                ", name='" + name + '\'' +
                ", role='" + role + '\'' +
                ", updatedAt='" + updatedAt + '\'' +
                ", uuid='" + uuid + '\'' +
                ", wechat='" + wechat + '\'' +
                ", createdById=" + createdById +
                ", id=" + id +
                ", updatedById=" + updatedById +
                ", version=" + version +
                ", defaultField=" + defaultField +
                '}';
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIndustryId() {
        return industryId;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public int getCreatedById() {
        return createdById;
    }

    public void setCreatedById(int createdById) {
        this.createdById = createdById;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUpdatedById() {
        return updatedById;
    }

    public void setUpdatedById(int updatedById) {
        this.updatedById = updatedById;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public boolean isDefaultField() {
        return defaultField;
    }

    public void setDefaultField(boolean defaultField) {
        this.defaultField = defaultField;
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order defines the Parcel layout that the constructor above depends on, and flags
     * is not used. A null string goes through writeString and is read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.address);
        dest.writeString(this.backgroundUrl);
        dest.writeString(this.companyName);
        dest.writeString(this.createdAt);
        dest.writeString(this.email);
        dest.writeString(this.groupId);
        dest.writeString(this.icon);
        dest.writeString(this.industryId);
        dest.writeString(this.introduction);
        dest.writeString(this.mobile);
        dest.writeString(this.name);
        dest.writeString(this.role);
        dest.writeString(this.updatedAt);
        dest.writeString(this.uuid);
        dest.writeString(this.wechat);
        dest.writeInt(this.createdById);
        dest.writeInt(this.id);
        dest.writeInt(this.updatedById);
        dest.writeInt(this.version);
        // For example, true is written as byte 1 and read back as 1 != 0, which is true.
        dest.writeByte((byte) (this.defaultField ? 1 : 0));
    }
}
