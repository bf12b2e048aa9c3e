/*
 * Puts one lazily created SQLiteOpenHelper behind static methods, so callers never hold a helper
 * or a database. Each method opens the database through db(), runs one or two statements and maps
 * cursor rows onto Folder or MusicBean. Folders are found or inserted through createUserFolder,
 * which the history and favorite getters also use. Song writes key on the folder's row id, so a
 * Folder must come from createUserFolder, a special-folder getter or a query before songs go into
 * it. Duplicate songs are resolved by the table's UNIQUE constraint.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.database.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import sunday.freemusicplayeryoutube.floatingtubeplayer.app.AppContext;
import sunday.freemusicplayeryoutube.floatingtubeplayer.database.local.bean.Folder;
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.MusicBean;

/**
 * Local folders and their songs, in the SQLite database "music.db":
 * folders(_id, folder_name, folder_type, db_type, thumbnail, unique_id, create_time, update_time)
 * and songs(_id, folder_id, videoId, title, channelTitle, thumbnails, duration, viewCount,
 * currentRanks, previousRanks, date), one row per videoId in a folder.
 * History and favorites are user folders marked by the unique_id "HISTORY" / "FAVORITE", created
 * on first use. Songs are listed in insertion order, history with the latest played first.
 */
public class DBHelper extends SQLiteOpenHelper {

    private static final String FOLDERS = "folders";
    private static final String SONGS = "songs";
    private static final String HISTORY = "HISTORY";
    private static final String FAVORITE = "FAVORITE";
    /**
     * Its order matches the index reads in queryFolders; adding or moving a column means changing
     * both.
     */
    private static final String[] FOLDER_COLUMNS = {"_id", "folder_name", "folder_type", "db_type",
            "thumbnail", "unique_id", "create_time", "update_time"};
    /**
     * Its order matches the index reads in querySongs.
     */
    private static final String[] SONG_COLUMNS = {"videoId", "title", "channelTitle", "thumbnails",
            "duration", "viewCount", "currentRanks", "previousRanks", "date"};

    /**
     * Shared by all static methods; db() replaces it when the application context object differs.
     */
    private static DBHelper sHelper;
    private final Context mContext;

    private DBHelper(Context context) {
        // The file is opened on the first getWritableDatabase call, which runs onCreate when
        // music.db does not exist yet.
        super(context, "music.db", null, 1);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE folders (_id INTEGER PRIMARY KEY AUTOINCREMENT, folder_name TEXT,"
                + " folder_type TEXT, db_type TEXT, thumbnail TEXT, unique_id TEXT, create_time TEXT,"
                + " update_time TEXT)");
        // addMusicToFolder's CONFLICT_IGNORE relies on the UNIQUE (folder_id, videoId) pair.
        // folder_id has no foreign key, so deleteFolder removes songs itself.
        db.execSQL("CREATE TABLE songs (_id INTEGER PRIMARY KEY AUTOINCREMENT, folder_id INTEGER NOT NULL,"
                + " videoId TEXT NOT NULL, title TEXT, channelTitle TEXT, thumbnails TEXT, duration TEXT,"
                + " viewCount TEXT, currentRanks TEXT, previousRanks TEXT, date TEXT,"
                + " UNIQUE (folder_id, videoId))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The helper is rebuilt when the application context changes, e.g. between test runs.
     */
    private static synchronized SQLiteDatabase db() {
        // synchronized lets one thread at a time check and replace sHelper, so concurrent first
        // calls share one helper.
        Context context = AppContext.getAppContext();
        if (sHelper == null || sHelper.mContext != context) {
            sHelper = new DBHelper(context);
        }
        // SQLiteOpenHelper keeps the opened database and returns it on later calls, so calling
        // db() for each statement does not reopen the file.
        return sHelper.getWritableDatabase();
    }

    /**
     * Every stored folder except history and favorites, oldest first.
     */
    public static List<Folder> getFoldersToManage() {
        // The IS NULL branch is needed because NOT IN gives NULL, not true, for a null unique_id,
        // which would drop every ordinary folder.
        return queryFolders("unique_id IS NULL OR unique_id NOT IN (?, ?)", HISTORY, FAVORITE);
    }

    /**
     * Deletes the folder and its songs.
     */
    public static void deleteFolder(Folder folder) {
        String[] args = {String.valueOf(folder.getId())};
        // Without this delete the folder's songs would stay behind, since no foreign key removes
        // them with the folder row.
        db().delete(SONGS, "folder_id = ?", args);
        db().delete(FOLDERS, "_id = ?", args);
    }

    /**
     * The first listed song of the folder, or null when it has none.
     */
    public static MusicBean getOneMusicFromFolder(Folder folder) {
        // LIMIT 1 with the folder's order gives the oldest song, or the latest played one for
        // history.
        List<MusicBean> list = querySongs(folder, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Stores the folder and returns it with its row id. A folder with the same db_type and
     * unique_id (without unique_id: the same name) is stored once; saving it again returns the
     * stored one.
     */
    public static Folder createUserFolder(Folder folder) {
        String uniqueId = folder.getUnique_id();
        // The IFNULL calls let a stored null compare equal to '', and nonNull turns null arguments
        // into ''. For example, a folder named Rock with no db_type matches a stored row (Rock,
        // NULL) but not (Rock, X).
        List<Folder> stored = queryFolders(
                (uniqueId != null ? "unique_id = ?" : "unique_id IS NULL AND IFNULL(folder_name, '') = ?")
                        + " AND IFNULL(db_type, '') = ?",
                uniqueId != null ? uniqueId : nonNull(folder.getFolder_name()), nonNull(folder.getDb_type()));
        if (!stored.isEmpty()) {
            // The stored row is returned, not the argument, so the argument's thumbnail and times
            // are never written over it.
            return stored.get(0);
        }
        ContentValues values = new ContentValues();
        values.put("folder_name", folder.getFolder_name());
        values.put("folder_type", folder.getFolder_type());
        values.put("db_type", folder.getDb_type());
        values.put("thumbnail", folder.getThumbnail());
        values.put("unique_id", uniqueId);
        values.put("create_time", folder.getCreate_time());
        values.put("update_time", folder.getUpdate_time());
        // insert returns the new row id, or -1 on failure, and that value becomes the folder's id.
        folder.setId(db().insert(FOLDERS, null, values));
        return folder;
    }

    public static void deleteAllVideo(Folder folder) {
        // The folder row stays; only its songs are removed.
        db().delete(SONGS, "folder_id = ?", new String[]{String.valueOf(folder.getId())});
    }

    public static Folder getHistoryFolder() {
        // Each call queries for this folder and inserts it on first use. Its unique_id, not its
        // name, identifies it.
        return getSpecialFolder(HISTORY, "Recently played");
    }

    /**
     * AddToPlaylistAdapter recognises this folder by its name.
     */
    public static Folder getFavoriteFolder() {
        return getSpecialFolder(FAVORITE, "Favorites \u2665");
    }

    public static void saveToFavorite(MusicBean bean) {
        addMusicToFolder(getFavoriteFolder(), bean);
    }

    public static void deleteFromFavorite(MusicBean bean) {
        deleteMusicFromFolder(getFavoriteFolder(), bean);
    }

    public static boolean isFavoriteVideo(MusicBean bean) {
        // Needs the favorites folder's id, so the first call also creates that folder.
        Cursor cursor = db().query(SONGS, new String[]{"_id"}, "folder_id = ? AND videoId = ?",
                new String[]{String.valueOf(getFavoriteFolder().getId()), bean.getVideoId()}, null, null, null);
        // True only when at least one row matched.
        boolean found = cursor.moveToFirst();
        cursor.close();
        return found;
    }

    /**
     * A song played again is moved to the top rather than added twice.
     */
    public static void saveToHistory(MusicBean bean) {
        Folder history = getHistoryFolder();
        // Delete then insert gives the song a new, higher _id, and history lists by _id DESC. For
        // example, playing A, then B, then A lists A before B.
        deleteMusicFromFolder(history, bean);
        addMusicToFolder(history, bean);
    }

    public static List<MusicBean> getMusicListFromFolder(Folder folder) {
        return querySongs(folder, null);
    }

    /**
     * A song already in the folder is left where it is.
     */
    public static void addMusicToFolder(Folder folder, MusicBean bean) {
        ContentValues values = new ContentValues();
        values.put("folder_id", folder.getId());
        values.put("videoId", bean.getVideoId());
        values.put("title", bean.getTitle());
        values.put("channelTitle", bean.getChannelTitle());
        values.put("thumbnails", bean.getThumbnails());
        values.put("duration", bean.getDuration());
        values.put("viewCount", bean.getViewCount());
        values.put("currentRanks", bean.getCurrentRanks());
        values.put("previousRanks", bean.getPreviousRanks());
        values.put("date", bean.getDate());
        // On a duplicate (folder_id, videoId) the new row is dropped, so the stored title,
        // thumbnails and other fields are kept, not updated.
        db().insertWithOnConflict(SONGS, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public static void deleteMusicFromFolder(Folder folder, MusicBean bean) {
        db().delete(SONGS, "folder_id = ? AND videoId = ?",
                new String[]{String.valueOf(folder.getId()), bean.getVideoId()});
    }

    private static Folder getSpecialFolder(String uniqueId, String name) {
        Folder folder = new Folder();
        // A unique_id with no db_type means createUserFolder matches this folder by unique_id and
        // an empty db_type.
        folder.setFolder_type("FOLDER_TYPE_USER");
        folder.setFolder_name(name);
        folder.setUnique_id(uniqueId);
        return createUserFolder(folder);
    }

    private static List<Folder> queryFolders(String selection, String... args) {
        // Sorted by _id, which is creation order.
        Cursor cursor = db().query(FOLDERS, FOLDER_COLUMNS, selection, args, null, null, "_id");
        List<Folder> folders = new ArrayList<>();
        while (cursor.moveToNext()) {
            Folder folder = new Folder();
            folder.setId(cursor.getLong(0));
            folder.setFolder_name(cursor.getString(1));
            folder.setFolder_type(cursor.getString(2));
            folder.setDb_type(cursor.getString(3));
            folder.setThumbnail(cursor.getString(4));
            folder.setUnique_id(cursor.getString(5));
            folder.setCreate_time(cursor.getString(6));
            folder.setUpdate_time(cursor.getString(7));
            folders.add(folder);
        }
        cursor.close();
        return folders;
    }

    private static List<MusicBean> querySongs(Folder folder, String limit) {
        // A null limit means no LIMIT clause.
        String order = HISTORY.equals(folder.getUnique_id()) ? "_id DESC" : "_id";
        Cursor cursor = db().query(SONGS, SONG_COLUMNS, "folder_id = ?",
                new String[]{String.valueOf(folder.getId())}, null, null, order, limit);
        List<MusicBean> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            MusicBean bean = new MusicBean();
            bean.setVideoId(cursor.getString(0));
            bean.setTitle(cursor.getString(1));
            bean.setChannelTitle(cursor.getString(2));
            bean.setThumbnails(cursor.getString(3));
            bean.setDuration(cursor.getString(4));
            bean.setViewCount(cursor.getString(5));
            bean.setCurrentRanks(cursor.getString(6));
            bean.setPreviousRanks(cursor.getString(7));
            bean.setDate(cursor.getString(8));
            list.add(bean);
        }
        cursor.close();
        return list;
    }

    private static String nonNull(String value) {
        // Used only for selection arguments, to match the IFNULL(..., '') columns.
        return value == null ? "" : value;
    }
}
