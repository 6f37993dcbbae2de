// Replacement for BaseRecyclerViewAdapterHelper 2.x: the item contract of BaseMultiItemQuickAdapter.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    /** The view type that picks this item's layout (see BaseMultiItemQuickAdapter.addItemType). */
    int getItemType();
}
