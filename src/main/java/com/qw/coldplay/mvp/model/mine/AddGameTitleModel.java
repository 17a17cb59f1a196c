package com.qw.coldplay.mvp.model.mine;

import java.util.List;

/**
 * A titled group of games that can be added. games is null when unset.
 */
public class AddGameTitleModel {
    private String title;
    private List<AddGameModel> games;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<AddGameModel> getGames() {
        return games;
    }

    public void setGames(List<AddGameModel> games) {
        this.games = games;
    }
}
