/*
 * Shows the detail screen for one category or tag: a header with banner, description and title, a
 * tabbed pager of book lists with pull-to-refresh, and, for categories only, a bottom filter
 * dialog. initData reads type and id from the arguments (type 1 is a category, any other value is
 * a tag). It builds the tab titles and a matching list of BookListFragment pages in the same
 * order, fills the shared request categoryTagRe, and asks the presenter for header data. The
 * presenter answers through getListDataSc or getListDataErr, which fill the header and stop the
 * refresh spinner, and through novelFilterConditionList, which stores the dialog's options. Both
 * the refresh listener and the dialog's submit button write the chosen source and status into
 * categoryTagRe, then reload the visible tab through refreshSelect, which depends on the page
 * fragments that initData created.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.glide.ImageLoadHelper;
import com.google.android.material.appbar.AppBarLayout;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.CategoryTagBookBean;
import com.welsafen.android.flying_lines.bean.NovelFilterConditionBean;
import com.welsafen.android.flying_lines.bean.requestbody.CategoryTagRe;
import com.welsafen.android.flying_lines.bean.rxbus.DisplayTurkeyRx;
import com.welsafen.android.flying_lines.presenter.CategoryDetailPresenter;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.util.StringUtils;
import com.welsafen.android.flying_lines.util.TitleBuilder;
import com.welsafen.android.flying_lines.view.adapter.Fragment_Tab_Adapter;
import com.welsafen.android.flying_lines.view.bisdialog.RandomViewUtil;
import com.welsafen.android.flying_lines.view.iview.ICategoryDetailView;
import com.welsafen.android.flying_lines.widget.MagicPagerTitleView;
import com.welsafen.android.flying_lines.widget.flowlayout.FlowLayout;
import com.welsafen.android.flying_lines.widget.flowlayout.TagAdapter;
import com.welsafen.android.flying_lines.widget.flowlayout.TagFlowLayout;
import com.welsafen.android.flying_lines.widget.nicedialog.BaseNiceDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.NiceDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.ViewConvertListener;
import com.welsafen.android.flying_lines.widget.nicedialog.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * Implements ICategoryDetailView so that CategoryDetailPresenter can report results back here; the
 * fields hold the bound views, the current filter choice and the pager's pages.
 */
public class CategoryDetailsFragment extends MySupportFragment<ICategoryDetailView, CategoryDetailPresenter> implements ICategoryDetailView {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.abl_category_header)
    AppBarLayout abl_category_header;
    @BindView(R.id.vp_book_list)
    ViewPager vp_book_list;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @BindView(R.id.iv_category_tag)
    ImageView iv_category_tag;
    @BindView(R.id.tv_category_tag)
    TextView tv_category_tag;
    @BindView(R.id.iv_screen)
    ImageView screenIv;
    private Fragment_Tab_Adapter mAdapter;
    private TitleBuilder titleBuilder;
    /**
     * Set to 1 for a category and to any other value for a tag; it decides the tab set, which
     * request fields are filled, whether the filter button shows and the statistics label.
     */
    private int type;
    /**
     * Category or tag id from the arguments; the value -1 makes getListDataSc show the fixed "All
     * Genre" header instead of server data.
     */
    private int id;
    private String mTitle;
    /**
     * Pages in tab order, indexed 0 to 4 by refreshSelect; bookFragment5 is only created for tags,
     * so it stays null when type is 1.
     */
    private BookListFragment bookFragment1;
    private BookListFragment bookFragment2;
    private BookListFragment bookFragment3;
    private BookListFragment bookFragment4;
    private BookListFragment bookFragment5;
    /**
     * Index of the last page reported by onPageSelected; it starts at 0, which matches the pager's
     * first page before any swipe.
     */
    private int mPosition;
    /**
     * Filter options from the presenter; while null, the dialog hides both its source and status
     * sections.
     */
    private NovelFilterConditionBean.DataBean mNovelFilterData;
    /**
     * One request object reused for every getListData call; the filter code changes only exclusive
     * and status, so the type, id and orderType set in initData carry over.
     */
    private CategoryTagRe categoryTagRe=new CategoryTagRe();
    /**
     * Used as argument keys in initData: the display name is read under SELECT_SOURCE and the
     * request value under SELECT_SOURCE_VALUE, and the status pair works the same way.
     */
    public static final String SELECT_SOURCE="MTL";
    public static final String SELECT_SOURCE_VALUE="3";
    public static final String SELECT_STATUS="Completed";
    public static final String SELECT_STATUS_VALUE="1";
    /**
     * Display names matched against the option names to preselect tags in the dialog; they start
     * as "All".
     */
    private String selectSource="All";
    private String selectStatus="All";
    /**
     * Request values sent as exclusive and status; they stay empty until the arguments or the
     * dialog set them.
     */
    private String selectSourceValue="";
    private String selectStatusValue="";

    @Override
    protected int getLayout() {
        return R.layout.fragment_category_details;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return createCategoryDetailPresenter();
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        // The title shows the app name until getListDataSc replaces it with the tag name or "All
        // Genre".
        titleBuilder=new TitleBuilder(view).setLeftImage(R.mipmap.ic_back_black)
                .setTitleText(getString(R.string.app_name));
        titleBuilder.setTitleLineVisible(true);
        titleBuilder.build();
        initSwipeRefreshLayout(swipe_refresh);
        // Pull-to-refresh works only when the app bar offset is 0 or more, that is, fully
        // expanded, so a downward drag while the header is partly collapsed opens the header
        // instead of starting a refresh.
        abl_category_header.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, i) -> {
            if(i>=0){
                swipe_refresh.setEnabled(true);
            }else{
                swipe_refresh.setEnabled(false);
            }
        });
        //添加randomview
        RxBusTransport.getInstance().subscribe(this, DisplayTurkeyRx.class,
                displayTurkeyRx -> RandomViewUtil.addRandomView(getActivity(), false, displayTurkeyRx.getTurkeyRecordBean()),
                throwable -> {
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        ///刷新randomview
        RandomViewUtil.refreshTurkeyRecord();
    }

    @Override
    protected void initData() {
        // Without arguments, type stays 0 and the screen runs in tag mode with id 0.
        if (getArguments()!=null){
            type = getArguments().getInt("type");
            id = getArguments().getInt("id");
            if(type==1){//普通分类
                // A request value is read only when its display name is present; the source and
                // status pairs are checked separately.
                if (!TextUtils.isEmpty(getArguments().getString(SELECT_SOURCE))){
                    selectSource=getArguments().getString(SELECT_SOURCE);
                    selectSourceValue=getArguments().getString(SELECT_SOURCE_VALUE);
                }
                if (!TextUtils.isEmpty(getArguments().getString(SELECT_STATUS))){
                    selectStatus=getArguments().getString(SELECT_STATUS);
                    selectStatusValue=getArguments().getString(SELECT_STATUS_VALUE);
                }
            }
        }
        // Filter options are fetched only for categories, since only categories show the filter
        // button.
        if (type==1){
            screenIv.setVisibility(View.VISIBLE);
            ((CategoryDetailPresenter) mPresenter).queryNovelFilterCondition();
        }else {
            screenIv.setVisibility(View.GONE);
        }
        screenIv.setOnClickListener(v -> {
            showScreenDialog();
        });


        // The order of these titles must match the order of the pages added to list below, because
        // tab index i opens page i.
        List<String> titles=new ArrayList<>();
        if(type==1) {
            titles.add("Popular");
            titles.add("New");
            titles.add("Ratings");
            titles.add("Latest Update");
        }else {
            titles.add("Overall");
            titles.add("Popular");
            titles.add("New");
            titles.add("Ratings");
            titles.add("Latest Update");
        }
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                MagicPagerTitleView magicPagerTitleView = new MagicPagerTitleView(context);
                magicPagerTitleView.setText(titles.get(index));
                magicPagerTitleView.setNormalColor(Color.parseColor("#666666"));
                magicPagerTitleView.setSelectedColor(Color.parseColor("#FE6E95"));
                // Tapping a tab moves the pager; ViewPagerHelper.bind below moves the indicator
                // when the pager is swiped.
                magicPagerTitleView.setOnClickListener(v -> vp_book_list.setCurrentItem(index));
                return magicPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 40));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#FE6E95"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, vp_book_list);


        // The third argument pairs each page with the title at the same index; for example, for a
        // category, index 0 "Popular" gets 2 and index 3 "Latest Update" gets 1, while for a tag,
        // index 0 "Overall" gets 6.
        List<Fragment> list=new ArrayList<>();
        if(type==1) {//分类
             bookFragment1 = BookListFragment.getInstance(type, id, 2,selectStatusValue,selectSourceValue);
             bookFragment2 = BookListFragment.getInstance(type, id, 3,selectStatusValue,selectSourceValue);
             bookFragment3 = BookListFragment.getInstance(type, id, 4,selectStatusValue,selectSourceValue);
             bookFragment4 = BookListFragment.getInstance(type, id, 1,selectStatusValue,selectSourceValue);
            list.add(bookFragment1);
            list.add(bookFragment2);
            list.add(bookFragment3);
            list.add(bookFragment4);
        }else {
             bookFragment1 = BookListFragment.getInstance(type, id, 6,selectStatusValue,selectSourceValue);
             bookFragment2 = BookListFragment.getInstance(type, id, 2,selectStatusValue,selectSourceValue);
             bookFragment3 = BookListFragment.getInstance(type, id, 3,selectStatusValue,selectSourceValue);
             bookFragment4 = BookListFragment.getInstance(type, id, 4,selectStatusValue,selectSourceValue);
             bookFragment5 = BookListFragment.getInstance(type, id, 1,selectStatusValue,selectSourceValue);
            list.add(bookFragment1);
            list.add(bookFragment2);
            list.add(bookFragment3);
            list.add(bookFragment4);
            list.add(bookFragment5);
        }
        // Uses the child fragment manager because the pages live inside this fragment.
        mAdapter=new Fragment_Tab_Adapter(getChildFragmentManager(),list);
        vp_book_list.setAdapter(mAdapter);
        vp_book_list.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Remembered so that refresh and filter submit reload only the page the user is
                // looking at.
                mPosition=position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // A refresh re-requests the header with the current filters and reloads the visible page's
        // list; other pages keep their old data.
        swipe_refresh.setOnRefreshListener(() -> {
            categoryTagRe.setStatus(selectStatusValue);
            categoryTagRe.setExclusive(selectSourceValue);
            ((CategoryDetailPresenter) mPresenter).getListData(categoryTagRe);
            refreshSelect(mPosition);
        });

        // A category request carries categoryId and both filter values, while a tag request
        // carries only tagId; both start with orderType 1.
        if (type==1){
            categoryTagRe.setType(type);
            categoryTagRe.setCategoryId(id);
            categoryTagRe.setOrderType(1);
            categoryTagRe.setExclusive(selectSourceValue);
            categoryTagRe.setStatus(selectStatusValue);
        }else {
            categoryTagRe.setType(type);
            categoryTagRe.setTagId(id);
            categoryTagRe.setOrderType(1);
        }
        ((CategoryDetailPresenter) mPresenter).getListData(categoryTagRe);
    }

    /**
     * Passes source first, then status, to the page at position; only tags have position 4, hence
     * the null check, and any position above 4 does nothing.
     */
    private void refreshSelect(int position){
        switch (position){
            case 0:
                bookFragment1.refreshData(selectSourceValue,selectStatusValue);
                break;
            case 1:
                bookFragment2.refreshData(selectSourceValue,selectStatusValue);
                break;
            case 2:
                bookFragment3.refreshData(selectSourceValue,selectStatusValue);
                break;
            case 3:
                bookFragment4.refreshData(selectSourceValue,selectStatusValue);
                break;
            case 4:
                if (bookFragment5!=null){
                    bookFragment5.refreshData(selectSourceValue,selectStatusValue);
                }
                break;
        }
    }

    /**
     * An overridable factory that createPresenter uses, so a subclass can supply a different
     * CategoryDetailPresenter.
     */
    protected CategoryDetailPresenter createCategoryDetailPresenter() {
        return new CategoryDetailPresenter();
    }

    /**
     * 数据请求成功
     */
    public void getListDataSc(CategoryTagBookBean categoryTagBookBean) {
        // The header changes only when the response and its data are present, but the spinner is
        // stopped in every case.
        if (categoryTagBookBean!=null&&categoryTagBookBean.getData()!=null){
            // For id -1 the banner and description from the response are ignored and a bundled
            // image and fixed title are shown; tv_category_tag keeps whatever visibility it had.
            if (id==-1){
                iv_category_tag.setVisibility(View.VISIBLE);
                iv_category_tag.setImageResource(R.mipmap.all_genre_bg);
                mTitle="All Genre";
                titleBuilder.setTitleText(mTitle);
            }else {
                // An empty banner URL hides the image; otherwise the image is loaded with
                // default_category_tag_pic as its placeholder.
                if (TextUtils.isEmpty(categoryTagBookBean.getData().getBanner())){
                    iv_category_tag.setVisibility(View.GONE);
                }else {
                    iv_category_tag.setVisibility(View.VISIBLE);
                    ImageLoadHelper.loadImage(categoryTagBookBean.getData().getBanner(),iv_category_tag,R.mipmap.default_category_tag_pic);
                }
                if (TextUtils.isEmpty(categoryTagBookBean.getData().getDescription())){
                    tv_category_tag.setVisibility(View.GONE);
                }else {
                    tv_category_tag.setVisibility(View.VISIBLE);
                    // HTML is stripped from the description before it is shown as plain text.
                    tv_category_tag.setText(StringUtils.stripHtml(categoryTagBookBean.getData().getDescription()));
                }
                mTitle=categoryTagBookBean.getData().getTagName();
                titleBuilder.setTitleText(mTitle);
            }

        }
        swipe_refresh.setRefreshing(false);
    }

    /**
     * 数据请求失败
     */
    @Override
    public void getListDataErr(String err, int position) {
        // On failure the header keeps its previous content; only the spinner is stopped.
        swipe_refresh.setRefreshing(false);
    }

    @Override
    public void getDataErr(String err_msg, Object p) {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showNetDialog() {

    }

    @Override
    public void hideNetDialog() {

    }

    /**
     * Labels the statistics record by type and sets a default source page when none was recorded.
     */
    @Override
    protected void updateStatistics() {
        super.updateStatistics();
        if (statistics != null) {
            if (type==1){
                statistics.setFunc("分类详情");
            }else {
                statistics.setFunc("标签详情");
            }
            if (TextUtils.isEmpty(statistics.getFromPage())){
                statistics.setFromPage("首页");
            }
        }
    }

    @Override
    public void onDestroy() {
        // Drops the RxBus subscription made in initView, so later DisplayTurkeyRx events no longer
        // reach this destroyed fragment.
        super.onDestroy();
        RxBusTransport.getInstance().unSubscribe(this);
    }

    @Override
    public void novelFilterConditionList(NovelFilterConditionBean novelFilterConditionBean) {
        // A response without data keeps the previously stored options.
        if (novelFilterConditionBean.getData()!=null){
            mNovelFilterData=novelFilterConditionBean.getData();
        }
    }

    /**
     * Builds a new bottom dialog on each open; the choices made in it reach the fragment only
     * through the submit button, so dismissing it another way leaves the filters unchanged.
     */
    private void showScreenDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dailog_screen)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(final ViewHolder holder, final BaseNiceDialog dialog) {
                        // Single-element arrays let the click handlers below change the pending
                        // choice from inside lambdas and anonymous classes; they start as "All"
                        // with an empty value.
                        String[] selectedSourceName=new String[]{"All"};
                        String[] selectedSourceValueArr=new String[]{""};
                        String[] selectedStatusName=new String[]{"All"};
                        String[] selectedStatusValueArr=new String[]{""};
                        TextView titleSource = holder.getView(R.id.tv_title_source);
                        TagFlowLayout flowSource = holder.getView(R.id.tfl_home_popular_tag_source);
                        TextView titleStatus = holder.getView(R.id.tv_title_status);
                        TagFlowLayout flowStatus = holder.getView(R.id.tfl_home_popular_tag_status);
                        TextView tvsub=holder.getView(R.id.tv_sub);
                        // The source section is shown only when there is at least one source
                        // option.
                        if (mNovelFilterData!=null&&mNovelFilterData.getNovelIsOriginal()!=null&&mNovelFilterData.getNovelIsOriginal().size()>0){
                            titleSource.setVisibility(View.VISIBLE);
                            flowSource.setVisibility(View.VISIBLE);
                            List<NovelFilterConditionBean.DataBean.CompleteStatusBean> sourceList=mNovelFilterData.getNovelIsOriginal();
                            // Preselects by matching the current display name; this writes the
                            // selected flag into the shared beans in mNovelFilterData, which is
                            // why every open resets the flags from selectSource, and if no name
                            // matches, the pending choice stays "All" with an empty value.
                            for (NovelFilterConditionBean.DataBean.CompleteStatusBean sourceBean:sourceList){
                                if (TextUtils.equals(selectSource,sourceBean.getName())){
                                    sourceBean.setSelected(true);
                                    selectedSourceName[0]=sourceBean.getName();
                                    selectedSourceValueArr[0]=sourceBean.getValue();
                                }else {
                                    sourceBean.setSelected(false);
                                }
                            }
                            TagAdapter sourceAdapter=setTagFlowAdapter(sourceList,flowSource);
                            flowSource.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                                @Override
                                public boolean onTagClick(View view, int position, FlowLayout parent) {
                                    for (NovelFilterConditionBean.DataBean.CompleteStatusBean sourceBean:sourceList){
                                        // Matching is by name, so for example two options both
                                        // named "All" would both be marked, and the pending value
                                        // would come from the later one in the list.
                                        if (TextUtils.equals(sourceList.get(position).getName(),sourceBean.getName())){
                                            sourceBean.setSelected(true);
                                            selectedSourceName[0]=sourceBean.getName();
                                            selectedSourceValueArr[0]=sourceBean.getValue();
                                        }else {
                                            sourceBean.setSelected(false);
                                        }
                                    }
                                    // Redraws the tags so getView picks up the new selected flags.
                                    sourceAdapter.notifyDataChanged();
                                    return false;
                                }
                            });
                        }else {
                            titleSource.setVisibility(View.GONE);
                            flowSource.setVisibility(View.GONE);
                        }
                        // The status section follows the same rules as the source section, using
                        // completeStatus and selectStatus.
                        if (mNovelFilterData!=null&&mNovelFilterData.getCompleteStatus()!=null&&mNovelFilterData.getCompleteStatus().size()>0){
                            titleStatus.setVisibility(View.VISIBLE);
                            flowStatus.setVisibility(View.VISIBLE);
                            List<NovelFilterConditionBean.DataBean.CompleteStatusBean> statusList=mNovelFilterData.getCompleteStatus();
                            for (NovelFilterConditionBean.DataBean.CompleteStatusBean statusBean:statusList){
                                if (TextUtils.equals(selectStatus,statusBean.getName())){
                                    statusBean.setSelected(true);
                                    selectedStatusName[0]=statusBean.getName();
                                    selectedStatusValueArr[0]=statusBean.getValue();
                                }else {
                                    statusBean.setSelected(false);
                                }
                            }
                            TagAdapter statusAdapter=setTagFlowAdapter(statusList,flowStatus);
                            flowStatus.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                                @Override
                                public boolean onTagClick(View view, int position, FlowLayout parent) {
                                    if (statusList!=null){
                                        for (NovelFilterConditionBean.DataBean.CompleteStatusBean statusBean:statusList){
                                            if (TextUtils.equals(statusList.get(position).getName(),statusBean.getName())){
                                                statusBean.setSelected(true);
                                                selectedStatusName[0]=statusBean.getName();
                                                selectedStatusValueArr[0]=statusBean.getValue();
                                            }else {
                                                statusBean.setSelected(false);
                                            }
                                        }
                                    }

                                    statusAdapter.notifyDataChanged();
                                    return false;
                                }
                            });
                        }else {
                            titleStatus.setVisibility(View.GONE);
                            flowStatus.setVisibility(View.GONE);
                        }
                        // Submit copies the pending names and values into the fragment's fields,
                        // updates the shared request, reloads the header and the visible page,
                        // then closes the dialog.
                        tvsub.setOnClickListener(v -> {
                            selectSource=selectedSourceName[0];
                            selectStatus=selectedStatusName[0];
                            selectSourceValue=selectedSourceValueArr[0];
                            selectStatusValue=selectedStatusValueArr[0];
                            categoryTagRe.setExclusive(selectSourceValue);
                            categoryTagRe.setStatus(selectStatusValue);
                            ((CategoryDetailPresenter) mPresenter).getListData(categoryTagRe);
                            refreshSelect(mPosition);
                            dialog.dismiss();
                        });
                    }
                })
                .setWidth(com.selvenor.tool.UIUtil.getScreenWidth(getActivity()))//弹框宽度设置为屏幕宽度
                .setDimAmount(0.5f)//背景灰色透明度。0~1f
                .setAnimStyle(R.style.anim_bottom_menu)//屏幕弹出动画
                .setPosition(Gravity.BOTTOM)//底部弹框
                .show(getActivity().getSupportFragmentManager());
    }
    /**
     * Creates the adapter, attaches it to flow and returns it, so the click handlers can call
     * notifyDataChanged after they change the selected flags.
     */
    private TagAdapter<NovelFilterConditionBean.DataBean.CompleteStatusBean> setTagFlowAdapter(List<NovelFilterConditionBean.DataBean.CompleteStatusBean> list,TagFlowLayout flow){
        TagAdapter<NovelFilterConditionBean.DataBean.CompleteStatusBean> adapter=new TagAdapter<NovelFilterConditionBean.DataBean.CompleteStatusBean>(list) {
            @Override
            public View getView(FlowLayout parent, int position, NovelFilterConditionBean.DataBean.CompleteStatusBean dataBean) {
                CheckBox checkBox = (CheckBox) LayoutInflater.from(getContext())
                        .inflate(R.layout.item_screen, flow, false);
                // A null option still produces a view, but one with no text or styling.
                if (dataBean==null){
                    return checkBox;
                }
                checkBox.setText(dataBean.getName());
                // Style 1 is Typeface.BOLD for the selected tag; -1 makes setTypeface take its
                // non-positive branch and apply the plain typeface.
                int style=-1;
                if (dataBean.isSelected()){
                    checkBox.setBackgroundResource(R.drawable.bg_unlock_method_select);
                    style=1;
                }else {
                    checkBox.setSelected(false);
                    checkBox.setBackgroundResource(R.drawable.bg_screen_select_false);
                }
                checkBox.setTypeface(Typeface.DEFAULT, style);
                return checkBox;
            }
        };
        flow.setAdapter(adapter);
        return adapter;
    }
}
