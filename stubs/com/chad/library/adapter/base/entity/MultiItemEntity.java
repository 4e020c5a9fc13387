// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no registry serves: a row
// that names its view type. Replaces com.chad.library.adapter.base.entity.MultiItemEntity.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
