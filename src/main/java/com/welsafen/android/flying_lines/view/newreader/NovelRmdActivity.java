/*
 * Shows the end-of-book page for one novel: a status line, an optional advance-chapter button and
 * a pager of recommended books, with the chapter text of whichever recommendation is selected.
 * initData reads the book from the intent, wires the pager, asks the presenter for recommendations
 * and subscribes to login, payment and background-colour events. The presenter answers through the
 * INovelReadRmdView callbacks. Both showRecommendBooks and page swipes set selectItemBean and call
 * setChapterData, and the add-to-library and next-chapter buttons act on that selected book.
 * onDestroy drops the bus subscriptions and any progress dialog.
 */
package com.welsafen.android.flying_lines.view.newreader;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.selvenor.tool.glide.ImageLoadHelper;
import com.selvenor.ui.DialogMaker;
import com.blankj.utilcode.util.SPUtils;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.AppManager;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.base.MySupportActivity;
import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.bean.RecommendBookBean;
import com.welsafen.android.flying_lines.bean.VipChapterProductBean;
import com.welsafen.android.flying_lines.bean.rxbus.ContentBgColorRx;
import com.welsafen.android.flying_lines.bean.rxbus.LoginSucRx;
import com.welsafen.android.flying_lines.bean.rxbus.MainRx;
import com.welsafen.android.flying_lines.bean.rxbus.PaySuccessRx;
import com.welsafen.android.flying_lines.presenter.NovelReadRmdPresenter;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.util.StringUtils;
import com.welsafen.android.flying_lines.util.ViewUtil;
import com.welsafen.android.flying_lines.view.LoginActivity;
import com.welsafen.android.flying_lines.view.NewBookDetailsActivity;
import com.welsafen.android.flying_lines.view.ReadActivity;
import com.welsafen.android.flying_lines.view.bisdialog.SubDialogUtil;
import com.welsafen.android.flying_lines.view.iview.INovelReadRmdView;
import com.welsafen.android.flying_lines.widget.WrapContentHeightViewPager;
import com.welsafen.android.flying_lines.widget.dialog.SpSubAdvDialog;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NovelRmdActivity extends MySupportActivity<INovelReadRmdView, NovelReadRmdPresenter> implements INovelReadRmdView {

    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.vp_novel_rmd)
    WrapContentHeightViewPager vp_novel_rmd;
    @BindView(R.id.tv_novel_status)
    TextView tv_novel_status;
    @BindView(R.id.iv_sub_chapter)
    ImageView iv_sub_chapter;
    @BindView(R.id.tv_chapter_name)
    TextView tv_chapter_name;
    @BindView(R.id.tv_author)
    TextView tv_author;
    @BindView(R.id.tv_chapter_data)
    TextView tv_chapter_data;
    @BindView(R.id.tv_add_library)
    TextView tv_add_library;
    @BindView(R.id.tv_next_chapter)
    TextView tv_next_chapter;
    @BindView(R.id.ll_add_library)
    LinearLayout ll_add_library;
    @BindView(R.id.ll_recommend)
    LinearLayout ll_recommend;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_lib)
    TextView ivLib;
    @BindView(R.id.scv)
    NestedScrollView scv;

    /**
     * Created in initData only when the intent carries a book; its list is what every pager index
     * in this class reads from.
     */
    NovelReadRmdAdapter novelAdapter;

    /**
     * Book passed in through the intent; its id is the key for every recommendation and
     * advance-price request.
     */
    private BookItemBean mBookItemBean;
    /**
     * Chooses which purchase flow the advance-chapter button opens.
     */
    private boolean mIsScoreBuyUser;

    /**
     * Recommendation on the pager's current page. It is null until the first page is selected or
     * the delayed post in showRecommendBooks runs, and while it is null the library and
     * next-chapter buttons do nothing.
     */
    private BookItemBean selectItemBean;

    @Override
    protected MvpPresenter createPresenter() {
        // Every call site casts mPresenter to NovelReadRmdPresenter, so buildPresenter has to
        // return that type.
        return buildPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_novel_rmd;
    }

    /**
     * The extra keys here must match the ones initData reads back.
     */
    public static void startActivity(Context context, BookItemBean bookItemBean,
                                     boolean isScoreBuyUser){
        Intent intent = new Intent();
        intent.setClass(context, NovelRmdActivity.class);
        intent.putExtra("bookItemBean", bookItemBean);
        intent.putExtra("isScoreBuyUser", isScoreBuyUser);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {

        StatusBarUtil.setTransparentForImageView(this, null);
        // Chapter text is drawn in the application's reading typeface.
        tv_chapter_data.setTypeface(MyApplication.getContext().getReadTypeFace());
    }

    @Override
    protected void initData() {
        mBookItemBean = (BookItemBean) getIntent().getSerializableExtra("bookItemBean");
        mIsScoreBuyUser = getIntent().getBooleanExtra("isScoreBuyUser", false);
        // Without a book the whole layout is hidden and setup stops before the adapter is made, so
        // novelAdapter stays null.
        if (mBookItemBean == null) {
            ll_root.setVisibility(View.GONE);
            return;
        }
        vp_novel_rmd.setPageMargin(0);
        // Keeps up to three pages alive on each side of the current one.
        vp_novel_rmd.setOffscreenPageLimit(3);
        novelAdapter = new NovelReadRmdAdapter(this);
        vp_novel_rmd.setAdapter(novelAdapter);
        vp_novel_rmd.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                // The position indexes straight into the adapter's list, so the page order must
                // match that list.
                selectItemBean = novelAdapter.getData().get(position);
                novelAdapter.setCurrentViewStatus(position);
                setChapterData(selectItemBean);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Tapping a recommended book opens its detail page with a one-item list under the "books"
        // extra.
        novelAdapter.setListener(bookItemBean -> {
            ArrayList<BookItemBean> bookItemBeanList = new ArrayList<>();
            bookItemBeanList.add(bookItemBean);
            Intent intent = new Intent(this, NewBookDetailsActivity.class);
            intent.putExtra("books", bookItemBeanList);
            startActivity(intent);
        });

        //获取推荐栏
        ((NovelReadRmdPresenter)mPresenter).getRecommendBook(mBookItemBean.getId());

        // Status 1 shows the end text; any other value shows the coming-soon text.
        if (mBookItemBean.getStatus() == 1) {
            tv_novel_status.setText("The End");
        } else {
            tv_novel_status.setText("New chapter is coming soon");
        }

        // Shown for now only when first-look status is 1; showRecommendBooks hides it again if the
        // response carries no image.
        iv_sub_chapter.setVisibility(mBookItemBean.getFirstLookStatus() == 1 ? View.VISIBLE : View.GONE);

        // After a login the recommendations are fetched again; bus errors are ignored.
        RxBusTransport.getInstance().subscribe(this, LoginSucRx.class, rx ->
                        ((NovelReadRmdPresenter)mPresenter).getRecommendBook(mBookItemBean.getId()), throwable -> {});

        RxBusTransport.getInstance().subscribe(this, PaySuccessRx.class, result -> {
            // Order types 3 and 4 both reload the recommendations; other types and null events are
            // ignored.
            if (result != null && result.getOrderType() == 3) {
                ((NovelReadRmdPresenter)mPresenter).getRecommendBook(mBookItemBean.getId());
            } else if (result != null && result.getOrderType() == 4) {
                ((NovelReadRmdPresenter)mPresenter).getRecommendBook(mBookItemBean.getId());
            }
        }, throwable -> {

        });

        RxBusTransport.getInstance().subscribe(this, ContentBgColorRx.class,
                rx -> changeContentBgColor(), throwable -> {});

        // Applied once at start, as well as on each ContentBgColorRx event.
        changeContentBgColor();
    }

    private void changeContentBgColor() {
        // The stored value is used as a colour resource id. Blankj SPUtils returns -1 for a
        // missing key, so with nothing saved the layout's own background stays.
        int bgColor = SPUtils.getInstance().getInt("bgColor");
        if (bgColor != -1) {
            scv.setBackgroundColor(getResources().getColor(bgColor));
        }
    }

    @OnClick({R.id.tv_add_library, R.id.tv_next_chapter, R.id.iv_sub_chapter, R.id.iv_back, R.id.iv_lib})
    public void onClick(View view) {
        // Each id here is bound to this method in NovelRmdActivity_ViewBinding through a
        // debouncing listener.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_lib:
                // Clears the activity stack down to the main screen, then posts MainRx(2) for it
                // to handle.
                AppManager.getAppManager().finishToMainActivity();
                RxBusTransport.getInstance().post(new MainRx(2));
                break;
            case R.id.iv_sub_chapter:
                // Score-buy users get a progress dialog while the advance price loads, and
                // showAdvanceList or showToast dismisses it. Others get the chapter subscription
                // dialog at once.
                if (mIsScoreBuyUser) {
                    DialogMaker.getInstance().showProgressDialog(this);
                    ((NovelReadRmdPresenter)mPresenter).getAdvPrice(mBookItemBean.getId());
                } else {
                    SubDialogUtil.getInstance().showChapterSubProduct(
                            this, mBookItemBean.getId());
                }
                break;
            case R.id.tv_add_library:
                com.welsafen.android.flying_lines.util.SPUtils spUtils =
                        com.welsafen.android.flying_lines.util.SPUtils.getInstance(MyApplication.getContext(), "login_info");
                boolean isLogin = spUtils.getBoolean("cache:is_login");
                String userId = spUtils.getString("cache:user_id");
                // Login opens only when the login flag is false and no user id is stored; either
                // one alone counts as logged in.
                if (!isLogin && TextUtils.isEmpty(userId)) {
                    startIntent(LoginActivity.class);
                } else {
                    // The request uses the selected recommendation, not the book passed in;
                    // addCollectionSuc then updates the button.
                    if(selectItemBean!=null){
                        String token = spUtils.getString("cache:token");
                        ((NovelReadRmdPresenter) mPresenter).addCollection(selectItemBean.getId(), token);
                    }
                }
                break;
            case R.id.tv_next_chapter:
                if (selectItemBean == null) {
                    return;
                }
                // The activity finishes before the next chapter id is checked, so a missing or
                // non-numeric id closes this page without opening the reader.
                finish();
                try {
                    if (selectItemBean.getNextChapterId() == null) {
                        return;
                    }
                    // The id is trimmed and parsed, so " 42 " opens chapter 42; a parse failure
                    // lands in the empty catch.
                    ReadActivity.startActivity(
                            this,
                            selectItemBean.getId(),
                            Integer.parseInt(selectItemBean.getNextChapterId().trim()));
                } catch (NumberFormatException e) {
                }
                break;
        }
    }

    protected NovelReadRmdPresenter buildPresenter() {
        return new NovelReadRmdPresenter();
    }

    @Override
    public void getDataErr(String api, Object e) {
    }

    @Override
    public void showRecommendBooks(RecommendBookBean recommendBookBean) {
        // Only a non-empty list replaces the adapter data.
        if (recommendBookBean != null && recommendBookBean.getData() != null &&
                !recommendBookBean.getData().isEmpty()) {
            novelAdapter.setNewData(recommendBookBean.getData());

            // The 200 ms delay reads the pager's current item only after the adapter has laid out
            // the added pages. The book is taken from the adapter's list at that index.
            vp_novel_rmd.postDelayed(() -> {
                int currentItem = vp_novel_rmd.getCurrentItem();
                selectItemBean = novelAdapter.getData().get(currentItem);
                novelAdapter.setCurrentViewStatus(currentItem);
                setChapterData(selectItemBean);
            }, 200);
        }

        // The advance button stays visible only when the response carries a first-look image,
        // which is then loaded into it.
        if (mBookItemBean.getFirstLookStatus() == 1) {
            String firstLookImg = recommendBookBean.getReadingRecommendBooksOtherData()!=null?recommendBookBean.getReadingRecommendBooksOtherData().getFirstLookImg():null;
            iv_sub_chapter.setVisibility(TextUtils.isEmpty(firstLookImg) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(firstLookImg)) {
                ImageLoadHelper.loadImage(firstLookImg, iv_sub_chapter);
            }
        }
        // A null bean, a null list or an empty list hides the section.
        ll_recommend.setVisibility(recommendBookBean == null || recommendBookBean.getData() == null
                || recommendBookBean.getData().isEmpty() ?
                View.GONE : View.VISIBLE);
    }

    @Override
    public void addCollectionSuc(BaseBean baseBean) {
        // Marks the matching book in the adapter list as collected, so setChapterData keeps the
        // button disabled when the user pages back to it.
        if (baseBean != null) {
            for(BookItemBean bookItemBean:novelAdapter.getData()){
                if(bookItemBean.getId()== selectItemBean.getId()){
                    bookItemBean.setIsAddCollection(1);
                    break;
                }
            }
            // Gives the same collected look that setChapterData gives a book whose collection flag
            // is 1.
            tv_add_library.setTextColor(Color.parseColor("#FFAD9F"));
            tv_add_library.setEnabled(false);
            ViewUtil.addDrawableLeft(this, tv_add_library, R.mipmap.ic_reader_add_library_yes);
        }
    }

    @Override
    public void showToast(String msg) {
        // Closes any progress dialog opened for the advance-price request before showing the
        // message.
        if (DialogMaker.isShowing()) {
            DialogMaker.dismissProgressDialog();
        }
        ToastUtil.show(MyApplication.getContext(), msg);
    }

    @Override
    public void showNetDialog() {
        showNetWorkDialog();
    }

    @Override
    public void hideNetDialog() {
        hideNetWorkDialog();
    }

    private void setChapterData(BookItemBean bookItemBean) {
        // The heading reads, for example, "Chapter 12: Title".
        tv_chapter_name.setText("Chapter "+bookItemBean.getCurrentChapterNumber() + ": " + bookItemBean.getCurrentChapterTitle());
        tv_author.setText("Translator: " + bookItemBean.getTranslatorName());

        // Every newline in the stripped text is doubled to leave a blank line between paragraphs,
        // so "a\nb" becomes "a\n\nb".
        String content = StringUtils.stripHtml(bookItemBean.getChapterData()).replaceAll("\n", "\n\n");
        SpannableString spannableString = new SpannableString(content);
        Matcher m = Pattern.compile("\n\n").matcher(content);
        // In "a\n\nb" the match runs from 1 to 3, so the span covers only index 2, the second
        // newline, and the blank line is drawn at 10 dip.
        while (m.find()) {
            // 段落之间的空行使用较小的字号
            spannableString.setSpan(new AbsoluteSizeSpan(10,true), m.start() + 1,
                    m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tv_chapter_data.setText(spannableString);

        // Both branches set colour, enabled state and icon, so the button matches the shown book's
        // collection flag after each page change.
        if (bookItemBean.getIsAddCollection() == 1) {
            tv_add_library.setTextColor(Color.parseColor("#FFAD9F"));
            tv_add_library.setEnabled(false);
            ViewUtil.addDrawableLeft(this, tv_add_library, R.mipmap.ic_reader_add_library_yes);
        }else{
            tv_add_library.setTextColor(Color.WHITE);
            tv_add_library.setEnabled(true);
            ViewUtil.addDrawableLeft(this, tv_add_library, R.mipmap.ic_reader_add_library);
        }
    }

    @Override
    public void showAdvanceList(VipChapterProductBean vipChapterProductBean) {
        if (DialogMaker.isShowing()) {
            DialogMaker.dismissProgressDialog();
        }
        // A null result only closes the dialog.
        if (vipChapterProductBean != null) {
            SpSubAdvDialog.showDialog(getSupportFragmentManager(), vipChapterProductBean, 1);
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the bus subscriptions that initData registered with this activity as key.
        RxBusTransport.getInstance().unSubscribe(this);
        if (DialogMaker.isShowing()) {
            DialogMaker.dismissProgressDialog();
        }
        super.onDestroy();
    }
}
