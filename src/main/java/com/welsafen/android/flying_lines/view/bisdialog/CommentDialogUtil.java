/*
 * Shows a rating-and-text review dialog for a book and posts the review to the server, reporting
 * success through a caller-supplied callback. A user who is not logged in is redirected to
 * FgtActivity with the book id and sees no dialog. Otherwise the dialog tracks the trimmed length
 * of the text, enables submit only for non-blank input, and debounces submit taps. The request is
 * sent on a new thread with the cached token, and its result is handled on the main thread. Only a
 * status of 200 dismisses the dialog and fires the callback; any other result shows a toast.
 */
package com.welsafen.android.flying_lines.view.bisdialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.selvenor.retrofit.ApiCallback;
import com.selvenor.retrofit.ApiClient;
import com.selvenor.tool.ToastUtil;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.bean.CreateCommentSucBean;
import com.welsafen.android.flying_lines.bean.requestbody.CreateCommentRe;
import com.welsafen.android.flying_lines.constants.AppConfig;
import com.welsafen.android.flying_lines.net.ApiServices;
import com.welsafen.android.flying_lines.util.ClickUtils;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.view.FgtActivity;
import com.welsafen.android.flying_lines.widget.CustomRatingBar;
import com.welsafen.android.flying_lines.widget.dialog.DialogUtil;
import com.welsafen.android.flying_lines.widget.listener.OnTextChangeListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CommentDialogUtil {
    /**
     * Created lazily by getInstance and then reused, so every caller shares it and its mCallback
     * field.
     */
    private static CommentDialogUtil ourInstance;
    /**
     * Replaced on each showReviewDialog call but read only when a response arrives. A second call
     * made before an earlier request finishes therefore redirects that earlier result to the newer
     * callback.
     */
    CommentCallBack mCallback;

    public static CommentDialogUtil getInstance() {
        if (ourInstance == null)
            ourInstance = new CommentDialogUtil();
        return ourInstance;
    }

    public void showReviewDialog(FragmentActivity activity, int detailBookId, CommentCallBack callBack){
        mCallback = callBack;
        SPUtils spUtils = SPUtils.getInstance(activity, "login_info");
        // Login state is read from the login_info preferences. Without it the user goes to
        // FgtActivity with the book id under "bookId", and the callback is stored but no request
        // is made.
        if (!spUtils.getBoolean("cache:is_login")){
            //Comments can only be submitted after logging in
            Bundle bundle = new Bundle();
            bundle.putInt("bookId", detailBookId);
            FgtActivity.startActivity(activity, 7, bundle);
            return;
        } else {
            Dialog dialog = DialogUtil.showEditDialog(activity, R.layout.custom_comment_view);
            // showEditDialog may return null, in which case nothing is shown and the method ends
            // quietly.
            if(dialog != null){
                CustomRatingBar ratingBar = dialog.findViewById(R.id.rating_bar_comment);
                EditText contentEdit = dialog.findViewById(R.id.et_comment_content);
                TextView inputNumView = dialog.findViewById(R.id.tv_input_num);
                TextView submitView = dialog.findViewById(R.id.tv_submit);
                contentEdit.setHint("Share your thoughts here…");
                contentEdit.addTextChangedListener(new OnTextChangeListener() {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        // A null or whitespace-only text disables submit and resets the counter to
                        // 0. Otherwise the counter shows the trimmed length, so "  hi " displays
                        // 2.
                        if(editable == null || editable.toString().trim().length() <=0){
                            submitView.setEnabled(false);
                            inputNumView.setText("0");
                        }else{
                            inputNumView.setText(editable.toString().trim().length()+"");
                            submitView.setEnabled(true);
                        }

                    }
                });
                submitView.setOnClickListener(v -> {
                    // Taps arriving too soon after a previous one are ignored, so a double tap
                    // does not post the same review twice.
                    if (ClickUtils.isNoFastClick()){
                        String content = contentEdit.getText().toString().trim();
                        // The rating is truncated toward zero, so 3.5 stars is sent as 3.
                        int score = (int)ratingBar.getRating();
                        CreateCommentRe re = new CreateCommentRe();
                        re.setContent(content);
                        re.setNovelId(detailBookId);
                        re.setScore(score);
                        re.setTopicType(1);

                        // The API client is built for each submit, and the token comes from the
                        // same preferences that decided login. The network call runs on a new
                        // thread and its callbacks are delivered on the main thread, where
                        // touching the dialog and toasts is allowed.
                        ApiClient.newInstance(AppConfig.IP_ADDRESS).create(ApiServices.class)
                                .createComment(re, spUtils.getString("cache:token"))
                                .subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ApiCallback() {
                                    @Override
                                    protected void onSuccess(Object data) {
                                        handleCommentResult((CreateCommentSucBean) data);
                                    }

                                    protected void handleCommentResult(CreateCommentSucBean userInFoBean) {
                                        if (null != userInFoBean) {
                                            // Any status other than 200 toasts the server's
                                            // message and leaves the dialog open with its text, so
                                            // the user can edit and submit again.
                                            if(userInFoBean.getStatus()!=200){
                                                ToastUtil.show(MyApplication.getContext(),userInFoBean.getMessage());
                                                return;
                                            }
                                            // Dismissal is tied to a callback being present; with
                                            // a null callback a successful post leaves the dialog
                                            // open.
                                            if(mCallback!=null){
                                                if (dialog != null) {
                                                    dialog.dismiss();
                                                }
                                                mCallback.createCommentSuc(userInFoBean);
                                            }
                                        }
                                    }

                                    @Override
                                    protected void onFailure(String error, int errorCode) {
                                        // On a network or parsing failure only the error text is
                                        // shown; the dialog stays open for a retry.
                                        ToastUtil.show(MyApplication.getContext(), error);
                                    }

                                    @Override
                                    protected void onFinish() {

                                    }

                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }
                                });

                    }
                });
                // Focus is requested before show so the text field is the active input when the
                // dialog appears.
                contentEdit.requestFocus();

                dialog.show();
            }
        }

    }

    public interface CommentCallBack{
        public void createCommentSuc(CreateCommentSucBean userInFoBean);
    }
}
