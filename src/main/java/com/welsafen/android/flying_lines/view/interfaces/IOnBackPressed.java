/*
 * Declares a single method, onBackPressed, which returns a boolean to its caller.
 */
package com.welsafen.android.flying_lines.view.interfaces;

public interface IOnBackPressed {
    boolean onBackPressed();
}
