/*
 * Shows one entry of a task-completion popup sequence and then moves on to the next entry. The
 * activity reads a serialized DialogDataBean and an index from its launch intent. It fills the
 * reward labels for the entry at that index and starts a three-second timer. Either the close
 * button or the end of the timer advances the index. On the last entry it may open the level
 * dialog; otherwise it relaunches this same activity with the next index. In both cases it
 * finishes itself, so each screen in the sequence is a separate activity instance.
 */
package com.welsafen.android.flying_lines.view;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.base.MvpPresenter;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MySupportActivity;
import com.welsafen.android.flying_lines.bean.DialogDataBean;
import com.welsafen.android.flying_lines.presenter.GeneralPresenter;
import com.welsafen.android.flying_lines.view.iview.IGeneralView;

public class DialogTaskActivity extends MySupportActivity<IGeneralView, GeneralPresenter> implements IGeneralView {
    @BindView(R.id.tv_task_name)
    TextView tv_task_name;
    @BindView(R.id.tv_task_exp)
    TextView tv_task_exp;
    @BindView(R.id.tv_task_sp)
    TextView tv_task_sp;
    @BindView(R.id.tv_exp)
    TextView tv_exp;
    @BindView(R.id.tv_sp)
    TextView tv_sp;

    private DialogDataBean dialogDataBean;
    /**
     * Index into the alert list of the entry this screen shows; it is read from the intent and
     * defaults to 0.
     */
    private int position;

    private TimeCountDownTimer timer;

    /**
     * Number of entries in the alert list. It stays 0 when the bean or its list is missing or
     * empty, so the advance logic starts nothing further: position 0 is not size - 1, and after
     * the increment 1 is not below 0.
     */
    private int size;

    @Override
    protected int getLayoutId() {
        return R.layout.custom_task_finish_view;
    }

    @Override
    protected void initData() {
        dialogDataBean = (DialogDataBean) getIntent().getSerializableExtra("dialogBean");
        position = getIntent().getIntExtra("position", 0);
        // Labels are filled only when the bean carries a non-empty alert list.
        if (dialogDataBean != null && dialogDataBean.getAlertData() != null && dialogDataBean.getAlertData().size() > 0) {
            if (dialogDataBean.getAlertData().get(position).getValue() > 0) {
                tv_exp.setVisibility(View.VISIBLE);
                tv_task_exp.setVisibility(View.VISIBLE);
                tv_task_exp.setText("" + dialogDataBean.getAlertData().get(position).getValue());
            }
            if (dialogDataBean.getAlertData().get(position).getScore() > 0) {
                tv_task_sp.setVisibility(View.VISIBLE);
                tv_sp.setVisibility(View.VISIBLE);
                tv_task_sp.setText("" + dialogDataBean.getAlertData().get(position).getScore());
            }
            // A positive pass-card count reuses the experience labels, so when both value and pass
            // card are positive the pass-card text replaces the experience text.
            if (dialogDataBean.getAlertData().get(position).getPassCard() > 0) {
                tv_exp.setVisibility(View.VISIBLE);
                tv_task_exp.setVisibility(View.VISIBLE);
                tv_exp.setText("Pass Card: ");
                tv_task_exp.setText("+" + dialogDataBean.getAlertData().get(position).getPassCard());
            }
            tv_task_name.setText(dialogDataBean.getAlertData().get(position).getTaskName() + "");
            size = dialogDataBean.getAlertData().size();
        }

        // Advances automatically after 3000 ms; the 1000 ms tick interval has no effect because
        // onTick is empty.
        timer = new TimeCountDownTimer(3000, 1000);
        timer.start();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected MvpPresenter initPresenter() {
        return createPresenter();
    }

    protected GeneralPresenter createPresenter() {
        return new GeneralPresenter();
    }

    @OnClick(R.id.iv_close)
    public void onClick(View view) {
        if (view.getId() == R.id.iv_close) {
            // On the last entry, e.g. position 2 of size 3, the level dialog opens if a positive
            // level is set. The increment then makes position 3, which is not below size, so no
            // further task screen starts.
            if (position == size - 1) {
                if (dialogDataBean != null && dialogDataBean.getLevel() > 0) {
                    DialogLevelActivity.startDialogActivity(this, dialogDataBean.getLevel());
                }
            }
            position++;
            if (position < size && dialogDataBean != null) {
                startDialogActivity(this, dialogDataBean, position);
            }
            finish();
        }
    }

    /**
     * 倒计时
     */
    class TimeCountDownTimer extends CountDownTimer {
        public TimeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // Same advance steps as the close click, so whichever fires first moves the sequence
            // on.
            if (position == size - 1) {
                if (dialogDataBean != null && dialogDataBean.getLevel() > 0) {
                    DialogLevelActivity.startDialogActivity(DialogTaskActivity.this, dialogDataBean.getLevel());
                }
            }
            position++;
            if (position < size && dialogDataBean != null) {
                startDialogActivity(DialogTaskActivity.this, dialogDataBean, position);
            }
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps onFinish from running after a close click has already finished the
        // activity, which would otherwise start the next screen a second time.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public static void startDialogActivity(Context context, DialogDataBean dialogDataBean, int pos) {
        Intent intent = new Intent(context, DialogTaskActivity.class);
        intent.putExtra("dialogBean", dialogDataBean);
        intent.putExtra("position", pos);
        // NEW_TASK lets a Context that is not an activity start this activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
