/*
 * Holds the same gold counts and URL as HomeSignModel but without the sign flag. MineDataModel
 * embeds it as its account field.
 */
package com.qw.coldplay.mvp.model.mine;

public class MineAccountModel {
    /**
     * All three counts are plain ints, so a missing value reads as 0 and cannot be told apart from
     * a real zero.
     */
    private int gold;
    private int allReceiveGold;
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
