/*
 * A simple notice view: it inflates a layout, puts the given text in its TextView, and reports its
 * measured height through getCalcHeight for callers that need to fit it on a page.
 */
package com.welsafen.android.flying_lines.view.newreader.bottomview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welsafen.android.flying_lines.R;

/**
 * 提示性内容
 */
public class NotifyView extends FrameLayout {


    ///////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////      字段      ///////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////

    private Context mContext;

    private View mView;

    /**
     * Set at construction with no setter, so changing the notice means building a new view.
     */
    private CharSequence mNotifyText;

    ////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////      方法      ////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////

    public NotifyView(@NonNull Context context, CharSequence notifyTest) {
        this(context, null, notifyTest);
    }

    public NotifyView(@NonNull Context context, @Nullable AttributeSet attrs, CharSequence notifyTest) {
        this(context, attrs, 0, notifyTest);
    }

    public NotifyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, CharSequence notifyTest) {
        super(context, attrs, defStyleAttr);
        mNotifyText = notifyTest;
        mContext = context;
        mView = LayoutInflater.from(context).inflate(R.layout.inflate_new_reader_notify, this);
        initView(mView);
    }

    private void initView(View view) {
        TextView tv_notify = view.findViewById(R.id.tv_gift_notify);
        // Passed to the TextView as a CharSequence, so any styling spans it carries are shown.
        tv_notify.setText(mNotifyText);
    }

    public int getCalcHeight() {
        // Both specs 0 mean UNSPECIFIED, so this call places no limit on width and the result is
        // the content height.
        measure(0, 0);
        return getMeasuredHeight();
    }
}
