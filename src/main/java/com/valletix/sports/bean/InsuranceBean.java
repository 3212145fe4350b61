/*
 * Carries the insurance entry reply as a three-level chain: the envelope holds a ResultBean, which
 * holds one Config1Bean with the label and link. Readers walk getResult and then getConfig1, and
 * either step may return null if it was never set, so each needs a null check.
 */
package com.valletix.sports.bean;

/**
 * Response of the insurance entry configuration.
 */
public class InsuranceBean {

    private boolean success;
    private String message;
    private ResultBean result;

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

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * The only entry this reply holds; it stays null when never set.
         */
        private Config1Bean config1;

        public Config1Bean getConfig1() {
            return config1;
        }

        public void setConfig1(Config1Bean config1) {
            this.config1 = config1;
        }

        /**
         * configName is the label shown; configUrl is the page opened on tap and may be empty.
         */
        public static class Config1Bean {

            private String configName;
            /**
             * Stored as given; nothing here tells an empty value from a null one, so callers must
             * test for both before opening a page.
             */
            private String configUrl;

            public String getConfigName() {
                return configName;
            }

            public void setConfigName(String configName) {
                this.configName = configName;
            }

            public String getConfigUrl() {
                return configUrl;
            }

            public void setConfigUrl(String configUrl) {
                this.configUrl = configUrl;
            }
        }
    }
}
