/*
 * Shows the signed-in user's free VIP screen: the cached avatar and name, the days left on the
 * subscription with its library names, unused three-day and seven-day cards, a capped grid of free
 * VIP library books, and a list of early-access books. loadData fills the header from the
 * "login_info" preferences and starts four presenter requests. Each request answers through its
 * own show callback, which stops the refresh spinner and shows or hides its section. The card
 * callback stores card ids that the click handler and the three-day dialog later send back through
 * userFreeVipCard. A successful redemption reloads the whole screen.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.selvenor.tool.UIUtil;
import com.selvenor.tool.glide.ImageLoadHelper;
import com.selvenor.widget.GridSpacingItemDecoration;
import com.selvenor.widget.LinearItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.bean.BookListPageBean;
import com.welsafen.android.flying_lines.bean.FreeVipCardBean;
import com.welsafen.android.flying_lines.bean.FreeVipInfoBean;
import com.welsafen.android.flying_lines.bean.NovelVipMembershipFreeListBean;
import com.welsafen.android.flying_lines.bean.OriginalType;
import com.welsafen.android.flying_lines.constants.AppConfig;
import com.welsafen.android.flying_lines.presenter.FreeVipPresenter;
import com.welsafen.android.flying_lines.util.RoundCornerImage;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.view.FgtActivity;
import com.welsafen.android.flying_lines.view.NewBookDetailsActivity;
import com.welsafen.android.flying_lines.view.WebActivity;
import com.welsafen.android.flying_lines.view.adapter.FreeVipUserInfoAdapter;
import com.welsafen.android.flying_lines.view.adapter.ThreeFreeVipDialogAdapter;
import com.welsafen.android.flying_lines.view.adapter.VipAdvanceBookAdapter;
import com.welsafen.android.flying_lines.view.iview.IFreeVipView;
import com.welsafen.android.flying_lines.widget.NovelCoverView;
import com.welsafen.android.flying_lines.widget.nicedialog.BaseNiceDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.NiceDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.ViewConvertListener;
import com.welsafen.android.flying_lines.widget.nicedialog.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Fragment that serves as the IFreeVipView of a FreeVipPresenter; the presenter is held in
 * mPresenter and is cast to FreeVipPresenter at every call.
 */
public class FreeVipFragment extends MySupportFragment<IFreeVipView, FreeVipPresenter> implements IFreeVipView {

    /**
     * Cap shared by both book sections. The grid shows at most this many books and forwards at
     * most this many to the detail screen, and each "more" link appears only when the server total
     * is greater than it.
     */
    private static final int MAX_BOOK_COUNT = 6;

    @BindView(R.id.ll_read_advance)
    LinearLayout llReadAdvance;
    @BindView(R.id.rv_read_advance)
    RecyclerView rvReadAdvance;
    @BindView(R.id.tv_read_advance_more)
    TextView tvReadAdvanceMore;
    @BindView(R.id.rv_vip_layout)
    RecyclerView freeVipInfoRecyclerView;
    @BindView(R.id.cl_vip_layout)
    ConstraintLayout mClVipLayout;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.rv_vip_free)
    RecyclerView recyclerView;
    @BindView(R.id.ll_vip_free)
    LinearLayout ll_vip_free;
    @BindView(R.id.tv_vip_more)
    TextView tv_vip_more;

    @BindView(R.id.tv_free_lib)
    TextView tv_free_lib;

    @BindView(R.id.ll_3_day_free_vip)
    LinearLayout ll_3_day_free_vip;

    @BindView(R.id.ll_7_day_free_vip)
    LinearLayout ll_7_day_free_vip;

    @BindView(R.id.ll_vip_sub_content)
    LinearLayout ll_vip_sub_content;

    @BindView(R.id.iv_zero_day_icon)
    ImageView mIvZeroDayIcon;

    @BindView(R.id.tv_time_remind)
    TextView mTvTimeRemindTitle;

    @BindView(R.id.tv_expire_time)
    TextView tvExpire;
    @BindView(R.id.tv_expire_day_mc)
    TextView tvExpireText;
    //订阅背景
    @BindView(R.id.view_free_vip_bg)
    View view_free_vip_bg;
    //订阅框
    @BindView(R.id.cv_vip_sub_card)
    CardView cv_vip_sub_card;
    @BindView(R.id.view_vip_line)
    View mViewVipLayoutBottomLine;
    @BindView(R.id.nsv_root)
    NestedScrollView nsv_root;
    /**
     * Grid adapter for the free VIP library; it gets its books from
     * showNovelVipMembershipFreeList.
     */
    private VipBookAdapter vipBookAdapter;
    /**
     * Preferences store read for the cached header; it is set in initData, so loadData must not
     * run before initData.
     */
    private SPUtils spUtils;
    @BindView(R.id.ll_3_day_free_vip_card)
    LinearLayout ll3DayFreeVipCard;
    @BindView(R.id.ll_7_day_free_vip_card)
    LinearLayout ll7DayFreeVipCard;
    /**
     * Three-day card ids from the last card-list response. They are cleared and refilled only when
     * that response reports a positive count, and both the redeem button and the quantity dialog
     * read them.
     */
    private List<String> mThreeCardIds = new ArrayList<>();

    /**
     * Adapter for the rows of subscription library names that showFreeVipInfoList splits out of a
     * single string.
     */
    private FreeVipUserInfoAdapter freeVipUserInfoAdapter;
    /**
     * Adapter for the early-access list; a click sends its whole data list to the detail screen.
     */
    VipAdvanceBookAdapter mVipAdvanceBookAdapter;
    /**
     * Three-day card count from the last card list; onCLick uses it to choose between the quantity
     * dialog and redeeming one card directly.
     */
    private int mThreeCount;
    /**
     * First seven-day card id. A later response that has a positive count but no ids leaves the
     * previous value in place.
     */
    private String mSevenCardId;

    @Override
    protected MvpPresenter createPresenter() {
        return createFreeVipPresenter();
    }

    /**
     * Sets up the three lists, their click handlers and the rounded card backgrounds. The content
     * itself arrives later through the show callbacks.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView(View v) {
        initSwipeRefreshLayout(swipe_refresh);
        swipe_refresh.setRefreshing(false);
        // The grid starts with no books until showNovelVipMembershipFreeList passes it the novels.
        vipBookAdapter = new VipBookAdapter(null);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Gives the three-column grid 10dp gaps.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, UIUtil.dp2px(getContext(), 10), true));
        recyclerView.setAdapter(vipBookAdapter);
        vipBookAdapter.setOnItemClickListener((adapter, view, position) -> {
            BookItemBean bean = vipBookAdapter.getItem(position);
            if (bean == null) {
                return;
            }

            ArrayList<BookItemBean> authorOtherBooks = new ArrayList<>();
            // Copies at most MAX_BOOK_COUNT books, which matches what getItemCount lets the grid
            // show. For example, with 10 books loaded only the first 6 go to the detail screen.
            for (int i = 0; i < MAX_BOOK_COUNT && i < vipBookAdapter.getData().size(); i++) {
                authorOtherBooks.add((BookItemBean) vipBookAdapter.getData().get(i));
            }
            Intent intent = new Intent(getActivity(), NewBookDetailsActivity.class);
            // The clicked position is stored under the "bookId" key next to the list, so the
            // detail screen receives an index into "books".
            intent.putExtra("bookId", position);
            intent.putExtra("books", authorOtherBooks);
            startActivity(intent);
        });
        mVipAdvanceBookAdapter = new VipAdvanceBookAdapter(null);
        rvReadAdvance.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvReadAdvance.addItemDecoration(new LinearItemDecoration(0, UIUtil.dp2px(getContext(), 10)));
        rvReadAdvance.setAdapter(mVipAdvanceBookAdapter);
        mVipAdvanceBookAdapter.setOnItemClickListener((adapter, view, position) -> {
            BookItemBean bean = (BookItemBean) mVipAdvanceBookAdapter.getItem(position);
            if (bean == null) {
                return;
            }

            ArrayList<BookItemBean> authorOtherBooks = new ArrayList<>();
            // Unlike the grid, every loaded early-access book is forwarded; no MAX_BOOK_COUNT cap
            // applies here.
            for (int i = 0; i < mVipAdvanceBookAdapter.getData().size(); i++) {
                authorOtherBooks.add((BookItemBean) mVipAdvanceBookAdapter.getData().get(i));
            }
            Intent intent = new Intent(getActivity(), NewBookDetailsActivity.class);
            intent.putExtra("bookId", position);
            intent.putExtra("books", authorOtherBooks);
            startActivity(intent);
        });

        freeVipUserInfoAdapter = new FreeVipUserInfoAdapter(null);
        freeVipInfoRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        freeVipInfoRecyclerView.setAdapter(freeVipUserInfoAdapter);

        // One rounded drawable with corner value 10 is built once and set as the background of
        // both card layouts.
        Drawable bg = RoundCornerImage.RoundCornerImage(getContext(), R.mipmap.bg_free_vip_card, 10, RoundCornerImage.HalfType.ALL);
        ll_3_day_free_vip.setBackground(bg);
        ll_7_day_free_vip.setBackground(bg);

    }

    @Override
    protected void initData() {
        // The preferences have to be loaded before loadData reads the cached avatar and name.
        spUtils = SPUtils.getInstance(MyApplication.getContext(), "login_info");
        loadData();
        // Pull-to-refresh reruns the full load. The spinner is cleared again by each show callback
        // and by getDataErr.
        swipe_refresh.setOnRefreshListener(() -> loadData());
    }

    private void loadData() {
        // The header comes from values cached in the login_info preferences, with the default
        // profile avatar as the fallback image.
        ImageLoadHelper.loadImage(spUtils.getString("cache:user_avatar"), iv_avatar, R.mipmap.default_profile_avatar);
        // After the header, four requests start. Their results arrive separately through
        // showFreeVipInfoList, showFreeVipCardList, showNovelVipMembershipFreeList and
        // showNovelFirstLookList.
        tv_user_name.setText(spUtils.getString("cache:user_name"));
        ((FreeVipPresenter) mPresenter).getFreeVipInfoList();
        ((FreeVipPresenter) mPresenter).getFreeVipCardList();
        ((FreeVipPresenter) mPresenter).getNovelVipMembershipFreeList();
        ((FreeVipPresenter) mPresenter).getNovelFirstLookList();
    }

    /**
     * Factory used by createPresenter; it is protected, so a subclass can supply a different
     * presenter.
     */
    protected FreeVipPresenter createFreeVipPresenter() {
        return new FreeVipPresenter();
    }

    @Override
    public void showToast(String message) {
        ToastUtil.show(MyApplication.getContext(), message);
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
     * Any failed request, whatever its method name, only reveals the scroll content and stops the
     * spinner. Every section keeps its previous state.
     */
    @Override
    public void getDataErr(String method, Object object) {
        nsv_root.setVisibility(View.VISIBLE);
        swipe_refresh.setRefreshing(false);
    }


    @OnClick({R.id.tv_vip_more, R.id.tv_three_vip_card_btn, R.id.tv_seven_vip_card_btn, R.id.tv_read_advance_more, R.id.tv_free_vip_invite_btn})
    public void onCLick(View view) {
        // Both "more" links open FgtActivity, each with its own fixed page code. The two card
        // buttons redeem the ids stored by showFreeVipCardList.
        switch (view.getId()) {
            case R.id.tv_read_advance_more:
                FgtActivity.startActivity(getContext(), 84);
                break;
            case R.id.tv_vip_more:
                FgtActivity.startActivity(getContext(), 73);
                break;
            case R.id.tv_three_vip_card_btn:
                // With a positive three-day count, a dialog lets the user choose how many cards to
                // redeem. Otherwise the first stored id is redeemed directly.
                if (mThreeCount > 0) {
                    showThreeUseFreeVipDailog(mThreeCount, mThreeCardIds);
                } else {
                    showNetDialog();
                    ((FreeVipPresenter) mPresenter).userFreeVipCard(mThreeCardIds.get(0));
                }
                break;
            case R.id.tv_seven_vip_card_btn:
                // Redeems the single seven-day id kept by showFreeVipCardList. The loading dialog
                // stays up until userFreeVipCardSuccess hides it.
                showNetDialog();
                ((FreeVipPresenter) mPresenter).userFreeVipCard(mSevenCardId);
                break;
            case R.id.tv_free_vip_invite_btn:
                // The invite page address is the AppConfig fission base followed by
                // "/vipSharePage", opened in WebActivity.
                WebActivity.startActivity(getContext(), AppConfig.getUserFissionH5ApiAddress() + "/vipSharePage", true);
                break;
            default:
                break;
        }
    }

    /**
     * Shows a centered dialog where the user picks, from a drop-down, how many of cardIds to
     * redeem. The first that many ids are then sent as one comma-joined string. number is shown in
     * both the title count and the drop-down label.
     */
    private void showThreeUseFreeVipDailog(int number, List<String> cardIds) {
        // One-element arrays let the lambdas below change these flags. pop tracks whether the
        // drop-down is open, and first makes the initial selection happen only once.
        final boolean[] pop = {false};
        final boolean[] first = {false};
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_use_three_free_vip)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        TextView tv_num = holder.getView(R.id.tv_num);
                        TextView tv_drop_down_text = holder.getView(R.id.tv_drop_down_text);
                        TextView tv_confirm = holder.getView(R.id.tv_confirm);
                        RecyclerView rv_drop_down = holder.getView(R.id.rv_drop_down);
                        ConstraintLayout cl_layout = holder.getView(R.id.cl_layout);
                        Drawable bg = RoundCornerImage.RoundCornerImage(getContext(), R.mipmap.free_vip_2_3, 25, RoundCornerImage.HalfType.ALL);
                        cl_layout.setBackground(bg);
                        // More than three ids caps the drop-down at 60dp so that it scrolls; three
                        // or fewer let it wrap its rows.
                        if (cardIds.size() > 3) {
                            ViewGroup.LayoutParams layoutParams = rv_drop_down.getLayoutParams();
                            layoutParams.height = UIUtil.dp2px(getContext(), 60);
                            rv_drop_down.setLayoutParams(layoutParams);
                        } else {
                            ViewGroup.LayoutParams layoutParams = rv_drop_down.getLayoutParams();
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            rv_drop_down.setLayoutParams(layoutParams);
                        }

                        ThreeFreeVipDialogAdapter threeFreeVipDialogAdapter = new ThreeFreeVipDialogAdapter();
                        // On the first conversion the last position is preselected, which stands
                        // for using all cardIds.size() cards.
                        if (!first[0]) {
                            first[0] = true;
                            threeFreeVipDialogAdapter.setSelectPosition(cardIds.size() - 1);
                        }
                        //创建布局管理
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                        //设置主要的属性
                        layoutManager.setStackFromEnd(true);
                        // A reversed layout stacked from the end puts position 0 at the bottom, so
                        // the choices read upward from one card.
                        layoutManager.setReverseLayout(true);
                        rv_drop_down.setLayoutManager(layoutManager);
                        rv_drop_down.setAdapter(threeFreeVipDialogAdapter);
                        threeFreeVipDialogAdapter.setNewData(cardIds);
                        threeFreeVipDialogAdapter.setList(cardIds);
                        tv_num.setText(String.valueOf(number));
                        tv_drop_down_text.setText(String.valueOf(number));
                        // Tapping the dialog body hides the drop-down.
                        holder.getView(R.id.cl_layout).setOnClickListener(v -> rv_drop_down.setVisibility(View.GONE));
                        // The label toggles the drop-down open and closed, and pop remembers which
                        // state is showing.
                        tv_drop_down_text.setOnClickListener(v -> {
                            if (pop[0]) {
                                pop[0] = false;
                                rv_drop_down.setVisibility(View.GONE);
                            } else {
                                pop[0] = true;
                                rv_drop_down.setVisibility(View.VISIBLE);
                            }
                        });
                        // Position p stands for p + 1 cards. Picking position 2 shows 3 and later
                        // redeems the first three ids.
                        threeFreeVipDialogAdapter.setOnItemClickListener((adapter, view, position) -> {
                            threeFreeVipDialogAdapter.setSelectPosition(position);
                            tv_drop_down_text.setText(String.valueOf(position + 1));//加1的原因是：0就相当于1,以此类推即可
                            rv_drop_down.setVisibility(View.GONE);
                        });
                        //确认按钮的点击，index 为要使用的卡券数量
                        StringBuffer sb = new StringBuffer();
                        // Reads the chosen count back from the label text. With ids [a, b, c] and
                        // a label of 2, the loop appends "a,b," and that string, trailing comma
                        // included, goes to userFreeVipCard.
                        tv_confirm.setOnClickListener(v -> {
                            Integer index = Integer.valueOf(tv_drop_down_text.getText().toString());
                            for (int i = 0; i < index; i++) {
                                sb.append(cardIds.get(i)).append(",");
                            }
                            String str = sb.toString();
                            ((FreeVipPresenter) mPresenter).userFreeVipCard(str);
                            // The loading dialog shows while the redeem request runs, and this
                            // dialog closes at once.
                            showNetDialog();
                            dialog.dismiss();

                        });

                    }
                })
                .setWidth(UIUtil.getScreenWidth(getActivity()))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_bottom_menu)
                .setPosition(Gravity.CENTER)
                .show(getFragmentManager());

    }

    /**
     * Fills the VIP library grid. The section hides when there are no novels, but the heading
     * still shows the server total. For example, totalNum 9 with 6 novels shows the "more" link
     * and "Free VIP Library (9)".
     */
    @Override
    public void showNovelVipMembershipFreeList(@Nullable NovelVipMembershipFreeListBean bean) {
        // Each show callback stops the refresh spinner first, so whichever request finishes clears
        // it.
        swipe_refresh.setRefreshing(false);
        if (bean != null) {
            if (bean.getData() != null) {
                List<BookItemBean> novels = bean.getData().getNovels();
                if (novels != null && novels.size() > 0) {
                    ll_vip_free.setVisibility(View.VISIBLE);
                    vipBookAdapter.setNewData(novels);
                    if (bean.getData().getTotalNum() > MAX_BOOK_COUNT) {
                        tv_vip_more.setVisibility(View.VISIBLE);
                    } else {
                        tv_vip_more.setVisibility(View.GONE);
                    }
                } else {
                    ll_vip_free.setVisibility(View.GONE);
                }
                // The heading uses the server total, not the number of books the grid shows.
                tv_free_lib.setText("Free VIP Library (" + bean.getData().getTotalNum() + ")");
            }
        }
    }

    @Override
    public void showNovelFirstLookList(BookListPageBean bookListPageBean) {
        swipe_refresh.setRefreshing(false);
        if (bookListPageBean != null) {
            if (bookListPageBean.getData() != null) {
                List<BookItemBean> list = bookListPageBean.getData().getList();
                if (list != null && list.size() > 0) {
                    llReadAdvance.setVisibility(View.VISIBLE);
                    mVipAdvanceBookAdapter.setNewData(list);
                    // The "more" link appears only when the server reports more than
                    // MAX_BOOK_COUNT books, for example a total of 7.
                    if (bookListPageBean.getData().getTotal() > MAX_BOOK_COUNT) {
                        tvReadAdvanceMore.setVisibility(View.VISIBLE);
                    } else {
                        tvReadAdvanceMore.setVisibility(View.GONE);
                    }
                } else {
                    llReadAdvance.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * 会员订阅信息
     */
    @Override
    public void showFreeVipInfoList(FreeVipInfoBean freeVipInfoBean) {
        swipe_refresh.setRefreshing(false);
        // The subscription section shows only when the response, its data and its free part are
        // all present; otherwise the section and its bottom line are hidden.
        if (freeVipInfoBean != null && freeVipInfoBean.getData() != null && freeVipInfoBean.getData().getFree() != null) {
            isViewVisible(true, mClVipLayout, mViewVipLayoutBottomLine);
            int days = freeVipInfoBean.getData().getFree().getExpiryDays();
            // With positive days, the subscription card is raised above the background (100
            // against 10) and the remaining-day texts show. With zero or negative days the
            // elevations swap, the zero-day icon appears and the countdown hides.
            if (days > 0) {
                ll_vip_sub_content.setElevation(0.0F);
                mIvZeroDayIcon.setVisibility(View.GONE);
                view_free_vip_bg.setElevation(10);
                cv_vip_sub_card.setElevation(100);
                mTvTimeRemindTitle.setVisibility(View.VISIBLE);
                tvExpire.setVisibility(View.VISIBLE);
                tvExpireText.setVisibility(View.VISIBLE);

            } else {
                ll_vip_sub_content.setElevation(UIUtil.dp2px(getContext(), 8));
                mIvZeroDayIcon.setVisibility(View.VISIBLE);
                view_free_vip_bg.setElevation(100);
                cv_vip_sub_card.setElevation(10);
                mTvTimeRemindTitle.setVisibility(View.GONE);
                tvExpire.setVisibility(View.GONE);
                tvExpireText.setVisibility(View.GONE);
            }
            // The day count is written even when its view is hidden, so the value is already
            // current if the view is shown later.
            tvExpire.setText(String.valueOf(days));
            String library = freeVipInfoBean.getData().getFree().getLibrary();
            if (library != null) {
                // Library names arrive as one comma-separated string, so "A,B" becomes two rows. A
                // null library leaves the previous rows in place.
                List<String> list = Arrays.asList(library.split(","));
                freeVipUserInfoAdapter.setNewData(list);
            }
        } else {
            isViewVisible(false, mClVipLayout, mViewVipLayoutBottomLine);

        }
    }


    /**
     * 设置视图是否显示
     *
     * @param isTrue      显示或者不显示
     * @param scrollViews 目标布局
     */
    private void isViewVisible(boolean isTrue, View... scrollViews) {
        // A null array, an empty array and null entries are all skipped, so callers can pass views
        // freely.
        if (scrollViews != null && scrollViews.length > 0) {
            for (View view : scrollViews) {
                if (view != null) {
                    if (isTrue) {
                        view.setVisibility(View.VISIBLE);
                    } else {
                        view.setVisibility(View.GONE);
                    }
                }
            }
        }
    }


    @Override
    public void showFreeVipCardList(FreeVipCardBean freeVipCardBeans) {
        swipe_refresh.setRefreshing(false);
        if (freeVipCardBeans != null) {
            if (freeVipCardBeans.getData() != null) {
                FreeVipCardBean.DataBean data = freeVipCardBeans.getData();
                if (data.getThree() != null) {
                    FreeVipCardBean.DataBean.ThreeBean three = data.getThree();
                    // The count is stored before it is checked, so a zero count also reaches the
                    // click handler and the dialog.
                    mThreeCount = three.getCount();
                    if (mThreeCount > 0) {
                        ll3DayFreeVipCard.setVisibility(View.VISIBLE);

                        // The list is cleared before it is refilled so that repeated refreshes do
                        // not duplicate ids; a zero count leaves the old ids in place.
                        mThreeCardIds.clear();
                        List<String> id = three.getId();
                        mThreeCardIds.addAll(id);
                    } else {
                        ll3DayFreeVipCard.setVisibility(View.GONE);
                    }

                } else {
                    ll3DayFreeVipCard.setVisibility(View.GONE);
                }
                if (data.getSeven() != null) {
                    FreeVipCardBean.DataBean.SevenBean seven = data.getSeven();
                    // Only a positive seven-day count shows its row.
                    if (seven.getCount() > 0) {
                        ll7DayFreeVipCard.setVisibility(View.VISIBLE);
                        List<String> id = seven.getId();
                        if (id != null && id.size() > 0) {
                            // Only the first seven-day id is kept, because each tap redeems one
                            // card.
                            mSevenCardId = id.get(0);
                        }
                    } else {
                        ll7DayFreeVipCard.setVisibility(View.GONE);
                    }
                } else {
                    ll7DayFreeVipCard.setVisibility(View.GONE);
                }

            }
        }
    }

    @Override
    public void userFreeVipCardSuccess() {
        // After a redemption the loading dialog closes and the whole screen reloads, so card
        // counts and expiry days reflect the card that was used.
        hideNetDialog();
        loadData();
        ToastUtil.show(getContext(), "SUCCESS");
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_vip_free;
    }

    /**
     * Grid adapter that binds each book's cover, name and origin label from the item_vip_sub_book
     * layout.
     */
    public class VipBookAdapter extends BaseQuickAdapter<BookItemBean, BaseViewHolder> {
        public VipBookAdapter(@Nullable List<BookItemBean> data) {
            super(R.layout.item_vip_sub_book, data);
        }

        @SuppressLint("CheckResult")
        @Override
        protected void convert(BaseViewHolder helper, BookItemBean item) {
            // Delegates to convertBookItem, which holds the binding so it can be called on its
            // own.
            convertBookItem(helper, item);
        }

        @SuppressLint("CheckResult")
        protected void convertBookItem(BaseViewHolder helper, BookItemBean item) {
            NovelCoverView ivBookImg = helper.getView(R.id.iv_book_img);
            ivBookImg.setNovelData(item);
            helper.setText(R.id.tv_book_name, item.getName());
            // The origin label is the description of the OriginalType built from the book's
            // isOriginal value.
            helper.setText(R.id.tv_original, OriginalType.create(item.getIsOriginal()).getDesc());
        }

        /**
         * 最多显示 MAX_BOOK_COUNT 本书
         */
        @Override
        public int getItemCount() {
            // Caps how many rows are displayed. With 8 books loaded, 6 are shown, while getData
            // still holds all 8.
            return Math.min(MAX_BOOK_COUNT, super.getItemCount());
        }
    }


}
