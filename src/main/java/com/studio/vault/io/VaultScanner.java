/*
 * Turns files in the hidden vault tree into MediaVault database records and builds the hidden
 * names used there. scanAndImportVault walks each readable subfolder of vaultRootPath. scanFolder
 * turns each readable file into a record, taking the original name, folder and type from the
 * MediaIndex entry when there is one, and otherwise from the decoded hidden names. The found
 * records are inserted in one batch. The other helpers wrap MediaIndex for name hashing, decoding
 * and entry storage.
 */
package com.studio.vault.io;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import app.util.AppUtils;
import app.util.Logger;

import com.blankj.utilcode.util.FileUtils;
import com.studio.vault.data.models.MediaObj;
import com.studio.vault.data.models.MediaVault;
import com.studio.vault.database.DatabaseManager;
import com.studio.vault.prefs.PreferenceStore;
import com.studio.vault.repository.vault.VaultRepository;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VaultScanner {

    public static final String vaultRootPath = Environment.getExternalStorageDirectory() + "/.PrivateGalleryVault/.R2FsbGVyeVZhdWx0";

    /**
     * Names the record after the original file, places it at vaultFile's path and folder, and
     * copies the original's name, folder and extension. Type is 1 for video and 0 otherwise. Both
     * files need a parent, or getParentFile returns null and this throws.
     */
    public static MediaVault createMediaVault(MediaObj mediaObj, File originalFile, File vaultFile) {
        MediaVault mediaVault = new MediaVault();
        mediaVault.setName(originalFile.getName());
        mediaVault.setPath(vaultFile.getPath());
        mediaVault.setFolderName(vaultFile.getParentFile().getName());
        mediaVault.setFolderPath(vaultFile.getParentFile().getPath());

        mediaVault.setOriginalName(originalFile.getName());
        mediaVault.setOriginalPath(originalFile.getPath());
        mediaVault.setOriginalFolderName(originalFile.getParentFile().getName());
        mediaVault.setOriginalFolderPath(originalFile.getParentFile().getPath());
        mediaVault.setOriginalExtension(FileUtils.getFileExtension(originalFile));

        mediaVault.setCreatedTime(System.currentTimeMillis());
        mediaVault.setType(mediaObj.isVideo() ? 1 : 0);
        return mediaVault;
    }

    /**
     * A leading dot is dropped and, when there is an underscore, only the second segment is kept:
     * .a_b and a_b_c both yield b before decoding. For a_, split drops the empty part, index 1
     * throws, the error is printed, and a_ is decoded whole.
     */
    public static String extractOriginalName(String hiddenName) {
        //remove . if existing
        if (hiddenName.startsWith(".")) {
            hiddenName = hiddenName.substring(1);
        }

        if (hiddenName.contains("_")) {
            try {
                hiddenName = hiddenName.split("_")[1];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return MediaIndex.decodeFilename(hiddenName);
    }

    /**
     * Folder names carry only the dot and the encoded path, with no prefix segment.
     */
    public static String extractOriginalFolderPath(String hiddenFolderName) {
        if (hiddenFolderName.startsWith(".")) {
            hiddenFolderName = hiddenFolderName.substring(1);
        }
        return MediaIndex.decodeFilename(hiddenFolderName);
    }

    public static MediaObj parseMediaObj(File hiddenFile) {
        return MediaIndex.readEntry(hiddenFile);
    }

    public static String toHiddenFileName(File originalFile, boolean isVideo) {
        // Only the name is hashed; isVideo does not change the result.
        return "." + MediaIndex.hashName(originalFile.getName());
    }

    public static String toHiddenName(String originalFolderPath) {
        return "." + MediaIndex.hashName(originalFolderPath);
    }

    /**
     * Reads the prefix before the first underscore, after any leading dot, and treats the file as
     * video when it decodes to 1, the same code createMediaVault uses for video. Names without an
     * underscore never count as video.
     */
    public static boolean isVideoName(String name) {
        if (!name.contains("_")) return false;
        String bareName = name.startsWith(".") ? name.substring(1) : name;
        String prefix = bareName.split("_")[0];
        return TextUtils.equals(MediaIndex.decodeFilename(prefix), String.valueOf(1));
    }

    public static void removeIndexEntries(List<MediaVault> mediaVaultList) {
        MediaIndex.removeEntries(mediaVaultList);
    }

    public static void insertMediaObjs(List<MediaObj> mediaObjs) {
        MediaIndex.saveEntries(mediaObjs);
    }

    /**
     * When the root folder is missing, this does nothing and leaves the first-use flag set.
     * Records go to the repository only when at least one was found and the repository exists;
     * once the root exists, the flag is cleared either way.
     */
    public static void scanAndImportVault(Context context) {
        File rootDir = new File(vaultRootPath);
        if (rootDir.exists()) {
            List<MediaVault> mediaVaultList = new ArrayList<>();
            // Only readable subdirectories are scanned; loose files at the root are skipped.
            File[] fileList = rootDir.listFiles(dir -> dir.isDirectory() && dir.canRead());
            if (fileList != null && fileList.length > 0) {
                for (File f : fileList) {
                    scanFolder(f, mediaVaultList);
                }
            }
            Logger.logError("scanAndInsertAlreadyData - mediaVaultList: " + mediaVaultList.size());

            if (!AppUtils.isEmpty(mediaVaultList)) {
                VaultRepository vaultRepository = DatabaseManager.getInstance().getVaultRepository();
                if (vaultRepository != null) {
                    vaultRepository.insertAll(mediaVaultList);
                }
            }
            PreferenceStore.setFirstTimeUseApp(context, false);
        }
    }

    private static void scanFolder(File folder, List<MediaVault> mediaVaultList) {
        if (folder != null) {
            File[] files = folder
                    .listFiles(f -> f.isFile() && f.canRead());
            if (files != null && files.length > 0) {
                // Any exception stops the rest of this folder, but records already added stay in
                // the list for insertion.
                try {
                    File hiddenFile;
                    MediaObj mediaObj;
                    File originalFile;
                    String folderHash = folder.getName();
                    String originalFilename;
                    // The fallback folder comes from the hidden folder name; an index entry, when
                    // present, replaces it with the parent of the entry's recorded path.
                    String originalFolderPath = extractOriginalFolderPath(folderHash);

                    for (File f : files) {
                        hiddenFile = f;

                        mediaObj = parseMediaObj(hiddenFile);
                        if (mediaObj != null) {
                            originalFolderPath = new File(mediaObj.getPath()).getParentFile().getPath();
                        }

                        originalFilename = mediaObj != null ? mediaObj.getName() : extractOriginalName(hiddenFile.getName());
                        originalFile = new File(originalFolderPath, originalFilename);

                        // The type from the name prefix is the fallback; the index entry's video
                        // flag overrides it.
                        int type = isVideoName(hiddenFile.getName()) ? 1 : 0;
                        if (mediaObj != null) {
                            type = mediaObj.isVideo() ? 1 : 0;
                        }

                        Logger.logDebug("\noriginalFilename: " + originalFilename + "\noriginalFolderPath: " + originalFolderPath);

                        MediaVault mediaVault = new MediaVault();
                        mediaVault.setName(originalFilename);
                        // Path and folder point at the hidden file as stored, while the original
                        // fields point to where the file came from.
                        mediaVault.setPath(f.getPath());
                        mediaVault.setFolderName(hiddenFile.getParentFile().getName());
                        mediaVault.setFolderPath(hiddenFile.getParentFile().getPath());
                        mediaVault.setOriginalName(originalFile.getName());
                        mediaVault.setOriginalPath(originalFile.getPath());
                        mediaVault.setOriginalFolderName(originalFile.getParentFile().getName());
                        mediaVault.setOriginalFolderPath(originalFile.getParentFile().getPath());
                        mediaVault.setOriginalExtension(FileUtils.getFileExtension(originalFile));
                        // The created time is the time of the scan, not the file's own time.
                        mediaVault.setCreatedTime(System.currentTimeMillis());
                        mediaVault.setType(type);
                        mediaVaultList.add(mediaVault);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
