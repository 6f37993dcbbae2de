/*
 * Holds the unlock-in-progress flag that every page-turn style inherits from this base.
 */
package com.welsafen.android.flying_lines.reader.animation;

/**
 * Page-by-page turning (tap or swipe). unLocking is set by the reader while it unlocks the chapter
 * in view, so a second unlock is not started.
 */
public class PageAnimation {
    public boolean unLocking;
}
