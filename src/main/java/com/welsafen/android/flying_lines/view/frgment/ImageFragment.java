/*
 * Shows one image full screen, loading its URL from the shared-preferences key "imageUrl", and
 * closes the hosting activity when the image is tapped. The URL must be stored under that key
 * before the view is created, because the fragment reads nothing else. Its presenter callbacks and
 * initData do nothing.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.glide.ImageLoadHelper;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.presenter.ImagePresenter;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.view.iview.IImageView;

public class ImageFragment extends MySupportFragment<IImageView, ImagePresenter> implements IImageView {

    @BindView(R.id.iv_image)
    ImageView iv_image;

    @Override
    protected MvpPresenter createPresenter() {
        return createImagePresenter();
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showNetDialog() {

    }

    @Override
    public void hideNetDialog() {

    }

    @Override
    public void getDataErr(String tag, Object obj) {

    }

    @Override
    protected void initView(View view) {
        // Read once, at view creation. Changing the stored value afterwards has no effect on an
        // image already shown.
        String url = SPUtils.getInstance(getContext()).getString("imageUrl");
        ImageLoadHelper.loadImage(url, iv_image);
        iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the whole hosting activity, not just this fragment.
                getActivity().finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    protected ImagePresenter createImagePresenter() {
        return new ImagePresenter();
    }

    @Override
    protected int getLayout() {
        // Reuses the activity_image layout, which must contain iv_image for the binding to
        // succeed.
        return R.layout.activity_image;
    }

}
