/*
 * Drives the InputMethodManager. Opening focuses the field first, and closing goes through any
 * view's window token. hideKeyboard closes the keyboard when a touch falls outside the focused
 * text field.
 */
package com.welsafen.android.flying_lines.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Shows and hides the soft keyboard.
 */
public class KeyBoardUtil {

    public static void openKeybord(EditText editText, Context context) {
        // Focus comes first, because showSoftInput acts on the view that has input focus.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void closeKeybord(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any attached view of the window serves, since only its window token is used.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Hides the keyboard when a touch lands outside the focused text field.
     */
    public static void hideKeyboard(MotionEvent ev, View focus, Activity activity) {
        // A null focus also returns here, since instanceof is false for null.
        if (!(focus instanceof EditText)) return;
        Rect rect = new Rect();
        // The visible rect is in screen coordinates, matching the raw touch point; e.g. a touch at
        // y 1800 outside a field spanning y 300 to 420 closes the keyboard.
        focus.getGlobalVisibleRect(rect);
        if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
            closeKeybord(focus, activity);
        }
    }
}
