package sunday.freemusicplayeryoutube.floatingtubeplayer.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.greenrobot.eventbus.EventBus;

import sunday.freemusicplayeryoutube.floatingtubeplayer.bus.ButtonEvent;

/**
 * Hears the system dialogs being closed and posts a ButtonEvent for the Home and Recents keys.
 */
public class WatcherReceiver extends BroadcastReceiver {

    public void registerHomeKeyReceiver(Context context) {
        context.registerReceiver(this, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    public void unregisterHomeKeyReceiver(Context context) {
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String reason = intent.getStringExtra("reason");
        if ("homekey".equals(reason)) {
            EventBus.getDefault().post(new ButtonEvent("HOME"));
        } else if ("recentapps".equals(reason)) {
            EventBus.getDefault().post(new ButtonEvent("RECENT"));
        }
    }
}
