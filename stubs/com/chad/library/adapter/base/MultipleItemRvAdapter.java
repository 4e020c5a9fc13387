// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no registry serves: an
// adapter whose rows are drawn by registered BaseItemProviders chosen by getViewType(item), written
// from the app's calls. Replaces com.chad.library.adapter.base.MultipleItemRvAdapter.
package com.chad.library.adapter.base;

import android.view.ViewGroup;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.util.ProviderDelegate;

import java.util.List;

public abstract class MultipleItemRvAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {
    protected ProviderDelegate mProviderDelegate = new ProviderDelegate();

    public MultipleItemRvAdapter(List<T> data) {
        super(data);
    }

    protected abstract int getViewType(T t);

    public abstract void registerItemProvider();

    /** Registers the providers; call it once the fields registerItemProvider() reads are set. */
    public void finishInitialize() {
        registerItemProvider();
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = getItem(position);
        return item == null ? -255 : getViewType(item);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected V onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseItemProvider<T, V> provider = mProviderDelegate.getItemProviders().get(viewType);
        V holder = createBaseViewHolder(parent, provider.layout());
        // Unlike the library, which sets these listeners in convert on each bind with the bound
        // position, this stub sets them once per holder and reads the adapter position at click
        // time, ignoring clicks that give a negative position.
        if (getOnItemClickListener() == null) {
            holder.itemView.setOnClickListener(v -> {
                int position = holder.getAdapterPosition() - getHeaderLayoutCount();
                if (position >= 0) provider.onClick(holder, mData.get(position), position);
            });
        }
        if (getOnItemLongClickListener() == null) {
            holder.itemView.setOnLongClickListener(v -> {
                int position = holder.getAdapterPosition() - getHeaderLayoutCount();
                return position >= 0 && provider.onLongClick(holder, mData.get(position), position);
            });
        }
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void convert(V helper, T item) {
        BaseItemProvider<T, V> provider = mProviderDelegate.getItemProviders().get(helper.getItemViewType());
        provider.mContext = helper.itemView.getContext();
        provider.mData = mData;
        provider.convert(helper, item, helper.getLayoutPosition() - getHeaderLayoutCount());
    }
}
