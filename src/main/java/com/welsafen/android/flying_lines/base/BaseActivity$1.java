package com.welsafen.android.flying_lines.base;

import android.view.View;

/**
 * Click listener that finishes the activity held in its activity field, whichever view is clicked.
 */
class BaseActivity$1 implements View.OnClickListener {
    BaseActivity activity;

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
