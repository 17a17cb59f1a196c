package com.qw.coldplay.other.im;

/**
 * Profile fields uploaded to IM by IMHelper.uploadSelfData. gander and birthday are boxed, so
 * null means not set; the other fields are null until set.
 */
public class IMUserInfoModel {
    private String nike;
    private String icon;
    private Integer gander;//2女，1男
    private Integer birthday;//yyyyMMdd
    private String selfSignature;

    public String getNike() {
        return nike;
    }

    public void setNike(String nike) {
        this.nike = nike;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Integer getGander() {
        return gander;
    }

    public void setGander(Integer gander) {
        this.gander = gander;
    }

    public Integer getBirthday() {
        return birthday;
    }

    public void setBirthday(Integer birthday) {
        this.birthday = birthday;
    }

    public String getSelfSignature() {
        return selfSignature;
    }

    public void setSelfSignature(String selfSignature) {
        this.selfSignature = selfSignature;
    }
}
