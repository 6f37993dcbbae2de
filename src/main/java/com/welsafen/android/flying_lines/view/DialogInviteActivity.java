/*
 * Shows which invitation code was used at registration and how many SP it earned.
 * startDialogActivity puts both values into the intent extras. initView makes the close icon and
 * the confirm button finish the activity, and initData copies the extras into the two text views.
 */
package com.welsafen.android.flying_lines.view;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.selvenor.base.MvpPresenter;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MySupportActivity;
import com.welsafen.android.flying_lines.presenter.GeneralPresenter;
import com.welsafen.android.flying_lines.view.iview.IGeneralView;

/**
 * Shown after registering with an invitation code: the inviter's code and the SP awarded for it.
 */
public class DialogInviteActivity extends MySupportActivity<IGeneralView, GeneralPresenter> implements IGeneralView {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dialog_invite;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        // A missing code comes back null and is shown as empty text rather than "null".
        String inviteCode = getIntent().getStringExtra("inviteCode");
        // 0 when the extra is absent, which renders as "+0 SP".
        int awardSp = getIntent().getIntExtra("invitedAwardSp", 0);
        ((TextView) findViewById(R.id.tv_invite_code)).setText(inviteCode == null ? "" : inviteCode);
        ((TextView) findViewById(R.id.tv_invite_sp)).setText("+" + awardSp + " SP");
    }

    @Override
    protected MvpPresenter initPresenter() {
        return new GeneralPresenter();
    }

    /**
     * The extra keys here must match the ones initData reads.
     */
    public static void startDialogActivity(Context context, String inviteCode, int invitedAwardSp) {
        Intent intent = new Intent(context, DialogInviteActivity.class);
        intent.putExtra("inviteCode", inviteCode);
        intent.putExtra("invitedAwardSp", invitedAwardSp);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
