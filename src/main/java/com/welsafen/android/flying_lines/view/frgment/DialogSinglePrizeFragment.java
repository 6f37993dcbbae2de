/*
 * Shows the result of an award-box draw from the LotteryActivityDoBean passed under
 * "extra:target_bundle". initView does all the work. Status 1 gives the success image, the code
 * and copy hint, and a redeem button; any other status hides the code and shows a details button.
 * It also posts a RefreshWebViewRx event and passes the box description to StringUtils.clipText.
 * Confirm closes the host activity and hands the box's jump type and target to
 * BannerUtil.bannerJump2.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selvenor.base.MvpPresenter;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.HomeActivityItem;
import com.welsafen.android.flying_lines.bean.LotteryActivityDoBean;
import com.welsafen.android.flying_lines.bean.rxbus.RefreshWebViewRx;
import com.welsafen.android.flying_lines.presenter.DialogSinglePresenter;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.util.BannerUtil;
import com.welsafen.android.flying_lines.util.StringUtils;
import com.welsafen.android.flying_lines.view.iview.ISingleActivityView;

public class DialogSinglePrizeFragment extends MySupportFragment<ISingleActivityView, DialogSinglePresenter> implements ISingleActivityView {

    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_copy_txt)
    TextView tvCopyTxt;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.ll_dialog_content)
    LinearLayout llDialogContent;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    /**
     * Prize data read from the arguments; the confirm listener reads it again when tapped.
     */
    LotteryActivityDoBean prizeBean;

    @Override
    protected MvpPresenter createPresenter() {
        return createSinglePresenter();
    }

    @Override
    protected void initView(View v) {
        prizeBean = (LotteryActivityDoBean) getArguments().getSerializable("extra:target_bundle");
        int status = prizeBean.getData().getStatus();
        // Example: status 1 gives congrats, VISIBLE and "Go to redeem now->"; status 0 or 2 gives
        // opps, GONE and "View Details".
        int img = status == 1 ? R.mipmap.congrats : R.mipmap.opps;
        int visible = status == 1 ? View.VISIBLE : View.GONE;
        String confirm = status == 1 ? "Go to redeem now->" : "View Details";

        // Posted on every display, whatever the status.
        RxBusTransport.getInstance().post(new RefreshWebViewRx());
        // Runs for every status, including those where the code text is hidden.
        StringUtils.clipText(prizeBean.getData().getBoxDes());
        ivTitle.setImageResource(img);
        tvContent.setText(prizeBean.getData().getBoxContent());
        tvCode.setText(prizeBean.getData().getBoxDes());

        // GONE takes the code and copy hint out of the layout entirely instead of leaving blank
        // space.
        tvCode.setVisibility(visible);
        tvCopyTxt.setVisibility(visible);
        tvConfirm.setText(confirm);

        ivClose.setOnClickListener(view -> {
            getActivity().finish();
        });
        tvConfirm.setOnClickListener(view -> {
            // finish only schedules the activity's end, so getActivity below still returns it for
            // the jump.
            getActivity().finish();
            // The item only carries the box's jump type and URL into the shared banner-jump
            // routine.
            HomeActivityItem item = new HomeActivityItem();
            item.setContentType(prizeBean.getData().getBoxJumpType());
            item.setJumpToUrl(prizeBean.getData().getBoxJumpContent());
            BannerUtil.bannerJump2(item, getActivity());
        });


    }

    @Override
    protected void initData() {


    }


    @Override
    protected int getLayout() {
        return R.layout.dialog_main_single_day;
    }


    protected DialogSinglePresenter createSinglePresenter() {
        return new DialogSinglePresenter();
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
    public void showPrize(LotteryActivityDoBean data) {

    }

    @Override
    public boolean onBackPressedSupport() {
        // Consuming back leaves close and confirm as the only exits.
        return true;
    }


}
