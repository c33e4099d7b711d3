/*
 * Holds two independent string fields, pIds and ids, behind plain accessors that do no checking or
 * parsing.
 */
package com.zenmelio.cashier.data;

public class CheckBean{
    public String getpIds() {
        return pIds;
    }

    public void setpIds(String pIds) {
        this.pIds = pIds;
    }

    String pIds;
    String ids;

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }
}
