/*
 * Describes one media file on the device and makes it Parcelable, so it can pass between
 * components in an Intent or Bundle. The public constructor builds it from a media store query.
 * The Parcel constructor and writeToParcel must stay mirror images of each other, and CREATOR is
 * how Android rebuilds the object on the other side.
 */
package com.dordavel.channel.plugin.android.model.source.photopicker;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * An image or video on the device, as the photo picker lists it ([id] of the media store) and
 * hands it to the chat to upload. [duration] is in milliseconds, null for an image.
 */
public class FileItem implements Parcelable {
    private final long id;
    private final Uri uri;
    private final String name;
    /**
     * File size as a plain long.
     */
    private final long size;
    private final Long duration;

    public FileItem(long id, Uri uri, String name, long size, Long duration) {
        this.id = id;
        this.uri = uri;
        this.name = name;
        this.size = size;
        this.duration = duration;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing one order without
     * the other would shift every value after the change.
     */
    protected FileItem(Parcel in) {
        id = in.readLong();
        uri = in.readParcelable(Uri.class.getClassLoader());
        name = in.readString();
        size = in.readLong();
        // readValue pairs with writeValue, which stores a type tag, so a null duration for an
        // image comes back as null instead of 0.
        duration = (Long) in.readValue(Long.class.getClassLoader());
    }

    public long getId() {
        return id;
    }

    public Uri getUri() {
        return uri;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public Long getDuration() {
        return duration;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeParcelable(uri, flags);
        dest.writeString(name);
        dest.writeLong(size);
        // writeValue rather than writeLong, because duration is a nullable Long.
        dest.writeValue(duration);
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild FileItem objects from a Parcel.
     */
    public static final Creator<FileItem> CREATOR = new Creator<FileItem>() {
        @Override
        public FileItem createFromParcel(Parcel in) {
            return new FileItem(in);
        }

        @Override
        public FileItem[] newArray(int size) {
            return new FileItem[size];
        }
    };
}
