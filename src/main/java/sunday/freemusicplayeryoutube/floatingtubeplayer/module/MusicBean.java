/*
 * Holds one song in string fields and can be put in Intents and Bundles as a Parcelable. Identity
 * rests on videoId alone: equals and hashCode ignore title, rank and date, so sets and list
 * lookups treat two copies of the same video as one. The Parcel constructor reads the fields in
 * the same order writeToParcel writes them.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.module;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * One song. Field names are the JSON keys read by Gson and the Firestore mapping. Two beans are
 * equal when they have the same videoId, so the queue finds a song whichever list it came from.
 */
public class MusicBean implements Parcelable {

    private String videoId;
    private String title;
    private String channelTitle;
    private String thumbnails;
    private String duration;
    private String viewCount;
    private String currentRanks;
    private String previousRanks;
    private String date;

    /**
     * Firestore's toObject needs a public no-argument constructor to build beans before it sets
     * their fields.
     */
    public MusicBean() {
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public void setChannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }

    public String getThumbnails() {
        return thumbnails;
    }

    public void setThumbnails(String thumbnails) {
        this.thumbnails = thumbnails;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public String getCurrentRanks() {
        return currentRanks;
    }

    public void setCurrentRanks(String currentRanks) {
        this.currentRanks = currentRanks;
    }

    public String getPreviousRanks() {
        return previousRanks;
    }

    public void setPreviousRanks(String previousRanks) {
        this.previousRanks = previousRanks;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * instanceof also accepts subclasses. videoId values are compared with Objects.equals, so two
     * beans that both have a null videoId are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MusicBean)) return false;
        return Objects.equals(videoId, ((MusicBean) o).videoId);
    }

    @Override
    public int hashCode() {
        // Matches equals: the same videoId always gives the same hash, and a null videoId hashes
        // to 0.
        return Objects.hashCode(videoId);
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected MusicBean(Parcel in) {
        videoId = in.readString();
        title = in.readString();
        channelTitle = in.readString();
        thumbnails = in.readString();
        duration = in.readString();
        // Nine strings are read in order. Swapping two of these lines would silently put the title
        // into channelTitle, for example.
        viewCount = in.readString();
        currentRanks = in.readString();
        previousRanks = in.readString();
        date = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoId);
        dest.writeString(title);
        dest.writeString(channelTitle);
        dest.writeString(thumbnails);
        dest.writeString(duration);
        dest.writeString(viewCount);
        dest.writeString(currentRanks);
        dest.writeString(previousRanks);
        dest.writeString(date);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MusicBean> CREATOR = new Creator<MusicBean>() {
        @Override
        public MusicBean createFromParcel(Parcel in) {
            return new MusicBean(in);
        }

        @Override
        public MusicBean[] newArray(int size) {
            return new MusicBean[size];
        }
    };
}
