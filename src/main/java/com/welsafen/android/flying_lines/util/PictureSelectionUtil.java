/*
 * Launches the camera, the gallery picker and the system crop screen for an Activity, then turns
 * their results back into file paths. One static field, imageUrl, carries the output path between
 * calls: startTakephoto and startPhotoClip set it through getCaremaUri before they launch, and
 * PictureResult reads it when the matching request code comes back. Callers first use a start
 * method, then pass the Activity's result to PictureResult. With isCut, PictureResult starts the
 * crop instead, and the final path only arrives with the later crop result.
 */
package com.welsafen.android.flying_lines.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;

/**
 * 选择图片工具类
 */
public class PictureSelectionUtil {

    /**
     * The three request codes have distinct values. They are passed to startActivityForResult and
     * matched again in PictureResult to tell the three results apart.
     */
    public static final int REQUEST_CODE_TAKEPPHOTO = 0x69;// 拍摄照片
    public static final int REQUEST_CODE_ALBUM = 0x6a;// 访问相册
    public static final int REQUEST_CODE_CUT = 0x6d; // 拍照裁切

    /**
     * Base folder on external storage for camera and crop output; getCaremaUri creates it when it
     * is missing.
     */
    private static final String path = Environment.getExternalStorageDirectory() + "/image/";
    /**
     * Output path of the most recent capture or crop. It is shared by every caller, so a second
     * start call overwrites the path the first one is waiting for.
     */
    private static String imageUrl;
    private static PictureSelectionUtil mInstance;

    /**
     * Creates the single instance lazily. The instance holds no fields of its own; all state lives
     * in the static imageUrl.
     */
    public static PictureSelectionUtil getInstance() {
        if (mInstance == null) {
            synchronized (PictureSelectionUtil.class) {
                if (mInstance == null) {
                    mInstance = new PictureSelectionUtil();
                }
            }
        }
        return mInstance;
    }

    /**
     * Stores the full output path in imageUrl as a side effect, then converts it to a Uri through
     * FileUtils; for name "a.jpg" the stored path is the base folder followed by "/a.jpg".
     */
    public Uri getCaremaUri(Context mContext, String name) {
        imageUrl = path;
        File cacheRoot = new File(imageUrl);
        if (!cacheRoot.exists()) {
            cacheRoot.mkdirs();
        }
        imageUrl += "/" + name;
        return FileUtils.getStringToUri(mContext, imageUrl);

    }

    public String getImageUrl() {
        return imageUrl;
    }

    private void setImageUrl(String imageUrl) {
        PictureSelectionUtil.imageUrl = imageUrl;
    }


    /**
     * 启动照相机获取照片
     */
    public void startTakephoto(Activity act, String name) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera returns no path for EXTRA_OUTPUT captures, so the path recorded by
        // getCaremaUri here is the only way PictureResult later finds the photo.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, PictureSelectionUtil.getInstance().getCaremaUri(act, name));
        act.startActivityForResult(intent, REQUEST_CODE_TAKEPPHOTO);
    }

    /**
     * 从相册获取照片
     */
    public void startAlbum(Activity act) {
        Intent intentFromGallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        act.startActivityForResult(intentFromGallery, REQUEST_CODE_ALBUM);
    }

    /**
     * 开始裁切图片
     */
    public void startPhotoClip(Activity act, String path) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        // Storing a separate output path here makes the crop result, read through getImageUrl,
        // point at a new file under the image folder.
        getCaremaUri(act, "crop_" + System.currentTimeMillis() + ".jpg");
        File cacheRoot = new File(path);
        if (!cacheRoot.exists()) {
            cacheRoot.mkdirs();
        }
        // The source image is passed as the data Uri. The read and write grant flags let the crop
        // app open that Uri.
        intent.setDataAndType(FileUtils.getStringToUri(act, path), "image/*");

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        // 下面这个crop = true是设置在开启的Intent中设置显示的VIew可裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        if (OSUtils.getRomType() == OSUtils.ROM_TYPE.EMUI) {
            // These aspect values are sent only on ROMs that OSUtils reports as EMUI; every other
            // ROM gets a 1:1 square crop.
            intent.putExtra("aspectX", 9998);
            intent.putExtra("aspectY", 9999);
        } else {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }

        // With return-data false, the crop app writes its result to EXTRA_OUTPUT instead of
        // returning a bitmap inside the result Intent.
        intent.putExtra("return-data", false);
        intent.putExtra("noFaceDetection", true); // no face detection

        // Output goes to a separate file, so the source file is kept.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(getImageUrl())));
        act.startActivityForResult(intent, REQUEST_CODE_CUT);
    }

    /**
     * Returns a file path, or null when a crop was just started or the request code is not one of
     * the three.
     */
    public String PictureResult(Activity act, int requestCode, Intent data, boolean isCut) {
        Log.e("tag", "PictureResult: " + requestCode);
        String PathUrl = null;
        if (requestCode == REQUEST_CODE_TAKEPPHOTO) {
            // The photo path is read before startPhotoClip runs, because startPhotoClip replaces
            // imageUrl with the crop output path.
            PathUrl = PictureSelectionUtil.getInstance().getImageUrl();

            // The media scan broadcast makes the new file visible to gallery apps.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(new File(PathUrl));
            intent.setData(uri);
            act.sendBroadcast(intent);

            if (isCut) {
                startPhotoClip(act, PathUrl);
            } else {
                return PathUrl;
            }
        } else if (requestCode == REQUEST_CODE_ALBUM) {
            // Turns the picked content Uri into a file path through FileUtils, so the album branch
            // and the camera branch both hand the crop a plain path.
            Uri uri = data.getData();
            PathUrl = FileUtils.getRealFilePath(act, uri);

            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri mUri = Uri.fromFile(new File(PathUrl));
            intent.setData(mUri);
            act.sendBroadcast(intent);
            if (isCut) {
                // The crop result comes back later under REQUEST_CODE_CUT, so this call ends with
                // a null return.
                startPhotoClip(act, PathUrl);
            } else {
                return PathUrl;
            }
        } else if (requestCode == REQUEST_CODE_CUT) {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // This is the crop output path that startPhotoClip stored before it launched the crop.
            Uri uri = Uri.fromFile(new File(getImageUrl()));
            intent.setData(uri);
            act.sendBroadcast(intent);
            return PictureSelectionUtil.getInstance().getImageUrl();

        }
        return null;
    }
}
