/*
 * Holds one media entry (media id, paths, MIME type, title, date, size, duration, and selection
 * and video flags) and carries it between components as a Parcelable. writeToParcel writes the
 * fields, and CREATOR rebuilds them through the Parcel constructor. For that to work, both methods
 * must handle the fields in exactly the same order and with the same types. Setters fill the entry
 * after the no-argument constructor, and getUri turns the stored media id into a content URI.
 */
package com.drabeno.collageeditor.model.res;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

/**
 * Media entry passed between screens as a Parcelable; every field round-trips through the
 * parcel.
 */
public class AppMediaItemRes implements Parcelable {


    protected String mediaId;//存放媒体库uri的id
    public String path;
    protected String thumbPath;
    protected String mimeType;
    protected String title;
    protected long dateAdded;
    /**
     * Stays null unless a parcel supplies a value; no shown setter assigns it.
     */
    protected String localData = null;
    protected int width;
    protected int height;
    protected long duration;
    /**
     * Only isVideo has an explicit initializer; selected also starts false as a Java default for
     * boolean fields.
     */
    protected boolean selected, isVideo = false;

    public AppMediaItemRes() {
    }

    /**
     * Reads fields in the exact order writeToParcel writes them: mediaId, title, selected, path,
     * thumbPath, mimeType, dateAdded, localData, width, height, isVideo, duration. Inserting or
     * reordering a field on one side only shifts every later read onto the wrong bytes.
     */
    protected AppMediaItemRes(Parcel in) {
        mediaId = in.readString();
        title = in.readString();
        // Booleans travel as single bytes; any non-zero byte reads back as true, matching the 1 or
        // 0 written in writeToParcel.
        selected = in.readByte() != 0;
        path = in.readString();
        thumbPath = in.readString();
        mimeType = in.readString();
        dateAdded = in.readLong();
        localData = in.readString();
        width = in.readInt();
        height = in.readInt();
        isVideo = in.readByte() != 0;
        duration = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order here defines the parcel layout the Parcel constructor depends on. Flags are
     * ignored because every field is a primitive or a String.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mediaId);
        dest.writeString(title);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeString(path);
        dest.writeString(thumbPath);
        dest.writeString(mimeType);
        dest.writeLong(dateAdded);
        dest.writeString(localData);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeByte((byte) (isVideo ? 1 : 0));
        dest.writeLong(duration);
    }

    /**
     * Android looks up this static field by name to recreate entries from a parcel, including
     * arrays of them through newArray.
     */
    public static final Creator<AppMediaItemRes> CREATOR = new Creator<AppMediaItemRes>() {
        @Override
        public AppMediaItemRes createFromParcel(Parcel in) {
            return new AppMediaItemRes(in);
        }

        @Override
        public AppMediaItemRes[] newArray(int size) {
            return new AppMediaItemRes[size];
        }
    };

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }


    public Uri getUri() {
        return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaId);
    }



    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }


    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

}
