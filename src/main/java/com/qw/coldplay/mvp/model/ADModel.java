package com.qw.coldplay.mvp.model;

/**
 * An ad or banner entry of ConfigModel: a picture and the url it opens. Both are null when
 * unset.
 */
public class ADModel {
    private String picUrl;
    private String url;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
