/*
 * Holds a sessionId string and a message string as plain properties with no logic; both are null
 * until set.
 */
package com.torlelio.view.base.model;

/**
 * 短信验证码的会话
 */
public class SessionIdBean {
    private String sessionId;
    private String message;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
