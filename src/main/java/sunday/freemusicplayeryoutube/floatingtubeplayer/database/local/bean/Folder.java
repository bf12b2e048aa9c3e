/*
 * Holds one folder record as plain fields with getters and setters and carries it between screens
 * as an Android Parcelable. writeToParcel writes the eight fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. BottomMoreDialog
 * passes a Folder this way as a Bundle argument, and CreateFolderDialog builds one with the empty
 * constructor before handing it to DBHelper.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.database.local.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A row of the local folders table. id is the row id, 0 while the folder is not stored.
 * folder_type is "FOLDER_TYPE_USER", "FOLDER_TYPE_DATABASE" or "FOLDER_TYPE_YOUTUBE"; db_type
 * names the source of a non-user folder ("artist", "genres", "mood", "search", ...).
 */
public class Folder implements Parcelable {

    private long id;
    private String folder_name;
    private String folder_type;
    private String db_type;
    private String thumbnail;
    private String unique_id;
    private String create_time;
    private String update_time;

    /**
     * Leaves id at 0 and every string null; callers fill in only what they need, as
     * CreateFolderDialog sets just the type and the name.
     */
    public Folder() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFolder_name() {
        return folder_name;
    }

    public void setFolder_name(String folder_name) {
        this.folder_name = folder_name;
    }

    public String getFolder_type() {
        return folder_type;
    }

    public void setFolder_type(String folder_type) {
        this.folder_type = folder_type;
    }

    public String getDb_type() {
        return db_type;
    }

    public void setDb_type(String db_type) {
        this.db_type = db_type;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getUnique_id() {
        return unique_id;
    }

    public void setUnique_id(String unique_id) {
        this.unique_id = unique_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    protected Folder(Parcel in) {
        id = in.readLong();
        folder_name = in.readString();
        folder_type = in.readString();
        db_type = in.readString();
        thumbnail = in.readString();
        unique_id = in.readString();
        create_time = in.readString();
        update_time = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor exactly, because a Parcel keeps no
        // field names; a field added on one side and not the other shifts every later read.
        dest.writeLong(id);
        dest.writeString(folder_name);
        dest.writeString(folder_type);
        dest.writeString(db_type);
        dest.writeString(thumbnail);
        dest.writeString(unique_id);
        dest.writeString(create_time);
        dest.writeString(update_time);
    }

    @Override
    public int describeContents() {
        // No field is a file descriptor, so no special content flags are reported.
        return 0;
    }

    /**
     * Parcelable requires this static field; Bundle.getParcelable uses it to rebuild a Folder by
     * calling the Parcel constructor.
     */
    public static final Creator<Folder> CREATOR = new Creator<Folder>() {
        @Override
        public Folder createFromParcel(Parcel in) {
            return new Folder(in);
        }

        @Override
        public Folder[] newArray(int size) {
            return new Folder[size];
        }
    };
}
