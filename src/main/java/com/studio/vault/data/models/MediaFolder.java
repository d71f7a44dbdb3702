/*
 * Mutable holder that pairs a folder name and path with its MediaObj list. The constructor stores
 * whatever list it is given, including null.
 */
package com.studio.vault.data.models;

import java.util.ArrayList;
import java.util.List;

public class MediaFolder {
    private String name;
    private String path;
    private List<MediaObj> mediaObjList;

    public MediaFolder(String name, String path, List<MediaObj> mediaObjList) {
        this.name = name;
        this.path = path;
        this.mediaObjList = mediaObjList;
    }

    /**
     * A null list is replaced with a new empty one and kept, so callers can add straight to the
     * returned list. setMediaObjList(null) brings back this lazy case.
     */
    public List<MediaObj> getMediaObjList() {
        if(mediaObjList == null) {
            mediaObjList = new ArrayList<>();
        }
        return mediaObjList;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public void setMediaObjList(List<MediaObj> mediaObjList) {
        this.mediaObjList = mediaObjList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
