/*
 * Shows one paged list of comments for a book or, when the chapter id is above zero, for a
 * chapter, and handles the like, delete, report and open-replies taps on each row. getInstance
 * stores the sort order and the ids as arguments. initData reads them, sets the empty view and
 * sends the first request, which getCommentList builds; results come back through getListDataSc.
 * Like, delete and report calls go to CommentPresenter with the cached token, and their callbacks
 * reload the list or post a LikeSucRx. RxBus subscriptions made in initData keep rows in step with
 * likes, replies, new comments and login, and onDestroy removes them.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.BookCommentBean;
import com.welsafen.android.flying_lines.bean.CommentItemBean;
import com.welsafen.android.flying_lines.bean.CommentStat;
import com.welsafen.android.flying_lines.bean.CreateCommentReport;
import com.welsafen.android.flying_lines.bean.CreateCommentSucBean;
import com.welsafen.android.flying_lines.bean.CreateReplySucBean;
import com.welsafen.android.flying_lines.bean.requestbody.CommentListRe;
import com.welsafen.android.flying_lines.bean.rxbus.CommentSucRx;
import com.welsafen.android.flying_lines.bean.rxbus.LikeSucRx;
import com.welsafen.android.flying_lines.bean.rxbus.LoginSucRx;
import com.welsafen.android.flying_lines.bean.rxbus.ReplySucRx;
import com.welsafen.android.flying_lines.presenter.CommentPresenter;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.view.FgtActivity;
import com.welsafen.android.flying_lines.view.LoginActivity;
import com.welsafen.android.flying_lines.view.adapter.BookCommentAdapter2;
import com.welsafen.android.flying_lines.view.iview.ICommentView;
import com.welsafen.android.flying_lines.widget.EmptyView;

import java.util.ArrayList;
import java.util.List;

public class CommentListFragment extends MySupportFragment<ICommentView, CommentPresenter> implements ICommentView {

    @BindView(R.id.rv_comment_list)
    RecyclerView rv_comment_list;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;

    private BookCommentAdapter2 commentAdapter;
    /**
     * Rows handed to the adapter when it is built; a page-one result rebuilds this list in
     * getListDataSc.
     */
    private List<CommentItemBean> commentList = new ArrayList<>();
    /**
     * One request object reused for every load; its page index tells getListDataSc whether to
     * replace rows or append them, and login and delete reset it to 1.
     */
    private CommentListRe commentListRe = new CommentListRe();
    /**
     * Sort order from the arguments; only the list with order 1 gets new comments inserted at the
     * top by the CommentSucRx handler.
     */
    private int orderType;
    /**
     * Direction of the last vote request, 1 for like and 0 for unlike; addCommentVoteSuc reads it
     * back.
     */
    private int type;
    /**
     * Id of the comment last voted on, sent in the LikeSucRx once the vote succeeds.
     */
    private int mTempId;
    private SPUtils spUtils;
    private int bookId;
    private int chapterId;
    private CommentFragment.CommentListener mListener;

    @Override
    protected int getLayout() {
        return R.layout.fragment_comment_list;
    }


    /**
     * Puts the three values into the arguments that initData reads; a chapterId of 0 or less makes
     * this a book review list.
     */
    public static CommentListFragment getInstance(int orderType,int bookId,int chapterId){
        CommentListFragment commentListFragment = new CommentListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("orderType",orderType);
        bundle.putInt("bookId",bookId);
        bundle.putInt("chapterId",chapterId);
        commentListFragment.setArguments(bundle);
        return commentListFragment;
    }

    /**
     * Row tapped most recently; every child-click case sets it before it acts.
     */
    private CommentItemBean mCommentItemBean;
    @Override
    protected void initView(View view) {
        initSwipeRefreshLayout(swipe_refresh);
        //配置适配器
        commentAdapter = new BookCommentAdapter2(R.layout.item_book_comment,commentList);

        rv_comment_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_comment_list.setAdapter(commentAdapter);

        commentAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            mCommentItemBean = (CommentItemBean) adapter.getItem(position);
            switch (view1.getId()){
                case R.id.iv_comment_like:
                    // The value 3 is stored in the default preferences before the login check, so
                    // it is written even when the user is sent to log in.
                    SPUtils.getInstance(getActivity()).put("isInfoSplashActivity",3);
                    if(!spUtils.getBoolean("cache:is_login")){
                        startIntent(LoginActivity.class);
                        return;
                    }
                    ImageView like = ((ImageView) view1);
                    if(mCommentItemBean==null||like==null){
                        return;
                    }
                    mTempId = mCommentItemBean.getId();
                    // A selected like icon means the row is already liked, so the vote goes out
                    // with 2 and type becomes 0; otherwise it goes out with 1 and type becomes 1.
                    if(like.isSelected()){
                        type =0;
                        ((CommentPresenter) mPresenter).addCommentVoteSuc(1, 2, mCommentItemBean.getId(), spUtils.getString("cache:token"));
                    }else {
                        type = 1;
                        ((CommentPresenter) mPresenter).addCommentVoteSuc(1, 1, mCommentItemBean.getId(), spUtils.getString("cache:token"));
                    }
                    break;
                // Delete and report both require login and pass the row id with type 1; success
                // arrives in deleteOwnerCommentReplySuc or commentReportSuc.
                case R.id.tv_comment_delete:
                    if(!spUtils.getBoolean("cache:is_login")){
                        startIntent(LoginActivity.class);
                        return;
                    }
                    TextView delete = (TextView) view1;
                    if(mCommentItemBean==null||delete==null){
                        return;
                    }
                    ((CommentPresenter) mPresenter).deleteOwnerCommentReply(mCommentItemBean.getId(),1,spUtils.getString("cache:token"));
                    break;
                case R.id.tv_comment_report:
                    if(!spUtils.getBoolean("cache:is_login")){
                        startIntent(LoginActivity.class);
                        return;
                    }
                    TextView report = (TextView) view1;
                    if(mCommentItemBean==null||report==null){
                        return;
                    }
                    CreateCommentReport createCommentReport = new CreateCommentReport();
                    createCommentReport.setCommentId(mCommentItemBean.getId());
                    createCommentReport.setType(1);
                    ((CommentPresenter) mPresenter).commentReport(createCommentReport,spUtils.getString("cache:token"));
                    break;
                // Opens the reply screen in FgtActivity with page code 34, passing the comment id
                // and the id of its author.
                case R.id.tv_go_comment:
                    Bundle bundle=new Bundle();
                    bundle.putInt("commentId",mCommentItemBean.getId());
                    bundle.putInt("commentUserId",mCommentItemBean.getUserId());
                    FgtActivity.startActivity(getContext(),34,bundle);
                    break;
                    default:
                        break;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        if(getArguments()!=null){
            orderType = getArguments().getInt("orderType");
            bookId = getArguments().getInt("bookId");
            chapterId = getArguments().getInt("chapterId");
        }
        //empty view
        if(chapterId>0){
            commentAdapter.setEmptyView(new EmptyView(this)
                    .setEmptyImage(R.mipmap.show_no_comment)
                    .setEmptyStringPrompt("Be the first to Comment.")
                    .getView());
        }else {
            commentAdapter.setEmptyView(new EmptyView(this)
                    .setEmptyImage(R.mipmap.show_no_comment)
                    .setEmptyStringPrompt("Be the first to Review.")
                    .getView());
        }

        // Every later request and tap reads the token and the login flag from the "login_info"
        // store through this instance.
        spUtils = SPUtils.getInstance(getContext(),"login_info");

        getCommentList();//评论列表

        //登录成功
        RxBusTransport.getInstance().subscribe(this, LoginSucRx.class, rx -> {
            // After a login the list starts again from page 1, so getCommentList fetches it with
            // the new token.
            commentListRe.setPageIndex(1);
            getCommentList();
        }, throwable -> {
        });

        //喜欢或不喜欢add
        RxBusTransport.getInstance().subscribe(this, LikeSucRx.class, rx -> {
            // Sets the liked state on every row with the matching id and changes its count by one.
            // Like type 1 adds one and any other value takes one away, so a row with 5 likes
            // becomes 6 on a like and 4 on an unlike.
            if(rx!=null&&commentAdapter!=null){
                //动态更改点赞状态
                for(CommentItemBean bean:commentAdapter.getData()){
                    if(bean.getId()==rx.getId()){
                        bean.setAuthorIslike(rx.getLikeType());
                        if(rx.getLikeType()==1){
                            bean.setLikeCount(bean.getLikeCount()+1);
                        }else{
                            bean.setLikeCount(bean.getLikeCount()-1);
                        }
                    }
                }
                commentAdapter.notifyDataSetChanged();
            }
        }, throwable -> {
        });

        //评论加1通知
        RxBusTransport.getInstance().subscribe(this, ReplySucRx.class, rx -> {
            if(rx!=null&&commentAdapter!=null){
                //动态更改评论数
                for(CommentItemBean bean:commentAdapter.getData()){
                    if(bean.getId()==rx.getId()){
                        // Every matching row gains one reply, then the whole list is redrawn.
                        bean.setCommentReplyNumber(bean.getCommentReplyNumber()+1);
                    }
                }
                commentAdapter.notifyDataSetChanged();
            }
        }, throwable -> {
        });



        //评论成功通知
        RxBusTransport.getInstance().subscribe(this, CommentSucRx.class, rx -> {
            // Only the order-1 list receives new comments. Chapter lists mark the bean as a
            // chapter comment first, then it goes in at index 0 and the list scrolls to it.
            if(rx.getBean()!=null&&orderType==1){
                if(chapterId>0){
                    rx.getBean().getData().setChapter(true);
                }
                commentAdapter.getData().add(0,rx.getBean().getData());
                commentAdapter.notifyDataSetChanged();
                rv_comment_list.smoothScrollToPosition(0);
            }
        }, throwable -> {
        });

    }




    /**
     * Chapter id wins over book id: with chapterId 12 and bookId 7 the request carries id 12 and
     * type 2. initListView in the base class sends the request.
     */
    private void getCommentList() {
        //1.评书   2评章
        if(chapterId>0){
            commentListRe.setId(chapterId);
            commentListRe.setType(2);
        }else{
            commentListRe.setId(bookId);
            commentListRe.setType(1);
        }
        commentListRe.setOrderType(orderType);
        commentListRe.setAccessToken(spUtils.getString("cache:token"));
        initListView(commentListRe, swipe_refresh, commentAdapter, rv_comment_list);
    }


    @Override
    protected MvpPresenter createPresenter() {
        return createCommentPresenter();
    }

    protected CommentPresenter createCommentPresenter() {
        return new CommentPresenter();
    }

    @Override
    public void showNetDialog() {
        showNetWorkDialog();
    }

    @Override
    public void hideNetDialog() {
        hideNetWorkDialog();
    }

    @Override
    public void getDataErr(String msg, Object data) {

    }

    @Override
    public void showToast(String s) {

    }

    /**
     * On page 1, commentList is rebuilt in order from the weighted rows, then the liked rows, then
     * the page rows, and the whole list is passed on. On later pages only the new page rows are
     * passed. The total count also goes to the listener.
     */
    public void getListDataSc(BookCommentBean bean) {
        if(bean!=null&&bean.getData()!=null){
            if(commentListRe.getPageIndex()==1){
                commentList.clear();//清楚缓存数据
                if(bean.getData().getCommentTOs_weight()!=null&&bean.getData().getCommentTOs_weight().size()>0){
                    commentList.addAll(bean.getData().getCommentTOs_weight());
                }
                if(bean.getData().getCommentTOs_like()!=null&&bean.getData().getCommentTOs_like().size()>0){
                    commentList.addAll(bean.getData().getCommentTOs_like());
                }
                bean.getData().getPageInfo();
                if(bean.getData().getPageInfo()!=null){
                    commentList.addAll(bean.getData().getPageInfo().getList());
                }
            }
            // The chapter flag is set on all of commentList and, on later pages, also on the new
            // page rows, because this method does not add them to commentList.
            if(chapterId>0){
                for(CommentItemBean bean1:commentList){
                    bean1.setChapter(true);
                }
                if(commentListRe.getPageIndex()!=1&&bean.getData().getPageInfo()!=null){
                    for(CommentItemBean bean1:bean.getData().getPageInfo().getList()){
                        bean1.setChapter(true);
                    }
                }
            }
            if(commentListRe.getPageIndex()==1){
                getListDataSC(commentListRe,swipe_refresh,commentAdapter,commentList,bean.getData().getTotal());
            }else{
                if(bean.getData().getPageInfo()!=null){
                    getListDataSC(commentListRe,swipe_refresh,commentAdapter,bean.getData().getPageInfo().getList(),bean.getData().getTotal());
                }
            }

            if(mListener!=null){//通知更新总评论数量
                mListener.onCommentTotal(bean.getData().getTotal());
            }
        }
    }

    @Override
    public void getListDataErr(String msg, int code) {
        getListDataERR(commentListRe,swipe_refresh,commentAdapter,msg);
    }

    /**
     * Only a like shows a toast. Both cases post a LikeSucRx, and this fragment's own subscriber
     * updates the row from it.
     */
    @Override
    public void addCommentVoteSuc(BaseBean bean) {
        if(type==1){
            ToastUtil.show(getContext(),getString(R.string.like_success));
        }
        RxBusTransport.getInstance().post(new LikeSucRx(type,mTempId));
    }

    @Override
    public void createCommentSuc(CreateCommentSucBean bean) {

    }

    @Override
    public void createReplySuc(CreateReplySucBean bean) {

    }

    @Override
    public void showCommentStat(CommentStat commentStat) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the RxBus subscriptions that initData registered with this fragment as owner.
        RxBusTransport.getInstance().unSubscribe(this);
    }


    /**
     * The listener receives the total comment count after each successful load.
     */
    public void setOnCommentListener(CommentFragment.CommentListener listener){
        this.mListener = listener;
    }

    @Override
    public void deleteOwnerCommentReplySuc(BaseBean bean) {
        // After a delete the list reloads from page 1 rather than removing the row locally.
        commentListRe.setPageIndex(1);
        initListView(commentListRe, swipe_refresh, commentAdapter, rv_comment_list);
        ToastUtil.showCustomToast(getContext(),"Deleted");
    }

    @Override
    public void commentReportSuc(BaseBean bean) {
        ToastUtil.showCustomToast(getContext(),"We received your report, our admin will deal with it as soon as possible. ");
    }
}
