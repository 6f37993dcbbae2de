/*
 * Slide-up "more settings" panel with keep-screen-on, an auto-unlock icon, recommend and about
 * rows. Unlike the auto-unlock control in NewSettingView, tapping the icon only notifies the
 * listener: its selected state changes only through setAutoUnLockChapter, and isAutoUnLockChapter
 * reads it back. Showing and hiding use the same pattern, a container shifted by its own height
 * after the first layout and animated over 200 ms. The keep-screen-on setting is read and written
 * through ReaderSettingUtils.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.view.newreader.ReaderSettingUtils;

public class NovelSettingMoreView extends FrameLayout {
    private CheckBox mCkReadKeepScreenOn;
    private ImageView mIvAutoUnlock;
    /**
     * Receives the auto-unlock, share and about taps; while null, those taps do nothing.
     */
    private AutoUnLockChapter mListener;
    private LinearLayout mSettingContainer;
    private LinearLayout mLlRecommend;
    private LinearLayout mLlAbout;
    private LinearLayout mLl1;
    private LinearLayout mLl2;
    /**
     * True from the start of show() until the dismiss animation ends.
     */
    private boolean isShowing;
    /**
     * Cast to Activity for window flags, so an Activity context is required.
     */
    private Context mContext;

    public NovelSettingMoreView(@NonNull Context context) {
        this(context, null);
    }

    public NovelSettingMoreView(@NonNull final Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Casting context to Activity throws ClassCastException for any other context.
     */
    public NovelSettingMoreView(@NonNull final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.reader_setting_more_layout, this);
        initViews(this);
        ((Activity) context).getWindow().getDecorView().addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                ((Activity) context).getWindow().getDecorView().removeOnLayoutChangeListener(this);
                // Runs once on the first decor layout, then hides the container below its own
                // height ready for the slide-in.
                mSettingContainer.setTranslationY(mSettingContainer.getHeight());
                setVisibility(GONE);
            }
        });
        // Taps on the panel's background close it.
        setOnClickListener(view -> dismiss());
        // Consume clicks so they do not reach the dismissing outer listener
        mLl1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mLl2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The icon is not toggled here; the host must call setAutoUnLockChapter to change what it
        // shows.
        mIvAutoUnlock.setOnClickListener(v -> {
            if (null != mListener) {
                mListener.onAutoLock();
            }
        });
        mLlRecommend.setOnClickListener(v -> {
            if (null != mListener) {
                // Share closes the panel after notifying, while About leaves it open.
                mListener.onShare();
                dismiss();
            }
        });
        mLlAbout.setOnClickListener(v -> {
            if (null != mListener) {
                mListener.onAbout();
            }
        });
        ReaderSettingUtils settingUtils = ReaderSettingUtils.getInstance(getContext());
        // Restored before the listener is attached, so this neither rewrites the setting nor
        // changes the window flag.
        mCkReadKeepScreenOn.setChecked(settingUtils.getKeepScreenOn());
        // Stores the choice and adds or clears the window's keep-screen-on flag to match.
        mCkReadKeepScreenOn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                ReaderSettingUtils.getInstance(getContext()).setKeepScreenOn(true);
                ((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                ReaderSettingUtils.getInstance(getContext()).setKeepScreenOn(false);
                ((Activity) mContext).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        });
    }

    /**
     * Reflects only what setAutoUnLockChapter last set; false until then.
     */
    public boolean isAutoUnLockChapter() {
        return mIvAutoUnlock.isSelected();
    }

    public void setAutoUnLockChapterListener(AutoUnLockChapter listener) {
        this.mListener = listener;
    }

    public void setAutoUnLockChapter(boolean isSelected) {
        mIvAutoUnlock.setSelected(isSelected);
    }

    private void initViews(View settingMoreLayout) {
        mSettingContainer = findViewById(R.id.setting_container);
        mCkReadKeepScreenOn = settingMoreLayout.findViewById(R.id.ck_read_keep_screen_on);
        mIvAutoUnlock = settingMoreLayout.findViewById(R.id.iv_auto_unlock);
        mLlRecommend = settingMoreLayout.findViewById(R.id.ll_recommend);
        mLlAbout = settingMoreLayout.findViewById(R.id.ll_about);
        mLl1 = settingMoreLayout.findViewById(R.id.ll1);
        mLl2 = settingMoreLayout.findViewById(R.id.ll2);
    }

    public void show() {
        setVisibility(VISIBLE);
        isShowing = true;
        post(() -> {
            Log.d(NovelSettingView.class.getSimpleName(), "showAnim translationY:" + mSettingContainer.getTranslationY());
            ObjectAnimator.ofFloat(mSettingContainer, "translationY", new float[]{0}).setDuration(200).start();
        });
    }

    public boolean isShowing() {
        return isShowing;
    }

    /**
     * Slides the container down by its height and hides the panel once the animation ends; the end
     * listener still fires although it is added after start().
     */
    public void dismiss() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mSettingContainer, "translationY", new float[]{mSettingContainer.getHeight()});
        animator.setDuration(200).start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(GONE);
                isShowing = false;
            }
        });
    }

    public interface AutoUnLockChapter {

        void onAutoLock();

        void onShare();

        void onAbout();
    }
}
