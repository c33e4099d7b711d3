/*
 * Holds three string values for one remote print request, each null until set and read or written
 * through a plain getter/setter pair with no checks.
 */
package com.torlelio.view.step.model;

import java.io.Serializable;

/**
 * 云打印的参数
 */
public class PrintRemoteData implements Serializable {
    private String id;
    private String channelId;
    private String namespace;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

}
