package com.qw.coldplay.mvp.model.community;

/**
 * A game or topic that a new post can be attached to. viewType 1 is a topic and 2 a game.
 * id is boxed and null until set.
 */
public class PostTopicModel {
    private Integer id;
    private int viewType;
    private String icon;
    private String name;
    private String tag;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
