package sunday.freemusicplayeryoutube.floatingtubeplayer.player;

import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * Layout params of YTService's windows. Each getter builds its params when given null and
 * otherwise returns the ones given, so the service keeps one instance per window and can move it.
 */
public class ParamsConfig {

    private static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT;
    private static final int WRAP = ViewGroup.LayoutParams.WRAP_CONTENT;

    /**
     * The floating small player, placed from the top-left corner by x and y while dragged.
     */
    public static WindowManager.LayoutParams getSmall(WindowManager.LayoutParams params) {
        if (params == null) {
            params = overlay(WRAP, WRAP, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            params.gravity = Gravity.TOP | Gravity.LEFT;
        }
        return params;
    }

    public static WindowManager.LayoutParams getMiddle(WindowManager.LayoutParams params) {
        if (params == null) {
            params = overlay(MATCH, WRAP, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            params.gravity = Gravity.CENTER;
        }
        return params;
    }

    /**
     * The close zone along the bottom edge. It takes no touches, so a drag over it goes on.
     */
    public static WindowManager.LayoutParams getClose(WindowManager.LayoutParams params) {
        if (params == null) {
            params = overlay(MATCH, WRAP, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            params.gravity = Gravity.BOTTOM;
        }
        return params;
    }

    /**
     * The web player inside the small and the full container: not a window, only view params.
     */
    public static WindowManager.LayoutParams getWeb(WindowManager.LayoutParams params) {
        if (params == null) {
            params = new WindowManager.LayoutParams(MATCH, MATCH);
        }
        return params;
    }

    /**
     * The full player over the whole screen. It leaves the key focus to the frame window below.
     */
    public static WindowManager.LayoutParams getFull(WindowManager.LayoutParams params) {
        if (params == null) {
            params = overlay(MATCH, MATCH, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        }
        return params;
    }

    /**
     * The focusable window under the full player, so that it receives the BACK key.
     */
    public static WindowManager.LayoutParams getFrame(WindowManager.LayoutParams params) {
        if (params == null) {
            params = overlay(MATCH, MATCH, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        }
        return params;
    }

    public static WindowManager.LayoutParams getWarning(WindowManager.LayoutParams params) {
        if (params == null) {
            params = overlay(WRAP, WRAP, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            params.gravity = Gravity.CENTER;
        }
        return params;
    }

    /**
     * A translucent window drawn over other apps.
     */
    private static WindowManager.LayoutParams overlay(int width, int height, int flags) {
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        return new WindowManager.LayoutParams(width, height, type, flags, PixelFormat.TRANSLUCENT);
    }
}
