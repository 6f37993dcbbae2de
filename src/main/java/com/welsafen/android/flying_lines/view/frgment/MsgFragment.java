package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.InboxBean;
import com.welsafen.android.flying_lines.bean.InboxReadBean;
import com.welsafen.android.flying_lines.bean.UnreadMessageBean;
import com.welsafen.android.flying_lines.presenter.MsgPresenter;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.util.TitleBuilder;
import com.welsafen.android.flying_lines.view.FgtActivity;
import com.welsafen.android.flying_lines.view.adapter.InboxAdapter;
import com.welsafen.android.flying_lines.view.iview.IMsgView;
import com.welsafen.android.flying_lines.widget.EmptyView;

import java.util.ArrayList;

/**
 * Message centre (id 9): rows for notifications (id 89), likes (37) and mentions (38) with their
 * unread counts, and below them the station letters (inbox). The letters are marked read on the
 * server once they have been shown; the counts are refreshed whenever the screen returns.
 */
public class MsgFragment extends MySupportFragment<IMsgView, MsgPresenter> implements IMsgView {
    private TextView tv_notifications_unread;
    private TextView tv_likes_unread;
    private TextView tv_mentions_unread;
    private SwipeRefreshLayout swipe_refresh;
    private InboxAdapter inboxAdapter;

    @Override
    protected int getLayout() {
        return R.layout.fragment_msg;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return new MsgPresenter();
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        new TitleBuilder(view)
                .setLeftImage(R.mipmap.ic_back_black)
                .setTitleText("Messages")
                .setTitleLineVisible(true)
                .build();
        tv_notifications_unread = view.findViewById(R.id.tv_notifications_unread);
        tv_likes_unread = view.findViewById(R.id.tv_likes_unread);
        tv_mentions_unread = view.findViewById(R.id.tv_mentions_unread);
        view.findViewById(R.id.cl_msg_notifications).setOnClickListener(v -> FgtActivity.startActivity(getContext(), 89));
        view.findViewById(R.id.cl_msg_likes).setOnClickListener(v -> FgtActivity.startActivity(getContext(), 37));
        view.findViewById(R.id.cl_msg_mentions).setOnClickListener(v -> FgtActivity.startActivity(getContext(), 38));
        RecyclerView rv_inbox = view.findViewById(R.id.rv_inbox);
        rv_inbox.setLayoutManager(new LinearLayoutManager(getContext()));
        inboxAdapter = new InboxAdapter(new ArrayList<>(), getContext());
        rv_inbox.setAdapter(inboxAdapter);
        swipe_refresh = view.findViewById(R.id.swipe_refresh);
        initSwipeRefreshLayout(swipe_refresh);
        swipe_refresh.setOnRefreshListener(() -> ((MsgPresenter) mPresenter).getInbox());
    }

    @Override
    protected void initData() {
        ((MsgPresenter) mPresenter).getInbox();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MsgPresenter) mPresenter).getUnreadMessage();
    }

    @Override
    public void showInbox(InboxBean inboxBean) {
        swipe_refresh.setRefreshing(false);
        if (inboxBean.getData() == null || inboxBean.getData().isEmpty()) {
            inboxAdapter.setEmptyView(new EmptyView(this).setEmptyImage(R.mipmap.show_no_books)
                    .setEmptyStringPrompt("No messages yet").getView());
            inboxAdapter.setNewData(new ArrayList<>());
            return;
        }
        inboxAdapter.setNewData(inboxBean.getData());
        // The letters now on screen count as read.
        ((MsgPresenter) mPresenter).getReadInbox();
    }

    @Override
    public void showReadInbox(InboxReadBean inboxReadBean) {
        ((MsgPresenter) mPresenter).getUnreadMessage();
    }

    @Override
    public void showUnreadMessage(UnreadMessageBean unreadMessageBean) {
        UnreadMessageBean.DataDTO data = unreadMessageBean.getData();
        if (data == null) {
            return;
        }
        showCount(tv_notifications_unread, data.getFeedback() + data.getSysMessages());
        showCount(tv_likes_unread, data.getLikes());
        showCount(tv_mentions_unread, data.getMentions());
    }

    private void showCount(TextView badge, int count) {
        badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        badge.setText(count > 99 ? "99+" : String.valueOf(count));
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
    public void getDataErr(String msg, Object o) {
        swipe_refresh.setRefreshing(false);
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(getContext(), msg);
    }
}
