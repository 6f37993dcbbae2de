/*
 * A comment button that shows the comment count and, when clicked, opens a screen for the chapter
 * on the enclosing book content view. That chapter is found at click time by walking up the
 * parents with FunctionViewHandleUtils.getPageViewData. Outside scroll mode the button starts
 * unclickable, and a touch listener re-enables it only while its page is the one on screen.
 * isClickView lets the reader test whether a touch lands on the button.
 */
package com.welsafen.android.flying_lines.view.newreader.bottomview;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.view.FgtActivity;
import com.welsafen.android.flying_lines.view.newreader.PageViewData;
import com.welsafen.android.flying_lines.view.newreader.ReadClickCheckListener;

/**
 * 评论按钮View
 */
public class CommentBtnView extends FrameLayout implements ReadClickCheckListener {

    ///////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////      字段      ///////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////


    private View mView;

    private Context mContext;

    /**
     * Count shown in the label; it is fixed at construction.
     */
    private int mCommentNumber;

    LinearLayout ll_comment;

    ////////////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////      方法      ////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////

    public CommentBtnView(@NonNull Context context, int commentNumber) {
        this(context, null, commentNumber);
    }

    public CommentBtnView(@NonNull Context context, @Nullable AttributeSet attrs, int commentNumber) {
        this(context, attrs, 0, commentNumber);
    }

    public CommentBtnView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int commentNumber) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mCommentNumber = commentNumber;
        mView = LayoutInflater.from(context).inflate(R.layout.inflate_new_reader_comment_btn, this);
        initView(mView);
    }

    private void initView(View view) {

        // Every instance gives its root the same fixed id.
        view.setId(R.id.read_comment_btn_view);
        TextView tv_comment = view.findViewById(R.id.tv_comment_btn);
        tv_comment.setText("Comment" + " (" + mCommentNumber + ")");

        ll_comment = view.findViewById(R.id.ll_comment);
        ll_comment.setOnClickListener((View vv) -> {
            // At construction the view has no parent yet, so the lookup runs again on each click.
            PageViewData pageViewData = FunctionViewHandleUtils.getPageViewData(getParent());
            // Clicks are ignored without a message when no enclosing book view or chapter data is
            // found.
            if (pageViewData == null || pageViewData.getChapterItemData() == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("bookId", pageViewData.getChapterItemData().getNovelId());
            bundle.putInt("chapterId", pageViewData.getChapterItemData().getId());
            bundle.putInt("chapterNum", pageViewData.getChapterItemData().getChapterNumber());
            FgtActivity.startActivity(mContext, 7, bundle);
        });

        // In scroll mode the button keeps its clickable state from the layout; in any other mode,
        // clickability is decided on each touch.
        if (!FunctionViewHandleUtils.isClickable()) {
            ll_comment.setClickable(false);
            // Touch listeners run before the view's own touch handling. Returning false lets that
            // handling go on, and the clickable flag set here decides whether the touch becomes a
            // click.
            ll_comment.setOnTouchListener((v, event) -> {
                if (FunctionViewHandleUtils.isShowCurrentView(getParent())) {
                    ll_comment.setClickable(true);
                } else {
                    ll_comment.setClickable(false);
                }
                return false;
            });
        }
    }

    /**
     * 计算视图高度
     */
    public int getCalcHeight() {
        // A spec of 0 means MeasureSpec.UNSPECIFIED with size 0, so the view measures to its
        // content height with no width limit.
        int widthMeasureSpec = 0;
        int heightMeasureSpec = 0;
        measure(widthMeasureSpec, heightMeasureSpec);
        return getMeasuredHeight();
    }

    @Override
    public boolean isClickView(MotionEvent event) {
        // Checks the touch against the comment row's bounds on screen, not the whole view.
        if (FunctionViewHandleUtils.inRangeOfView(ll_comment, event)) {
            return true;
        }
        return false;
    }
}
