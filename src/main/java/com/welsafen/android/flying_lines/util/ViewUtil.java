/*
 * Adds icons, styled spans and indents to TextViews, and changes TabLayout tab spacing by reading
 * private fields through reflection. The icon helpers load a drawable, size it to its intrinsic
 * bounds and put it in one compound slot of the TextView. adTvSpecialStyle turns angle-bracketed
 * parts of a string into styled spans. The two tab helpers change each tab view's margins and
 * width. setIndicator works on the strip held in the "mTabStrip" field. reflex runs after layout
 * and sizes each tab to the width of its "mTextView".
 */
package com.welsafen.android.flying_lines.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.welsafen.android.flying_lines.base.MyApplication;

import java.lang.reflect.Field;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class ViewUtil {
    //获取textview的drawable对象，并设置给其出现在右方
    public static void addDrawableRight(Context mContext, TextView tv, int res) {
        Drawable drawable=mContext.getResources().getDrawable(res);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());//必须设置图片大小，否则不显示
        tv.setCompoundDrawables(null, null, drawable, null);//倒数第二个参数就是设置图片显示在文字的右边
    }
    //获取textview的drawable对象，并设置给其出现在左方
    public static void addDrawableCenter(Context mContext, TextView tv, int res) {
        // The drawable goes in the left slot, the same as in addDrawableLeft, so the icon appears
        // before the text rather than centered.
        Drawable drawable = mContext.getResources().getDrawable(res);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());//必须设置图片大小，否则不显示
        tv.setCompoundDrawables(drawable, null, null, null);
    }
    //获取textview的drawable对象，并设置给其出现在左方
    public static void addDrawableLeft(Context mContext, TextView tv, int res) {
        Drawable drawable=mContext.getResources().getDrawable(res);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());//必须设置图片大小，否则不显示
        tv.setCompoundDrawables(drawable, null, null, null);//第一个参数就是设置图片显示在文字的左边
    }
    //获取textview的drawable对象，并设置给其出现在上面
    public static void addDrawableTop(Context mContext, TextView tv, int res) {
        Drawable drawable=mContext.getResources().getDrawable(res);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());//必须设置图片大小，否则不显示
        tv.setCompoundDrawables(null,drawable,null,null);//第二个参数就是设置图片显示在文字的上面
    }
    //文字旁边图片去除，直接赋值为null
    public static void removeDrawable(TextView tv) {
        // Passing null for all four slots clears any icon set by the methods above, whichever slot
        // it was in.
        tv.setCompoundDrawables(null, null, null, null);
    }

    /**
     * 文本特殊字体设置
     */
    public static void adTvSpecialStyle(TextView tv,String source, boolean isBold, int colorId, int size){
        // A null or empty source returns at once and leaves the TextView's current text unchanged.
        if(TextUtils.isEmpty(source)){
            return;
        }
        // The bracketed parts are collected before the brackets are removed, because the markers
        // are needed to find them.
        List<String> strForn = StringUtils.getSubUtil(source,"<([\\s\\S]*?)>");
        // Every '<' and '>' is removed, including unpaired ones, so the displayed text never shows
        // the markers.
        source = source.replaceAll("(?:<|>)", "");
        Spannable spannable = new SpannableString(source);   //加粗文本添加
        for(String str1:strForn){
            // For "Get <100> coins" the text becomes "Get 100 coins", and "100" is found at 4 to
            // 7. indexOf finds only the first occurrence, so a repeated part styles the same range
            // again.
            int start = source.indexOf(str1);
            int end = source.indexOf(str1) + str1.length();
            // colorId is passed straight to ForegroundColorSpan as a color value, and 0 skips
            // coloring.
            if(colorId != 0){
                ForegroundColorSpan redSpan = new ForegroundColorSpan(colorId);
                spannable.setSpan(redSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            if(isBold){
                spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            if(size > 0){
                // The true flag makes size a dp value, and a size of 0 or less skips resizing.
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(size,true);
                spannable.setSpan(sizeSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
        tv.setText(spannable);
    }
    /**
     * 设置tablayout的下划线距离
     * @param tabLayout
     * @param leftDip  左边距，单位dp
     * @param rightDip   右边距，单位dp
     */
    public static void setIndicator(TabLayout tabLayout, int leftDip, int rightDip) {
        // The strip of tab views is read from the private "mTabStrip" field of the TabLayout's
        // runtime class.
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            // If the field is absent, the method returns without changing any tab.
            return;
        }
        tabStrip.setAccessible(true);
        LinearLayout mTabStrip = null;
        try {
            mTabStrip = (LinearLayout) tabStrip.get(tabLayout);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dp to pixels with the system display metrics, so with leftDip 10 at density
        // 2.0, left is 20 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            View tabView = mTabStrip.getChildAt(i);

            // Padding is cleared so the tab width depends only on its weight and margins.
            tabView.setPadding(0, 0, 0, 0);

            // Width 0 with weight 1 shares the strip equally among all tabs, after the margins are
            // taken out.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            tabView.setLayoutParams(params);

            tabView.invalidate();
        }

    }
    /**
     * 反射机制，修改tabLayout 下滑线的长度
     * @param tabs
     * @param leftDip
     */
    public static void reflex(final TabLayout tabs, final int leftDip) {
        // Posting delays the work until the TabLayout's queued layout has run, so the text views
        // usually already have a width.
        tabs.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The tab strip is taken to be the TabLayout's first child.
                    LinearLayout llTab = (LinearLayout) tabs.getChildAt(0);

                    int left = UIUtil.dip2px(tabs.getContext(), leftDip);

                    for (int i = 0; i < llTab.getChildCount(); i++) {
                        View child = llTab.getChildAt(i);

                        // Each tab view's private "mTextView" field is read to get the label whose
                        // width the tab should match.
                        Field textViewField = child.getClass().getDeclaredField("mTextView");
                        textViewField.setAccessible(true);

                        TextView textView = (TextView) textViewField.get(child);

                        child.setPadding(0, 0, 0, 0);

                        // 用于测量出文字的长度，自适应宽度
                        int width = textView.getWidth();
                        // A width of 0 means the label hasn't been laid out yet. measure(0, 0)
                        // uses unspecified specs, so the measured width is the label's natural
                        // width.
                        if (width == 0) {
                            textView.measure(0, 0);
                            width = textView.getMeasuredWidth();
                        }

                        // 控制间距
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                        // The tab is sized to its text, so the indicator matches the text. leftDip
                        // sets both the left and right margins.
                        params.width = width;
                        params.leftMargin = left;
                        params.rightMargin = left;

                        child.setLayoutParams(params);
                        child.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    // An exception ends the loop, and tabs already handled keep their new layout.
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * 首行悬挂
     * @param items
     */
    public static void firstRowSuspension(String items, TextView tv, int firRowDp){
        SpannableString ss = new SpannableString(items);
        // The first line gets no indent and every later line is indented by firRowDp, converted to
        // pixels with the application context.
        LeadingMarginSpan.Standard standard = new LeadingMarginSpan.Standard(0,
                com.selvenor.tool.UIUtil.dp2px(MyApplication.getContext(), firRowDp));
        ss.setSpan(standard, 0, ss.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tv.setText(ss);
    }
}
