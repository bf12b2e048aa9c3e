/*
 * Walks the settings screen in one test. It covers the country prompt and picker shown on a first
 * visit when from_facebook is set, the lock box, rate us with and without a store app, about,
 * share, privacy, the player size dialog, the sleep timer and the power saving note. The test
 * registers itself on the default EventBus and records every event in posted, so the size and
 * sleep steps can count the events and check their types. The steps share the one screen and run
 * in order, and the indices into posted depend on that order.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static sunday.freemusicplayeryoutube.floatingtubeplayer.player.Playing.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.text.Collator;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import sunday.freemusicplayeryoutube.floatingtubeplayer.activity.AboutusActivity;
import sunday.freemusicplayeryoutube.floatingtubeplayer.activity.PrivacyActivity;
import sunday.freemusicplayeryoutube.floatingtubeplayer.activity.SettingActivity;
import sunday.freemusicplayeryoutube.floatingtubeplayer.bus.PlayerSizeEvent;
import sunday.freemusicplayeryoutube.floatingtubeplayer.bus.TimeStopEvent;
import sunday.freemusicplayeryoutube.floatingtubeplayer.country.Country;
import sunday.freemusicplayeryoutube.floatingtubeplayer.sp.SuperSp;

/** The settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Every event the bus delivers to this test, in delivery order.
     */
    final List<Object> posted = new ArrayList<>();

    /**
     * Subscribing to Object receives every event posted on the default bus, because EventBus also
     * delivers an event to subscribers of its supertypes.
     */
    @Subscribe
    public void on(Object event) {
        posted.add(event);
    }

    @Test
    public void settings() throws Exception {
        reset();
        EventBus.getDefault().register(this);
        // commit writes the from_facebook flag before the activity is built, so the first visit
        // shows the country prompt.
        app().getSharedPreferences("super_sp", 0).edit().putBoolean("from_facebook", true).commit();
        Activity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        String pkg = screen.getPackageName();

        // first visit of a from-Facebook user: the country prompt, then the picker
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView countries = picker.findViewById(R.id.country_list);
        // The countries must be in the default locale's collation order, which the loop checks
        // pair by pair.
        Collator collator = Collator.getInstance();
        for (int i = 1; i < countries.getAdapter().getCount(); i++) {
            assertTrue(collator.compare(name(countries, i - 1), name(countries, i)) <= 0);
        }
        ((EditText) picker.findViewById(R.id.country_search)).setText("Germ");
        // The filtered result may arrive later, so the loop polls up to 250 times, 20 ms apart
        // (about 5 seconds), until exactly one country is left.
        for (int i = 0; i < 250 && countries.getAdapter().getCount() != 1; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Germany", name(countries, 0));
        countries.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        assertFalse(picker.isShowing());
        // Picking Germany stores the code de, marks the country as set, and shows its flag.
        assertEquals("de", SuperSp.getCountryCode());
        assertTrue(SuperSp.isCountrySet());
        assertEquals(R.drawable.flag_de, res(((ImageView) screen.findViewById(R.id.iv_country)).getDrawable()));

        click(screen.findViewById(R.id.cb_lock));
        assertTrue(SuperSp.isLockEnable(screen));

        // Rate us: the store's page in a browser when no store app is installed, else the store app
        click(screen.findViewById(R.id.rate_us));
        // With no store activity installed, the link is the https store page.
        assertEquals("https://play.google.com/store/apps/details?id=" + pkg, next(screen).getDataString());
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity");
        // Adding a launcher activity for com.android.vending makes the store app findable, so the
        // next tap builds a market link aimed at that package.
        shadowOf(screen.getPackageManager()).addActivityIfNotPresent(store);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(screen.getPackageManager()).addIntentFilterForActivity(store, launcher);
        click(screen.findViewById(R.id.rate_us));
        Intent market = next(screen);
        assertEquals("market://details?id=" + pkg, market.getDataString());
        assertEquals("com.android.vending", market.getComponent().getPackageName());

        click(screen.findViewById(R.id.about_us_rl));
        Activity about = Robolectric.buildActivity(AboutusActivity.class, next(screen)).setup().get();
        // The about screen must show the version text formatted with 1.0.
        assertEquals(screen.getString(R.string.aboutus_version, "1.0"),
                ((TextView) about.findViewById(R.id.aboutus_version)).getText().toString());

        click(screen.findViewById(R.id.share_app));
        Intent chooser = next(screen);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(pkg));

        click(screen.findViewById(R.id.privacy));
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, next(screen)).setup().get();
        assertEquals("file:///android_asset/privacy.html",
                shadowOf((WebView) privacy.findViewById(R.id.web_view)).getLastLoadedUrl());
        // Opening the asset checks that privacy.html exists in assets, not just that its URL was
        // loaded; close releases the stream.
        screen.getAssets().open("privacy.html").close();

        click(screen.findViewById(R.id.selectSize));
        MaterialDialog sizes = (MaterialDialog) ShadowDialog.getLatestDialog();
        // There are four sizes. Index 3 is chosen; its value 260178 is stored and also posted as a
        // PlayerSizeEvent, the first event recorded here.
        assertEquals(4, sizes.getItems().size());
        sizes.setSelectedIndex(3);
        sizes.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(260178, SuperSp.getSmallPlayerSize(screen));
        assertEquals(260178, ((PlayerSizeEvent) posted.get(0)).getType());

        click(screen.findViewById(R.id.sleep));
        ListView minutes = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item 1 of the sleep list must fire after 15 minutes: nothing new is posted after 14
        // minutes, and the TimeStopEvent arrives one minute later.
        minutes.performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper(14, TimeUnit.MINUTES);
        assertEquals(1, posted.size());
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        assertTrue(posted.get(1) instanceof TimeStopEvent);

        click(screen.findViewById(R.id.power_saving));
        MaterialDialog info = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.power_saving), info.getTitleView().getText().toString());
        assertEquals(screen.getString(R.string.power_notification), info.getContentView().getText().toString());
    }

    /**
     * Reads the country name at a position in the list's current adapter, which reflects any
     * filter applied.
     */
    static String name(ListView list, int position) {
        return ((Country) list.getAdapter().getItem(position)).getName();
    }

    /**
     * Takes the next intent the screen started, so each call consumes one.
     */
    static Intent next(Activity screen) {
        return shadowOf(screen).getNextStartedActivity();
    }
}
