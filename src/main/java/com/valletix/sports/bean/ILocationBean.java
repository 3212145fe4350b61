package com.valletix.sports.bean;

/**
 * Area resolved from a city name, carried inside a CommonResult. areaId is the server's area id,
 * code the administrative code.
 */
public class ILocationBean {

    private int areaId;
    private String areaName;
    private String code;

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
