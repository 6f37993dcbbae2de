/*
 * Shows the locked-chapter panel in the reader: balance and cost, plus VIP, unlock, mass unlock,
 * auto unlock, advance unlock and explore actions. setPageData sets visibility and text from a
 * PageViewData. onClick forwards each tap to that data's listener, opens the batch unlock dialog
 * or the login screen, and posts analytics events on the RxBus. The six action views become
 * clickable during a touch only while FunctionViewHandleUtils reports the panel as showing.
 * isClickView lets the caller test whether a touch lands on one of them.
 */
package com.welsafen.android.flying_lines.view.newreader;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.UnlockMoreInfoBean;
import com.welsafen.android.flying_lines.bean.rxbus.NewHomeFragmentBuriedRx;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.view.LoginActivity;
import com.welsafen.android.flying_lines.view.newreader.bottomview.FunctionViewHandleUtils;

/**
 * 锁定章节
 */
public class UnLockChapterView extends FrameLayout implements View.OnClickListener, ReadClickCheckListener {

	/**
	 * 上下文对象
	 */
	private Context mContext;
	private ImageView mIvSubVip;
	private ConstraintLayout mClVip;
	private LinearLayout mLlUnlockAdvance;
	private ConstraintLayout mTvFreeText;
	private TextView mTvVipMoney;
	private TextView mTvExploreMore;
	private TextView mTvSp;
	private ConstraintLayout mClUnLock;
	private ImageView mIvAutoChapter;
	private TextView mTvUnlockMass;
	private LinearLayout mLlAutoUnlock;
	/**
	 * mLlUnLock1 and mLlUnLock2 are shown one at a time, chosen by isFirstLookChapterOne;
	 * mLlUnLock3 is the tip row.
	 */
	private LinearLayout mLlUnLock1, mLlUnLock2, mLlUnLock3;
	private View mView;
	private PageViewData mPageViewData;
	/**
	 * Assigned in setPageData only after its null checks pass; the mass-unlock click reads it.
	 */
	private SPUtils instance;

	private CustomTouchEvent mCustomTouchEvent;

	public UnLockChapterView(@NonNull Context context) {
		this(context, null);
	}

	public UnLockChapterView(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public UnLockChapterView(@NonNull Context context, @Nullable AttributeSet attrs,
	                         int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.mContext = context;
		// Inflates the layout into this view itself, so the findViewById calls in initView search
		// that layout.
		mView = LayoutInflater.from(mContext).inflate(R.layout.inflate_unlock_chapter, this);
		mCustomTouchEvent = new CustomTouchEvent();
		initView(mView);
	}

	private void initView(View mView) {
		mLlUnLock1 = findViewById(R.id.ll_un_lock_1);
		mIvSubVip = findViewById(R.id.iv_sub_vip);
		mLlAutoUnlock = findViewById(R.id.ll_auto_unlock);
		mIvAutoChapter = findViewById(R.id.iv_auto_chapter);
		mTvFreeText = findViewById(R.id.tv_free_text);
		mTvVipMoney = findViewById(R.id.tv_vip_money);
		mTvSp = findViewById(R.id.tv_sp);
		mTvUnlockMass = findViewById(R.id.tv_unlock_mass);
		mClVip = findViewById(R.id.cl_vip);
		mClUnLock = findViewById(R.id.cl_unLock);
		mLlUnLock2 = findViewById(R.id.ll_un_lock_2);
		mLlUnLock3 = findViewById(R.id.ll_unlock_tip);
		mLlUnlockAdvance = findViewById(R.id.ll_unlock_advance);
		mTvExploreMore = findViewById(R.id.tv_explore_more);
		// Each action view starts non-clickable; CustomTouchEvent switches clickability on each
		// touch, so a tap only counts while the panel is shown.
		View[] views = new View[]{mClVip, mClUnLock, mTvUnlockMass, mIvAutoChapter,
				mLlUnlockAdvance, mTvExploreMore};
		for (View view : views) {
			view.setClickable(false);
			view.setOnTouchListener(mCustomTouchEvent);
		}
		mClVip.setOnClickListener(this);
		mClUnLock.setOnClickListener(this);
		mTvUnlockMass.setOnClickListener(this);
		mIvAutoChapter.setOnClickListener(this);
		mLlUnlockAdvance.setOnClickListener(this);
		mTvExploreMore.setOnClickListener(this);

	}

	public void setPageData(PageViewData pageViewData) {
		this.mPageViewData = pageViewData;
		// mPageViewData is stored before these checks, so clicks see the new data even when the
		// view is left unchanged.
		if (mPageViewData == null) return;
		if (mPageViewData.getChapterData() == null) return;
		if (mPageViewData.getChapterData().getUnlockMoreInfoBean() == null) return;
		mClVip.setVisibility(pageViewData.isShowVip() ? VISIBLE : GONE);
		mLlUnLock1.setVisibility(pageViewData.isFirstLookChapterOne() ? GONE : VISIBLE);
		mLlUnLock2.setVisibility(pageViewData.isFirstLookChapterOne() ? VISIBLE : GONE);
		mLlUnLock3.setVisibility(pageViewData.isScordBuyFirstlookUser() ? VISIBLE : GONE);
		if (mPageViewData.isScordBuyFirstlookUser()) {
			mTvExploreMore.setGravity(Gravity.CENTER_VERTICAL);
		}
		instance = SPUtils.getInstance(getContext(), "login_info");
		instance.getBoolean("cache:is_login");
		int score = instance.getInt("cache:user_score", 0);
		int userScore = score;
		int paymentAmount = pageViewData.getChapterData().getPaymentAmount();
		// Shows 0 as the balance when no user id is cached, otherwise the cached score. Example:
		// logged in with 120 SP and a 30 SP chapter gives "Balance: 120 SP  Cost: 30 SP ".
		String userId = TextUtils.isEmpty(instance.getString("cache:user_id")) ? "0" : (userScore + "");
		mTvSp.setText("Balance: " + userId + " SP  Cost: " + paymentAmount + " SP ");
		mTvFreeText
				.setVisibility(TextUtils.isEmpty(pageViewData.getChapterData().getNewUserVipFreeMes()) ? GONE : VISIBLE);
		mTvUnlockMass.setVisibility(pageViewData.isShowMass() ? VISIBLE : GONE);
		// A discount of 20 gives "Mass Unlock Chapters (20% off)".
		mTvUnlockMass.setText(
				"Mass Unlock Chapters (" + mPageViewData.getChapterData().getUnlockMoreInfoBean().getData().getDiscount()
						+ "% off)");

		if (mPageViewData.getListener() != null) {
			// The icon mirrors the listener's auto-unlock setting.
			mIvAutoChapter.setSelected(mPageViewData.getListener().getAutoLockChapter());
		}
	}


	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.cl_unLock:
				// The listener performs the unlock; the analytics event is posted either way once
				// the page data is set.
				if (mPageViewData == null) return;
				if (mPageViewData.getListener() != null) {
					mPageViewData.getListener().toUnlockChapter(mPageViewData);
				}
				RxBusTransport.getInstance()
						.post(new NewHomeFragmentBuriedRx("novel read", "novel read", 45, "Bottom Top Up", 2, "灵羽充值点击", 1));
				break;
			case R.id.cl_vip:
				if (mPageViewData.getListener() != null) {
					mPageViewData.getListener().toBuyVip(mPageViewData);
				}
				RxBusTransport.getInstance().post(new NewHomeFragmentBuriedRx("novel read", "novel read", 42, "Purchased VIP", 2, "VIP订阅点击", 1));
				break;
			case R.id.iv_auto_chapter://自动连续章节
				//是否登录
				String userId = SPUtils.getInstance(getContext(), "login_info").getString("cache:user_id");
				if (TextUtils.isEmpty(userId)) {
					mIvAutoChapter.setSelected(!mIvAutoChapter.isSelected());
					return;
				}
				if (mPageViewData.getListener() != null) {
					mPageViewData.getListener().toAutoLockChapter(mPageViewData);
				}
				break;
			case R.id.ll_unlock_advance:
				if (mPageViewData.getListener() != null) {
					mPageViewData.getListener().unlockAdvance(mPageViewData);
				}
				break;
			case R.id.tv_explore_more:
				if (mPageViewData.getListener() != null) {
					mPageViewData.getListener().exploreMore(mPageViewData);
				}
				break;
			case R.id.tv_unlock_mass:
				String userId_ = instance.getString("cache:user_id");
				if (!TextUtils.isEmpty(userId_)) {
					UnlockMoreInfoBean unlockMoreInfoBean =
							mPageViewData.getChapterData().getUnlockMoreInfoBean();
					// The cast needs mContext to be a FragmentActivity; the dialog's choice
					// reaches the listener's toBatchUnlock with chapter, price and unlock type.
					BatchUnlockDialogUtil.getInstance().showUnlockDialog((FragmentActivity) mContext,
							mPageViewData.getBookItemBean(), unlockMoreInfoBean,
							(currentChapter, currentPrice, unlockType) -> {
								if (mPageViewData.getListener() != null) {
									mPageViewData.getListener()
											.toBatchUnlock(mPageViewData, currentChapter, currentPrice, unlockType);
								}
							});
				} else {
					mContext.startActivity(new Intent(mContext, LoginActivity.class));
				}
				// Posted whether the batch dialog or the login screen was opened.
				RxBusTransport.getInstance()
						.post(new NewHomeFragmentBuriedRx("novel read", "novel read", 46, "Bottom Top Up", 2, "灵羽充值点击", 1));
				break;
			default:
				break;
		}
	}


	/**
	 * 用来判断 开启了自动解锁章节后
	 */
	public boolean isAutoUnLockChapter() {
		// The icon's selected state is where this view keeps the auto-unlock flag.
		return mIvAutoChapter.isSelected();
	}

	/**
	 * 设置 自动解锁章节的 选中状态
	 */
	public void setAutoUnLockChapter(boolean will) {
		mIvAutoChapter.setSelected(will);
	}

	@Override
	public boolean isClickView(MotionEvent event) {
		// True when the touch falls on any of the six action views wired in initView.
		return FunctionViewHandleUtils.inRangeOfView(mTvUnlockMass, event) ||
				FunctionViewHandleUtils.inRangeOfView(mClVip, event) ||
				FunctionViewHandleUtils.inRangeOfView(mClUnLock, event) ||
				FunctionViewHandleUtils.inRangeOfView(mIvAutoChapter, event) ||
				FunctionViewHandleUtils.inRangeOfView(mLlUnlockAdvance, event) ||
				FunctionViewHandleUtils.inRangeOfView(mTvExploreMore, event);
	}

	private class CustomTouchEvent implements OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Returning false leaves the event unconsumed, so the view's own click handling runs
			// with the clickability set here.
			if (FunctionViewHandleUtils.isShowCurrentView(getParent())) {
				v.setClickable(true);
			} else {
				v.setClickable(false);
			}
			return false;
		}
	}
}
