/*
 * A reader overlay that slides a top settings bar, a bottom menu and a subscribe icon into view
 * together and back out. A status bar spacer is sized in code. After the first decor layout the
 * panels are parked off-screen and the view hidden. show() acts as a toggle, posting either the
 * exit or the enter animation depending on visibility, which is also what isShowing() reports. The
 * day/night button flips the stored reader mode, applies it app-wide, saves a matching background
 * color and posts a ReCreateRx event.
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
import android.view.View;
import android.view.ViewGroup;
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

import com.blankj.utilcode.util.SPUtils;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.rxbus.ReCreateRx;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.view.newreader.ReaderSettingUtils;

public class MenuView extends FrameLayout {

    private static final int ANIMATION_DURATION = 200;

    @BindView(R.id.cl_setting_read)
    ConstraintLayout cl_setting_read;

    @BindView(R.id.iv_subscribe)
    ImageView iv_subscribe;

    @BindView(R.id.tv_day_night)
    TextView tv_day_night;

    @BindView(R.id.statusBar)
    View statusBar;

    @BindView(R.id.tv_more)
    TextView tv_more;

    private FrameLayout mBottomMenu;
    private AnimatorSet mShowAnim;
    private AnimatorSet mDismissAnim;

    private onShowListener mListener;
    /**
     * The constructor casts the context to Activity, so this view needs an Activity context.
     */
    private Activity mContext;

    public MenuView(@NonNull Context context) {
        this(context, null);
    }

    public MenuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuView(@NonNull final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //获取Activity对象
        mContext = (Activity) context;
        //加载布局
        LayoutInflater.from(context).inflate(R.layout.reader_menu_layout, this, true);
        ButterKnife.bind(this);
        mBottomMenu = findViewById(R.id.bottom_menu);

        // The statusBar view is resized to the height reported by StatusBarUtil.
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(getContext());
        statusBar.setLayoutParams(layoutParams);

        //给DecorView添加一个布局改变时的监听
        mContext.getWindow().getDecorView().addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                //获取到布局后，将view的translationY设置为view的高度（即隐藏），因为有的View加载时没有高度
                ((Activity) context).getWindow().getDecorView().removeOnLayoutChangeListener(this);//移除监听
                // The listener removes itself, so this runs once; offsets come from each panel's
                // size after that layout, for example -120 for a 120 px top bar.
                cl_setting_read.setTranslationY(-cl_setting_read.getHeight());
                mBottomMenu.setTranslationY(mBottomMenu.getHeight());
                iv_subscribe.setTranslationX(iv_subscribe.getWidth());
                // Hidden only after the offsets are set, so the first enter animation starts from
                // the parked positions.
                setVisibility(GONE);
            }
        });
    }

    /**
     * 显示菜单，通过post方法发送到主线程执行，避免刚setVisibility时因为View高度未获取到而导致的抖动
     */
    public void show() {
        // A call while visible, including during the enter animation, starts the exit instead.
        if (isShowing()) {//如果已经显示则dismiss
            post(() -> dismiss());
        } else {
            this.post(() -> showAnim());
        }
    }

    /**
     * 显示动画，通过post方式发送到主线程执行，避免getHeight为0，同时，避免抖动
     */
    private void showAnim() {
        // Built once and reused, so the off-screen start offsets are the sizes read on the first
        // show.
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
                    if (mListener != null) {
                        mListener.onShow(true);
                    }
                }
            });
        }
        if (!mShowAnim.isRunning()) {
            // Made visible only when a new enter animation starts, and from that point isShowing()
            // returns true.
            setVisibility(VISIBLE);
            mShowAnim.start();
        }
    }

    /**
     * 消失菜单
     */
    public void dismiss() {
        // The single-value animators start from each panel's current offset, so an exit begun
        // mid-entry continues from where the panels are.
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
                    // Going GONE here is what makes isShowing() false, once the panels are already
                    // off-screen.
                    setVisibility(GONE);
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

    public interface  onShowListener {
        void onShow(boolean show);
    }

    /**
     * True from the start of the enter animation until the exit animation finishes, so it also
     * reads true while exiting.
     */
    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    @OnClick(R.id.tv_day_night)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_day_night://日夜间模式切换
                // The flag is read once, and its opposite is written only after the mode and color
                // are applied.
                boolean nightMode = ReaderSettingUtils.getInstance(getContext()).getReadNightMode();

                if (nightMode) {
                    AppCompatDelegate.setDefaultNightMode(
                            AppCompatDelegate.MODE_NIGHT_NO);
                    // Stores a color resource id under the bgColor key: color1 when switching to
                    // day, color4 when switching to night.
                    SPUtils.getInstance().put("bgColor", R.color.read_content_bg_color1);
                } else {
                    AppCompatDelegate.setDefaultNightMode(
                            AppCompatDelegate.MODE_NIGHT_YES);
                    SPUtils.getInstance().put("bgColor", R.color.read_content_bg_color4);
                }
                ReaderSettingUtils.getInstance(getContext()).setReadNightMode(!nightMode);
                // Posted last, after the stored mode and color are both updated, so subscribers
                // see the new values.
                RxBusTransport.getInstance().post(new ReCreateRx());
                break;
        }
    }
}
