/*
 * Carries the server's answer to the version check. success and message give the outcome of the
 * call, and result holds the latest version name, its release notes and the flag that says whether
 * the update is forced.
 */
package com.valletix.sports.bean;

/**
 * Response of the app version check.
 */
public class CheckVersionBean {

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

    /**
     * isMustUpdate is 1 when the update cannot be skipped. lastVersion is the version name that
     * also forms the apk file name.
     */
    public static class ResultBean {

        /**
         * This is an int flag, not a boolean. An omitted field stays at the default 0 rather than
         * the value 1 that marks a forced update.
         */
        private int isMustUpdate;
        private String lastVersion;
        /**
         * The release-notes text as received, with no formatting applied and null when absent.
         */
        private String versionInfo;

        public int getIsMustUpdate() {
            return isMustUpdate;
        }

        public void setIsMustUpdate(int isMustUpdate) {
            this.isMustUpdate = isMustUpdate;
        }

        public String getLastVersion() {
            return lastVersion;
        }

        public void setLastVersion(String lastVersion) {
            this.lastVersion = lastVersion;
        }

        public String getVersionInfo() {
            return versionInfo;
        }

        public void setVersionInfo(String versionInfo) {
            this.versionInfo = versionInfo;
        }
    }
}
