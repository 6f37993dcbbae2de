/*
 * Hosts a two-page ViewPager of reader settings that slides up from the bottom and back down. Page
 * 0 is a NovelSettingViewChild and page 1 a NovelSettingViewFont; both report back to this view,
 * which switches pages on request and passes font and read-mode events on to one SettingRootOper.
 * After the first window layout, the pager is moved down by its own height and the view is hidden,
 * so show() and dismiss() only animate translationY between that offset and 0.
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
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welsafen.android.flying_lines.R;

import java.util.ArrayList;
import java.util.List;

public class NovelSettingRootView extends FrameLayout implements NovelSettingViewChild.NovelSettingViewChildListener, NovelSettingViewFont.NovelSettingViewFontListener {

    @BindView(R.id.sheet_viewpager_container)
    ViewPager sheet_viewpager_container;

    private boolean isShowing;
    private SettingRootOper mListener;
    private Context mContext;
    private List<View> mList;
    NovelSettingViewChild settingChildView;

    public NovelSettingRootView(@NonNull Context context) {
        this(context, null);
    }

    public NovelSettingRootView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The context must be an Activity, because it is cast to one to reach the window's decor view.
     */
    public NovelSettingRootView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.reader_setting_root_layout, this);
        ButterKnife.bind(this);

         mList = new ArrayList<>();
        // The order of mList sets the pager indices: this page is 0 and the font page is 1, which
        // TextFont and back rely on.
        settingChildView =new NovelSettingViewChild(mContext,this);
        NovelSettingViewFont  font =new NovelSettingViewFont(mContext,this);
        mList.add(settingChildView);
        mList.add(font);
        NovelSettingPagerAdapter adapter = new NovelSettingPagerAdapter(mList);
        sheet_viewpager_container.setAdapter(adapter);

        //保证LayoutParams已经测量过了
        ((Activity) context).getWindow().getDecorView().addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
               ((Activity) context).getWindow().getDecorView().removeOnLayoutChangeListener(this);
                // Shifting the pager down by its own measured height parks it just past its bottom
                // edge, where the show animation starts.
                sheet_viewpager_container.setTranslationY(sheet_viewpager_container.getHeight());

                setVisibility(View.GONE);
            }
        });
        // A click that reaches the root frame itself, and is not consumed by a child, closes the
        // sheet.
        setOnClickListener(view -> {
            dismiss();
        });

        sheet_viewpager_container.requestLayout();
    }

    /**
     * The view becomes GONE and isShowing is cleared only when the 200 ms slide-down ends, so
     * isShowing stays true while the sheet is leaving.
     */
    public void dismiss() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(sheet_viewpager_container, "translationY", sheet_viewpager_container.getHeight())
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
     * isShowing turns true at once, and the slide-up is posted so it starts after the now VISIBLE
     * view has been laid out; each call reopens on page 0 and reruns setTextTypeFace there.
     */
    public void show() {
        setVisibility(VISIBLE);
        isShowing = true;
        post(() -> {
            Log.d(NovelSettingRootView.class.getSimpleName(), "showAnim translationY:" + sheet_viewpager_container.getTranslationY());
            ObjectAnimator.ofFloat(sheet_viewpager_container, "translationY", 0)
                    .setDuration(200).start();
        });
        sheet_viewpager_container.setCurrentItem(0);
        sheet_viewpager_container.requestLayout();
        settingChildView.setTextTypeFace();
    }

    public boolean isShowing() {
        return isShowing;
    }


    /**
     * The first page calls this to open the font page at index 1.
     */
    @Override
    public void TextFont() {
        sheet_viewpager_container.setCurrentItem(1);
        sheet_viewpager_container.requestLayout();

    }

    /**
     * These three callbacks forward page events unchanged and are dropped when no SettingRootOper
     * is set.
     */
    @Override
    public void onFontChange() {

        if (mListener != null) {
            mListener.onFontChange();
        }
    }

    @Override
    public void onReadModeChange() {
        if (mListener != null) {
            mListener.onReadModeChange();
        }
    }

    @Override
    public void onPreReadModeChange() {
        if (mListener != null) {
            mListener.onPreReadModeChange();
        }
    }


    /**
     * The font page calls this to return to page 0, and setTextTypeFace is run again there as in
     * show().
     */
    @Override
    public void back() {
        sheet_viewpager_container.setCurrentItem(0);
        sheet_viewpager_container.requestLayout();
        settingChildView.setTextTypeFace();
    }

    public interface SettingRootOper {
        void onFontChange();

        void onReadModeChange();

        void onPreReadModeChange();

    }


    public void setSettingRootOper(SettingRootOper listener) {
        mListener = listener;
    }
}
