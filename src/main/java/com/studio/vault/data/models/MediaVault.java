/*
 * Record for one item in the vault, holding its current location (name, path, folderName,
 * folderPath), where it came from (the original* fields), createdTime and an int type. The empty
 * constructor leaves every reference null and both createdTime and type at 0. Being Parcelable
 * lets instances travel in a Bundle or Intent. writeToParcel and the Parcel constructor must
 * handle the same fields in the same order, and CREATOR is what Android uses to rebuild an
 * instance.
 */
package com.studio.vault.data.models;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaVault implements Parcelable {
    /**
     * Boxed Long, so an item can carry a null id. The parcel code writes it with writeValue to
     * keep that null.
     */
    private Long id;
    private String name;
    private String path;
    private String folderName;
    private String folderPath;
    private String originalPath;
    private String originalName;
    private String originalFolderName;
    private String originalFolderPath;
    private String originalExtension;
    private long createdTime;
    private int type;

    public MediaVault(Long id, String name, String path, String folderName, String folderPath, String originalPath, String originalName, String originalFolderName, String originalFolderPath, String originalExtension, long createdTime, int type) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.folderName = folderName;
        this.folderPath = folderPath;
        this.originalPath = originalPath;
        this.originalName = originalName;
        this.originalFolderName = originalFolderName;
        this.originalFolderPath = originalFolderPath;
        this.originalExtension = originalExtension;
        this.createdTime = createdTime;
        this.type = type;
    }

    public MediaVault() {
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public String getFolderName() {
        return folderName;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOriginalExtension() {
        return originalExtension;
    }

    public String getOriginalFolderName() {
        return originalFolderName;
    }

    public String getOriginalFolderPath() {
        return originalFolderPath;
    }

    public String getOriginalName() {
        return originalName;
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

    /**
     * Only type 1 counts as video. Type 0, the default from the empty constructor, and any other
     * value all return false.
     */
    public boolean isVideo() {
        return type == 1;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginalExtension(String originalExtension) {
        this.originalExtension = originalExtension;
    }

    public void setOriginalFolderName(String originalFolderName) {
        this.originalFolderName = originalFolderName;
    }

    public void setOriginalFolderPath(String originalFolderPath) {
        this.originalFolderPath = originalFolderPath;
    }

    public void setOriginalName(String originalName) {
        this.originalName = originalName;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value with its kind, so a null id survives the round trip; writeLong
        // would need a non-null primitive.
        dest.writeValue(this.id);
        dest.writeString(this.name);
        dest.writeString(this.path);
        dest.writeString(this.folderName);
        dest.writeString(this.folderPath);
        dest.writeString(this.originalPath);
        dest.writeString(this.originalName);
        dest.writeString(this.originalFolderName);
        dest.writeString(this.originalFolderPath);
        dest.writeString(this.originalExtension);
        // Adding a field means inserting it at the same position here and in the Parcel
        // constructor. Otherwise every later read shifts, for example a string would be read where
        // type was written.
        dest.writeLong(this.createdTime);
        dest.writeInt(this.type);
    }

    protected MediaVault(Parcel in) {
        // Reads follow the exact write order. readValue uses the class loader to rebuild either
        // the tagged Long or null.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.name = in.readString();
        this.path = in.readString();
        this.folderName = in.readString();
        this.folderPath = in.readString();
        this.originalPath = in.readString();
        this.originalName = in.readString();
        this.originalFolderName = in.readString();
        this.originalFolderPath = in.readString();
        this.originalExtension = in.readString();
        this.createdTime = in.readLong();
        this.type = in.readInt();
    }

    /**
     * Android's unparceling looks up this public static field by name. newArray supports arrays of
     * MediaVault.
     */
    public static final Creator<MediaVault> CREATOR = new Creator<MediaVault>() {
        @Override
        public MediaVault createFromParcel(Parcel source) {
            return new MediaVault(source);
        }

        @Override
        public MediaVault[] newArray(int size) {
            return new MediaVault[size];
        }
    };
}
