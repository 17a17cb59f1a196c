/*
 * Holds one comment together with where it sits in a list, as a mutable bean with plain getters
 * and setters; pos and add keep their defaults until they are set.
 */
package com.qw.coldplay.event;

import com.qw.coldplay.mvp.model.community.DetailsCommentModel;

public class RefreshCommentBean {
    private DetailsCommentModel detailsCommentModel;
    /**
     * Starts at -1, which no list index can equal, so a position that was never set stays distinct
     * from index 0.
     */
    private int pos = -1;
    private boolean add = false;

    public DetailsCommentModel getDetailsCommentModel() {
        return detailsCommentModel;
    }

    public void setDetailsCommentModel(DetailsCommentModel detailsCommentModel) {
        this.detailsCommentModel = detailsCommentModel;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }
}
