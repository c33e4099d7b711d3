/*
 * Passes up to three map points to a map page as one Serializable object, for example a visited
 * customer's address or the check-in and check-out places. Each point is a numbered group of
 * address, latitude, longitude and label. Two enums choose the kind of map view and of address.
 * Groups left unset stay null.
 */
package com.torlelio.intent.model;

import com.torlelio.common.AddressTypeEnum;
import com.torlelio.common.parsent.MapLocationTypeEnum;
import java.io.Serializable;

/**
 * 地图上显示的地址（最多3个：地址，经纬度，标签），比如拜访的客户地址，签到和签退的地址
 */
public class MapLocationIntent implements Serializable {
    /**
     * Both enum fields are serialized with the object; Java enums are serializable by default, so
     * this needs nothing extra.
     */
    private MapLocationTypeEnum mapLocationTypeEnum;
    private AddressTypeEnum addressTypeEnum;
    /**
     * Point 1: the coordinates are strings and must be parsed before any numeric use.
     */
    private String address1;
    private String latitude1;
    private String longitude1;
    private String label1;
    /**
     * Point 2 has the same four fields as point 1; nothing here requires filling the groups in
     * order.
     */
    private String address2;
    private String latitude2;
    private String longitude2;
    private String label2;
    /**
     * Point 3 is the last slot; there is no list, so a fourth point would need new fields and
     * accessors.
     */
    private String address3;
    private String latitude3;
    private String longitude3;
    private String label3;

    public MapLocationTypeEnum getMapLocationTypeEnum() {
        return mapLocationTypeEnum;
    }

    public void setMapLocationTypeEnum(MapLocationTypeEnum mapLocationTypeEnum) {
        this.mapLocationTypeEnum = mapLocationTypeEnum;
    }

    public AddressTypeEnum getAddressTypeEnum() {
        return addressTypeEnum;
    }

    public void setAddressTypeEnum(AddressTypeEnum addressTypeEnum) {
        this.addressTypeEnum = addressTypeEnum;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getLatitude1() {
        return latitude1;
    }

    public void setLatitude1(String latitude1) {
        this.latitude1 = latitude1;
    }

    public String getLongitude1() {
        return longitude1;
    }

    public void setLongitude1(String longitude1) {
        this.longitude1 = longitude1;
    }

    public String getLabel1() {
        return label1;
    }

    public void setLabel1(String label1) {
        this.label1 = label1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getLatitude2() {
        return latitude2;
    }

    public void setLatitude2(String latitude2) {
        this.latitude2 = latitude2;
    }

    public String getLongitude2() {
        return longitude2;
    }

    public void setLongitude2(String longitude2) {
        this.longitude2 = longitude2;
    }

    public String getLabel2() {
        return label2;
    }

    public void setLabel2(String label2) {
        this.label2 = label2;
    }

    public String getAddress3() {
        return address3;
    }

    public void setAddress3(String address3) {
        this.address3 = address3;
    }

    public String getLatitude3() {
        return latitude3;
    }

    public void setLatitude3(String latitude3) {
        this.latitude3 = latitude3;
    }

    public String getLongitude3() {
        return longitude3;
    }

    public void setLongitude3(String longitude3) {
        this.longitude3 = longitude3;
    }

    public String getLabel3() {
        return label3;
    }

    public void setLabel3(String label3) {
        this.label3 = label3;
    }

}
