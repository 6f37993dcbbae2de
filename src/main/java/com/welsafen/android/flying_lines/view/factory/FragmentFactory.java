/*
 * Builds a new fragment for an integer screen id, so callers can open a screen by number instead
 * of naming its class. There are two overloads of createById. The one-argument form returns a bare
 * fragment, or null when it does not know the id. The two-argument form builds a fragment from its
 * own, partly different id set and attaches the given Bundle as the fragment's arguments. Where
 * both overloads handle the same id, they build the same fragment class. Neither overload keeps
 * any state, so each call returns a fresh instance.
 */
package com.welsafen.android.flying_lines.view.factory;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.welsafen.android.flying_lines.base.BaseFragment;
import com.welsafen.android.flying_lines.view.frgment.AboutFragment;
import com.welsafen.android.flying_lines.view.frgment.ActLandingPageFragment;
import com.welsafen.android.flying_lines.view.frgment.ActivationFragment;
import com.welsafen.android.flying_lines.view.frgment.ActivityListFragment;
import com.welsafen.android.flying_lines.view.frgment.AdvanceFragment;
import com.welsafen.android.flying_lines.view.frgment.BookFragment;
import com.welsafen.android.flying_lines.view.frgment.CatalogueFragment;
import com.welsafen.android.flying_lines.view.frgment.CategoryDetailsFragment;
import com.welsafen.android.flying_lines.view.frgment.CategoryFragment;
import com.welsafen.android.flying_lines.view.frgment.ChangePwdFragment;
import com.welsafen.android.flying_lines.view.frgment.CheckRulesFragment;
import com.welsafen.android.flying_lines.view.frgment.CommentDetailFragment;
import com.welsafen.android.flying_lines.view.frgment.CommentFragment;
import com.welsafen.android.flying_lines.view.frgment.ContentEditFragment;
import com.welsafen.android.flying_lines.view.frgment.DownLoadFragment;
import com.welsafen.android.flying_lines.view.frgment.DownloadFromFragment;
import com.welsafen.android.flying_lines.view.frgment.EmailLoginFragment;
import com.welsafen.android.flying_lines.view.frgment.EmailRegisterFragment;
import com.welsafen.android.flying_lines.view.frgment.FansListFragment;
import com.welsafen.android.flying_lines.view.frgment.FeedBackFragment;
import com.welsafen.android.flying_lines.view.frgment.ForgetFragment;
import com.welsafen.android.flying_lines.view.frgment.FreeMembershipFragment;
import com.welsafen.android.flying_lines.view.frgment.HistoryFragment;
import com.welsafen.android.flying_lines.view.frgment.ImageFragment;
import com.welsafen.android.flying_lines.view.frgment.InviteFragment;
import com.welsafen.android.flying_lines.view.frgment.LatestUpdateFragment;
import com.welsafen.android.flying_lines.view.frgment.LevelUpFragment;
import com.welsafen.android.flying_lines.view.frgment.LevelsFragment;
import com.welsafen.android.flying_lines.view.frgment.LibraryManageFragment;
import com.welsafen.android.flying_lines.view.frgment.LikesFragment;
import com.welsafen.android.flying_lines.view.frgment.LikesToMeFragment;
import com.welsafen.android.flying_lines.view.frgment.LuckDrawFragment;
import com.welsafen.android.flying_lines.view.frgment.MentionsToMeFragment;
import com.welsafen.android.flying_lines.view.frgment.MsgFragment;
import com.welsafen.android.flying_lines.view.frgment.MyCommentsFragment;
import com.welsafen.android.flying_lines.view.frgment.MyLikesFragment;
import com.welsafen.android.flying_lines.view.frgment.MyPrizeFragment;
import com.welsafen.android.flying_lines.view.frgment.MyVouchersFragment;
import com.welsafen.android.flying_lines.view.frgment.NewRecommendNovelFragment;
import com.welsafen.android.flying_lines.view.frgment.NotificationsFragment;
import com.welsafen.android.flying_lines.view.frgment.PayFragment;
import com.welsafen.android.flying_lines.view.frgment.PayVipFragment;
import com.welsafen.android.flying_lines.view.frgment.PlumeFragment;
import com.welsafen.android.flying_lines.view.frgment.ProfileFragment;
import com.welsafen.android.flying_lines.view.frgment.RankFragment;
import com.welsafen.android.flying_lines.view.frgment.RankingFragment;
import com.welsafen.android.flying_lines.view.frgment.ReadLuckDrawFragment;
import com.welsafen.android.flying_lines.view.frgment.ReadSettingFragment;
import com.welsafen.android.flying_lines.view.frgment.RecommendNovelFragment;
import com.welsafen.android.flying_lines.view.frgment.RedeemFragment;
import com.welsafen.android.flying_lines.view.frgment.RedeemRecordFragment;
import com.welsafen.android.flying_lines.view.frgment.SearchFragment;
import com.welsafen.android.flying_lines.view.frgment.SelectGenderFragment;
import com.welsafen.android.flying_lines.view.frgment.SelectLikeTagFragment;
import com.welsafen.android.flying_lines.view.frgment.SendConfirmFragment;
import com.welsafen.android.flying_lines.view.frgment.ServiceFeedbackFragment;
import com.welsafen.android.flying_lines.view.frgment.SettingFragment;
import com.welsafen.android.flying_lines.view.frgment.SingleSelectFragment;
import com.welsafen.android.flying_lines.view.frgment.SpRecordFragment;
import com.welsafen.android.flying_lines.view.frgment.ThemeSectionFragment;
import com.welsafen.android.flying_lines.view.frgment.VipFreeBookFragment;
import com.welsafen.android.flying_lines.view.frgment.VipPrivilegeFragment;
import com.welsafen.android.flying_lines.view.frgment.VipReadAdvanceFragment;
import com.welsafen.android.flying_lines.view.frgment.VoucherRecordFragment;

/**
 * Fragment的工厂类，提供 Fragment 生产的入口。
 */
public class FragmentFactory {

    /**
     * 根据不同的标签，返回 Fragment
     *
     * @param id 标签 ID
     * @return 具体的 Fragment，未知标签返回 null
     */
    public static Fragment createById(int id) {
        // The variable is typed as BaseFragment, so every class built in this switch must extend
        // BaseFragment. It is widened to Fragment only at the return. It starts as null so that
        // any id without a case falls through and returns null.
        BaseFragment baseFragment = null;
        // The ids are not contiguous and the cases are not in numeric order. The order has no
        // effect because an int switch picks its case by exact value. To make a new screen
        // reachable without arguments, add a case here. It will not be reachable through the
        // two-argument overload unless a case is also added there.
        switch (id) {
            case 1:    // 邮箱登录
                baseFragment = new EmailLoginFragment();
                break;

            case 2:  // 注册
                baseFragment = new EmailRegisterFragment();
                break;
            // Ids 6, 50 and 8 sit side by side only for grouping. For example, createById(50) goes
            // straight to this case and returns a new LatestUpdateFragment.
            case 6:    // 历史记录
                baseFragment = new HistoryFragment();
                break;
            case 50:    // 最近更新
                baseFragment = new LatestUpdateFragment();
                break;
            case 8:    // 分类
                baseFragment = new CategoryFragment();
                break;

            case 17:    // 忘记密码
                baseFragment = new ForgetFragment();
                break;
            case 19:    // 选择性别
                baseFragment = new SelectGenderFragment();
                break;
            case 20:    // 选择喜欢的兴趣标签
                baseFragment = new SelectLikeTagFragment();
                break;
            case 21:    // 系统设置
                baseFragment = new SettingFragment();
                break;
            case 22:    // 阅读设置
                baseFragment = new ReadSettingFragment();
                break;
            case 23:    // 我的资料
                baseFragment = new ProfileFragment();
                break;
            case 24:    // 修改密码
                baseFragment = new ChangePwdFragment();
                break;
            case 25:    // 关于我们
                baseFragment = new AboutFragment();
                break;

            // Id 99 is also handled by the two-argument overload and gives the same
            // ActivationFragment there. Id 98 is handled only here, so a caller that has to pass
            // arguments cannot open it by number.
            case 98:    // 书橱
                baseFragment = new BookFragment();
                break;
            case 99:    // 激活账号
                baseFragment = new ActivationFragment();
                break;

            // Ids 100 and 101 are adjacent but not interchangeable. Only 100 is also accepted by
            // the overload that takes a Bundle.
            case 100:    // 会员特权
                baseFragment = new VipPrivilegeFragment();
                break;
            case 101:    // 免费会员
                baseFragment = new FreeMembershipFragment();
                break;

            case 9:    // 消息
                baseFragment = new MsgFragment();
                break;
            // Id 16 builds LikesFragment, and id 36 further down builds MyLikesFragment. They
            // carry the same label but are different classes, so the id picks the class, not the
            // label.
            case 16:    // 我的喜欢
                baseFragment = new LikesFragment();
                break;
            case 48:     // 个人等级信息
                baseFragment = new LevelsFragment();
                break;
            case 40:     // 等级特权
                baseFragment = new CheckRulesFragment();
                break;
            case 41:     // 等级提升
                baseFragment = new LevelUpFragment();
                break;
            // Id 57 builds FeedBackFragment, and id 96 builds ServiceFeedbackFragment under the
            // same label. Only 96 is also accepted when arguments are passed.
            case 57:     // 意见反馈
                baseFragment = new FeedBackFragment();
                break;
            case 64:     // 邀请
                baseFragment = new InviteFragment();
                break;
            case 52:     // 充值
                baseFragment = new PayFragment();
                break;
            case 53:     // 充值记录
                baseFragment = new SpRecordFragment();
                break;
            case 54:     // 搜索
                baseFragment = new SearchFragment();
                break;
            // Id 55 builds RankFragment, while id 87 builds RankingFragment. Both are labelled as
            // a ranking list, but the two-argument overload accepts only 87.
            case 55:     // 排行榜
                baseFragment = new RankFragment();
                break;

            case 66:     // 我的抽奖
                baseFragment = new LuckDrawFragment();
                break;
            case 67:     // 我的奖品
                baseFragment = new MyPrizeFragment();
                break;

            case 70:     // 兑换码兑换
                baseFragment = new RedeemFragment();
                break;
            case 71:     // 兑换纪录
                baseFragment = new RedeemRecordFragment();
                break;

            case 68:     // 我的礼券
                baseFragment = new MyVouchersFragment();
                break;
            case 69:     // 礼券记录
                baseFragment = new VoucherRecordFragment();
                break;
            case 72:     // 活动落地页面
                baseFragment = new ActLandingPageFragment();
                break;
            case 73:    // 会员免费小说列表
                baseFragment = new VipFreeBookFragment();
                break;

            // Ids 80 to 84 form a run. Of these, 81 and 82 are also handled by the Bundle overload
            // with the same classes; 80, 83 and 84 are handled only here.
            case 80:    // 预读
                baseFragment = new AdvanceFragment();
                break;
            case 81:    // 下载方式选择
                baseFragment = new DownloadFromFragment();
                break;
            case 82:    // 推荐小说
                baseFragment = new RecommendNovelFragment();
                break;
            case 83:   // 阅读页面抽奖
                baseFragment = new ReadLuckDrawFragment();
                break;
            case 84:    // 会员预读
                baseFragment = new VipReadAdvanceFragment();
                break;

            case 85:     // 充值vip
                baseFragment = new PayVipFragment();
                break;
            case 86:     // 主题专区
                baseFragment = new ThemeSectionFragment();
                break;
            case 87:     // 排行榜
                baseFragment = new RankingFragment();
                break;
            case 88:     // 推荐
                baseFragment = new NewRecommendNovelFragment();
                break;

            case 89:     // 通知
                baseFragment = new NotificationsFragment();
                break;
            case 96:     // 意见反馈
                baseFragment = new ServiceFeedbackFragment();
                break;

            // Id 97 and ids 35 to 39 exist only in this overload. A caller that needs to hand them
            // data cannot use the two-argument form for these screens.
            case 97:     // 图片
                baseFragment = new ImageFragment();
                break;
            case 35:     // 我的评论
                baseFragment = new MyCommentsFragment();
                break;
            case 36:     // 我的喜欢
                baseFragment = new MyLikesFragment();
                break;
            case 37:     // 喜欢我的
                baseFragment = new LikesToMeFragment();
                break;
            case 38:     // 提到我的
                baseFragment = new MentionsToMeFragment();
                break;
            case 39:     // 羽笔
                baseFragment = new PlumeFragment();
                break;

            // Unknown ids, including every id that only the two-argument overload knows (for
            // example 5, 7 or 18), leave the result null. A caller of this method must check for
            // null before it adds the fragment to a transaction.
            default:
                break;
        }
        // No instance is cached or reused. Two calls with the same id return two separate
        // fragments, each with its own lifecycle.
        return baseFragment;
    }


    /**
     * 创建需要传送的参数的fragment
     *
     * @param id 标签id
     * @return 具体的 Fragment
     */
    public static Fragment createById(int id, Bundle arguments) {
        // Unlike the first overload, the variable here is typed as plain Fragment. So this switch
        // does not itself require the classes it builds to extend BaseFragment.
        Fragment baseFragment2 = null;

        // The ids handled here only partly overlap the first overload. Ids 4, 5, 7, 18, 32, 33,
        // 34, 49, 51, 56 and 65 appear only in this switch, so those screens can be opened only
        // together with a Bundle.
        switch (id) {
            // Id 1 is the one case both overloads share at the top. createById(1) returns an
            // EmailLoginFragment with no arguments, while createById(1, bundle) returns one whose
            // getArguments() yields that bundle.
            case 1:   // 邮箱登录的fragment
                baseFragment2 = new EmailLoginFragment();
                break;

            // Id 18, like the other ids listed only in this switch, has no case in the
            // one-argument overload. Calling createById(18) without a Bundle therefore returns
            // null.
            case 18:  // 发送确认
                baseFragment2 = new SendConfirmFragment();
                break;
            case 56:  // 粉丝列表
                baseFragment2 = new FansListFragment();
                break;
            case 49:  // 分类详情
                baseFragment2 = new CategoryDetailsFragment();
                break;
            case 99:  // 激活
                baseFragment2 = new ActivationFragment();
                break;
            case 65:   // 下载
                baseFragment2 = new DownLoadFragment();
                break;
            case 5:   // 目录
                baseFragment2 = new CatalogueFragment();
                break;
            case 81:    // 下载方式选择
                baseFragment2 = new DownloadFromFragment();
                break;
            case 82:    // 推荐小说
                baseFragment2 = new RecommendNovelFragment();
                break;

            // Ids 85 to 88 map to the same four classes as in the first overload. The only
            // difference is that the caller's Bundle is attached here.
            case 85:     // 充值vip
                baseFragment2 = new PayVipFragment();
                break;
            case 86:     // 主题专区
                baseFragment2 = new ThemeSectionFragment();
                break;
            case 87:     // 排行榜
                baseFragment2 = new RankingFragment();
                break;
            case 88:     // 推荐
                baseFragment2 = new NewRecommendNovelFragment();
                break;

            case 34:     // 评论详情
                baseFragment2 = new CommentDetailFragment();
                break;
            case 7:     // 评论
                baseFragment2 = new CommentFragment();
                break;

            case 66:     // 抽奖
                baseFragment2 = new LuckDrawFragment();
                break;
            case 67:  // 我的奖品
                baseFragment2 = new MyPrizeFragment();
                break;

            case 96:     // 意见反馈
                baseFragment2 = new ServiceFeedbackFragment();
                break;

            case 40:     // 等级特权
                baseFragment2 = new CheckRulesFragment();
                break;

            // Id 32 has no label. The id alone selects SingleSelectFragment, which is built only
            // through this overload.
            case 32:
                baseFragment2 = new SingleSelectFragment();
                break;

            // Id 33 builds the edit screen and id 34 builds the detail screen. Both are reached
            // only here, so their data always comes through the arguments Bundle.
            case 33:  // 评论编辑
                baseFragment2 = new ContentEditFragment();
                break;

            case 51:     // 活动列表
                baseFragment2 = new ActivityListFragment();
                break;
            case 52:     // 充值
                baseFragment2 = new PayFragment();
                break;
            case 53:     // 充值记录
                baseFragment2 = new SpRecordFragment();
                break;
            case 54:     // 搜索
                baseFragment2 = new SearchFragment();
                break;
            case 64:     // 邀请
                baseFragment2 = new InviteFragment();
                break;

            // Id 4 is the lowest id in either switch. Its case sits near the end, and that
            // placement does not change which case is taken.
            case 4:     // 图书馆管理
                baseFragment2 = new LibraryManageFragment();
                break;

            case 100:    // 会员特权
                baseFragment2 = new VipPrivilegeFragment();
                break;

            default:
                break;
        }

        // The Bundle is attached straight after construction, before the fragment takes part in
        // any transaction. Android's Fragment accepts setArguments only until its state has been
        // saved, so attaching at this point satisfies that rule. The fragment can then read the
        // Bundle back through getArguments() when it is created or recreated.
        baseFragment2.setArguments(arguments);
        // The caller gets the fragment with its arguments already set. The caller only has to add
        // or replace it in a container.
        return baseFragment2;
    }
}
