package com.qw.coldplay.mvp.model.login;

import com.qw.coldplay.mvp.model.mine.TagModel;
import java.util.List;

/**
 * A named group of tags, such as "兴趣" or "生活方式". tags is null when unset.
 */
public class TagSection {
    private String name;
    private List<TagModel> tags;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<TagModel> getTags() {
        return tags;
    }

    public void setTags(List<TagModel> tags) {
        this.tags = tags;
    }
}
