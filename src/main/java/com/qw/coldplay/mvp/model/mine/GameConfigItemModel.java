/*
 * Holds one editable row of a game configuration as plain fields with pass-through accessors. The
 * type decides how value is edited against the options in enumValue, and value is overwritten in
 * place through setValue.
 */
package com.qw.coldplay.mvp.model.mine;

/**
 * One row of a game configuration. enumValue holds the comma-separated options and value the
 * chosen ones, also comma-separated.
 */
public class GameConfigItemModel {
    private String title;
    /**
     * Defaults to 0, which lies outside the 1 to 4 range in the note, so a row never given a type
     * matches no editing mode.
     */
    private int type;//1输入，2单选，3多选，4只读
    /**
     * For a multi-choice row, "a,b" selects two entries of enumValue, while a single-choice row
     * holds one entry; null means nothing is chosen yet.
     */
    private String value;
    private String enumValue;
    /**
     * False unless set.
     */
    private boolean hasLine;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getEnumValue() {
        return enumValue;
    }

    public void setEnumValue(String enumValue) {
        this.enumValue = enumValue;
    }

    public boolean getHasLine() {
        return hasLine;
    }

    public void setHasLine(boolean hasLine) {
        this.hasLine = hasLine;
    }
}
