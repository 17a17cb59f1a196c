package com.qw.coldplay.mvp.model.community;

import java.util.List;

/**
 * Header of a game community page. gameInfo and avatars are null when unset; attention is
 * true when the user follows the game.
 */
public class GamePageHeadModel {
    private CommunityPostModel.GameInfo gameInfo;
    private List<String> avatars;
    private int num;
    private boolean attention;

    public CommunityPostModel.GameInfo getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(CommunityPostModel.GameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    public List<String> getAvatars() {
        return avatars;
    }

    public void setAvatars(List<String> avatars) {
        this.avatars = avatars;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isAttention() {
        return attention;
    }

    public void setAttention(boolean attention) {
        this.attention = attention;
    }
}
