/*
 * Connects NewRecommendNovelFragment to its inflated layout: each view field is looked up by id
 * and cast to its declared type, throwing if missing, and iv_click is also wired to the fragment's
 * onClick. The constructor needs the layout already inflated. unbind nulls every field and the
 * click listener, and the nulled target makes a second call throw.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.widget.textview.FoldTextView;

public class NewRecommendNovelFragment_ViewBinding implements Unbinder {
    private NewRecommendNovelFragment target;

    private View ivClickView;

    @UiThread
    public NewRecommendNovelFragment_ViewBinding(NewRecommendNovelFragment target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", HorizontalInfiniteCycleViewPager.class);
        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
        target.tvBookName = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.ivBookImgBg = Utils.findRequiredViewAsType(source, R.id.iv_book_bg, "field 'ivBookImgBg'", ImageView.class);
        target.ivBackHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'ivBackHome'", ImageView.class);
        target.tv_book_des = Utils.findRequiredViewAsType(source, R.id.tv_book_des, "field 'tv_book_des'", FoldTextView.class);
        // iv_click is fetched once as a plain View, so one reference serves both the cast field
        // and the listener kept in ivClickView.
        View view = Utils.findRequiredView(source, R.id.iv_click, "field 'iv_click' and method 'onClick'");
        target.iv_click = Utils.castView(view, R.id.iv_click, "field 'iv_click'", ImageView.class);
        ivClickView = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself,
        // so rapid taps reach onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewRecommendNovelFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tvLabel = null;
        target.tvBookName = null;
        target.llContent = null;
        target.recyclerView = null;
        target.ivBookImgBg = null;
        target.ivBackHome = null;
        target.tv_book_des = null;
        target.iv_click = null;


        // The listener is removed through the stored ivClickView, since target.iv_click was
        // already nulled above and the listener still refers to the fragment.
        ivClickView.setOnClickListener(null);
        ivClickView = null;
    }
}
