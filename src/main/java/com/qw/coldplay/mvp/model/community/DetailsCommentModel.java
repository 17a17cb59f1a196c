/*
 * Groups one parent CommentModel with a list of child comments and a separate child count. It is
 * Serializable so it can be passed where Java serialization is used.
 */
package com.qw.coldplay.mvp.model.community;

import java.io.Serializable;
import java.util.List;

public class DetailsCommentModel implements Serializable {
    private CommentModel parent;
    /**
     * Stored on its own and not derived from sons, and neither setter updates the other, so the
     * two can differ (a count of 10 with 3 entries listed).
     */
    private int sonSize;
    private List<CommentModel> sons;

    public CommentModel getParent() {
        return parent;
    }

    public void setParent(CommentModel parent) {
        this.parent = parent;
    }

    public int getSonSize() {
        return sonSize;
    }

    public void setSonSize(int sonSize) {
        this.sonSize = sonSize;
    }

    public List<CommentModel> getSons() {
        return sons;
    }

    public void setSons(List<CommentModel> sons) {
        this.sons = sons;
    }
}
