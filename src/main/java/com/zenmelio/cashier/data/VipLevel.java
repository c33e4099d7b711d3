/*
 * Describes one membership grade by id and display name; the id is a boxed Integer, so it reads
 * null rather than 0 until set.
 */
package com.zenmelio.cashier.data;

/**
 * 会员等级
 */
public class VipLevel {
    private Integer id;
    private String gradeName;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }
}
