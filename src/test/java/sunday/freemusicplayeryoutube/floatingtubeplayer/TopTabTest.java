/*
 * Builds MainActivity and, after Ui.settle lays it out at 720x1280, checks the Top tab: an outer
 * RecyclerView of two rows, Genres and the charts, each holding its own nested RecyclerView of
 * tiles. Clicks on a genre tile and on View all are read back from the intents recorded by the
 * activity's shadow.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sunday.freemusicplayeryoutube.floatingtubeplayer.activity.GenresAllActivity;
import sunday.freemusicplayeryoutube.floatingtubeplayer.activity.TopListActivity;
import sunday.freemusicplayeryoutube.floatingtubeplayer.main.MainActivity;
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.PlaylistBean;

/** The Top tab shows the Genres and Top Charts tiles of assets/discover_us.json and opens them. */
@RunWith(RobolectricTestRunner.class)
public class TopTabTest {

    @Test
    public void topTabShowsAndOpensTiles() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.settle(main);
        RecyclerView rows = main.findViewById(R.id.rv_content);
        // Two outer rows; each row's nested list is found under the same id, rv_content, within
        // that row.
        assertEquals(2, rows.getAdapter().getItemCount());
        View genresRow = rows.getChildAt(0);
        RecyclerView genres = genresRow.findViewById(R.id.rv_content);
        assertEquals("Genres", ((TextView) genresRow.findViewById(R.id.tv_channel)).getText().toString());
        assertEquals(30, genres.getAdapter().getItemCount());
        // Row 1 is laid out only after scrolling to it and settling again, and
        // findViewHolderForAdapterPosition then gives its holder.
        rows.scrollToPosition(1);
        Ui.settle(main);
        RecyclerView charts = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rv_content);
        assertEquals(9, charts.getAdapter().getItemCount());
        assertEquals("Top 50 Global", ((TextView) charts.getChildAt(0).findViewById(R.id.itsh_title)).getText().toString());

        // The click goes to the tile's root view; the started intent carries the tile's
        // PlaylistBean under "ARG_HOME_PLAYLIST".
        genres.getChildAt(0).findViewById(R.id.root).performClick();
        Intent tile = shadowOf(main).getNextStartedActivity();
        assertEquals(TopListActivity.class.getName(), tile.getComponent().getClassName());
        PlaylistBean bean = tile.getParcelableExtra("ARG_HOME_PLAYLIST");
        assertEquals("Pop", bean.getTitle());

        // View all opens GenresAllActivity with the row's title passed as "type_name".
        genresRow.findViewById(R.id.tv_view_all).performClick();
        Intent all = shadowOf(main).getNextStartedActivity();
        assertEquals(GenresAllActivity.class.getName(), all.getComponent().getClassName());
        assertEquals("Genres", all.getStringExtra("type_name"));
    }
}
