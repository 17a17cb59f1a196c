/*
 * Holds one user profile as private fields with direct accessors. The class is Serializable but
 * declares no serialVersionUID, so the JVM computes one from the class shape. Changing its fields
 * or methods therefore makes copies serialized under the older shape fail to read back with
 * InvalidClassException. Each field is an independent value, and no setter checks or converts its
 * input.
 */
package com.qw.coldplay.mvp.model.login;

import java.io.Serializable;

/**
 * A user profile. It is Serializable because it travels in Intents. id and coldId are numeric
 * strings; coldId is the IM id. birthday is "yyyy-MM-dd", gender "女" or "男", imageDisplay
 * and tags are comma-separated. hasBaseInfo is a primitive, so it reads false when unset.
 */
public class BaseUserModel implements Serializable {
    /**
     * A String here, although LoginModel keeps the uid as an int, so comparing the two needs
     * Integer.parseInt. That call throws NumberFormatException on null or on non-digit text.
     */
    private String id;
    private String coldId;
    private String avatar;
    private String imageDisplay;
    private String gender;
    /**
     * Kept as text, so computing an age means parsing the date first, and a value in another
     * layout fails to parse.
     */
    private String birthday;
    private String loginName;
    private String remark;
    private String personSignature;
    /**
     * Reads 0 when unset, which is not the online value 2.
     */
    private int loginStatus;//2在线
    /**
     * Reads 0 when unset, which the note maps to "not followed", not to -1 "hidden".
     */
    private int followStatus;//-1不显示，0未关注，1、2已关注，3互相关注
    private boolean hasBaseInfo;
    /**
     * Null when unset; "a,b,c" splits into three tags.
     */
    private String tags;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getColdId() {
        return coldId;
    }

    public void setColdId(String coldId) {
        this.coldId = coldId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getImageDisplay() {
        return imageDisplay;
    }

    public void setImageDisplay(String imageDisplay) {
        this.imageDisplay = imageDisplay;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPersonSignature() {
        return personSignature;
    }

    public void setPersonSignature(String personSignature) {
        this.personSignature = personSignature;
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(int loginStatus) {
        this.loginStatus = loginStatus;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public boolean getHasBaseInfo() {
        return hasBaseInfo;
    }

    public void setHasBaseInfo(boolean hasBaseInfo) {
        this.hasBaseInfo = hasBaseInfo;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }
}
