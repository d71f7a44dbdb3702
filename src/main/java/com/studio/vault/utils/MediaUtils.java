/*
 * Hands files to Android system services: one call queues a media-scanner pass on a single path,
 * the other builds a send intent for a file and opens a chooser for it. Both methods are static
 * and keep no state.
 */
package com.studio.vault.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;

import app.util.AppUtils;

import java.io.File;

public class MediaUtils {

    /**
     * Asks the media scanner to scan file, so the media store adds it, or drops it when the file
     * no longer exists.
     */
    public static void scanFile(Context context, File file) {
        // The MIME type array is null, so the scanner works the type out from the file extension,
        // and the callback is null, so the caller gets no result.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }

    /**
     * Offers file to other apps through a chooser, with read access to its content URI.
     */
    public static void shareFile(Context context, File file) {
        String mimeType = AppUtils.getMimeType(file.getPath());
        Intent intent = new Intent(Intent.ACTION_SEND);
        // An unknown extension is shared as any type.
        intent.setType(mimeType != null ? mimeType : "*/*");
        intent.putExtra(Intent.EXTRA_STREAM, AppUtils.getFileUri(context, file.getPath()));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, null);
        // Starting an activity from a context that is not an Activity, such as a service or the
        // application, throws unless a new task is requested.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
