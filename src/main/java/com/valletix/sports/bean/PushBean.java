package com.valletix.sports.bean;

/**
 * Push message payload, read with JsonUtil.fromJson.
 */
public class PushBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * after_open says what to do when the notification is opened: "go_url" loads url, "go_activity"
     * starts the activity named by its fully qualified class name.
     */
    public static class BodyBean {

        private String after_open;
        private String url;
        private String activity;

        public String getAfter_open() {
            return after_open;
        }

        public void setAfter_open(String after_open) {
            this.after_open = after_open;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getActivity() {
            return activity;
        }

        public void setActivity(String activity) {
            this.activity = activity;
        }
    }
}
