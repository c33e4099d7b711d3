/*
 * Holds a creator search filter: a label, id and name strings, an ApplyMenuEnum value, and a map
 * of selection state keyed by integer, each kept as given without checks.
 */
package com.torlelio.widget.dialog.search;

import com.torlelio.common.ApplyMenuEnum;

import java.util.HashMap;
import java.util.Map;

/**
 * 说明：搜索创建人
 */
public class SearchCreateNameBean {
    /**
     * Starts empty rather than null, so getCheckMap returns a usable map until setCheckMap
     * replaces it, possibly with null.
     */
    private Map<Integer, Integer> checkMap = new HashMap<>();//选中状态
    private String label;
    private String ids;
    private String names;
    private ApplyMenuEnum applyMenuEnum;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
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

    public ApplyMenuEnum getApplyMenuEnum() {
        return applyMenuEnum;
    }

    public void setApplyMenuEnum(ApplyMenuEnum applyMenuEnum) {
        this.applyMenuEnum = applyMenuEnum;
    }

    /**
     * Returns the stored map itself, so entries the caller adds or removes change this bean's
     * selection state.
     */
    public Map<Integer, Integer> getCheckMap() {
        return checkMap;
    }

    public void setCheckMap(Map<Integer, Integer> checkMap) {
        this.checkMap = checkMap;
    }
}
