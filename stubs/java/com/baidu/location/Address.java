package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's address (com.baidu.location.Address): the whole address
 * and its parts.
 */
public class Address {
    public final String address;
    public final String country;
    public final String province;
    public final String city;
    public final String district;
    public final String street;
    public final String streetNumber;

    Address(String country, String province, String city, String district, String street, String streetNumber) {
        this.country = country;
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
        this.streetNumber = streetNumber;
        // A city that is its own province (北京市) is written once.
        this.address = country + province + (city.equals(province) ? "" : city) + district + street + streetNumber;
    }
}
