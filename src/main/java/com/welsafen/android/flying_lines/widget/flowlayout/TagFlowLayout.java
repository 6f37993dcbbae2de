/*
 * Fills the flow with one view per adapter item and tracks the selected positions in an
 * insertion-ordered set. setAdapter registers the layout with the adapter and builds the views.
 * Each data change tears all views down and rebuilds them, which also clears the selection. A tag
 * click first toggles the position and its view's selected state and reports the set to the select
 * listener; only then is the tag click listener called.
 */
package com.welsafen.android.flying_lines.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * FlowLayout filled from a TagAdapter. A tap on a tag calls the OnTagClickListener and toggles the
 * tag's selection (the tag view's selected state); the OnSelectListener then receives the positions
 * selected. Changing the adapter or its data clears the selection.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {
    private TagAdapter mTagAdapter;
    private final Set<Integer> mSelectedView = new LinkedHashSet<>();
    private OnSelectListener mOnSelectListener;
    private OnTagClickListener mOnTagClickListener;

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        // The adapter must not be null. After this link, calling notifyDataChanged on the adapter
        // rebuilds this layout.
        mTagAdapter.setOnDataChangedListener(this);
        changeAdapter();
    }

    /** Positions of the selected tags. */
    public Set<Integer> getSelectedList() {
        // Returns a copy, so callers cannot change the selection through it; the copy does not
        // keep the selection order.
        return new HashSet<>(mSelectedView);
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        mSelectedView.clear();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            final int position = i;
            // All tag views are created anew on every change; none are reused.
            final View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            tagView.setOnClickListener(v -> {
                toggle(tagView, position);
                if (mOnTagClickListener != null) {
                    // The click listener's return value is ignored, and the selection has already
                    // toggled by the time it runs.
                    mOnTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                }
            });
            addView(tagView);
        }
    }

    private void toggle(View tagView, int position) {
        // remove reports whether the position was selected, and that result decides which way the
        // toggle goes.
        if (mSelectedView.remove(position)) {
            tagView.setSelected(false);
        } else {
            mSelectedView.add(position);
            tagView.setSelected(true);
        }
        if (mOnSelectListener != null) {
            // The listener gets a copy of the current selection.
            mOnSelectListener.onSelected(new HashSet<>(mSelectedView));
        }
    }
}
