/*
 * One instance is its own receiver: registerHomeKeyReceiver adds it for both broadcasts and
 * unregisterHomeKeyReceiver removes it, so the two calls must pair on the same context, since
 * Android throws when a receiver that is not registered is unregistered.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.greenrobot.eventbus.EventBus;

import sunday.freemusicplayeryoutube.floatingtubeplayer.bus.ButtonEvent;
import sunday.freemusicplayeryoutube.floatingtubeplayer.bus.LockEvent;

/**
 * Hears the system dialogs being closed and posts a ButtonEvent for the Home and Recents keys,
 * and posts a LockEvent when the screen goes off.
 */
public class WatcherReceiver extends BroadcastReceiver {

    public void registerHomeKeyReceiver(Context context) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        context.registerReceiver(this, filter);
    }

    public void unregisterHomeKeyReceiver(Context context) {
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Screen-off carries no reason extra, so it is handled first and returns before the reason
        // check.
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            EventBus.getDefault().post(new LockEvent(true));
            return;
        }
        // Any other reason, or none, posts nothing.
        String reason = intent.getStringExtra("reason");
        if ("homekey".equals(reason)) {
            EventBus.getDefault().post(new ButtonEvent("HOME"));
        } else if ("recentapps".equals(reason)) {
            EventBus.getDefault().post(new ButtonEvent("RECENT"));
        }
    }
}
