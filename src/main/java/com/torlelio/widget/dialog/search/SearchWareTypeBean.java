package com.torlelio.widget.dialog.search;

/**
 * 说明：搜索物料分类
 */
public class SearchWareTypeBean {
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
}
