/*
 * Bean that fastjson fills from the page's JSON string, giving editShopTempOrderToNativeStar the
 * optional order id and required shop id.
 */
package com.torlelio.widget.web.model;

public class EditShopStarDTO {

    private String orderId;//订单id
    private String starId;//商家id

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getStarId() {
        return starId;
    }

    public void setStarId(String starId) {
        this.starId = starId;
    }
}
