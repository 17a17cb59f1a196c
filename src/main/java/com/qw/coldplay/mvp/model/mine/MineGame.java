/*
 * Holds one added game as plain fields with pass-through accessors. The labels list is stored and
 * returned as the same reference, so whoever holds it shares its state with this model.
 */
package com.qw.coldplay.mvp.model.mine;

import java.util.List;

/**
 * A game the user has added. labels may be null.
 */
public class MineGame {
    /**
     * Reads 0 when unset.
     */
    private int gameId;
    private String gameName;
    private String icon;
    /**
     * setLabels keeps the caller's list and getLabels hands that same list back, so adding to it
     * after the call changes this model too.
     */
    private List<String> labels;

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }
}
