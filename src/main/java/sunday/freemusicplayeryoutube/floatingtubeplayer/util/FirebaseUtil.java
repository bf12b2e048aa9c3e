/*
 * Logs named events with parameters to Firebase Analytics.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.util;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseUtil {

    public static void addAnalyticsEvent(Context context, String eventName, Bundle bundle) {
        // Null bundles fail fast with a RuntimeException, so nothing is logged.
        if (bundle == null) {
            throw new RuntimeException("bundle must not be null!");
        }
        FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle);
    }
}
