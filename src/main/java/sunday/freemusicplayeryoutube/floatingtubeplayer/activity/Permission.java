/*
 * Returns true below Android 6.0, where overlay drawing needs no runtime grant; otherwise
 * Settings.canDrawOverlays decides.
 */
package sunday.freemusicplayeryoutube.floatingtubeplayer.activity;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class Permission {
    public static boolean checkPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }
}
