/*
 * Describes a user's skill in one game: an icon, the game name, free label strings and an ordered
 * list of DetailsBean rows, each a name paired with a value.
 */
package com.qw.coldplay.mvp.model.mine;

import java.util.List;

/**
 * A user's skill in one game. labels and detailsList are null when unset.
 */
public class UserSkillModel {
    private String icon;
    private String gameName;
    private List<String> labels;
    /**
     * DetailsBean is a static nested class, so its rows can be created on their own without any
     * UserSkillModel instance.
     */
    private List<DetailsBean> detailsList;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public List<DetailsBean> getDetailsList() {
        return detailsList;
    }

    public void setDetailsList(List<DetailsBean> detailsList) {
        this.detailsList = detailsList;
    }

    /**
     * One name and value line of a skill.
     */
    public static class DetailsBean {
        /**
         * Both name and value are stored as given, as strings, with no parsing or checks.
         */
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
