/*
 * Feeds the top recommend banner on the new home page, looping an endless pager over entries that
 * are either plain image banners or novel covers. Type 1 entries show an image and, when tapped,
 * hand a banner description to BannerUtil for the jump. Every other type that carries a novel
 * shows its cover and opens the book detail screen with only the novel entries. Both tap paths
 * post the same pair of tracking events on RxBusTransport, and the novel path also records an
 * EventClickAnalytics click.
 */
package com.welsafen.android.flying_lines.widget.viewpager;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.bean.HomeActivityItem;
import com.welsafen.android.flying_lines.bean.NewHomeModuleDataBean;
import com.welsafen.android.flying_lines.bean.rxbus.BuriedPointDeepLinkRx;
import com.welsafen.android.flying_lines.bean.rxbus.NewHomeFragmentBuriedRx;
import com.welsafen.android.flying_lines.clickanalytics.EventClickAnalytics;
import com.welsafen.android.flying_lines.clickanalytics.EventClickBean;
import com.welsafen.android.flying_lines.clickanalytics.TargetType;
import com.welsafen.android.flying_lines.util.BannerUtil;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.view.NewBookDetailsActivity;
import com.welsafen.android.flying_lines.widget.NovelCoverView;

import java.util.ArrayList;
import java.util.List;

public class NewHomeRecommendPagerAdapter extends PagerAdapter {


    private List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean> mDetailsListBeans;
    private Context mContext;


    public NewHomeRecommendPagerAdapter(Context context, List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean> detailsListBeans) {
        this.mContext = context;
        this.mDetailsListBeans = detailsListBeans;
    }

    /**
     * Leaves the list null, so instantiateItem returns bare layouts that are never added to the
     * container.
     */
    public NewHomeRecommendPagerAdapter(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.inflate_home_top_item3, null);
        if (mDetailsListBeans != null && mDetailsListBeans.size() > 0) {
            // Folds the Integer.MAX_VALUE virtual positions onto the real list; with 4 entries,
            // position 10 maps to index 2.
            final int index = position % mDetailsListBeans.size();
            NovelCoverView imageView = view.findViewById(R.id.iv_home_top);
            NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean detailsListBean = mDetailsListBeans.get(index);
            if (detailsListBean != null) {
                // Type 1 marks an image banner. Any other type is treated as a novel entry, and
                // nothing is bound if it carries no novel.
                if (detailsListBean.getType() == 1) {
                    imageView.setImageUrl(detailsListBean.getImgUrl());
                    // Repackages content type, title and jump URL into a HomeActivityItem. It is
                    // built once when the page is created and captured by the click listener.
                    HomeActivityItem bannerInfo = new HomeActivityItem();
                    bannerInfo.setContentType(detailsListBean.getContentType());
                    bannerInfo.setTitle(detailsListBean.getTitle());
                    bannerInfo.setJumpToUrl(detailsListBean.getJumpToUrl());
                    imageView.setOnClickListener(v -> {
                        BannerUtil.bannerJump(bannerInfo, mContext);

                        BuriedPointDeepLinkRx rx = new BuriedPointDeepLinkRx("click_index_banner_1");
                        rx.setBannerName("click_index_banner_1_" + (index + 1) + "_title");
                        rx.setHomePosition(index + 1);
                        rx.setTitle(TargetType.BOOK.name());
                        RxBusTransport.getInstance().post(rx);

                        // The tracking payload joins content type and jump URL with an underscore,
                        // and the position is 1-based.
                        RxBusTransport.getInstance().post(new NewHomeFragmentBuriedRx(
                                "Index Top Banner",
                                "Index Top Banner",
                                21,
                                "首页最上面Banner位置", 2,
                                detailsListBean.getContentType()+"_"+detailsListBean.getJumpToUrl(), index + 1));
                    });
                } else {
                    if (null != detailsListBean.getNovel()) {
                        BookItemBean bookItemBean = detailsListBean.getNovel();
                        ImageView iv_cover_flag = view.findViewById(R.id.iv_flag);
                        ImageView iv_cover_comic_tag = view.findViewById(R.id.iv_cover_comic_tag);


                        //漫画标识
                        iv_cover_comic_tag.setVisibility(bookItemBean.getType() == 2 ? View.VISIBLE : View.INVISIBLE);

                        imageView.setNovelData(detailsListBean.getNovel());
                        imageView.setOnClickListener(v -> {
                            mDetailsListBeans.get(index).getNovel();
                            // Builds the list for the detail screen from novel entries only,
                            // dropping type 1 banners and entries without a novel, so positions
                            // here can differ from index.
                            ArrayList<BookItemBean> books = new ArrayList<>();
                            for (int i = 0; i < mDetailsListBeans.size(); i++) {
                                //图片
                                if (mDetailsListBeans.get(i).getType() != 1 && mDetailsListBeans.get(i).getNovel() != null) {
                                    books.add(mDetailsListBeans.get(i).getNovel());
                                }
                            }
                            Intent intent = new Intent(mContext, NewBookDetailsActivity.class);
                            // Finds the tapped novel's position in the filtered list by id. For
                            // entries [banner, book id 5, book id 9] and index 2, books is [5, 9]
                            // and bookCildId becomes 1. If an id occurs twice, the later position
                            // wins; it stays 0 if none match.
                            int bookId = mDetailsListBeans.get(index).getNovel().getId();
                            int bookCildId = 0;
                            for (int j = 0; j < books.size(); j++) {
                                if (books.get(j).getId() == bookId) {
                                    bookCildId = j;
                                }
                            }
                            // As in the other home banner adapter, this extra carries a list
                            // position rather than a book id.
                            intent.putExtra("bookId", bookCildId);
                            intent.putExtra("books", books);
                            mContext.startActivity(intent);

                            EventClickAnalytics.clickAnalytics(new EventClickBean("HOME_TOP_BANNER", "" + (index + 1), TargetType.BOOK.name(), detailsListBean.getNovel() + ""));

                            BuriedPointDeepLinkRx rx2 = new BuriedPointDeepLinkRx("click_index_banner_1");
                            rx2.setHomePosition(index + 1);
                            rx2.setBannerName("click_index_banner_1_" + (index + 1) + "_title");
                            rx2.setTitle(TargetType.BOOK.name());
                            RxBusTransport.getInstance().post(rx2);

                            // Same tracking event as the banner path, but keyed by content type
                            // and novel id instead of jump URL.
                            RxBusTransport.getInstance().post(new NewHomeFragmentBuriedRx(
                                    "Index Top Banner",
                                    "Index Top Banner",
                                    21,
                                    "首页最上面Banner位置", 2,
                                    detailsListBean.getContentType()+"_"+detailsListBean.getNovel().getId(), index + 1));
                        });
                    }
                }
            }
            // Only pages built from a non-empty list are attached; otherwise the bare layout is
            // returned unattached.
            container.addView(view);
        }
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        // This virtual count, paired with the remainder in instantiateItem, makes the pager scroll
        // endlessly.
        return Integer.MAX_VALUE;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
