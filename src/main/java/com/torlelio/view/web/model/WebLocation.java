package com.torlelio.view.web.model;

/**
 * The place handed to a web page: latitude, longitude and address as text.
 */
public class WebLocation {

    private String latitude;
    private String longitude;
    private String address;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

}
