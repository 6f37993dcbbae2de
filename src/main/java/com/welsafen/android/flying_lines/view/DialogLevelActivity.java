/*
 * Announces a newly reached level. startDialogActivity passes the level as an intent extra, and
 * initData shows it as "LV" followed by the number. Both the close icon and the root layout finish
 * the activity.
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
 * Level-up dialog: tells the user the level just reached. Closing it, or tapping outside the card,
 * finishes it.
 */
public class DialogLevelActivity extends MySupportActivity<IGeneralView, GeneralPresenter> implements IGeneralView {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dialog_level;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());
        // Any click that reaches the root layout, rather than being taken by a child view,
        // dismisses the dialog.
        findViewById(R.id.cl_dialog_root).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        // An absent extra gives 0, shown as "LV0".
        int level = getIntent().getIntExtra("level", 0);
        ((TextView) findViewById(R.id.tv_level)).setText("LV" + level);
    }

    @Override
    protected MvpPresenter initPresenter() {
        return new GeneralPresenter();
    }

    /** NEW_TASK lets this start from a non-activity context such as the application. */
    public static void startDialogActivity(Context context, int level) {
        Intent intent = new Intent(context, DialogLevelActivity.class);
        // The "level" key must match the one initData reads.
        intent.putExtra("level", level);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
