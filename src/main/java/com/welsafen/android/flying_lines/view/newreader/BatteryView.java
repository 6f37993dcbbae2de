/*
 * Custom View that draws a small battery icon with the current time to its left, for display in
 * the reader. A broadcast receiver updates the stored battery level on battery changes and redraws
 * the view on every time tick, so the clock stays current. Whether the receiver is registered is
 * tracked in a flag in FunctionViewHandleUtils. registerReceiver and unregisterReceiver check that
 * flag, which prevents double registration and unregistering a receiver that was never registered.
 */
package com.welsafen.android.flying_lines.view.newreader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.selvenor.tool.UIUtil;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.reader.utils.ScreenUtils;
import com.welsafen.android.flying_lines.reader.utils.StringUtils;
import com.welsafen.android.flying_lines.view.newreader.bottomview.FunctionViewHandleUtils;

public class BatteryView extends View {

	private Paint mBatteryPaint;
	private int mBatteryLevel = 0;
	private int mDisplayWidth;
	private int mDisplayHeight;

	private Paint mTextPaint;
	private int textColor;

	private Context context;
	/**
	 * On a battery change, stores the level extra (0 if it is absent) and triggers a redraw. On a
	 * time tick, only redraws, because onDraw formats the current time itself.
	 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("android.intent.action.BATTERY_CHANGED")) {
				int mCurrent = intent.getIntExtra("level", 0);
				setBatteryLevel(mCurrent);
			} else if (intent.getAction().equals("android.intent.action.TIME_TICK")) {
				invalidate();
			}
		}
	};

	public BatteryView(Context context) {
		this(context, null);
	}

	public BatteryView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BatteryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		this.context = context;

		if (attrs != null) {
			TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.BatteryView);
			// Reads the first attribute of the BatteryView styleable and falls back to the
			// nb_read_font_1 colour. The same colour is used for both the battery and the text
			// paint.
			textColor = t.getColor(0, context.getResources().getColor(R.color.nb_read_font_1));
		}

		mBatteryPaint = new Paint();
		mBatteryPaint.setAntiAlias(true);
		mBatteryPaint.setColor(textColor);
		mBatteryPaint.setDither(true);

		mTextPaint = new Paint();
		mTextPaint.setAntiAlias(true);
		mTextPaint.setColor(textColor);
		mTextPaint.setTextSize(UIUtil.dp2px(context, 10.0F));
		mTextPaint.setDither(true);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// The size is fixed regardless of the measure specs: 50dp wide, and as tall as the 10dp
		// text size.
		mDisplayWidth = UIUtil.dp2px(context, 50.0F);
		mDisplayHeight = (int) mTextPaint.getTextSize();

		setMeasuredDimension(mDisplayWidth, mDisplayHeight);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int mBatteryWidth = mDisplayWidth;
		int mBatteryHeight = mDisplayHeight;

		// The battery body is as wide as the measured text "xxx", which keeps its size in
		// proportion to the font.
		int timeWidth = (int) mTextPaint.measureText("xxx");
		int timeHeight = (int) mTextPaint.getTextSize();

		int mBatteryHeadHeight = (timeHeight + ScreenUtils.dpToPx(6)) / 2;
		// The head is a filled strip 2dp wide on the right edge of the view. Its vertical position
		// is derived from half of the text height plus 6dp.
		Rect mBatteryHead = new Rect(mBatteryWidth - ScreenUtils.dpToPx(2), mBatteryHeight - mBatteryHeadHeight,
				mBatteryWidth, ScreenUtils.dpToPx(6) + mBatteryHeight - mBatteryHeadHeight - ScreenUtils.dpToPx(2));
		mBatteryPaint.setStyle(Paint.Style.FILL);
		canvas.drawRect(mBatteryHead, mBatteryPaint);

		//----------------电池提的矩形------------------------------
		Rect mBatteryBodyRect = new Rect(mBatteryWidth - ScreenUtils.dpToPx(2) - timeWidth, mBatteryHeight - timeHeight, mBatteryWidth - ScreenUtils.dpToPx(2), mBatteryHeight - ScreenUtils.dpToPx(2));
		mBatteryPaint.setStyle(Paint.Style.STROKE);
		mBatteryPaint.setStrokeWidth(1);
		canvas.drawRect(mBatteryBodyRect, mBatteryPaint);

		//--------------绘制电池里面填充内容------------------------------------------------
		float batteryFillWidth = (mBatteryBodyRect.width() - 2 - 1) * (mBatteryLevel / 100f);
		// The fill is inset 2px from the body's left and top edges and 2px above its bottom edge,
		// so it stays inside the 1px outline.
		RectF r2 = new RectF(mBatteryWidth - ScreenUtils.dpToPx(2) - timeWidth + 1 + 1, mBatteryHeight - timeHeight + 1 + 1, mBatteryWidth - ScreenUtils.dpToPx(2) - timeWidth + 1 + 1 + batteryFillWidth, mBatteryHeight - ScreenUtils.dpToPx(2) - 1 - 1);
		mBatteryPaint.setStyle(Paint.Style.FILL);
		canvas.drawRect(r2, mBatteryPaint);

		//-------------绘制文字--------------------------------
		float y = mDisplayHeight - mTextPaint.getFontMetrics().bottom;
		String timeStr = StringUtils.dateConvert(System.currentTimeMillis(), "HH:mm");
		// The time's right edge is placed 4dp left of the battery body, with its width measured
		// from the actual string.
		canvas.drawText(timeStr
				, (mBatteryWidth - ScreenUtils.dpToPx(2) - timeWidth) - mTextPaint.measureText(timeStr) - ScreenUtils.dpToPx(4), y, mTextPaint);
	}

	/**
	 * 注册广播接收者
	 *
	 * @param context
	 */
	public void registerReceiver(Context context) {
		// The flag lives in FunctionViewHandleUtils rather than in this view, so it is shared by
		// every BatteryView. Once any instance has registered, further calls do nothing until the
		// flag is cleared. The flag is set only after registration succeeds.
		if (!FunctionViewHandleUtils.isIsBatteryRegisterReceiver()) {
			/** 定义电量变化的动作 */
			IntentFilter mBatteryFilter = new IntentFilter();
			mBatteryFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
			mBatteryFilter.addAction(Intent.ACTION_TIME_TICK);
			/** 注册电量变化的广播 */
			try {
				context.registerReceiver(mReceiver, mBatteryFilter);
				FunctionViewHandleUtils.setIsBatteryRegisterReceiver(true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 注销广播接收者
	 *
	 * @param context
	 */
	public void unregisterReceiver(Context context) {
		try {
			/** 注销电量变化的广播 */
			if (FunctionViewHandleUtils.isIsBatteryRegisterReceiver()) {
				context.unregisterReceiver(mReceiver);
				FunctionViewHandleUtils.setIsBatteryRegisterReceiver(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 刷新电池电量
	 *
	 * @param level
	 */
	private void setBatteryLevel(int level) {
		// Stores the raw level from the broadcast. onDraw treats it as a percentage out of 100.
		mBatteryLevel = level;
		invalidate();
	}

}
