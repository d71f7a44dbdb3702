/*
 * Keeps one index file in the vault root that maps each hidden media file back to its MediaObj
 * metadata. saveEntries and removeEntries read and decode the whole file, change the JSON in
 * memory, then re-encode it and write the whole file back. readEntry looks up a single entry by
 * the hidden file's folder name and file name. Base64 failures fall back to the raw input, and
 * JSON errors are logged and swallowed, so callers get null or no change instead of an exception.
 * Only writeFile is synchronized, so callers that save and remove from different threads must
 * order those calls themselves.
 */
package com.studio.vault.io;

import android.text.TextUtils;
import android.util.Base64;

import app.util.JsonUtil;
import app.util.Logger;

import com.google.gson.Gson;

import com.studio.vault.data.models.MediaObj;
import com.studio.vault.data.models.MediaVault;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;

import org.json.JSONObject;

// The index file holds Base64-encoded JSON: folder name -> file name -> media entry.
class MediaIndex {

    final static String indexPath = VaultScanner.vaultRootPath + "/.dd65f1783a2136e8cb3b9bfdeaabfb05";

    /**
     * The "--" in a stored name is turned back into "/" before decoding, for example "ab--cd"
     * becomes "ab/cd". If decoding throws, the input is returned unchanged.
     */
    static String decodeFilename(String encodedName) {
        String decoded;
        try {
            byte[] base64decoded = Base64.decode(encodedName.replaceAll("--", "/"), Base64.DEFAULT);
            decoded = new String(base64decoded);
        } catch (Exception e) {
            e.printStackTrace();
            decoded = encodedName;
        }
        return decoded;
    }

    private static String decodeBase64(String base64Str) {
        String decoded;
        try {
            byte[] base64decoded = Base64.decode(base64Str, Base64.DEFAULT);
            decoded = new String(base64decoded);
        } catch (Exception e) {
            e.printStackTrace();
            decoded = base64Str;
        }
        return decoded;
    }

    /**
     * VaultFiles.encryptFile uses this hash as the name of the copied file.
     */
    static String hashName(String filename) {
        return app.util.AppUtils.md5(filename);
    }

    private static String encodeBase64(String text) {
        String encoded;
        try {
            // Base64.DEFAULT wraps its output with line breaks. readFile joins lines with no
            // separator, which removes those breaks again, and the joined text still decodes.
            byte[] base64encoded = Base64.encode(text.trim().getBytes(), Base64.DEFAULT);
            encoded = new String(base64encoded);
        } catch (Exception e) {
            e.printStackTrace();
            encoded = text;
        }
        return encoded;
    }

    /**
     * Creates the file and any missing parent folders on first use, so later reads see an empty
     * file instead of failing. An IOException during creation is only printed.
     */
    private static File getIndexFile() {
        final File file = new File(indexPath);
        if (!file.exists()) {
            try {
                file.getParentFile().mkdirs();
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * Expects the hidden copy: the name of its parent folder and its own name are used directly as
     * the two keys. Returns null when the index is empty, when either key is missing, or when
     * parsing fails.
     */
    static MediaObj readEntry(File file) {
        String decoded = decodeBase64(readFile(getIndexFile()));
        if (!TextUtils.isEmpty(decoded)) {
            try {
                JSONObject index = new JSONObject(decoded);
                String parentHash = file.getParentFile().getName();
                String fileHash = file.getName();
                if (index.has(parentHash)) {
                    JSONObject parent = index.getJSONObject(parentHash);
                    if (parent.has(fileHash)) {
                        return JsonUtil.fromJson(parent.getJSONObject(fileHash).toString(), MediaObj.class);
                    }
                }
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
        return null;
    }

    /**
     * Lines are joined without separators, so every newline in the file is dropped. A file that
     * cannot be read gives "".
     */
    public static String readFile(File file) {
        try (BufferedReader br = new BufferedReader(new FileReader(file))) {
            StringBuilder text = new StringBuilder();

            String line;
            while ((line = br.readLine()) != null) {
                text.append(line);
            }
            return text.toString().trim();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Each MediaVault path is matched by its parent folder name and file name, the same two keys
     * readEntry uses, and paths with no entry are skipped. An empty index is left untouched;
     * otherwise the whole index is rewritten even if nothing matched.
     */
    static void removeEntries(List<MediaVault> files) {
        File indexFile = getIndexFile();
        String decoded = decodeBase64(readFile(indexFile));
        if (!TextUtils.isEmpty(decoded)) {
            try {
                JSONObject index = new JSONObject(decoded);
                for (MediaVault vault : files) {
                    File file = new File(vault.getPath());
                    String parentHash = file.getParentFile().getName();
                    String fileHash = file.getName();
                    if (index.has(parentHash) && index.getJSONObject(parentHash).has(fileHash)) {
                        try {
                            index.getJSONObject(parentHash).remove(fileHash);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                writeFile(indexFile, encodeBase64(index.toString()));
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
    }

    static void saveEntries(List<MediaObj> mediaObjs) {
        File indexFile = getIndexFile();
        String decoded = decodeBase64(readFile(indexFile));
        // An empty or missing index starts as a fresh object here, whereas removeEntries stops in
        // that case.
        if (TextUtils.isEmpty(decoded)) decoded = "{}";
        try {
            JSONObject index = new JSONObject(decoded);
            for (MediaObj mediaObj : mediaObjs) {
                File file = new File(mediaObj.getPath());
                // Both keys are computed by VaultScanner from the original path and folder of the
                // media, not taken from them directly.
                String parentHash = VaultScanner.toHiddenName(file.getParentFile().getAbsolutePath());
                String fileHash = VaultScanner.toHiddenFileName(file, mediaObj.isVideo());
                JSONObject parent = index.has(parentHash) ? index
                        .getJSONObject(parentHash) : new JSONObject();
                // put replaces any entry with the same key, so saving the same media twice keeps
                // only the latest data.
                parent.put(fileHash, new JSONObject(new Gson().toJson(mediaObj)));
                index.put(parentHash, parent);
            }
            writeFile(indexFile, encodeBase64(index.toString()));
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Synchronized on the class, so two writes cannot interleave. The content is trimmed and
     * written as UTF-8, replacing what the file held; errors are only printed.
     */
    public static synchronized void writeFile(File file, String content) {
        try {
            PrintWriter writer = new PrintWriter(file, "UTF-8");
            writer.write(content.trim());
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
