package com.selvenor.tool.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.selvenor.app.BaseApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 说    明：图片加载工具类
 */

public class ImageLoadHelper {

    /**
     * Application context, read once when the class loads. Every request below is tied to the
     * application lifecycle, not to an Activity or Fragment, so loads are not cancelled when a
     * screen is destroyed.
     */
    private static Context context = BaseApplication.getContext();


    /**
     * 加载资源图片
     * @param resId 图片资源
     * @param iv 显示图片的ImageView
     */
    public static void loadResImage(int resId, ImageView iv){
        Glide.with(context).load(resId).into(iv);
    }

    /**
     * 加载网络图片
     * @param url 获取资源的起始路径
     * @param iv 显示图片的ImageView
     */
    public static void loadImage(String url, ImageView iv){
        Glide.with(context).load(url).into(iv);
    }

    /**
     * 加载网络图片，指定占位图和错误图片
     * @param url 获取资源的起始路径
     * @param iv 显示图片的ImageView
     */
    public static void loadImage(String url, ImageView iv, int errorId){
        // errorId serves as both the placeholder and the error image. RGB_565 drops alpha, so
        // transparent areas of the image are not kept.
        Glide.with(context).load(url).apply(new RequestOptions().error(errorId).placeholder(errorId)
                .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().format(DecodeFormat.PREFER_RGB_565)).into(iv);
    }

    /**
     * 加载资源图片
     * @param resId 图片资源id
     * @param iv 需要显示的ImageView
     * @param errorId 指定错误图片
     */
    public static void loadImage(int resId, ImageView iv, int errorId){
        // Here caching and dontAnimate are chained on the builder after apply, not inside the
        // options. The effect is the same as the URL overload.
        Glide.with(context).load(resId).apply(new RequestOptions().error(errorId).placeholder(errorId)
                .format(DecodeFormat.PREFER_RGB_565)).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(iv);
    }

    /**
     * 加载指定尺寸的图片
     * @param path 原始图片地址
     * @param sizeWidth 图片额宽度
     * @param sizeHeight 图片的高度
     * @param iv 需要显示的ImageView
     * @param errorId 指定错误图片
     */
    public static void loadImage(String path, int sizeWidth, int sizeHeight, ImageView iv, int errorId){
        // The URL for the requested size comes from BaseApplication. Width and height are passed
        // exactly as given.
        String url = BaseApplication.getImgUrl(sizeWidth,sizeHeight,path);
        Glide.with(context).load(url).apply(new RequestOptions().error(errorId).placeholder(errorId)
                .format(DecodeFormat.PREFER_RGB_565)).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(iv);
    }

    /**
     * 监听加载图片 代码在UI线程中
     */
    public static void loadImageRequestListener(RequestListener requestListener, String url, ImageView iv){
        // The listener receives the result before the image is set on iv. It runs on the main
        // thread.
        Glide.with(context).load(url).listener(requestListener).into(iv);
    }

    /**
     * 直接下载图片 后台线程中直接获取异步图片

     * @param url 获取资源的起始路径
     * @param simpleTarget 资源回调接口
     */
    public static void loadImageDownloadOnly(String url, SimpleTarget simpleTarget){
        //simpleTarget 使用new SimpleTarget()创建实例对象
        Glide.with(context).load(url).downloadOnly(simpleTarget);
    }

    /**
     * 加载指定gif图片
     * @param listener 监听
     * @param file 文件
     * @param giffImageView 加载指定gif图片
     */
    public static void loadFileGifImage(RequestListener listener, File file, ImageView giffImageView){
        // A file loaded without asBitmap lets Glide decode an animated GIF as an animated
        // drawable.
        Glide.with(context).load(file).listener(listener).into(giffImageView);
    }

    /**
     * 加载动画
     * @param itemID 图片资源id
     * @param giffImageView 显示图片的ImageView
     */
    public static void loadGameGifImage(int itemID,ImageView giffImageView){
        Glide.with(context).load(itemID).into(giffImageView);
    }

    /**
     * 加载圆角图片
     * @param url 图片地址
     * @param iv ImageView
     * @param cornerRadius 圆角程度
     * @param errorID 占位图
     */
    public static void loadCornerImage(String url, ImageView iv, int cornerRadius, int errorID){
        // cornerRadius is in dp and converted to pixels. RoundedCorners replaces any scaling
        // transform, so the image is not centre-cropped first.
        Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(new RoundedCorners(ImageLoadHelper.dp2px(cornerRadius))).error(errorID)
                .placeholder(errorID)).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()
                .into(iv);
    }

    /**
     * 加载圆角图片
     * @param resId 图片资源id
     * @param iv ImageView
     * @param cornerRadius 圆角程度
     * @param errorID 占位图
     */
    public static void loadCornerImage(int resId, ImageView iv, int cornerRadius, int errorID){
        Glide.with(context).load(resId).apply(RequestOptions.bitmapTransform(new RoundedCorners(ImageLoadHelper.dp2px(cornerRadius))).error(errorID)
                .placeholder(errorID)).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()
                .into(iv);
    }

    /**
     *  使用第三方库Glide-Transformations显示图片： Glide加载URL之后设置圆角，图片顶部两个角为圆角 (1像素 = （dpi / 160）* dp    density：说明（像素/每英寸）默认1dp == 1px
     * <p>
     *      <p>
     *      .error不成功加载错误图片
     *      .placeholder设置预加载图片
     *      */
        public static void loadTopCornerImage(String url, ImageView iv, float ratio, int errorID){

        // The same dp2px value is passed for both radius and margin, so corners are rounded and
        // the image is inset by that amount.
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(context, dp2px(ratio), dp2px(ratio), RoundedCornersTransformation.CornerType.TOP))
                        .placeholder(errorID).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()
                        .error(errorID)
                )
                .into(iv);
    }

    /**
     * 使用第三方库Glide-Transformations显示图片： Glide加载URL之后设置圆角，  (1像素 = （dpi / 160）* dp    density：说明（像素/每英寸）默认1dp == 1px
     * <p>
     * <p>
     * .error不成功加载错误图片
     * .placeholder设置预加载图片
     */
    public static void loadTopCornerImage(int resId, ImageView iv, float ratio, int errorID){

        Glide.with(context)
                .load(resId)
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(context, dp2px(ratio), dp2px(ratio), RoundedCornersTransformation.CornerType.TOP))
                        .placeholder(errorID).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()
                        .error(errorID)
                )
                .into(iv);
    }

    /**
     * 加载左上角圆角图片
     * @param resId 图片id
     * @param iv ImageView
     * @param ratio 圆角度数
     */
    public static void loadTopLeftCornerImage(int resId, ImageView iv, float ratio){
        // Unlike the other corner methods, this sets no placeholder or error image.
        Glide.with(context)
                .load(resId)
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation( context,dp2px(ratio), dp2px(ratio), RoundedCornersTransformation.CornerType.TOP_LEFT))
                )
                .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()
                .into(iv);
    }

    public static void loadLeftCornerImage(String url, ImageView iv, float ratio, int errorID){
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform( new RoundedCornersTransformation


                        (context,dp2px(ratio), dp2px(ratio), RoundedCornersTransformation.CornerType.LEFT))
                        .error(errorID).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()
                        .placeholder(errorID)
                )
                .into(iv);
    }

    /**
     * 加载圆角图片
     * @param url 图片地址
     * @param iv 显示图片的ImageView
     * @param ratio 圆角度数
     * @param errorID 占位图id
     */
    public static void loadBevelCornerImage(String url, ImageView iv, float ratio, int errorID){
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform( new RoundedCornersTransformation(context,dp2px(ratio), dp2px(ratio), RoundedCornersTransformation.CornerType.DIAGONAL_FROM_TOP_RIGHT))
                        .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().placeholder(errorID).error(errorID)
                )
                .into(iv);
    }

    /**
     * 加载圆角图片
     * @param url 图片地址
     * @param iv 显示图片的ImageView
     * @param ratio 圆角度数
     * @param errorID 占位图id
     */
    public static void loadBottomCornerImage(String url, ImageView iv, float ratio, int errorID){
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(context,dp2px(ratio), dp2px(ratio), RoundedCornersTransformation.CornerType.BOTTOM))
                        .placeholder(errorID)
                        .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()
                        .error(errorID)
                )
                .into(iv);
    }

    /**
     * 加载圆角图片
     * @param url 图片地址
     * @param iv 显示图片的ImageView
     * @param ratio 圆角度数
     * @param errorID 占位图id
     */
    public static void loadTopRightCornerImage(String url, ImageView iv, float ratio, int errorID){
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation( context,dp2px(ratio), dp2px(ratio), RoundedCornersTransformation.CornerType.TOP_RIGHT))
                        .placeholder(errorID)
                        .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()
                        .error(errorID)
                )
                .into(iv);
    }

    /**
     * 加载圆角图片
     * @param url 图片地址
     * @param iv 显示图片的ImageView
     * @param ratio 圆角度数
     * @param errorID 占位图id
     */
    public static void loadBottomRightCornerImage(String url, ImageView iv, float ratio, int errorID){
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(context,dp2px(ratio), dp2px(ratio), RoundedCornersTransformation.CornerType.BOTTOM_RIGHT))
                        .placeholder( errorID)
                                             .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()
                        .error(errorID)
                )
                .into(iv);
    }

    /**
     * 加载圆形头像
     * @param url 图片地址
     * @param iv 显示图片的ImageView
     * @param errorID 占位图id
     */
    public static void loadCircleImage(String url, ImageView iv, int errorID){
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new CropCircleTransformation(context))
                        .placeholder( errorID).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()
                        .error(errorID)
                )
                .into(iv);
    }

    /**
     *设置高斯模糊并显示在iv上
     *@param url 图片url地址
     *@param blurRadius 模糊度(【0 ,25】之间,越大越模糊)
     */
            public static void loadGaussFuzzyImage(String url, ImageView iv, int blurRadius, int errorID){
        // A copy of the current drawable is the placeholder, so the old image stays visible until the
        // blurred one arrives. The sample factor 10 shrinks the bitmap ten times before blurring.
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(blurRadius, 10))  //第二个参数是对原图缩小的倍数 10倍  下采样
                        .placeholder(copyOfDrawable(iv.getDrawable()))    //// 设置预加载图片
                        .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()
                        .error(errorID)  //// 设置加载失败的图片
                )
                .into(iv);
    }

    private static Drawable copyOfDrawable(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                return new BitmapDrawable(context.getResources(), bitmap.copy(Bitmap.Config.ARGB_8888, false));
            }
        }
        return drawable;
    }

    //通过屏幕的密度换算dp2px
    public static int dp2px(float dpValue) {
        // Rounds to the nearest pixel. For example, 8dp at density 2.75 gives 22.0, plus 0.5,
        // which is 22.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * 设置默认ImageView(圆角)
     * @param url 图片路径
     * @param iv ImageView
     * @param ratio 圆角度数（dp） ratio==0时不设置圆角
     */
    public static void loadRoundImage(String url, ImageView iv, int ratio, int errorID){
        // context is the static application context, so this only returns when it was null at
        // class load.
        if (context==null)
            return;

        Transformation[] transformations;
        // A ratio of 0 or less skips the rounded corners. The crop is applied first so the corners
        // fall on the visible edge.
        if (ratio > 0) {
            transformations = new Transformation[]{
                    new CenterCrop(),
                    new RoundedCorners(dp2px(ratio))
            };
        } else {
            transformations = new Transformation[]{
                    new CenterCrop()
            };
        }

        // The transforms call replaces the earlier centerCrop option, so the array decides which
        // transformations are applied.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(errorID)
                .error(errorID)
                .transforms(transformations)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .priority(Priority.HIGH);

        // Empty URLs start no request; any pending load is cleared and the placeholder is
        // shown.
        if(!TextUtils.isEmpty(url)){
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(requestOptions)
                    .into(iv);
        } else {
            Glide.with(context).clear(iv);
            iv.setImageResource(errorID);
        }

    }

    /**
     * 取消ImageView的加载并释放资源
     */
    public static void clear(ImageView imageView) {
        // Cancels any pending load and frees the resource on the application-scoped request
        // manager that started it.
        Glide.with(context).clear(imageView);
    }

}
