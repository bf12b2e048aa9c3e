/*
 * Drives the My music screen end to end under Robolectric. Folders are stored through DBHelper
 * before the screen is built, so it lists them. Taps on the fixed entries and on each list row are
 * then checked against the activity they start and the extra it carries. A folder is added through
 * the New folder dialog, and all but the first folder are deleted through the manage screen; a
 * newly built screen confirms what remains. Last, local music is tapped before and after storage
 * permission is granted, a content provider answers the media store query with one row, and
 * tapping that row must start playback.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.baselocalmusic.freeplayer.ui.activities.LocalMainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import sunday.freemusicplayeryoutube.floatingtubeplayer.activity.FolderActivity;
import sunday.freemusicplayeryoutube.floatingtubeplayer.activity.ManageListActivity;
import sunday.freemusicplayeryoutube.floatingtubeplayer.activity.MyMusicActivity;
import sunday.freemusicplayeryoutube.floatingtubeplayer.activity.NewArtistListActivity;
import sunday.freemusicplayeryoutube.floatingtubeplayer.activity.TopListActivity;
import sunday.freemusicplayeryoutube.floatingtubeplayer.database.local.DBHelper;
import sunday.freemusicplayeryoutube.floatingtubeplayer.database.local.bean.Folder;
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.ArtistBean;

/** My music opens the kept lists, makes and deletes folders and plays device audio. */
public class MyMusicTest extends ListScreenTest {

    /**
     * Builds a folder of the given kind and stores it with DBHelper.createUserFolder, returning
     * whatever that call returns. The test calls it before building MyMusicActivity so that the
     * rows exist when the screen first loads.
     */
    static Folder folder(String name, String type, String dbType, String uniqueId) {
        Folder folder = new Folder();
        folder.setFolder_name(name);
        folder.setFolder_type(type);
        folder.setDb_type(dbType);
        folder.setUnique_id(uniqueId);
        return DBHelper.createUserFolder(folder);
    }

    /**
     * Reads the ARG_FOLDER extra from the intent that started(type) returns for the activity of
     * the given type.
     */
    private Folder opened(Class<? extends Activity> type) {
        return started(type).getParcelableExtra("ARG_FOLDER");
    }

    /**
     * Collects the playlist_name text of each rv_playlist row in adapter order, so one list
     * comparison checks both which folders are shown and their order.
     */
    static List<String> names(View root) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows(root, R.id.rv_playlist); i++) {
            names.add(text(root, R.id.rv_playlist, i, R.id.playlist_name));
        }
        return names;
    }

    /** Types the name into the New folder dialog and presses OK. */
    private void newFolder(View root, String name) {
        click(root, R.id.rl_create_folder);
        // The dialog is taken as the latest one shown, so this relies on the click having opened
        // it right away.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0)).setText(name);
        // The name is typed into the first child of the dialog's custom frame before OK is
        // pressed. Idling the main looper then runs any posted work, so the toast or the new row
        // is visible to the caller.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void opensKeptListsManagesFoldersAndPlaysDeviceAudio() throws Exception {
        // Each folder type decides where its row opens. A user folder opens FolderActivity. A
        // database folder opens TopListActivity with its unique id. A YouTube folder opens
        // NewArtistListActivity with an artist whose id is the unique id. The asserts below check
        // each case.
        folder("Road trip", "FOLDER_TYPE_USER", null, null);
        folder("Pop", "FOLDER_TYPE_DATABASE", "genres", "pop");
        folder("Nova Lane", "FOLDER_TYPE_YOUTUBE", "artist", "nova_lane");
        MyMusicActivity screen = Robolectric.buildActivity(MyMusicActivity.class).setup().get();
        View root = root(screen);
        // Rows come out in the order the folders were stored.
        assertEquals(List.of("Road trip", "Pop", "Nova Lane"), names(root));
        click(root, R.id.rl_recently);
        assertEquals("Recently played", opened(FolderActivity.class).getFolder_name());
        click(root, R.id.rl_my_favorite);
        assertEquals("Favorites \u2665", opened(FolderActivity.class).getFolder_name());
        row(root, R.id.rv_playlist, 0).performClick();
        assertEquals("Road trip", opened(FolderActivity.class).getFolder_name());
        row(root, R.id.rv_playlist, 1).performClick();
        assertEquals("pop", opened(TopListActivity.class).getUnique_id());
        row(root, R.id.rv_playlist, 2).performClick();
        assertEquals("nova_lane", started(NewArtistListActivity.class).<ArtistBean>getParcelableExtra("artist").getId());

        // A name of only spaces is refused with a toast. The list stays at three rows, which the
        // next assert confirms by counting four after Gym.
        newFolder(root, "  ");
        assertEquals("Please enter a folder name", ShadowToast.getTextOfLatestToast());
        newFolder(root, "Gym");
        assertEquals(List.of("Road trip", "Pop", "Nova Lane", "Gym"), names(root));

        // Edit: select all, untick the first, delete the others.
        click(root, R.id.btn_edit);
        ManageListActivity manage = open(ManageListActivity.class);
        click(root(manage), R.id.ll_select_all);
        // Tapping row 0 after select all unticks Road trip, so delete removes only Pop, Nova Lane
        // and Gym.
        click(row(root(manage), R.id.rv_playlist, 0), R.id.ll_item);
        click(root(manage), R.id.ll_delete);
        assertTrue(manage.isFinishing());
        // A newly built screen reads the stored folders again, which shows the deletion reached
        // the database and not just the manage screen's list.
        assertEquals(List.of("Road trip"), names(root(Robolectric.buildActivity(MyMusicActivity.class).setup().get())));

        // Local music asks for storage first; once granted it lists the device's audio and plays it.
        click(root, R.id.local_music);
        // The first tap only requests the permission, with request code 4545, and opens nothing.
        assertEquals(4545, shadowOf(screen).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // After the grant, a second tap opens LocalMainActivity.
        click(root, R.id.local_music);
        // The provider is registered under the media store authority before open builds
        // LocalMainActivity, so the song list's query reaches DeviceAudio.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new DeviceAudio());
        // Every data source gets a 60000 ms duration and no preparation delay, so the shadow
        // player can prepare and start at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        LocalMainActivity local = open(LocalMainActivity.class);
        ListView songs = local.findViewById(R.id.local_list);
        // The single DeviceAudio row gives exactly one song.
        assertEquals(1, songs.getAdapter().getCount());
        shadowOf(songs).performItemClick(0);
        ShadowLooper.idleMainLooper();
        // The activity's private player field is read by reflection to check that playback
        // started.
        assertTrue(ReflectionHelpers.<MediaPlayer>getField(local, "mMediaPlayer").isPlaying());
    }

    /** The device's media store with one song. */
    public static class DeviceAudio extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Returns the same single row whatever the query asks. The three values fill the requested
         * columns in order, so the query must ask for exactly three columns: MatrixCursor.addRow
         * rejects a row whose length differs from the column count.
         */
        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[]{7L, "Kitchen Radio", "Me"});
            return cursor;
        }
        /**
         * Writes change nothing and return null or 0.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }
}
