package com.valletix.sports.bean;

/**
 * App-side choice item for the blood-type and clothing-size pickers: an id sent to the server, the
 * name shown, and whether it is the picked row.
 */
public class BloodTypeBean {

    private int id;
    private String bloodName;
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBloodName() {
        return bloodName;
    }

    public void setBloodName(String bloodName) {
        this.bloodName = bloodName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
