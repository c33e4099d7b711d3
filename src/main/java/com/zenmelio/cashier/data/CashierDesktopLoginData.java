/*
 * Plain bean for the login result: two int ids that read 0 when unset, and shop name and token
 * strings that read null when unset, each with a getter and setter.
 */
package com.zenmelio.cashier.data;

/**
 * 收银台登录的返回：门店和收银台的令牌
 */
public class CashierDesktopLoginData {
    private int id;
    private int shopId;
    private String shopName;
    private String token;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
