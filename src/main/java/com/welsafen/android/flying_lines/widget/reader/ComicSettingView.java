/*
 * A bottom settings sheet for the comic reader that slides a container up over the overlay. It
 * handles brightness, keep-screen-on and auto-unlock. After the first decor layout the container
 * is pushed down by its own height and the overlay hidden. show() makes it visible and posts a
 * slide to zero, while dismiss() slides it back and hides it at the end. Listeners are wired in
 * initView before initData loads stored values, so stored values that differ from the widgets'
 * defaults are also applied to the window.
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
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.util.ScreenUtils;
import com.welsafen.android.flying_lines.view.newreader.ReaderSettingUtils;
import com.welsafen.android.flying_lines.widget.SimpleOnSeekBarChangeListener;

public class ComicSettingView extends FrameLayout {

    @BindView(R.id.ck_read_keep_screen_on)
    CheckBox ck_read_keep_screen_on;

    @BindView(R.id.iv_auto_unlock)
    ImageView iv_auto_unlock;

    private LinearLayout mSettingContainer;
    /**
     * Cast to Activity wherever the window is touched, so the view needs an Activity context.
     */
    private Context mContext;
    private SeekBar lightSeekBar;

    /**
     * Turns true as soon as show() runs but false only when the slide-out ends.
     */
    private boolean isShowing;

    /**
     * Optional; told the new auto-unlock state on each tap of the icon.
     */
    private AutoUnLockChapter mListener;

    public ComicSettingView(@NonNull Context context) {
        this(context, null);
    }

    public ComicSettingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComicSettingView(@NonNull final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.comic_reader_setting_layout, this);
        ButterKnife.bind(this);
        mSettingContainer = (LinearLayout) findViewById(R.id.setting_container);

        ((Activity) context).getWindow().getDecorView().addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                //获取到布局后，将view的translationY设置为view的高度（即隐藏），因为有的View加载时没有高度
                ((Activity) context).getWindow().getDecorView().removeOnLayoutChangeListener(this);//移除监听
                // Parks the container one height below its resting place, so the first show slides
                // it in from off-screen.
                mSettingContainer.setTranslationY(mSettingContainer.getHeight());
                setVisibility(GONE);
            }
        });

        // A tap that reaches the overlay itself closes the sheet.
        setOnClickListener(view -> dismiss());
        initView();
        initData();
    }

    /**
     * 消失菜单
     */
    public void dismiss() {
        // A new animator is made on each call, sliding from the current offset to the container's
        // height, for example 0 to 400 for a 400 px container.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mSettingContainer, "translationY", mSettingContainer.getHeight());
        animator.setDuration(200).start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Hiding and clearing the flag wait for the slide-out to finish.
                ComicSettingView.this.setVisibility(GONE);
                isShowing = false;
            }
        });
    }

    public void show(boolean autoUnLock) {
        setVisibility(VISIBLE);
        isShowing = true;
        //在setVisibility后，可能还没有高度，所以需要post延迟执行
        post(() -> {
            Log.d(ComicSettingView.class.getSimpleName(), "showAnim translationY:" + mSettingContainer.getTranslationY());
            // Animates from the current offset to zero, so a show during a dismiss reverses from
            // wherever the container is.
            ObjectAnimator animator = ObjectAnimator.ofFloat(mSettingContainer, "translationY", 0);
            animator.setDuration(200).start();
        });
        // The icon's selected state mirrors the flag the caller passes in and is not read from
        // stored settings here.
        iv_auto_unlock.setSelected(autoUnLock);
    }

    public boolean isShowing() {
        return isShowing;
    }

    private void initView() {
        lightSeekBar = (SeekBar) findViewById(R.id.light_seek_bar);
        lightSeekBar.setOnSeekBarChangeListener(new SimpleOnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Applied to the activity and saved on every change, including changes made in
                // code such as the one in initData.
                ScreenUtils.changeAppBrightness((Activity) mContext, progress);
                ReaderSettingUtils.getInstance(getContext()).setLightProgress(progress);

            }
        });

        // Saves the choice and adds or clears the window's keep-screen-on flag to match it.
        ck_read_keep_screen_on.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {//保持屏幕常亮
                ReaderSettingUtils.getInstance(getContext()).setKeepScreenOn(true);
                ((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                ReaderSettingUtils.getInstance(getContext()).setKeepScreenOn(false);
                ((Activity) mContext).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        });

        // Toggles the selected state and reports the new value; nothing is saved here.
        iv_auto_unlock.setOnClickListener(view -> {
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

    private void initData() {
        ck_read_keep_screen_on.setChecked(ReaderSettingUtils.getInstance(getContext()).getKeepScreenOn());//初始化屏幕常亮状态
        //初始化亮度
        int progress = ReaderSettingUtils.getInstance(getContext()).getLightProgress();
        // The max is set before the progress, so a stored value above the default max of 100, such
        // as 200, is not clamped.
        lightSeekBar.setMax(255);
        lightSeekBar.setProgress(progress);
    }

    public void setAutoUnLockChapterListener(AutoUnLockChapter onListener) {
        mListener = onListener;
    }

    public interface AutoUnLockChapter {
        void onAutoLock(boolean lock);
    }
}
