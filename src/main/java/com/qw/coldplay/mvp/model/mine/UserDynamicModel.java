/*
 * Carries one dynamic's id, its owning user's id, its text and its comma-joined other content,
 * with no logic beyond plain getters and setters.
 */
package com.qw.coldplay.mvp.model.mine;

/**
 * One of a user's dynamics. id is boxed and null until set; otherContent is comma-separated.
 */
public class UserDynamicModel {
    private Long id;
    /**
     * Unlike the boxed id, userId is a primitive, so an unset value reads 0, not null.
     */
    private int userId;
    private String textContent;
    private String otherContent;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public String getOtherContent() {
        return otherContent;
    }

    public void setOtherContent(String otherContent) {
        this.otherContent = otherContent;
    }
}
