/*
 * Adds to the shared page-turn state the scroll offset used by vertical scrolling.
 */
package com.welsafen.android.flying_lines.reader.animation;

/**
 * Continuous vertical scrolling: offset is how far the current page is pushed up (0 to page
 * height); the following page is drawn below it.
 */
public class ScrollPageAnim extends PageAnimation {
    public float offset;
}
