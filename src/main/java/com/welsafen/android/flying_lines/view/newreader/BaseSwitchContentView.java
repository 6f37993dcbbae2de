/*
 * Abstract FrameLayout for the container that holds the reader's current content view and switches
 * between them. The same base serves both page mode and scroll mode. It applies the saved reading
 * background from preferences. Subclasses must be initialised through bookReadInit and given
 * listeners and a starting chapter, page and tag before startLoading. They also save reading
 * progress and release resources.
 */
package com.welsafen.android.flying_lines.view.newreader;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SPUtils;

public abstract class BaseSwitchContentView extends FrameLayout {

    public BaseSwitchContentView(@NonNull Context context) {
        super(context);
    }

    public BaseSwitchContentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseSwitchContentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseSwitchContentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /** Applies the saved reading background (both page and scroll mode). */
    protected void changeContentBgColor() {
        //        设置阅读背景颜色
        int backgroundColor = SPUtils.getInstance().getInt("bgColor");
        // The library's getInt without a default returns -1 when the key is missing. In that case
        // no background is set and the inherited one stays. Any other stored value is treated as a
        // colour resource id and resolved with getResources().getColor.
        if (backgroundColor != -1) {
            setBackgroundColor(getResources().getColor(backgroundColor));
        }
    }

    /*初始化*/
    public abstract void bookReadInit(OnBookReadInitListener mLoadLimitListener);
    public abstract int getDurHeight();
    public abstract BaseBookContentView getDurContentView();
    public abstract boolean isAutoLockStatus();
    public abstract void setAutoLockStatus(boolean autoLockStatus);
    /*加载数据*/
    public abstract void setLoadLimitListener(OnLoadLimitListener mLoadLimitListener);
    /**
     * Records the starting chapter index, page index and page tag that later loading begins from.
     */
    public abstract void setInitData(int chapterIndex, int pageIndex, int pageTag);
    public abstract void setLoadDataListener(LoadDataListener mLoadDataListener);
    public abstract void startLoading();
    public abstract void loadError();


    public abstract void saveReaderProgress();
    public abstract void release();
}
