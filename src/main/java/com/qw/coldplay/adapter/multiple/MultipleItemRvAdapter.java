/*
 * Lets one list mix row layouts. getViewType maps each item to a type, and the provider registered
 * for that type supplies the layout through its @ItemProviderTag and binds the row.
 * finishInitialize must run before any row is created, since mItemProviders stays null until then.
 */
package com.qw.coldplay.adapter.multiple;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 类描述：多布局Adapter，每种viewType交给一个ItemProvider
 * Subclasses call finishInitialize() at the end of their constructor.
 */
public abstract class MultipleItemRvAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {
    private SparseArray<BaseItemProvider> mItemProviders;
    protected ProviderDelegate mProviderDelegate;

    public MultipleItemRvAdapter(@Nullable List<T> data) {
        super(data);
    }

    /**
     * Registers the providers and hands each one the adapter's list.
     */
    @SuppressWarnings("unchecked")
    public void finishInitialize() {
        mProviderDelegate = new ProviderDelegate();
        registerItemProvider();
        mItemProviders = mProviderDelegate.getItemProviders();
        for (int i = 0; i < mItemProviders.size(); i++) {
            // Providers read rows through mData, so they share the adapter's list object.
            mItemProviders.valueAt(i).mData = mData;
        }
    }

    protected abstract int getViewType(T t);

    public abstract void registerItemProvider();

    @Override
    protected int getDefItemViewType(int position) {
        return getViewType(mData.get(position));
    }

    @Override
    protected V onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // getViewType must return a type with a registered provider; otherwise get returns null
        // and this lookup throws.
        return createBaseViewHolder(parent, mItemProviders.get(viewType).getClass().getAnnotation(ItemProviderTag.class).layout());
    }

    /**
     * Row clicks go to the provider's onClick / onLongClick unless the adapter has its own listener.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void convert(V helper, T item) {
        BaseItemProvider<T, V> provider = mItemProviders.get(helper.getItemViewType());
        provider.mContext = helper.itemView.getContext();
        provider.mData = mData; // setNewData may have replaced the list
        // Subtracting the headers turns position into an index into mData: with one header, layout
        // position 3 is item 2.
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        provider.convert(helper, item, position);
        // A listener set on the adapter wins, so the provider's onClick runs only when none is
        // set.
        if (getOnItemClickListener() == null) {
            helper.itemView.setOnClickListener(v -> provider.onClick(helper, item, position));
        }
        if (getOnItemLongClickListener() == null) {
            helper.itemView.setOnLongClickListener(v -> provider.onLongClick(helper, item, position));
        }
    }
}
