/*
 * Opens GenresAllActivity with a type_name extra and checks the grid it builds. Genres gives a
 * three-column grid whose tile opens TopListActivity with its playlist. Top World gives a
 * two-column grid titled Top Charts with country names. Mood gives the error panel. open builds
 * and settles the screen for a name, and title reads a tile's text by child position.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sunday.freemusicplayeryoutube.floatingtubeplayer.activity.GenresAllActivity;
import sunday.freemusicplayeryoutube.floatingtubeplayer.activity.TopListActivity;
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.PlaylistBean;

/** GenresAllActivity lists the Firestore stand-in's playlists by title, as Genres or as Top World. */
@RunWith(RobolectricTestRunner.class)
public class GenresTest {

    @Test
    public void genresAndTopWorldGrids() {
        // Clearing firestore.file removes any file path left by an earlier test.
        System.clearProperty("firestore.file");
        AppCompatActivity genres = open("Genres");
        assertEquals("Genres", genres.getSupportActionBar().getTitle());
        RecyclerView grid = genres.findViewById(R.id.recyclerView);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // There are six tiles, from Country at position 0 to Rock at position 5.
        assertEquals(6, grid.getAdapter().getItemCount());
        assertEquals("Country", title(grid, 0));
        assertEquals("Rock", title(grid, 5));
        // The click goes to the tile's root view, not to the item view.
        grid.getChildAt(0).findViewById(R.id.root).performClick();
        Intent tile = shadowOf(genres).getNextStartedActivity();
        assertEquals(TopListActivity.class.getName(), tile.getComponent().getClassName());
        assertEquals("Country", ((PlaylistBean) tile.getParcelableExtra("ARG_HOME_PLAYLIST")).getTitle());

        AppCompatActivity world = open("Top World");
        assertEquals("Top Charts", world.getSupportActionBar().getTitle());
        grid = world.findViewById(R.id.recyclerView);
        // Top World uses two columns where Genres uses three.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Titles are country codes, shown as country names; "GLOBAL" as "Global".
        assertEquals("Global", title(grid, 0));
        assertEquals("Japan", title(grid, 1));
        assertEquals("United States", title(grid, 2));

        // A name with no collection of its own shows the error panel.
        assertEquals(View.VISIBLE, open("Mood").findViewById(R.id.network_error_ll).getVisibility());
    }

    private static AppCompatActivity open(String typeName) {
        // type_name is the only extra, and it alone decides which list and title the screen shows.
        Intent intent = new Intent().putExtra("type_name", typeName);
        AppCompatActivity activity = Robolectric.buildActivity(GenresAllActivity.class, intent).setup().get();
        Ui.settle(activity);
        return activity;
    }

    /**
     * getChildAt indexes the laid-out children, so positions match adapter positions only while
     * the grid is unscrolled.
     */
    private static String title(RecyclerView grid, int position) {
        return ((TextView) grid.getChildAt(position).findViewById(R.id.type_title)).getText().toString();
    }
}
