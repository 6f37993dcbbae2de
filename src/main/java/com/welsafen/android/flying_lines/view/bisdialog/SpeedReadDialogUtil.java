/*
 * Fetches a speed-read preview of a novel from the server and, when the response carries data,
 * shows it in a bottom sheet that starts two thirds of the screen high. The sheet is filled from
 * the novel and the first chapter entry. Its buttons open the next chapter in the reader, open the
 * novel's detail screen, or add the novel to the library, with each tap posting a tracking event
 * on the bus. Touch and scroll listeners share state held in single-element arrays to show or hide
 * a toolbar and to track when the bottom buttons are in view. SpeedReadRx messages on the bus keep
 * the add-to-library button in step with the library state.
 */
package com.welsafen.android.flying_lines.view.bisdialog;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.selvenor.tool.ToastUtil;
import com.selvenor.ui.DialogMaker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.bean.SpeedReadBean;
import com.welsafen.android.flying_lines.bean.rxbus.NewHomeFragmentBuriedRx;
import com.welsafen.android.flying_lines.bean.rxbus.SpeedReadRx;
import com.welsafen.android.flying_lines.constants.AppConfig;
import com.welsafen.android.flying_lines.net.ApiServices;
import com.welsafen.android.flying_lines.reader.utils.ToastUtils;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.util.StringUtils;
import com.welsafen.android.flying_lines.view.LoginActivity;
import com.welsafen.android.flying_lines.view.NewBookDetailsActivity;
import com.welsafen.android.flying_lines.view.ReadActivity;
import com.welsafen.android.flying_lines.widget.ObservableScrollView;
import com.welsafen.android.flying_lines.widget.dialog.MyBottomSheetDialog;
import com.welsafen.android.flying_lines.widget.textview.FoldTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SpeedReadDialogUtil {
    /**
     * Created on the first call to getInstance; the same object also serves as the key for the bus
     * subscriptions made in ContentView.
     */
    private static SpeedReadDialogUtil ourInstance;

    private SpeedReadDialogUtil() {
    }

    public static SpeedReadDialogUtil getInstance() {
        if (ourInstance == null) {
            ourInstance = new SpeedReadDialogUtil();
        }
        return ourInstance;
    }

    private int isCount = 0;

    /**
     * Requests the preview for novelId on a new thread and handles the result on the main thread.
     * A dialog appears only when both the response and its data are non-null. On failure the
     * server message is shown as a toast and no dialog appears.
     */
    public void showSpeedRead(FragmentActivity activity, int novelId) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .getSpeedRead(novelId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback() {
                    @Override
                    protected void onSuccess(Object data) {
                       handleSpeedRead((SpeedReadBean) data);
                    }

                    // The cast in onSuccess assumes getSpeedRead delivers a SpeedReadBean; a null
                    // bean or null data ends here silently.
                    protected void handleSpeedRead(SpeedReadBean data1) {
                        if (data1 != null && data1.getData() != null) {
                            showSpeedReadDialog(activity, novelId, data1);
                        }
                    }

                    @Override
                    protected void onFailure(String msg, int errorCode) {
                        ToastUtil.show(MyApplication.getContext(), msg);
                    }

                    // Runs after success or failure, so any progress dialog still showing is
                    // closed either way.
                    @Override
                    protected void onFinish() {
                        if (DialogMaker.isShowing()) {
                            DialogMaker.dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }
                });

    }

    /**
     * Builds the sheet in this order: content view, then behavior, then peek height, then content
     * wiring, then show. BottomSheetBehavior.from needs the inflated view's parent, which exists
     * only after setContentView. The peek height uses integer division before multiplying: a 2400
     * px screen gives 2400 / 3 * 2 = 1600, and a 1000 px screen gives 333 * 2 = 666.
     */
    private void showSpeedReadDialog(FragmentActivity activity, int novelId, SpeedReadBean data) {
        // 创建BottomSheetDialog
        MyBottomSheetDialog dialog = new MyBottomSheetDialog(activity, R.style.BottomSheetDialog);
        // 加载弹框的xml布局文件
        View inflate = LayoutInflater.from(activity).inflate(R.layout.inflate_dialog_speed_read, null);

        // 设置弹框的布局
        dialog.setContentView(inflate);

        // 获取inflate的父容器实例
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((View) inflate.getParent());

        // 设置弹框弹出的高度
        behavior.setPeekHeight(activity.getResources().getDisplayMetrics().heightPixels / 3 * 2);
        // 设置弹窗展开和收起的状态监听

        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            // Dragging the sheet fully down hides it without closing the dialog, so the hidden
            // state is turned into a dismiss here. That dismiss also fires the dismiss listener,
            // which ends the bus subscriptions.
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        // Must run before the dismiss listener is set and before show(), because it registers the
        // bus subscriptions that the dismiss listener ends.
        ContentView(inflate, data, activity, novelId, dialog, behavior);
        // the bus listeners that ContentView added for this dialog end with it
        dialog.setOnDismissListener(d -> RxBusTransport.getInstance().unSubscribe(this));

        // 显示弹框
        dialog.show();
        // Clears the sheet container's own background, so the layout's rounded-corner drawables
        // are the visible edge.
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);

    }

    /**
     * Binds the views and wires every listener. It requires a non-null novel and a non-empty
     * chapterDataList, because only index 0 is read: its translator, number, title, content and
     * next chapter id. An empty list throws IndexOutOfBoundsException here.
     */
    private void ContentView(View inflate, SpeedReadBean data, FragmentActivity activity, int novelId, BottomSheetDialog dialog, BottomSheetBehavior<View> behavior) {
        SpeedReadBean.DataDTO.NovelDTO novel = data.getData().getNovel();
        List<SpeedReadBean.DataDTO.ChapterDataListDTO> chapterDataList = data.getData().getChapterDataList();
        ImageView iv_back = inflate.findViewById(R.id.iv_back);
        ImageView iv_speed_read_back = inflate.findViewById(R.id.iv_speed_read_back);
        TextView tv_title = inflate.findViewById(R.id.tv_title);
        FoldTextView tv_book_des = inflate.findViewById(R.id.tv_book_des);
        TextView tv_rating_num = inflate.findViewById(R.id.tv_rating_num);
        TextView tv_book_fantasy = inflate.findViewById(R.id.tv_book_fantasy);
        TextView tv_novel_detail = inflate.findViewById(R.id.tv_novel_detail);
        TextView tv_content = inflate.findViewById(R.id.tv_content);
        TextView tv_novel_title = inflate.findViewById(R.id.tv_novel_title);
        TextView tv_authorName = inflate.findViewById(R.id.tv_authorName);
        TextView tv_next_chapter = inflate.findViewById(R.id.tv_next_chapter);
        TextView tv_add_library = inflate.findViewById(R.id.tv_add_library);
        ObservableScrollView os_speed = inflate.findViewById(R.id.os_speed);
        ConstraintLayout cl_toobar = inflate.findViewById(R.id.cl_toobar);
        TextView tv_speed_read = inflate.findViewById(R.id.tv_speed_read);
        TextView tv_speed_novel_detail = inflate.findViewById(R.id.tv_speed_novel_detail);
        ConstraintLayout cl_speed_read = inflate.findViewById(R.id.cl_speed_read);
        ConstraintLayout cl_speed_read_content = inflate.findViewById(R.id.cl_speed_read_content_1);
        tv_book_fantasy.setText(novel.getCategory());
        tv_authorName.setText("Translator: " + chapterDataList.get(0).getTranslator());
        tv_novel_title.setText(chapterDataList.get(0).getCurrentChapterNumber() + ". " + chapterDataList.get(0).getTitle());
        tv_title.setText(novel.getName());
        tv_rating_num.setText("" + novel.getScore());
        // The description starts folded; the tip click passes the new state, which is applied back
        // to the view.
        tv_book_des.setExpand(false).setOnTipClickListener(expand -> {
            tv_book_des.setExpand(expand);
        });
        tv_book_des.setText(StringUtils.stripHtml(novel.getDescription()));
        // HTML is stripped first, then each line becomes a paragraph followed by a blank line. For
        // example, "A\nB" becomes "A\n\nB\n\n".
        String[] split = StringUtils.stripHtml(chapterDataList.get(0).getContent()).split("\n");
        StringBuffer buffer = new StringBuffer();
        // 遍历每个段落
        for (String paragraph : split) {
            // 追加段落
            buffer.append(paragraph + "\n\n");
        }
        tv_speed_read.setText(novel.getName());
        tv_content.setText(buffer.toString());
        // Adds half the text size as extra spacing with multiplier 1. A 48 px text size gets 24 px
        // between lines.
        tv_content.setLineSpacing(tv_content.getTextSize() / 2, 1f);
        //下一个章节
        tv_next_chapter.setOnClickListener(v -> {
            // Opens the reader at the next chapter id of the first entry, then closes the sheet,
            // then posts the tracking event.
            BookItemBean bookItemBean = new BookItemBean();
            bookItemBean.setChapterId(chapterDataList.get(0).getNextChapterId());
            bookItemBean.setName(chapterDataList.get(0).getTitle());
            bookItemBean.setId(novelId);
            Bundle bundle = new Bundle();
            bundle.putSerializable("bookItem", bookItemBean);
            ReadActivity.startActivity(activity, novelId, chapterDataList.get(0).getNextChapterId());
            dialog.dismiss();
            RxBusTransport.getInstance().post(new NewHomeFragmentBuriedRx("Speed Read", "Speed Read", 56, "Next Chapter", 2, "下一章点击", 1));
        });
        // Both back icons close the sheet and post the same close event.
        iv_speed_read_back.setOnClickListener(v -> {
            dialog.dismiss();
            RxBusTransport.getInstance().post(new NewHomeFragmentBuriedRx("Speed Read", "Speed Read", 53, "close", 2, "关闭点击", 1));
        });
        iv_back.setOnClickListener(v -> {
            dialog.dismiss();
            RxBusTransport.getInstance().post(new NewHomeFragmentBuriedRx("Speed Read", "Speed Read", 53, "close", 2, "关闭点击", 1));
        });
        // Both detail links open the detail screen with a one-item list that holds only the novel
        // id, along with bookId 0.
        tv_speed_novel_detail.setOnClickListener(v -> {
            ArrayList<BookItemBean> bookItemBeans = new ArrayList<>();
            BookItemBean bookItemBean = new BookItemBean();
            bookItemBean.setId(novelId);
            bookItemBeans.add(bookItemBean);
            Intent intent = new Intent(activity, NewBookDetailsActivity.class);
            intent.putExtra("bookId", 0);
            intent.putExtra("books", bookItemBeans);
            activity.startActivity(intent);
            dialog.dismiss();
            RxBusTransport.getInstance().post(new NewHomeFragmentBuriedRx("Speed Read", "Speed Read", 54, "Novel Detail", 2, "详情页点击", 1));
        });
        tv_novel_detail.setOnClickListener(v -> {
            ArrayList<BookItemBean> bookItemBeans = new ArrayList<>();
            BookItemBean bookItemBean = new BookItemBean();
            bookItemBean.setId(novelId);
            bookItemBeans.add(bookItemBean);
            Intent intent = new Intent(activity, NewBookDetailsActivity.class);
            intent.putExtra("bookId", 0);
            intent.putExtra("books", bookItemBeans);
            activity.startActivity(intent);
            dialog.dismiss();
            RxBusTransport.getInstance().post(new NewHomeFragmentBuriedRx("Speed Read", "Speed Read", 54, "Novel Detail", 2, "详情页点击", 1));
        });

        //控制滑动
        boolean[] isBottom = {false};
        // Single-element arrays let the anonymous listeners below change shared values that the
        // lambdas and inner classes capture. isBottom is written by the scroll listener and read
        // by the touch listener. upY holds the last Y seen while moving. downY and move both hold
        // the ACTION_DOWN Y. desDownY holds the description's own down Y.
        float[] upY = {0};
        float[] desDownY = {0};
        float[] move = {0};
        float[] downY = {0};
        // Effectively final copies so the anonymous classes can refer to these views.
        ObservableScrollView finalOs_speed = os_speed;
        ConstraintLayout finalCl_toobar = cl_toobar;
        // The toolbar starts hidden and appears only through the touch rules below.
        cl_toobar.setVisibility(View.GONE);
        View.OnTouchListener onTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touch handling applies only while the sheet is fully expanded; in any other
                // state the gesture belongs to the sheet itself.
                if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            upY[0] = event.getY();
                            downY[0] = event.getY();
                            move[0] = event.getY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // upY is already set on ACTION_DOWN, so this branch runs only when the
                            // down Y was exactly 0.
                            if (upY[0] == 0) {
                                upY[0] = event.getY();
                            } else {
                                // Moving the finger down the screen (Y rising) shows the toolbar,
                                // and moving it up hides it. A move with no change in Y leaves the
                                // toolbar as it is.
                                if (event.getY() - upY[0] > 0) {
                                    finalCl_toobar.setVisibility(View.VISIBLE);
                                } else if (event.getY() - upY[0] < 0) {
                                    finalCl_toobar.setVisibility(View.GONE);
                                }
                                upY[0] = event.getY();
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            if (isBottom[0]) {
                                // A touch counts as a tap only when it is released at exactly the
                                // Y where it went down, since move is set only on ACTION_DOWN.
                                if (event.getY() == move[0]) {
                                    // Hit-tests the bottom strip of the visible scroll area, where
                                    // the buttons sit once scrolled to the end. With a 1600 px
                                    // view, 40 px bottom padding and a 120 px button, taps with Y
                                    // from 1440 to 1560 qualify. The coordinates are relative to
                                    // the scroll view.
                                    if (event.getY() >= finalOs_speed.getHeight() - cl_speed_read_content.getPaddingBottom() - tv_next_chapter.getHeight() && event.getY() <= finalOs_speed.getHeight() - cl_speed_read_content.getPaddingBottom()) {
                                        // The left slot, from the left padding across the add
                                        // button's width, runs the same add flow as that button's
                                        // click listener.
                                        if (event.getX() >= cl_speed_read_content.getPaddingLeft() && event.getX() <= cl_speed_read_content.getPaddingLeft() + tv_add_library.getWidth()) {
                                            Libraty(activity, novelId, tv_add_library);
                                        }
                                        // The right slot, ending at the right padding and as wide
                                        // as the next-chapter button, repeats the next-chapter
                                        // click action.
                                        if (event.getX() <= finalOs_speed.getWidth() - cl_speed_read_content.getPaddingRight() && event.getX() >= finalOs_speed.getWidth() - cl_speed_read_content.getPaddingRight() - tv_next_chapter.getWidth()) {
                                            BookItemBean bookItemBean = new BookItemBean();
                                            bookItemBean.setChapterId(chapterDataList.get(0).getNextChapterId());
                                            bookItemBean.setName(chapterDataList.get(0).getTitle());
                                            bookItemBean.setId(novelId);
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("bookItem", bookItemBean);
                                            ReadActivity.startActivity(activity, novelId, chapterDataList.get(0).getNextChapterId());
                                            dialog.dismiss();
                                            RxBusTransport.getInstance().post(new NewHomeFragmentBuriedRx("Speed Read", "Speed Read", 56, "Next Chapter", 2, "下一章点击", 1));
                                        }
                                    } else {
                                        // A tap above the button strip, with Y unchanged since
                                        // down, toggles the toolbar.
                                        if (event.getY() == downY[0]) {
                                            if (finalCl_toobar.getVisibility() == View.VISIBLE) {
                                                finalCl_toobar.setVisibility(View.GONE);
                                            } else {
                                                finalCl_toobar.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }
                                }
                            } else if (event.getY() == downY[0] && event.getY() == move[0]) {
                                // When not at the bottom, a tap with no vertical movement toggles
                                // the toolbar.
                                if (finalCl_toobar.getVisibility() == View.VISIBLE) {
                                    finalCl_toobar.setVisibility(View.GONE);
                                } else {
                                    finalCl_toobar.setVisibility(View.VISIBLE);
                                }
                            }

                            break;
                    }
                }
                // A drag of the sheet itself always hides the toolbar.
                if (behavior.getState() == BottomSheetBehavior.STATE_DRAGGING) {
                    finalCl_toobar.setVisibility(View.GONE);
                }
                // Returning false leaves the event unconsumed, so the scroll view still scrolls
                // and its children still get clicks.
                return false;
            }
        };
        os_speed.setOnTouchListener(onTouchListener);
        // The description has its own listener so that a tap on it toggles the toolbar in the same
        // way a tap on the scroll view does.
        tv_book_des.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            desDownY[0] = event.getY();
                            break;
                        case MotionEvent.ACTION_UP:
                            // Only a release at exactly the down Y toggles; any vertical movement
                            // leaves the toolbar alone.
                            if (event.getY() - desDownY[0] == 0) {
                                if (finalCl_toobar.getVisibility() == View.VISIBLE) {
                                    finalCl_toobar.setVisibility(View.GONE);
                                } else {
                                    finalCl_toobar.setVisibility(View.VISIBLE);
                                }
                            }
                            break;
                    }
                }
                if (behavior.getState() == BottomSheetBehavior.STATE_DRAGGING) {
                    finalCl_toobar.setVisibility(View.GONE);
                }
                return false;
            }
        });
        ConstraintLayout finalCl_toobar1 = cl_toobar;
        os_speed.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // At the top of the scroll, the header and toolbar use rounded top corners; once
                // scrolled, they switch to square white.
                if (y == 0) {
                    cl_speed_read.setBackgroundResource(R.drawable.bg_white_radius14_topleft_topright);
                    finalCl_toobar1.setBackgroundResource(R.drawable.bg_white_radius14_topleft_topright);
                } else {
                    cl_speed_read.setBackgroundResource(R.drawable.bg_white);
                    finalCl_toobar1.setBackgroundResource(R.drawable.bg_white);
                }
                // isBottom becomes true once the scroll offset reaches the last screenful minus
                // the bottom padding and the button height. For example, content 5000, view 1600,
                // padding 40 and button 120 give a threshold of 5000 - 1600 - 40 - 120 = 3240.
                if (y >= finalOs_speed.getChildAt(0).getHeight() - finalOs_speed.getHeight() - cl_speed_read_content.getPaddingBottom() - tv_next_chapter.getHeight()) {
                    isBottom[0] = true;
                } else {
                    isBottom[0] = false;
                }
            }
        });
        //判断是否已经添加到书架
        RxBusTransport.getInstance().post(new SpeedReadRx(1, novelId));
        // Subscriptions are keyed on this singleton and end when the dialog is dismissed.
        RxBusTransport.getInstance().subscribe(this, SpeedReadRx.class, speedReadRx -> {
            // Only type 2 messages change the button: if the novel is already added, the button
            // gets the bordered style and is disabled; otherwise it gets the pink-bordered style
            // and is enabled.
            if (speedReadRx.getType() == 2) {
                if (speedReadRx.isAdd()) {
                    tv_add_library.setBackgroundResource(R.drawable.bg_white_radius25_border);
                    tv_add_library.setTextColor(Color.parseColor("#CCCCCC"));
                    tv_add_library.setEnabled(false);
                } else {
                    tv_add_library.setBackgroundResource(R.drawable.bg_white_pink_border_radius25);
                    tv_add_library.setTextColor(Color.parseColor("#FE6E95"));
                    tv_add_library.setEnabled(true);
                }
            }
        }, throwable -> {

        });
        //收到类型3时重新查询书架状态
        RxBusTransport.getInstance().subscribe(this, SpeedReadRx.class, speedReadRx -> {
            // A type 3 message posts a new type 1 message for this novel, which starts the same
            // library-state check that runs when the dialog opens.
            if (speedReadRx.getType() == 3) {
                RxBusTransport.getInstance().post(new SpeedReadRx(1, novelId));
            }
        }, throwable -> {

        });
        // The same add flow is also reachable through the hit-test in the scroll view's touch
        // listener.
        tv_add_library.setOnClickListener(v -> {
            Libraty(activity, novelId, tv_add_library);
        });
    }

    /**
     * Reads the login flag from the "login_info" preferences. Without a login it opens the login
     * screen and adds nothing. With a login it shows a progress dialog that cannot be cancelled,
     * starts the request, and posts the tracking event.
     */
    private void Libraty(FragmentActivity activity, int novelId, TextView tv_add_library) {
        SPUtils spUtils = SPUtils.getInstance(activity, "login_info");
        if (!spUtils.getBoolean("cache:is_login")) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        } else {
            DialogMaker.getInstance().setCanCancelable(false).showProgressDialog(activity);
            AddLibraty(novelId, activity, tv_add_library);
            RxBusTransport.getInstance().post(new NewHomeFragmentBuriedRx("Speed Read", "Speed Read", 55, "Add to Library", 2, "加入书架点击", 1));
        }
    }

    /**
     * Sends the add request with the token stored in "login_info". The progress dialog opened by
     * Libraty is closed in onFinish.
     */
    private void AddLibraty(int novelId, FragmentActivity activity, TextView tv_add_library) {
        ApiClient.newInstance(AppConfig.IP_ADDRESS)
                .create(ApiServices.class)
                .addCollection(novelId,SPUtils.getInstance(activity, "login_info").getString("cache:token"))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback() {
                    @Override
                    protected void onSuccess(Object data) {
                        handleAddLibrary((BaseBean) data);
                    }

                    // On any success the button is disabled and styled as added; the returned
                    // BaseBean is not inspected.
                    protected void handleAddLibrary(BaseBean data) {
                        tv_add_library.setBackgroundResource(R.drawable.bg_white_radius25_border);
                        tv_add_library.setTextColor(Color.parseColor("#CCCCCC"));
                        tv_add_library.setEnabled(false);
                    }

                    @Override
                    protected void onFailure(String msg, int errorCode) {
                        // On failure the button stays enabled, so the user can try again.
                        ToastUtils.show(msg);
                    }

                    @Override
                    protected void onFinish() {
                        if (DialogMaker.isShowing()) {
                            DialogMaker.dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }
                });

    }
}
