/*
 * Holds one artist, with its rank strings and songs, and can be put in Intents and Bundles as a
 * Parcelable. A Parcel carries no field names, so the Parcel constructor and writeToParcel must
 * keep the same field order. A new field has to go in at the same position in both. musicList is
 * written as a typed MusicBean list and read back through MusicBean.CREATOR.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.module;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A chart artist; field names are the JSON keys of the chart and artist caches.
 */
public class ArtistBean implements Parcelable {

    private String id;
    private String title;
    private String thumbnail;
    /**
     * View count and ranks stay strings, so no number parsing happens in this class.
     */
    private String viewCount;
    private String currentRanks;
    private String previousRanks;
    /**
     * Has no initial value. writeTypedList writes a null list as a marker, and
     * createTypedArrayList turns that marker back into null.
     */
    private List<MusicBean> musicList;

    public ArtistBean() {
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

    public String getViewCount() {
        return viewCount;
    }

    public String getCurrentRanks() {
        return currentRanks;
    }

    public String getPreviousRanks() {
        return previousRanks;
    }

    public List<MusicBean> getMusicList() {
        return musicList;
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected ArtistBean(Parcel in) {
        id = in.readString();
        title = in.readString();
        thumbnail = in.readString();
        viewCount = in.readString();
        currentRanks = in.readString();
        previousRanks = in.readString();
        musicList = in.createTypedArrayList(MusicBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(thumbnail);
        dest.writeString(viewCount);
        dest.writeString(currentRanks);
        dest.writeString(previousRanks);
        dest.writeTypedList(musicList);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are carried.
        return 0;
    }

    public static final Creator<ArtistBean> CREATOR = new Creator<ArtistBean>() {
        @Override
        public ArtistBean createFromParcel(Parcel in) {
            return new ArtistBean(in);
        }

        @Override
        public ArtistBean[] newArray(int size) {
            return new ArtistBean[size];
        }
    };
}
