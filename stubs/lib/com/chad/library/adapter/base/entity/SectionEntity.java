// Stand-in for the unserved BaseRecyclerViewAdapterHelper 2.x class SectionEntity, written from
// the project's callers (FilterSection, GameSection, the section adapters), not from its source.
package com.chad.library.adapter.base.entity;

import java.io.Serializable;

/**
 * A row of a sectioned list: a header row carries header text, an item row carries t.
 */
public abstract class SectionEntity<T> implements Serializable {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.t = t;
    }
}
