/*
 * A single reader line styled from the reader settings: font size, content colour, an asset
 * typeface, and bottom padding equal to the line spacing. setText removes the newlines from the
 * displayed text and adds one text-line height of bottom padding for each one. Blank lines
 * therefore take up space without being drawn. getLineTextHeight reports one text line plus that
 * padding for layout measurement.
 */
package com.welsafen.android.flying_lines.view.newreader;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.selvenor.tool.UIUtil;
import com.welsafen.android.flying_lines.R;

public class LineTextView extends AppCompatTextView {
    public LineTextView(Context context) {
        this(context, null);
    }

    public LineTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final int fontSize = ReaderSettingUtils.getInstance(context).getFontSize();
        final int lineSpace = ReaderSettingUtils.getInstance(context).getLineSpace();

        setTextColor(getResources().getColor(R.color.nb_read_content_font_color));
        setTextSize(fontSize);
        setPadding(0, 0, 0, UIUtil.dp2px(context, lineSpace));
        setTextTypeFace();
        setGravity(Gravity.LEFT);
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void setTextTypeFace() {
        try {
            String textTypeface = ReaderSettingUtils.getInstance(getContext()).getTextTypeface();
            // The setting is an asset path. A failure to load it is printed, and the default
            // typeface is kept.
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(), textTypeface);
            setTypeface(tf);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getLineTextHeight() {
        return getCalcHeight() + getPaddingBottom();
    }

    public int getCalcHeight() {
        Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
        // The line height is the font metrics' bottom minus top, rounded up.
        return (int) Math.ceil(fontMetrics.bottom - fontMetrics.top);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Null or empty text is ignored, and the previous text and padding are kept.
        if (TextUtils.isEmpty(text)) return;
        String str = text.toString();
        str = str.replaceAll("\n", "");
        super.setText(str, type);

        if ("\n".equals(text.toString())) {
            setPadding(0, 0, 0, 0);
        } else {
            final int calcHeight = getCalcHeight();   // 单行文字高度
            final int lineCount = ContentUtils.countStr(text.toString(), "\n"); // 换行数
            // The padding adds to the current value, so repeated calls accumulate. With a line
            // height of 40 and a spacing padding of 10, the text "abc\n\n" ends with 10 + 2 × 40 =
            // 90.
            setPadding(0, 0, 0, getPaddingBottom() + calcHeight * lineCount);
        }
    }
}
