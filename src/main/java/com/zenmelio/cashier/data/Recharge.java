/*
 * Holds one recharge entry: an int id plus two BigDecimal amounts, czAmount and zsAmount, with a
 * toString for logging.
 */
package com.zenmelio.cashier.data;

import java.math.BigDecimal;

public class Recharge {
    private int id;
    /**
     * BigDecimal keeps decimal amounts exact and is null until set. Equal values with different
     * scales, such as 10 and 10.00, are not equal under equals.
     */
    private BigDecimal czAmount;
    private BigDecimal zsAmount;

    @Override
    public String toString() {
        return "Recharge{" +
                "id=" + id +
                ", czAmount='" + czAmount + '\'' +
                ", zsAmount='" + zsAmount + '\'' +
                '}';
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public BigDecimal getCzAmount() {
        return czAmount;
    }

    public void setCzAmount(BigDecimal czAmount) {
        this.czAmount = czAmount;
    }

    public BigDecimal getZsAmount() {
        return zsAmount;
    }

    public void setZsAmount(BigDecimal zsAmount) {
        this.zsAmount = zsAmount;
    }
}
