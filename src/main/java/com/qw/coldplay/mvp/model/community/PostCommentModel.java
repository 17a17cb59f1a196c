package com.qw.coldplay.mvp.model.community;

/**
 * Body of a new comment. The boxed ids stay null when not set, and Gson leaves null fields out,
 * so a comment on the post has no parentId or replyUserId and a reply has no messageId.
 */
public class PostCommentModel {
    private Long messageId;
    private Long parentId;
    private Integer replyUserId;
    private int masterUserId;
    private String content;

    public Long getMessageId() {
        return messageId;
    }

    public void setMessageId(Long messageId) {
        this.messageId = messageId;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public Integer getReplyUserId() {
        return replyUserId;
    }

    public void setReplyUserId(Integer replyUserId) {
        this.replyUserId = replyUserId;
    }

    public int getMasterUserId() {
        return masterUserId;
    }

    public void setMasterUserId(int masterUserId) {
        this.masterUserId = masterUserId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
