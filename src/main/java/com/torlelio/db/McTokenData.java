/*
 * Holds the token returned by the microservice login, plus a nested Status whose only field is the
 * service URL; callers reach it through getStatus().getUrl(), which needs status to be non-null.
 */
package com.torlelio.db;

/**
 * 微服务（MC）登录返回：token和服务的地址
 */
public class McTokenData {

    private String token;
    private Status status;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public static class Status {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
