// Replacement for TakePhoto (org.devio.takephotos): the system image picker (ACTION_GET_CONTENT) or camera, its image copied into the app's cache and optionally compressed.
package org.devio.takephotos.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import org.devio.takephotos.compress.CompressConfig;
import org.devio.takephotos.model.CropOptions;
import org.devio.takephotos.model.TImage;
import org.devio.takephotos.model.TResult;
import org.devio.takephotos.model.TakePhotoOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crop options are accepted but not applied. The camera hands back its preview picture (no
 * output file is shared with it), so the outPutUri arguments are not used.
 */
public class TakePhotoImpl implements TakePhoto {
    static final int REQUEST_GALLERY = 0x2102;
    static final int REQUEST_CAPTURE = 0x2103;

    private final Fragment mFragment;
    private final TakeResultListener mListener;
    private CompressConfig mCompressConfig;

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        mFragment = fragment;
        mListener = listener;
    }

    @Override
    public void onPickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        mFragment.startActivityForResult(intent, REQUEST_GALLERY);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        onPickFromGallery();
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        mFragment.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        onPickFromCapture(outPutUri);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // showCompressDialog is ignored; TakePhoto shows a progress dialog while compressing when
        // it is true.
        mCompressConfig = config;
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
    }

    /** Nothing is pending across a restart: the picked image arrives in the result intent. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_GALLERY && requestCode != REQUEST_CAPTURE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            mListener.takeCancel();
            return;
        }
        try {
            File dir = new File(mFragment.requireContext().getCacheDir(), "takephoto");
            dir.mkdirs();
            File raw = new File(dir, System.currentTimeMillis() + ".jpg");
            if (requestCode == REQUEST_GALLERY) {
                copy(data == null ? null : data.getData(), raw);
            } else {
                Object preview = data == null || data.getExtras() == null ? null : data.getExtras().get("data");
                if (!(preview instanceof Bitmap)) {
                    throw new IOException("The camera returned no picture");
                }
                try (OutputStream out = new FileOutputStream(raw)) {
                    ((Bitmap) preview).compress(Bitmap.CompressFormat.JPEG, 95, out);
                }
            }
            File result = mCompressConfig == null ? raw : mCompressConfig.compress(raw);
            mListener.takeSuccess(new TResult(new TImage(result.getPath())));
        } catch (IOException | RuntimeException e) {
            // takeFail always gets a null result here, whereas TakePhoto passes the TResult of the
            // failed pick.
            mListener.takeFail(null, String.valueOf(e.getMessage()));
        }
    }

    private void copy(Uri uri, File target) throws IOException {
        if (uri == null) {
            throw new IOException("The picker returned no image");
        }
        try (InputStream in = mFragment.requireContext().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                throw new IOException("Cannot read " + uri);
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }
}
