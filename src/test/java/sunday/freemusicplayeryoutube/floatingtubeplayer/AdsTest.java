package sunday.freemusicplayeryoutube.floatingtubeplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.example.lib_ads.AdmobInterstitialSingleton;
import com.example.lib_ads.AdmobListener;
import com.example.lib_ads.applovin.AppOpenActivity;
import com.example.lib_ads.applovin.MaxAppOpenManager;
import com.example.lib_ads.applovin.MaxInterstitialSingleton;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import sunday.freemusicplayeryoutube.floatingtubeplayer.activity.ShowAd;
import sunday.freemusicplayeryoutube.floatingtubeplayer.activity.SplashActivity;
import sunday.freemusicplayeryoutube.floatingtubeplayer.main.MainActivity;
import sunday.freemusicplayeryoutube.floatingtubeplayer.util.NewIdeaDialogAd;

/** Every ad place copes with the stand-ins' "no fill", and the interstitial gates hold. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void interstitialsMoveOnAndKeepTheirGates() {
        // The splash asks for its interstitial after 2 s; the no fill moves on long before the 8 s fallback.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(1);
        assertFalse(splash.isFinishing());
        idle(2);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // MAX: within 2 minutes of the last show nothing is asked; after, the failed load is retried.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ReflectionHelpers.setStaticField(MaxInterstitialSingleton.class, "sInterstitialSingleton", null);
        MaxInterstitialSingleton max = MaxInterstitialSingleton.Companion.getInstance(main);
        idle(1);
        assertEquals(1L, maxLoadFailures("MaxInterstitial"));
        MaxInterstitialSingleton.Companion.setLastShowAdTimeStamp(System.currentTimeMillis() - 119_000);
        assertFalse(max.showInterstitialNow());
        idle(1);
        assertEquals(1L, maxLoadFailures("MaxInterstitial"));
        MaxInterstitialSingleton.Companion.setLastShowAdTimeStamp(System.currentTimeMillis() - 121_000);
        assertFalse(max.showInterstitialNow());
        idle(1);
        assertEquals(2L, maxLoadFailures("MaxInterstitial"));

        // AdMob: the same rule with 3 minutes.
        int[] failed = {0};
        ReflectionHelpers.setStaticField(AdmobInterstitialSingleton.class, "sInterstitialSingleton", null);
        AdmobInterstitialSingleton admob = AdmobInterstitialSingleton.Companion.getInstance(main, new AdmobListener() {
            public void success() {}
            public void failed() { failed[0]++; }
            public void onAdClicked() {}
            public void onAdClosed() {}
        });
        // Nothing is shown, or said to be, while the ad is still loading.
        AdmobInterstitialSingleton.Companion.setLastShowAdTimeStamp(System.currentTimeMillis() - 181_000);
        assertFalse(admob.showInterstitial());
        idle(1);
        assertEquals(1, failed[0]);
        AdmobInterstitialSingleton.Companion.setLastShowAdTimeStamp(System.currentTimeMillis() - 179_000);
        assertFalse(admob.showInterstitial());
        idle(1);
        assertEquals(1, failed[0]);
        AdmobInterstitialSingleton.Companion.setLastShowAdTimeStamp(System.currentTimeMillis() - 181_000);
        assertFalse(admob.showInterstitial());
        idle(1);
        assertEquals(2, failed[0]);

        // ShowAd, started when the player window closes, closes itself when no interstitial shows.
        Application app = RuntimeEnvironment.getApplication();
        ShowAd.actionStart(app);
        Intent showAd = shadowOf(app).getNextStartedActivity();
        assertEquals(ShowAd.class.getName(), showAd.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(ShowAd.class, showAd).create().get().isFinishing());
    }

    @Test
    public void appOpenAndNativeAdsOpenNothingWithoutFill() {
        Application app = RuntimeEnvironment.getApplication();
        // A player service left running by an earlier test would keep app-open ads away.
        MaxAppOpenManager.Companion.setServiceRunning(false);
        new MaxAppOpenManager(app, true);
        Robolectric.buildActivity(MainActivity.class).setup();
        idle(1);
        shadowOf(app).clearNextStartedActivities();
        long before = maxLoadFailures("MaxInterstitialAppOpen");
        // The process goes to the background and comes back.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        idle(1);
        // The app-open interstitial was asked for and had no fill; the native one is not ready.
        assertTrue(maxLoadFailures("MaxInterstitialAppOpen") > before);
        assertNull(shadowOf(app).getNextStartedActivity());

        Activity open = Robolectric.buildActivity(AppOpenActivity.class).setup().get();
        assertEquals(0, ((ViewGroup) open.findViewById(R.id.ad_cover_layout)).getChildCount());
        open.findViewById(R.id.cl_enter).performClick();
        assertTrue(open.isFinishing());

        // Its native ad's no fill arrives as it starts, and it closes.
        assertTrue(Robolectric.buildActivity(NewIdeaDialogAd.class).setup().get().isFinishing());
    }

    private static long maxLoadFailures(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.contains("onAdLoadFailed")).count();
    }

    private static void idle(int seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }
}
