/*
 * Follows SearchActivity from the main menu's search item through suggestions, the channels a
 * search finds, a channel's playlist page and a playlist's songs. It then checks that back closes
 * the channel page before the screen. The second test points the youtube.api system property at a
 * local HTTP server that answers every request with a small JSON page, so it can make chosen
 * requests fail and return playlists three at a time. start and openChannel keep the current
 * screen and its root in fields that the checks and later helpers read.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import sunday.freemusicplayeryoutube.floatingtubeplayer.activity.SearchActivity;
import sunday.freemusicplayeryoutube.floatingtubeplayer.activity.TopListActivity;
import sunday.freemusicplayeryoutube.floatingtubeplayer.main.MainActivity;

/** Search with suggestions, the channels found, and a channel's playlists. */
public class SearchTest extends ListScreenTest {

    /**
     * Set by start; openChannel and the back presses act on the latest screen.
     */
    private SearchActivity screen;
    private View root;

    /**
     * Waits for more than one row because the results end in a footer row. The jazz search shows
     * this: one channel plus a footer with no_result visible.
     */
    private void start(String text) throws Exception {
        SearchActivity.actionStart(host, text);
        screen = open(SearchActivity.class);
        root = root(screen);
        waitFor(() -> rows(root, R.id.rv_content) > 1);
    }

    /** Taps the channel in that row; its page shows over the results. */
    private View openChannel(int position) {
        // The channel page is looked up in the same root, in the container that covers the
        // results.
        row(root, R.id.rv_content, position).performClick();
        return root.findViewById(R.id.channel_container);
    }

    @Test
    public void suggestsFindsChannelsAndShowsTheirPlaylists() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_search);
        // Opening search from the main menu passes an empty search key.
        assertEquals("", started(SearchActivity.class).getStringExtra("search_key"));

        start("lofi");
        assertEquals("Lofi Beats Radio", text(root, R.id.rv_content, 0, R.id.title_tv));
        ((EditText) root.findViewById(R.id.search_input)).setText("jazz");
        // Typing jazz shows the suggestion list once suggestions arrive, and its first item is
        // jazz piano.
        ListView suggestions = root.findViewById(R.id.suggest_list);
        waitFor(() -> suggestions.getVisibility() == View.VISIBLE);
        assertEquals("jazz piano", suggestions.getAdapter().getItem(0));
        // Picking a suggestion runs that search, which finds one channel plus the footer.
        suggestions.performItemClick(null, 0, 0);
        waitFor(() -> rows(root, R.id.rv_content) == 2);
        assertEquals("Jazz Piano Lounge", text(root, R.id.rv_content, 0, R.id.title_tv));
        assertEquals(View.VISIBLE, row(root, R.id.rv_content, 1).findViewById(R.id.no_result).getVisibility());

        View page = openChannel(0);
        // Three rows: two playlists and the footer.
        waitFor(() -> rows(page, R.id.rv_content) == 3);
        assertEquals("Piano Nights", text(page, R.id.rv_content, 0, R.id.mTitle));
        assertEquals("Coffee Shop Jazz", text(page, R.id.rv_content, 1, R.id.mTitle));
        // A playlist opens with its songs.
        row(page, R.id.rv_content, 0).performClick();
        View playlist = root(open(TopListActivity.class));
        waitFor(() -> rows(playlist, R.id.top_recycler_view) == 3);
        assertEquals("Falling Upward", text(playlist, R.id.top_recycler_view, 0, R.id.tv_title));
        // Back leaves the channel page first, then the screen.
        screen.onBackPressed();
        // The first back only hides the channel page and leaves the screen open; the second back
        // finishes it.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, page.getVisibility());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void channelPlaylistsComePageByPageUntilTheLast() throws Exception {
        // The stand-in's channels fit in one page, so this test serves its own YouTube answers:
        // search finds "big" (7 playlists in pages of 3, the second failing once) and "broken"
        // (its playlists fail).
        List<String> pages = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port, which is read back from getAddress for the
        // youtube.api property.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            // One handler serves search and playlist requests alike, and only the query tells them
            // apart. Broken's playlists always fail with status 500.
            String query = exchange.getRequestURI().getQuery();
            String items = item("{\"channelId\":\"big\"}", "Big") + "," + item("{\"channelId\":\"broken\"}", "Broken");
            String next = "";
            int status = query.contains("channelId=broken") ? 500 : 200;
            if (query.contains("channelId=big")) {
                // The page token is the index of the page's first playlist. For example,
                // pageToken=3 gives Playlists 3 to 5 and next token 6. Token 6 gives only Playlist
                // 6 and no next token, since 6 + 3 is not below 7.
                int start = query.contains("pageToken=") ? Integer.parseInt(query.replaceAll(".*pageToken=(\\d+).*", "$1")) : 0;
                // Start 3 fails only the first time it is asked for, because pages records each
                // start after this check.
                if (start == 3 && !pages.contains("3")) status = 500;
                pages.add("" + start);
                items = item("\"p" + start + "\"", "Playlist " + start);
                for (int i = start + 1; i < Math.min(start + 3, 7); i++) items += "," + item("\"p" + i + "\"", "Playlist " + i);
                next = start + 3 < 7 ? ",\"nextPageToken\":\"" + (start + 3) + "\"" : "";
            }
            // A 500 response still carries items, so the screen must go by the status to see the
            // failure.
            byte[] body = ("{\"items\":[" + items + "]" + next + "}").getBytes();
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The old value is kept and restored in finally, so later tests see the original address.
        String api = System.getProperty("youtube.api");
        System.setProperty("youtube.api", "http://localhost:" + server.getAddress().getPort() + "/");
        try {
            start("any");
            // A failed page says so and stops the progress.
            View page = openChannel(1);
            waitFor(() -> root.findViewById(R.id.snackbar_text) != null);
            assertEquals(app.getString(R.string.load_playlist_fail), text(root, R.id.snackbar_text));
            assertEquals(View.GONE, page.findViewById(R.id.progressBar).getVisibility());
            // Back closes the failed page before the next channel opens.
            screen.onBackPressed();

            // Each time the footer shows, the next page is asked for, until one has no next token.
            // The failed second page shows in the footer, and a scroll there asks for it again.
            openChannel(0);
            // The same container view serves Big's page, so page is reused. The first request
            // gives three playlists plus a footer showing the failure of start 3.
            waitFor(() -> rows(page, R.id.rv_content) == 4
                    && row(page, R.id.rv_content, 3).findViewById(R.id.failed).getVisibility() == View.VISIBLE);
            // Calling dispatchOnScrolled fires the scroll listeners as a real scroll would, which
            // asks for the failed page again. The retry succeeds and page 6 follows, giving seven
            // playlists and a no_result footer.
            ReflectionHelpers.callInstanceMethod(list(page, R.id.rv_content), "dispatchOnScrolled",
                    ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 1));
            waitFor(() -> rows(page, R.id.rv_content) == 8
                    && row(page, R.id.rv_content, 7).findViewById(R.id.no_result).getVisibility() == View.VISIBLE);
            assertEquals("Playlist 6", text(page, R.id.rv_content, 6, R.id.mTitle));
            // Requests in order: 0, the failed 3, its retry, then 6.
            assertEquals(List.of("0", "3", "3", "6"), pages);

            // A new view of the same page starts again from the first page.
            FragmentManager fm = screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getChildFragmentManager();
            // The channel page is a child fragment of the fragment in fragment_container.
            // Detaching and attaching it tears down and rebuilds its view.
            Fragment channel = fm.findFragmentById(R.id.channel_container);
            fm.beginTransaction().detach(channel).commitNow();
            fm.beginTransaction().attach(channel).commitNow();
            // The rebuilt view loads from page 0 again, which is the fifth request.
            waitFor(() -> rows(page, R.id.rv_content) == 4);
            assertEquals("Playlist 0", text(page, R.id.rv_content, 0, R.id.mTitle));
            assertEquals("0", pages.get(4));
        } finally {
            System.setProperty("youtube.api", api);
            server.stop(0);
        }
    }

    /**
     * Builds one result item. id is raw JSON, so a channel can pass an object and a playlist a
     * quoted string.
     */
    private static String item(String id, String title) {
        return "{\"id\":" + id + ",\"snippet\":{\"title\":\"" + title + "\",\"thumbnails\":{\"medium\":{\"url\":\"x\"}}}}";
    }
}
