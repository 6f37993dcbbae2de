/*
 * A frame that hosts the scrolling reader. It inflates a layout with a background image, the
 * chapter title, a battery indicator and a ContentSwitchScrollView, and passes listener setters on
 * to that switch view. When the switch view reports a chapter change, the title updates and the
 * battery hides if the current chapter is locked. dispatchTouchEvent watches for a short, nearly
 * still tap outside the page's unlock, function and comment controls, and then asks the data
 * listener to show the menu. Background color follows an RxBus subscription that is made in init
 * and ended on detach.
 */
package com.welsafen.android.flying_lines.view.newreader;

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

import com.blankj.utilcode.util.SPUtils;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.rxbus.ContentBgColorRx;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.view.newreader.bottomview.CommentBtnView;
import com.welsafen.android.flying_lines.view.newreader.bottomview.FunctionView;

public class ScrollContentView extends FrameLayout {
    private Context mContext;
    private View mView;
    private ContentSwitchScrollView mContentSwitchScrollView;
    private TextView mTvTitle;
    private BatteryView mVBatter;
    private ImageView mIvBg;

    /**
     * Tap detection state: the last touch point, the movement summed on each axis since
     * ACTION_DOWN, and the down time in ms.
     */
    private float DownX;
    private float DownY;
    private float moveX;
    private float moveY;
    private long currentMS;

    public ScrollContentView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ScrollContentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScrollContentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ScrollContentView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        mView = LayoutInflater.from(mContext).inflate(R.layout.inflate_reader_scroll_view, this);
        mIvBg = mView.findViewById(R.id.iv_bg);
        mTvTitle = mView.findViewById(R.id.tv_title);
        mContentSwitchScrollView = mView.findViewById(R.id.switch_view);
        mVBatter = mView.findViewById(R.id.v_batter);

        mContentSwitchScrollView.setBatterView(mVBatter);
        mContentSwitchScrollView.setOnChapterChangeListener(new OnChapterChangeListener() {
            @Override
            public void onChapterTitleChange(BookScrollContentView scrollContentView, String title) {
                mTvTitle.setText(title);
                // Battery indicator is hidden while the shown chapter is locked and visible
                // otherwise.
                mVBatter.setVisibility(scrollContentView.getLockStatus() ? GONE : VISIBLE);
            }

            @Override
            public void onLoadChangeListener(BookScrollContentView scrollView, boolean load) {
                mVBatter.setVisibility(scrollView.getLockStatus() ? GONE : VISIBLE);
            }
        });


        // The subscription is keyed on this view, so onDetachedFromWindow can drop it with
        // unSubscribe(this). Errors from the bus are ignored.
        RxBusTransport.getInstance().subscribe(this, ContentBgColorRx.class, rx -> {
            changeContentBgColor();
        }, er -> {
        });

        // Applied once at creation, so the saved color shows before any bus event arrives.
        changeContentBgColor();
    }

    private void changeContentBgColor() {
        // Reads a color resource id from the default blankj SPUtils store, not from the reader
        // settings file. -1 means no color has been chosen and leaves the background as it is.
        int selectColor = SPUtils.getInstance().getInt("bgColor");
        if (selectColor != -1) {
            mIvBg.setBackgroundColor(getResources().getColor(selectColor));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                DownX = ev.getX();
                DownY = ev.getY();
                moveX = 0f;
                moveY = 0f;
                currentMS = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement is summed from the previous point, not from the down point, so a
                // back-and-forth drag still counts. For example, moves of +15 and then -15 px in x
                // add up to 30, which is not a tap.
                moveX += Math.abs(ev.getX() - DownX);
                moveY += Math.abs(ev.getY() - DownY);
                DownX = ev.getX();
                DownY = ev.getY();
                break;
            // A tap must last under 200 ms with under 20 px of summed movement on each axis. For
            // example, 150 ms with 12 px in x and 5 px in y counts as a tap.
            case MotionEvent.ACTION_UP:
                // a short tap that is not on a child control opens the menu
                if (System.currentTimeMillis() - currentMS < 200L && (moveX < 20 && moveY < 20)) {
                    if (!isClickChildView(ev)) {
                        mContentSwitchScrollView.getLoadDataListener().showMenu();
                    }
                }
                break;
        }
        // The event is always passed on, so child views and scrolling still get every touch; the
        // menu check never consumes it.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Searches only the page the switch view currently shows, and skips any control that page
     * lacks.
     */
    private boolean isClickChildView(MotionEvent ev) {
        BaseBookContentView bookContentView = mContentSwitchScrollView.getDurPageView();
        UnLockChapterView unLockChapterView = bookContentView.findViewById(R.id.unLockView);
        FunctionView functionView = bookContentView.findViewById(R.id.read_function_view);
        CommentBtnView commentBtnView = bookContentView.findViewById(R.id.read_comment_btn_view);
        if (unLockChapterView != null && unLockChapterView.isClickView(ev)) {
            return true;
        }
        if (functionView != null && functionView.isClickView(ev)) {
            return true;
        }
        if (commentBtnView != null && commentBtnView.isClickView(ev)) {
            return true;
        }

        return false;
    }

    /**
     * Forwarded to the switch view, which owns the loading logic.
     */
    public void setLoadLimitListener(OnLoadLimitListener loadLimitListener) {
        mContentSwitchScrollView.setLoadLimitListener(loadLimitListener);
    }

    public void setLoadDataListener(LoadDataListener loadDataListener) {
        mContentSwitchScrollView.setLoadDataListener(loadDataListener);
    }

    public BaseSwitchContentView getContentSwitchView() {
        return mContentSwitchScrollView;
    }

    /** Removed from the reader (closed, or another read mode chosen): its bus subscription ends. */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        RxBusTransport.getInstance().unSubscribe(this);
    }
}
