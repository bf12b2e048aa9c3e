/*
 * Drives the loading screens into each failure and checks what they show. AssetsHost serves an
 * unreadable asset: its getAssets returns an AssetManager built over a zip that holds one cut-off
 * JSON file. A failed query comes from pointing firestore.file at a path that does not exist, and
 * an empty result from a file holding an empty object. restore clears the property after each
 * test, and open builds and settles a screen with a type_name extra.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import sunday.freemusicplayeryoutube.floatingtubeplayer.activity.GenresAllActivity;
import sunday.freemusicplayeryoutube.floatingtubeplayer.activity.SpotlightOnViewAllActivity;
import sunday.freemusicplayeryoutube.floatingtubeplayer.home.ChartsFragment;
import sunday.freemusicplayeryoutube.floatingtubeplayer.home.FeaturedFragment;
import sunday.freemusicplayeryoutube.floatingtubeplayer.main.MainActivity;

/** The error paths of the loading screens: unreadable JSON, a failed query, an empty result. */
@RunWith(RobolectricTestRunner.class)
public class LoadErrorsTest {

    /**
     * Holds the zip and JSON files, which are deleted after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Hosts a fragment with assets of its own: a package holding only the given assets. */
    public static class AssetsHost extends FragmentActivity {
        /**
         * Static so that the test can set it before Robolectric builds the activity.
         */
        static AssetManager assets;

        @Override
        public AssetManager getAssets() {
            // Every asset the hosted fragment opens comes from this manager rather than the app's
            // own.
            return assets;
        }
    }

    @After
    public void restore() {
        // Clearing the property after each test keeps a bad path from reaching the next one.
        System.clearProperty("firestore.file");
    }

    @Test
    public void unreadableDiscoverJsonShowsTheErrorPanel() throws Exception {
        // The entry sits under assets/ as in an APK, so addAssetPath can serve it as an asset.
        File apk = tmp.newFile("assets.zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/discover_us.json"));
            // The JSON stops right after a key, so parsing fails and the fragment must take its
            // error path.
            zip.write("{\"genres\": [{\"title\": ".getBytes(StandardCharsets.UTF_8));
        }
        // The constructor and addAssetPath are not public API, so both are called through
        // reflection.
        AssetsHost.assets = ReflectionHelpers.callConstructor(AssetManager.class);
        ReflectionHelpers.callInstanceMethod(AssetsHost.assets, "addAssetPath",
                ClassParameter.from(String.class, apk.getPath()));
        FragmentActivity host = Robolectric.buildActivity(AssetsHost.class).setup().get();
        // commitNow creates the fragment's view at once, so the asserts below see its state.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, FeaturedFragment.newInstance()).commitNow();
        assertEquals(View.VISIBLE, host.findViewById(R.id.network_error_ll).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.progressBar).getVisibility());
        // When the JSON can't be read, no adapter is set on the list.
        assertNull(((RecyclerView) host.findViewById(R.id.rv_content)).getAdapter());
    }

    @Test
    public void failedQueryShowsTheErrorPanelAndRetryReloads() throws Exception {
        // No file exists at this path in the temporary folder, so every query fails.
        System.setProperty("firestore.file", new File(tmp.getRoot(), "missing.json").getPath());
        Activity genres = open(GenresAllActivity.class, "Genres");
        assertEquals(View.VISIBLE, genres.findViewById(R.id.network_error_ll).getVisibility());
        assertEquals(View.GONE, genres.findViewById(R.id.progress_bar).getVisibility());
        // The spotlight screen, with no type name, fails the same way.
        assertEquals(View.VISIBLE, open(SpotlightOnViewAllActivity.class, null).findViewById(R.id.network_error_ll).getVisibility());

        // A failed Charts load is not counted: the progress goes and a toast says so.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.vp_chart)).setCurrentItem(1);
        // Selecting page 1 starts the charts load, and settling lets its failure arrive.
        Ui.settle(main);
        // Only the ChartsFragment among home's child fragments is checked.
        for (Fragment f : main.getSupportFragmentManager().findFragmentById(R.id.main_container).getChildFragmentManager().getFragments()) {
            if (f instanceof ChartsFragment) {
                assertEquals(View.GONE, f.getView().findViewById(R.id.progressBar).getVisibility());
                assertNull(((RecyclerView) f.getView().findViewById(R.id.rv_hottest)).getAdapter());
                // The toast shows the load_playlist_fail string.
                assertEquals(main.getString(R.string.load_playlist_fail), ShadowToast.getTextOfLatestToast());
            }
        }

        // The property is cleared before the retry, so the reload no longer points at the missing
        // file.
        System.clearProperty("firestore.file");
        genres.findViewById(R.id.btn_retry).performClick();
        Ui.settle(genres);
        assertEquals(View.GONE, genres.findViewById(R.id.network_error_ll).getVisibility());
        // The retry fills the grid with the six genres that GenresTest also sees.
        assertEquals(6, ((RecyclerView) genres.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void emptyResultShowsTheErrorPanel() throws Exception {
        File empty = tmp.newFile("empty.json");
        // An empty object parses but holds no collections, so the result is empty rather than
        // failed.
        Files.write(empty.toPath(), "{}".getBytes(StandardCharsets.UTF_8));
        System.setProperty("firestore.file", empty.getPath());
        assertEquals(View.VISIBLE, open(GenresAllActivity.class, "Top World").findViewById(R.id.network_error_ll).getVisibility());
        assertEquals(View.VISIBLE, open(SpotlightOnViewAllActivity.class, null).findViewById(R.id.network_error_ll).getVisibility());
    }

    private static Activity open(Class<? extends Activity> screen, String typeName) {
        // typeName may be null, and the spotlight screen is opened that way.
        Activity activity = Robolectric.buildActivity(screen, new Intent().putExtra("type_name", typeName)).setup().get();
        Ui.settle(activity);
        return activity;
    }
}
