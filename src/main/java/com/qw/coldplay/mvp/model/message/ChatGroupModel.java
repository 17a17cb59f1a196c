package com.qw.coldplay.mvp.model.message;

/**
 * A game chat group: its IM group id and name. Both are null when unset.
 */
public class ChatGroupModel {
    private String groupId;
    private String name;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
