/*
 * Slide-up reader settings panel for line spacing, page-turn mode, brightness, font size,
 * keep-screen-on and an auto-unlock toggle. Each control applies its change to the PageLoader at
 * once and stores it through ReaderSettingUtils. initReadView must run with a non-null loader
 * before show(), because show() and the listeners call the loader. initData restores saved values
 * after initView has attached the listeners, so restoring can fire them and re-apply the same
 * values. The panel is hidden by shifting its container down by its own height, and show() and
 * dismiss() animate between that offset and zero over 200 ms.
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
import com.welsafen.android.flying_lines.constants.ConfigConstants;
import com.welsafen.android.flying_lines.reader.page.PageLoader;
import com.welsafen.android.flying_lines.reader.page.PageMode;
import com.welsafen.android.flying_lines.util.ScreenUtils;
import com.welsafen.android.flying_lines.view.newreader.ReadMode;
import com.welsafen.android.flying_lines.view.newreader.ReaderSettingUtils;
import com.welsafen.android.flying_lines.widget.CustomSeekBar;
import com.welsafen.android.flying_lines.widget.SimpleOnSeekBarChangeListener;

public class NewSettingView extends FrameLayout {
    @BindView(R.id.rg_line_spacing)
    RadioGroup rg_line_spacing;//行间距选择
    @BindView(R.id.rg_effect_way)
    RadioGroup rg_effect_way;//阅读方式
    @BindView(R.id.ck_read_keep_screen_on)
    CheckBox ck_read_keep_screen_on;//屏幕常亮
    @BindView(R.id.iv_auto_unlock)
    ImageView iv_auto_unlock;//是否自动解锁章节
    /**
     * Cast to Activity for brightness and window flags, so the view must be created with an
     * Activity context.
     */
    private Context mContext;
    private PageLoader mPageLoader;
    private CustomSeekBar textSizeSeekBar;
    private SeekBar lightSeekBar;
    private LinearLayout mSettingContainer;
    /**
     * Set true as soon as show() starts but false only when the dismiss animation ends, so it
     * reads true while the panel is sliding out.
     */
    private boolean isShowing;
    /**
     * May stay null, in which case the auto-unlock toggle changes only the icon.
     */
    private AutoUnLockChapter mListener;

    public interface AutoUnLockChapter {
        void onAutoLock(boolean isAuto);
    }

    public NewSettingView(@NonNull Context context) {
        this(context, null);
    }

    public NewSettingView(@NonNull final Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Casting context to Activity throws ClassCastException for any other context.
     */
    public NewSettingView(@NonNull final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.reader_setting_layout, this);
        ButterKnife.bind(this);
        mSettingContainer = findViewById(R.id.setting_container);
        ((Activity) context).getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                ((Activity) context).getWindow().getDecorView().removeOnLayoutChangeListener(this);
                // Runs once, on the first decor layout, when the container has a real height; the
                // listener removes itself first, and shifting the container by that height puts it
                // below view for the slide-in.
                mSettingContainer.setTranslationY(mSettingContainer.getHeight());
                setVisibility(GONE);
            }
        });

        // Taps on the panel's own background close it.
        setOnClickListener(view -> dismiss());
    }

    /**
     * A null loader skips all wiring, leaving controls without listeners or restored values.
     */
    public void initReadView(PageLoader pageLoader) {
        this.mPageLoader = pageLoader;
        if (mPageLoader != null) {
            initView();
            initData();
        }
    }

    public void dismiss() {
        // Slides the container down by its current height, the same hidden offset set after the
        // first layout.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mSettingContainer, "translationY", new float[]{mSettingContainer.getHeight()});
        animator.setDuration(200).start();
        // The listener is added after start(), which still works because the end callback fires on
        // a later frame of the UI thread.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // GONE only after the slide finishes, otherwise the outgoing animation would not
                // be seen.
                setVisibility(GONE);
                isShowing = false;
            }
        });
    }

    public void show() {
        // Made visible first so the container is laid out; post() defers the slide-in until after
        // that layout pass.
        setVisibility(VISIBLE);
        isShowing = true;
        post(() -> {
            Log.d(NewSettingView.class.getSimpleName(), "showAnim translationY:" + mSettingContainer.getTranslationY());
            ObjectAnimator.ofFloat(mSettingContainer, "translationY", new float[]{0}).setDuration(200).start();
        });

        // Re-read from the book each time the panel opens, so the icon reflects the book's stored
        // flag rather than the last tap.
        iv_auto_unlock.setSelected(mPageLoader.getCollBook().isAutoUnLockChapter());
    }

    public boolean isShowing() {
        return isShowing;
    }

    private void initView() {
        lightSeekBar = findViewById(R.id.light_seek_bar);
        textSizeSeekBar = findViewById(R.id.text_size_seek_bar);

        // Each option pairs a text interval multiplier for the loader with the matching
        // LINES_SPACE entry for storage; small is 0.5 with LINES_SPACE[0], large 1.5 with
        // LINES_SPACE[2].
        rg_line_spacing.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_line_spacing_small:
                    mPageLoader.setTextInterval(0.5f);//设置小行距
                    ReaderSettingUtils.getInstance(getContext())
                            .setLineSpace(ConfigConstants.LINES_SPACE[0]);
                    break;
                case R.id.rb_line_spacing_medium:
                    mPageLoader.setTextInterval(1.0f);//设置中行距
                    ReaderSettingUtils.getInstance(getContext())
                            .setLineSpace(ConfigConstants.LINES_SPACE[1]);
                    break;
                case R.id.rb_line_spacing_large:
                    mPageLoader.setTextInterval(1.5f);//设置大行距
                    ReaderSettingUtils.getInstance(getContext())
                            .setLineSpace(ConfigConstants.LINES_SPACE[2]);
                    break;
                default:
                    break;
            }
        });

        // Simulation page turning is stored as ReadMode.PAGE and scrolling as ReadMode.SCROLL;
        // initData maps them back by READ_MODE[0].
        rg_effect_way.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_effect_real_both_way://设置模拟翻页
                    mPageLoader.setPageMode(PageMode.SIMULATION);
                    ReaderSettingUtils.getInstance(getContext())
                            .setReadMode(ReadMode.PAGE);
                    break;
                case R.id.rb_effect_slide_way://设置滚动模式
                    mPageLoader.setPageMode(PageMode.SCROLL);
                    ReaderSettingUtils.getInstance(getContext())
                            .setReadMode(ReadMode.SCROLL);
                    break;
                default:
                    break;
            }
        });

        //亮度进度条
        lightSeekBar.setOnSeekBarChangeListener(new SimpleOnSeekBarChangeListener() {
            // Progress runs from 0 to 255 once initData sets the max, and is passed straight to
            // the brightness call and saved unchanged.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                //设置当前 Activity 的亮度
                ScreenUtils.changeAppBrightness((Activity) mContext, progress);
                //存储亮度的进度条
                ReaderSettingUtils.getInstance(getContext())
                        .setLightProgress(progress);
            }
        });

        //字体大小调节的 seekBar
        textSizeSeekBar.setOnProgressChangedListener((bar, progressValue, fromUser) -> {
            Logger.i("" + bar.getProgress());
            // Progress is an index into FONT_SIZE; e.g. progress 2 applies FONT_SIZE[2] to the
            // loader and saves it. Cases 0 to 4 all do the same, and any other progress is
            // ignored.
            switch (bar.getProgress()) {//多少就是几个阶段
                case 0:
                    mPageLoader.setTextSize(ConfigConstants.FONT_SIZE[bar.getProgress()]);
                    ReaderSettingUtils.getInstance(getContext())
                            .setFontSize(ConfigConstants.FONT_SIZE[bar.getProgress()]);
                    break;
                case 1:
                    mPageLoader.setTextSize(ConfigConstants.FONT_SIZE[bar.getProgress()]);
                    ReaderSettingUtils.getInstance(getContext())
                            .setFontSize(ConfigConstants.FONT_SIZE[bar.getProgress()]);
                    break;
                case 2:
                    mPageLoader.setTextSize(ConfigConstants.FONT_SIZE[bar.getProgress()]);
                    ReaderSettingUtils.getInstance(getContext())
                            .setFontSize(ConfigConstants.FONT_SIZE[bar.getProgress()]);
                    break;
                case 3:
                    mPageLoader.setTextSize(ConfigConstants.FONT_SIZE[bar.getProgress()]);
                    ReaderSettingUtils.getInstance(getContext())
                            .setFontSize(ConfigConstants.FONT_SIZE[bar.getProgress()]);
                    break;
                case 4:
                    mPageLoader.setTextSize(ConfigConstants.FONT_SIZE[bar.getProgress()]);
                    ReaderSettingUtils.getInstance(getContext())
                            .setFontSize(ConfigConstants.FONT_SIZE[bar.getProgress()]);
                    break;
            }
        });
        // Stores the choice and adds or clears the window's keep-screen-on flag to match.
        ck_read_keep_screen_on.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                ReaderSettingUtils.getInstance(getContext()).setKeepScreenOn(true);
                ((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                ReaderSettingUtils.getInstance(getContext()).setKeepScreenOn(false);
                ((Activity) mContext).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        });
        // Flips the icon and reports the new state; nothing here writes to the book, and show()
        // resets the icon from the book's flag.
        iv_auto_unlock.setOnClickListener(v -> {
            if (iv_auto_unlock.isSelected()) {
                iv_auto_unlock.setSelected(false);
                if (mListener != null) {
                    mListener.onAutoLock(false);
                }
            } else {
                iv_auto_unlock.setSelected(true);
                if (mListener != null) {
                    mListener.onAutoLock(true);
                }
            }
        });
    }

    //初始化View的数据
    private void initData() {

        //屏幕常亮
        ck_read_keep_screen_on.setChecked(ReaderSettingUtils.getInstance(getContext())
                .getKeepScreenOn());//设置是否常亮的按钮
        //屏幕亮度
        lightSeekBar.setMax(255);
        // The max is set before the progress so a stored value above the default max of 100 is not
        // clamped.
        lightSeekBar.setProgress(ReaderSettingUtils
                .getInstance(getContext()).getLightProgress());
        //字体大小
        int fontSize = ReaderSettingUtils
                .getInstance(getContext()).getFontSize();
        // No break, so if a size appears twice the last index wins; if none matches, the seek bar
        // keeps its current position.
        for (int i = 0; i < ConfigConstants.FONT_SIZE.length; i++) {
            if (ConfigConstants.FONT_SIZE[i] == fontSize) {
                textSizeSeekBar.setProgress(i);
            }
        }
        //行间距初始化
        int lineSpace = ReaderSettingUtils
                .getInstance(getContext()).getLineSpace();
        // Any stored value that is neither LINES_SPACE[0] nor LINES_SPACE[1] selects large
        // spacing.
        if (lineSpace == ConfigConstants.LINES_SPACE[0]) {
            rg_line_spacing.check(R.id.rb_line_spacing_small);
        } else if (lineSpace == ConfigConstants.LINES_SPACE[1]) {
            rg_line_spacing.check(R.id.rb_line_spacing_medium);
        } else {
            rg_line_spacing.check(R.id.rb_line_spacing_large);
        }

        // Only READ_MODE[0] selects simulation page turning; every other type selects scrolling.
        if (ReaderSettingUtils
                .getInstance(getContext()).getReadMode().getType() == ConfigConstants.READ_MODE[0]) {
            rg_effect_way.check(R.id.rb_effect_real_both_way);
        } else {
            rg_effect_way.check(R.id.rb_effect_slide_way);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns off notification.
     */
    public void setAutoUnLockChapterListener(AutoUnLockChapter listener) {
        this.mListener = listener;
    }
}
