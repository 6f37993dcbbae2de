/*
 * Holds the list behind a TagFlowLayout and creates one view per item through the abstract
 * getView. The layout registers itself as the data-changed listener and rebuilds its tags whenever
 * notifyDataChanged is called.
 */
package com.welsafen.android.flying_lines.widget.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Supplies the tag views of a TagFlowLayout from a list of items.
 */
public abstract class TagAdapter<T> {
    /**
     * The list is kept as passed in, so edits to it show only after notifyDataChanged.
     */
    private final List<T> mTagDatas;
    private OnDataChangedListener mOnDataChangedListener;

    interface OnDataChangedListener {
        void onChanged();
    }

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    public int getCount() {
        // A null list counts as empty, so the layout asks for no items.
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    /** Rebuilds the tag views of the layout showing this adapter. */
    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
