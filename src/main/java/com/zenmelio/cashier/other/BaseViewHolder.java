/*
 * Holds one public, mutable position that starts at zero.
 */
package com.zenmelio.cashier.other;

public class BaseViewHolder {
    public int position = 0;
}
