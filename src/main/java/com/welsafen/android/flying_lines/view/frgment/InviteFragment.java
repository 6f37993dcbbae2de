/*
 * Shows the invite-friends screen. On load it asks InvitePresenter for invite info using the token
 * read from SPUtils. The presenter answers through showInviteInfo, which fills the invited-friends
 * list, the reward labels, the user's own code and the share URL. Every share button in onClick
 * depends on shareUrl, so each does nothing until that first response has arrived. Redeeming a
 * typed code also goes through the presenter: success comes back to getInviteRewardSuc, which
 * shows a dialog and reloads the info, while error codes 620 and 621 each open their own error
 * dialog.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.selvenor.tool.UIUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.InviteBean;
import com.welsafen.android.flying_lines.presenter.InvitePresenter;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.util.TimeUtils;
import com.welsafen.android.flying_lines.util.TitleBuilder;
import com.welsafen.android.flying_lines.util.TypefaceUtils;
import com.welsafen.android.flying_lines.view.FgtActivity;
import com.welsafen.android.flying_lines.view.iview.IInviteView;
import com.welsafen.android.flying_lines.widget.listener.OnTextChangeListener;
import com.welsafen.android.flying_lines.widget.nicedialog.BaseNiceDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.NiceDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.ViewConvertListener;
import com.welsafen.android.flying_lines.widget.nicedialog.ViewHolder;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the MVP view for InvitePresenter and hosts the list adapter; the fields marked BindView
 * are assigned by InviteFragment_ViewBinding and set back to null by its unbind.
 */
public class InviteFragment extends MySupportFragment<IInviteView, InvitePresenter> implements IInviteView {
    @BindView(R.id.sl_invite)
    NestedScrollView sl_invite;
    @BindView(R.id.rv_invite_list)
    RecyclerView rv_invite_list;
    @BindView(R.id.et_invite_code)
    EditText et_invite_code;
    @BindView(R.id.tv_invite_reward)
    TextView tv_invite_reward;
    @BindView(R.id.tv_invite_code)
    TextView tv_invite_code;
    @BindView(R.id.view_line_show)
    View view_line_show;
    @BindView(R.id.cl_code_card)
    ConstraintLayout cl_code_card;
    @BindView(R.id.tv_invite_redeem_reward)
    TextView tv_invite_redeem_reward;
    @BindView(R.id.ll_invite_list)
    LinearLayout ll_invite_list;
    @BindView(R.id.iv_no_data_show)
    ImageView iv_no_data_show;
    @BindView(R.id.ll_invite_share_card)
    LinearLayout ll_invite_share_card;
    @BindView(R.id.tv_invite_list_num)
    TextView tv_invite_list_num;
    @BindView(R.id.tv_invite_title)
    TextView tv_invite_title;

    private InviteAdapter inviteAdapter;
    /**
     * Backing list handed to inviteAdapter; showInviteInfo clears and refills this same instance
     * instead of replacing it, so the adapter keeps reading from it.
     */
    private List<InviteBean.UserInvitationRecordsBean> inviteList;
    /**
     * Trimmed text of the code field, kept current by the text watcher (including when
     * showInviteInfo pre-fills the field) and sent as-is when Redeem is tapped.
     */
    private String code;
    /**
     * SP amount from getInvitedAwardSp, shown on the redeem card and reused by the success dialog,
     * so it holds the value from the most recent showInviteInfo.
     */
    private int invited_award;
    /**
     * Link from getInvitationLike; each share case in onClick returns early while it is null or
     * empty, that is, before showInviteInfo has set it.
     */
    private String shareUrl;
    /**
     * Taken from the "scroll" argument; read only in initData.
     */
    private boolean scroll;

    @Override
    protected int getLayout() {
        return R.layout.fragment_invite;
    }

    @Override
    protected MvpPresenter getPresenter() {
        return createPresenter();
    }

    /**
     * Wires the adapter to the still-empty inviteList and adds a watcher that styles the code
     * field: empty input is 15sp regular, any non-blank input is 18sp fake-bold.
     */
    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        new TitleBuilder(view)
                .setLeftImage(R.mipmap.ic_back_black)
                .setTitleText("Invite new friends")
                .build();

        inviteList = new ArrayList<>();
        inviteAdapter = new InviteFragment.InviteAdapter(R.layout.item_invite_list, inviteList);
        rv_invite_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_invite_list.setAdapter(inviteAdapter);

        et_invite_code.addTextChangedListener(new OnTextChangeListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Text is trimmed before the emptiness check, so input of only spaces counts as
                // empty and keeps the small style.
                code = editable.toString().trim();
                if (TextUtils.isEmpty(code)) {
                    et_invite_code.getPaint().setFakeBoldText(false);
                    et_invite_code.setTextSize(15);
                } else {
                    et_invite_code.getPaint().setFakeBoldText(true);
                    et_invite_code.setTextSize(18);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged on every resume, not only on first creation, so returning to this screen reports
        // it to Firebase Analytics again.
        FirebaseAnalytics.getInstance(getContext()).setCurrentScreen(getActivity(),"邀请好友页面","InviteNewFriendsPage");
    }

    @Override
    protected void initData() {
        // The scroll-to-share-card step is posted to the scroll view so that getTop() is read
        // after layout; before layout the card's top would still be 0.
        if(getArguments()!=null){
            scroll = getArguments().getBoolean("scroll");
            if(scroll){
                sl_invite.post(() -> {
                    int y = ll_invite_share_card.getTop();
                    sl_invite.smoothScrollTo(0, y);
                });
            }
        }
        ((InvitePresenter) mPresenter).getInviteInfo(SPUtils.getInstance(getContext(), "login_info").getString("cache:token"));
    }

    @Override
    public void showToast(String message) {

    }

    /**
     * Called from getPresenter and returns a new presenter on each call.
     */
    protected InvitePresenter createPresenter() {
        return new InvitePresenter();
    }

    @Override
    public void showNetDialog() {

    }

    @Override
    public void hideNetDialog() {

    }

    /**
     * Only codes 620 and 621 are handled, each with its own dialog; err and any other code are
     * ignored. The cast requires code to be a non-null Integer.
     */
    @Override
    public void getDataErr(String err, Object code) {
        switch ((int) code) {
            case 620:
                showWrongCodeDialog();
                break;
            case 621:
                showWrongDeviceDialog();
                break;
        }
    }

    /**
     * Handles the five bound buttons. Each share case uses return rather than break when shareUrl
     * is empty, which also skips that case's analytics event; Redeem has no such guard and always
     * logs.
     */
    @OnClick({R.id.tv_invite_redeem, R.id.tv_invite_twitter, R.id.tv_invite_email, R.id.tv_invite_link, R.id.tv_invite_facebook})
    public void onClick(View view) {
        switch (view.getId()) {
            // Sends the token and the current code; the result comes back through
            // getInviteRewardSuc or getDataErr.
            case R.id.tv_invite_redeem:
                ((InvitePresenter) mPresenter).getInviteReward(SPUtils.getInstance(getContext(), "login_info").getString("cache:token"), code);
                //点击Redeem邀请码有多少用户点击Redeem按钮。
                Bundle redeem_bundle = new Bundle();
                redeem_bundle.putString("Element","RedeemCode_RedeemBtn");
                FirebaseAnalytics.getInstance(MyApplication.getContext()).logEvent("fl_redeemCode_redeem",redeem_bundle);
                break;
            case R.id.tv_invite_twitter:
                if (TextUtils.isEmpty(shareUrl))
                    return;
                // A malformed shareUrl makes new URL throw; the catch only prints the stack trace,
                // and the Twitter event below is still logged.
                try {
                    TweetComposer.Builder builder = new TweetComposer.Builder(getContext())
                            .url(new URL(shareUrl));
                    builder.show();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                //点击Twitter按钮有多少用户点击Twitter方式。
                Bundle twitter_bundle = new Bundle();
                twitter_bundle.putString("Element","InviteMethodBtns");
                FirebaseAnalytics.getInstance(MyApplication.getContext()).logEvent("fl_inviteMethod_Twitter",twitter_bundle);
                break;
            case R.id.tv_invite_email:
                if (TextUtils.isEmpty(shareUrl))
                    return;
                // ACTION_SENDTO with a bare mailto: URI limits handlers to email apps. The subject
                // includes the stored user name and the body ends with shareUrl.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_SUBJECT, "20 SP from your friend " + SPUtils.getInstance(getContext(), "login_info").getString("cache:user_name") + " to read fantastic novels on Flying Lines!");
                intent.putExtra(Intent.EXTRA_TEXT, "Your friend has found a new amazing app to read and create novels. " + "Download this app to enjoy daily updated novels and meet fascinating worlds here! " +
                        "You can also create your works on our platform and meet more like-minded friends here! " + shareUrl);
                // resolveActivity returns null when no app can handle the intent; then nothing
                // opens, but the event is still logged.
                if (intent.resolveActivity(getActivity().getPackageManager()) != null)
                    startActivity(intent);
                //点击Email按钮有多少用户点击Email方式
                Bundle email_bundle = new Bundle();
                email_bundle.putString("Element","InviteMethodBtns");
                FirebaseAnalytics.getInstance(MyApplication.getContext()).logEvent("fl_inviteMethod_Email",email_bundle);
                break;
            case R.id.tv_invite_link:
                if (TextUtils.isEmpty(shareUrl))
                    return;
                // Puts a fixed message ending in shareUrl on the clipboard, replacing its previous
                // content, then confirms with a toast.
                ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("Label", "Your friend is giving you 20 SP on Flying Lines! " + "Download the app, enjoy daily updated novels and meet fascinating worlds here! " + shareUrl);
                clipboardManager.setPrimaryClip(clipData);
                ToastUtil.show(getContext(), "Link Copied!");
                //点击复制链接按钮有多少用户点击复制链接方式
                Bundle link_bundle = new Bundle();
                link_bundle.putString("Element","InviteMethodBtns");
                FirebaseAnalytics.getInstance(MyApplication.getContext()).logEvent("fl_inviteMethod_Link",link_bundle);
                break;
            case R.id.tv_invite_facebook:
                if (TextUtils.isEmpty(shareUrl))
                    return;
                // Each tap creates a new CallbackManager that replaces the previous one;
                // onActivityResult forwards results to the most recent one.
                callbackManager = CallbackManager.Factory.create();
                ShareDialog shareDialog = new ShareDialog(this);
                // Only success gives feedback (a toast); cancel and error do nothing.
                shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
                    @Override
                    public void onSuccess(Sharer.Result result) {
                        ToastUtil.show(MyApplication.getContext(), "Success");
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onError(FacebookException error) {

                    }
                });

                // When canShow is false no dialog opens, yet the Facebook event below is still
                // logged.
                if (ShareDialog.canShow(ShareLinkContent.class)) {
                    ShareLinkContent linkContent = new ShareLinkContent.Builder()
                            .setContentUrl(Uri.parse(shareUrl))
                            .build();
                    shareDialog.show(linkContent);
                }
                //点击Facebook按钮有多少用户点击Facebook方式
                Bundle facebook_bundle = new Bundle();
                facebook_bundle.putString("Element","InviteMethodBtns");
                FirebaseAnalytics.getInstance(MyApplication.getContext()).logEvent("fl_inviteMethod_Facebook",facebook_bundle);
                break;
        }
    }

    /**
     * Renders one invite-info response. A null result or null data returns at once, leaving the
     * views, shareUrl and invited_award as they were.
     */
    @Override
    public void showInviteInfo(InviteBean result) {
        if (result == null || result.getData() == null)
            return;
        // A non-empty record list shows the list section and hides the empty-state image; a null
        // or empty list does the opposite.
        if (result.getData().getUserInvitationRecords() != null && result.getData().getUserInvitationRecords().size() > 0) {
            ll_invite_list.setVisibility(View.VISIBLE);
            iv_no_data_show.setVisibility(View.GONE);
            inviteList.clear();
            inviteList.addAll(result.getData().getUserInvitationRecords());
            // More than four records fixes the list height at 220dp. For example, 5 records get a
            // 220dp box, while 3 keep the layout's height.
            if (inviteList.size() > 4) {
                ViewGroup.LayoutParams layoutParams = rv_invite_list.getLayoutParams();
                layoutParams.height = UIUtil.dp2px(getContext(), 220f);
                rv_invite_list.setLayoutParams(layoutParams);
            }
            tv_invite_list_num.setText("Friends You've Invited (" + result.getData().getUserInvitationRecords().size() + ")");
        } else {
            ll_invite_list.setVisibility(View.GONE);
            iv_no_data_show.setVisibility(View.VISIBLE);
        }
        invited_award = result.getData().getInvitedAwardSp();
        shareUrl = result.getData().getInvitationLike();
        tv_invite_reward.setText("X " + result.getData().getInvitationAwardSp());
        // The award-box flag decides between showing the redeem card (with the separator line
        // hidden) and showing only the line; the redeem reward text is set only when the card is
        // shown.
        if (result.getData().isAwardBoxStatus()) {
            cl_code_card.setVisibility(View.VISIBLE);
            view_line_show.setVisibility(View.GONE);
            // Setting this text fires the watcher from initView, so code and the bold style follow
            // the pre-filled value.
            if (!TextUtils.isEmpty(result.getData().getInvitedCode()))
                et_invite_code.setText(result.getData().getInvitedCode());
            tv_invite_redeem_reward.setText(invited_award + " SP");
        } else {
            cl_code_card.setVisibility(View.GONE);
            view_line_show.setVisibility(View.VISIBLE);
        }
        // Applies the custom typeface before setting the user's own invitation code.
        TypefaceUtils.setTypeface(tv_invite_code);
        tv_invite_code.setText(result.getData().getInvitationCode());
        tv_invite_title.setText("- EARN " + result.getData().getInvitationAwardSp() + " SP FOR EACH SUCCESSFUL INVITE -");
    }

    /**
     * After a successful redeem, shows the success dialog and fetches the invite info again, so
     * the screen is rebuilt from a fresh response.
     */
    @Override
    public void getInviteRewardSuc(BaseBean result) {
        showSucDialog();
        ((InvitePresenter) mPresenter).getInviteInfo(SPUtils.getInstance(getContext(), "login_info").getString("cache:token"));
    }

    /**
     * Full-width, centered dialog with 50% dim. It shows +invited_award, and both buttons dismiss
     * it before opening FgtActivity with 87 or 39.
     */
    private void showSucDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_invite_reward_suc)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        ImageView ivClose = holder.getView(R.id.iv_close);
                        TextView tvInvitedAward = holder.getView(R.id.tv_invited_award);
                        TextView tvConfirm = holder.getView(R.id.tv_confirm);
                        TextView tvMyProfile = holder.getView(R.id.tv_my_profile);
                        ivClose.setOnClickListener(v -> dialog.dismiss());
                        tvInvitedAward.setText("+" + invited_award);
                        tvConfirm.setOnClickListener(v -> {
                            dialog.dismiss();
                            FgtActivity.startActivity(getContext(), 87);
                        });
                        tvMyProfile.setOnClickListener(v -> {
                            dialog.dismiss();
                            FgtActivity.startActivity(getContext(), 39);
                        });
                    }
                }).setWidth(UIUtil.getScreenWidth(getContext()))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_bottom_menu)
                .setPosition(Gravity.CENTER)
                .show(getFragmentManager());
    }

    /**
     * Both the close icon and the confirm button only dismiss this dialog.
     */
    private void showWrongCodeDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_invite_reward_wrong_code)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        ImageView ivClose = holder.getView(R.id.iv_close);
                        TextView tvConfirm = holder.getView(R.id.tv_confirm);
                        ivClose.setOnClickListener(v -> dialog.dismiss());
                        tvConfirm.setOnClickListener(v -> dialog.dismiss());
                    }
                }).setWidth(UIUtil.getScreenWidth(getContext()))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_bottom_menu)
                .setPosition(Gravity.CENTER)
                .show(getFragmentManager());
    }

    /**
     * Has only a close icon, which dismisses the dialog.
     */
    private void showWrongDeviceDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_invite_reward_wrong_device)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        ImageView ivClose = holder.getView(R.id.iv_close);
                        ivClose.setOnClickListener(v -> dialog.dismiss());
                    }
                }).setWidth(UIUtil.getScreenWidth(getContext()))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_bottom_menu)
                .setPosition(Gravity.CENTER)
                .show(getFragmentManager());
    }

    /**
     * Stays null until the Facebook button is tapped with a non-empty shareUrl.
     */
    private CallbackManager callbackManager;

    /**
     * Hands activity results to the Facebook CallbackManager so the share callback registered in
     * onClick can run.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Raw BaseQuickAdapter: convert casts every item to UserInvitationRecordsBean, so the list
     * must hold only that type.
     */
    public class InviteAdapter extends BaseQuickAdapter {
        public InviteAdapter(int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindRecord(helper, (InviteBean.UserInvitationRecordsBean) item);
        }

        /**
         * Rows alternate by position: even positions are white and odd ones light grey, so rows 0,
         * 1 and 2 are white, grey and white. Date and time both come from the same createTime
         * millis, formatted with two patterns.
         */
        protected void bindRecord(BaseViewHolder helper, InviteBean.UserInvitationRecordsBean rb) {
            LinearLayout ll_invite_item = helper.getView(R.id.ll_invite_item);
            TextView tv_invite_no = helper.getView(R.id.tv_invite_no);
            TextView tv_invite_name = helper.getView(R.id.tv_invite_name);
            TextView tv_invite_time = helper.getView(R.id.tv_invite_time);
            TextView tv_invite_date = helper.getView(R.id.tv_invite_date);
            if (helper.getPosition() % 2 == 0)
                ll_invite_item.setBackgroundColor(Color.parseColor("#FFFFFF"));
            else
                ll_invite_item.setBackgroundColor(Color.parseColor("#F5F5F5"));
            // Concatenating with an empty string turns the number into text; passing an int to
            // setText would treat it as a string resource id.
            tv_invite_no.setText("" + rb.getNumber());
            tv_invite_name.setText(rb.getInvitedUserName());
            tv_invite_date.setText(TimeUtils.millis2String(rb.getCreateTime(),new SimpleDateFormat("yyyy-MM-dd")));
            tv_invite_time.setText(TimeUtils.millis2String(rb.getCreateTime(),new SimpleDateFormat("HH:mm:ss")));
        }
    }
}
