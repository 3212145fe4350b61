/*
 * Holds one video record: ids, a name, a url, a tag, a type, a cover and a videotime int. Android
 * can pass it between components as a Parcel. The Parcel constructor and writeToParcel are two
 * halves of one format, handling the eight fields in the same fixed order with matching int/String
 * calls, and CREATOR is how Android reaches that constructor. The Parcel constructor is the only
 * one declared, so there is no no-argument constructor.
 */
package com.valletix.sports.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ClockInVideoBean implements Parcelable{

    private int id;
    private String teachingName;
    private int videoType;
    private String teachingUrl;
    private String videoTag;
    private int parentId;
    private String coverUrl;
    private int videotime;

    /**
     * Reads must mirror writeToParcel exactly: int, String, int, String, String, int, String, int.
     * Swapping two reads, or adding a field on one side only, shifts every later value. For
     * example, reading teachingName before id would hand id's bytes to readString.
     */
    protected ClockInVideoBean(Parcel in) {
        id = in.readInt();
        teachingName = in.readString();
        videoType = in.readInt();
        teachingUrl = in.readString();
        videoTag = in.readString();
        parentId = in.readInt();
        coverUrl = in.readString();
        videotime = in.readInt();

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTeachingName() {
        return teachingName;
    }

    public void setTeachingName(String teachingName) {
        this.teachingName = teachingName;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public String getTeachingUrl() {
        return teachingUrl;
    }

    public void setTeachingUrl(String teachingUrl) {
        this.teachingUrl = teachingUrl;
    }

    public String getVideoTag() {
        return videoTag;
    }

    public void setVideoTag(String videoTag) {
        this.videoTag = videoTag;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getVideotime() {
        return videotime;
    }

    public void setVideotime(int videotime) {
        this.videotime = videotime;
    }


    /**
     * Android finds this public static CREATOR field by name to rebuild instances. newArray only
     * allocates an array of nulls of the requested size.
     */
    public static final Creator<ClockInVideoBean> CREATOR = new Creator<ClockInVideoBean>() {
        @Override
        public ClockInVideoBean createFromParcel(Parcel in) {
            return new ClockInVideoBean(in);
        }

        @Override
        public ClockInVideoBean[] newArray(int size) {
            return new ClockInVideoBean[size];
        }
    };
    /**
     * Returns 0 because nothing written here is a file descriptor or other special object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not consulted; every field is written unconditionally. A null String is allowed by
     * writeString and comes back as null from readString on the reading side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(teachingName);
        dest.writeInt(videoType);
        dest.writeString(teachingUrl);
        dest.writeString(videoTag);
        dest.writeInt(parentId);
        dest.writeString(coverUrl);
        dest.writeInt(videotime);

    }
}
