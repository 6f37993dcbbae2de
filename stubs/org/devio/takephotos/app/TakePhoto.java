// Replacement for TakePhoto (org.devio.takephotos): picking an image from the gallery or the camera for a fragment.
package org.devio.takephotos.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.devio.takephotos.compress.CompressConfig;
import org.devio.takephotos.model.CropOptions;
import org.devio.takephotos.model.TResult;
import org.devio.takephotos.model.TakePhotoOptions;

/**
 * Lacks the multiple-pick, document-pick and crop-only calls of TakePhoto's interface.
 */
public interface TakePhoto {
    void onPickFromGallery();

    void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options);

    void onPickFromCapture(Uri outPutUri);

    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);

    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void setTakePhotoOptions(TakePhotoOptions options);

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    /** Hand every fragment result here; picks end in takeSuccess, takeFail or takeCancel. */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
