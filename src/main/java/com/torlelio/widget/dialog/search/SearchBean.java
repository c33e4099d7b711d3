/*
 * Carries a search string together with the hint text shown for it.
 */
package com.torlelio.widget.dialog.search;

public class SearchBean {
    private String search;
    private String hint;//提示文本

    public SearchBean() {
    }

    /**
     * Leaves hint null; only the two-argument constructor sets both fields.
     */
    public SearchBean(String search) {
        this.search = search;
    }

    public SearchBean(String search, String hint) {
        this.search = search;
        this.hint = hint;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

}
