package sunday.freemusicplayeryoutube.floatingtubeplayer.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import sunday.freemusicplayeryoutube.floatingtubeplayer.R;
import sunday.freemusicplayeryoutube.floatingtubeplayer.activity.Permission;

/**
 * The overlay (draw over other apps) permission that the floating player needs.
 */
public class PermissionUtil {

    public static boolean checkPermission(Context context) {
        return Permission.checkPermission(context);
    }

    public static void showPermissionDialog(AppCompatActivity activity, PermissionDialog.Listener listener) {
        PermissionDialog dialog = PermissionDialog.newInstance(activity.getString(R.string.overlay_permission_title),
                activity.getString(R.string.overlay_permission_content));
        dialog.setListener(listener);
        dialog.show(activity.getSupportFragmentManager(), "permission");
    }

    /**
     * Opens the system screen where the user grants the overlay permission to this app.
     */
    public static void showPermissionSetting(AppCompatActivity activity) {
        activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName())));
    }
}
