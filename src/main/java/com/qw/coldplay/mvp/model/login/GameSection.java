/*
 * Wraps an AddGameModel as one row of a sectioned list built on SectionEntity. The single-argument
 * constructor makes a game row, and the boolean-plus-string one makes a header row.
 */
package com.qw.coldplay.mvp.model.login;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.qw.coldplay.mvp.model.mine.AddGameModel;

public class GameSection extends SectionEntity<AddGameModel> {
    /**
     * Defaults to empty, so a game row, which never sets it, returns "" rather than null from
     * getHeader.
     */
    private String header = "";

    /**
     * Only the game-row constructor sets this, so header rows keep null here unless setGameModel
     * is called.
     */
    private AddGameModel gameModel;

    public GameSection(AddGameModel gameModel) {
        super(gameModel);
        this.gameModel = gameModel;
    }

    public GameSection(boolean isHeader, String header) {
        super(isHeader, header);
        this.header = header;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public AddGameModel getGameModel() {
        return gameModel;
    }

    public void setGameModel(AddGameModel gameModel) {
        this.gameModel = gameModel;
    }
}
