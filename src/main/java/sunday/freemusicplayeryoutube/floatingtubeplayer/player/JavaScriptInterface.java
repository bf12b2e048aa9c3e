package sunday.freemusicplayeryoutube.floatingtubeplayer.player;

import android.webkit.JavascriptInterface;

import org.greenrobot.eventbus.EventBus;

import sunday.freemusicplayeryoutube.floatingtubeplayer.bus.StateEvent;
import sunday.freemusicplayeryoutube.floatingtubeplayer.bus.TimeEvent;

/**
 * Reached by the player page as "javascriptInterface". The page calls it on a WebView thread,
 * so the subscribers take the events on the main thread.
 */
public class JavaScriptInterface {

    @JavascriptInterface
    public void onStateChange(String state) {
        EventBus.getDefault().post(new StateEvent(state));
    }

    /**
     * Both values are in seconds.
     */
    @JavascriptInterface
    public void onTimeChange(int current, int total) {
        EventBus.getDefault().post(new TimeEvent(current, total));
    }
}
