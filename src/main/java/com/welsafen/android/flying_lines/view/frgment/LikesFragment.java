/*
 * Shows the likes received on the user's comments in a pull-to-refresh list. initData requests the
 * data through LikesPresenter with the token stored in login_info, and each swipe repeats that
 * request. Results land in showMsgVotes, which replaces the list, stops the spinner and posts
 * LikesRx. Tapping an item opens FgtActivity with code 7 and a bundle of ids chosen by the item's
 * topic type.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.selvenor.base.MvpPresenter;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.MsgVoteBean;
import com.welsafen.android.flying_lines.bean.rxbus.LikesRx;
import com.welsafen.android.flying_lines.presenter.LikesPresenter;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.util.TitleBuilder;
import com.welsafen.android.flying_lines.view.FgtActivity;
import com.welsafen.android.flying_lines.view.adapter.LikesAdapter;
import com.welsafen.android.flying_lines.view.iview.ILikesView;
import com.welsafen.android.flying_lines.widget.EmptyView;

import java.util.ArrayList;
import java.util.List;

public class LikesFragment extends MySupportFragment<ILikesView, LikesPresenter> implements ILikesView{


    @BindView(R.id.rv_likes_list)
    RecyclerView rv_likes_list;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    private LikesAdapter likesAdapter;
    /**
     * Initial backing list for the adapter; showMsgVotes replaces the data through setNewData.
     */
    private List<MsgVoteBean.MsgVoteItemBean> mList=new ArrayList<>();
    @Override
    protected int getLayout() {
        return R.layout.fragment_likes;
    }
    @Override
    protected MvpPresenter createPresenter() {
        return createLikesPresenter();
    }
    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        new TitleBuilder(view).setLeftImage(R.mipmap.ic_back_black).setTitleText("Likes").build();
        rv_likes_list.setLayoutManager(new LinearLayoutManager(getContext()));
        likesAdapter = new LikesAdapter(R.layout.item_likes_details,mList);
        rv_likes_list.setAdapter(likesAdapter);
        likesAdapter.setEmptyView(new EmptyView(this)
                .setEmptyImage(R.mipmap.show_no_likes)
                .getView());
        // Null items are ignored. Novel topics pass the book and comment ids; chapter topics also
        // pass the chapter id and number; any other type opens the page with an empty bundle.
        likesAdapter.setOnItemClickListener((adapter, view1, position) -> {
            MsgVoteBean.MsgVoteItemBean msgVoteItemBean = likesAdapter.getItem(position);
            if(msgVoteItemBean!=null){
                Bundle bundle=new Bundle();
                if(msgVoteItemBean.getTopicType().equals("novel")){
                    bundle.putInt("bookId",msgVoteItemBean.getNovelId());
                    bundle.putInt("commentId",msgVoteItemBean.getCommentId());
                }else if(msgVoteItemBean.getTopicType().equals("chapter")){
                    bundle.putInt("bookId",msgVoteItemBean.getNovelId());
                    bundle.putInt("chapterId",msgVoteItemBean.getChapterId());
                    bundle.putInt("chapterNum",msgVoteItemBean.getChapterNumber());
                    bundle.putInt("commentId",msgVoteItemBean.getCommentId());
                }
                FgtActivity.startActivity(getContext(), 7,bundle);
            }
        });
        initSwipeRefreshLayout(swipe_refresh);
    }

    @Override
    protected void initData() {
        // The same token feeds both the first load and every refresh.
        SPUtils spUtils=SPUtils.getInstance(getContext(),"login_info");
        ((LikesPresenter) mPresenter).getMessagesVote(spUtils.getString("cache:token"));
        // Guards the listener setup in case the layout lacks the refresh view.
        if (swipe_refresh!=null){
            swipe_refresh.setOnRefreshListener(() -> ((LikesPresenter) mPresenter).getMessagesVote(spUtils.getString("cache:token")));
        }
    }
    protected LikesPresenter createLikesPresenter(){
        return new LikesPresenter() ;
    }
    @Override
    public void showNetDialog() {

    }

    @Override
    public void hideNetDialog() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void getDataErr(String err, Object object) {
        swipe_refresh.setRefreshing(false);
    }

    @Override
    public void showMsgVotes(MsgVoteBean msgVoteBean) {
        likesAdapter.setNewData(msgVoteBean.getData());
        swipe_refresh.setRefreshing(false);
        RxBusTransport.getInstance().post(new LikesRx());
    }
}
