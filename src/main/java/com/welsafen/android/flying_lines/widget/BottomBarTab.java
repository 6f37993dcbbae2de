/*
 * The constructor builds an icon-and-title column centred in the tab, plus a hidden badge over it.
 * setSelected swaps the icon and the title colour. The badge methods size, place and show or hide
 * that one badge view, so a count and a dot replace each other. BottomBar calls setTabPosition
 * when adding the tab, and that selects the tab at index 0.
 */
package com.welsafen.android.flying_lines.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

/**
 * One tab of a BottomBar: an optional icon (normal / selected) over an optional title, and a red
 * badge showing an unread count or a dot. A tab without an icon shows only its title.
 */
public class BottomBarTab extends FrameLayout {
    private static final int NORMAL_TEXT_COLOR = Color.parseColor("#999999");

    /**
     * Null means the tab has no icon view, and selectIcon is then never used.
     */
    private final Integer icon;
    private final int selectIcon;
    private ImageView mIcon;
    private final TextView mTitle;
    private final TextView mBadge;
    private int mTabPosition = -1;
    /**
     * Title colour while selected; black until selectTextColor is called.
     */
    private int selectTextColor = Color.BLACK;

    public BottomBarTab(Context context, @Nullable @DrawableRes Integer icon, @DrawableRes int selectIcon, String title) {
        super(context);
        this.icon = icon;
        this.selectIcon = selectIcon;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        if (icon != null) {
            mIcon = new ImageView(context);
            mIcon.setImageResource(icon);
            content.addView(mIcon, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        mTitle = new TextView(context);
        mTitle.setText(title);
        mTitle.setTextColor(NORMAL_TEXT_COLOR);
        // An empty or null title is hidden, so it takes no space in the column.
        mTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        content.addView(mTitle, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        mBadge = new TextView(context);
        mBadge.setTextColor(Color.WHITE);
        mBadge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        mBadge.setGravity(Gravity.CENTER);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.RED);
        // A 9 dp radius is half the 18 dp count badge height, which makes that badge a pill. It is
        // also more than half the 8 dp dot, which makes the dot a circle.
        bg.setCornerRadius(dp(9));
        mBadge.setBackground(bg);
        mBadge.setVisibility(GONE);
        // Added last, so it draws above the content.
        addView(mBadge);
    }

    private int dp(float dp) {
        // Rounds to the nearest pixel. Example: 9 dp at density 2.75 is 24.75 + 0.5, truncated to
        // 25 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (mIcon != null) {
            // mIcon exists only when icon is non-null, so this check also guards unboxing icon.
            mIcon.setImageResource(selected ? selectIcon : icon);
        }
        mTitle.setTextColor(selected ? selectTextColor : NORMAL_TEXT_COLOR);
    }

    /** Title color while selected; applied at once if the tab is selected. */
    public void selectTextColor(int color) {
        selectTextColor = color;
        if (isSelected()) {
            mTitle.setTextColor(color);
        }
    }

    /** Title size in sp. */
    public void textSize(int size) {
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    void setTabPosition(int position) {
        mTabPosition = position;
        if (position == 0) {
            setSelected(true);
        }
    }

    int getTabPosition() {
        return mTabPosition;
    }

    /** Shows count on the badge over the icon; 0 or less hides it. */
    public void setUnreadCount(int count) {
        setUnreadCount(count, 0);
    }

    /** As setUnreadCount(int); type 1 places the badge after the title instead of over the icon. */
    public void setUnreadCount(int count, int type) {
        if (count <= 0) {
            setUnread();
            return;
        }
        // Example: 7 shows "7" and 150 shows "99+".
        mBadge.setText(count > 99 ? "99+" : String.valueOf(count));
        int h = dp(18);
        // A minimum width equal to the height keeps a single digit round and longer text
        // pill-shaped.
        mBadge.setMinWidth(h);
        mBadge.setPadding(dp(4), 0, dp(4), 0);
        showBadge(LayoutParams.WRAP_CONTENT, h, type);
    }

    /** Shows a dot when num is above 0, otherwise hides the badge. */
    public void setUnreadNotify(int num) {
        setUnreadNotify(num, 0);
    }

    /** As setUnreadNotify(int); type 1 places the dot after the title instead of over the icon. */
    public void setUnreadNotify(int num, int type) {
        if (num <= 0) {
            setUnread();
            return;
        }
        // Text, minimum width and padding left by a count badge are cleared so the dot is exactly
        // 8 dp square.
        mBadge.setText("");
        mBadge.setMinWidth(0);
        mBadge.setPadding(0, 0, 0, 0);
        showBadge(dp(8), dp(8), type);
    }

    /** Hides the badge. */
    public void setUnread() {
        mBadge.setVisibility(GONE);
    }

    private void showBadge(int w, int h, int type) {
        LayoutParams lp = new LayoutParams(w, h, Gravity.CENTER);
        // Without an icon, the badge always anchors to the title, whatever type says.
        View anchor = type == 1 || mIcon == null ? mTitle : mIcon;
        // Measured sizes are not known yet, so the badge is offset from the centre by a fixed amount.
        int dx = anchor == mTitle ? dp(28) : dp(14);
        // With centre gravity in a FrameLayout, leftMargin moves the badge right and bottomMargin
        // moves it up from the centre. That gives 28 dp right and 8 dp up for the title, and 14 dp
        // right and 16 dp up for the icon.
        lp.leftMargin = dx;
        lp.bottomMargin = anchor == mTitle ? dp(8) : dp(16);
        mBadge.setLayoutParams(lp);
        mBadge.setVisibility(VISIBLE);
    }
}
