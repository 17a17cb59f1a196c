/*
 * Carries one blocked user's id, avatar, gender and login name, each read and written through a
 * plain getter and setter with no checks.
 */
package com.qw.coldplay.mvp.model.mine;

/**
 * A blocked user. gender may be empty.
 */
public class ShieldUserModel {
    /**
     * Being a primitive, id reads 0 until set rather than null.
     */
    private int id;
    private String avatar;
    private String gender;
    private String loginName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }
}
