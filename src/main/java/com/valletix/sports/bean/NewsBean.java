/*
 * Wraps the news-list reply: success and message report the outcome, and result holds one
 * ResultBean per article in list order. Every member is a plain field with a getter and setter;
 * the time is not parsed and image paths are not joined with a host, which is left to whoever
 * displays the article.
 */
package com.valletix.sports.bean;

import java.util.List;

/**
 * Response listing sports news articles.
 */
public class NewsBean {

    private boolean success;
    private String message;
    /**
     * Null until set; check it before iterating.
     */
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
     * inserttime is the publish time as text; newsImgurl is a path relative to the image host.
     */
    public static class ResultBean {

        private int id;
        private String newsTitle;
        private String newsAuthor;
        /**
         * Because the stored value stays relative, a screen must prefix the image host before
         * loading it.
         */
        private String newsImgurl;
        private String newsUrl;
        /**
         * Text, not a number, so sorting or comparing times needs parsing first; a plain string
         * compare only follows time order when every value uses the same fixed-width format.
         */
        private String inserttime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNewsTitle() {
            return newsTitle;
        }

        public void setNewsTitle(String newsTitle) {
            this.newsTitle = newsTitle;
        }

        public String getNewsAuthor() {
            return newsAuthor;
        }

        public void setNewsAuthor(String newsAuthor) {
            this.newsAuthor = newsAuthor;
        }

        public String getNewsImgurl() {
            return newsImgurl;
        }

        public void setNewsImgurl(String newsImgurl) {
            this.newsImgurl = newsImgurl;
        }

        public String getNewsUrl() {
            return newsUrl;
        }

        public void setNewsUrl(String newsUrl) {
            this.newsUrl = newsUrl;
        }

        public String getInserttime() {
            return inserttime;
        }

        public void setInserttime(String inserttime) {
            this.inserttime = inserttime;
        }
    }
}
