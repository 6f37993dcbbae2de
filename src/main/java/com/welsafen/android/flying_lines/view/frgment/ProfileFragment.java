/*
 * Shows and edits the signed-in user's profile. initData fills the name, description, avatar,
 * background, gender and birthday views from the "login_info" preference store. Edits arrive three
 * ways: RxBus events posted by other pages, a birthday picker, or a photo pick-and-crop flow.
 * Every edit builds a fresh ChangeUserInfoRe in infoRe, records the field it touches in
 * changeType, and sends it with the cached token through the presenter. On success, changeInfoSuc
 * reads changeType and infoRe back to update the preferences and the view, so one edit should
 * finish before the next starts. Photos are uploaded with OkHttp first, and the returned url then
 * takes that same presenter path.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.glide.ImageLoadHelper;
import com.orhanobut.logger.Logger;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.BaseBean;
import com.welsafen.android.flying_lines.bean.ConfigBean;
import com.welsafen.android.flying_lines.bean.UploadImageBean;
import com.welsafen.android.flying_lines.bean.requestbody.ChangeUserInfoRe;
import com.welsafen.android.flying_lines.bean.rxbus.DescriptionRx;
import com.welsafen.android.flying_lines.bean.rxbus.GenderRx;
import com.welsafen.android.flying_lines.bean.rxbus.NameRx;
import com.welsafen.android.flying_lines.constants.AppConfig;
import com.welsafen.android.flying_lines.constants.ConfigConstants;
import com.welsafen.android.flying_lines.presenter.ProfilePresenter;
import com.welsafen.android.flying_lines.util.MainHandler;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.util.TitleBuilder;
import com.welsafen.android.flying_lines.view.FgtActivity;
import com.welsafen.android.flying_lines.view.iview.IProfileView;
import com.welsafen.android.flying_lines.widget.TimeSelector;
import com.welsafen.android.flying_lines.widget.dialog.DialogUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

import org.devio.takephotos.app.TakePhoto;
import org.devio.takephotos.app.TakePhotoImpl;
import org.devio.takephotos.compress.CompressConfig;
import org.devio.takephotos.model.CropOptions;
import org.devio.takephotos.model.InvokeParam;
import org.devio.takephotos.model.LubanOptions;
import org.devio.takephotos.model.TContextWrap;
import org.devio.takephotos.model.TResult;
import org.devio.takephotos.model.TakePhotoOptions;
import org.devio.takephotos.permission.InvokeListener;
import org.devio.takephotos.permission.PermissionManager;
import org.devio.takephotos.permission.TakePhotoInvocationHandler;

public class ProfileFragment extends MySupportFragment<IProfileView, ProfilePresenter> implements IProfileView, TakePhoto.TakeResultListener, InvokeListener {
    @BindView(R.id.iv_user_avatar)
    ImageView iv_user_avatar;
    @BindView(R.id.iv_back_image)
    ImageView iv_back_image;

    @BindView(R.id.tv_profile_gender)
    TextView tv_profile_gender;
    @BindView(R.id.tv_profile_birthday)
    TextView tv_profile_birthday;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.tv_about)
    TextView tv_about;
    /**
     * Built lazily by getTakePhoto as a proxy, so each of its calls passes through invoke for a
     * permission check first.
     */
    private TakePhoto takePhoto;
    /**
     * Set by invoke only when the permission check answers WAIT; onRequestPermissionsResult hands
     * it back to PermissionManager to resume the pending call.
     */
    private InvokeParam invokeParam;
    /**
     * Output file for the picked and cropped picture; initPhoto replaces it with a new timestamped
     * file on every getTakePhoto call.
     */
    private Uri imageUri;
    /**
     * Path of the compressed image from the last successful take, which is the file that gets
     * uploaded.
     */
    private String pathUrl;
    /**
     * Base url returned by the upload; changeInfoSuc prefixes it to the relative url before
     * caching and loading the image.
     */
    private String imageBase;
    /**
     * Request of the latest edit; changeInfoSuc and changeNameSuc read it back, so replacing it
     * before the matching success callback makes them cache the newer request's values.
     */
    private ChangeUserInfoRe infoRe;
    // 1 gender, 2 birthday, 3 description, 4 background image, 5 avatar
    private int changeType;
    private SPUtils spUtils;

    @Override
    protected int getLayout() {
        return R.layout.fragment_profile;
    }


    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setLightMode(getActivity());
        new TitleBuilder(view).setLeftImage(R.mipmap.ic_back_black).setTitleText("Profile").setTitleLineVisible(true).build();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {

        // Every cached profile value and the request token come from this store; spUtils must be
        // set here before any click or event handler runs, since they all read the token from it.
        spUtils = SPUtils.getInstance(getContext(), "login_info");
        tv_username.setText(spUtils.getString("cache:user_name"));
        tv_about.setText(spUtils.getString("cache:user_description"));
        ImageLoadHelper.loadImage(spUtils.getString("cache:user_avatar"), iv_user_avatar,R.mipmap.default_profile_avatar);
        ImageLoadHelper.loadCornerImage(spUtils.getString("cache:user_background"), iv_back_image,4,R.mipmap.default_profile_card_bg);
        // A stored gender of 1 shows GENDER_STR[0], 0 shows GENDER_STR[1], and any other value,
        // e.g. 2, shows GENDER_STR[2]; changeInfoSuc repeats the same mapping.
        int gender = spUtils.getInt("cache:user_gender");

        if (gender == 1) {
            tv_profile_gender.setText(ConfigConstants.GENDER_STR[0]);
        } else if (gender==0) {
            tv_profile_gender.setText(ConfigConstants.GENDER_STR[1]);
        }else{
            tv_profile_gender.setText(ConfigConstants.GENDER_STR[2]);
        }
        tv_profile_birthday.setText(spUtils.getString("cache:user_birthday"));
        // Subscriptions are keyed on this fragment and removed in onDestroy. Each handler sets
        // changeType before sending so changeInfoSuc updates the right field; errors on the stream
        // are ignored.
        RxBusTransport.getInstance().subscribe(this, GenderRx.class, genderRx ->{
            infoRe = new ChangeUserInfoRe();
            infoRe.setGender(genderRx.getGender());
            changeType = 1;
            mPresenter.changeUserInfo(infoRe, spUtils.getString("cache:token"));
        } ,throwable -> {});
        RxBusTransport.getInstance().subscribe(this, DescriptionRx.class, rx ->{
            infoRe = new ChangeUserInfoRe();
            infoRe.setDescription(rx.getDescription());
            changeType = 3;
            mPresenter.changeUserInfo(infoRe, spUtils.getString("cache:token"));
        } ,throwable -> {});
        // Name edits use changeName instead of changeUserInfo and leave changeType as it was,
        // because changeNameSuc handles their result.
        RxBusTransport.getInstance().subscribe(this, NameRx.class, rx ->{
            infoRe = new ChangeUserInfoRe();
            infoRe.setName(rx.getName());
            mPresenter.changeName(infoRe, spUtils.getString("cache:token"));
        } ,throwable -> {});
    }

    protected ProfilePresenter newPresenter() {
        return new ProfilePresenter();
    }

    /**
     * Nickname, gender and about open FgtActivity with a page code and a "type" extra; avatar and
     * background start the photo flow; birthday opens a date picker.
     */
    @OnClick({R.id.cl_user_nickname, R.id.cl_user_avatar, R.id.cl_user_background, R.id.cl_user_birthday, R.id.cl_user_gender, R.id.cl_user_about})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cl_user_nickname:
                Bundle bundle = new Bundle();
                bundle.putInt("type",2);
                FgtActivity.startActivity(getContext(), 33, bundle);
                break;
            case R.id.cl_user_avatar:
                // changeType is set before the dialog so takeSuccess later knows the upload is an
                // avatar; the 200:200 ratio gives a square crop.
                changeType = 5;
                CropOptions cropOptions = getCropOptions(200,200);
                DialogUtil.showBottomMenuDialog(getContext(), true, new String[]{"Take a Photo", "Album", "Cancel"}, index -> {
                    switch (index) {
                        case 0:
                            // imageUri is the file made by the most recent getTakePhoto call,
                            // which onCreate already made.
                            takePhoto.onPickFromCaptureWithCrop(imageUri, cropOptions);
                            break;
                        case 1:
                            takePhoto.onPickFromGalleryWithCrop(imageUri, cropOptions);
                            break;
                        default:
                            break;
                    }
                });
                break;
            case R.id.cl_user_background:
                changeType = 4;
                // A 350:200 ratio gives the wider crop used for the background card.
                CropOptions cropOptions1 = getCropOptions(350, 200);
                DialogUtil.showBottomMenuDialog(getContext(), true, new String[]{"Take a Photo", "Album", "Cancel"}, index -> {
                    switch (index) {
                        case 0:
                            takePhoto.onPickFromCaptureWithCrop(imageUri, cropOptions1);
                            break;
                        case 1:
                            takePhoto.onPickFromGalleryWithCrop(imageUri, cropOptions1);
                            break;
                        default:
                            break;
                    }
                });
                break;
            case R.id.cl_user_birthday:
                // changeType is set only when the picker calls back with a date string, limited to
                // the range 1930-1-1 to 2050-12-30.
                TimeSelector timeSelector = new TimeSelector(getContext(), str -> {
                    changeType = 2;
                    infoRe = new ChangeUserInfoRe();
                    infoRe.setBirthday(str);
                    mPresenter.changeUserInfo(infoRe, spUtils.getString("cache:token"));
                }, "1930-1-1", "2050-12-30");
                timeSelector.setScrollUnit(TimeSelector.SCROLLTYPE.YEAR, TimeSelector.SCROLLTYPE.MONTH, TimeSelector.SCROLLTYPE.DAY);
                // The picker opens at the cached birthday.
                timeSelector.show(spUtils.getString("cache:user_birthday"));
                break;
            case R.id.cl_user_gender:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type",1);
                FgtActivity.startActivity(getContext(), 32, bundle1);

                break;
            case R.id.cl_user_about:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("type",1);
                FgtActivity.startActivity(getContext(), 33, bundle2);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // getTakePhoto builds the TakePhoto and runs initPhoto here, so imageUri exists before any
        // click, and the helper restores any state saved in the bundle.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Lets TakePhoto store its own state next to the fragment's.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void showNetDialog() {}

    @Override
    public void hideNetDialog() {

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the three RxBus subscriptions made in initData so no handler runs on a destroyed
        // fragment.
        RxBusTransport.getInstance().unSubscribe(this);
    }
    @Override
    public void showToast(String msg) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera, gallery and crop results go to TakePhoto, which then calls takeSuccess, takeFail
        // or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Turns the grant result into a permission type and lets PermissionManager continue or
        // abandon the call stored in invokeParam.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(getActivity(), type, invokeParam, this);
    }

    /**
     * The proxy is created once, but initPhoto runs on every call, so each call makes a new temp
     * file name and reapplies compression and options.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this,this));
        }
        initPhoto();
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        // Only a result with an image starts the upload; the compressed path is used, so the size
        // limit from initPhoto applies. The dialog is shown through MainHandler.
        if (result!=null&&result.getImage()!=null){
            pathUrl = result.getImage().getCompressPath();
            MainHandler.getInstance().post(() -> {
                showNetWorkDialog();
            });
            // Both avatar and background files go to the same "avatars" name space; changeType
            // decides later which field they fill.
            String url = AppConfig.getUploadAddress() + "/upload/uploadfile?nameSpace=avatars";
            Logger.i(url);
            OkHttpUtils
                    .post()
                    .url(url)
                    .addFile("file", System.currentTimeMillis() + ".png", new File(pathUrl))
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Response response, Exception e, int id) {
                    Logger.i(e + "");
                    Logger.i(response+"");
                    hideNetWorkDialog();
                }

                @Override
                public void onResponse(String response, int id) {
                    Logger.i(response);
                    // Only a non-empty body that parses to data continues; changeType 4 makes the
                    // url the background image, 5 makes it the avatar, and any other type sends
                    // nothing.
                    if (!TextUtils.isEmpty(response)) {
                        UploadImageBean uploadImageBean = UploadImageBean.objectFromData(response);
                        if (uploadImageBean != null && uploadImageBean.getData() != null) {
                            if (changeType == 4){
                                imageBase = uploadImageBean.getData().getBaseUrl();
                                infoRe = new ChangeUserInfoRe();
                                infoRe.setBackgroundImage(uploadImageBean.getData().getUrl());
                                mPresenter.changeUserInfo(infoRe, spUtils.getString("cache:token"));
                            }else if (changeType == 5){
                                imageBase = uploadImageBean.getData().getBaseUrl();
                                infoRe = new ChangeUserInfoRe();
                                infoRe.setAvatar(uploadImageBean.getData().getUrl());
                                mPresenter.changeUserInfo(infoRe, spUtils.getString("cache:token"));
                            }
                        }

                    }
                }
            });

        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Logger.i(msg);
    }

    @Override
    public void takeCancel() {
        Logger.i("cancel");
    }

    @Override
    public void getDataErr(String action, Object arg2) {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Runs for each proxied TakePhoto method and checks the permissions it needs; on WAIT it
        // keeps the param so the call can resume once the user answers.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;

    }

    private void initPhoto() {
        // A new name from the current time on each call, in a "temp" folder under external
        // storage, whose folder is created if missing.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".png");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        imageUri = Uri.fromFile(file);
        // Luban compression with a max size of 124 * 1000 = 124000, and the raw image is not kept.
        CompressConfig config = CompressConfig.ofLuban(new LubanOptions.Builder().setMaxSize(124 * 1000).create());
        config.enableReserveRaw(false);
        takePhoto.onEnableCompress(config, false);
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // The system gallery is used instead of the library's own, and image correction is turned
        // on.
        builder.setWithOwnGallery(false);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());

    }

    /**
     * aspectX and aspectY set the crop ratio, not a pixel size; with own crop off the library does
     * not use its own cropper.
     */
    private CropOptions getCropOptions(int aspectX,int aspectY) {
        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setAspectX(aspectX).setAspectY(aspectY);
        builder.setWithOwnCrop(false);
        return builder.create();
    }

    @Override
    public void changeInfoSuc(BaseBean baseBean) {

        // Branches on the changeType set by the latest edit; each branch caches infoRe's new value
        // and updates its view. For 4 and 5 the stored url is imageBase followed by the relative
        // url, so base B and path P give B+P.
        if (changeType==1&&infoRe!=null){
            spUtils.put("cache:user_gender", infoRe.getGender().intValue());
            if (infoRe.getGender() == 1) {
                tv_profile_gender.setText(ConfigConstants.GENDER_STR[0]);
            } else if(infoRe.getGender()==0){
                tv_profile_gender.setText(ConfigConstants.GENDER_STR[1]);
            }else{
                tv_profile_gender.setText(ConfigConstants.GENDER_STR[2]);
            }
        }else if (changeType==2&&infoRe!=null){
            spUtils.put("cache:user_birthday",infoRe.getBirthday());
            tv_profile_birthday.setText(infoRe.getBirthday());
        }else if(changeType==3&&infoRe!=null){
            spUtils.put("cache:user_description",infoRe.getDescription());
            tv_about.setText(infoRe.getDescription());
        }else if (changeType==4&&infoRe!=null){
            spUtils.put("cache:user_background", imageBase+infoRe.getBackgroundImage());
            ImageLoadHelper.loadImage(imageBase+infoRe.getBackgroundImage(), iv_back_image,R.mipmap.default_image_bg);
        }else if (changeType==5&&infoRe!=null){
            spUtils.put("cache:user_avatar", imageBase+infoRe.getAvatar());
            ImageLoadHelper.loadImage(imageBase+infoRe.getAvatar(), iv_user_avatar,R.mipmap.default_profile_avatar);
        }
        // The network dialog is hidden after every success, whichever branch ran.
        hideNetWorkDialog();
    }

    @Override
    public void showConfig(ConfigBean configBean) {
        if (configBean!=null){
            configBean.getData();
        }
    }

    @Override
    public void changeNameSuc(BaseBean baseBean) {
        // Only the name is cached; changeType is not read here because name edits never set it.
        if (infoRe!=null){
            spUtils.put("cache:user_name",infoRe.getName());
            tv_username.setText(infoRe.getName());
        }
    }
}
