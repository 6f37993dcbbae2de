/*
 * Lets a user pick the content tags they like from a two-column grid, and saves that choice
 * through UserLikePresenter. initData reads the entry tag, asks the presenter for the tag list,
 * and starts three independent deferred-link lookups: an advertising-ID request, the Facebook
 * deferred app link and the Firebase dynamic link. Their results land asynchronously in
 * s2sJumpBean, facebookUri and firebaseUri. When the screen was opened from the splash flow,
 * toMain consults whichever of these has arrived by then. Presenter results come back through the
 * IUserLikeView callbacks queryUserLikeList, showS2sJumpBean and saveUserLike.
 */
package com.welsafen.android.flying_lines.view;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.facebook.FacebookSdk;
import com.facebook.applinks.AppLinkData;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.orhanobut.logger.Logger;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.base.MySupportActivity;
import com.welsafen.android.flying_lines.bean.HomeActivityItem;
import com.welsafen.android.flying_lines.bean.S2sJumpBean;
import com.welsafen.android.flying_lines.bean.UserLikeListBean;
import com.welsafen.android.flying_lines.bean.rxbus.RefreshHomeRx;
import com.welsafen.android.flying_lines.clickanalytics.AnalyticsConstants;
import com.welsafen.android.flying_lines.clickanalytics.EventClickAnalytics;
import com.welsafen.android.flying_lines.clickanalytics.EventClickBean;
import com.welsafen.android.flying_lines.clickanalytics.TargetType;
import com.welsafen.android.flying_lines.presenter.UserLikePresenter;
import com.welsafen.android.flying_lines.util.BannerUtil;
import com.welsafen.android.flying_lines.util.DeepLinkUtils;
import com.welsafen.android.flying_lines.util.DeviceUtils;
import com.welsafen.android.flying_lines.util.RxBusTransport;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.util.StringUtils;
import com.welsafen.android.flying_lines.view.adapter.UserLikeAdapter;
import com.welsafen.android.flying_lines.view.iview.IUserLikeView;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class UserLikeActivity extends MySupportActivity<IUserLikeView, UserLikePresenter> implements IUserLikeView {
    @BindView(R.id.rv_user_like_list)
    RecyclerView recyclerView;

    @BindView(R.id.tv_select)
    TextView selectTv;

    private UserLikeAdapter mAdapter;
    public static final String INTO_TAG = "INTO_TAG";
    /**
     * Holds the INTO_TAG extra, or -1 when the intent lacks it; only INTO_TAG_SPLASH changes how
     * skip, close and save finish the screen.
     */
    private int mIntoTag;
    public static final int INTO_TAG_SPLASH = 1;

    /**
     * 解析到的deeplink uri
     */
    private Uri facebookUri;
    private Uri firebaseUri;

    /**
     * Set by showS2sJumpBean; when present it takes priority over both deep-link URIs in toMain.
     */
    private S2sJumpBean s2sJumpBean;

    @Override
    protected MvpPresenter createPresenter() {
        return createUserLikePresenter();
    }

    @OnClick({R.id.iv_right, R.id.tv_select, R.id.tv_skip})
    public void onViewClick(View view) {
        // Close and skip share one path; the select button starts the save, and the presenter's
        // reply arrives later at saveUserLike().
        switch (view.getId()) {
            case R.id.iv_right:
            case R.id.tv_skip:
                if (mIntoTag == INTO_TAG_SPLASH){
                    toMain();
                }else {
                    finish();
                }
                break;
            case R.id.tv_select:
                if (mIntoTag == INTO_TAG_SPLASH) {
                    // Records the moment the guide selection was submitted, and only on the
                    // first-run splash path.
                    SPUtils.getInstance(MyApplication.getContext()).put("cache:guide_select_time", System.currentTimeMillis());
                }
                showNetDialog();
                // The checked tag ids are joined into one string by StringUtils.listToString, and
                // the saving dialog stays up until saveUserLike() hides it.
                String userId = StringUtils.listToString(mAdapter.getTagIds());
                ((UserLikePresenter) mPresenter).saveUserLike(userId);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        StatusBarUtil.setTransparentForImageView(this, null);
        return R.layout.activity_user_like;
    }

    @Override
    protected void initView() {
        mAdapter = new UserLikeAdapter();

        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(mAdapter);

        // Select stays disabled until the adapter reports at least one checked tag; the listener
        // below toggles its colour and clickability together so the two never disagree.
        selectTv.setClickable(false);

        mAdapter.setOnCheckedChangeListener(new UserLikeAdapter.OnCheckedChangeListener() {
            @Override
            public void onClick(List<Integer> list) {
                if (list.size() > 0) {
                    selectTv.setBackgroundResource(R.color.color_FFFF5B4F);
                    selectTv.setClickable(true);
                } else {
                    selectTv.setBackgroundResource(R.color.tx_second_color);
                    selectTv.setClickable(false);
                }
            }
        });
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            // Read before the presenter query so later callbacks already know the entry path.
            mIntoTag = getIntent().getIntExtra(INTO_TAG, -1);
        }
        ((UserLikePresenter) mPresenter).queryUserLikeList();
        // The three lookups run in parallel with no ordering between them; none of them blocks the
        // tag list from loading.
        getAppS2sAd();
        getFacebookDeepLink();
        getFireBaseDeepLink();
    }

    @Override
    public void getDataErr(String msg, Object obj) {

    }

    @Override
    public void showNetDialog() {
        showNetWorkDialog();
    }

    @Override
    public void hideNetDialog() {
        hideNetWorkDialog();
    }

    protected UserLikePresenter createUserLikePresenter() {
        return new UserLikePresenter();
    }

    /**
     * 获取app_first_open s2s广告链接回调
     */
    private void getAppS2sAd() {
        // The advertising ID lookup is a blocking Play Services call that must not run on the main
        // thread, so it runs on a fresh thread and the presenter is invoked from that thread too.
        new Thread(() -> {
            try {
                AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(MyApplication.getContext());
                Map<String, Object> params = new HashMap<>();
                // Epoch seconds with six decimals, e.g. 1500 ms gives 1.5, which is printed as
                // "1.500000" after HALF_UP scaling.
                double nowTime = System.currentTimeMillis() * 1.0 / 1000;
                String t_time = new BigDecimal(nowTime).setScale(6, BigDecimal.ROUND_HALF_UP).toPlainString();
                params.put("timestamp", t_time);
                params.put("rdid", adInfo.getId());
                params.put("sdk_version", DeviceUtils.getVersionName(MyApplication.getContext()));
                params.put("id_type", "advertisingid");
                params.put("os_version", DeviceUtils.getSystemVersion());
                params.put("app_version", DeviceUtils.getVersionName(MyApplication.getContext()));
                StringBuilder sb = new StringBuilder();
                sb.append("Android ").append(Build.VERSION.RELEASE);
                String androidType = "" + Locale.getDefault();
                String manufacturer = Build.MODEL;
                String incrementalVersion = "Build/" + Build.ID;
                // Produces "Android <release>;<locale>;<model>;Build/<build id>", joined with
                // semicolons and no spaces.
                String UserAgent = sb.append(";").append(androidType).append(";").append(manufacturer).append(";").append(incrementalVersion).toString();
                params.put("User_Agent", UserAgent);
                // Sent as 1 when the user has limited ad tracking and 0 otherwise.
                params.put("lat", adInfo.isLimitAdTrackingEnabled() ? 1 : 0);
                params.put("app_event_type", "first_open");

                ((UserLikePresenter) mPresenter).appAdS2sJump(params);
                //异步得到 s2s 回调
            } catch (IOException e) {
                // On any of these failures the request is never sent, so s2sJumpBean stays null
                // and toMain falls back to the deep-link URIs.
                e.printStackTrace();
            } catch (GooglePlayServicesNotAvailableException e) {
                e.printStackTrace();
            } catch (GooglePlayServicesRepairableException e) {
                e.printStackTrace();
            }
        }).start();
    }


    /**
     * 获取deepLink
     */
    private void getFacebookDeepLink() {
        FacebookSdk.setAutoInitEnabled(true);//一般在 application 初始化
        FacebookSdk.setAdvertiserIDCollectionEnabled(true);
        // The SDK is enabled, allowed to collect the advertiser ID and fully initialised before
        // the deferred link fetch below is issued.
        FacebookSdk.fullyInitialize();
        //获取 applink 数据
        AppLinkData.fetchDeferredAppLinkData(this, data -> {
            Logger.i("Facebook_fetchDeferred_DeepLink---:" + data);
            if (data != null) {
                //此处获取到了 DeepLink Uri
                facebookUri = data.getTargetUri();
                // Shares the cache keys with showS2sJumpBean, so whichever result arrives last is
                // what the cache holds.
                SPUtils.getInstance(MyApplication.getContext()).put("cache:deep_link_type", "facebook");
                SPUtils.getInstance(MyApplication.getContext()).put("cache:deep_link_url", facebookUri + "");
            }
        });
    }

    /**
     * 获取FireBase 的deepLink
     */
    private void getFireBaseDeepLink() {
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, pendingDynamicLinkData -> {
                    // Only a link that is actually present is kept; failures are ignored and
                    // firebaseUri simply stays null.
                    if (pendingDynamicLinkData != null && pendingDynamicLinkData.getLink() != null) {
                        //此处获取到了 DeepLink Uri
                        firebaseUri = pendingDynamicLinkData.getLink();
                    }
                })
                .addOnFailureListener(this,
                        e -> {
                        });
    }

    private void startToMain() {
        // The main screen is started and this activity finished before any deep-link target is
        // opened, so the target appears on top of the main screen.
        startIntent(MainActivity.class);
        finish();
    }
    /**
     * 首次进入app 跳转到首页  AppS2sJump
     */
    private void toMain() {
        startToMain();
        // At most one target is opened, in the priority order s2s jump, then Facebook URI, then
        // Firebase URI.
        if (this.s2sJumpBean != null) {
            HomeActivityItem homeActivityItem = new HomeActivityItem();
            homeActivityItem.setContentType(this.s2sJumpBean.getData().getJumpType());
            homeActivityItem.setJumpToUrl(this.s2sJumpBean.getData().getJumpContent());
            BannerUtil.bannerJump(homeActivityItem, this);

            String type = TargetType.getTargetType(homeActivityItem.getContentType());
            String idDes = TargetType.getTargetDes(homeActivityItem.getContentType());
            // When TargetType gives no description for the content type, the raw jump content is
            // reported instead.
            idDes = TextUtils.isEmpty(idDes) ? this.s2sJumpBean.getData().getJumpContent() : idDes;
            EventClickAnalytics.clickAnalytics(new EventClickBean(
                    AnalyticsConstants.EVEN_DEEP_LINK,
                    AnalyticsConstants.MODULE_DEEP_LINK,
                    "Google",
                    type,
                    idDes, true));
        } else if (this.facebookUri != null) {
            DeepLinkUtils.openFacebookDeepLink(this, this.facebookUri, true);
        } else if (this.firebaseUri != null) {
            DeepLinkUtils.openFirebaseDeepLink(this, this.firebaseUri, true);
        }
    }

    @Override
    public void showS2sJumpBean(S2sJumpBean s2sJumpBean) {
        // A response without data is dropped, which leaves any earlier jump and the cached
        // deep-link values untouched.
        if (s2sJumpBean == null || s2sJumpBean.getData() == null) {
            return;
        }
        this.s2sJumpBean = s2sJumpBean;
        SPUtils.getInstance(MyApplication.getContext()).put("cache:deep_link_type", "google");
        // The campaign id, not the jump content, is what gets cached as the deep-link URL for this
        // source.
        SPUtils.getInstance(MyApplication.getContext()).put("cache:deep_link_url", this.s2sJumpBean.getData().getCampaignId());

    }

    @Override
    public void queryUserLikeList(UserLikeListBean bean) {
        // A response with no data changes nothing on screen; the tag grid is only replaced when
        // the list is non-empty.
        if (bean.getData() != null) {
            if (bean.getData().getAllTag() != null && bean.getData().getAllTag().size() > 0) {
                List<UserLikeListBean.DataBean.AllTagBean> list = bean.getData().getAllTag();
                mAdapter.setNewData(list);
            }
            if (bean.getData().getSelectedTag() != null && bean.getData().getSelectedTag().size() > 0) {
                // Preselected tags are deduplicated before the adapter sees them, and the select
                // button is enabled whenever such tags exist, so a returning user can re-save
                // without touching the grid.
                List<UserLikeListBean.DataBean.AllTagBean> list = delRepeat(bean.getData().getSelectedTag());
                mAdapter.setSelectList(list);
                selectTv.setBackgroundResource(R.color.color_FFFF5B4F);
                selectTv.setClickable(true);
            } else {
                selectTv.setBackgroundResource(R.color.tx_second_color);
                selectTv.setClickable(false);
            }
        }
    }

    /**
     * list去重，保证 list的 id 唯一
     */
    public List<UserLikeListBean.DataBean.AllTagBean> delRepeat(List<UserLikeListBean.DataBean.AllTagBean> list) {
        // Keeps the first occurrence of each id and removes later ones in place, scanning j
        // downwards so removals don't shift unchecked items. For ids [3,5,3,7,5]: i=0 removes
        // index 2 to give [3,5,7,5], i=1 removes index 3 to give [3,5,7], and the loop then ends.
        // The argument list itself is modified and returned.
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).getId() == (list.get(i).getId())) {
                    list.remove(j);
                }
            }
        }
        return list;
    }

    @Override
    public void saveUserLike() {
        hideNetDialog();
        // The splash path hands off to toMain for any pending jump; otherwise the home screen is
        // asked to reload its content through RxBus before this screen closes.
        if (mIntoTag == INTO_TAG_SPLASH) {
            toMain();
        } else {
            RxBusTransport.getInstance().post(new RefreshHomeRx());
            finish();
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(MyApplication.getContext(), msg);
    }
}
