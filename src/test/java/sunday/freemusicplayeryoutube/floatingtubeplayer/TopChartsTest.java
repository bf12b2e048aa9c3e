/*
 * Drives the weekly chart screen, NewTopListActivity, through the helpers of ListScreenTest: each
 * test names a list type ("top_songs_list" or "artist_list"), opens the screen, waits for rows and
 * compares them with the chart held by DataModule.getTopCountry(). The chart in DataModule and the
 * cache and country codes in SuperSp carry over from one start to the next within a test, so a
 * test that needs a fresh fetch first calls DataModule.setTopCountry(null). The field screen keeps
 * the screen opened last, so menu clicks and fragment lookups after a start reach that screen.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import sunday.freemusicplayeryoutube.floatingtubeplayer.activity.NewArtistListActivity;
import sunday.freemusicplayeryoutube.floatingtubeplayer.activity.NewTopListActivity;
import sunday.freemusicplayeryoutube.floatingtubeplayer.activity.SettingActivity;
import sunday.freemusicplayeryoutube.floatingtubeplayer.adapter.NewTopListAdapter;
import sunday.freemusicplayeryoutube.floatingtubeplayer.data.DataModule;
import sunday.freemusicplayeryoutube.floatingtubeplayer.database.local.DBHelper;
import sunday.freemusicplayeryoutube.floatingtubeplayer.dialog.BottomMoreDialog;
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.ArtistBean;
import sunday.freemusicplayeryoutube.floatingtubeplayer.module.MusicBean;
import sunday.freemusicplayeryoutube.floatingtubeplayer.sp.SuperSp;

/** The weekly charts of the selected country, fetched once, then played, liked and browsed. */
public class TopChartsTest extends ListScreenTest {

    /**
     * Reassigned by every start call; menu clicks and the dialog lookup act on the screen opened
     * last, not the first one.
     */
    private NewTopListActivity screen;

    /**
     * The type is handed to actionStart before open, so the screen that opens carries it; this
     * returns only after waitFor has seen at least one row in rv_content, so callers read a filled
     * list.
     */
    private View start(String type) throws Exception {
        NewTopListActivity.actionStart(type, host);
        screen = open(NewTopListActivity.class);
        View root = root(screen);
        waitFor(() -> rows(root, R.id.rv_content) > 0);
        return root;
    }

    @Test
    public void showsPlaysAndBrowsesTheCharts() throws Exception {
        // No chart yet: the charts stand-in answers for the device's country, us, and is cached.
        View root = start("top_songs_list");
        // The chart's first song gets no row: with a chart of 5 songs, shown holds top.get(1) to
        // top.get(4), the list has 4 rows and row 0 shows top.get(1).
        List<MusicBean> top = DataModule.getTopCountry().getTop_songs_list();
        List<MusicBean> shown = top.subList(1, top.size());
        assertEquals("us", SuperSp.getCacheCode());
        // The cached text holds the first song's id even though that song is never shown, so the
        // whole chart was stored, not just the rows.
        assertTrue(SuperSp.getTopCache().contains(top.get(0).getVideoId()));
        assertEquals(shown.size(), rows(root, R.id.rv_content));
        assertEquals(shown.get(0).getTitle(), text(root, R.id.rv_content, 0, R.id.tv_title));

        // assertPlays gets both the clicked song and the shown list, checking the song together
        // with the queue it plays from.
        row(root, R.id.rv_content, 1).performClick();
        assertPlays(shown.get(1), shown);
        // Row 0's favorite icon stores shown.get(0) in DBHelper; its more icon opens a
        // BottomMoreDialog under the tag "dialog", looked up only after the main looper is idled
        // so the fragment has been added.
        click(row(root, R.id.rv_content, 0), R.id.iv_favorite);
        assertTrue(DBHelper.isFavoriteVideo(shown.get(0)));
        click(row(root, R.id.rv_content, 0), R.id.iv_more);
        ShadowLooper.idleMainLooper();
        assertTrue(screen.getSupportFragmentManager().findFragmentByTag("dialog") instanceof BottomMoreDialog);
        // Menu items are clicked on the screen's options menu: play all starts at the first shown
        // song, and shuffle is checked against before, a fixed copy of the order as it was before
        // the click.
        shadowOf(screen).clickMenuItem(R.id.menu_play_all);
        assertPlays(shown.get(0), shown);
        List<MusicBean> before = List.copyOf(shown);
        shadowOf(screen).clickMenuItem(R.id.menu_shuffle);
        assertShuffled(before);

        // Read before the second start, from the chart already held; the artist list also skips
        // the first entry, so row 0 is artists.get(1) and there are size() - 1 rows.
        List<ArtistBean> artists = DataModule.getTopCountry().getArtist_list();
        root = start("artist_list");
        assertEquals(artists.size() - 1, rows(root, R.id.rv_content));
        assertEquals(artists.get(1).getTitle(), text(root, R.id.rv_content, 0, R.id.tv_artist_name));
        // A smaller rank is a higher place: 6 to 2 climbs, 2 to 3 drops.
        assertEquals(R.drawable.image_arrow_up, rankIcon(row(root, R.id.rv_content, 0)));
        assertEquals(R.drawable.image_arrow_down, rankIcon(row(root, R.id.rv_content, 1)));
        // Opening an artist starts NewArtistListActivity with the artist parcelled under "artist";
        // only the id is compared.
        row(root, R.id.rv_content, 0).performClick();
        ArtistBean opened = started(NewArtistListActivity.class).getParcelableExtra("artist");
        assertEquals(artists.get(1).getId(), opened.getId());
    }

    @Test
    public void theCachedChartServesOnlyTheCountryItWasStoredFor() throws Exception {
        // Two songs, so if this cache is used the first shown row reads "Cached" from c1, since c0
        // is skipped like any chart's first song.
        String cached = "{\"top_songs_list\":[{\"videoId\":\"c0\"},{\"videoId\":\"c1\",\"title\":\"Cached\"}]}";
        SuperSp.saveCountryCode("jp");
        // cache == cached compares references, so only the round with the readable chart marks it
        // as stored for "us"; the other two are marked "jp" but are unreadable or empty, and every
        // round must end with the fetched jp chart, whose first row is "Satellite Heart", and the
        // cache code set to jp.
        for (String cache : List.of(cached, "not a chart", "{\"top_songs_list\":[]}")) {
            // Stored for another country, unreadable, or without songs: the charts are asked for jp.
            DataModule.setTopCountry(null);
            SuperSp.saveTopCache(cache);
            SuperSp.saveCacheCode(cache == cached ? "us" : "jp");
            assertEquals("Satellite Heart", text(start("top_songs_list"), R.id.rv_content, 0, R.id.tv_title));
            assertEquals("jp", SuperSp.getCacheCode());
        }
        // Stored for this country: shown at once.
        DataModule.setTopCountry(null);
        // The cache code is still "jp" from the loop's last round, so this readable chart now
        // matches the selected country.
        SuperSp.saveTopCache(cached);
        // No waitFor here: the row is read right after open, which passes only if the cached chart
        // is shown without a fetch.
        NewTopListActivity.actionStart("top_songs_list", host);
        assertEquals("Cached", text(root(open(NewTopListActivity.class)), R.id.rv_content, 0, R.id.tv_title));
    }

    @Test
    public void aChartThatCannotBeHadShowsTheErrorView() throws Exception {
        // The charts have none for de, then can't be reached.
        SuperSp.saveCountryCode("de");
        // Two rounds: the first meets a country the charts have nothing for; chartsUnreachable
        // after it makes the second round meet charts that can't be reached.
        for (int i = 0; i < 2; i++) {
            NewTopListActivity.actionStart("top_songs_list", host);
            View root = root(open(NewTopListActivity.class));
            // Both outcomes must end the same way, with the error view shown and the progress bar
            // gone.
            waitFor(() -> root.findViewById(R.id.errorView).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, root.findViewById(R.id.progressBar).getVisibility());
            chartsUnreachable();
        }
    }

    @Test
    public void rowsShowWhatTheirItemHas() {
        // The adapter takes songs and artists in one list; one holder is bound to positions 0, 1
        // and 2 in turn, so a view hidden for one item must be shown again for the next. noViews
        // has a duration but no view count.
        MusicBean noViews = song("n", "No views");
        noViews.setDuration("4:00");
        MusicBean full = song("f", "Full");
        full.setDuration("3:20");
        full.setViewCount("12");
        full.setChannelTitle("Channel");
        ArtistBean artist = new ArtistBean();
        artist.setThumbnail("//yt3.ggpht.com/plain");
        NewTopListAdapter<Object> adapter = new NewTopListAdapter<>(host, List.of(noViews, artist, full), 0, null);
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(host), 0);
        adapter.bindViewHolder(holder, 0);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.tv_view_count).getVisibility());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.tv_duration).getVisibility());
        // An artist hides the channel and duration; the next song shows them again.
        adapter.bindViewHolder(holder, 1);
        adapter.bindViewHolder(holder, 2);
        for (int id : new int[] {R.id.tv_view_count, R.id.tv_duration, R.id.tv_channel_title}) {
            assertEquals(View.VISIBLE, holder.itemView.findViewById(id).getVisibility());
        }
    }

    /**
     * Reads the resource id that the rank image's drawable was created from, through Robolectric's
     * drawable shadow.
     */
    private static int rankIcon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.im_rank)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aCountryPickedInSettingsGivesTheNextChartScreenItsChart() throws Exception {
        // The first chart is fetched for the device's country and starts with "Midnight Signal".
        assertEquals("Midnight Signal", text(start("top_songs_list"), R.id.rv_content, 0, R.id.tv_title));
        // commit writes synchronously, so both flags are in the super_sp preferences before
        // SettingActivity is built.
        app.getSharedPreferences("super_sp", 0).edit()
                .putBoolean("from_facebook", true).putBoolean("country_set", true).commit();
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(root(settings), R.id.country);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((EditText) picker.findViewById(R.id.country_search)).setText("Japan");
        ListView countries = picker.findViewById(R.id.country_list);
        waitFor(() -> countries.getAdapter().getCount() == 1);
        countries.performItemClick(null, 0, 0);
        // start does not clear DataModule here, so the jp chart, "Satellite Heart" first, shows
        // only because picking the country dropped the chart held before.
        assertEquals("Satellite Heart", text(start("top_songs_list"), R.id.rv_content, 0, R.id.tv_title));
    }
}
