/*
 * Binds a home screen built from sixteen kinds of section to one RecyclerView. Each HomeTypeBean's
 * int item type picks both its layout and the convert method that fills it. That method casts the
 * bean's getList() payload to whatever the section expects: a book list, a tag list, an activity
 * item or a section bean. Most sections build a nested RecyclerView, ViewPager or flow layout and
 * route clicks to book details, numbered FgtActivity screens or a web page, often sending a click
 * analytics event as well. Three sections run countdowns held in adapter fields; a finished
 * countdown posts RefreshHomeRx on the RxBus, and onViewRecycled cancels the timer of the recycled
 * section's type.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selvenor.tool.UIUtil;
import com.selvenor.tool.glide.ImageLoadHelper;
import com.selvenor.widget.GridSpacingItemDecoration;
import com.selvenor.widget.LinearItemDecoration;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.bean.CategoryTagItemBean;
import com.welsafen.android.flying_lines.bean.HomeActivityItem;
import com.welsafen.android.flying_lines.bean.HomeIndexBean1;
import com.welsafen.android.flying_lines.bean.HomeIndexBean3;
import com.welsafen.android.flying_lines.bean.HomeTypeBean;
import com.welsafen.android.flying_lines.bean.rxbus.RefreshHomeRx;
import com.welsafen.android.flying_lines.clickanalytics.EventClickAnalytics;
import com.welsafen.android.flying_lines.clickanalytics.EventClickBean;
import com.welsafen.android.flying_lines.clickanalytics.TargetType;
import com.welsafen.android.flying_lines.constants.AppConfig;
import com.welsafen.android.flying_lines.util.BannerUtil;
import com.welsafen.android.flying_lines.util.CustomCountDownTimer;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.view.FgtActivity;
import com.welsafen.android.flying_lines.view.NewBookDetailsActivity;
import com.welsafen.android.flying_lines.view.WebActivity;
import com.welsafen.android.flying_lines.view.swipe.SwipeFlingAdapterView;
import com.welsafen.android.flying_lines.widget.ExpandLayout;
import com.welsafen.android.flying_lines.widget.flowlayout.FlowLayout;
import com.welsafen.android.flying_lines.widget.flowlayout.TagAdapter;
import com.welsafen.android.flying_lines.widget.flowlayout.TagFlowLayout;
import com.welsafen.android.flying_lines.widget.viewpager.MyViewPagerAdapter;
import com.welsafen.android.flying_lines.widget.viewpager.Scalltransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on BaseMultiItemQuickAdapter's type-to-layout mapping, so each int registered in the
 * constructor must also have a case in convertItem, or that section inflates but is never filled.
 */
public class HomeTypeAdapter extends BaseMultiItemQuickAdapter<HomeTypeBean, BaseViewHolder> {

    /**
     * Countdown of the limited-discount section (type 12); replaced each time that section binds
     * and cancelled when a type 12 holder is recycled.
     */
    private CustomCountDownTimer timer;
    /**
     * Countdown of the limited-free section (type 14); replaced on each bind of that section and
     * cancelled when a type 14 holder is recycled.
     */
    private CustomCountDownTimer freeTimer;
    /**
     * Millisecond platform CountDownTimer of the free VIP list section (type 16); cancelled when a
     * type 16 holder is recycled.
     */
    private CountDownTimer freeBookListTime;

    /**
     * Registers each layout under the int the beans report from getItemType; the mapping is keyed
     * by that int, so registering 16 before 2 does not change which layout any section gets.
     */
    public HomeTypeAdapter(List<HomeTypeBean> data) {
        super(data);
        addItemType(1, R.layout.include_home_top);
        //普通vip免费专区
        addItemType(16, R.layout.include_home_free_vip_list);
        addItemType(2, R.layout.include_home_popular);
        addItemType(3, R.layout.include_home_banner);
        addItemType(4, R.layout.include_home_comics);
        addItemType(5, R.layout.include_home_new_release);
        addItemType(6, R.layout.include_home_lady);
        addItemType(7, R.layout.include_home_translator);
        addItemType(8, R.layout.include_home_editor);
        addItemType(9, R.layout.include_home_popular_tag);
        addItemType(10, R.layout.include_home_latest_update);
        addItemType(11, R.layout.include_home_past_period);
        addItemType(12, R.layout.include_home_limit_discount);
        addItemType(13, R.layout.include_home_tag_recommend);
        addItemType(14, R.layout.include_home_limit_free);
        //VIP免费小说
        addItemType(15, R.layout.include_home_vip_free);

    }

    /**
     * Library entry point for every bind; convertItem is protected and non-final, so a subclass
     * can replace the dispatch without touching this override.
     */
    @Override
    protected void convert(final BaseViewHolder helper, HomeTypeBean item) {
        convertItem(helper, item);
    }

    /**
     * Chooses the binder from the bean's item type; a type with no case reaches default, and the
     * holder keeps whatever its views already show.
     */
    protected void convertItem(BaseViewHolder helper, HomeTypeBean item) {
        switch (item.getItemType()) {
            case 1: {
                convertTop(helper, item);
                break;
            }
            case 2: {
                convertPopular(helper, item);
                break;
            }
            case 3: {
                convertBanner(helper, item);
                break;
            }
            case 4: {
                convertComics(helper, item);
                break;
            }
            case 5: {
                convertRelease(helper, item);
                break;
            }
            case 6: {
                convertLadies(helper, item);
                break;
            }
            case 7: {
                convertTranslator(helper, item);
                break;
            }
            case 8: {
                convertEditor(helper, item);
                break;
            }
            case 9: {
                convertPopularTag(helper, item);
                break;
            }
            case 10: {
                convertUpdate(helper, item);
                break;
            }
            case 11: {
                convertPast(helper, item);
                break;
            }
            case 12: {
                convertLimitDiscount(helper, item);
                break;
            }
            case 13: {
                convertTagRecommend(helper, item);
                break;
            }
            case 14: {
                convertLimitFree(helper, item);
                break;
            }
            case 15: {
                convertVipFree(helper, item);
                break;
            }
            case 16:{
                convertFreeVipList(helper, item);
                break;
            }

            default:
                break;

        }
    }

    /**
     * Shows a single activity image sized to 345 x 66 dp and hands the click to
     * BannerUtil.bannerJump, which works out the destination from the same HomeActivityItem.
     */
    private void convertVipFree(BaseViewHolder helper, HomeTypeBean item) {
        HomeActivityItem o = (HomeActivityItem) item.getList();
        ImageView imgView = helper.getView(R.id.iv_img);
        ImageLoadHelper.loadImage(o.getBackgroundUrl(), UIUtil.dp2px(mContext,345), UIUtil.dp2px(mContext,66), imgView, R.mipmap.default_category_tag_pic);

        helper.setOnClickListener(R.id.iv_img, v -> {
            //跳转
            BannerUtil.bannerJump(o, mContext);
        });
    }

    /**
     * Binds the free VIP book list: when time is left it starts a one-second countdown, grows the
     * header background and shows the timer views; otherwise it shrinks the background and hides
     * them. Both branches then fill a horizontal book list and wire "see all" to a web page.
     */
    private void convertFreeVipList(BaseViewHolder helper, HomeTypeBean item) {
        HomeIndexBean1.NovelVipFreeBean o = (HomeIndexBean1.NovelVipFreeBean) item.getList();
        View timeBgView = helper.getView(R.id.view_bg);
        // The time left goes straight into CountDownTimer as its millisInFuture, so it is read as
        // milliseconds; zero or a negative value takes the no-timer branch.
        if (o.getNovelVipFreeTimeLeft() > 0) {
            freeBookListTime = new CountDownTimer(o.getNovelVipFreeTimeLeft(), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Splits the remaining milliseconds into days, hours, minutes and seconds by
                    // subtracting each larger unit before dividing; for example 90 061 000 ms
                    // gives 1 day, then 3 661 000 ms left gives 1 hour, 61 000 ms gives 1 minute
                    // and 1 second.
                    long day = millisUntilFinished / DateUtils.DAY_IN_MILLIS;
                    long hour = (millisUntilFinished - day * DateUtils.DAY_IN_MILLIS) / DateUtils.HOUR_IN_MILLIS;
                    long minute = (millisUntilFinished - day * DateUtils.DAY_IN_MILLIS - hour * DateUtils.HOUR_IN_MILLIS) / DateUtils.MINUTE_IN_MILLIS;
                    long second = (millisUntilFinished - day * DateUtils.DAY_IN_MILLIS - hour * DateUtils.HOUR_IN_MILLIS
                            - minute * DateUtils.MINUTE_IN_MILLIS) / 1000;
                    // Days are shown unpadded, while hours, minutes and seconds get a leading zero
                    // below 10, so the example above reads 1, 01, 01, 01.
                    helper.setText(R.id.tv_day_time, day == 0 ? "0" : day + "");
                    helper.setText(R.id.tv_hours_time, hour < 10 ? "0" + hour : hour + "");
                    helper.setText(R.id.tv_min_time, minute < 10 ? "0" + minute : minute + "");
                    helper.setText(R.id.tv_sec_time, second < 10 ? "0" + second : second + "");

                }

                @Override
                public void onFinish() {
                    // Posts RefreshHomeRx when the free window runs out, so whatever subscribes on
                    // the RxBus can reload the home data and rebind this section without a
                    // countdown.
                    RxBusTransport.getInstance().post(new RefreshHomeRx());
                }
            };
            freeBookListTime.start();

            // With a live countdown the background is set to 282 dp and the timer row is made
            // visible; the 180 dp branch below hides the same views with GONE so they take no
            // space.
            setViewLayoutParams(mContext, timeBgView, 282);
            isFreeVipListTime(true, helper.getView(R.id.view_time_bg), helper.getView(R.id.tv_time_title),
                    helper.getView(R.id.view_day_bg), helper.getView(R.id.tv_day_time), helper.getView(R.id.tv_day_text), helper.getView(R.id.tv_day_colon),
                    helper.getView(R.id.view_hours_bg), helper.getView(R.id.tv_hours_time), helper.getView(R.id.tv_hours_text), helper.getView(R.id.tv_hours_colon),
                    helper.getView(R.id.view_min_bg), helper.getView(R.id.tv_min_time), helper.getView(R.id.tv_min_text), helper.getView(R.id.tv_min_colon),
                    helper.getView(R.id.view_sec_bg), helper.getView(R.id.tv_sec_time), helper.getView(R.id.tv_sec_text));
        } else {
            setViewLayoutParams(mContext, timeBgView, 180);
            isFreeVipListTime(false, helper.getView(R.id.view_time_bg), helper.getView(R.id.tv_time_title),
                    helper.getView(R.id.view_day_bg), helper.getView(R.id.tv_day_time), helper.getView(R.id.tv_day_text), helper.getView(R.id.tv_day_colon),
                    helper.getView(R.id.view_hours_bg), helper.getView(R.id.tv_hours_time), helper.getView(R.id.tv_hours_text), helper.getView(R.id.tv_hours_colon),
                    helper.getView(R.id.view_min_bg), helper.getView(R.id.tv_min_time), helper.getView(R.id.tv_min_text), helper.getView(R.id.tv_min_colon),
                    helper.getView(R.id.view_sec_bg), helper.getView(R.id.tv_sec_time), helper.getView(R.id.tv_sec_text));
        }
        // When the list is null or empty, no adapter or layout manager is set, so the RecyclerView
        // keeps whatever it had from an earlier bind.
        RecyclerView bookListView = helper.getView(R.id.rv_book_list);
        List<BookItemBean> novelVipList = o.getNovelVipList();
        if (novelVipList != null && novelVipList.size() > 0) {
            HomeFreeVipListAdapter homeFreeVipListAdapter = new HomeFreeVipListAdapter(novelVipList);
            bookListView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            bookListView.setAdapter(homeFreeVipListAdapter);
            // The book id comes from the captured novelVipList, the same list given to the nested
            // adapter, so positions line up.
            homeFreeVipListAdapter.setOnItemClickListener((adapter, view, position) -> {
                Bundle bundle = new Bundle();
                bundle.putInt("bookId", novelVipList.get(position).getId());
                Intent intent = new Intent(mContext, NewBookDetailsActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            });
        }
        // "See all" opens a WebActivity whose URL is the configured H5 address with a fixed path
        // appended.
        helper.getView(R.id.tv_see_all).setOnClickListener(v -> {
            //查看全部，这里跳转到h5页面
            WebActivity.startActivity(mContext, AppConfig.getUserFissionH5ApiAddress() + "/userFissionVipbooklist");

        });
    }

    /**
     * Sets every non-null view to VISIBLE or GONE; a null or empty varargs array does nothing, and
     * null entries are skipped, so a layout lacking one of the ids still binds.
     */
    private void isFreeVipListTime(boolean isVisible, View... vie) {
        if (vie != null && vie.length > 0) {
            for (int i = 0; i < vie.length; i++) {
                if (vie[i] == null)
                    continue;
                if (isVisible)
                    vie[i].setVisibility(View.VISIBLE);
                else
                    vie[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Converts the dp height to pixels and reassigns the layout params so the view lays out again;
     * it needs the view to already have layout params, which an inflated child of a layout does.
     */
    private void setViewLayoutParams(Context context, View view, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = UIUtil.dp2px(context, height);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Binds the limited-free section as a three-column grid of books that open book details, plus
     * an hours, minutes and seconds countdown when the section reports seconds left.
     */
    private void convertLimitFree(BaseViewHolder helper, HomeTypeBean item) {
        HomeIndexBean1.LimitedTimeFreeNovel o = (HomeIndexBean1.LimitedTimeFreeNovel) item.getList();
        RecyclerView freeRv = helper.getView(R.id.rv_limit_time_free);
        helper.setText(R.id.tv_limit_title, o.getTitle());

        HomeLimitFreeAdapter homeLimitFreeAdapter = new HomeLimitFreeAdapter(o.getNovelTOS());
        freeRv.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The decoration is added only when none exists, because a rebound holder keeps its
        // RecyclerView, and adding another GridSpacingItemDecoration on each bind would stack the
        // spacing.
        if (freeRv.getItemDecorationCount() <= 0)
            freeRv.addItemDecoration(new GridSpacingItemDecoration(3, UIUtil.dp2px(mContext, 15), 0, false));
        freeRv.setAdapter(homeLimitFreeAdapter);
        homeLimitFreeAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("bookId", homeLimitFreeAdapter.getItem(position).getId());
            Intent intent = new Intent(mContext, NewBookDetailsActivity.class);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        });
        if (o.getCountdownSeconds() > 0) {
            // The countdown value is passed unchanged, while the limited-discount section divides
            // its value by 1000 before building the same timer type.
            freeTimer = new CustomCountDownTimer(o.getCountdownSeconds(), 1);
            freeTimer.setCallback(new CustomCountDownTimer.OnCountDownCallback() {
                @Override
                public void onNext(long day, long hour, long minute, long second) {
                    // Only hours, minutes and seconds are written; the day value passed to onNext
                    // is not shown in this section.
                    helper.setText(R.id.tv_limit_hour, hour < 10 ? "0" + hour : hour + "");
                    helper.setText(R.id.tv_limit_minute, minute < 10 ? "0" + minute : minute + "");
                    helper.setText(R.id.tv_limit_second, second < 10 ? "0" + second : second + "");
                }

                @Override
                public void onComplete() {
                    RxBusTransport.getInstance().post(new RefreshHomeRx());
                }
            });
            freeTimer.start();
        }
    }

    /**
     * Binds a tag-based recommendation row: a horizontal list of the section's novels, a title,
     * and a "see all" link that opens the tag screen for the section's tag id.
     */
    private void convertTagRecommend(BaseViewHolder helper, HomeTypeBean item) {
        HomeIndexBean1.SpikeInTime spikeInTime = (HomeIndexBean1.SpikeInTime) item.getList();
        helper.setText(R.id.tv_tag_name, spikeInTime.getTitle());
        // Opens FgtActivity screen 49 with type 2 and the tag id; the limited-discount "see all",
        // the popular tags and the comics "more" button fill the same bundle keys for the same
        // screen.
        helper.setOnClickListener(R.id.tv_tag_see_all, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putInt("id", spikeInTime.getTagId());
                FgtActivity.startActivity(mContext, 49, bundle);
            }
        });
        final RecyclerView homeRecommendTag = helper.getView(R.id.rv_tag_recommend);
        HomeTagRmdAdapter homeTagRmdAdapter = new HomeTagRmdAdapter(spikeInTime.getNovels());
        homeRecommendTag.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // The decoration is added only once per RecyclerView, so repeated binds of a recycled
        // holder do not widen the gaps between cards.
        if (homeRecommendTag.getItemDecorationCount() <= 0)
            homeRecommendTag.addItemDecoration(new LinearItemDecoration(UIUtil.dp2px(mContext, 10), 0));
        homeRecommendTag.setAdapter(homeTagRmdAdapter);
        homeTagRmdAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("bookId", homeTagRmdAdapter.getItem(position).getId());
            Intent intent = new Intent(mContext, NewBookDetailsActivity.class);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        });
    }

    /**
     * Binds the limited-discount section: a title, a "see all" link to the tag screen, a
     * three-column grid of discounted novels and, when time remains, an hours, minutes and seconds
     * countdown.
     */
    private void convertLimitDiscount(BaseViewHolder helper, HomeTypeBean item) {
        HomeIndexBean1.SpikeInTime spikeInTime = (HomeIndexBean1.SpikeInTime) item.getList();
        // Uses the same view ids as the limited-free layout, so both layouts must declare
        // rv_limit_time_free, tv_limit_title and the tv_limit_* countdown views.
        RecyclerView limitRv = helper.getView(R.id.rv_limit_time_free);
        helper.setText(R.id.tv_limit_title, spikeInTime.getTitle());
        helper.setOnClickListener(R.id.tv_limit_see_all, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putInt("id", spikeInTime.getTagId());
                FgtActivity.startActivity(mContext, 49, bundle);
            }
        });

        HomeLimitDiscountAdapter homeLimitDiscountAdapter = new HomeLimitDiscountAdapter(spikeInTime.getNovels());
        limitRv.setLayoutManager(new GridLayoutManager(mContext, 3));
        if (limitRv.getItemDecorationCount() <= 0)
            limitRv.addItemDecoration(new GridSpacingItemDecoration(3, UIUtil.dp2px(mContext, 10), 0, false));
        limitRv.setAdapter(homeLimitDiscountAdapter);
        homeLimitDiscountAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("bookId", homeLimitDiscountAdapter.getItem(position).getId());
            Intent intent = new Intent(mContext, NewBookDetailsActivity.class);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        });
        long spikeInTimeDownTime = spikeInTime.getSpikeInTimeDownTime();
        if (spikeInTimeDownTime > 0) {
            // The value is divided by 1000 before it reaches the timer; for example 7 200 000
            // becomes 7 200, and integer division drops any remainder below 1000.
            timer = new CustomCountDownTimer(spikeInTimeDownTime / 1000, 1);
            timer.setCallback(new CustomCountDownTimer.OnCountDownCallback() {
                @Override
                public void onNext(long day, long hour, long minute, long second) {
                    helper.setText(R.id.tv_limit_hour, hour < 10 ? "0" + hour : hour + "");
                    helper.setText(R.id.tv_limit_minute, minute < 10 ? "0" + minute : minute + "");
                    helper.setText(R.id.tv_limit_second, second < 10 ? "0" + second : second + "");
                }

                @Override
                public void onComplete() {
                    RxBusTransport.getInstance().post(new RefreshHomeRx());
                }
            });
            timer.start();
        }
    }

    /**
     * Only the timer that belongs to the recycled holder's section type is cancelled and cleared.
     */
    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        super.onViewRecycled(holder);
        // The type check matters because each timer field belongs to one section type: recycling
        // an unrelated section must not stop a countdown that is still on screen.
        int type = holder.getItemViewType();
        if (type == 12 && timer != null) {
            timer.cancel();
            timer = null;
        }
        if (type == 14 && freeTimer != null) {
            freeTimer.cancel();
            freeTimer = null;
        }
        if (type == 16 && freeBookListTime != null) {
            freeBookListTime.cancel();
            freeBookListTime = null;
        }
    }

    /**
     * Shows one past topic as an image; tapping it opens FgtActivity screen 51 with the topic's
     * id.
     */
    private void convertPast(BaseViewHolder helper, HomeTypeBean item) {
        HomeIndexBean3.DataBean.TopicTO topicTO = (HomeIndexBean3.DataBean.TopicTO) item.getList();
        ImageView topicImg = (ImageView) helper.getView(R.id.iv_home_topic);
        ImageLoadHelper.loadImage(topicTO.getImg(), topicImg, R.mipmap.default_category_tag_pic);
        topicImg.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("id", topicTO.getId());
            FgtActivity.startActivity(mContext, 51, bundle);
        });

    }

    /**
     * Binds latest updates as a ViewPager whose pages each hold up to five books, with a "more"
     * link and a container background that changes between the first, middle and last page.
     */
    private void convertUpdate(BaseViewHolder helper, HomeTypeBean item) {
        List<BookItemBean> bookItems = (List<BookItemBean>) item.getList();
        ViewPager updatePager = (ViewPager) helper.getView(R.id.vp_home_update);
        final FrameLayout updateBg = helper.getView(R.id.fl_home_update);
        // Worked example: 12 books become three pages of 5, 5 and 2, and the books carry sort
        // values 1 to 12.
        final List<List<BookItemBean>> pages = new ArrayList<>();
        List<BookItemBean> items = new ArrayList<>();
        for (int i = 0; i < bookItems.size(); i++) {
            // A new page starts at every index divisible by 5 and is added to pages at that same
            // step; the next four items go into the list object already stored there, so every
            // page is complete once the loop ends.
            if (i % 5 == 0) {
                items = new ArrayList<>();
            }
            // The sort value is written back into the beans as a 1-based rank across all pages,
            // not within a page.
            bookItems.get(i).setSort(i + 1);
            items.add(bookItems.get(i));

            if (i % 5 == 0) {
                pages.add(items);
            }
        }
        HomeUpdatePagerAdapter adapter = new HomeUpdatePagerAdapter(mContext, pages);
        updatePager.setAdapter(adapter);
        helper.setOnClickListener(R.id.tv_update_more, v -> {
            FgtActivity.startActivity(mContext, 50);

        });
        updatePager.setPageMargin(0);
        // Keeps up to three pages on each side of the current one alive, so nearby pages are not
        // rebuilt while swiping.
        updatePager.setOffscreenPageLimit(3);
        updatePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The first page gets the left-edge background and a 40 px left margin, the last
                // page the right-edge one and a 40 px right margin, and any other page the middle
                // one with no margin; with a single page, position 0 takes the first branch. These
                // margins are raw pixels, not dp.
                if (position == 0) {
                    updateBg.setBackgroundResource(R.drawable.home_update_left_bg);
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) updateBg.getLayoutParams();
                    params.setMargins(40, 0, 0, 0);
                    updateBg.setLayoutParams(params);
                } else if (position == pages.size() - 1) {
                    updateBg.setBackgroundResource(R.drawable.home_update_right_bg);
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) updateBg.getLayoutParams();
                    params.setMargins(0, 0, 40, 0);
                    updateBg.setLayoutParams(params);
                } else {
                    updateBg.setBackgroundResource(R.drawable.home_update_middle_bg);
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) updateBg.getLayoutParams();
                    params.setMargins(0, 0, 0, 0);
                    updateBg.setLayoutParams(params);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Shows the popular tags in a TagFlowLayout; tapping a tag opens the tag screen for its id and
     * sends a HOME_POPULAR_TAGS event with the 1-based position.
     */
    private void convertPopularTag(BaseViewHolder helper, HomeTypeBean item) {
        final List<CategoryTagItemBean> tags = (List<CategoryTagItemBean>) item.getList();
        TagFlowLayout popularTagLayout = (TagFlowLayout) helper.getView(R.id.tfl_home_popular_tag);
        TagAdapter<CategoryTagItemBean> adapter = new TagAdapter<CategoryTagItemBean>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, CategoryTagItemBean o) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_book_tag, popularTagLayout, false);
                // A null tag still gets an inflated, empty TextView, so the views stay aligned
                // with the positions in the tag list.
                if (o != null)
                    tv.setText(o.getName());
                return tv;
            }
        };
        popularTagLayout.setAdapter(adapter);
        popularTagLayout.setOnTagClickListener((view, position, parent) -> {
            CategoryTagItemBean bean = adapter.getItem(position);
            if (null != item) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putInt("id", bean.getId());
                FgtActivity.startActivity(mContext, 49, bundle);
                //点击数据埋点
                EventClickBean clickBean = new EventClickBean("HOME_POPULAR_TAGS",
                        (position + 1) + "",
                        TargetType.TAG.name(),
                        bean.getId() + "");
                EventClickAnalytics.clickAnalytics(clickBean);
            }
            return false;
        });

    }

    /**
     * Binds editor's choice as a swipeable card deck; swiping cycles cards, and tapping one opens
     * its book details and sends a HOME_EDITORS_CHOICE event.
     */
    private void convertEditor(BaseViewHolder helper, HomeTypeBean item) {
        List<BookItemBean> beans = (List<BookItemBean>) item.getList();
        SwipeFlingAdapterView swipeFlingAdapterView = (SwipeFlingAdapterView) helper.getView(R.id.rv_home_editor);
        final HomeEditorChoiceAdapter adapter = new HomeEditorChoiceAdapter(mContext);
        swipeFlingAdapterView.setAdapter(adapter);
        swipeFlingAdapterView.setFlingListener(new SwipeFlingAdapterView.onFlingListener() {
            @Override
            public void removeFirstObjectInAdapter() {
                // Moves the swiped top card to the end and refreshes, so the deck cycles instead
                // of running out; with books A, B, C, one swipe leaves B, C, A.
                List<BookItemBean> list = adapter.getList();
                list.add(list.remove(0));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onLeftCardExit(Object dataObject) {

            }

            @Override
            public void onRightCardExit(Object dataObject) {

            }

            @Override
            public void onTopCardExit(Object dataObject) {

            }

            @Override
            public void onBottomCardExit(Object dataObject) {

            }

            @Override
            public void onAdapterAboutToEmpty(int itemsInAdapter) {

            }

            @Override
            public void onScroll(float scrollProgressPercent) {

            }
        });

        swipeFlingAdapterView.setOnItemClickListener((index, bookItemBean) -> {
            //执行点击item的事件
            BookItemBean bean = adapter.getList().get(index);
            Bundle bundle = new Bundle();
            bundle.putInt("bookId", bean.getId());
            Intent intent = new Intent(mContext, NewBookDetailsActivity.class);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
            //点击数据埋点
            EventClickBean bean2 = new EventClickBean("HOME_EDITORS_CHOICE", (index + 1) + "",
                    TargetType.BOOK.name(), bean.getId() + "");
            EventClickAnalytics.clickAnalytics(bean2);
        });
        adapter.setNewData(beans);
    }

    /**
     * Shows a single activity banner; a tap jumps through BannerUtil and sends a
     * HOME_2ND_BOTTOM_BANNER event for that banner.
     */
    private void convertTranslator(BaseViewHolder helper, HomeTypeBean item) {
        HomeActivityItem o = (HomeActivityItem) item.getList();
        ImageView homeTranslator = helper.getView(R.id.iv_home_translator);
        ImageLoadHelper.loadImage(o.getBackgroundUrl(), homeTranslator, R.mipmap.default_category_tag_pic);
        homeTranslator.setOnClickListener(v -> {
            //跳转
            BannerUtil.bannerJump(o, mContext);
            //点击数据埋点
            String targetDes = TargetType.getTargetDes(o.getContentType());
            if (TextUtils.isEmpty(targetDes)) {
                targetDes = o.getJumpToUrl();
            }
            EventClickBean bean = new EventClickBean("HOME_2ND_BOTTOM_BANNER","1",
                    TargetType.getTargetType(o.getContentType()),targetDes);
            EventClickAnalytics.clickAnalytics(bean);
        });
    }

    /**
     * Binds the ladies' pick row as horizontal cards that open book details and send a
     * HOME_LADIES_PICK event with the 1-based position and book id.
     */
    private void convertLadies(BaseViewHolder helper, HomeTypeBean item) {
        List<BookItemBean> list = (List<BookItemBean>) item.getList();
        RecyclerView ladiesPickRv = helper.getView(R.id.rv_home_card);
        ladiesPickRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        if (ladiesPickRv.getItemDecorationCount() <= 0)
            ladiesPickRv.addItemDecoration(new LinearItemDecoration(UIUtil.dp2px(mContext, 10), 0));
        HomeCardAdapter adapter = new HomeCardAdapter(list);
        ladiesPickRv.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("bookId", adapter.getItem(position).getId());
            Intent intent = new Intent(mContext, NewBookDetailsActivity.class);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
            //点击数据埋点
            EventClickBean bean = new EventClickBean("HOME_LADIES_PICK",(position+1)+"",
                    TargetType.BOOK.name(),adapter.getItem(position).getId()+"");
            EventClickAnalytics.clickAnalytics(bean);
        });

    }

    /**
     * Binds new releases as a vertical list inside an ExpandLayout that starts collapsed; the
     * arrow button toggles it, and each item opens book details and sends an analytics event.
     */
    private void convertRelease(BaseViewHolder helper, HomeTypeBean item) {
        final List<BookItemBean> list = (List<BookItemBean>) item.getList();
        RecyclerView newReleaseRv = helper.getView(R.id.rv_home_new_release);
        ExpandLayout expandLayout = helper.getView(R.id.expand_layout);
        ImageView opIn = helper.getView(R.id.iv_home_new_release_op);
        newReleaseRv.setLayoutManager(new LinearLayoutManager(mContext));
        NewReleaseAdapter adapter = new NewReleaseAdapter(R.layout.item_book_new_release, list);
        newReleaseRv.setAdapter(adapter);
        // Fixed size and disabled nested scrolling let this list sit inside the outer home
        // RecyclerView, which does the scrolling, while the ExpandLayout sets how much of it
        // shows.
        newReleaseRv.setHasFixedSize(true);
        newReleaseRv.setNestedScrollingEnabled(false);
        newReleaseRv.setItemAnimator(new DefaultItemAnimator());
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("bookId", adapter.getItem(position).getId());
            Intent intent = new Intent(mContext, NewBookDetailsActivity.class);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
            //点击数据埋点
            EventClickBean bean = new EventClickBean("HOME_NEW_ONGOING_RELEASE", (position+1) + "",
                    TargetType.BOOK.name(), adapter.getItem(position).getId() +"");
            EventClickAnalytics.clickAnalytics(bean);

        });
        // Swaps the arrow icon on each toggle: the fold icon while expanded, the expand icon while
        // collapsed.
        expandLayout.setOnToggleExpandListener(new ExpandLayout.OnToggleExpandListener() {
            @Override
            public void onExpanded(boolean expanded) {
                if (expanded)
                    opIn.setImageResource(R.mipmap.home_release_fold);
                else
                    opIn.setImageResource(R.mipmap.home_release_expand);
            }
        });
        // Starts collapsed (false), with heights of 160 dp and 440 dp converted to pixels.
        expandLayout.initExpand(false, UIUtil.dp2px(mContext, 160), UIUtil.dp2px(mContext, 440));
        helper.setOnClickListener(R.id.iv_home_new_release_op, v -> {
            expandLayout.toggleExpand();
        });
    }

    /**
     * Binds the comics row as horizontal cards with click-through and a HOME_COMICS event, plus a
     * "more" button.
     */
    private void convertComics(BaseViewHolder helper, HomeTypeBean item) {
        final List<BookItemBean> bookSkim = (List<BookItemBean>) item.getList();
        RecyclerView comicsRv = helper.getView(R.id.rv_home_comics_card);
        comicsRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        if (comicsRv.getItemDecorationCount() <= 0)
            comicsRv.addItemDecoration(new LinearItemDecoration(UIUtil.dp2px(mContext, 10), 0));
        HomeCardAdapter adapter = new HomeCardAdapter(bookSkim);
        comicsRv.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("bookId", adapter.getItem(position).getId());
            Intent intent = new Intent(mContext, NewBookDetailsActivity.class);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
            //点击数据埋点
            EventClickBean bean = new EventClickBean("HOME_COMICS", (position+1) + "",
                    TargetType.BOOK.name(), adapter.getItem(position).getId() +"");
            EventClickAnalytics.clickAnalytics(bean);
        });
        helper.setOnClickListener(R.id.tv_comics_more, view -> {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 2);
            // The "more" button sends a fixed tag id rather than one taken from the section data.
            bundle.putInt("id", 1241);
            FgtActivity.startActivity(mContext, 49, bundle);
        });

    }

    /**
     * Shows the banner list in a ViewPager with no page margin, keeping up to three pages on each
     * side alive.
     */
    private void convertBanner(BaseViewHolder helper, HomeTypeBean item) {
        ViewPager homeBanner = helper.getView(R.id.vp_home_banner);
        homeBanner.setPageMargin(0);
        homeBanner.setOffscreenPageLimit(3);
        final List<HomeActivityItem> list = (List<HomeActivityItem>) item.getList();
        HomeBannerPagerAdapter adapter = new HomeBannerPagerAdapter(mContext, list);
        homeBanner.setAdapter(adapter);
    }

    /**
     * Binds popular books as a ViewPager whose pages each hold up to three books; for example 7
     * books give pages of 3, 3 and 1 with sort values 1 to 7.
     */
    private void convertPopular(BaseViewHolder helper, HomeTypeBean item) {
        ViewPager popular = helper.getView(R.id.vp_home_popular);
        popular.setPageMargin(0);
        popular.setOffscreenPageLimit(3);

        final List<List<BookItemBean>> items = new ArrayList<>();
        List<BookItemBean> bookItems1 = (List<BookItemBean>) item.getList();
        List<BookItemBean> bookItems2 = null;
        for (int i = 0; i < bookItems1.size(); i++) {
            // Index 0 always satisfies i % 3 == 0, so bookItems2 is created before its first use
            // even though it starts null.
            if (i % 3 == 0) {
                bookItems2 = new ArrayList<>();
            }
            bookItems1.get(i).setSort(i + 1);
            bookItems2.add(bookItems1.get(i));
            // Each page list is stored when it is created, and the next two items go into that
            // same list object, so every page is full after the loop.
            if (i % 3 == 0)
                items.add(bookItems2);
        }

        HomePopularPagerAdapter adapter = new HomePopularPagerAdapter(mContext, items);
        popular.setAdapter(adapter);
    }

    /**
     * Binds the top carousel: a scaled ViewPager whose selected book sets the title and blurred
     * background image, arrow buttons to step pages, and entry points to search, ranking and
     * rewards.
     */
    private void convertTop(BaseViewHolder helper, HomeTypeBean item) {
        final List<BookItemBean> topList = (List<BookItemBean>) item.getList();
        ViewPager top = helper.getView(R.id.vp_home_top);
        final TextView topTitle = helper.getView(R.id.tv_home_top_title);
        final ImageView topBg = helper.getView(R.id.iv_home_top_bg);
        top.setPageMargin(UIUtil.dp2px(mContext, 40));
        top.setOffscreenPageLimit(2);
        top.setPageTransformer(false, new Scalltransformer());
        top.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Reduces the pager position modulo the list size, so any position maps back onto
                // a book; this needs topList to be non-empty, since the modulo divides by its
                // size.
                int p = position % topList.size();
                topTitle.setText(topList.get(p).getName());
                ImageLoadHelper.loadImage(topList.get(p).getThumb(), topBg);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

        });
        final MyViewPagerAdapter adapter = new MyViewPagerAdapter(mContext, topList);
        top.setAdapter(adapter);
        // Starts at size × 1000, leaving many positions on both sides; with 4 books it opens at
        // 4000, which the modulo maps to the first book.
        top.setCurrentItem(topList.size() * 1000);

        helper.setOnClickListener(R.id.iv_home_top_forward, view -> {
            // The back arrow moves one position left and the next arrow one position right; the
            // modulo in onPageSelected keeps the displayed book in range either way.
            int currentItem = top.getCurrentItem();
            int cur = currentItem - 1;
            if (currentItem < 0)
                return;
            top.setCurrentItem(cur);
        });
        helper.setOnClickListener(R.id.iv_home_top_next, view -> top.setCurrentItem(top.getCurrentItem() + 1));
        // Search opens FgtActivity screen 54; ranking (screen 87) and rewards (screen 39) also
        // send click events, and the rewards event has an empty target.
        helper.setOnClickListener(R.id.ll_home_search, view -> FgtActivity.startActivity(mContext, 54));
        helper.setOnClickListener(R.id.tv_home_rank, view -> {
            FgtActivity.startActivity(mContext, 87);
            //点击数据埋点
            EventClickBean bean = new EventClickBean("HOME_RANKING", "1",
                    TargetType.OTHER.name(), "HOME_RANKING");
            EventClickAnalytics.clickAnalytics(bean);
        });
        helper.setOnClickListener(R.id.tv_home_reward, view -> {
            FgtActivity.startActivity(mContext, 39);
            //点击数据埋点
            EventClickBean bean = new EventClickBean("HOME_Rewards", "1",
                    TargetType.OTHER.name(), "");
            EventClickAnalytics.clickAnalytics(bean);
        });
    }
}
