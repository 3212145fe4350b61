/*
 * Groups an upload progress value, a cover file path and a team id. Every field can be changed
 * after construction.
 */
package com.valletix.sports.bean;

import java.io.Serializable;

public class UploadVideoBean implements Serializable {
    private int progress;

    private String coverPath;


    private int teamId;

    /**
     * Sets all three fields at once. progress is stored without any range check, so callers decide
     * its scale.
     */
    public UploadVideoBean(int progress, String coverPath, int teamId) {
        this.progress = progress;
        this.coverPath = coverPath;
        this.teamId = teamId;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public int getTeamId() {
        return teamId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }


}
