/*
 * Gives an empty body for each of the three SeekBar.OnSeekBarChangeListener callbacks, so a
 * subclass overrides only the ones it needs.
 */
package com.welsafen.android.flying_lines.widget;

import android.widget.SeekBar;

public class SimpleOnSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
