/*
 * Holds a media file's name, its path and whether it is a video. Within this class, the
 * constructor is the only place that sets them.
 */
package com.studio.vault.data.models;

/**
 * A media file picked for hiding. MediaIndex stores it with Gson, so the field names are the keys
 * of its index entry.
 */
public class MediaObj {
    private String name;
    private String path;
    private boolean isVideo;

    public MediaObj(String name, String path, boolean isVideo) {
        this.name = name;
        this.path = path;
        this.isVideo = isVideo;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public boolean isVideo() {
        return isVideo;
    }
}
