/*
 * Bundles what a user's home page shows: the base user, a follow state code, constellation,
 * distance, num, a tag string and a list of game career entries, all as plain fields with getters
 * and setters.
 */
package com.qw.coldplay.mvp.model.mine;

import com.qw.coldplay.mvp.model.login.BaseUserModel;
import java.io.Serializable;
import java.util.List;

/**
 * A user's home page. It is Serializable because it travels in an Intent. tags is
 * comma-separated; appUser and gameCareer are null when unset.
 */
public class UserHostModel implements Serializable {
    /**
     * Java serialization also writes appUser and the gameCareer list with its elements, so when
     * these are non-null their types must be Serializable, or writing the object throws
     * NotSerializableException.
     */
    private BaseUserModel appUser;
    private int hasFocus;//0未关注，1、2已关注，3互相关注
    private String constellation;
    private String distance;
    private String num;
    private String tags;
    private List<GameCareerModel> gameCareer;

    public BaseUserModel getAppUser() {
        return appUser;
    }

    public void setAppUser(BaseUserModel appUser) {
        this.appUser = appUser;
    }

    public int getHasFocus() {
        return hasFocus;
    }

    public void setHasFocus(int hasFocus) {
        this.hasFocus = hasFocus;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public List<GameCareerModel> getGameCareer() {
        return gameCareer;
    }

    public void setGameCareer(List<GameCareerModel> gameCareer) {
        this.gameCareer = gameCareer;
    }
}
