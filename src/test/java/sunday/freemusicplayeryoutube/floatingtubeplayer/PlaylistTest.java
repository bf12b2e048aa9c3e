/*
 * Opens TopListActivity for playlists of several types and checks the titles each one lists. It
 * also checks that tapping a row, or the play all and shuffle items, plays the expected queue, and
 * that save stores the playlist as a YouTube folder with the same songs. The titles helper starts
 * the screen from host, waits for rows, and keeps the screen in a field for the asserts that
 * follow. A second test checks that an intent carrying both the playlist and a folder, or neither,
 * closes the screen with an error toast.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import sunday.freemusicplayeryoutube.floatingtubeplayer.activity.TopListActivity;
import sunday.freemusicplayeryoutube.floatingtubeplayer.database.local.DBHelper;
import sunday.freemusicplayeryoutube.floatingtubeplayer.database.local.bean.Folder;
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.MusicBean;
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.PlaylistBean;

/** A playlist lists its songs, plays them and saves itself to My music. */
public class PlaylistTest extends ListScreenTest {

    /**
     * The screen last opened by titles or rebuilt by recreate; the asserts after each step read
     * from it.
     */
    private TopListActivity screen;

    /**
     * Builds a playlist titled Study Session, with any preloaded songs set as its song list.
     */
    static PlaylistBean playlist(String type, String id, MusicBean... preloaded) {
        PlaylistBean playlist = new PlaylistBean();
        playlist.setType(type);
        playlist.setId(id);
        playlist.setTitle("Study Session");
        playlist.setMusicBeanList(songs(preloaded));
        return playlist;
    }

    /** Opens the playlist from host and returns the titles it lists. */
    List<String> titles(PlaylistBean playlist) throws Exception {
        // Rows may arrive after the screen opens, so the helper waits for at least one before
        // reading the titles.
        TopListActivity.actionStart(host, playlist);
        screen = open(TopListActivity.class);
        View root = root(screen);
        waitFor(() -> rows(root, R.id.top_recycler_view) > 0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows(root, R.id.top_recycler_view); i++) {
            titles.add(text(root, R.id.top_recycler_view, i, R.id.tv_title));
        }
        return titles;
    }

    @Test
    public void listsPlaysAndSavesAPlaylist() throws Exception {
        // "search": the playlist's items, then those videos, from the YouTube stand-in.
        assertEquals(List.of("Paper Lanterns", "Satellite Heart", "Summer Static"),
                titles(playlist("search", "PLstubStudySession")));
        // The API's "PT3M20S" reads as the other lists' "3:20".
        assertEquals("3:20", text(root(screen), R.id.top_recycler_view, 0, R.id.tv_duration));
        // Tapping row 1 must play the second song with all three songs as the queue.
        row(root(screen), R.id.top_recycler_view, 1).performClick();
        List<MusicBean> songs = songs(song("sv000000001", ""), song("sv000000004", ""), song("sv000000008", ""));
        assertPlays(songs.get(1), songs);

        shadowOf(screen).clickMenuItem(R.id.action_save);
        // The saved playlist is read as the first folder returned by getFoldersToManage.
        Folder saved = DBHelper.getFoldersToManage().get(0);
        assertEquals("Study Session", saved.getFolder_name());
        assertEquals("FOLDER_TYPE_YOUTUBE", saved.getFolder_type());
        assertEquals(songs, DBHelper.getMusicListFromFolder(saved));
        // Play all starts at the first song of the same list.
        shadowOf(screen).clickMenuItem(R.id.action_play_all);
        assertPlays(songs.get(0), songs);
        shadowOf(screen).clickMenuItem(R.id.action_shuffle);
        assertShuffled(songs);

        // A database type reads its Firestore document; preloaded songs are shown as they are.
        assertEquals(List.of("Paper Lanterns", "Midnight Signal", "Golden Hour Drive"), titles(playlist("genres", "pop")));
        assertEquals(List.of("One"), titles(playlist("mood", "none", song("v1", "One"))));

        // Recreated, the screen's menu still reaches the list it restored.
        TopListActivity.actionStart(host, playlist("mood", "none", song("v1", "One")));
        // The activity is built from the same intent and then recreated, so the menu must act on
        // the list restored after recreation.
        screen = Robolectric.buildActivity(TopListActivity.class, started(TopListActivity.class)).setup().recreate().get();
        shadowOf(screen).clickMenuItem(R.id.action_play_all);
        assertPlays(song("v1", "One"), songs(song("v1", "One")));
    }

    @Test
    public void bothOrNeitherExtraIsAnError() {
        // The intent from actionStart carries the playlist. Adding ARG_FOLDER gives the both case,
        // and a bare intent gives the neither case.
        TopListActivity.actionStart(host, playlist("genres", "pop"));
        Intent both = shadowOf(app).getNextStartedActivity().putExtra("ARG_FOLDER", new Folder());
        for (Intent intent : List.of(both, new Intent(app, TopListActivity.class))) {
            // The toasts are reset on each pass, so the assert sees only the toast from that run.
            ShadowToast.reset();
            assertTrue(Robolectric.buildActivity(TopListActivity.class, intent).setup().get().isFinishing());
            assertEquals("Application Error", ShadowToast.getTextOfLatestToast());
        }
    }
}
