/*
 * First-run guide screen that lets the user pick a recommended tag and then routes onward,
 * preferring a deep link when one has been found. initData starts four independent lookups: the
 * presenter's tag request, a background advertising-id request to the presenter, and deferred
 * Facebook and Firebase link fetches. Their results land in the s2sJumpBean, facebookUri and
 * firebaseUri fields as they arrive. Picking a tag caches it, logs an event, then opens
 * FgtActivity with id 81 when no link exists, or MainActivity plus the link. Because the lookups
 * are asynchronous, which link is followed depends on what has arrived when the user acts.
 */
package com.welsafen.android.flying_lines.view;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvenor.base.MvpPresenter;
import com.selvenor.tool.ToastUtil;
import com.selvenor.tool.UIUtil;
import com.selvenor.tool.glide.ImageLoadHelper;
import com.selvenor.widget.LinearItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.FacebookSdk;
import com.facebook.applinks.AppLinkData;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.orhanobut.logger.Logger;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.base.MyApplication;
import com.welsafen.android.flying_lines.base.MySupportActivity;
import com.welsafen.android.flying_lines.bean.GuideRmdTagBean;
import com.welsafen.android.flying_lines.bean.HomeActivityItem;
import com.welsafen.android.flying_lines.bean.S2sJumpBean;
import com.welsafen.android.flying_lines.clickanalytics.AnalyticsConstants;
import com.welsafen.android.flying_lines.clickanalytics.EventClickAnalytics;
import com.welsafen.android.flying_lines.clickanalytics.EventClickBean;
import com.welsafen.android.flying_lines.clickanalytics.TargetType;
import com.welsafen.android.flying_lines.presenter.GuidePresenter;
import com.welsafen.android.flying_lines.util.BannerUtil;
import com.welsafen.android.flying_lines.util.DeepLinkUtils;
import com.welsafen.android.flying_lines.util.DeviceUtils;
import com.welsafen.android.flying_lines.util.GsonUtil;
import com.welsafen.android.flying_lines.util.SPUtils;
import com.welsafen.android.flying_lines.util.StatusBarUtil;
import com.welsafen.android.flying_lines.view.iview.IGuideView;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class GuideActivity extends MySupportActivity<IGuideView, GuidePresenter> implements IGuideView {

    private Uri facebookUri;
    private Uri firebaseUri;
    @BindView(R.id.cl_guide_recommend)
    ConstraintLayout cl_guide_recommend;//推荐标签布局
    @BindView(R.id.tv_skip)
    TextView tv_skip;//跳过按钮
    @BindView(R.id.rv_tag_recommend)
    RecyclerView rv_tag_recommend;
    /**
     * The adapter starts with null data; rows appear once showGuideRmdTags supplies the list.
     */
    private TagListAdapter mListAdapter;
    private S2sJumpBean s2sJumpBean;

    @Override
    protected MvpPresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        StatusBarUtil.setTransparentForImageView(this, null);
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {
        mListAdapter = new TagListAdapter(null);
        rv_tag_recommend.setLayoutManager(new LinearLayoutManager(this));
        rv_tag_recommend.addItemDecoration(new LinearItemDecoration(0, UIUtil.dp2px(this, 13)));
        rv_tag_recommend.setAdapter(mListAdapter);
        mListAdapter.setOnItemClickListener((adapter, view, i) -> {
            GuideRmdTagBean.DataBean mGuideRmdTagBean = (GuideRmdTagBean.DataBean) mListAdapter.getItem(i);
            // Single selection: only rows whose id equals the tapped row's id are marked selected,
            // and all others are cleared.
            for (GuideRmdTagBean.DataBean bean : mListAdapter.getData()) {
                bean.setSelect(bean.getId() == mGuideRmdTagBean.getId());
            }
            mListAdapter.notifyDataSetChanged();
            SPUtils instance = SPUtils.getInstance(MyApplication.getContext());
            // Stores the pick time and the tapped row as JSON in SPUtils.
            instance.put("cache:guide_select_time", System.currentTimeMillis());
            instance.put("cache:guide_select_data", GsonUtil.GsonString(mGuideRmdTagBean));
            Bundle bundle = new Bundle();
            bundle.putString("tag_name", mGuideRmdTagBean.getName());
            bundle.putString("tag_id", mGuideRmdTagBean.getId() + "");
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(MyApplication.getContext());
            analytics.logEvent("fl_deeplink_join_tag", bundle);
            // With no deep link of any kind, the flow continues to the fragment container with id
            // 81. Otherwise toMain opens MainActivity and then follows the link.
            if (s2sJumpBean == null && facebookUri == null && firebaseUri == null) {
                FgtActivity.startActivity(this, 81);
            } else {
                toMain();
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter.getGuideRmdTags();
        getAppS2sAd();
        getFacebookDeepLink();
        getFireBaseDeepLink();
    }


    private void getFacebookDeepLink() {
        // The Facebook SDK is switched on and fully initialised here, before the deferred link
        // fetch that relies on it.
        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.setAdvertiserIDCollectionEnabled(true);
        FacebookSdk.fullyInitialize();
        // The callback arrives later. If the user acts before it does, facebookUri is still null
        // and no Facebook link is followed. When data arrives, the link type and URL are also
        // cached.
        AppLinkData.fetchDeferredAppLinkData(this, appLinkData -> {
            Logger.i("Facebook_fetchDeferred_DeepLink---:" + appLinkData);
            if (appLinkData != null) {
                facebookUri = appLinkData.getTargetUri();
                SPUtils.getInstance(MyApplication.getContext()).put("cache:deep_link_type", "facebook");
                SPUtils.getInstance(MyApplication.getContext()).put("cache:deep_link_url", facebookUri + "");
            }
        });
    }

    private void getFireBaseDeepLink() {
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, pendingDynamicLinkData -> {
                    // Get deep link from result (may be null if no link is found)
                    if (pendingDynamicLinkData != null && pendingDynamicLinkData.getLink() != null) {
                        firebaseUri = pendingDynamicLinkData.getLink();
                    }
                })
                .addOnFailureListener(this, e -> {
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports this screen to Firebase Analytics under a fixed screen name each time it
        // resumes.
        FirebaseAnalytics.getInstance(this).setCurrentScreen(this, "引导页", null);
    }

    protected GuidePresenter createPresenter() {
        return new GuidePresenter();
    }

    @OnClick({R.id.tv_skip})
    public void onViewClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_skip) {
            toMain();
        }
    }

    private void toMain() {
        // MainActivity is started and this screen finished before the link target is launched, so
        // the target is started after MainActivity.
        startToMain();
        // Order of preference: the server-side ad jump wins over the Facebook link, which wins
        // over the Firebase link; only one of them is followed.
        if (s2sJumpBean != null) {
            HomeActivityItem mainJumpBean = new HomeActivityItem();
            mainJumpBean.setContentType(s2sJumpBean.getData().getJumpType());
            mainJumpBean.setJumpToUrl(s2sJumpBean.getData().getJumpContent());
            BannerUtil.bannerJump(mainJumpBean, this);
            String targetDes = TargetType.getTargetDes(mainJumpBean.getContentType());
            // When the content type has no description, the jump content itself is logged as the
            // target description.
            if (TextUtils.isEmpty(targetDes)) {
                targetDes = s2sJumpBean.getData().getJumpContent();
            }
            EventClickAnalytics.clickAnalytics(new EventClickBean(AnalyticsConstants.EVEN_DEEP_LINK, AnalyticsConstants.MODULE_DEEP_LINK,
                    "Google", TargetType.getTargetType(mainJumpBean.getContentType()), targetDes, true));
        } else if (facebookUri != null) {
            DeepLinkUtils.openFacebookDeepLink(this, facebookUri, true);
        } else if (firebaseUri != null) {
            DeepLinkUtils.openFirebaseDeepLink(this, firebaseUri, true);
        }
    }

    private void startToMain() {
        startIntent(MainActivity.class);
        finish();
    }

    @Override
    public void showToast(String toast) {
        ToastUtil.show(MyApplication.getContext(), toast);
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
    public void showGuideRmdTags(GuideRmdTagBean guideRmdTagBean) {
        if (guideRmdTagBean != null && guideRmdTagBean.getData() != null) {
            mListAdapter.setNewData(guideRmdTagBean.getData());
        }
    }

    @Override
    public void showS2sJumpBean(S2sJumpBean jumpBean) {
        // Only a response with data is kept. Its campaign id is cached as the deep-link URL under
        // the type google, replacing any values already stored under the same keys.
        if (jumpBean != null && jumpBean.getData() != null) {
            s2sJumpBean = jumpBean;
            SPUtils.getInstance(MyApplication.getContext()).put("cache:deep_link_type", "google");
            SPUtils.getInstance(MyApplication.getContext()).put("cache:deep_link_url", s2sJumpBean.getData().getCampaignId());
        }
    }

    private void getAppS2sAd() {
        // Runs on a new thread because the advertising-id lookup blocks; the presenter call is
        // also made from this thread.
        new Thread(() -> {
            try {
                AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(MyApplication.getContext());
                Map<String, Object> map = new HashMap<>();
                // Timestamp in seconds with six decimals, e.g. 1500 ms becomes 1.5 and is written
                // as 1.500000.
                double l = System.currentTimeMillis() * 1.0 / 1000;
                BigDecimal bd = new BigDecimal(l);
                String decimal = bd.setScale(6, BigDecimal.ROUND_HALF_UP).toPlainString();
                map.put("timestamp", decimal);
                map.put("rdid", adInfo.getId());
                map.put("sdk_version", DeviceUtils.getVersionName(MyApplication.getContext()));
                map.put("id_type", "advertisingid");
                map.put("os_version", DeviceUtils.getSystemVersion());
                map.put("app_version", DeviceUtils.getVersionName(MyApplication.getContext()));
                String user_agent = "Android " + Build.VERSION.RELEASE + ";" + Locale.getDefault() + ";" + Build.MODEL + ";" + "Build/" + Build.ID;
                map.put("User_Agent", user_agent);
                // lat is 1 when the user limits ad tracking, otherwise 0.
                map.put("lat", adInfo.isLimitAdTrackingEnabled() ? 1 : 0);
                map.put("app_event_type", "first_open");
                mPresenter.appAdS2sJump(map);
            } catch (IOException e) {
                // A failed lookup is only printed, so no ad jump is requested and s2sJumpBean
                // stays null.
                e.printStackTrace();
            } catch (GooglePlayServicesNotAvailableException e) {
                e.printStackTrace();
            } catch (GooglePlayServicesRepairableException e) {
                e.printStackTrace();
            }
        }).start();
    }

    @Override
    public void getDataErr(String method, Object msg) {

    }

    /**
     * Renders each tag row with its icon (a default image resource as fallback), its name and a
     * selected state taken from the bean's select flag.
     */
    public class TagListAdapter extends BaseQuickAdapter<GuideRmdTagBean.DataBean, BaseViewHolder> {
        @Override
        protected void convert(BaseViewHolder helper, GuideRmdTagBean.DataBean item) {
            bindTagItem(helper, item);
        }

        public TagListAdapter(List data) {
            super(R.layout.item_guide_recommend_list, data);
        }

        protected void bindTagItem(BaseViewHolder mHelper, GuideRmdTagBean.DataBean mBean) {
            if (mBean != null) {
                ImageLoadHelper.loadImage(mBean.getIcon(), (ImageView) mHelper.getView(R.id.iv_book_img), R.mipmap.default_book_pic);
                mHelper.setText(R.id.tv_book_name, mBean.getName());
                ((ImageView) mHelper.getView(R.id.iv_select)).setSelected(mBean.isSelect());
            }
        }
    }

}
