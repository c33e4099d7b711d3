/*
 * Groups submitted lines under one Integer sortingId and stores the items list by reference.
 */
package com.torlelio.view.sort.query;

import java.util.List;

public class SortWareSubmitListDTO {

    /**
     * 分拣编号
     */
    private Integer sortingId;

    private List<SortWareSubmitDTO> items;


    @Override
    public String toString() {
        // List.toString calls each item's toString, giving for example
        // SortWareSubmitListDTO{sortingId=7, items=[SortWareSubmitDTO{wareId=3, beUnit='B',
        // billId=12, qty=2.50}]}, and a null list prints items=null.
        return "SortWareSubmitListDTO{" +
                "sortingId=" + sortingId +
                ", items=" + items +
                '}';
    }

    public Integer getSortingId() {
        return sortingId;
    }

    public void setSortingId(Integer sortingId) {
        this.sortingId = sortingId;
    }

    public List<SortWareSubmitDTO> getItems() {
        return items;
    }

    public void setItems(List<SortWareSubmitDTO> items) {
        this.items = items;
    }
}
