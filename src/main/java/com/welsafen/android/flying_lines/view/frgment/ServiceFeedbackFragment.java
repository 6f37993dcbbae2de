/*
 * Shows one support ticket as a chat. It reads the ticket id from the fragment arguments and asks
 * the presenter for the ticket's replies every 1.5 seconds while the fragment is resumed. When the
 * reply count changes, the RecyclerView list is rebuilt. Typed text is sent as a JSON body through
 * the presenter. Photos from the camera or gallery go through TakePhoto, are compressed and
 * uploaded with OkHttp, and the returned URL is then sent as an image message. Each send clears
 * the local list and asks for the replies again, so the next showNotes call rebuilds everything.
 * The shared flags isSend and isDisplay decide whether the more button sends text or toggles the
 * camera/gallery panel.
 */
package com.welsafen.android.flying_lines.view.frgment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.selvenor.tool.glide.ImageLoadHelper;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MySupportFragment;
import com.welsafen.android.flying_lines.bean.InboxReadBean;
import com.welsafen.android.flying_lines.bean.ServiceFeedbackBean;
import com.welsafen.android.flying_lines.bean.UserInfoBean;
import com.welsafen.android.flying_lines.constants.AppConfig;
import com.welsafen.android.flying_lines.presenter.ServiceFeedbackPresenter;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.util.SoftKeyBoardListener;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.util.TitleBuilder;
import com.welsafen.android.flying_lines.view.adapter.ServiceFeedbackAdapter;
import com.welsafen.android.flying_lines.view.iview.IServiceFeedback;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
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
 * Acts as the MVP view for the presenter, as TakePhoto's result listener and as its permission
 * InvokeListener, so photo results and permission checks all come back to this fragment.
 */
public class ServiceFeedbackFragment extends MySupportFragment<IServiceFeedback, ServiceFeedbackPresenter> implements IServiceFeedback, TakePhoto.TakeResultListener, InvokeListener {


    @BindView(R.id.rv_service_feedback)
    RecyclerView rv_service_feedback;

    @BindView(R.id.et_service_feedback)
    TextView et_service_feedback;

    @BindView(R.id.iv_service_feedback_more)
    ImageView iv_service_feedback_more;


    @BindView(R.id.ll_service_feedback)
    LinearLayout ll_service_feedback;

    @BindView(R.id.ll_service_feedback_et)
    LinearLayout ll_service_feedback_et;

    @BindView(R.id.ll_service_feedback_inputbox)
    LinearLayout ll_service_feedback_inputbox;

    @BindView(R.id.ll_service_feedback_complete)
    LinearLayout ll_service_feedback_complete;

    private TitleBuilder titleBuilder;


    /**
     * Ticket id read from the arguments key "feedbackId". It stays 0 when no arguments are set,
     * and it is used for polling, the title and every send.
     */
    private int feedbackId;

    private ServiceFeedbackAdapter serviceFeedbackAdapter;

    /**
     * Backing list shared with the adapter. It is cleared and refilled in place, so the adapter
     * keeps the same reference.
     */
    private List<ServiceFeedbackBean.DataDTO.ReplyDTO> mList = new ArrayList<>();

    /**
     * 打开/关闭功能显示按钮
     */
    private boolean isDisplay = false;

    /**
     * 根据聊天框内容判断 为发送消息还是
     */
    private boolean isSend = false;


    //相机
    private final int CAMEAR = 1;
    //相册
    private final int PICTURE = 2;

    /**
     * Created lazily by getTakePhoto. onClick uses it directly, so it relies on onCreate having
     * already called getTakePhoto.
     */
    private TakePhoto takePhoto;

    /**
     * Set only when a permission check answers WAIT, so that onRequestPermissionsResult can resume
     * the photo call that was waiting.
     */
    private InvokeParam invokeParam;

    /**
     * Capture target for the camera. Each run of getTakePhoto replaces it with a new timestamped
     * file.
     */
    private Uri imageUri;

    private int count;


    private Handler handler = new Handler();
    /**
     * Re-posts itself after each run, so once started it keeps polling until onPause removes it.
     */
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            //每1.5秒获取一次列表
            shishishuaxin();
            handler.postDelayed(this, 1500);
        }
    };

    public void shishishuaxin() {
        mPresenter.getNotes(feedbackId);
    }

    /**
     * onResume时调用
     */
    @Override
    public void onResume() {

        // Removing the runnable first keeps only one pending instance if onResume runs again
        // without an onPause in between.
        handler.removeCallbacks(runnable);
        // 间隔调用， 这里是1.5s
        handler.postDelayed(runnable, 1500);
        super.onResume();
    }

    /**
     * onPause时调用
     */
    @Override
    public void onPause() {

        handler.removeCallbacks(runnable);
        super.onPause();
    }

    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // TakePhoto is built and restores its state before the base class runs, so takePhoto is
        // non-null by the time clicks arrive.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    /**
     * 当Activity被回收时改写此方法
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes camera and gallery results to TakePhoto, which reports back through takeSuccess,
        // takeFail or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Maps the grant results to a permission type. The library then continues or drops the
        // call that invoke stored in invokeParam.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(getActivity(), type, invokeParam, this);
    }

    /**
     * 获取TakePhoto实例
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Wraps the implementation in a proxy, so each photo call first passes through invoke
            // for a permission check.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        // Runs on every call, not only the first, so every lifecycle callback that calls
        // getTakePhoto also resets imageUri and reapplies the options.
        initPhoto();
        return takePhoto;
    }

    private void initPhoto() {
        // 1. 设置图片存放路径
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".png");
        // The path is temp/<millis>.png under external storage, and the folder is created if it is
        // missing.
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        imageUri = Uri.fromFile(file);

        // 2. 设置压缩参数
        int maxSize = 124;
        // The limit is maxSize * 1000, so 124 becomes 124000 passed to Luban.
        CompressConfig config = CompressConfig.ofLuban(new LubanOptions.Builder()
                .setMaxSize(maxSize * 1000)
                .create());
        config.enableReserveRaw(false);
        takePhoto.onEnableCompress(config, false);


        // 3. 配置TakePhoto参数
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // 是否使用TakePhoto自带相册
        builder.setWithOwnGallery(false);
        // 是否纠正拍照的照片旋转角度
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }



    @Override
    protected int getLayout() {
        return R.layout.fragment_service_feedback;
    }


    @OnClick({R.id.iv_service_feedback_more, R.id.ll_service_feedback_camera, R.id.ll_service_feedback_picture, R.id.et_service_feedback})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_service_feedback_more:

                // While isSend is true, the button sends the trimmed text and leaves send mode.
                // Otherwise it opens or closes the camera/gallery panel.
                if (isSend == true) {
                    //发送消息
                    isSend = false;
                    sendout(et_service_feedback.getText().toString().trim());

                    et_service_feedback.setText("");

                    ImageLoadHelper.loadImage(" ", iv_service_feedback_more, R.mipmap.ser_more);

                } else if (isDisplay == false) {
                    isDisplay = true;
                    ll_service_feedback.setVisibility(View.VISIBLE);
                } else {
                    isDisplay = false;
                    ll_service_feedback.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_service_feedback_camera://相机

                // The camera writes to the imageUri made by the latest getTakePhoto call.
                takePhoto.onPickFromCapture(imageUri);
                break;
            case R.id.ll_service_feedback_picture://相册
                takePhoto.onPickFromGallery();
                break;
        }
    }


    @Override
    protected void initView(View view) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            feedbackId = arguments.getInt("feedbackId");
        }

        StatusBarUtil.setLightMode(getActivity());
        // For example, feedbackId 42 gives the title "Ticket 42".
        new TitleBuilder(view).setTitleText("Ticket " + feedbackId).setLeftImage(R.mipmap.ic_back_black).build();

        rv_service_feedback.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_service_feedback.setHasFixedSize(true);
        rv_service_feedback.setFocusable(false);

        serviceFeedbackAdapter = new ServiceFeedbackAdapter(mList);
        rv_service_feedback.setAdapter(serviceFeedbackAdapter);


        // Keyboard callbacks drive isSend. Showing the keyboard switches the button to send mode
        // and hides the panel. Hiding it with an empty box switches the button back.
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

                isSend = true;
                ll_service_feedback.setVisibility(View.GONE);
                ImageLoadHelper.loadImage(" ", iv_service_feedback_more, R.mipmap.ser_fs);

                // Replaces the click listener set by the view binding. After the keyboard first
                // appears, taps on this button run this inline copy of the onClick logic instead
                // of onClick.
                iv_service_feedback_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isSend == true) {
                            //发送消息
                            String content = et_service_feedback.getText().toString().trim();
                            sendout(content);
                            et_service_feedback.setText("");
                            isSend = false;
                            ImageLoadHelper.loadImage(" ", iv_service_feedback_more, R.mipmap.ser_more);
                        } else if (isDisplay == false) {
                            isDisplay = true;
                            ll_service_feedback.setVisibility(View.VISIBLE);
                        } else {
                            isDisplay = false;
                            ll_service_feedback.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void keyBoardHide(int height) {

                // Keeps send mode while text remains, so the user can still send after closing the
                // keyboard.
                if (TextUtils.isEmpty(et_service_feedback.getText().toString().trim())) {
                    isSend = false;
                    ImageLoadHelper.loadImage(" ", iv_service_feedback_more, R.mipmap.ser_more);
                }


            }

        });
    }


    /**
     * Sends a text message for the current ticket with an empty image field. Clearing mList before
     * refetching drops its size to 0, so the next showNotes sees a count mismatch and rebuilds the
     * whole list.
     */
    public void sendout(String content) {
        /**
         * 创建发送消息参数
         */
        JsonObject object = new JsonObject();
        object.addProperty("content", content);
        object.addProperty("feedbackId", feedbackId);
        object.addProperty("image", "");

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        mPresenter.SendOutService(body);
        mList.clear();
        serviceFeedbackAdapter.notifyDataSetChanged();
        mPresenter.getNotes(feedbackId);
    }

    /**
     * Sends an image message: the uploaded URL goes in "image" and no "content" key is added. The
     * body uses the ticket id f, while the refetch uses feedbackId.
     */
    public void sendout(String content, int f) {
        /**
         * 创建发送外链参数
         */
        JsonObject object = new JsonObject();
        object.addProperty("feedbackId", f);
        object.addProperty("image", content);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        mPresenter.SendOutService(body);
        mList.clear();
        serviceFeedbackAdapter.notifyDataSetChanged();
        mPresenter.getNotes(feedbackId);
    }

    @Override
    protected void initData() {
        mPresenter.getNotes(feedbackId);
        // Fetches the user with the cached token; getUser then stores the avatar.
        mPresenter.getUser(SPUtils.getInstance(getContext()).getString("cache:token"));
    }

    protected ServiceFeedbackPresenter newPresenter() {
        return new ServiceFeedbackPresenter();
    }


    @Override
    public void SendOutService(InboxReadBean inboxReadBean) {

    }

    @Override
    public void showNotes(ServiceFeedbackBean serviceFeedbackBean) {


        // Rebuilds only when the reply count differs, e.g. 5 shown and 6 returned. Changes that
        // keep the count the same are not redrawn, and the input and completion bars update only
        // on a rebuild.
        if (mList.size() != serviceFeedbackBean.getData().getReply().size()) {
            // MultiLayout appends to mList, so the list is rebuilt from the whole reply list.
            mList.clear();
            MultiLayout(serviceFeedbackBean.getData().getReply());
            rv_service_feedback.scrollToPosition(serviceFeedbackAdapter.getItemCount() - 1);
            // Handle state 0 keeps the input box. Any other value replaces it with the completion
            // bar.
            if(serviceFeedbackBean.getData().getFeedback().getHandleState()==0)
            {
                ll_service_feedback_complete.setVisibility(View.GONE);
                ll_service_feedback_inputbox.setVisibility(View.VISIBLE);
            }else {
                ll_service_feedback_inputbox.setVisibility(View.GONE);
                ll_service_feedback_complete.setVisibility(View.VISIBLE);
            }


        }


    }


    @Override
    public void getUser(UserInfoBean userInfoBean) {
        if (userInfoBean.getData() != null) {
            // Caches the avatar under "avatar". A null data block leaves the earlier value in
            // place.
            SPUtils.getInstance(getContext()).put("avatar", userInfoBean.getData().getAvatar());
        }
    }


    @Override
    public void showToast(String msg) {
        ToastUtil.show(getContext(), msg);
    }

    @Override
    public void showNetDialog() {
    }

    @Override
    public void hideNetDialog() {

    }

    @Override
    public void getDataErr(String err, Object o) {

    }

    /**
     * Tags each reply with the adapter's view type and appends it to mList. Own replies (user type
     * 0) get 1 for text and 4 for images; any other user type gets 2 for text and 3 for images. A
     * reply counts as an image only when its content ends with ".jpg" or ".png", compared
     * case-sensitively, so "a.PNG" is treated as text.
     */
    public void MultiLayout(List<ServiceFeedbackBean.DataDTO.ReplyDTO> serviceFeedbackBeans) {
        for (int i = 0; i < serviceFeedbackBeans.size(); i++) {
            ServiceFeedbackBean.DataDTO.ReplyDTO replyDTO = serviceFeedbackBeans.get(i);

            switch (replyDTO.getReplyUserType()) {
                case 0://自己发出的
                    if (replyDTO.getContent().endsWith(".jpg") || replyDTO.getContent().endsWith(".png")) {
                        replyDTO.setItemType(4);
                    } else {
                        replyDTO.setItemType(1);
                    }
                    break;
                default://店家发出的
                    if (replyDTO.getContent().endsWith(".jpg") || replyDTO.getContent().endsWith(".png")) {
                        replyDTO.setItemType(3);
                    } else {
                        replyDTO.setItemType(2);
                    }
                    break;
            }

            mList.add(replyDTO);
        }

        serviceFeedbackAdapter.notifyDataSetChanged();
    }

    @Override
    public void takeSuccess(TResult result) {
        // Without an image there is nothing to upload.
        if (result == null || result.getImage() == null) {
            return;
        }

       final String compressPath = result.getImage().getCompressPath();
        final ImageData data = new ImageData();
        data.path = compressPath;
        // The upload endpoint is the configured upload address plus /upload/uploadfile with
        // nameSpace=feedback.
        String upLoadAddress = AppConfig.getUploadAddress() + "/upload/uploadfile?" + "nameSpace=" + "feedback";

        // Posts the compressed file as the multipart field "file" under a new millisecond-based
        // .png name. The callback then sends the returned URL.
        OkHttpUtils.post()
                .url(upLoadAddress)

                .addFile("file", System.currentTimeMillis() + ".png", new File(compressPath))

                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        // Upload errors are only logged, and no message is sent.
                        Logger.i(e + "");
                        Logger.i(response + "");
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            //后台获取图片后的返回数据中截取图片的访问路径
                            JSONObject data1 = new JSONObject(response).getJSONObject("data");
                            if (data1 != null) {
                                String baseUrl = data1.getString("BaseUrl");
                                String url = data1.getString("Url");
                                if (!TextUtils.isEmpty(data.path) && data.path.equals(compressPath)) {
                                    data.url = baseUrl + url;//返回访问图片的外连地址
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Sends only a non-empty URL, so a failed upload reply sends nothing.
                        if (!TextUtils.isEmpty(data.url)) {

                            sendout( data.url,feedbackId);
                        }


                    }
                });

    }

    @Override
    public void takeFail(TResult result, String msg) {
        Logger.i(msg);
    }

    @Override
    public void takeCancel() {
        Logger.i("cancel");
    }

    /**
     * Pairs the compressed local path with the URL returned by the upload server.
     */
    public static class ImageData {
        String path;
        String url;
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks the permission the proxied TakePhoto method needs. On WAIT the call is kept, so
        // the permission result can resume it.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;

    }

}
