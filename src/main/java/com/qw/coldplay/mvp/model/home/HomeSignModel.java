/*
 * Carries gold counts, a sign flag and a URL as plain fields with getters and setters and no
 * logic.
 */
package com.qw.coldplay.mvp.model.home;

public class HomeSignModel {
    /**
     * The gold fields are ints that default to 0, so an unset count cannot be told apart from a
     * real zero.
     */
    private int gold;
    private int allReceiveGold;
    /**
     * This is a primitive boolean, so it reads false until set. MineDataModel holds the same flag
     * as a nullable Boolean, so the two types differ when the value is missing.
     */
    private boolean isSign;
    private int todayReceiveGold;
    private String url;

    public int getAllReceiveGold() {
        return allReceiveGold;
    }

    public void setAllReceiveGold(int allReceiveGold) {
        this.allReceiveGold = allReceiveGold;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public boolean isSign() {
        return isSign;
    }

    public void setSign(boolean sign) {
        isSign = sign;
    }

    public int getTodayReceiveGold() {
        return todayReceiveGold;
    }

    public void setTodayReceiveGold(int todayReceiveGold) {
        this.todayReceiveGold = todayReceiveGold;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
