/*
 * Stand-in for the FlowLayout library's TagAdapter, which no registry serves; written from this
 * app's callers. It keeps the caller's list, so changes to that list show after notifyDataChanged.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> mTagDatas;
    TagFlowLayout mTagFlowLayout; // the layout showing these tags

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void notifyDataChanged() {
        if (mTagFlowLayout != null) mTagFlowLayout.changeAdapter();
    }
}
