/*
 * Carries one nearby-user entry as mutable fields, each read and replaced through a plain getter
 * and setter with no validation. Strings stay null until set, and the int id reads 0, so a caller
 * that shows or tracks an entry must allow for missing values.
 */
package com.qw.coldplay.mvp.model.home;

/**
 * A nearby user and the game they play. Strings are null when unset; alias is the game type
 * sent with the tracking event.
 */
public class NewNearbyModel {
    /**
     * A primitive int, so an unset id reads 0 and cannot be told apart from a real id of 0.
     */
    private int userId;
    private String avatar;
    private String nickname;
    private String gender;
    private String gameName;
    /**
     * Null when unset, so check it before opening the game link.
     */
    private String gameUrl;
    private String simpleDistance;
    private String alias;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public void setGameUrl(String gameUrl) {
        this.gameUrl = gameUrl;
    }

    public String getSimpleDistance() {
        return simpleDistance;
    }

    public void setSimpleDistance(String simpleDistance) {
        this.simpleDistance = simpleDistance;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }
}
