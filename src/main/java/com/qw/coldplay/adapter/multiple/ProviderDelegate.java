package com.qw.coldplay.adapter.multiple;

import android.util.SparseArray;

/**
 * 类描述：按viewType保存ItemProvider
 */
public class ProviderDelegate {
    private SparseArray<BaseItemProvider> mItemProviders = new SparseArray<>();

    /**
     * The provider's @ItemProviderTag gives its view type; the first provider of a type is kept.
     */
    public void registerProvider(BaseItemProvider provider) {
        ItemProviderTag tag = provider.getClass().getAnnotation(ItemProviderTag.class);
        if (tag == null) {
            throw new ItemProviderAnnotationException(provider.getClass().getName() + " must have an @ItemProviderTag");
        }
        if (mItemProviders.get(tag.viewType()) == null) {
            mItemProviders.put(tag.viewType(), provider);
        }
    }

    public SparseArray<BaseItemProvider> getItemProviders() {
        return mItemProviders;
    }
}
