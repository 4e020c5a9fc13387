// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no registry serves: the
// registry of item providers of a MultipleItemRvAdapter, keyed by view type, written from the app's
// calls. Replaces com.chad.library.adapter.base.util.ProviderDelegate.
package com.chad.library.adapter.base.util;

import android.util.SparseArray;

import com.chad.library.adapter.base.provider.BaseItemProvider;

public class ProviderDelegate {
    private final SparseArray<BaseItemProvider> mItemProviders = new SparseArray<>();

    public void registerProvider(BaseItemProvider provider) {
        // This stub skips a null provider without complaint, whereas BaseRecyclerViewAdapterHelper
        // throws on one.
        if (provider != null) mItemProviders.put(provider.viewType(), provider);
    }

    public SparseArray<BaseItemProvider> getItemProviders() {
        return mItemProviders;
    }
}
