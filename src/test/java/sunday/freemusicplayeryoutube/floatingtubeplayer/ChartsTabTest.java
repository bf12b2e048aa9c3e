/*
 * Checks the Charts tab inside MainActivity's home fragment. The test finds the ChartsFragment
 * among home's child fragments and shows that its lists stay empty until the charts page of
 * vp_chart is selected. It then checks both adapters, the three-column grid and the hidden
 * progress bar. Clicking tiles checks the TopListActivity intent and the playlist's song list. A
 * detach and attach of home while a loadData is pending then checks that the rebuilt pager still
 * holds the pages.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import sunday.freemusicplayeryoutube.floatingtubeplayer.activity.TopListActivity;
import sunday.freemusicplayeryoutube.floatingtubeplayer.adapter.GlobalAdapter;
import sunday.freemusicplayeryoutube.floatingtubeplayer.adapter.HottestAdapter;
import sunday.freemusicplayeryoutube.floatingtubeplayer.home.ChartsFragment;
import sunday.freemusicplayeryoutube.floatingtubeplayer.main.MainActivity;
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.PlaylistBean;

/** The Charts tab loads null/null/null by date from the Firestore stand-in into both lists; a tile opens. */
public class ChartsTabTest extends ListScreenTest {

    @Test
    public void chartsTabFillsBothListsAndOpensATile() throws Exception {
        // Clearing firestore.file drops any file path a previous test set.
        System.clearProperty("firestore.file");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.settle(main);
        FragmentManager fm = main.getSupportFragmentManager();
        Fragment home = fm.findFragmentById(R.id.main_container);
        ChartsFragment chartsPage = null;
        // The loop keeps the last ChartsFragment it finds; if none is found, chartsPage stays null
        // and the next line fails.
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof ChartsFragment) chartsPage = (ChartsFragment) f;
        }
        View charts = chartsPage.getView();
        RecyclerView hottest = charts.findViewById(R.id.rv_hottest);
        RecyclerView global = charts.findViewById(R.id.rv_global);
        // Nothing is fetched before the tab is shown.
        assertNull(hottest.getAdapter());
        assertEquals(View.VISIBLE, charts.findViewById(R.id.progressBar).getVisibility());

        ((ViewPager) main.findViewById(R.id.vp_chart)).setCurrentItem(1);
        // Selecting page 1 shows the charts tab, which starts its load; settling lets the answer
        // reach both lists.
        Ui.settle(main);
        assertTrue(hottest.getAdapter() instanceof HottestAdapter);
        assertEquals(5, hottest.getAdapter().getItemCount());
        // Row 0 of hottest is a header, a plain TextView, so the first playlist sits at position
        // 1.
        assertEquals("Hottest Music", ((TextView) hottest.getChildAt(0)).getText().toString());
        // Ordered by date: 2020-05-04 comes first.
        assertEquals("Indie Mix", ((TextView) hottest.getChildAt(1).findViewById(R.id.itsh_title)).getText().toString());
        assertTrue(global.getAdapter() instanceof GlobalAdapter);
        assertEquals(5, global.getAdapter().getItemCount());
        // Global lays its tiles out as a grid of three columns.
        assertEquals(3, ((GridLayoutManager) global.getLayoutManager()).getSpanCount());
        assertEquals(View.GONE, charts.findViewById(R.id.progressBar).getVisibility());

        // A tile opens its YouTube playlist, which lists its songs.
        click(global.getChildAt(1), R.id.bt_item_hot);
        // The global tile and the hottest tile at position 1 both carry Indie Mix, so started
        // consumes this intent and open then shows the one the hottest click sends.
        PlaylistBean tile = started(TopListActivity.class).getParcelableExtra("ARG_HOME_PLAYLIST");
        assertEquals("Indie Mix", tile.getTitle());
        click(hottest.getChildAt(1), R.id.bt_item_hot);
        View playlist = root(open(TopListActivity.class));
        // The playlist's songs come from another thread, so waitFor polls until three rows show.
        waitFor(() -> rows(playlist, R.id.top_recycler_view) == 3);
        assertEquals("City of Echoes", text(playlist, R.id.top_recycler_view, 0, R.id.tv_title));

        // Home's view goes and comes back: a load that arrives meanwhile touches no view, and the
        // pages, which are Home's own, show in the new pager.
        chartsPage.loadData("null");
        // commitNow runs the detach at once, and idling the main looper before the attach lets the
        // pending load arrive while home has no view.
        fm.beginTransaction().detach(home).commitNow();
        ShadowLooper.idleMainLooper();
        fm.beginTransaction().attach(home).commitNow();
        Ui.settle(main);
        ViewPager pager = main.findViewById(R.id.vp_chart);
        // Finding rv_hottest through the new pager shows that the charts page's views were added
        // to it again.
        assertNotNull(pager.findViewById(R.id.rv_hottest));
        // A page in the new pager has an rv_content list with items, so the pages kept their
        // loaded data.
        assertTrue(((RecyclerView) pager.findViewById(R.id.rv_content)).getAdapter().getItemCount() > 0);
    }
}
