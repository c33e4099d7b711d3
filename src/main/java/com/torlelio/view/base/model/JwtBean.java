/*
 * Holds a jwt string together with domain, from and to values as four plain text properties.
 * LoginBean carries its own jwt and domain fields under the same names.
 */
package com.torlelio.view.base.model;

/**
 * 切换企业用的 jwt
 */
public class JwtBean {
    private String jwt;
    private String domain;
    private String from;
    private String to;

    public String getJwt() {
        return jwt;
    }

    public void setJwt(String jwt) {
        this.jwt = jwt;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }
}
