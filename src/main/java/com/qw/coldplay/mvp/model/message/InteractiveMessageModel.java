package com.qw.coldplay.mvp.model.message;

/**
 * An interactive message (comment, like and so on). myContent is text when myContentType is
 * 1 and an image url when it is 2. red is 1 while unread. id is the paging cursor; postId and
 * postUserId name the post the message is about, when there is one.
 */
public class InteractiveMessageModel {
    private Long id;
    private Long postId;
    private int postUserId;
    private String avatar;
    private String loginName;
    private String content;
    private String timeToNow;
    private int myContentType;//1文字，2图片
    private String myContent;
    private int red;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTimeToNow() {
        return timeToNow;
    }

    public void setTimeToNow(String timeToNow) {
        this.timeToNow = timeToNow;
    }

    public int getMyContentType() {
        return myContentType;
    }

    public void setMyContentType(int myContentType) {
        this.myContentType = myContentType;
    }

    public String getMyContent() {
        return myContent;
    }

    public void setMyContent(String myContent) {
        this.myContent = myContent;
    }

    public int getRed() {
        return red;
    }

    public void setRed(int red) {
        this.red = red;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPostId() {
        return postId;
    }

    public void setPostId(Long postId) {
        this.postId = postId;
    }

    public int getPostUserId() {
        return postUserId;
    }

    public void setPostUserId(int postUserId) {
        this.postUserId = postUserId;
    }
}
