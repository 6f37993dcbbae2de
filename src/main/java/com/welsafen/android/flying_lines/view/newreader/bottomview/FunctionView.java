/*
 * A row of gift, vote and share buttons under a reader page; each opens a dialog for the book on
 * the enclosing page. The page data is found lazily from the parent chain and cached after the
 * first successful lookup. Outside scroll mode the buttons start unclickable, and a shared touch
 * listener enables them only while this view's page is the one on screen, so taps on pages that
 * are not on screen do nothing. getCalcHeight measures the content height, and isClickView reports
 * whether a touch hits one of the three buttons.
 */
package com.welsafen.android.flying_lines.view.newreader.bottomview;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.view.bisdialog.GiftDialogUtil;
import com.welsafen.android.flying_lines.view.bisdialog.ShareDialogUtil;
import com.welsafen.android.flying_lines.view.bisdialog.VoteDialogUtil;
import com.welsafen.android.flying_lines.view.newreader.PageViewData;
import com.welsafen.android.flying_lines.view.newreader.ReadClickCheckListener;

/**
 * 阅读器的功能VIEW
 */
public class FunctionView extends FrameLayout implements ReadClickCheckListener {


    ///////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////      字段      ///////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////

    private View mView;

    private Context mContext;

    /**
     * Cached after the first non-null lookup; while lookups return null, every call tries again.
     */
    PageViewData pageViewData;

    /**
     * One listener instance is shared by all three buttons; it has no fields of its own.
     */
    private CustomTouchEvent customTouchEvent;

    TextView sendGiftButton;

    TextView voteButton;

    TextView shareButton;

    ////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////      方法      ////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////

    public FunctionView(@NonNull Context context) {
        this(context, null);
    }

    public FunctionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FunctionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        customTouchEvent = new CustomTouchEvent();

        mView = LayoutInflater.from(context).inflate(R.layout.inflate_new_reader_function, this);
        initView(mView);
    }

    /**
     * Stays null until the view sits below a BaseBookContentView in the hierarchy.
     */
    public PageViewData getPageViewData(){
        if (pageViewData == null){
            pageViewData = FunctionViewHandleUtils.getPageViewData(getParent());
        }
        return pageViewData;
    }

    private void initView(View view) {
        view.setId(R.id.read_function_view);
        sendGiftButton = view.findViewById(R.id.tv_send_gift);
        sendGiftButton.setOnClickListener((View vv) -> {
            // This local shadows the field but holds the same lazily resolved value.
            PageViewData pageViewData = getPageViewData();
            if (pageViewData == null) {
                return;
            }
            Bundle bundle = new Bundle();
            // Here the analytics event is logged before the dialog opens; the vote handler logs
            // after its dialog.
            bundle.putString("Element", "SendGiftsBtn");
            FirebaseAnalytics mFireBaseAnalytics = FirebaseAnalytics.getInstance(MyApplication.getContext());
            mFireBaseAnalytics.logEvent("fl_gifts_send", bundle);
            // mContext is cast to FragmentActivity, so the view must be built with such an
            // activity as its context or this cast throws; getBookItemBean must return a non-null
            // value.
            GiftDialogUtil.getInstance().showGiftList((FragmentActivity) mContext, pageViewData.getBookItemBean().getId(), true);
        });

        voteButton = view.findViewById(R.id.tv_vote);
        voteButton.setOnClickListener((View vv) -> {

            PageViewData pageViewData = getPageViewData();
            if (pageViewData == null) {
                return;
            }

            // Needs the same FragmentActivity context as the gift button.
            VoteDialogUtil.getInstance().showVoteList((FragmentActivity) mContext, pageViewData.getBookItemBean().getId(), 0);

            Bundle bundle = new Bundle();
            bundle.putString("Element", "VoteBtn");
            FirebaseAnalytics mFireBaseAnalytics = FirebaseAnalytics.getInstance(MyApplication.getContext());
            mFireBaseAnalytics.logEvent("fl_novel_vote", bundle);
        });

        shareButton = view.findViewById(R.id.tv_share);
        shareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                PageViewData pageViewData = getPageViewData();
                if (pageViewData == null) {
                    return;
                }

                // The share dialog gets only the book id; no analytics event is logged for it.
                ShareDialogUtil.getInstance().showShareDialog((FragmentActivity) mContext, pageViewData.getBookItemBean().getId());
            }
        });

        //翻页模式不是滚动模式
        if (!FunctionViewHandleUtils.isClickable()) {

            sendGiftButton.setClickable(false);
            sendGiftButton.setOnTouchListener(customTouchEvent);

            voteButton.setClickable(false);
            voteButton.setOnTouchListener(customTouchEvent);

            shareButton.setClickable(false);
            shareButton.setOnTouchListener(customTouchEvent);

        }

    }

    public int getCalcHeight() {
        // Both specs 0 mean UNSPECIFIED, so the result is the height of the content.
        measure(0, 0);
        return getMeasuredHeight();
    }

    @Override
    public boolean isClickView(MotionEvent event) {
        // A touch counts only if it falls inside one of the three buttons; a touch in the gaps
        // between them returns false.
        if (FunctionViewHandleUtils.inRangeOfView(sendGiftButton, event)
                || FunctionViewHandleUtils.inRangeOfView(voteButton, event)
                || FunctionViewHandleUtils.inRangeOfView(shareButton, event)) {
            return true;
        }
        return false;
    }

    /**
     * 自定义触摸事件
     * 目的：在非滚动模式中，只有当前显示的视图中点击功能视图才有效，非当前视图中的功能视图无效
     */
    private class CustomTouchEvent implements OnTouchListener {

        /**
         * Sets clickability before the button's own touch handling runs, and returning false lets
         * that handling go on. getParent here is the enclosing FunctionView's parent, not the
         * touched button's.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if (FunctionViewHandleUtils.isShowCurrentView(getParent())) {
                v.setClickable(true);
            } else {
                v.setClickable(false);
            }

            return false;
        }
    }

}
