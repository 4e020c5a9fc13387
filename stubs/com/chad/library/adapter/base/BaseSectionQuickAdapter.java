// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no registry serves: an
// adapter of SectionEntity rows where header rows use their own layout and convertHead(), written
// from the app's calls. Replaces com.chad.library.adapter.base.BaseSectionQuickAdapter.
package com.chad.library.adapter.base;

import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

public abstract class BaseSectionQuickAdapter<T extends SectionEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    protected static final int SECTION_HEADER_VIEW = 0x00000444;
    protected int mSectionHeadResId;

    public BaseSectionQuickAdapter(int layoutResId, int sectionHeadResId, List<T> data) {
        super(layoutResId, data);
        mSectionHeadResId = sectionHeadResId;
    }

    protected abstract void convertHead(K helper, T item);

    @Override
    protected int getDefItemViewType(int position) {
        return getData().get(position).isHeader ? SECTION_HEADER_VIEW : 0;
    }

    @Override
    protected boolean isFixedViewType(int type) {
        return super.isFixedViewType(type) || type == SECTION_HEADER_VIEW;
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return viewType == SECTION_HEADER_VIEW ? createBaseViewHolder(getItemView(mSectionHeadResId, parent))
                : super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() == SECTION_HEADER_VIEW) {
            // The library's BaseRecyclerViewAdapterHelper first calls setFullSpan on a header so
            // that it spans a staggered grid, but this stub binds the header through convertHead
            // without doing so.
            convertHead(holder, getItem(position - getHeaderLayoutCount()));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }
}
