package com.valletix.sports.bean;

/**
 * A teaching video, read with JsonUtil.fromJson from a banner's JSON and shown in search results.
 * It extends TeamVideoBean.ResultBean because TeachingDetailActivity reads its "teachingBean" extra
 * as that type, so the inherited teachingName, coverUrl and videotime (length in seconds) come
 * from the same JSON keys. Only videoTag is added here.
 */
public class TeachingBean extends TeamVideoBean.ResultBean {

    private String videoTag;

    public String getVideoTag() {
        return videoTag;
    }

    public void setVideoTag(String videoTag) {
        this.videoTag = videoTag;
    }
}
