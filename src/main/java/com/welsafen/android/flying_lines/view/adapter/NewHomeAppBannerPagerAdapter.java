/*
 * Builds the centre banner pages of the home screen from module detail items. Each page is freshly
 * inflated and loads its image at a fixed 325 by 170 dp size. On tap it navigates through
 * BannerUtil and posts two analytics events on RxBusTransport that carry the 1-based banner
 * position.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.selvenor.tool.UIUtil;
import com.selvenor.tool.glide.ImageLoadHelper;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.HomeActivityItem;
import com.welsafen.android.flying_lines.bean.NewHomeModuleDataBean;
import com.welsafen.android.flying_lines.bean.rxbus.BuriedPointDeepLinkRx;
import com.welsafen.android.flying_lines.bean.rxbus.NewHomeFragmentBuriedRx;
import com.welsafen.android.flying_lines.util.BannerUtil;
import com.welsafen.android.flying_lines.util.RxBusTransport;

import java.util.List;

public class NewHomeAppBannerPagerAdapter extends PagerAdapter {
	private List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean> mList;
	private Context mContext;

	public NewHomeAppBannerPagerAdapter(Context mContext, List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean> list) {
		this.mContext = mContext;
		this.mList = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the pager shows no pages.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_banner, null);
		ImageView bannerImg = view.findViewById(R.id.iv_home_banner);
		ImageLoadHelper.loadImage(mList.get(position).getImgUrl(), UIUtil.dp2px(mContext, 325),
				UIUtil.dp2px(mContext, 170), bannerImg, R.mipmap.default_category_tag_pic);
		// The content type, jump url and title are copied into a HomeActivityItem when the page is
		// created; the click handler uses this copy for navigation and for the second event.
		HomeActivityItem homeActivityItem = new HomeActivityItem();
		homeActivityItem.setContentType(mList.get(position).getContentType());
		homeActivityItem.setJumpToUrl(mList.get(position).getJumpToUrl());
		homeActivityItem.setTitle(mList.get(position).getTitle());
		bannerImg.setOnClickListener(t -> {
			BannerUtil.bannerJump(homeActivityItem, mContext);
			// Pager positions start at 0 but are reported from 1: the first page gives home
			// position 1 and the banner name click_index_banner_2_1_title.
			BuriedPointDeepLinkRx uriedPointDeepLinkRx = new BuriedPointDeepLinkRx("click_index_banner_2");
			uriedPointDeepLinkRx.setHomePosition(position + 1);
			uriedPointDeepLinkRx.setBannerName("click_index_banner_2_" + (position + 1) + "_title");
			// Unlike the copied item, the title here is read from the list at tap time.
			uriedPointDeepLinkRx.setTitle(mList.get(position).getTitle());
			RxBusTransport.getInstance().post(uriedPointDeepLinkRx);

			// The detail string joins content type and jump url with an underscore; for example
			// type 2 and url u give 2_u.
			RxBusTransport.getInstance().post(new NewHomeFragmentBuriedRx("Index Center Banenr", "Index Center Banenr", 23, "首页中间Banner位置",
					2, homeActivityItem.getContentType() + "_" + homeActivityItem.getJumpToUrl(),
					position + 1));
		});
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The object is the view returned by instantiateItem, so it can be removed directly.
		container.removeView((View) object);

	}

	@Override
	public boolean isViewFromObject( @NonNull View view,  @NonNull Object object) {
		return view == object;
	}
}
