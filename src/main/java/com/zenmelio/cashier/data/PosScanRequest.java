/*
 * Body for a scan payment: pay type, amount as text, a trade number, the customer's payment code
 * and a list of goods lines.
 */
package com.zenmelio.cashier.data;

import java.math.BigDecimal;
import java.util.List;

/**
 * 扫码支付：支付方式、金额、商户单号、付款码和商品
 */
public class PosScanRequest {
    /**
     * An int code, so it reads 0 when unset.
     */
    private int payType;
    /**
     * Amount is text; a BigDecimal turned into it with toPlainString avoids exponent notation.
     */
    private String amount;
    private String outTradeNo;
    private String authCode;//顾客的付款码
    private List<Goods> goods;

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public List<Goods> getGoods() {
        return goods;
    }

    public void setGoods(List<Goods> goods) {
        this.goods = goods;
    }

    /**
     * 扫码支付的一行商品
     */
    public static class Goods {
        /**
         * Carries only the id, name, price and quantity of a line, fewer fields than PosOrderItem.
         */
        private int wareId;
        private String wareNm;
        /**
         * Price is a BigDecimal while qty is a string, so compute a line total as
         * price.multiply(new BigDecimal(qty)); for example, 2.50 times "3" gives 7.50.
         */
        private BigDecimal price;
        private String qty;

        public int getWareId() {
            return wareId;
        }

        public void setWareId(int wareId) {
            this.wareId = wareId;
        }

        public String getWareNm() {
            return wareNm;
        }

        public void setWareNm(String wareNm) {
            this.wareNm = wareNm;
        }

        public BigDecimal getPrice() {
            return price;
        }

        public void setPrice(BigDecimal price) {
            this.price = price;
        }

        public String getQty() {
            return qty;
        }

        public void setQty(String qty) {
            this.qty = qty;
        }
    }
}
