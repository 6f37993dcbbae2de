/*
 * Binds the sections of a home feed in one RecyclerView: the constructor pairs item type numbers
 * with layouts, the base adapter's convert hook passes the bound NewHomeTypeBean to
 * dispatchConvert, and a switch on getItemType() picks a per-section bind method. Bind methods
 * build nested lists, pagers or tag layouts from the item's DetailsListBean list. Their click
 * listeners open NewBookDetailsActivity with a book list and an index into it, open FgtActivity
 * with a screen code and a Bundle, or call BannerUtil.bannerJump, and often post an event on
 * RxBusTransport. Tab flags and three countdown timers live on the adapter, so they outlast a
 * single bind, and onViewRecycled cancels the timers.
 */
package com.welsafen.android.flying_lines.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selvenor.tool.UIUtil;
import com.selvenor.tool.glide.ImageLoadHelper;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.bean.HomeActivityItem;
import com.welsafen.android.flying_lines.bean.NewHomeHeadBannerBean;
import com.welsafen.android.flying_lines.bean.NewHomeModuleDataBean;
import com.welsafen.android.flying_lines.bean.NewHomeTypeBean;
import com.welsafen.android.flying_lines.bean.rxbus.BuriedPointDeepLinkRx;
import com.welsafen.android.flying_lines.bean.rxbus.NewHomeFragmentBuriedRx;
import com.welsafen.android.flying_lines.clickanalytics.TargetType;
import com.welsafen.android.flying_lines.constants.AppConfig;
import com.welsafen.android.flying_lines.util.BannerUtil;
import com.welsafen.android.flying_lines.util.CustomCountDownTimer;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.util.StringUtils;
import com.welsafen.android.flying_lines.view.FgtActivity;
import com.welsafen.android.flying_lines.view.NewBookDetailsActivity;
import com.welsafen.android.flying_lines.view.UserLikeActivity;
import com.welsafen.android.flying_lines.view.WebActivity;
import com.welsafen.android.flying_lines.widget.NovelCoverView;
import com.welsafen.android.flying_lines.widget.flowlayout.FlowLayout;
import com.welsafen.android.flying_lines.widget.flowlayout.TagAdapter;
import com.welsafen.android.flying_lines.widget.flowlayout.TagFlowLayout;
import com.welsafen.android.flying_lines.widget.viewpager.NewHomeRecommendPagerAdapter;
import com.welsafen.android.flying_lines.widget.viewpager.NewHomeTopPicksForYouTransformer;
import com.welsafen.android.flying_lines.widget.viewpager.Scalltransformer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The base class inflates the layout registered for an item's type and calls convert on bind.
 * mContext, used throughout for inflating, resources and starting activities, comes from that base
 * class. Holders are reused between items of the same type. A bind method that returns early or
 * skips a view therefore leaves that view with what an earlier bind put there, including its click
 * listener.
 */
public class NewHomeTypeAdapter extends BaseMultiItemQuickAdapter<NewHomeTypeBean, BaseViewHolder> {


    /**
     * Selected tab of the MTL section (type 10). Within this class the three tab listeners set one
     * of these flags true and the other two false, and the start values also have one set, so the
     * class keeps one of the three true. The flags sit on the adapter rather than on a holder. A
     * rebind of the section reads them and shows the novels of the tab picked last instead of
     * falling back to the first tab.
     */
    public AtomicBoolean isRealism =new AtomicBoolean(true) ;
    public AtomicBoolean isFantasy =new AtomicBoolean(false) ;
    public AtomicBoolean isMagic =new AtomicBoolean(false) ;

    /**
     * Same scheme for the BL/Romance section (type 18), starting with BL selected. The two tab
     * listeners set one flag true and the other false, and convertBLorRomance reads them on bind
     * to pick detail entry 0 or 1 for its grid.
     */
    public AtomicBoolean isBL =new AtomicBoolean(true);
    public AtomicBoolean isRomance =new AtomicBoolean(false) ;
    /**
     * 定时任务
     */
    private CustomCountDownTimer mMassUnLockDownTimer;
    /**
     * Only one timer of each kind is held. Binding another holder of the same type cancels the
     * earlier timer before replacing the reference.
     */
    private CountDownTimer mFreeBookListTime;
    /**
     * Countdown for the today-free section (type 2). convertTodayFree writes it and onViewRecycled
     * clears it. Its callback writes hour, minute and second text into the holder captured by the
     * bind that created it.
     */
    private CustomCountDownTimer mTodayFreeDownTimer;
    private NewHomeHeadBannerBean.DataBean headBannerDataBean;

    public NewHomeHeadBannerBean.DataBean getHeadBannerDataBean() {
        return headBannerDataBean;
    }

    public void setHeadBannerDataBean(NewHomeHeadBannerBean.DataBean headBannerDataBean) {
        this.headBannerDataBean = headBannerDataBean;
    }

    /**
     * Registers a layout for every type number from 0 to 18, and each of these numbers also has
     * its own case in dispatchConvert. Layouts are looked up by type number, so registering 14 and
     * 15 ahead of 10 changes nothing. A new section needs both a registration here and a case
     * there; a type without a case reaches convertNotType through the default branch.
     */
    public NewHomeTypeAdapter(List<NewHomeTypeBean> data) {
        super(data);
        addItemType(0, R.layout.include_home_top_new);
        addItemType(1, R.layout.include_home_top_picks_for_you_new);
        addItemType(2, R.layout.include_home_today_free_new);
        addItemType(3, R.layout.include_home_mass_unlock_20_off_new);

        addItemType(4, R.layout.include_home_popular_new);

        addItemType(5, R.layout.include_new_home_app_banner);
        addItemType(6, R.layout.include_new_home_new_arrivais);
        addItemType(7, R.layout.include_new_home_ranking);
        addItemType(8, R.layout.include_new_home_trending);
        addItemType(9, R.layout.include_new_home_popular_tags);
        addItemType(14, R.layout.include_new_home_theme_section);
        addItemType(15, R.layout.include_new_home_footer_list);
        addItemType(10, R.layout.include_new_home_mtl);
        addItemType(11, R.layout.include_new_home_complete);
        addItemType(12, R.layout.include_new_home_recruit_translators);
        addItemType(13, R.layout.include_home_free_vip_list);
        addItemType(16, R.layout.include_new_home_not_type);
        addItemType(17, R.layout.include_new_home_freeviewlibrary);
        addItemType(18, R.layout.include_new_home_bl_romance);

    }

    @Override
    protected void convert(BaseViewHolder holder, NewHomeTypeBean item) {
        // Single bind entry point from the base adapter. It hands the work to dispatchConvert,
        // which keeps the type switch in a protected method that a subclass can override.
        dispatchConvert(holder, item);
    }


    protected void dispatchConvert(BaseViewHolder holder, NewHomeTypeBean item) {
        // The item's type, the layout inflated for it and the bind method chosen here must line
        // up, because each bind method looks up view ids that exist in its own layout. Type 16 and
        // any number without a case both end in convertNotType, which binds nothing.
        switch (item.getItemType()) {
            case 0:
                //Top
                convertTop(holder, item);
                break;
            case 1:
                //推荐位 长条
                convertTopPicksForYou(holder, item);
                break;
            case 2:
                //今日免费
                convertTodayFree(holder, item);
                break;
            case 3:
                //Mass Unlock 20% Off
                convertMassUnLock20Off(holder, item);
                break;
            case 4:
                //Popular
                convertPopular(holder, item);
                break;
            case 5:
                //App Banner
                convertAppBanner(holder, item);
                break;
            case 6:
                //New Arrivals
                convertNewArrivais(holder, item);
                break;
            case 7:
                //Ranking
                convertRanking(holder, item);
                break;
            case 8:
                //Trending
                convertTrending(holder, item);
                break;
            case 9:
                //Popular Tags
                convertPopularTags(holder, item);
                break;
            case 10:
                //MTL
                convertMtl(holder, item);
                break;
            case 11:
                //Completed
                convertComplete(holder, item);
                break;
            case 12:
                //Recruit Translators
                convertRecruitTranslators(holder, item);
                break;
            case 13:
                //VIP 书源列表
                convertYouVipBookList(holder, item);
                break;
            case 17:
                convertFreeVIPLibrary(holder, item);
                break;
            case 18:
                convertBLorRomance(holder, item);
                break;
            case 14:
                //Thems Section
                convertThemeSection(holder, item);
                break;
            case 15:
                convertFooterList(holder, item);
                break;
            case 16:
                //Not  TYPE
                convertNotType(holder, item);
                break;
            default:
                //默认为Not  TYPE
                convertNotType(holder, item);
                break;
        }
    }


    /**
     * 征集译者
     * itemType 12
     */
    private void convertRecruitTranslators(BaseViewHolder holder, NewHomeTypeBean item) {
        // Shows the first detail entry as a rounded image (radius 4, with default_category_tag_pic
        // as placeholder). A tap routes through BannerUtil.bannerJump with that entry's content
        // type, title and jump URL, then posts a BuriedPointDeepLinkRx with a fixed event and
        // banner name. A null or empty list binds nothing, so a recycled holder keeps the image
        // and listener of its previous item.
        ImageView mImageView = holder.getView(R.id.iv_img);
        List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean> list = item.getList();
        if (list != null && list.size() > 0) {
            NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean detailsListBean = list.get(0);
            ImageLoadHelper.loadRoundImage(detailsListBean.getImgUrl(), mImageView, 4, R.mipmap.default_category_tag_pic);
            // The HomeActivityItem is built once per bind and captured by the listener, so the
            // jump target is fixed from the values the entry held at bind time.
            HomeActivityItem mItem = new HomeActivityItem();
            mItem.setContentType(detailsListBean.getContentType());
            mItem.setTitle(detailsListBean.getTitle());
            mItem.setJumpToUrl(detailsListBean.getJumpToUrl());
            mImageView.setOnClickListener(view -> {
                BannerUtil.bannerJump(mItem, mContext);
                BuriedPointDeepLinkRx b = new BuriedPointDeepLinkRx("click_index_banner_3");
                b.setTitle(detailsListBean.getTitle());
                b.setBannerName("click_index_banner_3_1_title");
                RxBusTransport.getInstance().post(b);
            });
        }
    }

    /**
     * MTL
     * itemType 10
     */
    private void convertMtl(BaseViewHolder holder, NewHomeTypeBean item) {
        // getListBean() must be non-null, because the title is set before any check. The section
        // shows three category tabs over a three-column grid. isRealism, isFantasy and isMagic
        // decide which detail entry's novels fill the grid.
        holder.setText(R.id.tv_title, item.getListBean().getTitle());
        // Past this check the code reads entries 0, 1 and 2 of both categoryInfos and
        // item.getList(). It therefore expects three categories and one detail entry per category,
        // in the same order. The checks cover an empty category list and null elements, not a
        // shorter list. Without a parameter or categories, nothing but the title is rebound.
        if (item.getListBean().getParameter() != null && item.getListBean().getParameter().getCategoryInfos() != null && item.getListBean().getParameter().getCategoryInfos().size() > 0) {
            List<NewHomeModuleDataBean.DataBean.ListBean.ParameterBean.CategoryInfosBean> categoryInfos = item.getListBean().getParameter().getCategoryInfos();
            TextView tvRealism = holder.getView(R.id.tv_select_realism);
            TextView tvFantasy = holder.getView(R.id.tv_select_fantasy);
            TextView tvMagic = holder.getView(R.id.tv_select_magic);
            if (categoryInfos.get(0) != null) {
                tvRealism.setText(categoryInfos.get(0).getName());
            }
            if (categoryInfos.get(1) != null) {
                tvFantasy.setText(categoryInfos.get(1).getName());
            }
            if (categoryInfos.get(2) != null) {
                tvMagic.setText(categoryInfos.get(2).getName());
            }
            RecyclerView recyclerView = holder.getView(R.id.rv_list);
            // A fresh grid adapter with no data is created on every pass through this branch. The
            // restore step below fills it, and the tab listeners, which capture this adapter, swap
            // its data later.
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            NewHomeMtlAdapter mNewHomeMtlAdapter = new NewHomeMtlAdapter(null);
            recyclerView.setAdapter(mNewHomeMtlAdapter);
            List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean> list = item.getList();
            // Restores the tab picked last. Example: after a tap on the second tab isFantasy is
            // true, so the grid gets list.get(1).getNovels(). Entry 0 is null-checked before the
            // three branches.
            if (list.get(0) != null) {
                if (isRealism.get()) {
                    mNewHomeMtlAdapter.setNewData(list.get(0).getNovels());
                    mNewHomeMtlAdapter.notifyDataSetChanged();
                }
                if (isFantasy.get()) {
                    mNewHomeMtlAdapter.setNewData(list.get(1).getNovels());
                    mNewHomeMtlAdapter.notifyDataSetChanged();
                }
                if (isMagic.get()) {
                    mNewHomeMtlAdapter.setNewData(list.get(2).getNovels());
                    mNewHomeMtlAdapter.notifyDataSetChanged();
                }
            }
            // Opens NewBookDetailsActivity with a copy of the grid's books and the index of the
            // tapped one in that copy. The index is found by matching ids, and a later match
            // overwrites an earlier one. For ids [5, 8, 5], a tap on position 0 yields index 2;
            // with unique ids the index equals position.
            mNewHomeMtlAdapter.setOnItemClickListener((adapter, view, position) -> {
                BookItemBean bookItemBean = mNewHomeMtlAdapter.getData().get(position);
                // The book list handed to the detail screen is the grid items shown (at most
                // three), and the clicked item is located again by id within it.
                List<BookItemBean> list2 = new ArrayList<>();
                for (int i = 0; i < mNewHomeMtlAdapter.getItemCount(); i++) {
                    list2.add(mNewHomeMtlAdapter.getData().get(i));
                }
                int chooseId = bookItemBean.getId();
                int chooseItem = 0;
                for (int i = 0; i < list2.size(); i++) {
                    if (chooseId == list2.get(i).getId()) {
                        chooseItem = i;
                    }
                }
                Intent intent = new Intent(mContext, NewBookDetailsActivity.class);
                // The "bookId" extra holds chooseItem, an index into the "books" list, not a book
                // id. Several click handlers below use the same pairing.
                intent.putExtra("bookId", chooseItem);
                intent.putExtra("books", (Serializable) list2);
                mContext.startActivity(intent);
                int bookId = mNewHomeMtlAdapter.getData().get(position).getId();
                // Posts the click event. The label joins the first tab's current text and the book
                // id, so tab text T and id 42 give "T_42". The position is sent one-based, so grid
                // position 0 is reported as 1.
                RxBusTransport.getInstance().post(new NewHomeFragmentBuriedRx(
                        "Index MTL", "Index MTL", 29, "首页MTL",
                        2, tvRealism.getText().toString() + "_" + bookId, position + 1));
            });
            // Tab tap: recolors the three tabs with this one highlighted, sets the flags so that
            // this tab's flag alone is true, and swaps the grid to this category's novels. A later
            // rebind reads the flags, so the choice survives the section being scrolled out and
            // back.
            tvRealism.setOnClickListener(v -> {
                setMtlColor(true, tvRealism);
                setMtlColor(false, tvFantasy);
                setMtlColor(false, tvMagic);
                isRealism.set(true);
                isFantasy.set(false);
                isMagic.set(false);
                if (list.get(0) != null) {
                    mNewHomeMtlAdapter.setNewData(list.get(0).getNovels());
                    mNewHomeMtlAdapter.notifyDataSetChanged();
                }
            });
            tvFantasy.setOnClickListener(v -> {
                setMtlColor(false, tvRealism);
                setMtlColor(true, tvFantasy);
                setMtlColor(false, tvMagic);
                isRealism.set(false);
                isFantasy.set(true);
                isMagic.set(false);
                if (list.get(1) != null) {
                    mNewHomeMtlAdapter.setNewData(list.get(1).getNovels());
                    mNewHomeMtlAdapter.notifyDataSetChanged();
                }
            });
            tvMagic.setOnClickListener(v -> {
                setMtlColor(false, tvRealism);
                setMtlColor(false, tvFantasy);
                setMtlColor(true, tvMagic);
                isRealism.set(false);
                isFantasy.set(false);
                isMagic.set(true);

                if (list.get(2) != null) {
                    mNewHomeMtlAdapter.setNewData(list.get(2).getNovels());
                    mNewHomeMtlAdapter.notifyDataSetChanged();
                }
            });
            // See-all starts FgtActivity with screen code 49, type 1 and the category id of the
            // selected tab, or -1 when that category entry is null. Because this class keeps one
            // flag true, one screen starts per tap. The "MTL" and "3" string entries go into the
            // bundle in every branch.
            holder.getView(R.id.view_see_all).setOnClickListener(v -> {
                if (isRealism.get()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    bundle.putInt("id", categoryInfos.get(0) != null ? categoryInfos.get(0).getCategoryId() : -1);
                    bundle.putString("MTL", "MTL");
                    bundle.putString("3", "3");
                    FgtActivity.startActivity(mContext, 49, bundle);
                }
                if (isFantasy.get()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    bundle.putInt("id", categoryInfos.get(1) != null ? categoryInfos.get(1).getCategoryId() : -1);
                    bundle.putString("MTL", "MTL");
                    bundle.putString("3", "3");
                    FgtActivity.startActivity(mContext, 49, bundle);
                }
                if (isMagic.get()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    bundle.putInt("id", categoryInfos.get(2) != null ? categoryInfos.get(2).getCategoryId() : -1);
                    bundle.putString("MTL", "MTL");
                    bundle.putString("3", "3");
                    FgtActivity.startActivity(mContext, 49, bundle);
                }

                // Reported with the first tab's text, the fixed suffix "See All" and position 1,
                // whichever tab was open.
                RxBusTransport.getInstance().post(new NewHomeFragmentBuriedRx(
                        "Index MTL", "Index MTL", 29, "首页MTL",
                        2, tvRealism.getText().toString() + "_" + "See All", 1));
            });
        }
    }


    /**
     * BL_OR_ROMANCE
     * itemType 18
     */
    private void convertBLorRomance(BaseViewHolder holder, NewHomeTypeBean item) {

        // Two-tab form of the MTL section, with no title binding. It reads entries 0 and 1 of
        // categoryInfos and of item.getList() and expects them in matching order. isBL and
        // isRomance choose which entry's novels fill the three-column grid. Without a parameter or
        // categories, the holder keeps its previous bind.
        if (item.getListBean().getParameter() != null && item.getListBean().getParameter().getCategoryInfos() != null && item.getListBean().getParameter().getCategoryInfos().size() > 0) {
            List<NewHomeModuleDataBean.DataBean.ListBean.ParameterBean.CategoryInfosBean> categoryInfos = item.getListBean().getParameter().getCategoryInfos();
            TextView tvBL = holder.getView(R.id.tv_bl_romance1);
            TextView tvRomance = holder.getView(R.id.tv_bl_romance2);
            if (categoryInfos.get(0) != null) {
                tvBL.setText(categoryInfos.get(0).getName());
            }
            if (categoryInfos.get(1) != null) {
                tvRomance.setText(categoryInfos.get(1).getName());
            }
            RecyclerView recyclerView = holder.getView(R.id.rv_bl_romance);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            NewHomeBlRomanceAdapter newHomeBlRomanceAdapter = new NewHomeBlRomanceAdapter(null);
            recyclerView.setAdapter(newHomeBlRomanceAdapter);
            List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean> list = item.getList();
            // Restores the last picked tab from the adapter-level flags. With isRomance set, the
            // grid gets list.get(1).getNovels().
            if (list.get(0) != null) {
                if (isBL.get()) {
                    newHomeBlRomanceAdapter.setNewData(list.get(0).getNovels());
                    newHomeBlRomanceAdapter.notifyDataSetChanged();
                }
                if (isRomance.get()) {
                    newHomeBlRomanceAdapter.setNewData(list.get(1).getNovels());
                    newHomeBlRomanceAdapter.notifyDataSetChanged();
                }
            }
            // Same lookup as the MTL grid: the whole data list is copied into li, and the tapped
            // book's index in that copy is found by id, the last match winning if ids repeat. The
            // event reports the first tab's text with the book id and a one-based position.
            newHomeBlRomanceAdapter.setOnItemClickListener((adapter, view, position) -> {
                BookItemBean data = newHomeBlRomanceAdapter.getData().get(position);
                List<BookItemBean> li = new ArrayList<>();
                li.addAll(newHomeBlRomanceAdapter.getData());
                int id = newHomeBlRomanceAdapter.getData().get(position).getId();
                int selId = 0;
                for (int i = 0; i < li.size(); i++) {
                    if (id == li.get(i).getId()) {
                        selId = i;
                    }
                }
                Intent intent = new Intent(mContext, NewBookDetailsActivity.class);
                intent.putExtra("bookId", selId);
                intent.putExtra("books", (Serializable) li);
                mContext.startActivity(intent);

                int bookId = newHomeBlRomanceAdapter.getData().get(position).getId();

                RxBusTransport.getInstance().post(new NewHomeFragmentBuriedRx(
                        "Index BL&Romance", "Index BL&Romance", 38, "首页BL&Romance",
                        2, tvBL.getText().toString() + "_" + bookId, position + 1));
            });
            // Tab taps keep one of isBL and isRomance true. They recolor both tabs through
            // setMtlColor and replace the grid data with that tab's novels.
            tvBL.setOnClickListener(v -> {
                setMtlColor(true, tvBL);
                setMtlColor(false, tvRomance);
                isBL.set(true);
                isRomance.set(false);
                if (list.get(0) != null) {
                    newHomeBlRomanceAdapter.setNewData(list.get(0).getNovels());
                    newHomeBlRomanceAdapter.notifyDataSetChanged();
                }
            });
            tvRomance.setOnClickListener(v -> {
                setMtlColor(false, tvBL);
                setMtlColor(true, tvRomance);
                isBL.set(false);
                isRomance.set(true);
                if (list.get(1) != null) {
                    newHomeBlRomanceAdapter.setNewData(list.get(1).getNovels());
                    newHomeBlRomanceAdapter.notifyDataSetChanged();
                }
            });
            // See-all starts FgtActivity code 49 with type 1 and the selected category's id, or -1
            // when that category is null. Unlike the MTL section, no extra string entries go into
            // the bundle.
            holder.getView(R.id.view_see_all).setOnClickListener(v -> {
                if (isBL.get()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    bundle.putInt("id", categoryInfos.get(0) != null ? categoryInfos.get(0).getCategoryId() : -1);
                    FgtActivity.startActivity(mContext, 49, bundle);
                }
                if (isRomance.get()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    bundle.putInt("id", categoryInfos.get(1) != null ? categoryInfos.get(1).getCategoryId() : -1);
                    FgtActivity.startActivity(mContext, 49, bundle);
                }

                RxBusTransport.getInstance().post(new NewHomeFragmentBuriedRx(
                        "Index BL_OR_ROMANCE", "Index BL_OR_ROMANCE", 38, "首页BL_OR_ROMANCE",
                        2, tvBL.getText().toString() + "_" + "See All", 1));
            });
        }
    }

    /**
     * 设置颜色
     */
    private void setMtlColor(boolean isSelect, TextView tv) {
        // Shared by the MTL and BL/Romance tabs: color_2A1853 marks the selected tab and
        // color_BFBBC9 the others. Nothing else about a tab changes, so selection shows through
        // text color alone.
        if (isSelect) {
            tv.setTextColor(mContext.getResources().getColor(R.color.color_2A1853));
        } else {
            tv.setTextColor(mContext.getResources().getColor(R.color.color_BFBBC9));
        }
    }

    /**
     * ThemeSection
     * itemType 14
     */
    private void convertThemeSection(BaseViewHolder holder, NewHomeTypeBean item) {
        // Theme section: a head card shows the novel of the first detail entry, and a three-column
        // grid lists the section below it. The title and the more arrow depend on getListBean().
        // The rest of the method reads item.getList() without a null check, so the list must be
        // present and hold at least one entry.
        if (item.getListBean() != null) {
            holder.setText(R.id.tv_title, item.getListBean().getTitle());
        }
        List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean> list = item.getList();
        if (item.getListBean() != null && item.getListBean().getParameter() != null) {
            // In this adapter library's BaseViewHolder, passing true to setGone makes the view
            // visible and false makes it GONE. The arrow therefore shows only when a theme
            // parameter exists.
            holder.setGone(R.id.iv_right_back, true);
            String title = item.getListBean().getTitle();
            // Title and theme id are read at bind time and captured by the listener. They travel
            // to FgtActivity code 86 as TITLE_KEY and SELECT_THEME_ID.
            int themeSectionId = item.getListBean().getParameter().getThemeSectionId();
            holder.getView(R.id.iv_right_back).setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("TITLE_KEY", title);
                bundle.putInt("SELECT_THEME_ID", themeSectionId);
                FgtActivity.startActivity(mContext, 86, bundle);
                // The screen is started before this check, so a null listBean at tap time skips
                // the event but not the navigation.
                if (item.getListBean() == null) {
                    return;
                }
                RxBusTransport.getInstance().post(new NewHomeFragmentBuriedRx(
                        "Index " + item.getListBean().getTitle(),
                        "Index " + item.getListBean().getTitle(),
                        28,
                        "首页" + item.getListBean().getTitle(),
                        2, "全部", 1));
            });
        } else {
            holder.setGone(R.id.iv_right_back, false);
        }
        // Head card: fills the included layout from the first entry's novel with cover, score,
        // name, formatted hot count and HTML-stripped description. When the first entry or its
        // novel is null, these views keep the previous bind's values and listener.
        if (list.get(0) != null) {
            if (list.get(0).getNovel() != null) {
                BookItemBean novel = list.get(0).getNovel();
                ConstraintLayout layout_module = holder.getView(R.id.include_head);
                NovelCoverView mImgView = layout_module.findViewById(R.id.nc_img);
                mImgView.setNovelData(novel);

                ((TextView) layout_module.findViewById(R.id.tv_score)).setText(String.valueOf(novel.getScore()));
                ((TextView) layout_module.findViewById(R.id.tv_name)).setText(novel.getName());
                ((TextView) layout_module.findViewById(R.id.tv_see_numbers)).setText(StringUtils.formatNum(novel.getHot()));
                ((TextView) layout_module.findViewById(R.id.tv_des)).setText(StringUtils.stripHtml(novel.getDescription()));
                // The book list passed on holds the novels of entries whose type is not 1 and
                // whose novel is non-null, in list order. chooseItem is the head novel's index in
                // that list. Example: entry types [0, 1, 0] give a two-book list, and the head
                // novel (entry 0) is index 0.
                layout_module.setOnClickListener(v -> {
                    List<BookItemBean> bookItemBeanList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getType() != 1 && list.get(i).getNovel() != null) {
                            bookItemBeanList.add(list.get(i).getNovel());
                        }
                    }
                    int bookId = novel.getId();
                    int chooseItem = 0;
                    for (int i = 0; i < bookItemBeanList.size(); i++) {
                        if (bookId == bookItemBeanList.get(i).getId()) {
                            chooseItem = i;
                        }
                    }
                    Intent intent = new Intent(mContext, NewBookDetailsActivity.class);
                    intent.putExtra("bookId", chooseItem);
                    intent.putExtra("books", (Serializable) (bookItemBeanList));
                    mContext.startActivity(intent);
                    if (item.getListBean() == null) {
                        return;
                    }
                    RxBusTransport.getInstance().post(new NewHomeFragmentBuriedRx(
                            "Index " + item.getListBean().getTitle(),
                            "Index " + item.getListBean().getTitle(),
                            28,
                            "首页" + item.getListBean().getTitle(),
                            2, novel.getId() + "", 1));
                });
            }
        }

        RecyclerView mRvList = holder.getView(R.id.rv_list);
        mRvList.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The grid adapter receives the whole list, entry 0 included. The click handler reads
        // entry position + 1, so grid position 0 stands for entry 1, the first entry after the
        // head card.
        NewHomeThemeSectuionAdapter newHomeThemeSectuionAdapter = new NewHomeThemeSectuionAdapter(list);
        mRvList.setAdapter(newHomeThemeSectuionAdapter);
        newHomeThemeSectuionAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean> datas = newHomeThemeSectuionAdapter.getData();
            // The index in the book list is the list index minus the number of skipped entries
            // before it. Example: a tap on grid position 2 reads entry 3; if entry 1 has type 1,
            // entry 3 becomes index 2. The entry's novel must be non-null, since its id is read.
            BookItemBean novel = datas.get(position + 1).getNovel();
            List<BookItemBean> bookItemList = new ArrayList<>();
            for (int i = 0; i < newHomeThemeSectuionAdapter.getData().size(); i++) {
                if (newHomeThemeSectuionAdapter.getData().get(i).getType() != 1 && newHomeThemeSectuionAdapter.getData().get(i).getNovel() != null) {
                    bookItemList.add(newHomeThemeSectuionAdapter.getData().get(i).getNovel());
                }
            }
            int bookId = novel.getId();
            int chooseItem = 0;
            for (int i = 0; i < bookItemList.size(); i++) {
                if (bookId == bookItemList.get(i).getId()) {
                    chooseItem = i;
                }
            }
            Intent intent = new Intent(mContext, NewBookDetailsActivity.class);
            intent.putExtra("bookId", chooseItem);
            intent.putExtra("books", (Serializable) bookItemList);
            mContext.startActivity(intent);
            if (item.getListBean() == null) {
                return;
            }
            // The event position is position + 2, the one-based place of the entry in the full
            // list. The head card reports 1, so grid position 0 (entry 1) reports 2.
            RxBusTransport.getInstance().post(new NewHomeFragmentBuriedRx(
                    "Index " + item.getListBean().getTitle(),
                    "Index " + item.getListBean().getTitle(),
                    28,
                    "首页" + item.getListBean().getTitle(),
                    2, newHomeThemeSectuionAdapter.getData().get(position + 1).getNovel().getId() + "", position + 2));
        });
    }

    /**
     * Popular Tags headPopularTags
     * itemType 9
     */
    private void convertPopularTags(BaseViewHolder holder, NewHomeTypeBean item) {
        // Popular tags: the title needs a non-null getListBean(). Each detail entry becomes one
        // tag inflated from item_book_tag and labelled with the entry's title. A null entry still
        // yields a tag, with no text set.
        holder.setText(R.id.tv_title, item.getListBean().getTitle());
        List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean> list = item.getList();
        TagFlowLayout viewFlow = holder.getView(R.id.tfl_home_popular_tag);
        TagAdapter tagAdapter = new TagAdapter<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean>(list) {
            @Override
            public View getView(FlowLayout parent, int position, NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean searchHistoryEntity) {
                TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_book_tag, viewFlow, false);
                if (searchHistoryEntity != null) {
                    textView.setText(searchHistoryEntity.getTitle());
                }
                return textView;
            }
        };
        viewFlow.setAdapter(tagAdapter);
        // A tag tap reads the entry's jump URL as a numeric id and starts FgtActivity code 49 with
        // type 2 and that id. Integer.parseInt throws NumberFormatException for a null or
        // non-integer URL, before the screen or the event is reached. The event carries the raw
        // jump URL and a one-based position.
        viewFlow.setOnTagClickListener((view, position, parent) -> {
            NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean detailsListBean = (NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean) tagAdapter.getItem(position);
            if (detailsListBean != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putInt("id", Integer.parseInt(detailsListBean.getJumpToUrl()));
                FgtActivity.startActivity(mContext, 49, bundle);
                RxBusTransport.getInstance().post(new NewHomeFragmentBuriedRx(
                        "Index Tag",
                        "Index Tag",
                        27,
                        "首页Tag",
                        2, detailsListBean.getJumpToUrl(), position + 1));
            }
            return false;
        });
    }

    /**
     * Trending
     * itemType 8
     */
    private void convertTrending(BaseViewHolder holder, NewHomeTypeBean item) {
        // Trending: the header arrow opens FgtActivity code 87 with numbers = 1. Popular, New
        // Arrivals and Completed open the same code with numbers 0, 2 and 3, so this value is what
        // tells the four requests apart.
        holder.setText(R.id.tv_title, item.getListBean().getTitle());
        holder.getView(R.id.iv_right_back).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("BookDetailsActivity", "NewHomeTypeAdapter");
            bundle.putInt("numbers", 1);
            FgtActivity.startActivity(mContext, 87, bundle);
            RxBusTransport.getInstance().post(new NewHomeFragmentBuriedRx(
                    "Index Trending",
                    "Index Trending",
                    24,
                    "首页Trending",
                    2, "全部", 1));
        });
        List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean> list = item.getList();
        RecyclerView recyclerView = holder.getView(R.id.rv_list);
        // Three-column vertical grid filled directly from item.getList().
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        NewHomeTrendingAdapter newHomeTrendingAdapter = new NewHomeTrendingAdapter(list);
        recyclerView.setAdapter(newHomeTrendingAdapter);
        // requireNonNull turns a null item into a NullPointerException at this point. The book
        // list is built by walking getItemCount() positions through getItem() and keeping
        // non-type-1 entries that have a novel. chooseItem is the tapped novel's index in that
        // list, found by id.
        newHomeTrendingAdapter.setOnItemClickListener((adapter, view, position) -> {
            NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean detailsListBean = newHomeTrendingAdapter.getItem(position);
            BookItemBean bookItem = Objects.requireNonNull(detailsListBean).getNovel();
            List<BookItemBean> bookItemList = new ArrayList<>();
            for (int i = 0; i < newHomeTrendingAdapter.getItemCount(); i++) {
                if (newHomeTrendingAdapter.getItem(i).getType() != 1 && newHomeTrendingAdapter.getItem(i).getNovel() != null) {
                    bookItemList.add(newHomeTrendingAdapter.getItem(i).getNovel());
                }
            }
            int bookId = bookItem.getId();
            int chooseItem = 0;
            for (int i = 0; i < bookItemList.size(); i++) {
                if (bookId == bookItemList.get(i).getId()) {
                    chooseItem = i;
                }
            }
            Intent intent = new Intent(mContext, NewBookDetailsActivity.class);
            intent.putExtra("bookId", chooseItem);
            intent.putExtra("books", (Serializable) bookItemList);
            mContext.startActivity(intent);

            RxBusTransport.getInstance().post(new NewHomeFragmentBuriedRx(
                    "Index Trending",
                    "Index Trending",
                    24,
                    "首页Trending",
                    2, newHomeTrendingAdapter.getData().get(position).getNovel().getId() + "", position + 1));
        });
    }


    /**
     * 排行 Ranking
     * itemType 7
     */
    private void convertRanking(BaseViewHolder holder, NewHomeTypeBean item) {
        // Ranking: a single image from the first detail entry, loaded without rounding and with
        // the book placeholder. A tap goes through BannerUtil.bannerJump. list.get(0) needs a
        // non-null, non-empty list; the null check covers only a null first element.
        List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean> list = item.getList();
        if (list.get(0) != null) {
            ImageView mImageView = holder.getView(R.id.iv_img);
            NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean detailsListBean = list.get(0);
            ImageLoadHelper.loadImage(detailsListBean.getImgUrl(), mImageView, R.mipmap.default_book_pic);
            HomeActivityItem mItem = new HomeActivityItem();
            mItem.setContentType(detailsListBean.getContentType());
            mItem.setTitle(detailsListBean.getTitle());
            mItem.setJumpToUrl(detailsListBean.getJumpToUrl());
            // This event carries fixed text rather than an id, with position 1.
            mImageView.setOnClickListener(view -> {
                BannerUtil.bannerJump(mItem, mContext);
                RxBusTransport.getInstance().post(new NewHomeFragmentBuriedRx(
                        "Index Ranking",
                        "Index Ranking",
                        25,
                        "首页ranking",
                        2, "首页ranking", 1));
            });

        }
    }

    /**
     * 新书 New Arrivals
     * itemType 6
     */
    private void convertNewArrivais(BaseViewHolder holder, NewHomeTypeBean item) {
        // New Arrivals: the header arrow uses FgtActivity code 87 with numbers = 2, and the list
        // below scrolls horizontally.
        holder.setText(R.id.tv_title, item.getListBean().getTitle());
        holder.getView(R.id.iv_right_back).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("BookDetailsActivity", "NewHomeTypeAdapter");
            bundle.putInt("numbers", 2);
            FgtActivity.startActivity(mContext, 87, bundle);
            RxBusTransport.getInstance().post(new NewHomeFragmentBuriedRx(
                    "Index New_Arrivals",
                    "Index New_Arrivals",
                    26,
                    "首页New_Arrivals",
                    2, "全部", 1));
        });
        RecyclerView recyclerView = holder.getView(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean> list = item.getList();
        NewHomeNewArrivaisAdapter newHomeNewArrivaisAdapter = new NewHomeNewArrivaisAdapter(list);
        recyclerView.setAdapter(newHomeNewArrivaisAdapter);
        // Builds the same filtered book list as Trending (type not 1, novel present) and finds the
        // tapped novel's index in it by id. Example: types [0, 1, 0] and a tap on position 2 give
        // a two-book list and index 1. The tapped entry's novel must be non-null.
        newHomeNewArrivaisAdapter.setOnItemClickListener((adapter, view, position) -> {
            BookItemBean bookItem = newHomeNewArrivaisAdapter.getData().get(position).getNovel();
            List<BookItemBean> bookItemList = new ArrayList<>();
            for (int i = 0; i < newHomeNewArrivaisAdapter.getData().size(); i++) {
                if (newHomeNewArrivaisAdapter.getData().get(i).getType() != 1 && newHomeNewArrivaisAdapter.getData().get(i).getNovel() != null) {
                    bookItemList.add(newHomeNewArrivaisAdapter.getData().get(i).getNovel());
                }
            }
            int bookId = bookItem.getId();
            int chooseItem = 0;
            for (int i = 0; i < bookItemList.size(); i++) {
                if (bookId == bookItemList.get(i).getId()) {
                    chooseItem = i;
                }
            }
            Intent intent = new Intent(mContext, NewBookDetailsActivity.class);
            intent.putExtra("bookId", chooseItem);
            intent.putExtra("books", (Serializable) bookItemList);
            mContext.startActivity(intent);
            RxBusTransport.getInstance().post(new NewHomeFragmentBuriedRx(
                    "Index New_Arrivals",
                    "Index New_Arrivals",
                    26,
                    "首页New_Arrivals",
                    2, newHomeNewArrivaisAdapter.getData().get(position).getNovel().getId() + "", position + 1));
        });
    }

    /**
     * 非弹窗广告 Banner
     * itemType 5
     */
    private void convertAppBanner(BaseViewHolder holder, NewHomeTypeBean item) {
        // App banner: a ViewPager with no page margin and up to three off-screen pages kept on
        // each side. A new NewHomeAppBannerPagerAdapter over item.getList() is set on every bind,
        // and no click listener is attached here.
        final ViewPager viewPager = holder.getView(R.id.vp_home_banner);
        viewPager.setPageMargin(0);
        viewPager.setOffscreenPageLimit(3);
        List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean> list = item.getList();
        final NewHomeAppBannerPagerAdapter newHomeBannerAppPagerAdapter = new NewHomeAppBannerPagerAdapter(mContext, list);
        viewPager.setAdapter(newHomeBannerAppPagerAdapter);
    }


    /**
     * Footer
     */
    private void convertFooterList(BaseViewHolder holder, NewHomeTypeBean item) {
        // Footer: with the setGone convention above (true shows), the title is visible when
        // getPageNum() is 2 and hidden for other page numbers such as 1 or 3.
        if (item.getPageNum() == 2) {
            holder.setGone(R.id.tv_title, true);
        } else {
            holder.setGone(R.id.tv_title, false);
        }
        // A null or empty book list leaves the recycler as the previous bind set it.
        if (item.getBookItemBeanList() != null && item.getBookItemBeanList().size() > 0) {
            List<BookItemBean> bookItemBeanList = item.getBookItemBeanList();
            RecyclerView recyclerView = holder.getView(R.id.rv_footer_list);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            NewHomeFooterAdapter newHomeFooterAdapter = new NewHomeFooterAdapter(bookItemBeanList);
            recyclerView.setAdapter(newHomeFooterAdapter);

            // The full footer data is copied, and the tapped book's index is found by id; with
            // unique ids it equals position. The event sends the id as text and a one-based
            // position.
            newHomeFooterAdapter.setOnItemClickListener((adapter, view, position) -> {
                List<BookItemBean> li = new ArrayList<>();
                for (int i = 0; i < newHomeFooterAdapter.getData().size(); i++) {
                    li.add(newHomeFooterAdapter.getData().get(i));
                }
                int id = newHomeFooterAdapter.getData().get(position).getId();
                int selId = 0;
                for (int i = 0; i < li.size(); i++) {
                    if (id == li.get(i).getId()) {
                        selId = i;
                    }
                }
                Intent intent = new Intent(mContext, NewBookDetailsActivity.class);
                intent.putExtra("bookId", selId);
                intent.putExtra("books", (Serializable) li);
                mContext.startActivity(intent);
                RxBusTransport.getInstance().post(new NewHomeFragmentBuriedRx(
                        "Index You May Also Like",
                        "Index You May Also Like",
                        31,
                        "首页You May Also Like",
                        2, String.valueOf(Objects.requireNonNull(newHomeFooterAdapter.getItem(position)).getId()), position + 1));
            });
        }
    }


    /**
     * Popular
     * itemType 4
     */
    private void convertPopular(BaseViewHolder holder, NewHomeTypeBean item) {
        // Popular: getListBean() must be non-null. The time label is set only when a parameter
        // exists, otherwise it keeps earlier text. The header arrow opens FgtActivity code 87 with
        // numbers = 0.
        NewHomeModuleDataBean.DataBean.ListBean listBean = item.getListBean();
        holder.setText(R.id.tv_title, listBean.getTitle());
        if (listBean.getParameter() != null) {
            holder.setText(R.id.tv_time_name, listBean.getParameter().getTimeName());
        }
        holder.getView(R.id.iv_right_back).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("BookDetailsActivity", "NewHomeTypeAdapter");
            bundle.putInt("numbers", 0);
            FgtActivity.startActivity(mContext, 87, bundle);
            RxBusTransport.getInstance().post(new NewHomeFragmentBuriedRx(
                    "Index Popular",
                    "Index Popular",
                    22,
                    "首页Popular",
                    2, "全部", 1));
        });
        List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean> list = item.getList();
        final ViewPager viewPager = holder.getView(R.id.vp_home_popular);
        viewPager.setPageMargin(0);
        viewPager.setOffscreenPageLimit(3);

        // Splits the entries into pages of three for the pager. A new page starts when i % 3 is 0
        // and is added to the outer list at once; the next two entries are appended to that same
        // list object. Example: 7 entries give pages [1, 2, 3], [4, 5, 6], [7].
        List<List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean>> mPopularpreLists = new ArrayList<>();
        List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean> items = null;
        for (int i = 0; i < list.size(); i++) {
            int mod = i % 3;
            if (mod == 0) {
                items = new ArrayList<>();
            }
            // Writes the one-based rank i + 1 into the novel itself, so every entry needs a
            // non-null novel. A rebind writes the same ranks again.
            list.get(i).getNovel().setSort(i + 1);
            items.add(list.get(i));
            if (mod == 0) {
                mPopularpreLists.add(items);
            }
        }
        final NewHomePopularPagerAdapter newHomePopularPagerAdapter = new NewHomePopularPagerAdapter(mContext, mPopularpreLists);
        viewPager.setAdapter(newHomePopularPagerAdapter);
    }


    /**
     * MASS UNLOCK 20% OFF
     * itemType 3
     */
    private void convertMassUnLock20Off(BaseViewHolder helper, NewHomeTypeBean item) {
        // Mass unlock section: getListBean() must be non-null. It shows a three-column grid of the
        // detail entries, a countdown when the parameter gives a positive number of seconds, and a
        // more icon wired inside the parameter check.
        NewHomeModuleDataBean.DataBean.ListBean listBean = item.getListBean();
        helper.setText(R.id.tv_today_free_title, listBean.getTitle());
        List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean> list = item.getList();
        RecyclerView recyclerView = helper.getView(R.id.rv_mass_unlock_list);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        NewHomeMassUnLock20OfFAdapter adapter = new NewHomeMassUnLock20OfFAdapter(list);
        recyclerView.setAdapter(adapter);
        // A tap opens details with a one-book list holding the tapped novel and index 0; no event
        // is posted.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean DetailsListBean = (NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean) adapter.getItem(position);
            List<BookItemBean> bookItemList = new ArrayList<>();
            bookItemList.add(DetailsListBean.getNovel());
            Intent intent = new Intent(mContext, NewBookDetailsActivity.class);
            intent.putExtra("bookId", 0);
            intent.putExtra("books", (Serializable) bookItemList);
            mContext.startActivity(intent);
        });
        // Without a parameter neither the countdown nor the more icon is set, so a recycled holder
        // keeps their earlier state.
        if (listBean.getParameter() != null) {
            int countdownSeconds = listBean.getParameter().getCountdownSeconds();
            if (countdownSeconds > 0) {
                // The previous mass-unlock timer is cancelled before the field is replaced, so the
                // replaced timer stops writing into these text views.
                if (mMassUnLockDownTimer != null) {
                    mMassUnLockDownTimer.cancel();
                }
                mMassUnLockDownTimer = new CustomCountDownTimer(countdownSeconds, 1L);
                mMassUnLockDownTimer.setCallback(new CustomCountDownTimer.OnCountDownCallback() {
                    @Override
                    public void onNext(long millis, long hours, long minutes, long seconds) {
                        // Pads each value to at least two digits: 5 becomes "05" and 12 stays
                        // "12". Values of 100 or more print in full.
                        helper.setText(R.id.tv_today_free_hour, ((hours < 10) ? "0" : "") + hours);
                        helper.setText(R.id.tv_today_free_min, ((minutes < 10) ? "0" : "") + minutes);
                        helper.setText(R.id.tv_today_free_sec, ((seconds < 10) ? "0" + seconds : "" + seconds));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
                mMassUnLockDownTimer.start();
            }
            // More icon: FgtActivity code 49 with type 2 and the parameter's tag id, read from
            // listBean at tap time.
            helper.getView(R.id.iv_top_picks_more).setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putInt("id", listBean.getParameter().getTagId());
                FgtActivity.startActivity(mContext, 49, bundle);
            });
        }
    }


    /**
     * COMPLETED
     * itemType 11
     */
    private void convertComplete(BaseViewHolder holder, NewHomeTypeBean item) {
        // Completed: the same three-per-page pager as Popular. Its header arrow (iv_back_right)
        // opens FgtActivity code 87 with numbers = 3 and reports "See All".
        holder.setText(R.id.tv_title, item.getListBean().getTitle());
        holder.getView(R.id.iv_back_right).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("BookDetailsActivity", "NewHomeTypeAdapter");
            bundle.putInt("numbers", 3);
            FgtActivity.startActivity(mContext, 87, bundle);
            RxBusTransport.getInstance().post(new NewHomeFragmentBuriedRx(
                    "Index Completed",
                    "Index Completed",
                    30,
                    "首页Completed",
                    2, "See All", 1));
        });
        List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean> list = item.getList();
        final ViewPager viewPager = holder.getView(R.id.vp_home_popular);
        viewPager.setPageMargin(0);
        viewPager.setOffscreenPageLimit(3);
        // Same grouping as convertPopular: pages of three, a new page at i % 3 == 0, and a
        // one-based rank written into each novel.
        List<List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean>> mPopularpreLists = new ArrayList<>();
        List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean> items = null;
        for (int i = 0; i < list.size(); i++) {
            int mod = i % 3;
            if (mod == 0) {
                items = new ArrayList<>();
            }
            list.get(i).getNovel().setSort(i + 1);
            items.add(list.get(i));
            if (mod == 0) {
                mPopularpreLists.add(items);
            }
        }
        final NewHomeCompletedAdapter newHomePopularPagerAdapter = new NewHomeCompletedAdapter(mContext, mPopularpreLists);
        viewPager.setAdapter(newHomePopularPagerAdapter);
    }

    /**
     * 免费VIP书源列表
     * itemType 13
     */
    private void convertYouVipBookList(BaseViewHolder helper, NewHomeTypeBean item) {

        // Free VIP book list: a horizontal list of the detail entries. The countdown, background
        // height, time views and see-all are set only when getListBean() has a parameter.
        RecyclerView bookList = helper.getView(R.id.rv_book_list);
        List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean> list = item.getList();
        NewHomeFreeVipListAdapter newHomeFreeVipListAdapter = new NewHomeFreeVipListAdapter(list);
        bookList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        bookList.setAdapter(newHomeFreeVipListAdapter);
        // A tap opens details with the tapped novel alone; no "bookId" extra is put here.
        newHomeFreeVipListAdapter.setOnItemClickListener((adapter, view, position) -> {
            NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean detailsListBean = (NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean)
                    newHomeFreeVipListAdapter.getData().get(position);
            List<BookItemBean> bookItemList = new ArrayList<>();
            bookItemList.add(detailsListBean.getNovel());
            Intent intent = new Intent(mContext, NewBookDetailsActivity.class);
            intent.putExtra("books", (Serializable) (bookItemList));
            mContext.startActivity(intent);

        });
        NewHomeModuleDataBean.DataBean.ListBean listBean = item.getListBean();
        View bgView = helper.getView(R.id.view_bg);
        if (listBean.getParameter() != null) {
            // The seconds are held as long, so countdownSeconds * 1000 is computed in long.
            // Example: 3,000,000 s becomes 3,000,000,000 ms, above the int maximum of
            // 2,147,483,647. The timer ticks every 1000 ms.
            long countdownSeconds = listBean.getParameter().getCountdownSeconds();
            if (countdownSeconds > 0) {
                // Cancels the timer of an earlier bind before replacing it. The new timer's ticks
                // write into this bind's helper.
                if (mFreeBookListTime != null) {
                    mFreeBookListTime.cancel();
                }
                mFreeBookListTime = new CountDownTimer(countdownSeconds * 1000, 1000) {
                    @Override
                    public void onTick(long millis) {
                        //天
                        long day = millis / (24 * 60 * 60 * 1000);
                        // Takes days, hours, minutes and seconds in turn from the remaining
                        // milliseconds. Example: 90,061,000 ms gives 1 day (86,400,000) and leaves
                        // 3,661,000. That gives 1 hour and leaves 61,000, which gives 1 minute and
                        // then 1 second.
                        millis = millis - (day * 24 * 60 * 60 * 1000);
                        //时
                        long hours = millis / (60 * 60 * 1000);
                        millis = millis - (hours * 60 * 60 * 1000);
                        //分
                        long minutes = millis / (60 * 1000);
                        millis = millis - (minutes * 60 * 1000);
                        //秒
                        long seconds = millis / 1000;
                        // Day is printed without padding, while hours, minutes and seconds are
                        // padded to two digits. The example above shows 1, 01, 01, 01.
                        helper.setText(R.id.tv_day_time, day == 0 ? "" + 0 : "" + day);
                        helper.setText(R.id.tv_hours_time, ((hours < 10) ? "0" : "") + hours);
                        helper.setText(R.id.tv_min_time, ((minutes < 10) ? "0" : "") + minutes);
                        helper.setText(R.id.tv_sec_time, ((seconds < 10) ? "0" + seconds : "" + seconds));
                    }

                    @Override
                    public void onFinish() {

                    }
                };
                mFreeBookListTime.start();
                // With a running countdown the background grows to 282 dp and the day, hour,
                // minute and second views are shown.
                setViewLayoutParams(mContext, bgView, 282);
                isFreeVipListTime(true, helper.getView(R.id.view_time_bg),
                        helper.getView(R.id.tv_time_title),
                        helper.getView(R.id.view_day_bg),
                        helper.getView(R.id.tv_day_time),
                        helper.getView(R.id.tv_day_text),
                        helper.getView(R.id.tv_day_colon),
                        helper.getView(R.id.view_hours_bg),
                        helper.getView(R.id.tv_hours_time),
                        helper.getView(R.id.tv_hours_text),
                        helper.getView(R.id.tv_hours_colon),
                        helper.getView(R.id.view_min_bg),
                        helper.getView(R.id.tv_min_time),
                        helper.getView(R.id.tv_min_text),
                        helper.getView(R.id.tv_min_colon),
                        helper.getView(R.id.view_sec_bg),
                        helper.getView(R.id.tv_sec_time),
                        helper.getView(R.id.tv_sec_text),
                        helper.getView(R.id.view_day_lines),
                        helper.getView(R.id.view_hours_lines),
                        helper.getView(R.id.view_min_lines),
                        helper.getView(R.id.view_sec_lines)
                );
            } else {
                // Zero or negative seconds: no timer is started here, the background is set to 180
                // dp and the countdown views become GONE.
                setViewLayoutParams(mContext, bgView, 180);
                isFreeVipListTime(false, helper.getView(R.id.view_time_bg),
                        helper.getView(R.id.tv_time_title),
                        helper.getView(R.id.view_day_bg),
                        helper.getView(R.id.tv_day_time),
                        helper.getView(R.id.tv_day_text),
                        helper.getView(R.id.tv_day_colon),
                        helper.getView(R.id.view_hours_bg),
                        helper.getView(R.id.tv_hours_time),
                        helper.getView(R.id.tv_hours_text),
                        helper.getView(R.id.tv_hours_colon),
                        helper.getView(R.id.view_min_bg),
                        helper.getView(R.id.tv_min_time),
                        helper.getView(R.id.tv_min_text),
                        helper.getView(R.id.tv_min_colon),
                        helper.getView(R.id.view_sec_bg),
                        helper.getView(R.id.tv_sec_time),
                        helper.getView(R.id.tv_sec_text),
                        helper.getView(R.id.view_day_lines),
                        helper.getView(R.id.view_hours_lines),
                        helper.getView(R.id.view_min_lines),
                        helper.getView(R.id.view_sec_lines)
                );
            }
            // See-all opens a WebActivity page whose address is
            // AppConfig.getUserFissionH5ApiAddress() plus a fixed path.
            helper.getView(R.id.tv_see_all).setOnClickListener(view -> {
                WebActivity.startActivity(mContext, AppConfig.getUserFissionH5ApiAddress() + "/userFissionVipbooklist");
            });
        }
    }

    /**
     * 免费VIP书源列表  显示倒计时
     * itemType 13
     *
     * @param isShow 是否显示倒计时
     */
    private void isFreeVipListTime(boolean isShow, View... views) {
        // Applies one visibility to a list of views: VISIBLE when isShow is true, GONE otherwise.
        // A null array, an empty array and null entries are skipped without error.
        if (views != null && views.length > 0) {
            for (int i = 0; i < views.length; i++) {
                if (views[i] != null) {
                    if (isShow) {
                        views[i].setVisibility(View.VISIBLE);
                    } else {
                        views[i].setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * 设置控件高度
     */
    private void setViewLayoutParams(Context mContext, View bgView, int dp) {
        // Converts dp to pixels through UIUtil.dp2px and uses the result as a fixed height. It
        // edits the view's current layout params, so the view must already have them, as views
        // inflated inside a parent layout do. Setting them back through setLayoutParams makes the
        // new height take effect.
        ViewGroup.LayoutParams layoutParams = bgView.getLayoutParams();
        layoutParams.height = UIUtil.dp2px(mContext, dp);
        bgView.setLayoutParams(layoutParams);
    }

    /**
     * 今日免费
     * itemType 2
     */
    private void convertTodayFree(BaseViewHolder helper, NewHomeTypeBean item) {


        // Today free: getListBean() must be non-null. It shows a three-column grid of the detail
        // entries and, when the parameter gives positive seconds, a countdown in hour, minute and
        // second text views. Unlike the mass unlock section, it wires no more icon.
        helper.setText(R.id.tv_today_free_title, item.getListBean().getTitle());
        List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean> list = item.getList();
        RecyclerView recyclerView = helper.getView(R.id.rv_today_free_list);
        NewHomeTodayFreeAdapter todayFreeAdapter = new NewHomeTodayFreeAdapter(list);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setAdapter(todayFreeAdapter);
        // A tap opens details with the tapped novel alone at index 0; no event is posted.
        todayFreeAdapter.setOnItemClickListener((adapter, view, position) -> {
            NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean detailsListBean = todayFreeAdapter.getItem(position);
            BookItemBean bookItemBean = detailsListBean.getNovel();
            List<BookItemBean> bookItemList = new ArrayList<>();
            bookItemList.add(todayFreeAdapter.getItem(position).getNovel());
            Intent intent = new Intent(mContext, NewBookDetailsActivity.class);
            intent.putExtra("bookId", 0);
            intent.putExtra("books", (Serializable) bookItemList);
            mContext.startActivity(intent);
        });
        NewHomeModuleDataBean.DataBean.ListBean listBean = item.getListBean();
        if (listBean.getParameter() != null) {
            int countdownSeconds = listBean.getParameter().getCountdownSeconds();
            if (countdownSeconds > 0) {
                // Cancels the previous today-free timer before replacing it. The shown values are
                // padded as in the mass unlock section, so 7 becomes "07".
                if (mTodayFreeDownTimer != null) {
                    mTodayFreeDownTimer.cancel();
                }
                mTodayFreeDownTimer = new CustomCountDownTimer(countdownSeconds, 1L);
                mTodayFreeDownTimer.setCallback(new CustomCountDownTimer.OnCountDownCallback() {
                    @Override
                    public void onNext(long millis, long hours, long minutes, long seconds) {
                        helper.setText(R.id.tv_today_free_hour, ((hours < 10) ? "0" : "") + hours);
                        helper.setText(R.id.tv_today_free_min, ((minutes < 10) ? "0" : "") + minutes);
                        helper.setText(R.id.tv_today_free_sec, ((seconds < 10) ? "0" + seconds : "" + seconds));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
                mTodayFreeDownTimer.start();
            }
        }
    }

    /**
     * Top
     * itemType 0
     */
    private void convertTop(BaseViewHolder helper, NewHomeTypeBean item) {
        // Top carousel: a looping ViewPager of the detail entries over a blurred background and a
        // title. Type 1 entries act as banners routed through BannerUtil.bannerJump, and other
        // entries are novels opened in NewBookDetailsActivity. A tap reaches a page in two ways:
        // the title button for the current page, or a touch on the next page where it shows at the
        // right edge of the wrapping pager.
        List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean> list = item.getList();
        final ViewPager viewPager = helper.getView(R.id.vp_home_top);
        TextView mTextView = helper.getView(R.id.tv_home_top_title);
        ImageView mImageView = helper.getView(R.id.iv_home_top_bg);

        final ViewPager clHomeTopSc = helper.getView(R.id.cl_home_top_sc);
        final ConstraintLayout clTopTitle = helper.getView(R.id.cl_home_top_title);
        
        // One-element arrays let the anonymous listeners below share mutable values, since locals
        // they capture must be effectively final. currentIndex holds the list index of the
        // selected page; onPageSelected writes it and both tap paths read it.
        final int[] currentIndex = new int[1];
        final float[] downXY = new float[]{0, 0};
        // 点击右侧露出的下一页时, 按该页打开
        clHomeTopSc.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The down position is kept so that ACTION_UP can tell a tap from a drag.
                        downXY[0] = event.getX();
                        downXY[1] = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // Counts as a tap on the next page when three tests pass. The up point
                        // must lie right of the current page plus the 40 dp margin plus 10% of the
                        // page width, must lie inside the page height less a 10% inset at top and
                        // bottom (offset by the title bar's height), and must equal the down point
                        // exactly. Example: left 0, width 900 px and a 120 px margin give x ≥
                        // 1110. Any movement between down and up fails the last test.
                        if (event.getX() >=
                                viewPager.getLeft() + viewPager.getWidth() + UIUtil.dp2px(mContext, 40.0F)
                                        + viewPager.getWidth() * 0.2 / 2
                                && event.getY() >= viewPager.getHeight() * 0.2 / 2 + (viewPager.getTop() - clTopTitle.getHeight())
                                && event.getY() <= (viewPager.getTop() - clTopTitle.getHeight()) + viewPager.getHeight() - viewPager.getHeight() * 0.2 / 2
                                && event.getY() == downXY[1] && event.getX() == downXY[0]) {

                            // Wraps to the first entry after the last: with 5 entries,
                            // currentIndex 4 gives 0 and currentIndex 2 gives 3.
                            int selectPosition = currentIndex[0] == list.size() - 1 ? 0 : currentIndex[0] + 1;
                            NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean detailsListBean = list.get(selectPosition);

                            // A type 1 entry becomes a HomeActivityItem for BannerUtil.bannerJump.
                            // The banner name and home position are one-based, so selectPosition 0
                            // gives "click_index_banner_1_1_title". The second event joins content
                            // type and jump URL with "_".
                            if (list.get(selectPosition).getType() == 1) {
                                HomeActivityItem mItem = new HomeActivityItem();
                                mItem.setContentType(detailsListBean.getContentType());
                                mItem.setTitle(detailsListBean.getTitle());
                                mItem.setJumpToUrl(detailsListBean.getJumpToUrl());
                                BannerUtil.bannerJump(mItem, mContext);
                                BuriedPointDeepLinkRx bean = new BuriedPointDeepLinkRx("click_index_banner_1");
                                bean.setBannerName("click_index_banner_1_" + (selectPosition + 1) + "_title");
                                //位置从1开始
                                bean.setHomePosition(selectPosition + 1);
                                //类型
                                bean.setTitle(TargetType.BOOK.name());
                                RxBusTransport.getInstance().post(bean);
                                RxBusTransport.getInstance().post(new NewHomeFragmentBuriedRx(
                                        "Index Top Banner",
                                        "Index Top Banner",
                                        21,
                                        "首页最上面Banner位置",
                                        2, detailsListBean.getContentType() + "_" + detailsListBean.getJumpToUrl(), selectPosition + 1));

                            } else {
                                // Novel entries: the book list skips type 1 entries and entries
                                // without a novel, so chooseItem is the novel's place among books.
                                // Example: types [1, 0, 0] with selectPosition 2 give a two-book
                                // list and chooseItem 1. The event here joins content type and
                                // novel id.
                                BookItemBean novel = list.get(selectPosition).getNovel();
                                List<BookItemBean> bookItemList = new ArrayList<>();
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).getType() != 1 && list.get(i).getNovel() != null) {
                                        bookItemList.add(list.get(i).getNovel());
                                    }
                                }
                                Intent intent = new Intent(mContext, NewBookDetailsActivity.class);
                                int bookId = list.get(selectPosition).getNovel().getId();
                                int chooseItem = 0;
                                for (int i = 0; i < bookItemList.size(); i++) {
                                    if (bookItemList.get(i).getId() == bookId) {
                                        chooseItem = i;
                                    }
                                }
                                intent.putExtra("bookId", chooseItem);
                                intent.putExtra("books", (Serializable) bookItemList);
                                mContext.startActivity(intent);
                                BuriedPointDeepLinkRx bean = new BuriedPointDeepLinkRx("click_index_banner_1");
                                //位置从1开始
                                bean.setHomePosition(selectPosition + 1);
                                bean.setBannerName("click_index_banner_1_" + (selectPosition + 1) + "_title");
                                //类型
                                bean.setTitle(TargetType.BOOK.name());
                                RxBusTransport.getInstance().post(bean);

                                RxBusTransport.getInstance().post(new NewHomeFragmentBuriedRx(
                                        "Index Top Banner",
                                        "Index Top Banner",
                                        21,
                                        "首页最上面Banner位置",
                                        2, detailsListBean.getContentType() + "_" + detailsListBean.getNovel().getId(), selectPosition + 1));
                            }
                        }
                        break;
                }
                // The touch listener also passes every event it receives to the pager, so swipes
                // on the wrapping view still page it. Returning true claims the gesture, which
                // keeps the later ACTION_UP coming to this listener after ACTION_DOWN.
                viewPager.onTouchEvent(event);
                return true;
            }
        });


        // This 40 dp page margin is the same value added in the next-page hit test above, so
        // changing one means changing the other.
        viewPager.setPageMargin(UIUtil.dp2px(mContext, 40.0F));
        // Keeps up to four pages on each side alive, and Scalltransformer draws the pages as they
        // scroll.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setPageTransformer(false, new Scalltransformer());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps the pager position back to a list index. The pager starts at list.size() *
                // 1000, which maps to 0: with 4 entries, position 4000 gives 0 and 3999 gives 3.
                // With an empty list this modulo throws ArithmeticException.
                currentIndex[0] = position % list.size();
                if (list.get(currentIndex[0]) != null) {

                    NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean DetailsListBean = list.get(currentIndex[0]);
                    TextView topTitle = helper.getView(R.id.btn_home_top_title);

                    // Type 1 pages show the entry's own title, hide the title button and blur the
                    // entry image (radius 20) as background. Novel pages show the button, the
                    // novel name and a blurred cover.
                    if (DetailsListBean.getType() == 1) {
                        mTextView.setText(DetailsListBean.getTitle());
                        topTitle.setVisibility(View.GONE);
                        ImageLoadHelper.loadGaussFuzzyImage(DetailsListBean.getImgUrl(),
                                mImageView, 20, R.mipmap.default_book_pic);
                    } else {
                        topTitle.setVisibility(View.VISIBLE);
                        if (DetailsListBean.getNovel() != null) {
                            mTextView.setText(DetailsListBean.getNovel().getName());
                            ImageLoadHelper.loadGaussFuzzyImage(DetailsListBean.getNovel().getThumb(),
                                    mImageView, 20, R.mipmap.default_book_pic);
                        }
                    }
                    // The title button's listener is replaced on page selection. It captures
                    // DetailsListBean from that selection and checks currentIndex again at tap
                    // time to choose the banner or book path.
                    helper.setOnClickListener(R.id.btn_home_top_title, v -> {

                        if (list.get(currentIndex[0]).getType() == 1) {
                            HomeActivityItem mItem = new HomeActivityItem();
                            mItem.setContentType(DetailsListBean.getContentType());
                            mItem.setTitle(DetailsListBean.getTitle());
                            mItem.setJumpToUrl(DetailsListBean.getJumpToUrl());
                            BannerUtil.bannerJump(mItem, mContext);

                            BuriedPointDeepLinkRx bean = new BuriedPointDeepLinkRx("click_index_banner_1");
                            bean.setBannerName("click_index_banner_1_" + (currentIndex[0] + 1) + "_title");
                            //位置从1开始
                            bean.setHomePosition(currentIndex[0] + 1);
                            //类型
                            bean.setTitle(TargetType.BOOK.name());
                            RxBusTransport.getInstance().post(bean);
                            RxBusTransport.getInstance().post(new NewHomeFragmentBuriedRx(
                                    "Index Top Banner",
                                    "Index Top Banner",
                                    21,
                                    "首页最上面Banner位置",
                                    2, DetailsListBean.getContentType() + "_" + DetailsListBean.getJumpToUrl(), currentIndex[0] + 1));
                        } else {
                            BookItemBean novel = list.get(currentIndex[0]).getNovel();
                            List<BookItemBean> bookItemList = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getType() != 1 && list.get(i).getNovel() != null) {
                                    bookItemList.add(list.get(i).getNovel());
                                }
                            }
                            Intent intent = new Intent(mContext, NewBookDetailsActivity.class);
                            // chooseItem counts only the books in bookItemList, as in the touch
                            // path above.
                            int bookId = list.get(currentIndex[0]).getNovel().getId();
                            int chooseItem = 0;
                            for (int i = 0; i < bookItemList.size(); i++) {
                                if (bookItemList.get(i).getId() == bookId) {
                                    chooseItem = i;
                                }
                            }
                            intent.putExtra("bookId", chooseItem);
                            intent.putExtra("books", (Serializable) bookItemList);
                            mContext.startActivity(intent);

                            BuriedPointDeepLinkRx bean = new BuriedPointDeepLinkRx("click_index_banner_1");
                            //位置从1开始
                            bean.setHomePosition(currentIndex[0] + 1);
                            bean.setBannerName("click_index_banner_1_" + (currentIndex[0] + 1) + "_title");
                            //类型
                            bean.setTitle(TargetType.BOOK.name());
                            RxBusTransport.getInstance().post(bean);

                            RxBusTransport.getInstance().post(new NewHomeFragmentBuriedRx(
                                    "Index Top Banner",
                                    "Index Top Banner",
                                    21,
                                    "首页最上面Banner位置",
                                    2, DetailsListBean.getContentType() + "_" + DetailsListBean.getNovel().getId(), currentIndex[0] + 1));
                        }
                    });
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The page-change listener is added before the adapter and setCurrentItem. A selection
        // change caused by this call therefore reaches it and fills the title and background.
        // Starting at list.size() * 1000 puts the pager on a position that maps to entry 0 and
        // lies far from position 0.
        final NewHomeRecommendPagerAdapter newHomeRecommendPagerAdapter = new NewHomeRecommendPagerAdapter(mContext, list);
        viewPager.setAdapter(newHomeRecommendPagerAdapter);
        viewPager.setCurrentItem(list.size() * 1000);
        // The search title opens FgtActivity with screen code 54 and no bundle.
        helper.setOnClickListener(R.id.tv_search_title, v -> {
            FgtActivity.startActivity(mContext, 54);
        });
    }


    /**
     * 推荐位
     * 猜你喜欢 长条
     * itemType 1
     */
    private void convertTopPicksForYou(BaseViewHolder helper, NewHomeTypeBean item) {
        // Top picks: a looping pager of covers with a text block (name, score, formatted hot
        // count, category, description) for the current book. The title needs a non-null
        // getListBean(), and the more icon opens UserLikeActivity.
        helper.setText(R.id.tv_top_picks_title, item.getListBean().getTitle());
        final List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean> homeLs = item.getList();
        helper.getView(R.id.iv_top_picks_more).setOnClickListener(v -> {
            Intent intent = new Intent(mContext, UserLikeActivity.class);
            mContext.startActivity(intent);
        });
        //点击事件到详情去
        final ConstraintLayout layout = helper.getView(R.id.cl_layout);

        final TextView tvName = helper.getView(R.id.tv_top_picks_item_title);
        final TextView tvScore = helper.getView(R.id.tv_top_picks_score);
        final TextView tvSeeNumbers = helper.getView(R.id.tv_top_picks_see_numbers);
        final TextView tvAuthor = helper.getView(R.id.tv_top_picks_author);
        final TextView tvDes = helper.getView(R.id.tv_top_picks_des);
        final ViewPager viewPager = helper.getView(R.id.rv_top_picks_list);
        // NewHomeTopPicksForYouTransformer draws the pages while scrolling. Pages sit 8 dp apart,
        // with up to two kept alive on each side.
        viewPager.setPageTransformer(false, new NewHomeTopPicksForYouTransformer());

        viewPager.setPageMargin(UIUtil.dp2px(mContext, 8.0F));
        viewPager.setOffscreenPageLimit(2);

        final NewHomeTopPicksForYouPagerAdapter topPicksForYouAdapter = new NewHomeTopPicksForYouPagerAdapter(mContext, homeLs);

        viewPager.setAdapter(topPicksForYouAdapter);
        // Starts at homeLs.size() * 1000, which maps to entry 0 through the modulo in
        // onPageSelected.
        viewPager.setCurrentItem(homeLs.size() * 1000);

        // The page listener is added after setCurrentItem, so it does not see this first
        // selection. The text block and its tap target are filled from entry 0 here instead.
        if (homeLs.get(0) != null) {
            if (homeLs.get(0).getNovel() != null) {
                BookItemBean topBean = homeLs.get(0).getNovel();
                tvName.setText(topBean.getName());
                tvScore.setText(String.valueOf(topBean.getScore()));
                tvSeeNumbers.setText(StringUtils.formatNum(topBean.getHot()));
                tvAuthor.setText(topBean.getCategory());
                tvDes.setText(StringUtils.stripHtml(topBean.getDescription()));
                // Points the text block's tap at this book's id; onPageSelected does the same for
                // each newly selected page.
                setOnClickId(layout, topBean.getId());
            }
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Same modulo mapping as the top carousel: with 6 entries, position 6001 gives
                // index 1. The entry's novel must be non-null here, since its fields are read
                // directly.
                int index = position % homeLs.size();
                if (homeLs.get(index) != null) {
                    BookItemBean topBean = homeLs.get(index).getNovel();
                    tvName.setText(topBean.getName());
                    tvScore.setText(String.valueOf(topBean.getScore()));
                    tvSeeNumbers.setText(StringUtils.formatNum(topBean.getHot()));
                    tvAuthor.setText(topBean.getCategory());
                    tvDes.setText(StringUtils.stripHtml(topBean.getDescription()));
                    setOnClickId(layout, topBean.getId());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Cover taps: the position reported by the pager adapter is used as the index into a list
        // with one novel per entry. The list keeps list order and includes null novels, so index
        // and entry line up.
        topPicksForYouAdapter.setOnClickListener(new NewHomeTopPicksForYouPagerAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(mContext, NewBookDetailsActivity.class);
                List<BookItemBean> bookItemBeanList = new ArrayList<>();
                for (int i = 0; i < homeLs.size(); i++) {
                    bookItemBeanList.add(homeLs.get(i).getNovel());
                }
                intent.putExtra("bookId", position);
                intent.putExtra("books", (Serializable) bookItemBeanList);
                mContext.startActivity(intent);
            }

        });
    }

    /**
     * Replaces the layout's tap listener with one that opens details for a new BookItemBean with
     * only its id set, in a one-book list with no "bookId" extra. Calling it again on page change
     * makes the tap follow the shown book.
     */
    private void setOnClickId(ConstraintLayout layout, int bookId) {
        layout.setOnClickListener((v1 -> {
            BookItemBean bookItemBean = new BookItemBean();
            bookItemBean.setId(bookId);
            List<BookItemBean> bookItemList = new ArrayList<>();
            bookItemList.add(bookItemBean);
            Intent intent = new Intent(mContext, NewBookDetailsActivity.class);
            intent.putExtra("books", (Serializable) bookItemList);
            mContext.startActivity(intent);
        }));
    }


    /**
     * itemType 17
     */
    private void convertFreeVIPLibrary(BaseViewHolder holder, NewHomeTypeBean item) {
        // Free VIP library: getListBean() must be non-null, and the header icon opens FgtActivity
        // code 73. A three-column grid lists the detail entries. A tap opens details with the
        // filtered book list (type not 1, novel present) and the tapped novel's index in it, found
        // by id; no event is posted.
        holder.setText(R.id.tv_freeviplibrary, item.getListBean().getTitle());
        holder.getView(R.id.iv_top_free_vip_library)
                .setOnClickListener(v -> FgtActivity.startActivity(mContext, 73));

        List<NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean> list = item.getList();
        RecyclerView recyclerView = holder.getView(R.id.rv_free_vip_library);

        NewHomeFreeVIPLibrary mNewHomeFreeVIPLibrary = new NewHomeFreeVIPLibrary(list);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setAdapter(mNewHomeFreeVIPLibrary);

        mNewHomeFreeVIPLibrary.setOnItemClickListener((adapter, view, position) -> {
            NewHomeModuleDataBean.DataBean.ListBean.DetailsListBean listBean = mNewHomeFreeVIPLibrary.getItem(position);
            BookItemBean bee = Objects.requireNonNull(listBean).getNovel();
            List<BookItemBean> bookItemList = new ArrayList<>();
            for (int i = 0; i < mNewHomeFreeVIPLibrary.getItemCount(); i++) {
                if (mNewHomeFreeVIPLibrary.getItem(i).getType() != 1 && mNewHomeFreeVIPLibrary.getItem(i).getNovel() != null) {
                    bookItemList.add(mNewHomeFreeVIPLibrary.getItem(i).getNovel());
                }
            }
            int bookId = bee.getId();
            int chooseItem = 0;
            for (int i = 0; i < bookItemList.size(); i++) {
                if (bookId == bookItemList.get(i).getId()) {
                    chooseItem = i;
                }
            }
            Intent intent = new Intent(mContext, NewBookDetailsActivity.class);
            intent.putExtra("bookId", chooseItem);
            intent.putExtra("books", (Serializable) bookItemList);
            mContext.startActivity(intent);
        });

    }


    /**
     * NOT TYPE
     * itemType 16
     */
    private void convertNotType(BaseViewHolder holder, NewHomeTypeBean item) {

    }


    /**
     * Item 回收时停止定时器
     */
    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        // Each timer is cancelled when its own section's holder (item types 3, 13 and 2) is
        // recycled. A later bind of that section creates a new timer.
        super.onViewRecycled(holder);

        //终止定时器
        if (holder.getItemViewType() == 3 && mMassUnLockDownTimer != null) {
            // Stops the callback from writing countdown text into this holder once it leaves the
            // screen. Recycling a holder of another type leaves this timer running.
            mMassUnLockDownTimer.cancel();
            mMassUnLockDownTimer = null;
        }

        if (holder.getItemViewType() == 13 && mFreeBookListTime != null) {
            // This one is an Android CountDownTimer, and cancel stops further onTick calls.
            mFreeBookListTime.cancel();
            mFreeBookListTime = null;
        }

        if (holder.getItemViewType() == 2 && mTodayFreeDownTimer != null) {
            mTodayFreeDownTimer.cancel();
            mTodayFreeDownTimer = null;
        }

    }
}
