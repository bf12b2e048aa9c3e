/*
 * Drives the artist chart screen from launch to error. start builds an ArtistBean, launches
 * NewArtistListActivity from the shared host activity, and keeps the screen and its decor view in
 * fields that every later step reads. The first test checks the loaded list, the artist cache, the
 * queues set by play all and shuffle, the search intent and the folder that favorite saves. It
 * then restarts the screen for an unknown artist and for an unreachable server. The second test
 * seeds the cache and uses ago to move the screen's last request time back, which checks the
 * half-hour gate on pull to refresh.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import sunday.freemusicplayeryoutube.floatingtubeplayer.activity.NewArtistListActivity;
import sunday.freemusicplayeryoutube.floatingtubeplayer.activity.SearchActivity;
import sunday.freemusicplayeryoutube.floatingtubeplayer.database.local.DBHelper;
import sunday.freemusicplayeryoutube.floatingtubeplayer.database.local.bean.Folder;
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.ArtistBean;
import sunday.freemusicplayeryoutube.floatingtubeplayer.sp.SuperSp;

/** An artist's chart songs, played, searched for and kept in My music. */
public class ArtistChartTest extends ListScreenTest {

    /**
     * Both fields are replaced by each call to start, so later asserts and ago act on the screen
     * opened most recently.
     */
    private NewArtistListActivity screen;
    private View root;

    private void start(String id) {
        ArtistBean artist = new ArtistBean();
        artist.setId(id);
        artist.setTitle("Nova Lane");
        NewArtistListActivity.actionStart(artist, host);
        // open consumes the intent that actionStart just sent from the host, so start must be
        // called before each read of the screen.
        screen = open(NewArtistListActivity.class);
        root = root(screen);
    }

    @Test
    public void showsPlaysSearchesAndKeepsAnArtist() throws Exception {
        start("nova_lane");
        // The list arrives on another thread, so waitFor pumps the main looper until the adapter
        // reports 5 items.
        waitFor(() -> rows(root, R.id.rv_content) == 5);
        assertEquals("Paper Lanterns", text(root, R.id.rv_content, 0, R.id.tv_title));
        // A successful load writes the artist cache under the artist id, the same key the second
        // test seeds.
        assertNotNull(SuperSp.getArtistCache("nova_lane"));
        shadowOf(screen).clickMenuItem(R.id.play_all);
        assertEquals("Paper Lanterns", queue().get(0).getTitle());
        assertPlays(queue().get(0), queue());
        shadowOf(screen).clickMenuItem(R.id.shuffle);
        // List.copyOf takes a snapshot of the queue as shuffle left it, which assertShuffled then
        // compares as a set.
        assertShuffled(List.copyOf(queue()));
        assertEquals(5, queue().size());

        shadowOf(screen).clickMenuItem(R.id.search);
        // The search screen gets the artist title, not the id, as its search key.
        assertEquals("Nova Lane", started(SearchActivity.class).getStringExtra("search_key"));
        shadowOf(screen).clickMenuItem(R.id.favorite);
        // The saved folder is the first one getFoldersToManage returns; it stores the title as its
        // name, the id as its unique id and artist as its type.
        Folder folder = DBHelper.getFoldersToManage().get(0);
        assertEquals(List.of("Nova Lane", "nova_lane", "artist"),
                List.of(folder.getFolder_name(), folder.getUnique_id(), folder.getDb_type()));

        // The charts know no such artist: the answer has no songs, and the error text shows.
        start("nobody");
        waitFor(() -> root.findViewById(R.id.error).getVisibility() == View.VISIBLE);
        // The charts can't be reached: the error text shows as well.
        chartsUnreachable();
        // chartsUnreachable runs before this start, so the new screen's request goes to a port
        // where nothing listens.
        start("unreached");
        waitFor(() -> root.findViewById(R.id.error).getVisibility() == View.VISIBLE);
        // After a failed request the progress bar is hidden and the error text is shown.
        assertEquals(View.GONE, root.findViewById(R.id.progressbar).getVisibility());
    }

    /** Makes the last request to the charts have started this many minutes ago. */
    private void ago(int minutes) {
        // The 60_000L factor makes the product a long, so 31 minutes moves the time back 1,860,000
        // ms without int overflow.
        ReflectionHelpers.setField(screen, "mLastRefreshTime", System.currentTimeMillis() - minutes * 60_000L);
    }

    @Test
    public void pullToRefreshAsksTheChartsOnlyAfterHalfAnHour() throws Exception {
        SuperSp.saveArtistCache("nova_lane", "{\"musicList\":[{\"videoId\":\"c1\",\"title\":\"Cached\"}]}");
        start("nova_lane");
        // The single cached song shows at once, before any request, so no waitFor is needed here.
        assertEquals("Cached", text(root, R.id.rv_content, 0, R.id.tv_title));
        SwipeRefreshLayout swipe = root.findViewById(R.id.swipe_layout);
        // The listener is read by reflection so the test can fire a pull without a swipe gesture.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(swipe, "mListener");
        View progress = root.findViewById(R.id.progressbar);

        // The list came from the cache, so the first pull asks the charts.
        pull.onRefresh();
        // The five fetched songs replace the one cached row.
        waitFor(() -> rows(root, R.id.rv_content) == 5);
        // Within 30 minutes of that request a pull only stops the spinner.
        ago(29);
        // Refreshing is set first so that the next assert shows the pull turned the spinner off,
        // not that it never started.
        swipe.setRefreshing(true);
        pull.onRefresh();
        assertFalse(swipe.isRefreshing());
        assertEquals(View.GONE, progress.getVisibility());
        // At 31 minutes the half hour has passed, so the pull requests again and the progress bar
        // shows until the answer lands.
        ago(31);
        pull.onRefresh();
        assertEquals(View.VISIBLE, progress.getVisibility());
        waitFor(() -> progress.getVisibility() == View.GONE);
    }
}
