/*
 * Holds one video's fields behind getters and setters, flattened to a Parcel field by field and
 * rebuilt from one in the same order; albumId and video have setters and travel in the parcel but
 * no getter reads them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One video as the screens hand it on: a Parcelable for "EXTRA_TRACK" and a Serializable for the
 * player's "Data" list. The name is the title.
 */
public class Track implements Parcelable, Serializable {

    /**
     * Every field is a String or a boolean, so default serialization covers the whole object for
     * the "Data" list.
     */
    private String id;
    private String title;
    private String type;
    private String path;
    private String channelId;
    private String channelTitle;
    private String thumbnailURL;
    private String publisgedAt;
    private String duration;
    private String albumId;
    private boolean video;

    public Track() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; a field added to one must go in the same
     * place in the other, or every later field shifts.
     */
    protected Track(Parcel in) {
        id = in.readString();
        title = in.readString();
        type = in.readString();
        path = in.readString();
        channelId = in.readString();
        channelTitle = in.readString();
        thumbnailURL = in.readString();
        publisgedAt = in.readString();
        duration = in.readString();
        albumId = in.readString();
        // The boolean crosses as a byte: 1 for true, 0 for false, and any non-zero byte reads back
        // true.
        video = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(type);
        dest.writeString(path);
        dest.writeString(channelId);
        dest.writeString(channelTitle);
        dest.writeString(thumbnailURL);
        dest.writeString(publisgedAt);
        dest.writeString(duration);
        dest.writeString(albumId);
        dest.writeByte((byte) (video ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 as no field holds a file descriptor.
        return 0;
    }

    /**
     * Android finds this creator by the field name CREATOR when it unparcels an EXTRA_TRACK.
     */
    public static final Creator<Track> CREATOR = new Creator<Track>() {
        @Override
        public Track createFromParcel(Parcel in) {
            return new Track(in);
        }

        @Override
        public Track[] newArray(int size) {
            return new Track[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public void setChannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }

    public String getThumbnailURL() {
        return thumbnailURL;
    }

    public void setThumbnailURL(String thumbnailURL) {
        this.thumbnailURL = thumbnailURL;
    }

    public String getPublisgedAt() {
        return publisgedAt;
    }

    public void setPublisgedAt(String publisgedAt) {
        this.publisgedAt = publisgedAt;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }
}
