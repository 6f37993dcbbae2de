/*
 * Wraps an already-inflated title bar, found by id title_bar inside an Activity or a View, and
 * changes it through chained setters that each return the builder. Each side has a text view and
 * an image view that are kept mutually exclusive, so setting text hides the image and the reverse.
 * Background and click-listener setters attach to whichever view is visible when they are called,
 * so content setters must come first. build hands back the same title bar view that lives in the
 * layout.
 */
package com.welsafen.android.flying_lines.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsafen.android.flying_lines.R;

public class TitleBuilder {
    private View mTitleView;
    private View mLine;
    private TextView mTitleTv;
    private TextView mLeftTv;
    private ImageView mRightViceIv;
    private ImageView mLeftViceIv;
    private TextView mRightTv;
    private ImageView mLeftIv;
    private ImageView mRightIv;
    private ImageView mTitleIv;
    private LinearLayout mTitleLl;

    /**
     * The layout must contain title_bar, or the lookups below throw on a null view; title_line is
     * looked up in the whole Activity, not inside the bar.
     */
    public TitleBuilder(Activity act) {
        mTitleView = act.findViewById(R.id.title_bar);
        mLine = act.findViewById(R.id.title_line);
        mTitleTv = (TextView) mTitleView.findViewById(R.id.title_tv);
        mLeftTv = (TextView) mTitleView.findViewById(R.id.left_tv);
        mLeftViceIv = (ImageView) mTitleView.findViewById(R.id.left_vice_iv);
        mRightTv = (TextView) mTitleView.findViewById(R.id.right_tv);
        mLeftIv = (ImageView) mTitleView.findViewById(R.id.left_iv);
        mRightViceIv = (ImageView) mTitleView.findViewById(R.id.right_vice_iv);
        mRightIv = (ImageView) mTitleView.findViewById(R.id.right_iv);
        mTitleLl = mTitleView.findViewById(R.id.title_ll);
        mTitleIv= mTitleView.findViewById(R.id.title_iv);
    }

    /**
     * Same lookups as the Activity constructor, scoped to a fragment or item view.
     */
    public TitleBuilder(View view) {
        mTitleView = view.findViewById(R.id.title_bar);
        mLine = view.findViewById(R.id.title_line);
        mTitleTv = mTitleView.findViewById(R.id.title_tv);
        mLeftTv = mTitleView.findViewById(R.id.left_tv);
        mRightTv = mTitleView.findViewById(R.id.right_tv);
        mLeftIv = mTitleView.findViewById(R.id.left_iv);
        mRightViceIv = mTitleView.findViewById(R.id.right_vice_iv);
        mLeftViceIv = mTitleView.findViewById(R.id.left_vice_iv);
        mRightIv = mTitleView.findViewById(R.id.right_iv);
        mTitleLl= mTitleView.findViewById(R.id.title_ll);
        mTitleIv= mTitleView.findViewById(R.id.title_iv);
    }


    public TitleBuilder setTitleBgRes(int resid) {
        mTitleView.setBackgroundResource(resid);
        return this;
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE directly, unlike setTitleVisible, which takes a
     * boolean.
     */
    public TitleBuilder setTitleVisibility(int visible) {
        mTitleView.setVisibility(visible);
        return this;
    }

    public TitleBuilder setTitleBgColor(int color) {
        mTitleView.setBackgroundColor(color);
        return this;
    }

    public TitleBuilder setTitleText(String text) {
        // Null or empty text hides the title text view instead of showing it blank.
        mTitleTv.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        mTitleTv.setText(text);
        return this;
    }

    public TitleBuilder setTitleText(int id) {
        // A positive value is treated as a string resource id; zero or a negative value hides the
        // title text.
        mTitleTv.setVisibility(id > 0 ? View.VISIBLE : View.GONE);
        if (id > 0) {
            mTitleTv.setText(id);
        }
        return this;
    }

    public TitleBuilder setTitleTextColor(int color) {
        mTitleTv.setTextColor(color);
        return this;
    }
    public TitleBuilder setTitleImage(int res) {
        // A positive value is a drawable resource id; otherwise the title image is hidden.
        if (res > 0) {
            mTitleIv.setVisibility(View.VISIBLE);
            mTitleIv.setImageResource(res);
        } else {
            mTitleIv.setVisibility(View.GONE);
        }
        return this;
    }

    public TitleBuilder setTitleOnClickListener(View.OnClickListener listener) {
        // The listener attaches only if title_ll is visible at call time, and the container is
        // also made focusable and clickable.
        if (mTitleLl.getVisibility() == View.VISIBLE) {
            mTitleLl.setFocusable(true);
            mTitleLl.setClickable(true);
            mTitleLl.setOnClickListener(listener);
        } else if (mTitleLl.getVisibility() == View.VISIBLE) {
            mTitleLl.setOnClickListener(listener);
        }
        return this;
    }

    public TitleBuilder setLeftText(String text) {
        if (!TextUtils.isEmpty(text)) {
            mLeftTv.setVisibility(View.VISIBLE);
            // Showing left text hides the left image so only one of them occupies the slot.
            mLeftIv.setVisibility(View.GONE);
            mLeftTv.setText(text);
        } else {
            mLeftTv.setVisibility(View.GONE);
        }
        return this;
    }

    public TitleBuilder setLeftText(int id) {
        if (id > 0) {
            mLeftTv.setVisibility(View.VISIBLE);
            mLeftIv.setVisibility(View.GONE);
            mLeftTv.setText(id);
        } else {
            mLeftTv.setVisibility(View.GONE);
        }
        return this;
    }

    public TitleBuilder setLeftTextColor(int color) {
        mLeftTv.setTextColor(color);
        return this;
    }

    public TitleBuilder setLeftImage(int res) {
        if (res > 0) {
            mLeftIv.setVisibility(View.VISIBLE);
            mLeftTv.setVisibility(View.GONE);
            mLeftIv.setImageResource(res);
        } else {
            mLeftIv.setVisibility(View.GONE);
        }
        return this;
    }

    public TitleBuilder setLeftBg(int res) {
        // The background goes to whichever left view is visible at call time; if neither is
        // visible, nothing changes.
        if (mLeftTv.getVisibility() == View.VISIBLE) {
            mLeftTv.setBackgroundResource(res);
        } else if (mLeftIv.getVisibility() == View.VISIBLE) {
            mLeftIv.setBackgroundResource(res);
        }
        return this;
    }

    public TitleBuilder setLeftOnClickListener(View.OnClickListener listener) {
        // Call setLeftText or setLeftImage first; the listener binds to the view visible now and
        // does not follow a later swap.
        if (mLeftTv.getVisibility() == View.VISIBLE) {
            mLeftTv.setOnClickListener(listener);
        } else if (mLeftIv.getVisibility() == View.VISIBLE) {
            mLeftIv.setOnClickListener(listener);
        }
        return this;
    }
    public TitleBuilder setRightViceImage(int res) {
        // The vice images sit beside the main side views and are shown or hidden on their own
        // without affecting them.
        if (res > 0) {
            mRightViceIv.setVisibility(View.VISIBLE);
            mRightViceIv.setImageResource(res);
        } else {
            mRightViceIv.setVisibility(View.GONE);
        }
        return this;
    }

    public TitleBuilder seLeftViceImage(int res) {
        if (res > 0) {
            mLeftViceIv.setVisibility(View.VISIBLE);
            mLeftViceIv.setImageResource(res);
        } else {
            mLeftViceIv.setVisibility(View.GONE);
        }
        return this;
    }

    public TitleBuilder setRightViceBg(int res) {
        // Has an effect only after setRightViceImage has made the vice image visible.
        if (mRightViceIv.getVisibility() == View.VISIBLE) {
            mRightViceIv.setBackgroundResource(res);
        }
        return this;
    }

    public TitleBuilder setRightViceOnClickListener(View.OnClickListener listener) {
        // Same rule as the background: a hidden vice image gets no listener.
        if (mRightViceIv.getVisibility() == View.VISIBLE) {
            mRightViceIv.setOnClickListener(listener);
        }
        return this;
    }

    public TitleBuilder setLeftViceOnClickListener(View.OnClickListener listener) {
        if (mLeftViceIv.getVisibility() == View.VISIBLE) {
            mLeftViceIv.setOnClickListener(listener);
        }
        return this;
    }
    public TitleBuilder setRightText(String text) {
        if (!TextUtils.isEmpty(text)) {
            mRightTv.setVisibility(View.VISIBLE);
            mRightIv.setVisibility(View.GONE);
            mRightTv.setText(text);
        } else {
            mRightTv.setVisibility(View.GONE);
        }
        return this;
    }

    public TitleBuilder setRightDefText(String text) {
        // Non-empty text hides both right views without setting any text; empty text changes
        // nothing.
        if (!TextUtils.isEmpty(text)) {
            mRightTv.setVisibility(View.GONE);
            mRightIv.setVisibility(View.GONE);
        }
        return this;
    }

    public TitleBuilder setRightText(int id) {
        if (id > 0) {
            mRightTv.setVisibility(View.VISIBLE);
            mRightIv.setVisibility(View.GONE);
            mRightTv.setText(id);
        } else {
            mRightTv.setVisibility(View.GONE);
        }
        return this;
    }
    public TitleBuilder setRightDefText(int id) {
        if (id > 0) {
            mRightTv.setVisibility(View.GONE);
            mRightIv.setVisibility(View.GONE);
            // The text resource is stored while the view stays hidden, so a later
            // setRightTextLeftDrawble or visibility change shows it.
            mRightTv.setText(id);
        } else {
            mRightTv.setVisibility(View.GONE);
        }
        return this;
    }

    public TitleBuilder setRightTextFlags(int res) {
        // Paint.setFlags replaces every paint flag at once, so existing flags such as
        // anti-aliasing are dropped unless they are included in res.
        mRightTv.getPaint().setFlags(res);
        return this;
    }

    public TitleBuilder setRightTextLeftDrawble(Drawable drawable) {
        // The right text is made visible only when the right image is gone, so an image set
        // earlier keeps the slot.
        if (View.GONE == mRightIv.getVisibility()) {
            mRightTv.setVisibility(View.VISIBLE);
        }
        // setCompoundDrawables draws nothing without bounds, so the drawable is sized to its
        // minimum width and height; a null drawable throws here.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mRightTv.setCompoundDrawables(drawable, null, null, null);
        return this;
    }

    public TitleBuilder setRightTextColor(int color) {
        mRightTv.setTextColor(color);
        return this;
    }

    public TitleBuilder setRightImage(int res) {
        if (res > 0) {
            mRightIv.setVisibility(View.VISIBLE);
            mRightTv.setVisibility(View.GONE);
            mRightIv.setImageResource(res);
        } else {
            mRightIv.setVisibility(View.GONE);
        }
        return this;
    }

    public TitleBuilder setRightBg(int res) {
        if (mRightTv.getVisibility() == View.VISIBLE) {
            mRightTv.setBackgroundResource(res);
        } else if (mRightIv.getVisibility() == View.VISIBLE) {
            mRightIv.setBackgroundResource(res);
        }
        return this;
    }

    public TitleBuilder setRightOnClickListener(View.OnClickListener listener) {
        if (mRightTv.getVisibility() == View.VISIBLE) {
            mRightTv.setOnClickListener(listener);
        } else if (mRightIv.getVisibility() == View.VISIBLE) {
            mRightIv.setOnClickListener(listener);
        }
        return this;
    }

    public TitleBuilder setTitleVisible(boolean visible) {
        mTitleView.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public TitleBuilder setTitleLineVisible(boolean visible) {
        mLine.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public TitleBuilder setTitleAlpha(float alpha) {
        // Fades only the title text, while setTitleViewAlpha fades the whole bar including its
        // background.
        mTitleTv.setAlpha(alpha);
        return this;
    }

    public TitleBuilder setTitleViewAlpha(float alpha) {
        mTitleView.setAlpha(alpha);
        return this;
    }
    public View build() {
        // Returns the bar already found in the layout; nothing new is inflated.
        return mTitleView;
    }
}
