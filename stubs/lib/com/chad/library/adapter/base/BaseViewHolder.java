// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseViewHolder, which no registry serves in that
// API; written from this app's callers, not from the maker's source.
package com.chad.library.adapter.base;

import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder with chained setters. Ids given to addOnClickListener / addOnLongClickListener report
 * to the adapter's child listeners with the row's data index.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    BaseQuickAdapter adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    public <T extends View> T getView(@IdRes int viewId) {
        return itemView.findViewById(viewId);
    }

    public BaseViewHolder setText(@IdRes int viewId, CharSequence value) {
        ((TextView) getView(viewId)).setText(value);
        return this;
    }

    /** visible true shows the view, false makes it GONE. */
    public BaseViewHolder setGone(@IdRes int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseViewHolder setImageResource(@IdRes int viewId, int resId) {
        ((ImageView) getView(viewId)).setImageResource(resId);
        return this;
    }

    public BaseViewHolder setBackgroundColor(@IdRes int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }

    public BaseViewHolder setChecked(@IdRes int viewId, boolean checked) {
        ((Checkable) getView(viewId)).setChecked(checked);
        return this;
    }

    @SuppressWarnings("unchecked")
    public BaseViewHolder addOnClickListener(@IdRes int... viewIds) {
        for (int id : viewIds) {
            View v = getView(id);
            if (v != null) v.setOnClickListener(c -> {
                if (adapter != null && adapter.mOnItemChildClickListener != null && dataPosition() >= 0)
                    adapter.mOnItemChildClickListener.onItemChildClick(adapter, c, dataPosition());
            });
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    public BaseViewHolder addOnLongClickListener(@IdRes int... viewIds) {
        for (int id : viewIds) {
            View v = getView(id);
            if (v != null) v.setOnLongClickListener(c -> adapter != null && adapter.mOnItemChildLongClickListener != null
                    && dataPosition() >= 0 && adapter.mOnItemChildLongClickListener.onItemChildLongClick(adapter, c, dataPosition()));
        }
        return this;
    }

    private int dataPosition() {
        return getLayoutPosition() - adapter.getHeaderLayoutCount();
    }
}
