/*
 * Copies, moves and deletes files, choosing per path between plain File access and the document
 * tree kept in preferences. getSdCardRoot decides whether a path sits on a removable volume, and
 * getDocumentDir walks the kept tree down to the matching folder. openOutput and delete then use
 * the tree only for such paths. CopyTask streams the bytes, and moveFile pairs a copy with a
 * delete of the source. Writes to the card work only after requestSdcardAccess and
 * handleSdCardResult have stored a granted tree.
 */
package app.util.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import androidx.documentfile.provider.DocumentFile;

import app.util.Logger;
import app.util.PrefsUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Copies and moves media files. On a removable SD card plain file access is read-only, so a file
 * there is written or deleted through the document tree the user granted (requestSdcardAccess,
 * then handleSdCardResult keeps the tree).
 */
public class MediaFileHelper {

    /**
     * Request code of the tree picker. BaseActivity.onActivityResult handles it.
     */
    public static final int REQUEST_CODE_SDCARD = 113;
    /**
     * Key under which handleSdCardResult stores the picked tree URI; hasSdCardPermission and
     * getDocumentDir read it back, and getDocumentDir returns null when nothing is stored.
     */
    private static final String PREF_SDCARD_TREE_URI = "com.storevn.gallery.vault.sdcard_tree_uri";

    /**
     * Prepares a copy of file to folderPath/name. Nothing is copied until execute is called.
     */
    public CopyTask prepareCopy(Context context, File file, String folderPath, String name) {
        return new CopyTask(context, file, new File(folderPath, name));
    }

    /**
     * Copies file to folderPath/name, then deletes file. When file cannot be deleted the copy is
     * removed again, so a failed move leaves the file only where it was.
     */
    public MoveResult moveFile(Context context, File file, String folderPath, String name) {
        File target = new File(folderPath, name);
        // Nothing is deleted unless the copy fully succeeded; a failed copy has already removed
        // its partial target inside CopyTask.execute.
        boolean success = new CopyTask(context, file, target).execute();
        // The && short-circuits, so the source is only deleted after a good copy. The result of
        // deleting the target is not checked: success becomes false either way.
        if (success && !delete(context, file)) {
            delete(context, target);
            success = false;
        }
        return new MoveResult(success);
    }

    /**
     * Copies a vault file out to folderPath/name. Vault files are stored as they were, so this is
     * a plain copy.
     */
    public boolean decrypt(Context context, File file, String folderPath, String name) {
        return prepareCopy(context, file, folderPath, name).execute();
    }

    /**
     * Tells whether dir holds a ".nomedia" file. The answer for each folder is kept in one of the
     * two lists, so a folder is looked at once per scan.
     */
    public static boolean isNoMediaFolder(File dir, List<String> mediaDirs, List<String> noMediaDirs) {
        String path = dir.getAbsolutePath();
        // The two lists are a cache owned by the caller and shared across calls. Lookups use the
        // absolute path, so two File objects naming the same folder hit the same entry.
        // List.contains is linear, so each call costs time in proportion to the folders already
        // seen.
        if (noMediaDirs.contains(path)) return true;
        if (mediaDirs.contains(path)) return false;
        // Only the folder itself is checked; a .nomedia file in a parent folder does not count
        // here.
        boolean noMedia = new File(dir, ".nomedia").exists();
        if (noMedia) {
            noMediaDirs.add(path);
        } else {
            mediaDirs.add(path);
        }
        return noMedia;
    }

    /**
     * True when path lies on a removable volume. A path on the primary external storage is not.
     */
    public static boolean isSdCardPath(Context context, String path) {
        // A null path gives false, because getSdCardRoot returns null for it.
        return getSdCardRoot(context, path) != null;
    }

    /**
     * True when the kept SD-card tree still has a persisted write permission.
     */
    public static boolean hasSdCardPermission(Context context) {
        String treeUri = PrefsUtil.getString(context, PREF_SDCARD_TREE_URI, "");
        for (UriPermission permission : context.getContentResolver().getPersistedUriPermissions()) {
            // Only a write grant counts, and its URI must equal the stored string exactly, so a
            // grant for another tree gives false.
            if (permission.isWritePermission() && TextUtils.equals(permission.getUri().toString(), treeUri)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the system folder picker. The result comes back to activity's onActivityResult.
     */
    public static void requestSdcardAccess(Activity activity) {
        // getDocumentDir treats whatever tree the user picks here as the card's root when it walks
        // down to a folder.
        activity.startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), REQUEST_CODE_SDCARD);
    }

    /**
     * Keeps the tree the user picked: takes its persistable permission and stores its URI.
     */
    public static void handleSdCardResult(Context context, int requestCode, int resultCode, Intent data) {
        // Results for other request codes are ignored, so an activity can pass every result
        // through here.
        if (requestCode != REQUEST_CODE_SDCARD || resultCode != Activity.RESULT_OK) {
            return;
        }
        Uri treeUri = data.getData();
        // The persistable grant keeps access across restarts; hasSdCardPermission later finds it
        // among getPersistedUriPermissions.
        context.getContentResolver().takePersistableUriPermission(treeUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        PrefsUtil.putString(context, PREF_SDCARD_TREE_URI, treeUri.toString());
    }

    /**
     * True for an external-storage documents tree whose volume is not "primary", such as
     * content://com.android.externalstorage.documents/tree/1234-5678%3A.
     */
    public static boolean isSdCardUri(String uri) {
        // For example, .../tree/1234-5678%3A decodes to the segments "tree" and "1234-5678:".
        // split(":")[0] gives "1234-5678", which is not "primary", so the result is true. A
        // tree/primary%3ADCIM URI gives "primary" and false.
        Uri treeUri = Uri.parse(uri);
        List<String> segments = treeUri.getPathSegments();
        return "com.android.externalstorage.documents".equals(treeUri.getAuthority())
                && segments.size() >= 2 && "tree".equals(segments.get(0))
                && !"primary".equals(segments.get(1).split(":")[0]);
    }

    /**
     * Returns the root folder of the removable volume that holds path, or null. The roots are
     * read from the app's external files folders, one per mounted volume.
     */
    private static String getSdCardRoot(Context context, String path) {
        if (path == null) return null;
        // getExternalFilesDirs returns one folder per volume, with null for a volume that is not
        // available, hence the null check.
        for (File dir : context.getExternalFilesDirs(null)) {
            if (dir == null || !Environment.isExternalStorageRemovable(dir)) continue;
            String root = dir.getAbsolutePath();
            // For example /storage/1234-5678/Android/data/<package>/files has the root
            // /storage/1234-5678.
            int index = root.indexOf("/Android/data/");
            // index > 0 keeps a path whose marker is at position 0 whole; a folder without the
            // marker is used as it is.
            if (index > 0) root = root.substring(0, index);
            // The separator check stops root /storage/1234-5678 from matching
            // /storage/1234-56789/x.
            if (path.equals(root) || path.startsWith(root + File.separator)) return root;
        }
        return null;
    }

    /**
     * Walks the kept tree from the SD-card root down to dir, creating missing folders. Returns
     * null without a kept tree or when a folder cannot be created.
     */
    private static DocumentFile getDocumentDir(Context context, File dir) {
        String root = getSdCardRoot(context, dir.getAbsolutePath());
        String treeUri = PrefsUtil.getString(context, PREF_SDCARD_TREE_URI, "");
        if (root == null || TextUtils.isEmpty(treeUri)) return null;
        DocumentFile document = DocumentFile.fromTreeUri(context, Uri.parse(treeUri));
        // Example: root /storage/1234-5678 and dir /storage/1234-5678/DCIM/Vault leave
        // /DCIM/Vault. That splits into "", "DCIM" and "Vault". The empty first segment is
        // skipped, then DCIM and Vault are each found or created in turn.
        for (String segment : dir.getAbsolutePath().substring(root.length()).split(File.separator)) {
            // If fromTreeUri or createDirectory yields null, the walk stops and null is returned.
            if (document == null) break;
            if (segment.isEmpty()) continue;
            DocumentFile child = document.findFile(segment);
            document = child != null ? child : document.createDirectory(segment);
        }
        return document;
    }

    /**
     * Returns a stream the caller must close. On the card it reuses an existing document of that
     * name rather than adding a second one. Elsewhere it creates missing parent folders, and
     * FileOutputStream truncates any existing file.
     */
    private static OutputStream openOutput(Context context, File target) throws FileNotFoundException {
        if (isSdCardPath(context, target.getPath())) {
            DocumentFile dir = getDocumentDir(context, target.getParentFile());
            DocumentFile document = dir != null ? dir.findFile(target.getName()) : null;
            if (document == null && dir != null) {
                // The octet-stream type keeps the name as given, with no extension added.
                document = dir.createFile("application/octet-stream", target.getName());
            }
            // No kept tree or no reachable folder ends in FileNotFoundException, which
            // CopyTask.execute logs and turns into false.
            if (document == null) throw new FileNotFoundException(target.getPath());
            return context.getContentResolver().openOutputStream(document.getUri());
        }
        // The mkdirs result is not checked; if the folder is still missing, FileOutputStream
        // throws.
        target.getParentFile().mkdirs();
        return new FileOutputStream(target);
    }

    /**
     * Plain delete is tried first, so paths off the card never touch the tree. On the card,
     * looking up the parent through getDocumentDir can create missing folders as a side effect.
     */
    private static boolean delete(Context context, File file) {
        if (file.delete()) return true;
        if (!isSdCardPath(context, file.getPath())) return false;
        DocumentFile dir = getDocumentDir(context, file.getParentFile());
        DocumentFile document = dir != null ? dir.findFile(file.getName()) : null;
        return document != null && document.delete();
    }

    /**
     * A prepared copy of one file. execute returns false when any part of the copy fails.
     */
    public static class CopyTask {
        private final Context context;
        private final File source;
        private final File target;

        CopyTask(Context context, File source, File target) {
            this.context = context;
            this.source = source;
            this.target = target;
        }

        public boolean execute() {
            // The input opens first, so a missing source fails before any target is created or
            // touched. try-with-resources closes the output before the input.
            try (InputStream in = new FileInputStream(source)) {
                try (OutputStream out = openOutput(context, target)) {
                    // Copies in 8 KB chunks; a 20000-byte file is read as 8192, 8192 and 3616
                    // bytes, then -1.
                    byte[] buffer = new byte[8192];
                    int count;
                    while ((count = in.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                } catch (Exception e) {
                    // A partly written target is removed, so a failed copy leaves nothing behind.
                    delete(context, target);
                    // The exception is rethrown so the outer catch logs it and returns false. The
                    // outer catch also covers a source that cannot be opened, where no target
                    // exists to delete.
                    throw e;
                }
                return true;
            } catch (Exception e) {
                Logger.logException(e);
                return false;
            }
        }
    }

    /**
     * Carries only the success flag fixed at construction.
     */
    public static class MoveResult {
        private final boolean success;

        MoveResult(boolean success) {
            this.success = success;
        }

        public boolean isSuccess() {
            return success;
        }
    }
}
