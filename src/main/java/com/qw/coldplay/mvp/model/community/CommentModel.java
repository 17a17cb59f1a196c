/*
 * Carries one comment or reply as plain fields with getters and setters. Serializable lets it go
 * into Intent extras or Bundles, and every field is a primitive, a String or a Long, all of which
 * serialize.
 */
package com.qw.coldplay.mvp.model.community;

import java.io.Serializable;

/**
 * One comment or reply. id is boxed and null until set. gender is "女" or "男".
 * replayUsername is the name of the user replied to, empty or null for a top-level comment.
 */
public class CommentModel implements Serializable {
    /**
     * Because id is boxed, passing getId() where a long is expected, such as toCommentChild's
     * parentId, unboxes it and throws NullPointerException while it is null.
     */
    private Long id;
    private int userId;
    private String avatar;
    private String gender;
    private String loginName;
    private String timeToNow;
    /**
     * likeNum and like are set separately, and no setter keeps the count in step with the flag, so
     * code that toggles like must adjust likeNum itself.
     */
    private int likeNum;
    private String content;
    private String replayUsername;
    private boolean like;
    /**
     * canDelete is only stored; nothing in this class decides it.
     */
    private boolean canDelete;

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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getTimeToNow() {
        return timeToNow;
    }

    public void setTimeToNow(String timeToNow) {
        this.timeToNow = timeToNow;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReplayUsername() {
        return replayUsername;
    }

    public void setReplayUsername(String replayUsername) {
        this.replayUsername = replayUsername;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public boolean isCanDelete() {
        return canDelete;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }
}
