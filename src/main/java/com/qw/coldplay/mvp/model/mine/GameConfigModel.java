package com.qw.coldplay.mvp.model.mine;

import java.util.List;

/**
 * A game configuration, edited in place and sent back. gameDetails is null when unset.
 */
public class GameConfigModel {
    private List<GameConfigItemModel> gameDetails;

    public List<GameConfigItemModel> getGameDetails() {
        return gameDetails;
    }

    public void setGameDetails(List<GameConfigItemModel> gameDetails) {
        this.gameDetails = gameDetails;
    }
}
