/*
 * A serializable result holder: a status flag and message beside a nested Data value that carries
 * coordinates and address parts. Every field is reached only through a getter and setter pair, and
 * nothing is checked or converted on the way in or out.
 */
package com.torlelio.view.web.model;

import java.io.Serializable;

/**
 * The place handed to a web page as JSON: state and message tell whether the fix worked, data
 * holds it.
 */
public class WebLocation implements Serializable {
    /**
     * With the id fixed at 1L, Java serialization matches on this value rather than on a hash of
     * the fields, so adding a field does not on its own break reading older serialized forms.
     */
    private static final long serialVersionUID = 1L;

    private boolean state;
    private String message;
    private Data data;

    /**
     * The boolean getter is named isState, so bean-style tools see the property as "state".
     */
    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }


    /**
     * Data is static, so it can be built without a WebLocation. It must be Serializable too,
     * because serializing a WebLocation whose data is non-null would otherwise fail.
     */
    public static class Data implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * Unset coordinates read 0.0, so a real point at 0,0 looks the same as one that was never
         * set.
         */
        private double lat;
        private double lng;
        /**
         * Each string field stays null until its setter is called.
         */
        private String address;
        private String province;
        private String city;
        private String district;
        private String street;
        private String streetNumber;

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getStreet() {
            return street;
        }

        public void setStreet(String street) {
            this.street = street;
        }

        public String getStreetNumber() {
            return streetNumber;
        }

        public void setStreetNumber(String streetNumber) {
            this.streetNumber = streetNumber;
        }

    }
}
