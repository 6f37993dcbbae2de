/*
 * Pages a home banner from a list of activity items. Each page is an inflated view that loads the
 * banner image at 325×170 dp. A tap jumps through BannerUtil and logs a click event with the
 * 1-based slot number. The page view itself is the key object, added to the container on creation
 * and removed on destruction.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.selvenor.tool.UIUtil;
import com.selvenor.tool.glide.ImageLoadHelper;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.HomeActivityItem;
import com.welsafen.android.flying_lines.clickanalytics.EventClickAnalytics;
import com.welsafen.android.flying_lines.clickanalytics.EventClickBean;
import com.welsafen.android.flying_lines.clickanalytics.TargetType;
import com.welsafen.android.flying_lines.util.BannerUtil;

import java.util.List;

public class HomeBannerPagerAdapter extends PagerAdapter {

    private Context mContext;
    private List<HomeActivityItem> mList;

    public HomeBannerPagerAdapter(Context context, List<HomeActivityItem> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself, so the key object and the page view are the
        // same.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated without a parent. The view is attached by container.addView only when the list
        // has items.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_banner, null);

        if (mList != null && mList.size() > 0) {
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_home_banner);
            // The size is passed to the loader as pixels converted from 325×170 dp.
            ImageLoadHelper.loadImage(mList.get(position).getBackgroundUrl(), UIUtil.dp2px(mContext, 325), UIUtil.dp2px(mContext, 170), imageView, R.mipmap.default_category_tag_pic);

            imageView.setOnClickListener(v -> {

                HomeActivityItem activityItem = mList.get(position);

                BannerUtil.bannerJump(activityItem, mContext);

                // Uses the readable name of the content type as the target. If that is empty, it
                // falls back to the item's jump URL.
                String target = TargetType.getTargetDes(activityItem.getContentType());
                if (TextUtils.isEmpty(target)) target = activityItem.getJumpToUrl();

                // 点击埋点
                EventClickBean bean = new EventClickBean("HOME_2ND_CENTER_BANNER", (position + 1) + ""
                        , TargetType.getTargetType(activityItem.getContentType()), target);
                EventClickAnalytics.clickAnalytics(bean);
            });

            container.addView(view);
        }

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
