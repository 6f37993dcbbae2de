package com.welsafen.android.flying_lines.view.frgment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.selvenor.tool.UIUtil;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.orhanobut.logger.Logger;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.AlertDataItem;
import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.bean.ChapterBean;
import com.welsafen.android.flying_lines.bean.ChapterItemDataBean;
import com.welsafen.android.flying_lines.bean.CheckDownloadBean;
import com.welsafen.android.flying_lines.bean.DialogDataBean;
import com.welsafen.android.flying_lines.bean.DownloadGroupItem;
import com.welsafen.android.flying_lines.bean.DownloadOptionItem;
import com.welsafen.android.flying_lines.bean.OrderByType;
import com.welsafen.android.flying_lines.bean.UnlockChaptersBean;
import com.welsafen.android.flying_lines.bean.rxbus.BookLibraryRx;
import com.welsafen.android.flying_lines.bean.rxbus.DisCountRx;
import com.welsafen.android.flying_lines.bean.rxbus.NewHomeFragmentBuriedRx;
import com.welsafen.android.flying_lines.bean.rxbus.RefreshScoreRx;
import com.welsafen.android.flying_lines.bean.rxbus.UnLockDownLoadChapterSuc;
import com.welsafen.android.flying_lines.presenter.DownloadPresenter;
import com.welsafen.android.flying_lines.reader.bean.BookChapterBean;
import com.welsafen.android.flying_lines.reader.bean.DownloadTaskBean;
import com.welsafen.android.flying_lines.reader.download.DownProgressEvent;
import com.welsafen.android.flying_lines.reader.download.RxBus;
import com.welsafen.android.flying_lines.reader.helper.BookDownloadHelper;
import com.welsafen.android.flying_lines.service.BookDownloadService;
import com.welsafen.android.flying_lines.util.MainHandler;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.util.TitleBuilder;
import com.welsafen.android.flying_lines.view.DialogTaskActivity;
import com.welsafen.android.flying_lines.view.FgtActivity;
import com.welsafen.android.flying_lines.view.adapter.ExpandableItemAdapter;
import com.welsafen.android.flying_lines.view.iview.IDownloadView;
import com.welsafen.android.flying_lines.view.object.ImpDBHelper;
import com.welsafen.android.flying_lines.widget.PictureProgressBar;
import com.welsafen.android.flying_lines.widget.nicedialog.BaseNiceDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.NiceDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.ViewConvertListener;
import com.welsafen.android.flying_lines.widget.nicedialog.ViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's IDownloadView; mPresenter is cast to DownloadPresenter at each call
 * because the base class holds it as a generic presenter.
 */
public class DownLoadFragment extends MySupportFragment<IDownloadView, DownloadPresenter> implements IDownloadView{

    @BindView(R.id.rv_download_list)
    RecyclerView rv_download_list;

    @BindView(R.id.ll_down)
    LinearLayout ll_down;

    @BindView(R.id.tv_download_all_chapter)
    TextView tv_download_all_chapter;

    @BindView(R.id.tv_download_all_sp)
    TextView tv_download_all_sp;

    @BindView(R.id.tv_user_sp)
    TextView tv_user_sp;

    @BindView(R.id.tv_download_no_balance)
    TextView tv_download_no_balance;

    @BindView(R.id.tv_download_btn)
    TextView tv_download_btn;

    private int novelId;
    private ExpandableItemAdapter mAdapter;
    /**
     * Backing list handed to the adapter; showBookCatalogue appends DownloadGroupItem entries to
     * it, each holding up to twenty DownloadOptionItem children.
     */
    private ArrayList<MultiItemEntity> res = new ArrayList<>();
    /**
     * Sum of payment amounts of selected chapters that are paid and still locked; rebuilt from
     * zero on every refresh callback.
     */
    private int selectChapterPay;
    private TitleBuilder titleBuilder;
    private int selectChapterNum; //选中章节数
    private BookItemBean bookItemBean;
    private List<ChapterItemDataBean> chapterItemDataBeans = new ArrayList<>();
    /**
     * Total option items across all groups, counted in the refresh callback and compared with
     * downloaded plus selected to decide between Select All and Cancel.
     */
    private int allChapterNum;
    private List<BookChapterBean> downloadChapter = new ArrayList<>();
    private int downloadChapterNum;
    /**
     * Set only when the progress dialog's view is converted, so it stays null until
     * showDownloadDialog has run; downloadOp checks this before updating.
     */
    private PictureProgressBar pb_download;
    private TextView tv_download_pg;
    private BaseNiceDialog downloadDialog;
    private ChapterBean mChapterBean;
    private int progress;
    /**
     * Becomes true after a finished download; from then on every catalogue result is also written
     * to the local cache.
     */
    private boolean downloadSuc;
    /**
     * Reward data from the unlock response, kept until the download finishes; a dialog is shown
     * only when the score is above zero.
     */
    private int activityScore;
    private String activityBoxContent;

    private Disposable downloadSubscribe;

    @Override
    protected int getLayout() {
        return R.layout.fragment_download;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return newDownloadPresenter();
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        titleBuilder = new TitleBuilder(view)
                .setLeftImage(R.mipmap.ic_back_black)
                .setTitleText("Download")
                .setRightText("Select All")
                .setRightTextColor(Color.parseColor("#FE6E95"))
                .setTitleLineVisible(true)
                .setRightOnClickListener(v -> {
                    // Acts as Cancel when every chapter is either downloaded or selected and at
                    // least one is selected; e.g. 45 chapters with 5 downloaded and 40 selected
                    // gives 45 == 5 + 40, so all selections are cleared.
                    if (allChapterNum == downloadChapterNum + selectChapterNum && selectChapterNum > 0) {
                        //执行取消选择
                        for (MultiItemEntity sub :
                                mAdapter.getData()) {

                            if (sub.getItemType() == 0) {
                                for (DownloadOptionItem subItem :
                                        ((DownloadGroupItem) sub).getSubItems()) {
                                    // Status 2 marks a downloaded chapter; it is skipped so that
                                    // neither branch can turn it back into a selectable state.
                                    if (subItem.getStatus() != 2) {
                                        subItem.setStatus(0);
                                    }
                                }
                            }
                        }
                    } else {
                        for (MultiItemEntity sub :
                                mAdapter.getData()) {

                            if (sub.getItemType() == 0) {
                                for (DownloadOptionItem subItem :
                                        ((DownloadGroupItem) sub).getSubItems()) {
                                    if (subItem.getStatus() != 2) {
                                        subItem.setStatus(1);
                                    }
                                }
                            }
                        }
                    }
                    mAdapter.customNotifyDataSetChanged();
                });
        titleBuilder.build();

        // The callback recomputes every counter from the items' statuses rather than adjusting
        // them, so the counts cannot drift from what the list shows.
        mAdapter = new ExpandableItemAdapter(res, () -> {
            //刷新
            allChapterNum = 0;
            selectChapterNum = 0;
            selectChapterPay = 0;
            downloadChapterNum = 0;
            for (MultiItemEntity sub :
                    mAdapter.getData()) {

                if (sub.getItemType() == 0) {
                    for (DownloadOptionItem subItem :
                            ((DownloadGroupItem) sub).getSubItems()) {
                        if (subItem.getStatus() == 1) {
                            selectChapterNum++;
                            // Only paid chapters that are still locked add to the cost; e.g.
                            // selecting one free chapter, one unlocked paid chapter and one locked
                            // chapter costing 5 gives 3 chapters and a cost of 5.
                            if (!subItem.isUnlockStatus() && subItem.getIsPayment() == 1) {
                                selectChapterPay += subItem.getPaymentAmount();
                            }
                        }
                        if (subItem.getStatus() == 2) {
                            downloadChapterNum++;
                        }
                        allChapterNum++;
                    }
                }
            }
            Logger.i("selectChapterNum" + selectChapterNum);
            if (selectChapterNum > 0) {
                //显示
                ll_down.setVisibility(View.VISIBLE);

                tv_download_all_chapter.setText(selectChapterNum + " chapters");

                tv_download_all_sp.setText(selectChapterPay + "");

                // The balance is the cached "cache:user_score"; the bar switches to Top Up only
                // when the cost is strictly greater, so a cost equal to the balance still allows
                // download.
                if (selectChapterPay > SPUtils.getInstance(getContext(), "login_info").getInt("cache:user_score")) {
                    //余额不足
                    tv_download_no_balance.setVisibility(View.VISIBLE);
                    tv_download_btn.setText("Top Up");
                    // The tag carries the button's mode to onClick: 1 opens the top-up path, 0
                    // starts the download path.
                    tv_download_btn.setTag(1);
                    tv_download_btn.setBackgroundResource(R.drawable.bg_red_radius20);
                } else {
                    //余额足够
                    tv_download_no_balance.setVisibility(View.GONE);
                    tv_download_btn.setText("Download");
                    tv_download_btn.setTag(0);
                    tv_download_btn.setBackgroundResource(R.drawable.bg_pink_radius20);
                }
            } else {
                //隐藏
                ll_down.setVisibility(View.GONE);
            }
            // Same test as the title click handler, so the label always names what the next click
            // on it will do.
            if (allChapterNum == downloadChapterNum + selectChapterNum && selectChapterNum > 0) {
                titleBuilder.setRightText("Cancel");
            } else {
                titleBuilder.setRightText("Select All");
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        rv_download_list.setLayoutManager(layoutManager);

        rv_download_list.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            // Both "novelId" and "bookItemBean" come from the arguments; the catalogue is asked
            // for as page 1 with Integer.MAX_VALUE as size so the whole list arrives in one
            // ascending result.
            novelId = getArguments().getInt("novelId");
            bookItemBean = (BookItemBean) getArguments().getSerializable("bookItemBean");
            ((DownloadPresenter) mPresenter).getBookCatalogue(1, Integer.MAX_VALUE, OrderByType.ASC,
                    novelId, SPUtils.getInstance(getContext(), "login_info").getString("cache:token"));
        }


        // The balance label is read once from the cache here and is not refreshed by later
        // unlocks.
        tv_user_sp.setText(SPUtils.getInstance(getContext(), "login_info").getInt("cache:user_score") + " SP");

        // Events are moved to the main thread because downloadOp changes adapter items and views.
        downloadSubscribe = RxBus.getInstance().toObservable(DownProgressEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(c -> {
                    downloadOp(c.getStatus(), c.getChapterId(), c.getProgress(), c.getChapterSize());
                });

    }

    protected DownloadPresenter newDownloadPresenter() {
        return new DownloadPresenter();
    }

    @Override
    public void showToast(String toast) {
        ToastUtil.show(getContext(), toast);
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
    public void getDataErr(String err, Object obj) {
        if ((int) obj == 631) {
            toDownload();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops progress events from reaching this fragment after it is destroyed.
        if (downloadSubscribe != null) {
            downloadSubscribe.dispose();
        }
    }

    @OnClick(R.id.tv_download_btn)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_download_btn:
                // Before the refresh callback has set a tag, the button falls back to 0 and takes
                // the download path.
                int tag = tv_download_btn.getTag() == null ? 0 : (int) tv_download_btn.getTag();
                if (tag == 1) {
                    //跳转到充值...
                    if (bookItemBean.getVipStatus() == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("tabSelect", 1);

                        FgtActivity.startActivity(getContext(), 52, bundle);

                        RxBusTransport.getInstance().post(new NewHomeFragmentBuriedRx("Download", "Download", 48, "Bottom Top Up", 2, "VIP订阅点击-VIP小说", 1));

                    } else {
                        int recharge = SPUtils.getInstance(getContext(), "login_info").getInt("recharge", 0);
                        RxBusTransport.getInstance().post(new DisCountRx(recharge));
                        RxBusTransport.getInstance().post(new NewHomeFragmentBuriedRx("Download", "Download", 47, "Bottom Top Up", 2, "灵羽充值点击-非VIP小说", 1));
                    }
                } else {
                    //有无限下载权限则直接下载，否则先检查下载次数
                    if(SPUtils.getInstance(getContext(), "login_info").getBoolean("cache:user_unlimited_download_novel")){
                        ((DownloadPresenter) mPresenter).toDownload(novelId);
                    }else{
                        ((DownloadPresenter) mPresenter).checkDownload(novelId);
                    }
                }
                break;
        }
    }

    /**
     * Builds one task for the whole selection, with the book id turned into a string, and shows
     * the progress dialog after starting the service.
     */
    private void startDownload(List<BookChapterBean> chapterList) {

        DownloadTaskBean taskBean = new DownloadTaskBean();
        taskBean.setTaskName("download");
        taskBean.setBookId(novelId + "");
        taskBean.setBookChapters(chapterList);

        //保存任务
        BookDownloadHelper.getsInstance().removeAllDownloadTask();
        // All earlier stored tasks are removed first, so this task is the only one stored when the
        // service starts.
        BookDownloadHelper.getsInstance().saveBookDownload(taskBean);

        Intent intent = new Intent(getActivity(), BookDownloadService.class);
        // The intent carries no extras; the chapter list reaches the service only through the task
        // saved just above.
        getActivity().startService(intent);
        Logger.i("准备启动下载服务");
        showDownloadDialog();
    }

    /**
     * Full-width bottom dialog that closes on an outside touch; its convertView stores the bar and
     * label in fields so downloadOp can update them.
     */
    private void showDownloadDialog() {
        downloadDialog = NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_downlaod_progress)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        pb_download = holder.getView(R.id.pb_download);
                        tv_download_pg = holder.getView(R.id.tv_download_pg);

                        pb_download.setProgress(progress);

                        tv_download_pg.setText("Downloading " + progress + "%");
                    }
                })
                .setWidth(UIUtil.getScreenWidth(getContext()))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_bottom_menu)
                .setPosition(Gravity.BOTTOM)
                .setOutCancel(true)
                .show(getFragmentManager());
    }

    @Override
    public void showBookCatalogue(ChapterBean chapterBean) {
        // Results missing data or a list are ignored completely, leaving the current list and
        // cache untouched.
        if (chapterBean != null && chapterBean.getData() != null && chapterBean.getData().getList() != null) {
            mChapterBean = chapterBean;
            if (downloadSuc) {
                // After a completed download the catalogue is cached under "novel_catalogue.obj"
                // followed by the novel id.
                new ImpDBHelper().insertOrUpdateCacheData("novel_catalogue.obj" + novelId, chapterBean);
            }
            chapterItemDataBeans.clear();
            chapterItemDataBeans.addAll(chapterBean.getData().getList());
            // The item list is built only on the first result; later results refresh
            // chapterItemDataBeans and the cache but keep the statuses already on screen.
            if (mAdapter.getData().size() > 0) {
                return;
            }
            DownloadGroupItem downloadGroupItem = null;
            for (int i = 0; i < chapterBean.getData().getList().size(); i++) {
                // A new group starts at indices 0, 20, 40 and so on; e.g. 45 chapters give groups
                // of 20, 20 and 5.
                if (i % 20 == 0) {
                    downloadGroupItem = new DownloadGroupItem();
                    res.add(downloadGroupItem);
                }

                ChapterItemDataBean chapterItemDataBean = chapterBean.getData().getList().get(i);
                DownloadOptionItem downloadOptionItem = new DownloadOptionItem();
                downloadOptionItem.setId(chapterItemDataBean.getId());
                downloadOptionItem.setNovelId(chapterItemDataBean.getNovelId());
                downloadOptionItem.setChapterNumber(chapterItemDataBean.getChapterNumber());
                downloadOptionItem.setTitle(chapterItemDataBean.getTitle());
                downloadOptionItem.setDiscount(chapterItemDataBean.getDiscount());
                downloadOptionItem.setIsDiscount(chapterItemDataBean.getIsDiscount());
                downloadOptionItem.setIsPayment(chapterItemDataBean.getIsPayment());
                downloadOptionItem.setOriginalPaymentAmount(chapterItemDataBean.getOriginalPaymentAmount());
                downloadOptionItem.setPaymentAmount(chapterItemDataBean.getPaymentAmount());
                downloadOptionItem.setUnlockStatus(chapterItemDataBean.isUnlockStatus());
                // Free chapters and paid chapters already unlocked start selected (status 1);
                // locked paid chapters start unselected (status 0).
                if (chapterItemDataBean.getIsPayment() == 0) {
                    downloadOptionItem.setStatus(1);
                } else {
                    if (chapterItemDataBean.getIsPayment() == 1 && chapterItemDataBean.isUnlockStatus()) {
                        downloadOptionItem.setStatus(1);
                    } else {
                        downloadOptionItem.setStatus(0);
                    }
                }
                downloadGroupItem.addSubItem(downloadOptionItem);
                // The group's start number comes from its first chapter, while the end number is
                // overwritten each time and so ends at its last; e.g. indices 20 to 39 give start
                // from index 20 and end from index 39.
                if (i % 20 == 0) {
                    downloadGroupItem.setStartChapterNum(chapterItemDataBean.getChapterNumber());
                }
                downloadGroupItem.setEndChapterNum(chapterItemDataBean.getChapterNumber());

            }
            mAdapter.customNotifyDataSetChanged();
        }

    }

    @Override
    public void showToDownload(BaseBean base) {
        if (base != null) {
            toDownload();
        }
    }

    /**
     * Collects every selected chapter (status 1) into downloadChapter; downloaded chapters (status
     * 2) are left out, and the list is cleared first so repeated calls don't pile up.
     */
    private void toDownload() {
        List<Integer> novelIds = new ArrayList<>();
        downloadChapter.clear();
        for (MultiItemEntity sub :
                mAdapter.getData()) {
            if (sub.getItemType() == 0) {
                for (DownloadOptionItem subItem :
                        ((DownloadGroupItem) sub).getSubItems()) {
                    if (subItem.getStatus() == 1) {
                        BookChapterBean bookChapterBean = new BookChapterBean();
                        bookChapterBean.setId(subItem.getId() + "");
                        bookChapterBean.setBookId(subItem.getNovelId() + "");
                        if (subItem.getIsPayment() == 1 && !subItem.isUnlockStatus()) {
                            // Despite its name, this list holds chapter ids, namely those of paid
                            // chapters that are still locked.
                            novelIds.add(subItem.getId());
                        }
                        downloadChapter.add(bookChapterBean);
                    }
                }
            }
        }

        // With any locked chapter the download waits for the unlock result in showUnlockChapters;
        // otherwise it starts at once.
        if (novelIds.size() > 0) {
            ((DownloadPresenter) mPresenter).unlockChapters(novelId, novelIds);
        } else {
            startDownload(downloadChapter);
        }
    }

    @Override
    public void showUnlockChapters(UnlockChaptersBean unlockChaptersBean) {
        RxBusTransport.getInstance().post(new RefreshScoreRx(3));
        RxBusTransport.getInstance().post(new UnLockDownLoadChapterSuc());
        startDownload(downloadChapter);
        if (unlockChaptersBean != null && unlockChaptersBean.getData() != null) {
            activityScore = unlockChaptersBean.getData().getActivityScore();
            activityBoxContent = unlockChaptersBean.getData().getActivityBoxContent();
        }
    }

    @Override
    public void showCheckDownload(CheckDownloadBean checkDownloadBean) {
        if (checkDownloadBean != null && checkDownloadBean.getData() != null) {
            // Downloading goes ahead when novelDownloadStatus is 1, downloadNum is -1, or
            // downloadNum is above 10; e.g. 11 proceeds, while 4 shows the tip with that count.
            if (checkDownloadBean.getData().getNovelDownloadStatus() == 1) {
                ((DownloadPresenter) mPresenter).toDownload(novelId);
            } else {
                if(checkDownloadBean.getData().getDownloadNum() == -1){
                    ((DownloadPresenter) mPresenter).toDownload(novelId);
                }else {
                    if(checkDownloadBean.getData().getDownloadNum() > 10){
                        ((DownloadPresenter) mPresenter).toDownload(novelId);
                    }else {
                        showDownloadTip(checkDownloadBean.getData().getDownloadNum());
                    }
                }
            }
        }
    }

    /**
     * 监听下载状态，刷新对应下载的章节
     *
     * @param status    下载状态
     * @param chapterId 章节id
     * @param progress  下载进度
     * @param allSize   一共多少章节
     */
    private void downloadOp(int status, String chapterId, int progress, int allSize) {
        // Called on the main thread for each progress event; it updates item statuses, the dialog
        // and, on status 3, finishes the download.
        Logger.i("onDownloadProgress:status:" + status + "---allSize:" + allSize);
        if (!TextUtils.isEmpty(chapterId)) {
            for (MultiItemEntity sub :
                    mAdapter.getData()) {

                if (sub.getItemType() == 0) {
                    for (DownloadOptionItem subItem :
                            ((DownloadGroupItem) sub).getSubItems()) {
                        // The item id is turned into a string to match the event's chapter id; a
                        // matching chapter becomes downloaded (2) and unlocked.
                        if (chapterId.equals(subItem.getId() + "")) {
                            //更新章节状态
                            subItem.setStatus(2);
                            subItem.setUnlockStatus(true);
                        }
                    }
                }
            }
        }
        // When the dialog's views don't exist yet, item statuses are still updated and only the
        // percentage display is skipped.
        if (pb_download != null && tv_download_pg != null) {
            MainHandler.getInstance().post(() -> {
                // Converting to double before dividing avoids integer division; e.g. progress 3 of
                // 12 gives 0.25 × 100 = 25 %.
                int pgg = (int) ((progress * 1.0 / allSize) * 100);
                pb_download.setProgress(pgg);
                tv_download_pg.setText("Downloading " + pgg + "%");
            });
        }
        if (status == 3) {
            // Completion work runs 500 ms later through the button's view.
            tv_download_btn.postDelayed(() -> {
                RxBusTransport.getInstance().post(new BookLibraryRx(1));
                downloadSuc = true;
                ToastUtil.showInCenter(MyApplication.getContext(), "Download completed!");
                mAdapter.customNotifyDataSetChanged();
                // Caches the catalogue held from the last result, then requests a new one; since
                // downloadSuc is now true, that result is cached as well.
                new ImpDBHelper().insertOrUpdateCacheData("novel_catalogue.obj" + novelId, mChapterBean);
                if (mPresenter != null) {
                    ((DownloadPresenter) mPresenter).getBookCatalogue(1, Integer.MAX_VALUE, OrderByType.ASC,
                            novelId, SPUtils.getInstance(getContext(), "login_info").getString("cache:token"));
                }
                if (downloadDialog != null) {
                    downloadDialog.dismissAllowingStateLoss();
                }
                // The reward dialog uses the score and text stored by showUnlockChapters, so it
                // appears only after a download that needed an unlock with a positive score.
                if (activityScore > 0) {
                    DialogDataBean data = new DialogDataBean();
                    List<AlertDataItem> ados = new ArrayList<>();
                    AlertDataItem ado = new AlertDataItem();

                    ado.setTaskName(activityBoxContent);
                    ado.setScore(activityScore);
                    ados.add(ado);
                    data.setAlertData(ados);
                    DialogTaskActivity.startDialogActivity(MyApplication.getContext(), data, 0);
                }
            }, 500);
        }
    }

    private void showDownloadTip(int downloadNum) {
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_download_tip)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        TextView tv_confirm = holder.getView(R.id.tv_confirm);
                        TextView tv_intro = holder.getView(R.id.tv_intro);
                        ImageView iv_close = holder.getView(R.id.iv_close);

                        tv_confirm.setText("Download Now");
                        tv_intro.setText("Only " + downloadNum + " books are available to download. Check-in for continuous 5 days, get the unlimited Offline Reading privilege!");

                        tv_confirm.setOnClickListener(v -> {
                            dialog.dismiss();
                            ((DownloadPresenter) mPresenter).toDownload(novelId);
                        });
                        iv_close.setOnClickListener(v -> dialog.dismiss());

                    }
                })
                .setWidth(UIUtil.getScreenWidth(getContext()))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_bottom_menu)
                .setPosition(Gravity.CENTER)
                .show(getFragmentManager());
    }
}
