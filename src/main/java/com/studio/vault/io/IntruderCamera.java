/*
 * Takes a still photo with a given camera, or the first front-facing one, and stores it as a JPEG
 * in a hidden folder under external storage; it can also list the stored photos. takeIntruderPhoto
 * checks storage and camera permission, throttles calls, shows the preview surface and runs
 * capturePicture on the RxJava io scheduler. The picture callback hides the surface, releases the
 * camera and passes the bytes to savePicture. savePicture decodes them, rotates by the orientation
 * tag and recompresses in a second io task. The last capture time is one static field shared by
 * all callers.
 */
package com.studio.vault.io;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Environment;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;

import androidx.exifinterface.media.ExifInterface;

import app.util.Logger;
import app.util.PermissionUtil;

import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class IntruderCamera {

    private static final String vaultPath = Environment.getExternalStorageDirectory() + "/.PrivateGalleryVault/";
    /**
     * Zero until the first capture, so the first call always passes the two-second gap.
     */
    private static long lastCaptureTime;

    @SuppressLint("CheckResult")
    public static void takeIntruderPhoto(Context context, Camera camera, SurfaceView previewSurfaceView) {
        if (PermissionUtil.hasStoragePermission(context) && PermissionUtil.hasCameraPermission(context)) {
            Logger.logError("capture");
            long currentTimeInMillis = System.currentTimeMillis(); // gets the time now
            long millisBetween = currentTimeInMillis - lastCaptureTime;
            // Example: calls at 10000 ms and 11500 ms give a gap of 1500, so the second is dropped
            // and lastCaptureTime stays 10000. The time is recorded before the capture runs, so a
            // failed capture still counts.
            if (millisBetween > 2000) { // at most one capture every two seconds
                lastCaptureTime = currentTimeInMillis;
                if (previewSurfaceView != null) {
                    // Shown before the capture because the preview is drawn into this surface; the
                    // picture callback hides it again.
                    previewSurfaceView.setVisibility(View.VISIBLE);
                }
                // The returned disposable is not kept, so a started capture cannot be cancelled.
                io.reactivex.Completable.create(emitter -> {
                    capturePicture(context, camera, previewSurfaceView);
                    emitter.onComplete();
                }).subscribeOn(Schedulers.io()).subscribe();
            }
        }
    }

    /**
     * Returns null whenever Camera.open throws; the exception is printed. The id passed is -1 when
     * there is no front camera.
     */
    private static Camera openFrontCamera() {
        Camera cam = null;
        try {
            cam = Camera.open(findFrontCameraId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cam;
    }

    /**
     * Picks the lowest-numbered front-facing camera, or -1 if there is none.
     */
    private static int findFrontCameraId() {
        int cameraId = -1;
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
                break;
            }
        }
        return cameraId;
    }

    /**
     * Returns null without a context or storage permission. Otherwise it creates the folder under
     * vaultPath if missing, without checking whether mkdirs succeeded.
     */
    private static File getIntruderFolder(Context context) {
        if (context != null && PermissionUtil.hasStoragePermission(context)) {
            File intruderFolder = new File(vaultPath, ".aW50cnVkZXI=");
            if (!intruderFolder.exists()) {
                intruderFolder.mkdirs();
            }
            Logger.logError("intruderFolder: " + intruderFolder.getAbsolutePath());
            return intruderFolder;
        }
        return null;
    }

    public static List<String> listIntruderPhotos(Context context) {
        if (context != null) {
            try {
                // Only readable files are listed, in listFiles order. A null folder makes
                // listFiles throw; that is caught, so callers get an empty list rather than null.
                File[] fileList = getIntruderFolder(context).listFiles(File::canRead);
                List<String> paths = new ArrayList<>();
                if (fileList != null) {
                    for (File file : fileList) {
                        paths.add(file.getPath());
                    }
                }
                return paths;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new ArrayList<>();
    }

    /**
     * The matrix rotates by 360 minus angle, so an angle of 90 gives a 270-degree rotation and 180
     * stays 180. The filter flag smooths the resampled pixels.
     */
    public static Bitmap rotateBitmap(Bitmap source, int angle) {
        int w = source.getWidth();
        int h = source.getHeight();
        Matrix matrix = new Matrix();
        matrix.setRotate(360 - angle);
        return Bitmap.createBitmap(source, 0, 0, w, h, matrix, true);
    }

    @SuppressLint("SimpleDateFormat")
    public static void savePicture(Context context, byte[] data) {
        io.reactivex.Completable.create(emitter -> {
            try {
                File intruderDir = getIntruderFolder(context);
                // The name has one-second resolution and no extension, so two saves within the
                // same second target the same file.
                String imageName = "Intruder_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                String filename = intruderDir.getPath() + File.separator + imageName;

                File imageFile = new File(filename);

                // The output file is opened before decoding, so a failure while decoding or
                // reading the tag is logged after the file already exists.
                try (FileOutputStream out = new FileOutputStream(imageFile)) {
                    Bitmap imageBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

                    // Orientation is read from the original JPEG bytes because the decoded Bitmap
                    // carries no metadata.
                    ExifInterface ei = new ExifInterface(new ByteArrayInputStream(data));
                    Log.d("EXIF value", ei.getAttribute(ExifInterface.TAG_ORIENTATION));

                    // Tag values 6 and 0 pass 90 and become a 270-degree rotation; 8 passes 270
                    // and becomes 90; 3 stays 180. Any other value keeps the image as decoded.
                    if (ei.getAttribute(ExifInterface.TAG_ORIENTATION).equalsIgnoreCase("6")) {
                        imageBitmap = rotateBitmap(imageBitmap, 90);
                    } else if (ei.getAttribute(ExifInterface.TAG_ORIENTATION).equalsIgnoreCase("8")) {
                        imageBitmap = rotateBitmap(imageBitmap, 270);
                    } else if (ei.getAttribute(ExifInterface.TAG_ORIENTATION).equalsIgnoreCase("3")) {
                        imageBitmap = rotateBitmap(imageBitmap, 180);
                    } else if (ei.getAttribute(ExifInterface.TAG_ORIENTATION).equalsIgnoreCase("0")) {
                        imageBitmap = rotateBitmap(imageBitmap, 90);
                    }

                    // Quality 100 compresses the least; the result flag is only logged.
                    boolean saved = imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    Logger.logError("savePicture: " + saved);
                } catch (Exception e) {
                    Logger.logException(e);
                }
            } catch (Exception e) {
                Logger.logException(e);
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    private static void capturePicture(Context context, Camera camera, SurfaceView previewSurfaceView) {
        Logger.logError("takePicture");

        // Whether the camera was passed in or opened here, it is released by this method's
        // callback or its error path.
        if (camera == null) {
            camera = openFrontCamera();
        }

        if (camera != null) {
            try {
                // With no surface a null holder is set, so the preview runs without a display.
                camera.setPreviewDisplay(previewSurfaceView != null ? previewSurfaceView.getHolder() : null);
                camera.startPreview();
                // Only the JPEG callback is given. It releases the camera it receives before
                // saving, so one camera object serves a single shot.
                camera.takePicture(null, null, (data, shotCamera) -> {
                    if (previewSurfaceView != null) previewSurfaceView.setVisibility(View.INVISIBLE);
                    shotCamera.release();
                    savePicture(context, data);
                });
            } catch (IOException e) {
                e.printStackTrace();
                // When setting the preview display fails, the camera is released here instead of
                // in the callback.
                camera.release();
            }
        }
    }
}
