/*
 * Looks up children of one inflated view by id and caches each result in a SparseArray, so
 * repeated lookups skip findViewById.
 */
package com.welsafen.android.flying_lines.widget.nicedialog;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Finds and caches the views of a NiceDialog's layout by id.
 */
public class ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    private ViewHolder(View view) {
        convertView = view;
    }

    public static ViewHolder create(View view) {
        return new ViewHolder(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // A null result is cached too, but it still reads as a miss, so an absent id is searched
        // for again on each call.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: if the caller's expected type differs from the real view, a
        // ClassCastException is thrown where the result is used.
        return (T) view;
    }

    public void setText(int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        textView.setText(text);
    }

    public void setOnClickListener(int viewId, View.OnClickListener clickListener) {
        getView(viewId).setOnClickListener(clickListener);
    }
}
