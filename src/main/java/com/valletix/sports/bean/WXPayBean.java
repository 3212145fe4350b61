/*
 * Holds the server's answer to a payment request for one order. SelectPayActivity reads it only
 * when success is true and result is non-null. For WeChat it copies appid, partnerid, prepayid,
 * packageValue, noncestr, timestamp and sign into a PayReq field by field. For Alipay it passes
 * only orderInfo to PayTask. Fields for the method that was not chosen go unread.
 */
package com.valletix.sports.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Response of the in-app payment request (payByApp). result carries what the payment app needs:
 * for WeChat Pay (payType 1) the prepay fields of a PayReq, for Alipay (payType 2) the signed
 * order string orderInfo.
 */
public class WXPayBean {

    /**
     * When this is false and message is non-empty, SelectPayActivity hands the message to
     * ErrorCodeMapper; otherwise it shows a generic failure text.
     */
    private boolean success;
    private String message;
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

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

    public static class ResultBean {
        /**
         * May be empty. SelectPayActivity then falls back to its own configured WeChat app id.
         */
        private String appid;
        private String partnerid;
        private String prepayid;
        // "package" is a Java keyword
        @SerializedName("package")
        private String packageValue;
        private String noncestr;
        /**
         * Kept as a string because it is copied unchanged into PayReq.timeStamp, which is assigned
         * this value directly.
         */
        private String timestamp;
        /**
         * The server's signature over the other prepay fields, so all of them must reach the
         * PayReq exactly as received.
         */
        private String sign;
        /**
         * Alipay's signed order string, passed whole to PayTask.payV2. When it is empty,
         * SelectPayActivity reports failure without starting Alipay.
         */
        private String orderInfo;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public void setPackageValue(String packageValue) {
            this.packageValue = packageValue;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getOrderInfo() {
            return orderInfo;
        }

        public void setOrderInfo(String orderInfo) {
            this.orderInfo = orderInfo;
        }
    }
}
