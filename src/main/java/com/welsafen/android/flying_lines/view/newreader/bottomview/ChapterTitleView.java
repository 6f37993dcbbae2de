/*
 * Shows a chapter title and a translator line, and works out at construction how tall it will be.
 * Both strings are laid out with StaticLayout at the display width, using each TextView's paint
 * and line spacing. Their heights are summed with a fixed 35dp allowance, and getCalcHeight
 * returns that total without a real measure pass. The title also gets the reader's configured
 * typeface, loaded from assets.
 */
package com.welsafen.android.flying_lines.view.newreader.bottomview;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selvenor.tool.UIUtil;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.view.newreader.ContentLoadHelper;
import com.welsafen.android.flying_lines.view.newreader.ReaderSettingUtils;

/**
 * 章节重标题视图显示
 */
public class ChapterTitleView extends FrameLayout {


    ///////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////      字段      ///////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////


    private View mView;

    private TextView tv_chapter_title;

    private TextView tv_chapter_translator;

    private String mChapterTitle;

    private String mChapterTranslator;

    /**
     * Estimated height in pixels; it is set to 0 in the constructor and then built up by initView.
     */
    private int mMeasureHeight;

    private Context mContext;

    ////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////      方法      ////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////

    public ChapterTitleView(@NonNull Context context, String chapterTitle, String chapterTranslator) {
        this(context, null, chapterTitle, chapterTranslator);
    }

    public ChapterTitleView(@NonNull Context context, @Nullable AttributeSet attrs, String chapterTitle, String chapterTranslator) {
        this(context, attrs, 0, chapterTitle, chapterTranslator);
    }

    public ChapterTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, String chapterTitle, String chapterTranslator) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mChapterTitle = chapterTitle;
        mChapterTranslator = chapterTranslator;
        mMeasureHeight = 0;

        // Inflating with this as the root attaches the layout, so the view returned is this
        // FrameLayout itself.
        mView = LayoutInflater.from(context).inflate(R.layout.inflate_new_reader_chapter_title, this);
        initView(mView);
    }

    private void initView(View view) {
        tv_chapter_title = view.findViewById(R.id.tv_chapter_title);
        tv_chapter_translator = view.findViewById(R.id.tv_chapter_translator);

        tv_chapter_title.setText(mChapterTitle);
        tv_chapter_translator.setText(mChapterTranslator);

        // Text wraps at the display width from ContentLoadHelper; no padding is subtracted here.
        int maxWidth = ContentLoadHelper.getDisplayWidth(mContext);
        // The last argument, includepad false, keeps extra font padding above and below out of the
        // height.
        Layout chapterTitleLayout = new StaticLayout(mChapterTitle, tv_chapter_title.getPaint(),
                maxWidth, Layout.Alignment.ALIGN_NORMAL, tv_chapter_title.getLineSpacingMultiplier(),
                tv_chapter_title.getLineSpacingExtra(), false);
        //计算标题占用的高度
        mMeasureHeight += chapterTitleLayout.getHeight();

        Layout chapterTranslatorLayout = new StaticLayout(mChapterTranslator, tv_chapter_translator.getPaint(),
                maxWidth, Layout.Alignment.ALIGN_NORMAL, tv_chapter_translator.getLineSpacingMultiplier(),
                tv_chapter_translator.getLineSpacingExtra(), false);
        // Example: a 60px title, a 40px translator line and 35dp (105px at density 3) give 205px.
        mMeasureHeight += chapterTranslatorLayout.getHeight();

        mMeasureHeight += UIUtil.dp2px(getContext(), 35f);

        // The font path comes from the reader settings and the file is loaded from the app's
        // assets; only the title gets it, not the translator line.
        String typefacePath = ReaderSettingUtils.getInstance(getContext()).getTextTypeface();
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), typefacePath);
        tv_chapter_title.setTypeface(typeface);
    }

    /**
     * Returns the estimate computed during construction; nothing changes it afterwards.
     */
    public int getCalcHeight() {
        return mMeasureHeight;
    }
}
