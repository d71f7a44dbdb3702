/*
 * Helpers for the vault's background-image folder: listing the files stored there, resolving the
 * saved unlock background to a bundled drawable or a file path, copying a file into the folder
 * under a hashed name, and hashing security answers. A background whose name starts with
 * "resource_" refers to a drawable; any other value is treated as a file path.
 */
package com.studio.vault.io;

import android.content.Context;
import android.os.Environment;

import app.util.Logger;
import app.util.media.MediaFileHelper;

import com.studio.vault.prefs.PreferenceStore;
import com.studio.vault.util.AppUtils;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VaultFiles {

    public static final String vaultDirectory = Environment.getExternalStorageDirectory()
            + "/.PrivateGalleryVault/.VGhlbWVCYWNrZ3JvdW5kcw==";

    /**
     * background must not be null. A value without the prefix is returned unchanged as a path.
     */
    public static Object resolveBackground(Context context, String background) {
        if (background.startsWith("resource_")) {
            // substring(9) drops exactly the nine characters of "resource_", so "resource_bg1"
            // gives "bg1".
            return AppUtils.getDrawableByName(context, background.substring(9));
        }
        return background;
    }

    public static String answerKey(int question, String answer) {
        // Lowercasing makes the key case-insensitive. For example, question 1 and "Rex" hash
        // "1-rex". trim runs on the joined string, so it removes only trailing whitespace
        // from answer.
        return app.util.AppUtils.md5((question + "-" + answer.toLowerCase()).trim());
    }

    /**
     * Creates the folder if it is missing. listFiles returns entries in no set order, so the
     * reversal only inverts whatever order it gave. Errors return an empty list.
     */
    public static List<String> listVaultFiles() {
        try {
            // Keeps only readable entries, folders as well as files.
            FileFilter filter = File::canRead;

            final File file = new File(vaultDirectory);
            if (!file.exists()) file.mkdirs();
            final File[] files = file.listFiles(filter);
            final List<String> result = new ArrayList<>();
            if (files != null) {
                for (File f: files) {
                    result.add(f.getPath());
                }
            }
            Collections.reverse(result);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * Unlike resolveBackground, a missing background file resets the stored preference to
     * "resource_bg1". This call still returns the old path, so the default takes effect on the
     * next call.
     */
    public static Object getBackground(Context context) {
        final String unlockBackground = PreferenceStore.getUnlockBackground(context);
        if (unlockBackground.startsWith("resource_")) {
            return AppUtils.getDrawableByName(context, unlockBackground.substring(9));
        }
        try {
            if (!new File(unlockBackground).exists()) PreferenceStore.setUnlockBackground(context,
                    "resource_bg1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return unlockBackground;
    }

    public static boolean encryptFile(Context context, File from) {
        try {
            final File dir = new File(vaultDirectory);
            // Copies the file into the vault folder under the MD5 of its name and returns the
            // copy's execute result, or false if anything throws.
            return new MediaFileHelper().prepareCopy(
                    context,
                    from,
                    dir.getPath(),
                    MediaIndex.hashName(from.getName())
            ).execute();
        } catch (Exception e) {
            Logger.logException(e);
        }
        return false;
    }

}
