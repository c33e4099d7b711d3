/*
 * Serializable holder for a set of Integer customer ids; because it is a Set, a duplicate id is
 * kept only once.
 */
package com.torlelio.view.customer.model;

import java.io.Serializable;
import java.util.Set;

/**
 * 批量开通自助下单的客户
 */
public class PlatformCustomerInput implements Serializable {
    private Set<Integer> ids;

    public Set<Integer> getIds() {
        return ids;
    }

    public void setIds(Set<Integer> ids) {
        this.ids = ids;
    }

}
