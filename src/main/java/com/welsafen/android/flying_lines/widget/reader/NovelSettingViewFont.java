/*
 * Shows a font picker with five bundled fonts, each option drawn in its own typeface, and saves
 * the choice as an asset path through ReaderSettingUtils. initView inflates the layout, finds the
 * widgets, attaches the group's handler and then checks the saved font. Picks are reported through
 * NovelSettingViewFontListener.onFontChange, and the back icon calls back().
 */
package com.welsafen.android.flying_lines.widget.reader;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.view.newreader.ReaderSettingUtils;

/**
 * 设置
 */

public class NovelSettingViewFont extends FrameLayout implements View.OnClickListener {

    /**
     * Group of the five font buttons, found through R.id.rg_line_spacing in the font layout.
     */
    private RadioGroup mRgLineSpacing;
    private ImageView mIvBack;
    private RadioButton mRbRoboto;
    private RadioButton mRbRubik;
    private RadioButton mRbNunito;
    private RadioButton mRbMerriweather;
    private RadioButton mRbLora;
    /**
     * Null when the view is built from XML.
     */
    private NovelSettingViewFontListener mListener;

    public NovelSettingViewFont(@NonNull Context context, NovelSettingViewFontListener listener) {
        super(context);
        mListener = listener;
        initView(context);
    }

    public NovelSettingViewFont(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NovelSettingViewFont(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private Context mContext;

    private void initView(Context context)
    {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.reader_setting_layout_font, this);
        initViews(this);

        mIvBack.setOnClickListener(this);

        // Each createFromAsset reads a file from the app's assets and throws if it is missing, so
        // all five files must be present for the view to build.
        Typeface type1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Regular.ttf");
        Typeface type2 = Typeface.createFromAsset(mContext.getAssets(), "fonts/Rubik-Regular.ttf");
        Typeface type3 = Typeface.createFromAsset(mContext.getAssets(), "fonts/Nunito-Regular.ttf");
        Typeface type4 = Typeface.createFromAsset(mContext.getAssets(), "fonts/Merriweather-Regular.ttf");
        Typeface type5 = Typeface.createFromAsset(mContext.getAssets(), "fonts/Lora-Regular.ttf");
        mRbRoboto.setTypeface(type1);
        mRbRubik.setTypeface(type2);
        mRbNunito.setTypeface(type3);
        mRbMerriweather.setTypeface(type4);
        mRbLora.setTypeface(type5);

        // Each button stores the same asset path loaded above, and setTextTypeFace in
        // NovelSettingViewChild compares against these strings to pick its label.
        mRgLineSpacing.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_Roboto:
                    ReaderSettingUtils.getInstance(getContext()).setTextTypeface("fonts/Roboto-Regular.ttf");
                    invokeFontStyleChange();
                    break;
                case R.id.rb_Rubik:
                    ReaderSettingUtils.getInstance(getContext()).setTextTypeface("fonts/Rubik-Regular.ttf");
                    invokeFontStyleChange();
                    break;
                case R.id.rb_Nunito:
                    ReaderSettingUtils.getInstance(getContext()).setTextTypeface("fonts/Nunito-Regular.ttf");
                    invokeFontStyleChange();
                    break;
                case R.id.rb_Merriweather:
                    ReaderSettingUtils.getInstance(getContext()).setTextTypeface("fonts/Merriweather-Regular.ttf");
                    invokeFontStyleChange();
                    break;
                case R.id.rb_Lora:
                    ReaderSettingUtils.getInstance(getContext()).setTextTypeface("fonts/Lora-Regular.ttf");
                    invokeFontStyleChange();
                    break;
            }
        });

        // The group listener is already attached, so setChecked here fires it: the same path is
        // saved again and onFontChange is called when a listener exists. A path matching none of
        // the five leaves no button checked.
        String type = ReaderSettingUtils.getInstance(getContext()).getTextTypeface();

        if (type.equals("fonts/Roboto-Regular.ttf")) {
            mRbRoboto.setChecked(true);
        } else if (type.equals("fonts/Rubik-Regular.ttf")) {
            mRbRubik.setChecked(true);
        } else if (type.equals("fonts/Nunito-Regular.ttf")) {
            mRbNunito.setChecked(true);
        } else if (type.equals("fonts/Merriweather-Regular.ttf")) {
            mRbMerriweather.setChecked(true);
        } else if (type.equals("fonts/Lora-Regular.ttf")) {
            mRbLora.setChecked(true);
        }
    }

    /**
     * Must run before any field is used; each id must exist in reader_setting_layout_font with the
     * cast type.
     */
    private void initViews(View rootView) {
        mIvBack = (ImageView) rootView.findViewById(R.id.iv_back);
        mRbRoboto = (RadioButton) rootView.findViewById(R.id.rb_Roboto);
        mRbRubik = (RadioButton) rootView.findViewById(R.id.rb_Rubik);
        mRbNunito = (RadioButton) rootView.findViewById(R.id.rb_Nunito);
        mRbMerriweather = (RadioButton) rootView.findViewById(R.id.rb_Merriweather);
        mRbLora = (RadioButton) rootView.findViewById(R.id.rb_Lora);
        mRgLineSpacing = (RadioGroup) rootView.findViewById(R.id.rg_line_spacing);
    }

    @Override
    public void onClick(View v) {
        // Only mIvBack is registered with this listener.
        switch (v.getId()) {
            case R.id.iv_back:
                mListener.back();
                break;
        }
    }

    private void invokeFontStyleChange() {
        if (mListener != null) {
            mListener.onFontChange();
        }
    }

    /**
     * onFontChange follows each saved font choice, and back is called when the back icon is
     * tapped.
     */
    public interface NovelSettingViewFontListener {

        void onFontChange();

        void back();
    }

}
