/*
 * Builds a placeholder view for empty data, either inflated from empty_general or supplied by the
 * caller, and lets callers fill in an image, a prompt text and two buttons through chained setters
 * that each return the same instance. A setter changes nothing when given 0, a null or empty
 * string, or a null view, so elements never set keep the visibility the layout gives them.
 */
package com.welsafen.android.flying_lines.widget;

import android.app.Activity;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.Fragment;

import com.welsafen.android.flying_lines.R;

/**
 * 会根据具体的网页产生差异化的空数据视图
 */
public class EmptyView {

    /**
     * The setters look up child ids inside this view, so a supplied view needs the ids used by
     * whichever setters are called on it.
     */
    View contentView;

    public EmptyView(Activity activity){
        // Inflated with no parent, so the caller must add getView() to a container itself.
        contentView = activity.getLayoutInflater().inflate(R.layout.empty_general, null);
    }

    public EmptyView(Fragment fragment){
        contentView = fragment.getLayoutInflater().inflate(R.layout.empty_general, null);
    }

    /**
     * Null is accepted; every setter then does nothing and getView() returns null.
     */
    public EmptyView(View contentView){
        this.contentView = contentView;
    }

    public View getView(){
        return contentView;
    }

    public EmptyView setEmptyImage(@DrawableRes int src){
        if (contentView != null){
            if (src != 0){
                ImageView noPromptIv = contentView.findViewById(R.id.no_prompt_iv);
                noPromptIv.setImageResource(src);
                noPromptIv.setVisibility(View.VISIBLE);
            }
        }

        return this;
    }

    public EmptyView setEmptyStringPrompt(String content){
        if (contentView != null){
            if (!TextUtils.isEmpty(content)){
                TextView promptTv = contentView.findViewById(R.id.no_prompt_tv);
                promptTv.setText(content);
                promptTv.setVisibility(View.VISIBLE);
            }
        }

        return this;
    }

    /**
     * Writes the same no_prompt_tv as setEmptyStringPrompt, so whichever is called last sets the
     * text.
     */
    public EmptyView setEmptySpanPrompt(SpannableString content){
        if (contentView != null){
            if (!TextUtils.isEmpty(content)){
                TextView promptTv = contentView.findViewById(R.id.no_prompt_tv);
                promptTv.setText(content);
                promptTv.setVisibility(View.VISIBLE);
            }
        }

        return this;
    }

    public EmptyView setEmptyBtnPrompt(String gotoSchool, View.OnClickListener clickListener){
        if (contentView != null){
            if (!TextUtils.isEmpty(gotoSchool)){
                TextView gotoSchoolBtn = contentView.findViewById(R.id.back_last_page_tv);
                gotoSchoolBtn.setText(gotoSchool);
                // A null listener leaves any listener set earlier on this button in place.
                if (clickListener != null){
                    gotoSchoolBtn.setOnClickListener(clickListener);
                }
                gotoSchoolBtn.setVisibility(View.VISIBLE);
            }
        }

        return this;
    }

    /**
     * Same steps as setEmptyBtnPrompt but on tv_custom_btn, so both buttons can be shown at once.
     */
    public EmptyView setCustomEmptyBtnPrompt(String customBtnText, View.OnClickListener clickListener){
        if (contentView != null){
            if (!TextUtils.isEmpty(customBtnText)){
                TextView gotoSchoolBtn = contentView.findViewById(R.id.tv_custom_btn);
                gotoSchoolBtn.setText(customBtnText);
                if (clickListener != null){
                    gotoSchoolBtn.setOnClickListener(clickListener);
                }
                gotoSchoolBtn.setVisibility(View.VISIBLE);
            }
        }

        return this;
    }
}
