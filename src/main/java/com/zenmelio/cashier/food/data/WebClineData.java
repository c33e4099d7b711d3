/*
 * Holds a nested ClineData payload together with four string settings, noticeUrl and three event
 * names, as a plain bean with getters, setters and toString. Nothing is validated or derived: each
 * value is what its setter stored, null until set, and toString nests ClineData's own toString for
 * the data field.
 */
package com.zenmelio.cashier.food.data;

public class WebClineData {

    private ClineData data;
    private String noticeUrl;
    /**
     * The three event-name fields are plain strings with no checks or defaults here; each stays
     * null until its setter is called.
     */
    private String registerEvent;
    private String listenerDataEvent;
    private String registerSuccessEvent;

    public String getRegisterSuccessEvent() {
        return registerSuccessEvent;
    }

    public void setRegisterSuccessEvent(String registerSuccessEvent) {
        this.registerSuccessEvent = registerSuccessEvent;
    }

    public String getListenerDataEvent() {
        return listenerDataEvent;
    }

    public void setListenerDataEvent(String listenerDataEvent) {
        this.listenerDataEvent = listenerDataEvent;
    }

    public String getRegisterEvent() {
        return registerEvent;
    }

    public void setRegisterEvent(String registerEvent) {
        this.registerEvent = registerEvent;
    }

    public ClineData getData() {
        return data;
    }

    public void setData(ClineData data) {
        this.data = data;
    }

    public String getNoticeUrl() {
        return noticeUrl;
    }

    public void setNoticeUrl(String noticeUrl) {
        this.noticeUrl = noticeUrl;
    }

    /**
     * Static nested, so it can be built without an outer instance; it carries a string key and an
     * int mid, which reads 0 until set.
     */
    public static class ClineData{
        private String key;
        private int mid;

        public int getMid() {
            return mid;
        }

        public void setMid(int mid) {
            this.mid = mid;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        @Override
        public String toString() {
            return "ClineData{" +
                    "key='" + key + '\'' +
                    ", mid=" + mid +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "WebClineData{" +
                "data=" + data +
                ", noticeUrl='" + noticeUrl + '\'' +
                ", registerEvent='" + registerEvent + '\'' +
                ", listenerDataEvent='" + listenerDataEvent + '\'' +
                ", registerSuccessEvent='" + registerSuccessEvent + '\'' +
                '}';
    }
}
