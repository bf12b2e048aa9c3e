// Stand-in for Facebook's AppEventsLogger: events are recorded in memory and in the log instead of being
// sent.
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppEventsLogger {

    /** The names of the logged events, oldest first. */
    public static final List<String> LOGGED_EVENTS = Collections.synchronizedList(new ArrayList<String>());

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        LOGGED_EVENTS.add(eventName);
        Log.d("AppEventsLogger", eventName);
    }
}
