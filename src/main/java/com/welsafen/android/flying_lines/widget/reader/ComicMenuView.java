/*
 * A full-screen overlay for the comic reader that slides three panels in together: a top settings
 * bar from above, a bottom menu from below and a subscribe icon from the right. It slides them
 * back out on dismiss. After the first decor layout the panels are parked off-screen and the
 * overlay hidden. show() makes it visible and posts the enter animation. The reused animator sets
 * update isShowing and notify the optional listener when they end. A tap on the fully shown
 * overlay dismisses it, and the day/night button flips and applies the stored reader mode.
 */
package com.welsafen.android.flying_lines.widget.reader;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.rxbus.ReCreateRx;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.view.newreader.ReaderSettingUtils;

public class ComicMenuView extends FrameLayout {

    private static final int ANIMATION_DURATION = 200;

    @BindView(R.id.cl_setting_read)
    ConstraintLayout cl_setting_read;

    @BindView(R.id.iv_subscribe)
    ImageView iv_subscribe;

    @BindView(R.id.tv_day_night)
    TextView tv_day_night;

    private FrameLayout mBottomMenu;
    private AnimatorSet mShowAnim;
    private AnimatorSet mDismissAnim;

    /**
     * Set only when an animation ends, so it stays false while the menu slides in and true while
     * it slides out; it is not the same as visibility.
     */
    private boolean isShowing;
    private boolean tempShowing; // 按下时菜单是否处于显示状态

    /**
     * Optional; told true after the enter animation ends and false after the exit animation ends.
     */
    private onShowListener mListener;
    /**
     * The constructor casts the context to Activity, so inflating this view with any other context
     * throws a ClassCastException.
     */
    private Activity mContext;

    public ComicMenuView(@NonNull Context context) {
        this(context, null);
    }

    public ComicMenuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComicMenuView(@NonNull final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //获取Activity对象
        mContext = (Activity) context;
        //加载布局
        LayoutInflater.from(context).inflate(R.layout.comic_reader_menu_layout, this, true);
        // Binding has to follow inflation because the bound views live in the layout just attached
        // to this view.
        ButterKnife.bind(this);
        mBottomMenu = findViewById(R.id.bottom_menu);
        //给DecorView添加一个布局改变时的监听
        mContext.getWindow().getDecorView().addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                //获取到布局后，将view的translationY设置为view的高度（即隐藏），因为有的View加载时没有高度
                ((Activity) context).getWindow().getDecorView().removeOnLayoutChangeListener(this);//移除监听
                // The listener removes itself first, so the offsets are applied on the first decor
                // layout only; a 120 px top bar ends at translationY -120, just above the top
                // edge.
                cl_setting_read.setTranslationY(-cl_setting_read.getHeight());
                mBottomMenu.setTranslationY(mBottomMenu.getHeight());
                iv_subscribe.setTranslationX(iv_subscribe.getWidth());
                // Hidden only after the offsets are set, so the first show() starts from the
                // parked positions.
                setVisibility(GONE);
            }
        });
        //拦截点击事件，避免穿透
        setClickable(true);
    }

    /**
     * 显示菜单，通过post方法发送到主线程执行，避免刚setVisibility时因为View高度未获取到而导致的抖动
     */
    public void show() {
        // Visibility is set before the post so the view is laid out and has real sizes by the time
        // showAnim runs.
        setVisibility(VISIBLE);
        this.post(() -> showAnim());
    }

    /**
     * 显示动画，通过post方式发送到主线程执行，避免getHeight为0，同时，避免抖动
     */
    private void showAnim() {
        // Built on the first show and reused, so the start offsets are the sizes read at that
        // moment and later size changes are not picked up.
        if (mShowAnim == null) {
            ObjectAnimator ta = ObjectAnimator.ofFloat(cl_setting_read, "translationY", -cl_setting_read.getHeight(), 0);
            ObjectAnimator ba = ObjectAnimator.ofFloat(mBottomMenu, "translationY", mBottomMenu.getHeight(), 0);
            ObjectAnimator iva = ObjectAnimator.ofFloat(iv_subscribe, "translationX", iv_subscribe.getWidth(), 0);
            mShowAnim = new AnimatorSet();
            mShowAnim.play(ta).with(ba).with(iva);
            mShowAnim.setDuration(ANIMATION_DURATION);
            mShowAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    isShowing = true;
                    if (mListener != null) {
                        mListener.onShow(true);
                    }
                }
            });
        }
        // Skipping start while running keeps a repeated show() from restarting the slide midway.
        if (!mShowAnim.isRunning()) {
            mShowAnim.start();
        }
    }

    /**
     * 消失菜单
     */
    public void dismiss() {
        // The single-value form animates from each panel's current translation, so a dismiss
        // during the enter animation continues from wherever the panels are.
        if (mDismissAnim == null) {
            ObjectAnimator ta = ObjectAnimator.ofFloat(cl_setting_read, "translationY", -cl_setting_read.getHeight());
            ObjectAnimator ba = ObjectAnimator.ofFloat(mBottomMenu, "translationY", mBottomMenu.getHeight());
            ObjectAnimator iva = ObjectAnimator.ofFloat(iv_subscribe, "translationX", iv_subscribe.getWidth());
            mDismissAnim = new AnimatorSet();
            mDismissAnim.play(ta).with(ba).with(iva);
            mDismissAnim.setDuration(ANIMATION_DURATION);
            mDismissAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The overlay is hidden before isShowing is cleared and the listener is told
                    // false.
                    setVisibility(GONE);
                    isShowing = false;
                    if (mListener != null) {
                        mListener.onShow(false);
                    }
                }
            });
        }
        if (!mDismissAnim.isRunning()) {
            mDismissAnim.start();
        }
    }

    public void setShowLiserner(onShowListener listener) {
        mListener = listener;
    }

    public interface onShowListener {
        void onShow(boolean show);
    }

    /**
     * True only between the end of the enter animation and the end of the exit animation.
     */
    public boolean isShowing() {
        return isShowing;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The state is sampled on press and checked again on release. A tap therefore dismisses
        // only when the menu was fully shown at both moments, and a tap during either animation
        // does nothing.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://按下
                //获取按下时是否显示来判断显示和隐藏
                tempShowing = isShowing;
                break;
            case MotionEvent.ACTION_UP://松开
                //是否执行动画，防止动画过程中退出或显示
                if (tempShowing && isShowing) {
                    dismiss();
                }
                break;
        }
        // With the view set clickable, the superclass consumes the gesture, so taps do not pass
        // through to the reader underneath.
        return super.onTouchEvent(event);
    }

    @OnClick(R.id.tv_day_night)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_day_night://日夜间模式切换
                // Reads the stored night flag, writes its opposite back and applies the matching
                // AppCompat default mode.
                if (ReaderSettingUtils.getInstance(getContext()).getReadNightMode()) {
                    ReaderSettingUtils.getInstance(getContext()).setReadNightMode(false);
                    AppCompatDelegate.setDefaultNightMode(
                            AppCompatDelegate.MODE_NIGHT_NO);
                } else {
                    ReaderSettingUtils.getInstance(getContext()).setReadNightMode(true);
                    AppCompatDelegate.setDefaultNightMode(
                            AppCompatDelegate.MODE_NIGHT_YES);
                }
                // Lets ReCreateRx subscribers rebuild so the new theme takes effect.
                RxBusTransport.getInstance().post(new ReCreateRx());
                break;
        }
    }
}
