package sunday.freemusicplayeryoutube.floatingtubeplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sunday.freemusicplayeryoutube.floatingtubeplayer.adapter.GlobalAdapter;
import sunday.freemusicplayeryoutube.floatingtubeplayer.adapter.HottestAdapter;
import sunday.freemusicplayeryoutube.floatingtubeplayer.home.ChartsFragment;
import sunday.freemusicplayeryoutube.floatingtubeplayer.main.MainActivity;

/** J4: the Charts tab loads null/null/null by date from the Firestore stand-in into both lists. */
@RunWith(RobolectricTestRunner.class)
public class J4ChartsTabTest {

    @Test
    public void chartsTabFillsBothLists() {
        System.clearProperty("firestore.file");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.settle(main);
        View charts = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChartsFragment) charts = f.getView();
        }
        RecyclerView hottest = charts.findViewById(R.id.rv_hottest);
        RecyclerView global = charts.findViewById(R.id.rv_global);
        // Nothing is fetched before the tab is shown.
        assertNull(hottest.getAdapter());
        assertEquals(View.VISIBLE, charts.findViewById(R.id.progressBar).getVisibility());

        ((ViewPager) main.findViewById(R.id.vp_chart)).setCurrentItem(1);
        Ui.settle(main);
        assertTrue(hottest.getAdapter() instanceof HottestAdapter);
        assertEquals(5, hottest.getAdapter().getItemCount());
        assertEquals("Hottest Music", ((TextView) hottest.getChildAt(0)).getText().toString());
        // Ordered by date: 2020-05-04 comes first.
        assertEquals("Indie Mix", ((TextView) hottest.getChildAt(1).findViewById(R.id.itsh_title)).getText().toString());
        assertTrue(global.getAdapter() instanceof GlobalAdapter);
        assertEquals(5, global.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) global.getLayoutManager()).getSpanCount());
        assertEquals(View.GONE, charts.findViewById(R.id.progressBar).getVisibility());
    }
}
