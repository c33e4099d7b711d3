/*
 * Groups what a login returns: a token, member and shop names and ids, a creation time, and a list
 * of startData entries that each describe one star by id, name, company and distribution mode. It
 * is a getter and setter holder with no logic, and toString prints every field, rendering starList
 * through each entry's own toString.
 */
package com.zenmelio.cashier.food.data;

import java.util.List;

public class DiningLoginData {
    private String token;
    private String memberName;      //会员名字
    private String shopName;      //店铺名称
    private int memberId;      //会员id
    private int shopId;      //店铺Id
    /**
     * Stored as a bare long with no unit or conversion applied here, and 0 until set.
     */
    private long creationTime;      //建立时间
    /**
     * Null until setStarList is called, and the setter keeps the caller's list reference rather
     * than a copy.
     */
    private List<startData> starList;      //门店列表

    @Override
    public String toString() {
        return "DiningLoginData{" +
                "token='" + token + '\'' +
                ", memberName='" + memberName + '\'' +
                ", shopName='" + shopName + '\'' +
                ", memberId=" + memberId +
                ", shopId=" + shopId +
                ", creationTime=" + creationTime +
                ", starList=" + starList +
                '}';
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    public List<startData> getStarList() {
        return starList;
    }

    public void setStarList(List<startData> starList) {
        this.starList = starList;
    }

    /**
     * As a non-static inner class, each startData holds a hidden reference to an enclosing
     * DiningLoginData and can only be built through one, as in login.new startData(). Creating one
     * from a static context without an outer instance will not compile.
     */
    public class startData {
        private int companyId;
        /**
         * The value is stored unchecked, so numbers other than 0 or 1 are kept as given.
         */
        private int orderDistributionMode;      //是否分单（0 不分单，1 自动分单）
        private int starId;      //门店Id
        private String starName;      //门店名称

        @Override
        public String toString() {
            return "startData{" +
                    "starId=" + starId +
                    ", companyId=" + companyId +
                    ", orderDistributionMode=" + orderDistributionMode +
                    ", starName='" + starName + '\'' +
                    '}';
        }

        public int getStarId() {
            return starId;
        }

        public void setStarId(int starId) {
            this.starId = starId;
        }

        public int getCompanyId() {
            return companyId;
        }

        public void setCompanyId(int companyId) {
            this.companyId = companyId;
        }

        public int getOrderDistributionMode() {
            return orderDistributionMode;
        }

        public void setOrderDistributionMode(int orderDistributionMode) {
            this.orderDistributionMode = orderDistributionMode;
        }

        public String getStarName() {
            return starName;
        }

        public void setStarName(String starName) {
            this.starName = starName;
        }
    }
}
