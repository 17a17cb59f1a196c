/*
 * Wraps a FilterItem as one row of a sectioned list built on SectionEntity. The one-argument
 * constructor makes an item row, and the two-argument one makes a header row.
 */
package com.qw.coldplay.mvp.model.community;

import com.chad.library.adapter.base.entity.SectionEntity;

public class FilterSection extends SectionEntity<FilterItem> {
    /**
     * Defaults to empty, so an item row, which never sets it, returns "" rather than null from
     * getHeader.
     */
    private String header = "";

    /**
     * Only the item constructor sets this, so on header rows it stays null unless setFilterItem is
     * called.
     */
    private FilterItem filterItem;

    public FilterSection(FilterItem filterItem) {
        super(filterItem);
        this.filterItem = filterItem;
    }

    public FilterSection(boolean isHeader, String header) {
        super(isHeader, header);
        this.header = header;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public FilterItem getFilterItem() {
        return filterItem;
    }

    public void setFilterItem(FilterItem filterItem) {
        this.filterItem = filterItem;
    }
}
