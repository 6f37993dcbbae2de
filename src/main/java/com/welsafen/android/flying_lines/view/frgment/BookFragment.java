/*
 * Shows the user's shelf of saved books in a three-column grid, along with a recommendation grid,
 * a check-in header, a reading countdown row and a Downloaded/Updated/All filter. It serves as the
 * view for CollectionPresenter, whose results come back through the show* callbacks. Shelf data
 * goes from getBannerAndCollection into showCollectionList, which caches it, keeps the full list
 * in bookListBean and copies it into mList, the list the grid displays; bookFilter later narrows
 * mList again from bookListBean. Managing one book runs as a chain of presenter round trips:
 * catalogue fetch, manage dialog, quota check, batch download, chapter list fetch, and finally a
 * download service whose progress events update the grid. Other screens reach this one through
 * RxBusTransport events, which are subscribed in initData and released in onDestroy. initData must
 * also set spUtils before loadData or the refresh listener read the token from it.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.NetworkUtils;
import com.selvenor.tool.ToastUtil;
import com.selvenor.tool.UIUtil;
import com.selvenor.widget.GridSpacingItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.bean.BookListBean;
import com.welsafen.android.flying_lines.bean.BookRecommendBean;
import com.welsafen.android.flying_lines.bean.ChapterBean;
import com.welsafen.android.flying_lines.bean.ChapterItemDataBean;
import com.welsafen.android.flying_lines.bean.CheckDownloadBean;
import com.welsafen.android.flying_lines.bean.HomeActivityItem;
import com.welsafen.android.flying_lines.bean.IndexSignIn;
import com.welsafen.android.flying_lines.bean.OrderByType;
import com.welsafen.android.flying_lines.bean.ReadingCountDownBean;
import com.welsafen.android.flying_lines.bean.SignInSucBean;
import com.welsafen.android.flying_lines.bean.rxbus.BookLibraryRx;
import com.welsafen.android.flying_lines.bean.rxbus.BookUpdateRx;
import com.welsafen.android.flying_lines.bean.rxbus.CheckInDataRx;
import com.welsafen.android.flying_lines.bean.rxbus.LoginSucRx;
import com.welsafen.android.flying_lines.bean.rxbus.LogoutSucRx;
import com.welsafen.android.flying_lines.bean.rxbus.RefreshCheckInStatusRx;
import com.welsafen.android.flying_lines.bean.rxbus.SearchToLibrary;
import com.welsafen.android.flying_lines.bean.rxbus.SpeedReadRx;
import com.welsafen.android.flying_lines.presenter.CollectionPresenter;
import com.welsafen.android.flying_lines.reader.bean.BookChapterBean;
import com.welsafen.android.flying_lines.reader.bean.DownloadTaskBean;
import com.welsafen.android.flying_lines.reader.download.DownProgressEvent;
import com.welsafen.android.flying_lines.reader.download.RxBus;
import com.welsafen.android.flying_lines.reader.helper.BookDownloadHelper;
import com.welsafen.android.flying_lines.reader.helper.BookNewRecordHelper;
import com.welsafen.android.flying_lines.reader.utils.BookManager;
import com.welsafen.android.flying_lines.reader.utils.BookSaveUtils;
import com.welsafen.android.flying_lines.service.BookDownloadService;
import com.welsafen.android.flying_lines.util.BannerUtil;
import com.welsafen.android.flying_lines.util.DeviceUtils;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.util.ViewUtil;
import com.welsafen.android.flying_lines.view.DialogLevelActivity;
import com.welsafen.android.flying_lines.view.FgtActivity;
import com.welsafen.android.flying_lines.view.LoginActivity;
import com.welsafen.android.flying_lines.view.NewBookDetailsActivity;
import com.welsafen.android.flying_lines.view.ReadActivity;
import com.welsafen.android.flying_lines.view.adapter.BookLibraryAdapter;
import com.welsafen.android.flying_lines.view.adapter.CheckInListAdapter;
import com.welsafen.android.flying_lines.view.iview.ICollectionView;
import com.welsafen.android.flying_lines.view.object.ImpDBHelper;
import com.welsafen.android.flying_lines.widget.EmptyView;
import com.welsafen.android.flying_lines.widget.NovelCoverView;
import com.welsafen.android.flying_lines.widget.dialog.DialogUtil;
import com.welsafen.android.flying_lines.widget.nicedialog.BaseNiceDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.NiceDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.ViewConvertListener;
import com.welsafen.android.flying_lines.widget.nicedialog.ViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Presenter results arrive through the overridden callbacks below, and each request site casts the
 * inherited mPresenter to CollectionPresenter.
 */
public class BookFragment extends MySupportFragment<ICollectionView, CollectionPresenter> implements ICollectionView {
    @BindView(R.id.rv_book_library)
    RecyclerView rv_book_library;
    @BindView(R.id.tv_novel_name)
    TextView tv_novel_name;
    @BindView(R.id.iv_novel_img)
    NovelCoverView iv_novel_img;
    @BindView(R.id.tv_check_in)
    TextView tv_check_in;
    @BindView(R.id.iv_check_in_title)
    ImageView iv_check_in_title;
    @BindView(R.id.tv_check_in_day)
    TextView tv_check_in_day;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @BindView(R.id.ll_book_recommend)
    LinearLayout ll_book_recommend;
    @BindView(R.id.cl_book_recommend)
    ConstraintLayout cl_book_recommend;
    /**
     * Adapter for the shelf grid, built over mList; the filter code edits mList and then notifies
     * this adapter.
     */
    private BookLibraryAdapter mAdapter;
    @BindView(R.id.rv_book_recommend)
    RecyclerView rv_book_recommend;
    @BindView(R.id.rg_book_filter)
    RadioGroup rg_book_filter;
    //1:Download;2:Update;3:All;
    int bookFilterType;
    @BindView(R.id.ll_book_filter)
    LinearLayout ll_book_filter;
    @BindView(R.id.ll_remain_time)
    LinearLayout ll_remain_time;
    @BindView(R.id.tv_remain_time)
    TextView tv_remain_time;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.tv_free_text)
    TextView tv_free_text;
    @BindView(R.id.tv_unit)
    TextView tv_unit;

    /**
     * Books currently shown in the shelf grid: a copy of bookListBean's data that bookFilter may
     * narrow, rebuilt by showCollectionList and bookFilter.
     */
    private List<BookItemBean> mList = new ArrayList<>();
    /**
     * Backing list of the recommendation grid; showRecommendBookListBean replaces its contents
     * with setNewData.
     */
    private List<BookItemBean> mRecommendList = new ArrayList<>();
    private BookRecommendAdapter recommendAdapter;
    /**
     * Book whose manage icon was tapped last; the catalogue callback gets only a novel id, so
     * showBookCatalogue hands this item to showSingleManage.
     */
    private BookItemBean mBookItemBean;
    /**
     * Download progress subscription, kept so onDestroy can dispose it.
     */
    private Disposable downloadDisposable;
    /**
     * Full shelf as last received from the server or the cache, and the source every filter case
     * reads; loadData and getDataErr set it to null, which bookFilter and the edit actions check
     * for.
     */
    private BookListBean bookListBean = new BookListBean();
    /**
     * Views inside the single-book manage dialog, assigned when showSingleManage builds it and
     * used later by showNotificationSwitch.
     */
    TextView tv_notify_show;
    ImageView iv_notify;
    /**
     * The open single-book manage dialog, dismissed from the removal, download and check-in paths.
     */
    private BaseNiceDialog singleManageDialog;
    /**
     * Preferences store named "login_info", assigned in initData; the token, user id, login flag
     * and cached score are read from it.
     */
    SPUtils spUtils;
    /**
     * Id of the book whose manage dialog was built last; showBatchDownloadSuc uses it to fetch
     * that book's chapter list once a batch download request succeeds.
     */
    int mNovelId;
    /**
     * Sets up both grids, their click handlers, the filter radio group and pull-to-refresh; it
     * only registers listeners and sends no request itself.
     */
    @Override
    protected void initView(View view) {
        initSwipeRefreshLayout(swipe_refresh);
        // Three-column grid; the spacing decoration gets the same column count of 3 and spacings
        // converted from dp to pixels.
        rv_book_library.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rv_book_library.addItemDecoration(new GridSpacingItemDecoration(3,
                UIUtil.dp2px(getContext(), 14), UIUtil.dp2px(getContext(), 10), false));
        rv_book_library.setHasFixedSize(true);
        // Nested scrolling is off, so this list does not take part in nested scrolling with its
        // parent.
        rv_book_library.setNestedScrollingEnabled(false);
        mAdapter = new BookLibraryAdapter(mList);
        rv_book_library.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            BookItemBean bookItemBean = (BookItemBean) mAdapter.getItem(position);
            Bundle bundle = new Bundle();
            // With no local reading record for the book, the reader gets the chapter the server
            // reports as current plus the catalogue flag; if a record exists, only the book and
            // the subscription flag are passed.
            if(BookNewRecordHelper.getsInstance().findBookRecordById(bookItemBean.getId()+"")==null){
                bundle.putInt("chapterId", bookItemBean.getCurrentChapterId());
                bundle.putBoolean("catalogue",true);
            }
            bundle.putSerializable("bookItem", bookItemBean);
            bundle.putBoolean("isSubscribed",true);
            ReadActivity.startActivity(getActivity(), bundle);
        });
        // A long press opens page 4 of FgtActivity with the whole shelf and the pressed position,
        // and returns true so the press is consumed.
        mAdapter.setOnItemLongClickListener((adapter, view12, position) -> {
            Bundle bundle = new Bundle();
            // If bookListBean is null the page still opens, but with an empty bundle.
            if(bookListBean!=null){
                bundle.putSerializable("books", bookListBean);
                bundle.putInt("selectPosition",position);
            }
            FgtActivity.startActivity(getContext(),4,bundle);
            return true;
        });
        mAdapter.setOnItemChildClickListener((adapter, view13, position) -> {
            BookItemBean bookItemBean = (BookItemBean) mAdapter.getItem(position);
            // Only the per-book manage icon is handled here. The catalogue request asks for page 1
            // with a page size of Integer.MAX_VALUE in ascending order, so the whole chapter list
            // arrives in one call. It passes false so that showBookCatalogue checks download state
            // instead of caching.
            if (view13.getId() == R.id.iv_book_manage) {
                //分批下载(获取缓存)
                if (NetworkUtils.isAvailable(getContext())) {
                    // Stored before the request because the callback needs the whole book item to
                    // build the dialog.
                    mBookItemBean = bookItemBean;
                    ((CollectionPresenter) mPresenter).getBookCatalogue(1,Integer.MAX_VALUE,
                            OrderByType.ASC,bookItemBean.getId(), SPUtils.getInstance(getContext(),"login_info")
                            .getString("cache:token"),false);
                } else {
                    ToastUtil.show(getContext(), getString(R.string.no_network));
                }
            }
        });
        // Recommendation grid: three columns with its own spacing and the same scrolling setup as
        // the shelf.
        recommendAdapter = new BookRecommendAdapter(mRecommendList);
        rv_book_recommend.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rv_book_recommend.addItemDecoration(new GridSpacingItemDecoration(3,
                UIUtil.dp2px(getContext(), 18), UIUtil.dp2px(getContext(), 20), false));
        rv_book_recommend.setHasFixedSize(true);
        rv_book_recommend.setNestedScrollingEnabled(false);
        rv_book_recommend.setAdapter(recommendAdapter);
        // Opens book details with every recommended book in adapter order and sends the clicked
        // position under the key "bookId".
        recommendAdapter.setOnItemClickListener((adapter, view14, position) -> {
            Intent intent = new Intent(getContext(), NewBookDetailsActivity.class);
            ArrayList arrayList = new ArrayList();
            for (int i=0;i<recommendAdapter.getItemCount();i++){
                arrayList.add(recommendAdapter.getItem(i));
            }
            intent.putExtra("bookId", position);
            intent.putExtra("books",arrayList);
            startActivity(intent);
        });
        // Maps the checked button to the filter code in bookFilterType; any id other than the two
        // named buttons counts as All (3). The stored code is reapplied by showCollectionList and
        // by the clean action, so the choice survives reloads.
        rg_book_filter.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_filter_download:
                    bookFilterType = 1;
                    break;
                case R.id.rb_filter_update:
                    bookFilterType = 2;
                    break;
                default:
                    bookFilterType = 3;
                    break;
            }
            bookFilter(bookFilterType);
        });
        // Pull-to-refresh reloads the shelf with the current sort, the recommendation list and the
        // countdown; showCollectionList and getDataErr stop the spinner.
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((CollectionPresenter) mPresenter).getBannerAndCollection(spUtils.getString("cache:token"), 0, sortType);
                ((CollectionPresenter) mPresenter).getRecommendBook();
                ((CollectionPresenter) mPresenter).getReadingCountDown();
            }
        });
    }

    /**
     * Reloads on every resume, so coming back from the reader, the edit page or login shows fresh
     * shelf, check-in and countdown data.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    /**
     * Counts the user as logged in when either the login flag or a stored user id is present. The
     * collection request goes out in both branches, and sign-in state and the countdown are
     * requested afterwards in every case.
     */
    private void loadData() {
        if(spUtils.getBoolean("cache:is_login")||!TextUtils.isEmpty(spUtils.getString("cache:user_id"))){
            ll_book_filter.setVisibility(View.VISIBLE);
            // Shows the shelf cached by the previous showCollectionList at once, so the grid is
            // not empty while the network request runs; the response then replaces it.
            BookListBean cacheData = (BookListBean) new ImpDBHelper()
                    .getCacheData("library_feed_card.obj", BookListBean.class);
            if (null != cacheData) {
                showCollectionList(cacheData);
            }
            ((CollectionPresenter) mPresenter).getBannerAndCollection(spUtils.getString("cache:token"), 0, sortType);
        }else{
            // Logged out: the grid is emptied and bookListBean set to null, so the filters and the
            // edit pages see no books, and the spinner is stopped.
            ll_book_filter.setVisibility(View.GONE);
            mList.clear();
            mAdapter.notifyDataSetChanged();
            bookListBean = null;
            swipe_refresh.setRefreshing(false);
            ((CollectionPresenter) mPresenter).getBannerAndCollection(spUtils.getString("cache:token"), 0, sortType);
        }
        ((CollectionPresenter) mPresenter).indexSignIn();
        ((CollectionPresenter) mPresenter).getReadingCountDown();
    }

    /**
     * Rebuilds mList from bookListBean for a filter code. Code 1 keeps books that have a catalogue
     * cached under "novel_catalogue.obj" plus the id; showBookCatalogue writes that cache when a
     * download ends and the clean action removes it. Code 2 keeps books with at least one updated
     * chapter, and code 3 copies everything. Any other code, including the initial 0, changes
     * nothing.
     */
    final void bookFilter(int bookFilterType) {
        switch (bookFilterType) {
            case 1:
                // Each narrowing filter sets its own empty view, which appears when no book
                // matches.
                mAdapter.setEmptyView(new EmptyView(this).setEmptyImage(R.mipmap.ic_no_filter_book)
                        .setEmptyStringPrompt("You haven't downloaded any stories yet.").getView());
                mList.clear();
                if (bookListBean != null && bookListBean.getData() != null) {
                    for (BookItemBean bookItemBean : bookListBean.getData()) {
                        // One cache lookup per shelf book, so the cost grows with the size of the
                        // shelf.
                        ChapterBean chapterBean = (ChapterBean) new ImpDBHelper().
                                getCacheData("novel_catalogue.obj" + bookItemBean.getId(), ChapterBean.class);
                        if (chapterBean != null) {
                            mList.add(bookItemBean);
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
            case 2:
                mAdapter.setEmptyView(new EmptyView(this).setEmptyImage(R.mipmap.ic_no_filter_book)
                        .setEmptyStringPrompt("We are sorry that these stories in your Library haven't updated yet.").getView());
                mList.clear();
                if (bookListBean != null && bookListBean.getData() != null) {
                    for (BookItemBean bookItemBean : bookListBean.getData()) {
                        // For example, a shelf whose update counts are 0, 3 and 1 keeps the second
                        // and third books.
                        if (bookItemBean.getUpdatedChapterNumber() > 0) {
                            mList.add(bookItemBean);
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
            case 3:
                mList.clear();
                if (bookListBean != null && bookListBean.getData() != null) {
                    mList.addAll(bookListBean.getData());
                }
                // All uses setNewData instead of a plain notify and sets no empty view of its own,
                // so the one set last stays in place.
                mAdapter.setNewData(mList);
                break;
        }
    }


    /**
     * Sort order sent with every collection request: 1, 2, 3 and 4 match rb_recent_read,
     * rb_new_update, rb_novel_title and rb_add_time in showManagePop; a login event resets it to
     * 1.
     */
    private int sortType = 1;
    /**
     * Sets spUtils first, because every subscriber and later request reads the token through it.
     * Then it registers the bus listeners owned by this fragment, requests the recommended list
     * and starts listening for download progress.
     */
    @Override
    protected void initData() {
        spUtils = SPUtils.getInstance(getContext(), "login_info");
        // BookLibraryRx, which delCollectionSuc posts for example, reloads the shelf in the
        // current sort order.
        RxBusTransport.getInstance().subscribe(this, BookLibraryRx.class, bookLibraryRx -> {
            ((CollectionPresenter) mPresenter).getBannerAndCollection(spUtils.getString("cache:token"), 0, sortType);
        }, throwable -> {

        });
        // Re-fetches sign-in state; the answer arrives through showIndexSignData, which posts the
        // CheckInDataRx handled below.
        RxBusTransport.getInstance().subscribe(this, RefreshCheckInStatusRx.class, checkInStatusRx -> {
            ((CollectionPresenter) mPresenter).indexSignIn();
        }, throwable -> {

        });
        // Login resets the sort to recent reading and reloads the countdown.
        RxBusTransport.getInstance().subscribe(this, LoginSucRx.class, checkInStatusRx -> {
            sortType = 1;
            ((CollectionPresenter) mPresenter).getReadingCountDown();
        }, throwable -> {

        });
        RxBusTransport.getInstance().subscribe(this, LogoutSucRx.class, checkInStatusRx -> {
            ((CollectionPresenter) mPresenter).getReadingCountDown();
        }, throwable -> {

        });
        // Another screen can ask to open a shelf book: the posted novel id is compared with each
        // book id as text. On the first match the reader opens with the same bundle rules as a
        // grid tap.
        RxBusTransport.getInstance().subscribe(this, SearchToLibrary.class, searchToLibrary -> {
            if(searchToLibrary!=null&&!TextUtils.isEmpty(searchToLibrary.getNovelId())){
                for(BookItemBean bookItemBean:bookListBean.getData()){
                    if(searchToLibrary.getNovelId().equals(bookItemBean.getId()+"")){
                        Bundle bundle = new Bundle();
                        if(BookNewRecordHelper.getsInstance().findBookRecordById(bookItemBean.getId()+"")==null){
                            bundle.putInt("chapterId", bookItemBean.getCurrentChapterId());
                            bundle.putBoolean("catalogue",true);
                        }
                        bundle.putSerializable("bookItem", bookItemBean);
                        bundle.putBoolean("isSubscribed",true);
                        ReadActivity.startActivity(getActivity(), bundle);
                        break;
                    }
                }
            }
        }, throwable -> {

        });
        // Switches the check-in header between two states. When checked in, it shows the cached
        // score and a "Do tasks" button that opens FgtActivity page 39. Otherwise it shows the
        // streak and a "Check-in" button that signs in when a user id is stored, or opens login.
        // The click listener is replaced on each event.
        RxBusTransport.getInstance().subscribe(this, CheckInDataRx.class, checkInDataRx -> {
            if(null!=checkInDataRx){
                if(checkInDataRx.getSignInData()!=null&&checkInDataRx.getSignInData().getData()!=null){
                    IndexSignIn.DataBean data = checkInDataRx.getSignInData().getData();
                    if(data.isChecked()){
                        iv_check_in_title.setImageResource(R.mipmap.ic_sp_balance);
                        tv_check_in_day.setText(spUtils.getInt("cache:user_score")+"");
                        tv_check_in.setText("Do tasks");
                        tv_check_in.setOnClickListener(v -> {
                            FgtActivity.startActivity(getContext(),39);
                        });
                    }else{
                        iv_check_in_title.setImageResource(R.mipmap.ic_check_in_days);
                        tv_check_in_day.setText(String.valueOf(data.getCheckInDays()));
                        tv_check_in.setText("Check-in");
                        tv_check_in.setOnClickListener(v -> {
                            if(!TextUtils.isEmpty(spUtils.getString("cache:user_id"))){
                                ((CollectionPresenter) mPresenter).toSignIn(spUtils.getString("cache:token"));
                            }else{
                                startIntent(LoginActivity.class);
                            }
                        });
                    }
                }
            }
        }, throwable -> {

        });
        // Answers a shelf-membership query. A type 1 event carries a novel id, and the reply is a
        // type 2 event whose flag says whether that id is on the shelf. Nothing is sent while
        // bookListBean is null, and the loop checks every book without stopping early.
        RxBusTransport.getInstance().subscribe(this, SpeedReadRx.class, speedReadRx -> {
            if(speedReadRx.getType()==1){
                if(bookListBean!=null){
                    int novelId = speedReadRx.getNovelId();
                    int isShelf=0;
                    for (int i=0;i<bookListBean.getData().size();i++){
                        if(novelId==bookListBean.getData().get(i).getId()){
                            isShelf=1;
                        }
                    }
                    if(isShelf==1){
                        RxBusTransport.getInstance().post(new SpeedReadRx(2,true));
                    }else{
                        RxBusTransport.getInstance().post(new SpeedReadRx(2,false));
                    }
                }
            }
        }, throwable -> {

        });
        ((CollectionPresenter) mPresenter).getRecommendBook();
        // Progress events are handled on the main thread. The shelf book whose id, as text, equals
        // the event's novel id is updated in place, and the whole grid is redrawn after each
        // event.
        downloadDisposable = RxBus.getInstance().toObservable(DownProgressEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(progressEvent -> {
            if(progressEvent!=null){
                List<BookItemBean> data = mAdapter.getData();
                for(BookItemBean bookItemBean:data){
                    if(progressEvent.getNovelId().equals(bookItemBean.getId()+"")){
                        // Status 3 ends a download: the flag is cleared and the full catalogue is
                        // fetched with true, so showBookCatalogue caches it and the book then
                        // passes filter 1.
                        if(progressEvent.getStatus()==3){
                            bookItemBean.setDownloading(false);
                            ((CollectionPresenter) mPresenter).getBookCatalogue(1, Integer.MAX_VALUE, OrderByType.ASC,
                                    Integer.parseInt(progressEvent.getNovelId()), SPUtils.getInstance(getContext(), "login_info").
                                            getString("cache:token"), true);
                        }else{
                            bookItemBean.setDownloading(true);
                            // Share of chapters done, truncated to an int: 5 of 20 chapters gives
                            // 0.25 * 100 = 25, shown as "25%".
                            bookItemBean.setDownloadPro((int)((float)progressEvent.getProgress()*1.0f /
                                    (float)progressEvent.getChapterSize()*100)+"%");
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Reports this page as the current screen to Firebase Analytics each time it becomes visible.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        mFirebaseAnalytics.setCurrentScreen(getActivity(),"书架页","LibraryPage");
    }

    /**
     * Each call builds a new presenter through createPresenter.
     */
    @Override
    protected MvpPresenter getPresenter() {
        return createPresenter();
    }

    protected CollectionPresenter createPresenter() {
        return new CollectionPresenter();
    }

    @Override
    public void showToast(String msg) {

    }

    /**
     * Skips the blocking network dialog while the pull-to-refresh spinner already shows progress.
     */
    @Override
    public void showNetDialog() {
        if (!swipe_refresh.isRefreshing()) {
            showNetWorkDialog();
        }

    }

    @Override
    public void hideNetDialog() {
        hideNetWorkDialog();
    }

    /**
     * Stops the refresh spinner for any error. Only code 700 changes the screen: the shelf becomes
     * the empty state with a DISCOVER button and the filter bar is hidden.
     */
    @Override
    public void getDataErr(String msg, Object code) {
        swipe_refresh.setRefreshing(false);
        switch ((int) code) {
            case 700:
                ll_book_filter.setVisibility(View.GONE);
                mAdapter.setEmptyView(new EmptyView(this).setEmptyStringPrompt("Your Library is starving. Subscribe now and never miss an update.")
                        .setEmptyImage(R.mipmap.ic_no_book).
                        setCustomEmptyBtnPrompt("DISCOVER", v -> {
                            // DISCOVER opens FgtActivity page 87 when a user id is stored and the
                            // login screen otherwise.
                            if(!TextUtils.isEmpty(spUtils.getString("cache:user_id"))){
                                Bundle bundle = new Bundle();
                                FgtActivity.startActivity(getActivity(),87,bundle);
                            }else{
                                startIntent(LoginActivity.class);
                            }
                        }).getView());
                // The shown data, mList and bookListBean are all emptied, so the filters and the
                // edit pages see no books either.
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
                mList.clear();
                bookListBean = null;
                break;
        }
    }

    /**
     * Toolbar icons: manage opens the sort and edit pop-up with the current sort, and history
     * opens FgtActivity page 54 with type 1.
     */
    @OnClick({R.id.iv_book_history, R.id.iv_book_manage})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_book_manage:
                showManagePop(v, sortType);
                break;
            case R.id.iv_book_history:
                //历史
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                FgtActivity.startActivity(getContext(), 54, bundle);
                break;
            default:
        }
    }

    /**
     * Builds the manage pop-up: edit, history and a sort radio group. It dims the activity window
     * while the pop-up is open.
     */
    private void showManagePop(View v, int sortType) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.item_pop_book_manage, null, false);
        // Sized to its content; the final true makes the pop-up focusable.
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.anim.slide_top_in);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor((v1, event) -> {
            // 这里如果返回true的话，touch事件将被拦截
            // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            return false;
        });
        // Transparent background drawable, set together with the touch interceptor above so that
        // taps outside close the pop-up.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // Anchored below the tapped icon, shifted 154dp left and 5dp down.
        popupWindow.showAsDropDown(v, -UIUtil.dp2px(getContext(), 154),
                UIUtil.dp2px(getContext(), 5));
        //背景变色
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.6f;
        window.setAttributes(lp);
        popupWindow.setOnDismissListener(() -> {
            lp.alpha = 1f;
            window.setAttributes(lp);
        });

        View tv_pop_edit = contentView.findViewById(R.id.tv_pop_edit);
        // Edit opens FgtActivity page 4 with the whole shelf but no selected position.
        tv_pop_edit.setOnClickListener(v1 -> {
            Bundle bundle = new Bundle();
            if(bookListBean!=null){
                bundle.putSerializable("books", bookListBean);
            }
            FgtActivity.startActivity(getContext(),4,bundle);
            popupWindow.dismiss();
        });
        View tv_pop_history = contentView.findViewById(R.id.tv_pop_history);
        // This history entry opens page 6 and requires a stored user id; the toolbar history icon
        // opens page 54 without that check.
        tv_pop_history.setOnClickListener(v1 -> {
            //历史
            if(!TextUtils.isEmpty(spUtils.getString("cache:user_id"))){
                FgtActivity.startActivity(getContext(), 6);
            }else{
                startIntent(LoginActivity.class);
            }
            popupWindow.dismiss();
        });
        RadioGroup rg_pop_sort = contentView.findViewById(R.id.rg_pop_sort);
        // Preselects the current sort, and any value outside 1 to 3 checks add time. The change
        // listener is attached after this, so the preselection does not set off a reload.
        if (sortType == 1) {
            RadioButton rb_recent_read = contentView.findViewById(R.id.rb_recent_read);
            rb_recent_read.setChecked(true);
        } else if (sortType == 2) {
            RadioButton rb_new_update = contentView.findViewById(R.id.rb_new_update);
            rb_new_update.setChecked(true);
        } else if (sortType == 3) {
            RadioButton rb_novel_title = contentView.findViewById(R.id.rb_novel_title);
            rb_novel_title.setChecked(true);
        } else {
            RadioButton rb_add_time = contentView.findViewById(R.id.rb_add_time);
            rb_add_time.setChecked(true);
        }
        // Writes through BookFragment.this because the method parameter sortType hides the field.
        // It then closes the pop-up and reloads the shelf in the new order.
        rg_pop_sort.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_recent_read:
                    BookFragment.this.sortType = 1;
                    break;
                case R.id.rb_new_update:
                    BookFragment.this.sortType = 2;
                    break;
                case R.id.rb_novel_title:
                    BookFragment.this.sortType = 3;
                    break;
                case R.id.rb_add_time:
                    BookFragment.this.sortType = 4;
                    break;
            }
            popupWindow.dismiss();
            ((CollectionPresenter) mPresenter).getBannerAndCollection(spUtils.getString("cache:token"), 0, BookFragment.this.sortType);
        });
    }

    /**
     * Takes a fresh shelf and updates the cache, bookListBean, the grid, the update-count event,
     * the active filter and the filter bar. A null argument changes nothing, and the refresh
     * spinner then keeps running.
     */
    @Override
    public void showCollectionList(BookListBean bookListBean) {
        if (null != bookListBean) {
            // Cached under the same key that loadData reads, so the next resume can show this list
            // before the network answers.
            new ImpDBHelper().insertOrUpdateCacheData("library_feed_card.obj", bookListBean);
            // Stored before the SpeedReadRx(3) post, so a later type 1 query answered by the
            // subscriber in initData already sees the new shelf.
            BookFragment.this.bookListBean = bookListBean;
            RxBusTransport.getInstance().post(new SpeedReadRx(3));
            mList.clear();
            // A null getData() leaves the list empty; the empty-shelf handling comes further down.
            if (bookListBean.getData() != null) {
                mList.addAll(bookListBean.getData());
            }
            mAdapter.setNewData(mList);
            if (mAdapter.getData() != null) {
                // Total of updated chapters across the shelf, posted as a BookUpdateRx: books with
                // 2, 0 and 5 updated chapters post 7.
                int novelNum = 0;
                for (BookItemBean bookItemBean : mAdapter.getData()) {
                    novelNum += bookItemBean.getUpdatedChapterNumber();
                }
                RxBusTransport.getInstance().post(new BookUpdateRx(novelNum));
            }
            // Reapplies the saved filter; with the initial code 0 the full list stays.
            bookFilter(bookFilterType);
            swipe_refresh.setRefreshing(false);
            // The filter bar is hidden for an empty list or for a single entry whose id is -1, and
            // shown otherwise. The empty-shelf view is set only when the list is null or empty.
            if (bookListBean.getData() != null && bookListBean.getData().size() > 0) {
                if (bookListBean.getData().size() == 1) {
                    if (bookListBean.getData().get(0).getId() == -1) {
                        ll_book_filter.setVisibility(View.GONE);
                    } else {
                        ll_book_filter.setVisibility(View.VISIBLE);
                    }
                } else {
                    ll_book_filter.setVisibility(View.VISIBLE);
                }
            } else {
                ll_book_filter.setVisibility(View.GONE);
                mAdapter.setEmptyView(new EmptyView(this).setEmptyStringPrompt("Your Library is starving. Subscribe now and never miss an update.")
                        .setEmptyImage(R.mipmap.ic_no_book).
                        setCustomEmptyBtnPrompt("DISCOVER", v -> {
                            if(!TextUtils.isEmpty(spUtils.getString("cache:user_id"))){
                                Bundle bundle = new Bundle();
                                FgtActivity.startActivity(getActivity(),87,bundle);
                            }else{
                                startIntent(LoginActivity.class);
                            }
                        }).getView());
            }
        }
    }

    /**
     * Shows the recommendation block only when the shelf holds at most six books and
     * recommendations exist: 4 books with 3 recommendations show it, 7 books hide it.
     */
    private void showRecommendBooks() {
        if (mList.size() <= 6 && recommendAdapter.getData().size() > 0) {
            ll_book_recommend.setVisibility(View.VISIBLE);
        } else {
            ll_book_recommend.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the single featured book card. Tapping it opens details with only that book in the
     * list.
     */
    @Override
    public void showBookRecommendBean(BookRecommendBean bookRecommendBean) {
        if (bookRecommendBean != null && bookRecommendBean.getData() != null) {
            iv_novel_img.setNovelData(bookRecommendBean.getData(), false);
            tv_novel_name.setText(bookRecommendBean.getData().getName());
            cl_book_recommend.setOnClickListener(v -> {
                ArrayList<BookItemBean> arrayList = new ArrayList<>();
                arrayList.add(bookRecommendBean.getData());
                Intent intent = new Intent(getActivity(), NewBookDetailsActivity.class);
                intent.putExtra("books", arrayList);
                startActivity(intent);
            });
        }
    }

    /**
     * A null response or null data keeps the current recommendations.
     */
    @Override
    public void showRecommendBookListBean(BookListBean bookListBean) {
        if (bookListBean != null && bookListBean.getData() != null) {
            recommendAdapter.setNewData(bookListBean.getData());
        }
    }

    /**
     * Applies the result of a notification toggle. It updates the icon in the manage dialog, shows
     * a notice for 3000 ms, and writes the new status into the matching book in both bookListBean
     * and mList, so a reopened dialog reflects it.
     */
    @Override
    public void showNotificationSwitch(BaseBean baseBean, int type, int novelId) {
        if (baseBean != null) {
            // Type 1 means on; any other type shows the icon as off.
            iv_notify.setSelected(type==1);
            if(tv_notify_show!=null){
                tv_notify_show.setVisibility(View.VISIBLE);
                tv_notify_show.setText("Updates Notification turned "+(type == 1 ?"on":"off")+".");
                tv_notify_show.postDelayed(() -> {
                    if(tv_notify_show!=null){
                        tv_notify_show.setVisibility(View.INVISIBLE);
                    }
                },3000);
            }
            for(BookItemBean bookItemBean:bookListBean.getData()){
                if(bookItemBean.getId()==novelId){
                    bookItemBean.setNotificationSwitchStatus(type);
                }
            }
            for(BookItemBean bookItemBean:mList){
                if(bookItemBean.getId()==novelId){
                    bookItemBean.setNotificationSwitchStatus(type);
                }
            }
        }
    }

    /**
     * After a removal the manage dialog closes. dismissAllowingStateLoss still works if the
     * fragment state was already saved. BookLibraryRx(2) makes the subscriber in initData reload
     * the shelf.
     */
    @Override
    public void delCollectionSuc(BaseBean baseResponse) {
        if (singleManageDialog != null) {
            singleManageDialog.dismissAllowingStateLoss();
            singleManageDialog = null;
        }
        ToastUtil.showCustomToast(MyApplication.getContext(), "You have removed the story from your Library.");
        RxBusTransport.getInstance().post(new BookLibraryRx(2));
    }

    /**
     * Runs in two modes. With isDelete true, after a finished download, it caches the catalogue.
     * With false, after the manage icon, it checks whether every readable chapter is already
     * stored and opens the manage dialog with that result.
     */
    @Override
    public void showBookCatalogue(ChapterBean chapterBean, int novelId, boolean isDelete) {
        if(isDelete){
            // The key matches "novel_catalogue.obj" plus the id as built in bookFilter,
            // showSingleManage and the clean action.
            new ImpDBHelper().insertOrUpdateCacheData("novel_catalogue.obj"+""+novelId, chapterBean);
        }else{
            if (null != chapterBean && null != chapterBean.getData()) {
                List<ChapterItemDataBean> chapters = chapterBean.getData().getList();
                boolean isFinish=true;
                if (null != chapters) {
                    // Reversed in place, so the check walks from the last chapter back and stops
                    // at the first readable chapter that is not cached.
                    Collections.reverse(chapters);
                    for (ChapterItemDataBean chapterBean1 : chapters) {
                        // Only readable chapters count: free ones (isPayment 0) and paid ones
                        // (isPayment 1) that are unlocked. For example, cached free chapters 1 to
                        // 3 plus a locked paid chapter 4 give isFinish true.
                        if(!((chapterBean1.getIsPayment()==0 ) ||(chapterBean1.getIsPayment()==1&&chapterBean1.isUnlockStatus()))){
                            continue;
                        }
                        if(!BookManager.isChapterCached(""+novelId ,""+chapterBean1.getId())){
                            isFinish=false;
                            break;
                        }
                    }
                }
                // isFinish stays true when the chapter list is null; true hides the download row
                // in the dialog.
                showSingleManage(mBookItemBean,isFinish);
            }
        }
    }

    /**
     * Posts sign-in state as a CheckInDataRx rather than setting views here; the subscriber in
     * initData updates the header.
     */
    @Override
    public void showIndexSignData(IndexSignIn indexSignIn) {
        RxBusTransport.getInstance().post(new CheckInDataRx(indexSignIn));
    }

    /**
     * Decides, from the quota response, between blocking the download, downloading at once, or
     * showing one of the dialogs in showSingleDownloadDialog.
     */
    @Override
    public void showCheckDownloadBean(CheckDownloadBean checkDownloadBean, String ids) {
        if(checkDownloadBean!=null&&checkDownloadBean.getData()!=null){
            List<Integer> notAllowedNovelIds = checkDownloadBean.getData().getNotAllowedNovelIds();
            // Any not-allowed id blocks the download; the server message is shown as a toast only
            // for type 1.
            if(notAllowedNovelIds!=null&&notAllowedNovelIds.size()>0){
                int type = checkDownloadBean.getData().getCanNotDownloadType();
                if(1==type){
                    ToastUtil.showCustomToast(MyApplication.getContext(), checkDownloadBean.getData().getCanNotDownloadMsg());
                }
            }else{
                // A count of -1 or more than 10 downloads at once. Otherwise, when the novel count
                // is above 0, a dialog appears: downloadNum 3 with novel count 2 gives the limit
                // dialog, which still allows downloading, and downloadNum 1 with novel count 2
                // gives a refusal. A novel count of 0 downloads at once.
                if(checkDownloadBean.getData().getDownloadNum()==-1){
                    ((CollectionPresenter) mPresenter).batchDownload(ids);
                }else if(checkDownloadBean.getData().getDownloadNum()>10){
                    ((CollectionPresenter) mPresenter).batchDownload(ids);
                }else{
                    if(checkDownloadBean.getData().getNovelDownloadNum()>0){
                        if(checkDownloadBean.getData().getDownloadNum()>=checkDownloadBean.getData().getNovelDownloadNum()){
                            //下载新书提示;
                            showSingleDownloadDialog(true,checkDownloadBean.getData().isChecked(),
                                    checkDownloadBean.getData().getDownloadNum(),ids);
                        }else{
                            showSingleDownloadDialog(false,checkDownloadBean.getData().isChecked(),
                                    checkDownloadBean.getData().getDownloadNum(),ids);
                        }
                    }else{
                        ((CollectionPresenter) mPresenter).batchDownload(ids);
                    }
                }
            }
        }
    }

    /**
     * Requests the chapter list for mNovelId rather than for the ids string, so it relies on the
     * manage dialog for the same book having set that field.
     */
    @Override
    public void showBatchDownloadSuc(BaseBean baseResponse) {
        if(baseResponse!=null){
            List<Integer> novelIds = new ArrayList<>();
            novelIds.add(mNovelId);
            ((CollectionPresenter) mPresenter).getAllDownloadChapters(novelIds,spUtils.getString("cache:token"));
        }
    }

    /**
     * Turns each returned catalogue into a download task saved through BookDownloadHelper, then
     * starts BookDownloadService, whose DownProgressEvent posts update the grid through the
     * subscription in initData.
     */
    @Override
    public void showAllDownloadChapters(List<ChapterBean> chapterBeans) {
        if(chapterBeans!=null&&chapterBeans.size()>0){
            for(ChapterBean chapterBeanResponse:chapterBeans){
                List<BookChapterBean> chapterList = new ArrayList<>();
                if( chapterBeanResponse!=null&&chapterBeanResponse.getData()!=null){
                    int novelId=0;
                    for(ChapterItemDataBean chapterItemDataBean:chapterBeanResponse.getData().getList()){
                        // Paid chapters that are still locked are left out; all other chapters are
                        // queued.
                        if(chapterItemDataBean.getIsPayment()==1&&!chapterItemDataBean.isUnlockStatus()){
                            continue;
                        }
                        BookChapterBean bookChapterBean = new BookChapterBean();
                        bookChapterBean.setId(chapterItemDataBean.getId()+"");
                        bookChapterBean.setBookId(chapterItemDataBean.getNovelId()+"");
                        // The book id comes from the chapters that are kept, so a catalogue with
                        // none kept is saved as task "download0" with an empty chapter list.
                        novelId=chapterItemDataBean.getNovelId();
                        chapterList.add(bookChapterBean);
                    }
                    DownloadTaskBean downloadTaskBean = new DownloadTaskBean();
                    downloadTaskBean.setTaskName("download"+novelId);
                    downloadTaskBean.setBookId(""+novelId);
                    downloadTaskBean.setBookChapters(chapterList);
                    BookDownloadHelper.getsInstance().saveBookDownload(downloadTaskBean);
                }
            }
            // The service starts once, after all tasks are saved. The manage dialog is dismissed
            // here, but the field keeps pointing to it.
            Intent intent = new Intent(getActivity(), BookDownloadService.class);
            getActivity().startService(intent);
            if(singleManageDialog!=null){
                singleManageDialog.dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Handles a successful check-in and picks one of three dialogs: the activity result, the
     * offline-reading notice or the standard reward dialog.
     */
    @Override
    public void signInSuccess(SignInSucBean signInSucBean) {
        if(signInSucBean!=null&&signInSucBean.getData()!=null){
            // RefreshCheckInStatusRx makes the subscriber in initData re-fetch sign-in state,
            // which moves the header to its checked-in view.
            RxBusTransport.getInstance().post(new RefreshCheckInStatusRx());
            if (signInSucBean.getData().getActivityStatus() == 1) {
                showCheckInResult(signInSucBean.getData());
            } else {
                // A streak of 5 or more days with extra content shows the offline-reading dialog
                // instead of the standard one.
                if(signInSucBean.getData().getCheckInDays()>=5
                        &&!TextUtils.isEmpty(signInSucBean.getData().getSignDownloadMySpiritPlumeBoxContent())){
                    showOfflineCheckInSuccess(signInSucBean.getData().getSignDownloadMySpiritPlumeBoxContent());
                }else{
                    // The standard dialog is filled only if DialogUtil returns one.
                    Dialog dialog = DialogUtil.showCenterDialog(getActivity(), R.layout.custom_check_in_view);
                    if (dialog != null) {
                        TextView tv_check_in_day = (TextView) dialog.findViewById(R.id.tv_check_in_day);
                        TextView tv_check_in_exp = (TextView) dialog.findViewById(R.id.tv_check_in_exp);
                        TextView tv_check_in_sp = (TextView) dialog.findViewById(R.id.tv_check_in_sp);
                        TextView tv_check_in_extra = (TextView) dialog.findViewById(R.id.tv_check_in_extra);
                        // Singular or plural wording: a streak of 1 reads "1 day" and a streak of
                        // 3 reads "3 days".
                        if (signInSucBean.getData().getCheckInDays() > 1) {
                            tv_check_in_day.setText("Continuous check-in for " + signInSucBean.getData().getCheckInDays() + " days");
                        } else {
                            tv_check_in_day.setText("Continuous check-in for " + signInSucBean.getData().getCheckInDays() + " day");
                        }
                        tv_check_in_exp.setText("+" + signInSucBean.getData().getGrowValue());
                        tv_check_in_sp.setText("+" + signInSucBean.getData().getScore());
                        // The extra line appears only when the server sends text for it.
                        if(TextUtils.isEmpty(signInSucBean.getData().getSignDownloadMySpiritPlumeBoxContent())){
                            tv_check_in_extra.setVisibility(View.GONE);
                        }else{
                            tv_check_in_extra.setVisibility(View.VISIBLE);
                            tv_check_in_extra.setText(signInSucBean.getData().getSignDownloadMySpiritPlumeBoxContent());
                        }
                        dialog.findViewById(R.id.tv_confirm).setOnClickListener(v1 -> {
                            dialog.dismiss();
                            // A level above 0 opens the level dialog after the user confirms.
                            if (signInSucBean.getData().getLevel() > 0) {
                                DialogLevelActivity.startDialogActivity(getContext(), signInSucBean.getData().getLevel());
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Fills the free-reading countdown row. The row is hidden when the remaining time is 0. A jump
     * type of 0 hides the arrow and makes taps do nothing. Any other type builds a
     * HomeActivityItem, using the jump type as content type and the jump parameter as URL, for
     * BannerUtil.bannerJump.
     */
    @Override
    public void showReadingCountDown(ReadingCountDownBean readingCountDownBean) {
        int remainingTime = readingCountDownBean.getData().getRemainingTime();
        ll_remain_time.setVisibility(remainingTime==0?View.GONE:View.VISIBLE);
        tv_remain_time.setText(remainingTime+"");
        iv_right.setVisibility(readingCountDownBean.getData().getJumpType()==0?View.GONE:View.VISIBLE);
        tv_free_text.setText(readingCountDownBean.getData().getPromptTitle()+":");
        tv_unit.setText(readingCountDownBean.getData().getRemainingTimeUnit());
        // The listener is replaced on each call, so it always uses the latest response.
        ll_remain_time.setOnClickListener(v -> {
            if(readingCountDownBean.getData().getJumpType()==0){
                return;
            }
            HomeActivityItem actionBean = new HomeActivityItem();
            actionBean.setContentType(readingCountDownBean.getData().getJumpType());
            actionBean.setJumpToUrl(readingCountDownBean.getData().getJumpParam());
            BannerUtil.bannerJump(actionBean,getActivity());
        });
    }

    /**
     * Disposes the download subscription and removes every RxBusTransport listener registered with
     * this fragment as owner, so later events do not reach its views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(null!=downloadDisposable){
            downloadDisposable.dispose();
        }
        RxBusTransport.getInstance().unSubscribe(this);
    }

    /**
     * Builds the bottom sheet for one book, with details, notification toggle, download, clean and
     * remove. It also records the book's id and the dialog's notification views in fields that
     * later callbacks use.
     */
    private void showSingleManage(BookItemBean bookItemBean, boolean isFinish) {
        singleManageDialog = NiceDialog.init().setLayoutId(R.layout.inflate_dialog_single_book).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                tv_notify_show = holder.getView(R.id.tv_notify_show);
                LinearLayout ll_view_story = holder.getView(R.id.ll_view_story);
                LinearLayout ll_download = holder.getView(R.id.ll_download);
                LinearLayout ll_clean = holder.getView(R.id.ll_clean);
                LinearLayout ll_remove = holder.getView(R.id.ll_remove);
                iv_notify = holder.getView(R.id.iv_notify);
                // Set while the dialog is bound, so a following showBatchDownloadSuc targets this
                // book.
                mNovelId=bookItemBean.getId();
                // Type 2 books hide download and clean; for other books the download row appears
                // only while isFinish is false.
                if (bookItemBean.getType() == 2) {
                    ll_download.setVisibility(View.GONE);
                    ll_clean.setVisibility(View.GONE);
                } else {
                    if (isFinish) {
                        ll_download.setVisibility(View.GONE);
                    } else {
                        ll_download.setVisibility(View.VISIBLE);
                    }
                }

                // Clean visibility is decided again from the cached catalogue and overrides the
                // branch above, so a type 2 book with a cached catalogue still shows clean.
                ChapterBean chapterBeanDraft = (ChapterBean) new ImpDBHelper().
                        getCacheData("novel_catalogue.obj" + bookItemBean.getId(), ChapterBean.class);
                if(chapterBeanDraft!=null){
                    ll_clean.setVisibility(View.VISIBLE);
                }else{
                    ll_clean.setVisibility(View.GONE);
                }
                ll_view_story.setOnClickListener(v -> {
                    ArrayList<BookItemBean> arrayList = new ArrayList<>();
                    arrayList.add(bookItemBean);
                    Intent intent = new Intent(getContext(), NewBookDetailsActivity.class);
                    // Details are opened with a list holding only this book, at index 0.
                    intent.putExtra("bookId", 0);
                    intent.putExtra("books",arrayList);
                    startActivity(intent);
                });
                // The icon is selected when the stored status is 1. A tap requests the opposite
                // state, and showNotificationSwitch applies the result.
                iv_notify.setSelected(bookItemBean.getNotificationSwitchStatus()==1);
                iv_notify.setOnClickListener(v -> {
                    // If the app's system notifications are off, no request is sent; a dialog
                    // offers to open the app settings instead.
                    if(NotificationManagerCompat.from(getContext()).areNotificationsEnabled()){
                        if(v.isSelected()){
                            ((CollectionPresenter) mPresenter).notificationSwitch(0,bookItemBean.getId());
                        }else{
                            ((CollectionPresenter) mPresenter).notificationSwitch(1,bookItemBean.getId());
                        }
                    }else{
                        NiceDialog.init().setLayoutId(R.layout.inflate_dialog_system)
                                .setConvertListener(new ViewConvertListener() {
                                    @Override
                                    protected void convertView(ViewHolder holder, BaseNiceDialog baseNiceDialog) {
                                        holder.setText(R.id.tv_msg,"You haven't turned on System Notifications. Turn it on and never miss an update!");
                                        holder.setText(R.id.tv_confirm,"Go to Setting");
                                        TextView confirm = holder.getView(R.id.tv_confirm);
                                        confirm.setBackgroundColor(Color.WHITE);
                                        confirm.setTextColor(Color.parseColor("#FE6E95"));
                                        holder.setText(R.id.tv_cancel,"Later");
                                        holder.setOnClickListener(R.id.tv_cancel, v1 -> {
                                            baseNiceDialog.dismissAllowingStateLoss();
                                        });
                                        holder.setOnClickListener(R.id.tv_confirm, v1 -> {
                                            baseNiceDialog.dismissAllowingStateLoss();
                                            DeviceUtils.openAppSetting(getContext());
                                        });
                                    }
                                }).setWidth(UIUtil.getScreenWidth(getActivity())).setDimAmount(0.5f)
                                .setAnimStyle(R.style.anim_center_menu).setPosition(Gravity.CENTER).setOutCancel(false).show(getFragmentManager());
                    }
                });
                // The download row first asks for the remaining quota; the answer goes to
                // showCheckDownloadBean.
                ll_download.setOnClickListener(v -> {
                    //先检查剩余下载数量
                    ((CollectionPresenter) mPresenter).batchDownloadCheck("" + bookItemBean.getId());
                });
                ll_clean.setOnClickListener(v -> {
                    //清除缓存
                    NiceDialog.init().setLayoutId(R.layout.inflate_dialog_delete_download).setConvertListener(new ViewConvertListener() {
                        @Override
                        protected void convertView(ViewHolder holder, BaseNiceDialog baseNiceDialog) {
                            // In this layout, tv_confirm only closes the dialog and tv_cancel
                            // performs the deletion.
                            holder.setOnClickListener(R.id.tv_confirm, v1 -> {
                                baseNiceDialog.dismissAllowingStateLoss();
                            });
                            holder.setOnClickListener(R.id.tv_cancel, v1 -> {
                                // Deletes the stored book files and the catalogue cache.
                                // bookFilter then drops the book from the Downloaded filter, and
                                // both dialogs close.
                                BookSaveUtils.getInstance().deleteBookById(bookItemBean.getId() + "");
                                new ImpDBHelper().removeCacheData("novel_catalogue.obj"+ bookItemBean.getId());
                                ToastUtil.showCustomToast(MyApplication.getContext(), "You have deleted downloaded contents.");
                                bookFilter(bookFilterType);
                                baseNiceDialog.dismissAllowingStateLoss();
                                dialog.dismissAllowingStateLoss();
                            });
                        }
                    }).setWidth(UIUtil.getScreenWidth(getContext())).setDimAmount(0.5f)
                            .setAnimStyle(R.style.anim_bottom_menu).setPosition(Gravity.CENTER).show(getFragmentManager());
                });
                ll_remove.setOnClickListener(v -> {
                    NiceDialog.init().setLayoutId(R.layout.inflate_dialog_confirm).setConvertListener(new ViewConvertListener() {
                        @Override
                        protected void convertView(ViewHolder holder, BaseNiceDialog baseNiceDialog) {
                            TextView tv_dialog_title = holder.getView(R.id.tv_dialog_title);
                            ImageView iv_dialog_line = holder.getView(R.id.iv_dialog_line);
                            TextView tv_intro = holder.getView(R.id.tv_intro);
                            TextView tv_confirm = holder.getView(R.id.tv_confirm);
                            TextView tv_cancel = holder.getView(R.id.tv_cancel);
                            tv_dialog_title.setVisibility(View.GONE);
                            iv_dialog_line.setVisibility(View.GONE);
                            tv_intro.setText("Are you sure to remove this story from your Library?");
                            tv_confirm.setText("Remove");
                            // Sends the removal request; delCollectionSuc handles success.
                            tv_confirm.setOnClickListener(v12 -> {
                                ((CollectionPresenter) mPresenter).delSingleCollection(bookItemBean.getId() + "", spUtils.getString("cache:token"));
                                baseNiceDialog.dismiss();
                            });
                            tv_cancel.setOnClickListener(v1 -> {
                                baseNiceDialog.dismiss();
                            });
                        }
                    }).setWidth(UIUtil.getScreenWidth(getContext())).setDimAmount(0.5f)
                            .setAnimStyle(R.style.anim_bottom_menu).setPosition(Gravity.CENTER).show(getFragmentManager());
                });
            }
        }).setWidth(UIUtil.getScreenWidth(getContext())).setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_bottom_menu).setPosition(Gravity.BOTTOM).show(getFragmentManager());
    }

    /**
     * Shows one of three download dialogs. With isLimit, the user can still download. Without it,
     * a user who has checked in is told the quota is used up, and one who has not is sent to check
     * in.
     */
    private void showSingleDownloadDialog(boolean isLimit, boolean isChecked,int downloadNum,String ids) {
        NiceDialog.init().setLayoutId(R.layout.inflate_dialog_confirm).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog baseNiceDialog) {
                TextView tv_dialog_title = holder.getView(R.id.tv_dialog_title);
                ImageView iv_dialog_line = holder.getView(R.id.iv_dialog_line);
                TextView tv_intro = holder.getView(R.id.tv_intro);
                TextView tv_confirm = holder.getView(R.id.tv_confirm);
                TextView tv_cancel = holder.getView(R.id.tv_cancel);
                if (isLimit) {
                    tv_dialog_title.setText("Download Tips");
                    // For example, a downloadNum of 3 reads "Only 3 books are available to
                    // download".
                    tv_intro.setText("Only "+downloadNum+" books are available to download. Check-in for continuous 5 days, get the unlimited Offline Reading privilege!");
                    tv_confirm.setText("Download Now");
                    tv_confirm.setOnClickListener(v -> {
                        //分批下载
                        ((CollectionPresenter) mPresenter).batchDownload(ids);
                        baseNiceDialog.dismissAllowingStateLoss();
                    });
                } else {
                    if(isChecked){
                        tv_dialog_title.setText("Oops!");
                        tv_intro.setText("You have no chance left to download new books today, please check-in tomorrow to earn more.");
                        tv_confirm.setText("Back to Reading");
                        tv_confirm.setOnClickListener(v -> {
                            baseNiceDialog.dismissAllowingStateLoss();
                        });
                    } else {
                        tv_dialog_title.setText("Oops!");
                        tv_intro.setText("Sorry, you don't have enough privilege to download books, check-in now to unlock!");
                        tv_confirm.setText("Checking-in Now");
                        tv_confirm.setOnClickListener(v -> {
                            FgtActivity.startActivity(getContext(),39);
                            baseNiceDialog.dismissAllowingStateLoss();
                            // The check-in path also closes the manage dialog behind it.
                            if(singleManageDialog!=null){
                                singleManageDialog.dismissAllowingStateLoss();
                            }
                        });
                    }
                }
                // All three variants share the same Cancel button.
                tv_cancel.setText("Cancel");
                tv_cancel.setOnClickListener(v -> {
                    baseNiceDialog.dismiss();
                });
            }
        }).setWidth(UIUtil.getScreenWidth(getContext())).setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_bottom_menu).setPosition(Gravity.CENTER).show(getFragmentManager());
    }

    /**
     * The result dialog appears only for box style 1. For any non-null data, the score update and
     * the refresh event still run.
     */
    private void showCheckInResult(SignInSucBean.SignInSucData signInSucData) {
        if (signInSucData == null) {
            return;
        }
        if (signInSucData.getActivityBoxStyle() == 1) {
            NiceDialog.init().setLayoutId(R.layout.inflate_dialog_check_in_result).setConvertListener(new ViewConvertListener() {
                @Override
                protected void convertView(ViewHolder holder, BaseNiceDialog baseNiceDialog) {
                    RecyclerView rv_check_in_list = holder.getView(R.id.rv_check_in_list);
                    TextView tv_check_in_result_info = holder.getView(R.id.tv_check_in_result_info);
                    TextView tv_check_in_result_tip = holder.getView(R.id.tv_check_in_result_tip);
                    if (signInSucData != null) {
                        String activityBoxContent = signInSucData.getActivityBoxContent();
                        if (!TextUtils.isEmpty(activityBoxContent)) {
                            ViewUtil.adTvSpecialStyle(tv_check_in_result_info, activityBoxContent, true, Color.parseColor("#C93F4F"), 13);
                        }
                        // The date list scrolls horizontally, one CheckInListAdapter row per
                        // entry.
                        rv_check_in_list.setLayoutManager(new LinearLayoutManager(MyApplication.getContext(), RecyclerView.HORIZONTAL, false));
                        CheckInListAdapter checkInListAdapter = new CheckInListAdapter(R.layout.item_check_in_list, signInSucData.getDateList());
                        rv_check_in_list.setAdapter(checkInListAdapter);
                        if(TextUtils.isEmpty(signInSucData.getActivityBoxExtraContent())){
                            tv_check_in_result_tip.setVisibility(View.GONE);
                        }else{
                            tv_check_in_result_tip.setVisibility(View.VISIBLE);
                            tv_check_in_result_tip.setText(signInSucData.getActivityBoxExtraContent());
                        }
                    }
                    TextView tv_confirm = holder.getView(R.id.tv_confirm);
                    ImageView iv_close = holder.getView(R.id.iv_close);
                    iv_close.setOnClickListener(v -> {
                        baseNiceDialog.dismiss();
                    });
                    tv_confirm.setOnClickListener(v -> {
                        baseNiceDialog.dismiss();
                    });
                }
            }).setWidth(UIUtil.getScreenWidth(getContext())).setDimAmount(0.5f)
                    .setAnimStyle(R.style.anim_bottom_menu).setPosition(Gravity.CENTER).show(getFragmentManager());
        }
        SPUtils spUtils = SPUtils.getInstance(getContext(), "login_info");
        // Adds twice the reported score to the cached score: a cached 100 with a score of 5
        // becomes 110. The checked-in header shows this cached value.
        spUtils.put("cache:user_score", spUtils.getInt("cache:user_score") + signInSucData.getScore() * 2);
        // Posted after the score write, so the header refresh it triggers shows the new value.
        RxBusTransport.getInstance().post(new RefreshCheckInStatusRx());
    }

    /**
     * Shows the server's offline-reading text; both the close icon and OK only dismiss the dialog.
     */
    private void showOfflineCheckInSuccess(String signDownloadMySpiritPlumeBoxContent) {
        NiceDialog.init().setLayoutId(R.layout.inflate_dialog_offline_check_in_success).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog baseNiceDialog) {
                TextView tv_intro = holder.getView(R.id.tv_intro);
                TextView tv_confirm = holder.getView(R.id.tv_confirm);
                ImageView iv_close = holder.getView(R.id.iv_close);
                tv_intro.setText(signDownloadMySpiritPlumeBoxContent);
                iv_close.setOnClickListener(v -> {
                    baseNiceDialog.dismiss();
                });
                tv_confirm.setText("OK");
                tv_confirm.setOnClickListener(v -> {
                    baseNiceDialog.dismiss();
                });
            }
        }).setWidth(UIUtil.getScreenWidth(getContext())).setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_bottom_menu).setPosition(Gravity.CENTER).show(getFragmentManager());
    }

    /**
     * Inner adapter for the recommendation grid, one item_book_library_recommend view per book;
     * convert passes each item to bindBook.
     */
    public class BookRecommendAdapter extends BaseQuickAdapter<BookItemBean, BaseViewHolder> {

        public BookRecommendAdapter(List<BookItemBean> data) {
            super(R.layout.item_book_library_recommend, data);
        }

        @Override
        @SuppressLint("CheckResult")
        protected void convert(BaseViewHolder helper, BookItemBean item) {
            bindBook(helper, item);
        }

        /**
         * Binds the cover through NovelCoverView and the name text.
         */
        @SuppressLint("CheckResult")
        protected void bindBook(BaseViewHolder holder, BookItemBean bookItemBean) {
            NovelCoverView iv_book_img = holder.getView(R.id.iv_book_img);
            TextView tv_book_name = holder.getView(R.id.tv_book_name);
            iv_book_img.setNovelData(bookItemBean);
            tv_book_name.setText(bookItemBean.getName());
        }
    }

    /**
     * Layout resource this fragment returns to its base class.
     */
    @Override
    protected int getLayout(){
        return R.layout.fragment_book;
    }
}
