/*
 * Shows short toasts through the application context from AppContext, so callers need no Activity;
 * playbackError takes its text from a string resource.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.dialog;

import android.widget.Toast;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;
import sunday.freemusicplayeryoutube.floatingtubeplayer.app.AppContext;

/**
 * Short toasts through the application context; call on the main thread.
 */
public class ToastUtil {

    public static void showMessage(String message) {
        Toast.makeText(AppContext.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void playbackError() {
        showMessage(AppContext.getAppContext().getString(R.string.playback_error));
    }
}
