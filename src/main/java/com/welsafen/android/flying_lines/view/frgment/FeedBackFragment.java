/*
 * Drives a feedback form: the presenter loads question categories into a single-choice list, the
 * user types a description and an email, attaches up to four photos taken or picked through
 * TakePhoto, and submits everything as one JSON body through the presenter. Each chosen photo is
 * compressed, shown at once in a four-column grid, then uploaded with OkHttpUtils, and only photos
 * whose upload returned a URL go into the request. The image list mImages and the fields type,
 * email, question and pathUrl are shared by the UI listeners, the upload callbacks and the submit
 * handler. TakePhoto must be built in onCreate before initView runs, since the picker menu uses
 * the takePhoto field directly.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.tool.ToastUtil;
import com.selvenor.tool.UIUtil;
import com.selvenor.tool.glide.ImageLoadHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.ConfigBean;
import com.welsafen.android.flying_lines.bean.UpdateFeedbackBean;
import com.welsafen.android.flying_lines.constants.AppConfig;
import com.welsafen.android.flying_lines.presenter.FeedbackPresenter;
import com.welsafen.android.flying_lines.util.ClickUtils;
import com.welsafen.android.flying_lines.util.DeviceUtils;
import com.welsafen.android.flying_lines.util.MainHandler;
import com.welsafen.android.flying_lines.util.RegularUtils;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.util.TitleBuilder;
import com.welsafen.android.flying_lines.view.iview.IFeedbackView;
import com.welsafen.android.flying_lines.widget.dialog.DialogUtil;
import com.welsafen.android.flying_lines.widget.listener.OnTextChangeListener;
import com.welsafen.android.flying_lines.widget.nicedialog.BaseNiceDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.NiceDialog;
import com.welsafen.android.flying_lines.widget.nicedialog.ViewConvertListener;
import com.welsafen.android.flying_lines.widget.nicedialog.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.devio.takephotos.app.TakePhoto;
import org.devio.takephotos.app.TakePhotoImpl;
import org.devio.takephotos.compress.CompressConfig;
import org.devio.takephotos.model.InvokeParam;
import org.devio.takephotos.model.LubanOptions;
import org.devio.takephotos.model.TContextWrap;
import org.devio.takephotos.model.TResult;
import org.devio.takephotos.model.TakePhotoOptions;
import org.devio.takephotos.permission.InvokeListener;
import org.devio.takephotos.permission.PermissionManager;
import org.devio.takephotos.permission.TakePhotoInvocationHandler;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own photo result listener and permission invoke listener, so TakePhoto reports
 * captures, failures and permission checks straight back to this fragment.
 */
public class FeedBackFragment extends MySupportFragment<IFeedbackView, FeedbackPresenter> implements IFeedbackView, TakePhoto.TakeResultListener, InvokeListener {

    @BindView(R.id.rv_feedback_question)
    RecyclerView rv_feedback_question;
    @BindView(R.id.rv_feedback_imgs)
    RecyclerView rv_feedback_imgs;
    @BindView(R.id.tv_upload_tip)
    TextView tv_upload_tip;
    @BindView(R.id.tv_error_show)
    TextView tv_error_show;
    @BindView(R.id.et_feedback_email)
    EditText et_feedback_email;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.et_question)
    EditText et_question;
    @BindView(R.id.tv_question_num)
    TextView tv_question_num;

    private SelectAdapter selectAdapter;
    private ImageAdapter imageAdapter;
    /**
     * Permission-checking proxy created once in getTakePhoto; calls on it that need a permission
     * pass through invoke below.
     */
    private TakePhoto takePhoto;
    /**
     * Set only when a permission check answers WAIT, so onRequestPermissionsResult can resume the
     * pending call.
     */
    private InvokeParam invokeParam;
    /**
     * Destination for camera captures; replaced with a fresh timestamped file each time
     * getTakePhoto runs initPhoto.
     */
    private Uri imageUri;
    // Trailing grid cell that opens the photo picker
    ImageData addItem = new ImageData();
    /**
     * Backing list of SelectAdapter; a tap selects the entries whose text matches the tapped one
     * and clears the rest, and showQuestion preselects 'Others'.
     */
    private List<QuestionData> mList = new ArrayList<>();
    /**
     * Backing list of ImageAdapter: photos in pick order, followed by addItem while fewer than
     * four photos are held.
     */
    private List<ImageData> mImages = new ArrayList<>();
    /**
     * Category text sent as the request's type; it defaults to 'Others' when that category is
     * loaded.
     */
    private String type;
    /**
     * Mirrors of the email and description fields, updated by their text watchers and read by the
     * submit handler.
     */
    private String email;
    private String question;

    /**
     * Compressed path of the most recent capture; the upload callbacks find the grid entry by this
     * value at the time they run.
     */
    private String pathUrl;

    @Override
    protected FeedbackPresenter createPresenter() {
        return new FeedbackPresenter();
    }

    @Override
    protected void initView(View contentView) {
        StatusBarUtil.setLightMode(getActivity());
        new TitleBuilder(contentView)
                .setLeftImage(R.mipmap.ic_back_black)
                .setTitleText("Feedback")
                .setTitleLineVisible(true)
                .build();

        // The click handler below marks the tapped category selected, stores it as type, and
        // tailors the description hint and upload tip for two known categories.
        selectAdapter = new SelectAdapter(R.layout.item_feedback_question, mList);
        rv_feedback_question.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_feedback_question.setAdapter(selectAdapter);
        selectAdapter.setOnItemClickListener((adapter, view, position) -> {
            QuestionData questionData = (QuestionData) adapter.getItem(position);
            if (questionData != null) {
                for (QuestionData data : mList) {
                    // Matching is by question text, so every entry with the same text as the
                    // tapped one is selected and all others are cleared.
                    if (data.question.equals(questionData.question)) {
                        data.select = true;
                        type = questionData.question;
                        if ("SP Purchase & Consume".equals(questionData.question)) {
                            et_question.setHint("Please send us your username or registered email address and the payment invoice.");
                            tv_upload_tip.setText("Please upload the payment invoice to help us solve the issue.");
                        } else if ("Errors in Content & Translation Mistakes".equals(questionData.question)) {
                            et_question.setHint("Please include chapter No. and the novel in your description, thanks.");
                            tv_upload_tip.setText("Upload a screenshot to help us better pinpoint the issue.");
                        } else {
                            et_question.setHint("Please describe the problem.");
                            tv_upload_tip.setText("Upload a screenshot to help us better pinpoint the issue.");
                        }
                    } else {
                        data.select = false;
                    }
                }
                // Full refresh, because any number of rows may have changed their selected state.
                selectAdapter.notifyDataSetChanged();
            }
        });

        // The placeholder starts the grid so the add cell shows before any photo is picked.
        addItem.placeholder = true;
        mImages.add(addItem);
        imageAdapter = new ImageAdapter(R.layout.item_feedback_imgs, mImages);
        // Four columns, matching the limit of four photos that takeSuccess keeps.
        rv_feedback_imgs.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rv_feedback_imgs.setAdapter(imageAdapter);
        imageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_feedback_img_delete:
                    ImageData imageData = imageAdapter.getItem(position);
                    if (imageData != null) {
                        // The placeholder is taken out first so the scan only sees photos and it
                        // can be appended again at the end.
                        mImages.remove(addItem);
                        Iterator<ImageData> iterator = mImages.iterator();
                        while (iterator.hasNext()) {
                            ImageData data = iterator.next();
                            // Matches by local path when the tapped entry has one, otherwise by
                            // uploaded URL; every entry equal to it is removed.
                            if (!TextUtils.isEmpty(imageData.path) && imageData.path.equals(data.path)) {
                                iterator.remove();
                            } else if (!TextUtils.isEmpty(imageData.url) && imageData.url.equals(data.url)) {
                                iterator.remove();
                            }
                        }
                        // The placeholder is always restored after a delete, since at least one
                        // slot is now free.
                        mImages.add(addItem);
                        imageAdapter.notifyDataSetChanged();
                        // A size above one means at least one photo remains besides the
                        // placeholder, so the upload hint is hidden.
                        if (mImages.size() > 1) {
                            tv_upload_tip.setVisibility(View.GONE);
                        } else {
                            tv_upload_tip.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case R.id.iv_feedback_img_add:
                    String[] strings = new String[]{"Take a photo", "Album", "Cancel"};
                    // Choice 0 opens the camera writing to imageUri, 1 opens the gallery, and 2
                    // ('Cancel') matches no case and does nothing.
                    DialogUtil.showBottomMenuDialog(getContext(), true, strings, which -> {
                        switch (which) {
                            case 0:
                                // Uses the field directly, which relies on onCreate having already
                                // built takePhoto through getTakePhoto.
                                takePhoto.onPickFromCapture(imageUri);
                                break;
                            case 1:
                                takePhoto.onPickFromGallery();
                                break;
                        }
                    });
                    break;
            }
        });

        et_question.addTextChangedListener(new OnTextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                question = s.toString();
                if (TextUtils.isEmpty(question)) {
                    tv_question_num.setText("0/2000");
                } else {
                    // Shows characters typed out of 2000, e.g. 'hello' gives 5/2000.
                    tv_question_num.setText(question.length() + "/2000");
                }
                // Submit is enabled only while both email and description are non-empty; each
                // watcher checks both because either field may change last.
                if (TextUtils.isEmpty(email) || TextUtils.isEmpty(question)) {
                    tv_submit.setEnabled(false);
                } else {
                    tv_submit.setEnabled(true);
                }
            }
        });
        et_feedback_email.addTextChangedListener(new OnTextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                email = s.toString();
                if (TextUtils.isEmpty(email) || TextUtils.isEmpty(question)) {
                    tv_submit.setEnabled(false);
                } else {
                    tv_submit.setEnabled(true);
                }
            }
        });
    }

    @Override
    protected void initData() {
        ((FeedbackPresenter) mPresenter).getFeedbackQuestion();
    }

    @Override
    public void showNetDialog() {
        showNetWorkDialog();
    }

    @Override
    public void hideNetDialog() {
        hideNetWorkDialog();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(getContext(), msg);
    }

    @OnClick({R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // The email format is checked only on submit; an invalid address shows an inline
                // error and nothing is sent.
                if (RegularUtils.isEmail(email)) {
                    // Returns without sending when ClickUtils.isNoFastClick(50000) reports false.
                    if (!ClickUtils.isNoFastClick(50000)) {
                        return;
                    }
                    List<String> strings = new ArrayList<>();
                    // Only photos whose upload finished carry a url, so the placeholder and
                    // pending or failed uploads are skipped.
                    for (ImageData image : mImages) {
                        if (!TextUtils.isEmpty(image.url)) {
                            strings.add(image.url);
                        }
                    }
                    JsonObject object = new JsonObject();
                    object.addProperty("content", question);
                    object.addProperty("device", "Android");
                    object.addProperty("email", email);
                    // The URL list is serialised to a JSON string and stored as a string property,
                    // e.g. two URLs become the text ["a","b"] inside the body.
                    object.addProperty("imgs", new Gson().toJson(strings));
                    // Paging 1 and 10 and userId 0 are fixed values sent with every submission.
                    object.addProperty("pageNum", 1);
                    object.addProperty("pageSize", 10);
                    object.addProperty("remark", DeviceUtils.getDeviceInfo(getContext(), getActivity()));
                    object.addProperty("type", type);
                    object.addProperty("userId", 0);
                    // Sent as UTF-8 JSON; the outcome comes back through getFeedback or
                    // getDataErr.
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
                    ((FeedbackPresenter) mPresenter).getFeedback(body);
                } else {
                    tv_error_show.setText("Please enter a valid email address.");
                }
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_feedback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // TakePhoto is created and handed the saved state before the base onCreate, so it exists
        // by the time initView wires the picker menu.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto save its own state alongside the fragment's.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera and gallery results are passed to TakePhoto here, which reports back through
        // takeSuccess, takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Converts the grant result and, with the invokeParam saved by invoke, lets
        // PermissionManager resume or abandon the pending pick.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(getActivity(), type, invokeParam, this);
    }

    /**
     * Wraps a TakePhotoImpl in a proxy only on the first call, but re-runs initPhoto on every
     * call, so each call yields a new capture file and reapplies the compression settings.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        initPhoto();
        return takePhoto;
    }

    @Override
    public void getDataErr(String errMsg, Object o) {
        // Only errors tagged with the code 100 are shown inline; other codes are ignored here.
        if (o.equals(100)) {
            tv_error_show.setText(errMsg);
        }
    }

    @Override
    public void takeSuccess(TResult tResult) {
        // Results without an image are ignored.
        if (tResult == null || tResult.getImage() == null) return;
        pathUrl = tResult.getImage().getCompressPath();
        // The placeholder is removed so the new photo goes before it, and is appended again only
        // while the list holds fewer than four items, e.g. a fourth photo leaves [p1, p2, p3, p4]
        // with no add cell.
        mImages.remove(addItem);
        ImageData imageData = new ImageData();
        imageData.path = pathUrl;
        mImages.add(imageData);
        if (mImages.size() < 4) {
            mImages.add(addItem);
        }
        // Posted through the main handler so the progress dialog is shown on the UI thread.
        MainHandler.getInstance().post(() -> showNetWorkDialog());
        String uploadUrl = AppConfig.getUploadAddress() + "/upload/uploadfile?nameSpace=feedback";
        Logger.i(uploadUrl);
        // Uploads the compressed file under a timestamped .png name while the grid already shows
        // the local photo.
        OkHttpUtils.post().url(uploadUrl).addFile("file", System.currentTimeMillis() + ".png", new File(pathUrl)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e, int id) {
                Logger.i("" + e);
                Logger.i("" + response);
                // On failure the photo is dropped from the grid by its path, so it can never be
                // submitted.
                Iterator<ImageData> iterator = mImages.iterator();
                while (iterator.hasNext()) {
                    ImageData data = iterator.next();
                    if (!TextUtils.isEmpty(data.path) && data.path.equals(pathUrl)) {
                        iterator.remove();
                    }
                }
                imageAdapter.notifyDataSetChanged();
                if (mImages.size() > 1) {
                    tv_upload_tip.setVisibility(View.GONE);
                } else {
                    tv_upload_tip.setVisibility(View.VISIBLE);
                }
                hideNetWorkDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.i(response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // BaseUrl and Url from the data object are joined, e.g. 'X/' and 'y.png' give
                    // 'X/y.png', and stored on the entry whose path equals pathUrl.
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (data != null) {
                        String baseUrl = data.getString("BaseUrl");
                        String httpUrl = data.getString("Url");
                        for (ImageData image : mImages) {
                            if (!TextUtils.isEmpty(image.path) && image.path.equals(pathUrl)) {
                                image.url = baseUrl + httpUrl;
                                imageAdapter.notifyDataSetChanged();
                                if (mImages.size() > 1) {
                                    tv_upload_tip.setVisibility(View.GONE);
                                } else {
                                    tv_upload_tip.setVisibility(View.VISIBLE);
                                }
                                // Stops at the first matching entry.
                                break;
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A reply that fails to parse leaves the entry without a url, so it stays in
                    // the grid but is not submitted.
                    e.printStackTrace();
                }
                // The progress dialog is hidden whether parsing succeeded or not.
                hideNetWorkDialog();
            }
        });
    }

    @Override
    public void takeFail(TResult tResult, String s) {
        Logger.i(s);
    }

    @Override
    public void takeCancel() {
        Logger.i("cancel");
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks the permission needed by the requested TakePhoto method; WAIT means a runtime
        // request is pending, so the call is kept for onRequestPermissionsResult.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    private void initPhoto() {
        // Each call names a new file by the current time in a temp folder under external storage,
        // creating the folder first if needed.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".png");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        imageUri = Uri.fromFile(file);
        // Luban compression with its maximum size set to 124 * 1000, and raw retention disabled on
        // the next line.
        CompressConfig config = CompressConfig.ofLuban(new LubanOptions.Builder().setMaxSize(124 * 1000).create());
        config.enableReserveRaw(false);
        takePhoto.onEnableCompress(config, false);
        // Uses the system gallery instead of TakePhoto's own and turns image correction on.
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(false);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    @Override
    public void showQuestion(ConfigBean configBean) {
        if (configBean != null && configBean.getData() != null) {
            // The config data holds a JSON array of category strings, parsed into a raw List.
            List<String> list = new Gson().fromJson(configBean.getData(), List.class);
            // Old categories are replaced, not merged.
            mList.clear();
            for (String s : list) {
                // 'Others' starts selected and becomes the default type, so a submission without
                // any tap still carries a category.
                if ("Others".equals(s)) {
                    type = s;
                    mList.add(new QuestionData(s, true));
                } else {
                    mList.add(new QuestionData(s, false));
                }
            }
            selectAdapter.setNewData(mList);
        }
    }

    @Override
    public void getFeedback(UpdateFeedbackBean updateFeedbackBean) {
        // Shows the server's message in the success dialog.
        showSuccessDialog(updateFeedbackBean.getData());
    }

    /**
     * Full-width, centred dialog that cannot be closed by tapping outside; its confirm button
     * dismisses it and finishes the host activity, ending the feedback screen.
     */
    private void showSuccessDialog(String data) {
        NiceDialog.init()
                .setLayoutId(R.layout.inflate_dialog_success)
                .setConvertListener(new ViewConvertListener() {
                    @SuppressLint("StringFormatMatches")
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        TextView tv_confirm = holder.getView(R.id.tv_confirm);
                        TextView tv_success_intro = holder.getView(R.id.tv_success_intro);
                        // Keeps the layout's default text when the server sends none.
                        if (!TextUtils.isEmpty(data)) {
                            tv_success_intro.setText(data);
                        }
                        tv_confirm.setOnClickListener(v -> {
                            dialog.dismiss();
                            getActivity().finish();
                        });
                    }
                })
                .setWidth(UIUtil.getScreenWidth(getActivity()))
                .setDimAmount(0.5f)
                .setAnimStyle(R.style.anim_bottom_menu)
                .setPosition(Gravity.CENTER)
                .setOutCancel(false)
                .show(getFragmentManager());
    }

    /**
     * Renders each category's text with a selector icon whose selected state mirrors item.select.
     */
    public class SelectAdapter extends BaseQuickAdapter<QuestionData, BaseViewHolder> {

        public SelectAdapter(int layoutResId, List<QuestionData> mList) {
            super(layoutResId, mList);
        }

        @SuppressLint("CheckResult")
        @Override
        protected void convert(BaseViewHolder helper, QuestionData item) {
            ImageView iv_question_select = helper.getView(R.id.iv_question_select);
            TextView tv_feedback_question = helper.getView(R.id.tv_feedback_question);
            tv_feedback_question.setText(item.question);
            if (item.select) {
                iv_question_select.setSelected(true);
            } else {
                iv_question_select.setSelected(false);
            }
        }
    }

    /**
     * Draws a photo cell when the item has a local path and an add cell otherwise, so the
     * placeholder is recognised by its empty path rather than its placeholder flag.
     */
    public class ImageAdapter extends BaseQuickAdapter<ImageData, BaseViewHolder> {

        public ImageAdapter(int layoutResId, List<ImageData> data) {
            super(layoutResId, data);
        }

        @SuppressLint("CheckResult")
        @Override
        protected void convert(BaseViewHolder helper, ImageData item) {
            ImageView iv_feedback_img = helper.getView(R.id.iv_feedback_img);
            ImageView iv_feedback_img_delete = helper.getView(R.id.iv_feedback_img_delete);
            ImageView iv_feedback_img_add = helper.getView(R.id.iv_feedback_img_add);
            if (!TextUtils.isEmpty(item.path)) {
                iv_feedback_img.setVisibility(View.VISIBLE);
                iv_feedback_img_delete.setVisibility(View.VISIBLE);
                iv_feedback_img_add.setVisibility(View.GONE);
                ImageLoadHelper.loadImage(item.path, iv_feedback_img);
            } else {
                iv_feedback_img_add.setVisibility(View.VISIBLE);
                iv_feedback_img_delete.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the image view's space in the cell while the
                // add button shows.
                iv_feedback_img.setVisibility(View.INVISIBLE);
            }
            // Registers both child views so their taps reach the fragment's
            // OnItemChildClickListener, which tells them apart by view id.
            helper.addOnClickListener(R.id.iv_feedback_img_add);
            helper.addOnClickListener(R.id.iv_feedback_img_delete);
        }
    }

    /**
     * One category row: its display text and whether it is selected.
     */
    public static class QuestionData {
        String question;
        boolean select;

        public QuestionData(String question, boolean select) {
            this.question = question;
            this.select = select;
        }
    }

    /**
     * One grid cell: path is the compressed local file, url is set after a successful upload, and
     * placeholder marks addItem.
     */
    public static class ImageData {
        String path;
        String url;
        boolean placeholder;
    }
}
