// Replacement for BaseRecyclerViewAdapterHelper 2.x: a BaseQuickAdapter whose rows pick their layout by MultiItemEntity.getItemType(), with expand/collapse of group rows.
package com.chad.library.adapter.base;

import android.util.SparseIntArray;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private final SparseIntArray mLayouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        mLayouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = getItem(position);
        // A null item gives type 0 in this stub, unlike the library, which gives its own default
        // view type.
        return item != null ? item.getItemType() : 0;
    }

    @Override
    protected int getLayoutId(int viewType) {
        // A type never passed to addItemType gives layout 0 here, unlike the library, which
        // returns a not-found marker.
        return mLayouts.get(viewType);
    }

    /** Shows the sub-items of the group at this data position right after it. */
    public void expand(int position) {
        AbstractExpandableItem<?> group = expandable(position);
        if (group == null || group.isExpanded()) {
            return;
        }
        group.setExpanded(true);
        @SuppressWarnings("unchecked")
        List<T> subItems = (List<T>) group.getSubItems();
        mData.addAll(position + 1, subItems);
        int adapterPosition = position + getHeaderLayoutCount();
        notifyItemChanged(adapterPosition);
        notifyItemRangeInserted(adapterPosition + 1, subItems.size());
    }

    /** Hides the sub-items of the group at this data position. */
    public void collapse(int position) {
        AbstractExpandableItem<?> group = expandable(position);
        if (group == null || !group.isExpanded()) {
            return;
        }
        group.setExpanded(false);
        int removed = 0;
        // Removes only the direct sub-items, unlike the library, which also removes the rows of
        // sub-items that are themselves expanded.
        for (Object sub : group.getSubItems()) {
            if (mData.remove(sub)) {
                removed++;
            }
        }
        int adapterPosition = position + getHeaderLayoutCount();
        notifyItemChanged(adapterPosition);
        notifyItemRangeRemoved(adapterPosition + 1, removed);
    }

    private AbstractExpandableItem<?> expandable(int position) {
        T item = getItem(position);
        return item instanceof AbstractExpandableItem ? (AbstractExpandableItem<?>) item : null;
    }
}
