/*
 * Plain data holder for a customer with a nullable Integer id and a name, read and written through
 * getters and setters.
 */
package com.torlelio.widget.commonlist;

/**
 * 客户（通用列表的数据）
 */
public class Customer2pBean {

    //客户：id 和名称
    private Integer id;
    private String khNm;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getKhNm() {
        return khNm;
    }

    public void setKhNm(String khNm) {
        this.khNm = khNm;
    }
}
