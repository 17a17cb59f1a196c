/*
 * Holds one player or ad card as plain fields with pass-through accessors. The ad fields and the
 * player fields live side by side in one object, and nothing here stops a card from having both
 * adUrl and nickname set, so the ad flag alone decides which set a caller should read.
 */
package com.qw.coldplay.mvp.model.home;

/**
 * A player in a nearby or like list, or an ad when ad is true. tags is comma-separated.
 * imageDisplay and avatar are urls that carry width and height parameters.
 */
public class PlayerModel {
    /**
     * False by default, so a row counts as a player unless the flag is explicitly set to true.
     */
    private boolean ad;
    private String adUrl;
    private String adContent;
    private String distance;
    /**
     * Reads 0 when unset, which is not the online value 2.
     */
    private int loginStatus;//2在线
    private String nickname;
    /**
     * Primitive, so an unset age reads 0, which cannot be told apart from a real value of 0.
     */
    private int age;
    private String gender;
    /**
     * Null when unset; "a,b" splits into two tags.
     */
    private String tags;
    private String imageDisplay;
    private String avatar;

    public boolean isAd() {
        return ad;
    }

    public void setAd(boolean ad) {
        this.ad = ad;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public String getAdContent() {
        return adContent;
    }

    public void setAdContent(String adContent) {
        this.adContent = adContent;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(int loginStatus) {
        this.loginStatus = loginStatus;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getImageDisplay() {
        return imageDisplay;
    }

    public void setImageDisplay(String imageDisplay) {
        this.imageDisplay = imageDisplay;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
