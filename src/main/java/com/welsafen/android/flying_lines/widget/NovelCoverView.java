/*
 * Renders a book cover with corner badges: an inflated layout supplies a rounded cover image plus
 * three overlay images for a limited-free badge, a VIP-or-advance badge and a comic badge, which
 * ButterKnife binds into the fields. Callers pass a BookItemBean to one of the setNovelData
 * overloads. Each overload reads the status flags, lets one of two showTag variants choose which
 * badges are visible, and starts loading the cover thumbnail. While the stored cover width or
 * height is still zero, the call also posts measureView, which sizes the badges from the cover
 * once it has been laid out.
 */
package com.welsafen.android.flying_lines.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvenor.tool.glide.ImageLoadHelper;
import com.welsafen.android.flying_lines.R;
import com.welsafen.android.flying_lines.bean.BookItemBean;

/**
 * 展示小说封面及角标的控件。
 */
public class NovelCoverView extends FrameLayout {

    /**
     * Rounded cover picture; the constructor gives it the border and corner values read from the
     * attributes.
     */
    @BindView(R.id.iv_cover_img)
    RadiusImageView iv_cover_img;
    @BindView(R.id.iv_cover_limit_free)
    ImageView iv_cover_limit_free;
    @BindView(R.id.iv_cover_comic_tag)
    ImageView iv_cover_comic_tag;
    @BindView(R.id.iv_cover_vip_free)
    ImageView iv_cover_vip_free;

    /**
     * Border colour used when neither the layout nor the style sets a border colour attribute.
     */
    private static final int DEFAULT_BORDER_COLOR = Color.GRAY;

    public NovelCoverView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Layout inflation uses this constructor; it supplies RadiusImageViewStyle as the default
     * style attribute, so theme values for border and corners apply when the XML sets none.
     */
    public NovelCoverView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, R.attr.RadiusImageViewStyle);
    }

    public NovelCoverView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the child layout with this view as parent and attaches it, so the bound views
        // become descendants that ButterKnife.bind can find.
        LayoutInflater.from(context).inflate(R.layout.custom_novel_cover, this);

        //获取自定义属性和默认值（索引：0 边框颜色，1 边框宽度，2 圆角）
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RadiusImageView, defStyleAttr, 0);
        // Width and radius default to 0 px when unset; with attrs null, as from the one-argument
        // constructor, only style and theme values are read.
        int borderWidth = mTypedArray.getDimensionPixelSize(1, 0);
        int borderColor = mTypedArray.getColor(0, DEFAULT_BORDER_COLOR);
        int cornerRadius = mTypedArray.getDimensionPixelSize(2, 0);
        // The array is released once the three ints are copied out; it must not be read after
        // this.
        mTypedArray.recycle();

        // Binding must follow inflation, since the views come from the inflated layout, and must
        // precede the setter calls below, which would otherwise hit null fields.
        ButterKnife.bind(this);

        //设置圆角
        iv_cover_img.setCornerRadius(cornerRadius);
        iv_cover_img.setBorderColor(borderColor);
        iv_cover_img.setBorderWidth(borderWidth);
    }

    /**
     * Cover size cached by measureView; both stay 0 until it has run after layout, and the
     * setNovelData overloads test for zero to decide whether to post a measurement.
     */
    private int novelWidth;
    private int novelHeight;

    /**
     * 都没有就没免费
     */
    public void setNovelData(BookItemBean novelInfo) {
        // Passing false to showTag means only the VIP badge or no badge appears, whatever the free
        // flags say; the comic badge is set either way.
        int isLimitFree = novelInfo.getIsLimitFree();
        int lotteryFree = novelInfo.getLotteryFree();
        int limitedTimeFreeNovel = novelInfo.getLimitedTimeFreeNovel();
        int vipStatus = novelInfo.getVipStatus();
        int firstLookStatus = novelInfo.getFirstLookStatus();
        int type = novelInfo.getType();
        novelInfo.getId();

        if (novelWidth != 0 && novelHeight != 0) {
            showTag(isLimitFree, lotteryFree, limitedTimeFreeNovel, vipStatus, firstLookStatus, type, false);
            ImageLoadHelper.loadRoundImage(novelInfo.getThumb(), iv_cover_img, 4, R.mipmap.default_book_pic);
        } else {
            // Posting defers measureView until the cover has a laid-out size; badges and image are
            // still set right away, so only the badge sizes wait for the layout pass.
            iv_cover_img.post(this::measureView);
            showTag(isLimitFree, lotteryFree, limitedTimeFreeNovel, vipStatus, firstLookStatus, type, false);
            ImageLoadHelper.loadRoundImage(novelInfo.getThumb(), iv_cover_img, 4, R.mipmap.default_book_pic);
        }
    }

    /**
     * Same flow, but badges are touched only when isShowFree is true; when it is false, badge
     * visibility stays as a previous call left it.
     */
    public void setNovelData(BookItemBean novelInfo, boolean isShowFree) {
        int isLimitFree = novelInfo.getIsLimitFree();
        int lotteryFree = novelInfo.getLotteryFree();
        int limitedTimeFreeNovel = novelInfo.getLimitedTimeFreeNovel();
        int vipStatus = novelInfo.getVipStatus();
        int firstLookStatus = novelInfo.getFirstLookStatus();
        int type = novelInfo.getType();
        novelInfo.getId();

        if (novelWidth != 0 && novelHeight != 0) {
            if (isShowFree) {
                showTag(isLimitFree, lotteryFree, limitedTimeFreeNovel, vipStatus, firstLookStatus, type, true);
            }
            ImageLoadHelper.loadRoundImage(novelInfo.getThumb(), iv_cover_img, 4, R.mipmap.default_book_pic);
        } else {
            iv_cover_img.post(this::measureView);
            if (isShowFree) {
                showTag(isLimitFree, lotteryFree, limitedTimeFreeNovel, vipStatus, firstLookStatus, type, true);
            }
            ImageLoadHelper.loadRoundImage(novelInfo.getThumb(), iv_cover_img, 4, R.mipmap.default_book_pic);
        }
    }

    /**
     * Always passes true to the seven-argument showTag, so a free flag shows the limited-free
     * badge ahead of the VIP badge.
     */
    public void setNovelData(BookItemBean novelInfo, String nf) {
        int isLimitFree = novelInfo.getIsLimitFree();
        int lotteryFree = novelInfo.getLotteryFree();
        int limitedTimeFreeNovel = novelInfo.getLimitedTimeFreeNovel();
        int vipStatus = novelInfo.getVipStatus();
        int firstLookStatus = novelInfo.getFirstLookStatus();
        int type = novelInfo.getType();
        novelInfo.getId();

        if (novelWidth != 0 && novelHeight != 0) {
            showTag(isLimitFree, lotteryFree, limitedTimeFreeNovel, vipStatus, firstLookStatus, type, true);
            ImageLoadHelper.loadRoundImage(novelInfo.getThumb(), iv_cover_img, 4, R.mipmap.default_book_pic);
        } else {
            iv_cover_img.post(this::measureView);
            showTag(isLimitFree, lotteryFree, limitedTimeFreeNovel, vipStatus, firstLookStatus, type, true);
            ImageLoadHelper.loadRoundImage(novelInfo.getThumb(), iv_cover_img, 4, R.mipmap.default_book_pic);
        }
    }

    /**
     * Routes to the eight-argument showTag with free badges allowed, which also adds the advance
     * badge when firstLookStatus is 1.
     */
    public void setNovelData(BookItemBean novelInfo, String nf, boolean flag) {
        int isLimitFree = novelInfo.getIsLimitFree();
        int lotteryFree = novelInfo.getLotteryFree();
        int limitedTimeFreeNovel = novelInfo.getLimitedTimeFreeNovel();
        int vipStatus = novelInfo.getVipStatus();
        int firstLookStatus = novelInfo.getFirstLookStatus();
        int type = novelInfo.getType();
        novelInfo.getId();

        if (novelWidth != 0 && novelHeight != 0) {
            showTag(isLimitFree, lotteryFree, limitedTimeFreeNovel, vipStatus, firstLookStatus, type, true, flag);
            ImageLoadHelper.loadRoundImage(novelInfo.getThumb(), iv_cover_img, 4, R.mipmap.default_book_pic);
        } else {
            iv_cover_img.post(this::measureView);
            showTag(isLimitFree, lotteryFree, limitedTimeFreeNovel, vipStatus, firstLookStatus, type, true, flag);
            ImageLoadHelper.loadRoundImage(novelInfo.getThumb(), iv_cover_img, 4, R.mipmap.default_book_pic);
        }
    }

    /**
     * Loads only the cover; badge visibility is left unchanged.
     */
    public void setImageUrl(String url) {
        ImageLoadHelper.loadRoundImage(url, iv_cover_img, 4, R.mipmap.default_book_pic);
    }

    /**
     * Delegates to ImageLoadHelper.clear for the cover view; badges are not touched.
     */
    public void clearImg() {
        ImageLoadHelper.clear(iv_cover_img);
    }

    /**
     * Caches the cover size, then sizes all three badges from it, but only if at least one badge's
     * layout params still has width 0.
     */
    public void measureView() {
        novelWidth = iv_cover_img.getWidth();
        novelHeight = iv_cover_img.getHeight();

        ViewGroup.LayoutParams params_cover_limit_free = iv_cover_limit_free.getLayoutParams();
        ViewGroup.LayoutParams params_cover_vip_free = iv_cover_vip_free.getLayoutParams();
        ViewGroup.LayoutParams params_cover_comic_tag = iv_cover_comic_tag.getLayoutParams();

        // 角标尚未设置尺寸时，按封面尺寸计算
        if (params_cover_limit_free.width == 0 || params_cover_vip_free.width == 0 || params_cover_comic_tag.width == 0) {
            // For a 140 x 210 px cover: limited-free is 60 wide and 60 / 3.7 = 16 high; VIP is 140
            // / 2 + 20 = 90 wide and 90 / 3.4 = 26 high; comic is 46 wide and 210 * 4 / 35 = 24
            // high. Integer division and the int casts truncate.
            int limit_free_width = novelWidth * 3 / 7;
            int vip_free_width = novelWidth * 1 / 2 + 20;
            int comic_tag_width = novelWidth / 3;

            params_cover_limit_free.width = limit_free_width;
            params_cover_limit_free.height = (int) (params_cover_limit_free.width / 3.7);
            // setLayoutParams makes the view request a new layout with the changed size; editing
            // the fields alone does not.
            iv_cover_limit_free.setLayoutParams(params_cover_limit_free);

            params_cover_vip_free.width = vip_free_width;
            params_cover_vip_free.height = (int) (params_cover_vip_free.width / 3.4);
            iv_cover_vip_free.setLayoutParams(params_cover_vip_free);

            params_cover_comic_tag.width = comic_tag_width;
            params_cover_comic_tag.height = novelHeight * 4 / 35;
            iv_cover_comic_tag.setLayoutParams(params_cover_comic_tag);
        }
    }

    /**
     * 展示角标 不含抢先标记
     *
     * @param isShowFree true 可展示限免角标 false 只展示vip角标
     */
    private void showTag(int isLimitFree, int lotteryFree, int limitedTimeFreeNovel, int vipStatus, int firstLookStatus, int type, boolean isShowFree) {
        // Priority is limited-free, then VIP, then nothing. At most one of the two top badges is
        // visible, and INVISIBLE keeps the layout space of a hidden badge.
        if (isShowFree) { //可展示限免
            // Any one of the three free flags equal to 1 is enough; any other value, including 0,
            // counts as not free.
            if (isLimitFree == 1 || lotteryFree == 1 || limitedTimeFreeNovel == 1) {//需要展示限免
                iv_cover_limit_free.setVisibility(VISIBLE);
                iv_cover_vip_free.setVisibility(INVISIBLE);//不显示vip
                //加载限免图片
                ImageLoadHelper.loadResImage(R.mipmap.ic_limit_free_tag, iv_cover_limit_free);
            } else {
                if (vipStatus == 1) {//展示  vip小说并且当前不是限免
                    iv_cover_limit_free.setVisibility(INVISIBLE);
                    iv_cover_vip_free.setVisibility(VISIBLE);
                    //vip角标
                    ImageLoadHelper.loadResImage(R.mipmap.ic_new_home_free_vip, iv_cover_vip_free);
                } else {
                    //都没有
                    iv_cover_limit_free.setVisibility(INVISIBLE);
                    iv_cover_vip_free.setVisibility(INVISIBLE);
                }
            }
        } else { //不展示限免
            // Free flags are ignored in this branch, so a VIP book that is also free still shows
            // the VIP badge.
            if (vipStatus == 1) {//vip小说
                iv_cover_vip_free.setVisibility(VISIBLE);
                iv_cover_limit_free.setVisibility(INVISIBLE);
                ImageLoadHelper.loadResImage(R.mipmap.ic_new_home_free_vip, iv_cover_vip_free);
            } else {
                //都没有
                iv_cover_vip_free.setVisibility(INVISIBLE);
                iv_cover_limit_free.setVisibility(INVISIBLE);
            }
        }
        //展示是否是漫画
        iv_cover_comic_tag.setVisibility(type == 2 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 展示角标 含抢先标记
     *
     * @param isShowFree true 可展示限免角标 false 只展示vip或抢先角标
     */
    private void showTag(int isLimitFree, int lotteryFree, int limitedTimeFreeNovel, int vipStatus, int firstLookStatus, int type, boolean isShowFree, boolean isShowAdvance) {
        // Same order as the seven-argument version, but firstLookStatus 1 adds the advance image.
        // For a VIP book it is loaded into the VIP badge view right after the VIP image; for a
        // non-VIP book it is shown alone in that view.
        if (isShowFree) { //可展示限免
            if (isLimitFree == 1 || lotteryFree == 1 || limitedTimeFreeNovel == 1) {//需要展示限免
                iv_cover_limit_free.setVisibility(VISIBLE);
                iv_cover_vip_free.setVisibility(INVISIBLE);//不显示vip
                //加载限免图片
                ImageLoadHelper.loadResImage(R.mipmap.ic_limit_free_tag, iv_cover_limit_free);
            } else {
                if (vipStatus == 1) {//展示  vip小说并且当前不是限免
                    iv_cover_limit_free.setVisibility(INVISIBLE);
                    iv_cover_vip_free.setVisibility(VISIBLE);
                    //vip角标
                    ImageLoadHelper.loadResImage(R.mipmap.ic_new_home_free_vip, iv_cover_vip_free);
                    // Both requests target iv_cover_vip_free, and the advance request is issued
                    // second.
                    if (firstLookStatus == 1) {
                        //加抢先
                        ImageLoadHelper.loadResImage(R.mipmap.ic_new_home_advance, iv_cover_vip_free);
                    }
                } else {
                    //不是vip但是抢先的部分
                    if (firstLookStatus == 1) {
                        //加抢先
                        iv_cover_limit_free.setVisibility(INVISIBLE);
                        iv_cover_vip_free.setVisibility(VISIBLE);
                        ImageLoadHelper.loadResImage(R.mipmap.ic_new_home_advance, iv_cover_vip_free);
                    } else {
                        //都没有
                        iv_cover_limit_free.setVisibility(INVISIBLE);
                        iv_cover_vip_free.setVisibility(INVISIBLE);
                    }
                }
            }
        } else { //不展示限免
            // Without free badges, a book with VIP and first-look status both at 1 gets the same
            // two loads into the VIP badge view; a non-VIP first-look book still gets the advance
            // badge.
            if (vipStatus == 1) {//vip小说
                iv_cover_vip_free.setVisibility(VISIBLE);
                iv_cover_limit_free.setVisibility(INVISIBLE);
                ImageLoadHelper.loadResImage(R.mipmap.ic_new_home_free_vip, iv_cover_vip_free);
                if (firstLookStatus == 1) {
                    //加抢先
                    ImageLoadHelper.loadResImage(R.mipmap.ic_new_home_advance, iv_cover_vip_free);
                }
            } else {
                if (firstLookStatus == 1) {
                    //加抢先
                    iv_cover_vip_free.setVisibility(VISIBLE);
                    iv_cover_limit_free.setVisibility(INVISIBLE);
                    ImageLoadHelper.loadResImage(R.mipmap.ic_new_home_advance, iv_cover_vip_free);
                } else {
                    //都没有
                    iv_cover_vip_free.setVisibility(INVISIBLE);
                    iv_cover_limit_free.setVisibility(INVISIBLE);
                }
            }
        }
        //展示是否是漫画
        iv_cover_comic_tag.setVisibility(type == 2 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Returns the bound cover view itself as a plain ImageView, so callers can change its image or
     * listeners directly.
     */
    public ImageView getIv_book_img() {
        return iv_cover_img;
    }

    /**
     * Returns the badge view that carries either the VIP image or the advance image.
     */
    public ImageView getIv_cover_vip_free() {
        return iv_cover_vip_free;
    }

    public interface setNewHomeModulePosition {
        void setPosition(int position);
    }
}
