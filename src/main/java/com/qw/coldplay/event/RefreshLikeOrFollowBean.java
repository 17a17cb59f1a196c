/*
 * Carries a like or follow change for one post: type picks the kind, and the other fields hold the
 * new like state and like count, the follow status and the comment count, all through plain
 * getters and setters.
 */
package com.qw.coldplay.event;

public class RefreshLikeOrFollowBean {
    private int type;//0喜爱，1关注
    /**
     * Boxed, so it stays null until set, while the int fields start at 0.
     */
    private Boolean likeBean;
    private Long likeCount;
    private int followStatusBean;
    private int commentCount;
    /**
     * Defaults to -1L rather than null, so getPostId returns a non-null value unless
     * setPostId(null) is called.
     */
    private Long postId = -1L;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Boolean getLikeBean() {
        return likeBean;
    }

    public void setLikeBean(Boolean likeBean) {
        this.likeBean = likeBean;
    }

    public Long getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(Long likeCount) {
        this.likeCount = likeCount;
    }

    public int getFollowStatusBean() {
        return followStatusBean;
    }

    public void setFollowStatusBean(int followStatusBean) {
        this.followStatusBean = followStatusBean;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public Long getPostId() {
        return postId;
    }

    public void setPostId(Long postId) {
        this.postId = postId;
    }
}
