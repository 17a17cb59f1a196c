/*
 * Holds one titled, subtitled group of a user's dynamics; setList keeps the caller's list
 * reference and getList returns that same list, so edits through either side are seen by both.
 */
package com.qw.coldplay.mvp.model.mine;

import java.util.List;

/**
 * A titled group of a user's dynamics. list is null when unset.
 */
public class UserDynamic {
    private String subTitle;
    private String title;
    private List<UserDynamicModel> list;

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<UserDynamicModel> getList() {
        return list;
    }

    public void setList(List<UserDynamicModel> list) {
        this.list = list;
    }
}
