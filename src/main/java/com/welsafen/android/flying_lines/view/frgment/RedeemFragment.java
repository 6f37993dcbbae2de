/*
 * Runs the redeem-code screen: the user types a code, sends it through RedeemViewModel, and gets a
 * result dialog, while a list of past winners scrolls by itself underneath. initView sets up the
 * title bar, the input styling and the list height, and initData attaches the LiveData observers
 * and then fires the requests. Redeem results and the social-link URLs arrive on the same stream,
 * told apart by bean type. The auto-scroll is one self-reposting Runnable on MainHandler, started
 * by the winner observer or onResume and stopped by onPause.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.selvenor.tool.UIUtil;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.AppManager;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.RedeemCodeItem;
import com.welsafen.android.flying_lines.bean.RedeemCodeListBean;
import com.welsafen.android.flying_lines.bean.RedeemCodeResultBean;
import com.welsafen.android.flying_lines.bean.RedeemCodeUrlBean;
import com.welsafen.android.flying_lines.bean.rxbus.MainRx;
import com.welsafen.android.flying_lines.bean.rxbus.UserLoginOutRx;
import com.welsafen.android.flying_lines.constants.AppConfig;
import com.welsafen.android.flying_lines.presenter.FGeneralPresenter;
import com.welsafen.android.flying_lines.util.MainHandler;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.util.TitleBuilder;
import com.welsafen.android.flying_lines.util.TypefaceUtils;
import com.welsafen.android.flying_lines.util.ViewUtil;
import com.welsafen.android.flying_lines.view.FgtActivity;
import com.welsafen.android.flying_lines.view.WebActivity;
import com.welsafen.android.flying_lines.view.adapter.IndexLoopAdapter;
import com.welsafen.android.flying_lines.view.iview.FGeneralView;
import com.welsafen.android.flying_lines.viewmodel.RedeemViewModel;
import com.welsafen.android.flying_lines.widget.NoScrollRecyclerView;
import com.welsafen.android.flying_lines.widget.dialog.DialogUtil;
import com.welsafen.android.flying_lines.widget.layoutmanager.ScrollLinearLayoutManager;
import com.welsafen.android.flying_lines.widget.nicedialog.BaseNiceDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.NiceDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.ViewConvertListener;
import com.welsafen.android.flying_lines.widget.nicedialog.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 *   兑换码入口
 *
 */
public class RedeemFragment extends MySupportFragment<FGeneralView, FGeneralPresenter> implements FGeneralView {
    /**
     * Bound by RedeemFragment_ViewBinding; the three view fields stay null until binding runs and
     * after unbind.
     */
    @BindView(R.id.et_redeem_code)
    EditText et_redeem_code;
    @BindView(R.id.tv_to_redeem)
    TextView tv_to_redeem;
    @BindView(R.id.rv_redeem_code_winner)
    NoScrollRecyclerView rv_redeem_code_winner;

    /**
     * Created in initData, so it is null before that; onClick checks for this before sending a
     * code.
     */
    private RedeemViewModel viewModel;

    /**
     * Backing list shared with mAdapter; it is cleared and refilled in place so the adapter keeps
     * the same reference.
     */
    private List<RedeemCodeItem> mList = new ArrayList<>();
    private IndexLoopAdapter mAdapter;
    /**
     * Holds the social-link URLs once they arrive on the redeem stream; until then the three link
     * buttons do nothing.
     */
    private RedeemCodeUrlBean urlBean;

    /**
     * Index the winner list is scrolled to next; it only grows, one step per visible tick.
     */
    private int mAnimPosi;
    /**
     * Used both as the layout manager's scroll time and as the base of the tick delay, so the two
     * stay in step.
     */
    private float scrollTime = 2000;

    /**
     * Each run schedules the next one, so a single post keeps the loop going until onPause removes
     * it or the list view is gone.
     */
    private Runnable animRun = new Runnable() {
        @Override
        public void run() {
            // When the fragment is not visible, this tick skips the scroll but still reposts
            // itself below, so the loop keeps running.
            final boolean userVisibleHint = getUserVisibleHint();
            if (userVisibleHint) {
                mAnimPosi++;
                // Once the views are unbound the loop ends here without reposting.
                if (rv_redeem_code_winner == null) {
                    MainHandler.getInstance().removeCallbacks(animRun);
                    return;
                }
                rv_redeem_code_winner.smoothScrollToPosition(mAnimPosi);
            }
            int densityDPI = MyApplication.getContext().getResources().getDisplayMetrics().densityDpi;
            int itemH = UIUtil.dp2px(getContext(), 60);
            //总时间
            float totalTime = scrollTime;

            // Delay is scrollTime / densityDpi * itemH, in float math then truncated to long; with
            // densityDpi 480 and itemH 180 px it is 2000 / 480 * 180 = 750 ms.
            MainHandler.getInstance().postDelayed(animRun, (long) (totalTime / densityDPI * itemH));
        }
    };

    @Override
    protected MvpPresenter createPresenter() {
        // Delegates to newPresenter so the presenter type can be chosen in one overridable place.
        return newPresenter();
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        new TitleBuilder(view)
                .setLeftImage(R.mipmap.ic_back_black)
                .setTitleText("Redeem Code")
                .setTitleImage(R.mipmap.plume_help_icon)
                .setTitleOnClickListener(v -> {
                    // The help dialog's confirm button is looked up after the dialog is shown, so
                    // the layout must contain btn_confirm.
                    Dialog dialog = DialogUtil.showBottomDialog(getActivity(), R.layout.custom_redeem_code_help);
                    Button btnConfirm = dialog.findViewById(R.id.btn_confirm);
                    btnConfirm.setOnClickListener(view1 -> dialog.dismiss());
                })
                .setRightText("Records")
                .setRightTextColor(Color.parseColor("#FE6E95"))
                .setRightOnClickListener(v -> {
                    // Opens the records screen through FgtActivity's numeric page selector.
                    FgtActivity.startActivity(getContext(), 71);
                })
                .setTitleLineVisible(true)
                .build();

        TypefaceUtils.setTypeface(et_redeem_code);

        // Swaps the input between a 15 sp plain style when empty and a 20 sp bold style when
        // filled, and turns the redeem button on only while there is text.
        et_redeem_code.addTextChangedListener(new TextWatcher() {
            //监听input
            boolean isEmpty = false;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    isEmpty = true;
                    et_redeem_code.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    TextPaint textPaint = et_redeem_code.getPaint(); //得到TextView控件的画笔对象
                    textPaint.setFakeBoldText(false);    //这里设定是否加粗
                    tv_to_redeem.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_to_redeem.setEnabled(false);
                } else {
                    isEmpty = false;
                    et_redeem_code.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    TextPaint textPaint = et_redeem_code.getPaint(); //得到TextView控件的画笔对象
                    textPaint.setFakeBoldText(true);    //这里设定是否加粗
                    tv_to_redeem.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_to_redeem.setEnabled(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 重新设置高度问题
        ViewGroup.LayoutParams lp = rv_redeem_code_winner.getLayoutParams();
        // Fixes the list to five 60 dp rows; this matches the rule in initData that scrolling
        // starts only when more than five winners are loaded.
        lp.height = UIUtil.dp2px(getContext(), 60) * 5;
        rv_redeem_code_winner.setLayoutParams(lp);
    }

    @Override
    protected void initData() {
        viewModel = ViewModelProviders.of(this).get(RedeemViewModel.class);

        mAdapter = new IndexLoopAdapter(mList);
        // The custom manager takes the same scrollTime as animRun, so each smooth scroll lasts
        // about as long as the delay between ticks.
        ScrollLinearLayoutManager manager = new ScrollLinearLayoutManager(getContext());
        manager.setScrollTime(scrollTime);
        rv_redeem_code_winner.setLayoutManager(manager);
        rv_redeem_code_winner.setNestedScrollingEnabled(false);

        // A null bean is dropped before the loading dialog is hidden, so a null emission leaves
        // the dialog showing.
        viewModel.getRedeemData().observe(this, bean -> {
            if (bean == null)
                return;

            hideNetWorkDialog();

            // Only status 200 goes through the result/URL handling; 620 and 621 get their own
            // dialogs, and any other status shows the server message as a toast.
            if (bean.getStatus() == 200) {
                if (bean instanceof RedeemCodeResultBean) {
                    RedeemCodeResultBean tempBean = (RedeemCodeResultBean) bean;

                    if (tempBean != null && tempBean.getData() != null) {
                        // 是否有类型的区别
                        if (tempBean.getData().getType() == 1) {
                            // Type 1 results are invite-code results: a null or -1 award means no
                            // invite reward, so the tips dialog is used instead.
                            Integer invitedAward = tempBean.getData().getInvitedAwardSp();

                            if (invitedAward == null || invitedAward == -1) {
                                int dialogType = tempBean.getData().getTipsType();

                                switchTipsType(dialogType, tempBean.getData().getBoxContent());
                            } else {
                                showInviteSucDialog(invitedAward);
                            }
                        } else {
                            // For ordinary codes, status 1 shows the success dialog and 2 to 4 the
                            // failure dialog; any other status shows nothing.
                            int status = tempBean.getData().getStatus();

                            switch (status) {
                                case 1:
                                    // 成功兑换
                                    showRedeemSucDialog(tempBean);
                                    break;

                                case 2:
                                case 3:
                                case 4:
                                    // 失败兑换
                                    showRedeemFailDialog(tempBean);
                                    break;
                            }
                        }

                    }
                }

                // The URL bean comes through this same observer and is checked separately from the
                // result bean, so it is kept whichever request produced it.
                if (bean instanceof RedeemCodeUrlBean)
                    urlBean = (RedeemCodeUrlBean) bean;
            } else if (620 == bean.getStatus()) {
                // 邀请错误弹窗
                showWrongCodeDialog();
            } else if (621 == bean.getStatus()) {
                // 邀请错误弹窗，非新设备提示
                showWrongDeviceDialog();
            } else {
                ToastUtil.show(MyApplication.getContext(), bean.getMessage());
            }
        });

        // A null or empty winner list leaves the list view without an adapter, so nothing is
        // drawn.
        viewModel.geWinnerData().observe(this, bean -> {
            if (bean instanceof RedeemCodeListBean) {
                RedeemCodeListBean tempBean = (RedeemCodeListBean) bean;

                if (tempBean != null
                    && tempBean.getData() != null && tempBean.getData().size() > 0) {
                    // The adapter is attached only when there is data to show.
                    rv_redeem_code_winner.setAdapter(mAdapter);

                    mList.clear();
                    mList.addAll(tempBean.getData());
                    mAdapter.notifyDataSetChanged();

                    // 判断是否要滚动
                    if (tempBean.getData().size() > 5) {
                        // A pending animRun is removed first, so repeated loads keep one loop.
                        MainHandler.getInstance().removeCallbacks(animRun);
                        MainHandler.getInstance().post(animRun);
                    }
                }
            }
        });

        // Both requests go out only after the two observers are attached, so their answers reach
        // the handlers above.
        viewModel.loadRedeemData();

        viewModel.getRedeemCodeUrl();
    }

    /**
     * 新的分裂抽奖，0 用户注销
     *
     * @param dialogType
     */
    private void switchTipsType(int dialogType, String tips) {
        switch (dialogType) {
            case 0:
                // 置空用户登录信息
                RxBusTransport.getInstance().post(new UserLoginOutRx());
                showUserFissionSuccess(tips);
                break;
            default:
                showUserFissionFailure(tips);
        }
    }

    /**
     * Returns a plain FGeneralPresenter; subclasses can override this to supply another.
     */
    protected FGeneralPresenter newPresenter() {
        return new FGeneralPresenter();
    }

    /**
     * These view callbacks are empty; this screen shows and hides its loading dialog through
     * showNetWorkDialog and hideNetWorkDialog instead.
     */
    @Override
    public void showNetDialog() {
    }


    @Override
    public void hideNetDialog() {
    }

    @Override
    public void getDataErr(String msg, Object o) {
    }

    @Override
    public void showToast(String msg) {
    }

    /**
     * Restarts the loop whenever any winners are loaded, including lists of five or fewer that
     * initData did not animate. It removes any pending tick first so only one loop runs.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mList.size() > 0) {
            MainHandler.getInstance().removeCallbacks(animRun);
            MainHandler.getInstance().post(animRun);
        }
    }

    @Override
    public void onPause() {
        // Stops the self-reposting loop while the fragment is not in the foreground.
        super.onPause();
        MainHandler.getInstance().removeCallbacks(animRun);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_redeem;
    }

    @OnClick({R.id.tv_whatsapp, R.id.tv_telegram, R.id.tv_facebook, R.id.tv_to_redeem})
    public void onClick(View view) {
        // The three social buttons open their URL with ACTION_VIEW, and only after urlBean and its
        // data have arrived.
        switch (view.getId()) {
            case R.id.tv_whatsapp:
                if (urlBean != null && urlBean.getData() != null) {
                    Uri uri = Uri.parse(urlBean.getData().getWhatsapp());
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
                break;

            case R.id.tv_telegram:
                if (urlBean != null && urlBean.getData() != null) {
                    Uri uri = Uri.parse(urlBean.getData().getTelegram());
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
                break;

            case R.id.tv_facebook:
                if (urlBean != null && urlBean.getData() != null) {
                    Uri uri = Uri.parse(urlBean.getData().getFacebook());
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
                break;

            case R.id.tv_to_redeem:
                // 参与兑换
                if (viewModel != null) {
                    // The text is trimmed before sending, while the button is enabled by the
                    // untrimmed length, so a code of only spaces is sent as an empty string.
                    viewModel.toRedeemCode(et_redeem_code.getText().toString().trim());
                    // The loading dialog shown here is hidden by the redeem observer when any
                    // non-null bean comes back.
                    showNetWorkDialog();
                }
                break;
        }
    }

    /**
     * 分裂抽奖
     *
     * @param text
     */
    private void showUserFissionSuccess(final String text) {
        // Reuses the redeem-success layout with a fixed image; confirm opens the fission book-list
        // web page built from AppConfig's H5 address.
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_redeem_success)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView tvDesc = holder.getView(R.id.tv_redeem_des);
                        ImageView ivImg = holder.getView(R.id.iv_redeem_img);

                        if (!TextUtils.isEmpty(text)) {
                            // Empty or null text leaves the layout's default description in place.
                            ViewUtil.adTvSpecialStyle(tvDesc, text, true, 0, 0);
                        }

                        holder.setOnClickListener(R.id.iv_close, v -> {
                            dialog.dismissAllowingStateLoss();
                        });

                        ivImg.setImageResource(R.mipmap.ic_redeem_free_vip_success);

                        holder.setOnClickListener(R.id.tv_confirm, v -> {
                            WebActivity.startActivity(getContext(), AppConfig.getUserFissionH5ApiAddress() + "/userFissionVipbooklist");

                            dialog.dismissAllowingStateLoss();
                        });
                    }

                })
                .setWidth(UIUtil.getScreenWidth(getContext()))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_bottom_menu)
                .setPosition(Gravity.CENTER)
                .setOutCancel(false)
                .show(getFragmentManager());
    }

    /**
     * 分裂抽奖
     *
     * @param text
     */
    private void showUserFissionFailure(final String text) {
        // Shows the tips text, if any, in the failure layout; both buttons only dismiss.
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_free_vip_failure)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView tvDesc = holder.getView(R.id.tv_redeem_des);

                        if (!TextUtils.isEmpty(text)) {
                            tvDesc.setText(text);
                        }

                        holder.setOnClickListener(R.id.iv_close, v -> {
                            dialog.dismissAllowingStateLoss();
                        });

                        holder.setOnClickListener(R.id.tv_confirm, v -> {
                            dialog.dismissAllowingStateLoss();
                        });
                    }

                })
                .setWidth(UIUtil.getScreenWidth(getContext()))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_bottom_menu)
                .setPosition(Gravity.CENTER)
                .setOutCancel(false)
                .show(getFragmentManager());
    }

    /**
     * 兑换成功
     *
     * @param resultBean
     */
    private void showRedeemSucDialog(RedeemCodeResultBean resultBean) {
        // Fills the success dialog from the result: boxContent is the description, prizeType picks
        // the image and boxJumpType picks where confirm goes.
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_redeem_success)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView tvDesc = holder.getView(R.id.tv_redeem_des);
                        ImageView ivImg = holder.getView(R.id.iv_redeem_img);

                        String boxContent = resultBean.getData().getBoxContent();
                        if (!TextUtils.isEmpty(boxContent)) {
                            ViewUtil.adTvSpecialStyle(tvDesc, boxContent, true, 0, 0);
                        }

                        holder.setOnClickListener(R.id.iv_close, v -> {
                            dialog.dismissAllowingStateLoss();
                        });

                        // Prize types not listed here keep the layout's default image.
                        switch (resultBean.getData().getPrizeType()) {
                            case 1:
                                ivImg.setImageResource(R.mipmap.ic_redeem_code_sp);
                                break;

                            case 2:
                                ivImg.setImageResource(R.mipmap.ic_redeem_code_book);
                                break;

                            case 3:
                                // 折扣
                                ivImg.setImageResource(R.mipmap.ic_redeem_code_discount);
                                break;

                            case 4:
                                // 通行证
                                ivImg.setImageResource(R.mipmap.ic_redeem_code_passcard);
                                break;

                            case 8:
                                // VIP
                                ivImg.setImageResource(R.mipmap.jl_vipsd);
                                break;
                        }

                        holder.setOnClickListener(R.id.tv_confirm, v -> {
                            // Each case opens a different screen through FgtActivity's numeric
                            // page selector; unlisted jump types only dismiss.
                            switch (resultBean.getData().getBoxJumpType()) {
                                case 1:
                                    FgtActivity.startActivity(getActivity(), 39);

                                    break;

                                case 2:
                                    FgtActivity.startActivity(getActivity(), 68);

                                    break;

                                case 3:
                                    FgtActivity.startActivity(getActivity(), 52);
                                    break;

                                case 4:
                                    // Posts a MainRx event with value 2, then unwinds to the main
                                    // activity.
                                    RxBusTransport.getInstance().post(new MainRx(2));
                                    AppManager.getAppManager().finishToMainActivity();
                                    break;

                                case 5:
                                    FgtActivity.startActivity(getActivity(), 53);
                                    break;

                                case 6:
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("type", 2);
                                    // boxJumpContent must be a decimal integer string here, or
                                    // Integer.parseInt throws.
                                    bundle.putInt("id", Integer.parseInt(resultBean.getData().getBoxJumpContent()));
                                    FgtActivity.startActivity(getActivity(), 49, bundle);

                                    break;
                            }

                            // The dialog is dismissed after whatever navigation the jump type
                            // chose.
                            dialog.dismissAllowingStateLoss();
                        });
                    }

                })
                .setWidth(UIUtil.getScreenWidth(getContext()))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_bottom_menu)
                .setPosition(Gravity.CENTER)
                .setOutCancel(false)
                .show(getFragmentManager());
    }

    /**
     * 失败弹窗
     *
     * @param resultBean
     */
    private void showRedeemFailDialog(RedeemCodeResultBean resultBean) {
        // Uses the generic confirm layout with the title and divider hidden, showing boxContent as
        // the message.
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_confirm)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        TextView tvTitle = holder.getView(R.id.tv_dialog_title);
                        ImageView ivLine = holder.getView(R.id.iv_dialog_line);
                        TextView tvIntro = holder.getView(R.id.tv_intro);
                        TextView tvConfirm = holder.getView(R.id.tv_confirm);
                        TextView tvCancel = holder.getView(R.id.tv_cancel);

                        tvTitle.setVisibility(View.GONE);
                        ivLine.setVisibility(View.GONE);
                        // Status 2 shows Close and Try Again buttons, both of which only dismiss;
                        // status 3 and every other status show a single Close.
                        if (resultBean.getData().getStatus() == 2) {
                            tvIntro.setText(resultBean.getData().getBoxContent());
                            tvCancel.setText("Close");
                            tvCancel.setOnClickListener(v -> {
                                dialog.dismissAllowingStateLoss();
                            });

                            tvConfirm.setText("Try Again");
                            tvConfirm.setOnClickListener(v -> {
                                dialog.dismissAllowingStateLoss();
                            });
                        } else if (resultBean.getData().getStatus() == 3) {
                            tvIntro.setText(resultBean.getData().getBoxContent());
                            tvCancel.setVisibility(View.GONE);
                            tvConfirm.setText("Close");
                            tvConfirm.setOnClickListener(v -> {
                                dialog.dismissAllowingStateLoss();
                            });
                        } else {
                            tvIntro.setText(resultBean.getData().getBoxContent());
                            tvCancel.setVisibility(View.GONE);
                            tvConfirm.setText("Close");
                            tvConfirm.setOnClickListener(v -> {
                                dialog.dismissAllowingStateLoss();
                            });
                        }
                    }

                })
                .setWidth(UIUtil.getScreenWidth(getContext()))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_bottom_menu)
                .setPosition(Gravity.CENTER)
                .show(getFragmentManager());
    }

    /*
     * 填写邀请码成功
     * */
    private void showInviteSucDialog(int invitedAward) {
        // Shows the invite reward as "+" followed by the amount, for example "+50"; each button
        // dismisses the dialog before opening its screen.
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_invite_reward_suc)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        ImageView ivClose = holder.getView(R.id.iv_close);
                        TextView tvInvitedAward = holder.getView(R.id.tv_invited_award);
                        TextView tvConfirm = holder.getView(R.id.tv_confirm);
                        TextView tvMyProfile = holder.getView(R.id.tv_my_profile);

                        ivClose.setOnClickListener(v -> dialog.dismiss());
                        tvInvitedAward.setText("+" + invitedAward);

                        tvConfirm.setOnClickListener(v -> {
                            dialog.dismiss();
                            FgtActivity.startActivity(getContext(), 87);
                        });

                        tvMyProfile.setOnClickListener(v -> {
                            dialog.dismiss();
                            FgtActivity.startActivity(getContext(), 39);
                        });

                    }

                })
                .setWidth(UIUtil.getScreenWidth(getContext()))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_bottom_menu)
                .setPosition(Gravity.CENTER)
                .show(getFragmentManager());
    }

    /*
     * 输入无效
     * */
    private void showWrongCodeDialog() {
        // Shown for status 620; both close and confirm only dismiss.
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_invite_reward_wrong_code)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        ImageView ivClose = holder.getView(R.id.iv_close);
                        TextView tvConfirm = holder.getView(R.id.tv_confirm);

                        ivClose.setOnClickListener(v -> dialog.dismiss());
                        tvConfirm.setOnClickListener(v -> dialog.dismiss());
                    }

                })
                .setWidth(UIUtil.getScreenWidth(getContext()))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_bottom_menu)
                .setPosition(Gravity.CENTER)
                .show(getFragmentManager());
    }

    /*
     * 已经是老设备，提示无效
     * */
    private void showWrongDeviceDialog() {
        // Shown for status 621; only the close icon is wired up.
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_invite_reward_wrong_device)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        ImageView ivClose = holder.getView(R.id.iv_close);
                        ivClose.setOnClickListener(v -> dialog.dismiss());
                    }

                })
                .setWidth(UIUtil.getScreenWidth(getContext()))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_bottom_menu)
                .setPosition(Gravity.CENTER)
                .show(getFragmentManager());
    }
}
