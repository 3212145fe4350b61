package com.valletix.sports.view.pickerview;

import java.io.Serializable;
import java.util.List;

/**
 * One province of the area tree (getAllAreas / getAreaByTeam), with its cities as children; a
 * city may in turn hold districts. {@code selected} is a UI flag for list adapters, not sent by
 * the server.
 */
public class LocationBean implements Serializable {

    private int areaId;
    private String areaName;
    private List<CityBean> children;
    private boolean selected;

    public int getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public List<CityBean> getChildren() {
        return children;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * A city; its children (districts) have the same shape.
     */
    public static class CityBean implements Serializable {

        private int areaId;
        private String areaName;
        private List<CityBean> children;
        private boolean selected;

        public int getAreaId() {
            return areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public List<CityBean> getChildren() {
            return children;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
