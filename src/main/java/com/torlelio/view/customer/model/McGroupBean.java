package com.torlelio.view.customer.model;

import java.io.Serializable;

/**
 * 网盘群组
 */
public class McGroupBean implements Serializable {
    private String uuid;
    private String name;
    private String description;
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

}
