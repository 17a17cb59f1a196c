package com.qw.coldplay.mvp.model.mine;

import java.io.Serializable;

/**
 * One game in a user's game career. It is Serializable because UserHostModel travels in an
 * Intent. alias is the game type sent with the tracking event.
 */
public class GameCareerModel implements Serializable {
    private String picUrl;
    private String desc;
    private String title;
    private String playTime;
    private String alias;
    private String url;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPlayTime() {
        return playTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
