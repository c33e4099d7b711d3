/*
 * Parcelable group record with a uuid, name, description and a nested McGroupProfileBean profile.
 * Unlike McFileEntity it does not implement Serializable, so it can be passed through an Intent as
 * a Parcelable but not by Java serialization. Writing and reading follow the same four-step order,
 * and the profile is packed as a nested Parcelable.
 */
package com.torlelio.view.customer.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 网盘群组
 */
public class McGroupBean implements Parcelable {
    private String uuid;
    private String name;
    private String description;
    /**
     * McGroupProfileBean must be Parcelable for writeParcelable and readParcelable below to
     * compile.
     */
    private McGroupProfileBean profile;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public McGroupProfileBean getProfile() {
        return profile;
    }

    public void setProfile(McGroupProfileBean profile) {
        this.profile = profile;
    }

    /**
     * Explicit no-argument constructor, needed once the Parcel constructor exists; all four fields
     * start as null.
     */
    public McGroupBean() {
    }

    //分享到群时经 Intent 传给发帖页
    protected McGroupBean(Parcel in) {
        // The three strings are read in the order writeToParcel writes them; swapping any two
        // would swap their values after the trip.
        uuid = in.readString();
        name = in.readString();
        description = in.readString();
        // Passing the profile class's own class loader lets the platform build the nested object;
        // a null profile that was written comes back as null.
        profile = in.readParcelable(McGroupProfileBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid);
        dest.writeString(name);
        dest.writeString(description);
        // The outer flags are passed on to the nested profile so it is written under the same
        // conditions.
        dest.writeParcelable(profile, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR when unpacking, so the name and modifiers must
     * stay as they are.
     */
    public static final Creator<McGroupBean> CREATOR = new Creator<McGroupBean>() {
        @Override
        public McGroupBean createFromParcel(Parcel in) {
            return new McGroupBean(in);
        }

        @Override
        public McGroupBean[] newArray(int size) {
            return new McGroupBean[size];
        }
    };
}
