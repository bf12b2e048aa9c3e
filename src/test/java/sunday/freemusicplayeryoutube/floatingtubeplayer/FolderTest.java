/*
 * Tests the folder screen and the favourite and folder storage behind it. The first test fills a
 * user folder through DBHelper and opens FolderActivity on it. It then works through row taps, the
 * heart, the more dialog, play all, shuffle, delete and clear, and checks the queue, the database
 * and the list after each step. The second test hearts and saves songs from a TopListActivity
 * playlist, then clears DBHelper's static sHelper so that the database is opened again. It checks
 * the result in My music, the favourites folder and the hearts on a reopened playlist.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import sunday.freemusicplayeryoutube.floatingtubeplayer.activity.FolderActivity;
import sunday.freemusicplayeryoutube.floatingtubeplayer.activity.MyMusicActivity;
import sunday.freemusicplayeryoutube.floatingtubeplayer.activity.TopListActivity;
import sunday.freemusicplayeryoutube.floatingtubeplayer.database.local.DBHelper;
import sunday.freemusicplayeryoutube.floatingtubeplayer.database.local.bean.Folder;
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.MusicBean;
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.PlaylistBean;

/** A kept folder's songs, played, liked, added elsewhere and removed. */
public class FolderTest extends ListScreenTest {

    /**
     * Each song has only a video id and a title; the asserts compare them with lists read back
     * from the database and the queue, so those checks rest on MusicBean.equals.
     */
    private final MusicBean one = song("v1", "One");
    private final MusicBean two = song("v2", "Two");
    private final MusicBean three = song("v3", "Three");

    /** Opens the "more" dialog of the song in that row and returns its views. */
    private View more(View root, int position, Fragment songs) {
        // The row's more button opens a dialog fragment tagged dialog in the songs fragment's
        // child manager, and idling lets it attach before its view is read.
        click(row(root, R.id.rv_content, position), R.id.more);
        ShadowLooper.idleMainLooper();
        return ((DialogFragment) songs.getChildFragmentManager().findFragmentByTag("dialog")).getView();
    }

    @Test
    public void playsLikesMovesAndRemovesSongs() throws Exception {
        // trip is the folder under test, and gym is where the dialog copies a song.
        Folder trip = MyMusicTest.folder("Road trip", "FOLDER_TYPE_USER", null, null);
        Folder gym = MyMusicTest.folder("Gym", "FOLDER_TYPE_USER", null, null);
        for (MusicBean song : songs(one, two, three)) DBHelper.addMusicToFolder(trip, song);
        FolderActivity.actionStart(host, trip);
        FolderActivity screen = open(FolderActivity.class);
        View root = root(screen);
        Fragment songs = screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Three songs give three rows, so this list has no footer row.
        assertEquals(3, rows(root, R.id.rv_content));
        assertEquals("Two", text(root, R.id.rv_content, 1, R.id.title_tv));

        // Tapping a row plays that song with the whole folder as the queue.
        click(row(root, R.id.rv_content, 1), R.id.ll_root);
        assertPlays(two, songs(one, two, three));
        // iv_down on a row marks its song as a favourite in the database.
        click(row(root, R.id.rv_content, 1), R.id.iv_down);
        assertTrue(DBHelper.isFavoriteVideo(two));

        // More offers Favorites and the user's folders; in a folder it also deletes.
        View dialog = more(root, 1, songs);
        assertEquals("Gym", text(dialog, R.id.rv_content, 2, R.id.tv_music_name));
        // Picking Gym copies the song there; trip still holds it until the delete below.
        click(row(dialog, R.id.rv_content, 2), R.id.itemLayout);
        assertEquals(songs(two), DBHelper.getMusicListFromFolder(gym));
        // A new more dialog is opened, and tv_delete removes the song from this folder and its row
        // from the list.
        click(more(root, 1, songs), R.id.tv_delete);
        assertEquals(songs(one, three), DBHelper.getMusicListFromFolder(trip));
        assertEquals(2, rows(root, R.id.rv_content));
        // After the delete, Three moves up to row 1.
        assertEquals("Three", text(root, R.id.rv_content, 1, R.id.title_tv));

        shadowOf(screen).clickMenuItem(R.id.action_play_all);
        assertPlays(one, songs(one, three));
        // Shuffle plays a shuffled copy: a delete after it still removes the tapped row.
        do {
            // The loop repeats until the queue starts with three, the reverse of the list's order,
            // so deleting row 0 below shows that the list row, not the shuffled queue, picks the
            // song.
            shadowOf(screen).clickMenuItem(R.id.action_shuffle);
            assertShuffled(songs(one, three));
        } while (queue().get(0).equals(one));
        click(more(root, 0, songs), R.id.tv_delete);
        assertEquals(songs(three), DBHelper.getMusicListFromFolder(trip));
        assertEquals("Three", text(root, R.id.rv_content, 0, R.id.title_tv));
        // Clear empties both the list on screen and the folder in the database.
        shadowOf(screen).clickMenuItem(R.id.action_clear);
        assertEquals(0, rows(root, R.id.rv_content));
        assertTrue(DBHelper.getMusicListFromFolder(trip).isEmpty());
        // Play all on the emptied folder plays nothing.
        shadowOf(screen).clickMenuItem(R.id.action_play_all);
        // Each earlier assertPlays took its service start off the queue of starts, so a null here
        // means the empty play all started nothing.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void favouritesAndFoldersAreKeptAcrossScreensAndRestarts() throws Exception {
        PlaylistBean mix = PlaylistTest.playlist("genres", "mix", one, two);
        TopListActivity.actionStart(host, mix);
        TopListActivity list = open(TopListActivity.class);
        // The heart on row 0 marks the first song as a favourite from the playlist screen.
        click(row(root(list), R.id.top_recycler_view, 0), R.id.iv_favorite);
        // Saving twice keeps one folder with each song once.
        shadowOf(list).clickMenuItem(R.id.action_save);
        shadowOf(list).clickMenuItem(R.id.action_save);

        // A new process opens the same database.
        ReflectionHelpers.setStaticField(DBHelper.class, "sHelper", null);
        // The saved playlist is the first folder to manage, with its songs in playlist order.
        List<Folder> kept = DBHelper.getFoldersToManage();
        assertEquals(songs(one, two), DBHelper.getMusicListFromFolder(kept.get(0)));
        View my = root(Robolectric.buildActivity(MyMusicActivity.class).setup().get());
        // Only one folder name shows, although action_save ran twice.
        assertEquals(List.of("Study Session"), MyMusicTest.names(my));
        // rl_my_favorite opens the favourites folder, which holds only the song hearted earlier.
        click(my, R.id.rl_my_favorite);
        View favourites = root(open(FolderActivity.class));
        assertEquals(1, rows(favourites, R.id.rv_content));
        assertEquals("One", text(favourites, R.id.rv_content, 0, R.id.title_tv));

        // The heart shows where it was set; unsetting it empties Favorites.
        TopListActivity.actionStart(host, mix);
        View root = root(open(TopListActivity.class));
        CheckBox heart = row(root, R.id.top_recycler_view, 0).findViewById(R.id.iv_favorite);
        assertTrue(heart.isChecked());
        assertFalse(((CheckBox) row(root, R.id.top_recycler_view, 1).findViewById(R.id.iv_favorite)).isChecked());
        // performClick turns the heart off, which removes the song from Favorites.
        heart.performClick();
        assertTrue(DBHelper.getMusicListFromFolder(DBHelper.getFavoriteFolder()).isEmpty());
    }
}
