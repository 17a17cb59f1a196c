/*
 * Holds one configuration snapshot as plain mutable fields: a show flag, two URL strings, two
 * lists of ADModel entries and three single ADModel slots. The getters return the stored
 * references as they are, so editing a returned list also edits this object's list.
 */
package com.qw.coldplay.mvp.model;

import java.util.List;

public class ConfigModel {
    /**
     * Starts as true, so a config that never sets it reads as showing. As a Boolean it can still
     * be set to null, and unboxing that null throws NullPointerException.
     */
    private Boolean h5Show = true;
    private String h5Url;
    private String h5Url2;
    private List<ADModel> home;
    private List<ADModel> mine;
    private ADModel left;
    private ADModel right;
    private ADModel start;

    public Boolean getH5Show() {
        return h5Show;
    }

    public void setH5Show(Boolean h5Show) {
        this.h5Show = h5Show;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public String getH5Url2() {
        return h5Url2;
    }

    public void setH5Url2(String h5Url2) {
        this.h5Url2 = h5Url2;
    }

    public List<ADModel> getHome() {
        return home;
    }

    public void setHome(List<ADModel> home) {
        this.home = home;
    }

    public List<ADModel> getMine() {
        return mine;
    }

    public void setMine(List<ADModel> mine) {
        this.mine = mine;
    }

    public ADModel getLeft() {
        return left;
    }

    public void setLeft(ADModel left) {
        this.left = left;
    }

    public ADModel getRight() {
        return right;
    }

    public void setRight(ADModel right) {
        this.right = right;
    }

    public ADModel getStart() {
        return start;
    }

    public void setStart(ADModel start) {
        this.start = start;
    }
}
