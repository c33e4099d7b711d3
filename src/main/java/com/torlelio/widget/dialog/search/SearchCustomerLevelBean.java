/*
 * Holds a customer level search filter as id and name strings plus an integer-keyed selection map.
 */
package com.torlelio.widget.dialog.search;

import java.util.HashMap;
import java.util.Map;

/**
 * 说明：搜索客户等级
 */
public class SearchCustomerLevelBean {
    /**
     * Starts empty rather than null; the getter returns this same instance, so caller changes are
     * kept here.
     */
    private Map<Integer, Integer> checkMap = new HashMap<>();//选中状态
    private String ids;
    private String names;

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getNames() {
        return names;
    }

    public void setNames(String names) {
        this.names = names;
    }

    public Map<Integer, Integer> getCheckMap() {
        return checkMap;
    }

    public void setCheckMap(Map<Integer, Integer> checkMap) {
        this.checkMap = checkMap;
    }
}
