/*
 * Describes a playlist plus its songs. TopListFragment.newInstance puts it into fragment arguments
 * and reads it back. type steers loading: "search" means id is a YouTube playlist id, and any
 * other value names the database document group the playlist lives under. A non-empty
 * musicBeanList means the songs are already known, so no fetch happens.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.module;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A playlist as stored in Firestore and in discover_us.json; field names are the JSON keys.
 * musicBeanList starts empty, so callers may call size() on it without a null check.
 */
public class PlaylistBean implements Parcelable {

    private String id;
    private String title;
    private String thumbnail;
    private String type;
    private String description;
    /**
     * count and both dates are plain strings, and nothing here parses them.
     */
    private String count;
    private String create_date;
    private String update_date;
    /**
     * Initialised here, so JSON or a Firestore document without this key still yields an empty
     * list rather than null.
     */
    private List<MusicBean> musicBeanList = new ArrayList<>();

    public PlaylistBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public String getCount() {
        return count;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getUpdate_date() {
        return update_date;
    }

    public void setUpdate_date(String update_date) {
        this.update_date = update_date;
    }

    public List<MusicBean> getMusicBeanList() {
        return musicBeanList;
    }

    /**
     * Replaces the list reference, not its contents.
     */
    public void setMusicBeanList(List<MusicBean> musicBeanList) {
        this.musicBeanList = musicBeanList;
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected PlaylistBean(Parcel in) {
        id = in.readString();
        title = in.readString();
        thumbnail = in.readString();
        type = in.readString();
        description = in.readString();
        count = in.readString();
        create_date = in.readString();
        update_date = in.readString();
        // Read as a new ArrayList. A list that was written as null comes back as null, replacing
        // the empty default.
        musicBeanList = in.createTypedArrayList(MusicBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(thumbnail);
        dest.writeString(type);
        dest.writeString(description);
        dest.writeString(count);
        dest.writeString(create_date);
        dest.writeString(update_date);
        dest.writeTypedList(musicBeanList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PlaylistBean> CREATOR = new Creator<PlaylistBean>() {
        @Override
        public PlaylistBean createFromParcel(Parcel in) {
            return new PlaylistBean(in);
        }

        @Override
        public PlaylistBean[] newArray(int size) {
            return new PlaylistBean[size];
        }
    };
}
