/*
 * Leaves beforeTextChanged and onTextChanged empty, so a subclass writes only afterTextChanged.
 * That method is declared abstract again so every subclass must supply it.
 */
package com.welsafen.android.flying_lines.widget.listener;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher for callers that only react to afterTextChanged.
 */
public abstract class OnTextChangeListener implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public abstract void afterTextChanged(Editable s);
}
