package com.valletix.sports.bean;

/**
 * Reply of the map coordinate-conversion service, read with JsonUtil.fromJson. locations is the
 * converted "longitude,latitude" text, passed on to the nearby-place search.
 */
public class GDLocationBean {

    private String locations;

    public String getLocations() {
        return locations;
    }

    public void setLocations(String locations) {
        this.locations = locations;
    }
}
