/*
 * Plain data holder for one album: its name, path, originalPath, int type, and the MediaVault
 * items it contains, which can be added one at a time or replaced as a whole list.
 */
package com.studio.vault.data.models;

import java.util.ArrayList;
import java.util.List;

public class AlbumVault {
    private String name;
    private String path;
    private String originalPath;
    private int type;
    private List<MediaVault> mediaVaultList;

    /**
     * The list is created lazily on the first add, so getMediaVaultList returns null until either
     * an add or setMediaVaultList has run, and callers must check for null.
     */
    public void addMediaVault(MediaVault mediaVault) {
        if (mediaVaultList == null) {
            mediaVaultList = new ArrayList<>();
        }
        mediaVaultList.add(mediaVault);
    }

    public List<MediaVault> getMediaVaultList() {
        return mediaVaultList;
    }

    public String getName() {
        return name;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getPath() {
        return path;
    }

    public int getType() {
        return type;
    }

    public void setMediaVaultList(List<MediaVault> mediaVaultList) {
        this.mediaVaultList = mediaVaultList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setType(int type) {
        this.type = type;
    }
}
