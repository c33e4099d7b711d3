/*
 * Base holder with a public, mutable position field that starts at 0.
 */
package com.torlelio.widget.other;

public class BaseViewHolder {
    //条目位置
    public int position;
}
