/*
 * Holds one entry of a follow, fans or visitor list as plain fields with pass-through accessors.
 * The same class serves all three lists, so fields a list does not fill keep their defaults: 0 for
 * ints and null for strings.
 */
package com.qw.coldplay.mvp.model.mine;

/**
 * A user in a follow, fans or visitor list. avator keeps the server's spelling. visitTime,
 * visitNumber and hasView are only set for visitors.
 */
public class FriendModel {
    private int userId;
    /**
     * Reads 0 when unset, which the note maps to "not followed", not to -1 "hidden".
     */
    private int hasFocus;//-1不显示，0未关注，1、2已关注，3互相关注
    private String avator;
    private String gender;
    private String name;
    private String personSignature;
    private String visitTime;
    /**
     * Stays 0 for follow and fans entries, so 0 cannot tell "no visits" apart from "not a visitor
     * entry".
     */
    private int visitNumber;
    /**
     * Reads 0 when unset, which the note maps to "not viewed", so a follow or fans entry where it
     * is never set also reads as unviewed.
     */
    private int hasView;//0未查看

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getHasFocus() {
        return hasFocus;
    }

    public void setHasFocus(int hasFocus) {
        this.hasFocus = hasFocus;
    }

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPersonSignature() {
        return personSignature;
    }

    public void setPersonSignature(String personSignature) {
        this.personSignature = personSignature;
    }

    public String getVisitTime() {
        return visitTime;
    }

    public void setVisitTime(String visitTime) {
        this.visitTime = visitTime;
    }

    public int getVisitNumber() {
        return visitNumber;
    }

    public void setVisitNumber(int visitNumber) {
        this.visitNumber = visitNumber;
    }

    public int getHasView() {
        return hasView;
    }

    public void setHasView(int hasView) {
        this.hasView = hasView;
    }
}
