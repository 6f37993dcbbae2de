/*
 * Shows a two-column grid of advance-chapter products that can be unlocked with SP points, lets
 * the user pick one and buys it over the network. initInfo must supply the product bean before
 * initData runs, because initData builds goodsList1 from it. Each copied item's defaultSelection
 * flag (1 selected, 0 selectable, 2 locked) drives both the grid and which button is shown.
 * isShowSpNo compares the selected item's score with the cached SP balance to choose between the
 * buy button and the recharge button. toBuy posts the purchase, stores the returned goods in
 * userGoods and opens a success dialog, while RxBusTransport events carry login, VIP, recharge and
 * dismiss requests and bring in balance refreshes.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selvenor.base.MvpPresenter;
import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.selvenor.tool.ToastUtil;
import com.selvenor.tool.UIUtil;
import com.selvenor.ui.DialogMaker;
import com.selvenor.widget.GridSpacingItemDecoration;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.bean.ScoreBuyAdvBean;
import com.welsafen.android.flying_lines.bean.VipChapterProductBean;
import com.welsafen.android.flying_lines.bean.rxbus.DimissDialogRx;
import com.welsafen.android.flying_lines.bean.rxbus.DiologSpRx;
import com.welsafen.android.flying_lines.bean.rxbus.DisCountRx;
import com.welsafen.android.flying_lines.bean.rxbus.NewHomeFragmentBuriedRx;
import com.welsafen.android.flying_lines.bean.rxbus.PaySuccessRx;
import com.welsafen.android.flying_lines.bean.rxbus.RefreshScoreRx;
import com.welsafen.android.flying_lines.bean.rxbus.SpAdvSucRx;
import com.welsafen.android.flying_lines.constants.AppConfig;
import com.welsafen.android.flying_lines.net.ApiServices;
import com.welsafen.android.flying_lines.presenter.SpSubAdvancePresenter;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.util.TimeUtils;
import com.welsafen.android.flying_lines.view.FgtActivity;
import com.welsafen.android.flying_lines.view.LoginActivity;
import com.welsafen.android.flying_lines.view.NewBookDetailsActivity;
import com.welsafen.android.flying_lines.view.adapter.NovelSpSubChapterAdapter;
import com.welsafen.android.flying_lines.view.iview.ISpSubAdvanceView;
import com.welsafen.android.flying_lines.widget.EmptyView;
import com.welsafen.android.flying_lines.widget.nicedialog.BaseNiceDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.NiceDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.ViewConvertListener;
import com.welsafen.android.flying_lines.widget.nicedialog.ViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements ISpSubAdvanceView so the presenter can show and hide the network dialog through the
 * base class; showToast and getDataErr have empty bodies here.
 */
public class SpSubAdFragment extends MySupportFragment<ISpSubAdvanceView, SpSubAdvancePresenter> implements ISpSubAdvanceView {
    private static final String ARG_PARAM1 = "param1";

    @BindView(R.id.rv_chapter_sub_product1)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.tv_confirm_no)
    TextView tv_confirm_no;
    @BindView(R.id.ll_confirmed)
    LinearLayout ll_confirmed;
    @BindView(R.id.tv_lock_advance_num)
    TextView tv_lock_advance_num;
    @BindView(R.id.tv_lock_advance_num1)
    TextView tv_lock_advance_num1;
    @BindView(R.id.tv_lock_advance_tm)
    TextView tv_lock_advance_tm;
    @BindView(R.id.scl_view)
    NestedScrollView scl_view;
    @BindView(R.id.tv_sp_remaining_sum)
    TextView tv_sp;

    /**
     * Goods the user already holds for this book, from the product bean or from a successful
     * purchase; while non-null, isShowSpNo returns at once and the confirmed panel replaces both
     * buttons.
     */
    private VipChapterProductBean.DataBean.GoodsListBean userGoods;
    /**
     * goodsList is the server list; goodsList1 holds new beans built from it with the
     * four-argument constructor, and only goodsList1 has its selection flags changed and is shown
     * by the adapter.
     */
    private List<VipChapterProductBean.DataBean.GoodsListBean> goodsList, goodsList1;
    private NovelSpSubChapterAdapter mAdapter;
    private VipChapterProductBean mParam1;
    /**
     * Cached SP balance read from "cache:user_score"; initData leaves it at 0 when no user id is
     * stored, so any positive score then shows the recharge button.
     */
    private int mSp;
    private SPUtils spUtils;
    /**
     * Set by initInfo; the value 1 makes the success dialog post PaySuccessRx(4) instead of
     * opening the book details screen.
     */
    private int openType;

    @Override
    protected MvpPresenter createPresenter() {
        // Delegates to createAdvancePresenter, which is protected and can be overridden to supply
        // a different presenter.
        return createAdvancePresenter();
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    @Override
    protected int getLayout() {
        return R.layout.fragment_sp_sub_ad;
    }

    @Override
    protected void initView(View view) {
        // On a DiologSpRx event, rereads the balance and reruns isShowSpNo for every item flagged
        // 1, so the buttons follow the new balance; it relies on spUtils and goodsList1 having
        // been set by initData, and errors are ignored.
        RxBusTransport.getInstance().subscribe(this, DiologSpRx.class, o ->
        {
            if (o != null) {
                mSp = spUtils.getInt("cache:user_score");
                tv_sp.setText(mSp + " SP");

                for (int i = 0; i < goodsList1.size(); i++) {
                    VipChapterProductBean.DataBean.GoodsListBean goodsListBean = goodsList1.get(i);
                    if (goodsListBean.getDefaultSelection() == 1) {
                        isShowSpNo(goodsListBean.getScore());
                    }
                }
            }
        }, throwable -> {

        });

        initListener();
    }

    @Override
    protected void initData() {
        // The "login_info" preferences hold the user id, score, VIP flag and recharge value read
        // throughout this fragment.
        spUtils = SPUtils.getInstance(getContext(), "login_info");
        //判断是否已经登录
        if (!TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
            mSp = spUtils.getInt("cache:user_score");
            tv_sp.setText(mSp + " SP");
        } else {
            tv_sp.setText("--");
        }

        // mParam1 must already have been set through initInfo before this point.
        userGoods = mParam1.getData().getUserGoods();
        goodsList = mParam1.getData().getGoodsList();
        if (goodsList.size() > 0) {
            goodsList1 = new ArrayList<>();
            for (int i = 0; i < goodsList.size(); i++) {
                VipChapterProductBean.DataBean.GoodsListBean goodsListBean = goodsList.get(i);
                // Each copy carries only chapter number, id, name and score; the selection flag is
                // set below.
                goodsList1.add(new VipChapterProductBean.DataBean.GoodsListBean(goodsListBean.getChapterNumber(), goodsListBean.getId(), goodsListBean.getName(), goodsListBean.getScore()));
            }
        } else {
            // With no products, only the buy button is shown and the adapter falls back to its
            // empty view.
            goodsList1 = new ArrayList<>();
            tv_confirm.setVisibility(View.VISIBLE);
            tv_confirm_no.setVisibility(View.GONE);
            ll_confirmed.setVisibility(View.GONE);
        }

        // When goods are already owned, the item whose chapterNumber matches is flagged 1 and
        // every other item 2, so nothing else can be picked; with owned chapterNumber 10 and items
        // 5, 10, 20 the flags become 2, 1, 2.
        if (userGoods != null) {
            //说明当前章节已经付费了
            for (int i = 0; i < goodsList1.size(); i++) {
                VipChapterProductBean.DataBean.GoodsListBean goodsListBean = goodsList1.get(i);
                if (goodsListBean.getChapterNumber() != userGoods.getChapterNumber()) {
                    goodsListBean.setDefaultSelection(2);
                } else {
                    goodsListBean.setDefaultSelection(1);
                }
            }
        } else {
            // With nothing owned, the first item is preselected.
            if (goodsList1.size() > 0) {
                goodsList1.get(0).setDefaultSelection(1);
            }
        }

        // Picks the button for the preselected item; when userGoods is set, isShowSpNo returns
        // without changing anything.
        if (goodsList1.size() > 0) {
            for (int i = 0; i < goodsList1.size(); i++) {
                if (goodsList1.get(i).getDefaultSelection() == 1) {
                    isShowSpNo(goodsList1.get(i).getScore());
                }
            }
        }


        mAdapter = new NovelSpSubChapterAdapter(goodsList1);
        mAdapter.setEmptyView(new EmptyView(getActivity()).setEmptyImage(R.mipmap.no_vip_chapter_product).getView());
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, UIUtil.dp2px(MyApplication.getContext(), 15), UIUtil.dp2px(MyApplication.getContext(), 10), false));
        mRecyclerView.setHasFixedSize(true);
        // Disabling nested scrolling lets the outer NestedScrollView scroll the grid together with
        // the rest of the page.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        mAdapter.setOnItemClickListener((adapter, view, position) ->
        {
            VipChapterProductBean.DataBean.GoodsListBean goodsListBean = mAdapter.getData().get(position);
            // Taps on locked items are ignored.
            if (goodsListBean.getDefaultSelection() == 2) {
                return;
            }

            // The tapped item becomes 1 and every other non-locked item 0, so at most one
            // selectable item stays flagged 1; isShowSpNo then reevaluates the buttons from the
            // tapped item's score.
            for (VipChapterProductBean.DataBean.GoodsListBean bean : goodsList1) {
                // items marked 2 are not selectable
                if (bean.getDefaultSelection() == 2) {
                    continue;
                }

                if (goodsListBean.getId() == bean.getId()) {
                    bean.setDefaultSelection(1);
                    isShowSpNo(bean.getScore());
                } else {
                    bean.setDefaultSelection(0);
                }
            }

            mAdapter.notifyDataSetChanged();

            //说明当前章节已经付费了,并且是SP 解锁的
            if (userGoods != null) {
                // An owned product matches by either id or chapter number.
                if (goodsListBean.getId() == userGoods.getId() || goodsListBean.getChapterNumber() == userGoods.getChapterNumber()) {
                    if (userGoods.isScoreBuy()) {
                        tv_confirm.setVisibility(View.GONE);
                        tv_confirm_no.setVisibility(View.GONE);
                        ll_confirmed.setVisibility(View.VISIBLE);

                        // The name is joined to "Unlocked" with no space between them.
                        tv_lock_advance_num.setText(userGoods.getName() + "Unlocked");
                        tv_lock_advance_tm.setText("Valid until " + TimeUtils.millis2String(userGoods.getValidTimestamp()));
                        ll_confirmed.setEnabled(false);
                    } else {
                        //说明当前章节已经付费了,不是SP解锁
                        tv_confirm.setVisibility(View.GONE);
                        tv_confirm_no.setVisibility(View.GONE);
                        ll_confirmed.setVisibility(View.VISIBLE);

                        tv_lock_advance_tm.setVisibility(View.GONE);
                        tv_lock_advance_num.setVisibility(View.GONE);
                        tv_lock_advance_num1.setVisibility(View.VISIBLE);
                        tv_lock_advance_num1.setText(userGoods.getName() + "Unlocked");
                        ll_confirmed.setEnabled(false);
                    }
                }
            }
        });

        // Applies the same owned-goods panel at load, so it appears without a tap.
        if (userGoods != null) {
            //说明当前章节已经付费了,并且是SP 解锁的
            if (userGoods.isScoreBuy()) {
                tv_confirm.setVisibility(View.GONE);
                tv_confirm_no.setVisibility(View.GONE);
                ll_confirmed.setVisibility(View.VISIBLE);

                tv_lock_advance_num.setText(userGoods.getName() + "Unlocked");
                tv_lock_advance_tm.setText("Valid until " + TimeUtils.millis2String(userGoods.getValidTimestamp()));
                ll_confirmed.setEnabled(false);
            } else {
                //说明当前章节已经付费了,不是SP解锁
                tv_confirm.setVisibility(View.GONE);
                tv_confirm_no.setVisibility(View.GONE);
                ll_confirmed.setVisibility(View.VISIBLE);

                tv_lock_advance_tm.setVisibility(View.GONE);
                tv_lock_advance_num.setVisibility(View.GONE);
                tv_lock_advance_num1.setVisibility(View.VISIBLE);
                tv_lock_advance_num1.setText(userGoods.getName() + "Unlocked");
                ll_confirmed.setEnabled(false);
            }
        }

    }

    protected SpSubAdvancePresenter createAdvancePresenter() {
        return new SpSubAdvancePresenter();
    }

    @Override
    public void showToast(String msg) {
    }

    @Override
    public void getDataErr(String type, Object errData) {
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
     * Wires the two bottom buttons; called from initView.
     */
    public void initListener() {

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断是否已经登录
                if (TextUtils.isEmpty(spUtils.getString("cache:user_id"))) {
                    // Without a stored user id, opens login and posts DimissDialogRx so the
                    // hosting dialog closes.
                    getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                    RxBusTransport.getInstance().post(new DimissDialogRx());
                    return;
                }

                //判断是否是VIP
                if (spUtils.getInt("cache:userIsVip") != 1) {
                    //弹出VIP页面
                    showSubVip(getActivity());
                } else {
                    if (goodsList1.size() < 1) {
                        return;
                    }

                    // Starts a purchase for every item flagged 1.
                    for (VipChapterProductBean.DataBean.GoodsListBean bean : goodsList1) {
                        if (bean.getDefaultSelection() == 1) {
                            // buy
                            toBuy(bean.getId());
                        }
                    }
                }
            }
        });

        tv_confirm_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断是否是VIP
                if (spUtils.getInt("cache:userIsVip") != 1) {
                    //弹出VIP页面
                    showSubVip(getActivity());
                } else {
                    // 充值优惠页面
                    RxBusTransport.getInstance().post(new DisCountRx(spUtils.getInt("recharge", 0)));
                }

            }
        });
    }

    /**
     * Does nothing once goods are owned. A score above the balance shows the recharge button and
     * switches the balance colour; otherwise the buy button shows, so equal values count as
     * enough: score 50 with balance 30 gives recharge, score 30 with balance 30 gives buy.
     */
    public void isShowSpNo(int score) {
        if (userGoods != null) {
            return;
        }

        if (score > mSp) {
            tv_confirm_no.setVisibility(View.VISIBLE);
            tv_confirm.setVisibility(View.GONE);
            tv_sp.setTextColor(getActivity().getResources().getColor(R.color.color_fffb475a));
        } else {
            tv_confirm_no.setVisibility(View.GONE);
            tv_confirm.setVisibility(View.VISIBLE);
            tv_sp.setTextColor(getActivity().getResources().getColor(R.color.color_ff333333));
        }
    }

    /**
     * Sets no arguments; data must be handed over later through initInfo.
     */
    public static SpSubAdFragment newInstance() {
        SpSubAdFragment fragment = new SpSubAdFragment();

        return fragment;
    }

    /**
     * Has to be called before initData, which reads mParam1 without a null check.
     */
    public void initInfo(VipChapterProductBean productBean, int openType) {
        mParam1 = productBean;
        this.openType = openType;
    }

    /**
     * Shows a non-cancelable progress dialog, requests useScoreBuyAdv with the goods id on a new
     * thread and handles the reply on the main thread; onFinish dismisses the progress dialog.
     */
    public void toBuy(int val) {
        DialogMaker.getInstance().setCanCancelable(false).showProgressDialog(getActivity());
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .useScoreBuyAdv(val)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    protected void onSuccess(Object data) {
                        handleBuyResult((ScoreBuyAdvBean) data);
                    }

                    protected void handleBuyResult(ScoreBuyAdvBean result) {
                        if (result == null) {
                            return;
                        }

                        // A status other than 200 shows the server message and stops.
                        if (result.getStatus() != 200) {
                            ToastUtil.show(MyApplication.getContext(), result.getMessage());
                            return;
                        }

                        if (result.getData().getGoods() == null) {
                            return;
                        }
                        // Storing the bought goods makes later isShowSpNo calls return early.
                        userGoods = result.getData().getGoods();
                        //更新用户的积分
                        RxBusTransport.getInstance().post(new RefreshScoreRx());
                        // The goods' chapterNumber becomes the dialog's count and novelId its book
                        // id.
                        showSpSubSuccessDialog(new SpAdvSucRx(result.getData().getGoods().getChapterNumber(), result.getData().getGoods().getNovelId()));
                    }

                    @Override
                    protected void onFailure(String error, int status) {
                        ToastUtil.show(MyApplication.getContext(), error);
                    }

                    @Override
                    protected void onFinish() {
                        if (DialogMaker.isShowing()) {
                            DialogMaker.dismissProgressDialog();
                        }
                    }
                });
    }

    /**
     * Full-screen dialog whose confirm opens FgtActivity with page code 52 and tabSelect 1, then
     * posts DimissDialogRx and a NewHomeFragmentBuriedRx event.
     */
    private void showSubVip(FragmentActivity context) {
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_to_sub_vip)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.tv_confirm, view -> {
                            dialog.dismissAllowingStateLoss();
                            Bundle bundle = new Bundle();
                            bundle.putInt("tabSelect", 1);
                            FgtActivity.startActivity(context, 52,
                                    bundle);
                            RxBusTransport.getInstance().post(new DimissDialogRx());
                            RxBusTransport.getInstance().post(new NewHomeFragmentBuriedRx("advance privilege", "advance privilege",
                                    44, "Purchased VIP", 2, "VIP订阅点击", 1));
                        });
                    }
                })
                .setWidth(UIUtil.getScreenWidth(context))
                .setHeight(UIUtil.getScreenHeight(context))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_center_menu)
                .setPosition(Gravity.CENTER)
                .setOutCancel(true)
                .show(context.getSupportFragmentManager());
    }

    @Override
    public void onDestroy() {
        // Unsubscribing before super stops DiologSpRx events from reaching this fragment's views
        // after destruction.
        RxBusTransport.getInstance().unSubscribe(this);
        super.onDestroy();
    }

    public void showSpSubSuccessDialog(SpAdvSucRx advSucRx) {
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_sp_sub_success)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    @SuppressLint("StringFormatMatches")
                    protected void convertView(final ViewHolder holder, final BaseNiceDialog dialog) {
                        String totalStr = "You’ve unlocked " + advSucRx.getNum() + " advanced chapters with SP.";
                        String colorStr = "unlocked " + advSucRx.getNum() + " advanced";

                        Spannable wordToSpan = new SpannableString(totalStr);
                        // colorStr is built from the same count, so indexOf finds it; with count 3
                        // the text is "You’ve unlocked 3 advanced chapters with SP." and the bold
                        // coloured span runs from 7 to 26.
                        int start = totalStr.indexOf(colorStr);
                        int end = totalStr.indexOf(colorStr) + colorStr.length();
                        wordToSpan.setSpan(new StyleSpan(Typeface.BOLD), start, end,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        wordToSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FF333333")), start, end,
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        TextView tv_dec = holder.getView(R.id.tv_des);
                        tv_dec.setText(wordToSpan);
                        holder.setOnClickListener(R.id.tv_go_it, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Any openType other than 1 opens the book details for the bought
                                // book; type 1 posts PaySuccessRx(4) instead.
                                if (openType != 1) {
                                    List<BookItemBean> books = new ArrayList<>();
                                    BookItemBean bookB = new BookItemBean();
                                    bookB.setId(advSucRx.getBookId());
                                    books.add(bookB);
                                    Intent intent = new Intent(getActivity(), NewBookDetailsActivity.class);
                                    intent.putExtra("books", (Serializable) books);
                                    intent.putExtra("link", 1);
                                    getActivity().startActivity(intent);
                                } else {
                                    RxBusTransport.getInstance().post(new PaySuccessRx(4));
                                }
                                // In both cases the host is asked to close and this dialog is
                                // dismissed.
                                RxBusTransport.getInstance().post(new DimissDialogRx());
                                dialog.dismissAllowingStateLoss();
                            }
                        });
                    }
                })
                .setWidth(UIUtil.getScreenWidth(MyApplication.getContext()))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_center_menu)
                .setPosition(Gravity.CENTER)
                .setOutCancel(false)
                .show(getActivity().getSupportFragmentManager());
    }
}
