/*
 * Holds the unread counters from one fetch as plain fields with pass-through accessors. Nothing
 * here adds the counters together, so a combined badge has to sum redNum, fansNotView and
 * visitNotView itself, for example 3 + 1 + 0 = 4.
 */
package com.qw.coldplay.mvp.model.message;

/**
 * Unread counts. The ints read 0 when unset; data is null when unset.
 */
public class MessageNumModel {
    /**
     * An unset counter reads 0, the same value as "nothing unread".
     */
    private int redNum;
    private int fansNotView;
    private int visitNotView;
    private String data;

    public int getRedNum() {
        return redNum;
    }

    public void setRedNum(int redNum) {
        this.redNum = redNum;
    }

    public int getFansNotView() {
        return fansNotView;
    }

    public void setFansNotView(int fansNotView) {
        this.fansNotView = fansNotView;
    }

    public int getVisitNotView() {
        return visitNotView;
    }

    public void setVisitNotView(int visitNotView) {
        this.visitNotView = visitNotView;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
