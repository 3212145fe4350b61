package com.valletix.sports.bean;

import java.util.List;

/**
 * Response listing the third-party accounts bound to the user.
 */
public class ThirdAccountBean {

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
     * otherType is 1 WeChat, 2 QQ, 3 Weibo; otherId is that platform's open id and otherJson the
     * nickname shown next to it.
     */
    public static class ResultBean {

        private int otherType;
        private String otherId;
        private String otherJson;

        public int getOtherType() {
            return otherType;
        }

        public void setOtherType(int otherType) {
            this.otherType = otherType;
        }

        public String getOtherId() {
            return otherId;
        }

        public void setOtherId(String otherId) {
            this.otherId = otherId;
        }

        public String getOtherJson() {
            return otherJson;
        }

        public void setOtherJson(String otherJson) {
            this.otherJson = otherJson;
        }
    }
}
