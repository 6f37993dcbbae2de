/*
 * Binds one message of a support conversation in one of four layouts, chosen by the item's type.
 * Types 1 and 4 show the logged-in user's avatar, read from the "login_info" preferences on every
 * bind, and types 2 and 3 show the app logo. Types 1 and 2 show the content as text. Types 3 and 4
 * treat the content as an image URL and load it; a tap stores that URL under "imageUrl" in the
 * default preferences and then starts FgtActivity with code 97. Times are formatted by
 * TimeUtils.APM in every type.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.view.View;
import android.widget.ImageView;

import com.selvenor.tool.glide.ImageLoadHelper;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.ServiceFeedbackBean;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.util.TimeUtils;
import com.welsafen.android.flying_lines.view.FgtActivity;

import java.util.List;

public class ServiceFeedbackAdapter extends BaseMultiItemQuickAdapter<ServiceFeedbackBean.DataDTO.ReplyDTO, BaseViewHolder> {

    public ServiceFeedbackAdapter(List<ServiceFeedbackBean.DataDTO.ReplyDTO> datas) {
        super(datas);
        addItemType(1, R.layout.item_service_feedback_me);
        addItemType(2, R.layout.item_service_feedback_you);
        addItemType(3, R.layout.item_service_feedback_you_image);
        addItemType(4, R.layout.item_service_feedback_me_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceFeedbackBean.DataDTO.ReplyDTO item) {
        bindFeedbackItem(helper, item);
    }

    /**
     * 绑定反馈列表项
     */
    protected void bindFeedbackItem(BaseViewHolder helper, ServiceFeedbackBean.DataDTO.ReplyDTO item) {
        // Read once before the switch, although only types 1 and 4 use it.
        String avatar = SPUtils.getInstance(mContext, "login_info").getString("avatar");
        switch (item.getItemType()) {
            case 1:
                ImageLoadHelper.loadCornerImage(avatar, (ImageView) helper.getView(R.id.iv_service_tou), 20, R.mipmap.default_profile_avatar);
                // Concatenating with "" turns a null content into the text "null" instead of
                // passing null.
                helper.setText(R.id.tv_servie_feedback_me, "" + item.getContent());
                helper.setText(R.id.tv_service_me_time, TimeUtils.APM(item.getCreateTime()));
                break;
            case 2:
                ImageLoadHelper.loadCornerImage(R.mipmap.about_logo, (ImageView) helper.getView(R.id.iv_service_you_tou), 20, R.mipmap.about_logo);
                helper.setText(R.id.tv_servie_feedback_you, "" + item.getContent());
                helper.setText(R.id.tv_service_you_time, TimeUtils.APM( item.getCreateTime()));
                break;
            // Type 3: image content with the app logo as avatar.
            case 3:
                ImageLoadHelper.loadCornerImage(R.mipmap.about_logo, (ImageView) helper.getView(R.id.iv_service_image_you_tou), 20, R.mipmap.about_logo);
                ImageView iv_service_you = helper.getView(R.id.iv_service_you);
                ImageLoadHelper.loadImage(item.getContent(),iv_service_you);
                helper.setText(R.id.tv_service_image_you_time, TimeUtils.APM(item.getCreateTime()));
                // The listener is replaced on every bind, so a tap always uses the content of the
                // item currently shown in this row.
                iv_service_you.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The URL is written before the activity starts, so it is already stored
                        // when the new screen opens.
                        SPUtils.getInstance(mContext).put("imageUrl", item.getContent());
                        FgtActivity.startActivity(mContext, 97);
                    }
                });
                break;
            // Type 4: image content with the user's avatar; taps are handled the same way as type
            // 3.
            case 4:
                ImageLoadHelper.loadCornerImage(avatar, (ImageView) helper.getView(R.id.iv_service_me_tou), 20, R.mipmap.default_profile_avatar);
                String content = item.getContent();
                final ImageView iv_service_me = helper.getView(R.id.iv_service_me);
                ImageLoadHelper.loadImage(content,iv_service_me);
                helper.setText(R.id.tv_service_image_me, TimeUtils.APM(item.getCreateTime()));
                iv_service_me.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SPUtils.getInstance(mContext).put("imageUrl", item.getContent());
                        FgtActivity.startActivity(mContext, 97);
                    }
                });
                break;
        }
    }
}
