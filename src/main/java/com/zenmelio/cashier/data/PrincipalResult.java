/*
 * Response wrapper for the current login. data holds a Principal with creation time, member id and
 * name, shop id and name, a company name, and a list of Star entries. Each Star carries a company
 * id, an order distribution mode, a star id and a name. Both nested types are inner, non-static
 * classes, so every Star belongs to a Principal and every Principal to a PrincipalResult.
 * Primitive ints default to 0 when unset, while boxed Integers stay null.
 */
package com.zenmelio.cashier.data;

import com.torlelio.view.base.model.BaseBean;

import java.util.List;

/**
 * 获取当前登陆人及明星信息接口
 */

public class PrincipalResult extends BaseBean {

    public Principal getData() {
        return data;
    }

    public void setData(Principal data) {
        this.data = data;
    }

    /**
     * 数据详情
     */
    public Principal data;

    /**
     * Being an inner class, a Principal can be created in plain code only through an outer
     * instance, as in result.new Principal().
     */
    public class Principal {
        private long creationTime;
        private int memberId;
        private String memberName;
        private int shopId;
        private String shopName;
        private List<Star> starList;
        private String companyName;

        /**
         * Prints every field except companyName; companyName also has no getter or setter in this
         * class.
         */
        @Override
        public String toString() {
            return "Principal{" +
                    "creationTime=" + creationTime +
                    ", memberId=" + memberId +
                    ", memberName='" + memberName + '\'' +
                    ", shopId=" + shopId +
                    ", shopName='" + shopName + '\'' +
                    ", starList=" + starList +
                    '}';
        }

        /**
         * creationTime is a primitive long, so the Long returned here is never null and is 0 when
         * unset.
         */
        public Long getCreationTime() {
            return creationTime;
        }

        /**
         * Unboxes its argument, so passing null throws NullPointerException rather than clearing
         * the time.
         */
        public void setCreationTime(Long creationTime) {
            this.creationTime = creationTime;
        }

        public int getMemberId() {
            return memberId;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public int getShopId() {
            return shopId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public List<Star> getStarList() {
            return starList;
        }

        public void setStarList(List<Star> starList) {
            this.starList = starList;
        }


        /**
         * Inner class of Principal, so plain code creates one only through a Principal instance,
         * as in principal.new Star().
         */
        public class Star {
            private Integer companyId;
            private Integer orderDistributionMode;
            private Integer starId;
            private String starName;

            @Override
            public String toString() {
                return "Star{" +
                        "companyId=" + companyId +
                        ", orderDistributionMode=" + orderDistributionMode +
                        ", starId=" + starId +
                        ", starName='" + starName + '\'' +
                        '}';
            }

            /**
             * The field is an Integer but the getter returns int, so calling it before companyId
             * is set throws NullPointerException. The same holds for getOrderDistributionMode and
             * getStarId.
             */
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

            public int getStarId() {
                return starId;
            }

            public void setStarId(int starId) {
                this.starId = starId;
            }

            public String getStarName() {
                return starName;
            }

            public void setStarName(String starName) {
                this.starName = starName;
            }
        }
    }


}
