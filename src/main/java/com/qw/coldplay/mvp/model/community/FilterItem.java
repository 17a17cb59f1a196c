package com.qw.coldplay.mvp.model.community;

import java.io.Serializable;

/**
 * One filter option. It is Serializable because FilterView deep-copies the section list by
 * serialisation. check is false until the option is picked.
 */
public class FilterItem implements Serializable {
    private String title;
    private String item;
    private String key;
    private boolean check;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
