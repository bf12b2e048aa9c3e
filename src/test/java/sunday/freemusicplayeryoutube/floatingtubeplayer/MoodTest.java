/*
 * Tests paging on SpotlightOnViewAllActivity. The first test uses the default data. showFooter
 * scrolls to the footer and settles twice so that the next page arrives, and an adapter observer
 * sums the inserted rows. It also checks the banner and that a tile opens TopListActivity. The
 * second test writes a five-document mood collection to a file. It checks that this short first
 * page does not end paging and that the empty page after it does.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.applovin.mediation.ads.MaxAdView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import sunday.freemusicplayeryoutube.floatingtubeplayer.activity.SpotlightOnViewAllActivity;
import sunday.freemusicplayeryoutube.floatingtubeplayer.activity.TopListActivity;
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.PlaylistBean;

/**
 * Mood pages the stand-in's 45 mood playlists by update_date, newest first, 20 at a time as the
 * footer scrolls into view, and marks the end after the short third page.
 */
@RunWith(RobolectricTestRunner.class)
public class MoodTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void moodPagesToTheEnd() {
        System.clearProperty("firestore.file");
        Activity mood = Robolectric.buildActivity(SpotlightOnViewAllActivity.class).setup().get();
        Ui.settle(mood);
        RecyclerView grid = mood.findViewById(R.id.recyclerView);
        // Each count adds one row for the loading footer at the end.
        assertEquals(20 + 1, grid.getAdapter().getItemCount());
        assertEquals("Rainy Day Mix", title(mood, grid, 0));
        assertEquals("Romance Classics", title(mood, grid, 19));
        // A one-element array lets the anonymous observer add to a counter that the test reads
        // afterwards.
        int[] inserted = {0};
        grid.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted[0] += itemCount;
            }
        });

        showFooter(mood, grid);
        assertEquals(40 + 1, grid.getAdapter().getItemCount());
        // The adapter reports the whole page it grew by.
        assertEquals(20, inserted[0]);
        assertEquals("Energy Hits", title(mood, grid, 20));
        assertEquals("Dinner Mix", title(mood, grid, 39));

        // The third page holds the last 5 of the 45 playlists.
        showFooter(mood, grid);
        assertEquals(45 + 1, grid.getAdapter().getItemCount());
        assertEquals("Chill Hits", title(mood, grid, 44));
        View footer = grid.findViewHolderForAdapterPosition(45).itemView;
        // Once the end is reached, the footer's progress bar is invisible rather than gone, so the
        // footer keeps its space.
        assertEquals(View.INVISIBLE, footer.findViewById(R.id.progressBar).getVisibility());
        // Showing the footer again after the end adds nothing.
        showFooter(mood, grid);
        assertEquals(45 + 1, grid.getAdapter().getItemCount());

        // The banner is placed and told "no fill".
        assertTrue(((ViewGroup) mood.findViewById(R.id.ad_container)).getChildAt(0) instanceof MaxAdView);
        // The banner's failure is checked through the MaxBanner log tag.
        assertTrue(ShadowLog.getLogsForTag("MaxBanner").stream().anyMatch(l -> l.msg.equals("onAdLoadFailed")));

        // Row 44 is the last playlist, so its tile carries Chill Hits.
        grid.findViewHolderForAdapterPosition(44).itemView.findViewById(R.id.root).performClick();
        Intent tile = shadowOf(mood).getNextStartedActivity();
        assertEquals(TopListActivity.class.getName(), tile.getComponent().getClassName());
        assertEquals("Chill Hits", ((PlaylistBean) tile.getParcelableExtra("ARG_HOME_PLAYLIST")).getTitle());
    }

    @Test
    public void shortFirstPageEndsWithTheNextEmptyPage() throws Exception {
        // Builds documents m1 to m5 whose update_date rises with i, so Mood 5 is the newest.
        String docs = "";
        for (int i = 1; i <= 5; i++) {
            docs += (i > 1 ? "," : "") + "\"m" + i + "\":{\"title\":\"Mood " + i + "\",\"update_date\":\"2020-01-0" + i + "\"}";
        }
        File file = tmp.newFile("mood.json");
        // The five documents sit under playlist_list in the mood entry of music_db_201905.
        Files.write(file.toPath(), ("{\"music_db_201905\":{\"mood\":{\"__collections__\":{\"playlist_list\":{"
                + docs + "}}}}}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("firestore.file", file.getPath());
        Activity mood = Robolectric.buildActivity(SpotlightOnViewAllActivity.class).setup().get();
        RecyclerView grid = mood.findViewById(R.id.recyclerView);
        assertEquals(5 + 1, grid.getAdapter().getItemCount());
        // Five items do not mark the end: the footer, on screen, asks again; the empty page ends it.
        showFooter(mood, grid);
        assertEquals(5 + 1, grid.getAdapter().getItemCount());
        assertEquals("Mood 5", title(mood, grid, 0));
        // The second, empty page marks the end, so the footer's progress bar turns invisible.
        assertEquals(View.INVISIBLE, grid.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.progressBar).getVisibility());
        // The empty page ends paging without showing the error panel.
        assertEquals(View.GONE, mood.findViewById(R.id.network_error_ll).getVisibility());
    }

    @After
    public void restore() {
        System.clearProperty("firestore.file");
    }

    /** Scrolls the loading footer into view and lets the page it asks for arrive. */
    static void showFooter(Activity activity, RecyclerView grid) {
        // The footer is the last position, at itemCount - 1.
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        // Settling twice lets the request started in the first pass deliver its page in the
        // second.
        Ui.settle(activity);
        Ui.settle(activity);
    }

    private static String title(Activity activity, RecyclerView grid, int position) {
        // Scrolling first makes sure a holder exists for the position, since the grid binds only
        // rows near the visible area.
        grid.scrollToPosition(position);
        Ui.settle(activity);
        View item = grid.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) item.findViewById(R.id.tv_title)).getText().toString();
    }
}
