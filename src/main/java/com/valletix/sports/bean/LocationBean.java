package com.valletix.sports.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response listing cities or hot areas. The whole bean is passed between screens as a Serializable
 * extra, so ResultBean is Serializable as well.
 */
public class LocationBean implements Serializable {

    private boolean success;
    private String message;
    private List<ResultBean> result;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * letter is the index letter the city list is grouped under.
     */
    public static class ResultBean implements Serializable {

        private int areaId;
        private String areaName;
        private String letter;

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

        public String getLetter() {
            return letter;
        }

        public void setLetter(String letter) {
            this.letter = letter;
        }
    }
}
