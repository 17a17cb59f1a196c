/*
 * Abstract renderer for one kind of list item: subclasses bind a data item to its view holder and
 * handle click and long click, using the public data list and context.
 */
package com.qw.coldplay.adapter.multiple;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 类描述：Item基类
 */

public abstract class BaseItemProvider<T, V extends BaseViewHolder> {
    public List<T> mData;//Item数据
    public Context mContext;

    public abstract void convert(V helper, T data, int position);

    public abstract void onClick(V helper, T data, int position);

    public abstract boolean onLongClick(V helper, T data, int position);
}
