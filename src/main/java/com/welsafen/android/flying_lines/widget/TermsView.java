/*
 * A frame layout that inflates a terms layout into itself and shows underlined service and policy
 * links. Each link opens a web page under the app's API address. The two shorter constructors
 * chain to the three-argument one, which inflates the layout, binds click handling through
 * ButterKnife and then underlines both text views. Clicks on either link reach onClick, which
 * picks the page by view id.
 */
package com.welsafen.android.flying_lines.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.constants.AppConfig;
import com.welsafen.android.flying_lines.view.WebActivity;

public class TermsView extends FrameLayout {

    private Context mContext;

    public TermsView(@NonNull Context context) {
        this(context, null);
    }

    public TermsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TermsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Inflating with this view as the root attaches the layout to it, so the lookups below
        // find the views among this view's children.
        View inflate = LayoutInflater.from(context).inflate(R.layout.custom_terms_view_layout, this);
        ButterKnife.bind(this);
        TextView tvService = inflate.findViewById(R.id.tv_service);
        TextView tvPolicy = inflate.findViewById(R.id.tv_policy);
        // setFlags replaces all of the paint's flags with the underline flag alone instead of
        // adding underline to the flags already set.
        tvPolicy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvService.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @OnClick({R.id.tv_service, R.id.tv_policy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_service:
                WebActivity.startActivity(getContext(), AppConfig.getApiAddress() + "/common/read/2");
                break;
            case R.id.tv_policy:
                WebActivity.startActivity(getContext(), AppConfig.getApiAddress() + "/common/read/3");
                break;
        }
    }
}
