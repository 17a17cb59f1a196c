/*
 * Collects counters, game lists, an AdTaskModel, a MineAccountModel and two strings into one
 * mutable holder with no logic. Nested objects and lists are stored and returned by reference,
 * without copying or null checks. Callers therefore have to handle null for account, adTask,
 * gameDate and collectGames themselves.
 */
package com.qw.coldplay.mvp.model.mine;

import java.util.List;

public class MineDataModel {
    private int focusNumber;
    private int footNumber;
    private int fansNumber;
    /**
     * This is its own stored value and is not computed from gameDate or collectGames, so it can
     * disagree with their sizes.
     */
    private int likeGameNum;
    private int visitNumber;
    private List<GameModel> gameDate;
    /**
     * visitNotView and fansNotView are kept apart from visitNumber and fansNumber, and nothing
     * here relates them. For example, 5 fans with 2 not viewed is stored exactly as given, and
     * nothing stops the not-viewed count from exceeding the total.
     */
    private int visitNotView;
    private int fansNotView;
    /**
     * This is a boxed Boolean, unlike the primitive flag in HomeSignModel, so it can be null.
     * getSign returns it as is, and unboxing a null value throws NullPointerException.
     */
    private Boolean isSign;
    private AdTaskModel adTask;
    /**
     * This is the same MineAccountModel type used on its own elsewhere. It is held by reference,
     * so changes made through getAccount show up here.
     */
    private MineAccountModel account;
    private List<CollectGameModel> collectGames;
    /**
     * moreGames and myFavorite are plain strings, stored without any format check.
     */
    private String moreGames;
    private String myFavorite;

    public int getFocusNumber() {
        return focusNumber;
    }

    public void setFocusNumber(int focusNumber) {
        this.focusNumber = focusNumber;
    }

    public int getFootNumber() {
        return footNumber;
    }

    public void setFootNumber(int footNumber) {
        this.footNumber = footNumber;
    }

    public int getFansNumber() {
        return fansNumber;
    }

    public void setFansNumber(int fansNumber) {
        this.fansNumber = fansNumber;
    }

    public int getVisitNumber() {
        return visitNumber;
    }

    public void setVisitNumber(int visitNumber) {
        this.visitNumber = visitNumber;
    }

    public List<GameModel> getGameDate() {
        return gameDate;
    }

    public void setGameDate(List<GameModel> gameDate) {
        this.gameDate = gameDate;
    }

    public int getLikeGameNum() {
        return likeGameNum;
    }

    public void setLikeGameNum(int likeGameNum) {
        this.likeGameNum = likeGameNum;
    }

    public int getVisitNotView() {
        return visitNotView;
    }

    public void setVisitNotView(int visitNotView) {
        this.visitNotView = visitNotView;
    }

    public int getFansNotView() {
        return fansNotView;
    }

    public void setFansNotView(int fansNotView) {
        this.fansNotView = fansNotView;
    }

    public Boolean getSign() {
        return isSign;
    }

    public void setSign(Boolean sign) {
        isSign = sign;
    }

    public AdTaskModel getAdTask() {
        return adTask;
    }

    public void setAdTask(AdTaskModel adTask) {
        this.adTask = adTask;
    }

    public MineAccountModel getAccount() {
        return account;
    }

    public void setAccount(MineAccountModel account) {
        this.account = account;
    }

    public List<CollectGameModel> getCollectGames() {
        return collectGames;
    }

    public void setCollectGames(List<CollectGameModel> collectGames) {
        this.collectGames = collectGames;
    }

    public String getMoreGames() {
        return moreGames;
    }

    public void setMoreGames(String moreGames) {
        this.moreGames = moreGames;
    }

    public String getMyFavorite() {
        return myFavorite;
    }

    public void setMyFavorite(String myFavorite) {
        this.myFavorite = myFavorite;
    }
}
