package sunday.freemusicplayeryoutube.floatingtubeplayer.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class Utils {

    /**
     * Seconds as "m:ss", or "h:mm:ss" from one hour on; e.g. 75 gives "1:15", 3725 "1:02:05".
     */
    public static String formatDuration(int seconds) {
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", minutes, seconds % 60);
    }

    /**
     * An ISO 8601 duration of the YouTube API as formatDuration gives it; e.g. "PT3M33S" gives
     * "3:33", "PT1H2M5S" "1:02:05".
     */
    public static String formatIsoDuration(String iso) {
        int seconds = 0;
        int value = 0;
        for (char c : iso.toCharArray()) {
            if (Character.isDigit(c)) {
                value = value * 10 + c - '0';
            } else {
                seconds += value * (c == 'D' ? 86400 : c == 'H' ? 3600 : c == 'M' ? 60 : c == 'S' ? 1 : 0);
                value = 0;
            }
        }
        return formatDuration(seconds);
    }

    /**
     * dp to pixels, rounded; e.g. 176 dp at density 3 gives 528.
     */
    public static int convertToPx(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The whole asset file as UTF-8 text.
     */
    public static String readString(AssetManager assetManager, String fileName) throws IOException {
        InputStream in = assetManager.open(fileName);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
