package com.valletix.sports.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Nearby-place search reply of the map service, read with JsonUtil.fromJson.
 */
public class PoiBean {

    private List<PoisBean> pois;

    public List<PoisBean> getPois() {
        return pois;
    }

    public void setPois(List<PoisBean> pois) {
        this.pois = pois;
    }

    /**
     * One place. address is an Object because the service does not always send a string for it;
     * only a String value is displayed. location is "longitude,latitude" text. The app also builds
     * one with only a name.
     */
    public static class PoisBean implements Serializable {

        private String name;
        private Object address;
        private String pname;
        private String cityname;
        private String adname;
        private String location;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getAddress() {
            return address;
        }

        public void setAddress(Object address) {
            this.address = address;
        }

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public String getCityname() {
            return cityname;
        }

        public void setCityname(String cityname) {
            this.cityname = cityname;
        }

        public String getAdname() {
            return adname;
        }

        public void setAdname(String adname) {
            this.adname = adname;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }
    }
}
