/*
 * Holds a channel's title, thumbnail, id and channel title as plain strings, and lets a channel
 * pass between components as a Parcelable.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.home;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeChannel implements Parcelable {

    String mTitle;
    String mThumbnail;
    String mChannelId;
    String mChannelTitle;

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getThumbnail() {
        return mThumbnail;
    }

    public void setThumbnail(String thumbnail) {
        mThumbnail = thumbnail;
    }

    public String getChannelId() {
        return mChannelId;
    }

    public void setChannelId(String channelId) {
        mChannelId = channelId;
    }

    public String getChannelTitle() {
        return mChannelTitle;
    }

    public void setChannelTitle(String channelTitle) {
        mChannelTitle = channelTitle;
    }

    /**
     * The empty constructor leaves every field null until the setters run.
     */
    public HomeChannel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Changing one order without the
     * other shifts every value into the wrong field.
     */
    protected HomeChannel(Parcel in) {
        mTitle = in.readString();
        mThumbnail = in.readString();
        mChannelId = in.readString();
        mChannelTitle = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTitle);
        dest.writeString(mThumbnail);
        dest.writeString(mChannelId);
        dest.writeString(mChannelTitle);
    }

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are among the contents.
        return 0;
    }

    /**
     * Android rebuilds instances from a Parcel through the static CREATOR, which calls the Parcel
     * constructor above.
     */
    public static final Creator<HomeChannel> CREATOR = new Creator<HomeChannel>() {
        @Override
        public HomeChannel createFromParcel(Parcel in) {
            return new HomeChannel(in);
        }

        @Override
        public HomeChannel[] newArray(int size) {
            return new HomeChannel[size];
        }
    };
}
