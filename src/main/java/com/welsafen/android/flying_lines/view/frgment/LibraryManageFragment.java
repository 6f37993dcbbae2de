/*
 * Lets the user pick books from the library grid and either remove them or queue them for offline
 * download. initData takes the books passed in the arguments, skips entries whose id is -1, puts
 * the rest in edit mode and pre-checks the one at selectPosition. The checked flag lives on each
 * BookItemBean, and refreshCheckState recounts it to set the title and the select-all text and to
 * enable or disable the two bottom bars. Removal runs showRemoveDialog, then delCollection, then
 * delCollectionSuc. Download runs onClick, then batchDownloadCheck, showCheckDownloadBean, an
 * optional dialog, batchDownload, showBatchDownloadSuc, getAllDownloadChapters and
 * showAllDownloadChapters, which saves the tasks and starts BookDownloadService.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.selvenor.tool.UIUtil;
import com.selvenor.widget.GridSpacingItemDecoration;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.bean.BookListBean;
import com.welsafen.android.flying_lines.bean.ChapterBean;
import com.welsafen.android.flying_lines.bean.ChapterItemDataBean;
import com.welsafen.android.flying_lines.bean.CheckDownloadBean;
import com.welsafen.android.flying_lines.bean.rxbus.BookLibraryRx;
import com.welsafen.android.flying_lines.bean.rxbus.LibraryManageRx;
import com.welsafen.android.flying_lines.bean.rxbus.LoginSucRx;
import com.welsafen.android.flying_lines.bean.rxbus.MainRx;
import com.welsafen.android.flying_lines.presenter.LibraryManagePresenter;
import com.welsafen.android.flying_lines.reader.bean.BookChapterBean;
import com.welsafen.android.flying_lines.reader.bean.DownloadTaskBean;
import com.welsafen.android.flying_lines.reader.helper.BookDownloadHelper;
import com.welsafen.android.flying_lines.reader.utils.BookManager;
import com.welsafen.android.flying_lines.service.BookDownloadService;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.util.StringUtils;
import com.welsafen.android.flying_lines.util.TitleBuilder;
import com.welsafen.android.flying_lines.util.ViewUtil;
import com.welsafen.android.flying_lines.view.LoginActivity;
import com.welsafen.android.flying_lines.view.adapter.BookLibraryAdapter;
import com.welsafen.android.flying_lines.view.iview.ILibraryManageView;
import com.welsafen.android.flying_lines.widget.EmptyView;
import com.welsafen.android.flying_lines.widget.nicedialog.BaseNiceDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.NiceDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.ViewConvertListener;
import com.welsafen.android.flying_lines.widget.nicedialog.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class LibraryManageFragment extends MySupportFragment<ILibraryManageView, LibraryManagePresenter> implements ILibraryManageView{
    @BindView(R.id.rv_library)
    RecyclerView rv_library;
    @BindView(R.id.tv_remove)
    TextView tv_remove;
    @BindView(R.id.ll_remove)
    LinearLayout ll_remove;
    @BindView(R.id.tv_download)
    TextView tv_download;
    @BindView(R.id.ll_download)
    LinearLayout ll_download;

    private BookLibraryAdapter mAdapter;
    /**
     * Books shown in edit mode; the same list instance is handed to the adapter, so changing it
     * and calling notifyDataSetChanged updates the grid.
     */
    private List<BookItemBean> mList=new ArrayList<>();
    /**
     * Unchecked books captured by showRemoveDialog; once deletion succeeds they become the whole
     * of mList.
     */
    private List<BookItemBean> mUnCheckList=new ArrayList<>();
    /**
     * Ids of the checked books sent in the delete request; its size picks the singular or plural
     * wording in the dialog and the toast.
     */
    private List<Integer> checkList=new ArrayList<>();
    private TitleBuilder titleBuilder;
    /**
     * Count of checked books; refreshCheckState recomputes it from the adapter data, and the
     * select-all handler compares it with mList.size().
     */
    private int checkNum;
    /**
     * Index of the book to pre-check, or -1 for none; initData lowers it by one for each skipped
     * id -1 entry.
     */
    private int selectPosition=-1;
    private SPUtils spUtils;
    /**
     * Checked books whose type is 1; only these count toward enabling download.
     */
    private int checkNovelNum;
    /**
     * Ids of the checked type-1 books from the latest download click; its size is later compared
     * with the count of disallowed novels.
     */
    private List<Integer> downNovelList=new ArrayList<>();
    /**
     * Message taken from the download check response; it is set only when disallowed novels come
     * back with can-not-download type 1, and it is shown as the toast after queueing.
     */
    private String downLoadStr;
    @Override
    protected int getLayout() {
        return R.layout.fragment_library_manage;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return createLibraryManagePresenter();
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        titleBuilder=new TitleBuilder(view).setLeftImage(R.mipmap.ic_close_back).setTitleText("Select Stories")
                .setRightText("Select all")
                .setRightTextColor(Color.parseColor("#FE6E95"))
                .setTitleLineVisible(true)
                .setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If any book is unchecked, every book gets checked and the button reads
                        // Cancel; otherwise all are cleared. Example: 5 books with 3 checked gives
                        // 3 < 5, so all 5 become checked.
                        if(checkNum<mList.size()){
                            for(BookItemBean book:mList){
                                book.setChecked(true);
                                checkNum=mList.size();
                            }
                            titleBuilder.setRightText("Cancel");
                        }else{
                            for(BookItemBean book:mList){
                                book.setChecked(false);
                                checkNum=0;
                            }
                            titleBuilder.setRightText("Select all");
                        }
                        mAdapter.notifyDataSetChanged();
                        // The recount reads the adapter data, so the checkNum values assigned
                        // above are replaced here.
                        refreshCheckState();
                    }
                });
        titleBuilder.build();
    }
    @Override
    protected void initData() {
        // The login_info preferences supply both the login flag and the token used in presenter
        // calls.
        spUtils= SPUtils.getInstance(getContext(), "login_info");
        if(getArguments()!=null){
            BookListBean bookBean= (BookListBean) getArguments().getSerializable("books");
            selectPosition=getArguments().getInt("selectPosition",-1);

            if(bookBean!=null&&bookBean.getData()!=null){
                for(BookItemBean book:bookBean.getData()){
                   // Entries with id -1 are left out of the editable grid. Example: passed list
                   // [placeholder, A, B] with selectPosition 2 becomes mList [A, B] with
                   // selectPosition 1, which is still B.
                   if(book.getId()!=-1){
                       book.setEditMode(true);
                       mList.add(book);
                   }else{
                       selectPosition--;
                   }
                }
            }
        }
        mAdapter=new BookLibraryAdapter(mList);
        // When the grid is empty, DISCOVER posts MainRx(1) and closes the activity for a logged-in
        // user, and opens LoginActivity otherwise.
        View view=new EmptyView(this)
                .setEmptyImage(R.mipmap.ic_no_book)
                .setEmptyStringPrompt("Your Library is starving. Subscribe now and never miss an update.")
                .setCustomEmptyBtnPrompt("DISCOVER", v -> {
                    if(spUtils.getBoolean("cache:is_login")){
                        RxBusTransport.getInstance().post(new MainRx(1));
                        getActivity().finish();
                    }else{
                        startIntent(LoginActivity.class);
                    }
                })
                .getView();
        mAdapter.setEmptyView(view);
        // Three columns; the decoration below uses the same span count.
        rv_library.setLayoutManager(new GridLayoutManager(getContext(),3));
        rv_library.addItemDecoration(new GridSpacingItemDecoration(3, UIUtil.dp2px(getContext(),20), UIUtil.dp2px(getContext(),13), false));
        rv_library.setAdapter(mAdapter);
        // Any LibraryManageRx post triggers a recount of the checks; errors from the subscription
        // are ignored.
        RxBusTransport.getInstance().subscribe(this, LibraryManageRx.class, libraryManageRx -> refreshCheckState(), Throwable -> { });
        //订阅登录成功
        RxBusTransport.getInstance().subscribe(this, LoginSucRx.class, loginSucRx -> {
            ((LibraryManagePresenter) mPresenter).getCollection(spUtils.getString("cache:token"),0,1);
        }, error -> { });
        // The bounds check covers -1 and any index past the filtered list.
        if(selectPosition>-1&&selectPosition<mList.size()){
            mList.get(selectPosition).setChecked(true);
            mAdapter.notifyDataSetChanged();
            refreshCheckState();
        }
    }

    /**
     * Recounts the checks from the adapter data. With no books, 0 equals the size 0, so the right
     * text reads Cancel.
     */
    private void refreshCheckState(){
        checkNum=0;
        checkNovelNum =0;
        for(BookItemBean b :mAdapter.getData()){
            if(b.isChecked()){
                checkNum++;
                if(b.getType()==1){
                    checkNovelNum++;
                }
            }
        }
        if(checkNum==mAdapter.getData().size()){
            titleBuilder.setRightText("Cancel");
        }else{
            titleBuilder.setRightText("Select all");
        }
        // Remove is enabled whenever any book is checked; download is enabled only when a checked
        // book has type 1.
        if(checkNum>0){
            titleBuilder.setTitleText(checkNum+" Selected");
            tv_remove.setTextColor(Color.parseColor("#2A1853"));
            ViewUtil.addDrawableLeft(getContext(),tv_remove,R.mipmap.ic_manage_remove_able);
            ll_remove.setEnabled(true);
        }else{
            titleBuilder.setTitleText("Select Stories");
            tv_remove.setTextColor(Color.parseColor("#ff999999"));
            ViewUtil.addDrawableLeft(getContext(),tv_remove,R.mipmap.ic_manage_remove_unable);
            ll_remove.setEnabled(false);
        }
        if(checkNovelNum >0){
            tv_download.setTextColor(Color.parseColor("#2A1853"));
            ViewUtil.addDrawableLeft(getContext(),tv_download,R.mipmap.ic_manage_download_able);
            ll_download.setEnabled(true);
        }else {
            tv_download.setTextColor(Color.parseColor("#ff999999"));
            ViewUtil.addDrawableLeft(getContext(),tv_download,R.mipmap.ic_manage_download_unable);
            ll_download.setEnabled(false);
        }
    }

    protected LibraryManagePresenter createLibraryManagePresenter(){
        return new LibraryManagePresenter() ;
    }
    /**
     * The binding class routes clicks on both bars here.
     */
    @OnClick({R.id.ll_remove,R.id.ll_download})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ll_remove:
                showRemoveDialog();
                break;
            case R.id.ll_download:
                // Rebuilt from the current checks on every click, and no request is made when no
                // checked book has type 1.
                downNovelList.clear();
                for(BookItemBean book:mList){
                    if(book.isChecked()&&book.getType()==1){
                        downNovelList.add(book.getId());
                    }
                }
                if(downNovelList.size()>0){
                    ((LibraryManagePresenter) mPresenter).batchDownloadCheck(downNovelList);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void delCollectionSuc(BaseBean baseBean) {
        mList.clear();
        mList.addAll(mUnCheckList);
        mAdapter.notifyDataSetChanged();
        titleBuilder.setRightText("Select all");
        RxBusTransport.getInstance().post(new BookLibraryRx(2));
        ToastUtil.showCustomToast(getContext().getApplicationContext(),"You have removed "+(checkList.size()>1?"these stories":"the story")+" from your Library.");
        getActivity().finish();
    }

    @Override
    public void showAllDownloadChapters(List<ChapterBean> chapterList) {
        if(chapterList!=null&& chapterList.size()>0){
            for(ChapterBean chapter: chapterList){
                List<BookChapterBean> bookChapterBeans=new ArrayList<>();
                // Taken from the last chapter that gets queued, so it stays 0 when every chapter
                // of a book is skipped.
                int bookId=0;
                if(chapter!=null&&chapter.getData()!=null){
                    for(ChapterItemDataBean chapterBean:chapter.getData().getList()){
                        // Paid chapters that are not unlocked are skipped.
                        if(chapterBean.getIsPayment()==1&&!chapterBean.isUnlockStatus()){
                            continue;
                        }
                        // Chapters already in the local cache are skipped.
                        if(BookManager.isChapterCached(""+chapterBean.getNovelId(),""+chapterBean.getId())){
                            continue;
                        }
                        BookChapterBean bean=new BookChapterBean();
                        bean.setId(""+chapterBean.getId());
                        bean.setBookId(""+chapterBean.getNovelId());
                        bookId=chapterBean.getNovelId();
                        bookChapterBeans.add(bean);
                    }
                    // A task is saved for every ChapterBean with data, even when its chapter list
                    // ended up empty.
                    DownloadTaskBean task=new DownloadTaskBean();
                    task.setTaskName("download"+bookId);
                    task.setBookId(""+bookId);
                    task.setBookChapters(bookChapterBeans);
                    BookDownloadHelper.getsInstance().saveBookDownload(task);
                }
            }
            Intent intent = new Intent(getActivity(), BookDownloadService.class);
            getActivity().startService(intent);
            ToastUtil.showCustomToast(MyApplication.getContext(),downLoadStr);
            getActivity().finish();
        }
    }

    @Override
    public void showCheckDownloadBean(CheckDownloadBean checkDownloadBean, List<Integer> novelList) {
        if (checkDownloadBean!=null&&checkDownloadBean.getData()!=null){
            List<Integer> notAllowedNovelIds=checkDownloadBean.getData().getNotAllowedNovelIds();
            if(notAllowedNovelIds!=null){
                int size=notAllowedNovelIds.size();
                if(size>0&&1==checkDownloadBean.getData().getCanNotDownloadType()){
                    downLoadStr=checkDownloadBean.getData().getCanNotDownloadMsg();
                    // When every id in the last click is disallowed, the screen closes with the
                    // server message and nothing is downloaded.
                    if(size==downNovelList.size()){
                        getActivity().finish();
                        ToastUtil.showCustomToast(MyApplication.getContext(),downLoadStr);
                        return;
                    }
                }
                // removeAll changes the list passed in, so the later batchDownload calls get only
                // the allowed ids.
                novelList.removeAll(notAllowedNovelIds);
            }
            // A downloadNum of -1 skips the dialogs; so does a novelDownloadNum that is not
            // positive.
            if(checkDownloadBean.getData().getDownloadNum()==-1){
                ((LibraryManagePresenter) mPresenter).batchDownload(novelList);
            }else if (checkDownloadBean.getData().getNovelDownloadNum()>0){
                if(checkDownloadBean.getData().getDownloadNum()>=checkDownloadBean.getData().getNovelDownloadNum()){
                    showDownloadDialog(true,checkDownloadBean.getData().getDownloadNum(),checkDownloadBean.getData().getNovelDownloadNum(),novelList);
                }else{
                    showDownloadDialog(false,checkDownloadBean.getData().getDownloadNum(),checkDownloadBean.getData().getDownloadNum(),novelList);
                }
            }else{
                ((LibraryManagePresenter) mPresenter).batchDownload(novelList);
            }
        }
    }

    @Override
    public void showBatchDownloadSuc(BaseBean baseBean, List<Integer> novelList) {
        if(baseBean!=null){
            if(downNovelList.size()>0){
                ((LibraryManagePresenter) mPresenter).getAllDownloadChapters(novelList,spUtils.getString("cache:token"));
            }
        }
    }

    @Override
    public void getDataErr(String err, Object object) {

    }

    @Override
    public void showCollectionList(BookListBean bookListBean) {
       if(bookListBean!=null&&bookListBean.getData()!=null){
           mList.clear();
           for(BookItemBean book:bookListBean.getData()){
               book.setEditMode(true);
               mList.add(book);
           }
           mAdapter.setNewData(mList);
       }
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
    public void onDestroy() {
        super.onDestroy();
        RxBusTransport.getInstance().unSubscribe(this);
    }

    /**
     * Splits mList into checked ids and unchecked books before showing the dialog;
     * delCollectionSuc relies on that split.
     */
    private void showRemoveDialog(){
        checkList.clear();
        mUnCheckList.clear();
        for(BookItemBean book:mList){
            if(book.isChecked()){
                checkList.add(book.getId());
            }else{
                mUnCheckList.add(book);
            }
        }
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_confirm)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {

                        TextView tv_dialog_title = holder.getView(R.id.tv_dialog_title);
                        ImageView iv_dialog_line = holder.getView(R.id.iv_dialog_line);
                        TextView tv_intro = holder.getView(R.id.tv_intro);
                        TextView tv_confirm = holder.getView(R.id.tv_confirm);
                        TextView tv_cancel = holder.getView(R.id.tv_cancel);
                        tv_dialog_title.setVisibility(View.GONE);
                        iv_dialog_line.setVisibility(View.GONE);
                        tv_intro.setText("Are you sure to remove "+(checkList.size()>1?"these stories":"this story")+" from your Library？");
                        tv_confirm.setText("Remove");
                        //确定
                        tv_confirm.setOnClickListener(view -> {
                            // The delete request sends the ids joined by StringUtils.listToString,
                            // and the dialog closes whether or not a request was sent.
                            if(checkList.size()>0){
                                ((LibraryManagePresenter) mPresenter).delCollection(StringUtils.listToString(checkList),spUtils.getString("cache:token"));
                            }
                            dialog.dismiss();
                        });
                        //取消
                        tv_cancel.setOnClickListener(v -> dialog.dismiss());
                    }
                })
                .setWidth(UIUtil.getScreenWidth(getContext()))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_bottom_menu)
                .setPosition(Gravity.CENTER)
                .show(getFragmentManager());
    }
    /**
     * With isSufficient, confirming calls batchDownload on the filtered list; otherwise confirm
     * only closes the dialog and the cancel button is hidden.
     */
    private void showDownloadDialog(boolean isSufficient, int downloadNum, int novelDownloadNum, List<Integer> novelList){
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_confirm)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {

                        TextView tv_dialog_title = holder.getView(R.id.tv_dialog_title);
                        TextView tv_intro = holder.getView(R.id.tv_intro);
                        TextView tv_confirm = holder.getView(R.id.tv_confirm);
                        TextView tv_cancel = holder.getView(R.id.tv_cancel);
                        if(isSufficient){
                            tv_dialog_title.setText("Download Tips");
                            tv_intro.setText("You will spend "+novelDownloadNum+" times of your "+downloadNum+" privileges to download. Are you sure to continue?");
                            tv_cancel.setText("Re-edit");
                            tv_cancel.setOnClickListener(v -> dialog.dismissAllowingStateLoss());
                            tv_confirm.setText("Download Now");
                            tv_confirm.setOnClickListener(view -> {
                                ((LibraryManagePresenter) mPresenter).batchDownload(novelList);
                                dialog.dismiss();
                            });
                        }else{
                            tv_dialog_title.setText("Oops!");
                            tv_intro.setText("Insufficient privileges to download. You can only download "+downloadNum+" books.");
                            tv_cancel.setVisibility(View.GONE);
                            tv_confirm.setText("Back to Edit");
                            tv_confirm.setOnClickListener(v -> dialog.dismissAllowingStateLoss());
                        }
                        // This replaces the cancel listener set in the sufficient branch, so
                        // Re-edit ends up calling dismiss.
                        tv_cancel.setOnClickListener(v -> dialog.dismiss());
                    }
                })
                .setWidth(UIUtil.getScreenWidth(getContext()))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_bottom_menu)
                .setPosition(Gravity.CENTER)
                .show(getFragmentManager());
    }
}
