package com.lljjcoder.style.cityjd;

/**
 * Stand-in for CityPicker's settings (com.lljjcoder.style.cityjd.JDCityConfig): the province,
 * city and district that the picker opens on.
 */
public class JDCityConfig {
    private String province;
    private String city;
    private String area;

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public static class Builder {
        private final JDCityConfig config = new JDCityConfig();

        public Builder setProvince(String province) {
            config.province = province;
            return this;
        }

        public Builder setCity(String city) {
            config.city = city;
            return this;
        }

        public Builder setArea(String area) {
            config.area = area;
            return this;
        }

        public JDCityConfig build() {
            return config;
        }
    }
}
