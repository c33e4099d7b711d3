/*
 * Serializable bean pairing a channelId with a nested Device that holds a userAgent string. The
 * nested class is Serializable too, which Java serialization needs in order to write the whole
 * object.
 */
package com.torlelio.view.step.model;

import java.io.Serializable;

/**
 * 云打印设备
 */
public class OnlinePrintDeviceBean implements Serializable {
    private String channelId;
    private Device device;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public static class Device implements Serializable {
        private String userAgent;

        public String getUserAgent() {
            return userAgent;
        }

        public void setUserAgent(String userAgent) {
            this.userAgent = userAgent;
        }

    }

}
