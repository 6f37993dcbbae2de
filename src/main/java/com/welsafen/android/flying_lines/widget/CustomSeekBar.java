/*
 * Wraps AppCompatSeekBar so callers get progress changes with the bar typed as CustomSeekBar. The
 * constructor installs an internal SeekBar listener that forwards each change to the listener set
 * through setOnProgressChangedListener.
 */
package com.welsafen.android.flying_lines.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * SeekBar that reports progress changes through OnProgressChangedListener with itself as the bar.
 */
public class CustomSeekBar extends AppCompatSeekBar {
    private OnProgressChangedListener mListener;

    public interface OnProgressChangedListener {
        void onProgressChanged(CustomSeekBar bar, int progress, boolean fromUser);
    }

    public CustomSeekBar(Context context) {
        this(context, null);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The forwarding listener is installed here, so a later setOnSeekBarChangeListener call
        // from outside would replace it and the OnProgressChangedListener would stop receiving
        // changes.
        setOnSeekBarChangeListener(new SimpleOnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // With no listener set, changes are dropped; setting null later turns forwarding
                // off again.
                if (mListener != null) {
                    mListener.onProgressChanged(CustomSeekBar.this, progress, fromUser);
                }
            }
        });
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        mListener = listener;
    }
}
