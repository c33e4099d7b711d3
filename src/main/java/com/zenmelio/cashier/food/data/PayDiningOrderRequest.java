/*
 * Wraps one PayDiningOrderData under the property orderPayInput, and toString nests that object's
 * own toString, printing null when it is unset.
 */
package com.zenmelio.cashier.food.data;

public class PayDiningOrderRequest {
    private PayDiningOrderData orderPayInput;

    @Override
    public String toString() {
        return "PayDiningOrderRequest{" +
                "orderPayInput=" + orderPayInput +
                '}';
    }

    public PayDiningOrderData getOrderPayInput() {
        return orderPayInput;
    }

    public void setOrderPayInput(PayDiningOrderData orderPayInput) {
        this.orderPayInput = orderPayInput;
    }
}
