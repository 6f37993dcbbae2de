/*
 * A plain enum of five constants, carrying no fields or methods.
 */
package com.welsafen.android.flying_lines.reader.page;

public enum PageMode {
    SIMULATION,
    COVER,
    SLIDE,
    NONE,
    SCROLL;
}
