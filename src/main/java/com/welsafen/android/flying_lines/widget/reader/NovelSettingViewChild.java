/*
 * Builds the reader's settings panel and keeps it in step with saved reader preferences: initView
 * inflates the layout, finds the widgets, restores each control from ReaderSettingUtils or
 * SPUtils, and attaches handlers that write new choices back. Brightness, line spacing, read mode,
 * background colour and font size are each saved as soon as they change. Spacing, size and
 * read-mode changes are also reported to an optional NovelSettingViewChildListener, while
 * background and scroll changes are posted on RxBusTransport. The fontSize field is shared between
 * the restore step and the two size buttons.
 */
package com.welsafen.android.flying_lines.widget.reader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;

import com.blankj.utilcode.util.SPUtils;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.rxbus.ContentBgColorRx;
import com.welsafen.android.flying_lines.bean.rxbus.ReCreateRx;
import com.welsafen.android.flying_lines.bean.rxbus.ShowScrollContentRx;
import com.welsafen.android.flying_lines.constants.ConfigConstants;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.util.ScreenUtils;
import com.welsafen.android.flying_lines.view.newreader.ReadMode;
import com.welsafen.android.flying_lines.view.newreader.ReaderSettingUtils;
import com.welsafen.android.flying_lines.widget.SimpleOnSeekBarChangeListener;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Can be built in code with a listener, or from XML without one; in the XML case mListener stays
 * null and the invoke helpers skip notification.
 */
public class NovelSettingViewChild extends FrameLayout implements View.OnClickListener {

    private RadioGroup mRgLineSpacing;
    private RadioGroup mRgReadMode;
    private ImageView mIvTextsizeSmall;
    private ImageView mIvTextsizeBig;
    private RadioButton mRbLineSpacingSmall;
    private RadioButton mRbLineSpacingMedium;
    private RadioButton mRbLineSpacingLarge;
    private RelativeLayout mRlFont;
    /**
     * Null when the view is built through an XML constructor.
     */
    private NovelSettingViewChild.NovelSettingViewChildListener mListener;
    private LinearLayout mSettingContainer;
    private RadioButton mRbColor1;
    private RadioButton mRbColor2;
    private RadioButton mRbColor3;
    private RadioButton mRbColor4;
    private RadioGroup mRgBg;
    private RadioButton mRbScroll;
    private RadioButton mRbFlip;
    private TextView mTvRoboto;
    private TextView mTvSize;
    private SeekBar mLightSeekBar;
    /**
     * The brightness handler casts this to Activity, so the view must be created with an Activity
     * context.
     */
    private Context mContext;

    public NovelSettingViewChild(@NonNull Context context, NovelSettingViewChildListener listener) {
        super(context);
        mListener = listener;
        initView(context);
    }

    public NovelSettingViewChild(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NovelSettingViewChild(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context)
    {
        mContext = context;
        // Inflating with this as root attaches the layout's children to this FrameLayout, so
        // initViews can find them by searching this view.
        LayoutInflater.from(context).inflate(R.layout.reader_setting_layout2, this);
        initViews(this);

        // The saved value is a colour resource id; if it matches none of the four, no background
        // button is checked. The mRgBg listener is attached further down, so these check calls
        // neither re-save the value nor post events.
        int readTheme = SPUtils.getInstance().getInt("bgColor");
        if (readTheme == R.color.read_content_bg_color1) {
            mRgBg.check(R.id.rb_color1);
        } else if (readTheme == R.color.read_content_bg_color2) {
            mRgBg.check(R.id.rb_color2);
        } else if (readTheme == R.color.read_content_bg_color3) {
            mRgBg.check(R.id.rb_color3);
        } else if (readTheme == R.color.read_content_bg_color4) {
            mRgBg.check(R.id.rb_color4);
        }

        mRlFont.setOnClickListener(this);

        setTextTypeFace();

        // Max is 255, and the saved progress is set before the listener is attached, so restoring
        // it does not apply or save it again.
        int brightness = ReaderSettingUtils.getInstance(getContext()).getLightProgress();
        mLightSeekBar.setMax(255);
        mLightSeekBar.setProgress(brightness);
        mLightSeekBar.setOnSeekBarChangeListener(new SimpleOnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                //保存亮度
                ScreenUtils.changeAppBrightness((Activity) mContext, progress);
                // fromUser is ignored, so progress set by code after this point is also applied to
                // the Activity's window brightness and saved.
                ReaderSettingUtils.getInstance(getContext()).setLightProgress(progress);
            }

        });

        // Each choice stores one of the first three entries of ConfigConstants.LINES_SPACE and
        // then calls onFontChange so the host can lay out the text again.
        mRgLineSpacing.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_line_spacing_small:
                    ReaderSettingUtils.getInstance(getContext()).setLineSpace(ConfigConstants.LINES_SPACE[0]);
                    invokeFontStyleChange();
                    break;
                case R.id.rb_line_spacing_medium:
                    ReaderSettingUtils.getInstance(getContext()).setLineSpace(ConfigConstants.LINES_SPACE[1]);
                    invokeFontStyleChange();
                    break;
                case R.id.rb_line_spacing_large:
                    ReaderSettingUtils.getInstance(getContext()).setLineSpace(ConfigConstants.LINES_SPACE[2]);
                    invokeFontStyleChange();
                    break;
            }
        });

        // Both branches notify before and after the new mode is stored, so the mode saved when
        // onPreReadModeChange runs is still the old one. Only the switch to scroll also posts
        // ShowScrollContentRx, and it posts it before anything else.
        mRgReadMode.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_scroll:
                    RxBusTransport.getInstance().post(new ShowScrollContentRx());
                    invokePreReadModeChange();
                    // Scroll is stored as READ_MODE[1] and flip as READ_MODE[0]; the restore code
                    // below relies on this pairing.
                    ReaderSettingUtils.getInstance(getContext()).setReadMode(ReadMode.create(ConfigConstants.READ_MODE[1]));
                    invokeReadModeChange();
                    break;
                case R.id.rb_flip:
                    invokePreReadModeChange();
                    ReaderSettingUtils.getInstance(getContext()).setReadMode(ReadMode.create(ConfigConstants.READ_MODE[0]));
                    invokeReadModeChange();
                    break;
            }
        });

        // Picking colour 1, 2 or 3 saves it. If night mode was on, it also switches AppCompat to
        // MODE_NIGHT_NO, clears the stored flag and posts ReCreateRx; otherwise it only posts
        // ContentBgColorRx.
        mRgBg.setOnCheckedChangeListener((group, checkedId) -> {
            boolean isNightMode = ReaderSettingUtils.getInstance(getContext()).getReadNightMode();
            switch (checkedId){
                case R.id.rb_color1:
                    SPUtils.getInstance().put("bgColor", R.color.read_content_bg_color1);
                    if (isNightMode) {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                        ReaderSettingUtils.getInstance(getContext()).setReadNightMode(false);
                        RxBusTransport.getInstance().post(new ReCreateRx());
                    } else {
                        RxBusTransport.getInstance().post(new ContentBgColorRx());
                    }
                    break;
                case R.id.rb_color2:
                    SPUtils.getInstance().put("bgColor", R.color.read_content_bg_color2);
                    if (isNightMode) {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                        ReaderSettingUtils.getInstance(getContext()).setReadNightMode(false);
                        RxBusTransport.getInstance().post(new ReCreateRx());
                    } else {
                        RxBusTransport.getInstance().post(new ContentBgColorRx());
                    }
                    break;
                case R.id.rb_color3:
                    SPUtils.getInstance().put("bgColor", R.color.read_content_bg_color3);
                    if (isNightMode) {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                        ReaderSettingUtils.getInstance(getContext()).setReadNightMode(false);
                        RxBusTransport.getInstance().post(new ReCreateRx());
                    } else {
                        RxBusTransport.getInstance().post(new ContentBgColorRx());
                    }
                    break;
                case R.id.rb_color4:
                    // Colour 4 is tied to night mode. When night mode is off, the colour is saved,
                    // night mode is turned on and ReCreateRx is posted. Picking it while night
                    // mode is already on changes nothing, not even the saved colour.
                    if (!isNightMode) {
                        SPUtils.getInstance().put("bgColor", R.color.read_content_bg_color4);
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                        ReaderSettingUtils.getInstance(getContext()).setReadNightMode(true);
                        RxBusTransport.getInstance().post(new ReCreateRx());
                    }

                    break;
            }
        });

        // These restores run after their groups' listeners are attached, so each check call fires
        // the listener. It saves the same value again and notifies mListener, and restoring scroll
        // mode also posts ShowScrollContentRx.
        ReaderSettingUtils settingsManager = ReaderSettingUtils.getInstance(getContext());
        int style = settingsManager.getLineSpace();
        // Any stored spacing other than the first two entries, including an unexpected value,
        // selects the large button.
        if (style == ConfigConstants.LINES_SPACE[0]) {
            mRgLineSpacing.check(R.id.rb_line_spacing_small);
        } else if (style == ConfigConstants.LINES_SPACE[1]) {
            mRgLineSpacing.check(R.id.rb_line_spacing_medium);
        } else {
            mRgLineSpacing.check(R.id.rb_line_spacing_large);
        }

        ReadMode readMode = settingsManager.getReadMode();
        // Any type other than READ_MODE[0] is shown as scroll.
        if(readMode.getType() == ConfigConstants.READ_MODE[0]){
            mRgReadMode.check(R.id.rb_flip);
        } else{
            mRgReadMode.check(R.id.rb_scroll);
        }

        //先得到之前保存的大小
        fontSize = ReaderSettingUtils.getInstance(getContext()).getFontSize();

        // Only updates the size label; restoring the saved size does not notify the listener.
        setTextSize(fontSize);

        //文字变小
        mIvTextsizeSmall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sizes change in steps of 2. From 12, one tap gives 10, after which the fontSize
                // > 10 test fails and the button does nothing.
                if (fontSize > 10){
                    fontSize -= 2;

                    setTextSize(fontSize);
                    ReaderSettingUtils.getInstance(getContext()).setFontSize(fontSize);
                    invokeFontStyleChange();
                }
            }
        });

        //文字变大
        mIvTextsizeBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From 26, one tap gives 28, where this test stops further growth. The new size is
                // shown, saved and then reported, in that order.
                if (fontSize < 28){
                    fontSize += 2;

                    setTextSize(fontSize);
                    ReaderSettingUtils.getInstance(getContext()).setFontSize(fontSize);
                    invokeFontStyleChange();
                }
            }
        });
    }
    /**
     * Current font size, shared by the restore step and both size buttons, and saved again on each
     * change.
     */
    int fontSize;

    private void setTextSize(int fontSize) {
        String Size = valueGetKey(ConfigConstants.FONT_SIZE2,fontSize);
        mTvSize.setText(Size);
    }

    /**
     * Reverse lookup over a raw map whose values must be Integers. Every entry is checked and the
     * last key whose value matches wins, so with duplicate values the iteration order decides. It
     * returns null when nothing matches, for example a size absent from FONT_SIZE2, and that
     * leaves the label empty.
     */
    private String valueGetKey(Map map, Integer value)
    {
        Set entrySet = map.entrySet();
        Iterator it = entrySet.iterator();
        String key=null;

        while(it.hasNext())
        {
            Map.Entry entry = (Map.Entry)it.next();
            // The cast unboxes the entry value and value is unboxed too, so the sizes are compared
            // as ints even when the Integer objects differ.
            if ((int)entry.getValue() == value ){
                key = (String) entry.getKey();
            }
        }
        return key;
    }

    /**
     * Also callable from outside to refresh the font label from the saved setting. The stored
     * value is an asset path, and createFromAsset throws if no such asset exists.
     */
    public void setTextTypeFace() {
        String type = ReaderSettingUtils.getInstance(getContext()).getTextTypeface();
        Typeface t = Typeface.createFromAsset(getContext().getAssets(), type);
        mTvRoboto.setTypeface(t);

        // The label names the font in its own typeface; a path other than these five keeps
        // whatever text the label already had.
        if (type.equals("fonts/Roboto-Regular.ttf")) {
            mTvRoboto.setText("Roboto");
        } else if (type.equals("fonts/Rubik-Regular.ttf")) {
            mTvRoboto.setText("Rubik");
        } else if (type.equals("fonts/Nunito-Regular.ttf")) {
            mTvRoboto.setText("Nunito");
        } else if (type.equals("fonts/Merriweather-Regular.ttf")) {
            mTvRoboto.setText("Merriweather");
        } else if (type.equals("fonts/Lora-Regular.ttf")) {
            mTvRoboto.setText("Lora");
        }
    }

    /**
     * Must run right after inflation and before any field is used; each lookup assumes the id
     * exists in reader_setting_layout2 with the cast type.
     */
    private void initViews(View rootView) {
        mLightSeekBar = (SeekBar) rootView.findViewById(R.id.light_seek_bar);
        mIvTextsizeSmall = (ImageView) rootView.findViewById(R.id.iv_textsize_small);
        mIvTextsizeBig = (ImageView) rootView.findViewById(R.id.iv_textsize_big);
        mRbLineSpacingSmall = (RadioButton) rootView.findViewById(R.id.rb_line_spacing_small);
        mRbLineSpacingMedium = (RadioButton) rootView.findViewById(R.id.rb_line_spacing_medium);
        mRbLineSpacingLarge = (RadioButton) rootView.findViewById(R.id.rb_line_spacing_large);
        mRgLineSpacing = (RadioGroup) rootView.findViewById(R.id.rg_line_spacing);
        mRlFont = (RelativeLayout) rootView.findViewById(R.id.rl_font);
        mSettingContainer = (LinearLayout) rootView.findViewById(R.id.setting_container);
        mRbColor1 = (RadioButton) rootView.findViewById(R.id.rb_color1);
        mRbColor2 = (RadioButton) rootView.findViewById(R.id.rb_color2);
        mRbColor3 = (RadioButton) rootView.findViewById(R.id.rb_color3);
        mRbColor4 = (RadioButton) rootView.findViewById(R.id.rb_color4);
        mRgBg = (RadioGroup) rootView.findViewById(R.id.rg_bg);
        mRbScroll = (RadioButton) rootView.findViewById(R.id.rb_scroll);
        mRbFlip = (RadioButton) rootView.findViewById(R.id.rb_flip);
        mRgReadMode = (RadioGroup) rootView.findViewById(R.id.rg_read_mode);
        mTvRoboto = (TextView) rootView.findViewById(R.id.tv_roboto);
        mTvSize = (TextView) rootView.findViewById(R.id.tv_size);
    }

    @Override
    public void onClick(View v) {
        // Only mRlFont is registered with this listener, and a tap on it asks the host through
        // TextFont to open the font choice.
        switch (v.getId()) {
            case R.id.rl_font:
                mListener.TextFont();
                break;
        }
    }

    /**
     * These helpers let views built from XML, which have no listener, still handle setting
     * changes.
     */
    private void invokeFontStyleChange() {
        if (mListener != null) {
            mListener.onFontChange();
        }
    }

    private void invokePreReadModeChange() {
        if (mListener != null) {
            mListener.onPreReadModeChange();
        }
    }

    private void invokeReadModeChange() {
        if (mListener != null) {
            mListener.onReadModeChange();
        }
    }

    /**
     * Callbacks to the host: onFontChange after spacing or size is saved, TextFont when the font
     * row is tapped, and onPreReadModeChange and onReadModeChange around saving a new read mode.
     */
    public interface NovelSettingViewChildListener {

        void onFontChange();

        void TextFont();

        void onReadModeChange();

        void onPreReadModeChange();

    }

}
