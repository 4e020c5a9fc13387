// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no registry serves: a row
// with sub-rows that BaseQuickAdapter.expand/collapse insert and remove.
// Replaces com.chad.library.adapter.base.entity.IExpandable.
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
