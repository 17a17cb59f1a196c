package com.qw.coldplay.mvp.model.community;

import java.util.List;

/**
 * A post with its comments. total counts all comments; data holds this page and may be null.
 */
public class PostDetailsCommentModel {
    private CommunityPostModel message;
    private int total;
    private List<DetailsCommentModel> data;

    public CommunityPostModel getMessage() {
        return message;
    }

    public void setMessage(CommunityPostModel message) {
        this.message = message;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<DetailsCommentModel> getData() {
        return data;
    }

    public void setData(List<DetailsCommentModel> data) {
        this.data = data;
    }
}
