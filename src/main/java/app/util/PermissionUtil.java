/*
 * Checks and requests the camera and storage runtime permissions through the AndroidX
 * compatibility helpers. The request methods act only when given an Activity, and the answer
 * arrives in that Activity's permission result callback. Each permission group uses its own fixed
 * request code, so the callback can tell the two requests apart.
 */
package app.util;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class PermissionUtil {

    /*permission utils*/
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean hasCameraPermission(Context context) {
        return androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static boolean hasStoragePermission(Context context) {

        // Before Android M, storage access counts as granted without asking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        boolean result = true;

        // Both write and read must be granted; if either one is missing, the result is false.
        result &= androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED;

        result &= androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED;

        return result;
    }

    public static void requestStoragePermission(Context context) {
        // Any context that is not an Activity, such as the application context, makes this a
        // silent no-op.
        if (context instanceof Activity) {
            androidx.core.app.ActivityCompat.requestPermissions(
                    (Activity) context,
                    new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    },
                    1003
            );
        }
    }

    public static void requestCameraPermission(Context context) {
        if (context instanceof Activity) {
            // Uses its own request code, 1007, separate from the storage request's 1003, so a
            // result handler can tell camera answers from storage answers.
            androidx.core.app.ActivityCompat.requestPermissions(
                    (Activity) context,
                    new String[]{
                            Manifest.permission.CAMERA
                    },
                    1007
            );
        }
    }
}
