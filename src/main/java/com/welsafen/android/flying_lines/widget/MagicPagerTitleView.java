/*
 * Builds a tab title for a MagicIndicator navigator: a FrameLayout padded horizontally around one
 * centred, single-line, end-ellipsized TextView. The caller sets both colors, then the navigator's
 * onSelected and onDeselected switch the text between them. When boldSelected is on, those calls
 * also toggle fake bold on the text paint. The scroll-progress callbacks do nothing, so the switch
 * is instant rather than blended during a swipe.
 */
package com.welsafen.android.flying_lines.widget;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Tab title of a MagicIndicator navigator: a single-line text that takes the selected color when
 * its page is selected and the normal color otherwise.
 */
public class MagicPagerTitleView extends FrameLayout implements IPagerTitleView {
    private final TextView mTitle;
    private final boolean boldSelected;
    private int mSelectedColor;
    private int mNormalColor;

    public MagicPagerTitleView(Context context) {
        // Defaults to 10 dp of padding on each side and no bold.
        this(context, 10);
    }

    /** @param padding horizontal padding on each side, in dp */
    public MagicPagerTitleView(Context context, int padding) {
        this(context, padding, false);
    }

    /** @param boldSelected whether the selected title is drawn bold */
    public MagicPagerTitleView(Context context, int padding, boolean boldSelected) {
        super(context);
        this.boldSelected = boldSelected;
        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setSingleLine();
        mTitle.setEllipsize(TextUtils.TruncateAt.END);
        // Converts dp to pixels, rounding to nearest: 10 dp at density 2.75 gives 27.5 + 0.5,
        // truncated to 28 px.
        int px = (int) (padding * context.getResources().getDisplayMetrics().density + 0.5f);
        setPadding(px, 0, px, 0);
        addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setText(String text) {
        mTitle.setText(text);
    }

    /** Text size in sp. */
    public void setTextSize(int size) {
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * Returns the TextView's own paint, so settings changed on it show in the title.
     */
    public TextPaint getPaint() {
        return mTitle.getPaint();
    }

    /**
     * Only stores the color; it appears on the next onSelected.
     */
    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    /**
     * Also applies the color at once, so the title starts in its normal look before any selection
     * callback arrives.
     */
    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
        mTitle.setTextColor(normalColor);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        mTitle.setTextColor(mSelectedColor);
        if (boldSelected) {
            // Fake bold changes the paint, not the text, so invalidate is needed to redraw with
            // it.
            mTitle.getPaint().setFakeBoldText(true);
            mTitle.invalidate();
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        mTitle.setTextColor(mNormalColor);
        if (boldSelected) {
            mTitle.getPaint().setFakeBoldText(false);
            mTitle.invalidate();
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }
}
