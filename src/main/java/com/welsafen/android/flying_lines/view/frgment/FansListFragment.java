/*
 * Shows a novel's fan ranking, with the top three in a podium header, later ranks in a
 * RecyclerView, and the signed-in user's own rank and contribution in a footer row. initData reads
 * the novel id and status from the arguments, then asks FansListPresenter for the ranking, the
 * gift catalogue and recent gift records. The presenter answers through the IFansListView
 * callbacks, which render the ranking or store data in fields. The Pump Up button opens a bottom
 * gift dialog built from that stored data, and a successful gift closes it, shows a reward dialog
 * and reloads the ranking. Login state, token and balance are read from the "login_info" SPUtils
 * store, and a LoginSucRx event repeats the three loads.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.UIUtil;
import com.selvenor.tool.glide.ImageLoadHelper;
import com.selvenor.widget.GridSpacingItemDecoration;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.FansListBean;
import com.welsafen.android.flying_lines.bean.GiftAndVoteBean;
import com.welsafen.android.flying_lines.bean.GiftListBean;
import com.welsafen.android.flying_lines.bean.rxbus.DisCountRx;
import com.welsafen.android.flying_lines.bean.rxbus.LoginSucRx;
import com.welsafen.android.flying_lines.bean.rxbus.RefreshScoreRx;
import com.welsafen.android.flying_lines.presenter.FansListPresenter;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.util.TitleBuilder;
import com.welsafen.android.flying_lines.util.TypefaceUtils;
import com.welsafen.android.flying_lines.view.LoginActivity;
import com.welsafen.android.flying_lines.view.adapter.FansListAdapter;
import com.welsafen.android.flying_lines.view.adapter.GiftListAdapter;
import com.welsafen.android.flying_lines.view.iview.IFansListView;
import com.welsafen.android.flying_lines.widget.CircleImageView;
import com.welsafen.android.flying_lines.widget.dialog.DialogUtil;
import com.welsafen.android.flying_lines.widget.nicedialog.BaseNiceDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.NiceDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.ViewConvertListener;
import com.welsafen.android.flying_lines.widget.nicedialog.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FansListFragment extends MySupportFragment<IFansListView, FansListPresenter> implements IFansListView {
    @BindView(R.id.iv_fans_avatar_1)
    ImageView iv_fans_avatar_1;
    @BindView(R.id.tv_fans_rank_1_name)
    TextView tv_fans_rank_1_name;
    @BindView(R.id.tv_fans_rank_1_score)
    TextView tv_fans_rank_1_score;
    @BindView(R.id.ll_fans_rank_one_score)
    LinearLayout ll_fans_rank_one_score;
    @BindView(R.id.iv_fans_avatar_2)
    ImageView iv_fans_avatar_2;
    @BindView(R.id.ll_fans_rank_two)
    LinearLayout ll_fans_rank_two;
    @BindView(R.id.tv_fans_rank_2_name)
    TextView tv_fans_rank_2_name;
    @BindView(R.id.tv_fans_rank_2_score)
    TextView tv_fans_rank_2_score;
    @BindView(R.id.iv_fans_avatar_3)
    ImageView iv_fans_avatar_3;
    @BindView(R.id.ll_fans_rank_three)
    LinearLayout ll_fans_rank_three;
    @BindView(R.id.tv_fans_rank_3_name)
    TextView tv_fans_rank_3_name;
    @BindView(R.id.tv_fans_rank_3_score)
    TextView tv_fans_rank_3_score;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.rv_fans_list)
    RecyclerView rv_fans_list;
    @BindView(R.id.tv_fans_rank_2_no)
    TextView tv_fans_rank_2_no;
    @BindView(R.id.tv_fans_rank_3_no)
    TextView tv_fans_rank_3_no;
    @BindView(R.id.tv_user_rank)
    TextView tv_user_rank;
    @BindView(R.id.tv_user_contribute)
    TextView tv_user_contribute;
    @BindView(R.id.iv_user_head)
    ImageView iv_user_head;
    @BindView(R.id.tv_no_fans_show)
    TextView tv_no_fans_show;
    /**
     * Store named "login_info", created in initData; it must exist before any presenter callback
     * or click reads the token, user id or balance from it.
     */
    private SPUtils spUtils;
    /**
     * Read from the "novelId" argument; stays 0 when the fragment has no arguments, and every
     * presenter request sends it.
     */
    private int novelId;
    /**
     * Only read by the reward dialog, where a value of 0 together with specialType 1 picks the
     * special success text.
     */
    private int novelStatus;
    /**
     * Shared by every gift dialog's adapter; the selection flag lives on the beans themselves, so
     * it must be reset after a gift is sent and when the dialog closes.
     */
    private List<GiftListBean.DataBean> mGiftList = new ArrayList<>();
    /**
     * Holds only rankings from the fourth place on; places one to three go to the podium views.
     */
    FansListAdapter fansAdapter;
    /**
     * Backing list handed to fansAdapter in initView; showFansList refills it in place rather than
     * replacing it.
     */
    List<FansListBean.DataBean.FansRankingsBean> mList = new ArrayList<>();
    /**
     * Gift chosen in the open dialog; the Send branch sends it and giveGiftSuc passes it to the
     * reward dialog. It is null when the dialog opens and again after a gift succeeds.
     */
    private GiftListBean.DataBean giftItem;
    /**
     * Set when the gift dialog is shown and cleared in giveGiftSuc, so a success with no open
     * dialog skips the dismiss and reset step.
     */
    private BaseNiceDialog giftDialog;
    /**
     * Latest recent-gift response; it is read only when the gift dialog is built, so a dialog
     * opened before it arrives has no flipper rows.
     */
    private GiftAndVoteBean giftAndVoteBean;

    @Override
    protected int getLayout() {
        return R.layout.fragment_fans_list;
    }

    /**
     * Returns a new FansListPresenter on each call, through createPresenter.
     */
    @Override
    protected MvpPresenter getPresenter() {
        return createPresenter();
    }

    /**
     * Sets up the title bar, whose title icon opens a help sheet, and binds the list adapter to
     * mList before any data arrives.
     */
    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        new TitleBuilder(view).setLeftImage(R.mipmap.ic_back_black)
                .setTitleText("Top Fans")
                .setTitleImage(R.mipmap.plume_help_icon)
                .setTitleOnClickListener(v -> {
                    // The bottom help sheet is closed by its own confirm button; nothing else
                    // reacts to it.
                    Dialog dialog = DialogUtil.showBottomDialog(getActivity(), R.layout.custom_ranking_help);
                    (dialog.findViewById(R.id.btn_confirm)).setOnClickListener(view1 -> dialog.dismiss());
                })
                .setTitleLineVisible(true)
                .build();
        fansAdapter = new FansListAdapter(R.layout.item_fans_list, mList);
        rv_fans_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_fans_list.setAdapter(fansAdapter);
    }

    /**
     * Arguments are read first because novelId feeds every request below; spUtils is created
     * before the requests because each one reads the cached token.
     */
    @Override
    protected void initData() {
        if (getArguments() != null) {
            // Bundle.getInt returns 0 for a missing key, so an absent id reaches the presenter as
            // 0.
            novelId = getArguments().getInt("novelId");
            novelStatus = getArguments().getInt("novelStatus");
        }
        //获取缓存
        spUtils = SPUtils.getInstance(getContext(), "login_info");
        // After a login event the new token is used to reload the ranking, gift catalogue and gift
        // records, so the "my ranking" row and the records reflect the user who just signed in.
        // The error consumer ignores failures.
        RxBusTransport.getInstance().subscribe(this, LoginSucRx.class, loginSucRx -> {
            tv_confirm.setText("Pump Up");
            ((FansListPresenter) mPresenter).getFansList(novelId, spUtils.getString("cache:token"));
            ((FansListPresenter) mPresenter).getGiftList(novelId);
            ((FansListPresenter) mPresenter).getGiftAndVote(novelId, spUtils.getString("cache:token"));
        }, throwable -> {
        });
        ((FansListPresenter) mPresenter).getGiftList(novelId);
        ((FansListPresenter) mPresenter).getFansList(novelId, spUtils.getString("cache:token"));
        ((FansListPresenter) mPresenter).getGiftAndVote(novelId, spUtils.getString("cache:token"));
        tv_confirm.setText("Pump Up");
    }

    /**
     * Reports this screen to Firebase Analytics on every resume, with "TopFansPage" as the screen
     * class name.
     */
    @Override
    public void onResume() {
        super.onResume();
        //粉丝排名页面
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        firebaseAnalytics.setCurrentScreen(getActivity(), "粉丝排名页面", "TopFansPage");

    }

    /**
     * The flag "isInfoSplashActivity" is written as 3 to the default SPUtils store, not to
     * "login_info", before the login check. The user counts as signed in when either the is_login
     * flag is true or a user id is cached; otherwise LoginActivity is opened and no dialog
     * appears.
     */
    @OnClick({R.id.tv_confirm})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_confirm) {
            SPUtils.getInstance(getActivity()).put("isInfoSplashActivity", 3);
            if (spUtils.getBoolean("cache:is_login") || !TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
                showGiftDialog();
                Bundle bundle = new Bundle();
                bundle.putString("Element", "PumpUpBtn");
                // Logs the event "fl_ranking_improve" with Element set to "PumpUpBtn", only on the
                // signed-in path.
                FirebaseAnalytics.getInstance(MyApplication.getContext()).logEvent("fl_ranking_improve", bundle);
            } else {
                startIntent(LoginActivity.class);
            }
        }
    }

    protected FansListPresenter createPresenter() {
        return new FansListPresenter();
    }

    @Override
    public void showNetDialog() {
        showNetWorkDialog();
    }

    @Override
    public void hideNetDialog() {
        hideNetWorkDialog();
    }

    /**
     * Presenter errors and toast messages produce no visible change on this screen.
     */
    @Override
    public void getDataErr(String string, Object obj) {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * A null response or null data leaves every view unchanged. Each podium row is shown only when
     * that place exists. With five rankings, indices 0 to 2 fill rows one to three and subList(3,
     * 5) moves places four and five into the list. With two rankings only rows one and two appear
     * and the list is not updated.
     */
    @Override
    public void showFansList(FansListBean fansListBean) {
        if (fansListBean != null && fansListBean.getData() != null) {
            if (fansListBean.getData().getFansRankings() != null && fansListBean.getData().getFansRankings().size() > 0) {
                tv_no_fans_show.setVisibility(View.GONE);
                if (fansListBean.getData().getFansRankings().size() >= 1) {
                    ll_fans_rank_one_score.setVisibility(View.VISIBLE);
                    tv_fans_rank_1_name.setText(fansListBean.getData().getFansRankings().get(0).getUserName());
                    ImageLoadHelper.loadImage(fansListBean.getData().getFansRankings().get(0).getUserAvatar(), iv_fans_avatar_1, R.mipmap.default_profile_avatar);
                    tv_fans_rank_1_score.setText(fansListBean.getData().getFansRankings().get(0).getTotalScore() + "");
                }
                if (fansListBean.getData().getFansRankings().size() >= 2) {
                    ll_fans_rank_two.setVisibility(View.VISIBLE);
                    // Places two and three have separate number labels that get the custom
                    // typeface; place one has no such label here.
                    TypefaceUtils.setTypeface(tv_fans_rank_2_no);
                    tv_fans_rank_2_name.setText(fansListBean.getData().getFansRankings().get(1).getUserName());
                    ImageLoadHelper.loadImage(fansListBean.getData().getFansRankings().get(1).getUserAvatar(), iv_fans_avatar_2, R.mipmap.default_profile_avatar);
                    tv_fans_rank_2_score.setText(fansListBean.getData().getFansRankings().get(1).getTotalScore() + "");
                }
                if (fansListBean.getData().getFansRankings().size() >= 3) {
                    ll_fans_rank_three.setVisibility(View.VISIBLE);
                    TypefaceUtils.setTypeface(tv_fans_rank_3_no);
                    tv_fans_rank_3_name.setText(fansListBean.getData().getFansRankings().get(2).getUserName());
                    ImageLoadHelper.loadImage(fansListBean.getData().getFansRankings().get(2).getUserAvatar(), iv_fans_avatar_3, R.mipmap.default_profile_avatar);
                    tv_fans_rank_3_score.setText(fansListBean.getData().getFansRankings().get(2).getTotalScore() + "");
                }
                if (fansListBean.getData().getFansRankings().size() > 3) {
                    mList.clear();
                    // addAll copies the element references out of the subList view, so mList does
                    // not depend on the response's own list after this call.
                    mList.addAll(fansListBean.getData().getFansRankings().subList(3, fansListBean.getData().getFansRankings().size()));
                    fansAdapter.setNewData(mList);
                }
                // The "my ranking" row is filled only when a user id is cached and the response
                // carries getMyRanking().
                if (!TextUtils.isEmpty(spUtils.getString("cache:user_id")) && fansListBean.getData().getMyRanking() != null) {
                    ImageLoadHelper.loadImage(fansListBean.getData().getMyRanking().getUserAvatar(), iv_user_head, R.mipmap.default_profile_avatar);
                    tv_user_rank.setText("Your ranking: " + fansListBean.getData().getMyRanking().getRanking());
                    tv_user_contribute.setText("Contributed: " + fansListBean.getData().getMyRanking().getTotalScore());
                }
            } else {
                tv_fans_rank_1_name.setText("Waiting For You");
                tv_no_fans_show.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(spUtils.getString("cache:user_id")) && fansListBean.getData().getMyRanking() != null) {
                    ImageLoadHelper.loadImage(fansListBean.getData().getMyRanking().getUserAvatar(), iv_user_head, R.mipmap.default_profile_avatar);
                    tv_user_rank.setText("No ranking");
                    tv_user_contribute.setText("Contributed: 0");
                }
            }

        }
    }

    /**
     * The list is refilled in place so any GiftListAdapter already built on mGiftList sees the new
     * items. A null response keeps the previous catalogue.
     */
    @Override
    public void showGiftList(GiftListBean giftListBean) {
        if (giftListBean != null && giftListBean.getData() != null) {
            mGiftList.clear();
            mGiftList.addAll(giftListBean.getData());
        }
    }

    /**
     * Any non-null BaseBean is handled as a successful gift. The dialog is closed and its
     * selection flags are cleared before the reward dialog appears, and giftItem is read by that
     * dialog before it is set to null.
     */
    @Override
    public void giveGiftSuc(BaseBean baseBean) {
        if (baseBean != null) {
            if (giftDialog != null) {
                giftDialog.dismiss();
                for (GiftListBean.DataBean dataBean : mGiftList) {
                    dataBean.setSelect(false);
                }
                giftDialog = null;
            }
            showRewardSuccessDialog(giftItem);
            giftItem = null;
            // Posts RefreshScoreRx(1) to RxBus subscribers, then asks again for the ranking and
            // gift records so the podium and the next dialog show the new gift.
            RxBusTransport.getInstance().post(new RefreshScoreRx(1));
            ((FansListPresenter) mPresenter).getFansList(novelId, spUtils.getString("cache:token"));
            ((FansListPresenter) mPresenter).getGiftAndVote(novelId, spUtils.getString("cache:token"));
        }
    }

    /**
     * Only stores the response; showGiftDialog reads it the next time the dialog is built.
     */
    @Override
    public void showGiftAndVotes(GiftAndVoteBean giftAndVoteBean) {
        this.giftAndVoteBean = giftAndVoteBean;
    }

    /**
     * Builds a full-width bottom dialog with a 0.5 dim. The send button's tag holds its mode: 1
     * sends the selected gift, 2 opens login and 3 starts a recharge. giftItem is cleared first so
     * a selection from an earlier dialog is not sent.
     */
    public void showGiftDialog() {
        giftItem = null;
        giftDialog = NiceDialog.init()
                .setLayoutId(R.layout.inflate_dailog_gift)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        ImageView iv_dialog_close = (ImageView) holder.getView(R.id.iv_dialog_close);
                        ViewFlipper vf_gift_list = (ViewFlipper) holder.getView(R.id.vf_gift_list);
                        RecyclerView rv_gift_list = (RecyclerView) holder.getView(R.id.rv_gift_list);
                        CircleImageView iv_user_head = (CircleImageView) holder.getView(R.id.iv_user_head);
                        TextView tv_user_gold = (TextView) holder.getView(R.id.tv_user_balance);
                        TextView tv_send_confirm = (TextView) holder.getView(R.id.tv_send_confirm);

                        iv_dialog_close.setOnClickListener(view -> dialog.dismiss());
                        // Four gift columns with 16 dp spacing; the decoration is added once, when
                        // the dialog view is converted.
                        rv_gift_list.setLayoutManager(new GridLayoutManager(getContext(), 4));
                        rv_gift_list.addItemDecoration(new GridSpacingItemDecoration(4, UIUtil.dp2px(getContext(), 16), true));
                        // This local store shadows the field of the same name but opens the same
                        // "login_info" store through the application context.
                        SPUtils spUtils = SPUtils.getInstance(MyApplication.getContext(), "login_info");
                        //头像
                        ImageLoadHelper.loadImage(spUtils.getString("cache:user_avatar"), iv_user_head, R.mipmap.default_profile_avatar);
                        GiftListAdapter giftListAdapter = new GiftListAdapter(R.layout.inflate_gift_item, mGiftList);
                        rv_gift_list.setAdapter(giftListAdapter);
                        // Marks only the clicked gift as selected, matching by id, and clears
                        // every other flag. For a cached user the cost is compared with the cached
                        // balance: a gift of 50 against a balance of 30 switches the button to
                        // "Top Up" (tag 3), while 30 against 30 keeps "Send" (tag 1), since the
                        // test is strictly greater. Without a user id the button keeps tag 2 while
                        // giftItem is still set.
                        giftListAdapter.setOnItemClickListener((adapter1, view, position) -> {
                            GiftListBean.DataBean item = giftListAdapter.getItem(position);
                            for (GiftListBean.DataBean inBean : mGiftList) {
                                if (inBean.getId() == item.getId()) {
                                    inBean.setSelect(true);
                                    giftItem = item;
                                    //如果是已经登录
                                    if (!TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
                                        if (item.getScore() > spUtils.getInt("cache:user_score")) {
                                            //余额不足
                                            tv_send_confirm.setText("Top Up");
                                            tv_send_confirm.setTag(3);
                                        } else {
                                            tv_send_confirm.setText("Send");
                                            tv_send_confirm.setTag(1);
                                        }
                                    }
                                } else {
                                    inBean.setSelect(false);
                                }
                            }
                            giftListAdapter.notifyDataSetChanged();
                        });
                        // Adds one flipper row per recent gift record. A GiftAndVoteBean with
                        // null data adds no rows.
                        if (giftAndVoteBean != null && giftAndVoteBean.getData() != null && giftAndVoteBean.getData().getGiftRecords() != null) {
                            for (GiftAndVoteBean.DataBean.GiftRecordsBean giftRecordsBean : giftAndVoteBean.getData().getGiftRecords()) {
                                View view = View.inflate(getContext(), R.layout.item_gift_list_looper, null);
                                TextView tv_user_name = view.findViewById(R.id.tv_user_name);
                                TextView tv_user_gift = view.findViewById(R.id.tv_user_gift);
                                tv_user_name.setText(giftRecordsBean.getUserName());
                                tv_user_gift.setText(giftRecordsBean.getGiftName());
                                vf_gift_list.addView(view);
                            }
                        }
                        // Balance and avatar come from cached values, not from a fresh request, so
                        // they show whatever was last stored.
                        if (!TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
                            ImageLoadHelper.loadImage(spUtils.getString("cache:user_avatar"), iv_user_head, R.mipmap.default_profile_avatar);
                            tv_user_gold.setText("Balance：" + spUtils.getInt("cache:user_score"));
                        }
                        // Both branches set a tag, so the click handler's unboxing of getTag
                        // always finds an Integer.
                        if (!TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
                            tv_send_confirm.setText("Send");
                            tv_send_confirm.setTag(1);
                        } else {
                            tv_send_confirm.setText("Sign In");
                            tv_send_confirm.setTag(2);
                        }
                        tv_send_confirm.setOnClickListener(v -> {
                            switch ((int) tv_send_confirm.getTag()) {
                                // Send does nothing until a gift has been picked; the dialog stays
                                // open until giveGiftSuc closes it.
                                case 1://赠送
                                    if (giftItem != null) {
                                        ((FansListPresenter) mPresenter).giveGift(novelId, giftItem.getId(), spUtils.getString("cache:token"));
                                    }
                                    break;
                                case 2://登录
                                    startIntent(LoginActivity.class);
                                    dialog.dismiss();
                                    break;
                                // Posts DisCountRx with the cached "recharge" value, 0 when
                                // absent, and leaves the gift dialog open.
                                case 3://充值
                                    int rechageType = spUtils.getInt("recharge", 0);
                                    RxBusTransport.getInstance().post(new DisCountRx(rechageType));
                                    break;
                            }
                        });
                        // Clears every selection flag when the dialog closes, so the next dialog
                        // shows no gift selected even when nothing was sent.
                        dialog.setOnDismissListener(() -> {
                            for (GiftListBean.DataBean inBean : mGiftList) {
                                inBean.setSelect(false);
                            }
                        });
                    }
                })
                .setWidth(UIUtil.getScreenWidth(getContext()))//显示宽度
                .setDimAmount(0.5f)//透明度
                .setAnimStyle(R.style.anim_bottom_menu)
                .setPosition(Gravity.BOTTOM)
                .show(getFragmentManager());
    }

    /**
     * Centered dialog confirming a sent gift. With a null gift only the confirm button is wired,
     * and the text and image keep their layout defaults. The special text needs both specialType 1
     * and novelStatus 0: a specialType 1 gift on a novel with status 2 shows the normal text.
     */
    private void showRewardSuccessDialog(GiftListBean.DataBean gift) {
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dailog_reward_success)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        TextView tv_confirm = (TextView) holder.getView(R.id.tv_confirm);
                        ImageView iv_gift_img = (ImageView) holder.getView(R.id.iv_gift_img);
                        TextView tv_send_gift_suc = (TextView) holder.getView(R.id.tv_send_gift_suc);
                        tv_confirm.setOnClickListener(view -> dialog.dismiss());
                        if (gift != null) {
                            if (gift.getSpecialType() == 1 && novelStatus == 0) {//说明是特权礼物
                                tv_send_gift_suc.setText(getString(R.string.send_gift_special));
                            } else {
                                tv_send_gift_suc.setText(getString(R.string.send_gift_normal));
                            }
                            // Falls back to the default gift icon when the gift image cannot be
                            // loaded.
                            ImageLoadHelper.loadImage(gift.getImgs(), iv_gift_img, R.mipmap.default_gift_icon);
                        }
                    }
                })
                .setWidth(UIUtil.getScreenWidth(getContext()))//显示宽度
                .setDimAmount(0.5f)//透明度
                .setAnimStyle(R.style.anim_bottom_menu)
                .setPosition(Gravity.CENTER)
                .show(getFragmentManager());
    }

}
