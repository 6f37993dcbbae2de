/*
 * Receives scroll changes as new and old left and top offsets.
 */
package com.welsafen.android.flying_lines.view.newreader;

public  interface ScrollChangeListener {
    void onScrollChanged(int l, int t, int oldl, int oldt);


}
