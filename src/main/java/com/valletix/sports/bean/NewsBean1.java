/*
 * Holds the provider's feed reply: success and message give the outcome, and result lists articles
 * and ads together in one list, told apart by item_type. Each entry keeps title, link, source and
 * time as text, a list of Thumbnails cover images, and for ads the tracking url lists and the
 * optional download fields. Every class is a plain holder with getters and setters, so no field is
 * validated, defaulted or derived here.
 */
package com.valletix.sports.bean;

import java.util.List;

/**
 * Response listing feed articles and ads from the news provider. Field names keep the provider's
 * snake_case keys.
 */
public class NewsBean1 {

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
     * item_type 8 marks an ad; ads carry the show/click tracking urls and optionally an app
     * download url and text. style_type picks the layout. Both numbers are Integer and may be null.
     */
    public static class ResultBean {

        /**
         * A String here, unlike the int id in NewsBean, so ids from the two replies cannot share
         * handling without conversion.
         */
        private String id;
        private String title;
        private String url;
        private String source_name;
        private String mark;
        /**
         * Text; any formatting or ordering by time needs parsing first.
         */
        private String publish_time;
        /**
         * Boxed Integer so a missing key stays null instead of reading as 0; test for 8 with
         * Integer.valueOf(8).equals(item_type) or after a null check, because item_type == 8
         * unboxes and throws NullPointerException when item_type is null.
         */
        private Integer item_type;
        private Integer style_type;
        /**
         * Null until set; an entry can hold zero, one or several images, so layout code cannot
         * assume a fixed count.
         */
        private List<Thumbnails> thumbnails;
        /**
         * The impression url is a single String, while the show and click trackers below are lists
         * that can hold several urls each.
         */
        private String show_impression_url;
        /**
         * Null when never set, so check before iterating to fire the trackers.
         */
        private List<String> show_ad_url_array;
        private List<String> click_ad_url_array;
        /**
         * The download link and its text are set independently, so one may be present while the
         * other is null.
         */
        private String app_download_url;
        private String app_download_desc;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getSource_name() {
            return source_name;
        }

        public void setSource_name(String source_name) {
            this.source_name = source_name;
        }

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public String getPublish_time() {
            return publish_time;
        }

        public void setPublish_time(String publish_time) {
            this.publish_time = publish_time;
        }

        public Integer getItem_type() {
            return item_type;
        }

        public void setItem_type(Integer item_type) {
            this.item_type = item_type;
        }

        public Integer getStyle_type() {
            return style_type;
        }

        public void setStyle_type(Integer style_type) {
            this.style_type = style_type;
        }

        public List<Thumbnails> getThumbnails() {
            return thumbnails;
        }

        public void setThumbnails(List<Thumbnails> thumbnails) {
            this.thumbnails = thumbnails;
        }

        public String getShow_impression_url() {
            return show_impression_url;
        }

        public void setShow_impression_url(String show_impression_url) {
            this.show_impression_url = show_impression_url;
        }

        public List<String> getShow_ad_url_array() {
            return show_ad_url_array;
        }

        public void setShow_ad_url_array(List<String> show_ad_url_array) {
            this.show_ad_url_array = show_ad_url_array;
        }

        public List<String> getClick_ad_url_array() {
            return click_ad_url_array;
        }

        public void setClick_ad_url_array(List<String> click_ad_url_array) {
            this.click_ad_url_array = click_ad_url_array;
        }

        public String getApp_download_url() {
            return app_download_url;
        }

        public void setApp_download_url(String app_download_url) {
            this.app_download_url = app_download_url;
        }

        public String getApp_download_desc() {
            return app_download_desc;
        }

        public void setApp_download_desc(String app_download_desc) {
            this.app_download_desc = app_download_desc;
        }

        /**
         * One cover image of an article.
         */
        public static class Thumbnails {

            /**
             * The only field of a thumbnail, stored as given.
             */
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
