/*
 * Shows a bottom-sheet dialog that lists batch-unlock options for the chapters after the current
 * one, each with its original price, discount and discounted price. Selecting a row marks it as
 * the only selected row and then sets the confirm button from the user's cached point balance. If
 * the price exceeds the balance, the button becomes "Top Up" and posts a recharge event. Otherwise
 * it becomes "Unlock", which closes the dialog and passes the novel id, chapter id and chapter
 * count to the caller's callback. When a DiologSpRx event arrives, the balance label is refreshed
 * from preferences.
 */
package com.welsafen.android.flying_lines.view.newreader;

import android.graphics.Paint;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvenor.tool.UIUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.AppManager;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.bean.BookItemBean;
import com.welsafen.android.flying_lines.bean.UnlockMoreInfoBean;
import com.welsafen.android.flying_lines.bean.rxbus.DiologSpRx;
import com.welsafen.android.flying_lines.bean.rxbus.DisCountRx;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.widget.nicedialog.BaseNiceDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.NiceDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.ViewConvertListener;
import com.welsafen.android.flying_lines.widget.nicedialog.ViewHolder;

import java.util.List;

/**
 * description：续章批量解锁
 */
public class BatchUnlockDialogUtil {

    /**
     * Process-wide instance. It is created lazily on the first getInstance call, and every later
     * call returns that same object.
     */
    private static BatchUnlockDialogUtil instance = null;

    private BatchUnlockDialogUtil() {
    }

    public static BatchUnlockDialogUtil getInstance() {
        if (instance == null) {
            instance = new BatchUnlockDialogUtil();
        }
        return instance;
    }

    /**
     * Reads the "login_info" preference file. The cached point balance and the recharge value that
     * the dialog uses both come from this file.
     */
    private SPUtils spUtils = SPUtils.getInstance(MyApplication.getContext(),"login_info");

    /**
     * Builds and shows the dialog on the given activity. unlockMoreInfo.getData() supplies both
     * the option list and the novel and chapter ids that are passed to callback.
     */
    public void showUnlockDialog(final FragmentActivity activity,
                                 final BookItemBean mBook,
                                 UnlockMoreInfoBean unlockMoreInfo,
                                 final BatchUnlockCallback callback) {
        // If either input is null, nothing is shown and the callback is never invoked.
        if (unlockMoreInfo == null || mBook == null) {
            return;
        }
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_batch_unlock_chapter)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog1) {
                        TextView tv_confirm = holder.getView(R.id.tv_confirm);
                        // Balance shown when the dialog view is built. The Top Up or Unlock
                        // choice re-reads the balance on each row selection.
                        int point = spUtils.getInt("cache:user_score");
                        RecyclerView rv_batch_unlock_list = holder.getView(R.id.rv_batch_unlock_list);
                        BatchUnLockAdapter adapter = new BatchUnLockAdapter(unlockMoreInfo.getData().getUnlockMoreList());
                        rv_batch_unlock_list.setLayoutManager(new LinearLayoutManager(activity));
                        rv_batch_unlock_list.setAdapter(adapter);
                        // Each click first clears the selection on every row except the one
                        // clicked, then redraws the list, then reconfigures the confirm button.
                        // Because the button's listener is replaced on each click, it always acts
                        // on the latest selection.
                        adapter.setOnItemClickListener((adapter1, view, position) -> {
                            UnlockMoreInfoBean.DataBean.UnlockMoreListBean data = adapter.getData().get(position);
                            for (int i = 0; i < adapter.getData().size(); i++) {
                                if (position == i) {
                                    adapter.getData().get(i).setSelect(true);
                                } else {
                                    adapter.getData().get(i).setSelect(false);
                                }
                            }
                            adapter.notifyDataSetChanged();
                            // The comparison is strict. For example, with a discounted price of
                            // 120 and a balance of 100, the button becomes Top Up. With a price of
                            // 100 and a balance of 100, it becomes Unlock.
                            if (data.getPriceAfterDiscountX() > spUtils.getInt("cache:user_score")) {
                                tv_confirm.setText("Top Up");
                                tv_confirm.setBackgroundResource(R.drawable.bg_red_radius25);
                                // Posts DisCountRx carrying the stored "recharge" integer, which
                                // defaults to 0. The dialog itself stays open.
                                tv_confirm.setOnClickListener(v -> RxBusTransport.getInstance().post(new DisCountRx(spUtils.getInt("recharge", 0))));
                            } else {
                                tv_confirm.setText("Unlock");
                                tv_confirm.setBackgroundResource(R.drawable.bg_pink_radius25);
                                // Dismisses the dialog first and then calls the callback for every
                                // row marked selected. The click handler leaves exactly one row
                                // selected, so a single call is made.
                                tv_confirm.setOnClickListener(v -> {
                                    dialog1.dismiss();
                                    for (UnlockMoreInfoBean.DataBean.UnlockMoreListBean bean : adapter.getData()) {
                                        if (bean.isSelect()) {
                                            callback.toBatchUnlock(unlockMoreInfo.getData().getNovelId(), unlockMoreInfo.getData().getChapterId(), bean.getUnlockChapterNum());
                                        }
                                    }
                                });
                            }
                        });
                        holder.setText(R.id.tv_balance, point + " SP");

                        //获取充值返回的用户积分 更新页面
                        RxBusTransport.getInstance().subscribe(activity, DiologSpRx.class,
                                rxbus -> holder.setText(R.id.tv_balance, spUtils.getInt("cache:user_score") + " SP")
                                , e -> {
                                });
                        // Must run after setOnItemClickListener, because it calls that listener
                        // directly to select row 0 and set up the confirm button.
                        adapter.checkDefault();
                    }
                })
                .setWidth(UIUtil.getScreenWidth(MyApplication.getContext()))
                .setDimAmount(0.5f) //调节灰色背景透明度[0-1]
                .setAnimStyle(R.style.anim_bottom_menu)
                .setPosition(Gravity.BOTTOM)
                .setOutCancel(true)
                .show(AppManager.getAppManager().getDialogFragmentManager(activity));
    }


    /**
     * Binds each option row through bindUnlockItem, using the item_batch_unlock_list layout.
     */
    public class BatchUnLockAdapter extends BaseQuickAdapter<UnlockMoreInfoBean.DataBean.UnlockMoreListBean, BaseViewHolder> {


        @Override
        protected void convert(BaseViewHolder helper, UnlockMoreInfoBean.DataBean.UnlockMoreListBean item) {
              bindUnlockItem(helper,item);
        }

        public BatchUnLockAdapter(@Nullable List<UnlockMoreInfoBean.DataBean.UnlockMoreListBean> data) {
            super(R.layout.item_batch_unlock_list, data);
        }

        protected void bindUnlockItem(BaseViewHolder helper, UnlockMoreInfoBean.DataBean.UnlockMoreListBean bean) {
            helper.setText(R.id.tv_title, bean.getTitle());
            TextView tv_original_price = helper.getView(R.id.tv_original_price);
            // Setting the strike-through flag on the paint draws the original price crossed out.
            tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tv_original_price.setText("" + bean.getOriginalPriceX());
            // The library's setGone(id, visible) makes the view visible when the flag is true. As
            // a result, the "% OFF" label appears only when the discount is above 0.
            helper.setGone(R.id.tv_discount, bean.getDiscountX() > 0);
            helper.setText(R.id.tv_discount, bean.getDiscountX() + "% OFF");
            helper.setText(R.id.tv_price, "" + bean.getPriceAfterDiscountX());
            // The selected row receives a different background drawable. The click handler redraws
            // every row so this stays in step with the selection.
            if (bean.isSelect()) {
                helper.setBackgroundRes(R.id.ll_root, R.drawable.bg_solid_batch_unlock_select);
            } else {
                helper.setBackgroundRes(R.id.ll_root, R.drawable.bg_solid_batch_unlock_normal);
            }
        }

        public void checkDefault() {
            //默认选中第一条
            getOnItemClickListener().onItemClick(BatchUnLockAdapter.this, null, 0);
        }


    }


    /**
     * Receives the novel id, chapter id and the number of chapters to unlock from the chosen row.
     */
    public interface BatchUnlockCallback {
        void toBatchUnlock(int novelId, int chapterId, int chapterNum);
    }
}
