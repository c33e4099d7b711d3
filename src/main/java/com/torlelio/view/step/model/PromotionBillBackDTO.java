/*
 * Groups one combination, identified by mastId and combinationNm, with two lists: the sale wares
 * as CombinationSaleWare items and the PromotionCombinationWareSubDTO items. Values are only
 * stored and returned, with no checks.
 */
package com.torlelio.view.step.model;

import java.util.List;

public class PromotionBillBackDTO {
    /**
     * CombinationSaleWare carries its own mastId and combinationNm, and nothing here keeps those
     * equal to these.
     */
    private Integer mastId;
    private String combinationNm;
    /**
     * Both lists are null until set, and the getters return the stored list itself, so changes
     * made through it affect this object.
     */
    private List<CombinationSaleWare> saleWareList;
    private List<PromotionCombinationWareSubDTO> promotionCombinationWareSubDTOS;

    public List<CombinationSaleWare> getSaleWareList() {
        return saleWareList;
    }

    public void setSaleWareList(List<CombinationSaleWare> saleWareList) {
        this.saleWareList = saleWareList;
    }

    public List<PromotionCombinationWareSubDTO> getPromotionCombinationWareSubDTOS() {
        return promotionCombinationWareSubDTOS;
    }

    public void setPromotionCombinationWareSubDTOS(List<PromotionCombinationWareSubDTO> promotionCombinationWareSubDTOS) {
        this.promotionCombinationWareSubDTOS = promotionCombinationWareSubDTOS;
    }

    public String getCombinationNm() {
        return combinationNm;
    }

    public void setCombinationNm(String combinationNm) {
        this.combinationNm = combinationNm;
    }

    public Integer getMastId() {
        return mastId;
    }

    public void setMastId(Integer mastId) {
        this.mastId = mastId;
    }
}
