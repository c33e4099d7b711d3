/*
 * Holds the regions chosen in a search filter as ids and names strings, plus a map of check
 * states. A show flag is true unless the boolean constructor or setShow sets it false.
 */
package com.torlelio.widget.dialog.search;

import java.util.HashMap;
import java.util.Map;

/**
 * 说明：搜索地区；show 为 false 时不显示
 */
public class SearchRegionBean {
    /**
     * Starts empty rather than null. It has the same Integer-to-Integer shape as the check map
     * MyTreeAdapter keeps per node id.
     */
    private Map<Integer, Integer> checkMap = new HashMap<>();//选中状态
    private String ids;
    private String names;
    private boolean show;

    public SearchRegionBean() {
        this.show = true;
    }

    public SearchRegionBean(boolean show) {
        this.show = show;
    }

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

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public Map<Integer, Integer> getCheckMap() {
        return checkMap;
    }

    public void setCheckMap(Map<Integer, Integer> checkMap) {
        this.checkMap = checkMap;
    }
}
