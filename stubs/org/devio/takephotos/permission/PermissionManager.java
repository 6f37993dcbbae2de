// Replacement for TakePhoto (org.devio.takephotos): the camera permission check around picks; the system picker needs none.
package org.devio.takephotos.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import org.devio.takephotos.app.TakePhoto;
import org.devio.takephotos.model.InvokeParam;
import org.devio.takephotos.model.TContextWrap;

import java.lang.reflect.Method;
import java.util.Arrays;

public class PermissionManager {
    static final int REQUEST_CODE = 0x2101;

    public enum TPermissionType {
        GRANTED, DENIED, WAIT, NOT_NEED
    }

    /**
     * A capture needs the CAMERA permission when the app declares it; if it is not granted yet
     * it is requested and WAIT is returned. Gallery picks need none.
     */
    public static TPermissionType checkPermission(TContextWrap contextWrap, Method method) {
        Fragment fragment = contextWrap.getFragment();
        Context context = fragment.requireContext();
        // Storage permission is never asked; TakePhoto's check also requests
        // WRITE_EXTERNAL_STORAGE for gallery and camera picks.
        if (!method.getName().startsWith("onPickFromCapture") || !declares(context, Manifest.permission.CAMERA)) {
            return TPermissionType.NOT_NEED;
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return TPermissionType.GRANTED;
        }
        fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CODE);
        return TPermissionType.WAIT;
    }

    private static boolean declares(Context context, String permission) {
        try {
            String[] requested = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            return requested != null && Arrays.asList(requested).contains(permission);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** NOT_NEED for another request's answer. */
    public static TPermissionType onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return TPermissionType.NOT_NEED;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return TPermissionType.DENIED;
            }
        }
        return grantResults.length > 0 ? TPermissionType.GRANTED : TPermissionType.DENIED;
    }

    /** Runs the held-back call once granted; a refusal is reported through takeFail. */
    public static void handlePermissionsResult(Activity activity, TPermissionType type, InvokeParam invokeParam,
                                               TakePhoto.TakeResultListener listener) {
        // The activity argument is ignored here, unlike TakePhoto, which reads its message text
        // from the activity's resources.
        if (invokeParam == null) {
            return;
        }
        if (type == TPermissionType.GRANTED) {
            try {
                invokeParam.getMethod().invoke(invokeParam.getProxy(), invokeParam.getArgs());
            } catch (ReflectiveOperationException e) {
                listener.takeFail(null, String.valueOf(e.getCause() != null ? e.getCause() : e));
            }
        } else if (type == TPermissionType.DENIED) {
            listener.takeFail(null, "Camera permission denied");
        }
    }
}
