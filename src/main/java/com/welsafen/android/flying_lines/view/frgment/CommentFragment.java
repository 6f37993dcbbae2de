/*
 * Shows a book's or chapter's reviews on three tabbed CommentListFragment pages and lets a
 * logged-in user write a new review in a dialog. initData reads bookId, chapterId and chapterNum
 * from the arguments, builds the pages and asks the presenter for the user's earlier rating, which
 * comes back through showCommentStat and presets the dialog's stars. A positive chapterId puts the
 * whole screen in chapter mode: no stars are needed, the request uses topic type 2 and the title
 * shows the chapter number. The title count starts from the first tab's report and rises by one in
 * createCommentSuc, unless the success is for a novel rating sent without text.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.BookCommentBean;
import com.welsafen.android.flying_lines.bean.CommentStat;
import com.welsafen.android.flying_lines.bean.CreateCommentSucBean;
import com.welsafen.android.flying_lines.bean.CreateReplySucBean;
import com.welsafen.android.flying_lines.bean.requestbody.CreateCommentRe;
import com.welsafen.android.flying_lines.bean.rxbus.CommentStartRx;
import com.welsafen.android.flying_lines.bean.rxbus.CommentSucRx;
import com.welsafen.android.flying_lines.constants.ConfigConstants;
import com.welsafen.android.flying_lines.presenter.CommentPresenter;
import com.welsafen.android.flying_lines.util.ClickUtils;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.util.StatisticsUtil;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.util.TitleBuilder;
import com.welsafen.android.flying_lines.view.LoginActivity;
import com.welsafen.android.flying_lines.view.adapter.Fragment_Tab_Adapter;
import com.welsafen.android.flying_lines.view.iview.ICommentView;
import com.welsafen.android.flying_lines.widget.MagicPagerTitleView;
import com.welsafen.android.flying_lines.widget.StarBarView;
import com.welsafen.android.flying_lines.widget.dialog.DialogUtil;
import com.welsafen.android.flying_lines.widget.listener.OnTextChangeListener;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 评论列表
 */
public class CommentFragment extends MySupportFragment<ICommentView, CommentPresenter> implements ICommentView {
    /**
     * Callback shape for passing a total comment count to a listener.
     */
    public interface CommentListener{
        void onCommentTotal(int total);
    }

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.vp_comment_list)
    ViewPager vp_comment_list;

    private TitleBuilder titleBuilder;

    /**
     * Count shown in the title: set by the first tab's listener and raised by one for each
     * successful review that had text.
     */
    private int mTotal;
    private SPUtils spUtils;
    /**
     * Ids and chapter number from the arguments; all stay 0 when none are given, which means novel
     * mode for book 0.
     */
    private int bookId;
    private int chapterId;
    private int chapterNum;

    private Fragment_Tab_Adapter mAdapter;
    private Dialog dialog;

    /**
     * The user's existing rating for this book, used to preset the stars; set by showCommentStat
     * or replaced by mCommentStat1 on success.
     */
    private CommentStat mCommentStat;
    /**
     * Built on a novel submit but copied into mCommentStat only in createCommentSuc, so a failed
     * request does not change the preset.
     */
    private CommentStat mCommentStat1; //暂存评论数据
    /**
     * Set when a novel review is sent with a rating but no text; on success such a review neither
     * bumps the count nor switches tab or notifies the lists. It is recomputed on each novel
     * review submit.
     */
    private boolean isHasCommentText = false; // 添加的评论是否为空

    /**
     * Kept as fields because the first tab also gets the count listener.
     */
    private CommentListFragment commentFragment1 ,commentFragment2 ,commentFragment3;

    @Override
    protected int getLayout() {
        return R.layout.fragment_comment;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        titleBuilder = new TitleBuilder(view);
        titleBuilder.setLeftImage(R.mipmap.ic_back_black).build();
        // Titles are in the same order as the pages built in initData (types 1, 2, 3), so title
        // index and page index match.
        List<String> tabTitles = new ArrayList<>();
        tabTitles.add("Top");
        tabTitles.add("Liked");
        tabTitles.add("Recent");

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                MagicPagerTitleView commonPagerTitleView = new MagicPagerTitleView(context);
                commonPagerTitleView.setText(tabTitles.get(index));
                // Normal and selected colors are the same, so the selected tab is not marked by
                // color.
                commonPagerTitleView.setNormalColor(Color.parseColor("#333333"));
                commonPagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                // Tapping a title moves the pager to that page.
                commonPagerTitleView.setOnClickListener(v -> vp_comment_list.setCurrentItem(index));

                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no indicator under the titles.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Keeps the title strip in step with pager scrolling and page changes.
        ViewPagerHelper.bind(magicIndicator, vp_comment_list);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reported on every resume, so returning to this screen logs it again.
        FirebaseAnalytics.getInstance(getContext())
                .setCurrentScreen(getActivity(),"评论列表页",null);
    }

    @Override
    protected void initData() {
        if(getArguments() != null){
            bookId = getArguments().getInt("bookId");
            chapterId = getArguments().getInt("chapterId");
            chapterNum = getArguments().getInt("chapterNum");
        }
        spUtils = SPUtils.getInstance(getContext(),"login_info");

        List<Fragment> fragmentList = new ArrayList<>();

         // The first argument is the list type; 1, 2 and 3 line up with "Top", "Liked" and
         // "Recent".
         commentFragment1 = CommentListFragment.getInstance(1,bookId,chapterId);
        commentFragment2 = CommentListFragment.getInstance(2,bookId,chapterId);
        commentFragment3 = CommentListFragment.getInstance(3,bookId,chapterId);
        fragmentList.add(commentFragment1);
        fragmentList.add(commentFragment2);
        fragmentList.add(commentFragment3);
        mAdapter = new Fragment_Tab_Adapter(getChildFragmentManager(), fragmentList);
        vp_comment_list.setAdapter(mAdapter);

        // Only the first tab reports the count; the other two pages never change the title.
        commentFragment1.setOnCommentListener(total -> {
            mTotal = total;
            commentTotal(mTotal);
        });
        ((CommentPresenter) mPresenter).getCommentStar(bookId,spUtils.getString("cache:token"));

    }

    protected CommentPresenter newPresenter() {
        return new CommentPresenter();
    }

    @OnClick({R.id.ll_edit_comment})
    public void onClick(View v) {
        if (v.getId() == R.id.ll_edit_comment) {
            //写评论框
            SPUtils.getInstance(getActivity()).put("isInfoSplashActivity",3);
            // Logged-out users are sent to LoginActivity; the preference written just above is
            // stored either way.
            if(!spUtils.getBoolean("cache:is_login")){//未登陆
                startIntent(LoginActivity.class);
            }else{
                dialog = DialogUtil.showEditDialog(getActivity(), R.layout.custom_comment_view);
                // No dialog means nothing to wire up, so the click does nothing more.
                if(dialog == null){return;}
                StarBarView ratingBar = (StarBarView) dialog.findViewById(R.id.rating_bar_comment);
                EditText commentEdit = (EditText) dialog.findViewById(R.id.et_comment_content);
                TextView tv_review_score = (TextView) dialog.findViewById(R.id.tv_review_intro);
                TextView input_num = (TextView) dialog.findViewById(R.id.tv_input_num);
                TextView tv_submit = (TextView) dialog.findViewById(R.id.tv_submit);
                TextView tv_comments = (TextView) dialog.findViewById(R.id.tv_comments);
                View v_lineX = dialog.findViewById(R.id.v_lineX);
                LinearLayout ll_start = (LinearLayout) dialog.findViewById(R.id.ll_start);
                // Shown here; its text is set below from the stored score and then from each star
                // change.
                tv_comments.setVisibility(View.VISIBLE);
                commentEdit.addTextChangedListener(new OnTextChangeListener(){
                    @Override
                    public void afterTextChanged(Editable s) {
                        // Submit is enabled only for non-blank trimmed text plus either at least
                        // one star or chapter mode; blank text always disables it. Example: 3
                        // stars and "  Nice " enable it and show 4 as the length.
                        if(s != null && s.toString().trim().length() > 0){
                            input_num.setText(s.toString().trim().length() + "");
                            if(ratingBar.getStarRating() > 0){
                                tv_submit.setEnabled(true);
                            }
                            /*单章评论不需要写评分*/
                            if(chapterId > 0){
                                tv_submit.setEnabled(true);
                            }

                        }else {
                            tv_submit.setEnabled(false);
                            input_num.setText("0");
                        }
                    }
                });

                /*弹框判断是小说评论还是章节评论*/
                if(chapterId > 0){
                    //章节评论
                    ll_start.setVisibility(View.GONE);
                    v_lineX.setVisibility(View.GONE);
                    tv_review_score.setVisibility(View.INVISIBLE);
                    input_num.setVisibility(View.GONE);
                }
                else{
                    //小说评论
                    input_num.setVisibility(View.VISIBLE);
                }
                // Presets the dialog from the earlier rating. A score of 0 leaves the stars empty
                // with a prompt; a score outside 0 to 5 leaves the label and stars as the layout
                // has them. Any score above 0 enables submit at once, so a novel rating can be
                // sent again without text.
                if(mCommentStat != null){
                    int score = mCommentStat.getData().getScore();
                    if(score > 0){
                        tv_submit.setEnabled(true);
                    }
                    switch (score){
                        case 0:
                            tv_comments.setText("Click stars to rate");
                            break;
                        case 5:
                            tv_comments.setText("Perfect");
                            ratingBar.setStarRating(5);
                            break;
                        case 4:
                            tv_comments.setText("Good");
                            ratingBar.setStarRating(4);
                            break;
                        case 3:
                            tv_comments.setText("Ok");
                            ratingBar.setStarRating(3);
                            break;
                        case 2:
                            tv_comments.setText("Not so good");
                            ratingBar.setStarRating(2);
                            break;
                        case 1:
                            tv_comments.setText("Bad");
                            ratingBar.setStarRating(1);
                            break;
                    }
                }
                ratingBar.setmOnRatingChangeListener(new StarBarView.OnRatingChangeListener() {
                    @Override
                    public void onRatingChange(float RatingCount) {
                        // The rating is truncated, so 4.5 becomes 4 and shows "Good"; a 0 keeps
                        // the old label and does not disable submit.
                        int star = (int)RatingCount;
                        if(star > 0){
                            tv_submit.setEnabled(true);
                        }
                        switch (star){
                            case 5:
                                tv_comments.setText("Perfect");
                                break;
                            case 4:
                                tv_comments.setText("Good");
                                break;
                            case 3:
                                tv_comments.setText("Ok");
                                break;
                            case 2:
                                tv_comments.setText("Not so good");
                                break;
                            case 1:
                                tv_comments.setText("Bad");
                                break;
                        }
                    }
                });

                tv_submit.setOnClickListener(view -> {
                    // Drops taps that come too close to the previous one, so one tap sends one
                    // request.
                    if(ClickUtils.isNoFastClick()){  // 防止重复点击
                        String comment = commentEdit.getText().toString().trim();
                        float ratingCount = ratingBar.getStarRating();
                        // Chapter mode: blank text sends nothing and logs nothing. The score is
                        // whatever the hidden stars hold, and the chapter id goes in as the topic.
                        if(chapterId > 0){
                            if(!TextUtils.isEmpty(comment)){
                                CreateCommentRe commentRequest = new CreateCommentRe();
                                commentRequest.setContent(comment.trim());
                                commentRequest.setNovelId(bookId);
                                commentRequest.setScore((int) ratingCount);
                                commentRequest.setTopicId(chapterId);
                                commentRequest.setTopicType(2);

                                ((CommentPresenter) mPresenter).createComment(commentRequest,spUtils.getString("cache:token"));

                                // Source page is the top of the page stack mapped through
                                // pageConfig, or null when peek gives null.
                                String fromPage = ConfigConstants.pageStackList.peek() == null ? null : ConfigConstants.pageConfig.get(ConfigConstants.pageStackList.peek());
                                // statistics is an inherited object that is filled in again on
                                // each submit before being handed over.
                                statistics.setFunc("评论");
                                statistics.setFromPage(fromPage);
                                statistics.setNovelId(bookId);
                                statistics.setChapterId(chapterId);
                                statistics.setChapterNum(chapterNum);
                                StatisticsUtil.putCollectData(statistics);
                            }
                        }else{
                            // Novel mode: topic type 1 and no topic id; the text may be blank
                            // because the rating alone can be sent.
                            CreateCommentRe commentRequest = new CreateCommentRe();
                            commentRequest.setContent(comment.trim());
                            commentRequest.setNovelId(bookId);
                            commentRequest.setScore((int) ratingCount);
                            commentRequest.setTopicType(1);

                            // True when the text is blank; createCommentSuc reads it to skip the
                            // count bump, tab switch and bus post.
                            isHasCommentText = TextUtils.isEmpty(comment);
                            // With no stars no request is sent and a toast asks for a rating, but
                            // the statistics below are still recorded.
                            if(ratingCount == 0){
                                ToastUtil.show(getActivity(),"Rate this novel first !");
                            }else{
                                // The pending stat and the CommentStartRx event are both set up
                                // before the request, so subscribers get the new star count even
                                // if the request later fails.
                                CommentStat.Bean bean = new CommentStat.Bean(bookId, (int) ratingCount);
                                mCommentStat1 = new CommentStat(bean);

                                RxBusTransport.getInstance().post(new CommentStartRx((int) ratingCount));
                                ((CommentPresenter) mPresenter).createComment(commentRequest,spUtils.getString("cache:token"));
                            }
                            String fromPage = ConfigConstants.pageStackList.peek() == null ? null : ConfigConstants.pageConfig.get(ConfigConstants.pageStackList.peek());
                            statistics.setFunc("评论");
                            statistics.setFromPage(fromPage);
                            statistics.setNovelId(bookId);
                            StatisticsUtil.putCollectData(statistics);
                        }
                    }
                });

                // Focus is requested before show, so the text field is the active input when the
                // dialog opens.
                commentEdit.requestFocus();
                dialog.show();
            }
        }
    }

    /**
     * No-op, like the other empty callbacks below: this screen shows no progress, toast or list
     * result of its own.
     */
    @Override
    public void showNetDialog() {

    }

    @Override
    public void hideNetDialog() {

    }

    @Override
    public void showToast(String toast) {

    }

    public void getListDataSc(BookCommentBean items) {

    }

    @Override
    public void getListDataErr(String msg, int code) {

    }

    @Override
    public void getDataErr(String msg, Object code) {

    }

    @Override
    public void createCommentSuc(CreateCommentSucBean item) {
        // Makes the next dialog open with the rating just sent as its preset.
        mCommentStat = mCommentStat1;
        // Cleared so the next tap on the edit button builds a new dialog.
        if(dialog != null){
            dialog.dismiss();
            dialog = null;
        }
        // Example: a title showing "Reviews (12)" and a review with text gives "Reviews (13)",
        // returns the pager to the first tab and posts CommentSucRx with the result.
        if(!isHasCommentText){
            mTotal += 1;
            commentTotal(mTotal);
            vp_comment_list.setCurrentItem(0);//默认停留到"热度"
            RxBusTransport.getInstance().post(new CommentSucRx(item));
        }
        // For a VIP user the result is marked VIP after it was already posted on the bus, so
        // subscribers holding the same object see the flag.
        if(SPUtils.getInstance(getContext(),"login_info").getInt("cache:userIsVip") == 1){
            item.getData().setVipFlag(1);
        }
    }

    @Override
    public void createReplySuc(CreateReplySucBean item) {

    }

    @Override
    public void addCommentVoteSuc(BaseBean item) {

    }

    @Override
    public void deleteOwnerCommentReplySuc(BaseBean item) {
        ToastUtil.showCustomToast(getContext(),"Deleted");
    }

    @Override
    public void commentReportSuc(BaseBean item) {
        ToastUtil.showCustomToast(getContext(),"We received your report, our admin will deal with it as soon as possible. ");
    }

    @Override
    public void showCommentStat(CommentStat commentStat) {
        // A null result is ignored and the earlier stat is kept.
        if(commentStat != null){
            mCommentStat = commentStat;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops RxBus deliveries to this fragment once it is destroyed.
        RxBusTransport.getInstance().unSubscribe(this);
    }

    @Override
    protected void updateStatistics() {
        super.updateStatistics();
        if(statistics != null){
            // The statistics function label follows the mode: chapter reviews when chapterId is
            // positive, novel reviews otherwise.
            if(chapterId > 0){
                statistics.setFunc("章节评论");
            }else{
                statistics.setFunc("小说评论");;
            }
        }
    }

    /*根据传入标识判断是小说评论还是章节评论， 刷新标题栏文本内容*/
    private void commentTotal(int total){
        // Example: chapterNum 7 with total 3 gives "Chapter 7 (3)", and with total 0 gives
        // "Chapter 7"; novel mode always shows the count, so 0 gives "Reviews (0)".
        if(chapterId > 0){
            if(total > 0){
                titleBuilder.setTitleText("Chapter " + chapterNum +" (" + total + ")");
            }else{
                titleBuilder.setTitleText("Chapter " + chapterNum);
            }
        }else{
            titleBuilder.setTitleText("Reviews (" +total+")");
        }
    }

    @Override
    public void onDestroyView() {
        // Closes an open dialog before the view goes away, so its window does not outlive the
        // fragment's view.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroyView();
    }
}
