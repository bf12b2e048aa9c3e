// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics): events are recorded
// in memory and in the log instead of being sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebaseAnalytics {

    /** The names of the logged events, oldest first. */
    public static final List<String> LOGGED_EVENTS = Collections.synchronizedList(new ArrayList<String>());

    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
        LOGGED_EVENTS.add(name);
        Log.d("FirebaseAnalytics", name + " " + params);
    }
}
