/*
 * Holds a label and a linkman string for a search filter; both start null.
 */
package com.torlelio.widget.dialog.search;

public class SearchLinkmanBean {
    private String label;
    private String linkman;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }
}
