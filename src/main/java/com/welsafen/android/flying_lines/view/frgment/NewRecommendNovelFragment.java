/*
 * Shows a swipeable carousel of recommended novels: the presenter's book list feeds
 * HorizontalPagerAdapter, and each page selection refreshes the blurred background, label, title,
 * foldable description and collect button, then the chapter list in RecommendNovelAdapter after a
 * one-second delay. The field currentItem, the real index of the selected book, is shared by the
 * page listener, the collect click and the collect-success callback. Collecting needs a cached
 * user id, otherwise login opens. The chapter list's next-chapter action opens ReadActivity, and
 * the home icon closes the screen; both log a statistics event.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvenor.tool.glide.ImageLoadHelper;
import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;
import com.gigamole.infinitecycleviewpager.OnInfiniteCyclePageTransformListener;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.RecommendNovelsBean;
import com.welsafen.android.flying_lines.constants.AppConfig;
import com.welsafen.android.flying_lines.presenter.NewRecommendNovelPresenter;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.util.StringUtils;
import com.welsafen.android.flying_lines.view.LoginActivity;
import com.welsafen.android.flying_lines.view.ReadActivity;
import com.welsafen.android.flying_lines.view.WebActivity;
import com.welsafen.android.flying_lines.view.adapter.RecommendNovelAdapter;
import com.welsafen.android.flying_lines.view.iview.INewRecommendNovelView;
import com.welsafen.android.flying_lines.widget.textview.FoldTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewRecommendNovelFragment extends MySupportFragment<INewRecommendNovelView, NewRecommendNovelPresenter> implements RecommendNovelAdapter.OnClickNextChapter, INewRecommendNovelView {
    @BindView(R.id.viewPager)
    HorizontalInfiniteCycleViewPager viewPager;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.tv_book_name)
    TextView tvBookName;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_book_bg)
    ImageView ivBookImgBg;
    @BindView(R.id.iv_home)
    ImageView ivBackHome;
    @BindView(R.id.tv_book_des)
    FoldTextView tv_book_des;
    @BindView(R.id.iv_click)
    ImageView iv_click;
    /**
     * Preferences store named login_info, read for the cached user id and token when collecting.
     */
    private SPUtils spUtils;

    private HorizontalPagerAdapter horizontalPagerAdapter;
    /**
     * Index into the book list of the selected page, taken from getRealItem; -1 means no page has
     * been selected yet, which makes onClick skip the collect request.
     */
    private int currentItem = -1;
    private boolean isCount = false;
    /**
     * Last response accepted by showRecommendBooks; the page listener and onNextChapter index its
     * data with the pager's real item.
     */
    RecommendNovelsBean recommendNovels;

    RecommendNovelAdapter novelAdapter;

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        viewPager.setOffscreenPageLimit(3);
        viewPager.setOnInfiniteCyclePageTransformListener(new OnInfiniteCyclePageTransformListener() {
            @Override
            public void onPreTransform(View page, float position) {

            }

            @Override
            public void onPostTransform(View page, float position) {

            }
        });

        spUtils = SPUtils.getInstance(getContext(), "login_info");
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float floatYear, int floatYearPixels) {
            }

            @Override
            public void onPageSelected(final int i) {
                // Indexes with getRealItem rather than the callback's position i. Only runs after
                // showRecommendBooks, because the pager gets its adapter there together with
                // recommendNovels.
                currentItem = viewPager.getRealItem();
                final RecommendNovelsBean.DataBean book = recommendNovels.getData().get(currentItem);
                if (book == null) {
                    return;
                }
                // An already collected book shows the click icon with the button disabled so it
                // cannot be collected twice; otherwise the no_click icon and an enabled button.
                if (book.isCount()) {
                    ImageLoadHelper.loadImage(R.mipmap.click, iv_click, R.mipmap.click);
                    iv_click.setEnabled(false);
                } else {
                    ImageLoadHelper.loadImage(R.mipmap.no_click, iv_click, R.mipmap.no_click);
                    iv_click.setEnabled(true);
                }
                // The background reuses the cover through the Gaussian blur loader, with the
                // default cover as placeholder.
                ImageLoadHelper.loadGaussFuzzyImage(book.getThumb(), ivBookImgBg, 30, R.mipmap.default_book_pic);
                tvLabel.setText(book.getCategory());
                tvBookName.setText(book.getName());

                // Every selection collapses the description again; a tip click applies the expand
                // state that FoldTextView reports.
                tv_book_des.setExpand(false).setOnTipClickListener(isExpand -> {
                    tv_book_des.setExpand(isExpand);
                });
                tv_book_des.setText(StringUtils.stripHtml(book.getDescription()));
                // The dialog stays up for 1000 ms, then the captured book's chapters replace the
                // list. Fast swipes post several of these, and the last one posted sets the list
                // last.
                showNetWorkDialog();
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideNetWorkDialog();
                        novelAdapter.setNewData(book.getChapterDataList());
                    }
                },1000);

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Vertical chapter list; the fragment receives its next-chapter action through
        // OnClickNextChapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        novelAdapter = new RecommendNovelAdapter();
        novelAdapter.setOnClickNextChapter(this);
        recyclerView.setAdapter(novelAdapter);

        // With isCheckFissionReward set, closing first opens the fission VIP book list in
        // WebActivity and clears the flag so this happens once; both branches finish the host
        // activity and log the close event.
        ivBackHome.setOnClickListener(v -> {
            if( SPUtils.getInstance(getContext()).getBoolean("isCheckFissionReward")){
                WebActivity.startActivity(getContext(),AppConfig.getUserFissionH5ApiAddress()+"/userFissionVipbooklist");
                SPUtils.getInstance(getContext()).put("isCheckFissionReward",false);
                if( getActivity() != null){
                    getActivity().finish();
                }
            }else{
                if( getActivity() != null){
                    getActivity().finish();
                }
            }
            locationStatistics("novel recommendation_new user","小说推荐页-关闭",32,2,"页面关闭");
        });
    }

    /**
     * Stores 3 under isInfoSplashActivity before anything else. Without a cached user id it opens
     * login; otherwise it requests collecting the selected book with the cached token, but only
     * once a page has been selected.
     */
    @OnClick({R.id.iv_click})
    public void onClick(View v) {
        SPUtils.getInstance(getActivity()).put("isInfoSplashActivity",3);
        if (v.getId() ==R.id.iv_click){
            if(TextUtils.isEmpty(spUtils.getString("cache:user_id"))){
                startIntent(LoginActivity.class);
            }else if(currentItem != -1){
                mPresenter.addCollection(horizontalPagerAdapter.list.get(currentItem).getId(),spUtils.getString("cache:token"));
            }
        }
    }

    /**
     * Builds the map the presenter sends: positionNumber is always 1, and the first argument fills
     * both locationName and statisticsName.
     */
    private void locationStatistics(String a,String b,int c,int d,String e){
        Map<String,Object> map = new HashMap<>();
        map.put("locationName",a);
        map.put("positionNumber",1);
        map.put("statisticsName",a);
        map.put("statisticsNameNumeric",c);
        map.put("title",b);
        map.put("type",d);
        map.put("remark",e);
        mPresenter.locationStatistics(map);
    }

    @Override
    protected void initData() {
        // Starts the load whose result arrives in showRecommendBooks.
        mPresenter.getRecommendBooks();
    }

    @Override
    protected NewRecommendNovelPresenter createPresenter() {
        return new NewRecommendNovelPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_new_recommend_novel;
    }

    @Override
    public void showRecommendBooks(RecommendNovelsBean recommendNovels) {

        // A null response or null data list is ignored, keeping any earlier list; otherwise a new
        // adapter replaces all pager contents.
        if(recommendNovels == null || recommendNovels.getData() == null){
            return;
        }

        this.recommendNovels = recommendNovels;
        horizontalPagerAdapter = new HorizontalPagerAdapter(recommendNovels.getData());
        viewPager.setAdapter(horizontalPagerAdapter);

    }

    @Override
    public void addCollectionSuc(BaseBean bean) {
        // Runs after addCollection succeeds: shows the collected icon, disables the button and
        // marks the book, so returning to its page keeps the button disabled.
        iv_click.setEnabled(false);
        ImageLoadHelper.loadImage(R.mipmap.click, iv_click, R.mipmap.click);
        horizontalPagerAdapter.list.get(currentItem).setCount(true);
    }

    @Override
    public void showToast(String toast) {

    }

    @Override
    public void getDataErr(String method, Object data) {

    }

    @Override
    public void onNextChapter() {
        getActivity().finish();
        RecommendNovelsBean.DataBean novelItem = recommendNovels.getData().get(viewPager.getRealItem());
        RecommendNovelsBean.DataBean.ChapterDataListBean chapterDataListBean = novelItem.getChapterDataList().get(novelItem.getChapterDataList().size() - 1);
        ReadActivity.startActivity(getActivity(),novelItem.getId(),chapterDataListBean.getChapterId());

        locationStatistics("novel recommendation_new user","小说推荐页-next chapter",34,2,"小说阅读页统计");
    }

    @Override
    public void showNetDialog() {

    }

    @Override
    public void hideNetDialog() {

    }

    /**
     * One cover image per book. addCollectionSuc sets the collected flag through list, while the
     * page listener reads it through recommendNovels.getData(), the list this adapter was built
     * from.
     */
    public class HorizontalPagerAdapter extends PagerAdapter {
        public final List<RecommendNovelsBean.DataBean> list;

        public HorizontalPagerAdapter(final List<RecommendNovelsBean.DataBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            final View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_recommend_image, container, false);
            final RecommendNovelsBean.DataBean data = list.get(position);
            final ItemViewHolder itemHolder = new ItemViewHolder(view);
            ImageLoadHelper.loadRoundImage(data.getThumb(), itemHolder.ivBookPic, 4, R.mipmap.default_book_pic);
            itemHolder.ivBookPic.setOnClickListener(v -> {
            });
            // The inflated page view is itself the key object, so isViewFromObject compares by
            // identity and destroyItem removes that same view.
            container.addView(view);
            return view;
        }

        @Override
        public int getItemPosition(final Object object) {
            // POSITION_NONE makes the pager treat every page as stale on notifyDataSetChanged and
            // create it again.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(final View view, final Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(final ViewGroup container, final int position, final Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Holds the cover view of one pager page; its constructor binds it through ButterKnife.
     */
    class ItemViewHolder {
        @BindView(R.id.iv_book_pic)
        ImageView ivBookPic;

        ItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Returning true stops the back event here, so this page is left through the home icon or the
     * next-chapter action.
     */
    @Override
    public boolean onBackPressedSupport() {
        // Back presses are consumed on this page
        return true;
    }
}
