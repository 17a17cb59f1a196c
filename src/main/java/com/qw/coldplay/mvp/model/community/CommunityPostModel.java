/*
 * Holds one community row as plain mutable state: each field has a getter that returns it as it is
 * and a setter that replaces it, with no checks or conversions. The nested GameInfo holds the same
 * kind of state for the attached game or topic. No accessor is synchronized, so a row changed on
 * one thread and read on another needs outside coordination. Primitive fields read 0 or false when
 * never set, while boxed ones read null.
 */
package com.qw.coldplay.mvp.model.community;

/**
 * A post (dynamic) in a community list, or an ad when ad is true. id, userId, likeNum and like
 * are boxed and null until set. type picks the row layout: 1 text, 2 images, 3 video, 4-6 game,
 * 7-9 topic. gameInfo is null for posts without a game or topic.
 */
public class CommunityPostModel {
    private Long id;
    private Integer userId;
    private String coldId;
    private String avatar;
    private String gender;
    private String loginName;
    /**
     * Primitive, so a row whose status was never set reads 0, which is not the online value 2.
     */
    private int loginStatus;//2在线
    private String userLoginStatus;
    private String distance;
    private String star;
    private String num;
    private String textContent;
    /**
     * Null when unset, so check it before splitting on commas; "a.jpg,b.jpg" splits into two image
     * urls.
     */
    private String otherContent;//图片地址，逗号分隔
    private String timeToNow;
    /**
     * Boxed, so assigning getLikeNum() to a long or adding 1 to it throws NullPointerException
     * while it is null; check for null before updating the count after a like.
     */
    private Long likeNum;
    /**
     * A Boolean rather than a boolean, so it has three states, null, true and false; writing if
     * (getLike()) throws NullPointerException while it is unset.
     */
    private Boolean like;
    /**
     * Primitive, so an unset value reads 0, which the note maps to "not followed", not to -1
     * "hidden".
     */
    private int followStatus;//-1不显示，0未关注，1、2已关注，3互相关注
    /**
     * Reads 0 when unset, which cannot be told apart from a post that has no comments.
     */
    private int commentsNum;
    /**
     * Defaults to 0, which lies outside the 1 to 9 layout range, so a row never given a type
     * matches no documented layout.
     */
    private int type;
    /**
     * ad, adTag and adUrl are set independently of the post fields, and setting ad clears nothing
     * else.
     */
    private boolean ad;
    private String adTag;
    private String adUrl;
    /**
     * Stored as the reference passed in. If the same GameInfo is also given to a
     * GamePageHeadModel, edits through either holder show in both.
     */
    private GameInfo gameInfo;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getColdId() {
        return coldId;
    }

    public void setColdId(String coldId) {
        this.coldId = coldId;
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

    public int getLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(int loginStatus) {
        this.loginStatus = loginStatus;
    }

    public String getUserLoginStatus() {
        return userLoginStatus;
    }

    public void setUserLoginStatus(String userLoginStatus) {
        this.userLoginStatus = userLoginStatus;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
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

    public String getTimeToNow() {
        return timeToNow;
    }

    public void setTimeToNow(String timeToNow) {
        this.timeToNow = timeToNow;
    }

    public Long getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(Long likeNum) {
        this.likeNum = likeNum;
    }

    public Boolean getLike() {
        return like;
    }

    public void setLike(Boolean like) {
        this.like = like;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public int getCommentsNum() {
        return commentsNum;
    }

    public void setCommentsNum(int commentsNum) {
        this.commentsNum = commentsNum;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isAd() {
        return ad;
    }

    public void setAd(boolean ad) {
        this.ad = ad;
    }

    public String getAdTag() {
        return adTag;
    }

    public void setAdTag(String adTag) {
        this.adTag = adTag;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public GameInfo getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    /**
     * The game or topic a post belongs to. Also used by GamePageHeadModel.
     */
    public static class GameInfo {
        /**
         * A primitive int that reads 0 when unset, unlike the outer post id, which is a boxed Long
         * that reads null.
         */
        private int id;
        private String name;
        private String icon;
        private String remark;
        private String alias;//游戏类型，用于打点
        /**
         * Null for a game or topic that was built without a url.
         */
        private String url;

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

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
