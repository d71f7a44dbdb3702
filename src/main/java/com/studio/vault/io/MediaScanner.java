/*
 * Lists the device's images and videos by querying MediaStore for file paths, newest modification
 * first. Each usable path becomes a MediaObj flagged as video or not. A path is kept only if the
 * file exists, is readable, is not hidden, and MediaFileHelper does not judge its folder to be a
 * no-media folder. Any exception during the query or the walk returns an empty list, dropping
 * entries already collected.
 */
package com.studio.vault.io;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import app.util.media.MediaFileHelper;

import com.studio.vault.data.models.MediaObj;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaScanner {

    public static List<MediaObj> listImages(Context context) {
        try {
            List<MediaObj> mediaList = new ArrayList<>();
            String[] projection = new String[]{MediaStore.Images.Media.DATA};
            Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // Only the DATA column, the file path, is requested. Sorting DATE_MODIFIED in
            // descending order puts the most recently changed files first.
            Cursor cursor = context.getContentResolver().query(images, projection, null, null,
                    MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            if (cursor != null && cursor.moveToFirst()) {
                // These lists are created once per scan and passed to every isNoMediaFolder call,
                // so whatever that helper records in them carries over between rows of this
                // cursor.
                ArrayList<String> mediaDirs = new ArrayList<>();
                ArrayList<String> noMediaDirs = new ArrayList<>();
                do {
                    // A row whose path is null makes new File throw, which ends the whole scan
                    // through the catch below.
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    File file = new File(path);
                    if (file.exists() && file.canRead() && !file.isHidden() && !MediaFileHelper
                            .isNoMediaFolder(file.getParentFile(), mediaDirs, noMediaDirs)) {
                        mediaList.add(new MediaObj(file.getName(), path, false));
                    }
                } while (cursor.moveToNext());
            }
            if (cursor != null) cursor.close();
            return mediaList;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Same steps as listImages, run against the video table.
     */
    public static List<MediaObj> listVideos(Context context) {
        try {
            List<MediaObj> mediaList = new ArrayList<>();
            String[] projection = new String[]{MediaStore.Video.Media.DATA};
            Uri videos = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            Cursor cursor = context.getContentResolver().query(videos, projection, null, null,
                    MediaStore.Video.Media.DATE_MODIFIED + " DESC");
            if (cursor != null && cursor.moveToFirst()) {
                ArrayList<String> mediaDirs = new ArrayList<>();
                ArrayList<String> noMediaDirs = new ArrayList<>();
                do {
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                    File file = new File(path);
                    if (file.exists() && file.canRead() && !file.isHidden() && !MediaFileHelper
                            .isNoMediaFolder(file.getParentFile(), mediaDirs, noMediaDirs)) {
                        // The third argument marks each entry as a video.
                        mediaList.add(new MediaObj(file.getName(), path, true));
                    }
                } while (cursor.moveToNext());
            }
            if (cursor != null) cursor.close();
            return mediaList;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

}
