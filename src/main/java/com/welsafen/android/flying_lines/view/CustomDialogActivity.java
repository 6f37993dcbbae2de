/*
 * Hosts a single fragment, named by its class, in the activity_fgt layout. showCustomDialog packs
 * the fragment's class name and an argument Bundle into the intent. initView reads them back,
 * builds the fragment through the fragment manager's FragmentFactory, and places it in the fgt_id
 * container. The GeneralPresenter does no work of its own here.
 */
package com.welsafen.android.flying_lines.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.selvenor.base.MvpPresenter;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MySupportActivity;
import com.welsafen.android.flying_lines.presenter.GeneralPresenter;
import com.welsafen.android.flying_lines.view.iview.IGeneralView;

/**
 * Dialog-styled activity that hosts one fragment, given by class, with the given arguments. The
 * fragment finishes the activity when it is done.
 */
public class CustomDialogActivity extends MySupportActivity<IGeneralView, GeneralPresenter> implements IGeneralView {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fgt;
    }

    @Override
    protected void initView() {
        // After a configuration change or process restore, the fragment manager has already
        // re-added the fragment, so adding another would stack a duplicate.
        if (getSupportFragmentManager().findFragmentById(R.id.fgt_id) != null) {
            return;
        }
        String name = getIntent().getStringExtra("fragment");
        // FragmentFactory.instantiate loads the class by name and needs it to have a public
        // no-argument constructor.
        Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), name);
        // Arguments have to be attached before the transaction adds the fragment; a null bundle
        // leaves it with no arguments.
        fragment.setArguments(getIntent().getBundleExtra("bundle"));
        getSupportFragmentManager().beginTransaction().replace(R.id.fgt_id, fragment).commit();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected MvpPresenter initPresenter() {
        return new GeneralPresenter();
    }

    public static void showCustomDialog(Context context, Class<? extends Fragment> fragment, Bundle bundle) {
        Intent intent = new Intent(context, CustomDialogActivity.class);
        // Only the class name travels in the intent; the instance is built on the receiving side.
        intent.putExtra("fragment", fragment.getName());
        intent.putExtra("bundle", bundle);
        // Required when context is not an Activity, such as the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
