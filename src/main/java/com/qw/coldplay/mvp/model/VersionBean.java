package com.qw.coldplay.mvp.model;

/**
 * Result of the version check. update is 0 when there is nothing to update, and 2 when the
 * update is forced. The strings are null when unset.
 */
public class VersionBean {
    private int update;
    private String title;
    private String versionNum;
    private String content;
    private String url;

    public int getUpdate() {
        return update;
    }

    public void setUpdate(int update) {
        this.update = update;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVersionNum() {
        return versionNum;
    }

    public void setVersionNum(String versionNum) {
        this.versionNum = versionNum;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
