/*
 * Shows a prize image dialog whose tap action depends on the "packRecordType" argument. initView
 * reads the cached invite string, the image URL and the type. It then loads the image, passing
 * along the value PackRecordType.create(packRecordType).getRewardbg() returns. onClick branches on
 * the stored type and then always closes the host activity. View callbacks are empty and back
 * presses are consumed, so tapping the image is the only exit.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.glide.ImageLoadHelper;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.GetPackRewardBean;
import com.welsafen.android.flying_lines.bean.PackRecordType;
import com.welsafen.android.flying_lines.presenter.DialogNewUserRegisterPresenter;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.view.DialogInviteActivity;
import com.welsafen.android.flying_lines.view.FgtActivity;
import com.welsafen.android.flying_lines.view.iview.IDialogNewUserRegisterView;

public class DialogPrizeGotItFragment extends MySupportFragment<IDialogNewUserRegisterView, DialogNewUserRegisterPresenter> implements IDialogNewUserRegisterView {

    @BindView(R.id.iv_image)
    ImageView ivImage;


    /**
     * Cached invite string read in initView and used only by handlerFirstDay.
     */
    String inviteCode;

    /**
     * Type taken from the arguments; onClick acts only on 1 and 3, and any other value just closes
     * the dialog.
     */
    private int packRecordType;

    @Override
    protected MvpPresenter createPresenter() {
        return createNewUserPresenter();
    }

    @Override
    protected void initView(View v) {
        inviteCode = SPUtils.getInstance(getActivity()).getString("cache:dialog_invite_code");
        String imageUrl = getArguments().getString("imageUrl");
        // getInt gives 0 when the key is absent, and 0 matches neither case in onClick.
        packRecordType = getArguments().getInt("packRecordType");
        ImageLoadHelper.loadImage(imageUrl, ivImage, PackRecordType.create(packRecordType).getRewardbg());

    }

    @Override
    protected void initData() {

    }


    @Override
    protected int getLayout() {
        return R.layout.dialog_new_user_gift_got_it;
    }


    protected DialogNewUserRegisterPresenter createNewUserPresenter() {
        return new DialogNewUserRegisterPresenter();
    }

    @Override
    public void showNetDialog() {

    }

    @Override
    public void hideNetDialog() {

    }

    @Override
    public void getDataErr(String errText, Object object) {

    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void showPackReward(GetPackRewardBean responseBean) {

    }

    @Override
    public boolean onBackPressedSupport() {
        return true;
    }

    @OnClick({R.id.iv_image})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_image:
                // Example: type 1 opens the invite dialog if a code is cached, type 3 calls
                // handlerSevenDay, and type 2 skips both; finish below runs in every case.
                switch (packRecordType){
                    case 1:
                        handlerFirstDay();
                        break;
                    case 3:
                        handlerSevenDay();
                        break;
                }
                getActivity().finish();
                break;
        }
    }

    private void handlerFirstDay(){
        // Stored value is "code,type"
        if (!TextUtils.isEmpty(inviteCode)) {
            String[] split = inviteCode.split(",");
            // Example: "XY,5" starts the invite dialog with code "XY" and int 5.
            DialogInviteActivity.startDialogActivity(getActivity(), split[0], Integer.parseInt(split[1]));
        }
    }
    private void handlerSevenDay(){
        // Starts FgtActivity with the fixed value 68 before the caller finishes this activity.
        FgtActivity.startActivity(getActivity(),68);
    }

}
