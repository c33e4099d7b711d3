/*
 * Models a tree of entries parsed from a response. Each top-level entry carries ids, flags, sort,
 * path and name fields plus a list2 of LeftListData children. Each LeftListData can hold its own
 * list2, so the tree can nest to any depth. Both levels also declare a waretypePicList of
 * WaretypePicList picture records. Unset int fields read 0; unset String and list fields stay
 * null. The toString methods walk list2 recursively, so printing a root prints its whole subtree.
 */
package com.zenmelio.cashier.data;

import java.util.List;

/**
 * Top level of the tree. Its children are typed LeftListData, not this class, so only roots use
 * this type.
 */
public class CashierDesktopLeftListData {
    /**
     * The int fields read 0 when the response omits them, so a real 0 cannot be told apart from an
     * absent value.
     */
    private int                   isType;
    private int                   noCompany;
    private int                   serviceWare;
    private int                   shopQy;
    private int                   sort;
    private int                   sourceWaretypeId;
    private int                   waretypeId;
    private int                   waretypePid;
    private String                parentSelfSort;
    /**
     * updateTime and the other String fields are kept as received; nothing here parses or
     * validates them.
     */
    private String                updateTime;
    private String                waretypeLeaf;
    private String                waretypeNm;
    private String                waretypePath;
    /**
     * Neither level declares a getter or setter for waretypePicList, and neither toString prints
     * it.
     */
    private List<WaretypePicList> waretypePicList;
    /**
     * Children of this entry; null when never set, in which case toString prints list2=null.
     */
    private List<LeftListData>    list2;

    @Override
    public String toString() {
        // Built by plain concatenation: numbers unquoted and Strings inside single quotes, so a
        // null name prints as 'null'. list2 goes through List.toString, which calls each child's
        // own toString.
        return "CashierDesktopLeftListData{" +
                "isType=" + isType +
                ", noCompany=" + noCompany +
                ", serviceWare=" + serviceWare +
                ", shopQy=" + shopQy +
                ", sort=" + sort +
                ", sourceWaretypeId=" + sourceWaretypeId +
                ", waretypeId=" + waretypeId +
                ", waretypePid=" + waretypePid +
                ", parentSelfSort='" + parentSelfSort + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", waretypeLeaf='" + waretypeLeaf + '\'' +
                ", waretypeNm='" + waretypeNm + '\'' +
                ", waretypePath='" + waretypePath + '\'' +
                ", list2=" + list2 +
                '}';
    }

    /**
     * The accessors below store and return values unchanged, with no copying or checks.
     */
    public int getIsType() {
        return isType;
    }

    public void setIsType(int isType) {
        this.isType = isType;
    }

    public int getNoCompany() {
        return noCompany;
    }

    public void setNoCompany(int noCompany) {
        this.noCompany = noCompany;
    }

    public int getServiceWare() {
        return serviceWare;
    }

    public void setServiceWare(int serviceWare) {
        this.serviceWare = serviceWare;
    }

    public int getShopQy() {
        return shopQy;
    }

    public void setShopQy(int shopQy) {
        this.shopQy = shopQy;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getSourceWaretypeId() {
        return sourceWaretypeId;
    }

    public void setSourceWaretypeId(int sourceWaretypeId) {
        this.sourceWaretypeId = sourceWaretypeId;
    }

    public int getWaretypeId() {
        return waretypeId;
    }

    public void setWaretypeId(int waretypeId) {
        this.waretypeId = waretypeId;
    }

    public int getWaretypePid() {
        return waretypePid;
    }

    public void setWaretypePid(int waretypePid) {
        this.waretypePid = waretypePid;
    }

    public String getParentSelfSort() {
        return parentSelfSort;
    }

    public void setParentSelfSort(String parentSelfSort) {
        this.parentSelfSort = parentSelfSort;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getWaretypeLeaf() {
        return waretypeLeaf;
    }

    public void setWaretypeLeaf(String waretypeLeaf) {
        this.waretypeLeaf = waretypeLeaf;
    }

    public String getWaretypeNm() {
        return waretypeNm;
    }

    public void setWaretypeNm(String waretypeNm) {
        this.waretypeNm = waretypeNm;
    }

    public String getWaretypePath() {
        return waretypePath;
    }

    public void setWaretypePath(String waretypePath) {
        this.waretypePath = waretypePath;
    }

    public List<LeftListData> getList2() {
        return list2;
    }

    public void setList2(List<LeftListData> list2) {
        this.list2 = list2;
    }

    /**
     * A node below the top level. It is public and static, so it can be created without an outer
     * instance, and its list2 holds further LeftListData.
     */
    public static class LeftListData {
        private int                   isType;
        private int                   noCompany;
        private int                   serviceWare;
        private int                   shopQy;
        private int                   sort;
        private int                   sourceWaretypeId;
        private int                   waretypeId;
        private int                   waretypePid;
        private String                parentSelfSort;
        private String                updateTime;
        private String                waretypeLeaf;
        private String                waretypeNm;
        private String                waretypePath;
        private List<LeftListData>    list2;
        private List<WaretypePicList> waretypePicList;

        @Override
        public String toString() {
            // Same format as the outer toString under the LeftListData name. Because each child
            // prints its own list2, a root with two children that each have one child shows four
            // nested LeftListData blocks.
            return "LeftListData{" +
                    "isType=" + isType +
                    ", noCompany=" + noCompany +
                    ", serviceWare=" + serviceWare +
                    ", shopQy=" + shopQy +
                    ", sort=" + sort +
                    ", sourceWaretypeId=" + sourceWaretypeId +
                    ", waretypeId=" + waretypeId +
                    ", waretypePid=" + waretypePid +
                    ", parentSelfSort='" + parentSelfSort + '\'' +
                    ", updateTime='" + updateTime + '\'' +
                    ", waretypeLeaf='" + waretypeLeaf + '\'' +
                    ", waretypeNm='" + waretypeNm + '\'' +
                    ", waretypePath='" + waretypePath + '\'' +
                    ", list2=" + list2 +
                    '}';
        }

        public int getIsType() {
            return isType;
        }

        public void setIsType(int isType) {
            this.isType = isType;
        }

        public int getNoCompany() {
            return noCompany;
        }

        public void setNoCompany(int noCompany) {
            this.noCompany = noCompany;
        }

        public int getServiceWare() {
            return serviceWare;
        }

        public void setServiceWare(int serviceWare) {
            this.serviceWare = serviceWare;
        }

        public int getShopQy() {
            return shopQy;
        }

        public void setShopQy(int shopQy) {
            this.shopQy = shopQy;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getSourceWaretypeId() {
            return sourceWaretypeId;
        }

        public void setSourceWaretypeId(int sourceWaretypeId) {
            this.sourceWaretypeId = sourceWaretypeId;
        }

        public int getWaretypeId() {
            return waretypeId;
        }

        public void setWaretypeId(int waretypeId) {
            this.waretypeId = waretypeId;
        }

        public int getWaretypePid() {
            return waretypePid;
        }

        public void setWaretypePid(int waretypePid) {
            this.waretypePid = waretypePid;
        }

        public String getParentSelfSort() {
            return parentSelfSort;
        }

        public void setParentSelfSort(String parentSelfSort) {
            this.parentSelfSort = parentSelfSort;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getWaretypeLeaf() {
            return waretypeLeaf;
        }

        public void setWaretypeLeaf(String waretypeLeaf) {
            this.waretypeLeaf = waretypeLeaf;
        }

        public String getWaretypeNm() {
            return waretypeNm;
        }

        public void setWaretypeNm(String waretypeNm) {
            this.waretypeNm = waretypeNm;
        }

        public String getWaretypePath() {
            return waretypePath;
        }

        public void setWaretypePath(String waretypePath) {
            this.waretypePath = waretypePath;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it alter this node.
         */
        public List<LeftListData> getList2() {
            return list2;
        }

        public void setList2(List<LeftListData> list2) {
            this.list2 = list2;
        }
    }

    /**
     * A picture record attached to an entry. It is private, so only code inside this class can
     * name the type.
     */
    private static class WaretypePicList {
        /**
         * id : 2
         * waretypeId : 1357
         * pic : 469f7602f54341eeac4ff89230c11ac51555f82838049
         * picMini : e55777f850d446f7a2d369340602c56c1555f82838049
         */

        private int    id;
        /**
         * Like the outer int fields, id and waretypeId read 0 when absent.
         */
        private int    waretypeId;
        /**
         * pic and picMini are taken as received; this class never loads or checks them.
         */
        private String pic;
        private String picMini;

        @Override
        public String toString() {
            // Prints all four fields, with the two strings in single quotes.
            return "WaretypePicList{" +
                    "id=" + id +
                    ", waretypeId=" + waretypeId +
                    ", pic='" + pic + '\'' +
                    ", picMini='" + picMini + '\'' +
                    '}';
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getWaretypeId() {
            return waretypeId;
        }

        public void setWaretypeId(int waretypeId) {
            this.waretypeId = waretypeId;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getPicMini() {
            return picMini;
        }

        public void setPicMini(String picMini) {
            this.picMini = picMini;
        }
    }
}
