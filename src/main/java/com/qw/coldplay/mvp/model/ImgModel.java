package com.qw.coldplay.mvp.model;

/**
 * Result of an image upload. url is null when it is not set.
 */
public class ImgModel {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
