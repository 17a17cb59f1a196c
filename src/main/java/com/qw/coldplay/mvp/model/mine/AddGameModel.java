/*
 * Holds one selectable game with pass-through accessors. The checked flag lives on the model
 * instance itself, so a pick lasts only as long as that same instance is kept and shown.
 */
package com.qw.coldplay.mvp.model.mine;

/**
 * A game that can be added. checked is client state and false until the user picks it.
 */
public class AddGameModel {
    private int id;
    private String name;
    private String icon;
    /**
     * Reads 0 when unset, the same value as a game with no users.
     */
    private int userNum;
    /**
     * Only setChecked changes it, and nothing here limits how many games can be checked at once.
     */
    private boolean checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getUserNum() {
        return userNum;
    }

    public void setUserNum(int userNum) {
        this.userNum = userNum;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
