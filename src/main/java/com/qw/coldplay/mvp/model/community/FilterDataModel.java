package com.qw.coldplay.mvp.model.community;

/**
 * One filter group from the server. data is the comma-separated option list and key the
 * request parameter name. All are null when unset.
 */
public class FilterDataModel {
    private String title;
    private String data;
    private String key;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
