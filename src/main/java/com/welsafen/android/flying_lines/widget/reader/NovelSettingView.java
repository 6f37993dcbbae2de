/*
 * Presents a bottom sheet of reader settings: line spacing, page-turn effect, brightness, font
 * size, keep-screen-on and an auto-unlock toggle. Each control stores its value through the
 * ReaderSettingUtils instance. Controls that change page layout also notify the AutoUnLockChapter
 * listener, while brightness and keep-screen-on act on the Activity window directly. The
 * constructor wires the controls in initView before initData loads the stored values into them.
 * After the first window layout, the container is moved down by its own height and the view is
 * hidden, so show() and dismiss() animate translationY between that offset and 0.
 */
package com.welsafen.android.flying_lines.widget.reader;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.rxbus.ShowScrollContentRx;
import com.welsafen.android.flying_lines.constants.ConfigConstants;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.util.ScreenUtils;
import com.welsafen.android.flying_lines.view.newreader.ReadMode;
import com.welsafen.android.flying_lines.view.newreader.ReaderSettingUtils;
import com.welsafen.android.flying_lines.widget.CustomSeekBar;
import com.welsafen.android.flying_lines.widget.SimpleOnSeekBarChangeListener;

public class NovelSettingView extends FrameLayout {

    @BindView(R.id.iv_auto_unlock)
    ImageView iv_auto_unlock;
    @BindView(R.id.rg_effect_way)
    RadioGroup rg_effect_way;
    @BindView(R.id.ck_read_keep_screen_on)
    CheckBox ck_read_keep_screen_on;
    @BindView(R.id.rg_line_spacing)
    RadioGroup rg_line_spacing;

    private LinearLayout mSettingContainer;
    private CustomSeekBar textSizeSeekBar;
    private SeekBar lightSeekBar;
    private Context mContext;
    private boolean isShowing;
    private ReaderSettingUtils readerSettingUtils;
    private AutoUnLockChapter mListener;

    public NovelSettingView(@NonNull Context context) {
        this(context, null);
    }

    public NovelSettingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The context must be an Activity, because it is cast to one here and in the brightness and
     * keep-screen-on handlers.
     */
    public NovelSettingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.reader_setting_layout, this);
        ButterKnife.bind(this);

        mSettingContainer = findViewById(R.id.setting_container);

        //保证LayoutParams已经测量过了
        ((Activity) context).getWindow().getDecorView().addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                ((Activity) context).getWindow().getDecorView().removeOnLayoutChangeListener(this);
                // Shifting the container down by its own measured height parks it just past its
                // bottom edge, where show() starts its animation.
                mSettingContainer.setTranslationY(mSettingContainer.getHeight());

                setVisibility(View.GONE);
            }
        });
        setOnClickListener(view -> {
            dismiss();
        });
        // Because initView runs first, its listeners are already attached when initData loads the
        // stored values into the controls.
        initView();
        initData();
    }

    /**
     * The view becomes GONE and isShowing is cleared only when the 200 ms slide-down ends, so
     * isShowing stays true while the sheet is leaving.
     */
    public void dismiss() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mSettingContainer, "translationY", mSettingContainer.getHeight())
                .setDuration(200);
        objectAnimator.start();
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(GONE);
                isShowing = false;
            }
        });
    }

    /**
     * This only sets the icon's selected state, which isAutoUnLockChapter reads back, and it fires
     * no listener callback.
     */
    public void setAutoUnLockChapter(boolean isAutoUnLockChapter) {
        iv_auto_unlock.setSelected(isAutoUnLockChapter);
    }


    /**
     * isShowing turns true at once, and the slide-up is posted so it runs after the now VISIBLE
     * view has been laid out.
     */
    public void show() {
        setVisibility(VISIBLE);
        isShowing = true;
        post(() -> {
            Log.d(NovelSettingView.class.getSimpleName(), "showAnim translationY:" + mSettingContainer.getTranslationY());
            ObjectAnimator.ofFloat(mSettingContainer, "translationY", 0).setDuration(200).start();
        });
    }

    public boolean isShowing() {
        return isShowing;
    }

    private void initView() {
        lightSeekBar = findViewById(R.id.light_seek_bar);
        textSizeSeekBar = findViewById(R.id.text_size_seek_bar);


        // The buttons map to LINES_SPACE indices: large uses 2, medium 1 and small 0; any other id
        // changes nothing.
        rg_line_spacing.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_line_spacing_large:
                    ReaderSettingUtils.getInstance(getContext()).setLineSpace(ConfigConstants.LINES_SPACE[2]);
                    invokeFontStyleChange();
                    break;
                case R.id.rb_line_spacing_medium:
                    ReaderSettingUtils.getInstance(getContext()).setLineSpace(ConfigConstants.LINES_SPACE[1]);
                    invokeFontStyleChange();
                    break;
                case R.id.rb_line_spacing_small:
                    ReaderSettingUtils.getInstance(getContext()).setLineSpace(ConfigConstants.LINES_SPACE[0]);
                    invokeFontStyleChange();
                    break;
                default:
                    break;

            }
        });

        // onPreReadModeChange fires before the new mode is stored and onReadModeChange fires
        // after, so a listener can act on the old stored mode and then on the new one; the slide
        // option first posts a ShowScrollContentRx event on the RxBus.
        rg_effect_way.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_effect_real_both_way:
                    invokePreReadModeChange();
                    ReaderSettingUtils.getInstance(getContext()).setReadMode(ReadMode.create(ConfigConstants.READ_MODE[0]));
                    invokeReadModeChange();
                    break;
                case R.id.rb_effect_slide_way:
                    RxBusTransport.getInstance().post(new ShowScrollContentRx());
                    invokePreReadModeChange();
                    ReaderSettingUtils.getInstance(getContext()).setReadMode(ReadMode.create(ConfigConstants.READ_MODE[1]));
                    invokeReadModeChange();
                    break;
                default:
                    break;
            }
        });

        lightSeekBar.setOnSeekBarChangeListener(new SimpleOnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress runs from 0 to 255, the max set in initData. Every change, including
                // programmatic ones, is applied to the window brightness and stored.
                ScreenUtils.changeAppBrightness((Activity) mContext, progress);
                ReaderSettingUtils.getInstance(getContext()).setLightProgress(progress);
            }
        });

        textSizeSeekBar.setOnProgressChangedListener((bar, value, fromUser) ->
        {
            // Progress 0 to 4 indexes FONT_SIZE at the same position, so progress 2 stores
            // FONT_SIZE[2]; any other progress matches no case and changes nothing.
            Logger.i(bar.getProgress() + "");
            switch (bar.getProgress()) {
                case 0:
                    ReaderSettingUtils.getInstance(getContext()).setFontSize(ConfigConstants.FONT_SIZE[bar.getProgress()]);
                    invokeFontStyleChange();
                    break;
                case 1:
                    ReaderSettingUtils.getInstance(getContext()).setFontSize(ConfigConstants.FONT_SIZE[bar.getProgress()]);
                    invokeFontStyleChange();
                    break;
                case 2:
                    ReaderSettingUtils.getInstance(getContext()).setFontSize(ConfigConstants.FONT_SIZE[bar.getProgress()]);
                    invokeFontStyleChange();
                    break;
                case 3:
                    ReaderSettingUtils.getInstance(getContext()).setFontSize(ConfigConstants.FONT_SIZE[bar.getProgress()]);
                    invokeFontStyleChange();
                    break;
                case 4:
                    ReaderSettingUtils.getInstance(getContext()).setFontSize(ConfigConstants.FONT_SIZE[bar.getProgress()]);
                    invokeFontStyleChange();
                    break;
                default:
                    break;


            }
        });

        // The stored flag and the window's FLAG_KEEP_SCREEN_ON are changed together so they stay
        // in step.
        ck_read_keep_screen_on.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                ReaderSettingUtils.getInstance(getContext()).setKeepScreenOn(true);
                ((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                ReaderSettingUtils.getInstance(getContext()).setKeepScreenOn(false);
                ((Activity) mContext).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        });
        // A tap only notifies the listener, and the icon's selected state changes only through
        // setAutoUnLockChapter.
        iv_auto_unlock.setOnClickListener(v -> {
            if (mListener != null)
            mListener.onAutoLock();
        });
    }


    /**
     * These helpers drop the event when no listener is set, which is the case throughout
     * construction.
     */
    private void invokeFontStyleChange() {
        if (mListener != null)
            mListener.onFontChange();
    }

    private void invokePreReadModeChange() {
        if (mListener != null)
            mListener.onPreReadModeChange();
    }

    private void invokeReadModeChange() {
        if (mListener != null)
            mListener.onReadModeChange();
    }

    /**
     * Setting values here can trigger the listeners from initView. The brightness is applied to
     * the window, and a checked radio button writes its value back to ReaderSettingUtils, or posts
     * ShowScrollContentRx for the slide mode. mListener is still null at this point, so no
     * callback fires.
     */
    private void initData() {
        readerSettingUtils = ReaderSettingUtils.getInstance(getContext());
        ck_read_keep_screen_on.setChecked(readerSettingUtils.getKeepScreenOn());

        int lightProgress = readerSettingUtils.getLightProgress();
        lightSeekBar.setMax(255);
        lightSeekBar.setProgress(lightProgress);

        // This selects the index whose FONT_SIZE equals the stored size. If none matches, the seek
        // bar keeps its position; if several match, the last one wins.
        for (int i = 0; i < ConfigConstants.FONT_SIZE.length; i++) {
            if (ConfigConstants.FONT_SIZE[i] == readerSettingUtils.getFontSize()) {
                textSizeSeekBar.setProgress(i);
            }
        }

        // Any stored spacing other than LINES_SPACE[0] or LINES_SPACE[1] selects the large button.
        int lineSpace = readerSettingUtils.getLineSpace();
        if (lineSpace == ConfigConstants.LINES_SPACE[0]) {
            rg_line_spacing.check(R.id.rb_line_spacing_small);
        } else if (lineSpace == ConfigConstants.LINES_SPACE[1]) {
            rg_line_spacing.check(R.id.rb_line_spacing_medium);
        } else {
            rg_line_spacing.check(R.id.rb_line_spacing_large);
        }
        // Any mode type other than READ_MODE[0] selects the slide button.
        if (readerSettingUtils.getReadMode().getType() == ConfigConstants.READ_MODE[0]) {
            rg_effect_way.check(R.id.rb_effect_real_both_way);
        } else {
            rg_effect_way.check(R.id.rb_effect_slide_way);
        }
    }


    /**
     * One listener receives the auto-unlock, font and read-mode callbacks, and a later call
     * replaces the earlier one.
     */
    public void setAutoUnLockChapterListener(AutoUnLockChapter listener) {
        mListener = listener;
    }

    public boolean isAutoUnLockChapter() {
        return iv_auto_unlock.isSelected();
    }

    public interface AutoUnLockChapter {
        void onAutoLock();

        void onFontChange();

        void onReadModeChange();

        void onPreReadModeChange();
    }
}
