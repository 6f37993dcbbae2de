/*
 * Shows the about screen: the app name, the installed version and the logo, plus rows that open
 * the terms and privacy pages in WebActivity and a row that checks for updates. initData sends one
 * update request through AboutPresenter as soon as the screen loads, and the result comes back
 * into showUpdateInfo. The isAuto flag links onClick and showUpdateInfo and decides how that
 * result is shown. On the automatic load only the update badge may appear. After a tap on the
 * update row, a dialog or a "latest version" toast follows. The view fields and click routing are
 * filled in by AboutFragment_ViewBinding.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.tool.ToastUtil;
import com.selvenor.tool.UIUtil;
import com.selvenor.tool.glide.ImageLoadHelper;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.AppManager;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.CustomUpdateBean;
import com.welsafen.android.flying_lines.constants.AppConfig;
import com.welsafen.android.flying_lines.presenter.AboutPresenter;
import com.welsafen.android.flying_lines.util.DeviceUtils;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.util.TitleBuilder;
import com.welsafen.android.flying_lines.view.WebActivity;
import com.welsafen.android.flying_lines.view.iview.IAboutView;
import com.welsafen.android.flying_lines.widget.nicedialog.BaseNiceDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.NiceDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.ViewConvertListener;
import com.welsafen.android.flying_lines.widget.nicedialog.ViewHolder;

public class AboutFragment extends MySupportFragment<IAboutView, AboutPresenter> implements IAboutView {
    @BindView(R.id.tv_app_name)
    TextView tv_app_name;
    @BindView(R.id.tv_app_version)
    TextView tv_app_version;
    @BindView(R.id.tv_update_notify)
    TextView tv_update_notify;
    @BindView(R.id.iv_app_logo)
    ImageView iv_app_logo;
    /**
     * True until the update row is first tapped and never set back, so every update response after
     * that tap takes the interactive branch of showUpdateInfo.
     */
    private boolean isAuto = true;
    @Override
    protected int getLayout() {
        return R.layout.fragment_about;
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        new TitleBuilder(view)
                .setLeftImage(R.mipmap.ic_back_black)
                .setTitleText("About")
                .setTitleLineVisible(true)
                .build();
        // Draws the bundled logo with rounded corners and passes the same resource as the fallback
        // image.
        ImageLoadHelper.loadCornerImage(R.mipmap.about_logo,iv_app_logo,40,R.mipmap.about_logo);
    }

    @Override
    protected void initData() {
        tv_app_name.setText(getString(R.string.app_name));
        // The version label comes from the installed package through DeviceUtils, not from the
        // server response.
        tv_app_version.setText("Version: "+DeviceUtils.getVersionName(getContext()));
        //请求版本信息
        mPresenter.getUpdateInfo();
    }

    @Override
    protected AboutPresenter createPresenter() {
        return new AboutPresenter();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(getContext(),msg);
    }

    /**
     * Presenter errors are ignored, so a failed update check leaves the screen unchanged in both
     * modes.
     */
    @Override
    public void getDataErr(String msg, Object obj) {

    }

    /**
     * One handler serves all three rows; the binding class forwards each row's click here and the
     * view id picks the action.
     */
    @OnClick({R.id.cl_user_terms,R.id.cl_user_privacy,R.id.cl_user_update})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.cl_user_privacy:
                // The privacy and terms pages share the API base address and differ only in the
                // last path segment.
                WebActivity.startActivity(getContext(),AppConfig.getApiAddress()+"/common/read/3");
                break;
            case R.id.cl_user_terms:
                WebActivity.startActivity(getContext(),AppConfig.getApiAddress()+"/common/read/2");
                break;
            case R.id.cl_user_update:
                // Marks the check as user-started, so the response that comes back produces a
                // dialog or a toast instead of only the badge.
                mPresenter.getUpdateInfo();
                isAuto = false;
                break;
        }
    }

    /**
     * Compares the server's current version code with the installed one from
     * DeviceUtils.getVersion. For example, server 12 against installed 10 counts as newer, while
     * 10 against 10 does not. A null bean or null data returns silently in either mode. The dialog
     * is shown through the fragment manager of AppManager's current activity, or through this
     * fragment's own manager when no activity is tracked.
     */
    @Override
    public void showUpdateInfo(CustomUpdateBean bean) {
        if(bean == null || bean.getData() == null) return;
        // Automatic mode can only reveal the badge and never hides it, and it shows no message
        // when the app is already current.
        if(isAuto){
            //检查是否有版本更新
            if(bean.getData().getCurrentVersionCode() > DeviceUtils.getVersion(MyApplication.getContext())){
                tv_update_notify.setVisibility(View.VISIBLE);
            }
        } else{
            //检查是否有版本更新
            if(bean.getData().getCurrentVersionCode() > DeviceUtils.getVersion(MyApplication.getContext())){
                //有新版本
                tv_update_notify.setVisibility(View.VISIBLE);
                //提示更新
                NiceDialog.init()
                        .setLayoutId(R.layout.xupdate_dialog_app)
                        .setConvertListener(new ViewConvertListener() {
                            @Override
                            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                // ll_close wraps the close control; hiding it, together with
                                // setOutCancel(false), leaves the dialog with no way to be
                                // dismissed during a forced update.
                                LinearLayout v = (LinearLayout) holder.getView(R.id.ll_close);
                                holder.setOnClickListener(R.id.btn_update, (view) -> {
                                    // The update button opens the server's download URL when one
                                    // is given; otherwise it opens the Google Play details page
                                    // for this app's package.
                                    Intent intent = new Intent("android.intent.action.VIEW");
                                    if(!TextUtils.isEmpty(bean.getData().getAppDownloadUrl())){
                                    intent.setData(Uri.parse(bean.getData().getAppDownloadUrl()));
                                    } else{
                                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id="+getActivity().getPackageName()));
                                    }
                                    // The intent is started only when some installed app can
                                    // handle it, which avoids ActivityNotFoundException on devices
                                    // with no browser or store.
                                    if (intent.resolveActivity(getContext().getPackageManager()) != null) {//可以接收
                                        startActivity(intent);
                                    }
                                });
                                // A forced update applies when the last mandatory version code is
                                // above the installed one. For example, mandatory 11 against
                                // installed 10 hides the close control. Mandatory 9 keeps the
                                // control visible and wires it to dismiss the dialog.
                                if (bean.getData().getLastMustUpdateVersionCode() > DeviceUtils.getVersion(MyApplication.getContext())) {
                                    //有强制更新版本
                                    v.setVisibility(View.GONE);
                                } else{
                                    //没有强制更新版本
                                    v.setVisibility(View.VISIBLE);
                                    holder.setOnClickListener(R.id.iv_close,(vv)->{
                                        dialog.dismiss();
                                    });
                                }
                                // Fills the dialog body with the server's update notes.
                                holder.setText(R.id.tv_update_info,bean.getData().getUpdateContent());
                            }
                        })
                        .setWidth(UIUtil.getScreenWidth(getContext()))
                        .setDimAmount(0.5F)
                        .setAnimStyle(R.style.anim_bottom_menu)
                        .setPosition(Gravity.CENTER)
                        .setOutCancel(false)
                        .show(AppManager.getAppManager().currentActivity() == null ? getFragmentManager() : AppManager.getAppManager().currentActivity().getSupportFragmentManager());
            } else{
                //没有新版本
                com.welsafen.android.flying_lines.widget.popup.ToastUtil.show("It's the latest vers", 4);
            }

        }

    }

    @Override
    public void hideNetDialog() {

    }

    @Override
    public void showNetDialog() {

    }
}
