/*
 * Receives a tapped menu item's text and index, as fired by MyPopupUtil.showMenu.
 */
package com.torlelio.common.inter;

public interface OnItemClickListener {
    void setOnItemClickListener(String t, int position);
}
