/*
 * Fold state lives in isExpand, which only setExpand changes. A tap never changes it and only
 * reports the opposite state to the listener, so with no listener a tap does nothing. Folding
 * comes from maxLines together with the end ellipsize set in the constructor.
 */
package com.welsafen.android.flying_lines.widget.textview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that, folded, shows at most FOLD_LINES lines ending in an ellipsis, and unfolded shows
 * all text. A tap asks the OnTipClickListener with the state the text should change to; the owner
 * applies it with setExpand.
 */
public class FoldTextView extends AppCompatTextView {
    private static final int FOLD_LINES = 3;
    private boolean isExpand;
    private OnTipClickListener mTipClickListener;

    public interface OnTipClickListener {
        void onTipClick(boolean flag);
    }

    public FoldTextView(Context context) {
        this(context, null);
    }

    public FoldTextView(Context context, AttributeSet attrs) {
        // textViewStyle as the default attribute keeps the platform TextView styling for the
        // shorter constructors.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public FoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(FOLD_LINES);
        setOnClickListener(v -> {
            if (mTipClickListener != null) {
                // Folded text reports true, asking to expand, and unfolded text reports false.
                mTipClickListener.onTipClick(!isExpand);
            }
        });
    }

    public FoldTextView setExpand(boolean expand) {
        isExpand = expand;
        // Integer.MAX_VALUE lifts the line limit, so the end ellipsis no longer cuts anything.
        setMaxLines(expand ? Integer.MAX_VALUE : FOLD_LINES);
        return this;
    }

    public void setOnTipClickListener(OnTipClickListener listener) {
        mTipClickListener = listener;
    }
}
