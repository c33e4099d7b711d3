/*
 * Request holder with a shift flag and a shop id; both are primitives, so an unset object reads as
 * false and 0.
 */
package com.zenmelio.cashier.data;

public class SwitchRequest {
    private boolean shift;
    private int shopId;

    /**
     * Prints shopId before shift, e.g. SwitchRequest{shopId=12, shift=true}.
     */
    @Override
    public String toString() {
        return "SwitchRequest{" +
                "shopId=" + shopId +
                ", shift=" + shift +
                '}';
    }

    public boolean isShift() {
        return shift;
    }

    public void setShift(boolean shift) {
        this.shift = shift;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }
}
