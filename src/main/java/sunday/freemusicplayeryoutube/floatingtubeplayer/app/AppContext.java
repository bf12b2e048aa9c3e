package sunday.freemusicplayeryoutube.floatingtubeplayer.app;

import android.app.Application;
import android.content.Context;

import com.example.lib_ads.AppUtils;
import com.example.lib_ads.applovin.MaxAdManager;

/**
 * The Application. It holds the application context for code that has no Context of its own.
 */
public class AppContext extends Application {

    private static Context sContext;

    public static Context getAppContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        // AdmobConfig reads the debug flag once when it initializes, so it is synced first.
        AppUtils.INSTANCE.syncIsDebug(getApplicationInfo());
        MaxAdManager.initAd(this);
    }
}
