/*
 * Holds one user search result as plain fields with getters and setters and no checks, so any
 * value is stored as given, including a like code outside -1 to 3.
 */
package com.qw.coldplay.mvp.model;

/**
 * A user found by search. Ints read 0 and strings null when unset; gender may be empty.
 */
public class SearchModel {
    /**
     * Because id is an int, an unset id cannot be told apart from an id of 0.
     */
    private int id;
    private int like;//关注状态：-1不显示，0未关注，1、2已关注，3互相关注
    private String avatar;
    private String loginName;
    /**
     * fansNum is kept as given; nothing here keeps it in step with like.
     */
    private int fansNum;
    private String gender;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
